/*
 * Shows a paged, searchable grid of studio members to pick for an invitation, then hands the
 * picked entries back to the caller. The "type" extra sets the title and the member filter sent
 * with each request. Pull-down, search and the first load fetch page 1; pull-up fetches the next
 * page. Each reply either replaces (page 1) or extends the shared list, re-marks entries whose uid
 * the adapter already holds, and refreshes the grid. btn_ok returns the adapter's selection under
 * the "stus" key.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.InviteStudentAdapter;
import com.zalnovio.pboartist.bean.GradeDetailBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudentListActivity extends BaseActivity {
    /**
     * The next page to request, counted from 1; callbacks move it back when a page fails or comes
     * back empty.
     */
    int page = 1;

    @BindView(R.id.pull_refresh_list)
    PullToRefreshGridView pullRefreshList;
    private List<GradeDetailBean> list = new ArrayList<>();
    private InviteStudentAdapter adapter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Filter value sent to the server; it stays "2" only when the "type" extra is not "1", "2" or
     * "5".
     */
    private String type = "2";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_studentlist;
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Extras "1" and "5" both send filter "1" and differ only in the title; extra "2" sends an
        // empty filter. An unknown extra leaves the title as the layout set it.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            type = "1";
            title.setText("邀请学校高层");
        } else if ("2".equals(getIntent().getStringExtra("type"))) {
            type = "";
            title.setText("邀请学校教师");
        } else if ("5".equals(getIntent().getStringExtra("type"))) {
            type = "1";
            title.setText("邀请学校教学主管");
        }
        adapter = new InviteStudentAdapter(this, list);
        pullRefreshList.setAdapter(adapter);
        // Three columns on tablets, two elsewhere; the page size of 30 fills whole rows in both
        // cases.
        if (CheckUtil.isPad(this)) {
            pullRefreshList.getRefreshableView().setNumColumns(3);
        } else {
            pullRefreshList.getRefreshableView().setNumColumns(2);
        }

        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Resetting to 1 makes the reply clear the list instead of appending to it.
                page = 1;
                getAllStudent();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The page is advanced before the request. If that page comes back empty or with
                // an error code, the callback steps it back.
                page++;
                getAllStudent();
            }
        });
        getAllStudent();
    }

    private void getAllStudent() {
        // Page size is fixed at "30". class_id is sent only when the "type" extra is none of "1",
        // "2", "5"; e.g. extra "5" sends "" while a missing extra sends the class_id extra (which
        // may itself be null).
        RequestApi.getStudioMember(Constant.studioId, etSearch.getText().toString().trim(), page + "", "30",
                type, (!"1".equals(getIntent().getStringExtra("type")) && !"2".equals(getIntent().getStringExtra("type")) && !"5".equals(getIntent().getStringExtra("type"))) ? getIntent().getStringExtra("class_id") : "",
                new ResponseCallBack<GradeDetailBean>(StudentListActivity.this) {
                    @Override
                    public void onReply(BaseResponseBean<GradeDetailBean> body) {
                        pullRefreshList.onRefreshComplete();
                        // An error code never reaches onObjectResponse, so the page asked for is
                        // given back here and the next pull-up retries it.
                        if (page > 1 && (body == null || body.code != 0 || body.status != 0)) {
                            page--;
                        }
                    }

                    @Override
                    public void onObjectResponse(BaseResponseBean<GradeDetailBean> bean) {
                        super.onObjectResponse(bean);
                        if (bean.code == 0) {
                            // A null list leaves the grid untouched and, after a pull-up, keeps
                            // page advanced.
                            if (bean.data.list == null) {
                                return;
                            }
                            // An empty first page falls through, so a search with no hits clears
                            // the grid instead of leaving old results.
                            if (bean.data.list.size() <= 0) {
                                if (page > 1) {
                                    ToastUtil.showToast("暂无更多数据了");
                                    page--;
                                    return;
                                }
                            }
                            // Page 1 replaces the contents; later pages append, so the list holds
                            // every page loaded so far.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(bean.data.list);
                            // mark students that were already selected in the adapter
                            List<String> ids = adapter.getIds();
                            // Runs over the whole list, not just the new page, and marks only the
                            // first entry per id; the cost is ids × list entries.
                            for (int i = 0; i < ids.size(); i++) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (ids.get(i).equals(list.get(j).uid)) {
                                        list.get(j).isChecked = "Y";
                                        break;
                                    }
                                }
                            }
                            // The adapter refresh goes through runOnUiThread so it runs on the
                            // main thread whatever thread the callback arrives on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.btn_search,R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_search:
                page = 1;
                getAllStudent();
                break;
            case R.id.btn_ok:
                List<GradeDetailBean> already_check = adapter.getAlready_check();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The cast requires the adapter to return a Serializable List implementation such
                // as ArrayList; another List type would throw ClassCastException here.
                bundle.putSerializable("stus", (Serializable) already_check);
                intent.putExtra("stus", bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
