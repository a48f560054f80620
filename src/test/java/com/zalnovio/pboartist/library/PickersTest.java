/*
 * Checks that three pickers hand back what was chosen. SelectPicActivity returns the chosen
 * picture URL as "imgs", and SelectSortActivity returns checked teacher ids, which
 * AddClassActivity then shows by name. AddTagActivity stores the tags it gathers on the chosen
 * works on the server. Each picker is built with the extras its caller would send, and a row is
 * chosen by clicking a view its adapter builds. Result code and intent are read from the
 * Robolectric shadow.
 */
package com.zalnovio.pboartist.library;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.AddClassActivity;
import com.zalnovio.pboartist.activitys.AddTagActivity;
import com.zalnovio.pboartist.activitys.SelectPicActivity;
import com.zalnovio.pboartist.activitys.SelectSortActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The pickers: library pictures, people by initial, tags. */
public class PickersTest extends LibraryTestBase {
    @Test
    public void picturePickerReturnsTheChosenCollectedPictures() throws Exception {
        Lib.login("student");
        // as ClassTableDetailActivity asks for pictures of the collected books (type 0, request 9)
        SelectPicActivity picker = Robolectric.buildActivity(SelectPicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectPicActivity.class).putExtra("type", "0")).setup().get();
        ListView cats = picker.findViewById(R.id.list_pic);
        GridView grid = ((PullToRefreshGridView) picker.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
        // Both the 4 categories and the 2 pictures of the default one come from the server, so
        // both counts must be reached first.
        ServerStandIn.until(() -> cats.getCount() == 4 && grid.getCount() == 2);
        // The choice is made by clicking a view the adapter builds for row 0, not by
        // performItemClick on the grid.
        Lib.tap(grid.getAdapter().getView(0, null, grid));
        Lib.tap(picker, R.id.btn_pub);
        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The returned URL is the full server address of the picture, not a path.
        assertEquals(server.url() + "/img/work1.png", shadow.getResultIntent().getStringExtra("imgs"));
    }

    @Test
    public void peoplePickerReturnsTheCheckedTeachersToAddClass() throws Exception {
        Lib.login("admin");
        // Constant.studioId is set before creation, because the screen loads that studio's
        // teachers in its setup.
        Constant.studioId = "1";
        AddClassActivity addClass = Robolectric.buildActivity(AddClassActivity.class).setup().get();
        // teachers is a private field read by reflection to know the list has loaded. Renaming it
        // makes getDeclaredField throw.
        java.lang.reflect.Field teachers = AddClassActivity.class.getDeclaredField("teachers");
        teachers.setAccessible(true);
        ServerStandIn.until(() -> !((java.util.List<?>) teachers.get(addClass)).isEmpty());
        Lib.tap(addClass, R.id.et_teacher_name2);
        SelectSortActivity sort = Lib.next(addClass, SelectSortActivity.class);
        ListView list = sort.findViewById(R.id.list);
        // Exactly one teacher is offered here, and its id comes back as "4".
        assertEquals(1, list.getCount());
        Lib.tap(list.getAdapter().getView(0, null, list));
        Lib.tap(sort, R.id.btn_login);
        assertEquals("4", shadowOf(sort).getResultIntent().getStringExtra("ids"));
        // Robolectric does not pass a finished activity's result back to its caller by itself, so
        // it is delivered here by hand.
        shadowOf(addClass).receiveResult(sort.getIntent(), shadowOf(sort).getResultCode(), shadowOf(sort).getResultIntent());
        assertEquals("李老师", ((TextView) addClass.findViewById(R.id.et_teacher_name2)).getText().toString());
    }

    @Test
    public void tagPickerMarksTheChosenWorks() throws Exception {
        Lib.login("teacher");
        // Works 1 and 2 are chosen, the list ending in a comma as the callers send it.
        AddTagActivity tags = Robolectric.buildActivity(AddTagActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddTagActivity.class).putExtra("ids", "1,2,")).setup().get();
        EditText tag = tags.findViewById(R.id.et_tag);
        tag.setText("静物");
        Lib.tap(tags, R.id.btn_add);
        tag.setText("高光");
        // Each btn_add takes the text then in et_tag, so two taps collect two tags in that order.
        Lib.tap(tags, R.id.btn_add);
        Lib.tap(tags, R.id.btn_ok);
        // The screen finishes only after the server reply, so the result code is read once it is
        // finishing.
        ServerStandIn.until(tags::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());
        // Work 2 reads back the tags joined by a comma in the order they were added.
        assertEquals("静物,高光", Lib.api("StudioWorkContent&getMsg", "token", Lib.token(), "id", "2")
                .getJSONObject("data").getJSONObject("content").getString("mark"));
    }
}
