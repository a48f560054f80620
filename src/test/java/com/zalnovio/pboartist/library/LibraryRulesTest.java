/*
 * Exercises the rules the library screens apply. These cover the purchase bar and points exchange,
 * sending users to login when no token is stored or the server rejects one, what a parent account
 * hides or refuses, toasts on empty input, and the viewer closing with no network. Screens are
 * built directly with Robolectric, with intent() and extras replacing navigation. Results are read
 * from view visibility, Lib.toast() and the next started activity, and for points from the server.
 */
package com.zalnovio.pboartist.library;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.AddTagActivity;
import com.zalnovio.pboartist.activitys.EditPublicActivity;
import com.zalnovio.pboartist.activitys.FocusActivity;
import com.zalnovio.pboartist.activitys.HotActivityDetailActivity;
import com.zalnovio.pboartist.activitys.LearningResourceDetailActivity;
import com.zalnovio.pboartist.activitys.LoginActivity;
import com.zalnovio.pboartist.activitys.NewPicActivity2;
import com.zalnovio.pboartist.activitys.PayActivity;
import com.zalnovio.pboartist.activitys.SearchWmmActivity;
import com.zalnovio.pboartist.activitys.ShowPicActivity;
import com.zalnovio.pboartist.bean.CollectInfo;
import com.zalnovio.pboartist.utils.SPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the library jobs rest on: purchase bar, login and network gates, input checks. */
public class LibraryRulesTest extends LibraryTestBase {
    /**
     * Builds an explicit intent against the application context, to which each test adds the
     * extras its caller would send.
     */
    static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void purchaseBarShowsWithoutStudyDaysAndExchangesPoints() throws Exception {
        Lib.login("student");
        // Resource 2 is one that shows ll_dialog for this student once the detail has loaded,
        // hence the wait on its visibility.
        Constant.resourceID = "2";
        LearningResourceDetailActivity detail = Robolectric.buildActivity(LearningResourceDetailActivity.class).setup().get();
        ServerStandIn.until(() -> detail.findViewById(R.id.ll_dialog).getVisibility() == View.VISIBLE);
        Lib.tap(detail, R.id.tv_ok);
        Lib.next(detail, PayActivity.class);

        // With nothing typed, btn_ok is refused on the screen itself with a toast, before any
        // request.
        Lib.tap(detail, R.id.tv_change);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Lib.tap(dialog.findViewById(R.id.btn_ok));
        assertEquals("输入数量不能为空！", Lib.toast());
        ((EditText) dialog.findViewById(R.id.et_num)).setText("2");
        Lib.tap(dialog.findViewById(R.id.btn_ok));
        // The success toast follows the server reply, so the test waits for it before reading
        // points back.
        ServerStandIn.until(() -> "兑换成功".equals(Lib.toast()));
        // The points are read back from the server, and "80" is the balance expected after
        // exchanging 2.
        assertEquals("80", Lib.api("User&getUserMsg", "token", Lib.token()).getJSONObject("data")
                .getJSONObject("user_msg").getString("point"));

        // Constant.resourceID is still "2", so student2 opens the same resource and gets its 2
        // pictures with the bar left GONE.
        Lib.login("student2");
        LearningResourceDetailActivity vip = Robolectric.buildActivity(LearningResourceDetailActivity.class).setup().get();
        ServerStandIn.until(() -> ((GridView) vip.findViewById(R.id.gv_pics)).getCount() == 2);
        assertEquals(View.GONE, vip.findViewById(R.id.ll_dialog).getVisibility());
    }

    @Test
    public void libraryScreensSendTheLoggedOutToLogin() throws Exception {
        Bundle urls = new Bundle();
        urls.putStringArrayList("urls", new ArrayList<>(Arrays.asList(server.url() + "/img/work1.png")));
        // No one is logged in here, so the courseware screen shows its toLogin block at creation.
        HotActivityDetailActivity courseware = Robolectric.buildActivity(HotActivityDetailActivity.class,
                intent(HotActivityDetailActivity.class).putExtra("urls", urls)).setup().get();
        assertEquals(View.VISIBLE, courseware.findViewById(R.id.toLogin).getVisibility());
        Lib.tap(courseware, R.id.tv_ok1);
        Lib.next(courseware, LoginActivity.class);
        // The way to login from courseware sets the shared Constant.pageFlag to "hotActivity".
        assertEquals("hotActivity", Constant.pageFlag);

        ShowPicActivity viewer = Robolectric.buildActivity(ShowPicActivity.class, intent(ShowPicActivity.class)
                .putStringArrayListExtra("urls", urls.getStringArrayList("urls")).putExtra("collect_type", "1")).setup().get();
        // The viewer gets collect_type "1" and one URL. A collect tap with no login toasts and
        // starts LoginActivity.
        Lib.tap(viewer, R.id.img_collect);
        assertEquals("请先登录！", Lib.toast());
        Lib.next(viewer, LoginActivity.class);

        NewPicActivity2 books = Robolectric.buildActivity(NewPicActivity2.class).setup().get();
        Lib.tap(books, R.id.ll_discover);
        assertEquals("请先登录！", Lib.toast());
        Lib.next(books, LoginActivity.class);

        // a token the server no longer knows (105): the collections go to login
        SPreference.saveInfo(books, "13800000006", "token-expired");
        // The collections screen learns that the token is rejected only from the server reply, so
        // the test waits for a started activity.
        FocusActivity focus = Robolectric.buildActivity(FocusActivity.class).setup().get();
        ServerStandIn.until(() -> shadowOf(focus).peekNextStartedActivity() != null);
        Lib.next(focus, LoginActivity.class);
    }

    @Test
    public void parentsSeeNoCollectionsAndNoPaidCourseware() throws Exception {
        // The parent flag is written straight into SPUtils under "jiazhang", so the screens read
        // it at creation.
        SPUtils.getInstance().put("jiazhang", "1");
        NewPicActivity2 books = Robolectric.buildActivity(NewPicActivity2.class).setup().get();
        assertEquals(View.GONE, books.findViewById(R.id.ll_discover).getVisibility());
        Bundle urls = new Bundle();
        urls.putStringArrayList("urls", new ArrayList<String>());
        HotActivityDetailActivity courseware = Robolectric.buildActivity(HotActivityDetailActivity.class,
                intent(HotActivityDetailActivity.class).putExtra("urls", urls)).setup().get();
        // Even with an empty URL list, the parent account gets the txt_one refusal message.
        assertEquals("抱歉：该功能为收费项目，家长版没有权限", ((android.widget.TextView) courseware.findViewById(R.id.txt_one)).getText().toString());
    }

    @Test
    public void emptyInputsAreRefused() throws Exception {
        // Each empty input is refused on the screen with its own toast, without reaching the
        // server.
        Lib.login("teacher");
        SearchWmmActivity search = Robolectric.buildActivity(SearchWmmActivity.class).setup().get();
        Lib.tap(search, R.id.tv_search);
        assertEquals("请输入搜索内容", Lib.toast());

        Bundle collect = new Bundle();
        collect.putSerializable("collect", new ArrayList<CollectInfo>());
        EditPublicActivity edit = Robolectric.buildActivity(EditPublicActivity.class,
                intent(EditPublicActivity.class).putExtra("collect", collect)).setup().get();
        Lib.tap(edit, R.id.btn_pub);
        assertEquals("未选择设置对象", Lib.toast());

        // ids lists the chosen works comma-terminated, here a single "1,".
        AddTagActivity tags = Robolectric.buildActivity(AddTagActivity.class, intent(AddTagActivity.class).putExtra("ids", "1,")).setup().get();
        Lib.tap(tags, R.id.btn_add);
        assertEquals("请输入标签", Lib.toast());
        // btn_ok with no tag added gives "未添加标签", separate from the empty-field check on btn_add.
        Lib.tap(tags, R.id.btn_ok);
        assertEquals("未添加标签", Lib.toast());
    }

    @Test
    public void viewerClosesWithoutNetwork() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the viewer see no connection.
        shadowOf(network).setActiveNetworkInfo(null);
        ShowPicActivity viewer = Robolectric.buildActivity(ShowPicActivity.class, intent(ShowPicActivity.class)
                .putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList("/img/work1.png")))).setup().get();
        // The viewer is already finishing when setup returns; its toast is posted and shows only
        // after the looper is idled.
        assertTrue(viewer.isFinishing());
        shadowOf(getMainLooper()).idle();
        assertEquals("请联网后重试", Lib.toast());
    }
}
