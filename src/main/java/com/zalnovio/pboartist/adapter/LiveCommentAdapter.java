/*
 * Shows chat lines of the form name:message in one TextView, built as HTML with the name in blue
 * and the message in white.
 */
package com.zalnovio.pboartist.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.R;

import java.util.List;

public class LiveCommentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LiveCommentAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Escape user text so it cannot inject markup into the HTML
        String s = "<font color=\"#1a87ec\">" + TextUtils.htmlEncode(item.split(":", -1)[0]) + ":</font>" + "<font color=\"#ffffff\">" + TextUtils.htmlEncode(item.split(":", -1)[1]) + "</font>";
        TextView textView = helper.getView(R.id.txt_name);
        textView.setText(Html.fromHtml(s));
    }
}
