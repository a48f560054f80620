/*
 * Covers the school material screens for an admin and a teacher. TeachWorkActivity4 lists folders,
 * and StudioWorkAndPicActivity2 shows a folder's subfolders and pictures. EditWorkActivity renames
 * a folder, and AddTagActivity tags pictures. Screens are reached through Login.open and
 * Login.next from the 我的 tab, or built directly with extras. Results are checked in toasts, view
 * visibility and replies from StudioWork and StudioWorkContent. The photo upload runs
 * XiangjiActivity and answers its camera intent by writing a JPEG where that intent's output Uri
 * points.
 */
package com.zalnovio.pboartist.works;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.AddTagActivity;
import com.zalnovio.pboartist.activitys.EditWorkActivity;
import com.zalnovio.pboartist.activitys.StudioWorkAndPicActivity2;
import com.zalnovio.pboartist.activitys.TeachWorkActivity4;
import com.zalnovio.pboartist.activitys.XiangjiActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** School material, a folder's manager and editing a folder. */
@RunWith(RobolectricTestRunner.class)
public class SchoolMaterialTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void principalOpensASchoolFolderAndRenamesIt() throws Exception {
        // ll_xz_zl on MyActivity opens TeachWorkActivity4 with three folders; row 2 opens the
        // folder titled 素描作业.
        TeachWorkActivity4 school = Login.open(Login.as("admin"), R.id.ll_xz_zl, TeachWorkActivity4.class);
        AbsListView grid = Login.rows(school, R.id.pull_refresh_grid, 3);
        assertEquals("校内资料", ((TextView) school.findViewById(R.id.tv_title)).getText().toString());
        Login.tap(grid, 2);
        StudioWorkAndPicActivity2 folder = Login.next(school, StudioWorkAndPicActivity2.class);
        // The folder shows one subfolder in pull_refresh_grid and four pictures in gv_pics.
        Login.rows(folder, R.id.pull_refresh_grid, 1);
        Login.rows(folder, R.id.gv_pics, 4);
        assertEquals("素描作业", ((TextView) folder.findViewById(R.id.txt_title)).getText().toString());
        // the folder's details for 编辑 come in a load that shows nothing
        ServerStandIn.untilAnswered("StudioWork", "getWorkMsg", 1);
        // ll_add5 opens EditWorkActivity filled from those details, so the name field already
        // holds 素描作业.
        EditWorkActivity edit = Login.open(folder, R.id.ll_add5, EditWorkActivity.class);
        EditText name = edit.findViewById(R.id.et_class_name);
        assertEquals("素描作业", name.getText().toString());
        // the folder's one chosen class ("1") is shown
        ServerStandIn.until(() -> "2025届素描一班,".equals(((TextView) edit.findViewById(R.id.txt_sel)).getText().toString()));
        // Saving finishes the edit screen; the new name is then read back from getWorkMsg for work
        // "1".
        name.setText("素描作业（改）");
        edit.findViewById(R.id.btn_login).performClick();
        ServerStandIn.until(edit::isFinishing);
        assertEquals("素描作业（改）", Login.call("StudioWork", "getWorkMsg", "work_id", "1")
                .getJSONObject("data").getJSONObject("workMsg").getString("name"));
    }

    @Test
    public void principalUploadsAPhotoAndAPictureAndTagsOne() throws Exception {
        Login.as("admin");
        // Built directly with pid "2", an empty class_id and edit "1"; the folder opens with two
        // pictures and its editing controls.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudioWorkAndPicActivity2.class)
                .putExtra("class_id", "").putExtra("pid", "2").putExtra("title", "优秀作品").putExtra("edit", "1");
        StudioWorkAndPicActivity2 folder = Robolectric.buildActivity(StudioWorkAndPicActivity2.class, intent).setup().get();
        AbsListView pics = Login.rows(folder, R.id.gv_pics, 2);
        // tv_video and then up_pic bring up the ll_add_pic panel.
        folder.findViewById(R.id.tv_video).performClick();
        shadowOf(getMainLooper()).idle();
        folder.findViewById(R.id.up_pic).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, folder.findViewById(R.id.ll_add_pic).getVisibility());
        folder.findViewById(R.id.btn_submit).performClick();
        // Submitting before anything is picked only toasts.
        assertEquals("请上传作品", Login.toast());

        // the camera: XiangjiActivity has the phone's camera write the photo where it says
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        folder.findViewById(R.id.img_take).performClick();
        shadowOf(getMainLooper()).idle();
        // The folder starts XiangjiActivity for a result. That screen is built from the same
        // intent and itself starts the camera with an EXTRA_OUTPUT Uri.
        Intent toCamera = shadowOf(folder).getNextStartedActivityForResult().intent;
        XiangjiActivity camera = Robolectric.buildActivity(XiangjiActivity.class, toCamera).setup().get();
        Intent shot = shadowOf(camera).getNextStartedActivityForResult().intent;
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the FileProvider's "external" path is the external storage's root
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()))) {
            // A 30x20 JPEG is written as the photo the camera would save.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Results are passed back in order: from the camera to XiangjiActivity, then
        // XiangjiActivity's own result code to the folder.
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, null);
        shadowOf(folder).receiveResult(toCamera, shadowOf(camera).getResultCode(), null);
        // A gallery pick adds a second picture, so the tip counts two.
        FolderContentsTest.pick(folder, R.id.img_pic, 1);
        assertEquals("已选择(2)张", ((TextView) folder.findViewById(R.id.txt_tip)).getText().toString());
        folder.findViewById(R.id.btn_submit).performClick();
        // Both uploads land, so the grid grows from two to four.
        Login.rows(folder, R.id.gv_pics, 4);

        Login.longPress(pics, 0);
        // In selection mode, tagging with no picture checked only toasts.
        folder.findViewById(R.id.txt_tag).performClick();
        assertEquals("请选择要设置标签的图片", Login.toast());
        ((CheckBox) pics.getAdapter().getView(0, null, pics).findViewById(R.id.cb_check)).setChecked(true);
        // With row 0 checked, txt_tag opens AddTagActivity instead of toasting.
        AddTagActivity tags = Login.open(folder, R.id.txt_tag, AddTagActivity.class);
        ((EditText) tags.findViewById(R.id.et_tag)).setText("写生");
        // btn_add adds the typed tag to the list, and btn_ok saves it for the checked picture and
        // finishes the screen.
        tags.findViewById(R.id.btn_add).performClick();
        shadowOf(getMainLooper()).idle();
        tags.findViewById(R.id.btn_ok).performClick();
        ServerStandIn.until(tags::isFinishing);
        // The first picture in work "2"'s first page of up to 30 now carries the tag in its mark
        // field.
        String mark = Login.call("StudioWorkContent", "getList", "work_id", "2", "p", "1", "per", "30")
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("mark");
        assertEquals("写生", mark);
    }

    @Test
    public void teacherSelectsFoldersToDelete() throws Exception {
        Login.as("teacher");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachWorkActivity4.class).putExtra("edit", "1");
        TeachWorkActivity4 school = Robolectric.buildActivity(TeachWorkActivity4.class, intent).setup().get();
        AbsListView grid = Login.rows(school, R.id.pull_refresh_grid, 3);
        // The long press shows ll_action; delete and move each toast while no folder is checked.
        Login.longPress(grid, 0);
        assertEquals(View.VISIBLE, school.findViewById(R.id.ll_action).getVisibility());
        school.findViewById(R.id.txt_del).performClick();
        assertEquals("请选择要删除的文件夹", Login.toast());
        school.findViewById(R.id.txt_move).performClick();
        assertEquals("请选择要转移的文件夹", Login.toast());
        ((CheckBox) grid.getAdapter().getView(1, null, grid).findViewById(R.id.cb_check)).setChecked(true);
        school.findViewById(R.id.txt_del).performClick();
        Login.confirm();
        Login.rows(school, R.id.pull_refresh_grid, 2);
        assertEquals(View.GONE, school.findViewById(R.id.ll_action).getVisibility());
    }
}
