/*
 * Checks that the mock-exam entry on the school tab and the outside-service entries on the home
 * menu start the expected activities with the expected URLs, and that the mock-exam page can be
 * fetched. Before each test, routeTheOutsideHosts installs a default ProxySelector. It sends any
 * request whose host and port match the exam_api_url setting through the server of the
 * ServerStandIn rule as an HTTP proxy, and lets every other request go direct. After each test,
 * restore puts back the previous selector and runs the main looper's pending work. The page helper
 * fetches with a new OkHttpClient, which uses the default ProxySelector, so its request follows
 * the same routing as the app's.
 */
package com.zalnovio.pboartist.school;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.MainActivity;
import com.zalnovio.pboartist.activitys.TeacherManagerActivity2;
import com.zalnovio.pboartist.activitys.ThirdServiceActivity;
import com.zalnovio.pboartist.activitys.WenhuaKeActivity;
import com.zalnovio.pboartist.activitys.YueKaoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mock exam and outside services. Their hosts are settings pointing at this machine's port
 * 8080; here the requests to that address go to the test's own server stand-in, as to a proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class OutsideServicesTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();
    /**
     * This holds the JVM-wide default selector as it was before the test, so restore can reinstate
     * it and the routing does not carry over into later tests.
     */
    private ProxySelector saved;

    @Before
    public void routeTheOutsideHosts() {
        final URI setting = URI.create(RuntimeEnvironment.getApplication().getString(R.string.exam_api_url));
        final URI standIn = URI.create(server.url());
        saved = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // A request matches only when both the host and the port are equal. URI.getPort
                // gives -1 when a URL has no explicit port, so such a URL matches only a setting
                // that also omits its port.
                boolean outside = setting.getHost().equals(uri.getHost()) && setting.getPort() == uri.getPort();
                // Each call returns a single-element list: the ServerStandIn address as an HTTP
                // proxy for matched requests, and NO_PROXY, meaning a direct connection, for the
                // rest.
                return Collections.singletonList(outside ? new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(standIn.getHost(), standIn.getPort())) : Proxy.NO_PROXY);
            }

            // Connection failures are not recorded here, so a refused proxy connection shows up
            // only as the caller's own exception.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    @After
    public void restore() {
        // This runs even when a test fails, because it is an @After method.
        ProxySelector.setDefault(saved);
        // Running work still posted to the main looper here keeps it from running during the next
        // test.
        School.idle();
    }

    /** The page the outside service shows (it lists the users registered with it). */
    private static String page(String url) throws Exception {
        // The call is blocking and reads the whole response body as one string.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    /**
     * This returns the Intent of the next activity that `from` starts, as recorded by its
     * Robolectric shadow.
     */
    private static Intent awaitStart(android.app.Activity from) throws Exception {
        // A one-element array lets the lambda store the Intent it found, since the lambda cannot
        // assign to a local variable. getNextStartedActivity removes the entry it returns, so the
        // Intent must be kept from the check that first sees it.
        Intent[] next = new Intent[1];
        ServerStandIn.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void mockExamFromTheSchoolTab() throws Exception {
        School.login("admin");
        TeacherManagerActivity2 tab = Robolectric.setupActivity(TeacherManagerActivity2.class);
        TextView ad = tab.findViewById(R.id.txt_ad);
        // A non-empty ad text is taken as the sign that the tab has loaded before the menu entry
        // is tapped.
        ServerStandIn.until(() -> ad.length() > 0);
        School.tap(tab.findViewById(R.id.ll_yk));
        Intent exam = awaitStart(tab);
        assertEquals(YueKaoActivity.class.getName(), exam.getComponent().getClassName());
        String url = exam.getStringExtra("LiveRoomUrl");
        // Only the prefix is compared, because the URL ends with a time parameter that changes
        // from run to run.
        assertTrue(url, url.startsWith("http://localhost:8080/m/#/month/monthCheck?uuid=1&time="));

        // The exam screen is built from the Intent that the tab started, so it receives the same
        // LiveRoomUrl extra.
        YueKaoActivity web = Robolectric.buildActivity(YueKaoActivity.class, exam).setup().get();
        assertEquals("模考测验", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The shadow WebView only records the URL it was asked to load and fetches nothing, so the
        // next line fetches the page itself.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // The page request goes through the proxy routing, and the name checked is one of the
        // users the page lists.
        assertTrue(page(url).contains("王校长"));
    }

    @Test
    public void wishServiceAndCultureCoursesFromTheHomeMenu() throws Exception {
        School.login("student");
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        GridView menu = home.findViewById(R.id.gv_menu);
        // At least six menu items are needed, because position 5 is clicked next.
        ServerStandIn.until(() -> menu.getAdapter() != null && menu.getAdapter().getCount() > 5);
        // The click passes a null view, with position and id both 5.
        menu.performItemClick(null, 5, 5);
        // No wait is used here: the services screen is taken from the Intent that the home screen
        // started directly on the click.
        ThirdServiceActivity services = Robolectric.buildActivity(ThirdServiceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        GridView items = services.findViewById(R.id.gv_menu);
        // The services screen offers exactly two items. Item 0 opens the wish service and item 1
        // opens the culture courses.
        assertEquals(2, items.getAdapter().getCount());

        items.performItemClick(null, 0, 0);
        Intent wish = awaitStart(services);
        assertEquals("志愿填报", wish.getStringExtra("LiveRoomName"));
        // Only the part up to "uuid=6&" is fixed, so the test compares the prefix.
        assertTrue(wish.getStringExtra("LiveRoomUrl").startsWith("http://localhost:8080/m/#/cooperate/wish?uuid=6&"));
        // The guide entry is a separate view (ll_shouyi) on the same services screen, not an item
        // of the grid.
        School.tap(services.findViewById(R.id.ll_shouyi));
        Intent guide = awaitStart(services);
        assertEquals("考试指南", guide.getStringExtra("LiveRoomName"));
        assertTrue(guide.getStringExtra("LiveRoomUrl").startsWith("http://localhost:8080/m/#/wish/wishCheck?uuid=6&"));

        items.performItemClick(null, 1, 1);
        // Item 1 starts a native activity rather than a web page, so it is checked by class name
        // and not by URL.
        assertEquals(WenhuaKeActivity.class.getName(), shadowOf(services).getNextStartedActivity().getComponent().getClassName());
    }
}
