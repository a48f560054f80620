/*
 * Walks the discover page that a student reaches from the home module list. The bottom bar names
 * three sections, four tiles each start their own screen, and the wheel tile opens a screen whose
 * start button shows a practice pick. The Taps helpers handle login, home navigation and taps, and
 * settle drains pending work after each test.
 */
package com.zalnovio.pboartist.points;

import android.app.Activity;
import android.content.Intent;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.DiscoverActivity;
import com.zalnovio.pboartist.activitys.HotActivity;
import com.zalnovio.pboartist.activitys.NewPicActivity;
import com.zalnovio.pboartist.activitys.RoundGameActivity;
import com.zalnovio.pboartist.activitys.SignInActivity;
import com.zalnovio.pboartist.activitys.TaskActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zalnovio.pboartist.videos.Taps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discover page (home module 发现), its tiles and its own tab bar. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void settle() {
        // Runs work left pending by the last screen.
        idle();
    }

    @Test
    public void tilesOpenTheirScreensAndTheWheelTurns() throws Exception {
        login("student");
        DiscoverActivity discover = next(home("发现"), DiscoverActivity.class);
        String bar = text(discover.findViewById(R.id.ll_bottom));
        // The whole bar text is passed as the failure message, so a failing check shows what was
        // found.
        assertTrue(bar, bar.contains("资讯") && bar.contains("发现") && bar.contains("商城"));
        opens(discover, R.id.rl_sign, SignInActivity.class);
        opens(discover, R.id.rl_task, TaskActivity.class);
        opens(discover, R.id.rl_activitys, HotActivity.class);
        opens(discover, R.id.rl_resource, NewPicActivity.class);
        // The wheel is reached with next rather than opens, because its screen has to be built and
        // used.
        tap(discover, R.id.rl_round);
        RoundGameActivity wheel = next(discover, RoundGameActivity.class);
        tap(wheel, R.id.btn_start);
        // Only the 今天练习： prefix of the result is checked, not the pick that follows it.
        assertTrue(text(wheel.findViewById(R.id.tv_result)).startsWith("今天练习："));
    }

    /**
     * Taps a tile and checks only the class of the next started intent; the target screen itself
     * is never created.
     */
    private static void opens(Activity from, int tile, Class<? extends Activity> screen) {
        tap(from, tile);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
