/*
 * Shows one class's weekly timetable as a fixed grid of 21 slots, seven days by three course
 * numbers, and lets the user page week by week, open a filled slot's details, or add a course to
 * an empty slot. onCreate labels the day headers from a SearchDate week window and writes the
 * range into tableDate as "start 至 end". getDetail then fills the header and getTable fetches that
 * week's courses. The text of tableDate is shared state: getTable and onViewClicked both split it
 * on " 至 " to get the dates they send or store. Paging, and any RESULT_OK return from the add
 * screen (code 5) or the detail screen (code 6), calls chushihua to reset the grid before getTable
 * refills it. That order must hold, because chushihua also rewrites tableDate.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.ClassDetailBean;
import com.zalnovio.pboartist.bean.ClassTableBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SearchDate;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * mContext, passed to the loading dialog, and the contentViewId field assigned in onCreate both
 * come from BaseActivity; every view below is bound by id from the layout set there.
 */
public class ClassTableActivity extends BaseActivity {
    /**
     * Header caption; it is set to the timetable title only inside the successful class-detail
     * callback, so it keeps its layout text if that request fails or returns a non-zero code.
     */
    @BindView(R.id.txt_title)
    TextView title;
    /**
     * Shows the class name taken from the class-detail response.
     */
    @BindView(R.id.table_class)
    TextView tableClass;
    /**
     * Shows the head teacher followed by the assistant teachers, joined with commas by getDetail.
     */
    @BindView(R.id.table_teacher)
    TextView tableTeacher;
    /**
     * Previous-week button; getTable makes it unclickable while a request is in flight and
     * clickable again when any response arrives, so a second tap cannot start an overlapping load.
     */
    @BindView(R.id.table_last)
    TextView tableLast;
    /**
     * Next-week button, locked and unlocked together with tableLast in getTable.
     */
    @BindView(R.id.table_next)
    TextView tableNext;
    /**
     * Holds the visible range as "start 至 end", and it is more than display: getTable and
     * onViewClicked split this text on " 至 " and index [0] and [1], so any new format must keep
     * that exact separator and two parts.
     */
    @BindView(R.id.table_date)
    TextView tableDate;
    /**
     * The seven day headers, Monday through Sunday in this order, filled from indices 0 to 6 of
     * the week list built in onCreate and chushihua.
     */
    @BindView(R.id.txt_monday)
    TextView txtMonday;
    @BindView(R.id.txt_tuesday)
    TextView txtTuesday;
    @BindView(R.id.txt_thirthday)
    TextView txtThirthday;
    @BindView(R.id.txt_fourday)
    TextView txtFourday;
    @BindView(R.id.txt_fiveday)
    TextView txtFiveday;
    @BindView(R.id.txt_sixday)
    TextView txtSixday;
    @BindView(R.id.txt_sevenday)
    TextView txtSevenday;
    /**
     * Name and time labels for the 21 grid slots. Slots are numbered in reading order, slot = (day
     * - 1) * 3 + course_num, and the word suffixes count them: One to Ten are slots 1 to 10,
     * TenOne to TenNine are 11 to 19, TwoZero is 20 and TwoOne is 21. For example, day 5, course 2
     * gives (5 - 1) * 3 + 2 = 14, which is TenFour.
     */
    @BindView(R.id.txt_name_one)
    TextView txtNameOne;
    @BindView(R.id.txt_time_one)
    TextView txtTimeOne;
    @BindView(R.id.txt_name_two)
    TextView txtNameTwo;
    @BindView(R.id.txt_time_two)
    TextView txtTimeTwo;
    @BindView(R.id.txt_name_three)
    TextView txtNameThree;
    @BindView(R.id.txt_time_three)
    TextView txtTimeThree;
    @BindView(R.id.txt_name_four)
    TextView txtNameFour;
    @BindView(R.id.txt_time_four)
    TextView txtTimeFour;
    @BindView(R.id.txt_name_five)
    TextView txtNameFive;
    @BindView(R.id.txt_time_five)
    TextView txtTimeFive;
    @BindView(R.id.txt_name_six)
    TextView txtNameSix;
    @BindView(R.id.txt_time_six)
    TextView txtTimeSix;
    @BindView(R.id.txt_name_seven)
    TextView txtNameSeven;
    @BindView(R.id.txt_time_seven)
    TextView txtTimeSeven;
    @BindView(R.id.txt_name_eight)
    TextView txtNameEight;
    @BindView(R.id.txt_time_eight)
    TextView txtTimeEight;
    @BindView(R.id.txt_name_nine)
    TextView txtNameNine;
    @BindView(R.id.txt_time_nine)
    TextView txtTimeNine;
    @BindView(R.id.txt_name_ten)
    TextView txtNameTen;
    @BindView(R.id.txt_time_ten)
    TextView txtTimeTen;
    /**
     * Per-slot icons: the pic icon is shown and tagged with the course bean when getTable finds a
     * course for the slot, and the add icon is hidden then; chushihua shows the add icon again for
     * non-parent users.
     */
    @BindView(R.id.img_pic_one)
    ImageView imgPicOne;
    @BindView(R.id.img_add_one)
    ImageView imgAddOne;
    @BindView(R.id.img_pic_two)
    ImageView imgPicTwo;
    @BindView(R.id.img_add_two)
    ImageView imgAddTwo;
    @BindView(R.id.img_pic_three)
    ImageView imgPicThree;
    @BindView(R.id.img_add_three)
    ImageView imgAddThree;
    @BindView(R.id.img_pic_four)
    ImageView imgPicFour;
    @BindView(R.id.img_add_four)
    ImageView imgAddFour;
    @BindView(R.id.img_pic_five)
    ImageView imgPicFive;
    @BindView(R.id.img_add_five)
    ImageView imgAddFive;
    @BindView(R.id.img_pic_six)
    ImageView imgPicSix;
    @BindView(R.id.img_add_six)
    ImageView imgAddSix;
    @BindView(R.id.img_pic_seven)
    ImageView imgPicSeven;
    @BindView(R.id.img_add_seven)
    ImageView imgAddSeven;
    @BindView(R.id.img_pic_eight)
    ImageView imgPicEight;
    @BindView(R.id.img_add_eight)
    ImageView imgAddEight;
    @BindView(R.id.img_pic_nine)
    ImageView imgPicNine;
    @BindView(R.id.img_add_nine)
    ImageView imgAddNine;
    @BindView(R.id.img_pic_ten)
    ImageView imgPicTen;
    @BindView(R.id.img_add_ten)
    ImageView imgAddTen;
    /**
     * Labels for slots 11 to 21, the same numbering as above (TenOne = slot 11, day 4, course 2).
     */
    @BindView(R.id.txt_name_ten_one)
    TextView txtNameTenOne;
    @BindView(R.id.txt_time_ten_one)
    TextView txtTimeTenOne;
    @BindView(R.id.txt_name_ten_two)
    TextView txtNameTenTwo;
    @BindView(R.id.txt_time_ten_two)
    TextView txtTimeTenTwo;
    @BindView(R.id.txt_name_ten_three)
    TextView txtNameTenThree;
    @BindView(R.id.txt_time_ten_three)
    TextView txtTimeTenThree;
    @BindView(R.id.txt_name_ten_four)
    TextView txtNameTenFour;
    @BindView(R.id.txt_time_ten_four)
    TextView txtTimeTenFour;
    @BindView(R.id.txt_name_ten_five)
    TextView txtNameTenFive;
    @BindView(R.id.txt_time_ten_five)
    TextView txtTimeTenFive;
    @BindView(R.id.txt_name_ten_six)
    TextView txtNameTenSix;
    @BindView(R.id.txt_time_ten_six)
    TextView txtTimeTenSix;
    @BindView(R.id.txt_name_ten_seven)
    TextView txtNameTenSeven;
    @BindView(R.id.txt_time_ten_seven)
    TextView txtTimeTenSeven;
    @BindView(R.id.txt_name_ten_eight)
    TextView txtNameTenEight;
    @BindView(R.id.txt_time_ten_eight)
    TextView txtTimeTenEight;
    @BindView(R.id.txt_name_ten_nine)
    TextView txtNameTenNine;
    @BindView(R.id.txt_time_ten_nine)
    TextView txtTimeTenNine;
    @BindView(R.id.txt_name_two_zero)
    TextView txtNameTwoZero;
    @BindView(R.id.txt_time_two_zero)
    TextView txtTimeTwoZero;
    @BindView(R.id.txt_name_two_one)
    TextView txtNameTwoOne;
    @BindView(R.id.txt_time_two_one)
    TextView txtTimeTwoOne;
    /**
     * Pic and add icons for slots 11 to 21, following the same suffix numbering as the labels.
     */
    @BindView(R.id.img_pic_ten_one)
    ImageView imgPicTenOne;
    @BindView(R.id.img_add_ten_one)
    ImageView imgAddTenOne;
    @BindView(R.id.img_pic_ten_two)
    ImageView imgPicTenTwo;
    @BindView(R.id.img_add_ten_two)
    ImageView imgAddTenTwo;
    @BindView(R.id.img_pic_ten_three)
    ImageView imgPicTenThree;
    @BindView(R.id.img_add_ten_three)
    ImageView imgAddTenThree;
    @BindView(R.id.img_pic_ten_four)
    ImageView imgPicTenFour;
    @BindView(R.id.img_add_ten_four)
    ImageView imgAddTenFour;
    @BindView(R.id.img_pic_ten_five)
    ImageView imgPicTenFive;
    @BindView(R.id.img_add_ten_five)
    ImageView imgAddTenFive;
    @BindView(R.id.img_pic_ten_six)
    ImageView imgPicTenSix;
    @BindView(R.id.img_add_ten_six)
    ImageView imgAddTenSix;
    @BindView(R.id.img_pic_ten_seven)
    ImageView imgPicTenSeven;
    @BindView(R.id.img_add_ten_seven)
    ImageView imgAddTenSeven;
    @BindView(R.id.img_pic_ten_eight)
    ImageView imgPicTenEight;
    @BindView(R.id.img_add_ten_eight)
    ImageView imgAddTenEight;
    @BindView(R.id.img_pic_ten_nine)
    ImageView imgPicTenNine;
    @BindView(R.id.img_add_ten_nine)
    ImageView imgAddTenNine;
    @BindView(R.id.img_pic_two_zero)
    ImageView imgPicTwoZero;
    @BindView(R.id.img_add_two_zero)
    ImageView imgAddTwoZero;
    @BindView(R.id.img_pic_two_one)
    ImageView imgPicTwoOne;
    @BindView(R.id.img_add_two_one)
    ImageView imgAddTwoOne;
    /**
     * Back row; onViewClicked finishes the activity when it is tapped.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Rows from the last successful timetable response; getTable replaces the whole content on
     * each success and then reads it on the UI thread to fill the grid.
     */
    private List<ClassTableBean> list = new ArrayList<>();
    /**
     * The week window shared by onCreate, chushihua and the paging buttons; the previous and next
     * handlers shift it, and chushihua recomputes the headers and tableDate from it.
     */
    private SearchDate searchDate;
    /**
     * Tappable containers for each slot. getTable tags them with the course bean, and
     * onViewClicked opens details only when a tag is present. Their suffixes mostly follow the
     * slot numbers, except that slot 11 uses llEleven, slot 20 uses llTenTen and slot 21 uses
     * llTenOne.
     */
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.ll_five)
    LinearLayout llFive;
    @BindView(R.id.ll_six)
    LinearLayout llSix;
    @BindView(R.id.ll_seven)
    LinearLayout llSeven;
    @BindView(R.id.ll_eight)
    LinearLayout llEight;
    @BindView(R.id.ll_nine)
    LinearLayout llNine;
    @BindView(R.id.ll_ten)
    LinearLayout llTen;
    /**
     * Tagged by slot 21 (day 7, course 3), not by slot 11.
     */
    @BindView(R.id.ll_ten_one)
    LinearLayout llTenOne;
    @BindView(R.id.ll_ten_two)
    LinearLayout llTenTwo;
    /**
     * llTenTwo to llTenNine match slots 12 to 19 directly.
     */
    @BindView(R.id.ll_ten_three)
    LinearLayout llTenThree;
    @BindView(R.id.ll_ten_four)
    LinearLayout llTenFour;
    @BindView(R.id.ll_ten_five)
    LinearLayout llTenFive;
    @BindView(R.id.ll_ten_six)
    LinearLayout llTenSix;
    @BindView(R.id.ll_ten_seven)
    LinearLayout llTenSeven;
    @BindView(R.id.ll_ten_eight)
    LinearLayout llTenEight;
    @BindView(R.id.ll_ten_nine)
    LinearLayout llTenNine;
    /**
     * Tagged by slot 20 (day 7, course 2).
     */
    @BindView(R.id.ll_ten_ten)
    LinearLayout llTenTen;
    /**
     * Tagged by slot 11 (day 4, course 2).
     */
    @BindView(R.id.ll_eleven)
    LinearLayout llEleven;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate() so the layout id is already in place while the base
        // class's onCreate runs; the bound views are used immediately after that call.
        contentViewId = R.layout.activity_class_table;
        super.onCreate(savedInstanceState);
        // Creates the week window that the header labels, tableDate and both paging buttons read
        // and shift from here on.
        searchDate = new SearchDate(1);
        // Lists the days of the week containing the window's start time; the start string is
        // interpreted with the "yyyy-MM-dd" pattern passed alongside it.
        List<Long> days = searchDate.getWeekDayList(searchDate.getStartTime(), "yyyy-MM-dd");
        // Seven entries are needed for indices 0 to 6; with fewer, the headers keep their layout
        // text instead of risking an index error.
        if (days.size() > 6) {
            // Each header is built from the R.string.day template, with the weekday label and that
            // day's date formatted as "MM-dd".
            txtMonday.setText(String.format(getResources().getString(R.string.day), "周一", searchDate.formatDate(days.get(0), "MM-dd")));
            txtTuesday.setText(String.format(getResources().getString(R.string.day), "周二", searchDate.formatDate(days.get(1), "MM-dd")));
            txtThirthday.setText(String.format(getResources().getString(R.string.day), "周三", searchDate.formatDate(days.get(2), "MM-dd")));
            txtFourday.setText(String.format(getResources().getString(R.string.day), "周四", searchDate.formatDate(days.get(3), "MM-dd")));
            txtFiveday.setText(String.format(getResources().getString(R.string.day), "周五", searchDate.formatDate(days.get(4), "MM-dd")));
            txtSixday.setText(String.format(getResources().getString(R.string.day), "周六", searchDate.formatDate(days.get(5), "MM-dd")));
            txtSevenday.setText(String.format(getResources().getString(R.string.day), "周日", searchDate.formatDate(days.get(6), "MM-dd")));
        }
        // First value of the range text; for parent users chushihua below overwrites it from the
        // week list before getTable reads it.
        tableDate.setText(searchDate.getStartTime() + " 至 " + searchDate.getEndTime());
        // The "jiazhang" preference defaults to "0"; only when it is "1" is the grid reset here,
        // and because chushihua re-reads the same flag, every add icon ends up hidden for these
        // users. Other users keep the layout's default visibilities until their first reset.
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            chushihua();
        }
        // Both requests run asynchronously and independently; the header and the grid fill in
        // whichever order their responses return.
        getDetail();
        getTable();
    }

    /**
     * Fetches the class record for the class_id extra and, on code 0, fills the class name, the
     * teacher line and the title; any other code leaves the header untouched.
     */
    private void getDetail() {
        RequestApi.classDetail(getIntent().getStringExtra("class_id"), new ResponseCallBack<ClassDetailBean>(this) {
            @Override
            public void onObjectResponse(final BaseResponseBean<ClassDetailBean> response) {
                super.onObjectResponse(response);
                if (response.code == 0) {
                    // View updates are posted through runOnUiThread so they run on the main thread
                    // whatever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tableClass.setText(response.data.classMsg.class_name);
                            // Starts the teacher line with the head teacher and a comma; the loop
                            // below appends the assistants.
                            tableTeacher.setText(response.data.classMsg.teacher_nickname + ",");
                            for (int i = 0; i < response.data.classMsg.assistant_teacher_list.size(); i++) {
                                // Each pass re-reads the current text and appends one assistant,
                                // adding a comma after every name but the last. With head teacher
                                // A and assistants B and C the text goes "A," then "A,B," then
                                // "A,B,C"; with an empty list it stays "A,".
                                tableTeacher.setText(tableTeacher.getText().toString() + response.data.classMsg.assistant_teacher_list.get(i).assistant_nickname + (i == (response.data.classMsg.assistant_teacher_list.size() - 1) ? "" : ","));
                            }
                            title.setText("课程表");
                        }
                    });
                }
            }
        });
    }

    /**
     * Loads the courses for the class between the two dates in tableDate and writes each one into
     * its grid slot. It expects chushihua to have reset the grid first, because this method only
     * fills slots and never clears them.
     */
    private void getTable() {
        // The loading dialog stays up until the response arrives and is dismissed for every
        // response, whatever its code.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        // Paging is locked during the request so the window cannot be shifted while this response
        // is still pending.
        tableLast.setClickable(false);
        tableNext.setClickable(false);
        // The dates come from tableDate, not from searchDate: "A 至 B" splits into ["A", "B"], so A
        // is sent as the start and B as the end.
        RequestApi.getClassTable(getIntent().getStringExtra("class_id"), tableDate.getText().toString().split(" 至 ")[0], tableDate.getText().toString().split(" 至 ")[1], new ResponseCallBack<ClassTableBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<ClassTableBean> bean) {
                super.onObjectResponse(bean);
                // Unlocks paging for any response, successful or not, so a failed load does not
                // leave the buttons dead.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tableLast.setClickable(true);
                        tableNext.setClickable(true);
                    }
                });
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // On a non-zero code nothing else happens, and the grid keeps whatever state
                // chushihua left it in.
                if (bean.code == 0) {
                    // A successful response with no list leaves the previous rows in list and the
                    // grid as it was reset.
                    if (bean.data.list == null) {
                        return;
                    }
                    // Replaces rather than appends, so rows from an earlier week cannot leak into
                    // this one.
                    list.clear();
                    list.addAll(bean.data.list);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rows are applied in list order; if two rows share a day and
                            // course_num, the later one overwrites the earlier one's slot.
                            for (int i = 0; i < list.size(); i++) {
                                ClassTableBean data = list.get(i);
                                // day is matched as the strings "1" to "7", Monday to Sunday,
                                // matching the header order; any other value is skipped.
                                switch (data.day) {
                                    // Day 1 covers slots 1 to 3.
                                    case "1":
                                        // course_num is matched as "1", "2" or "3"; other values
                                        // place nothing.
                                        switch (data.course_num) {
                                            // For a filled slot, the name and time are shown with
                                            // the course text, the pic icon is made visible, the
                                            // bean is stored as the tag on both the pic icon and
                                            // the container for onViewClicked, and the add icon is
                                            // hidden.
                                            case "1":
                                                txtNameOne.setText(data.course_name);
                                                txtNameOne.setVisibility(View.VISIBLE);
                                                txtTimeOne.setVisibility(View.VISIBLE);
                                                txtTimeOne.setText(data.course_time);
                                                imgPicOne.setVisibility(View.VISIBLE);
                                                imgPicOne.setTag(data);
                                                llOne.setTag(data);
                                                imgAddOne.setVisibility(View.GONE);
                                                break;
                                            case "2":
                                                txtNameTwo.setText(data.course_name);
                                                txtNameTwo.setVisibility(View.VISIBLE);
                                                txtTimeTwo.setVisibility(View.VISIBLE);
                                                txtTimeTwo.setText(data.course_time);
                                                imgPicTwo.setTag(data);
                                                llTwo.setTag(data);
                                                imgPicTwo.setVisibility(View.VISIBLE);
                                                imgAddTwo.setVisibility(View.GONE);
                                                break;
                                            case "3":
                                                txtNameThree.setText(data.course_name);
                                                txtNameThree.setVisibility(View.VISIBLE);
                                                txtTimeThree.setVisibility(View.VISIBLE);
                                                txtTimeThree.setText(data.course_time);
                                                imgPicThree.setTag(data);
                                                llThree.setTag(data);
                                                imgPicThree.setVisibility(View.VISIBLE);
                                                imgAddThree.setVisibility(View.GONE);
                                                break;
                                        }
                                        break;
                                    // Day 2 covers slots 4 to 6.
                                    case "2":
                                        switch (data.course_num) {
                                            case "1":
                                                txtNameFour.setText(data.course_name);
                                                txtNameFour.setVisibility(View.VISIBLE);
                                                txtTimeFour.setVisibility(View.VISIBLE);
                                                txtTimeFour.setText(data.course_time);
                                                imgPicFour.setTag(data);
                                                llFour.setTag(data);
                                                imgPicFour.setVisibility(View.VISIBLE);
                                                imgAddFour.setVisibility(View.GONE);
                                                break;
                                            case "2":
                                                txtNameFive.setText(data.course_name);
                                                txtNameFive.setVisibility(View.VISIBLE);
                                                txtTimeFive.setVisibility(View.VISIBLE);
                                                txtTimeFive.setText(data.course_time);
                                                imgPicFive.setVisibility(View.VISIBLE);
                                                imgPicFive.setTag(data);
                                                llFive.setTag(data);
                                                imgAddFive.setVisibility(View.GONE);
                                                break;
                                            case "3":
                                                txtNameSix.setText(data.course_name);
                                                txtNameSix.setVisibility(View.VISIBLE);
                                                txtTimeSix.setVisibility(View.VISIBLE);
                                                txtTimeSix.setText(data.course_time);
                                                imgPicSix.setVisibility(View.VISIBLE);
                                                imgPicSix.setTag(data);
                                                llSix.setTag(data);
                                                imgAddSix.setVisibility(View.GONE);
                                                break;
                                        }
                                        break;
                                    // Day 3 covers slots 7 to 9.
                                    case "3":
                                        switch (data.course_num) {
                                            case "1":
                                                txtNameSeven.setText(data.course_name);
                                                txtNameSeven.setVisibility(View.VISIBLE);
                                                txtTimeSeven.setVisibility(View.VISIBLE);
                                                txtTimeSeven.setText(data.course_time);
                                                imgPicSeven.setVisibility(View.VISIBLE);
                                                imgPicSeven.setTag(data);
                                                llSeven.setTag(data);
                                                imgAddSeven.setVisibility(View.GONE);
                                                break;
                                            case "2":
                                                txtNameEight.setText(data.course_name);
                                                txtNameEight.setVisibility(View.VISIBLE);
                                                txtTimeEight.setVisibility(View.VISIBLE);
                                                txtTimeEight.setText(data.course_time);
                                                imgPicEight.setVisibility(View.VISIBLE);
                                                imgPicEight.setTag(data);
                                                llEight.setTag(data);
                                                imgAddEight.setVisibility(View.GONE);
                                                break;
                                            case "3":
                                                txtNameNine.setText(data.course_name);
                                                txtNameNine.setVisibility(View.VISIBLE);
                                                txtTimeNine.setVisibility(View.VISIBLE);
                                                txtTimeNine.setText(data.course_time);
                                                imgPicNine.setVisibility(View.VISIBLE);
                                                imgPicNine.setTag(data);
                                                llNine.setTag(data);
                                                imgAddNine.setVisibility(View.GONE);
                                                break;
                                        }
                                        break;
                                    // Day 4 covers slots 10 to 12.
                                    case "4":
                                        switch (data.course_num) {
                                            case "1":
                                                txtNameTen.setText(data.course_name);
                                                txtNameTen.setVisibility(View.VISIBLE);
                                                txtTimeTen.setVisibility(View.VISIBLE);
                                                txtTimeTen.setText(data.course_time);
                                                imgPicTen.setVisibility(View.VISIBLE);
                                                imgPicTen.setTag(data);
                                                llTen.setTag(data);
                                                imgAddTen.setVisibility(View.GONE);
                                                break;
                                            case "2":
                                                txtNameTenOne.setText(data.course_name);
                                                txtNameTenOne.setVisibility(View.VISIBLE);
                                                txtTimeTenOne.setVisibility(View.VISIBLE);
                                                txtTimeTenOne.setText(data.course_time);
                                                // Slot 11 tags llEleven as its container, not
                                                // llTenOne.
                                                llEleven.setTag(data);
                                                imgPicTenOne.setVisibility(View.VISIBLE);
                                                imgPicTenOne.setTag(data);
                                                imgAddTenOne.setVisibility(View.GONE);
                                                break;
                                            case "3":
                                                txtNameTenTwo.setText(data.course_name);
                                                txtNameTenTwo.setVisibility(View.VISIBLE);
                                                txtTimeTenTwo.setVisibility(View.VISIBLE);
                                                txtTimeTenTwo.setText(data.course_time);
                                                imgPicTenTwo.setVisibility(View.VISIBLE);
                                                imgPicTenTwo.setTag(data);
                                                llTenTwo.setTag(data);
                                                imgAddTenTwo.setVisibility(View.GONE);
                                                break;
                                        }
                                        break;
                                    // Day 5 covers slots 13 to 15.
                                    case "5":
                                        switch (data.course_num) {
                                            case "1":
                                                txtNameTenThree.setText(data.course_name);
                                                txtNameTenThree.setVisibility(View.VISIBLE);
                                                txtTimeTenThree.setVisibility(View.VISIBLE);
                                                txtTimeTenThree.setText(data.course_time);
                                                imgPicTenThree.setVisibility(View.VISIBLE);
                                                imgPicTenThree.setTag(data);
                                                llTenThree.setTag(data);
                                                imgAddTenThree.setVisibility(View.GONE);
                                                break;
                                            case "2":
                                                txtNameTenFour.setText(data.course_name);
                                                txtNameTenFour.setVisibility(View.VISIBLE);
                                                txtTimeTenFour.setVisibility(View.VISIBLE);
                                                txtTimeTenFour.setText(data.course_time);
                                                imgPicTenFour.setVisibility(View.VISIBLE);
                                                imgPicTenFour.setTag(data);
                                                llTenFour.setTag(data);
                                                imgAddTenFour.setVisibility(View.GONE);
                                                break;
                                            case "3":
                                                txtNameTenFive.setText(data.course_name);
                                                txtNameTenFive.setVisibility(View.VISIBLE);
                                                txtTimeTenFive.setVisibility(View.VISIBLE);
                                                txtTimeTenFive.setText(data.course_time);
                                                imgPicTenFive.setVisibility(View.VISIBLE);
                                                imgPicTenFive.setTag(data);
                                                llTenFive.setTag(data);
                                                imgAddTenFive.setVisibility(View.GONE);
                                                break;
                                        }
                                        break;
                                    // Day 6 covers slots 16 to 18.
                                    case "6":
                                        switch (data.course_num) {
                                            case "1":
                                                txtNameTenSix.setText(data.course_name);
                                                txtNameTenSix.setVisibility(View.VISIBLE);
                                                txtTimeTenSix.setVisibility(View.VISIBLE);
                                                txtTimeTenSix.setText(data.course_time);
                                                imgPicTenSix.setVisibility(View.VISIBLE);
                                                imgPicTenSix.setTag(data);
                                                llTenSix.setTag(data);
                                                imgAddTenSix.setVisibility(View.GONE);
                                                break;
                                            case "2":
                                                txtNameTenSeven.setText(data.course_name);
                                                txtNameTenSeven.setVisibility(View.VISIBLE);
                                                txtTimeTenSeven.setVisibility(View.VISIBLE);
                                                txtTimeTenSeven.setText(data.course_time);
                                                imgPicTenSeven.setVisibility(View.VISIBLE);
                                                imgPicTenSeven.setTag(data);
                                                llTenSeven.setTag(data);
                                                imgAddTenSeven.setVisibility(View.GONE);
                                                break;
                                            case "3":
                                                txtNameTenEight.setText(data.course_name);
                                                txtNameTenEight.setVisibility(View.VISIBLE);
                                                txtTimeTenEight.setVisibility(View.VISIBLE);
                                                txtTimeTenEight.setText(data.course_time);
                                                imgPicTenEight.setVisibility(View.VISIBLE);
                                                imgPicTenEight.setTag(data);
                                                llTenEight.setTag(data);
                                                imgAddTenEight.setVisibility(View.GONE);
                                                break;
                                        }
                                        break;
                                    // Day 7 covers slots 19 to 21.
                                    case "7":
                                        switch (data.course_num) {
                                            case "1":
                                                txtNameTenNine.setText(data.course_name);
                                                txtNameTenNine.setVisibility(View.VISIBLE);
                                                txtTimeTenNine.setVisibility(View.VISIBLE);
                                                txtTimeTenNine.setText(data.course_time);
                                                imgPicTenNine.setVisibility(View.VISIBLE);
                                                imgPicTenNine.setTag(data);
                                                llTenNine.setTag(data);
                                                imgAddTenNine.setVisibility(View.GONE);
                                                break;
                                            case "2":
                                                txtNameTwoZero.setText(data.course_name);
                                                txtNameTwoZero.setVisibility(View.VISIBLE);
                                                txtTimeTwoZero.setVisibility(View.VISIBLE);
                                                txtTimeTwoZero.setText(data.course_time);
                                                imgPicTwoZero.setVisibility(View.VISIBLE);
                                                imgPicTwoZero.setTag(data);
                                                // Slot 20 tags llTenTen as its container.
                                                llTenTen.setTag(data);
                                                imgAddTwoZero.setVisibility(View.GONE);
                                                break;
                                            case "3":
                                                txtNameTwoOne.setText(data.course_name);
                                                txtNameTwoOne.setVisibility(View.VISIBLE);
                                                txtTimeTwoOne.setVisibility(View.VISIBLE);
                                                txtTimeTwoOne.setText(data.course_time);
                                                imgPicTwoOne.setVisibility(View.VISIBLE);
                                                imgPicTwoOne.setTag(data);
                                                // Slot 21 tags llTenOne as its container.
                                                llTenOne.setTag(data);
                                                imgAddTwoOne.setVisibility(View.GONE);
                                                break;
                                        }
                                        break;
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens the detail screen for one slot's course. The bean is placed in a Bundle under "bean",
     * and that Bundle is itself the "bean" extra, so the receiver must unwrap two levels.
     * ClassTableBean must be Serializable for putSerializable to compile. Request code 6 makes
     * onActivityResult reload the grid on RESULT_OK.
     */
    private void startAc(ClassTableBean data) {
        Intent intent = new Intent(this, ClassTableDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", data);
        intent.putExtra("bean", bundle);
        startActivityForResult(intent, 6);
    }

    /**
     * Step counters passed to the previous and next interval calls; each tap raises its own
     * counter and lowers the other. From 1/1, previous calls getLastTimeInterval(1) and leaves
     * last = 2, next = 0; a following next then calls geNextTimeInterval(0) and restores 1/1.
     */
    int last = 1;
    int next = 1;

    /**
     * Returns all 21 slots to the empty state by hiding each name, time and pic icon, and setting
     * each add icon from the "jiazhang" flag, which is read again for every slot. It then relabels
     * the headers and rewrites tableDate from the current week window, which is why it must run
     * before getTable, since getTable reads those dates.
     */
    private void chushihua() {
        txtNameOne.setVisibility(View.GONE);
        txtTimeOne.setVisibility(View.GONE);
        imgPicOne.setVisibility(View.GONE);
        // Parent users ("jiazhang" is "1") never get add icons; for everyone else the icon is
        // shown, and permission is only checked when it is tapped.
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddOne.setVisibility(View.GONE);
        } else {
            imgAddOne.setVisibility(View.VISIBLE);
        }
        txtNameTwo.setVisibility(View.GONE);
        txtTimeTwo.setVisibility(View.GONE);
        imgPicTwo.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddTwo.setVisibility(View.GONE);
        } else {
            imgAddTwo.setVisibility(View.VISIBLE);
        }
        txtNameThree.setVisibility(View.GONE);
        txtTimeThree.setVisibility(View.GONE);
        imgPicThree.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddThree.setVisibility(View.GONE);
        } else {
            imgAddThree.setVisibility(View.VISIBLE);
        }
        txtNameFour.setVisibility(View.GONE);
        txtTimeFour.setVisibility(View.GONE);
        imgPicFour.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddFour.setVisibility(View.GONE);
        } else {
            imgAddFour.setVisibility(View.VISIBLE);
        }
        txtNameFive.setVisibility(View.GONE);
        txtTimeFive.setVisibility(View.GONE);
        imgPicFive.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddFive.setVisibility(View.GONE);
        } else {
            imgAddFive.setVisibility(View.VISIBLE);
        }
        txtNameSix.setVisibility(View.GONE);
        txtTimeSix.setVisibility(View.GONE);
        imgPicSix.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddSix.setVisibility(View.GONE);
        } else {
            imgAddSix.setVisibility(View.VISIBLE);
        }
        txtNameSeven.setVisibility(View.GONE);
        txtTimeSeven.setVisibility(View.GONE);
        imgPicSeven.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddSeven.setVisibility(View.GONE);
        } else {
            imgAddSeven.setVisibility(View.VISIBLE);
        }
        txtNameEight.setVisibility(View.GONE);
        txtTimeEight.setVisibility(View.GONE);
        imgPicEight.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddEight.setVisibility(View.GONE);
        } else {
            imgAddEight.setVisibility(View.VISIBLE);
        }
        txtNameNine.setVisibility(View.GONE);
        txtTimeNine.setVisibility(View.GONE);
        imgPicNine.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddNine.setVisibility(View.GONE);
        } else {
            imgAddNine.setVisibility(View.VISIBLE);
        }
        txtNameTen.setVisibility(View.GONE);
        txtTimeTen.setVisibility(View.GONE);
        imgPicTen.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddTen.setVisibility(View.GONE);
        } else {
            imgAddTen.setVisibility(View.VISIBLE);
        }
        txtNameTenOne.setVisibility(View.GONE);
        txtTimeTenOne.setVisibility(View.GONE);
        imgPicTenOne.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddTenOne.setVisibility(View.GONE);
        } else {
            imgAddTenOne.setVisibility(View.VISIBLE);
        }
        txtNameTenTwo.setVisibility(View.GONE);
        txtTimeTenTwo.setVisibility(View.GONE);
        imgPicTenTwo.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddTenTwo.setVisibility(View.GONE);
        } else {
            imgAddTenTwo.setVisibility(View.VISIBLE);
        }
        txtNameTenThree.setVisibility(View.GONE);
        txtTimeTenThree.setVisibility(View.GONE);
        imgPicTenThree.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddTenThree.setVisibility(View.GONE);
        } else {
            imgAddTenThree.setVisibility(View.VISIBLE);
        }
        txtNameTenFour.setVisibility(View.GONE);
        txtTimeTenFour.setVisibility(View.GONE);
        imgPicTenFour.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddTenFour.setVisibility(View.GONE);
        } else {
            imgAddTenFour.setVisibility(View.VISIBLE);
        }
        txtNameTenFive.setVisibility(View.GONE);
        txtTimeTenFive.setVisibility(View.GONE);
        imgPicTenFive.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddTenFive.setVisibility(View.GONE);
        } else {
            imgAddTenFive.setVisibility(View.VISIBLE);
        }
        txtNameTenSix.setVisibility(View.GONE);
        txtTimeTenSix.setVisibility(View.GONE);
        imgPicTenSix.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddTenSix.setVisibility(View.GONE);
        } else {
            imgAddTenSix.setVisibility(View.VISIBLE);
        }
        txtNameTenSeven.setVisibility(View.GONE);
        txtTimeTenSeven.setVisibility(View.GONE);
        imgPicTenSeven.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddTenSeven.setVisibility(View.GONE);
        } else {
            imgAddTenSeven.setVisibility(View.VISIBLE);
        }
        txtNameTenEight.setVisibility(View.GONE);
        txtTimeTenEight.setVisibility(View.GONE);
        imgPicTenEight.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddTenEight.setVisibility(View.GONE);
        } else {
            imgAddTenEight.setVisibility(View.VISIBLE);
        }
        txtNameTenNine.setVisibility(View.GONE);
        txtTimeTenNine.setVisibility(View.GONE);
        imgPicTenNine.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddTenNine.setVisibility(View.GONE);
        } else {
            imgAddTenNine.setVisibility(View.VISIBLE);
        }
        txtNameTwoZero.setVisibility(View.GONE);
        txtTimeTwoZero.setVisibility(View.GONE);
        imgPicTwoZero.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddTwoZero.setVisibility(View.GONE);
        } else {
            imgAddTwoZero.setVisibility(View.VISIBLE);
        }
        txtNameTwoOne.setVisibility(View.GONE);
        txtTimeTwoOne.setVisibility(View.GONE);
        imgPicTwoOne.setVisibility(View.GONE);
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长端
            imgAddTwoOne.setVisibility(View.GONE);
        } else {
            imgAddTwoOne.setVisibility(View.VISIBLE);
        }
        // Recomputed from searchDate's current start, so after a paging call the headers follow
        // the shifted week.
        List<Long> days = searchDate.getWeekDayList(searchDate.getStartTime(), "yyyy-MM-dd");
        if (days.size() > 6) {
            txtMonday.setText(String.format(getResources().getString(R.string.day), "周一", searchDate.formatDate(days.get(0), "MM-dd")));
            txtTuesday.setText(String.format(getResources().getString(R.string.day), "周二", searchDate.formatDate(days.get(1), "MM-dd")));
            txtThirthday.setText(String.format(getResources().getString(R.string.day), "周三", searchDate.formatDate(days.get(2), "MM-dd")));
            txtFourday.setText(String.format(getResources().getString(R.string.day), "周四", searchDate.formatDate(days.get(3), "MM-dd")));
            txtFiveday.setText(String.format(getResources().getString(R.string.day), "周五", searchDate.formatDate(days.get(4), "MM-dd")));
            txtSixday.setText(String.format(getResources().getString(R.string.day), "周六", searchDate.formatDate(days.get(5), "MM-dd")));
            txtSevenday.setText(String.format(getResources().getString(R.string.day), "周日", searchDate.formatDate(days.get(6), "MM-dd")));
            // The range text is rebuilt from the first and last entries of the week list, days 0
            // and 6, in "yyyy-MM-dd"; this is the value getTable then splits and sends.
            tableDate.setText(searchDate.formatDate(days.get(0), "yyyy-MM-dd") + " 至 " + searchDate.formatDate(days.get(6), "yyyy-MM-dd"));
        }
    }

    /**
     * A single handler for every slot icon, container, back and paging view, dispatched on the
     * view id.
     */
    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_five, R.id.ll_six, R.id.ll_seven,
            R.id.ll_eight, R.id.ll_nine, R.id.ll_ten, R.id.ll_ten_one, R.id.ll_ten_two, R.id.ll_ten_three, R.id.ll_ten_four, R.id.ll_ten_five,
            R.id.ll_ten_six, R.id.ll_ten_seven, R.id.ll_ten_eight, R.id.ll_ten_nine, R.id.ll_ten_ten, R.id.ll_eleven, R.id.ll_back,
            R.id.img_pic_one, R.id.img_pic_two, R.id.img_pic_three, R.id.img_pic_four, R.id.img_pic_five, R.id.img_pic_six,
            R.id.img_pic_seven, R.id.img_pic_eight, R.id.img_pic_nine, R.id.img_pic_ten, R.id.img_pic_ten_one, R.id.img_pic_ten_two,
            R.id.img_pic_ten_three, R.id.img_pic_ten_four, R.id.img_pic_ten_five, R.id.img_pic_ten_six, R.id.img_pic_ten_seven,
            R.id.img_pic_ten_eight, R.id.img_pic_ten_nine, R.id.img_pic_two_zero, R.id.img_pic_two_one,
            R.id.img_add_one, R.id.img_add_two, R.id.img_add_three, R.id.img_add_four, R.id.img_add_five, R.id.img_add_six,
            R.id.img_add_seven, R.id.img_add_eight, R.id.img_add_nine, R.id.img_add_ten, R.id.img_add_ten_one, R.id.img_add_ten_two,
            R.id.img_add_ten_three, R.id.img_add_ten_four, R.id.img_add_ten_five, R.id.img_add_ten_six, R.id.img_add_ten_seven,
            R.id.img_add_ten_eight, R.id.img_add_ten_nine, R.id.img_add_two_zero, R.id.img_add_two_one,
            R.id.table_last, R.id.table_next})
    public void onViewClicked(View view) {
        // Runs for every tap, including back and denied add taps, so the class id and the current
        // range are stored under the "_add" keys before any screen opens.
        SPUtils.getInstance().put("class_id_add", getIntent().getStringExtra("class_id"));
        SPUtils.getInstance().put("start_date_add", tableDate.getText().toString().split(" 至 ")[0]);
        // Index [1] exists only while tableDate holds the " 至 " separator.
        SPUtils.getInstance().put("end_date_add", tableDate.getText().toString().split(" 至 ")[1]);
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.table_last:
                // Shifts the window to the earlier interval, then updates both counters; see last
                // and next above.
                searchDate.getLastTimeInterval(last);
                last++;
                next--;
                // Resets the grid and rewrites tableDate from the shifted window before getTable
                // reads the dates.
                chushihua();
                getTable();
                break;
            case R.id.table_next:
                // The mirror of the previous case, shifting the window later with the next
                // counter.
                searchDate.geNextTimeInterval(next);
                next++;
                last--;
                chushihua();
                getTable();
                break;
            // Each add case passes the slot's own day and course_num as ints to
            // AddClassTableActivity, following slot = (day - 1) * 3 + course_num, so slot 1 is day
            // 1, course 1.
            case R.id.img_add_one:
                // Allowed when any one of the four role preferences is exactly "Y";
                // "Y".equals(...) gives false for a missing or null value instead of throwing.
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    // Request code 5 makes onActivityResult reload the grid when the add screen
                    // returns RESULT_OK.
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 1).putExtra("course_num", 1), 5);
                } else {
                    // Denied taps show a toast and open nothing.
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            case R.id.img_add_two:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 1).putExtra("course_num", 2), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            case R.id.img_add_three:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 1).putExtra("course_num", 3), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            case R.id.img_add_four:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 2).putExtra("course_num", 1), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            case R.id.img_add_five:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 2).putExtra("course_num", 2), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            case R.id.img_add_six:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 2).putExtra("course_num", 3), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            case R.id.img_add_seven:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 3).putExtra("course_num", 1), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            case R.id.img_add_eight:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 3).putExtra("course_num", 2), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            case R.id.img_add_nine:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 3).putExtra("course_num", 3), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            case R.id.img_add_ten:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 4).putExtra("course_num", 1), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            // Slot 11 is day 4, course 2, the same pair getTable writes into txtNameTenOne.
            case R.id.img_add_ten_one:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 4).putExtra("course_num", 2), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            case R.id.img_add_ten_two:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 4).putExtra("course_num", 3), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            case R.id.img_add_ten_three:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 5).putExtra("course_num", 1), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            case R.id.img_add_ten_four:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 5).putExtra("course_num", 2), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            case R.id.img_add_ten_five:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 5).putExtra("course_num", 3), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            case R.id.img_add_ten_six:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 6).putExtra("course_num", 1), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            case R.id.img_add_ten_seven:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 6).putExtra("course_num", 2), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            case R.id.img_add_ten_eight:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 6).putExtra("course_num", 3), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            case R.id.img_add_ten_nine:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 7).putExtra("course_num", 1), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            // Slot 20 is day 7, course 2.
            case R.id.img_add_two_zero:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 7).putExtra("course_num", 2), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            // Slot 21 is day 7, course 3.
            case R.id.img_add_two_one:
                if ("Y".equals(SPUtils.getInstance().getString("isZhuguan")) ||
                        "Y".equals(SPUtils.getInstance().getString("isZhuli")) ||
                        "Y".equals(SPUtils.getInstance().getString("isJS")) ||
                        "Y".equals(SPUtils.getInstance().getString("isXZ"))) {
                    startActivityForResult(new Intent(ClassTableActivity.this, AddClassTableActivity.class).putExtra("day", 7).putExtra("course_num", 3), 5);
                } else {
                    ToastUtil.showToast("没有该权限");
                    return;
                }
                break;
            // Pic icons become visible only after getTable has tagged them with a bean, so these
            // cases cast the tag without a null check.
            case R.id.img_pic_one:
            case R.id.img_pic_two:
            case R.id.img_pic_three:
            case R.id.img_pic_four:
            case R.id.img_pic_five:
            case R.id.img_pic_six:
            case R.id.img_pic_seven:
            case R.id.img_pic_eight:
            case R.id.img_pic_nine:
            case R.id.img_pic_ten:
            case R.id.img_pic_ten_one:
            case R.id.img_pic_ten_two:
            case R.id.img_pic_ten_three:
            case R.id.img_pic_ten_four:
            case R.id.img_pic_ten_five:
            case R.id.img_pic_ten_six:
            case R.id.img_pic_ten_seven:
            case R.id.img_pic_ten_eight:
            case R.id.img_pic_ten_nine:
            case R.id.img_pic_two_zero:
            case R.id.img_pic_two_one:
                startAc((ClassTableBean) view.getTag());
                break;
            // Containers stay clickable even for empty slots, so a missing tag is checked before
            // opening details.
            case R.id.ll_one:
            case R.id.ll_two:
            case R.id.ll_three:
            case R.id.ll_four:
            case R.id.ll_five:
            case R.id.ll_six:
            case R.id.ll_seven:
            case R.id.ll_eight:
            case R.id.ll_nine:
            case R.id.ll_ten:
            case R.id.ll_ten_one:
            case R.id.ll_ten_two:
            case R.id.ll_ten_three:
            case R.id.ll_ten_four:
            case R.id.ll_ten_five:
            case R.id.ll_ten_six:
            case R.id.ll_ten_seven:
            case R.id.ll_ten_eight:
            case R.id.ll_ten_nine:
            case R.id.ll_ten_ten:
            case R.id.ll_eleven:
                // An untagged container means no course was ever placed in that slot, and the tap
                // does nothing.
                if (view.getTag() == null) {
                    return;
                } else {
                    startAc((ClassTableBean) view.getTag());
                }
                break;
        }
    }

    /**
     * Reloads the grid after the add screen (5) or the detail screen (6) returns RESULT_OK;
     * cancelled returns and other request codes leave the grid unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                case 6:
                    //重新获取列表数据
                    chushihua();
                    // Runs after chushihua, so the request uses the range text that chushihua has
                    // just rewritten.
                    getTable();
                    break;
            }
        }
    }
}
