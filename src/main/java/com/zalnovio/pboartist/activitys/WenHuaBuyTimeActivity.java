/*
 * Shows one WenHuaKeFragment per category in a ViewPager, with a MagicIndicator tab strip above
 * it. onCreate binds views, wires the back button and asks the server for the category list. When
 * the response arrives, the categories are stored in item, and init2 runs on the UI thread. init2
 * builds the fragments, the pager adapter and the tab titles from that one list, so tab and page
 * positions match. It then opens the tab whose category id equals the "index" string extra of the
 * starting intent.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.MyOderViewPagerAdapter;
import com.zalnovio.pboartist.bean.SetBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class WenHuaBuyTimeActivity extends AppCompatActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Filled once from the category response; the fragments, tab count and tab titles are all read
     * from it by position.
     */
    List<SetBean.Item> item = new ArrayList<>();
    /**
     * Built in the same order as item, so fragment i belongs to category i.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wenhuabuy);
        ButterKnife.bind(this);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();
    }

    /**
     * 获取分类
     */
    private void init() {
        RequestApi.set2(new ResponseCallBack<SetBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<SetBean> bean) {
                super.onObjectResponse(bean);
                // Categories are appended on the callback's thread, and the views are built later
                // on the UI thread.
                item.addAll(bean.data.list);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        init2();
                    }
                });
            }
        });
    }
    private void init2() {
        // Stays 0, the first tab, when no category id matches the extra.
        int selectedIndex = 0;
        for(int i=0;i<item.size();i++){
            WenHuaKeFragment fragment=new WenHuaKeFragment();
            Bundle bundle=new Bundle();
            // Each fragment receives its category id under the key "id".
            bundle.putString("id",item.get(i).video_cat_id);
            // The launching intent must carry a string extra "index", since it is read and
            // compared for every category.
            if(getIntent().getStringExtra("index").equals(item.get(i).video_cat_id)) {
                selectedIndex = i;
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The adapter is given the fragment list only after every category has added its fragment.
        viewPager.setAdapter(new MyOderViewPagerAdapter(getSupportFragmentManager(),fragments));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from item, the same list that sized the fragments, so each
                // tab has one page.
                return item.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.item_text2);
                // This TextView is captured by the listeners below, so each tab recolors only its
                // own title.
                TextView txt_cat = (TextView) commonPagerTitleView.findViewById(R.id.txt_cat);
                txt_cat.setText(item.get(index).video_cat_name);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab's title takes colorCenter, the same color as the
                        // indicator line.
                        txt_cat.setTextColor(getResources().getColor(R.color.colorCenter));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Deselected tabs return to color_33.
                        txt_cat.setTextColor(getResources().getColor(R.color.color_33));

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that position; the indicator then
                        // follows through the binding below.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // The indicator line uses colorCenter, matching the selected title.
                indicator.setColors(getResources().getColor(R.color.colorCenter));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Ties the indicator to the pager's scroll and page events so tabs and pages stay in step.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Set after the binding, so both the pager and the indicator move to the preselected
        // category.
        viewPager.setCurrentItem(selectedIndex);
    }
}
