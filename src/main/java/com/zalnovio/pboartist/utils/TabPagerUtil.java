/*
 * Wires a MagicIndicator tab strip to a ViewPager of fragments. The pager gets an adapter over the
 * fragment list, a CommonNavigator builds one title view per title plus a line indicator, and
 * ViewPagerHelper then feeds pager movement to the strip. Taps on a title move the pager, and the
 * pager's selection recolours the titles through the navigator's callbacks.
 */
package com.zalnovio.pboartist.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.MyOderViewPagerAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.util.List;

/**
 * Named tabs over a pager of fragments, built as HotActivity builds its tabs. Every page is kept,
 * so each one exists (and hears EventBus posts) from the start.
 */
public class TabPagerUtil {

    public static void setUp(FragmentActivity activity, MagicIndicator magicIndicator, final ViewPager pager,
                             final List<String> titles, List<Fragment> fragments) {
        // Read once and captured by the title listeners, so every tab switches between just these
        // two colours.
        final int selectedColor = activity.getResources().getColor(R.color.colorCenter);
        final int normalColor = activity.getResources().getColor(R.color.dark_gray);
        // A limit equal to the page count keeps every other page alive from any position, e.g. 3
        // pages with limit 3.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new MyOderViewPagerAdapter(activity.getSupportFragmentManager(), fragments));
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles while the pages come from fragments; tab i
                // selects page i, so both lists must match in length and order.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                // item_text2 has to hold the TextView txt_cat looked up next.
                titleView.setContentView(R.layout.item_text2);
                final TextView txtCat = (TextView) titleView.findViewById(R.id.txt_cat);
                txtCat.setText(titles.get(index));
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        txtCat.setTextColor(selectedColor);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        txtCat.setTextColor(normalColor);
                    }

                    // Left empty, so the colour changes only at selection, not gradually while
                    // swiping.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the final parameter captured for this title.
                        pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line spans the title's content width rather than the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(selectedColor);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Adds a pager listener that forwards scrolling and selection to the indicator, which in
        // turn triggers the colour callbacks.
        ViewPagerHelper.bind(magicIndicator, pager);
    }
}
