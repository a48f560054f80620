/*
 * Lists what the user follows, split into three tabs: teachers, learning videos and a live
 * section. Teachers load through a direct OkHttp form POST, 12 per page, into a two-column grid
 * that asks for the next page when scrolled near its end. Videos load through RequestApi, 10 per
 * page, into a list that asks for more when the custom scroll view reports reaching its bottom.
 * Each loader keeps a page counter and an accumulated list: a response for page "1" replaces the
 * list, and any other page is appended. Tab clicks restyle the headers and swap section
 * visibility, and the teacher and video tabs restart from page 1.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.FreeVideoListsAdapter;
import com.zalnovio.pboartist.adapter.TeachersAdapter;
import com.zalnovio.pboartist.bean.Teacher;
import com.zalnovio.pboartist.bean.Video;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.view.Scrollview;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的关注页面
 */

public class MyAttentionActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_teachers)
    TextView tvTeachers;
    @BindView(R.id.view_teachers)
    View viewTeachers;
    @BindView(R.id.ll_teachers)
    LinearLayout llTeachers;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.view_video)
    View viewVideo;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.view_live)
    View viewLive;
    @BindView(R.id.ll_live)
    LinearLayout llLive;


    @BindView(R.id.scrollView)
    Scrollview scrollView;

    @BindView(R.id.recyclerView_teachers)
    RecyclerView recyclerViewTeachers;
    @BindView(R.id.ll_myTearchs)
    LinearLayout llMyTearchs;
    @BindView(R.id.lv_vipVideo)
    ScrollInListView lvVipVideo;
    @BindView(R.id.ll_learningViedeo)
    LinearLayout llLearningViedeo;
    @BindView(R.id.recyclerView_live)
    RecyclerView recyclerViewLive;
    @BindView(R.id.ll_liveVideo)
    LinearLayout llLiveVideo;

    /**
     * Read once in onCreate from stored preferences and sent with both teacher and video requests.
     */
    String token;

    //我的老师
    TeachersAdapter teachersAdapter;
    /**
     * Two columns; its positions drive the load-more check in the scroll listener.
     */
    private GridLayoutManager mGridViewLayoutManger;
    /**
     * Rows parsed from the latest teacher response only.
     */
    List<Teacher> lists = new ArrayList<>();
    /**
     * All teacher rows shown so far; click positions index into it, and page 1 replaces it while
     * later pages append to it.
     */
    List<Teacher> totalLists = new ArrayList<>();
    /**
     * Page counter of the teacher list. Every tab switch resets it to 1.
     */
    int page = 1;
    /**
     * Page counter of the video list.
     */
    int videoPage = 1;

    //会员视频
    FreeVideoListsAdapter freeVideoAdapter;
    /**
     * Rows of the latest video response only.
     */
    List<Video> videoLists = new ArrayList<>();
    /**
     * All video rows shown so far, indexed by list clicks; replaced on page 1 and appended to
     * otherwise.
     */
    List<Video> totalVideoLists = new ArrayList<>();
    /**
     * 是否为正在加载更多
     */
    private boolean isLoadingMore;









    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_myattention;
        super.onCreate(savedInstanceState);
        // Fetched before init() because both loaders it starts send the token.
        token = SPreference.getStoreInfo(mContext).get("token");
        init();

    }

    @OnClick({R.id.ll_back, R.id.ll_teachers,R.id.ll_video, R.id.ll_live})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                MyAttentionActivity.this.finish();
                break;
            case R.id.ll_teachers:
                // The teacher page counter is reset in every tab case, including those that do not
                // reload teachers.
                page = 1;
                teachersClick();
                break;
            case R.id.ll_video:
                page = 1;
                learningVideoClick();
                break;
            case R.id.ll_live:
                page = 1;
                liveClick();
                break;
        }
    }

    /**
     * Only restyles the tabs and shows the live section; no request is made, and the other two
     * sections are hidden with GONE so they take no space.
     */
    private void liveClick() {
        tvLive.setTextColor(getResources().getColor(R.color.colorCenter));
        viewLive.setBackgroundColor(getResources().getColor(R.color.colorCenter));
        viewLive.setVisibility(View.VISIBLE);

        tvTeachers.setTextColor(getResources().getColor(R.color.colorBlack));
        viewTeachers.setVisibility(View.INVISIBLE);

        tvVideo.setTextColor(getResources().getColor(R.color.colorBlack));
        viewVideo.setVisibility(View.INVISIBLE);

        llLiveVideo.setVisibility(View.VISIBLE);
        llMyTearchs.setVisibility(View.GONE);
        llLearningViedeo.setVisibility(View.GONE);
    }


    private void learningVideoClick() {
        tvVideo.setTextColor(getResources().getColor(R.color.colorCenter));
        viewVideo.setBackgroundColor(getResources().getColor(R.color.colorCenter));
        viewVideo.setVisibility(View.VISIBLE);

        tvTeachers.setTextColor(getResources().getColor(R.color.colorBlack));
        viewTeachers.setVisibility(View.INVISIBLE);

        tvLive.setTextColor(getResources().getColor(R.color.colorBlack));
        viewLive.setVisibility(View.INVISIBLE);

        llLearningViedeo.setVisibility(View.VISIBLE);
        llMyTearchs.setVisibility(View.GONE);
        llLiveVideo.setVisibility(View.GONE);

        // Fresh lists and page 1, so the response, being for page "1", replaces what was shown
        // rather than appending.
        totalVideoLists = new ArrayList<>();
        videoLists = new ArrayList<>();
        videoPage = 1;
        getLearningVideo(videoPage + "");
    }

    private void teachersClick() {
        tvTeachers.setTextColor(getResources().getColor(R.color.colorCenter));
        viewTeachers.setBackgroundColor(getResources().getColor(R.color.colorCenter));
        viewTeachers.setVisibility(View.VISIBLE);

        tvLive.setTextColor(getResources().getColor(R.color.colorBlack));
        viewLive.setVisibility(View.INVISIBLE);

        tvVideo.setTextColor(getResources().getColor(R.color.colorBlack));
        viewVideo.setVisibility(View.INVISIBLE);

        llMyTearchs.setVisibility(View.VISIBLE);
        llLiveVideo.setVisibility(View.GONE);
        llLearningViedeo.setVisibility(View.GONE);
        // Restarts from page 1 with empty lists, so the page-1 response replaces the grid content.
        page = 1;
        totalLists = new ArrayList<>();
        lists = new ArrayList<>();
        getTearchers(page + "");
    }

    private void init() {
        //我的老师
        teachersAdapter = new TeachersAdapter(mContext);
        mGridViewLayoutManger = new GridLayoutManager(this, 2);
        recyclerViewTeachers.setLayoutManager(mGridViewLayoutManger);
        // The first teacher page is requested before the adapter is attached; the response handler
        // attaches it.
        getTearchers(page+"");
        teachersAdapter.setOnItemClickLitener(new TeachersAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View v, int position) {
                // Ignores positions past the loaded rows.
                if (position < totalLists.size()) {
                    // The choice travels through static Constant fields rather than Intent extras,
                    // and the screen is started for a result under the request code
                    // Constant.MyAttentionActivity.
                    Constant.pageFlag = "myAttention";
                    Constant.teacherId = totalLists.get(position).user_id ;
                    Intent intent = new Intent(mContext, TeacherDetailActivity.class);
                    startActivityForResult(intent, Constant.MyAttentionActivity);

                }

            }
        });

        recyclerViewTeachers.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads more only while scrolling down and once the last visible item is within
                // the final two: with 12 items loaded, seeing index 10 or 11 asks for the next
                // page.
                if (mGridViewLayoutManger.findLastVisibleItemPosition() >= (mGridViewLayoutManger.getItemCount() - 2) && dy > 0) {
                    // The flag blocks repeated requests from further scroll events until the
                    // pending one answers; both OkHttp callbacks clear it.
                    if (isLoadingMore) {
                        Log.d("", "ignore manually update!");
                    } else {
                        // The counter advances before the request; onFailure steps it back so the
                        // same page is asked for again next time.
                        page++;
                        getTearchers(page + "");
                        isLoadingMore = true;
                    }
                }
            }
        });





        //学习视频
        scrollView.smoothScrollTo(0 , 20);
        // The adapter is attached to lvVipVideo only when a response arrives.
        freeVideoAdapter = new FreeVideoListsAdapter(mContext);
        getLearningVideo(videoPage+"");

        // 监听scrollview停留底部的动作
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                //监听到动作进行后续处理
                videoPage++;
                // Each bottom event advances the video page and requests the next video page of
                // 10.
                getLearningVideo(videoPage+"");
            }
        });
        // Taps past the loaded rows are ignored; the chosen video's id is handed over through
        // Constant.videoId.
        lvVipVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < totalVideoLists.size()) {
                    Constant.videoId = totalVideoLists.get(position).video_id;
                    String is_free = totalVideoLists.get(position).is_free;
                    Intent intent = new Intent(mContext, FreeVideoDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void getLearningVideo(final String pageNumber) {
        // Empty first argument, the stored token, the page as text and a page size of 10.
        RequestApi.getVideoCollectLists("", token, pageNumber, "10", new ResponseCallBack<Video>(mContext) {
            @Override
            public void onObjectResponse(final BaseResponseBean<Video> bean) {
                super.onObjectResponse(bean);
                // An empty page goes to scrollView.loadingComponent() and leaves the lists as they
                // are.
                if(bean.data.list.size() == 0){
                    scrollView.loadingComponent();
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Kept as the latest page; for page "1" the same list object becomes
                            // totalVideoLists.
                            videoLists = bean.data.list;
                            // Page "1" hands the rows to the adapter through addLists; later pages
                            // are appended to totalVideoLists and the adapter is told its data
                            // changed.
                            if(pageNumber.equals("1")){
                                freeVideoAdapter.addLists(videoLists);
                                totalVideoLists =videoLists;
                            }else{
                                totalVideoLists.addAll(videoLists);
                                freeVideoAdapter.notifyDataSetChanged();
                            }
                            // The adapter is set again on every non-empty response, which makes
                            // the ListView rebuild its rows.
                            lvVipVideo.setAdapter(freeVideoAdapter);
                        }
                    });
                }
            }
        });
    }

    /**
     * A progress dialog is shown here and dismissed in both callbacks; the request posts the
     * token, the page and a page size of 12.
     */
    private void getTearchers(final String pageNumber) {
        String path = Constant.baseUrl+"/app.php?c=TeacherCollect&a=getCollectList";
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext,"加载中...");
        // A new client is built for each call.
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("page", pageNumber)
                .add("per", "12")
                .build();
        Request request = new Request.Builder().url(path).post(body).build();
        // OkHttp runs these callbacks off the main thread, so list and adapter updates are posted
        // to the UI thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rolls back only if the counter still names the failed page and is above
                        // 1: a failed page 3 leaves page at 2, so the next scroll asks for 3
                        // again, while a counter since reset by a tab click is left alone.
                        if (String.valueOf(page).equals(pageNumber) && page > 1) {
                            page--;
                        }
                        // Cleared here so scrolling can retry.
                        isLoadingMore = false;
                        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //得到服务器返回的具体内容
                String responseText = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    // Only code "0" is treated as success; any other code or an empty list leaves
                    // the shown rows untouched.
                    if(jsonObject.getString("code").equals("0")){
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("list");
                        int arrayLength = jsonArray.length();
                        if(arrayLength!=0 ){
                            // each page is collected into a fresh list before merging
                            lists = new ArrayList<>();
                            for (int j = 0; j < arrayLength; j++) {
                                // getString throws JSONException for a missing key, which drops
                                // the whole page through the catch below.
                                JSONObject o = (JSONObject) jsonArray.get(j);
                                Teacher teacher = new Teacher();
                                teacher.user_id = o.getString("teacher_id");
                                teacher.avatar = o.getString("avatar");
                                teacher.nickname = o.getString("nickname");
                                teacher.signature = o.getString("signature");
                                lists.add(teacher);
                            }
                            // lists is a field that a later response may replace, so the runnable
                            // captures this page's list through a final local.
                            final List<Teacher> pageLists = lists;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Page "1" makes this page the whole list and hands it to the
                                    // adapter; other pages are appended and the adapter is
                                    // notified.
                                    if(pageNumber.equals("1")){
                                        totalLists = pageLists;
                                        teachersAdapter.setData(pageLists);
                                    }else{
                                        totalLists.addAll(pageLists);
                                        teachersAdapter.notifyDataSetChanged();
                                    }
                                    recyclerViewTeachers.setAdapter(teachersAdapter);
                                }
                            });

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Cleared on OkHttp's thread after successful, empty and unparseable responses
                // alike, so the next scroll near the end can ask again.
                isLoadingMore = false;
            }
        });

    }
}
