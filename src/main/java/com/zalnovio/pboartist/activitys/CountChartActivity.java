/*
 * Shows login statistics for a chosen range of days: two totals, a pie of the iOS/Android split,
 * and bar charts of people per day, count per day and count per area. onCreate styles the three
 * bar charts once, and every request (at start and on each spinner pick) then rebuilds all chart
 * data from the response through getData and the show methods. Each init method stores its chart's
 * axes in fields that the matching show method later gives a label formatter, so init must run
 * before any response is shown.
 */
package com.zalnovio.pboartist.activitys;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.CountBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

import org.angmarch.views.NiceSpinner;

public class CountChartActivity extends BaseActivity {

    @BindView(R.id.barChart)
    BarChart chart1;
    @BindView(R.id.barChart2)
    BarChart chart2;
    @BindView(R.id.barChart3)
    BarChart chart3;
    @BindView(R.id.chart4)
    PieChartView chart4;
    @BindView(R.id.nice_spinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.txt_num1)
    TextView txtNum1;
    @BindView(R.id.txt_num2)
    TextView txtNum2;


    /**
     * Axes of chart1, stored by initBarChart; showBarChart sets the date label formatter on xAxis.
     */
    XAxis xAxis;
    YAxis leftAxis;

    /**
     * Axes of chart2, stored by initBarChart2 and used by showBarChart2.
     */
    XAxis xAxis2;
    YAxis leftAxis2;

    /**
     * Axes of chart3, stored by initBarChart3 and used by showBarChart3.
     */
    XAxis xAxis3;
    YAxis leftAxis3;

    private ColumnChartData data;
    private boolean hasAxes = true;
    private boolean hasAxesNames = false;
    private boolean hasLabels = true;
    private boolean hasLabelForSelected = false;

    /**
     * Replaced with a new object on every response by showPlatformPie.
     */
    private PieChartData pieData;

    private int dataType = 0;
    /**
     * Spinner options; getData sends the selected index plus one, so the first option sends "1"
     * and the second "2".
     */
    private List<String> days = new ArrayList<>(Arrays.asList("近七天", "近15天"));
    private List<String> ar = new ArrayList<String>(Arrays.asList("#333399", "#FF1493", "#009999", "#FF4040", "#660066", "#99ff66", "#330033", "#006600", "#333399", "#FF1493", "#009999", "#FF4040", "#660066", "#99ff66", "#330033", "#006600"));
    private List<String> ar2 = new ArrayList<String>(Arrays.asList("#660066", "#99ff66", "#009999", "#333399", "#FF1493", "#660066", "#99ff66", "#FF4040", "#330033", "#006600", "#333399", "#FF1493", "#009999", "#FF4040", "#330033", "#006600"));
    private List<String> ar3 = new ArrayList<String>(Arrays.asList("#FF1493", "#006600", "#333399", "#FF4040", "#660066", "#333399", "#99ff66", "#330033", "#006600", "#009999", "#333399", "#FF1493", "#009999", "#FF4040", "#660066", "#99ff66", "#330033", "#006600"));

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // On API 21 and above the content is laid out behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Must be set before super.onCreate, which receives the layout through this field; the
        // chart setup below comes after that call because it uses the bound views.
        contentViewId = R.layout.activity_chart;
        super.onCreate(savedInstanceState);


        // Each init call stores that chart's axes in its own fields, which the matching show
        // method needs later.
        initBarChart(chart1);
        initBarChart2(chart2);
        initBarChart3(chart3);

        chart4.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {

            }

            @Override
            public void onValueDeselected() {

            }
        });

        niceSpinner.attachDataSource(days);
        // Every selection sends a new request, and its response replaces the data in all four
        // charts.
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                getData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // First load, using the spinner's default selection.
        getData();
    }


    /**
     * Requests statistics with the stored token and the range code (selected index + 1), then
     * fills both totals and redraws the pie and all three bar charts from the one response.
     */
    private void getData() {
        RequestApi.loginStatistics(SPreference.getStoreInfo(this).get("token"), (niceSpinner.getSelectedIndex() + 1) + "", new ResponseCallBack<CountBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<CountBean> response) {
                super.onObjectResponse(response);
                txtNum1.setText(response.data.people);
                txtNum2.setText(response.data.num);
                // The shares arrive as strings and are parsed to floats inside showPlatformPie.
                showPlatformPie(response.data.ios_cent, response.data.android_cent);
                // All three bar charts use the same colour and differ only in the list and the
                // data set name.
                showBarChart(response.data.peopleList, "人数统计", Color.parseColor("#5633C1"));
                showBarChart2(response.data.numList, "次数统计", Color.parseColor("#5633C1"));
                showBarChart3(response.data.areaList, "地区统计", Color.parseColor("#5633C1"));
            }
        });

    }

    /**
     * 柱状图设置（样式、颜色）
     *
     * @param barDataSet
     * @param color
     */
    private void initBarDataSet(BarDataSet barDataSet, int color) {
        //柱形图颜色
        barDataSet.setColor(color);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15.f);
        // Values are drawn above the bars; the BarData formatter set in each show method prints
        // them as whole numbers.
        barDataSet.setDrawValues(true);
        //柱形图上部数值显示大小
        barDataSet.setValueTextSize(13.f);
        // Value text uses the bar colour, so the numbers match their bars.
        barDataSet.setValueTextColor(color);
    }

    /**
     * 构建图表
     *
     * @param barChart
     */
    private void initBarChart(BarChart barChart) {
        // Applies the shared bar chart styling to the given chart and keeps its x and left axes in
        // xAxis and leftAxis.
        barChart.setBackgroundColor(Color.WHITE); //设置背景
        barChart.setDrawGridBackground(false);//表格颜色
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);
        //不显示边框
        barChart.setDrawBorders(false);
        Description description = new Description();
        description.setEnabled(false);
        // Both axes animate over 1000 ms with linear easing.
        barChart.animateY(1000, Easing.Linear);
        barChart.animateX(1000, Easing.Linear);

        barChart.setDescription(description);
        xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x axis starts at 0, matching the first entry, which the show methods place at x = 0.
        xAxis.setAxisMinimum(0f);
        // Only the left value axis is drawn.
        barChart.getAxisRight().setEnabled(false);
        // A granularity of 1 keeps x labels on whole indices, so each label maps to exactly one
        // list item.
        xAxis.setGranularity(1f);
        leftAxis = barChart.getAxisLeft();
        // Bar heights are measured from zero rather than from the smallest value.
        leftAxis.setAxisMinimum(0f);
        // Pinch and double-tap scaling are turned off.
        chart1.setScaleEnabled(false);
    }

    /**
     * Same styling as initBarChart, with the axes stored in xAxis2 and leftAxis2 for
     * showBarChart2.
     */
    private void initBarChart2(BarChart barChart) {
        barChart.setBackgroundColor(Color.WHITE); //设置背景
        barChart.setDrawGridBackground(false);//表格颜色
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);
        //不显示边框
        barChart.setDrawBorders(false);
        Description description = new Description();
        description.setEnabled(false);
        barChart.animateY(1000, Easing.Linear);
        barChart.animateX(1000, Easing.Linear);

        barChart.setDescription(description);
        xAxis2 = barChart.getXAxis();
        xAxis2.setDrawGridLines(false);
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis2.setAxisMinimum(0f);
        barChart.getAxisRight().setEnabled(false);
        xAxis2.setGranularity(1f);
        leftAxis2 = barChart.getAxisLeft();
        leftAxis2.setAxisMinimum(0f);
        chart2.setScaleEnabled(false);
    }

    /**
     * Same styling as initBarChart, with the axes stored in xAxis3 and leftAxis3 for
     * showBarChart3.
     */
    private void initBarChart3(BarChart barChart) {
        barChart.setBackgroundColor(Color.WHITE); //设置背景
        barChart.setDrawGridBackground(false);//表格颜色
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);
        //不显示边框
        barChart.setDrawBorders(false);
        Description description = new Description();
        description.setEnabled(false);
        barChart.animateY(1000, Easing.Linear);
        barChart.animateX(1000, Easing.Linear);

        barChart.setDescription(description);
        xAxis3 = barChart.getXAxis();
        xAxis3.setDrawGridLines(false);
        xAxis3.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis3.setAxisMinimum(0f);
        barChart.getAxisRight().setEnabled(false);
        xAxis3.setGranularity(1f);
        leftAxis3 = barChart.getAxisLeft();
        leftAxis3.setAxisMinimum(0f);
        barChart.setScaleEnabled(false);
    }

    /**
     * Plots one bar per list item at x = its index on chart1 and labels the x axis with each
     * item's date.
     */
    public void showBarChart(final List<CountBean.PeopleItem> list, String name, int color) {

        ArrayList<BarEntry> barEntries = new ArrayList<>(); // 数据集合
        for (int i = 0; i < list.size(); i++) {
            // A trailing ".00" or ".0" is removed before parsing, e.g. "12.00" becomes "12" and
            // "120.0" becomes "120"; a value such as "12.5" makes Integer.valueOf throw
            // NumberFormatException.
            barEntries.add(new BarEntry(i, Integer.valueOf(list.get(i).num.replace(".00", "").replace(".0", ""))));
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, name);
        initBarDataSet(barDataSet, color);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The axis value is turned into a list index, kept within the list by the modulo;
                // the date is split on "-" and parts 1 and 2 are joined with "/", so a date with
                // fewer than three parts throws.
                String[] time = list.get((int) value % list.size()).date.split("-");
                return time[1] + "/" + time[2];
            }
        });
        BarData data = new BarData(barDataSet);
        // The formatter below is set on the data that is already attached, and it takes effect on
        // the redraw that invalidate triggers.
        chart1.setData(data);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {
                // Drops the fraction from the bar value, e.g. 12.0 is shown as "12".
                return "" + (int) barEntry.getY();
            }
        });
        chart1.invalidate();


    }

    /**
     * Same as showBarChart, for the count-per-day list on chart2, using xAxis2 for the date
     * labels.
     */
    public void showBarChart2(final List<CountBean.NumItem> list, String name, int color) {

        ArrayList<BarEntry> barEntries = new ArrayList<>(); // 数据集合
        for (int i = 0; i < list.size(); i++) {
            // Same suffix stripping as showBarChart: "7.0" becomes 7, and other decimals throw.
            barEntries.add(new BarEntry(i, Integer.valueOf(list.get(i).num.replace(".00", "").replace(".0", ""))));
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, name);
        initBarDataSet(barDataSet, color);
        xAxis2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {

                String[] time = list.get((int) value % list.size()).date.split("-");
                return time[1] + "/" + time[2];
            }
        });
        BarData data = new BarData(barDataSet);
        chart2.setData(data);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {
                return "" + (int) barEntry.getY();
            }
        });
        chart2.invalidate();


    }

    /**
     * Same as showBarChart, for the per-area list on chart3, with city names as the x labels
     * instead of dates.
     */
    public void showBarChart3(final List<CountBean.AreaItem> list, String name, int color) {

        ArrayList<BarEntry> barEntries = new ArrayList<>(); // 数据集合
        for (int i = 0; i < list.size(); i++) {
            barEntries.add(new BarEntry(i, Integer.valueOf(list.get(i).num.replace(".00", "").replace(".0", ""))));
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, name);
        initBarDataSet(barDataSet, color);
        xAxis3.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // A null city is shown as the fixed text "未知" rather than being passed on as null.
                return list.get((int) value % list.size()).city == null ? "未知" : list.get((int) value % list.size()).city;
            }
        });
        BarData data = new BarData(barDataSet);
        chart3.setData(data);
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry barEntry) {
                return "" + (int) barEntry.getY();
            }
        });
        // Redraws chart3 with the new entries and formatters.
        chart3.invalidate();


    }

    /**
     * Tapping the back image closes the screen.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds the platform pie from two percentage strings, the iOS share and the Android
     * share.
     */
    private void showPlatformPie(String iosShare, String androidShare) {
        List<SliceValue> values = new ArrayList<SliceValue>();
        // Float.valueOf throws on a non-numeric share; the raw string also goes into the label,
        // e.g. "40" gives "IOS 40%".
        SliceValue sliceValue = new SliceValue(Float.valueOf(iosShare), ChartUtils.pickColor());
        sliceValue.setLabel("IOS " + iosShare + "%");
        values.add(sliceValue);
        sliceValue = new SliceValue(Float.valueOf(androidShare), ChartUtils.pickColor());
        sliceValue.setLabel("Android " + androidShare + "%");
        values.add(sliceValue);

        pieData = new PieChartData(values);
        pieData.setHasLabels(true);
        pieData.setCenterText1(iosShare);
        pieData.setCenterText1Color(Color.WHITE);
        pieData.setCenterText2(androidShare);
        pieData.setCenterText2Color(Color.WHITE);
        // hasLabelForSelected is false, so every slice shows its label, not only a selected one.
        pieData.setHasLabelsOnlyForSelected(hasLabelForSelected);

        // Labels are drawn outside the slices.
        pieData.setHasLabelsOutside(true);
        pieData.setHasCenterCircle(false);

        // Replaces the pie's previous data with the new slices.
        chart4.setPieChartData(pieData);

    }
}
