/*
 * Builds the collections screen: five fixed tabs of fragments in a ViewPager with a
 * MagicIndicator, plus the bottom bar that moves to the other tab screens. onCreate sets the
 * layout id before super, then initTabs fills the titles and fragments lists in step, then
 * TabPagerUtil.setUp consumes both lists. initTabs also sets the static
 * TeacherFocusActivity.SHOWPUB to 0. That value is shared with other screens and stays until
 * something else changes it.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Fragment.FocusJxFragment;
import com.zalnovio.pboartist.Fragment.FocusPtFragment;
import com.zalnovio.pboartist.Fragment.FocusTFragment;
import com.zalnovio.pboartist.Fragment.FocusTuShuFragment;
import com.zalnovio.pboartist.Fragment.FocusVideoFragment;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.TabPagerUtil;
import com.zalnovio.pboartist.utils.ToastUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * My collections, the 收藏 tab: tabs of collected books, courseware, picture-text, videos and
 * followed teachers, with the bottom tab bar. Here the pages show no publish button.
 */
public class FocusActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.main_viewPage)
    ViewPager mainViewPage;
    @BindView(R.id.iv_discover)
    ImageView ivDiscover;
    @BindView(R.id.tv_discover)
    TextView tvDiscover;

    /**
     * Parallel lists, where index i of each is one tab. addTab grows them together, so adding to
     * only one would misalign titles and pages.
     */
    protected List<String> titles = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must precede super.onCreate, because initTabs uses bound views right after super
        // returns, so inflation and binding happen inside super.
        contentViewId = R.layout.activity_focus;
        super.onCreate(savedInstanceState);
        initTabs();
        // Runs after initTabs so both lists are full. Tab order is the order of the addTab calls:
        // 图书 at index 0 through 名师 at index 4.
        TabPagerUtil.setUp(this, magicIndicator, mainViewPage, titles, fragments);
    }

    protected void initTabs() {
        TeacherFocusActivity.SHOWPUB = 0;
        title.setText("我的收藏");
        // INVISIBLE hides the back button but keeps its space in the title bar, so the title does
        // not shift.
        findViewById(R.id.ll_back).setVisibility(View.INVISIBLE);
        // Shows the collect tab of the bottom bar as the selected one.
        ivDiscover.setImageResource(R.drawable.icon_tab_collect_selected);
        tvDiscover.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        addTab("图书", new FocusTuShuFragment());
        addTab("教学", new FocusJxFragment());
        addTab("图文", new FocusPtFragment());
        addTab("视频", new FocusVideoFragment());
        addTab("名师", new FocusTFragment());
    }

    protected void addTab(String name, Fragment fragment) {
        titles.add(name);
        fragments.add(fragment);
    }

    /** The bottom tabs start their screen and close this one, as on the other tab screens. */
    @OnClick({R.id.ll_back, R.id.ll_main, R.id.ll_news, R.id.ll_cart, R.id.ll_discover, R.id.ll_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_main:
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
            case R.id.ll_news:
                startActivity(new Intent(mContext, NewPicActivity2.class));
                finish();
                break;
            case R.id.ll_cart:
                // With no token, this opens the login screen but does not finish, unlike the
                // branches that switch tabs.
                if (TextUtils.isEmpty(SPreference.getStoreInfo(this).get("token"))) {
                    Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                }
                // A studioId that is empty or the literal text "null" counts as unbound. The toast
                // appears and the screen stays.
                if ("".equals(SPUtils.getInstance().getString("studioId")) || "null".equals(SPUtils.getInstance().getString("studioId"))) {
                    ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                    break;
                }
                startActivity(new Intent(mContext, TeacherManagerActivity2.class));
                finish();
                break;
            case R.id.ll_discover:
                // Tapping the current tab starts a fresh FocusActivity and finishes this one, so
                // the tabs are rebuilt.
                startActivity(new Intent(mContext, FocusActivity.class));
                finish();
                break;
            case R.id.ll_my:
                // "jiazhang" defaults to "0" when unset. Only the exact string "1" opens
                // MyActivity2.
                if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {
                    startActivity(new Intent(mContext, MyActivity2.class));
                } else {
                    startActivity(new Intent(mContext, MyActivity.class));
                }
                finish();
                break;
        }
    }
}
