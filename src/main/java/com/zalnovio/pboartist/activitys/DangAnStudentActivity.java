/*
 * Shows a searchable, paged grid of students and opens a student's detail screen when a cell is
 * tapped. onCreate builds the grid, wires pull-to-refresh and load-more, and issues the first
 * request. getClassList, the search button and both refresh gestures share one page counter and
 * the list that backs the adapter. When the launching Intent carries a "type" extra, students are
 * fetched for Constant.studioId; otherwise they are fetched for the class whose "id" extra was
 * passed. Each successful response replaces the list on page 1 and appends to it on later pages.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.DangAnStudentAdapter;
import com.zalnovio.pboartist.bean.ClassStudentBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DangAnStudentActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.pull_refresh_grid)
    SmartRefreshLayout pullRefreshGrid;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_add)
    TextView llAdd;
    @BindView(R.id.txt_tip)
    TextView txtTip;
    private String token = "";
    /**
     * One-based page number sent with every request. Refresh and search reset it to 1, and
     * load-more increments it before fetching.
     */
    int page = 1;
    /**
     * Backing list shared with adapter_bj, which receives this same instance. The callbacks
     * therefore mutate it in place and call notifyDataSetChanged instead of handing the adapter a
     * new list.
     */
    private List<ClassStudentBean> list = new ArrayList<>();
    DangAnStudentAdapter adapter_bj;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so it is in place when the base class runs. The bound
        // views such as txtTip are touched only after that call.
        contentViewId = R.layout.activity_dangan_student;
        super.onCreate(savedInstanceState);
        token = SPreference.getStoreInfo(this).get("token");
        // The title is fixed text when the "type" extra is present, and the "name" extra
        // otherwise, which matches the two request branches in getClassList.
        txtTip.setText(getIntent().getStringExtra("type")!=null?"无班级学生列表":getIntent().getStringExtra("name"));
        // Five columns on a pad and three otherwise.
        if (CheckUtil.isPad(this)){
            recyclerView.setLayoutManager(new GridLayoutManager(this,5));
        }else {
            recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        }
        adapter_bj = new DangAnStudentAdapter(R.layout.item_stu_dangan,list);
        recyclerView.setAdapter(adapter_bj);
        pullRefreshGrid.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before fetching so the next response is appended; for example, page 2
                // becomes 3 and rows from page 3 go after the existing ones.
                page++;
                getClassList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getClassList();
            }
        });
        // Initial load on page 1 with whatever text the search box currently holds.
        getClassList();
        adapter_bj.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DangAnStudentActivity.this,DangAnStudentDetailActivity.class);
                // The adapter shows this same list, so position indexes it directly. student_id
                // goes under "id", which the detail screen uses both to fetch the record and to
                // compare with the stored uid.
                intent.putExtra("id",list.get(position).student_id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getClassList(){
        // A non-null "type" selects the studio-wide query; the return at the end keeps the
        // class-scoped query below from also running.
        if (getIntent().getStringExtra("type")!=null){
            RequestApi.getClassStudent4(Constant.studioId,etSearch.getText().toString(), "" + page, new ResponseCallBack<ClassStudentBean>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<ClassStudentBean> baseResponseBean) {
                    super.onObjectResponse(baseResponseBean);
                    // Both refresh indicators are stopped on the UI thread before the code is
                    // checked, so they also stop when the server reports a non-zero code.
                    DangAnStudentActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pullRefreshGrid.finishLoadMore();
                            pullRefreshGrid.finishRefresh();
                        }
                    });
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    if (baseResponseBean.code == 0) {
                        // A null list leaves both the data and the grid untouched.
                        if (baseResponseBean.data.list == null) {
                            return;
                        }
                        // With an empty result on page 1, the list is cleared so a search with no
                        // hits empties the grid. On later pages the rows already shown are kept.
                        if (baseResponseBean.data.list.size() <= 0) {
                            if (page == 1) {
                                list.clear();
                            }
                            DangAnStudentActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter_bj.notifyDataSetChanged();
                                }
                            });
                            return;
                        }
                        // For example, a page-1 reply of 12 rows replaces the list with those 12,
                        // and a page-2 reply of 12 more makes it 24.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(baseResponseBean.data.list);
                        DangAnStudentActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter_bj.notifyDataSetChanged();
                            }
                        });
                    }
                }
            });
            return;
        }
        // Same response handling as the branch above, but the query is scoped to the class id
        // passed in the Intent.
        RequestApi.getClassStudent3(getIntent().getStringExtra("id"),etSearch.getText().toString(), "" + page, new ResponseCallBack<ClassStudentBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<ClassStudentBean> baseResponseBean) {
                super.onObjectResponse(baseResponseBean);
                DangAnStudentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pullRefreshGrid.finishLoadMore();
                        pullRefreshGrid.finishRefresh();
                    }
                });
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                if (baseResponseBean.code == 0) {
                    if (baseResponseBean.data.list == null) {
                        return;
                    }
                    if (baseResponseBean.data.list.size() <= 0) {
                        if (page == 1) {
                            list.clear();
                        }
                        DangAnStudentActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter_bj.notifyDataSetChanged();
                            }
                        });
                        return;
                    }
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(baseResponseBean.data.list);
                    DangAnStudentActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter_bj.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_add, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_add:
                startActivity(new Intent(DangAnStudentActivity.this, AddClassActivity.class));
                break;
            case R.id.btn_search:
                // Search restarts at page 1 so the filtered result replaces the grid instead of
                // being appended to it.
                page = 1;
                getClassList();
                break;
        }
    }
}
