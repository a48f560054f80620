/*
 * Fills a detail header from string extras of the starting Intent; no request is made. The avatar
 * is loaded with Glide only when the "head" extra is non-empty, and a relative path is resolved
 * against Constant.baseUrl.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;

/**
 * A picture-text item from the lists (extras "id", "title", "author", "head" avatar, "time",
 * "clicknum", "likenum"): its title, author, time and counts.
 */
public class PtDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_clicknum)
    TextView tvClicknum;
    @BindView(R.id.tv_likenum)
    TextView tvLikenum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_pt_detail;
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        tvTitle.setText(intent.getStringExtra("title"));
        // A missing extra makes getStringExtra return null. String concatenation renders that as
        // "null" after the label, while a bare setText(null) shows nothing.
        tvAuthor.setText("作者:" + intent.getStringExtra("author"));
        tvTime.setText(intent.getStringExtra("time"));
        tvClicknum.setText("浏览 " + intent.getStringExtra("clicknum"));
        tvLikenum.setText("收藏 " + intent.getStringExtra("likenum"));
        String head = intent.getStringExtra("head");
        if (head != null && !head.isEmpty()) {
            // A value containing "http" is used as given; otherwise it is appended to baseUrl, so
            // "/img/a.jpg" becomes baseUrl + "/img/a.jpg". An absent or empty head leaves ivHead
            // as the layout set it.
            Glide.with(this).load(head.contains("http") ? head : Constant.baseUrl + head).into(ivHead);
        }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
