/*
 * Shows one student's attendance records for a chosen day, and marks that month's attendance days
 * on a calendar. The student comes from the "stu_id" intent extra. The shared date string, in
 * year-month-day form, drives both requests. onCreate starts on today's date and loads that day's
 * list through getList. Each calendar selection rewrites date, then getInfo refreshes the month
 * markers and getList reloads the list. Network results are handed back to the UI thread, where
 * the adapter's backing list is replaced.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.ChaQinAdapter;
import com.zalnovio.pboartist.bean.SusheLouBean;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.DateUtils;
import com.zalnovio.pboartist.utils.HttpUtils;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.tandong.sa.loopj.RequestParams;
import com.tandong.sa.loopj.TextHttpResponseHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DianMingRecordActivity2 extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.calendarView)
    CalendarView mCalendarDateView;

    private ChaQinAdapter chaQinAdapter;

    int page = 1;
    /**
     * Backing list handed to ChaQinAdapter by reference. It is cleared and refilled only inside
     * runOnUiThread, so the adapter never sees a half-updated list.
     */
    private List<SusheLouBean.Item> items = new ArrayList<>();
    /**
     * Currently selected day as "year-month-day". Both requests read it and each calendar
     * selection rewrites it, so getInfo's callback compares against it to detect a newer choice.
     */
    String date = "";

    /**
     * Builds a marker-only Calendar for setSchemeDate. The year, month and day pick the cell,
     * while the color and scheme text describe the mark placed on it.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Fetches the month's attendance days and marks them on the calendar. Existing marks are
     * cleared first, so days from a previously shown month do not linger while the request is in
     * flight.
     */
    private void getInfo() {
        mCalendarDateView.clearSchemeDate();
        final List<Calendar> schemes = new ArrayList<>();
        RequestParams params = new RequestParams();
        params.put("student_id", getIntent().getStringExtra("stu_id"));
        // Sends only the month, zero-padded: date "2024-3-15" gives "2024-03", while "2024-11-2"
        // keeps "2024-11".
        params.put("date", date.split("-")[0] + "-" + (date.split("-")[1].length() > 1 ? date.split("-")[1] : "0" + date.split("-")[1]));
        // Snapshot of the date this request was made for. A reply that arrives after the user
        // picked another day is dropped at the check below, so a stale month cannot overwrite
        // newer marks.
        final String reqDate = date;
        HttpUtils.post(Constant.baseUrl + "/app.php?c=StudioClassAttendance&a=statistics", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                if (!reqDate.equals(date)) {
                    return;
                }
                String MonthStr = date.split("-")[1];
                // Month as an int. "03" loses its zero and becomes 3, and a month without a
                // leading zero, such as "11", is parsed as it stands.
                int Month = MonthStr.startsWith("0") ? Integer.valueOf(MonthStr.replaceAll("0", "")) : Integer.valueOf(MonthStr);
                try {
                    JSONObject jobj = new JSONObject(s);
                    if ("0".equals(jobj.getString("code"))) {

                        JSONArray jsonArray = jobj.getJSONObject("data").getJSONArray("list");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            // Each entry's "day" is turned into a day of the month the same way,
                            // e.g. "07" becomes 7, and is paired with the year and month taken
                            // from date.
                            String day = jsonArray.getJSONObject(j).getString("day");
                            //判断day是不是0开头
                            int Day = day.startsWith("0") ? Integer.valueOf(day.replaceAll("0", "")) : Integer.valueOf(day);
                            schemes.add(getSchemeCalendar(Integer.valueOf(date.split("-")[0]), Month, Day, getResources().getColor(R.color.colorCenter2), "点"));
                        }
                        // Marks are applied once, after the whole list is built. On a non-zero
                        // code or a JSON error nothing is set, and the calendar stays cleared.
                        mCalendarDateView.setSchemeDate(schemes);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {

            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Status bar color and contentViewId are set before super.onCreate, and the bound view
        // fields below are used only after it returns.
        setStatusBar(getResources().getColor(R.color.colorCenter2));
        contentViewId = R.layout.activity_dianming_detail;
        super.onCreate(savedInstanceState);
        findViewById(R.id.aa).setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chaQinAdapter = new ChaQinAdapter(R.layout.item_dianming_detail, items);
        recyclerView.setAdapter(chaQinAdapter);
        mCalendarDateView.setVisibility(View.VISIBLE);
        mCalendarDateView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                // Month and day are not padded here, so March 5 gives "2024-3-5"; getInfo pads the
                // month itself.
                date = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                txt_name.setText(calendar.getYear() + "-" + calendar.getMonth() + "记录");
                getInfo();
                getList();
            }
        });

        // The first load shows today's records. getInfo is called only from the selection
        // listener, so calendar marks appear once a date is selected.
        date = DateUtils.formatDay(new Date());
        txt_name.setText(DateUtils.formatMonth(new Date()) + "记录");
        getList();


    }

    /**
     * Loads the first page of records, at most 20, for the student on date, using OkHttp. The
     * loading dialog shown here is dismissed on the UI thread in both the failure and the response
     * path.
     */
    private void getList() {

        CircleLoadingDialogUtil.showCircleProgressDialog(DianMingRecordActivity2.this, "获取中");
        String url = Constant.baseUrl + "/app.php?c=StudioClassAttendance&a=getRecord";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("check_date", date)
                .add("p", "1")
                .add("per", "20")
                .add("student_id", getIntent().getStringExtra("stu_id"))
                .add("studio_id", Constant.studioId)
                .build();

        Request request = new Request.Builder().url(url).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    }
                });


                // The body is read and parsed on OkHttp's callback thread; only the finished list
                // crosses to the UI thread.
                String responses = response.body().string();
                try {
                    JSONObject jobj = new JSONObject(responses);
                    final String msg = jobj.getString("msg");
                    if ("0".equals(jobj.getString("code"))) {
                        JSONArray jsonArray = jobj.getJSONObject("data").getJSONArray("list");
                        // Items are collected in a separate list first, so the adapter's list is
                        // swapped in one step on the UI thread.
                        final List<SusheLouBean.Item> newItems = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            newItems.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), SusheLouBean.Item.class));
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                items.clear();
                                items.addAll(newItems);
                                chaQinAdapter.notifyDataSetChanged();
                            }
                        });

                    } else {
                        // A non-zero code shows the server's msg as a toast and leaves the current
                        // list as it was.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(msg);
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        });

    }


    /**
     * The back button closes this screen.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
