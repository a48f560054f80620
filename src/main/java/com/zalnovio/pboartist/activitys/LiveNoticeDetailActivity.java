package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.zalnovio.pboartist.R;

/**
 * A live-hall notice, shown as an article: StudioLiveActivity passes its id in the extra "id".
 */
public class LiveNoticeDetailActivity extends MessageDetailActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("公告详情");
    }

    @Override
    protected String articleId() {
        return getIntent().getStringExtra("id");
    }
}
