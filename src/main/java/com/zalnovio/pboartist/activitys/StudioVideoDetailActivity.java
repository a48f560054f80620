/*
 * Shows one studio video. On creation it sets up the player, then posts the id from the launching
 * intent to the server. OkHttp parses the reply on a background thread and passes the video URL,
 * title, text and image paths to the UI thread. There the player is set up and started, and an
 * HTML page is written into the WebView. A network failure, a code other than "0" or bad JSON each
 * ends in a toast. The base class drives orientation and player setup through the overridden
 * getters and hooks below.
 */
package com.zalnovio.pboartist.activitys;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.video.SampleControlVideo;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudioVideoDetailActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> {
    @BindView(R.id.video)
    SampleControlVideo video;
    @BindView(R.id.video_web)
    WebView videoWeb;

    /**
     * Starts empty and is set once the detail reply arrives; the download button's listener
     * returns early while it is still empty.
     */
    private String url_down = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_videodetail);
        // Must come before the player calls below, because video and videoWeb stay null until
        // binding.
        ButterKnife.bind(this);
        //init the player
        resolveNormalVideoUI();
        // Base-class player setup, which uses getGSYVideoPlayer and the options from
        // getGSYVideoOptionBuilder.
        initVideoBuilderMode();
        getDetail();
        findViewById(R.id.img_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("".equals(url_down))return;
            }
        });
    }

    private void resolveNormalVideoUI() {
        //增加title
        video.getTitleTextView().setVisibility(View.VISIBLE);
        video.getBackButton().setVisibility(View.GONE);
        video.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Pauses when the time left is at most 1000: with a duration of 60000 and a
                // position of 59200, 800 remains, so it pauses.
                if(duration - currentPosition <=1000) {
                    video.onVideoPause();
                }
            }
        });
    }

    private void getDetail() {
        String url = Constant.baseUrl + "/app.php?c=StudioVideo&a=getVideoMsg";

        OkHttpClient client = new OkHttpClient();
        // The launching intent must carry a String extra "id", because OkHttp's form builder
        // rejects a null value.
        FormBody.Builder builder = new FormBody
                .Builder()
                .add("id", getIntent().getStringExtra("id"));//内容
        FormBody requestBody = builder.build();

        Request request = new Request.Builder()
                .url(url)//地址
                .post(requestBody)//内容
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once and runs both callbacks on an OkHttp worker thread, so every
        // view or toast change is posted with runOnUiThread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        Toast.makeText(StudioVideoDetailActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it.
                String resData = response.body().string();
                Log.d("serfewrew",resData);
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    final JSONObject json = new JSONObject(resData);
                    // Only the code "0" counts as success; any other code shows the server's msg
                    // text instead.
                    if (json.getString("code").equals("0")) {
                        JSONObject data = json.getJSONObject("data");
                        final String videoUrl = data.getJSONObject("videoMsg").getString("video");
                        url_down = videoUrl;
                        data.getJSONObject("videoMsg").getString("img");
                        final String videoTitle = data.getJSONObject("videoMsg").getString("video_name");
                        final String content = data.getJSONObject("videoMsg").getString("mob_text");
                        // A missing key throws JSONException, which is caught below and shown
                        // as a toast.
                        final JSONArray array = data.getJSONObject("videoMsg").getJSONArray("mob_img_arr");

                        // The parsed values are final locals so the UI runnable can use them after
                        // this callback returns.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The true argument asks the player to cache the stream while it
                                // plays.
                                video.setUp(videoUrl,true , videoTitle);

                                // Clicking the start button in code begins playback without a tap
                                // from the user.
                                video.startButton().performClick();

                                String imgUrl = "";
                                for (int i = 0;i < array.length();i++ ){
                                    try {
                                        // Each array entry is a path appended to Constant.baseUrl,
                                        // so "/a.jpg" becomes a full-width image at baseUrl +
                                        // "/a.jpg". An entry that cannot be read is skipped and
                                        // the loop goes on.
                                        imgUrl = imgUrl + "<img style='width:100%'src=\"" + Constant.baseUrl + array.getString(i) + "\"</img>";
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The viewport meta fixes the page to the device width at scale 1
                                // and turns off zoom. The title and text go into the markup as
                                // they are.
                                String html = "<html><head>" +
                                        "<meta name=\"viewport\" content=\"width=device-width," +
                                        "initial-scale=1.0, " +
                                        "minimum-scale=1.0, " +
                                        "maximum-scale=1.0, " +
                                        "user-scalable=no\"/>" +
                                        "</head><body><p style='font-size:18px;font-color='#333333'>" + videoTitle + "</p>" +
                                        "<p style='font-size:16px;font-color='#666666'>" + content + "</p>" + imgUrl + "</body></html>";
                                // The page comes from the string itself, with no base URL, so the
                                // image sources must be absolute, as built above.
                                videoWeb.loadDataWithBaseURL(null, html, "text/html;charset=utf-8", "utf-8", null);
                            }
                        });
                    } else {
                        // A missing msg key throws here and lands in the catch below.
                        final String msg = json.getString("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(StudioVideoDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    // Covers any missing key or malformed JSON in the reply, including the msg
                    // lookup on the error path.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(StudioVideoDetailActivity.this, "数据解析失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * The back row closes the screen directly.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the other player library has used the back press itself, for
        // example to leave its full screen; in that case the activity stays open.
        if (JCVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both players are released when the screen goes; a pause only pauses the video, and
        // resume plays it on, since getDetail calls setUp once, from onCreate.
        video.release();
        JCVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * Supplies the bound view to the base class as the player it controls.
     */
    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return video;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // The real URL and title reach the player later, through setUp in getDetail. These options
        // turn on caching while playing and touch gestures, turn off automatic rotation of the
        // view, and show an animation and a lock button in full screen.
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

    /**
     * Does nothing here; the full-screen button gets its own listener in initVideo.
     */
    @Override
    public void clickForFullScreen() {

    }


    /**
     * 是否启动旋转横屏，true表示启动
     *
     * @return true
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // orientationUtils belongs to the base class; it is turned back on after every
        // configuration change.
        orientationUtils.setEnable(true);
    }

    @Override
    public void initVideo() {
        super.initVideo();


        // The player may have no full-screen button, so the listener is added only when one
        // exists.
        if (video.getFullscreenButton() != null) {
            video.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two true flags tell the player to hide both the action bar and the
                    // status bar when it enters full screen.
                    getGSYVideoPlayer().startWindowFullscreen(StudioVideoDetailActivity.this, true, true);
                }
            });
        }
    }

}
