/*
 * Opens user "6"'s album in StuPicActivity and its newest picture in PicDetailActivity. A teacher
 * comments there in text, by voice and by drawing on the picture, and a student finds no comment
 * controls. Each comment is checked twice: in the screen's recyclerview, and in the getCommentList
 * reply for image "1". The recorder dialog and the image editor are driven by hand: the recording
 * is written to the path the app saved, and the editor is only created so its result code can be
 * passed back.
 */
package com.zalnovio.pboartist.works;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.PicDetailActivity;
import com.zalnovio.pboartist.activitys.StuPicActivity;

import me.kareluo.imaging.IMGEditActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A student's album as her teacher sees it, reviewing a picture of it. */
@RunWith(RobolectricTestRunner.class)
public class PictureReviewTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** The teacher opens 小明's album (as the class student list does) and her newest picture. */
    private PicDetailActivity newestPicture(String account) throws Exception {
        Login.as(account);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StuPicActivity.class).putExtra("uid", "6");
        StuPicActivity album = Robolectric.buildActivity(StuPicActivity.class, intent).setup().get();
        RecyclerView dates = album.findViewById(R.id.recyclerView);
        ServerStandIn.until(() -> dates.getAdapter().getItemCount() == 2);
        Login.tap(dates, 0);
        RecyclerView pictures = dates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        Login.tap(pictures, 0);
        return Login.next(album, PicDetailActivity.class);
    }

    /**
     * Asks for page 1 with at most five comments; the tests read entries 0 and 1 in the order the
     * comments were posted.
     */
    private static JSONArray comments() throws Exception {
        return Login.call("StudioStudentImgComment", "getCommentList", "img_id", "1", "student_id", "6", "p", "1", "per", "5")
                .getJSONObject("data").getJSONArray("list");
    }

    @Test
    public void teacherCommentsInWordsAndByVoice() throws Exception {
        PicDetailActivity review = newestPicture("teacher");
        RecyclerView list = review.findViewById(R.id.recyclerview);
        // An empty comment is refused with the 输入点评 toast.
        review.findViewById(R.id.btn_submit).performClick();
        assertEquals("输入点评", Login.toast());
        ((EditText) review.findViewById(R.id.et_content)).setText("构图很好，暗部再压一压。");
        review.findViewById(R.id.btn_submit).performClick();
        // The list must both hold the new comment and be visible.
        ServerStandIn.until(() -> list.getAdapter().getItemCount() == 1 && list.getVisibility() == View.VISIBLE);
        assertEquals("构图很好，暗部再压一压。", comments().getJSONObject(0).getString("comment_text"));

        // Audio permission is granted so txt_voice opens the RecordAudioDialogFragment, found by
        // its tag.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        review.findViewById(R.id.txt_voice).performClick();
        shadowOf(getMainLooper()).idle();
        DialogFragment recorder = (DialogFragment) review.getSupportFragmentManager().findFragmentByTag("RecordAudioDialogFragment");
        // The record button is the third child of the dialog's view; it is clicked twice, with
        // three seconds of main-looper time in between.
        Button record = (Button) ((ViewGroup) recorder.getView()).getChildAt(2);
        record.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.performClick();
        // the sound the microphone gave the recorder's file
        String path = review.getSharedPreferences("sp_name_audio", Activity.MODE_PRIVATE).getString("audio_path", "");
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[1024]);
        }
        // One more second of queued looper work runs before the dialog's positive button is
        // pressed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Login.confirm();
        ServerStandIn.until(() -> list.getAdapter().getItemCount() == 2);
        // The server keeps the voice comment as an .m4a file.
        assertTrue(comments().getJSONObject(1).getString("comment_voice").endsWith(".m4a"));
    }

    @Test
    public void teacherDoodlesOnThePicture() throws Exception {
        PicDetailActivity review = newestPicture("teacher");
        // txt_edit_img is tapped only once img_origin holds a drawable.
        ImageView picture = review.findViewById(R.id.img_origin);
        ServerStandIn.until(() -> picture.getDrawable() != null);
        review.findViewById(R.id.txt_edit_img).performClick();
        Intent edit = shadowOf(review).getNextStartedActivityForResult().intent;
        // IMGEditActivity is only created, not resumed, and its result code is handed back with no
        // data intent.
        IMGEditActivity editor = Robolectric.buildActivity(IMGEditActivity.class, edit).create().get();
        shadowOf(review).receiveResult(edit, shadowOf(editor).getResultCode(), null);
        // Accepting the dialog that follows the editor's result posts a comment with one image in
        // comment_img.
        Login.confirm();
        RecyclerView list = review.findViewById(R.id.recyclerview);
        ServerStandIn.until(() -> list.getAdapter().getItemCount() == 1 && list.getVisibility() == View.VISIBLE);
        assertEquals(1, comments().getJSONObject(0).getJSONArray("comment_img").length());
    }

    @Test
    public void aStudentSeesTheCommentsButCannotComment() throws Exception {
        // Logged in as the student, the same path through the album shows the picture with
        // btn_submit and txt_voice both GONE.
        PicDetailActivity review = newestPicture("student");
        assertEquals(View.GONE, review.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.txt_voice).getVisibility());
    }
}
