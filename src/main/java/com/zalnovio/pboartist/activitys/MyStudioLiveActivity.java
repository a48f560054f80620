/*
 * Shows a paged grid of live rooms for the current studio, filtered by a category picked from a
 * side list. In onResume the categories are fetched, which then triggers getLiveRoom for page 1.
 * The pull-to-refresh and load-more gestures move the shared page counter and call getLiveRoom
 * again. Tapping a room opens a push, pull or web screen depending on its type and owner, and a
 * long press offers deletion through del. Network replies arrive on OkHttp threads, so every
 * change to liveList, the category lists, page and the refresh indicators is posted with
 * runOnUiThread.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.LiveCatAdapter;
import com.zalnovio.pboartist.adapter.StudioLiveListAdapter;
import com.zalnovio.pboartist.bean.Article;
import com.zalnovio.pboartist.bean.ClassBean;
import com.zalnovio.pboartist.bean.StudioLiveBean;
import com.zalnovio.pboartist.live.activity.LiveTestActivity;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ScrollBanner;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.netease.livestreamingcapture.ConfigActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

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

import org.angmarch.views.NiceSpinner;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout views are bound by ButterKnife.bind in onCreate, and clicks on the back and add views
 * are routed to onClick.
 */
public class MyStudioLiveActivity extends AppCompatActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.scrollBanner)
    ScrollBanner scrollBanner;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    /**
     * Lets the banner library load each banner image through Glide, passing the path object as
     * given.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    @BindView(R.id.recy_live)
    RecyclerView recy_live;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_title)
    NiceSpinner spinner;
    @BindView(R.id.list_cat)
    RecyclerView recyclerList;
    /**
     * The adapter's type is the index of the selected category in cat_ids, and getLiveRoom reads
     * it to build its filter.
     */
    private LiveCatAdapter catAdapter;
    @BindView(R.id.txt_ttile)
    TextView txtTItle;

    List<ClassBean> classBeans;
    List<Article> articles = new ArrayList<>();
    int flag = 0;
    /**
     * A 1-based page number sent as "p" with 10 rows per page. Load-more increments it before the
     * request, and a failed load rolls it back.
     */
    private int page = 1;
    /**
     * Backs the room grid adapter directly, so adding or removing here and then notifying the
     * adapter changes what is shown.
     */
    private List<StudioLiveBean.Item> liveList = new ArrayList<>();
    private StudioLiveListAdapter studioLiveListAdapter;
    String token;
    /**
     * Holds the full image URLs of up to the first five rooms, rebuilt after every successful room
     * load.
     */
    private List<String> listStr = new ArrayList<>();
    GsonBuilder builder = new GsonBuilder();
    /**
     * This list runs parallel to cat_names, index for index. Entry 0 is an empty id, meaning no
     * category filter.
     */
    private List<String> cat_ids = new ArrayList<>();
    private List<String> cat_names = new ArrayList<>();
    String uid;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_livemain);
        ButterKnife.bind(this);

        // This screen reuses a shared layout, so the banner and message area are hidden and the
        // category entry view is shown.
        banner.setVisibility(View.GONE);
        findViewById(R.id.ll_mess).setVisibility(View.GONE);
        txtTItle.setText("我的直播");
        findViewById(R.id.txt_kind).setVisibility(View.VISIBLE);
        findViewById(R.id.txt_kind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyStudioLiveActivity.this, StudioLiveCateActivity.class));
            }
        });

        builder.serializeNulls();

        // The adapter holds cat_names itself, so onResume can clear and refill that list and then
        // only needs to notify the adapter.
        catAdapter = new LiveCatAdapter(R.layout.item_text, cat_names);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        recyclerList.addItemDecoration(new RecycleViewDivider(MyStudioLiveActivity.this, LinearLayoutManager.VERTICAL));
        recyclerList.setAdapter(catAdapter);

        catAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is stored before autoRefresh, because the refresh calls
                // getLiveRoom through onRefresh with page 1, and that request reads the new index.
                catAdapter.setType(position);
                smartRefreshLayout.autoRefresh();
            }
        });

        init();
    }

    private void init() {

        studioLiveListAdapter = new StudioLiveListAdapter(R.layout.layout_livelist_item, liveList);
        // Three columns on a tablet, otherwise two.
        recy_live.setLayoutManager(new GridLayoutManager(this, CheckUtil.isPad(this) ? 3 : 2));
        recy_live.setAdapter(studioLiveListAdapter);

        token = SPreference.getStoreInfo(this).get("token");
        // The add button is hidden unless at least one of the four stored role flags is "Y".
        // INVISIBLE keeps its space in the layout.
        if (!"Y".equals(SPUtils.getInstance().getString("is_studio_admin")) && !"Y".equals(SPUtils.getInstance().getString("is_studio_assistant"))
                && !"Y".equals(SPUtils.getInstance().getString("is_studio_governor")) && !"Y".equals(SPUtils.getInstance().getString("is_teacher"))) {
            findViewById(R.id.txt_add).setVisibility(View.INVISIBLE);
        }

        studioLiveListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MyStudioLiveActivity.this);
                // The row object is captured when the press happens, so the confirm handler can
                // look up its position again later.
                final StudioLiveBean.Item target = liveList.get(position);
                builder.setTitle("提示");
                builder.setMessage("是否删除该直播间?删除后不可撤回");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Passes the current position of the room that was long-pressed, if it
                        // is still listed.
                        int index = liveList.indexOf(target);
                        if (index >= 0) {
                            del(index);
                        }
                    }
                });
                builder.show();
                // Returning true consumes the long press.
                return true;
            }
        });
        studioLiveListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "2" rooms go to a native stream screen, and every other type opens a web
                // room at its url.
                if ("2".equals(liveList.get(position).type)) {
                    // If the stored uid matches the room owner, the push configuration screen
                    // opens. Otherwise a player opens on the room's RTMP pull URL.
                    if (SPUtils.getInstance().getString("uid").equals(liveList.get(position).user_id)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("wy_cid", liveList.get(position).wy_cid);
                        bundle.putString("wy_name", liveList.get(position).wy_name);
                        bundle.putString("wy_pushurl", liveList.get(position).wy_pushurl);
                        bundle.putString("hx_group_id", liveList.get(position).hx_group_id);
                        bundle.putString("live_id", liveList.get(position).live_id);
                        bundle.putString("img", liveList.get(position).img);
                        // A missing wy_param is passed on as "-1" rather than left out of the
                        // bundle.
                        if (liveList.get(position).wy_param != null) {
                            bundle.putString("wy_param", liveList.get(position).wy_param);
                        } else {
                            bundle.putString("wy_param", "-1");
                        }
                        Intent intent = new Intent(MyStudioLiveActivity.this, ConfigActivity.class);
                        intent.putExtra("zhibo", bundle);
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", liveList.get(position).wy_rtmp_pull_url);
                        bundle.putString("cid", liveList.get(position).wy_cid);
                        bundle.putString("img", liveList.get(position).img);
                        bundle.putString("live_id", liveList.get(position).live_id);
                        bundle.putString("hx_group_id", liveList.get(position).hx_group_id);
                        bundle.putString("wy_name", liveList.get(position).wy_name);
                        Intent intent = new Intent(MyStudioLiveActivity.this, StudioLiveRoomActivity.class);
                        intent.putExtra("zhibo", bundle);
                        startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent(MyStudioLiveActivity.this, LiveTestActivity.class);
                    intent.putExtra("LiveRoomUrl",liveList.get(position).url);
                    startActivity(intent);
                }
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, on page 2 a load-more asks for page 3. If that request fails,
                // finishLoadingOnUiThread puts page back to 2.
                page++;
                getLiveRoom();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getLiveRoom();
            }
        });
    }

    /**
     * Sent as class_id with the room list and delete requests. It is empty unless assigned
     * elsewhere.
     */
    String id = "";

    /**
     * Asks the server to delete the room at this position in liveList. The position must be valid
     * when the call is made, because the row is read immediately.
     */
    private void del(int position) {
        String url = Constant.baseUrl + "/app.php?c=StudioLive&a=del";
        // The row is kept by reference, so the removal still hits the right item if liveList is
        // reloaded before the reply arrives.
        final StudioLiveBean.Item target = liveList.get(position);
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("live_id", liveList.get(position).live_id)
                .add("token", SPUtils.getInstance().getString("token"))
                .add("studio_id", Constant.studioId)
                .add("p", page + "")
                .add("per", "10")
                .add("class_id", id)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        // OkHttp runs these callbacks on a background thread, which is why the list change is
        // posted to the UI thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the error is only logged, and the row stays in the list.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                Log.d("dfads", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only a reply with code 0 counts as a successful delete.
                    final boolean deleted = jsonObject.getInt("code") == 0;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The row leaves liveList only when the server returns code 0, on the
                            // UI thread with the adapter's notice.
                            if (deleted) {
                                liveList.remove(target);
                                ToastUtil.showToast("删除成功");
                            }
                            studioLiveListAdapter.notifyDataSetChanged();
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        String url = Constant.baseUrl + "/app.php?c=StudioLiveCat&a=getList";
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("studio_id", Constant.studioId)
                .add("p", "1")
                .add("per", "1000")
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // If the category request fails, the rooms are still loaded using whatever
                // categories were already held.
                reloadRoomsOnUiThread();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                Log.d("dfads", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    Gson gson = new Gson();
                    // The category reply is read with the same bean as rooms, and only the cat_id
                    // and cat_name of each item are used.
                    StudioLiveBean item = gson.fromJson(jsonObject.getJSONObject("data").toString(), StudioLiveBean.class);
                    final List<StudioLiveBean.Item> list = item.list;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cat_ids.clear();
                            cat_names.clear();
                            // Puts the unfiltered entry at index 0 ahead of the fetched
                            // categories.
                            cat_ids.add("");
                            cat_names.add("全部");
                            int l = 0;
                            for (l = 0; l < list.size(); l++) {
                                cat_ids.add(list.get(l).cat_id);
                                cat_names.add(list.get(l).cat_name);
                            }
                            // Keeps the selection in range. For example, if index 4 was selected
                            // and only 2 categories come back, cat_ids has 3 entries and the
                            // selection falls back to 0.
                            if (catAdapter.getType() >= cat_ids.size()) {
                                catAdapter.setType(0);
                            }
                            catAdapter.notifyDataSetChanged();
                            page = 1;
                            getLiveRoom();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    reloadRoomsOnUiThread();
                }
            }
        });
    }

    /**
     * Restarts the room list from page 1 on the UI thread. It is used when the category fetch
     * fails.
     */
    private void reloadRoomsOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getLiveRoom();
            }
        });
    }

    /**
     * Used when a room request fails, so the refresh and load-more spinners stop even though no
     * rows arrive.
     */
    private void finishLoadingOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The page that failed is asked for again by the next load-more.
                if (page > 1) {
                    page--;
                }
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Fetches one page of rooms for the current user, studio and selected category. It replaces
     * liveList on page 1 and appends to it on later pages.
     */
    private void getLiveRoom() {
        String url = Constant.baseUrl + "/app.php?c=StudioLive&a=getLiveRoomList";
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("user_id", SPUtils.getInstance().getString("uid"))
                .add("cat_id", cat_ids.size() == 0 ? "" : cat_ids.get(catAdapter.getType()))
                .add("studio_id", Constant.studioId)
                .add("p", page + "")
                .add("per", "10")
                .add("class_id", id)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                finishLoadingOnUiThread();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                Log.d("dfads", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Gson gson = new Gson();
                    StudioLiveBean item = gson.fromJson(jsonObject.getJSONObject("data").toString(), StudioLiveBean.class);
                    final List<StudioLiveBean.Item> list = item.list;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Page 1 means a refresh or a category change, so stale rows are
                            // dropped first.
                            if (page == 1) {
                                liveList.clear();
                            }
                            // Later pages are appended to the rows already loaded, which gives the
                            // grid endless scrolling.
                            liveList.addAll(list);
                            listStr.clear();
                            // The loop stops at whichever comes first, five rooms or the end of
                            // liveList.
                            for (int l = 0; l < liveList.size() && l < 5; l++) {
                                listStr.add(Constant.baseUrl + liveList.get(l).img);
                            }
                            // Both indicators are closed, because one handler serves both refresh
                            // and load-more.
                            smartRefreshLayout.finishLoadMore();
                            smartRefreshLayout.finishRefresh();
                            studioLiveListAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    finishLoadingOnUiThread();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * This handler is attached by the view binding class to both the back view and the add view.
     */
    @OnClick({R.id.ll_back, R.id.txt_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.txt_add:
                // When the user returns from adding a room, onResume reloads both the categories
                // and the rooms.
                startActivity(new Intent(this, AddStudioLiveActivity.class));
                break;
        }
    }
}
