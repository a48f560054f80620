/*
 * Loads the user's profile with the stored token, shows the school line, and fills eleven edit
 * fields from user_detail. KEYS, fields() and values() are parallel arrays of eleven in the same
 * order, so index i links a preference key, an edit field and a MyInfo value. Saving writes the
 * trimmed fields under KEYS, then calls saveInfo with the other profile values taken unchanged
 * from the loaded detail. keepDetail stores a MyInfo's values the same way for callers elsewhere.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.MyInfo;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.StrUtils;
import com.zalnovio.pboartist.utils.ToastUtil;

/**
 * 身份认证: the school the user belongs to (shown, from User&getUserMsg) and the identity data
 * (school attended, dates, id number, parents, address). These are kept under their SPUtils keys,
 * from which RequestApi.saveInfo (User&editUserMsg) sends them.
 */
public class IdentityActivity extends BaseActivity {

    /** The SPUtils keys RequestApi.saveInfo reads, in the order of the edit fields. */
    static final String[] KEYS = {"school", "admission_date", "leave_school_date", "id_num", "parent_f", "parent_f_phone",
            "parent_m", "parent_m_phone", "parent_o", "parent_o_phone", "detail_address"};

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_studio)
    TextView tvStudio;
    @BindView(R.id.et_school)
    EditText etSchool;
    @BindView(R.id.et_admission_date)
    EditText etAdmissionDate;
    @BindView(R.id.et_leave_school_date)
    EditText etLeaveSchoolDate;
    @BindView(R.id.et_id_num)
    EditText etIdNum;
    @BindView(R.id.et_parent_f)
    EditText etParentF;
    @BindView(R.id.et_parent_f_phone)
    EditText etParentFPhone;
    @BindView(R.id.et_parent_m)
    EditText etParentM;
    @BindView(R.id.et_parent_m_phone)
    EditText etParentMPhone;
    @BindView(R.id.et_parent_o)
    EditText etParentO;
    @BindView(R.id.et_parent_o_phone)
    EditText etParentOPhone;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Read once in onCreate and reused for the save request.
     */
    String token;
    /**
     * Stays null until getMyInfo answers; save clicks are ignored until then.
     */
    MyInfo detail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_identity;
        super.onCreate(savedInstanceState);
        token = SPreference.getStoreInfo(mContext).get("token");
        RequestApi.getMyInfo(token, new ResponseCallBack<MyInfo>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<MyInfo> bean) {
                super.onObjectResponse(bean);
                detail = bean.data.user_detail;
                // If the studio name is empty after StrUtils.toStr, the line shows 未绑定 instead.
                String studio = StrUtils.toStr(bean.data.user_msg.studio_name);
                tvStudio.setText("所在学校：" + (TextUtils.isEmpty(studio) ? "未绑定" : studio));
                String[] values = values(detail);
                EditText[] fields = fields();
                // The loop runs over fields.length (11), matching values' length, so field i gets
                // value i.
                for (int i = 0; i < fields.length; i++) {
                    fields[i].setText(values[i]);
                }
            }

            @Override
            public void ReLoginResponse() {
                super.ReLoginResponse();
                ToastUtil.showToast("身份失效，请重新登录");
                // Opens the account (non-parent) login screen without finishing this one.
                startActivity(ForgetPsdActivity.loginIntent(mContext, false));
            }
        });
    }

    private EditText[] fields() {
        return new EditText[]{etSchool, etAdmissionDate, etLeaveSchoolDate, etIdNum, etParentF, etParentFPhone,
                etParentM, etParentMPhone, etParentO, etParentOPhone, etDetailAddress};
    }

    private static String[] values(MyInfo d) {
        String[] v = {d.school, d.admission_date, d.leave_school_date, d.id_num, d.parent_f, d.parent_f_phone,
                d.parent_m, d.parent_m_phone, d.parent_o, d.parent_o_phone, d.detail_address};
        // Each of the eleven values passes through StrUtils.toStr before it is shown or stored.
        for (int i = 0; i < v.length; i++) {
            v[i] = StrUtils.toStr(v[i]);
        }
        return v;
    }

    /** Stores the user's identity data under the keys saveInfo reads, so a save sends them unchanged. */
    static void keepDetail(MyInfo d) {
        String[] values = values(d);
        for (int i = 0; i < KEYS.length; i++) {
            SPUtils.getInstance().put(KEYS[i], values[i]);
        }
    }

    @OnClick({R.id.ll_back, R.id.btn_save})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
            return;
        }
        // Without the loaded detail there are no nickname, sex and other values to send, so the
        // save does nothing.
        if (detail == null) {
            return;
        }
        EditText[] fields = fields();
        // The stored values change before the request is made, so they stay written even if
        // saveInfo does not succeed.
        for (int i = 0; i < KEYS.length; i++) {
            SPUtils.getInstance().put(KEYS[i], fields[i].getText().toString().trim());
        }
        // nickname, sex, truename, qq and signature are sent as loaded, so only the identity keys
        // carry edits.
        RequestApi.saveInfo(token, StrUtils.toStr(detail.nickname), StrUtils.toStr(detail.sex), StrUtils.toStr(detail.truename),
                StrUtils.toStr(detail.qq), StrUtils.toStr(detail.signature), new ResponseCallBack<String>(mContext) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<String> bean) {
                        super.onObjectResponse(bean);
                        ToastUtil.showToast(bean.msg);
                        // The screen closes only in onObjectResponse; other outcomes leave the
                        // user on the form.
                        finish();
                    }
                });
    }
}
