/*
 * Runs a keyword search over a pager with one fragment per tab, set up by TabPagerUtil with a
 * MagicIndicator. The keyword is held in the static content field, which is cleared on create and
 * on destroy. After each search, a MessageEvent carrying the keyword is posted on EventBus.
 * Subclasses can override addTabs to give a different set of tabs, and addTab keeps titles and
 * fragments in step.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Fragment.NewSearchFiveFrag;
import com.zalnovio.pboartist.Fragment.NewSearchFourFrag;
import com.zalnovio.pboartist.Fragment.NewSearchOneFrag;
import com.zalnovio.pboartist.Fragment.NewSearchThreeFrag;
import com.zalnovio.pboartist.Fragment.NewSearchTwoFrag;
import com.zalnovio.pboartist.Fragment.NewSearchTwoMixPicFrag;
import com.zalnovio.pboartist.Fragment.NewSearchTwoPicFrag;
import com.zalnovio.pboartist.Fragment.NewSearchTwoTeachPicFrag;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.MessageEvent;
import com.zalnovio.pboartist.utils.TabPagerUtil;
import com.zalnovio.pboartist.utils.ToastUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Global search: a keyword bar over tabs of videos, books, courseware, picture-text, their
 * pictures and teachers. A search stores the keyword in content, which the tabs read, and posts
 * a MessageEvent on which each tab reloads. An optional "type" extra is handed to the tabs,
 * which then browse by category.
 */
public class SearchWmmActivity extends BaseActivity {
    /** The keyword of the last search, "" before any. */
    public static String content = "";

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.main_viewPage)
    ViewPager mainViewPage;

    /**
     * These are parallel lists: a tab's title and fragment share the same index, which is also the
     * page order.
     */
    protected List<String> titles = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_search_wmm;
        super.onCreate(savedInstanceState);
        // Clears a keyword left by an earlier search screen, since content is static.
        content = "";
        addTabs();
        String type = getIntent().getStringExtra("type");
        // Arguments are set before TabPagerUtil attaches the fragments. Each new bundle replaces
        // any arguments a fragment had and holds only the type.
        if (type != null) {
            for (Fragment fragment : fragments) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                fragment.setArguments(bundle);
            }
        }
        TabPagerUtil.setUp(this, magicIndicator, mainViewPage, titles, fragments);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search and is consumed. Other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    protected void addTabs() {
        addTab("视频", new NewSearchOneFrag());
        addTab("书库", new NewSearchTwoFrag());
        addTab("书库图片", new NewSearchTwoPicFrag());
        addTab("课件", new NewSearchThreeFrag());
        addTab("课件图片", new NewSearchTwoTeachPicFrag());
        addTab("图文", new NewSearchFourFrag());
        addTab("图文图片", new NewSearchTwoMixPicFrag());
        addTab("名师", new NewSearchFiveFrag());
    }

    protected void addTab(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    private void search() {
        // Input is trimmed, so input of only spaces counts as empty: the toast shows, and the last
        // keyword and the tabs stay as they were.
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast("请输入搜索内容");
            return;
        }
        // content is set before the post, so a tab reading it while handling the event sees the
        // new keyword. For example, "  oil " is stored and posted as "oil".
        content = keyword;
        EventBus.getDefault().post(new MessageEvent(keyword));
    }

    @OnClick({R.id.ll_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared so the keyword does not outlive the screen.
        content = "";
        super.onDestroy();
    }
}
