/*
 * Shows the user's classes in a grid fetched page by page from RequestApi.getClassInfoByUser, and
 * opens DianMingRecordActivity2 for the tapped class. Pull-to-refresh resets page to 1 and
 * load-more raises it; both then call getList. The callback in getList clears list_bj only for
 * page 1, appends the results and notifies the adapter on the UI thread. The adapter is given
 * list_bj itself, and the code only ever changes that list in place.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.ClassListKaoQinAdapter;
import com.zalnovio.pboartist.bean.ClassBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyClassActivity extends BaseActivity {

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;


    /**
     * Backing list handed to classListKaoQinAdapter; the getList callback is the only code that
     * writes to it.
     */
    private List<ClassBean> list_bj = new ArrayList<>();

    ClassListKaoQinAdapter classListKaoQinAdapter;

    /**
     * One-based page number sent to the server. Load-more raises it before the request, and
     * getList lowers it again when a later page comes back empty.
     */
    int page = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar colour and contentViewId are set before super.onCreate, and txtName is
        // used right after it returns, so BaseActivity.onCreate sets up the layout and the bound
        // fields.
        setStatusBar(getResources().getColor(R.color.colorCenter2));
        contentViewId = R.layout.activity_sushelou;
        super.onCreate(savedInstanceState);
        txtName.setText("选择班级");


        // Tablets get six columns and phones four.
        if (CheckUtil.isPad(this)) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        }
        classListKaoQinAdapter = new ClassListKaoQinAdapter(R.layout.item_class, list_bj);
        recyclerView.setAdapter(classListKaoQinAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getList();
            }
        });


        classListKaoQinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // Forwards this activity's own "uid" extra as "stu_id", together with the tapped
               // class's id. The position indexes list_bj directly, which matches the rows because
               // the adapter shows that same list.
               startActivity(new Intent(MyClassActivity.this,DianMingRecordActivity2.class).putExtra("stu_id",getIntent().getStringExtra("uid"))
                       .putExtra("id",list_bj.get(position).id));
            }
        });

        // Loads page 1 at start-up, without any pull gesture.
        getList();
    }

    /**
     * Requests the current page with a page size of 40, using the token stored in SPUtils.
     */
    private void getList() {
        RequestApi.getClassInfoByUser(SPUtils.getInstance().getString("token"),
                page + "", "40", "", new ResponseCallBack<ClassBean>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<ClassBean> bean) {
                        super.onObjectResponse(bean);
                        // Both the refresh and the load-more indicators are stopped on every
                        // response, whatever its code, since either gesture may have started the
                        // request.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        });
                        // A non-zero code changes neither list_bj nor page.
                        if (bean.code == 0) {
                            if (bean.data.list == null){
                                return;
                            }
                            // Example: load-more moves page from 2 to 3; an empty page 3 sets it
                            // back to 2 and shows a toast, so the next load-more asks for page 3
                            // again. An empty page 1 falls through and clears the grid.
                            if (bean.data.list.size() <= 0 && page > 1) {
                                page--;
                                ToastUtil.showToast("暂无更多数据了");
                                return;
                            }

                            // A refresh replaces the grid's contents, while later pages are
                            // appended.
                            if (page == 1)
                                list_bj.clear();

                            list_bj.addAll(bean.data.list);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    classListKaoQinAdapter.notifyDataSetChanged();
                                }
                            });

                        }
                    }
                }
        );
    }


    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
