/*
 * Plays a single video in the library's detail activity. It sets the layout and binds views
 * itself, places a cover image inside the player and hides it once playback is prepared.
 * getGSYVideoOptionBuilder supplies the URL and options, which initVideoBuilderMode applies to the
 * player. Playback is started by clicking the player's start button. The player is released before
 * the activity is destroyed.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.video.SampleControlVideo;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays one of a student's own videos, given by the extras "url" (the video), "title" and "fm"
 * (its cover), as StudioVideoDetailActivity plays a studio video it fetches by id. Paths without
 * a scheme are on the app's server. The cover stays over the player until the video is ready.
 */
public class StudentVideoDetailActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.video_view)
    SampleControlVideo video;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private ImageView cover;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_videodetail);
        ButterKnife.bind(this);
        tvContent.setText(getIntent().getStringExtra("title"));
        video.getTitleTextView().setVisibility(View.VISIBLE);
        // The player's own back button is hidden; leaving goes through ll_back.
        video.getBackButton().setVisibility(View.GONE);
        cover = new ImageView(this);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Above the picture, under the player's controls.
        video.addView(cover, 1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The cover path goes through full(), so a relative "fm" is loaded from the app's server.
        Glide.with(this).load(full(getIntent().getStringExtra("fm"))).into(cover);
        // The options must be applied before the start click below, or the player would have no
        // URL to play.
        initVideoBuilderMode();
        // Starts playback right away, without waiting for a tap.
        video.startButton().performClick();
    }

    private static String full(String path) {
        // Example: "/v/1.mp4" becomes Constant.baseUrl + "/v/1.mp4"; a path starting with "http"
        // (https too) is kept as is, and null stays null.
        return path == null || path.startsWith("http") ? path : Constant.baseUrl + path;
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);
        // Hidden only when the player reports it is prepared, so the cover fills the gap while the
        // video loads.
        cover.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy.
        video.release();
        super.onDestroy();
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return video;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // Called when initVideoBuilderMode runs; the URL is passed through full() like the cover,
        // and playback caches while it plays.
        return new GSYVideoOptionBuilder()
                .setUrl(full(getIntent().getStringExtra("url")))
                .setCacheWithPlay(true)
                .setVideoTitle(getIntent().getStringExtra("title"))
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setSeekRatio(100);
    }

    /**
     * Left empty, so a full-screen click does nothing beyond the player's own handling.
     */
    @Override
    public void clickForFullScreen() {
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        // true enables the base detail activity's automatic rotation handling.
        return true;
    }
}
