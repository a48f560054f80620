/*
 * Shows a teacher's profile (name, avatar and an HTML intro in a WebView that can be collapsed)
 * and a grid of the teacher's works that loads more pages as the scroll view reaches the bottom.
 * init runs getData once for the profile and getTeacherData for works page 1. Each bottom-scroll
 * event increments the shared page field and fetches the next page. Works are appended to
 * listBooks, which the grid adapter also holds, so a notify on the UI thread shows them. Tapping a
 * video row stores its ids in Constant and opens the free or the paid video screen depending on
 * is_free.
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
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StudioTopTeacherDetailActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_teacherName)
    TextView tvTeacherName;
    @BindView(R.id.tv_control)
    TextView tvControl;
    @BindView(R.id.iv_teacherIcon)
    ImageView ivTeacherIcon;
    @BindView(R.id.tv_intro)
    WebView tvIntro;
    @BindView(R.id.rg_teacher)
    RadioGroup rgTeacher;
    @BindView(R.id.lv_video)
    ScrollInListView lvVideo;
    @BindView(R.id.lv_pic)
    GridView lvPic;
    @BindView(R.id.scrollView)
    Scrollview scrollView;
    TeacherVideoAdapter adapter;
    String urlHead;
    String name;
    String intro;
    String token;
    /**
     * 0 means the intro is fully expanded and the toggle reads "收起"; 1 means it is clamped to 90
     * pixels and reads "展开".
     */
    int tvStatus = 0;
    /**
     * Shared by the profile request and the works paging; each bottom-scroll event raises it by
     * one before fetching.
     */
    int page = 1;
    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    List<Video> lists = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_studio_top_teacherdetail;
        super.onCreate(savedInstanceState);
        token = SPreference.getStoreInfo(mContext).get("token");
        // The shared loader is initialised before init, whose profile callback calls displayImage.
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        options = ImgOptions.getOptions();
        init();
    }

    @OnClick({R.id.ll_back, R.id.tv_control})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_control:
                if (tvStatus == 0) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvIntro.getLayoutParams();
                    // Layout param heights are in pixels, so the collapsed intro is 90 px tall
                    // regardless of screen density.
                    lp.height = 90;
                    lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    tvIntro.setLayoutParams(lp);
                    tvControl.setText("展开");
                    tvStatus = 1;
                }else if (tvStatus == 1){
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvIntro.getLayoutParams();
                    // WRAP_CONTENT lets the WebView grow to its full HTML height.
                    lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    tvIntro.setLayoutParams(lp);
                    tvControl.setText("收起");
                    tvStatus = 0;
                }
                break;
        }
    }

    private void init() {
        // Scrolls to y = 20 right away.
        scrollView.smoothScrollTo(0,20);
        adapter = new TeacherVideoAdapter(mContext);
        // Starts expanded so that state and label agree with tvStatus = 0.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvIntro.getLayoutParams();
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        tvIntro.setLayoutParams(lp);
        tvControl.setText("收起");
        tvStatus = 0;
        getData("" + page);

        //监听加载更多
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                //上拉加载到底部後才加载
                page++;
                getTeacherData();
            }
        });

        rgTeacher.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.ra_video) {//视频
                    lvVideo.setVisibility(View.VISIBLE);
                    lvPic.setVisibility(View.GONE);
                } else {//图文
                    lvVideo.setVisibility(View.GONE);
                    lvPic.setVisibility(View.VISIBLE);
                }
            }
        });
        lvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is checked against lists before indexing, since the row count need
                // not match it.
                if (position < lists.size()) {
                    // The chosen ids go through Constant because the Intent carries no extras.
                    Constant.videoId = lists.get(position).video_id;
                    Constant.video_cart_id = lists.get(position).video_cat_id;
                    // Only the exact string "Y" opens the free screen; any other value, null
                    // included, opens the paid one.
                    if ("Y".equals(lists.get(position).is_free)) {
                        Intent intent = new Intent(mContext, FreeVideoDetailActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        // The adapter gets listBooks itself, so later clears and adds show after
        // notifyDataSetChanged.
        teacherPicAndKjAdapter = new TeacherPicAndKjAdapter(this, listBooks);
        lvPic.setAdapter(teacherPicAndKjAdapter);
        // Works page 1 is fetched alongside the profile request started above.
        getTeacherData();
    }

    private void getTeacherData() {
        RequestApi.getTopTeacherWorkList(Constant.teacherId, "" + page, new ResponseCallBack<TeacherAboutBean>(this) {
            @Override
            public void ReLoginResponse() {
                super.ReLoginResponse();
            }

            @Override
            public void onObjectResponse(BaseResponseBean<TeacherAboutBean> bean) {
                super.onObjectResponse(bean);
                List<TeacherAboutBean> list = bean.data.list;
                if (page == 1) {
                    // Page 1 clears earlier works so a first page replaces them instead of adding
                    // to them.
                    listBooks.clear();
                }
                for (int i = 0; i < list.size(); i++) {
                    // The relative image path is prefixed with baseUrl, e.g. img "/a.jpg" becomes
                    // baseUrl + "/a.jpg".
                    Books book = new Books(list.get(i).title, Constant.baseUrl + list.get(i).img, list.get(i)
                            .id, list.get(i).clicknum);
                    listBooks.add(book);
                }
                // The list was changed in the callback, but the notify is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        teacherPicAndKjAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Requests 10 items per page; only teacherMsg is read from the reply.
     */
    private void getData(final String page) {
        String url = Constant.baseUrl + "/app.php?c=StudioTopTeacher&a=getTeacherMsg";
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("teacher_id", Constant.teacherId)
                .add("page", page)
                .add("per", "10")
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            public void onResponse(Call call, Response response) throws IOException {
                final String txt = response.body().string();
                Log.d("fwfewf", txt);
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject object = new JSONObject(txt);
                    String code = object.getString("code");
                    if (code.equals("0")) {
                        JSONObject data = object.getJSONObject("data");
                        JSONObject teacherMsg = data.getJSONObject("teacherMsg");
                        name = teacherMsg.getString("teacher_name");
                        intro = teacherMsg.getString("content");
                        // Drops empty paragraphs and <br/> tags and zeroes paragraph margins, so
                        // "<p></p><p>Hi<br/></p>" becomes "<p style='margin:0px'>Hi</p>".
                        intro = intro.replaceAll("<p></p>", "").replace("<br/>", "").replaceAll("<p>",
                                "<p style='margin:0px'>");
                        Log.d("dfsadf", intro);

                        urlHead = teacherMsg.getString("avatar");
                        runOnUiThread(new Runnable() {
                            public void run() {
                                tvTeacherName.setText(name);
                                imageLoader.displayImage(Constant.baseUrl + urlHead, ivTeacherIcon, options);
                                // A null base URL and null history URL load the HTML string as
                                // UTF-8 text/html.
                                tvIntro.loadDataWithBaseURL(null, intro, "text/html", "UTF-8", null);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private TeacherPicAndKjAdapter teacherPicAndKjAdapter;
    private int picPage = 1;
    /**
     * Backing list shared with the grid adapter; getTeacherData clears it on page 1 and appends to
     * it on every page.
     */
    private List<Books> listBooks = new ArrayList<>();
}
