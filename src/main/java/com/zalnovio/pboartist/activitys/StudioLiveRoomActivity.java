package com.zalnovio.pboartist.activitys;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.live.activity.LiveBaseActivity;
import com.zalnovio.pboartist.utils.ToastUtil;

/**
 * Watches an in-app live room (extra "zhibo": url = the pull address, cid, img, live_id,
 * hx_group_id, wy_name): the stream plays in the platform VideoView over the room's cover, with
 * the comments, hearts and audience of LiveBaseActivity. A viewer has no camera to switch.
 */
public class StudioLiveRoomActivity extends LiveBaseActivity {
    private VideoView videoView;
    private ImageView imgCover;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_studio_live_room;
        Bundle zhibo = getIntent().getBundleExtra("zhibo");
        liveId = zhibo.getString("live_id");
        groupId = zhibo.getString("hx_group_id");
        anchorName = zhibo.getString("wy_name");
        anchorImg = zhibo.getString("img");
        super.onCreate(savedInstanceState);
        switchCameraView.setVisibility(View.GONE);
        imgCover = (ImageView) findViewById(R.id.img_cover);
        Glide.with(this).load(Constant.baseUrl + anchorImg).into(imgCover);
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                imgCover.setVisibility(View.GONE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // the cover stays up
                ToastUtil.showToast("主播暂未开播或直播已结束");
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(zhibo.getString("url")));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
