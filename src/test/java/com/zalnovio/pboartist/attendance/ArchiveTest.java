/*
 * Drives the archive screens under Robolectric: each test logs in through Att.login as one
 * account, starts or follows screens with Att.start and Att.next, taps views, and then checks the
 * texts shown, the intents fired, the toasts, or the record read back from the server. The @After
 * hook drains the main looper so queued work from one test does not run into the next. Four tests
 * reach the editor the same way, by opening student 6's archive through archiveOfZhao and tapping
 * its ll_add view, then check saving, the name check, the album avatar or the camera permission.
 */
package com.zalnovio.pboartist.attendance;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.DangAnActivity;
import com.zalnovio.pboartist.activitys.DangAnEditActivity;
import com.zalnovio.pboartist.activitys.DangAnStudentActivity;
import com.zalnovio.pboartist.activitys.DangAnStudentDetailActivity;
import com.zalnovio.pboartist.activitys.MyActivity;
import com.zalnovio.pboartist.activitys.StuPicActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The archive's classes, their students, a student's archive and its editing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class ArchiveTest {
    /**
     * A JUnit rule, so ServerStandIn is applied around each test method rather than once for the
     * class.
     */
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        // Runs any main-looper tasks left from the test's last tap or reply before the next test
        // begins.
        Att.settle();
    }

    private static String text(Activity screen, int id) {
        // Reads a TextView's text by id; a ClassCastException or NullPointerException here means
        // the layout changed that view's type or id.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static JSONObject detailOf(String token, String id) throws Exception {
        // Reads data.user_detail from StudioClassStudent getStudentInfo, so a test checks what the
        // server stored rather than what a screen shows.
        return Att.post("StudioClassStudent", "getStudentInfo", "token", token, "student_id", id).getJSONObject("data").getJSONObject("user_detail");
    }

    /** The archive of student 6 (赵小明), opened from the class's students as the staff reach it. */
    private static DangAnStudentDetailActivity archiveOfZhao() throws Exception {
        // Started directly with the id extra, so the activity loads the record itself.
        DangAnStudentDetailActivity archive = Att.start(DangAnStudentDetailActivity.class, "id", "6");
        // The name appears only once the load has answered, so callers can read the other fields
        // right after this returns.
        ServerStandIn.until(() -> "赵小明".equals(text(archive, R.id.txt_name)));
        return archive;
    }

    @Test
    public void principalOpensAClassOfTheArchive() throws Exception {
        Att.login("admin");
        MyActivity my = Att.start(MyActivity.class);
        // Tapping ll_user_info as admin must open the class list; Att.next fails the test if any
        // other screen opens.
        Att.tap(my, R.id.ll_user_info);
        DangAnActivity classes = (DangAnActivity) Att.next(DangAnActivity.class);
        RecyclerView list = Att.rows(classes.getWindow().getDecorView(), 1);
        // ww, the entry used in studentsWithoutAClass, is visible to the principal.
        assertEquals(View.VISIBLE, classes.findViewById(R.id.ww).getVisibility());
        Att.tap(Att.row(list, 0));
        // The student screen is never started here; only its intent is checked for the class id
        // and name extras.
        Intent open = Att.nextIntent();
        assertEquals(DangAnStudentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3", open.getStringExtra("id"));
        assertEquals("2026届速写班", open.getStringExtra("name"));
    }

    @Test
    public void studentsOfAClassBySearch() throws Exception {
        Att.login("teacher");
        DangAnStudentActivity students = Att.start(DangAnStudentActivity.class, "name", "2025届素描一班", "id", "1");
        View root = students.getWindow().getDecorView();
        // Waiting for both unfiltered rows first makes sure the later count of 1 comes from the
        // search, not from a list still loading.
        Att.rows(root, 2);
        assertEquals("2025届素描一班", text(students, R.id.txt_tip));
        ((EditText) students.findViewById(R.id.et_search)).setText("孙");
        Att.tap(students, R.id.btn_search);
        RecyclerView list = Att.rows(root, 1);
        // Att.texts joins the row's visible texts in layout order, here the name and then the
        // phone.
        assertEquals("孙小红 13800000007", Att.texts(Att.row(list, 0)));
        Att.tap(Att.row(list, 0));
        Intent open = Att.nextIntent();
        assertEquals(DangAnStudentDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7", open.getStringExtra("id"));
    }

    @Test
    public void studentsWithoutAClass() throws Exception {
        String token = Att.login("admin");
        // Removes student 9 from class 3 before the screen opens; the list is then expected to
        // hold that student as its only row.
        Att.post("StudioClassStudent", "del", "token", token, "class_id", "3", "student_allid", "9");
        DangAnActivity classes = Att.start(DangAnActivity.class);
        Att.tap(classes, R.id.ww);
        DangAnStudentActivity students = (DangAnStudentActivity) Att.next(DangAnStudentActivity.class);
        RecyclerView list = Att.rows(students.getWindow().getDecorView(), 1);
        assertEquals("无班级学生列表", text(students, R.id.txt_tip));
        assertEquals("吴小丽 13800000009", Att.texts(Att.row(list, 0)));
    }

    @Test
    public void aStudentsArchiveAndItsLinks() throws Exception {
        Att.login("admin");
        DangAnStudentDetailActivity archive = archiveOfZhao();
        assertEquals("2025届素描一班", text(archive, R.id.txt_banji));
        assertEquals("1号楼一层101", text(archive, R.id.txt_sushe));
        // Only the first child of ll_top is checked, through all its visible texts joined by
        // spaces.
        assertEquals("父亲 赵大海 13900000006", Att.texts(((android.view.ViewGroup) archive.findViewById(R.id.ll_top)).getChildAt(0)));
        // txt_four passes the student's id under the key uid, not id.
        Att.tap(archive, R.id.txt_four);
        Intent works = Att.nextIntent();
        assertEquals(StuPicActivity.class.getName(), works.getComponent().getClassName());
        assertEquals("6", works.getStringExtra("uid"));
        Att.tap(archive, R.id.txt_one);
        assertEquals("敬请期待", Att.toast());
        Att.tap(archive, R.id.ll_add);
        Intent edit = Att.nextIntent();
        assertEquals(DangAnEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the whole record as a JSON string extra, not just the id.
        assertEquals("赵小明", new JSONObject(edit.getStringExtra("json")).getJSONObject("user_detail").getString("truename"));
    }

    @Test
    public void aStudentsOwnArchiveCannotBeEdited() throws Exception {
        Att.login("student");
        MyActivity my = Att.start(MyActivity.class);
        // The student's own archive opens from MyActivity with no id passed by the test.
        Att.tap(my, R.id.ll_student_dangan);
        DangAnStudentDetailActivity mine = (DangAnStudentDetailActivity) Att.next(DangAnStudentDetailActivity.class);
        ServerStandIn.until(() -> "赵小明".equals(text(mine, R.id.txt_name)));
        assertEquals("我的档案", text(mine, R.id.txt_tip));
        assertEquals("我的作品", text(mine, R.id.txt_four));
        // ll_add, which opens the editor for staff, is gone on the student's own archive.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_add).getVisibility());
    }

    @Test
    public void editAndSaveAnArchive() throws Exception {
        String token = Att.login("admin");
        // Opening the editor from the archive means its form is filled from the json extra.
        Att.tap(archiveOfZhao(), R.id.ll_add);
        DangAnEditActivity edit = (DangAnEditActivity) Att.next(DangAnEditActivity.class);
        assertEquals("赵小明", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_school)).setText("杭州第十四中学");
        ((EditText) edit.findViewById(R.id.et_other)).setText("赵爷爷");
        Att.tap(edit, R.id.ll_add);
        ServerStandIn.until(() -> "保存成功".equals(Att.toast()));
        // A successful save closes the editor.
        assertTrue(edit.isFinishing());
        // Read back from the server: the two edited fields changed and sex, which the test never
        // touched, still holds 1.
        JSONObject saved = detailOf(token, "6");
        assertEquals("杭州第十四中学", saved.getString("school"));
        assertEquals("赵爷爷", saved.getString("parent_o"));
        assertEquals("1", saved.getString("sex"));
    }

    @Test
    public void aNameIsNeeded() throws Exception {
        Att.login("admin");
        Att.tap(archiveOfZhao(), R.id.ll_add);
        DangAnEditActivity edit = (DangAnEditActivity) Att.next(DangAnEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_name)).setText("  ");
        ((RadioButton) edit.findViewById(R.id.rb_two)).setChecked(true);
        // The name holds only spaces, so the check must trim it; the toast appears and the editor
        // stays open.
        Att.tap(edit, R.id.ll_add);
        assertEquals("请填写姓名", Att.toast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void anAvatarFromTheAlbum() throws Exception {
        String token = Att.login("admin");
        Att.tap(archiveOfZhao(), R.id.ll_add);
        DangAnEditActivity edit = (DangAnEditActivity) Att.next(DangAnEditActivity.class);
        Att.tap(edit, R.id.rl_headIcon);
        // Item 0 of the chooser dialog starts the album.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // The album is started for a result, so it is read from the activity's shadow rather than
        // from the application's queue used by Att.next.
        Intent album = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // A real 40 by 40 PNG is written to the cache dir so the editor has a decodable file
        // behind the returned Uri.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file as the album's answer; this is what starts the upload that leads to
        // the toast below.
        shadowOf(edit).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ServerStandIn.until(() -> "修改成功".equals(Att.toast()));
        // Only checks that the stored avatar path contains /uploads/, not its exact name.
        assertTrue(detailOf(token, "6").getString("avatar").contains("/uploads/"));
    }

    @Test
    public void theCameraNeedsItsPermission() throws Exception {
        Att.login("admin");
        Att.tap(archiveOfZhao(), R.id.ll_add);
        DangAnEditActivity edit = (DangAnEditActivity) Att.next(DangAnEditActivity.class);
        Att.tap(edit, R.id.rl_headIcon);
        // Item 1 of the chooser leads to the camera, which first asks for the CAMERA permission.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        String[] asked = shadowOf(edit).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // Answers that request as denied under request code 1 and expects the denial toast.
        edit.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("需要存储权限", Att.toast());
    }
}
