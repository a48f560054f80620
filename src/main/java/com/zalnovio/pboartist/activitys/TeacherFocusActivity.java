package com.zalnovio.pboartist.activitys;

import android.view.View;

import com.zalnovio.pboartist.Fragment.FocusJxFragment;
import com.zalnovio.pboartist.Fragment.FocusPtFragment;
import com.zalnovio.pboartist.Fragment.FocusTuShuFragment;
import com.zalnovio.pboartist.Fragment.FocusVideoFragment;
import com.zalnovio.pboartist.Fragment.StudioFocusJxFragment;
import com.zalnovio.pboartist.Fragment.StudioFocusPicFragment;
import com.zalnovio.pboartist.Fragment.StudioFocusPtFragment;
import com.zalnovio.pboartist.R;

/**
 * Collections within the school: my collected books, courseware, picture-text and videos, each
 * page with its button to share items with the school, then what the school's members have
 * shared. Opened with "edit" "-1" (from the school management pages) the pages only show.
 */
public class TeacherFocusActivity extends FocusActivity {
    /** 1 while the collection pages show their publish (share with the school) button. */
    public static int SHOWPUB = 0;

    @Override
    protected void initTabs() {
        SHOWPUB = "-1".equals(getIntent().getStringExtra("edit")) ? 0 : 1;
        title.setText("学校收藏");
        findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        addTab("我的图书", new FocusTuShuFragment());
        addTab("我的教学", new FocusJxFragment());
        addTab("我的图文", new FocusPtFragment());
        addTab("我的视频", new FocusVideoFragment());
        addTab("学校图书", new StudioFocusPicFragment());
        addTab("学校教学", new StudioFocusJxFragment());
        addTab("学校图文", new StudioFocusPtFragment());
    }
}
