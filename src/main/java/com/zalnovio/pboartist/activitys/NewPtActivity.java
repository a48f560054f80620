/*
 * Shows a two-level category list beside a paged grid of items, both filled from server POST
 * requests. getCatList loads the categories once, puts an extra entry with an empty id at the
 * front, and then calls getData for current_id. Clicking a group or child, or pulling down, resets
 * page to 1 and reloads; pulling up moves to the next page. The OkHttp callbacks run off the UI
 * thread and pass their results back through runOnUiThread. There, results for a category the user
 * has left are dropped, and page is stepped back when a later page fails or comes back empty.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.FreeVideoListsAdapter2;
import com.zalnovio.pboartist.adapter.NewPtAdapter;
import com.zalnovio.pboartist.bean.Cart;
import com.zalnovio.pboartist.bean.Video;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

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

public class NewPtActivity extends BaseActivity {
    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Backing list shared with myAdapter, so it is only changed on the UI thread and each change
     * is followed by notifyDataSetChanged.
     */
    List<Cart> catList = new ArrayList<>();
    private NewPtAdapter myAdapter;
    /**
     * One-based page number sent with every getData request; pull-up raises it before the request,
     * and it is lowered again if that page fails or is empty.
     */
    int page=1;
    /**
     * Category id sent as cat_id; it starts empty, matching the id of the extra entry that
     * getCatList puts first.
     */
    String current_id="";
    /**
     * Backing list of freeVideoAdapter; a grid position indexes straight into it when an item is
     * clicked.
     */
    List<Video> lists=new ArrayList<>();
    FreeVideoListsAdapter2 freeVideoAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //布局
        contentViewId = R.layout.ne_pt;
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {

        txtTitle.setText("配套资料");
        llSearch.setVisibility(View.GONE);
        myAdapter = new NewPtAdapter(NewPtActivity.this, catList);
        listExpand.setAdapter(myAdapter);

        freeVideoAdapter = new FreeVideoListsAdapter2(NewPtActivity.this, lists);
        pullRefreshGrid.setAdapter(freeVideoAdapter);
        // Asynchronous: it returns before any data arrives, and the first grid load is started
        // from its response callback rather than here.
        getCatList();
        // Keeps at most one group open: expanding group 2 of 4 collapses groups 0, 1 and 3.
        listExpand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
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
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Picking a group selects its whole category and restarts at page 1; returning
                // false leaves the list's default expand/collapse handling in place.
                current_id=catList.get(groupPosition).video_cat_id;
                title.setText(catList.get(groupPosition).video_cat_name);
                page=1;
                getData();
                return false;
            }
        });

        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // A child click selects the subcategory and shows "group > child" in the title,
                // again restarting at page 1.
                current_id=catList.get(groupPosition).sublist.get(childPosition).video_cat_id;
                title.setText(catList.get(groupPosition).video_cat_name+" > "+catList.get(groupPosition).sublist.get(childPosition).video_cat_name);
                page=1;
                getData();
                return false;
            }
        });

        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each Video field is passed as a String extra under the key the detail screen
                // reads.
                Intent intent=new Intent(NewPtActivity.this, PtDetailActivity.class);
                intent.putExtra("id", lists.get(position).video_id);
                intent.putExtra("author", lists.get(position).author);
                intent.putExtra("clicknum", lists.get(position).clicknum);
                intent.putExtra("likenum", lists.get(position).collect_num);
                intent.putExtra("head",lists.get(position).avatar);
                intent.putExtra("title",lists.get(position).video_name);
                intent.putExtra("time",lists.get(position).pubtime);
                startActivity(intent);
            }
        });
        //下拉刷新，上拉加载更多
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-down reloads page 1, which getData treats as a replace instead of an
                // append.
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-up asks for the next page; if it fails or is empty, onLoadFailed or the
                // empty branch in getData sets page back.
                page++;
                getData();
            }
        });

    }

    private void getCatList() {
        String url = Constant.baseUrl + "/app.php?c=MixDataCat&a=getMixDataCatList";
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formbody = null;
        // The category request carries no parameters, only an empty form body.
        formbody = new FormBody.Builder().build();
        final Request request = new Request.Builder().url(url).post(formbody).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread, so the UI changes below are posted with
                // runOnUiThread.
                final String responsetext = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonAll = new JSONObject(responsetext);
                    String code = jsonAll.getString("code");
                    // data is read before code is checked, so a reply without it throws
                    // JSONException and the list stays unchanged.
                    JSONObject jsonData = jsonAll.getJSONObject("data");
                    if (code.equals("0")) {
                        JSONArray jsonArray = jsonData.getJSONArray("list");
                        int count = jsonArray.length();
                        final List<Cart> newCats = new ArrayList<>();
                        for (int i = 0; i < count; i++) {
                            JSONObject jsonobject = (JSONObject) jsonArray.get(i);
                            Cart cart = new Cart();
                            cart.video_cat_id = jsonobject.getString("cat_id");
                            cart.video_cat_name = jsonobject.getString("cat_name");
                            // Every category gets an empty sublist, so the groups have no children
                            // to show.
                            cart.sublist = new ArrayList<Cart>();
                            newCats.add(cart);
                        }
                        Cart cart = new Cart();
                        cart.video_cat_id = "";
                        cart.video_cat_name = "全部";
                        cart.sublist = new ArrayList<Cart>();
                        // Inserted at index 0 so it is the first group; its empty id equals the
                        // initial current_id, so the first load matches it.
                        newCats.add(0, cart);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                catList.addAll(newCats);
                                myAdapter.notifyDataSetChanged();
                               // Started only after the categories are in place, so the first grid
                               // load follows the category load.
                               getData();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getData() {
        String url = Constant.baseUrl + "/app.php?c=MixData&a=getMixDataList";
        // Copies of the category and page at request time; the callbacks compare reqCat with
        // current_id to drop stale results and use reqPage because page may change while the
        // request is in flight.
        final String reqCat = current_id;
        final int reqPage = page;
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formbody = null;
        // Ten items are requested per page.
        formbody = new FormBody.Builder().add("cat_id", current_id)
                .add("page", page + "")
                .add("per", 10 + "")
                .build();
        final Request request = new Request.Builder().url(url).post(formbody).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                onLoadFailed(reqPage);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responsetext = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    try {
                        JSONObject jsonObject=new JSONObject(responsetext);
                        String code=jsonObject.getString("code");
                        if ("0".equals(code)){
                            JSONObject jsonData=jsonObject.getJSONObject("data");
                            JSONArray data=jsonData.getJSONArray("list");
                            final int count = data.length();
                            // An empty page means different things by page: past page 1 there is
                            // nothing more, on page 1 the category itself is empty.
                            if (count == 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pullRefreshGrid.onRefreshComplete();
                                    }
                                });
                                if (reqPage>1) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast("暂无更多数据");
                                            // Undoes the pull-up increment so the next pull-up
                                            // asks for the same page again; an empty page 3 puts
                                            // page back to 2.
                                            page--;
                                        }
                                    });
                                }else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // If the user has moved to another category, its grid
                                            // is left untouched.
                                            if (!reqCat.equals(current_id)) {
                                                return;
                                            }
                                            // Clears items left from the previous category so the
                                            // grid does not keep showing them.
                                            lists.clear();
                                            freeVideoAdapter.notifyDataSetChanged();
                                            ToastUtil.showToast("无数据");
                                        }
                                    });
                                }
                            }else {
                                // optString turns missing fields into empty strings instead of
                                // throwing, so one incomplete item does not discard the page.
                                final List<Video> pageItems=new ArrayList<>();
                                for (int i=0;i<count;i++){
                                    JSONObject jsonArrayInfo=(JSONObject)data.get(i);
                                    Video video=new Video();
                                    video.author=jsonArrayInfo.optString("author");
                                    video.video_id=jsonArrayInfo.optString("id");
                                    video.img=jsonArrayInfo.optString("tmp_img");
                                    video.video_name=jsonArrayInfo.optString("title");
                                    video.clicknum=jsonArrayInfo.optString("clicknum");
                                    video.pubtime=jsonArrayInfo.optString("pubtime");
                                    video.avatar=jsonArrayInfo.optString("avatar");
                                    video.collect_num=jsonArrayInfo.optString("collect_num");
                                    pageItems.add(video);
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The refresh indicator is stopped before the stale check,
                                        // so it stops even when the data is thrown away.
                                        pullRefreshGrid.onRefreshComplete();
                                        if (!reqCat.equals(current_id)) {
                                            return;
                                        }
                                        // Page 1 replaces the grid contents; later pages are
                                        // appended after the items already shown.
                                        if (reqPage==1){
                                            lists.clear();
                                        }
                                        lists.addAll(pageItems);
                                        freeVideoAdapter.notifyDataSetChanged();
                                    }
                                });

                            }
                        }else {
                            // A non-zero code is handled like a network failure: the indicator
                            // stops and the page step is undone.
                            onLoadFailed(reqPage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onLoadFailed(reqPage);
                    }

            }
        });

    }

    /**
     * Stops the refresh indicator and undoes a failed pull-up: if page went from 2 to 3 and page 3
     * fails, page goes back to 2. It only steps back while page still equals reqPage, so a newer
     * reset or pull-up is kept, and a failure on page 1 leaves page at 1.
     */
    private void onLoadFailed(final int reqPage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pullRefreshGrid.onRefreshComplete();
                if (reqPage>1 && page==reqPage) {
                    page--;
                }
            }
        });
    }

    /**
     * Shared click handler for the back button and the search button, dispatched by view id.
     */
    @OnClick({R.id.ll_back, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                //搜索跳转
                Constant.pageFlag = "learningResource";
                startActivityForResult(new Intent(this, LearningResourceSearchActivity.class), Constant.LearningResourceActivity);
                break;
        }
    }
}
