/*
 * Covers the class material screen as a teacher and as a parent: a class's folders listed and one
 * opened, the class picked through a class_id extra, and a new folder added. Screens are reached
 * with the Login helpers of this package, and titles are read once rows has returned the grid with
 * the expected number of entries.
 */
package com.zalnovio.pboartist.works;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.AddWorkActivity;
import com.zalnovio.pboartist.activitys.MyActivity;
import com.zalnovio.pboartist.activitys.MyActivity2;
import com.zalnovio.pboartist.activitys.TeachWorkActivity;
import com.zalnovio.pboartist.activitys.WorkListContentActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class material and a new folder in it. */
@RunWith(RobolectricTestRunner.class)
public class ClassMaterialTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void teacherOpensAClassFolder() throws Exception {
        // The teacher's screen from Login.as leads here through ll_jiaoxueziliao; the first class
        // has two folders.
        TeachWorkActivity works = Login.open(Login.as("teacher"), R.id.ll_jiaoxueziliao, TeachWorkActivity.class);
        AbsListView grid = Login.rows(works, R.id.pull_refresh_grid, 2);
        assertEquals("2025届素描一班", ((TextView) works.findViewById(R.id.tv_title)).getText().toString());
        Login.tap(grid, 0);
        // The first folder opens the folder screen, which has two pictures and its own title.
        WorkListContentActivity folder = Login.next(works, WorkListContentActivity.class);
        Login.rows(folder, R.id.gv_pics, 2);
        assertEquals("优秀作品", ((TextView) folder.findViewById(R.id.tv_titleName)).getText().toString());
    }

    @Test
    public void aParentSeesTheChildsClassMaterialWithoutAdding() throws Exception {
        Login.asParent("student", "13900000006");
        // MyActivity2 is built directly as the tab this parent starts from.
        MyActivity2 my = Robolectric.buildActivity(MyActivity2.class).setup().get();
        TeachWorkActivity works = Login.open(my, R.id.ll_jiaoxueziliao, TeachWorkActivity.class);
        Login.rows(works, R.id.pull_refresh_grid, 2);
        assertEquals("2025届素描一班", ((TextView) works.findViewById(R.id.tv_title)).getText().toString());
        // ll_add2 stays hidden for a parent, so nothing can be added.
        assertEquals(android.view.View.GONE, works.findViewById(R.id.ll_add2).getVisibility());
    }

    @Test
    public void theTappedClassOfTheClassListIsShown() throws Exception {
        Login.as("teacher");
        // class_id 2 picks the second class, which has a single folder.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachWorkActivity.class).putExtra("class_id", "2");
        TeachWorkActivity works = Robolectric.buildActivity(TeachWorkActivity.class, intent).setup().get();
        Login.rows(works, R.id.pull_refresh_grid, 1);
        assertEquals("2025届色彩二班", ((TextView) works.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void teacherAddsAFolderToTheClass() throws Exception {
        Login.as("teacher");
        // edit=1 rides on the intent; the controller is kept so the screen can be paused and
        // resumed after the add.
        ActivityController<TeachWorkActivity> controller = Robolectric.buildActivity(TeachWorkActivity.class,
                new Intent().putExtra("edit", "1")).setup();
        TeachWorkActivity works = controller.get();
        Login.rows(works, R.id.pull_refresh_grid, 2);
        AddWorkActivity add = Login.open(works, R.id.ll_add2, AddWorkActivity.class);
        // Submitting with no name ends at this toast.
        add.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入资料名称", Login.toast());
        ((EditText) add.findViewById(R.id.et_class_name)).setText("人物速写");
        add.findViewById(R.id.btn_login).performClick();
        // The add screen finishes once the folder is saved.
        ServerStandIn.until(add::isFinishing);
        // After pause and resume the grid holds a third row.
        controller.pause().resume();
        AbsListView grid = Login.rows(works, R.id.pull_refresh_grid, 3);
        // The server's list for class 1, page 1 of up to 60 entries, is also read directly and
        // must contain the new name as an exact quoted JSON string.
        JSONArray list = Login.call("StudioWork", "getWorkList", "class_id", "1", "p", "1", "per", "60").getJSONObject("data").getJSONArray("list");
        assertTrue(list.toString().contains("\"人物速写\""));
    }
}
