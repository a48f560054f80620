/*
 * Edits an existing work entry. The screen is prefilled from the launching intent, it loads the
 * studio's classes and the grade list, and it saves through RequestApi.editWork2. The chosen class
 * ids live in ids as a comma-separated string. They start from the intent's class_auth value, are
 * turned into class names once the class list arrives, and are replaced when
 * EditWorkClassListActivity (request 1000) returns. Grades load in the background into grades and
 * feed a multi-choice dialog whose ticks become the comma-terminated text in txt_sel2. Saving
 * sends each switch as "1" when open or "2" when closed, and the screen finishes only on response
 * code 0.
 */
package com.zalnovio.pboartist.activitys;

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
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.ClassBean;
import com.zalnovio.pboartist.bean.GradeBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.hyphenate.easeui.widget.EaseSwitchButton;

import java.util.ArrayList;
import java.util.List;

public class EditWorkActivity extends BaseActivity {

    @BindView(R.id.et_class_name)
    EditText etClassName;

    @BindView(R.id.sb_one)
    EaseSwitchButton sbOne;
    @BindView(R.id.sb_two)
    EaseSwitchButton sbTwo;
    @BindView(R.id.sb_three)
    EaseSwitchButton sbThree;
    @BindView(R.id.txt_sel)
    TextView txtSel;

    /**
     * Comma-separated class ids sent on save. The value "0" is used when the intent gives an empty
     * class_auth.
     */
    private String ids = "0";
    @BindView(R.id.et_class_sort)
    EditText et_class_sort;
    @BindView(R.id.txt_sel2)
    TextView txt_sel2;

    /**
     * Grade names from getGradeList, filled asynchronously. The list stays empty until that
     * response arrives.
     */
    private List<String> grades = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, because the bound switches are used right after that call.
        contentViewId = R.layout.activity_work_add;
        super.onCreate(savedInstanceState);
        // Each switch flips its own state on click. saveWork later reads isSwitchOpen from each
        // one.
        sbOne.setOnClickListener(v -> {
            if (sbOne.isSwitchOpen()) {
                sbOne.closeSwitch();
            } else {
                sbOne.openSwitch();
            }
        });
        sbTwo.setOnClickListener(v -> {
            if (sbTwo.isSwitchOpen()) {
                sbTwo.closeSwitch();
            } else {
                sbTwo.openSwitch();
            }
        });

        ids = getIntent().getStringExtra("class_auth");
        ids = ids.equals("") ? "0" : ids;

        sbThree.setOnClickListener(v -> {
            if (sbThree.isSwitchOpen()) {
                sbThree.closeSwitch();
            } else {
                sbThree.openSwitch();
            }
        });
        etClassName.setText(getIntent().getStringExtra("name"));
        et_class_sort.setText(getIntent().getStringExtra("sort"));
        txt_sel2.setText(getIntent().getStringExtra("studio_session"));
        // Only the literal "1" opens sbOne or sbTwo. Any other value, including a missing extra,
        // leaves the switch closed. sbThree gets no starting state from the intent.
        if ("1".equals(getIntent().getStringExtra("is_public"))) {
            sbOne.openSwitch();
        } else {
            sbOne.closeSwitch();

        }
        if ("1".equals(getIntent().getStringExtra("is_top"))) {
            sbTwo.openSwitch();
        } else {
            sbTwo.closeSwitch();

        }

        // The studio's classes are loaded here only to turn the ids in ids into names for txtSel.
        RequestApi.getClassInfo(SPUtils.getInstance().getString("token"), Constant.studioId, "1", "1000", "", new ResponseCallBack<ClassBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<ClassBean> t) {
                super.onObjectResponse(t);
                if (t.code == 0) {
                    if (t.data.list == null) return;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Names are joined with a trailing comma. With ids "5,7" and classes 5
                            // "A" and 7 "B", the text becomes "A,B,".
                            String strings = "";

                            for (int i = 0; i < t.data.list.size(); i++) {
                                // A class counts as chosen when its id is one whole comma-separated
                                // entry of ids. For example, ids "5,7" picks classes 5 and
                                // 7.
                                if (("," + ids + ",").contains("," + t.data.list.get(i).id + ",")){
                                    strings += t.data.list.get(i).class_name + ",";
                                }
                            }
                            txtSel.setText(strings);
                        }
                    });
                }
            }
        });
        getGrades();
    }

    private void getGrades() {
        RequestApi.getGradeList(SPUtils.getInstance().getString("token"), new ResponseCallBack<GradeBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<GradeBean> bean) {
                super.onObjectResponse(bean);
                // The loading dialog is dismissed whatever the response code.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                if (bean.code == 0) {
                    if (bean.data.list == null) return;
                    for (int i = 0; i < bean.data.list.length; i++) {
                        grades.add(bean.data.list[i]);
                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.btn_login, R.id.txt_sel_class, R.id.txt_sel_class2})
    public void onViewClicked(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Both arrays are sized from grades at click time. Opening the grade dialog before
        // getGradeList answers therefore shows an empty list.
        String gradeNames[] = new String[grades.size()];
        boolean checked[] = new boolean[grades.size()];
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;


            case R.id.txt_sel_class:
                startActivityForResult(new Intent(this, EditWorkClassListActivity.class)
                        .putExtra("ids", ids), 1000);
                break;
            case R.id.btn_login:
                // Only the name is required. The sort value and the grade text may be empty.
                if (TextUtils.isEmpty(etClassName.getText().toString().trim())) {
                    ToastUtil.showToast("请输入资料名称");
                    return;
                }
                saveWork();
                break;
            case R.id.txt_sel_class2:

                for (int i = 0; i < grades.size(); i++) {
                    gradeNames[i] = grades.get(i);
                    // Every grade starts unticked, so the grades already shown in txt_sel2 are not
                    // ticked in the dialog.
                    checked[i] = false;
                }

                // The dialog writes each tick back into checked. That is why the empty listener
                // is enough and why the positive button reads the array.
                builder.setTitle("选择届数").setMultiChoiceItems(gradeNames, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {

                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The text is rebuilt from scratch. With grades [X, Y, Z] and X and Z
                        // ticked, it becomes "X,Z,", replacing any earlier text.
                        txt_sel2.setText("");
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                txt_sel2.setText(txt_sel2.getText().toString() + grades.get(i) + ",");
                            }
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves ids and txtSel unchanged. That includes the picker closing
        // with nothing selected, since it sets no result then.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            ids = data.getStringExtra("ids");

            txtSel.setText(data.getStringExtra("names"));
        }

    }

    private void saveWork() {
        // The token comes from SPreference here, while the loads above use SPUtils. pid2 and pid
        // are read straight from the launching intent, and the third argument is the literal "0".
        RequestApi.editWork2(SPreference.getStoreInfo(this).get("token"),
                getIntent().getStringExtra("pid2"),
                "0",
                getIntent().getStringExtra("pid"),
                etClassName.getText().toString().trim(),
                sbOne.isSwitchOpen() ? "1" : "2",
                sbTwo.isSwitchOpen() ? "1" : "2",
                ids, sbThree.isSwitchOpen() ? "1" : "2",
                et_class_sort.getText().toString(),
                txt_sel2.getText().toString(),
                new ResponseCallBack<String>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<String> bean) {
                        super.onObjectResponse(bean);
                        // On any code other than 0 the screen stays open with its inputs intact.
                        if (bean.code == 0) {
                            ToastUtil.showToast("编辑成功");
                            SPUtils.getInstance().put("add", "1");
                            finish();
                        }
                    }
                });
    }

}
