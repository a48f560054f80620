/*
 * Shows the income-rules article on the article screen inherited from MessageDetailActivity. It
 * supplies the article id from the static Constant.incomeId and titles the header after the base
 * onCreate has run.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;

/**
 * The income rules: the article whose id MyIncomeActivity / MyIncomeXZActivity put in
 * Constant.incomeId.
 */
public class IncomeArticleActivity extends MessageDetailActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("收益规则");
    }

    @Override
    protected String articleId() {
        // The static field is read on every call, so the id is whatever was stored there most
        // recently.
        return Constant.incomeId;
    }
}
