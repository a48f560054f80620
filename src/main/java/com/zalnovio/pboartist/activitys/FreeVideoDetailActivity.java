/*
 * Plays one video in a detail screen built on GSYVideoPlayer, with tabs for details, comments and
 * related videos. onCreate takes the video and category ids from intent extras into Constant,
 * binds views, then init starts the video-info, first comment page and first related page requests
 * plus two one-second timers. getVideoInfo fills the shared video field. Playback then starts
 * either directly, when no token is stored, or through getUserInfo, which marks the user logged in
 * and loads collect state and a studio ad. The timer pauses playback at a server-given point and
 * asks for login or membership. onPause reports click counts and the play position.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.CommonAdapter;
import com.zalnovio.pboartist.adapter.FreeVideoListsAdapter;
import com.zalnovio.pboartist.adapter.PinglunAdapter;
import com.zalnovio.pboartist.bean.PingLun;
import com.zalnovio.pboartist.bean.Video;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.ImgOptions;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ScrollTextView;
import com.zalnovio.pboartist.utils.URLImageParser;
import com.zalnovio.pboartist.video.SampleControlVideo;
import com.zalnovio.pboartist.view.CircleImageView;
import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.view.Scrollview;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.XMLReader;

public class FreeVideoDetailActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> {

    @BindView(R.id.detail_player)
    SampleControlVideo detailPlayer;
    @BindView(R.id.ll_spxq)
    LinearLayout llSpxq;
    @BindView(R.id.ll_sppl)
    LinearLayout llSppl;
    @BindView(R.id.ll_xgsp)
    LinearLayout llXgsp;
    @BindView(R.id.tv_spxq)
    TextView tvSpxq;
    @BindView(R.id.tv_sppl)
    TextView tvSppl;
    @BindView(R.id.tv_xgsp)
    TextView tvXgsp;
    @BindView(R.id.tv_pl)
    TextView tvPl;
    @BindView(R.id.ll_xq)
    LinearLayout llXq;
    @BindView(R.id.ll_sp)
    LinearLayout llSp;
    @BindView(R.id.ll_pl)
    RelativeLayout llPl;
    @BindView(R.id.lv_pl)
    ScrollInListView lvPl;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.lv_sp)
    ScrollInListView lvSp;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_likeNum)
    TextView tvLikeNum;
    @BindView(R.id.tv_lookNum)
    TextView tvLookNum;
    @BindView(R.id.ll_imgs)
    LinearLayout llImgs;
    @BindView(R.id.iv_look)
    ImageView ivLook;
    @BindView(R.id.iv_like)
    TextView ivLike;
    /**
     * Display options from ImgOptions, used only when loading the author avatar into ivIcon.
     */
    private DisplayImageOptions options;
    /**
     * Shared ImageLoader instance; initImageLoader must run before displayImage is called in
     * getVideoInfo's UI callback.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    @BindView(R.id.tv_videoDetail)
    TextView tvVideoDetail;
    @BindView(R.id.linePL)
    View linePL;
    @BindView(R.id.lineXQ)
    View lineXQ;
    @BindView(R.id.lineSP)
    View lineSP;
    @BindView(R.id.ll_back_free_video_detail)
    LinearLayout llBack;
    @BindView(R.id.iv_plIcon)
    CircleImageView ivPlIcon;
    @BindView(R.id.scrollViewPL)
    Scrollview scrollViewPL;
    /**
     * Current comment page, starting at 1. The comment scroll listener increments it, and
     * doPinglun resets it to 1 so the reloaded list starts over.
     */
    int plPage = 1;
    @BindView(R.id.scrollViewSP)
    Scrollview scrollViewSP;
    List<PingLun> lists = new ArrayList<PingLun>();
    /**
     * Comments shown so far. Page 1 replaces it with the list handed to pinglunAdapter.addLists,
     * and later pages append to it before notifyDataSetChanged.
     */
    List<PingLun> totalLists = new ArrayList<PingLun>();
    /**
     * Text of the last submitted comment, taken from the comment dialog's EditText.
     */
    String content = "";
    /**
     * Login token read from SPreference in onCreate and read again in getVideoInfo. Empty or null
     * is treated as not logged in by the timer task and upLoadClickCount.
     */
    String token = "";
    PinglunAdapter pinglunAdapter;
    FreeVideoListsAdapter freeAdapter;
    /**
     * Current related-video page, starting at 1 and incremented by the related scroll listener.
     */
    int xgPage = 1;
    /**
     * Videos parsed from the latest related-video response. The list is rebuilt per response, not
     * accumulated.
     */
    List<Video> spLists = new ArrayList<Video>();
    /**
     * Related videos in display order. Item-click positions index into it, so page 1 replaces it
     * and later pages append.
     */
    List<Video> sptotalLists = new ArrayList<Video>();
    /**
     * Stays 0 until getVideoInfo parses the server value and multiplies it by 60, so "2" becomes
     * 120. The timer task compares the player position with it.
     */
    int alert_time_interval;
    @BindView(R.id.tv_advertising)
    ScrollTextView tvAdvertising;
    /**
     * Single Video instance filled field by field on the OkHttp callback thread in getVideoInfo,
     * then read on the UI thread for labels, playback setup and the detail view.
     */
    final Video video = new Video();
    /**
     * Collect state from the last getIsCollect: 0 when the server said is_collect "Y", 1
     * otherwise. onClick cancels on 0 and collects on 1. It starts at 0 before any reply.
     */
    int flag = 0;
    /**
     * Collect count shown in tvLikeNum. It is parsed from collect_num, then changed by one locally
     * after each successful collect or cancel.
     */
    int likeNum = 0;
    @BindView(R.id.gridview1)
    RecyclerView gridView;

    /**
     * Grid adapter over detailImageUrls. DetailTagHandler calls notifyItemInserted on it, so it
     * must exist before Html.fromHtml parses the detail HTML.
     */
    CommonAdapter adapter;

    boolean isVip = false;

    /**
     * Drives task once per second for the activity's lifetime. It is cancelled in onDestroy.
     */
    Timer timer = new Timer();
    /**
     * Drives rotationTask. It is cancelled as soon as playback has moved past position 2, and
     * again in onDestroy.
     */
    Timer rotationTimer = new Timer();

    /**
     * Number of task ticks since init, one per 1000 ms period. onPause compares it with
     * clicknumTimeInterval.
     */
    int count = 0;
    /**
     * Player total time, sampled once on the 60th tick. Until then it is 0, and onPause then sends
     * no click count in its first branch.
     */
    long videoDuration;
    long videoCurrentDuration;
    /**
     * "N" until getUserInfo gets code "0" and sets it to "Y". Collecting, commenting and progress
     * upload require "Y".
     */
    String login = "N";
    @BindView(R.id.fg_tv_studioName)
    TextView fgTvStudioName;
    /**
     * Studio name from the user message. An empty value or the literal "null" leaves the player
     * title blank.
     */
    String studio_name;

    /**
     * Server value times 60, 0 until getVideoInfo parses it. onPause divides count by it to get
     * the click number.
     */
    int clicknumTimeInterval = 0;
    int currentSeekProcess = 0;
    int flagDialog = 0;
    int clickFlag = 0;
    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    int screenNum;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    private Context mContext;
    /**
     * Empty URL handed to the option builder. The playable file is supplied later through
     * detailPlayer.setUp with video.file.
     */
    private String url = "";
    /**
     * This instance's own ids, copied from Constant in onCreate. onResume writes them back because
     * another detail instance overwrites Constant when it starts.
     */
    private String videoId;
    private String videoCatId;

    /**
     * Order matters here. The Constant ids are settled before ButterKnife binds views, views are
     * bound before any call touches detailPlayer, and init runs last so its requests read the
     * final Constant ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_videodetail);

        Constant.pageFlag = "freeVideoDetail";
        // Without these extras the screen reuses whatever ids are already in Constant, set by the
        // screen that launched it.
        if (getIntent().hasExtra("video_id")) {
            Constant.videoId = getIntent().getStringExtra("video_id");
            Constant.video_cart_id = getIntent().getStringExtra("video_cat_id");
        }
        videoId = Constant.videoId;
        videoCatId = Constant.video_cart_id;
        // Must precede resolveNormalVideoUI and the progress listener, since both dereference the
        // bound detailPlayer.
        ButterKnife.bind(this);
        token = SPreference.getStoreInfo(this).get("token");
        resolveNormalVideoUI();
        initVideoBuilderMode();

        initImageLoader();

        mContext = this;

        // The callback reports position and duration in the same units. Playback pauses when it is
        // within 1000 of the end: with duration 60000 and position 59100 the gap is 900, so it
        // pauses.
        detailPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                if (duration - currentPosition <= 1000) {
                    detailPlayer.onVideoPause();
                }
            }
        });

        init();

    }

    private void initImageLoader() {
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        options = ImgOptions.getOptions();
    }

    /**
     * Starts the three initial requests, wires paging on both scroll views and related-item
     * clicks, then schedules both timers.
     */
    private void init() {
        // LinkMovementMethod lets the ClickableImage spans that DetailTagHandler adds to tvDetail
        // receive taps.
        tvDetail.setMovementMethod(LinkMovementMethod.getInstance());
        screenNum = getResources().getConfiguration().orientation;
        Constant.pageFlag = "freeVideoDetail";
        tvAdvertising.setSelected(true);

        // Adapters are created before the requests whose callbacks fill them and attach them to
        // the lists.
        pinglunAdapter = new PinglunAdapter(this);
        freeAdapter = new FreeVideoListsAdapter(this);
        getVideoInfo();
        getPLInfo(plPage + "");
        // When the scroll view fires its listener, the next comment page is requested. Empty pages
        // make getPLInfo call loadingComponent on this view.
        scrollViewPL.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                plPage += 1;
                getPLInfo(plPage + "");
            }
        });

        // Related videos come from the category in Constant.video_cart_id, three per page.
        getXgVideo(xgPage + "");
        scrollViewSP.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                xgPage += 1;
                getXgVideo(xgPage + "");
            }
        });

        lvSp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The guard ignores positions beyond the loaded related videos. The video id and
            // category go to the next instance as extras, so Constant keeps this screen's video
            // until that instance starts.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < sptotalLists.size()) {
                    Intent intent = new Intent(FreeVideoDetailActivity.this, FreeVideoDetailActivity.class);
                    intent.putExtra("video_id", sptotalLists.get(position).video_id);
                    intent.putExtra("video_cat_id", sptotalLists.get(position).video_cat_id);
                    startActivity(intent);

                }
            }
        });

        // Both tasks start after 100 ms and repeat every 1000 ms. rotationTimer is cancelled from inside
        // rotationTask, and both are cancelled in onDestroy.
        timer.scheduleAtFixedRate(task, 100, 1000);
        rotationTimer.scheduleAtFixedRate(rotationTask, 100, 1000);
    }

    /**
     * Runs on the Timer thread and posts its work to the UI thread, so count and the player are
     * only touched there.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    count++;
                    // Total time is captured only on the 60th tick, which gives the player time to
                    // have it after playback begins.
                    if (count == 60) {
                        videoDuration = detailPlayer.getTotalTime();
                    }

                    videoCurrentDuration = detailPlayer.getCurrentPosition();

                    // isHaveLogin makes this fire once. Only the OK button of the login dialogs
                    // resets it. With a server value of "2" the limit is 120, and the first tick
                    // past 120 pauses playback.
                    if (videoCurrentDuration > alert_time_interval && !isHaveLogin) {
                        isHaveLogin = true;
                        detailPlayer.onVideoPause();
                        // A stored token means logged in. Then the membership tip appears only
                        // when SPUtils holds remaining_study_days equal to "0".
                        if (token == null || token.equals("")) {
                            showDialogLogin();
                        } else {
                            if ("0".equals(SPUtils.getInstance().getString("remaining_study_days"))) {
                                showDialogTip();
                            }
                        }
                    }
                }
            });
        }
    };
    /**
     * Switches the activity to sensor-driven orientation once playback is under way, so rotation
     * is not enabled before the video moves.
     */
    TimerTask rotationTask = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoCurrentDuration = detailPlayer.getCurrentPosition();

                    // The first tick with position above 2 switches orientation. Cancelling the
                    // Timer from inside its own task stops any further ticks.
                    if (videoCurrentDuration > 2) {
                        //修改自动旋转
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        rotationTimer.cancel();
                    }
                }
            });
        }
    };

    /**
     * Guards the timer's pause-and-prompt step so it runs at most once until a login dialog's OK
     * resets it.
     */
    private boolean isHaveLogin = false;
    /**
     * Non-cancelable login prompt, shown by the timer task, by like or comment taps while login is
     * not "Y", and on user-info codes 104 or 105. Both buttons finish this screen.
     */
    private void showDialogLogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.common_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_login, null);
        builder.setView(view);
        // builder.show returns the dialog so the button listeners below can dismiss it.
        // setCancelable(false) on it blocks back-press dismissal.
        final AlertDialog dialog = builder.show();
        dialog.setCancelable(false);
        final TextView tvCancel = view.findViewById(R.id.tv_cancel);
        final TextView tvOk = view.findViewById(R.id.tv_ok);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isHaveLogin = false;
                // pageFlag is set before LoginActivity starts, so the flag already holds
                // "freeVideoDetail" when the login screen opens.
                Constant.pageFlag = "freeVideoDetail";
                Intent intent = new Intent(FreeVideoDetailActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Membership prompt reached from the timer task. Either button finishes this screen, and the
     * positive one opens PayActivity first.
     */
    private void showDialogTip() {
        // A tick posted to the UI thread before onDestroy cancelled the timer can still run
        // afterwards, and showing a dialog on a destroyed activity would fail.
        if (isDestroyed()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("抱歉，会员专属教学视频。微课美术平台有近1000本畅销书籍，和海量教学视频及艺考咨询，欢迎加入，让艺考教学更轻松简单。");

        builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(FreeVideoDetailActivity.this, PayActivity.class);
                startActivity(intent);
                dialogInterface.dismiss();
                finish();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * Handles like and comment taps, which require login "Y", the back row, and the three tab
     * headers. Each tab shows its panel and underline and hides the other two.
     */
    @OnClick({R.id.ll_spxq, R.id.ll_sppl, R.id.ll_xgsp, R.id.tv_pl, R.id.ll_back_free_video_detail, R.id.iv_like})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_like:
                if ("Y".equals(login)) {
                    // flag 0 means the last getIsCollect saw the video as collected, so the tap
                    // cancels. Any other value collects.
                    if (flag == 0) {
                        doCancelCollect();
                    } else {
                        doCollect();
                    }
                } else {
                    showDialogLogin();
                }
                break;
            case R.id.ll_back_free_video_detail:
                finish();
                break;
            // Details tab: only llXq and lineXQ are shown, and its label takes colorCenter while
            // the other two return to black.
            case R.id.ll_spxq:
                llXq.setVisibility(View.VISIBLE);
                llPl.setVisibility(View.GONE);
                llSp.setVisibility(View.GONE);
                tvSpxq.setTextColor(getResources().getColor(R.color.colorCenter));
                tvSppl.setTextColor(getResources().getColor(R.color.colorBlack));
                tvXgsp.setTextColor(getResources().getColor(R.color.colorBlack));
                lineXQ.setVisibility(View.VISIBLE);
                linePL.setVisibility(View.GONE);
                lineSP.setVisibility(View.GONE);
                break;
            case R.id.ll_sppl:
                llXq.setVisibility(View.GONE);
                llPl.setVisibility(View.VISIBLE);
                llSp.setVisibility(View.GONE);
                tvSppl.setTextColor(getResources().getColor(R.color.colorCenter));
                tvSpxq.setTextColor(getResources().getColor(R.color.colorBlack));
                tvXgsp.setTextColor(getResources().getColor(R.color.colorBlack));
                linePL.setVisibility(View.VISIBLE);
                lineXQ.setVisibility(View.GONE);
                lineSP.setVisibility(View.GONE);
                break;
            case R.id.ll_xgsp:
                llXq.setVisibility(View.GONE);
                llPl.setVisibility(View.GONE);
                llSp.setVisibility(View.VISIBLE);
                tvXgsp.setTextColor(getResources().getColor(R.color.colorCenter));
                tvSppl.setTextColor(getResources().getColor(R.color.colorBlack));
                tvSpxq.setTextColor(getResources().getColor(R.color.colorBlack));
                lineSP.setVisibility(View.VISIBLE);
                linePL.setVisibility(View.GONE);
                lineXQ.setVisibility(View.GONE);
                break;
            // Opens the comment input dialog, or the login prompt when getUserInfo has not set
            // login to "Y".
            case R.id.tv_pl:
                if ("Y".equals(login)) {
                    showWindows();
                } else {
                    showDialogLogin();
                }
                break;
        }
    }

    /**
     * Posts a collect request for Constant.videoId. The response arrives on OkHttp's thread, so
     * every view change goes through runOnUiThread.
     */
    private void doCollect() {
        String url = Constant.baseUrl + "/app.php?c=VideoCollect&a=collect";
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "加载中...");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("video_id", Constant.videoId)
                .add("token", token)
                .build();
        Call call = client.newCall(new Request.Builder().url(url).post(body).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The progress dialog is dismissed before parsing, so it closes even when the JSON
                // is malformed and the exception is only printed.
                String result = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    final String msg = jsonObject.getString("msg");
                    String code = jsonObject.getString("code");

                    if (code.equals("0")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The count is updated locally, not re-read from the server.
                                // getIsCollect then refreshes flag and the button label.
                                likeNum = likeNum + 1;
                                tvLikeNum.setText(likeNum + "");
                                getIsCollect();
                                Toast.makeText(FreeVideoDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(FreeVideoDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server whether this video is collected and mirrors the answer into flag and ivLike.
     * It shows no progress dialog, and any code other than "0" leaves the state unchanged.
     */
    private void getIsCollect() {
        String url = Constant.baseUrl + "/app.php?c=VideoCollect&a=is_collect";
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("video_id", Constant.videoId)
                .build();
        Call call = client.newCall(new Request.Builder().url(url).post(requestBody).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if (code.equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        final String is_collect = data.getString("is_collect");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // "Y" sets flag 0 and the collected label. Any other value sets
                                // flag 1 and the plain label.
                                if (is_collect.equals("Y")) {
                                    flag = 0;
                                    ivLike.setText("已收藏");
                                } else {
                                    flag = 1;
                                    ivLike.setText("收藏");
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Mirror of doCollect against the cancelCollect endpoint. On code "0" the local count drops by
     * one before collect state is refreshed.
     */
    private void doCancelCollect() {
        String url = Constant.baseUrl + "/app.php?c=VideoCollect&a=cancelCollect";
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "加载中...");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("video_id", Constant.videoId)
                .add("token", token)
                .build();
        Call call = client.newCall(new Request.Builder().url(url).post(body).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    final String msg = jsonObject.getString("msg");
                    String code = jsonObject.getString("code");

                    if (code.equals("0")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                likeNum = likeNum - 1;
                                tvLikeNum.setText(likeNum + "");
                                getIsCollect();
                                Toast.makeText(FreeVideoDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(FreeVideoDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Comment input dialog. Its back-press dismissal is disabled, so it closes only through the
     * down arrow or the publish button.
     */
    private void showWindows() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.common_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pl, null);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        dialog.setCancelable(false);

        ImageView ivDown = view.findViewById(R.id.iv_down);
        final EditText et_pl = view.findViewById(R.id.et_pl);
        Button button = view.findViewById(R.id.btn_fb);

        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The dialog is dismissed first. The EditText is still read afterwards through the
        // captured reference, and empty text only shows a toast without sending anything.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(et_pl.getText())) {
                            content = et_pl.getText().toString();
                            doPinglun(content);
                        } else {
                            Toast.makeText(FreeVideoDetailActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the comment for Constant.videoId. Whatever the returned code, the server message is
     * toasted and the comment list reloads from page 1.
     */
    private void doPinglun(String content) {
        String url = Constant.baseUrl + "/app.php?c=VideoComment&a=comment";
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "加载中...");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("video_id", Constant.videoId)
                .add("token", token)
                .add("content", content)
                .build();
        Call call = client.newCall(new Request.Builder().url(url).post(body).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    final String msg = jsonObject.getString("msg");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(FreeVideoDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                            // Resetting plPage keeps the next scroll-triggered load at page 2 of
                            // the fresh list rather than continuing from the old page.
                            plPage = 1;
                            getPLInfo(plPage + "");
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads one page of related videos for the current category. An empty page signals the scroll
     * view, and a non-empty page is merged into sptotalLists on the UI thread.
     */
    private void getXgVideo(final String page) {
        String url = Constant.baseUrl + "/app.php?c=Video&a=getVideoList";
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "加载中...");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("video_cat_id", Constant.video_cart_id)
                .add("page", page)
                .add("per", "3")
                .build();
        Call call = client.newCall(new Request.Builder().url(url).post(body).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String result = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if (code.equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("list");
                        int len = jsonArray.length();
                        // An empty list means no more pages. Nothing is merged and the adapter is
                        // not touched.
                        if (len == 0) {
                            scrollViewSP.loadingComponent();
                        } else {
                            spLists = new ArrayList<Video>();
                            for (int i = 0; i < len; i++) {
                                JSONObject object = (JSONObject) jsonArray.get(i);
                                Video video = new Video();
                                video.video_id = object.getString("video_id");
                                video.video_cat_id = object.getString("video_cat_id");
                                video.user_id = object.getString("user_id");
                                video.video_name = object.getString("video_name");
                                video.author = object.getString("author");
                                video.img = object.getString("img");
                                video.avatar = object.getString("avatar");
                                video.pubtime = object.getString("pubtime");
                                video.clicknum = object.getString("clicknum");
                                video.collect_num = object.getString("collect_num");
                                spLists.add(video);
                            }

                            //UI线程
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Page "1" starts a new list. Later pages append, so positions
                                    // stay continuous: page 1 gives indices 0 to 2, and page 2
                                    // extends them to 5.
                                    if (page.equals("1")) {
                                        freeAdapter.addLists(spLists);
                                        sptotalLists = spLists;
                                    } else {
                                        sptotalLists.addAll(spLists);
                                        freeAdapter.notifyDataSetChanged();
                                    }

                                    // The adapter is reattached after every merge, including
                                    // appended pages.
                                    lvSp.setAdapter(freeAdapter);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same paging scheme as getXgVideo for comments, five per page. The plPage parameter and the
     * local lists shadow the fields of the same names.
     */
    private void getPLInfo(final String plPage) {
        String url = Constant.baseUrl + "/app.php?c=VideoComment&a=getVideoCommentListByPage";
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "加载中...");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("video_id", Constant.videoId)
                .add("page", plPage)
                .add("per", "5")
                .build();
        Call call = client.newCall(new Request.Builder().url(url).post(body).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String result = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");

                    if (code.equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("list");
                        int len = jsonArray.length();
                        if (len == 0) {
                            scrollViewPL.loadingComponent();
                        } else {
                            final List<PingLun> lists = new ArrayList<PingLun>();
                            for (int i = 0; i < len; i++) {
                                JSONObject object = (JSONObject) jsonArray.get(i);
                                PingLun pingLun = new PingLun();
                                pingLun.video_comment_id = object.getString("video_comment_id");
                                pingLun.video_id = object.getString("video_id");
                                pingLun.user_id = object.getString("user_id");
                                pingLun.content = object.getString("content");
                                pingLun.comment_time = object.getString("comment_time");
                                pingLun.nickname = object.getString("nickname");
                                pingLun.avatar = object.getString("avatar");
                                lists.add(pingLun);
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Page "1" replaces totalLists with the new list handed to
                                    // addLists. Other pages are appended to it.
                                    if (plPage.equals("1")) {
                                        pinglunAdapter.addLists(lists);
                                        totalLists = lists;
                                    } else {
                                        totalLists.addAll(lists);
                                        pinglunAdapter.notifyDataSetChanged();
                                    }

                                    lvPl.setAdapter(pinglunAdapter);
                                }
                            });


                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the video's data, fills the shared video field, derives both interval values and the
     * collect count, then on the UI thread starts playback or the login check, fills labels and
     * builds the detail view.
     */
    private void getVideoInfo() {
        String url = Constant.baseUrl + "/app.php?c=Video&a=getVideoMsg";
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "加载中...");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("video_id", Constant.videoId)
                .build();
        Call call = client.newCall(new Request.Builder().url(url).post(body).build());
        call.enqueue(new Callback() {
            // A network failure only dismisses the dialog and toasts. The player is never set up
            // in that case.
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FreeVideoDetailActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String result = response.body().string();
                Log.d("dsfsdaf", result);
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    final String msg = jsonObject.getString("msg");
                    if (code.equals("0")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("msg");
                        video.file = jsonObject2.getString("file");
                        video.video_name = jsonObject2.getString("video_name");
                        video.author = jsonObject2.getString("author");
                        video.mob_text = jsonObject2.getString("mob_text");
                        video.mob_img_html = jsonObject2.getString("mob_img_html");
                        // Image URLs from mob_img are copied into a new list on each successful
                        // response.
                        JSONArray jsonArray = jsonObject2.getJSONArray("mob_img");
                        int len = jsonArray.length();
                        video.mob_img = new ArrayList<String>();
                        for (int i = 0; i < len; i++) {
                            String url = (String) jsonArray.get(i);
                            video.mob_img.add(url);
                        }
                        String alertTimeIntervalStr = jsonObject2.getString("alert_time_interval");
                        // The server value is multiplied by 60, so "3" gives 180. A non-numeric
                        // value makes parseInt throw, which the JSONException catch does not
                        // handle.
                        alert_time_interval = Integer.parseInt(alertTimeIntervalStr) * 60;

                        String clicknumTimeIntervalStr = jsonObject2.getString("clicknum_time_interval");
                        clicknumTimeInterval = Integer.parseInt(clicknumTimeIntervalStr) * 60;

                        video.clicknum = jsonObject2.getString("clicknum");
                        video.collect_num = jsonObject2.getString("collect_num");
                        video.pubtime = jsonObject2.getString("pubtime");
                        video.avatar = jsonObject2.getString("avatar");
                        video.is_free = jsonObject2.getString("is_free");

                        // Seeds the local counter that doCollect and doCancelCollect adjust.
                        likeNum = Integer.parseInt(video.collect_num);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The token is read again here, on the UI thread, before it
                                // decides between the logged-in and anonymous paths.
                                Map<String, String> storeInfo = SPreference.getStoreInfo(FreeVideoDetailActivity.this);
                                token = storeInfo.get("token");

                                // With a token, playback setup waits for getUserInfo so the player
                                // title can carry the studio name. Without one, playback starts at
                                // once with a blank title.
                                if (!token.equals("")) {
                                    getUserInfo();
                                } else {
                                    detailPlayer.setUp(video.file, true, "");
                                    //开始播放
                                    detailPlayer.startButton().performClick();

                                }
                                //底部信息显示
                                tvAuthor.setText("作者：" + video.author);
                                tvTitle.setText(video.video_name);
                                tvTime.setText(video.pubtime);
                                tvLikeNum.setText(video.collect_num);
                                tvLookNum.setText(video.clicknum);
                                // The avatar field holds a path that is appended to
                                // Constant.baseUrl.
                                imageLoader.displayImage(Constant.baseUrl + video.avatar, ivIcon, options);

                                // Builds the image grid and the HTML detail text. It runs once per
                                // successful getVideoInfo.
                                setVideoDetails(video);

                                //家长模式
                                if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {
                                    if ("N".equals(video.is_free)) {
                                        showDialogLogin2();
                                        detailPlayer.onVideoPause();
                                    }
                                }


                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(FreeVideoDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as showDialogLogin but inflates R.layout.dff. Cancel finishes the screen, and OK
     * opens LoginActivity and finishes.
     */
    private void showDialogLogin2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.common_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dff, null);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        dialog.setCancelable(false);
        final TextView tvCancel = view.findViewById(R.id.tv_cancel);
        final TextView tvOk = view.findViewById(R.id.tv_ok);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isHaveLogin = false;
                Constant.pageFlag = "freeVideoDetail";
                Intent intent = new Intent(FreeVideoDetailActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Shows the plain text, sets up a two-column staggered grid and its adapter, then renders
     * mob_img_html into tvDetail.
     */
    private void setVideoDetails(Video video) {
        tvVideoDetail.setText(video.mob_text);

        // Both branches build the same two-column vertical layout, so tablets and phones currently
        // look alike.
        boolean pad = CheckUtil.isPad(FreeVideoDetailActivity.this);
        if (pad) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            gridView.setLayoutManager(layoutManager);
        } else {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            gridView.setLayoutManager(layoutManager);
        }

        // The adapter is created before Html.fromHtml runs, since DetailTagHandler notifies it
        // while the HTML is parsed.
        adapter = new CommonAdapter(R.layout.item_to_pic4, detailImageUrls);
        gridView.setAdapter(adapter);

        // Each img tag gets a full-width style attribute, so "<img src='a'>" becomes "<img
        // style='width:100%' src='a'>". A null value becomes an empty string.
        String html = video.mob_img_html == null ? "" : video.mob_img_html.replaceAll("<img", "<img " + "style='width:" + "100%" + "'");
        // URLImageParser supplies the drawables and DetailTagHandler receives the tags, so
        // tvDetail text and the grid share detailImageUrls.
        tvDetail.setText(Html.fromHtml(html, new URLImageParser(tvDetail, this), new DetailTagHandler(this)));

        // Tapping a grid item opens the same image viewer, read-only, at the tapped index in
        // detailImageUrls.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(FreeVideoDetailActivity.this, ShowPicActivity.class);
                intent.putStringArrayListExtra("urls", detailImageUrls);
                intent.putExtra("position", i);
                intent.putExtra("editable", "N");
                startActivity(intent);
            }
        });
    }

    /**
     * Image URLs collected from the detail HTML in the order their tags are handled. The grid and
     * both image-viewer launches read this same list.
     */
    private ArrayList<String> detailImageUrls = new ArrayList<>();

    /**
     * Tag handler for Html.fromHtml. For each img tag it receives, it records the image source,
     * makes that image tappable and adds it to the grid.
     */
    public class DetailTagHandler implements Html.TagHandler {

        private Context context;

        public DetailTagHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // The tag name is lower-cased so "IMG" and "img" are treated alike.
            if ("img".equals(tag.toLowerCase(Locale.getDefault()))) {
                int len = output.length();
                // Only spans covering the last character are fetched. images[0] requires an
                // ImageSpan there when this runs.
                ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);

                // The ImageSpan is taken from the last character of the output. Its source is
                // appended to detailImageUrls, and that index is handed to ClickableImage. The index
                // therefore always matches the URL's position in the list passed to
                // ShowPicActivity.
                String imgURL = images[0].getSource();
                detailImageUrls.add(imgURL);
                int index = detailImageUrls.size() - 1;

                // The clickable span covers the same single character as the image, so tapping the
                // picture in tvDetail triggers ClickableImage.
                output.setSpan(new ClickableImage(context, index), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//为img_tag设置点击事件

                // Notifies the grid of the single new last item instead of rebuilding it.
                adapter.notifyItemInserted(detailImageUrls.size() - 1);
            }
        }

        /**
         * Clickable span that remembers the index of its image in detailImageUrls.
         */
        private class ClickableImage extends ClickableSpan {

            private Context context;
            private int position;

            public ClickableImage(Context context, int position) {
                this.context = context;
                this.position = position;
            }

            /**
             * Opens the read-only viewer on the full URL list, starting at this span's index.
             */
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(FreeVideoDetailActivity.this, ShowPicActivity.class);
                intent.putStringArrayListExtra("urls", detailImageUrls);
                intent.putExtra("position", position);
                intent.putExtra("editable", "N");
                startActivity(intent);
            }
        }
    }

    /**
     * Hands the bound player to the GSYBaseActivityDetail base class.
     */
    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return detailPlayer;
    }

    /**
     * Player options with an empty URL: caching while playing, touch gestures, full-screen
     * animation and lock, no automatic view rotation, seek ratio 100.
     */
    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        return new GSYVideoOptionBuilder()
                .setUrl(url)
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
     * Another detail instance started from the related list writes its own ids into Constant in
     * onCreate. Restoring them here keeps this screen's requests on its own video.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Constant.videoId = videoId;
        Constant.video_cart_id = videoCatId;
    }

    /**
     * Reports a click number, then the play position, every time the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();

        // When the sampled total time is below the interval and enough ticks have passed, one
        // click is sent, unless the total time is still 0 because the 60th tick never came.
        if (videoDuration < clicknumTimeInterval && count >= clicknumTimeInterval) {
            if (videoDuration == 0) {

            } else {
                upLoadClickCount("1");
            }
        } else if (videoDuration > clicknumTimeInterval && count >= clicknumTimeInterval) {
            // With interval 120 and count 500 this gives 4. With count 1300 it gives 10, which is
            // capped to 9. A total time exactly equal to the interval sends nothing.
            int num = count / clicknumTimeInterval;
            num = num > 9 ? 9 : num;
            upLoadClickCount(num + "");
        }

        // Progress is uploaded only when logged in and clickFlag is not 1.
        if (clickFlag != 1 && "Y".equals(login)) {
            // Below 60*60 the player's process string is prefixed with "00:". Otherwise it is sent
            // as returned.
            if (detailPlayer.getCurrentPosition() < 60 * 60) {
                upLoadProcess("00:" + detailPlayer.getCurrentProcess());
            } else {
                upLoadProcess(detailPlayer.getCurrentProcess());
            }
        }
    }

    /**
     * Sends the click number for Constant.videoId. It returns at once without a token, and the
     * reply is parsed but changes nothing on screen.
     */
    private void upLoadClickCount(String num) {
        if (token == null || token.equals("")) {
            return;
        }
        String url = Constant.baseUrl + "/app.php?c=Video&a=updateClick";
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "加载中...");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .add("num", num)
                .add("video_id", Constant.videoId)
                .build();
        Call call = client.newCall(new Request.Builder().url(url).post(body).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads the given position string. It does no token check of its own, because onPause only
     * calls it when login is "Y".
     */
    private void upLoadProcess(String position) {
        String url = Constant.baseUrl + "/app.php?c=VideoRecord&a=uploadRecord";
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "上传中...");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("video_id", Constant.videoId)
                .add("token", token)
                .add("position", position)
                .build();
        Call call = client.newCall(new Request.Builder().url(url).post(body).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                String result = response.body().string();
            }
        });
    }

    /**
     * Fetches the studio ad text for the given studio and this video. Failures are ignored, and
     * code "0" either hides the marquee or fills it and starts scrolling.
     */
    private void getAdvertising(String studio_id) {
        String url = Constant.baseUrl + "/app.php?c=StudioAd&a=getStudioAd";
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("studio_id", studio_id)
                .add("video_id", Constant.videoId)
                .build();
        Call call = client.newCall(new Request.Builder().url(url).post(body).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject adMsg = data.getJSONObject("StudioAdMsg");
                        final String content = adMsg.getString("content");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty ad hides the view that getUserInfo made visible.
                                // Otherwise the text is set before startScroll.
                                if (content == null || content.equals("")) {
                                    tvAdvertising.setVisibility(View.GONE);
                                } else {
                                    tvAdvertising.setVisibility(View.VISIBLE);
                                    tvAdvertising.setText(content);
                                    tvAdvertising.startScroll();
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks the stored token against the server. Code "0" sets login "Y", refreshes collect
     * state, sets up and starts the player with a studio-based title, then loads the ad. Codes 104
     * and 105 open the login prompt.
     */
    private void getUserInfo() {
        String url = Constant.baseUrl + "/app.php?c=User&a=getUserMsg";
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .build();

        Call call = client.newCall(new Request.Builder().url(url).post(body).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Set first, so collecting, commenting and the onPause progress
                                // upload are allowed from here on.
                                login = "Y";
                                tvAdvertising.setVisibility(View.VISIBLE);
                                getIsCollect();
                                try {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    JSONObject user_msg = data.getJSONObject("user_msg");
                                    JSONObject user_detail = data.getJSONObject("user_detail");
                                    String remaining_study_days = user_msg.getString("remaining_study_days");
                                    // true for any remaining_study_days value other than "0".
                                    isVip = "0".equals(remaining_study_days) ? false : true;

                                    studio_name = user_msg.getString("studio_name");
                                    if (TextUtils.isEmpty(studio_name) || studio_name.equals("null")) {
                                        detailPlayer.setUp(video.file, true, "");
                                    } else {
                                        detailPlayer.setUp(video.file, true, studio_name + "教学视频");
                                    }
                                    // Clicking the start button starts playback right after setUp,
                                    // just as on the anonymous path.
                                    detailPlayer.startButton().performClick();

                                    // The studio id from the same user message selects which ad
                                    // getAdvertising loads.
                                    final String studio_id = user_msg.getString("studio_id");
                                    getAdvertising(studio_id);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if ("104".equals(code) || "105".equals(code)) {
                        // Codes 104 and 105 open the login prompt on the UI thread. Other non-zero
                        // codes leave the screen as it is.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showDialogLogin();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both timers are cancelled before super.onDestroy so no further ticks are scheduled, then the
     * player is released.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        rotationTimer.cancel();
        super.onDestroy();
        long currentPosition = detailPlayer.getCurrentPosition();

        detailPlayer.release();
    }

    /**
     * 是否启动旋转横竖屏
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    /**
     * Left empty, so the base class's full-screen click behaviour is not used here.
     */
    @Override
    public void clickForFullScreen() {

    }

    /**
     * After the base setup, the full-screen button is rewired to open window full screen for this
     * activity, when the player has such a button.
     */
    @Override
    public void initVideo() {
        super.initVideo();

        //设置全屏按键功能
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getGSYVideoPlayer().startWindowFullscreen(FreeVideoDetailActivity.this, true, true);
                }
            });
        }

    }

    /**
     * The inherited orientationUtils is re-enabled on every configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        {
            orientationUtils.setEnable(true);
        }
    }


    /**
     * Leaving full screen hides the back button again, matching the normal layout set in
     * resolveNormalVideoUI.
     */
    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        super.onQuitFullscreen(url, objects);

        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * The back button is shown only in full screen, where it is the way out.
     */
    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        super.onEnterFullscreen(url, objects);

        detailPlayer.getBackButton().setVisibility(View.VISIBLE);
    }

    /**
     * Normal, non-full-screen layout: the title is shown and the back button hidden. The
     * full-screen callbacks toggle the back button from this state.
     */
    private void resolveNormalVideoUI() {
        //增加title
        detailPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        //设置返回键
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

}
