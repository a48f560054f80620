/*
 * Discover screen with a bottom tab bar and a set of feature entries. A tab tap opens that tab's
 * activity and finishes this one, so moving between tabs does not stack screens; tapping the
 * discover tab itself restarts this activity. The sign-in, task, activities and resource entries
 * set the shared Constant.pageFlag to "discover" before starting their activity for a result. The
 * round entry opens plainly and keeps this screen underneath.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;

public class DiscoverActivity extends BaseActivity {

    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.iv_discover)
    ImageView ivDiscover;
    @BindView(R.id.tv_discover)
    TextView tvDiscover;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_main)
    ImageView ivMain;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    @BindView(R.id.ll_discover)
    LinearLayout llDiscover;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;
    @BindView(R.id.ll_my)
    LinearLayout llMy;
    @BindView(R.id.rl_activitys)
    RelativeLayout rlActivitys;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_friends)
    RelativeLayout rlFriends;
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;
    @BindView(R.id.rl_task)
    RelativeLayout rlTask;
    @BindView(R.id.rl_resource)
    RelativeLayout rlResource;
    @BindView(R.id.rl_round)
    RelativeLayout rlRound;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // contentViewId is assigned before super.onCreate, and init runs after it returns, when
        // the bound views are used.
        contentViewId = R.layout.activity_discover;
        super.onCreate(savedInstanceState);
        init();
    }


    /**
     * Highlights the discover tab: its icon switches to the selected image and its label to the
     * dark primary color.
     */
    private void init() {
        ivDiscover.setImageResource(R.mipmap.menu_discover_y);
        tvDiscover.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
    }


    @OnClick({R.id.ll_news, R.id.ll_discover, R.id.ll_cart, R.id.ll_my, R.id.ll_main, R.id.rl_activitys, R.id.rl_resource, R.id.rl_round, R.id.rl_sign, R.id.rl_task, R.id.rl_friends})
    public void onClick(View view) {
        switch (view.getId()) {
            // The sign-in, task and activities entries use request code Constant.DiscoverActivity
            // and set pageFlag first.
            case R.id.rl_sign:
                Constant.pageFlag = "discover";
                startActivityForResult(new Intent(mContext, SignInActivity.class), Constant.DiscoverActivity);
                break;
            case R.id.rl_task:
                Constant.pageFlag = "discover";
                startActivityForResult(new Intent(mContext, TaskActivity.class), Constant.DiscoverActivity);
                break;
            // Tab switch: starts the tab's screen and finishes this one, so pressing back there
            // does not return here.
            case R.id.ll_news:
                startActivity(new Intent(mContext, NewsActivity.class));
                finish();
                break;
            // Starts a new instance of this same activity, then finishes the current one.
            case R.id.ll_discover:
                startActivity(new Intent(mContext, DiscoverActivity.class));
                finish();
                break;
            case R.id.ll_cart:
                startActivity(new Intent(mContext, CartActivity.class));
                finish();
                break;
            case R.id.ll_my:
                startActivity(new Intent(mContext, MyActivity.class));
                finish();
                break;
            case R.id.ll_main:
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
            case R.id.rl_activitys:
                Constant.pageFlag = "discover";
                startActivityForResult(new Intent(mContext, HotActivity.class), Constant.DiscoverActivity);
                break;
            // Also sets pageFlag, but starts with request code Constant.MyActivity rather than
            // Constant.DiscoverActivity.
            case R.id.rl_resource:
                Constant.pageFlag = "discover";
                startActivityForResult(new Intent(mContext, NewPicActivity.class), Constant.MyActivity);
                break;
            // Opened without a request code or a finish, so pressing back returns to this screen.
            case R.id.rl_round:
                startActivity(new Intent(mContext, RoundGameActivity.class));
                break;
        }
    }
}
