/*
 * Shows school news as one pager page per category, with a radio-button tab row kept in step with
 * the pager. Category ids and names come from two parallel string arrays. Each page gets its
 * category id and the screen's edit extra as arguments. The publish button appears only when
 * canEdit allows it, and it opens the add screen for the category of the page in view. When
 * another screen sets the static changed flag, onResume recreates the activity so that every page
 * reloads.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Fragment.NewsFragment;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.MyOderViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校资讯: one NewsFragment page per category. The "edit" extra goes on to each page (and from
 * there to SchoolDetailActivity); "-1" hides publishing and editing.
 */
public class SchollNewsActivity extends BaseActivity {

    @BindView(R.id.rg_tabs)
    RadioGroup rgTabs;
    @BindView(R.id.vp_news)
    ViewPager vpNews;
    @BindView(R.id.txt_pub)
    TextView txtPub;
    /**
     * Set by the publish, edit and delete screens; the list reloads when this screen is shown again.
     */
    public static boolean changed = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_scholl_news;
        super.onCreate(savedInstanceState);
        // Cleared on creation, so a flag left from an earlier visit does not trigger a recreate at
        // the first onResume.
        changed = false;
        String edit = getIntent().getStringExtra("edit");
        if (canEdit(edit)) {
            txtPub.setVisibility(View.VISIBLE);
        }
        String[] ids = getResources().getStringArray(R.array.school_news_cat_ids);
        // names is read with the indexes of ids, so it needs at least as many entries as ids.
        String[] names = getResources().getStringArray(R.array.school_news_cat_names);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            NewsFragment fragment = new NewsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("cat_id", ids[i]);
            bundle.putString("edit", edit);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            RadioButton tab = new RadioButton(this);
            // Tab ids are the page index plus one. For example, the third category is page 2 and
            // tab 3. The listeners below convert with +1 and -1.
            tab.setId(i + 1);
            tab.setText(names[i]);
            rgTabs.addView(tab);
        }
        // Keeps every page alive, so switching tabs does not rebuild a page and reload its list.
        vpNews.setOffscreenPageLimit(fragments.size());
        vpNews.setAdapter(new MyOderViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Checked before the listener is attached, so this first check only marks the tab and does
        // not move the pager.
        rgTabs.check(vpNews.getCurrentItem() + 1);
        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                vpNews.setCurrentItem(checkedId - 1);
            }
        });
        vpNews.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                rgTabs.check(position + 1);
            }
        });
    }

    /**
     * Staff (teacher, principal, assistant, supervisor) may publish and edit unless edit is "-1".
     */
    static boolean canEdit(String edit) {
        SPUtils sp = SPUtils.getInstance();
        // A null edit counts as allowed, since only the exact string "-1" blocks. Staff is any of
        // the four stored flags equal to "Y".
        return !"-1".equals(edit) && ("Y".equals(sp.getString("isJS")) || "Y".equals(sp.getString("isXZ"))
                || "Y".equals(sp.getString("isZhuli")) || "Y".equals(sp.getString("isZhuguan")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (changed) {
            changed = false;
            // recreate rebuilds the activity and all its pages, which then load their lists again.
            recreate();
        }
    }

    @OnClick({R.id.ll_back, R.id.txt_pub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.txt_pub:
                String[] ids = getResources().getStringArray(R.array.school_news_cat_ids);
                // The current page index also indexes the category id array, which matches how the
                // pages were built in onCreate.
                startActivity(new Intent(this, AddSchoolNewsActivity.class)
                        .putExtra("cat_id", ids[vpNews.getCurrentItem()]));
                break;
        }
    }
}
