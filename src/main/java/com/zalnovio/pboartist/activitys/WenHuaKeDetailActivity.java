/*
 * Shows one culture-course entry. onCreate passes the "id" extra to getDetail, which sets the
 * title, starts the player when there is a file, and then calls getQuestions with the entry's
 * content. getQuestions fetches the question list and loads the content and the questions into the
 * WebView. The two requests are chained, so the WebView is loaded once, after both answers arrive.
 * onPause pauses the player, and onDestroy releases it.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.Article;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.video.SampleControlVideo;

/**
 * One culture-course video (extra "id" = its video_id; "type" is its top category, which the
 * starter has already checked the paid time for): plays it, and shows its text followed by its
 * questions and answers.
 */
public class WenHuaKeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.video_view)
    SampleControlVideo video;
    @BindView(R.id.wv_content)
    WebView wvContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_wenhuake_detail;
        super.onCreate(savedInstanceState);
        getDetail(getIntent().getStringExtra("id"));
    }

    private void getDetail(final String videoId) {
        RequestApi.getArticleContent2(videoId, new ResponseCallBack<Article>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<Article> bean) {
                super.onObjectResponse(bean);
                // The entry may come under msg or ArticleMsg, and msg wins when both are present.
                // The title falls back to title when video_name is null.
                Article msg = bean.data.msg != null ? bean.data.msg : bean.data.ArticleMsg;
                String name = msg.video_name != null ? msg.video_name : msg.title;
                tvTitle.setText(name);
                // A null file, an empty string or the literal text "null" hides the player.
                // Otherwise the video is set up and started by clicking its start button.
                if (msg.file == null || "".equals(msg.file) || "null".equals(msg.file)) {
                    video.setVisibility(View.GONE);
                } else {
                    video.setUp(msg.file, true, name);
                    video.startButton().performClick();
                }
                // Null content becomes "", so getQuestions can call replaceAll on it.
                getQuestions(videoId, msg.content == null ? "" : msg.content);
            }
        });
    }

    /** Adds the video's questions and answers under its text. */
    private void getQuestions(String videoId, final String content) {
        RequestApi.getArticleContent3(videoId, new ResponseCallBack<Article>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<Article> bean) {
                super.onObjectResponse(bean);
                // Every <img tag gets an inline style so that images fit the WebView width; for
                // example, "<img src=a>" becomes "<img style='max-width:100%;height:auto' src=a>".
                StringBuilder html = new StringBuilder(content.replaceAll("<img", "<img style='max-width:100%;height:auto'"));
                // The heading is added only when there is at least one question. Each item is
                // appended as a bold question paragraph followed by its answer.
                if (bean.data.list != null && bean.data.list.size() > 0) {
                    html.append("<h4>问答</h4>");
                    for (Article qa : bean.data.list) {
                        html.append("<p><b>问：").append(qa.question).append("</b></p><p>答：").append(qa.answer).append("</p>");
                    }
                }
                // baseUrl is the base, so relative src and href values in the content resolve
                // against the server.
                wvContent.loadDataWithBaseURL(Constant.baseUrl, html.toString(), "text/html", "utf-8", null);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground.
        video.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before super.onDestroy tears the activity down.
        video.release();
        super.onDestroy();
    }

    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        finish();
    }
}
