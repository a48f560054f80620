/*
 * Shows a grid of learning resources in one of two modes, chosen by whether the arguments carry a
 * "type" string. In browse mode an expandable category list sets current_id, and each refresh or
 * load-more posts the page, a page size of 50, the category id and a stored area value. In search
 * mode hot search tags are fetched into a flow layout, and a tag click or a MessageEvent shows the
 * grid and refreshes, posting a title of 16 results per page. In both modes the refresh layout
 * drives loading: onRefresh resets page to 1 and onLoadMore raises it. Each OkHttp callback parses
 * off the main thread and applies results to lists through runOnUiThread.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.LearningResourceDetailActivity;
import com.zalnovio.pboartist.activitys.SearchWmmActivity;
import com.zalnovio.pboartist.adapter.HotSearchVideoAdapter;
import com.zalnovio.pboartist.adapter.LearningResourceNewAdapter;
import com.zalnovio.pboartist.adapter.NewPicAdapter;
import com.zalnovio.pboartist.bean.Books;
import com.zalnovio.pboartist.bean.HotSearch;
import com.zalnovio.pboartist.bean.MessageEvent;
import com.zalnovio.pboartist.bean.NewPicCatBean;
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
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSearchTwoFrag extends BaseLazyFragment implements OnRefreshLoadMoreListener {
    /**
     * Result grid. Its column count is set in onCreateView: 5 on a pad in search mode, 4 on a pad
     * or 3 elsewhere in browse mode, and otherwise whatever the layout gives.
     */
    @BindView(R.id.recyclerView)
    GridView recyclerView;
    private Unbinder unbinder;
    /**
     * One-based page for the next request. onRefresh sets it to 1, onLoadMore adds one, and a
     * failed load above page 1 takes one back.
     */
    private int page = 1;
    LearningResourceNewAdapter adapter;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    /**
     * Backing list shared with the grid adapter. It only changes inside runOnUiThread, and a
     * page-1 response clears it before adding.
     */
    private List<Books> lists = new ArrayList<>();

    @BindView(R.id.gv_hotSearch)
    FlowLayout gvHotSearch;

    /**
     * Filled on the OkHttp callback thread in getHot, then read on the UI thread to inflate one
     * tag view per entry.
     */
    List<HotSearch> hotLists = new ArrayList<>();
    @BindView(R.id.ll_lately)
    LinearLayout llLately;
    @BindView(R.id.txt_name)
    TextView txtName;
    private NewPicAdapter myAdapter;
    /**
     * Text of the last clicked hot tag. It is sent as the search title only when
     * SearchWmmActivity.content is empty, and Event resets it to empty.
     */
    private String neibu="";
    /**
     * Categories for the expandable list. After a successful getCatList, index 0 is the prepended
     * entry with an empty id and no children.
     */
    private List<NewPicCatBean> catList = new ArrayList<>();
    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
    /**
     * Sent as cat_id in browse mode. It stays empty until a group or child is clicked, and
     * clicking the prepended entry also sets it empty.
     */
    String current_id = "";
    HotSearchVideoAdapter hotSearchVideoAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_search_frag, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A pad gets five columns here; browse mode below overrides this with four on a pad or
        // three elsewhere.
        if (CheckUtil.isPad(context)){
            recyclerView.setNumColumns(5);
        }
        // A non-null "type" argument selects browse mode. The same test picks the first load below
        // and the request in getLearningResources.
        if (getArguments() != null && getArguments().getString("type") != null) {
            // Browse mode hides the hot-search area and shows the grid, the category list and a
            // label set to the same text as the prepended category.
            view.findViewById(R.id.ll_lately).setVisibility(View.GONE);
            smartrefresh.setVisibility(View.VISIBLE);
            listExpand.setVisibility(View.VISIBLE);
            txtName.setVisibility(View.VISIBLE);
            txtName.setText("全部");
            if (CheckUtil.isPad(context)){
                recyclerView.setNumColumns(4);
            }else {
                recyclerView.setNumColumns(3);
            }
        }
        // Registered here and unregistered in onDestroyView, so each created view pairs one
        // register with one unregister.
        EventBus.getDefault().register(this);
        // Pull-refresh and load-more both land in this fragment, and they are the only callers of
        // getLearningResources.
        smartrefresh.setOnRefreshLoadMoreListener(this);
        hotSearchVideoAdapter = new HotSearchVideoAdapter(context);
        adapter = new LearningResourceNewAdapter(context, lists);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转详情
                if (position < lists.size()) {
                    // The id reaches the detail screen through static Constant fields; the intent
                    // itself carries no extras.
                    Constant.resourceID = lists.get(position).goods_id;
                    Constant.pageFlag = "learningResource";
                    Intent i = new Intent(context, LearningResourceDetailActivity.class);
                    startActivity(i);
                }
            }
        });
        if (getArguments() != null && getArguments().getString("type") != null) {
            // autoRefresh fires onRefresh, so browse mode loads page 1 at once. Search mode only
            // loads hot tags and waits for a tag click or a MessageEvent.
            smartrefresh.autoRefresh();
        } else {
            getHot();
        }

        // The adapter is bound to catList before getCatList starts, so its async result only has
        // to call notifyDataSetChanged.
        myAdapter = new NewPicAdapter(context, catList);
        listExpand.setAdapter(myAdapter);
        // Categories are loaded in both modes, although only browse mode makes the list visible
        // above.
        getCatList();

        listExpand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

                // Keeps at most one group open: expanding group 2 of 4 collapses groups 0, 1 and
                // 3.
                int groupCount = listExpand.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition) {
                        listExpand.collapseGroup(i);
                    }
                }

            }
        });
        listExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {

                // initFlagSelected is called before setting this flag, so only the clicked group
                // ends up marked.
                NewPicCatBean bean = catList.get(i);
                myAdapter.initFlagSelected();
                bean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_id = catList.get(i).video_cat_id;
                txtName.setText(catList.get(i).video_cat_name);
                // autoRefresh goes through onRefresh, which sets page to 1 before requesting with
                // the new current_id.
                smartrefresh.autoRefresh();
                // Returning false lets the list still expand or collapse the group, which in turn
                // fires the expand listener above.
                return false;

            }


        });
        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {

                // A child click marks only the child as selected and uses the child's id for the
                // request.
                NewPicCatBean bean = catList.get(groupPosition).sublist.get(childPosition);
                myAdapter.initFlagSelected();
                bean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_id = catList.get(groupPosition).sublist.get(childPosition).video_cat_id;
                page = 1;
                // The label joins both names, giving "group name > child name".
                txtName.setText(catList.get(groupPosition).video_cat_name + " > " + catList.get(groupPosition).sublist.get(childPosition).video_cat_name);
                smartrefresh.autoRefresh();
                // Returning false leaves the click to the list's default handling.
                return false;
            }
        });

        return view;
    }

    /**
     * Posts an empty form to fetch the category tree. On code "0" it builds each top category with
     * its subcategories, prepends an entry with an empty id, and swaps the result into catList on
     * the UI thread.
     */
    private void getCatList() {

        String url = Constant.baseUrl + "/app.php?c=DataCat&a=getAllCatList";
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged, and catList keeps whatever it held.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();
                try {
                    JSONObject root = new JSONObject(responseText);
                    String code = root.getString("code");

                    // "data" is read before the code check, so a response without a data object
                    // throws JSONException and is only logged, whatever its code.
                    JSONObject data = root.getJSONObject("data");

                    if (code.equals("0")) {
                        JSONArray jsonArray = data.getJSONArray("list");
                        int l = jsonArray.length();
                        // Built in a local list off the main thread, so catList, which the adapter
                        // reads, only changes inside runOnUiThread.
                        final List<NewPicCatBean> cats = new ArrayList<>();
                        for (int i = 0; i < l; i++) {
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            NewPicCatBean dataCatBean = new NewPicCatBean();
                            dataCatBean.video_cat_id = object.getString("cat_id");
                            dataCatBean.video_cat_name = object.getString("cat_name");

                            // Every category needs a sublist array. A missing one throws and ends
                            // the loop; nothing reaches catList and the adapter is not notified.
                            JSONArray sublist = object.getJSONArray("sublist");

                            List<NewPicCatBean> list = new ArrayList<>();
                            for (int k = 0; k < sublist.length(); k++) {
                                JSONObject object1 = sublist.getJSONObject(k);
                                NewPicCatBean catBean = new NewPicCatBean();
                                catBean.video_cat_id = object1.getString("cat_id");
                                catBean.video_cat_name = object1.getString("cat_name");
                                list.add(catBean);
                            }

                            dataCatBean.sublist = list;

                            cats.add(dataCatBean);
                        }
                        // Prepended entry with an empty id and an empty sublist. Clicking it sends
                        // an empty cat_id, and its group has nothing to expand.
                        NewPicCatBean bean1 = new NewPicCatBean();
                        bean1.video_cat_id = "";
                        bean1.video_cat_name = "全部";
                        bean1.sublist = new ArrayList<>();
                        cats.add(0, bean1);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing before addAll replaces the list, so a second successful
                                // call does not duplicate categories.
                                catList.clear();
                                catList.addAll(cats);
                                myAdapter.notifyDataSetChanged();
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
    protected void lazyload() {

    }

    private void getHot() {
        // Requests hot search tags with type 2, 50 per page, and only page 1.
        String url = Constant.baseUrl + "/app.php?c=HotSearch&a=getHotSearch";
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("type", "2")
                .add("per", "50")
                .add("p", "1")
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();
                try {
                    JSONObject root = new JSONObject(responseText);
                    String code = root.getString("code");

                    JSONObject data = root.getJSONObject("data");

                    if (code.equals("0")) {
                        JSONArray jsonArray = data.getJSONArray("list");
                        int l = jsonArray.length();
                        // A recreated view loads the tags again, so the earlier ones are dropped.
                        hotLists.clear();
                        for (int i = 0; i < l; i++) {
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            HotSearch hotSearch = new HotSearch();
                            hotSearch.id = object.getString("id");
                            hotSearch.num = object.getString("num");
                            hotSearch.search = object.getString("search");
                            hotLists.add(hotSearch);
                        }
                        // One params object with pixel margins is passed to addView for every tag
                        // view.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(10, 5, 10, 5);
                        // Tag views are inflated on the UI thread from hotLists after it has been
                        // filled on the callback thread; each tag's text view gets chilClick.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < hotLists.size(); i++) {
                                    // Inflated with a null parent, so the layoutParams given to
                                    // addView set each tag's size and margins.
                                    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_hotsearch,null);
                                    TextView tvText = linearLayout.findViewById(R.id.tv_text);
                                    tvText.setText(hotLists.get(i).search);
                                    tvText.setOnClickListener(chilClick);
                                    gvHotSearch.addView(linearLayout,layoutParams);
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
    //热搜点击事件
    private View.OnClickListener chilClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast holds because chilClick is only set on the tv_text views of tags. The text
            // becomes the title whenever SearchWmmActivity.content is empty.
            neibu = ((TextView)v).getText().toString();
            // Swaps the hot-search area for the results, then autoRefresh fires onRefresh, which
            // resets page to 1.
            llLately.setVisibility(View.GONE);
            smartrefresh.setVisibility(View.VISIBLE);
            smartrefresh.autoRefresh();
        }
    };
    /**
     * No threadMode is given, so EventBus uses its default and calls this on the thread that posts
     * the event. Any MessageEvent restarts the search, whatever it holds.
     */
    @Subscribe
    public void Event(MessageEvent event) {
            // With neibu empty, the search title comes only from SearchWmmActivity.content.
            neibu = "";
        llLately.setVisibility(View.GONE);
        smartrefresh.setVisibility(View.VISIBLE);
        smartrefresh.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters what onCreateView registered, so events stop reaching this fragment once its
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ends both the refresh and load-more indicators on the UI thread. Every callback in
     * getLearningResources calls it, before any parsing.
     */
    private void finishLoadingOnUiThread(final boolean failed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed load steps a raised page back, so the next load-more asks for it again.
                if (failed && page > 1) {
                    // Example: load-more from page 2 raises page to 3; if that fails, page returns
                    // to 2, so the next load-more asks for 3 again. On page 1 nothing is
                    // subtracted.
                    page--;
                }
                smartrefresh.finishLoadMore();
                smartrefresh.finishRefresh();
            }
        });
    }

    private void getLearningResources() {
        // Browse mode posts the page, 50 per page, current_id and the area value stored under the
        // "ssf" key. Search mode posts a title and 16 per page.
        if (getArguments() != null && getArguments().getString("type") != null) {
            String url = Constant.baseUrl + "/app.php?c=Data&a=getDataList";
            OkHttpClient okHttpClient = new OkHttpClient();
            FormBody formBody = new FormBody.Builder()
                    .add("page", page + "")
                    .add("per", "50")
                    .add("cat_id", current_id)
                    .add("area", SPUtils.getInstance().getString("ssf"))
                    .build();
            final Request request = new Request.Builder()
                    .url(url)
                    .post(formBody)
                    .build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {


                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    finishLoadingOnUiThread(true);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String responseText = response.body().string();
                    Log.d("dfasdf", responseText);
                    // The indicators stop as soon as a body arrives. A non-"0" code or bad JSON
                    // still stops them, and page stays where it was.
                    finishLoadingOnUiThread(false);

                    try {
                        JSONObject root = new JSONObject(responseText);
                        String code = root.getString("code");
                        if (code.equals("0")) {
                            JSONObject data = root.getJSONObject("data");
                            JSONArray jsonArray = data.optJSONArray("list");
                            int l = jsonArray.length();
                            // firstPage is read from page on the callback thread. Page 1 replaces
                            // lists, and later pages append: page 2 with 50 items grows lists from
                            // 50 to 100.
                            final boolean firstPage = page == 1;
                            final List<Books> pageList = new ArrayList<>();
                            for (int i = 0; i < l; i++) {
                                JSONObject object = (JSONObject) jsonArray.get(i);
                                Books bookbean = new Books();
                                bookbean.goods_id = object.optString("id");
                                bookbean.cat_id = object.optString("cat_id");
                                bookbean.goods_name = object.optString("title");

                                bookbean.img = object.optString("tmp_img");
                                bookbean.author = object.optString("author");
                                bookbean.clicknum = object.optString("clicknum");
                                bookbean.create_time = "";
                                pageList.add(bookbean);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (firstPage) {
                                        lists.clear();
                                    }
                                    lists.addAll(pageList);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            String url = Constant.baseUrl + "/app.php?c=Data&a=getDataList";
            OkHttpClient okHttpClient = new OkHttpClient();
            FormBody formBody = new FormBody.Builder()
                    .add("title", "".equals(SearchWmmActivity.content) ?neibu:SearchWmmActivity.content)
                    .add("page", page + "")
                    .add("per", "16")
                    .build();
            final Request request = new Request.Builder()
                    .url(url)
                    .post(formBody)
                    .build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    finishLoadingOnUiThread(true);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String responseText = response.body().string();
                    Log.d("dfasdf", responseText);
                    // As in browse mode, the indicators stop before the code is checked, so the
                    // spinner ends even when no results are applied.
                    finishLoadingOnUiThread(false);
                    try {
                        JSONObject root = new JSONObject(responseText);
                        String code = root.getString("code");
                        if (code.equals("0")) {
                            JSONObject data = root.getJSONObject("data");


                            JSONArray jsonArray = data.optJSONArray("list");
                            // In search mode an empty later page changes nothing. An empty page 1
                            // clears the previous results, as they don't match the new search.
                            if (jsonArray.length() != 0 || page == 1) {
                                int l = jsonArray.length();
                                // Same replace-or-append rule as browse mode, and it only runs
                                // when the guard above lets the page through.
                                final boolean firstPage = page == 1;
                                final List<Books> pageList = new ArrayList<>();
                                for (int i = 0; i < l; i++) {
                                    JSONObject object = (JSONObject) jsonArray.get(i);
                                    Books bookbean = new Books();
                                    bookbean.goods_id = object.optString("id");
                                    bookbean.cat_id = object.optString("cat_id");
                                    bookbean.goods_name = object.optString("title");
                                    bookbean.img = object.optString("tmp_img");
                                    bookbean.author = object.optString("author");
                                    bookbean.clicknum = object.optString("clicknum");
                                    bookbean.create_time = "";
                                    pageList.add(bookbean);
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (firstPage) {
                                            lists.clear();
                                        }
                                        lists.addAll(pageList);
                                        adapter.notifyDataSetChanged();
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
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is raised before the request. finishLoadingOnUiThread lowers it again if the
        // request fails.
        page++;
        getLearningResources();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Page 1 makes the response replace lists instead of appending to it.
        page = 1;
        getLearningResources();
    }

}
