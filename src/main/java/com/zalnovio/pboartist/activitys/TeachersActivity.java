/*
 * Shows a paged grid of teachers: the first page loads on start, pull-up loads the next page and
 * pull-down loads page 1 again. Whether the launching intent carries any extras picks the mode.
 * With extras, the title changes, search is hidden and the studio teacher list is requested;
 * without extras, the general teacher list is requested. Each response either builds a new adapter
 * over totalLists or appends to it, and page is stepped back when a later page comes back empty.
 * Tapping a cell stores an id in Constant and opens the matching detail screen.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.TeacherNewAdapter;
import com.zalnovio.pboartist.bean.Teacher;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class TeachersActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    private boolean isLoadingMore;
    private GridLayoutManager mGridViewLayoutManger;
    @BindView(R.id.txt_name)
    TextView txt_name;
    /**
     * Null until the first non-empty response arrives; a response for a page other than 1 appends
     * through it only once it exists.
     */
    TeacherNewAdapter teachersAdapter;
    List<Teacher> lists = new ArrayList<>();
    /**
     * Holds what the grid shows, and item clicks index into it; on page 1 it becomes the
     * response's own list, and later pages are appended to that list.
     */
    List<Teacher> totalLists = new ArrayList<>();
    /**
     * The 1-based page of the latest request: it is raised before a pull-up request and lowered
     * again if that page is empty.
     */
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, because txt_name and the other bound views are used
        // right after that call.
        contentViewId = R.layout.activity_teachers;
        super.onCreate(savedInstanceState);
        // Only whether extras exist is checked, not their content. getTeachers, the item click
        // and onClick repeat this same test, so all four must stay in agreement.
        if (getIntent().getExtras() != null) {
            txt_name.setText("学校名师");
            findViewById(R.id.ll_search).setVisibility(View.GONE);
        }
        init();
    }

    private void init() {
        // page is still 1 here, so the response builds the adapter rather than appending.
        getTeachers(page + "");
        // Tablets get four columns; otherwise the column count comes from the layout.
        if (CheckUtil.isPad(this)) {
            pullRefreshGrid.getRefreshableView().setNumColumns(4);
        }
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                lists = new ArrayList<>();
                // With page back at 1, the response replaces the grid contents instead of
                // appending to them.
                page = 1;
                getTeachers(page + "");

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // From page 2, a pull-up asks for page 3; if page 3 is empty the callback lowers
                // page back to 2, so the next pull-up asks for 3 again.
                page++;
                getTeachers(page + "");
            }
        });
        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks at positions beyond totalLists are ignored.
                if (position < totalLists.size()) {
                    if (getIntent().getExtras() != null) {
                        // The id reaches the next screen through the static Constant.teacherId,
                        // not through the intent. Studio mode reads teacher_id and uses request
                        // code Constant.MainActivity, while the other mode reads user_id, sets
                        // pageFlag and uses Constant.TeachersActivity.
                        Constant.teacherId = totalLists.get(position).teacher_id;
                        Intent intent = new Intent(mContext, StudioTopTeacherDetailActivity.class);
                        startActivityForResult(intent, Constant.MainActivity);
                    } else {
                        Constant.pageFlag = "teachers";
                        Constant.teacherId = totalLists.get(position).user_id;
                        Intent intent = new Intent(mContext, TeacherDetailActivity.class);
                        startActivityForResult(intent, Constant.TeachersActivity);
                    }
                }
            }
        });
    }

    private void getTeachers(String pageNum) {
        if (getIntent().getExtras() != null) {
            // Studio mode takes studio_id from SPUtils preferences, with "1" as the default, sends
            // the page field as the page number and asks for 10 items per page.
            RequestApi.getStudioTeacherLists(SPUtils.getInstance().getString("studio_id", "1"), page + "", "10", new ResponseCallBack<Teacher>(mContext) {
                @Override
                public void onObjectResponse(BaseResponseBean<Teacher> result) {
                    super.onObjectResponse(result);
                    lists = result.data.list;
                    // An empty page stops the refresh indicator and steps a pulled-up page back,
                    // and the grid keeps what it already shows.
                    if (lists.size() == 0) {
                        // View changes and the page counter update are posted to the UI thread
                        // through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The page > 1 check keeps page from dropping below 1.
                                if (!pageNum.equals("1") && page > 1) {
                                    page--;
                                }
                                pullRefreshGrid.onRefreshComplete();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Page 1, or a first response with no adapter yet, installs a new
                                // adapter over the response list; otherwise the items are appended
                                // to totalLists and the adapter is told to redraw.
                                if (pageNum.equals("1") || teachersAdapter == null) {
                                    totalLists = lists;
                                    teachersAdapter = new TeacherNewAdapter(mContext, totalLists);
                                    pullRefreshGrid.setAdapter(teachersAdapter);
                                } else {
                                    totalLists.addAll(lists);
                                    teachersAdapter.notifyDataSetChanged();
                                }
                                pullRefreshGrid.onRefreshComplete();
                            }
                        });
                    }
                }
            });
        } else {
            // General mode sends an empty first argument, pageNum as the page and 15 items per
            // page; the response is handled the same way as in the studio branch.
            RequestApi.getTeacherLists("", pageNum, "15", new ResponseCallBack<Teacher>(mContext) {
                @Override
                public void onObjectResponse(BaseResponseBean<Teacher> result) {
                    super.onObjectResponse(result);
                    lists = result.data.list;
                    if (lists.size() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!pageNum.equals("1") && page > 1) {
                                    page--;
                                }
                                pullRefreshGrid.onRefreshComplete();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (pageNum.equals("1") || teachersAdapter == null) {
                                    totalLists = lists;
                                    teachersAdapter = new TeacherNewAdapter(mContext, totalLists);
                                    pullRefreshGrid.setAdapter(teachersAdapter);
                                } else {
                                    totalLists.addAll(lists);
                                    teachersAdapter.notifyDataSetChanged();
                                }
                                pullRefreshGrid.onRefreshComplete();
                            }
                        });
                    }
                }
            });
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                // In studio mode the search button does nothing, in line with the view being
                // hidden in onCreate.
                if (getIntent().getExtras() != null) {
                    break;
                }
                startActivity(new Intent(mContext, TeachersSearchActivity.class));
                break;
        }
    }


}
