/*
 * Drives the help-center, news and feedback screens as a user would. Each test logs in or builds a
 * screen, then taps through AppUser helpers, which are imported statically. Lists are asserted
 * only after loaded sees the adapter reach an exact row count. Article text is checked with
 * ServerStandIn.until because the content fills in after the screen opens. Feedback results are
 * read from the latest Toast, and a failed submit is shown by no activity being started.
 */
package com.zalnovio.pboartist.chat;

import android.widget.EditText;
import android.widget.ListView;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.ArticleActivity;
import com.zalnovio.pboartist.activitys.DiscoverActivity;
import com.zalnovio.pboartist.activitys.FeedBackActivity;
import com.zalnovio.pboartist.activitys.HelpCenterActivity;
import com.zalnovio.pboartist.activitys.LoginActivity;
import com.zalnovio.pboartist.activitys.MyActivity;
import com.zalnovio.pboartist.activitys.NewsActivity;
import com.zalnovio.pboartist.activitys.NewsDetailActivity;
import com.zalnovio.pboartist.bean.Article;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.zalnovio.pboartist.live.AppUser.login;
import static com.zalnovio.pboartist.live.AppUser.myTab;
import static com.zalnovio.pboartist.live.AppUser.opened;
import static com.zalnovio.pboartist.live.AppUser.started;
import static com.zalnovio.pboartist.live.AppUser.tap;
import static com.zalnovio.pboartist.live.AppUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The help center, article detail (the old news tab), feedback. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        // Drains the main looper after each test so posted callbacks do not run into the next one.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns the list only once its adapter exists and holds exactly rows items. A list that
     * loads more or fewer rows makes the wait fail.
     */
    private static ListView loaded(ListView list, int rows) throws Exception {
        ServerStandIn.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    @Test
    public void helpCenterOpensItsArticles() throws Exception {
        login("student");
        tap(myTab(), R.id.ll_help);
        HelpCenterActivity help = opened(HelpCenterActivity.class);
        ListView list = loaded(help.findViewById(R.id.lv_article), 3);
        // Row 1 is the second of the three articles. Its title is read from the Article item so
        // the click below can be checked against the opened screen.
        assertEquals("如何开通会员", ((Article) list.getAdapter().getItem(1)).title);
        list.performItemClick(null, 1, 1);
        ArticleActivity article = opened(ArticleActivity.class);
        assertEquals("如何开通会员", text(article, R.id.tv_title));
        ServerStandIn.until(() -> text(article, R.id.tv_content).trim().equals("在“我的钱包”中选择套餐开通会员。"));
    }

    @Test
    public void newsTabOpensArticleDetail() throws Exception {
        // The discover screen is built directly with Robolectric, without a login, so the news tab
        // is exercised as an anonymous user.
        DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
        tap(discover, R.id.ll_news);
        NewsActivity news = opened(NewsActivity.class);
        // the news category's articles, those of its subcategories included
        ListView list = loaded(news.findViewById(R.id.lv_news), 3);
        // Rows are searched by title rather than assumed at a fixed index. If the title is
        // missing, the loop runs past the end of the adapter and the test fails there.
        int row = 0;
        while (!"2025 年美术统考政策解读".equals(((Article) list.getAdapter().getItem(row)).title)) {
            row++;
        }
        list.performItemClick(null, row, row);
        NewsDetailActivity detail = opened(NewsDetailActivity.class);
        assertEquals("2025 年美术统考政策解读", text(detail, R.id.tv_title));
        // The body loads after the title, so it is waited for and trimmed before the comparison.
        ServerStandIn.until(() -> text(detail, R.id.tv_content).trim().equals("统考科目与分值说明。"));
    }

    private static FeedBackActivity feedback() throws Exception {
        // Logs in as a different account from the other tests, student2, before the feedback entry
        // is tapped from the 我的 tab.
        login("student2");
        tap(myTab(), R.id.ll_feedback);
        return opened(FeedBackActivity.class);
    }

    /**
     * Sets the three inputs directly. The submit tap decides what is valid, so an empty string
     * stands for an unfilled field.
     */
    private static void fill(FeedBackActivity screen, String feedback, String name, String phone) {
        ((EditText) screen.findViewById(R.id.et_feedback)).setText(feedback);
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
    }

    @Test
    public void feedbackIsSent() throws Exception {
        FeedBackActivity screen = feedback();
        fill(screen, "希望增加色彩课回放", "小红", "13800000007");
        tap(screen, R.id.tv_ok);
        // A successful submit returns to the 我的 screen, then shows the thanks toast.
        opened(MyActivity.class);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsAllThreeFieldsAndAValidLogin() throws Exception {
        FeedBackActivity screen = feedback();
        fill(screen, "希望增加色彩课回放", "小红", "");
        tap(screen, R.id.tv_ok);
        // An empty phone is enough to be refused with the 请填写完整信息 toast.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        // The looper is drained first so that any navigation the failed submit might post would
        // already be recorded. Null then means the screen stayed put.
        assertNull(started());

        // a token the server no longer knows (105) sends the user to log in again
        SPUtils.getInstance().put("token", "expired");
        FeedBackActivity again = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        fill(again, "希望增加色彩课回放", "小红", "13800000007");
        tap(again, R.id.tv_ok);
        opened(LoginActivity.class);
        // The server's 105 answer leads to both the login screen and the 身份失效 toast.
        assertEquals("身份失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
