/*
 * Checks that the app's Application object is the one Robolectric created and that the package's
 * launch intent targets MainActivity. Starting MainActivity with that intent must make it
 * ActivityManager's current activity. The five tab bar labels are then checked in order, each with
 * a visible parent view, and the home tab's text must have the colorPrimaryDark color.
 */
package com.zalnovio.pboartist;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalnovio.pboartist.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherStartsTheHomeTabWithItsTabBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getApplicationApp must return the very object that RuntimeEnvironment holds as the
        // application.
        assertSame(ApplicationApp.getApplicationApp(), app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertSame(home, ActivityManager.getInstance().currentActivity());
        // tabs[i] is the label expected on the view ids[i]; both arrays list the five tabs in the
        // same order.
        String[] tabs = {"首页", "书库", "学校", "收藏", "我的"};
        int[] ids = {R.id.tv_main, R.id.tv_news, R.id.tv_cart, R.id.tv_discover, R.id.tv_my};
        for (int i = 0; i < ids.length; i++) {
            TextView tab = home.findViewById(ids[i]);
            assertNotNull(tabs[i], tab);
            assertEquals(tabs[i], tab.getText().toString());
            // Visibility is checked on each label's parent view, not on the label itself.
            assertEquals(View.VISIBLE, ((View) tab.getParent()).getVisibility());
        }
        // Only the home tab is checked for the selected color.
        assertEquals(home.getResources().getColor(R.color.colorPrimaryDark),
                ((TextView) home.findViewById(R.id.tv_main)).getCurrentTextColor());
    }
}
