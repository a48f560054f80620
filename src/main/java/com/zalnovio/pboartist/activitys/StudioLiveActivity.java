/*
 * Shows a studio's live rooms: a banner built from the first rooms, a category list, a paged grid
 * with pull-to-refresh and load-more, and a scrolling strip of notices. Each resume fetches the
 * categories, rebuilds cat_ids and cat_names with an all-categories entry at index 0, and then
 * requests page 1 of rooms, so the grid reloads after returning from another screen. getLiveRoom,
 * del and getMess post form requests with OkHttp and parse the reply on the callback thread. They
 * apply the results to liveList, bannerUrls, articles and the adapters through runOnUiThread. The
 * page counter, the category index held by catAdapter and classId together decide what each room
 * request asks for; a launch with a "typee" extra adds a class spinner that sets classId.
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
import android.widget.AdapterView;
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
import com.zalnovio.pboartist.utils.GetScreenWH;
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
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudioLiveActivity extends AppCompatActivity {

    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_back)

    LinearLayout llBack;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    /**
     * The tv_title view is bound as a NiceSpinner; it is only filled and listened to when the
     * activity runs in class mode.
     */
    @BindView(R.id.tv_title)

    NiceSpinner spinner;
    @BindView(R.id.txt_ttile)
    TextView txtTItle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recy_live)
    RecyclerView recy_live;
    @BindView(R.id.scrollBanner)
    ScrollBanner scrollBanner;
    /**
     * Set only in class mode, from the "class" bundle of the launching intent; it stays null
     * otherwise.
     */
    List<ClassBean> classBeans;
    /**
     * Notices appended by getMess; the scroll-banner click picks an entry from here by position.
     */
    List<Article> articles = new ArrayList<>();
    int flag = 0;
    String token;
    String uid;
    private StudioLiveListAdapter studioLiveListAdapter;
    /**
     * Current 1-based page of rooms: onRefresh and onResume set it to 1, onLoadMore raises it
     * before the request, and a failed load steps it back.
     */
    private int page = 1;
    /**
     * Backing list of studioLiveListAdapter: page 1 replaces its contents, later pages append, and
     * del removes single rooms.
     */
    private List<StudioLiveBean.Item> liveList = new ArrayList<>();
    /**
     * Rebuilt after every room response from at most the first five rooms, each as
     * Constant.baseUrl plus the room's img path.
     */
    private List<String> bannerUrls = new ArrayList<>();
    GsonBuilder builder = new GsonBuilder();
    @BindView(R.id.list_cat)
    RecyclerView recyclerList;
    /**
     * Its type value is the selected category index, used to read cat_ids in getLiveRoom; 0 is the
     * all-categories entry.
     */
    private LiveCatAdapter catAdapter;
    /**
     * Parallel to cat_names: index 0 holds an empty id for "全部", and index i + 1 holds category i
     * of the last category reply.
     */
    private List<String> cat_ids = new ArrayList<>();
    private List<String> cat_names = new ArrayList<>();
    /**
     * Stays empty outside class mode; in class mode it holds the selected class id and goes with
     * every room-list and delete request.
     */
    String classId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_livemain);
        ButterKnife.bind(this);
        // Class mode needs a "class" bundle holding a non-empty ClassBean list, since the first
        // entry is read without a size check.
        if(getIntent().getStringExtra("typee")!=null){
            txtTItle.setText("班级直播");
            txtTItle.setVisibility(View.GONE);
            findViewById(R.id.ll_type_class).setVisibility(View.VISIBLE);
            Bundle bundle = getIntent().getBundleExtra("class");
            classBeans = (List<ClassBean>) bundle.get("class");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < classBeans.size(); i++) {
                list.add(classBeans.get(i).class_name);
            }
            // The first class is selected by default, matching the spinner's first item.
            classId=classBeans.get(0).id;
            spinner.attachDataSource(list);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // autoRefresh then reloads page 1 for the chosen class.
                    classId=classBeans.get(position).id;
                    smartRefreshLayout.autoRefresh();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }
        builder.serializeNulls();
        // Banner height is 45% of the screen width, truncated to int; for example a 1080 px wide
        // screen gives a 486 px tall banner.
        banner.setLayoutParams(new LinearLayout.LayoutParams(GetScreenWH.getScreenWidth(this),
                (int) (GetScreenWH.getScreenWidth(this) * 0.45)));
        // The adapter shares cat_names, so onResume only has to refill that list and notify.
        catAdapter = new LiveCatAdapter(R.layout.item_text, cat_names);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        recyclerList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        recyclerList.setAdapter(catAdapter);
        catAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // autoRefresh fires the onRefresh listener set in init, which resets page to 1 and
                // requests rooms for cat_ids at this index.
                catAdapter.setType(position);
                smartRefreshLayout.autoRefresh();
            }
        });
        // init wires the list, listeners and notices; the first room request comes from onResume,
        // which follows onCreate.
        init();
    }

    /**
     * Banner loader that hands each image path, a full URL built in getLiveRoom, to Glide.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    /**
     * With no URLs the banner is left untouched, keeping whatever images and click handler it
     * already had.
     */
    private void showBanner() {
        if (bannerUrls.size()==0)
            return;
        // The click handler reads the rooms on show, not liveList, which a category
        // filter or a delete changes while the banner still shows these rooms.
        final List<StudioLiveBean.Item> rooms = new ArrayList<>(liveList.subList(0, bannerUrls.size()));
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerUrls);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.d("dfa",rooms.get(position).type);

                // Type "2" rooms open ConfigActivity with the push URL when the stored uid equals
                // the room's user_id, and StudioLiveRoomActivity with the RTMP pull URL otherwise;
                // other types open LiveTestActivity.
                if ("2".equals(rooms.get(position).type)) {
                    if (SPUtils.getInstance().getString("uid").equals(rooms.get(position).user_id)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("wy_cid", rooms.get(position).wy_cid);
                        bundle.putString("live_id", rooms.get(position).live_id);
                        bundle.putString("wy_name", rooms.get(position).wy_name);

                        bundle.putString("wy_pushurl", rooms.get(position).wy_pushurl);
                        bundle.putString("img", rooms.get(position).img);
                        // A room without wy_param still gets the key, set to "-1", so the bundle
                        // always carries a value for it.
                        if (rooms.get(position).wy_param != null) {
                            bundle.putString("wy_param", rooms.get(position).wy_param);
                        }else {
                            bundle.putString("wy_param", "-1");
                        }
                        Intent intent = new Intent(StudioLiveActivity.this, ConfigActivity.class);
                        intent.putExtra("zhibo", bundle);
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", rooms.get(position).wy_rtmp_pull_url);
                        bundle.putString("cid", rooms.get(position).wy_cid);
                        bundle.putString("img", rooms.get(position).img);
                        bundle.putString("live_id", rooms.get(position).live_id);
                        bundle.putString("hx_group_id", rooms.get(position).hx_group_id);
                        bundle.putString("wy_name", rooms.get(position).wy_name);
                        Intent intent = new Intent(StudioLiveActivity.this, StudioLiveRoomActivity.class);
                        intent.putExtra("zhibo", bundle);
                        startActivity(intent);
                    }
                } else {
                    // Unlike the grid click, a null or empty url here does nothing.
                    String url = rooms.get(position).url;
                    if (url != null&&!url.equals("")) {
                        Intent intent = new Intent(StudioLiveActivity.this, LiveTestActivity.class);
                        intent.putExtra("LiveRoomUrl", url);
                        startActivity(intent);
                    }

                }
            }
        });
        // Starts playback of the images just set, replacing the previous set.
        banner.start();
    }

    private void init() {

        studioLiveListAdapter = new StudioLiveListAdapter(R.layout.layout_livelist_item2, liveList);
        // Three columns on tablets, two on phones.
        recy_live.setLayoutManager(new GridLayoutManager(this, CheckUtil.isPad(this) ? 3 : 2));
        recy_live.setAdapter(studioLiveListAdapter);
        // Long-press deletion is offered only when the admin or assistant flag is "Y".
        if ("Y".equals(SPUtils.getInstance().getString("is_studio_admin")) || "Y".equals(SPUtils.getInstance().getString("is_studio_assistant"))) {
            studioLiveListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(StudioLiveActivity.this);
                    // The room is captured when pressed; on confirm indexOf finds it again, so a
                    // refresh while the dialog is open cannot make del remove a different room,
                    // and a room that vanished is skipped.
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
                            int index = liveList.indexOf(target);
                            if (index >= 0) {
                                del(index);
                            }
                        }
                    });
                    builder.show();
                    return true;
                }
            });
        }
        token = SPreference.getStoreInfo(this).get("token");
        // Any of the four role flags set to "Y" shows the category-manager entry; otherwise
        // txt_add is made invisible, which still keeps its space in the layout.
        if ("Y".equals(SPUtils.getInstance().getString("is_studio_admin"))||"Y".equals(SPUtils.getInstance().getString("is_studio_assistant"))||"Y".equals(SPUtils.getInstance().getString("is_studio_governor"))||"Y".equals(SPUtils.getInstance().getString("is_teacher"))) {
            findViewById(R.id.txt_kind).setVisibility(View.VISIBLE);
            findViewById(R.id.txt_kind).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(StudioLiveActivity.this, StudioLiveCateActivity.class));
                }
            });
        } else {
            findViewById(R.id.txt_add).setVisibility(View.INVISIBLE);
        }

        // Notices are requested once per creation, unlike rooms and categories, which reload on
        // each resume.
        getMess();
        scrollBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (articles.size() > 0) {
                    Intent intent = new Intent(StudioLiveActivity.this, LiveNoticeDetailActivity.class);
                    // The chosen article is the current position plus one, wrapping to 0 at the
                    // last one; with three notices, position 0 opens article 1, position 1 opens
                    // article 2 and position 2 opens article 0.
                    intent.putExtra("id", articles.get(scrollBanner.getCurrentPosition() == articles.size() - 1 ? 0 : scrollBanner.getCurrentPosition() + 1).article_id);
                    startActivity(intent);
                }


            }
        });
        studioLiveListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d("dfa",liveList.get(position).type);

                // Same routing as the banner click, but read from liveList at the tapped position;
                // the push bundle here also carries hx_group_id.
                if ("2".equals(liveList.get(position).type)) {
                    if (SPUtils.getInstance().getString("uid").equals(liveList.get(position).user_id)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("wy_cid", liveList.get(position).wy_cid);
                        bundle.putString("wy_name", liveList.get(position).wy_name);
                        bundle.putString("wy_pushurl", liveList.get(position).wy_pushurl);
                        bundle.putString("hx_group_id", liveList.get(position).hx_group_id);
                        bundle.putString("live_id", liveList.get(position).live_id);
                        bundle.putString("img", liveList.get(position).img);
                        if (liveList.get(position).wy_param != null) {
                            bundle.putString("wy_param", liveList.get(position).wy_param);
                        } else {
                            bundle.putString("wy_param", "-1");
                        }
                        Intent intent = new Intent(StudioLiveActivity.this, ConfigActivity.class);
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
                        Intent intent = new Intent(StudioLiveActivity.this, StudioLiveRoomActivity.class);
                        intent.putExtra("zhibo", bundle);
                        startActivity(intent);
                    }
                } else {
                    // Non-type-2 rooms open LiveTestActivity even when their url is null or empty.
                    Intent intent = new Intent(StudioLiveActivity.this, LiveTestActivity.class);
                    intent.putExtra("LiveRoomUrl", liveList.get(position).url);
                    startActivity(intent);
                }
            }
        });
        // getLiveRoom clears liveList only when page is 1, so refresh replaces the grid and
        // load-more appends the next ten rooms.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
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
     * Posts the delete for the room at pos; the page, per and class fields go with it as well.
     */
    private void del(int pos) {
        String url = Constant.baseUrl + "/app.php?c=StudioLive&a=del";
        // The room object, not the index, is what gets removed later, because liveList can change
        // before the reply arrives.
        final StudioLiveBean.Item target = liveList.get(pos);
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("live_id", liveList.get(pos).live_id)
                .add("token", SPUtils.getInstance().getString("token"))
                .add("studio_id", Constant.studioId)
                .add("p", page + "")
                .add("per", "10")
                .add("class_id",classId)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only logs, so the room stays in the grid and the user sees no
                // message.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread; runOnUiThread below is what makes
                // it safe to touch the list afterwards.
                String string = response.body().string();
                Log.d("dfads", string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    final boolean deleted = jsonObject.getInt("code") == 0;
                    // OkHttp callbacks run off the main thread, so the list, adapter and
                    // refresh-layout updates are posted back to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The row is removed only when the server answers code 0.
                            if (deleted) {
                                liveList.remove(target);
                                ToastUtil.showToast("删除成功");
                            }
                            // The adapter is notified whether or not the delete succeeded.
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
        // Runs after onCreate and on every return from another screen, such as the category or
        // add-room screens, so both categories and rooms reload.
        super.onResume();
        String url = Constant.baseUrl + "/app.php?c=StudioLiveCat&a=getList";
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("studio_id", Constant.studioId)
                .add("p", "1")
                .add("per", "1000")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Rooms still reload on failure, filtered by whatever categories were loaded
                // before, or unfiltered if none were.
                reloadRoomsOnUiThread();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Log.d("dfads", string);
                try {
                    JSONObject object = new JSONObject(string);
                    // The category reply is parsed with the room model; only cat_id and cat_name
                    // of its list items are read.
                    final List<StudioLiveBean.Item> list = new Gson().fromJson(object.getJSONObject("data").toString(), StudioLiveBean.class).list;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both lists are rebuilt from scratch, with the all-categories entry
                            // first, so category index i always maps to cat_ids.get(i).
                            cat_ids.clear();
                            cat_names.clear();
                            cat_ids.add("");
                            cat_names.add("全部");
                            for (int i = 0; i < list.size(); i++) {
                                cat_ids.add(list.get(i).cat_id);
                                cat_names.add(list.get(i).cat_name);
                            }
                            // A selection that no longer exists falls back to all categories; for
                            // example, index 4 with two categories left gives a size of 3, so it
                            // resets to 0.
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
                    // A malformed reply also falls back to reloading rooms, just as a network
                    // failure does.
                    reloadRoomsOnUiThread();
                }
            }
        });
    }

    /**
     * Posts the reload so that page and getLiveRoom are touched on the main thread, as on the
     * success path.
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

    private void finishLoadingOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The page that failed is asked for again by the next load-more.
                if (page > 1) {
                    // For example, a load-more that raised page from 2 to 3 and failed brings it
                    // back to 2; on a refresh page stays at 1.
                    page--;
                }
                // Both are stopped because the failed request may have come from either a refresh
                // or a load-more.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    private void getLiveRoom() {
        String url = Constant.baseUrl + "/app.php?c=StudioLive&a=getLiveRoomList";
        OkHttpClient okHttpClient = new OkHttpClient();
        // Before any categories arrive cat_ids is empty and the filter is empty; afterwards the
        // selected index picks the id, and index 0 also sends an empty id.
        FormBody body = new FormBody.Builder()
                .add("cat_id", cat_ids.size() == 0 ? "" : cat_ids.get(catAdapter.getType()))
                .add("studio_id", Constant.studioId)
                .add("p", page + "")
                .add("per", "10")
                .add("class_id",classId)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // A failure ends the spinner and rolls back the page, leaving liveList unchanged.
                finishLoadingOnUiThread();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Log.d("dfads", string);
                try {
                    JSONObject object = new JSONObject(string);

                    // The rooms come from data.list of the reply; the code field is not checked
                    // here.
                    final List<StudioLiveBean.Item> list = new Gson().fromJson(object.getJSONObject("data").toString(), StudioLiveBean.class).list;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (page == 1) {
                                liveList.clear();
                            }
                            liveList.addAll(list);
                            bannerUrls.clear();
                            // Only the first five rooms feed the banner. Banner position i therefore
                            // matches liveList index i, and showBanner() copies those rooms for the banner
                            // click handler.
                            for (int i = 0; i < liveList.size(); i++) {
                                if (i < 5)
                                    bannerUrls.add(Constant.baseUrl + liveList.get(i).img);
                            }
                            // The banner is rebuilt only when no categories are loaded or "全部" is
                            // selected; a filtered view keeps the earlier banner.
                            if (cat_ids.size() == 0 || catAdapter.getType() == 0)
                                showBanner();
                            smartRefreshLayout.finishLoadMore();
                            smartRefreshLayout.finishRefresh();
                            // Runs after the list and banner updates, so the grid redraws from the
                            // final liveList.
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

    private void getMess() {
        String url = Constant.baseUrl + "/app.php?c=StudioLiveNotice&a=getNoticeList";
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("studio_id", Constant.studioId)
                .add("p", "1")
                .add("per", "10")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Log.d("dsfasdf", string);
                try {
                    JSONObject object = new JSONObject(string);
                    // Only a code of "0" fills the notices; any other code leaves the strip as it
                    // is.
                    if (object.getString("code").equals("0")) {
                        JSONArray jsonArray = object.getJSONObject("data").getJSONArray("list");
                        int length = jsonArray.length();
                        List<String> lists = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            JSONObject notice = (JSONObject) jsonArray.get(i);
                            Article article = new Article();
                            article.title = notice.getString("title");
                            article.article_id = notice.getString("id");
                            article.pubtime = notice.getString("pubtime");
                            // Articles are appended without clearing, built on the callback thread
                            // before the UI post.
                            articles.add(article);
                            lists.add(article.title);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("dfasdf", lists.size() + "");
                                if (lists.size() > 0) {
                                    // repeat the first title at the end so the scrolling text wraps around
                                    lists.add(lists.get(0));
                                    scrollBanner.setList(lists);
                                    scrollBanner.startScroll();
                                } else {
                                    // An empty notice list hides the whole notice row.
                                    findViewById(R.id.ll_mess).setVisibility(View.GONE);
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * ButterKnife routes both clicks here; rooms added in AddStudioLiveActivity show up through
     * onResume on return.
     */
    @OnClick({R.id.ll_back, R.id.txt_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.txt_add:
                startActivity(new Intent(this, AddStudioLiveActivity.class));
                break;
            default:
                break;
        }
    }
}
