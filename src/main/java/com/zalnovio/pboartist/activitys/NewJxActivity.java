/*
 * Shows a course-material browser: an expandable category list beside a paged grid of items, both
 * filled by POST requests made with OkHttp. getCatList loads the categories once, puts a 全部 entry
 * with an empty id at the front, then calls getData. Group clicks, child clicks, pull-down and
 * pull-up set current_id and page, then call getData again. Network callbacks run on OkHttp worker
 * threads, so results reach the views through runOnUiThread or the three Handlers, which check
 * that a response's category still equals current_id before changing mHotList. Tapping a grid item
 * fetches its image list and opens the detail screen with those URLs and the grid size.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.HotActivityAdapter;
import com.zalnovio.pboartist.adapter.NewJxAdapter;
import com.zalnovio.pboartist.bean.Article;
import com.zalnovio.pboartist.bean.ArticleCategoryBean;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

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

public class NewJxActivity extends BaseActivity {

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
     * Rows for the expandable list, added once by getCatList on the main thread; each entry it
     * builds gets a new empty sublist, which the child click listener indexes into.
     */
    List<ArticleCategoryBean.DataBean.SublistBean> catList = new ArrayList<>();
    private NewJxAdapter myAdapter;
    /**
     * Grid adapter over mHotList; it stays null until the first non-empty page 1 reaches the
     * handler, and a new one is built each time page 1 arrives.
     */
    HotActivityAdapter adapter;
    /**
     * 1-based. Reset to 1 on any category change or pull-down, raised before a pull-up request,
     * and lowered again by noMoreHandler when that page is empty.
     */
    int page = 1;
    /**
     * Category id sent with each list request; the empty string matches the catId of the 全部 entry
     * that getCatList puts first.
     */
    String current_id = "";
    /**
     * Items shown in the grid, changed only on the main thread by the handler or the empty-page
     * runnable.
     */
    List<Article> mHotList = new ArrayList<>();
    /**
     * Grid dimensions from the last image-list response, passed to the detail screen; they stay
     * "3" until such a response arrives.
     */
    String x_num = "3", y_num = "3";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before the superclass call; initView runs after that call and uses the bound view
        // fields.
        contentViewId = R.layout.activtiy_new_pic;
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        txtTitle.setText("教学课件");
        llSearch.setVisibility(View.GONE);
        myAdapter = new NewJxAdapter(NewJxActivity.this, catList);
        listExpand.setAdapter(myAdapter);
        getCatList();
        // Keeps at most one group open: expanding group 2 collapses groups 0, 1, 3 and so on.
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
                // A group click loads page 1 of that category and shows its name in the title.
                current_id = catList.get(groupPosition).getCatId();
                title.setText(catList.get(groupPosition).getCatName());
                page = 1;
                getData();
                // Returning false lets the list still expand or collapse the group as usual.
                return false;
            }
        });
        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                current_id = catList.get(groupPosition).sublist.get(childPosition).getCatId();
                // The title shows both levels, as "Parent > Child".
                title.setText(catList.get(groupPosition).getCatName() + " > " + catList.get(groupPosition).sublist.get(childPosition).getCatName());
                page = 1;
                getData();
                return false;
            }
        });
        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id goes into the shared Constant.article_id before its images are fetched;
                // the detail screen opens only if that request returns code "0".
                Constant.article_id = mHotList.get(position).id;
                getCoursewareImgList(Constant.article_id);

            }
        });

        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-down starts again at page 1, so the handler replaces the grid contents
                // instead of appending.
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Raised before the request; noMoreHandler rolls it back if the page is empty.
                page = page + 1;
                getData();
            }
        });
    }


    //获取列表分类
    private void getCatList() {
        // Asks for the subcategories under the fixed parent cat_id 3.
        String urlName = Constant.baseUrl + "/app.php?c=TeachCat&a=getTeachCatList";
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("cat_id", "3")
                .build();
        Request request = new Request.Builder()
                .url(urlName)
                .post(formBody)
                .build();
        Call call = client.newCall(request);
        // The callback runs on a worker thread; a failure is only logged, so the list stays empty
        // and getData is not called from here.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String json = response.body().string();
                ArticleCategoryBean bean = new Gson().fromJson(json, ArticleCategoryBean.class);
                // Only code 0 fills the list; any other code leaves catList as it was.
                if (bean.getCode() == 0) {
                    List<ArticleCategoryBean.DataBean.SublistBean> data = bean.getData().getSublist();
                    // Only id and name are copied into fresh beans; the new list is merged into
                    // catList on the main thread, where the adapter is notified.
                    final List<ArticleCategoryBean.DataBean.SublistBean> newCats = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        ArticleCategoryBean.DataBean.SublistBean cat = new ArticleCategoryBean.DataBean.SublistBean();
                        cat.setCatId(data.get(i).getCatId());
                        cat.setCatName(data.get(i).getCatName());
                        cat.sublist = new ArrayList<ArticleCategoryBean.DataBean.SublistBean>();
                        newCats.add(cat);
                    }
                    ArticleCategoryBean.DataBean.SublistBean all = new ArticleCategoryBean.DataBean.SublistBean();
                    all.setCatName("全部");
                    all.setCatId("");
                    all.sublist = new ArrayList<ArticleCategoryBean.DataBean.SublistBean>();
                    // Index 0 puts 全部 above the server categories.
                    newCats.add(0, all);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            catList.addAll(newCats);
                            myAdapter.notifyDataSetChanged();
                            // The first item load follows the categories; current_id is still "",
                            // so it asks for the 全部 entry.
                            getData();
                        }
                    });

                }
            }
        });
    }

    private void getData() {
        String urlName = Constant.baseUrl + "/app.php?c=Teach&a=getTeachList";
        // Snapshot of the category and page this request is for; the callbacks compare it with the
        // fields, which may change while the request is pending.
        final String reqCat = current_id;
        final int reqPage = page;
        // The loading dialog is dismissed in both callbacks.
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "加载中...");
        OkHttpClient client = new OkHttpClient();
        // The page size is fixed at 10 items.
        FormBody formBody = new FormBody.Builder()
                .add("cat_id", current_id)
                .add("page", page + "")
                .add("per", "10")
                .build();
        Request request = new Request.Builder()
                .url(urlName)
                .post(formBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the refresh indicator stops and a page above 1 steps back by one, so
                // a failed pull-up from 2 to 3 leaves page at 2.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pullRefreshGrid.onRefreshComplete();
                        if (page > 1) {
                            page--;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String json = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject object = new JSONObject(json);
                    String code = object.getString("code");
                    // Any other code, or a JSONException, ends with nothing shown beyond the log.
                    if ("0".equals(code)) {
                        JSONObject data = object.getJSONObject("data");
                        JSONArray array = data.getJSONArray("list");
                        int len = array.length();
                        // An empty page above 1 goes to noMoreHandler to undo the page increment;
                        // an empty page 1 empties the grid.
                        if (len == 0) {
                            if (reqPage > 1) {
                                noMoreHandler.sendEmptyMessage(0);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pullRefreshGrid.onRefreshComplete();
                                        // The result is dropped if the category changed while the
                                        // request was pending.
                                        if (!reqCat.equals(current_id)) {
                                            return;
                                        }
                                        mHotList.clear();
                                        // the grid adapter only exists after a first non-empty page
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                        ToastUtil.showToast("无数据");
                                    }
                                });

                            }
                        } else {
                            // Items are parsed on the worker thread and passed to the handler, so
                            // the grid data changes only on the main thread.
                            final List<Article> items = new ArrayList<>();
                            for (int i = 0; i < len; i++) {
                                JSONObject item = (JSONObject) array.get(i);
                                Article article = new Article();
                                article.title = item.optString("title");
                                article.id = item.optString("id");
                                article.img = item.optString("tmp_img");
                                items.add(article);
                            }
                            // arg1 carries the requested page and obj the items; the category goes
                            // in the message bundle under "cat".
                            Message message = handler.obtainMessage(0, reqPage, 0, items);
                            message.getData().putString("cat", reqCat);
                            message.sendToTarget();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Built during construction on the main thread, so its messages are handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pullRefreshGrid.onRefreshComplete();
            // A response for a category that is no longer selected only stops the refresh
            // indicator.
            if (!current_id.equals(msg.getData().getString("cat"))) {
                return;
            }
            // Page 1 replaces the list and gets a new adapter; later pages append and notify the
            // existing one, so page 2 after a full page 1 shows 20 items.
            if (msg.arg1 == 1) {
                mHotList.clear();
            }
            mHotList.addAll((List<Article>) msg.obj);
            if (msg.arg1 == 1) {
                adapter = new HotActivityAdapter(NewJxActivity.this, mHotList);
                pullRefreshGrid.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Reached only for an empty page above 1; it undoes the pull-up increment, so an empty page 4
     * sets page back to 3 and the next pull-up asks for 4 again.
     */
    private Handler noMoreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pullRefreshGrid.onRefreshComplete();
            page--;
            Toast.makeText(NewJxActivity.this, "没更多数据了", Toast.LENGTH_SHORT).show();
        }
    };

    //获取课件图片
    private void getCoursewareImgList(final String id) {
        // Loads one item's image paths and its x_num and y_num grid size.
        String urlName = Constant.baseUrl + "/app.php?c=Teach&a=getTeachMsg";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("id", id)
                .build();
        Request request = new Request.Builder()
                .url(urlName)
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String json = response.body().string();
                try {
                    JSONObject object = new JSONObject(json);
                    String code = object.getString("code");
                    if ("0".equals(code)) {
                        JSONObject data = object.getJSONObject("data");
                        JSONObject dataMsg = data.getJSONObject("dataMsg");
                        JSONArray array = dataMsg.getJSONArray("imglist");
                        int len = array.length();
                        // Written on the worker thread before the message is sent, and read in
                        // imagesHandler when the detail intent is built.
                        x_num = dataMsg.getString("x_num");
                        y_num = dataMsg.getString("y_num");
                        // Collected into a new list that imagesHandler copies into imgUrls on the main
                        // thread. Each entry is prefixed with baseUrl, e.g. "/a.jpg" becomes
                        // baseUrl + "/a.jpg".
                        ArrayList<String> urls = new ArrayList<>();
                        for (int i = 0; i < len; i++) {
                            Object o = array.get(i);
                            if (o != null) {
                                urls.add(Constant.baseUrl + o.toString());
                            }
                        }
                        // Hands the URL list to the main thread, where the detail screen is
                        // started.
                        imagesHandler.obtainMessage(0, urls).sendToTarget();
                    }
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private Handler imagesHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared before refilling so the detail screen only gets this item's images.
            imgUrls.clear();
            imgUrls.addAll((ArrayList<String>) msg.obj);
            Constant.pageFlag = "learningResourceDetail";
            Intent intent = new Intent(NewJxActivity.this, HotActivityDetailActivity.class);
            // The URL list goes in a nested Bundle under "urls", itself stored as the intent extra
            // "urls"; x_num and y_num go as plain string extras.
            Bundle args = new Bundle();
            args.putStringArrayList("urls", (ArrayList<String>) imgUrls);
            intent.putExtra("urls", args);
            intent.putExtra("x_num", x_num);
            intent.putExtra("y_num", y_num);
            startActivity(intent);
        }
    };

    /**
     * URLs of the item opened last; only imagesHandler changes it.
     */
    List<String> imgUrls = new ArrayList<String>();

    /**
     * llSearch is hidden by initView, and no code here makes it visible again.
     */
    @OnClick({R.id.ll_back, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                Constant.pageFlag = "learningResource";
                Intent intent = new Intent(NewJxActivity.this, LearningResourceSearchActivity.class);
                startActivityForResult(intent, Constant.LearningResourceActivity);
                break;
        }
    }
}
