/*
 * Shows one article, playing its video when it has a link and rendering its HTML body, fetched by
 * article id, in a WebView. It extends the GSY detail activity and hands that base class its
 * player and option builder through getGSYVideoPlayer and getGSYVideoOptionBuilder. onCreate binds
 * views before resolveNormalVideoUI, init and the other steps that use video. A back press goes
 * first to the JC player's static handler, and onDestroy releases the GSY player and all JC
 * videos.
 */
package com.zalnovio.pboartist.activitys;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Article;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.video.SampleControlVideo;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class ClassDetailArticleActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> {
    @BindView(R.id.tv_conten1t)
    WebView tvContent;
    private Article article;
    @BindView(R.id.video_view)
    SampleControlVideo video;
    @BindView(R.id.ll_back)
    LinearLayout llBack;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_class_detail);
        ButterKnife.bind(this);
        resolveNormalVideoUI();
        initVideoBuilderMode();
        init();
    }

    private void resolveNormalVideoUI() {
        //增加title
        video.getTitleTextView().setVisibility(View.VISIBLE);
        video.getBackButton().setVisibility(View.GONE);
        video.setAutoFullWithSize(true);
        video.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Pauses once the remaining time is at most 1000: duration 60000 at position 59200
                // leaves 800, so it pauses; at 58900 it leaves 1100 and keeps playing.
                if (duration - currentPosition <= 1000) {
                    video.onVideoPause();
                }
            }
        });
    }

    private void init() {
        // Precondition: the intent carries a Bundle under "bean" holding the Article under "bean".
        article = (Article) getIntent().getBundleExtra("bean").get("bean");
        // A null, empty or literal "null" link hides the player; otherwise the player is set up
        // with caching on and started at once by clicking its start button.
        if (article.href == null || "".equals(article.href) || "null".equals(article.href)) {
            video.setVisibility(View.GONE);
        } else {
            video.setUp(article.href, true, article.title);
            video.startButton().performClick();
        }
        RequestApi.getArticleContent(article.article_id, new ResponseCallBack<Article>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<Article> response) {
                super.onObjectResponse(response);
                // Each img tag gets an inline max-width style so images shrink to the WebView
                // width; null content loads a blank page, and Constant.baseUrl resolves relative
                // links.
                tvContent.loadDataWithBaseURL(Constant.baseUrl, response.data.ArticleMsg.content == null ? "" : response.data.ArticleMsg.content.replaceAll("<img", "<img style='max-width:100%;height:auto'"), "text/html", "utf-8", null);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the JC player consumes the back press, the activity stays open.
        if (JCVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both players are released when the screen goes; a pause only pauses the video, and
        // resume plays it on.
        video.release();
      JCVideoPlayerStandard.releaseAllVideos();
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }


    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return video;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // The empty url and blank title are placeholders; init runs after initVideoBuilderMode,
        // and its setUp supplies the article's real link and title.
        return new GSYVideoOptionBuilder()
                .setUrl("")
                .setCacheWithPlay(true)
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setSeekRatio(100);
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    @Override
    public void clickForFullScreen() {

    }

    @Override
    public void initVideo() {
        super.initVideo();
        // The fullscreen button may be absent, so it is checked; its click opens window fullscreen
        // with both boolean flags set to true.
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getGSYVideoPlayer().startWindowFullscreen(ClassDetailArticleActivity.this, true, true);
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // orientationUtils is switched back on after every configuration change, such as a
        // rotation.
        orientationUtils.setEnable(true);
    }

}
