/*
 * Drives the shop screens and a news article through the real UI under Robolectric, with the
 * ServerStandIn rule in place while the app talks to its server. Each test starts from a home menu
 * module via Taps.home, then follows each started intent with Taps.next or the shadow's recorded
 * intent, and waits with Taps.shows because replies land asynchronously. Order matters: an intent
 * is recorded only once the tap or pick that fires it has run and the looper has idled, so every
 * read of a started intent comes right after its tap.
 */
package com.zalnovio.pboartist.videos;

import android.content.Intent;
import android.media.MediaPlayer;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.VideoView;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.CartActivity;
import com.zalnovio.pboartist.activitys.CartSearchActivity;
import com.zalnovio.pboartist.activitys.ClassDetailArticleActivity;
import com.zalnovio.pboartist.activitys.DiscoverActivity;
import com.zalnovio.pboartist.activitys.FreeVideoDetailActivity;
import com.zalnovio.pboartist.activitys.NewVideoActivity;
import com.zalnovio.pboartist.activitys.NewsActivity;
import com.zalnovio.pboartist.activitys.VipListVideoActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.zalnovio.pboartist.videos.Taps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop tab (CartActivity, CartSearchActivity) and a news article with its video. */
@RunWith(RobolectricTestRunner.class)
public class ShopAndArticleTest {
    /**
     * JUnit makes a new instance of this rule for each test method.
     */
    @Rule
    public ServerStandIn server = new ServerStandIn();

    /**
     * Runs whatever is still queued on the main looper once each test ends, such as callbacks
     * posted by late replies.
     */
    @After
    public void settle() {
        idle();
    }

    @Test
    public void theShopTabOpensACategorysVideos() throws Exception {
        // home picks the discover module and returns the home screen, whose recorded intent next
        // checks and launches.
        DiscoverActivity discover = next(home("发现"), DiscoverActivity.class);
        // tap idles the looper after the click, so the shop's startActivity is already recorded
        // when next reads it.
        tap(discover, R.id.ll_cart);
        CartActivity shop = next(discover, CartActivity.class);
        // gv_title lists the top categories and gv_cart the subcategories of the selected one; the
        // first top category is selected when the screen opens.
        GridView tops = shop.findViewById(R.id.gv_title);
        shows(tops, "色彩");
        GridView cats = shop.findViewById(R.id.gv_cart);
        shows(cats, "石膏几何");
        // Picking the second top category reloads gv_cart; picking index 0 again brings back the
        // first category's subcategories before one is chosen.
        pick(tops, 1);
        shows(cats, "色彩风景");
        pick(tops, 0);
        // The second subcategory's id travels as the cat_id extra, 11 here.
        pick(cats, 1);
        Intent open = shadowOf(shop).getNextStartedActivity();
        assertEquals("11", open.getStringExtra("cat_id"));
        // Launched straight from the intent already taken from the shadow; calling next here would
        // find the queue empty.
        NewVideoActivity videos = start(NewVideoActivity.class, open);
        // The adapter lives on the inner GridView that getRefreshableView returns, not on the
        // pull-to-refresh wrapper.
        GridView grid = ((PullToRefreshGridView) videos.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        shows(grid, "石膏几何体结构");
        // Checked only after shows has seen the list filled, so its absence shows the list is
        // narrowed to cat_id 11.
        assertFalse(text(grid).contains("静物素描明暗五调子"));
    }

    @Test
    public void memberVideosSortAndSearch() throws Exception {
        VipListVideoActivity list = next(home("会员视频"), VipListVideoActivity.class);
        tap(list, R.id.tv_sort);
        // The sort button starts its screen for a result, so it sits in the for-result queue and
        // only its target class is checked.
        ShadowActivity.IntentForResult sort = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(CartActivity.class.getName(), sort.intent.getComponent().getClassName());
        tap(list, R.id.ll_search);
        // Search is also started for a result; its intent is taken from that queue and launched
        // directly.
        CartSearchActivity search = start(CartSearchActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        tap(search, R.id.tv_search);
        // With the field empty the search stops at this toast.
        assertEquals("搜索关键字不能为空！", toast());
        ((EditText) search.findViewById(R.id.et_search)).setText("人物");
        tap(search, R.id.tv_search);
        ListView hits = search.findViewById(R.id.lv_video);
        shows(hits, "人物速写动态线");
        // The keyword also goes into the search screen's result intent.
        assertEquals("人物", shadowOf(search).getResultIntent().getStringExtra("keyword"));
        pick(hits, 0);
        next(search, FreeVideoDetailActivity.class);
        // Opening the first hit leaves the static Constant.videoId at 5.
        assertEquals("5", Constant.videoId);
    }

    @Test
    public void aNewsArticleWithAVideoPlaysItAboveItsText() throws Exception {
        DiscoverActivity discover = next(home("发现"), DiscoverActivity.class);
        tap(discover, R.id.ll_news);
        NewsActivity news = next(discover, NewsActivity.class);
        ListView rows = news.findViewById(R.id.lv_news);
        shows(rows, "素描公开课回放");
        pick(rows, 0);
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(ClassDetailArticleActivity.class.getName(), open.getComponent().getClassName());
        // Built with a kept ActivityController instead of Taps.start because the test pauses and
        // resumes this screen later.
        ActivityController<ClassDetailArticleActivity> screen = Robolectric.buildActivity(ClassDetailArticleActivity.class, open).setup();
        ClassDetailArticleActivity article = screen.get();
        StandardGSYVideoPlayer player = article.findViewById(R.id.video_view);
        // Visible here because this article carries a video.
        assertEquals(View.VISIBLE, player.getVisibility());
        WebView body = article.findViewById(R.id.tv_conten1t);
        // The body reaches the WebView through loadDataWithBaseURL after the reply; the wait ends
        // once a load is recorded, then its HTML must hold the expected phrase.
        ServerStandIn.until(() -> shadowOf(body).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("完整回放"));
        // once the video plays, leaving the screen a moment and coming back plays it on
        shadowOf((VideoView) player.getChildAt(0)).getOnPreparedListener().onPrepared(new MediaPlayer());
        // pause().resume() runs onPause then onResume; isInPlayingState must still be true
        // afterwards.
        screen.pause().resume();
        assertTrue(player.isInPlayingState());
    }
}
