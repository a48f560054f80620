/*
 * Drives WorkListContentActivity under Robolectric as a teacher working on class "1", folder "1".
 * Each test builds the screen through folder() and waits on the grid's row count with Login.rows.
 * Results are read from toasts, the title view or a direct server call. The ServerStandIn rule
 * answers the screen's requests, and pick() is shared with SchoolMaterialTest to feed a PNG back
 * through the picker that a button starts.
 */
package com.zalnovio.pboartist.works;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.WorkListContentActivity;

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

/** A class folder's pictures, uploaded, renamed and deleted by its teacher. */
@RunWith(RobolectricTestRunner.class)
public class FolderContentsTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    /**
     * Drains whatever is still queued on the main looper once each test's steps are done.
     */
    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Logs in first so the screen's requests carry the saved token. The extras pick class "1" and
     * work "1", set the shown title, and set "edit" to "1", under which the tests find the upload
     * and rename controls.
     */
    private WorkListContentActivity folder() throws Exception {
        Login.as("teacher");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkListContentActivity.class)
                .putExtra("class_id", "1").putExtra("work_id", "1").putExtra("title", "素描作业").putExtra("edit", "1");
        return Robolectric.buildActivity(WorkListContentActivity.class, intent).setup().get();
    }

    /** Picks a picture in the system picker that the gallery button opens. */
    static void pick(Activity activity, int button, int requestCode) throws Exception {
        // Grants storage and camera permissions up front, so the button click goes on to start the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Writes a real 20x20 PNG into the activity's files dir, so the returned Uri points at
        // decodable image bytes.
        File png = File.createTempFile("pick", ".png", activity.getFilesDir());
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        // The picker never runs; its recorded intent is answered with RESULT_OK and the file's
        // Uri, as a gallery returns a choice.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void teacherUploadsTwoPicturesRenamesTheFolderAndDeletesAPicture() throws Exception {
        WorkListContentActivity folder = folder();
        // The folder starts with four pictures; the upload brings it to six and the delete to
        // five.
        AbsListView grid = Login.rows(folder, R.id.gv_pics, 4);
        folder.findViewById(R.id.img_upload).performClick();
        shadowOf(getMainLooper()).idle();
        // The upload button opens the ll_add panel rather than a picker.
        assertEquals(View.VISIBLE, folder.findViewById(R.id.ll_add).getVisibility());
        pick(folder, R.id.img_pic, 1);
        pick(folder, R.id.img_pic, 1);
        // Two picks add up to one selection, counted in txt_tip before anything is submitted.
        assertEquals("已选择(2)张", ((TextView) folder.findViewById(R.id.txt_tip)).getText().toString());
        folder.findViewById(R.id.btn_submit).performClick();
        // Waiting for six rows shows that both pictures reached the server and the grid reloaded
        // before the toast is read.
        Login.rows(folder, R.id.gv_pics, 6);
        assertEquals("上传成功", Login.toast());

        // tv_edit opens the rename input; after btn_ok the title is polled until the new name
        // appears.
        folder.findViewById(R.id.tv_edit).performClick();
        shadowOf(getMainLooper()).idle();
        ((EditText) folder.findViewById(R.id.et_name2)).setText("素描作业（一）");
        folder.findViewById(R.id.btn_ok).performClick();
        TextView title = folder.findViewById(R.id.tv_titleName);
        ServerStandIn.until(() -> title.getText().toString().equals("素描作业（一）"));
        shadowOf(getMainLooper()).idle();

        // The long press enters selection mode; checking row 0's box marks that picture for
        // txt_del.
        Login.longPress(grid, 0);
        ((CheckBox) grid.getAdapter().getView(0, null, grid).findViewById(R.id.cb_check)).setChecked(true);
        folder.findViewById(R.id.txt_del).performClick();
        Login.rows(folder, R.id.gv_pics, 5);
        // The rename is also checked on the server, through getWorkMsg for work "1".
        assertEquals("素描作业（一）", Login.call("StudioWork", "getWorkMsg", "work_id", "1")
                .getJSONObject("data").getJSONObject("workMsg").getString("name"));
    }

    @Test
    public void noPicturesNoUploadAndNoRefreshWhileSelecting() throws Exception {
        WorkListContentActivity folder = folder();
        AbsListView grid = Login.rows(folder, R.id.gv_pics, 4);
        // Submitting with no picture picked only gives the 请上传作品 toast.
        folder.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传作品", Login.toast());
        // While selection mode from the long press is on, the upload button answers with a toast.
        Login.longPress(grid, 0);
        folder.findViewById(R.id.img_upload).performClick();
        assertEquals("请完成当前操作", Login.toast());
    }
}
