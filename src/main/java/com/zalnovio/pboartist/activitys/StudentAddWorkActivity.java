/*
 * Lets the user type a name and create a new category in the studio's student materials, then
 * closes on success. A tap on btn_login checks the field and calls addClass, which reads the
 * stored token and picks the video or the image category endpoint from the "type" extra. Both
 * branches send the same trimmed name and handle the reply the same way.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

public class StudentAddWorkActivity extends BaseActivity {

    @BindView(R.id.et_class_name)
    EditText etClassName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class already has it when its own onCreate
        // runs; ll_more is looked up only after that call returns.
        contentViewId = R.layout.activity_work_add;
        super.onCreate(savedInstanceState);
        findViewById(R.id.ll_more).setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_back, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_login:
                // Whitespace-only input counts as empty, so "  " shows the prompt toast and sends
                // nothing; the trimmed text is what addClass sends.
                if (TextUtils.isEmpty(etClassName.getText().toString().trim())) {
                    ToastUtil.showToast("请输入资料名称");
                    return;
                }
                addClass();
                break;
        }
    }

    private void addClass() {
        String token = SPreference.getStoreInfo(this).get("token");
        // Only the exact extra "2" selects the video category call; any other value, including a
        // missing extra (null), falls through to the image category call.
        if ("2".equals(getIntent().getStringExtra("type"))) {
            RequestApi.addStudioStudentDataVideoCat(token, Constant.studioId, etClassName.getText().toString().trim(), new ResponseCallBack<String>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<String> bean) {
                    super.onObjectResponse(bean);
                    // On any non-zero code the screen stays open with the typed name kept, so the
                    // user can retry.
                    if (bean.code == 0) {
                        ToastUtil.showToast("添加成功");
                        finish();
                    }
                }
            });
        } else {
            RequestApi.addStudioStudentDataImgCat(token, Constant.studioId, etClassName.getText().toString().trim(), new ResponseCallBack<String>(this) {
                @Override
                public void onObjectResponse(BaseResponseBean<String> bean) {
                    super.onObjectResponse(bean);
                    if (bean.code == 0) {
                        ToastUtil.showToast("添加成功");
                        finish();
                    }
                }
            });
        }

    }
}
