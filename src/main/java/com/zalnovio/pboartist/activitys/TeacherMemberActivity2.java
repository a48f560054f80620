/*
 * Shows a teacher the students of one class in a paged pull-to-refresh grid, with the class picked
 * through a grade spinner and then a class spinner. Loading runs as a chain: getGrade fills
 * tv_grade and restores the last grade picked, getUserClass loads that grade's classes into
 * classBeans and tvTitle, and getClassStudent loads one page of the selected class into list,
 * which the adapter shows. Picking a grade reruns getUserClass, while picking a class or pulling
 * down resets page to 1 and reloads; pulling up asks for the next page. The three steps share
 * page, classBeans and list, and getClassStudent relies on a tvTitle index being a valid index
 * into classBeans. The edit button opens EditMemberActivity for the selected class.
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
import com.zalnovio.pboartist.adapter.TeacherClassStudentAdapter;
import com.zalnovio.pboartist.bean.ClassBean;
import com.zalnovio.pboartist.bean.ClassDetailBean;
import com.zalnovio.pboartist.bean.ClassStudentBean;
import com.zalnovio.pboartist.bean.GradeBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * 老师看到的班级学生
 *
 */

public class TeacherMemberActivity2 extends BaseActivity {

    /**
     * Class spinner; each position matches the entry at the same index in classBeans.
     */
    @BindView(R.id.tv_title)
    NiceSpinner tvTitle;
    @BindView(R.id.tv_grade)
    NiceSpinner tv_grade;
    /**
     * Grade labels, each a server value with "届" appended; getUserClass strips the suffix again
     * before sending it.
     */
    List<String> grades = new ArrayList<>();
    @BindView(R.id.list_vip)
    PullToRefreshGridView listVip;
    @BindView(R.id.txt_edit_member)
    TextView txtEditMember;
    /**
     * Classes of the selected grade, kept in the same order as the names attached to tvTitle.
     */
    private List<ClassBean> classBeans = new ArrayList<ClassBean>();
    private TeacherClassStudentAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed in place so that notifyDataSetChanged
     * shows the new rows.
     */
    private List<ClassStudentBean> list = new ArrayList<ClassStudentBean>();
    /**
     * Page number the next getClassStudent call asks for, starting at 1; replies are also checked
     * against it.
     */
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate; the bound views such as listVip are used only after that
        // call returns.
        contentViewId = R.layout.ddf;
        super.onCreate(savedInstanceState);
        // A pad gets 3 columns and a phone gets 2.
        if (CheckUtil.isPad(this)) {
            //平板
            listVip.getRefreshableView().setNumColumns(3);
        } else {
            //手机
            listVip.getRefreshableView().setNumColumns(2);
        }
        listVip.getRefreshableView().setVerticalSpacing(2);
        listVip.getRefreshableView().setHorizontalSpacing(2);
        adapter = new TeacherClassStudentAdapter(this, list, 0);
        listVip.setAdapter(adapter);

        listVip.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {

            }
        });
        // Pull-down restarts at page 1, so the reply replaces the rows; pull-up asks for the
        // following page, so the reply is appended.
        listVip.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page = 1;
                getClassStudent();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // For example, with page 1 shown, a pull-up sets page to 2 and the new rows go
                // after the existing ones.
                page++;
                getClassStudent();
            }
        });
        // The button is hidden unless isJS or isXZ is "Y", and it is also hidden when the intent
        // type is "2"; the click handler checks isJS alone, so a user with only isXZ sees the
        // button but is refused.
        if (!"Y".equals(SPUtils.getInstance().getString("isJS")) &&
                !"Y".equals(SPUtils.getInstance().getString("isXZ"))) {
            txtEditMember.setVisibility(View.GONE);
        }
        if ("2".equals(getIntent().getStringExtra("type"))) {
            txtEditMember.setVisibility(View.GONE);
        }

        tvTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                getClassStudent();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        getGrade();
        tv_grade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is saved so that getGrade can select the same grade the next time
                // the screen opens.
                SPUtils.getInstance().put("selected0", position);
                getUserClass();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * 获取年段列表
     */
    private void getGrade() {
        // On code 0, each grade becomes a label such as 2020 → "2020届". Then, on the UI thread,
        // the saved index is restored, falling back to 0 when out of range (saved 5 with 3 grades
        // gives 0), and classes are loaded.
        RequestApi.getGradeList(SPUtils.getInstance().getString("token"),
                new ResponseCallBack<GradeBean>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<GradeBean> response) {
                        super.onObjectResponse(response);
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        // A failing code or a null list leaves grades empty, and nothing after
                        // this step loads.
                        if (response.code == 0) {
                            if (response.data.list == null) {
                                return;
                            }
                            for (int i = 0; i < response.data.list.length; i++) {
                                grades.add(response.data.list[i] + "届");
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tv_grade.attachDataSource(grades);
                                    int selected = SPUtils.getInstance().getInt("selected0", 0);
                                    tv_grade.setSelectedIndex(selected < grades.size() ? selected : 0);
                                    getUserClass();
                                }
                            });
                        }
                    }
                });
    }

    private void getUserClass() {
        // The selected label is sent without its suffix ("2020届" → "2020"); grades must hold an
        // entry at the selected index.
        RequestApi.getClassInfoByUser(SPUtils.getInstance()
                        .getString("token")
                , "1", "1000",
                grades.get(tv_grade.getSelectedIndex()).replace("届", ""),
                new ResponseCallBack<ClassBean>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<ClassBean> response) {
                        super.onObjectResponse(response);
                        if (response.code == 0) {
                            if (response.data.list == null) {
                                return;
                            }
                            // With no classes the student list is not reloaded, and classBeans
                            // keeps the classes still shown in tvTitle.
                            if (response.data.list.isEmpty()) {
                                ToastUtil.showToast("该届无班级");
                                return;
                            }
                            // Refilled in the order of bans below, so a tvTitle index maps
                            // straight into classBeans.
                            classBeans.clear();
                            classBeans.addAll(response.data.list);
                            List<String> bans = new ArrayList<>();
                            for (int i = 0; i < classBeans.size(); i++) {
                                bans.add(classBeans.get(i).class_name);
                            }
                            tvTitle.attachDataSource(bans);
                            // Reset so the new class's first page replaces the previous class's
                            // rows.
                            page = 1;
                            getClassStudent();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * With classBeans empty (the grade shown first has no classes) it only ends the pull. Otherwise
     * the index selected in tvTitle must be valid in classBeans. It loads the page held in the page
     * field.
     */
    private void getClassStudent() {
        if (classBeans.isEmpty()) {
            listVip.onRefreshComplete();
            return;
        }
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        // Page and class are captured when the request is sent, so the reply can be compared
        // against whatever is current when it arrives.
        final int requestPage = page;
        final ClassBean requestClass = classBeans.get(tvTitle.getSelectedIndex());
        RequestApi.getClassStudent3(requestClass.id,
                SPUtils.getInstance().getString("uid"), page + "", new ResponseCallBack<ClassStudentBean>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<ClassStudentBean> response) {
                        super.onObjectResponse(response);
                        // The pull indicator is ended on the UI thread whatever the reply holds.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listVip.onRefreshComplete();
                            }
                        });
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        if (response.code == 0) {
                            if (response.data.list == null) {
                                return;
                            }
                            // A reply for a page or class no longer current is ignored.
                            if (requestPage != page
                                    || requestClass != classBeans.get(tvTitle.getSelectedIndex())) {
                                return;
                            }
                            // Page 1 replaces the rows; later pages append to them.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(response.data.list);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each phone number keeps its first 8 characters plus "***",
                                    // e.g. "13812345678" → "13812345***". Null or empty becomes
                                    // "", and a value shorter than 8 makes substring throw, which
                                    // is caught and leaves that value as it was. Entries already
                                    // masked on an earlier page come out the same ("13812345***" →
                                    // "13812345***").
                                    for (int i = 0; i < list.size(); i++) {
                                        try {
                                            list.get(i).student_phone = ((list.get(i).student_phone != null &&
                                                    !list.get(i).student_phone.
                                                            equals("")) ? list.get(i).student_phone.
                                                            substring(0, 8)
                                                    + "***" : "");
                                        } catch (Exception e) {

                                        }
                                    }
                                    // Called after masking, so the grid shows the masked numbers.
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
    }


    /**
     * Back closes the screen. Edit requires isJS "Y" and at least one class, then passes the
     * selected class to EditMemberActivity as a Bundle under "class", with type "1".
     */
    @OnClick({R.id.txt_edit_member, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.txt_edit_member:
                if (!"Y".equals(SPUtils.getInstance().getString("isJS"))) {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                if (classBeans.isEmpty()) {
                    ToastUtil.showToast("该届无班级");
                    return;
                }
                // Only id and class_name are set from the selected class.
                ClassDetailBean bean = new ClassDetailBean();
                bean.id = classBeans.get(tvTitle.getSelectedIndex()).id;
                bean.class_name = classBeans.get(tvTitle.getSelectedIndex()).class_name;
                Intent intent = new Intent(this, EditMemberActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("class", bean);
                intent.putExtra("class", bundle);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }
}
