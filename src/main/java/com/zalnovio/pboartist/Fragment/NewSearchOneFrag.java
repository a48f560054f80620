/*
 * Shows a grid of videos in one of two modes, chosen by whether a "type" argument is present. With
 * the argument, a category tree loaded from the server filters videos by category id. Without it,
 * hot search terms appear as tappable chips, and a search text drives the query. Both modes page
 * through results with the pull-to-refresh layout: onRefresh resets page to 1, onLoadMore
 * increments it, and getData picks the endpoint and then replaces or appends searchList on the UI
 * thread. Network callbacks hand UI work to runOnView, and an EventBus MessageEvent restarts the
 * text search; the fragment registers for it in onCreateView and unregisters in onDestroyView.
 */
package com.zalnovio.pboartist.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.FreeVideoDetailActivity;
import com.zalnovio.pboartist.activitys.SearchWmmActivity;
import com.zalnovio.pboartist.activitys.VideoDetailActivity;
import com.zalnovio.pboartist.adapter.HotSearchVideoAdapter;
import com.zalnovio.pboartist.adapter.MyAdapter;
import com.zalnovio.pboartist.adapter.NewVideoAdapter;
import com.zalnovio.pboartist.bean.HotSearch;
import com.zalnovio.pboartist.bean.MessageEvent;
import com.zalnovio.pboartist.bean.Video;
import com.zalnovio.pboartist.bean.VideoCatBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSearchOneFrag extends BaseLazyFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerView)
    GridView recyclerView;
    private Unbinder unbinder;
    /**
     * One-based page number sent with each video request; set to 1 by refresh and by category
     * clicks, incremented by load-more.
     */
    private int page = 1;
    private NewVideoAdapter adapter;
    /**
     * Backing list shared by the grid adapter and the item click handler; it is cleared only when
     * a page-1 response arrives.
     */
    private List<Video> searchList = new ArrayList<>();

    HotSearchVideoAdapter hotSearchVideoAdapter;
    List<HotSearch> hotLists = new ArrayList<>();

    /**
     * Term taken from a tapped hot-search chip; getData uses it only when
     * SearchWmmActivity.content is empty.
     */
    private String neibu = "";
    private MyAdapter myAdapter;
    /**
     * Top-level categories, each with its children in sublist; after loading, index 0 is the added
     * "all" entry with an empty id.
     */
    private List<VideoCatBean> catList = new ArrayList<>();

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    /**
     * Category id sent to getVideosByArea; it stays empty until a category is clicked, and the
     * "all" entry sets it back to empty.
     */
    String current_id = "";

    @BindView(R.id.gv_hotSearch)
    FlowLayout gvHotSearch;
    @BindView(R.id.ll_lately)
    LinearLayout llLately;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_search_frag, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Category mode hides the recent/hot panel and shows the result list and the category tree
        // with the header set to the "all" label; getCatList fills catList asynchronously.
        if (getArguments() != null && getArguments().getString("type") != null) {
            view.findViewById(R.id.ll_lately).setVisibility(View.GONE);
            smartrefresh.setVisibility(View.VISIBLE);
            listExpand.setVisibility(View.VISIBLE);
            myAdapter = new MyAdapter(context, catList);
            listExpand.setAdapter(myAdapter);
            txtName.setText("全部");
            txtName.setVisibility(View.VISIBLE);
            getCatList();
        }

        EventBus.getDefault().register(this);
        smartrefresh.setOnRefreshLoadMoreListener(this);
        // Two columns on phones and three when CheckUtil.isPad reports a tablet.
        recyclerView.setNumColumns(2);
        if (CheckUtil.isPad(context)) {
            recyclerView.setNumColumns(3);
        }
        hotSearchVideoAdapter = new HotSearchVideoAdapter(context);
        adapter = new NewVideoAdapter(context, searchList);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position is bounds-checked against searchList before use. The intent carries
                // no extras, so the chosen video reaches the next screen only through these static
                // Constant fields; is_free equal to "Y" selects the free detail screen, and any
                // other value, including null, selects the regular one.
                if (position < searchList.size()) {
                    Constant.videoId = searchList.get(position).video_id;
                    Constant.video_cart_id = searchList.get(position).video_cat_id;
                    if ("Y".equals(searchList.get(position).is_free)) {
                        Intent intent = new Intent(context, FreeVideoDetailActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, VideoDetailActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        listExpand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // Collapsing every other group on expand keeps at most one group open at a time.
                int count = listExpand.getExpandableListAdapter().getGroupCount();
                for (int j = 0; j < count; j++) {
                    if (j != i) {
                        listExpand.collapseGroup(j);
                    }
                }
            }
        });
        listExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // A group click selects that category: it flags the item for the adapter, stores
                // its id, updates the header, resets paging and calls autoRefresh, which reaches
                // onRefresh and getData. Returning false lets the list still expand or collapse
                // the group.
                VideoCatBean videoCatBean = catList.get(i);
                myAdapter.initFlagSelected();
                videoCatBean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_id = catList.get(i).video_cat_id;

                txtName.setText(catList.get(i).video_cat_name);
                page = 1;
                smartrefresh.autoRefresh();
                return false;
            }
        });
        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // A child click does the same with the subcategory's id, and the header reads
                // "Parent > Child".
                VideoCatBean videoCatBean = catList.get(i).sublist.get(i1);
                myAdapter.initFlagSelected();
                videoCatBean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_id = catList.get(i).sublist.get(i1).video_cat_id;

                txtName.setText(catList.get(i).video_cat_name + " > " + catList.get(i).sublist.get(i1).video_cat_name);
                page = 1;
                smartrefresh.autoRefresh();
                return false;
            }
        });
        // Category mode starts loading videos at once; search mode loads only the hot terms, and
        // the grid waits for a chip tap or a MessageEvent.
        if (getArguments() != null && getArguments().getString("type") != null) {
            smartrefresh.autoRefresh();
        } else {
            getHot();
        }
        return view;
    }

    private void getCatList() {
        // Posts an empty form; the reply's data.list holds the category groups.
        String url = Constant.baseUrl + "/app.php?c=VideoCat&a=getAllCatList";
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .build();
        Request request = new Request.Builder().url(url).post(formBody).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // Runs on an OkHttp worker thread, so the parsed categories are built in a local
                // list and swapped into catList only inside runOnView, which keeps the adapter
                // from ever seeing a half-filled list.
                String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // A code of "0" means success; any other code shows the server's msg as a
                    // toast.
                    if (code.equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray array = data.getJSONArray("list");
                        List<VideoCatBean> cats = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject catJson = array.getJSONObject(i);
                            // A missing "sublist" throws here; nothing reaches catList and the
                            // adapter is not notified.
                            JSONArray subArray = catJson.getJSONArray("sublist");
                            VideoCatBean videoCatBean = new VideoCatBean();
                            videoCatBean.video_cat_id = catJson.getString("video_cat_id");
                            videoCatBean.video_cat_name = catJson.getString("video_cat_name");
                            List<VideoCatBean> sublist = new ArrayList<>();
                            for (int j = 0; j < subArray.length(); j++) {
                                JSONObject subJson = subArray.getJSONObject(j);
                                VideoCatBean subCat = new VideoCatBean();
                                subCat.video_cat_id = subJson.getString("video_cat_id");
                                subCat.video_cat_name = subJson.getString("video_cat_name");
                                sublist.add(subCat);
                            }
                            videoCatBean.sublist = sublist;
                            cats.add(videoCatBean);
                        }
                        // Prepends a synthetic "all" category with an empty id and no children.
                        // For example, three groups from the server give a catList of four, and
                        // clicking index 0 sets current_id to "" so the area query is unfiltered
                        // by category.
                        VideoCatBean videoCatBean = new VideoCatBean();
                        videoCatBean.sublist = new ArrayList<>();
                        videoCatBean.video_cat_name = "全部";
                        videoCatBean.video_cat_id = "";
                        cats.add(0, videoCatBean);
                        runOnView(new Runnable() {
                            @Override
                            public void run() {
                                catList.clear();
                                catList.addAll(cats);
                                myAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        runOnView(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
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
     * Tapping a chip makes its text the search term, swaps the hot panel for the result list and
     * starts a refresh.
     */
    private View.OnClickListener chilClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            neibu = ((TextView) v).getText().toString();
            llLately.setVisibility(View.GONE);
            smartrefresh.setVisibility(View.VISIBLE);
            smartrefresh.autoRefresh();
        }
    };

    /*热门搜索词*/
    private void getHot() {
        String url = Constant.baseUrl + "/app.php?c=HotSearch&a=getHotSearch";
        OkHttpClient okHttpClient = new OkHttpClient();
        // Requests the first page of 24 hot terms with type 1.
        FormBody formBody = new FormBody.Builder()
                .add("type", "1")
                .add("per", "24")
                .add("p", "1")
                .build();
        Request request = new Request.Builder().url(url).post(formBody).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (code.equals("0")) {
                        JSONArray jsonArray = data.getJSONArray("list");
                        int len = jsonArray.length();
                        // hotLists is rebuilt on the worker thread and then read by the UI
                        // runnable posted below.
                        hotLists.clear();
                        for (int i = 0; i < len; i++) {
                            JSONObject item = (JSONObject) jsonArray.get(i);
                            HotSearch hotSearch = new HotSearch();
                            hotSearch.id = item.getString("id");
                            hotSearch.num = item.getString("num");
                            hotSearch.search = item.getString("search");
                            hotLists.add(hotSearch);
                        }
                        // One LayoutParams instance, with margins in pixels, is shared by every
                        // chip added below.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(10, 5, 10, 5);
                        runOnView(new Runnable() {
                            @Override
                            public void run() {
                                // Chips are appended to gvHotSearch without removing any that are
                                // already there.
                                for (int i = 0; i < hotLists.size(); i++) {
                                    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_hotsearch, null);
                                    TextView textView = (TextView) linearLayout.findViewById(R.id.tv_text);
                                    textView.setText(hotLists.get(i).search);
                                    textView.setOnClickListener(chilClick);
                                    gvHotSearch.addView(linearLayout, layoutParams);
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
     * Clears the chip term so that getData falls back to SearchWmmActivity.content, then shows the
     * result list and restarts from page 1.
     */
    @Subscribe
    public void Event(MessageEvent messageEvent) {
        neibu = "";
        llLately.setVisibility(View.GONE);
        smartrefresh.setVisibility(View.VISIBLE);
        smartrefresh.autoRefresh();
    }

    @Override
    protected void lazyload() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreateView, and unbind nulls the bound views; late
        // callbacks are then stopped by the getView check in runOnView, because getView returns
        // null once the view is destroyed.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Hands the task to runOnUiThread and runs it only while the fragment still has a view, so
     * network replies that arrive after the view is gone are dropped.
     */
    private void runOnView(final Runnable runnable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    runnable.run();
                }
            }
        });
    }

    private void getData() {
        // The same argument check as onCreateView picks the endpoint. Category mode queries by
        // current_id with the stored "ssf" preference, and search mode queries by
        // SearchWmmActivity.content or, when that is empty, by neibu; both request 10 items for
        // the current page.
        if (getArguments() != null && getArguments().getString("type") != null) {
            RequestApi.getVideosByArea(current_id, "", "", "" + page, "10", SPUtils.getInstance().getString("ssf"), new ResponseCallBack<Video>(context) {
                @Override
                public void onObjectResponse(BaseResponseBean<Video> bean) {
                    super.onObjectResponse(bean);
                    Log.d("dfasdf", bean.data.list.size() + "");
                    runOnView(new Runnable() {
                        @Override
                        public void run() {
                            // Both refresh and load-more indicators are finished whichever one
                            // started the request.
                            smartrefresh.finishRefresh();
                            smartrefresh.finishLoadMore();
                        }
                    });
                    // page is read when the reply arrives. Page 1 replaces the list, and later
                    // pages append: a refresh gives 10 items, and a load-more for page 2 adds 10
                    // more for 20 in total.
                    final boolean firstPage = page == 1;
                    runOnView(new Runnable() {
                        @Override
                        public void run() {
                            if (firstPage) {
                                searchList.clear();
                            }
                            searchList.addAll(bean.data.list);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        } else {
            RequestApi.getVideoLists("", "", "".equals(SearchWmmActivity.content) ? neibu : SearchWmmActivity.content, "" + page, "10", new ResponseCallBack<Video>(context) {
                @Override
                public void onObjectResponse(BaseResponseBean<Video> bean) {
                    super.onObjectResponse(bean);
                    Log.d("dfasdf", bean.data.list.size() + "");
                    runOnView(new Runnable() {
                        @Override
                        public void run() {
                            smartrefresh.finishRefresh();
                            smartrefresh.finishLoadMore();
                        }
                    });
                    // Same replace-or-append rule as in category mode, applied to the text-search
                    // results.
                    final boolean firstPage = page == 1;
                    runOnView(new Runnable() {
                        @Override
                        public void run() {
                            if (firstPage) {
                                searchList.clear();
                            }
                            searchList.addAll(bean.data.list);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Advances to the next page before fetching, so the reply is appended.
        page++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Restarting at page 1 makes getData's reply replace the current list.
        page = 1;
        getData();
    }
}
