/*
 * Drives the course material of the school tab as a teacher: pictures of a folder picked for
 * download, and a course video that keeps playing across a pause. courses logs in, builds the
 * school tab and opens the course screen through ll_count; each test then waits for rows before
 * tapping, since the lists fill from replies.
 */
package com.zalnovio.pboartist.works;

import android.content.ComponentName;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.StudioVideoDetailActivity;
import com.zalnovio.pboartist.activitys.StudioWorkAndPicActivity;
import com.zalnovio.pboartist.activitys.TeachWorkActivity3;
import com.zalnovio.pboartist.activitys.TeacherManagerActivity2;
import com.zalnovio.pboartist.utils.DownloadService;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course material of the school tab, its folders, pictures and videos. */
@RunWith(RobolectricTestRunner.class)
public class CourseMaterialTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    /**
     * Drains the main looper after each test.
     */
    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private TeachWorkActivity3 courses() throws Exception {
        Login.as("teacher");
        TeacherManagerActivity2 school = Robolectric.buildActivity(TeacherManagerActivity2.class).setup().get();
        return Login.open(school, R.id.ll_count, TeachWorkActivity3.class);
    }

    @Test
    public void teacherDownloadsPicturesOfACourseFolder() throws Exception {
        TeachWorkActivity3 courses = courses();
        // Three folders; index 2 is the one whose title is checked next.
        AbsListView grid = Login.rows(courses, R.id.pull_refresh_grid, 3);
        Login.tap(grid, 2);
        StudioWorkAndPicActivity folder = Login.next(courses, StudioWorkAndPicActivity.class);
        assertEquals("素描作业", ((TextView) folder.findViewById(R.id.txt_title)).getText().toString());
        // The folder screen fills two lists: pull_refresh_grid with one row and gv_pics with four
        // pictures.
        Login.rows(folder, R.id.pull_refresh_grid, 1);
        AbsListView pics = Login.rows(folder, R.id.gv_pics, 4);
        // The first picture is long-pressed before the second picture's checkbox is ticked on an
        // adapter-made row.
        Login.longPress(pics, 0);
        ((CheckBox) pics.getAdapter().getView(1, null, pics).findViewById(R.id.cb_check)).setChecked(true);
        // The download tap shows this toast and starts DownloadService, which the application's
        // shadow records.
        folder.findViewById(R.id.txt_down).performClick();
        assertEquals("图片下载中", Login.toast());
        ComponentName service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent();
        assertEquals(DownloadService.class.getName(), service.getClassName());
    }

    @Test
    public void teacherPlaysACourseVideo() throws Exception {
        TeachWorkActivity3 courses = courses();
        // tv_video switches to the video list; the wait ends at two videos and the looper is
        // drained so the rows are bound before the tap.
        courses.findViewById(R.id.tv_video).performClick();
        RecyclerView videos = courses.findViewById(R.id.pull_refresh_video);
        ServerStandIn.until(() -> videos.getAdapter().getItemCount() == 2);
        shadowOf(getMainLooper()).idle();
        Login.tap(videos, 0);
        StudioVideoDetailActivity video = Login.next(courses, StudioVideoDetailActivity.class);
        StandardGSYVideoPlayer player = video.findViewById(R.id.video);
        TextView title = player.getTitleTextView();
        // The player's title is set once the video's details arrive.
        ServerStandIn.until(() -> title.getText().toString().equals("石膏像写生示范"));
        // once the video plays, leaving the screen a moment and coming back plays it on
        shadowOf((VideoView) player.getChildAt(0)).getOnPreparedListener().onPrepared(new MediaPlayer());
        Login.back(video);
        assertTrue(player.isInPlayingState());
    }
}
