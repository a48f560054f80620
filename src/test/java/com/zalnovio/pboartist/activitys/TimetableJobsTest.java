package com.zalnovio.pboartist.activitys;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static com.zalnovio.pboartist.ServerStandIn.until;
import static com.zalnovio.pboartist.activitys.ClassesTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The weekly timetable of a class and its lessons. */
@RunWith(RobolectricTestRunner.class)
public class TimetableJobsTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void settle() {
        // Drains the main looper after each test.
        idle();
    }

    /** 我的 → 班级课表 (ll_class_table) as the head teacher, grade 2025, 2025届素描一班. */
    static ClassTableActivity timetable(String account) throws Exception {
        // The login sets the role flags that 我的 and the timetable read.
        login(account);
        MyActivity my = myTab();
        tap(my, R.id.ll_class_table);
        ClassListActivity list = follow(my, ClassListActivity.class);
        GridView grid = list.findViewById(R.id.gridview_list);
        // The class list fills from a server reply before the grade can be picked.
        until(() -> grid.getCount() > 0);
        // Picks the second grade, 2025, in the tv_title spinner. The grid then reloads with that
        // grade's two classes, and the first one is tapped.
        pick(list.findViewById(R.id.tv_title), 1);
        until(() -> grid.getCount() == 2);
        tapItem(grid, 0);
        ClassTableActivity table = follow(list, ClassTableActivity.class);
        until(() -> text(table, R.id.table_class).equals("2025届素描一班"));
        // The class name can show before the lessons do, so this waits for slot one's lesson to
        // become visible.
        until(() -> table.findViewById(R.id.txt_name_one).getVisibility() == View.VISIBLE);
        return table;
    }

    /** Answers the screen the activity opened for a result as that picker answers. */
    static void pickerAnswers(Activity activity, Class<?> picker, Intent data) {
        // Takes the latest for-result request and checks that it went to the expected picker. The
        // data is then delivered back with RESULT_OK, as the picker would return it.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(picker.getName(), asked.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
        idle();
    }

    @Test
    public void weeklyTimetable() throws Exception {
        ClassTableActivity table = timetable("teacher");
        // The class's teachers are joined with a comma.
        assertEquals("李老师,张名师", text(table, R.id.table_teacher));
        assertEquals("静物素描", text(table, R.id.txt_name_one));
        assertEquals("08:00-11:30", text(table, R.id.txt_time_one));
        assertEquals("色彩风景", text(table, R.id.txt_name_eight));
        assertEquals("人物速写", text(table, R.id.txt_name_ten_five));
        // A filled slot hides its add icon.
        assertEquals(View.GONE, table.findViewById(R.id.img_add_one).getVisibility());
        String week = text(table, R.id.table_date);
        tap(table, R.id.table_next);
        // The next week has no lessons. Its date label changes, slot one empties and the add icon
        // shows.
        until(() -> !text(table, R.id.table_date).equals(week));
        until(() -> table.findViewById(R.id.txt_name_one).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, table.findViewById(R.id.img_add_one).getVisibility());
        tap(table, R.id.table_last);
        // Going back a week restores the original date and lesson.
        until(() -> text(table, R.id.table_date).equals(week) && table.findViewById(R.id.txt_name_one).getVisibility() == View.VISIBLE);
        // a lesson opens its detail
        tap(table, R.id.ll_one);
        ClassTableDetailActivity detail = follow(table, ClassTableDetailActivity.class);
        // The lesson's name carries over into the detail form.
        assertEquals("静物素描", text(detail, R.id.et_class_name));
    }

    @Test
    public void addLessonWithPicturesAndVideo() throws Exception {
        ClassTableActivity table = timetable("teacher");
        tap(table, R.id.img_add_two);
        AddClassTableActivity add = follow(table, AddClassTableActivity.class);
        // Slot two is Monday afternoon. The form opens titled "周一 下午" with a default start time of
        // 13:30.
        assertEquals("周一 下午", text(add, R.id.txt_title));
        assertEquals("13:30", text(add, R.id.et_class_time));
        ((EditText) add.findViewById(R.id.et_class_name)).setText("石膏写生");
        ((EditText) add.findViewById(R.id.et_class_remark)).setText("带画板");
        // a picture from the library (SelectPicActivity answers with full addresses)
        GridView library = add.findViewById(R.id.pub_gridview);
        // Tapping the add tile and choosing the first option opens SelectPicActivity. Its answer
        // is a full picture address under "imgs".
        tap(library.getAdapter().getView(0, null, library).findViewById(R.id.iv_image));
        dialogItem(0);
        String libraryPic = server.url() + "/img/work2.png";
        pickerAnswers(add, SelectPicActivity.class, new Intent().putExtra("imgs", libraryPic));
        // 2 is the picked picture plus the add tile.
        assertEquals(2, library.getAdapter().getCount());
        // a photo from the gallery
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "lesson.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView local = add.findViewById(R.id.pub_gridview_bd);
        tap(local.getAdapter().getView(0, null, local).findViewById(R.id.iv_image));
        dialogItem(0);
        Intent chosen = new Intent().setData(Uri.fromFile(photo));
        ShadowActivity.IntentForResult gallery = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(gallery.intent, Activity.RESULT_OK, chosen);
        idle();
        assertEquals(2, local.getAdapter().getCount());
        // a collected video
        tap(add, R.id.add_video);
        dialogItem(0);
        // SelectVideoActivity answers with video id "3" and its cover path.
        pickerAnswers(add, SelectVideoActivity.class, new Intent().putExtra("ids", "3").putExtra("imgs", "/img/cover3.png"));
        tap(add, R.id.btn_ok);
        until(add::isFinishing);
        assertEquals("新建成功", toast());
        // Delivers the form's result to the timetable, which then reloads the week and shows the
        // new lesson in slot two.
        returnResult(table, add);
        until(() -> "石膏写生".equals(text(table, R.id.txt_name_two)) && table.findViewById(R.id.txt_name_two).getVisibility() == View.VISIBLE);
        // The end time 16:30 is the form's default for the afternoon.
        assertEquals("13:30-16:30", text(table, R.id.txt_time_two));
        // what the server keeps, read back as the detail screen reads it
        JSONArray lessons = post("Course", "getCourseList", "class_id", "1", "start_date", "2000-01-01", "end_date", "2999-01-01")
                .getJSONObject("data").getJSONArray("list");
        JSONObject lesson = lessons.getJSONObject(1); // by day and period: 周一 上午, 周一 下午, ...
        assertEquals("石膏写生", lesson.getString("course_name"));
        JSONObject detail = post("Course", "getCourseMsg", "id", lesson.getString("id")).getJSONObject("data").getJSONObject("detail");
        assertEquals("带画板", detail.getString("remark"));
        assertEquals("1", detail.getString("day"));
        assertEquals("2", detail.getString("course_num"));
        // The library picture is stored under collect_imglist exactly as the picker gave it. The
        // gallery photo is the one entry in imglist.
        assertEquals(libraryPic, detail.getJSONArray("collect_imglist").getString(0));
        assertEquals(1, detail.getJSONArray("imglist").length());
        assertEquals("3", detail.getJSONArray("videolist").getJSONObject(0).getString("video_id"));
    }

    @Test
    public void viewEditAndDeleteLesson() throws Exception {
        ClassTableActivity table = timetable("teacher");
        tap(table, R.id.ll_one);
        ClassTableDetailActivity detail = follow(table, ClassTableDetailActivity.class);
        GridView uploaded = detail.findViewById(R.id.pub_gridview_bd);
        GridView videos = detail.findViewById(R.id.pub_gridview_video);
        // The detail fills from a server reply. The wait is on the video grid, whose count of 2
        // means loading is done.
        until(() -> videos.getAdapter().getCount() == 2);
        assertEquals("带好4B铅笔", text(detail, R.id.et_class_remark));
        assertEquals("11:30", text(detail, R.id.et_class_time2));
        assertEquals(2, uploaded.getAdapter().getCount()); // the lesson's picture and the add tile
        // 编辑 → 确定修改
        tap(detail, R.id.btn_ok);
        assertEquals("确定修改", text(detail, R.id.btn_ok));
        // an uploaded picture is deleted on the server right away
        tap(uploaded.getAdapter().getView(0, null, uploaded).findViewById(R.id.bt_del));
        // Confirming the dialog deletes the picture on the server. Only the add tile is left.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        until(() -> uploaded.getAdapter().getCount() == 1);
        ((EditText) detail.findViewById(R.id.et_class_name)).setText("静物素描（二）");
        // The second tap saves. The screen closes with "编辑成功" and the timetable shows the new
        // name.
        tap(detail, R.id.btn_ok);
        until(detail::isFinishing);
        assertEquals("编辑成功", toast());
        returnResult(table, detail);
        until(() -> "静物素描（二）".equals(text(table, R.id.txt_name_one)));
        JSONObject saved = post("Course", "getCourseMsg", "id", "1").getJSONObject("data").getJSONObject("detail");
        // The server no longer lists the deleted picture for lesson 1.
        assertEquals(0, saved.getJSONArray("imglist").length());
        // 删除 (ll_add) with its confirmation
        tap(table, R.id.ll_one);
        ClassTableDetailActivity again = follow(table, ClassTableDetailActivity.class);
        // ll_add deletes the lesson after its confirmation dialog. Slot one then empties and shows
        // its add icon again.
        tap(again, R.id.ll_add);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        until(again::isFinishing);
        returnResult(table, again);
        until(() -> table.findViewById(R.id.txt_name_one).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, table.findViewById(R.id.img_add_one).getVisibility());
        // A non-zero code shows the server no longer finds lesson 1.
        assertNotEquals(0, post("Course", "getCourseMsg", "id", "1").getInt("code"));
    }
}
