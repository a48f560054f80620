/*
 * Shows one teacher's profile: getData posts the teacher id and a page number, fills the header
 * views from the reply's userMsg, and appends that page's videos to lists, while getTeacherData
 * fills listBooks for the picture grid. Network replies arrive on OkHttp callback threads, so
 * every view change is posted with runOnUiThread. init loads page 1 and registers a scroll
 * listener that requests each following page. A radio group switches between the video list and
 * the grid. Tapping the like icon posts to the collect endpoint and, on a parsed reply, shows the
 * server message and a count one higher than collectNum.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.TeacherPicAndKjAdapter;
import com.zalnovio.pboartist.adapter.TeacherVideoAdapter;
import com.zalnovio.pboartist.bean.Books;
import com.zalnovio.pboartist.bean.TeacherAboutBean;
import com.zalnovio.pboartist.bean.Video;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.ImgOptions;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.view.Scrollview;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老师详情页
 */

public class TeacherDetailActivity extends BaseActivity{

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_teacherIcon)
    ImageView ivTeacherIcon;
    @BindView(R.id.tv_teacherName)
    TextView tvTeacherName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_intro)
    WebView tvIntro;
    @BindView(R.id.tv_control)
    TextView tvControl;
    @BindView(R.id.lv_video)
    ScrollInListView lvVideo;
    @BindView(R.id.scrollView)
    Scrollview scrollView;
    @BindView(R.id.rg_teacher)
    RadioGroup rgTeacher;
    @BindView(R.id.lv_pic)
    GridView lvPic;

    /**
     * Login token read once in onCreate and sent with the collect request and the picture request.
     */
    String token;
    /**
     * Collect count as the string from userMsg, shown in tvNum and parsed as an int by the like
     * handler.
     */
    String collectNum;
    TeacherVideoAdapter adapter;
    /**
     * 0 means the intro WebView is at WRAP_CONTENT height with label 收起, 1 means it is clipped to
     * 90 px with label 展开; init starts at 0.
     */
    int tvStatus = 0;
    /**
     * One-based page sent to getData; the scroll listener raises it by one before each further
     * request.
     */
    int page = 1;

    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    String name;
    String signature;
    /**
     * HTML body of the intro after the tag cleanup in getData, loaded into tvIntro.
     */
    String intro;
    /**
     * Avatar path relative to Constant.baseUrl, also copied into each Video's authorImg.
     */
    String urlHead;
    /**
     * Every video loaded so far across all pages; item-click positions index into it, and it is
     * changed only on the UI thread.
     */
    List<Video> lists = new ArrayList<>();

    /**
     * Not read anywhere in this file; getTeacherData makes a single request with no page
     * parameter.
     */
    private int picPage = 1;
    /**
     * Backing list shared with teacherPicAndKjAdapter, so appending here and calling
     * notifyDataSetChanged refreshes the grid.
     */
    private List<Books> listBooks = new ArrayList<>();
    private TeacherPicAndKjAdapter teacherPicAndKjAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_teacherdetail;
        super.onCreate(savedInstanceState);

        // The store map is read under the "token" key; this happens before init so requests made
        // from init already have it.
        token = SPreference.getStoreInfo(mContext).get("token");
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        options = ImgOptions.getOptions();
        init();
    }

    @OnClick({R.id.ll_back, R.id.tv_control, R.id.iv_like})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_control:
                if(tvStatus==0){
                    // Clipping to a fixed 90 px height leaves only the top of the intro visible;
                    // setLayoutParams is needed for the new height to take effect.
                    LinearLayout.LayoutParams para = (LinearLayout.LayoutParams)tvIntro.getLayoutParams();
                    para.height = 90;
                    para.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    tvIntro.setLayoutParams(para);
                    tvControl.setText("展开");
                    tvStatus=1;

                }else if(tvStatus==1){
                    // WRAP_CONTENT lets the WebView grow back to its full content height.
                    LinearLayout.LayoutParams para = (LinearLayout.LayoutParams)tvIntro.getLayoutParams();
                    para.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    para.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    tvIntro.setLayoutParams(para);
                    tvControl.setText("收起");
                    tvStatus=0;
                }
                break;
            case R.id.iv_like:
                doCollect();
                break;
        }
    }

    /**
     * 关注
     */

    private void doCollect(){
        // Posts token and Constant.teacherId as form fields; the progress dialog shown here is
        // dismissed in both callbacks.
        String url = Constant.baseUrl+"/app.php?c=TeacherCollect&a=collect";
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext,"加载中...");
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("teacher_id", Constant.teacherId)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the dialog; the icon and count stay as they were.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // The body is read on the OkHttp thread; only the Toast and view changes are
                // posted to the UI thread.
                String res = response.body().string();
                try {
                    JSONObject jsonObjectAll = new JSONObject(res);
                    // Only "msg" is read and no "code" field is checked, so any reply that parses
                    // and has msg switches the icon to like_yes.
                    final String message = jsonObjectAll.getString("msg");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
                            ivLike.setImageDrawable(getResources().getDrawable(R.drawable.like_yes));
                            if(collectNum != null){
                                int num = Integer.parseInt(collectNum);
                                // Shows the loaded count plus one without changing collectNum,
                                // e.g. "12" is displayed as 13.
                                tvNum.setText(num+1+"");
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void init(){
        scrollView.smoothScrollTo(0,20);
        adapter = new TeacherVideoAdapter(mContext);
        // Starts in the expanded state so the layout, label and tvStatus 0 agree before the first
        // tap.
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams)tvIntro.getLayoutParams();
        para.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        para.width = LinearLayout.LayoutParams.MATCH_PARENT;
        tvIntro.setLayoutParams(para);
        tvControl.setText("收起");
        tvStatus=0;
        // First page request; later pages come only from the scroll listener.
        getData("" + page);
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                Log.d("dfasdfsda","fawefasd");
                // Each scroll callback advances the page before requesting it, so the first
                // callback fetches page 2.
                page++;
                getData("" + page);
            }
        });
        rgTeacher.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only ra_video shows the list; any other checked id shows the grid.
                if(checkedId == R.id.ra_video){
                    lvVideo.setVisibility(View.VISIBLE);
                    lvPic.setVisibility(View.GONE);
                }else {
                    lvVideo.setVisibility(View.GONE);
                    lvPic.setVisibility(View.VISIBLE);
                }
            }
        });
        lvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against positions beyond the loaded videos, such as extra rows the list
                // may add.
                if(position <lists.size()){
                    // The selection is handed to the next screen through static Constant fields,
                    // not Intent extras.
                    Constant.videoId = lists.get(position).video_id;
                    Constant.video_cart_id = lists.get(position).video_cat_id;
                    // Only the exact string "Y" opens the free-video screen; any other value,
                    // including null, opens VideoDetailActivity.
                    if("Y".equals(lists.get(position).is_free)){
                        Intent intent = new Intent(mContext, FreeVideoDetailActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        // Five grid columns when CheckUtil.isPad reports true, otherwise three.
        if(CheckUtil.isPad(this)){
            lvPic.setNumColumns(5);
        }else {
            lvPic.setNumColumns(3);
        }
        teacherPicAndKjAdapter = new TeacherPicAndKjAdapter(this,listBooks);
        lvPic.setAdapter(teacherPicAndKjAdapter);
        getTeacherData();
    }


    private void getTeacherData() {
        RequestApi.getTeacherPicAndKJ(token, Constant.teacherId, new ResponseCallBack<TeacherAboutBean>(this) {
            @Override
            public void ReLoginResponse() {
                super.ReLoginResponse();

            }

            @Override
            public void onObjectResponse(BaseResponseBean<TeacherAboutBean> teacherAboutBeanBaseResponseBean) {
                super.onObjectResponse(teacherAboutBeanBaseResponseBean);
                // Each dataList entry becomes one Books built from its title, tmp_img, id and
                // clicknum, appended after any earlier entries.
                List<TeacherAboutBean> lists =  teacherAboutBeanBaseResponseBean.data.dataList;
                // The adapter receives the count from this reply, e.g. 7 entries sets it to 7.
                teacherPicAndKjAdapter.setPicSize(lists.size());
                for (int i=0;i<lists.size();i++){
                    listBooks.add(new Books(lists.get(i).title,lists.get(i).tmp_img,lists.get(i).id,lists.get(i).clicknum));
                }
                List<TeacherAboutBean> teacherList = teacherAboutBeanBaseResponseBean.data.teachList;
                // The refresh is posted through runOnUiThread so it runs on the main thread
                // whichever thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        teacherPicAndKjAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void getData(String s) {


        String url = Constant.baseUrl+"/app.php?c=Teacher&a=getTeacherDetail";
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext,"加载中...");
        OkHttpClient okHttpClient = new OkHttpClient();
        // Asks for page s with 10 videos per page, e.g. page "2" covers videos 11 to 20 in the
        // server's order.
        RequestBody requestBody = new FormBody.Builder()
                .add("teacher_id", Constant.teacherId)
                .add("page", s)
                .add("per", "10")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback(){
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is dismissed after the body is read; any reply other than code "0"
                // then changes nothing else.
                String res = response.body().string();
                Log.d("fwfewf",res);
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonObjectAll = new JSONObject(res);
                    String code = jsonObjectAll.getString("code");
                    if(code.equals("0")){
                        JSONObject jsonObject = jsonObjectAll.getJSONObject("data");
                        JSONObject userMsg = jsonObject.getJSONObject("userMsg");
                        name = userMsg.getString("truename");
                        signature = userMsg.getString("signature");
                        intro = userMsg.getString("content");
                        // Removes every empty paragraph and every literal <br/>, then gives each
                        // remaining <p> a zero margin, e.g. "<p>a</p><p></p><br/>" becomes "<p
                        // style='margin:0px'>a</p>".
                        intro = intro.replaceAll("<p></p>","").replace("<br/>","").replaceAll("<p>","<p style='margin:0px'>");
                        Log.d("dfsadf",intro);
                        collectNum = userMsg.getString("collect_num");
                        urlHead = userMsg.getString("avatar");

                        // The runnable reads the instance fields set above, so the header is
                        // rewritten with the same values on every page load.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvTeacherName.setText(name);
                                tvSign.setText(signature);
                                // The avatar path is relative and is joined to Constant.baseUrl
                                // here.
                                imageLoader.displayImage(Constant.baseUrl+urlHead,ivTeacherIcon,options);
                                // With a null base URL the intro is rendered as a standalone HTML
                                // string in UTF-8.
                                tvIntro.loadDataWithBaseURL(null, intro, "text/html", "UTF-8", null);
                                tvNum.setText(collectNum);
                            }
                        });

                        // A missing videolist key throws JSONException, which is caught below and
                        // also skips loadingComponent.
                        JSONArray videolist = jsonObject.getJSONArray("videolist");
                        int length = videolist.length();
                        // An empty page adds nothing, but loadingComponent still runs for it.
                        if(length>0){
                            // The page is built on the callback thread and only appended to lists
                            // on the UI thread, so item clicks never see a half-filled list.
                            final List<Video> pageVideos = new ArrayList<>();
                            for (int i = 0;i<length;i++){
                                JSONObject obj = (JSONObject) videolist.get(i);
                                Video video = new Video();
                                video.video_id = obj.getString("video_id");
                                video.video_cat_id = obj.getString("video_cat_id");
                                video.user_id = obj.getString("user_id");
                                video.file = obj.getString("file");
                                video.video_name = obj.getString("video_name");
                                video.author = obj.getString("author");
                                video.img = obj.getString("img");
                                video.mob_text = obj.getString("mob_text");
                                video.clicknum = obj.getString("clicknum");
                                video.collect_num = obj.getString("collect_num");
                                video.pubtime = obj.getString("pubtime");
                                video.is_show = obj.getString("is_show");
                                video.is_top = obj.getString("is_top");
                                video.sort = obj.getString("sort");
                                video.is_check = obj.getString("is_check");
                                video.check_result = obj.getString("check_result");
                                video.check_reason = obj.getString("check_reason");
                                video.check_admin = obj.getString("check_admin");
                                video.check_time = obj.getString("check_time");
                                video.is_free = obj.getString("is_free");
                                video.authorImg = urlHead;
                                pageVideos.add(video);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    lists.addAll(pageVideos);
                                    // The whole accumulated list is passed and the adapter is set
                                    // again after each page.
                                    adapter.addLists(lists);
                                    lvVideo.setAdapter(adapter);
                                }
                            });
                        }

                        // Called on the callback thread after every code "0" reply that parsed up
                        // to this point, whether or not it contained videos.
                        scrollView.loadingComponent();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
