/*
 * Robolectric tests of the 我的 tab's video screens, using the Taps helpers against the
 * ServerStandIn rule's data. The records test reopens a watched video, seeks to 65 s and pauses,
 * then expects the server's record to hold position "00:01:05". The upload test needs a title, a
 * category and files in that order, each gap giving its own toast. The new video must appear under
 * the pending tab with category id "11". Other tests check that a plain teacher gets a toast on
 * the top-teacher video entry, and that SelectVideoActivity returns the picked ids after a search.
 */
package com.zalnovio.pboartist.videos;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.FreeVideoDetailActivity;
import com.zalnovio.pboartist.activitys.MyActivity;
import com.zalnovio.pboartist.activitys.MyLearningRecordsActivity;
import com.zalnovio.pboartist.activitys.MyVideoActivity;
import com.zalnovio.pboartist.activitys.SelectVideoActivity;
import com.zalnovio.pboartist.activitys.UploadVideoActivity;
import com.zalnovio.pboartist.view.ScrollInListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static android.app.Activity.RESULT_OK;
import static com.zalnovio.pboartist.videos.Taps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Learning records and a top teacher's own videos and upload, from the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class MyVideosTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void settle() {
        idle();
    }

    @Test
    public void learningRecordsListWhatWasWatchedAndReopenIt() throws Exception {
        MyActivity my = myTab("student");
        tap(my, R.id.ll_records);
        MyLearningRecordsActivity records = next(my, MyLearningRecordsActivity.class);
        ScrollInListView rows = records.findViewById(R.id.lv_learningRecords);
        shows(rows, "色彩静物调色技巧");
        shows(rows, "石膏几何体结构");
        pick(rows, 0);
        // The intent is read without running it and then built by hand below, so the test holds
        // the controller and can pause the screen.
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals(FreeVideoDetailActivity.class.getName(), open.getComponent().getClassName());

        Constant.video_cart_id = "31";
        Constant.videoId = "5";
        ActivityController<FreeVideoDetailActivity> watch = Robolectric.buildActivity(FreeVideoDetailActivity.class, open).setup();
        shows(watch.get().findViewById(R.id.tv_title), "人物速写动态线");
        ServerStandIn.until(() -> WatchVideoTest.player(watch.get()).isPlaying());
        // 65000 ms is one minute and five seconds, which the user's video record must show as
        // "00:01:05" once the screen is paused.
        WatchVideoTest.player(watch.get()).seekTo(65000);
        watch.pause();
        ServerStandIn.until(() -> api("VideoRecord", "getVideoRecordByUser", "token", token())
                .toString().contains("\"position\":\"00:01:05\""));
    }

    @Test
    public void aTopTeacherUploadsAVideoThatWaitsForReview() throws Exception {
        MyActivity my = myTab("topteacher");
        tap(my, R.id.ll_video_top);
        MyVideoActivity mine = next(my, MyVideoActivity.class);
        ScrollInListView rows = mine.findViewById(R.id.lv_vipVideo);
        shows(rows, "人物速写动态线");
        tap(mine, R.id.ll_wait);
        // The pending list starts empty, so the row found there later can only be the new upload.
        ServerStandIn.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 0);

        tap(mine, R.id.tv_upload);
        UploadVideoActivity upload = next(mine, UploadVideoActivity.class);
        tap(upload, R.id.btn_upload);
        assertEquals("请输入视频标题", toast());
        ((EditText) upload.findViewById(R.id.et_name)).setText("素描头像步骤");
        ((EditText) upload.findViewById(R.id.et_text)).setText("从大形到细节");
        // The tap on tv_cat is repeated inside the wait in case the category list is not loaded by
        // the first tap. The loop ends only when the latest dialog has rows.
        ServerStandIn.until(() -> {
            tap(upload, R.id.tv_cat);
            return ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() > 0;
        });
        ListView cats = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        pick(cats, 1);
        // The second category row is 石膏几何, which the final assertion expects stored as
        // video_cat_id "11".
        assertEquals("石膏几何", text(upload.findViewById(R.id.tv_cat)).trim());
        tap(upload, R.id.btn_upload);
        assertEquals("请选择视频", toast());
        // One file is chosen for each of the three picker fields before the upload is tried again.
        choose(upload, R.id.tv_file, "clip.mp4");
        choose(upload, R.id.tv_img, "cover.png");
        choose(upload, R.id.tv_mob_img, "page.png");
        tap(upload, R.id.btn_upload);
        ServerStandIn.until(upload::isFinishing);
        assertEquals("上传成功，请等待审核", toast());

        tap(mine, R.id.ll_wait);
        shows(rows, "素描头像步骤");
        shows(rows, "审核中");
        JSONObject mineNow = api("Video", "getVideoListByUser", "token", token(), "status", "1");
        assertEquals("11", mineNow.getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("video_cat_id"));
    }

    @Test
    public void onlyTopTeachersHaveVideos() throws Exception {
        MyActivity my = myTab("teacher");
        tap(my, R.id.ll_video_top);
        assertEquals("您还不是名师，请先去认证", toast());
        assertFalse(shadowOf(my).getNextStartedActivity() != null
                && shadowOf(my).getNextStartedActivity().getComponent().getClassName().endsWith("MyVideoActivity"));
    }

    @Test
    public void aLessonsVideosArePickedFromTheSearch() throws Exception {
        login("teacher");
        SelectVideoActivity select = start(SelectVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SelectVideoActivity.class).putExtra("type", "1"));
        GridView grid = ((PullToRefreshGridView) select.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        shows(grid, "石膏几何体结构");
        ((EditText) select.findViewById(R.id.et_search)).setText("色彩");
        tap(select, R.id.btn_search);
        ServerStandIn.until(() -> !text(grid).contains("石膏几何体结构"));
        assertTrue(text(grid).contains("色彩静物调色技巧"));
        // The row view is built from the adapter and clicked directly, so the selection goes
        // through the row's own click handling.
        tap(grid.getAdapter().getView(0, null, grid));
        tap(select, R.id.btn_pub);
        assertEquals(RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("3", shadowOf(select).getResultIntent().getStringExtra("ids"));
    }

    /** The system picker answers with a file the test made. */
    static void choose(UploadVideoActivity upload, int id, String name) throws Exception {
        // Tapping the field starts the picker for a result. The file written next is an 8×8 PNG
        // whatever its name, so "clip.mp4" holds image bytes.
        tap(upload, id);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The intent just started for a result is answered with RESULT_OK and the file's Uri, as a
        // system picker would answer.
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(pick, RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // the picked file is copied in the background; its label says when it is ready
        TextView label = upload.findViewById(id);
        ServerStandIn.until(() -> label.getText().toString().startsWith("已选择"));
    }
}
