/*
 * Stand-in for codbking PickTime's DatePickDialog: a dialog around android.widget.DatePicker in
 * its spinner form, with a title, the picked date written out in the message format, and
 * cancel/confirm buttons. The year range is this year plus or minus the year limit; TYPE_YM hides
 * the day (the date then falls on the 1st). Confirming hands the date to the OnSureLisener.
 */
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickDialog extends Dialog {

    private final DatePicker picker;
    private final TextView titleView, messageView;
    private DateType type = DateType.TYPE_YMD;
    private String messageFormat = "yyyy-MM-dd";
    private OnChangeLisener onChangeLisener;
    private OnSureLisener onSureLisener;

    public DatePickDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        picker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        picker.setCalendarViewShown(false);
        Calendar now = Calendar.getInstance();
        picker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        showMessage();
                        if (onChangeLisener != null) {
                            onChangeLisener.onChanged(getDate());
                        }
                    }
                });
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSureLisener != null) {
                    onSureLisener.onSure(getDate());
                }
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleView);
        root.addView(messageView);
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
        ((LinearLayout.LayoutParams) picker.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(buttons);
        setContentView(root);
        showMessage();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setYearLimt(int yearLimit) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.clear();
        c.set(year - yearLimit, Calendar.JANUARY, 1);
        picker.setMinDate(c.getTimeInMillis());
        c.set(year + yearLimit, Calendar.DECEMBER, 31);
        picker.setMaxDate(c.getTimeInMillis());
    }

    /**
     * In the library, TYPE_YM shows only the year and month wheels. Here, the day spinner is
     * hidden only when the platform picker has a child with the system id "day". Otherwise it
     * stays visible, though getDate still uses the 1st.
     */
    public void setType(DateType type) {
        this.type = type;
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        View day = dayId == 0 ? null : picker.findViewById(dayId);
        if (day != null) {
            day.setVisibility(type == DateType.TYPE_YM ? View.GONE : View.VISIBLE);
        }
        showMessage();
    }

    public void setMessageFormat(String format) {
        messageFormat = format;
        showMessage();
    }

    public void setOnChangeLisener(OnChangeLisener listener) {
        onChangeLisener = listener;
    }

    public void setOnSureLisener(OnSureLisener listener) {
        onSureLisener = listener;
    }

    private Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(picker.getYear(), picker.getMonth(), type == DateType.TYPE_YM ? 1 : picker.getDayOfMonth());
        return c.getTime();
    }

    private void showMessage() {
        messageView.setText(new SimpleDateFormat(messageFormat, Locale.getDefault()).format(getDate()));
    }
}
