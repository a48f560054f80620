/*
 * Lists the signed-in user's uploaded videos ten per page, filtered by a review-status tab, and
 * opens a detail screen for a tapped row. Each page is fetched with an OkHttp POST on a background
 * thread, parsed there, and applied to the list on the UI thread through runOnUiThread. The fields
 * page and status are the shared cursor: scrolling to the bottom bumps page before fetching, a tab
 * click sets status and resets page to 1 before fetching, and rollBackPage steps page back when a
 * request fails. A page whose status no longer matches the current tab is dropped instead of
 * shown.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.MyVideoAdapter;
import com.zalnovio.pboartist.bean.Video;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.view.Scrollview;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的视频
 */

public class MyVideoActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.line_all)
    View lineAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.line_wait)
    View lineWait;
    @BindView(R.id.ll_wait)
    LinearLayout llWait;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.line_pass)
    View linePass;
    @BindView(R.id.ll_pass)
    LinearLayout llPass;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.line_no)
    View lineNo;
    @BindView(R.id.ll_no)
    LinearLayout llNo;
    @BindView(R.id.lv_vipVideo)
    ScrollInListView lvVipVideo;
    @BindView(R.id.scrollView)
    Scrollview scrollView;
    /**
     * Session token read from stored preferences in onCreate and sent with every page request.
     */
    String token;
    int page = 1; //当前页码
    String status = ""; //视频状态：1 待审核（待处理）， 2 通过， 3 不通过（退回）

    /**
     * Created once in init and set on lvVipVideo again after each loaded page.
     */
    MyVideoAdapter adapter;
    List<Video> allLists = new ArrayList<>();
    /**
     * Rows loaded so far for the current tab, in display order. Item clicks index into it by
     * position, and a tab click replaces it with a new empty list.
     */
    List<Video> alltotalLists = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_myvideo;
        super.onCreate(savedInstanceState);
        token = SPreference.getStoreInfo(mContext).get("token");
        init();
    }

    /**
     * 初始化功能
     */
    private void init() {

        adapter = new MyVideoAdapter(mContext);
        // The first load asks for page 1 with an empty status, the same request the ll_all tab
        // sends, so the screen opens on all videos.
        getAllVideos(page + "", status);

        //滑动到底部时进行网络请求更多页面
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {

            @Override
            public void ZdyScrollViewListener() {
                // The counter is advanced before the request is made. If that request fails or
                // returns a code other than "0", rollBackPage undoes the step. Example: page goes
                // from 2 to 3, the request for "3" fails, page drops back to 2, and the next
                // scroll asks for 3 again.
                page++;
                getAllVideos(page + "", status);
            }
        });

        lvVipVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps at a position past the end of alltotalLists are ignored, so a list just
                // emptied by a tab click cannot be indexed out of range.
                if (position < alltotalLists.size()) {

                    // The chosen video goes out through the static Constant fields, not Intent
                    // extras, so they must be set before startActivity.
                    Constant.videoId = alltotalLists.get(position).video_id;
                    Constant.video_cart_id = alltotalLists.get(position).video_cat_id;

                    // Only the exact string "Y" selects the free detail screen. "N", any other
                    // value, or null goes to VideoDetailActivity.
                    if ("Y".equals(alltotalLists.get(position).is_free)) {
                        Intent intent = new Intent(mContext, FreeVideoDetailActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * @param page 当前页码
     * @param status 视频状态：1 待审核（待处理），2 通过，3 不通过（退回）
     */
    private void getAllVideos(String page, String status) {

        // The parameters page and status shadow the fields of the same names. The callbacks later
        // compare these call-time values against the fields to tell whether a response is still
        // current.
        String url = Constant.baseUrl + "/app.php?c=Video&a=getVideoListByUser";
        // A loading dialog is shown for every request. It is dismissed in both onFailure and
        // onResponse before any parsing, so a parse error never leaves it on screen.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        OkHttpClient mOkHttpClient = new OkHttpClient();

        // per fixes the page size at 10 rows, and page is the 1-based page number sent as a
        // string.
        final FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("status", status)
                .add("page", page)
                .add("per", "10")

                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        // enqueue returns at once and both callbacks run on an OkHttp worker thread. That is why
        // every view or adapter change below is posted with runOnUiThread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // A network failure only steps the page counter back; the rows already shown stay.
                rollBackPage(page, status);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() reads the whole body into memory and can be called only once per
                // response.
                String responseStr = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();

                try {
                    JSONObject jsonObject = new JSONObject(responseStr);

                    // Only code "0" changes the screen. Any other code leaves the current rows as
                    // they are and steps the page counter back.
                    if (jsonObject.getString("code").equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray list = data.getJSONArray("list");
                        int length = list.length();
                        // An empty page adds no rows and does not roll the counter back; its only
                        // effect is scrollView.loadingComponent(). Example: page 2 had rows, a
                        // scroll moves page to 3, page 3 is empty, page stays 3, and the next
                        // scroll requests 4.
                        if (length == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.loadingComponent();
                                }
                            });
                        } else {
                            // Rows are collected into a fresh local list off the UI thread and
                            // handed over whole, so the shared list is touched only on the UI
                            // thread.
                            final List<Video> rows = new ArrayList<>();

                            for (int i = 0; i < length; i++) {

                                // Each getString throws JSONException if its key is missing. The
                                // catch below then drops the whole page without rolling the page
                                // counter back.
                                JSONObject item = (JSONObject) list.get(i);
                                Video video = new Video();
                                video.video_name = item.getString("video_name");//视频名称;
                                video.video_id = item.getString("video_id");//视频id
                                video.video_cat_id = item.getString("video_cat_id");//系列id;
                                video.author = item.getString("author");//作者;
                                video.img = item.getString("img");//图片;
                                video.clicknum = item.getString("clicknum");//浏览次数;
                                video.is_free = item.getString("is_free");//是否免费 Y 是  N 不是;
                                video.collect_num = item.getString("collect_num");//收藏人数;
                                video.status_zh = item.getString("status_zh");//状态中文:待审核、已通过、未通过（退回去修改视频）
                                video.check_reason = item.getString("check_reason");//审核理由
                                rows.add(video);
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Drops a late page from a tab the user has since left.
                                    // Example: the status "" list is still loading when the user
                                    // taps ll_pass (status "2"). When the "" response arrives, its
                                    // captured status differs from the field, so its rows are not
                                    // added to the "2" list.
                                    if (!status.equals(MyVideoActivity.this.status)) {
                                        return;
                                    }
                                    // Page "1" replaces the rows: the new list goes to the adapter
                                    // and becomes alltotalLists. Later pages append to
                                    // alltotalLists, which since page 1 is the same object passed
                                    // to addLists, and then ask the adapter to redraw.
                                    if (page.equals("1")) {
                                        adapter.addLists(rows);
                                        alltotalLists = rows;
                                    } else {
                                        alltotalLists.addAll(rows);
                                        adapter.notifyDataSetChanged();
                                    }

                                    // The adapter is set after every page, including the first,
                                    // before which lvVipVideo has no adapter.
                                    lvVipVideo.setAdapter(adapter);

                                }
                            });

                        }
                    } else {
                        // For paging, a response code other than "0" is treated the same as a
                        // network failure.
                        rollBackPage(page, status);
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged; the rows and the page counter stay as they
                    // are.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Steps the page counter back by one after a failed load, on the UI thread where onClick also
     * changes page and status. It acts only when the failed request matches the current tab and
     * current page and page is above 1, so page 1 never goes lower. Example: status "1", page 3,
     * the request for "3" fails, and page becomes 2. If the user had tapped another tab first,
     * page is 1 with a new status and nothing changes.
     */
    private void rollBackPage(final String page, final String status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status.equals(MyVideoActivity.this.status)
                        && page.equals(MyVideoActivity.this.page + "")
                        && MyVideoActivity.this.page > 1) {
                    MyVideoActivity.this.page--;
                }
            }
        });
    }

    /**
     * Handles the back button, the upload button and the four status tabs. Each tab click
     * highlights its own label and underline and resets the other three. It then empties the shown
     * list and sets status and page to 1 before fetching, so the captured values in the response
     * match the fields.
     */
    @OnClick({R.id.ll_back, R.id.tv_upload, R.id.ll_all, R.id.ll_wait, R.id.ll_pass, R.id.ll_no})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_upload:
                startActivity(new Intent(mContext, UploadVideoActivity.class));
                break;
            case R.id.ll_all:
                tvAll.setTextColor(getResources().getColor(R.color.colorCenter));
                lineAll.setVisibility(View.VISIBLE);

                tvWait.setTextColor(getResources().getColor(R.color.colorBlack));
                tvPass.setTextColor(getResources().getColor(R.color.colorBlack));
                tvNo.setTextColor(getResources().getColor(R.color.colorBlack));
                lineWait.setVisibility(View.GONE);
                linePass.setVisibility(View.GONE);
                lineNo.setVisibility(View.GONE);

                // The old tab's rows are cleared at once, before the new tab's first page arrives.
                alltotalLists = new ArrayList<>();
                adapter.addLists(alltotalLists);
                adapter.notifyDataSetChanged();

                status = "";
                page = 1;
                // Passing "" here is the same as passing status, which was just set to "".
                getAllVideos(page + "", "");
                break;
            case R.id.ll_wait:
                tvWait.setTextColor(getResources().getColor(R.color.colorCenter));
                lineWait.setVisibility(View.VISIBLE);

                tvAll.setTextColor(getResources().getColor(R.color.colorBlack));
                tvPass.setTextColor(getResources().getColor(R.color.colorBlack));
                tvNo.setTextColor(getResources().getColor(R.color.colorBlack));
                lineAll.setVisibility(View.GONE);
                linePass.setVisibility(View.GONE);
                lineNo.setVisibility(View.GONE);

                alltotalLists = new ArrayList<>();
                adapter.addLists(alltotalLists);
                adapter.notifyDataSetChanged();

                status = "1";
                page = 1;
                getAllVideos(page + "", status);
                break;
            case R.id.ll_pass:
                tvPass.setTextColor(getResources().getColor(R.color.colorCenter));
                linePass.setVisibility(View.VISIBLE);

                tvAll.setTextColor(getResources().getColor(R.color.colorBlack));
                tvWait.setTextColor(getResources().getColor(R.color.colorBlack));
                tvNo.setTextColor(getResources().getColor(R.color.colorBlack));
                lineAll.setVisibility(View.GONE);
                lineWait.setVisibility(View.GONE);
                lineNo.setVisibility(View.GONE);

                alltotalLists = new ArrayList<>();
                adapter.addLists(alltotalLists);
                adapter.notifyDataSetChanged();
                status = "2";
                page = 1;
                getAllVideos(page + "", status);
                break;
            case R.id.ll_no:
                tvNo.setTextColor(getResources().getColor(R.color.colorCenter));
                lineNo.setVisibility(View.VISIBLE);

                tvAll.setTextColor(getResources().getColor(R.color.colorBlack));
                tvPass.setTextColor(getResources().getColor(R.color.colorBlack));
                tvWait.setTextColor(getResources().getColor(R.color.colorBlack));
                lineAll.setVisibility(View.GONE);
                linePass.setVisibility(View.GONE);
                lineWait.setVisibility(View.GONE);

                alltotalLists = new ArrayList<>();
                adapter.addLists(alltotalLists);
                adapter.notifyDataSetChanged();
                status = "3";
                page = 1;
                getAllVideos(page + "", status);
                break;

        }
    }
}
