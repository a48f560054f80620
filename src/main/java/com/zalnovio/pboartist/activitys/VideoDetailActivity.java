/*
 * Shows the detail screen for one video: it plays the video, pages through its comments and
 * related videos, renders its rich-text description, and lets the user favourite the video and
 * post comments. onCreate fixes the video and category ids. init then starts parallel OkHttp
 * requests. The video-info response triggers the user lookup, and only a successful lookup sets
 * login to "Y", gives the player its source and starts playback. Network callbacks run off the
 * main thread and post their view updates through runOnUiThread. Two one-second timers watch
 * playback for a time limit and for unlocking sensor rotation, and onPause reports a view count
 * and the play position back to the server.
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
import com.sina.weibo.sdk.utils.LogUtil;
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
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.XMLReader;

/**
 * The player library's detail base class drives the player through getGSYVideoPlayer,
 * getGSYVideoOptionBuilder and the fullscreen hooks overridden below. Most state is kept in
 * package-private fields. UI listeners write these fields, and so do runOnUiThread blocks posted
 * by network callbacks, so all such writes happen on the main thread.
 */
public class VideoDetailActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> {
    private Context mContext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * The player handed to the base class by getGSYVideoPlayer. It gets its video source only in
     * getUserInfo. The timers, onPause and onDestroy all read its position.
     */
    @BindView(R.id.detail_player)
    SampleControlVideo detailPlayer;
    @BindView(R.id.tv_sppl)
    TextView tvSppl;
    @BindView(R.id.tv_spxq)
    TextView tvSpxq;
    @BindView(R.id.tv_xgsp)
    TextView tvXgsp;
    @BindView(R.id.ll_sppl)
    LinearLayout llSppl;
    @BindView(R.id.ll_spxq)
    LinearLayout llSpxq;
    @BindView(R.id.ll_xgsp)
    LinearLayout llXgsp;
    @BindView(R.id.linePL)
    View linePL;
    @BindView(R.id.lineXQ)
    View lineXQ;
    @BindView(R.id.lineSP)
    View lineSP;
    @BindView(R.id.tv_pl)
    TextView tvPl;
    @BindView(R.id.ll_sp)
    LinearLayout llSp;
    @BindView(R.id.tv_likeNum)
    TextView tvLikeNum;
    @BindView(R.id.ll_pl)
    RelativeLayout llPl;
    @BindView(R.id.scrollViewPL)
    Scrollview scrollViewPL;
    @BindView(R.id.ll_xq)
    LinearLayout llXq;
    @BindView(R.id.scrollViewSP)
    Scrollview scrollViewSP;
    @BindView(R.id.tv_videoDetail)
    TextView tvVideoDetail;
    /**
     * Despite its name this is a RecyclerView. setVideoDetails gives it a two-column staggered
     * layout backed by the shared strings list.
     */
    @BindView(R.id.gridview1)
    RecyclerView gridView;
    @BindView(R.id.ll_back_free_video_detail)
    LinearLayout llBack;
    @BindView(R.id.ll_imgs)
    LinearLayout llImgs;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.iv_plIcon)
    CircleImageView ivPlIcon;
    /**
     * Comment list; each getPLInfo response sets pinglunAdapter on it again.
     */
    @BindView(R.id.lv_pl)
    ScrollInListView lvPl;
    /**
     * Related-video list; each getXgVideo response sets freeAdapter on it again, and its item
     * clicks index into sptotalLists.
     */
    @BindView(R.id.lv_sp)
    ScrollInListView lvSp;
    @BindView(R.id.iv_icon)
    CircleImageView ivIcon;
    @BindView(R.id.tv_lookNum)
    TextView tvLookNum;
    @BindView(R.id.iv_look)
    ImageView ivLook;
    /**
     * Scrolling banner. getUserInfo makes it visible, and getAdvertising either fills it and
     * starts it scrolling or hides it.
     */
    @BindView(R.id.tv_advertising)
    ScrollTextView tvAdvertising;
    /**
     * A TextView used as the favourite toggle; getIsCollect keeps its label in step with flag.
     */
    @BindView(R.id.iv_like)
    TextView ivLike;
    @BindView(R.id.fg_tv_studioName)
    TextView fgTvStudioName;
    /**
     * Shared loader instance. initImageLoader must configure it before getVideoInfo displays the
     * author avatar with options.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    /**
     * Next comment page to request. It starts at 1, the scroll listener advances it, and doPinglun
     * resets it to 1 after a comment is posted.
     */
    int plPage = 1;
    List<PingLun> lists = new ArrayList<>();
    /**
     * After a page-1 response this points at the same list object passed to
     * pinglunAdapter.addLists, and later pages are appended to that object with addAll.
     */
    List<PingLun> totalLists = new ArrayList<>();
    PinglunAdapter pinglunAdapter;
    String content = "";
    /**
     * Login token from SPreference. An empty value means no login: getVideoInfo then shows the
     * login dialog, and upLoadClickCount returns without sending.
     */
    String token = "";
    /**
     * Set in getUserInfo as true unless remaining_study_days is "0". While false, the task timer
     * may pause playback.
     */
    boolean isVip = false;
    /**
     * Next related-video page to request; advanced by the scroll listener on scrollViewSP.
     */
    int xgPage = 1;
    List<Video> spLists = new ArrayList<>();
    List<Video> sptotalLists = new ArrayList<>();
    /**
     * A single instance that getVideoInfo fills field by field. getUserInfo later reads video.file
     * from it, so getVideoInfo must succeed before the player can get a source.
     */
    final Video video = new Video();
    /**
     * Favourite state as last reported by getIsCollect: 0 when the server says "Y" (collected) and
     * 1 otherwise. The like click cancels on 0 and collects on 1.
     */
    int flag = 0;
    int screenNum;
    /**
     * Local favourite count, seeded from collect_num. It is moved by one on each successful
     * collect or cancel, without asking the server for the count again.
     */
    int likeNum = 0;
    String studio_name;
    /**
     * Drives task once a second; cancelled in onDestroy.
     */
    Timer timer = new Timer();
    /**
     * Drives task1. task1 cancels this timer itself once playback passes its threshold; onDestroy
     * cancels it again, which has no further effect.
     */
    Timer timer1 = new Timer();
    /**
     * Number of task ticks, one per second while the activity is alive. onPause divides it by
     * clicknumTimeInterval to get a view count.
     */
    int count = 0;
    /**
     * Total video time, sampled once at the 60th tick. It stays 0 if the screen is left before
     * then, and onPause treats 0 as unknown.
     */
    long videoDuration;
    long videoCurrentDuration;
    /**
     * "Y" only after getUserInfo gets code "0". Favouriting, commenting and the position upload in
     * onPause all require it.
     */
    String login = "N";
    /**
     * Server value clicknum_time_interval times 60; for example "5" gives 300. onPause uses it as
     * the length of one counted view.
     */
    int clicknumTimeInterval = 0;
    /**
     * Server value alert_time_interval_vip times 60. task compares it directly with the player's
     * current position.
     */
    int alert_time_interval;
    int currentSeekProcess = 0;
    int flagDialog = 0;
    int clickFlag = 0;
    FreeVideoListsAdapter freeAdapter;
    /**
     * One-shot guard that keeps task from pausing the player and showing a dialog again on every
     * later tick.
     */
    private boolean isHaveLogin = false;

    /**
     * Passed to the option builder but never set here. The real source reaches the player through
     * detailPlayer.setUp in getUserInfo.
     */
    private String url = "";
    /**
     * Private copies of the shared Constant ids. A related video opens another instance of this
     * activity, which overwrites Constant.videoId, so onResume writes these copies back before
     * this screen's requests run again.
     */
    private String videoId;
    private String videoCatId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_videodetail);
        // Marks the shared page flag as this screen. init sets it again, and so does each login
        // dialog before it opens LoginActivity.
        Constant.pageFlag = "videoDetail";
        // Intent extras replace the global ids. Without them the screen reuses whatever video and
        // category ids Constant already holds.
        if (getIntent().hasExtra("video_id")) {
            Constant.videoId = getIntent().getStringExtra("video_id");
            Constant.video_cart_id = getIntent().getStringExtra("video_cat_id");
        }
        videoId = Constant.videoId;
        videoCatId = Constant.video_cart_id;
        // Views are bound only after setContentView, and every later step reads bound fields, so
        // this call must stay here.
        ButterKnife.bind(this);
        Map<String, String> storeInfo = SPreference.getStoreInfo(this);
        token = storeInfo.get("token");

        // The player view must exist (bound above) before its title and back button are adjusted
        // and the base class builds its options.
        resolveNormalVideoUI();

        initVideoBuilderMode();
        initImageLoader();
        mContext = this;

        // Pauses the player shortly before the end. For example, with duration 60000 and
        // currentPosition 59200 the difference is 800, which is at most 1000, so onVideoPause
        // runs.
        detailPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                if (duration - currentPosition <= 1000) {
                    detailPlayer.onVideoPause();
                }
            }
        });
        // Runs last because init starts requests whose callbacks use the adapters, the image
        // loader and the bound views.
        init();
    }


    /**
     * Must run before getVideoInfo's callback calls displayImage with options.
     */
    private void initImageLoader() {
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        options = ImgOptions.getOptions();
    }


    private void init() {
        //图文混排，使超链接生效
        tvDetail.setMovementMethod(LinkMovementMethod.getInstance());
        //获取屏幕方向
        screenNum = getResources().getConfiguration().orientation;
        // Orientation at start-up is stored in screenNum.
        Constant.pageFlag = "videoDetail";
        //开启滚动
        tvAdvertising.setSelected(true);

        // Both adapters are created before the first requests, because the response callbacks pass
        // lists to them.
        pinglunAdapter = new PinglunAdapter(this);
        freeAdapter = new FreeVideoListsAdapter(this);

        // Starts the chain that leads to playback: video info, then user info, then setUp and
        // start.
        getVideoInfo();

        // Page numbers travel as strings. The callbacks compare against "1" to decide between
        // replacing the list and appending to it.
        getPLInfo("" + plPage);
        // Each callback from the custom scroll view asks for one more page. An empty page makes
        // getPLInfo call loadingComponent instead of changing the list.
        scrollViewPL.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                plPage++;
                getPLInfo("" + plPage);
            }
        });
        getXgVideo("" + xgPage);
        scrollViewSP.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                xgPage++;
                getXgVideo("" + xgPage);
            }
        });

        // Opens the tapped related video in a new instance of this activity, passing both ids as
        // extras so that its onCreate replaces the global ids.
        lvSp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a position beyond the data actually stored in sptotalLists.
                if (position < sptotalLists.size()) {
                    Intent intent = new Intent(VideoDetailActivity.this, VideoDetailActivity.class);
                    intent.putExtra("video_id", sptotalLists.get(position).video_id);
                    intent.putExtra("video_cat_id", sptotalLists.get(position).video_cat_id);
                    startActivity(intent);
                }
            }
        });
        // Both tasks first run after 100 ms and then every 1000 ms at a fixed rate, so count
        // approximates seconds on screen.
        timer.scheduleAtFixedRate(task, 100, 1000);
        timer1.scheduleAtFixedRate(task1, 100, 1000);
    }

    /**
     * Blocking dialog built from layout dff, shown when the "jiazhang" preference is "1" and the
     * video is not free. Both buttons close this activity. OK opens LoginActivity first.
     */
    private void showDialogLogin2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.common_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dff, null);
        builder.setView(view);
        // builder.show() returns the dialog so the button listeners can dismiss it. Cancelable is
        // turned off so back or outside taps cannot skip the choice.
        AlertDialog dialog = builder.show();
        dialog.setCancelable(false);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        TextView okView = (TextView) view.findViewById(R.id.tv_ok);

        // Cancelling closes the whole screen, not just the dialog.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Clears the one-shot guard before leaving for LoginActivity.
                isHaveLogin = false;
                Constant.pageFlag = "videoDetail";
                Intent intent = new Intent(VideoDetailActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Login prompt with the same two-button behaviour as showDialogLogin2, built from the
     * dialog_login layout. It is used when there is no token, when the server returns code 104 or
     * 105, and when a logged-out user taps favourite or comment.
     */
    private void showDialogLogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.common_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_login, null);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.setCancelable(false);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        TextView okView = (TextView) view.findViewById(R.id.tv_ok);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                isHaveLogin = false;
                Constant.pageFlag = "videoDetail";
                Intent intent = new Intent(VideoDetailActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 提示的
     */
    public void showDialogTip() {
        // System-styled prompt that task shows when the stored remaining_study_days is "0". "前往"
        // opens PayActivity and "取消" only closes; both leave this screen, and the dialog cannot be
        // cancelled.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("抱歉，会员专属教学视频。微课美术平台有近1000本畅销书籍，和海量教学视频及艺考咨询，欢迎加入，让艺考教学更轻松简单。");
        builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(VideoDetailActivity.this, PayActivity.class);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Handles the favourite toggle, the comment button, the three tab headers and the back button.
     * Each tab shows one of llPl, llXq or llSp, colours its own label and shows its own underline,
     * and hides the other two.
     */
    @OnClick({R.id.ll_sppl, R.id.ll_spxq, R.id.ll_xgsp, R.id.tv_pl, R.id.ll_back_free_video_detail, R.id.iv_like})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_like:
                // Logged-out users get the login dialog instead of a network call.
                if ("Y".equals(login)) {
                    //收藏视频
                    if (flag == 0) {
                        // flag is 0 when the item is already collected, so this branch removes the
                        // favourite and the else branch adds it.
                        doCancelCollect();
                    } else {
                        doCollect();
                    }
                } else {
                    showDialogLogin();
                }
                break;
            case R.id.tv_pl:
                //弹出评论
                if ("Y".equals(login)) {
                    showWindows();
                } else {
                    showDialogLogin();
                }
                break;
            // Comments tab; the details and related tabs below follow the same visibility and
            // colour pattern.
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
            case R.id.ll_back_free_video_detail:
                finish();
                break;
        }
    }

    /**
     * Posts video_id and token to the collect endpoint. On code "0" it adds one to likeNum and
     * re-reads the collected state. Any other code only shows the server's msg. A network failure
     * only closes the spinner.
     */
    private void doCollect() {
        String collectUrl = Constant.baseUrl + "/app.php?c=VideoCollect&a=collect";
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "加载中...");
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("video_id", Constant.videoId)
                .add("token", token)
                .build();
        Request request = new Request.Builder()
                .url(collectUrl)
                .post(body)
                .build();
        // enqueue runs the callback on an OkHttp worker thread, so the toasts and view updates
        // below are posted with runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                // Closed before parsing so the spinner also goes away when the body is not valid
                // JSON.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject object = new JSONObject(responseText);
                    String msg = object.getString("msg");
                    String code = object.getString("code");
                    // Any code other than "0" leaves likeNum and flag unchanged.
                    if (code.equals("0")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                likeNum = likeNum + 1;
                                tvLikeNum.setText("" + likeNum);
                                // The label and flag are taken from the server rather than flipped
                                // locally, so they match the real state after the change.
                                getIsCollect();
                                Toast.makeText(VideoDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(VideoDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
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
     * Asks whether this user has collected the video and sets flag and the label from
     * data.is_collect. A failure, a non-zero code or a parse error leaves both as they were.
     */
    private void getIsCollect() {
        String collectUrl = Constant.baseUrl + "/app.php?c=VideoCollect&a=is_collect";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("video_id", Constant.videoId)
                .build();
        Request request = new Request.Builder()
                .url(collectUrl)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                try {
                    JSONObject object = new JSONObject(responseText);
                    String code = object.getString("code");
                    if (code.equals("0")) {
                        JSONObject dataObject = object.getJSONObject("data");
                        String is_collect = dataObject.getString("is_collect");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // "Y" sets flag 0 and the "已收藏" (collected) label; any other value
                                // sets flag 1 and "收藏".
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
     * Mirror of doCollect for removal. Success subtracts one from likeNum and re-reads the state;
     * other codes only show the server's msg.
     */
    private void doCancelCollect() {
        String cancelUrl = Constant.baseUrl + "/app.php?c=VideoCollect&a=cancelCollect";
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "加载中...");
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("video_id", Constant.videoId)
                .add("token", token)
                .build();
        Request request = new Request.Builder()
                .url(cancelUrl)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject object = new JSONObject(responseText);
                    String msg = object.getString("msg");
                    String code = object.getString("code");
                    if (code.equals("0")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                likeNum = likeNum - 1;
                                tvLikeNum.setText("" + likeNum);
                                getIsCollect();
                                Toast.makeText(VideoDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(VideoDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //创建对话框
    private void showWindows() {
        //创建对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.common_dialog);
        // Inflates the comment input dialog. It cannot be cancelled, so it closes only through the
        // close icon or the send button.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pl, null);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        dialog.setCancelable(false);

        //初始化对话框上控件
        ImageView closeView = (ImageView) view.findViewById(R.id.iv_down);
        final EditText et_pl = (EditText) view.findViewById(R.id.et_pl);
        Button button = (Button) view.findViewById(R.id.btn_fb);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the text is checked. Empty input therefore just shows a
                // toast, and the user must open the dialog again.
                dialog.dismiss();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // TextUtils.isEmpty counts a zero-length Editable as empty, so only
                        // non-empty text is sent. Whitespace alone still passes.
                        if (!TextUtils.isEmpty(et_pl.getText())) {
                            content = et_pl.getText().toString();
                            doPinglun(content);
                        } else {
                            Toast.makeText(VideoDetailActivity.this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    //上传评论
    private void doPinglun(String content) {
        // Posts the comment text with video_id and token. Whatever the server answers, its msg is
        // shown and the comment list is reloaded from page 1.
        String pinglunUrl = Constant.baseUrl + "/app.php?c=VideoComment&a=comment";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("video_id", Constant.videoId)
                .add("token", token)
                .add("content", content)
                .build();
        Request request = new Request.Builder()
                .url(pinglunUrl)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                try {
                    JSONObject object = new JSONObject(responseText);
                    // The code value is read but not acted on. A response without "code" or "msg"
                    // throws JSONException and skips the toast and the reload.
                    object.getString("code");
                    final String msg = object.getString("msg");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(VideoDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                            // Resetting to 1 makes getPLInfo take its replace branch, so the list
                            // restarts with the newest first page.
                            plPage = 1;
                            getPLInfo("" + plPage);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads related videos for the current category, three per page, into freeAdapter. Page "1"
     * replaces the list and later pages are appended.
     */
    private void getXgVideo(final String page) {
        String xgListUrl = Constant.baseUrl + "/app.php?c=Video&a=getVideoList";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("video_cat_id", Constant.video_cart_id)
                .add("page", page)
                .add("per", "3")
                .build();
        Request request = new Request.Builder()
                .url(xgListUrl)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                try {
                    JSONObject object = new JSONObject(responseText);
                    String code = object.getString("code");
                    if (code.equals("0")) {
                        JSONObject dataobj = object.getJSONObject("data");
                        JSONArray jsonArray = dataobj.getJSONArray("list");
                        int len = jsonArray.length();
                        // An empty page calls loadingComponent and leaves the lists alone. xgPage
                        // has already been advanced, so the next scroll asks for the page after
                        // it.
                        if (len == 0) {
                            scrollViewSP.loadingComponent();
                        } else {
                            // A fresh list per response. On page 1 it becomes sptotalLists itself,
                            // and on later pages its items are appended to sptotalLists.
                            spLists = new ArrayList<Video>();
                            for (int i = 0; i < len; i++) {
                                JSONObject object1 = (JSONObject) jsonArray.get(i);
                                final Video video = new Video();
                                video.video_id = object1.getString("video_id");
                                video.video_cat_id = object1.getString("video_cat_id");
                                video.user_id = object1.getString("user_id");
                                video.video_name = object1.getString("video_name");
                                video.author = object1.getString("author");
                                video.img = object1.getString("img");
                                video.avatar = object1.getString("avatar");
                                video.pubtime = object1.getString("pubtime");
                                video.clicknum = object1.getString("clicknum");
                                video.collect_num = object1.getString("collect_num");
                                spLists.add(video);
                            }
                            // Adapter and list changes are posted to the main thread because the
                            // list view reads them there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: a response for page "1" hands its items to addLists
                                    // and makes them sptotalLists. A response for page "2" with
                                    // three items grows sptotalLists to six and notifies the
                                    // adapter.
                                    if (page.equals("1")) {
                                        freeAdapter.addLists(spLists);
                                        sptotalLists = spLists;
                                    } else {
                                        sptotalLists.addAll(spLists);
                                        freeAdapter.notifyDataSetChanged();
                                    }
                                    // Setting the adapter again on every response rebinds the list
                                    // view.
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
     * Loads comments for the current video, five per page. The parameter shadows the field of the
     * same name, so the "1" check below uses the requested page, not the current counter.
     */
    private void getPLInfo(final String plPage) {
        String plUrl = Constant.baseUrl + "/app.php?c=VideoComment&a=getVideoCommentListByPage";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("video_id", Constant.videoId)
                .add("page", plPage)
                .add("per", "5")
                .build();
        Request request = new Request.Builder()
                .url(plUrl)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                try {
                    JSONObject object = new JSONObject(responseText);
                    String code = object.getString("code");
                    if (code.equals("0")) {
                        JSONObject dataobj = object.getJSONObject("data");
                        JSONArray jsonArray = dataobj.getJSONArray("list");
                        int len = jsonArray.length();
                        if (len == 0) {
                            scrollViewPL.loadingComponent();
                        } else {
                            // A local list that shadows the field named lists; each response
                            // builds its own.
                            final List<PingLun> lists = new ArrayList<PingLun>();
                            for (int i = 0; i < len; i++) {
                                JSONObject object1 = (JSONObject) jsonArray.get(i);
                                final PingLun pl = new PingLun();
                                pl.video_comment_id = object1.getString("video_comment_id");
                                pl.video_id = object1.getString("video_id");
                                pl.user_id = object1.getString("user_id");
                                pl.content = object1.getString("content");
                                pl.comment_time = object1.getString("comment_time");
                                pl.nickname = object1.getString("nickname");
                                pl.avatar = object1.getString("avatar");
                                lists.add(pl);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Page "1" replaces the adapter's data and totalLists. Later
                                    // pages append to totalLists, which after page 1 is the same
                                    // object given to the adapter.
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
     * Fetches the video's metadata into the shared video object, then checks the login. A network
     * failure shows a "check your network" toast, and a non-zero code shows the server's msg.
     */
    private void getVideoInfo() {
        String videoUrl = Constant.baseUrl + "/app.php?c=Video&a=getVideoMsg";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("video_id", Constant.videoId)
                .build();
        Request requst = new Request.Builder()
                .url(videoUrl)
                .post(body)
                .build();
        client.newCall(requst).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(VideoDetailActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                try {
                    JSONObject object = new JSONObject(responseText);
                    String code = object.getString("code");
                    // Every field below is read with getString or getJSONArray, so one missing key
                    // throws JSONException and nothing from this response is applied.
                    if (code.equals("0")) {
                        JSONObject dataObj = object.getJSONObject("data");
                        JSONObject msgObj = dataObj.getJSONObject("msg");
                        video.file = msgObj.getString("file");
                        video.video_name = msgObj.getString("video_name");
                        video.author = msgObj.getString("author");
                        video.mob_text = msgObj.getString("mob_text");
                        video.mob_img_html = msgObj.getString("mob_img_html");

                        // Each mob_img element is cast to String, so the array must hold strings
                        // only.
                        JSONArray imgArr = msgObj.getJSONArray("mob_img");
                        int length = imgArr.length();
                        video.mob_img = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            String img = (String) imgArr.get(i);
                            video.mob_img.add(img);
                        }

                        String alert_time_interval_vip = msgObj.getString("alert_time_interval_vip");
                        // Minutes converted by multiplying by 60; for example "2" gives 120, which
                        // task compares with the player position.
                        alert_time_interval = Integer.parseInt(alert_time_interval_vip) * 60;


                        String clicknum_time_interval = msgObj.getString("clicknum_time_interval");
                        clicknumTimeInterval = Integer.parseInt(clicknum_time_interval) * 60;

                        video.clicknum = msgObj.getString("clicknum");
                        video.collect_num = msgObj.getString("collect_num");
                        video.pubtime = msgObj.getString("pubtime");
                        video.avatar = msgObj.getString("avatar");
                        video.is_free = msgObj.getString("is_free");

                        // Seeds the local favourite counter that doCollect and doCancelCollect
                        // then move by one.
                        likeNum = Integer.parseInt(video.collect_num);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The token is read from storage again here, in case it changed
                                // after onCreate.
                                Map<String, String> storeInfo = SPreference.getStoreInfo(VideoDetailActivity.this);
                                token = storeInfo.get("token");
                                // A stored token leads to getUserInfo, which starts playback.
                                // Without one the login dialog appears and the player is paused.
                                if (!token.equals("")) {
                                    getUserInfo();
                                } else {
                                    showDialogLogin();
                                    detailPlayer.onVideoPause();
                                }

                                tvAuthor.setText("作者：" + video.author);
                                tvTitle.setText(video.video_name);
                                tvTime.setText(video.pubtime);
                                tvLikeNum.setText(video.collect_num);
                                tvLookNum.setText(video.clicknum);
                                // The avatar path from the server is relative and is prefixed with
                                // baseUrl.
                                imageLoader.displayImage(Constant.baseUrl + video.avatar, ivIcon, options);
                                setVideoDetails(video);

                                // When the "jiazhang" preference is "1" and the video's is_free is
                                // "N", the blocking dialog replaces playback.
                                String jiazhang = SPUtils.getInstance().getString("jiazhang", "0");
                                if ("1".equals(jiazhang) && "N".equals(video.is_free)) {
                                    showDialogLogin2();
                                    detailPlayer.onVideoPause();
                                }
                            }
                        });
                    } else {
                        String msg = object.getString("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(VideoDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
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
     * Image URLs shared by the grid adapter, the tag handler and ShowPicActivity. The tag handler
     * appends to it while the HTML is parsed, and clicks pass the whole list with a position.
     */
    private ArrayList<String> strings = new ArrayList<>();

    CommonAdapter adapter;

    /**
     * Fills the details tab: plain text into tvVideoDetail, a two-column grid bound to strings,
     * and the HTML description into tvDetail with a custom image parser and tag handler.
     */
    private void setVideoDetails(Video video) {
        tvVideoDetail.setText(video.mob_text);
        CheckUtil.isPad(this);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(layoutManager);
        // The adapter must exist before Html.fromHtml runs below, because DetailTagHandler calls
        // adapter.notifyDataSetChanged for each image it finds.
        adapter = new CommonAdapter(R.layout.item_to_pic4, strings);
        // Next, every "<img" in mob_img_html is rewritten to carry a full-width style; for example
        // "<img src='a.png'>" becomes "<img style='width:100%' src='a.png'>". A null HTML string
        // is treated as empty.
        gridView.setAdapter(adapter);
        //详情内容
        tvDetail.setText(Html.fromHtml((video.mob_img_html == null ? "" : video.mob_img_html.replaceAll("<img", "<img " +
                        "style='width:100%'")),
                //动态设置图片大小
                new URLImageParser(tvDetail, this),
                new DetailTagHandler(this)));

        //recyclerView上图片的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the picture viewer on the tapped grid item, passing all collected URLs and
                // the start position. "editable" is set to "N".
                Intent intent = new Intent(VideoDetailActivity.this, ShowPicActivity.class);
                intent.putStringArrayListExtra("urls", strings);
                intent.putExtra("position", position);
                intent.putExtra("editable", "N");
                VideoDetailActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return detailPlayer;
    }

    /**
     * Player options the base class asks for. The URL here is the empty field, and the real source
     * is set later by setUp. Caching while playing and touch gestures are on, and automatic
     * rotation is off.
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


    @Override
    protected void onResume() {
        super.onResume();
        // Writes this screen's ids back into the shared Constant fields. A related video opened
        // from here overwrites them, and later requests and onPause read Constant.videoId.
        Constant.videoId = videoId;
        Constant.video_cart_id = videoCatId;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // View count reporting. When the total time is known and shorter than one interval, one
        // view is reported once count reaches the interval. A video exactly one interval long
        // matches neither branch.
        if (videoDuration < clicknumTimeInterval && count >= clicknumTimeInterval) {
            if (videoDuration != 0) {
                upLoadClickCount("1");
            }
        } else if (videoDuration > clicknumTimeInterval && count >= clicknumTimeInterval) {
            // Longer videos report one view per full interval watched, capped at 9. For example,
            // with interval 300 and count 1250 it sends "4"; with count 3000 the quotient 10 is
            // capped to "9".
            int clickCount = count / clicknumTimeInterval;
            int clickNumber = clickCount > 9 ? 9 : clickCount;
            upLoadClickCount("" + clickNumber);
        }

        //上传播放进度
        if (clickFlag != 1) {
            // The play position is sent only for a logged-in user, on every onPause, and only
            // while clickFlag is not 1.
            if ("Y".equals(login)) {
                // When getCurrentPosition is below 60*60, "00:" is put in front of the player's
                // getCurrentProcess text; otherwise that text is sent as it is.
                if (detailPlayer.getCurrentPosition() < 60 * 60) {
                    upLoadProcess("00:" + detailPlayer.getCurrentProcess());
                } else {
                    upLoadProcess(detailPlayer.getCurrentProcess());
                }
            }
        }
    }

    /**
     * Reports a view count for the current video. It does nothing without a token, and it ignores
     * failures and the response content.
     */
    private void upLoadClickCount(String number) {
        if (token == null || token.equals("")) {
            return;
        }
        String clickCountUrl = Constant.baseUrl + "/app.php?c=Video&a=updateClick";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("num", "" + number)
                .add("video_id", Constant.videoId)
                .build();
        Request request = new Request.Builder()
                .url(clickCountUrl)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                try {
                    new JSONObject(responseText);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Posts the position string for the current video to the record endpoint, with a spinner that
     * closes on failure or on any response.
     */
    private void upLoadProcess(String currentProcess) {
        String currentPlayUrl = Constant.baseUrl + "/app.php?c=VideoRecord&a=uploadRecord";
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "上传中...");
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("video_id", Constant.videoId)
                .add("token", token)
                .add("position", currentProcess)
                .build();
        Request request = new Request.Builder()
                .url(currentPlayUrl)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                response.body().string();
            }
        });
    }

    //获取动态跑马灯
    private void getAdvertising(final String studioId) {
        // Loads the marquee text for the user's studio and the current video. Network failures are
        // ignored, and a non-zero code leaves the banner as it is.
        String url = Constant.baseUrl + "/app.php?c=StudioAd&a=getStudioAd";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("studio_id", studioId)
                .add("video_id", Constant.videoId)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                try {
                    JSONObject object = new JSONObject(responseText);
                    String code = object.getString("code");
                    if ("0".equals(code)) {
                        JSONObject dataObj = object.getJSONObject("data");
                        JSONObject studioAdMsgObj = dataObj.getJSONObject("StudioAdMsg");
                        final String content = studioAdMsgObj.getString("content");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Empty content hides the banner. Otherwise the text is set twice
                                // in a row, for example "ABC" becomes "ABCABC", and scrolling
                                // starts.
                                if (content != null && !content.equals("")) {
                                    tvAdvertising.setVisibility(View.VISIBLE);
                                    tvAdvertising.setText(content + content);
                                    tvAdvertising.startScroll();
                                } else {
                                    tvAdvertising.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    //界面上显示是否登录
    private void getUserInfo() {
        // Checks the token with the server. On code "0" it marks the user logged in, shows the
        // banner, refreshes the favourite state, sets the VIP flag, sets up and starts the player,
        // and loads the studio banner.
        String standardUserUrl = Constant.baseUrl + "/app.php?c=User&a=getUserMsg";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .build();
        Request requst = new Request.Builder()
                .url(standardUserUrl)
                .post(body)
                .build();
        client.newCall(requst).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                try {
                    final JSONObject jsonObject = new JSONObject(responseText);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Set before anything else, so favourite and comment taps work
                                // even if parsing user_msg below fails.
                                login = "Y";
                                //滚动播放
                                tvAdvertising.setVisibility(View.VISIBLE);
                                getIsCollect();
                                try {
                                    JSONObject dataObj = jsonObject.getJSONObject("data");
                                    JSONObject user_msg = dataObj.getJSONObject("user_msg");
                                    dataObj.getJSONObject("user_detail");
                                    String remaining_study_days = user_msg.getString("remaining_study_days");
                                    // Any value of remaining_study_days other than "0" counts as
                                    // VIP, and task then never pauses for the time limit.
                                    isVip = !("0".equals(remaining_study_days));
                                    //视频播放
                                    studio_name = user_msg.getString("studio_name");
                                    // An empty studio_name, or the literal string "null", gives
                                    // the player an empty title; otherwise the title is the studio
                                    // name followed by "专属视频".
                                    if (TextUtils.isEmpty(studio_name) || studio_name.equals("null")) {
                                        detailPlayer.setUp(video.file, true, "");
                                    } else {
                                        detailPlayer.setUp(video.file, true, studio_name + "专属视频");
                                    }

                                    // Playback starts by clicking the player's start button from
                                    // code.
                                    detailPlayer.startButton().performClick();

                                    String studio_id = user_msg.getString("studio_id");

                                    // Runs after the player starts. A missing studio_id throws
                                    // before this line, and then no banner request is made.
                                    getAdvertising(studio_id);

                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // Codes 104 and 105 bring up the login dialog; any other non-zero code is
                        // ignored.
                        if ("104".equals(code) || "105".equals(code)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showDialogLogin();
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
     * Runs every second on the timer thread and posts its work to the main thread, because it
     * reads the player and may show dialogs.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    //非会员播放超过提示时长后暂停，并提示登录或开通会员
                    count++;
                    // The total time is sampled only once, at the 60th tick, and onPause then uses
                    // it. Before that, videoDuration is 0.
                    if (count == 60) {
                        videoDuration = detailPlayer.getTotalTime();
                    }
                    videoCurrentDuration = detailPlayer.getCurrentPosition();
                    // Pauses once the position passes alert_time_interval for a non-VIP. The
                    // isHaveLogin guard makes this happen only once per screen until a login
                    // dialog's OK clears it.
                    if (videoCurrentDuration > alert_time_interval && !isVip && !isHaveLogin) {
                        isHaveLogin = true;
                        detailPlayer.onVideoPause();

                        // Without a token the login prompt is shown. With a token the membership
                        // prompt is shown only if the stored remaining_study_days is "0";
                        // otherwise playback just stays paused.
                        if (token == null || token.equals("")) {
                            showDialogLogin();
                        } else {
                            String s = SPUtils.getInstance().getString("remaining_study_days");
                            if ("0".equals(s)) {    //到期了
                                showDialogTip();
                            }

                        }
                    }
                }
            });

        }
    };
    /**
     * Keeps the screen's orientation setting unchanged until playback has moved, then switches to
     * sensor-driven orientation once.
     */
    TimerTask task1 = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoCurrentDuration = detailPlayer.getCurrentPosition();
                    // Any position above 2 counts as started. Cancelling the timer from inside its
                    // own task stops later runs, so the orientation is set only once.
                    if (videoCurrentDuration > 2) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        timer1.cancel();
                    }
                }
            });
        }
    };


    @Override
    protected void onDestroy() {
        // Stops both timers before the activity goes away, so their tasks no longer post work that
        // touches the views.
        timer.cancel();
        timer1.cancel();
        super.onDestroy();
        // The player is released after the base class's onDestroy. The position read here is not
        // used.
        long position = detailPlayer.getCurrentPosition();
        detailPlayer.release();
    }

    /**
     * After the base class sets up the player, its fullscreen button is replaced so that it opens
     * the library's window fullscreen with both boolean options on.
     */
    @Override
    public void initVideo() {
        super.initVideo();

        if (getGSYVideoPlayer().getFullscreenButton() != null)
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getGSYVideoPlayer().startWindowFullscreen(VideoDetailActivity.this, true, true);
                }
            });

    }


    /**
     * 屏幕发送旋转，或者分辨率变化时回掉
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Turns the base class's orientation helper back on after every configuration change.
        super.onConfigurationChanged(newConfig);

        orientationUtils.setEnable(true);
    }

    /**
     * 退出全屏的监听
     *
     * @param url
     * @param objects
     */
    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        // Back leaves fullscreen, so the back button is hidden in the inline player.
        super.onQuitFullscreen(url, objects);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * 进入全屏的监听
     *
     * @param url
     * @param objects
     */
    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        // Shows the back button while fullscreen so the user can leave it.
        super.onEnterFullscreen(url, objects);
        LogUtil.d("fdsdaf", "fsdfasdfd");
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the inline player: the title is visible and the back button hidden.
     * onEnterFullscreen and onQuitFullscreen then toggle the back button.
     */
    private void resolveNormalVideoUI() {
        detailPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Left empty, so the base class's click-for-fullscreen hook does nothing here; fullscreen goes
     * through the button set in initVideo.
     */
    @Override
    public void clickForFullScreen() {

    }

    /**
     * 是否启动旋转横屏，true表示启动
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        // Tells the base class to rotate the detail view automatically.
        return true;
    }


    /**
     * Inner class, so it can append to the activity's strings list and notify its adapter. Each
     * img tag it sees adds one URL and makes that image clickable in tvDetail.
     */
    public class DetailTagHandler implements Html.TagHandler {
        private Context context;

        public DetailTagHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // The tag name is lower-cased with the default locale, so "IMG" and "img" are treated
            // alike.
            if ("img".equals(tag.toLowerCase(Locale.getDefault()))) { // 收集图片地址，并让图片可点击
                int len = output.length();
                // Takes the ImageSpan covering the last character of the text built so far. It
                // reads images[0] directly, so an ImageSpan must be present at that point.
                ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
                String imgUrl = images[0].getSource();
                strings.add(imgUrl);
                // The index of the URL just added. The click later opens the viewer at this entry,
                // and it matches the grid position of the same URL.
                int imgUrlStart = strings.size() - 1;
                ClickableImage clickableImage = new ClickableImage(context, imgUrlStart);
                // EXCLUSIVE_EXCLUSIVE limits the click area to that one character, and it does not
                // grow when more text is appended next to it.
                output.setSpan(clickableImage, len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Keeps the grid in step with strings while the HTML is still being parsed.
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Click handler for one embedded image. It stores the image's index in strings and opens
         * ShowPicActivity with the same extras as a grid tap.
         */
        private class ClickableImage extends ClickableSpan { // 新建一个类继承ClickableSpan

            private int position;
            private Context context;

            public ClickableImage(Context context, int position) {
                this.context = context;
                this.position = position;
            }

            /**
             * Passes the whole strings list, not a copy taken at parse time, so the viewer sees
             * every URL collected so far.
             */
            @Override
            public void onClick(View widget) { // 为我们ClickableSpan 设置点击事件
                Intent intent = new Intent(VideoDetailActivity.this, ShowPicActivity.class);
                intent.putStringArrayListExtra("urls", strings);
                intent.putExtra("position", position);
                intent.putExtra("editable", "N");
                VideoDetailActivity.this.startActivity(intent);
            }
        }

    }

}
