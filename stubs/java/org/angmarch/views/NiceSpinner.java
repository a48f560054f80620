/*
 * Stand-in for nice-spinner's NiceSpinner: a TextView showing the selected entry of a list of
 * strings. A tap opens a popup list of the entries; picking one selects it and reports it to the
 * AdapterView.OnItemSelectedListener with its index in the attached list. attachDataSource and
 * setSelectedIndex select without reporting.
 */
package org.angmarch.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {

    private List<String> items = new ArrayList<>();
    private int selectedIndex;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private ListPopupWindow popup;
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private final float arrowSize;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setGravity(Gravity.CENTER_VERTICAL);
        arrowSize = 5 * getResources().getDisplayMetrics().density;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + (int) (arrowSize * 3), getPaddingBottom());
    }

    public void attachDataSource(List<String> dataset) {
        items = dataset;
        selectedIndex = 0;
        setText(items.isEmpty() ? "" : items.get(0));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int position) {
        setText(items.get(position));
        selectedIndex = position;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (!items.isEmpty()) {
            showDropDown();
        }
        return handled;
    }

    private void showDropDown() {
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        // Every entry is listed, the selected one included; the library's spinner leaves the
        // selected entry out of its drop-down and shifts the clicked position back to the entry's
        // index in the attached list.
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                setText(items.get(position));
                popup.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        popup.show();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A small down arrow at the right edge marks the view as a drop-down.
        float cx = getWidth() - getPaddingRight() + arrowSize * 1.5f;
        float cy = getHeight() / 2f;
        arrow.reset();
        arrow.moveTo(cx - arrowSize, cy - arrowSize / 2);
        arrow.lineTo(cx + arrowSize, cy - arrowSize / 2);
        arrow.lineTo(cx, cy + arrowSize / 2);
        arrow.close();
        arrowPaint.setColor(getCurrentTextColor());
        canvas.drawPath(arrow, arrowPaint);
    }
}
