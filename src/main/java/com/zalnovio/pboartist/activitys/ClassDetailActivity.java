/*
 * Shows and edits one class picked from a list the launching intent passes in, with a spinner for
 * switching between those classes. onCreate fills the spinner and then fetches grade labels and
 * studio members in parallel. The first detail load starts only after the member list arrives, and
 * getClassDetail copies the server's class into the fields and into the shared bean. The bottom
 * button's tag switches between read-only mode ("0") and editing mode ("1"). The grade,
 * main-teacher and assistant pickers write into bean, and editClass sends bean's values with the
 * typed name and sort.
 */
package com.zalnovio.pboartist.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.ClassBean;
import com.zalnovio.pboartist.bean.ClassDetailBean;
import com.zalnovio.pboartist.bean.GradeBean;
import com.zalnovio.pboartist.bean.GradeDetailBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class ClassDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    NiceSpinner tvTitle;
    @BindView(R.id.et_class_name)
    EditText etClassName;
    @BindView(R.id.et_teacher_name)
    TextView etTeacherName;
    @BindView(R.id.et_teacher_name2)
    TextView etTeacherName2;
    @BindView(R.id.et_class_grade)
    TextView et_class_grade;
    @BindView(R.id.et_time)
    TextView etTime;
    @BindView(R.id.et_number)
    TextView etNumber;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_teacher_name4)
    EditText et_teacher_name4;
    /**
     * Detail of the class on screen, null until the first successful classDetail response; pickers
     * change it in place and each reload replaces it, dropping unsaved picks.
     */
    private ClassDetailBean bean;
    /**
     * Classes handed in by the caller; spinner index i maps to list_bj.get(i), whose id drives
     * both the detail and edit requests.
     */
    private List<ClassBean> list_bj;
    /**
     * Grade labels for the grade picker; stays null until a successful response with a non-null
     * list.
     */
    private String[] grades;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_class_detail;
        super.onCreate(savedInstanceState);

        // Precondition: the caller puts a List of ClassBean into a Bundle under "class" and that
        // Bundle into the intent under "class".
        list_bj = (List<ClassBean>) getIntent().getBundleExtra("class").get("class");

        List<String> classNames = new ArrayList<>();
        for (int i = 0; i < list_bj.size(); i++) {
            classNames.add(list_bj.get(i).class_name);
        }
        tvTitle.attachDataSource(classNames);
        // The "position" extra picks the starting class; with no extra, index 0 (the first class)
        // is shown.
        tvTitle.setSelectedIndex(getIntent().getIntExtra("position", 0));
        initView();
        // Every selection puts the screen back into read-only mode and reloads detail for the new
        // class, so edits not yet submitted are lost.
        tvTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                btnLogin.setTag("0");
                btnLogin.setText("编辑");
                etClassName.setEnabled(false);
                et_teacher_name4.setEnabled(false);
                et_class_grade.setEnabled(false);
                etTeacherName2.setEnabled(false);
                etTeacherName.setEnabled(false);
                getClassDetail();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // These run in parallel; the initial detail load is triggered from getTeachers' success,
        // not from here.
        getGrade();
        getTeachers();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getGrade() {
        RequestApi.getGradeList(SPUtils.getInstance().getString("token"), new ResponseCallBack<GradeBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<GradeBean> response) {
                super.onObjectResponse(response);
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                if (response.code == 0) {
                    if (response.data.list == null) {
                        return;
                    }
                    // Copies the list element by element into a fresh array; a non-zero code or
                    // null list leaves the previous value (null at start).
                    grades = new String[response.data.list.length];
                    for (int i = 0; i < response.data.list.length; i++) {
                        grades[i] = response.data.list[i];
                    }
                }
            }
        });
    }

    /**
     * Studio members; dialog index which in the main-teacher picker maps straight to
     * normal_list.get(which), and onActivityResult matches assistant ids against each uid here.
     */
    List<GradeDetailBean> normal_list = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        normal_list.clear();
    }

    private void getTeachers() {
        RequestApi.getStudioMember(Constant.studioId, "1","500", "1", new ResponseCallBack<GradeDetailBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<GradeDetailBean> response) {
                super.onObjectResponse(response);
                if (response.code == 0) {
                    if (response.data.list == null) {
                        return;
                    }
                    // An empty list only shows a toast; it is still stored and the detail is still
                    // loaded.
                    if (response.data.list != null && response.data.list.size() > 0) {

                    } else {
                        ToastUtil.showToast("暂无老师");
                    }
                    normal_list = response.data.list;

                    // Loading detail here means the member names exist before any picker opens; it
                    // is posted to the UI thread because getClassDetail shows a dialog and sets
                    // views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getClassDetail();
                        }
                    });

                }
            }
        });
    }

    private void getClassDetail() {
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        // The spinner's index selects the id, so list_bj and the spinner data must keep the same
        // order and length, as onCreate sets up.
        RequestApi.classDetail(list_bj.get(tvTitle.getSelectedIndex()).id, new ResponseCallBack<ClassDetailBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<ClassDetailBean> response) {
                super.onObjectResponse(response);
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                if (response.code == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Replaces bean wholesale, discarding picker changes that editClass
                            // has not yet sent.
                            bean = response.data.classMsg;
                            etClassName.setText(response.data.classMsg.class_name);
                            etNumber.setText(response.data.classMsg.student_num);
                            etTime.setText(response.data.classMsg.create_time);
                            et_class_grade.setText(response.data.classMsg.studio_session);
                            etPhone.setText(response.data.classMsg.teacher_phone);

                            // A null sort is shown as "0", so an untouched field later submits
                            // "0".
                            et_teacher_name4.setText(response.data.classMsg.sort == null ? "0" : response.data.classMsg.sort);
                            etTeacherName.setText(response.data.classMsg.teacher_nickname);

                            // Assistant names are joined with a comma after each: "A","B" gives
                            // "A,B,", then the last character is cut to "A,B"; an empty list
                            // leaves "" and the cut is skipped, since substring(0, -1) would
                            // throw.
                            etTeacherName2.setText("");
                            for (int i = 0; i < bean.assistant_teacher_list.size(); i++) {
                                etTeacherName2.setText(etTeacherName2.getText().toString() + bean.assistant_teacher_list.get(i).assistant_nickname + ",");
                            }
                            if (!TextUtils.isEmpty(etTeacherName2.getText().toString()))
                                etTeacherName2.setText(etTeacherName2.getText().toString().substring(0, etTeacherName2.getText().toString().length() - 1));

                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK is handled here; SelectSortActivity
        // is the only activity started for a result.
        if (RESULT_OK == resultCode && bean != null) {
            etTeacherName2.setText("");
            bean.assistant_teacher = "";
            bean.assistant_nickname = "";
            String ids = data.getStringExtra("ids");
            // Example: ids "12,7" splits to ["12","7"]; members are walked in normal_list order,
            // so names come out in member order, not id order, and break stops one member being
            // added twice.
            String[] idArray = ids.split(",");
            for (int i = 0; i < normal_list.size(); i++) {
                for (int j = 0; j < idArray.length; j++) {
                    if (idArray[j].equals(normal_list.get(i).uid)) {
                        etTeacherName2.setText(etTeacherName2.getText().toString() + normal_list.get(i).nickname + ",");
                        break;
                    }
                }
            }
            // If any id matched, the trailing comma is cut and the ids string is stored exactly as
            // returned, including ids that matched no member; otherwise both fields are cleared.
            if (!TextUtils.isEmpty(etTeacherName2.getText().toString())) {
                bean.assistant_nickname = etTeacherName2.getText().toString().substring(0, etTeacherName2.getText().toString().length() - 1);
                bean.assistant_teacher = ids;
                etTeacherName2.setText(bean.assistant_nickname);
            } else {
                bean.assistant_nickname = "";
                bean.assistant_teacher = "";
                etTeacherName2.setText("");
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.et_teacher_name, R.id.et_teacher_name2, R.id.et_class_grade, R.id.btn_login, R.id.btn_save, R.id.txt_edit_member})
    public void onViewClicked(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Sized to the member list at click time; only the main-teacher case fills items.
        final String[] items = new String[normal_list.size()];
        final boolean[] booleans = new boolean[normal_list.size()];
        switch (view.getId()) {
            case R.id.btn_login:
                // First click with tag "0" unlocks the fields and sets tag "1"; a click with tag
                // "1" submits, and the fields stay editable until the edit succeeds.
                if (btnLogin.getTag().toString().equals("0")) {
                    btnLogin.setTag("1");
                    btnLogin.setText("确定修改");
                    etClassName.setEnabled(true);
                    etTeacherName.setEnabled(true);
                    etTeacherName2.setEnabled(true);
                    et_class_grade.setEnabled(true);
                    et_teacher_name4.setEnabled(true);
                } else {
                    CircleLoadingDialogUtil.showCircleProgressDialog(this, "修改班级...");
                    editClass();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_save:
                deleteClass();
                break;
            case R.id.txt_edit_member:
                Intent intent = new Intent(this, EditMemberActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("class", bean);
                intent.putExtra("class", bundle);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.et_class_grade:
                if (bean == null) {
                    break;
                }
                // Initial choice -1 preselects nothing; the pick updates bean.studio_session and
                // the field, and the server sees it only through editClass.
                builder.setTitle("选择届数")  // 设置对话框的标题
                        .setSingleChoiceItems(grades, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                bean.studio_session = ClassDetailActivity.this.grades[which];
                                et_class_grade.setText(ClassDetailActivity.this.grades[which]);
                                dialog.dismiss();
                            }
                        })
                        .show();  // 显示对话框

                break;
            case R.id.et_teacher_name:
                if (bean == null) {
                    break;
                }

                // items mirrors normal_list order, so which indexes both arrays in the click
                // handler.
                for (int m = 0; m < normal_list.size(); m++) {
                    items[m] = normal_list.get(m).nickname;
                }

                builder.setTitle("选择主教老师")  // 设置对话框的标题
                        .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                etTeacherName.setText(items[which]);
                                etPhone.setText(normal_list.get(which).phone);

                                // Teacher id, name and phone change only locally here; editClass
                                // sends teacher_id.
                                bean.teacher_nickname = items[which];
                                bean.teacher_id = normal_list.get(which).uid;
                                bean.teacher_phone = normal_list.get(which).phone;
                                dialog.dismiss();
                            }
                        })
                        .show();  // 显示对话框

                break;
            case R.id.et_teacher_name2:
                    // The member list goes to SelectSortActivity through the static Constant.list,
                    // and the current names go as the "names" extra; its ids come back in
                    // onActivityResult.
                    Constant.list = normal_list;
                    startActivityForResult(new Intent(this, SelectSortActivity.class).putExtra("names", etTeacherName2.getText().toString()), 77);
                break;
            default:
                break;
        }
    }

    /**
     * 编辑班级
     */
    private void editClass() {
        // Does nothing before detail has loaded, because every teacher and grade value is read
        // from bean.
        if (bean == null) {
            return;
        }
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        String token = SPreference.getStoreInfo(this).get("token");
        // Sends the spinner-selected class id, the trimmed name, bean's teacher_id,
        // assistant_teacher and studio_session, and the sort text as typed, untrimmed.
        RequestApi.editClass(Constant.studioId, token, list_bj.get(tvTitle.getSelectedIndex()).id, etClassName.getText().toString().trim(), bean.teacher_id, bean.assistant_teacher, bean.studio_session,
                et_teacher_name4.getText().toString(), new ResponseCallBack<String>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<String> response) {
                        super.onObjectResponse(response);
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        if (response.code == 0) {
                            ToastUtil.showToast("修改成功");
                            // On success the screen returns to read-only mode and bean's name is
                            // updated; a non-zero code keeps editing mode on so the user can
                            // submit again.
                            btnLogin.setTag("0");
                            btnLogin.setText("编辑");
                            etClassName.setEnabled(false);
                            etTeacherName.setEnabled(false);
                            etTeacherName2.setEnabled(false);
                            et_class_grade.setEnabled(false);
                            et_teacher_name4.setEnabled(false);
                            bean.class_name = etClassName.getText().toString().trim();
                            etPhone.setText(bean.teacher_phone);
                            SPUtils.getInstance().put("dfd", "1");
                        }
                    }
                });
    }

    private void deleteClass() {
    }

    private void initView() {
    }

}
