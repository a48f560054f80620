/*
 * Shows a two-level category tree in an expandable list beside a paged grid of items for the
 * chosen category, both loaded over HTTP with OkHttp. getCatList runs once, puts an "all" entry
 * first, then starts the first getData on the UI thread. Category clicks, pull-down, pull-up and
 * reaching the last item set current_id and page and call getData, which posts cat_id, page and
 * per=40 and fills mLrList. A sequence number drops answers to superseded requests, and a loading
 * flag keeps load-more from stacking pages. Page is stepped back when a later page comes back
 * empty or fails.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.LearningResourceNewAdapter;
import com.zalnovio.pboartist.adapter.NewPicAdapter;
import com.zalnovio.pboartist.bean.Books;
import com.zalnovio.pboartist.bean.NewPicCatBean;
import com.zalnovio.pboartist.utils.CheckUtil;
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewPicActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    private NewPicAdapter myAdapter;
    /**
     * Shared with NewPicAdapter and filled only once, by getCatList on the UI thread; index 0 is
     * always the prepended "全部" entry.
     */
    private List<NewPicCatBean> catList = new ArrayList<>();

    /**
     * 1-based page index; load-more calls bump it before requesting, and noMoreHandler takes it back
     * when that page comes back empty.
     */
    int page = 1;

    /**
     * Sent as cat_id; it starts empty, the same id the prepended "全部" entry carries, so the first
     * load lines up with that entry.
     */
    String current_id = "";

    /**
     * Bumped by every getData; each callback compares its captured value with this, so if request
     * 3 answers after request 4 was sent, request 3's result is dropped.
     */
    int requestSeq = 0;

    /**
     * Set true when a request starts and cleared only by the latest request's success or failure
     * path; only the two load-more listeners check it, while pull-down and category clicks still
     * go ahead.
     */
    boolean loading = false;

    /**
     * Backs the grid adapter and the item-click lookup; page 1 replaces its contents, later pages
     * append to it in place.
     */
    List<Books> mLrList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set when the base class's
        // onCreate runs.
        contentViewId = R.layout.activtiy_new_pic;
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        myAdapter = new NewPicAdapter(NewPicActivity.this, catList);
        listExpand.setAdapter(myAdapter);
        // The request is asynchronous, so the adapter is bound to the still-empty catList and
        // refreshed once categories arrive.
        getCatList(); //获取目录
        listExpand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing every other group keeps at most one group open at a time.
                int count = listExpand.getExpandableListAdapter().getGroupCount();//展开一组时收起其他所有组
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        listExpand.collapseGroup(i);
                    }
                }
            }
        });
        /**
         * 第一级栏目 点击监听
         */
        listExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Clears every selection flag through the adapter, marks this group, then resets
                // to page 1 for its id; returning false still lets the list toggle the group open
                // or closed.
                NewPicCatBean bean = catList.get(groupPosition);
                myAdapter.initFlagSelected();
                bean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_id = catList.get(groupPosition).video_cat_id;
                title.setText(catList.get(groupPosition).video_cat_name);
                page = 1;
                getData();
                //返回false，保留默认的展开/收起行为
                return false;

            }
        });
        /**
         * 第二级栏目 点击监听
         */
        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Same flow as the group click, but the title reads "parent > child", e.g. "A >
                // B".
                NewPicCatBean bean = catList.get(groupPosition).sublist.get(childPosition);
                myAdapter.initFlagSelected();
                bean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_id = catList.get(groupPosition).sublist.get(childPosition).video_cat_id;
                title.setText(catList.get(groupPosition).video_cat_name + " > " + catList.get(groupPosition).sublist.get(childPosition).video_cat_name);
                page = 1;
                getData();

                return false;
            }
        });

        // Phones get 3 columns and tablets 4, as judged by CheckUtil.isPad.
        if(!CheckUtil.isPad(this)){
            pullRefreshGrid.getRefreshableView().setNumColumns(3);
        }else{
            pullRefreshGrid.getRefreshableView().setNumColumns(4);
        }

        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or beyond the list size are ignored, so the lookup below cannot go
                // out of range.
                if (position < mLrList.size()) {
                    // The chosen item and the source page are handed over through static fields on
                    // Constant, not through Intent extras.
                    Constant.resourceID = mLrList.get(position).goods_id;
                    Constant.pageFlag = "learningResource";
                    Intent intent = new Intent(NewPicActivity.this, LearningResourceDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<GridView> refreshView) {
                // No loading check here: the new request gets a higher sequence number, so any
                // load-more still in flight is ignored when it answers.
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-up and last-item-visible both advance the page; without this guard a second
                // trigger during a load would request page 3 while page 2 was still pending.
                if (loading) {
                    return;
                }
                page++;
                getData();
            }
        });
        pullRefreshGrid.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                if (loading) {
                    return;
                }
                page++;
                getData();
            }
        });

    }



    LearningResourceNewAdapter learningAdapter;
    /**
     * Reached from the UI-thread runnable in getData; on page 1, or before any adapter exists, a
     * new adapter is built, and otherwise the appended list is only re-notified.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (page == 1 || learningAdapter == null) {
                learningAdapter = new LearningResourceNewAdapter(NewPicActivity.this, mLrList);
                pullRefreshGrid.setAdapter(learningAdapter);
            } else {
                learningAdapter.notifyDataSetChanged();
            }

            pullRefreshGrid.onRefreshComplete();
        }
    };


    /**
     * Used when a page beyond 1 returns no items; stepping page back means the next load-more asks
     * for the same number again, e.g. page 3 empty gives page 2, and the next pull asks for 3.
     */
    private Handler noMoreHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pullRefreshGrid.onRefreshComplete();
            page--;
            Toast.makeText(NewPicActivity.this, "没更多数据了", Toast.LENGTH_SHORT).show();
        }
    };


    private void getCatList() {
        // Posts an empty form; only code "0" is handled. Because data is read before the code is
        // checked, a reply with no data object lands in the JSONException branch and is only
        // logged.
        String url = Constant.baseUrl + "/app.php?c=DataCat&a=getAllCatList";
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder().build();
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This callback runs on OkHttp's background thread, so catList and the adapter are
                // touched only inside runOnUiThread below.
                final String repsonseText = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(repsonseText);
                    String code = jsonObject.getString("code");
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (code.equals("0")) {
                        JSONArray array = data.getJSONArray("list");
                        final List<NewPicCatBean> cats = new ArrayList<>();
                        int cou = array.length();
                        for (int i = 0; i < cou; i++) {

                            JSONObject object = (JSONObject) array.get(i);

                            NewPicCatBean bean = new NewPicCatBean();
                            bean.video_cat_id = object.getString("cat_id");
                            bean.video_cat_name = object.getString("cat_name");

                            // getJSONArray throws when an entry has no sublist, which ends the
                            // whole parse and leaves catList empty.
                            JSONArray sublist = object.getJSONArray("sublist");
                            List<NewPicCatBean> newPicCatBeans = new ArrayList<>();
                            for (int j = 0; j < sublist.length(); j++) {
                                JSONObject subObject = sublist.getJSONObject(j);
                                NewPicCatBean subPicCatBean = new NewPicCatBean();
                                subPicCatBean.video_cat_id = subObject.getString("cat_id");
                                subPicCatBean.video_cat_name = subObject.getString("cat_name");
                                newPicCatBeans.add(subPicCatBean);
                            }
                            bean.sublist = newPicCatBeans;


                            cats.add(bean);
                        }

                        // The "all" entry goes to index 0 with an empty id and an empty sublist,
                        // so it has no children to expand.
                        NewPicCatBean bean = new NewPicCatBean();
                        bean.video_cat_id = "";
                        bean.video_cat_name = "全部";
                        bean.sublist = new ArrayList<>();
                        cats.add(0, bean);

                        NewPicActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Categories are appended, not replaced, which holds because
                                // getCatList is called only from initView; the first getData then
                                // loads page 1 with the empty current_id.
                                catList.addAll(cats);
                                myAdapter.notifyDataSetChanged();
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
        // The dialog opens on every call and is closed in both callbacks, before any staleness
        // check.
        CircleLoadingDialogUtil.showCircleProgressDialog(NewPicActivity.this, "加载中...");
        String url = Constant.baseUrl + "/app.php?c=Data&a=getDataList";
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("cat_id", current_id)
                .add("page", page + "")
                .add("per", "40")
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        // The sequence number is taken before enqueue so the callbacks can tell whether a newer
        // getData has started since.
        final int seq = ++requestSeq;
        loading = true;
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                onLoadFailed(seq);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    String code = jsonObject.getString("code");
                    // When the code is not "0", books stays empty; the UI step still clears
                    // loading and the refresh state but leaves the list and page as they were.
                    final boolean ok = "0".equals(code);
                    final List<Books> books = new ArrayList<>();
                    if (ok) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        JSONArray mArray = data.optJSONArray("list");
                        int cou = mArray.length();
                        for (int i = 0; i < cou; i++) {
                            JSONObject vo = (JSONObject) mArray.get(i);
                            Books bo = new Books();
                            bo.goods_id = vo.optString("id");
                            bo.cat_id = vo.optString("cat_id");
                            bo.goods_name = vo.optString("title");
                            bo.img = vo.optString("tmp_img");
                            bo.author = vo.optString("author");
                            bo.clicknum = vo.optString("clicknum");
                            bo.create_time = "";
                            books.add(bo);
                        }
                    }
                    NewPicActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A stale answer changes nothing, not even loading, since the newer
                            // request owns that flag.
                            if (seq != requestSeq) {
                                return;
                            }
                            loading = false;
                            pullRefreshGrid.onRefreshComplete();
                            if (!ok) {
                                return;
                            }
                            // Empty page 1 clears the grid and shows a "no data" toast; an empty
                            // later page goes to noMoreHandler to step the page back.
                            if (books.isEmpty()) {
                                if (page > 1) {
                                    noMoreHandler.sendEmptyMessage(0);
                                } else {
                                    mLrList.clear();
                                    if (learningAdapter != null) {
                                        learningAdapter.notifyDataSetChanged();
                                    }
                                    ToastUtil.showToast("无数据");
                                }
                            } else {
                                // Page 1 replaces the items, later pages append them; the handler
                                // then rebuilds or re-notifies the adapter.
                                if (page == 1) {
                                    mLrList.clear();
                                }
                                mLrList.addAll(books);
                                handler.sendEmptyMessage(0);
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadFailed(seq);
                }

            }
        });

    }


    /**
     * Shared by network failures and JSON errors; after the same staleness check it undoes a
     * load-more increment, e.g. a failed page 4 sets page back to 3, while page 1 stays 1.
     */
    private void onLoadFailed(final int seq) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (seq != requestSeq) {
                    return;
                }
                loading = false;
                pullRefreshGrid.onRefreshComplete();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Back closes the screen; search sets the same pageFlag as item clicks and starts the search
     * screen with Constant.LearningResourceActivity as the request code.
     */
    @OnClick({R.id.ll_back, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                Constant.pageFlag = "learningResource";
                Intent intent = new Intent(NewPicActivity.this, LearningResourceSearchActivity.class);
                startActivityForResult(intent, Constant.LearningResourceActivity);
                break;
        }
    }

}
