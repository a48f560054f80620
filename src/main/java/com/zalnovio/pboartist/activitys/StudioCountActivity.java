/*
 * Loads the studio's statistics for Constant.studioId once on create. It builds one TextView line
 * per figure inside ll_count, and the back row closes the screen.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.StudioCountBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;

/**
 * 学校统计: the studio's totals (Studio&statistics), one line each.
 */
public class StudioCountActivity extends BaseActivity {

    @BindView(R.id.ll_count)
    LinearLayout llCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_studio_count;
        super.onCreate(savedInstanceState);
        // The callback receives the already parsed bean. A null bean leaves ll_count empty.
        RequestApi.getStudioCount(Constant.studioId, new ResponseCallBack<StudioCountBean>(this) {
            @Override
            public void onObjectEntityResponse(StudioCountBean b) {
                if (b == null) return;
                // Label/value pairs in display order, seven rows in all. Each value is read from
                // the bean as text.
                String[][] rows = {{"学生总数", b.student_num}, {"教师总数", b.teacher_num}, {"班级总数", b.class_num},
                        {"本届学生", b.current_num}, {"上届学生", b.last_num}, {"成员总数", b.member_num},
                        {"VIP成员", b.member_vip_num}};
                // Old rows are removed first, so a second reply replaces the list instead of
                // appending to it.
                llCount.removeAllViews();
                for (String[] row : rows) {
                    TextView tv = new TextView(mContext);
                    // Padding is in pixels, and setTextSize(float) takes scaled pixels.
                    tv.setPadding(0, 12, 0, 12);
                    tv.setTextSize(16);
                    // A missing value is shown as zero. For example, a null teacher_num gives the
                    // line "教师总数: 0".
                    tv.setText(row[0] + ": " + (row[1] == null ? "0" : row[1]));
                    llCount.addView(tv);
                }
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        finish();
    }
}
