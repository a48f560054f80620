/*
 * Shows a paged, searchable grid of studio members filtered by sex, and returns the one the user
 * taps. It shares the invite layout, so it hides btn_ok and shows the rg_sex radio group. Refresh,
 * search and a change on rbOne reload page 1; pull-up loads the next page. The tap handler reads
 * from the same list the callbacks fill, and sends the student's uid, nickname, phone and sex back
 * as result extras.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.InviteStudentAdapter2;
import com.zalnovio.pboartist.bean.GradeDetailBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class StudentListActivity2 extends BaseActivity {
    int page = 1;

    @BindView(R.id.pull_refresh_list)
    PullToRefreshGridView pullRefreshList;
    private List<GradeDetailBean> list = new ArrayList<>();
    private InviteStudentAdapter2 adapter;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rb_one)
    RadioButton rbOne;
    @BindView(R.id.rb_two)
    RadioButton rbTwo;

    /**
     * Never reassigned here, so every request sends filter "2".
     */
    private String type = "2";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_studentlist;
        super.onCreate(savedInstanceState);
        // btn_ok is hidden because a tap on a grid item returns the result directly; onViewClicked
        // has no case for it.
        findViewById(R.id.btn_ok).setVisibility(View.GONE);
        findViewById(R.id.rg_sex).setVisibility(View.VISIBLE);
        initView();
    }

    private void initView() {
        title.setText("添加学生");
        adapter = new InviteStudentAdapter2(this, list);
        pullRefreshList.setAdapter(adapter);

        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page = 1;
                getAllStudent();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                page++;
                getAllStudent();
            }
        });
        // Fires when rbOne gains or loses its check, so one listener reloads page 1 on a switch in
        // either direction.
        rbOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                page = 1;
                getAllStudent();
            }
        });
        getAllStudent();
        // The position indexes list directly, which holds pages in load order, so a tap on the
        // 25th cell returns list.get(24).
        pullRefreshList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("stu_id", list.get(position).uid);
                intent.putExtra("name", list.get(position).nickname);
                intent.putExtra("phone", list.get(position).phone);
                intent.putExtra("sex", list.get(position).sex);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void getAllStudent() {
        // Page size is "20" and class_id is always empty; the last argument is "1" while rbOne is
        // checked and "2" otherwise.
        RequestApi.getStudioMember2(Constant.studioId, etSearch.getText().toString().trim(), page + "", "20",
                type, "", rbOne.isChecked() ? "1" : "2",
                new ResponseCallBack<GradeDetailBean>(StudentListActivity2.this) {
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
                            if (bean.data.list == null) {
                                return;
                            }
                            // An empty later page shows the no-more-data toast and undoes the
                            // pull-up increment; an empty first page still clears the grid below.
                            if (bean.data.list.size() <= 0) {
                                if (page > 1) {
                                    ToastUtil.showToast("暂无更多数据了");
                                    page--;
                                    return;
                                }
                            }
                            // Page 1 replaces the list, so switching sex or searching never mixes
                            // old and new results.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(bean.data.list);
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

    @OnClick({R.id.ll_back, R.id.btn_search, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_search:
                page = 1;
                getAllStudent();
                break;
        }
    }
}
