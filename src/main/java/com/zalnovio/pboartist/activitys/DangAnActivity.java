/*
 * Shows a paged grid of classes, filtered by a grade spinner and by the user's role, with
 * pull-to-refresh and load-more. onCreate wires up the list, the columns and the listeners, then
 * calls getGrade. getGrade fills the spinner, restores the saved selection and makes the first
 * getClassList call. The refresh, load-more, spinner and search handlers all share the page
 * counter and the list_bj list. Each of them resets or advances page before calling getClassList,
 * whose response either replaces the list (page 1) or appends to it. Tapping a class opens
 * DangAnStudentActivity with that class's name and id.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.DianMingAdapter;
import com.zalnovio.pboartist.bean.ClassBean;
import com.zalnovio.pboartist.bean.GradeBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class DangAnActivity extends BaseActivity {
    @BindView(R.id.ll_add)
    TextView llAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pull_refresh_grid)
    SmartRefreshLayout pullRefreshGrid;
    @BindView(R.id.et_search)
    EditText etSearch;
    private DianMingAdapter adapter_bj;
    private String token = "";
    /**
     * 1-based page number sent with each request; it is advanced before a load-more request and
     * rolled back when a later page comes back empty.
     */
    int page = 1;
    /**
     * Backing list of the adapter; item clicks index into it, so it must stay in step with what
     * the adapter shows.
     */
    private List<ClassBean> list_bj = new ArrayList<>();
    @BindView(R.id.tv_title)
    NiceSpinner niceSpinner;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.txt_tip)
    TextView txtTip;

    /**
     * Grade strings in spinner order; getClassList reads the selected grade from here by the
     * spinner's selected index.
     */
    private List<String> grades = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_dianming;
        super.onCreate(savedInstanceState);
        // Token from stored info, passed on every request this screen makes.
        token = SPreference.getStoreInfo(this).get("token");

        adapter_bj = new DianMingAdapter(R.layout.item_dianming, list_bj);


        // This view opens DangAnStudentActivity with type "1" and no class name or id, unlike a
        // grid item click.
        findViewById(R.id.ww).setVisibility(View.VISIBLE);
        findViewById(R.id.ww).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DangAnActivity.this, DangAnStudentActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

        // Three columns on a pad and two otherwise.
        if (CheckUtil.isPad(this)) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }

        // Only assistants and admins see the top bar; the same two roles take the studio-wide
        // search branch in getClassList.
        if ("Y".equals(SPUtils.getInstance().getString("is_studio_assistant")) || "Y".equals(SPUtils.getInstance().getString("is_studio_admin"))) {
            findViewById(R.id.ll_top).setVisibility(View.VISIBLE);
        }


        recyclerView.setAdapter(adapter_bj);
        pullRefreshGrid.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the request asks for the next page;
                // an empty response decrements it again.
                page++;
                getClassList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response replace the list instead of appending to
                // it.
                page = 1;
                getClassList();
            }
        });
        adapter_bj.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DangAnActivity.this, DangAnStudentActivity.class);
                intent.putExtra("name", list_bj.get(position).class_name);
                intent.putExtra("id", list_bj.get(position).id);
                startActivity(intent);
            }
        });

        // The first class load happens at the end of getGrade's callback. If the grade response
        // code is not 0 or the list is null, no classes load until the user refreshes or searches.
        getGrade();

        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A grade change restarts at page 1 and stores the index under "selected4" so the
                // choice survives the next visit.
                page = 1;
                SPUtils.getInstance().put("selected4", position);
                getClassList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void getGrade() {
        RequestApi.getGradeList(token, new ResponseCallBack<GradeBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<GradeBean> bodyBean) {
                super.onObjectResponse(bodyBean);
                if (bodyBean.code == 0) {
                    if (bodyBean.data.list == null) {
                        return;
                    }
                    grades.clear();

                    for (int i = 0; i < bodyBean.data.list.length; i++) {
                        // Governors, admins, assistants and teachers get every grade. Other users
                        // get only the grade equal to their studio_session, or every grade when
                        // studio_session is empty. For example, with grades [A, B] and
                        // studio_session B, the spinner shows only B.
                        if ("Y".equals(SPUtils.getInstance().getString("is_studio_governor"))
                                || "Y".equals(SPUtils.getInstance().getString("is_studio_admin"))
                                || "Y".equals(SPUtils.getInstance().getString("is_studio_assistant"))
                                || "Y".equals(SPUtils.getInstance().getString("is_teacher"))) {
                            grades.add(bodyBean.data.list[i]);

                        } else {
                            if("".equals(SPUtils.getInstance().getString("studio_session")) || bodyBean.data.list[i].equals(SPUtils.getInstance().getString("studio_session"))) {
                                grades.add(bodyBean.data.list[i]);
                            }
                        }
                    }
                    // Spinner updates and the follow-up class load are moved to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty grade list hides the spinner, and getClassList then sends
                            // "" as the grade.
                            if (grades.size() == 0) {
                                niceSpinner.setVisibility(View.GONE);
                            } else {
                                niceSpinner.attachDataSource(grades);
                                int selected = SPUtils.getInstance().getInt("selected4", 0);
                                // The saved index is reset when it is out of range: with a saved 5
                                // and three grades, index 0 is selected.
                                niceSpinner.setSelectedIndex(selected < grades.size() ? selected : 0);
                            }
                            getClassList();
                        }
                    });
                }
            }
        });
    }

    /**
     * Nothing is reloaded on resume, so a class added in AddClassActivity appears only after a
     * refresh or search.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Admins and assistants query the studio with the search text. Everyone else queries their own
     * classes without it. Both use a page size of 40 and the selected grade, or "" when the
     * spinner is hidden or no grades are loaded.
     */
    private void getClassList() {
        if ("Y".equals(SPUtils.getInstance().getString("is_studio_assistant")) || "Y".equals(SPUtils.getInstance().getString("is_studio_admin"))) {
            RequestApi.getClassInfo(token, Constant.studioId, etSearch.getText().toString().trim(), "" + page, "40", niceSpinner.getVisibility() == View.VISIBLE && !grades.isEmpty() ? grades.get(niceSpinner.getSelectedIndex()) : "", new ResponseCallBack<ClassBean>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<ClassBean> bodyBean) {
                    super.onObjectResponse(bodyBean);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The refresh and load-more indicators are stopped before the code is
                            // checked, so they end even when the response carries an error code.
                            pullRefreshGrid.finishRefresh();
                            pullRefreshGrid.finishLoadMore();
                        }
                    });
                    // Only this branch dismisses the circular loading dialog.
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();

                    if (bodyBean.code == 0) {
                        if (bodyBean.data.list == null)
                            return;
                        // An empty page after the first rolls page back, so the next load-more
                        // asks for the same page again. For example, if page 3 is empty, page
                        // becomes 2 and the next pull requests 3. An empty first page falls
                        // through and clears the list.
                        if (bodyBean.data.list.size() <= 0 && page > 1) {
                            page--;
                            ToastUtil.showToast("暂无更多数据");
                            return;
                        }
                        // Page 1 replaces the previous results; later pages append to them.
                        if (page == 1) {
                            list_bj.clear();
                        }
                        list_bj.addAll(bodyBean.data.list);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter_bj.notifyDataSetChanged();
                                pullRefreshGrid.finishRefresh();
                                pullRefreshGrid.finishLoadMore();
                            }
                        });

                    }
                }
            });
            return;

        }
        // For users who are neither assistants nor admins, the request sends no studio id and no
        // search text, so the search box has no effect for them.
        RequestApi.getClassInfoByUser(token, "" + page, "40", niceSpinner.getVisibility() == View.VISIBLE && !grades.isEmpty() ? grades.get(niceSpinner.getSelectedIndex()) : "", new ResponseCallBack<ClassBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<ClassBean> bodyBean) {
                super.onObjectResponse(bodyBean);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pullRefreshGrid.finishRefresh();
                        pullRefreshGrid.finishLoadMore();
                    }
                });
                if (bodyBean.code == 0) {
                    if (bodyBean.data.list == null)
                        return;
                    // Same rollback as in the studio branch: an empty later page restores the
                    // previous page number.
                    if (bodyBean.data.list.size() <= 0 && page > 1) {
                        page--;
                        ToastUtil.showToast("暂无更多数据了");
                        return;
                    }
                    if (page == 1) {
                        list_bj.clear();
                    }
                    list_bj.addAll(bodyBean.data.list);
                    runOnUiThread(new Runnable() {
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
        // Search restarts at page 1 so its results replace the current list; back closes the
        // screen, and add opens AddClassActivity.
        switch (view.getId()) {
            case R.id.btn_search:
                page = 1;
                getClassList();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_add:
                startActivity(new Intent(DangAnActivity.this, AddClassActivity.class));
                break;
        }
    }
}
