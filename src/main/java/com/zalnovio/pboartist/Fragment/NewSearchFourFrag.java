/*
 * Shows a paged, pull-to-refresh list of videos fetched from the MixData endpoint, in one of two
 * modes chosen by whether the arguments carry a non-null "type" string. With that argument, a
 * category tree loaded from the server sets the cat_id filter. Without it, hot search terms are
 * laid out as tappable tags, and the title filter comes from SearchWmmActivity.content or from the
 * last tapped tag. Refresh and load-more both go through getData, which parses each page off the
 * main thread and passes it to handler or emptyHandler; their messages update lists, the page
 * counter and the refresh indicators.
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
import com.zalnovio.pboartist.activitys.PtDetailActivity;
import com.zalnovio.pboartist.activitys.SearchWmmActivity;
import com.zalnovio.pboartist.adapter.FreeVideoListsAdapter;
import com.zalnovio.pboartist.adapter.HotSearchVideoAdapter;
import com.zalnovio.pboartist.adapter.MyAdapter;
import com.zalnovio.pboartist.bean.ArticleCategoryBean;
import com.zalnovio.pboartist.bean.HotSearch;
import com.zalnovio.pboartist.bean.MessageEvent;
import com.zalnovio.pboartist.bean.Video;
import com.zalnovio.pboartist.bean.VideoCatBean;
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
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshLoadMoreListener so that the SmartRefreshLayout calls onRefresh and
 * onLoadMore on this fragment.
 */
public class NewSearchFourFrag extends BaseLazyFragment implements OnRefreshLoadMoreListener {
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    GridView recyclerView;
    /**
     * 1-based page number sent to the server; refresh and category clicks reset it to 1, load-more
     * increments it, and emptyHandler steps it back when a later search page comes back empty.
     */
    int page = 1;
    /**
     * Backing list given to freeVideoAdapter and indexed by the item click listener; it is only
     * changed inside handler or emptyHandler, never directly on an OkHttp callback thread.
     */
    List<Video> lists = new ArrayList<>();
    /**
     * Filled on the OkHttp callback thread in getHot, then read inside the runOnUiThread runnable
     * to build the tag views.
     */
    List<HotSearch> hotLists = new ArrayList<>();
    FreeVideoListsAdapter freeVideoAdapter;
    @BindView(R.id.gv_hotSearch)
    FlowLayout gvHotSearch;
    HotSearchVideoAdapter hotSearchVideoAdapter;
    /**
     * Text of the last tapped hot-search tag; it is used as the search title only when
     * SearchWmmActivity.content is empty, and a MessageEvent resets it to empty.
     */
    private String neibu = "";
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;

    /**
     * Does nothing; loading starts from onCreateView instead, either through autoRefresh or
     * through getHot.
     */
    @Override
    protected void lazyload() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_search_frag, container, false);
        // Binding must run before any @BindView field is touched below; smartrefresh, listExpand
        // and txtName stay null until then.
        unbinder = ButterKnife.bind(this, view);
        // Category mode: hides the recent-search block and shows the category tree, whose adapter
        // wraps catList so that getArticleCategories can fill it later.
        if(getArguments() != null && getArguments().getString("type")!=null){
            view.findViewById(R.id.ll_lately).setVisibility(View.GONE);
            smartrefresh.setVisibility(View.VISIBLE);
            listExpand.setVisibility(View.VISIBLE);
            myAdapter = new MyAdapter(context,catList);
            txtName.setVisibility(View.VISIBLE);
            listExpand.setAdapter(myAdapter);
            // txtName shows the label of the current filter; it starts with the same text used for
            // the prepended catch-all category.
            txtName.setText("全部");
            getArticleCategories();
        }
        // Registered here and unregistered in onDestroyView, so Event is only delivered while the
        // view exists.
        EventBus.getDefault().register(this);
        hotSearchVideoAdapter = new HotSearchVideoAdapter(context);
        smartrefresh.setOnRefreshLoadMoreListener(this);
        // A one-column GridView, so each video takes a full row.
        recyclerView.setNumColumns(1);
        freeVideoAdapter = new FreeVideoListsAdapter(context, lists);
        recyclerView.setAdapter(freeVideoAdapter);
        // Passes the clicked video's fields to PtDetailActivity as extras; the likenum extra
        // carries collect_num.
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), PtDetailActivity.class);
                intent.putExtra("id", lists.get(position).video_id);
                intent.putExtra("author", lists.get(position).author);
                intent.putExtra("clicknum", lists.get(position).clicknum);
                intent.putExtra("likenum", lists.get(position).collect_num);
                intent.putExtra("head", lists.get(position).avatar);
                intent.putExtra("title", lists.get(position).video_name);
                intent.putExtra("time", lists.get(position).pubtime);
                startActivity(intent);
            }
        });
        //保持一个二级栏目全部为展开状态
        listExpand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int id) {
                // Collapses every other group when one expands, so at most one group is open; for
                // example, with 4 groups, expanding group 2 collapses groups 0, 1 and 3.
                int count = listExpand.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (i != id) {
                        listExpand.collapseGroup(i);
                    }
                }
            }
        });
        listExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Clears all selection flags before marking this group, so only one item is
                // highlighted, then switches the filter to this category and restarts at page 1.
                VideoCatBean secDataBean = catList.get(groupPosition);
                myAdapter.initFlagSelected();
                secDataBean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_id = catList.get(groupPosition).video_cat_id;
                txtName.setText(catList.get(groupPosition).video_cat_name);
                page = 1;
                // autoRefresh triggers onRefresh, which calls getData with the new current_id.
                smartrefresh.autoRefresh();
                // Returning false leaves the default expand/collapse handling to the list.
                return false;
            }
        });
        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Same steps as a group click, but the filter becomes the child's id and the label
                // reads group > child.
                VideoCatBean secData = catList
                        .get(groupPosition)
                        .sublist.get(childPosition);
                myAdapter.initFlagSelected();
                // 设置更新标志
                secData.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_id = catList.get(groupPosition).sublist.get(childPosition).video_cat_id;
                txtName.setText(catList.get(groupPosition).video_cat_name+" > "+catList.get(groupPosition).sublist.get(childPosition).video_cat_name);
                page = 1;
                smartrefresh.autoRefresh();
                return false;
            }
        });
        // Category mode loads its first page at once; search mode first loads the hot tags and
        // waits for a tag tap or a MessageEvent before fetching videos.
        if(getArguments() != null && getArguments().getString("type")!=null){
            smartrefresh.autoRefresh();
        }else{
            getHot();
        }
        return view;
    }

    /**
     * Category id sent as cat_id in category mode; the initial empty string matches the prepended
     * catch-all entry.
     */
    String current_id = "";
    /**
     * Replaced wholesale by the parsed sublist on each successful category response.
     */
    List<ArticleCategoryBean.DataBean.SublistBean> mCategoryList = new ArrayList<>();
    /**
     * Posts to the category list endpoint. On code 0 it prepends a catch-all entry with an empty
     * cat id, then converts each entry into a VideoCatBean with an empty sublist, so the groups
     * have no children.
     */
    private void getArticleCategories() {
        String url = Constant.baseUrl + "/app.php?c=TeachCat&a=getTeachCatList";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("cat_id", "3")
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String string = response.body().string();
                ArticleCategoryBean articleCategoryBean = new Gson().fromJson(string, ArticleCategoryBean.class);
                // Only code 0 counts as success; any other code leaves catList unchanged.
                if (articleCategoryBean.getCode() == 0) {
                    mCategoryList = articleCategoryBean.getData().getSublist();
                    //添加全部
                    ArticleCategoryBean.DataBean.SublistBean sublistBean = new ArticleCategoryBean.DataBean.SublistBean();
                    sublistBean.setCatName("全部");
                    sublistBean.setCatId("");
                    mCategoryList.add(0,sublistBean);
                    // Built entirely on the callback thread as a local list, so catList and the
                    // adapter are only touched inside the runnable.
                    final List<VideoCatBean> cats = new ArrayList<>();
                    for (int i = 0; i < mCategoryList.size(); i++) {
                        VideoCatBean fbBean = new VideoCatBean();
                        fbBean.video_cat_id = mCategoryList.get(i).getCatId();
                        fbBean.video_cat_name = mCategoryList.get(i).getCatName();
                        fbBean.sublist = new ArrayList<>();
                        // catList is cleared before these are added on the UI thread, so it
                        // holds one group per entry after each call.
                        cats.add(fbBean);

                    }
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
    /**
     * Fetches hot search terms with fixed form values and copies them into hotLists, then inflates
     * one item_hotsearch view per term into gvHotSearch, each wired to chilClick.
     */
    private void getHot() {
        String url = Constant.baseUrl + "/app.php?c=HotSearch&a=getHotSearch";
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("type", "4")
                .add("per", "50")
                .add("p", "1")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.getString("code");
                    // data is read before the code check, so a response without a data object ends
                    // in the JSONException catch whatever its code.
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (code.equals("0")) {
                        JSONArray list = data.getJSONArray("list");
                        int length = list.length();
                        hotLists.clear();
                        for (int i = 0; i < length; i++) {
                            JSONObject o = (JSONObject) list.get(i);
                            HotSearch hotSearch = new HotSearch();
                            hotSearch.id = o.getString("id");
                            hotSearch.num = o.getString("num");
                            hotSearch.search = o.getString("search");
                            hotLists.add(hotSearch);
                        }
                        // One params object is shared by every tag view; the margins are 10 left
                        // and right and 5 top and bottom, in pixels.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 5, 10, 5);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < hotLists.size(); i++) {
                                    LinearLayout child = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_hotsearch, null);
                                    TextView tv = (TextView) child.findViewById(R.id.tv_text);
                                    tv.setText(hotLists.get(i).search);
                                    tv.setOnClickListener(chilClick);
                                    gvHotSearch.addView(child, params);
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
     * Uses the tapped tag's text as the search term, swaps the recent-search block for the result
     * list and starts a refresh, which fetches page 1.
     */
    private View.OnClickListener chilClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView tv = (TextView) v;
            neibu = tv.getText().toString();
            llLately.setVisibility(View.GONE);
            smartrefresh.setVisibility(View.VISIBLE);
            smartrefresh.autoRefresh();
        }
    };

    /**
     * Any MessageEvent clears the tag term, so getData searches with SearchWmmActivity.content,
     * then starts a fresh page-1 load.
     */
    @Subscribe
    public void Event(MessageEvent me) {
        neibu = "";
        llLately.setVisibility(View.GONE);
        smartrefresh.setVisibility(View.VISIBLE);
        smartrefresh.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the request for the current page, repeating the mode check from onCreateView. Each
     * response is parsed on the OkHttp thread into pageList and handed to applyPage; failures,
     * non-zero codes and JSON errors only stop the refresh indicators through handler.
     */
    private void getData() {
        if(getArguments() != null && getArguments().getString("type")!=null){
            // Category mode filters by current_id and by the "ssf" value from SPUtils; an empty
            // list still goes through applyPage, which clears lists on page 1 and adds nothing.
            String url = Constant.baseUrl + "/app.php?c=MixData&a=getMixDataList";
            OkHttpClient client = new OkHttpClient();
            FormBody body = new FormBody.Builder()
                    .add("page", page + "")
                    .add("per", "10")
                    .add("cat_id", current_id)
                    .add("area", SPUtils.getInstance().getString("ssf"))
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String string = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        if ("0".equals(jsonObject.getString("code"))) {
                            JSONArray list = jsonObject.getJSONObject("data").getJSONArray("list");
                            int length = list.length();
                            List<Video> pageList = new ArrayList<>();
                            for (int i = 0; i < length; i++) {
                                JSONObject o = (JSONObject) list.get(i);
                                Video v = new Video();
                                v.author = o.optString("author");
                                v.video_id = o.optString("id");
                                v.img = o.optString("tmp_img");
                                v.video_name = o.optString("title");
                                v.clicknum = o.optString("clicknum");
                                v.pubtime = o.optString("pubtime");
                                v.avatar = o.optString("avatar");
                                v.collect_num = o.optString("collect_num");
                                pageList.add(v);
                            }
                            // page == 1 is read when the response arrives, so a refresh replaces
                            // lists and later pages append to it.
                            applyPage(page == 1, pageList);
                        } else {
                            handler.sendEmptyMessage(0);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        }else{
            // Search mode sends the activity's query text when it is non-empty, otherwise the
            // tapped tag text.
            String url = Constant.baseUrl + "/app.php?c=MixData&a=getMixDataList";
            OkHttpClient client = new OkHttpClient();
            FormBody body = new FormBody.Builder()
                    .add("title", "".equals(SearchWmmActivity.content) ? neibu : SearchWmmActivity.content)
                    .add("page", page + "")
                    .add("per", "10")
                    .build();

            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String string = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        if ("0".equals(jsonObject.getString("code"))) {
                            JSONArray list = jsonObject.getJSONObject("data").getJSONArray("list");
                            int length = list.length();
                            // An empty page goes to emptyHandler instead, which undoes the
                            // load-more increment, or clears the list when on page 1.
                            if (length == 0) {
                                emptyHandler.sendEmptyMessage(0);
                            } else {
                                List<Video> pageList = new ArrayList<>();
                                for (int i = 0; i < length; i++) {
                                    JSONObject o = (JSONObject) list.get(i);
                                    Video v = new Video();
                                    v.author = o.optString("author");
                                    v.video_id = o.optString("id");
                                    v.img = o.optString("tmp_img");
                                    v.video_name = o.optString("title");
                                    v.clicknum = o.optString("clicknum");
                                    v.pubtime = o.optString("pubtime");
                                    v.avatar = o.optString("avatar");
                                    v.collect_num = o.optString("collect_num");
                                    pageList.add(v);
                                }
                                applyPage(page == 1, pageList);
                            }
                        } else {
                            handler.sendEmptyMessage(0);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        }

    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the fragment; every message ends both refresh indicators and redraws the list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            smartrefresh.finishRefresh();
            smartrefresh.finishLoadMore();
            freeVideoAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Posts the list change, then sends the message that notifies the adapter; both go to the same
     * queue, so the data is in lists before notifyDataSetChanged runs. For example, 10 items on
     * page 1 (firstPage true, replacing) followed by 10 on page 2 (appending) leaves 20.
     */
    private void applyPage(final boolean firstPage, final List<Video> pageList) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (firstPage) {
                    lists.clear();
                }
                lists.addAll(pageList);
            }
        });
        handler.sendEmptyMessage(0);
    }

    /**
     * Handles an empty search page. For example, load-more moves page from 2 to 3 and page 3 comes
     * back empty, so page returns to 2 and the next load-more asks for 3 again; an empty page 1
     * clears the list instead.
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
                lists.clear();
                if (freeVideoAdapter != null) {
                    freeVideoAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before getData so the request asks for the next page; emptyHandler
        // reverts the step when a search result is empty.
        page ++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts from page 1, so the response replaces lists instead of appending to it.
        page = 1;
        getData();
    }

    @BindView(R.id.ll_lately)
    LinearLayout llLately;

    private MyAdapter myAdapter;
    /**
     * Groups shown by listExpand through myAdapter; getArticleCategories replaces them inside its
     * runnable, and the group and child click listeners read them.
     */
    private List<VideoCatBean> catList = new ArrayList<VideoCatBean>();
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
}
