/*
 * Exercises a student's portfolio screens under Robolectric. The tests add a theme, delete a
 * picture from it, upload and play a video, and check that the add button is hidden from another
 * user. Screens opened through Login.open or Login.next are built from the intent that the tap
 * started, so each step follows the app's own navigation. Login.back replays pause and resume on
 * the portfolio so it can fetch again after the add screen finishes. Outcomes are read from row
 * counts, toasts and the text views of the opened screens.
 */
package com.zalnovio.pboartist.works;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.StudentAddWorkActivity;
import com.zalnovio.pboartist.activitys.StudentPersonalWorkActivity;
import com.zalnovio.pboartist.activitys.StudentVideoDetailActivity;
import com.zalnovio.pboartist.activitys.StudentVideoWorkListContentActivity;
import com.zalnovio.pboartist.activitys.StudentWorkListContentActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A student's own portfolio themes, pictures and videos. */
@RunWith(RobolectricTestRunner.class)
public class PersonalWorksTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void studentAddsAThemeAndOpensHerPictures() throws Exception {
        // The student info row on MyActivity opens the portfolio, which starts with one theme.
        StudentPersonalWorkActivity works = Login.open(Login.as("student"), R.id.ll_student_info, StudentPersonalWorkActivity.class);
        AbsListView themes = Login.rows(works, R.id.pull_refresh_grid, 1);
        StudentAddWorkActivity add = Login.open(works, R.id.ll_add, StudentAddWorkActivity.class);
        ((EditText) add.findViewById(R.id.et_class_name)).setText("色彩练习");
        add.findViewById(R.id.btn_login).performClick();
        // Saving finishes the add screen; the test waits for that before resuming the portfolio.
        ServerStandIn.until(add::isFinishing);
        // Pausing and resuming the portfolio, as on return from the add screen, lets it load the
        // second theme.
        Login.back(works);
        Login.rows(works, R.id.pull_refresh_grid, 2);
        // Row 0 is still 我的素描 after the add, as the title of the opened theme confirms.
        Login.tap(themes, 0);
        StudentWorkListContentActivity theme = Login.next(works, StudentWorkListContentActivity.class);
        assertEquals("我的素描", ((TextView) theme.findViewById(R.id.tv_titleName)).getText().toString());
        AbsListView pics = Login.rows(theme, R.id.gv_pics, 2);
        // A long press on a picture asks for confirmation; confirming removes it, leaving one of
        // the two rows.
        Login.longPress(pics, 0);
        Login.confirm();
        Login.rows(theme, R.id.gv_pics, 1);
    }

    @Test
    public void studentUploadsAVideoAndPlaysIt() throws Exception {
        Login.as("student");
        // The uid extra opens the portfolio of user "6" directly instead of going through
        // MyActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentPersonalWorkActivity.class).putExtra("uid", "6");
        StudentPersonalWorkActivity works = Robolectric.buildActivity(StudentPersonalWorkActivity.class, intent).setup().get();
        // tv_video switches to the video themes, which sit in a RecyclerView, so the wait reads
        // the adapter's item count directly.
        works.findViewById(R.id.tv_video).performClick();
        RecyclerView themes = works.findViewById(R.id.pull_refresh_video);
        ServerStandIn.until(() -> themes.getAdapter().getItemCount() == 1);
        // Login.tap lays the RecyclerView out at phone size first, so a view holder exists for
        // position 0.
        Login.tap(themes, 0);
        StudentVideoWorkListContentActivity theme = Login.next(works, StudentVideoWorkListContentActivity.class);
        AbsListView videos = Login.rows(theme, R.id.gv_pics, 1);

        // Submit checks the cover before the video file, and each toast shows only while that
        // piece is missing, so the cover is picked first.
        theme.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传视频封面", Login.toast());
        pickFile(theme, R.id.ll_addFMPic, "cover.png");
        theme.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传视频", Login.toast());
        // pickFile keeps the given name, so the clip carries an .mp4 extension.
        pickFile(theme, R.id.ll_addFile, "clip.mp4");
        ((EditText) theme.findViewById(R.id.et_name)).setText("色彩过程");
        theme.findViewById(R.id.btn_submit).performClick();
        // The new video becomes the second row, which is then tapped to play it.
        Login.rows(theme, R.id.gv_pics, 2);

        Login.tap(videos, 1);
        StudentVideoDetailActivity play = Login.next(theme, StudentVideoDetailActivity.class);
        // The player screen shows the name that was typed into et_name.
        assertEquals("色彩过程", ((TextView) play.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void onlyTheOwnerAddsThemes() throws Exception {
        Login.as("teacher");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentPersonalWorkActivity.class).putExtra("uid", "6");
        StudentPersonalWorkActivity works = Robolectric.buildActivity(StudentPersonalWorkActivity.class, intent).setup().get();
        // The first theme is waited for before checking that ll_add is GONE for a teacher viewing
        // user "6".
        Login.rows(works, R.id.pull_refresh_grid, 1);
        assertEquals(View.GONE, works.findViewById(R.id.ll_add).getVisibility());
    }

    /**
     * Writes the named file into the activity's files dir: a real PNG for .png names, otherwise
     * 2048 bytes of content. It then answers the picker that the button starts with the file's
     * Uri.
     */
    private static void pickFile(Activity activity, int button, String name) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (name.endsWith(".png")) {
                android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(new byte[2048]);
            }
        }
        activity.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
