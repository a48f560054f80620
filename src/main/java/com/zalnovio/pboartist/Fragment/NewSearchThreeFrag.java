/*
 * Shows a grid of teaching articles loaded page by page, either searched by keyword or, when the
 * arguments carry a "type" string, filtered by a category picked in an expandable list.
 * onCreateView wires the views and listeners, then either starts a refresh (category mode) or
 * loads hot-search tags (keyword mode). Tapping a tag, receiving a MessageEvent or picking a
 * category sets the filter and calls autoRefresh, which leads through onRefresh or onLoadMore to
 * getData. getData hands its parsed articles to handler on the main thread, and handler or
 * emptyHandler ends the pull animations and adjusts page. Tapping a grid item fetches that item's
 * image list and x_num/y_num, and detailHandler then opens HotActivityDetailActivity with them.
 */
package com.zalnovio.pboartist.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.HotActivityDetailActivity;
import com.zalnovio.pboartist.activitys.SearchWmmActivity;
import com.zalnovio.pboartist.adapter.HotActivityAdapter;
import com.zalnovio.pboartist.adapter.HotSearchVideoAdapter;
import com.zalnovio.pboartist.adapter.MyAdapter;
import com.zalnovio.pboartist.bean.Article;
import com.zalnovio.pboartist.bean.ArticleCategoryBean;
import com.zalnovio.pboartist.bean.HotSearch;
import com.zalnovio.pboartist.bean.MessageEvent;
import com.zalnovio.pboartist.bean.VideoCatBean;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.FlowLayout;
import com.google.gson.Gson;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with smartrefresh as its refresh and load-more listener, so pull gestures and
 * autoRefresh calls end in onRefresh or onLoadMore.
 */
public class NewSearchThreeFrag extends BaseLazyFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerView)
    GridView recyclerView;
    /**
     * Page sent by getData. onRefresh resets it to 1 and onLoadMore raises it; handler and
     * emptyHandler lower it only while it is above 1, so it never drops below 1.
     */
    int page = 1;
    HotActivityAdapter adapter;
    /**
     * Backing list of the grid adapter; changed only inside the Runnable that getData posts to
     * handler and inside emptyHandler, both on the handlers' thread.
     */
    List<Article> mHotList = new ArrayList<>();
    /**
     * Start at "3" and are overwritten by getCoursewareImgList from the detail reply before being
     * passed as extras to the detail activity.
     */
    String x_num = "3";
    String y_num = "3";
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    /**
     * Filled on the network thread in getHot, then read on the UI thread to build one tag view per
     * entry.
     */
    List<HotSearch> hotLists = new ArrayList<>();
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.gv_hotSearch)
    FlowLayout gvHotSearch;
    @BindView(R.id.ll_lately)
    LinearLayout llLately;
    HotSearchVideoAdapter hotSearchVideoAdapter;
    private Unbinder unbinder;
    /**
     * Text of the last tapped hot-search tag; getData sends it as the title only when
     * SearchWmmActivity.content is empty, and Event clears it.
     */
    private String neibu = "";
    private List<VideoCatBean> catList = new ArrayList<>();
    /**
     * Sent as cat_id in category mode; it starts empty, the same id that getArticleCategories
     * gives the leading entry it inserts.
     */
    String current_id = "";
    List<ArticleCategoryBean.DataBean.SublistBean> mCategoryList = new ArrayList<>();
    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
    private MyAdapter myAdapter;
    /**
     * Shared by every tag view that getHot creates; the cast below holds because getHot attaches
     * it only to the TextView found by R.id.tv_text.
     */
    private View.OnClickListener chilClick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            neibu = ((TextView) view).getText().toString();
            // Swaps the tag area for the result list; autoRefresh then resets page to 1 through
            // onRefresh and runs getData with the new tag text.
            llLately.setVisibility(View.GONE);
            smartrefresh.setVisibility(View.VISIBLE);
            smartrefresh.autoRefresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_search_frag, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A non-null "type" argument selects category mode: the tag area is hidden, the category
        // list is shown and the categories are requested.
        if (getArguments() != null && getArguments().getString("type") != null) {
            view.findViewById(R.id.ll_lately).setVisibility(View.GONE);
            smartrefresh.setVisibility(View.VISIBLE);
            listExpand.setVisibility(View.VISIBLE);
            // catList is still empty here; getArticleCategories fills it later and notifies this
            // adapter.
            myAdapter = new MyAdapter(context, catList);
            listExpand.setAdapter(myAdapter);
            txtName.setText("全部");
            txtName.setVisibility(View.VISIBLE);
            getArticleCategories();
        }
        // Pairs with unregister in onDestroyView, so Event reaches this fragment only while its
        // view exists.
        EventBus.getDefault().register(this);
        hotSearchVideoAdapter = new HotSearchVideoAdapter(context);
        smartrefresh.setOnRefreshLoadMoreListener(this);
        recyclerView.setNumColumns(3);
        adapter = new HotActivityAdapter(context, mHotList);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < mHotList.size()) {
                    // The id is kept in the static Constant.article_id as well as passed to the
                    // detail request.
                    Constant.article_id = mHotList.get(position).id;
                    getCoursewareImgList(Constant.article_id);
                }
            }
        });
        listExpand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // keep only one group expanded at a time
                int count = listExpand.getExpandableListAdapter()
                        .getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        listExpand.collapseGroup(i);
                    }
                }
            }
        });
        listExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Marks the tapped group as selected after the adapter's reset, filters by its id
                // and restarts from page 1; returning false leaves the list's own expand or
                // collapse handling in place.
                VideoCatBean classfilyObj = catList.get(groupPosition);
                myAdapter.initFlagSelected();
                classfilyObj.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_id = catList.get(groupPosition).video_cat_id;
                txtName.setText(catList.get(groupPosition).video_cat_name);
                page = 1;
                smartrefresh.autoRefresh();
                return false;
            }
        });
        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Same steps as a group tap, with the header reading "group > child"; the chosen
                // child's id becomes the filter.
                VideoCatBean classfilyObj = catList.get(groupPosition).sublist.get(childPosition);
                myAdapter.initFlagSelected();
                classfilyObj.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_id = catList.get(groupPosition).sublist.get(childPosition).video_cat_id;
                txtName.setText(catList.get(groupPosition).video_cat_name + " > " + catList.get(groupPosition).sublist.get(childPosition).video_cat_name);
                page = 1;
                smartrefresh.autoRefresh();
                return false;
            }
        });
        // Category mode loads results at once; keyword mode first shows the hot-search tags and
        // waits for a tag tap or a MessageEvent.
        if (getArguments() != null && getArguments().getString("type") != null) {
            smartrefresh.autoRefresh();
        } else {
            getHot();
        }
        return view;
    }

    /**
     * Posts cat_id 3 to the TeachCat endpoint, parses the reply with Gson and turns each returned
     * category into a group with an empty child list.
     */
    private void getArticleCategories() {
        String url = Constant.baseUrl + "/app.php?c=TeachCat&a=getTeachCatList";
        OkHttpClient client = new OkHttpClient();

// Create a request body with parameters
        RequestBody requestBody = new FormBody.Builder()
                .add("cat_id", "3")
                .build();

// Create a request with the URL and request body
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

// Make the request
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged; catList stays as it was, empty on first load.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();
                final ArticleCategoryBean categoryBean = new Gson().fromJson(res, ArticleCategoryBean.class);
                // Any code other than 0 leaves catList unchanged.
                if (categoryBean.getCode() == 0) {
                    mCategoryList = categoryBean.getData().getSublist();
                    ArticleCategoryBean.DataBean.SublistBean sublistBean1 = new ArticleCategoryBean.DataBean.SublistBean();
                    sublistBean1.setCatName("全部");
                    sublistBean1.setCatId("");
                    // The inserted entry has an empty id, so choosing it sends an empty cat_id,
                    // the same as before any choice; a reply with 4 categories thus yields 5
                    // groups.
                    mCategoryList.add(0, sublistBean1);
                    final List<VideoCatBean> cats = new ArrayList<>();
                    for (int i = 0; i < mCategoryList.size(); i++) {
                        VideoCatBean video_cat_bean = new VideoCatBean();
                        video_cat_bean.video_cat_id = mCategoryList.get(i).getCatId();
                        video_cat_bean.video_cat_name = mCategoryList.get(i).getCatName();
                        video_cat_bean.sublist = new ArrayList<>();
                        cats.add(video_cat_bean);
                    }
                    // The groups are built on the network thread but swapped into catList only on
                    // the UI thread, where the adapter reads it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            catList.clear();
                            catList.addAll(cats);
                            myAdapter.notifyDataSetChanged();
                        }
                    });
                }

            }
        });
    }

    List<String> imageUrls = new ArrayList<>();
    /**
     * Receives the URL list built by getCoursewareImgList as msg.obj and opens the detail screen
     * with it.
     */
    private Handler detailHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the fragment has left its screen opens nothing.
            if (getActivity() == null) {
                return;
            }
            imageUrls.clear();
            imageUrls.addAll((ArrayList<String>) msg.obj);
            // Set in the static Constant before the activity starts.
            Constant.pageFlag = "learningResourceDetail";
            Intent intent = new Intent(getContext(), HotActivityDetailActivity.class);
            Bundle bundle = new Bundle();
            // The cast holds because imageUrls is always created as an ArrayList.
            bundle.putStringArrayList("urls", (ArrayList<String>) imageUrls);
            // The URL list travels nested in a Bundle stored under the extra "urls", beside the
            // two count strings.
            intent.putExtra("urls", bundle);
            intent.putExtra("x_num", x_num);
            intent.putExtra("y_num", y_num);
            startActivity(intent);
        }
    };
    /**
     * Ends both animations after each getData reply, since the same handler serves refresh and
     * load-more; what 0 marks success and what 1 failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 marks a failed load: a raised page steps back, so the next load-more asks
            // for it again.
            if (msg.what == 1 && page > 1) {
                page--;
            }
            smartrefresh.finishRefresh();
            smartrefresh.finishLoadMore();
            // Runs after the Runnable that getData posted to this same handler just before sending
            // the message, so the adapter sees the appended articles.
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Requests up to 50 hot-search entries (type 3, page 1), parses them with org.json and adds
     * one inflated tag view per entry to gvHotSearch.
     */
    private void getHot() {
        String url = Constant.baseUrl + "/app.php?c=HotSearch&a=getHotSearch";
        OkHttpClient client = new OkHttpClient();

// Create a request body with parameters
        RequestBody requestBody = new FormBody.Builder()
                .add("type", "3")
                .add("per", "50")
                .add("p", "1")
                .build();

// Create a request with the URL and request body
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

// Make the request
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();
                try {
                    final JSONObject json = new JSONObject(res);
                    // getString and getJSONObject throw JSONException on a missing key, which the
                    // catch below only logs, so no tags are added.
                    String res_code = json.getString("code");
                    final JSONObject data = json.getJSONObject("data");
                    if (res_code.equals("0")) {
                        JSONArray list = data.getJSONArray("list");
                        int length = list.length();
                        // A recreated view loads the tags again, so the earlier ones are dropped.
                        hotLists.clear();
                        for (int j = 0; j < length; j++) {
                            JSONObject o = (JSONObject) list.get(j);
                            HotSearch hotSearch = new HotSearch();
                            hotSearch.id = o.getString("id");
                            hotSearch.num = (o.getString("num"));
                            hotSearch.search = (o.getString("search"));
                            hotLists.add(hotSearch);
                        }
                        // One params object is shared by all tag views: 10 px left and right, 5 px
                        // top and bottom.
                        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 5, 10, 5);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                for (int i = 0; i < hotLists.size(); i++) {
                                    LinearLayout child = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_hotsearch,
                                            null);
                                    TextView txt = child.findViewById(R.id.tv_text);
                                    txt.setText(hotLists.get(i).search);
                                    txt.setOnClickListener(chilClick);
                                    gvHotSearch.addView(child,params);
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
     * Fetches one item's detail, builds full image URLs from the relative paths in imglist and
     * hands them to detailHandler.
     */
    private void getCoursewareImgList(String id) {
        String url = Constant.baseUrl + "/app.php?c=Teach&a=getTeachMsg";
        OkHttpClient client = new OkHttpClient();

// Create a request body with parameters
        RequestBody requestBody = new FormBody.Builder()
                .add("id", id)
                .build();

// Create a request with the URL and request body
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

// Make the request
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();
                try {
                    final JSONObject json = new JSONObject(res);
                    String res_code = json.getString("code");
                    if ("0".equals(res_code)) {
                        JSONObject json_data = json.getJSONObject("data");
                        final JSONObject dataMsg = json_data.getJSONObject("dataMsg");
                        JSONArray imglist = dataMsg.getJSONArray("imglist");
                        int length = imglist.length();
                        // Stored before the message is sent, so detailHandler's extras carry this
                        // item's values.
                        x_num = dataMsg.getString("x_num");
                        y_num = dataMsg.getString("y_num");
                        // Collected into a new list that detailHandler copies into imageUrls on the
                        // main thread.
                        ArrayList<String> urls = new ArrayList<>();
                        for (int j = 0; j < length; j++) {
                            Object obj = imglist.get(j);
                            if (obj != null) {
                                String pic_web_url = "";
                                if ("".equals(SPUtils.getInstance().getString("proxy_ip", ""))) {
                                    pic_web_url = SPUtils.getInstance().getString("pic_web_url");
                                    urls.add(pic_web_url + obj.toString());
                                } else {
                                    pic_web_url = "http://" + SPUtils.getInstance().getString("proxy_ip", "") + "/proxy2/" + SPUtils.getInstance().getString("pic_web_url").replace("https://", "").replace("http://", "");
                                    urls.add(pic_web_url + obj.toString());
                                }
                            }
                        }
                        // Sent even when imglist is empty, in which case the detail screen opens
                        // with an empty list.
                        detailHandler.obtainMessage(0, urls).sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Any MessageEvent clears the tag text and reloads, so the title then comes from
     * SearchWmmActivity.content alone, or is empty.
     */
    @Subscribe
    public void Event(MessageEvent messageEvent) {
        neibu = "";
        llLately.setVisibility(View.GONE);
        smartrefresh.setVisibility(View.VISIBLE);
        smartrefresh.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register in onCreateView, so each view creation registers once.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Left empty; loading is started from onCreateView instead.
     */
    @Override
    protected void lazyload() {

    }

    /**
     * Handles an empty keyword-search page. On a later page it steps page back, so the next
     * load-more asks for the same number again; on page 1 it clears the grid.
     */
    private Handler emptyHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            smartrefresh.finishRefresh();
            smartrefresh.finishLoadMore();
            if (page > 1) {
                page--;
            } else {
                mHotList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Builds the list request from the mode and current page, 15 items per page, and reports the
     * outcome to handler or emptyHandler.
     */
    private void getData() {
        String url = "";
        FormBody.Builder body = new FormBody.Builder();
        // Read again on each call; the argument decides between the category filter and the title
        // search.
        final boolean byCategory = getArguments() != null && getArguments().getString("type") != null;
        if (byCategory) {
            url = Constant.baseUrl + "/app.php?c=Teach&a=getTeachList";
            body.add("page", page + "");
            body.add("cat_id", current_id);
            body.add("per", 15 + "");
            // The area value comes from the saved preference "ssf".
            body.add("area", SPUtils.getInstance().getString("ssf"));
        } else {
            url = Constant.baseUrl + "/app.php?c=Teach&a=getTeachList";
            // The search text from SearchWmmActivity.content takes priority; the tag text neibu is
            // used only when that is empty.
            body.add("title", "".equals(SearchWmmActivity.content) ? neibu : SearchWmmActivity.content);
            body.add("page", page + "");
            body.add("per", 15 + "");
        }

        OkHttpClient client = new OkHttpClient();

// Create a request body with parameters
        RequestBody requestBody = body.build();

// Create a request with the URL and request body
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
// Make the request
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The loading dialog is dismissed on failure and on every reply, before any
                // parsing.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                handler.sendEmptyMessage(1);

                e.printStackTrace();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String res = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // Starts as failure and becomes 0 only after a code-0 reply parses, so a JSON
                // error or another code sends what 1 to handler and steps back a raised page.
                int failed = 1;
                try {
                    final JSONObject json = new JSONObject(res);
                    String res_code = json.getString("code");
                    if ("0".equals(res_code)) {
                        JSONObject json_data = json.getJSONObject("data");
                        JSONArray list = json_data.getJSONArray("list");
                        int length = list.length();
                        // only the keyword search rolls back the page on an empty result
                        if (length == 0 && !byCategory) {
                            emptyHandler.sendEmptyMessage(0);
                            return;
                        }
                        // In category mode an empty page comes this way: on page 1 it clears
                        // mHotList, and on a later page it appends nothing and leaves page raised.
                        // The flag is captured here so the Runnable uses this request's page.
                        final boolean firstPage = page == 1;
                        final List<Article> articles = new ArrayList<>();
                        for (int j = 0; j < length; j++) {
                            JSONObject obj = (JSONObject) list.get(j);
                            Article article = new Article();
                            // optString yields "" for a missing key instead of throwing, so a
                            // partial entry still shows.
                            article.title = obj.optString("title");
                            article.id = obj.optString("id");
                            article.img = obj.optString("tmp_img");
                            articles.add(article);
                        }
                        // The list is changed and the adapter is notified on the main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (firstPage) {
                                    mHotList.clear();
                                }
                                mHotList.addAll(articles);
                            }
                        });
                        failed = 0;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Skipped by the early return for an empty keyword page, where emptyHandler alone
                // ends the animations.
                handler.sendEmptyMessage(failed);
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request. emptyHandler rolls it back when a keyword search returns
        // nothing, and handler when the load fails.
        page++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getData();

    }
}
