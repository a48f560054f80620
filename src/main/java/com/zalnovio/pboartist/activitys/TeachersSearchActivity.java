/*
 * Searches teachers by keyword and shows the results in a paged grid. Tapping search with a
 * non-empty field stores the text in searchKey and loads page 1. Pull-down reloads page 1 and
 * pull-up loads the next page, both using the stored searchKey rather than the current field text.
 * Each response either builds a new adapter over totalLists or appends to it. Tapping a cell
 * stores that teacher's user_id in Constant.teacherId and opens the detail screen.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.TeacherNewAdapter;
import com.zalnovio.pboartist.bean.Teacher;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class TeachersSearchActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    List<Teacher> lists = new ArrayList<>();
    List<Teacher> totalLists = new ArrayList<>();
    TeacherNewAdapter adapter;
    /**
     * Holds the last submitted keyword. It is empty until the first search, and pull-to-refresh
     * reuses it, so editing the field alone does not change what is paged.
     */
    String searchKey = "";
    /**
     * The 1-based page of the latest request; a search resets it to 1 and a pull-up raises it.
     */
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_teachers_search;
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Nothing loads on start, so the grid stays empty until a search is submitted; a pull
        // before any search sends the empty searchKey.
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                lists = new ArrayList<>();
                page = 1;
                getTeachers(page + "", searchKey);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The page is raised before the request and lowered again in the callback if it
                // comes back empty; for example, 3 with no results returns to 2.
                page++;
                getTeachers(page + "", searchKey);
            }
        });

        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions beyond totalLists are ignored, and the id reaches the next screen
                // through the static field because the intent carries nothing.
                if(position < totalLists.size()){
                    Constant.teacherId = totalLists.get(position).user_id;
                    Intent intent = (new Intent(mContext, TeacherDetailActivity.class));
                    startActivityForResult(intent, Constant.TeachersActivity);
                }

            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_search:
                // TextUtils.isEmpty is true only for null or zero length, so a field holding only
                // spaces still passes and is sent as the keyword.
                if (!TextUtils.isEmpty(etSearch.getText())) {
                    searchKey = etSearch.getText().toString();
                    doSearch(searchKey);
                } else {
                    Toast.makeText(mContext, "搜索关键字不能为空！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void doSearch(String key) {
        // a new search always starts from the first page
        page = 1;
        getTeachers(page + "", key);

    }

    private void getTeachers(String pageNum, String key) {
        // Each request asks for 10 teachers matching key.
        RequestApi.getTeacherLists(key, pageNum, "10", new ResponseCallBack<Teacher>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<Teacher> result) {
                super.onObjectResponse(result);
                lists = result.data.list;
                // An empty result stops the refresh indicator and steps a pulled-up page back,
                // and the grid keeps what it showed, even for page 1 of a new search.
                if (lists.size() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Page 1 is never lowered, and page > 1 keeps the counter from
                            // dropping below 1.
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
                            // Page 1, or a first response with no adapter, installs a new adapter
                            // over the response list, so a new search replaces the old results;
                            // later pages are appended to totalLists before notifyDataSetChanged.
                            if (pageNum.equals("1") || adapter == null) {
                                totalLists = lists;
                                adapter = new TeacherNewAdapter(mContext, totalLists);
                                pullRefreshGrid.setAdapter(adapter);
                            } else {
                                totalLists.addAll(lists);
                                adapter.notifyDataSetChanged();
                            }
                            pullRefreshGrid.onRefreshComplete();
                        }
                    });
                }


            }
        });
    }


}
