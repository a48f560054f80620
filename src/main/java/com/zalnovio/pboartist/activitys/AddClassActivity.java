package com.zalnovio.pboartist.activitys;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.ActivityManager;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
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

/**
 * 新建班级 (StudioClass&add): name, head teacher, assistant teachers, session (届) and sort, picked
 * the way ClassDetailActivity edits them. Sets "dfd" so the class list that started it reloads;
 * the other starters (点名, 学生档案) never clear it.
 */
public class AddClassActivity extends BaseActivity {

    @BindView(R.id.et_class_name)
    EditText etClassName;
    @BindView(R.id.et_teacher_name)
    TextView etTeacherName;
    @BindView(R.id.et_teacher_name2)
    TextView etTeacherName2;
    @BindView(R.id.et_class_grade)
    TextView etClassGrade;
    @BindView(R.id.et_teacher_name4)
    EditText etSort;
    private List<GradeDetailBean> teachers = new ArrayList<>();
    private String[] grades = new String[0];
    private String teacherId = "";
    private String assistantIds = "";
    /** The screen this one was opened from. */
    private Activity starter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_add_class;
        starter = ActivityManager.getInstance().currentActivity();
        super.onCreate(savedInstanceState);
        RequestApi.getGradeList(SPUtils.getInstance().getString("token"), new ResponseCallBack<GradeBean>(this) {
            @Override
            public void onObjectEntityResponse(GradeBean data) {
                if (data != null && data.list != null) grades = data.list;
            }
        });
        RequestApi.getStudioMember(Constant.studioId, "1", "500", "1", new ResponseCallBack<GradeDetailBean>(this) {
            @Override
            public void onObjectEntityResponse(GradeDetailBean data) {
                if (data != null && data.list != null) teachers = data.list;
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.et_teacher_name, R.id.et_teacher_name2, R.id.et_class_grade, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.et_teacher_name:
                if (teachers.isEmpty()) {
                    ToastUtil.showToast("暂无老师");
                    return;
                }
                final String[] names = new String[teachers.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = teachers.get(i).nickname;
                }
                new AlertDialog.Builder(this).setTitle("选择主教老师")
                        .setSingleChoiceItems(names, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                teacherId = teachers.get(which).uid;
                                etTeacherName.setText(names[which]);
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.et_teacher_name2:
                // The picker reads the teachers from Constant.list and returns the chosen uids.
                Constant.list = teachers;
                startActivityForResult(new Intent(this, SelectSortActivity.class)
                        .putExtra("names", etTeacherName2.getText().toString()), 77);
                break;
            case R.id.et_class_grade:
                new AlertDialog.Builder(this).setTitle("选择届数")
                        .setSingleChoiceItems(grades, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                etClassGrade.setText(grades[which]);
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.btn_login:
                addClass();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 77 && resultCode == RESULT_OK) {
            assistantIds = data.getStringExtra("ids");
            List<String> ids = new ArrayList<>();
            for (String id : assistantIds.split(",")) ids.add(id);
            String names = "";
            for (GradeDetailBean t : teachers) {
                if (ids.contains(t.uid)) names += (names.isEmpty() ? "" : ",") + t.nickname;
            }
            etTeacherName2.setText(names);
        }
    }

    private void addClass() {
        String name = etClassName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入班级名称");
            return;
        }
        if (TextUtils.isEmpty(teacherId)) {
            ToastUtil.showToast("请选择主教老师");
            return;
        }
        if (TextUtils.isEmpty(etClassGrade.getText())) {
            ToastUtil.showToast("请选择届数");
            return;
        }
        String sort = etSort.getText().toString().trim();
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "新建中...");
        RequestApi.addClass(Constant.studioId, SPreference.getStoreInfo(this).get("token"), name, teacherId,
                assistantIds, etClassGrade.getText().toString(), sort.isEmpty() ? "0" : sort,
                new ResponseCallBack<String>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<String> response) {
                        ToastUtil.showToast("新建成功");
                        if (starter instanceof ClassListActivity || starter instanceof ClassListActivity2) {
                            SPUtils.getInstance().put("dfd", "1");
                        }
                        finish();
                    }
                });
    }
}
