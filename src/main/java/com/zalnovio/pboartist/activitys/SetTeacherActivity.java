/*
 * Lists a studio's teachers in a grid, three columns on a pad and two otherwise, and opens a
 * teacher's page on tap. The list is fetched on each resume and on each pull. Every reply ends the
 * pull, and a code-0 reply with a list replaces the rows. Two stored flags decide whether the add
 * button shows; tapping it opens the edit screen with the current list.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.GradeDetailAdapter;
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

public class SetTeacherActivity extends BaseActivity {

    @BindView(R.id.pull_refresh_list)
    PullToRefreshGridView pullRefreshList;
    @BindView(R.id.title)
    TextView title;
    private GradeDetailAdapter adapter;
    private List<GradeDetailBean> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_assist;
        super.onCreate(savedInstanceState);
        // The adapter shares list, so clearing and refilling it shows after notifyDataSetChanged.
        adapter = new GradeDetailAdapter(this, list, 0);
        pullRefreshList.setAdapter(adapter);
        title.setText("学校教师");
        pullRefreshList.getRefreshableView().setVerticalSpacing(2);
        pullRefreshList.getRefreshableView().setHorizontalSpacing(2);
        if (CheckUtil.isPad(this)) {
            pullRefreshList.getRefreshableView().setNumColumns(3);
        } else {
            pullRefreshList.getRefreshableView().setNumColumns(2);
        }
        // The add button is shown only when either stored flag is "Y"
        if ("Y".equals(SPUtils.getInstance().getString("isXZ")) || "Y".equals(SPUtils.getInstance().getString("CONS"))) {
            findViewById(R.id.ll_add).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_add).setVisibility(View.GONE);
        }
        // Single-direction refresh: each pull reloads the whole list rather than a further page.
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                getTeachers();
            }
        });
        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads uid from the row of list at the tapped position.
                startActivity(new Intent(SetTeacherActivity.this, TeacherIndexActivity.class)
                        .putExtra("teacher_id", list.get(position).uid));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than only in onCreate reloads the list each time the screen comes
        // back, for example after the edit screen closes.
        getTeachers();
    }

    private void getTeachers() {
        // Loads members of the studio_id from storage, or an empty id if none is stored, in one
        // request.
        RequestApi.getStudioMember(SPUtils.getInstance().getString("studio_id", ""),
                "1", "200", "1", new ResponseCallBack<GradeDetailBean>(this) {
                    @Override
                    public void onReply(BaseResponseBean<GradeDetailBean> body) {
                        // Ends the pull on every reply, also on an error code or a null list.
                        pullRefreshList.onRefreshComplete();
                    }

                    @Override
                    public void onObjectResponse(BaseResponseBean<GradeDetailBean> result) {
                        super.onObjectResponse(result);
                        if (result.code == 0) {
                            // A null list returns early and leaves the old rows in place.
                            if (result.data.list == null) return;
                            // An empty list shows the toast and then still empties the grid
                            // through the clear below.
                            if (result.data.list.size() <= 0) ToastUtil.showToast("暂无更多数据了");
                            list.clear();
                            list.addAll(result.data.list);
                            SetTeacherActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                    pullRefreshList.onRefreshComplete();
                                }
                            });
                        }
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_add:
                Intent intent = new Intent(this, EditAssistActivity.class);
                Bundle bundle = new Bundle();
                // Passes the current list as one Serializable in a Bundle under "list", with type
                // 2 alongside.
                bundle.putSerializable("list", (Serializable) list);
                intent.putExtra("list", bundle);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }
}
