/*
 * Acts as the principal (admin) on the school's banner list and ad line, checking each change both
 * on screen and on the server through School.api. A banner is deleted after confirming a dialog
 * and added through an upload that picks a picture. The ad line is loaded into a field, edited,
 * saved and read back. An ad of blank text is refused with a toast and the screen stays open.
 */
package com.zalnovio.pboartist.school;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.StudioGGManageActivity;
import com.zalnovio.pboartist.activitys.UploadBannerActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The school tab's banners and its ad line, managed by the principal. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        School.idle();
    }

    /**
     * Counts studio 1's banners as the server lists them, independently of the screen.
     */
    private static int banners() throws Exception {
        return School.api("StudioBanner", "getBannerList", "studio_id", "1")
                .getJSONObject("data").getJSONArray("list").length();
    }

    @Test
    public void principalDeletesAndUploadsBanners() throws Exception {
        School.login("admin");
        UploadBannerActivity screen = Robolectric.setupActivity(UploadBannerActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_banner);
        // Both banners have to load before any row is touched.
        ServerStandIn.until(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out at 480 by 800 gives the RecyclerView its row views; without a
        // layout, findViewHolderForAdapterPosition would find no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        School.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_del));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerStandIn.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, banners());

        School.tap(screen.findViewById(R.id.btn_upload));
        School.pickPicture(screen);
        // After the upload, both the list and the server count are back to two.
        ServerStandIn.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("上传成功", School.toast());
        assertEquals(2, banners());
    }

    @Test
    public void principalEditsTheAdLine() throws Exception {
        School.login("admin");
        StudioGGManageActivity screen = Robolectric.setupActivity(StudioGGManageActivity.class);
        EditText text = screen.findViewById(R.id.et_content);
        // The field fills once the current ad has loaded.
        ServerStandIn.until(() -> text.length() > 0);
        assertEquals("青禾画室 2026 届招生中，咨询电话 0571-88880000", text.getText().toString());
        text.setText("国庆假期 10 月 4 日复课");
        School.tap(screen.findViewById(R.id.btn_save));
        // The screen finishes once the save is accepted.
        ServerStandIn.until(screen::isFinishing);
        assertEquals("保存成功", School.toast());
        assertEquals("国庆假期 10 月 4 日复课", School.api("StudioAd", "getStudioAd", "studio_id", "1")
                .getJSONObject("data").getJSONObject("StudioAdMsg").getString("content"));
    }

    @Test
    public void anEmptyAdIsNotSaved() throws Exception {
        School.login("admin");
        StudioGGManageActivity screen = Robolectric.setupActivity(StudioGGManageActivity.class);
        EditText text = screen.findViewById(R.id.et_content);
        ServerStandIn.until(() -> text.length() > 0);
        // A single space counts as empty: the save is refused with a toast and the screen stays
        // open.
        text.setText(" ");
        School.tap(screen.findViewById(R.id.btn_save));
        assertEquals("请输入广告内容", School.toast());
        assertFalse(screen.isFinishing());
    }
}
