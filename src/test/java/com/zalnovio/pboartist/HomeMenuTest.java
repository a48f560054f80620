/*
 * Opens MainActivity with the ServerStandIn rule in place and checks that the home menu grid and
 * the stored picture host are both filled from the server's replies. ServerStandIn.until runs the
 * main looper until each reply has been applied.
 */
package com.zalnovio.pboartist;

import android.widget.GridView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.activitys.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @Test
    public void homeMenuAndPictureHostComeFromTheServer() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView menu = home.findViewById(R.id.gv_menu);
        ServerStandIn.until(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0);
        // The server's menu reply holds 18 entries, and the first one is labelled 免费视频.
        assertEquals(18, menu.getAdapter().getCount());
        TextView first = menu.getAdapter().getView(0, null, menu).findViewById(R.id.tv_text);
        assertEquals("免费视频", first.getText().toString());
        // the picture host of the lists comes with the server's app settings
        ServerStandIn.until(() -> !SPUtils.getInstance().getString("pic_web_url").isEmpty());
        // The stored picture host is exactly the base URL the server printed when it started.
        assertEquals(server.url(), SPUtils.getInstance().getString("pic_web_url"));
    }
}
