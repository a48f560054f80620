/*
 * Shows classes in a paged grid, filtered by grade and, for studio assistants or admins, also by a
 * search keyword. onCreate reads the stored token, sets up the grid and listeners, and then calls
 * getGrade, which fills the grade spinner and triggers the first getClassList. Paging state lives
 * in page and list_bj: refresh, search and a grade change reset page to 1 and replace the list,
 * while load-more increments page and appends. Stale replies are dropped and empty later pages are
 * rolled back. Tapping a class opens DianMingClassActivity with its name and id, and txt_one and
 * txt_two open DianMingMonthActivity and DianMingClassTjActivity.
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

public class DianMingActivity extends BaseActivity {
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pull_refresh_grid)
    SmartRefreshLayout pullRefreshGrid;

    /**
     * Renders list_bj directly, so every change to that list has to be followed by
     * notifyDataSetChanged on the UI thread.
     */
    private DianMingAdapter adapter_bj;

    /**
     * Read from stored info in onCreate and sent with every request; it stays empty until then.
     */
    private String token = "";

    /**
     * 1-based page of the class list; each request sends it as a string together with a page size
     * of 40.
     */
    int page = 1;

    /**
     * Shared by both request branches and the adapter: a page 1 response clears it, and later
     * pages append to it.
     */
    private List<ClassBean> list_bj = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is assigned ahead of super.onCreate, and the bound views below are touched
        // only after that call returns.
        contentViewId = R.layout.activity_dianming;
        super.onCreate(savedInstanceState);
        token = SPreference.getStoreInfo(this).get("token");

        adapter_bj = new DianMingAdapter(R.layout.item_dianming, list_bj);

        // Three grid columns on a tablet-sized screen, two otherwise.
        if (CheckUtil.isPad(this)) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        }
        // The top bar is shown only to studio assistants and admins, the same roles that get the
        // keyword request in getClassList.
        if ("Y".equals(SPUtils.getInstance().getString("is_studio_assistant")) || "Y".equals(SPUtils.getInstance().getString("is_studio_admin"))) {
            findViewById(R.id.ll_top).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.ll_tj).setVisibility(View.VISIBLE);

        findViewById(R.id.txt_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DianMingActivity.this, DianMingMonthActivity.class));
            }
        });

        findViewById(R.id.txt_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DianMingActivity.this, DianMingClassTjActivity.class));
            }
        });
        recyclerView.setAdapter(adapter_bj);
        // Load-more advances page before fetching and refresh resets it to 1; an empty or null
        // later page is stepped back inside getClassList.
        pullRefreshGrid.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;

                getClassList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;

                getClassList();
            }
        });
        adapter_bj.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list_bj, which lines up with the adapter's rows because the
                // adapter was built on that same list.
                Intent intent = new Intent(DianMingActivity.this, DianMingClassActivity.class);
                intent.putExtra("name", list_bj.get(position).class_name);
                intent.putExtra("id", list_bj.get(position).id);
                startActivity(intent);
            }
        });

        // The first class list is fetched from getGrade's callback, once the spinner has its data,
        // so the grade filter is already known.
        getGrade();

        // Each grade change restarts paging and saves the chosen index under selected8, which
        // getGrade restores on the next visit.
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                SPUtils.getInstance().put("selected8", position);
                getClassList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @BindView(R.id.tv_title)
    NiceSpinner niceSpinner;
    /**
     * Grades the current user may pick. Its order matches the spinner's indices, which
     * getClassList uses to read the selected grade.
     */
    private List<String> grades = new ArrayList<>();

    /**
     * Fetches the grade list. Governors, admins, assistants and teachers keep every grade; other
     * users keep only the grade equal to their stored studio_session, or all grades when that
     * value is empty.
     */
    private void getGrade() {
        RequestApi.getGradeList(token, new ResponseCallBack<GradeBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<GradeBean> response) {
                super.onObjectResponse(response);
                if (response.code == 0) {
                    if (response.data.list == null) {
                        return;
                    }
                    // Cleared before refilling so that a repeated call does not duplicate entries.
                    grades.clear();
                    for (int i = 0; i < response.data.list.length; i++) {
                        if ("Y".equals(SPUtils.getInstance().getString("is_studio_governor")) || "Y".equals(SPUtils.getInstance().getString("is_studio_admin")) || "Y".equals(SPUtils.getInstance().getString("is_studio_assistant")) || "Y".equals(SPUtils.getInstance().getString("is_teacher"))) {
                            grades.add(response.data.list[i]);
                        } else if ("".equals(SPUtils.getInstance().getString("studio_session")) || response.data.list[i].equals(SPUtils.getInstance().getString("studio_session"))) {
                            grades.add(response.data.list[i]);
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With no allowed grade the spinner is hidden, and getClassList then
                            // sends an empty grade.
                            if (grades.size() == 0) {
                                niceSpinner.setVisibility(View.GONE);
                            } else {
                                niceSpinner.attachDataSource(grades);
                                int selected = SPUtils.getInstance().getInt("selected8", 0);
                                // The saved index is clamped: for example, a saved 5 with only
                                // three grades falls back to 0.
                                niceSpinner.setSelectedIndex(selected < grades.size() ? selected : 0);
                            }
                            // Runs in both branches, so the list still loads when the spinner ends
                            // up hidden.
                            getClassList();
                        }
                    });

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler serves three views; the search button restarts at page 1 with the current
     * keyword.
     */
    @OnClick({R.id.ll_back, R.id.btn_search, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_add:
                Intent intent1 = new Intent(this, AddClassActivity.class);
                startActivity(intent1);
                break;
            case R.id.btn_search:
                page = 1;
                getClassList();
                break;
        }
    }

    @BindView(R.id.ll_add)
    TextView llAdd;
    @BindView(R.id.txt_tip)
    TextView txtTip;

    /**
     * Chooses the request by role: assistants and admins query the studio by keyword, and everyone
     * else gets the per-user request. Both send page, a page size of 40, and the selected grade,
     * or an empty string when the spinner is hidden or has no grades.
     */
    private void getClassList() {
        if ("Y".equals(SPUtils.getInstance().getString("is_studio_assistant")) || "Y".equals(SPUtils.getInstance().getString("is_studio_admin"))) {
            // requestPage snapshots page at send time, because page can move before the reply
            // arrives; for example, a page 3 request followed by a refresh leaves page at 1 while
            // the page 3 reply is still coming.
            final int requestPage = page;
            RequestApi.getClassInfo(token, Constant.studioId, etSearch.getText().toString().trim(), page + "", "40", niceSpinner.getVisibility() == View.VISIBLE && !grades.isEmpty() ? grades.get(niceSpinner.getSelectedIndex()) : "", new ResponseCallBack<ClassBean>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<ClassBean> response) {
                    super.onObjectResponse(response);
                    // The refresh and load-more indicators are stopped before the early returns,
                    // so they also stop on a dropped or empty reply.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pullRefreshGrid.finishRefresh();
                            pullRefreshGrid.finishLoadMore();
                        }
                    });
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    // A response for a page that is no longer the current one is dropped.
                    if (requestPage != page) {
                        return;
                    }
                    if (response.data.list == null) {
                        // A later page with no list is stepped back, so the next pull asks again.
                        if (page > 1) {
                            page--;
                        }
                        return;
                    }
                    if (response.code == 0) {
                        // An empty later page means the end was reached. page is stepped back so
                        // the next load-more asks for that page again: if page 4 comes back empty,
                        // page returns to 3 and the next pull requests 4.
                        if (response.data.list.size() <= 0 && page > 1) {
                            page--;
                            ToastUtil.showToast("暂无更多数据");
                            return;
                        }
                        // Page 1 replaces the list, so a refresh or a new search never mixes old
                        // rows with new ones.
                        if (page == 1) {
                            list_bj.clear();
                        }
                        list_bj.addAll(response.data.list);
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
        } else {
            // Same paging rules as the branch above, but without the keyword and studio id; here a
            // null list leaves page unchanged.
            final int requestPage = page;
            RequestApi.getClassInfoByUser(token, page + "", "40", niceSpinner.getVisibility() == View.VISIBLE && !grades.isEmpty() ? grades.get(niceSpinner.getSelectedIndex()) : "", new ResponseCallBack<ClassBean>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<ClassBean> response) {
                    super.onObjectResponse(response);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pullRefreshGrid.finishRefresh();
                            pullRefreshGrid.finishLoadMore();
                        }
                    });
                    // Replies for a page that is no longer current are dropped, as in the other
                    // branch.
                    if (requestPage != page) {
                        return;
                    }
                    if (response.code == 0) {
                        if (response.data.list == null) {
                            return;
                        }
                        if (response.data.list.size() <= 0 && page > 1) {
                            page--;
                            ToastUtil.showToast("暂无更多数据了");
                            return;
                        }
                        if (page == 1) {
                            list_bj.clear();
                        }
                        list_bj.addAll(response.data.list);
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
    }
}
