/*
 * Shows a class's students in a grid, lets the user add students chosen in StudentListActivity,
 * and on save sends the server only the difference from the membership it first loaded. list is
 * the working copy the adapter draws, with a "   +   " placeholder entry kept as its last element.
 * origin is a snapshot of what the server returned. The save handler compares the two, runs the
 * delete request first and chains the add request from its callback, and finishes the activity
 * once the last request succeeds.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.ClassStudentAdapter;
import com.zalnovio.pboartist.bean.ClassDetailBean;
import com.zalnovio.pboartist.bean.ClassStudentBean;
import com.zalnovio.pboartist.bean.GradeDetailBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EditMemberActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_total_stu)
    TextView txtTotalStu;
    @BindView(R.id.gv_stu)
    GridView gvStu;
    @BindView(R.id.txt_total_teacher)
    TextView txtTotalTeacher;
    @BindView(R.id.gv_teacher)
    GridView gvTeacher;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    private ClassStudentAdapter adapter;
    private ClassDetailBean bean;
    /**
     * Working membership shown by the adapter; every code path that rebuilds it appends the
     * placeholder last, so loops that stop at size() - 1 skip it.
     */
    private List<ClassStudentBean> list = new ArrayList<>();
    /**
     * Server membership as loaded by getClassStudent; save compares against it to find added and
     * removed ids.
     */
    private List<ClassStudentBean> origin = new ArrayList<>();
    /**
     * Read from stored preferences in onCreate and sent with the add and delete requests.
     */
    String token = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        this.contentViewId = R.layout.activity_edit_member;
        super.onCreate(savedInstanceState);
        // The class bean is stored under "class" in a Bundle that is itself the intent extra
        // "class"; if that extra is missing, bundle is null and the next line throws.
        Bundle bundle = getIntent().getBundleExtra("class");
        bean = (ClassDetailBean) bundle.get("class");
        token = SPreference.getStoreInfo(this).get("token");
        initView();
        // Only the student section is used here; the teacher grid and its header stay hidden.
        llTeacher.setVisibility(View.GONE);
        gvTeacher.setVisibility(View.GONE);
    }

    private void initView() {
        txtTitle.setText(bean.class_name);
        // The adapter's add callback opens the student picker with this class id; request code 1
        // is the one onActivityResult accepts.
        adapter = new ClassStudentAdapter(list, this, new ClassStudentAdapter.AddListener() {
            @Override
            public void add() {
                startActivityForResult(new Intent(EditMemberActivity.this, StudentListActivity.class).putExtra("class_id", bean.id), 1);
            }
        });
        // The placeholder goes in before loading, so the grid already has its add entry while the
        // request runs.
        list.add(new ClassStudentBean("   +   "));
        gvStu.setAdapter(adapter);
        // Runs on every notifyDataSetChanged; subtracting one leaves the placeholder out of the
        // count, e.g. three students plus the placeholder make a count of 4 and show 3.
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                txtTotalStu.setText("总人数: " + (adapter.getCount() - 1));
            }
        };
        adapter.registerDataSetObserver(observer);
        getClassStudent();
    }

    /**
     * On code 0 with a non-empty list, the list becomes the server students plus the placeholder
     * and origin gets the same students. A null list returns silently and an empty one shows a
     * toast; both leave list holding only the placeholder and origin empty. Any other code only
     * dismisses the dialog.
     */
    private void getClassStudent() {
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        RequestApi.getClassStudent(bean.id, new ResponseCallBack<ClassStudentBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<ClassStudentBean> response) {
                super.onObjectResponse(response);
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                if (response.code == 0) {
                    if (response.data.list == null) {
                        return;
                    }
                    if (response.data.list.size() <= 0) {
                        ToastUtil.showToast("没有学生");
                        return;
                    }
                    list.clear();
                    list.addAll(response.data.list);
                    origin.addAll(response.data.list);
                    list.add(new ClassStudentBean("   +   "));
                    // The adapter refresh is posted to the main thread, whatever thread this
                    // callback runs on.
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

    /**
     * Merges picked students into list, matching list's student_id against the picked uid. The
     * placeholder is removed first so it is not compared, then re-added at the end. Example: list
     * [A, B, +] and picked [B, C] give [A, B, C, +]. A uid that appears twice in picked is added
     * once, because the second pass finds the first copy.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            Bundle bundle = data.getBundleExtra("stus");
            List<GradeDetailBean> picked = (List<GradeDetailBean>) bundle.get("stus");
            boolean contain = false;
            if (list.size() > 0) {
                list.remove(list.size() - 1);
            }
            for (int i = 0; i < picked.size(); i++) {
                contain = false;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).student_id.equals(picked.get(i).uid)) {
                        contain = true;
                        break;
                    }
                }
                if (!contain)
                    list.add(new ClassStudentBean(picked.get(i).uid, picked.get(i).nickname));
            }
            list.add(new ClassStudentBean("   +   "));
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ll_back, R.id.txt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Added ids are those in list but not in origin, removed ids are those in origin but
            // not in list, and both loops over list skip the trailing placeholder. Example: origin
            // [A, B] and list [A, C, +] give add "C," and del "B,".
            case R.id.txt_save:
                String add = "";
                for (int i = 0; i < list.size() - 1; i++) {
                    boolean isAdd = true;
                    for (int j = 0; j < origin.size(); j++) {
                        if (list.get(i).student_id.equals(origin.get(j).student_id)) {
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        add += list.get(i).student_id + ",";
                    }
                }
                String del = "";
                for (int i = 0; i < origin.size(); i++) {
                    boolean isDel = true;
                    for (int j = 0; j < list.size() - 1; j++) {
                        if (origin.get(i).student_id.equals(list.get(j).student_id)) {
                            isDel = false;
                            break;
                        }
                    }
                    if (isDel) {
                        del += origin.get(i).student_id + ",";
                    }
                }
                // Any deletion goes through submitDel, which chains the add. Both strings lose
                // their trailing comma first, so "B," becomes "B".
                if (!"".equals(del)) {
                    del = del.substring(0, del.length() - 1);
                    if (!"".equals(add)) {
                        add = add.substring(0, add.length() - 1);
                    }
                    submitDel(del, add);
                    return;
                }
                if (!"".equals(add)) {
                    add = add.substring(0, add.length() - 1);
                    submitAdd(add);
                    return;
                }
                // With no difference in either direction, nothing is sent and the screen closes.
                ToastUtil.showToast("未做修改");
                finish();
                break;
        }
    }

    /**
     * On success, any pending add runs next, otherwise the screen closes. On failure a toast is
     * shown, the add is skipped and the user stays here.
     */
    private void submitDel(final String del, final String add) {
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "修改中");
        RequestApi.delClassStudent(token, bean.id, del, new ResponseCallBack<String>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> response) {
                super.onObjectResponse(response);
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                if (response.code == 0) {
                    if (!"".equals(add)) {
                        submitAdd(add);
                    } else {
                        ToastUtil.showToast("编辑成功");
                        finish();
                    }
                } else {
                    ToastUtil.showToast("编辑失败");
                }
            }
        });
    }

    /**
     * The dialog is dismissed in both branches, and the screen closes only on success.
     */
    private void submitAdd(String add) {
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "修改中");
        RequestApi.addClassStudent(token, bean.id, add, new ResponseCallBack<String>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> response) {
                super.onObjectResponse(response);
                if (response.code == 0) {
                    ToastUtil.showToast("编辑成功");
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    finish();
                } else {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    ToastUtil.showToast("编辑失败");
                }
            }
        });
    }
}
