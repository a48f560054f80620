/*
 * Form for adding a work item under a class: a name, a sort value, three on/off switches, chosen
 * classes and chosen grades are sent together by addWork. onCreate derives a role from stored
 * flags to show or hide extra options. It also starts loading the grade list into grades, which
 * the grade dialog later reads. Class selection goes through EditWorkClassListActivity with
 * request code 1000 and comes back in onActivityResult as ids and display names. A successful add
 * stores a flag under "add" and finishes.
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
import com.zalnovio.pboartist.R;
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

public class AddWorkActivity extends BaseActivity {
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
     * Selected class ids as returned by the class list screen; they are sent unchanged and passed
     * back to that screen each time it opens.
     */
    private String ids="";
    @BindView(R.id.et_class_sort)
    EditText et_class_sort;
    @BindView(R.id.txt_sel2)
    TextView txt_sel2;
    /**
     * Filled asynchronously by getGrades; until the response arrives it is empty, and the grade
     * dialog shows no items.
     */
    private List<String> grades=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_work_add;
        super.onCreate(savedInstanceState);
        // The default "3" stays when no flag is "Y". Flags are checked in the order admin,
        // assistant, then governor-or-teacher, and the first match wins. For example, a user
        // flagged as both assistant and teacher gets "4".
        String role="3";
        if("Y".equals(SPUtils.getInstance().getString("is_studio_admin"))){
            role="1";
        }else if("Y".equals(SPUtils.getInstance().getString("is_studio_assistant"))){
            role="4";
        }else if("Y".equals(SPUtils.getInstance().getString("is_studio_governor"))||"Y".equals(SPUtils.getInstance().getString("is_teacher"))){
            role="2";
        }
        // Only role "3" hides the ll_more section.
        if("3".equals(role)){
            findViewById(R.id.ll_more).setVisibility(View.GONE);
        }else{
            findViewById(R.id.ll_more).setVisibility(View.VISIBLE);
        }
        // Each switch toggles its own state on click; that state is read only when addWork builds
        // the request.
        sbOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sbOne.isSwitchOpen()){
                    sbOne.closeSwitch();
                }else {
                    sbOne.openSwitch();
                }
            }
        });
        sbTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sbTwo.isSwitchOpen()){
                    sbTwo.closeSwitch();
                }else {
                    sbTwo.openSwitch();
                }
            }
        });

        sbThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sbThree.isSwitchOpen()){
                    sbThree.closeSwitch();
                }else {
                    sbThree.openSwitch();
                }
            }
        });
        getGrades();
    }

    private void getGrades() {
        RequestApi.getGradeList(SPUtils.getInstance().getString("token"), new ResponseCallBack<GradeBean>(this){
            @Override
            public void onObjectResponse(BaseResponseBean<GradeBean> beanResponse) {
                super.onObjectResponse(beanResponse);
                // Dismisses the progress dialog on any response code. Grades are appended only on
                // code 0, and a null list leaves grades unchanged.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                if (beanResponse.code==0){
                    if(null==beanResponse.data.list)return;
                    // Appends without clearing, so each call adds to whatever is already in the
                    // list.
                    for (int i=0;i<beanResponse.data.list.length;i++){
                        grades.add(beanResponse.data.list[i]);
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_login, R.id.ll_back,R.id.txt_sel_class,R.id.txt_sel_class2})
    public void onViewClicked(View view) {
        // items and checked are sized from the current grades list on every click, but only the
        // grade-dialog branch uses them.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] items = new String[grades.size()];
        final boolean[] checked = new boolean[grades.size()];
        switch (view.getId()) {
            case R.id.txt_sel_class2:
                for (int i=0;i<grades.size();i++){
                    items[i] = grades.get(i);
                    checked[i] = false;
                }
                // The empty listener is enough because the dialog records each tick in the checked
                // array passed to it; the positive button reads that array afterwards.
                builder.setTitle("选择届数").setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                    }
                })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Rebuilds the text from scratch, with each checked grade followed
                                // by a comma. For example, grades "2019" and "2020" with both
                                // ticked give "2019,2020,". Because checked starts all false on
                                // each open, earlier picks are not preselected.
                                txt_sel2.setText("");
                                for (int i=0;i<checked.length;i++){

                                    if(checked[i]){
                                        txt_sel2.setText(txt_sel2.getText().toString()+grades.get(i)+",");
                                    }
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_login:
                // Only the name is required; the sort field and both selections may be empty.
                if(TextUtils.isEmpty(etClassName.getText().toString().trim())){
                    ToastUtil.showToast("请输入资料名称");
                    return;
                }
                addWork();
                break;
            case R.id.txt_sel_class:
                // The current ids are passed in, and the result comes back under the same request
                // code 1000 in onActivityResult.
                startActivityForResult(new Intent(this, EditWorkClassListActivity.class).putExtra("ids",ids),1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes leave ids and the label unchanged.
        if(RESULT_OK==resultCode){
            if(1000==requestCode){
                ids=data.getStringExtra("ids");
                txtSel.setText(data.getStringExtra("names"));
            }
        }
    }

    private void addWork() {
        // Each switch maps to "1" when open and "2" when closed. The token comes from SPreference
        // here, while getGrades reads it from SPUtils. The grade text is sent with a fixed prefix
        // string removed and keeps its trailing comma.
        RequestApi.addWork(SPreference.getStoreInfo(AddWorkActivity.this).get("token"), this.getIntent().getStringExtra("class_id"), etClassName.getText().toString().trim(), this.getIntent().getStringExtra("pid"), sbOne.isSwitchOpen()?"1":"2", sbTwo.isSwitchOpen()?"1":"2", ids, sbThree.isSwitchOpen()?"1":"2", et_class_sort.getText().toString(),txt_sel2.getText().toString().replace("已选择:",""), new ResponseCallBack<String>(this){
            @Override
            public void onObjectResponse(BaseResponseBean<String> beanResponse) {
                super.onObjectResponse(beanResponse);
                if(beanResponse.code==0){
                    ToastUtil.showToast("添加成功");
                    // Stores "1" under "add" before finishing; a non-zero code does nothing.
                    SPUtils.getInstance().put("add","1");
                    AddWorkActivity.this.finish();
                }
            }
        });
    }
}
