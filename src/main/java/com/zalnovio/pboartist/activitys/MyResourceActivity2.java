/*
 * Shows a parent's profile from values kept in SPUtils. The avatar is loaded once in onCreate,
 * while the name and phone are reread in every onResume, so values written while another screen
 * was on top show on return. Tapping the phone row opens ChangePhoneActivity with type "1", and
 * the back row finishes.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;

/**
 * 个人资料 of a parent: avatar, name and phone as the parent's "my" tab stored them
 * (UserParent&getMsg). The API has no edit for a parent's data; the phone row opens the parent's
 * change-phone screen.
 */
public class MyResourceActivity2 extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_my_resource2;
        super.onCreate(savedInstanceState);
        // The stored avatar path is relative and is appended to Constant.baseUrl.
        Glide.with(this).load(Constant.baseUrl + SPUtils.getInstance().getString("jiazhangavatar", "")).into(ivIcon);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume rather than once in onCreate, with a fixed label put before each
        // stored value.
        tvName.setText("姓名：" + SPUtils.getInstance().getString("jiazhangname"));
        tvPhone.setText("手机号：" + SPUtils.getInstance().getString("jiazhangphone"));
    }

    @OnClick({R.id.ll_back, R.id.tv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_phone:
                startActivity(new Intent(mContext, ChangePhoneActivity.class).putExtra("type", "1"));
                break;
        }
    }
}
