/*
 * Shows the students of one class in a grid, with a spinner for switching between the classes
 * passed in by the launching intent. Every load goes through getClassStudent, which runs on
 * resume, on pull-to-refresh and when a spinner item is selected. It clears and refills the one
 * list the adapter was given, then notifies the adapter on the UI thread. The stored flags isJS
 * and isXZ decide whether the edit button is shown and whether phone numbers are masked. The edit
 * button opens EditMemberActivity for the selected class.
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

public class StudentUpWorkActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    NiceSpinner tvTitle;
    @BindView(R.id.list_vip)
    PullToRefreshGridView listVip;
    @BindView(R.id.txt_edit_member)
    TextView txtEditMember;

    private TeacherClassStudentAdapter adapter;

    /**
     * Given to the adapter once, at creation. Each load clears and refills this same instance and
     * then notifies the adapter.
     */
    private List<ClassStudentBean> list = new ArrayList<>();
    /**
     * Classes received from the intent. The spinner's selected index is used directly as an index
     * into this list.
     */
    private List<ClassBean> classBeans;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_teacher_member;
        super.onCreate(savedInstanceState);
        // Expects a Bundle extra named class that holds the ClassBean list under the same key. If
        // the extra is missing, getBundleExtra returns null and this line throws.
        classBeans = (List<ClassBean>) getIntent().getBundleExtra("class").get("class");
        List<String> strings = new ArrayList<String>();
        // Labels are added in the same order as classBeans, so spinner index i always refers to
        // classBeans.get(i).
        for (int i = 0; i < classBeans.size(); i++) {
            strings.add(classBeans.get(i).class_name);
        }
        tvTitle.attachDataSource(strings);
        // Pads get three columns and everything else gets two.
        if (CheckUtil.isPad(this)) {
            listVip.getRefreshableView().setNumColumns(3);
        } else {
            listVip.getRefreshableView().setNumColumns(2);
        }
        listVip.getRefreshableView().setVerticalSpacing(2);
        listVip.getRefreshableView().setHorizontalSpacing(2);
        adapter = new TeacherClassStudentAdapter(this, list, 0);
        listVip.setAdapter(adapter);

        listVip.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-to-refresh reloads the currently selected class, and the request callback
                // ends the refresh animation.
                getClassStudent();
            }
        });

        // The edit button stays visible only when isJS or isXZ is stored as Y. Intent type 2 hides
        // it regardless of those flags.
        if (!"Y".equals(SPUtils.getInstance().getString("isJS")) && !"Y".equals(SPUtils.getInstance().getString("isXZ")))
            txtEditMember.setVisibility(View.GONE);
        if ("2".equals(getIntent().getStringExtra("type"))
        ) {
            txtEditMember.setVisibility(View.GONE);
        }
        tvTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getClassStudent();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume also refreshes the grid when returning from EditMemberActivity.
        getClassStudent();
    }

    /**
     * Fetches the students of the class at the spinner's selected index and shows a loading dialog
     * until the response arrives.
     */
    private void getClassStudent() {
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        RequestApi.getClassStudent(classBeans.get(tvTitle.getSelectedIndex()).id, new ResponseCallBack<ClassStudentBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<ClassStudentBean> response) {
                super.onObjectResponse(response);
                // The refresh indicator and the dialog are stopped for every response before the
                // code is checked. A non-zero code leaves the grid unchanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listVip.onRefreshComplete();
                    }
                });
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                if (response.code == 0) {
                    // A null list returns early and keeps whatever the grid already shows.
                    if (response.data.list == null) return;
                    // An empty list clears the grid and shows a toast, so stale students from the
                    // previously selected class do not remain.
                    if (response.data.list.size() <= 0) {
                        list.clear();
                        ToastUtil.showToast("没有学生");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                        return;
                    }
                    list.clear();
                    list.addAll(response.data.list);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Users who are neither teacher nor principal only see masked phone numbers
                            if (!"Y".equals(SPUtils.getInstance().getString("isJS")) && !"Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                                for (int i = 0; i < list.size(); i++) {
                                    // Keeps at most the first eight characters and appends three
                                    // asterisks. For example, 13812345678 becomes 13812345***,
                                    // 12345 becomes 12345***, and null or empty becomes an empty
                                    // string.
                                    list.get(i).student_phone =
                                            list.get(i).student_phone == null ||
                                                    list.get(i).student_phone.length() == 0 ? "" :
                                                    list.get(i).student_phone.substring(0, Math.min(8, list.get(i).student_phone.length()))
                                                            + "***";
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }


    /**
     * Handles both the back layout and the edit button.
     */
    @OnClick({R.id.ll_back, R.id.txt_edit_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.txt_edit_member:
                // Only isJS is checked here. A user flagged only with isXZ sees the button but
                // gets a permission toast.
                if (!"Y".equals(SPUtils.getInstance().getString("isJS"))) {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                // Only the id and class_name of the selected class are copied. The bean goes to
                // EditMemberActivity in a Bundle under key class, with type 1.
                ClassDetailBean classBean = new ClassDetailBean();
                classBean.id = classBeans.get(tvTitle.getSelectedIndex()).id;
                classBean.class_name = classBeans.get(tvTitle.getSelectedIndex()).class_name;
                Intent intent = new Intent(this, EditMemberActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("class", classBean);
                intent.putExtra("class", bundle);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }
}
