package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;

/**
 * An article (Constant.article_id, as MessageDetailActivity shows it) under the title
 * Constant.acticleTitle. The starters set both before starting it.
 */
public class NewsDetailActivity extends MessageDetailActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText(Constant.acticleTitle);
    }
}
