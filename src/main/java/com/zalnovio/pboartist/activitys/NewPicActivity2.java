/*
 * Shows a tree of categories beside a pull-to-refresh grid of items, and loads the items for the
 * chosen category from the server one page at a time. initView wires the listeners and calls
 * getCatList, whose reply fills catList on the UI thread and then starts the first getData. A tap
 * on a group or child sets current_id and the title, resets page to 1 and calls getData again.
 * getData posts its request on an OkHttp background thread, and its results come back to the main
 * thread through handler, noMoreHandler, runOnUiThread or onLoadFailed, which share page, loading
 * and mLrList. onViewClicked handles the bottom tab bar and the search button.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.LearningResourceNewAdapter;
import com.zalnovio.pboartist.adapter.NewPicAdapter;
import com.zalnovio.pboartist.bean.Books;
import com.zalnovio.pboartist.bean.NewPicCatBean;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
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

public class NewPicActivity2 extends BaseActivity {
    /**
     * Built once in initView over catList; later code changes catList and calls
     * notifyDataSetChanged instead of handing it a new list.
     */
    private NewPicAdapter myAdapter;
    /**
     * Top-level categories, each holding its children in sublist; the group positions from
     * listExpand index straight into this list, and index 0 is the "全部" entry once loaded.
     */
    private List<NewPicCatBean> catList = new ArrayList<>();
    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.tv_news)
    TextView tvNews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so the value is already in place while the base
        // class's onCreate executes.
        super.contentViewId = R.layout.activtiy_new_pic;
        super.onCreate(savedInstanceState);
        // The discover tab is hidden only when the stored "jiazhang" value is "1"; with nothing
        // stored, the default "0" shows it.
        if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长
            findViewById(R.id.ll_discover).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_discover).setVisibility(View.VISIBLE);
        }
        // INVISIBLE hides the back button but keeps its space in the layout, unlike GONE.
        findViewById(R.id.ll_back).setVisibility(View.INVISIBLE);
        findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        // initView uses the @BindView fields, so it must run after super.onCreate.
        initView();
    }

    private void initView() {
        // Marks this screen's tab as the selected one in the bottom bar.
        ivNews.setImageResource(R.drawable.icon_tab_books_selected);
        tvNews.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));

        // The adapter is attached before getCatList starts, so the async reply has an adapter to
        // notify.
        myAdapter = new NewPicAdapter(this, catList);
        listExpand.setAdapter(myAdapter);

        getCatList();
        // Keeps at most one group open: with 5 groups, expanding group 2 collapses groups 0, 1, 3
        // and 4.
        listExpand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                int count = listExpand.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < count; i++) {
                    if (i != groupPosition) {
                        listExpand.collapseGroup(i);
                    }
                }
            }
        });
        // Returning false leaves the click to the list as well, so the group still expands or
        // collapses. Choosing the "全部" group sends an empty cat_id, since its id is "".
        listExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                NewPicCatBean bean = catList.get(groupPosition);
                // initFlagSelected runs before the new flag is set, so only the tapped entry ends
                // up marked.
                myAdapter.initFlagSelected();
                bean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_id = catList.get(groupPosition).video_cat_id;
                title.setText(catList.get(groupPosition).video_cat_name);
                page = 1;
                getData();
                return false;
            }
        });

        // Same steps as a group click, but the title joins the group and child names, e.g. "A >
        // B".
        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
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
        // Phones get 3 columns; 4 when CheckUtil.isPad returns true.
        if (!CheckUtil.isPad(this)) {
            pullRefreshGrid.getRefreshableView().setNumColumns(3);
        } else {
            pullRefreshGrid.getRefreshableView().setNumColumns(4);
        }
        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside mLrList are ignored. The chosen id and page flag go into the
                // static Constant fields, not into the Intent.
                if (position < mLrList.size()) {
                    Constant.resourceID = mLrList.get(position).goods_id;
                    Constant.pageFlag = "learningResource";
                    Intent intent = new Intent(NewPicActivity2.this, LearningResourceDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

        // 下拉刷新 / 上拉加载监听
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            // Pull-down always reloads page 1 and does not check loading.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // page is advanced before the request. noMoreHandler steps it back if that page comes
                // back empty.
                if (loading) {
                    return;
                }
                page++;
                getData();
            }
        });
        // Reaching the last item loads the next page the same way as a pull-up; the loading check
        // stops the two from asking for the same page twice.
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

    /**
     * Loads the category tree. A failed call or a code other than "0" leaves catList as it was,
     * with no message to the user. A missing "cat_id", "cat_name" or "sublist" throws
     * JSONException and stops the parse. Entries parsed before that point are dropped, and "全部"
     * is not added.
     */
    private void getCatList() {
        String url = Constant.baseUrl + "/app.php?c=DataCat&a=getAllCatList";
        OkHttpClient client = new OkHttpClient();
        // An empty form body: the request carries no parameters.
        RequestBody requestBody = new FormBody.Builder()
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        // The callbacks run off the main thread, so catList and the adapter are changed only
        // inside runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String ret = response.body().string();
                try {
                    JSONObject allObj = new JSONObject(ret);
                    String code = allObj.getString("code");
                    // "data" is read before code is checked, so a reply without a "data" object
                    // ends in JSONException whatever its code.
                    JSONObject dataObj = allObj.getJSONObject("data");
                    if (code.equals("0")) {
                        JSONArray jsonArray = dataObj.getJSONArray("list");
                        int size = jsonArray.length();
                        // Parsed into a local list first, so catList is only changed on the UI
                        // thread.
                        final List<NewPicCatBean> loaded = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            NewPicCatBean bean = new NewPicCatBean();
                            bean.video_cat_id = object.getString("cat_id");
                            bean.video_cat_name = object.getString("cat_name");
                            JSONArray sublistArray = object.getJSONArray("sublist");
                            List<NewPicCatBean> sublist = new ArrayList<>();
                            for (int m = 0; m < sublistArray.length(); m++) {
                                JSONObject sublistObj = sublistArray.getJSONObject(m);
                                NewPicCatBean sub = new NewPicCatBean();
                                sub.video_cat_id = sublistObj.getString("cat_id");
                                sub.video_cat_name = sublistObj.getString("cat_name");
                                sublist.add(sub);
                            }
                            bean.sublist = sublist;
                            loaded.add(bean);
                        }
                        // The "全部" entry goes at index 0 with an empty id and no children;
                        // choosing it loads with cat_id "".
                        NewPicCatBean all = new NewPicCatBean();
                        all.video_cat_id = "";
                        all.video_cat_name = "全部";
                        all.sublist = new ArrayList<>();
                        loaded.add(0, all);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Appends to catList, which starts empty; getCatList is called
                                // only from initView.
                                catList.addAll(loaded);
                                myAdapter.notifyDataSetChanged();
                                // First item load, for current_id "" and page 1, once the
                                // categories are shown.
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

    /**
     * Null until the first page of items arrives in handler.
     */
    LearningResourceNewAdapter learningAdapter;
    /**
     * 1-based page number sent to the server; advanced before a load-more and stepped back by
     * noMoreHandler or onLoadFailed.
     */
    int page = 1;
    /**
     * Set by getData and cleared by the result paths on the UI thread; only the two load-more
     * listeners read it.
     */
    boolean loading = false;
    /**
     * Empty until a category is chosen, which matches the id of the "全部" entry.
     */
    String current_id = "";
    /**
     * Items in the grid: replaced by a page-1 result and appended to by later pages.
     */
    List<Books> mLrList = new ArrayList<>();

    /**
     * Created with no Looper while the activity is being built, so messages run on the main
     * thread. arg1 holds the page that was asked for and obj the parsed items. With 40 items per
     * page: reqPage 1 clears the list and holds 40 with a new adapter; reqPage 2 then appends to
     * 80 and only notifies.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loading = false;
            int reqPage = msg.arg1;
            if (reqPage == 1) {
                mLrList.clear();
            }
            mLrList.addAll((List<Books>) msg.obj);
            // Page 1 always gets a fresh adapter; later pages reuse the current one unless none
            // exists yet.
            if (reqPage == 1 || learningAdapter == null) {
                learningAdapter = new LearningResourceNewAdapter(NewPicActivity2.this, mLrList);
                pullRefreshGrid.setAdapter(learningAdapter);
            } else {
                learningAdapter.notifyDataSetChanged();
            }
            // Ends the pull-to-refresh indicator for either pull direction.
            pullRefreshGrid.onRefreshComplete();
        }
    };

    private void getData() {
        // Keeps the page this request asks for, so the reply is tagged with it even if page
        // changes before the reply arrives.
        final int reqPage = page;
        loading = true;
        // The dialog is shown on every call and dismissed in both callbacks.
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "加载中...");
        String url = Constant.baseUrl + "/app.php?c=Data&a=getDataList";
        OkHttpClient client = new OkHttpClient();
        // Sends the category id, the page and a page size of 40.
        RequestBody requestBody = new FormBody.Builder()
                .add("cat_id", current_id)
                .add("page", page + "")
                .add("per", "40")
                .build();
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                onLoadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String ret = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject obj = new JSONObject(ret);
                    String code = obj.getString("code");
                    if ("0".equals(code)) {
                        JSONObject objdata = obj.getJSONObject("data");
                        JSONArray arr = objdata.optJSONArray("list");
                        int len = arr.length();
                        // An empty list is judged by the page field as it is when the reply is
                        // read, not by reqPage: above 1 it means no more data, otherwise the grid
                        // is emptied.
                        if (len == 0) {
                            if (page > 1) {
                                noMoreHandler.sendEmptyMessage(0);
                            } else {
                                // Page 1 empty: the grid is cleared and the user is told there is
                                // no data.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        loading = false;
                                        mLrList.clear();
                                        // the adapter only exists once a first page has been shown
                                        if (learningAdapter != null) {
                                            learningAdapter.notifyDataSetChanged();
                                        }
                                        pullRefreshGrid.onRefreshComplete();
                                        ToastUtil.showToast("无数据");
                                    }
                                });
                            }
                        } else {
                            // optString gives "" for a missing field, so one incomplete item does
                            // not stop the parse; create_time is always "".
                            final List<Books> items = new ArrayList<>();
                            for (int i = 0; i < len; i++) {
                                JSONObject jObject = (JSONObject) arr.get(i);
                                Books mLearningResource = new Books();
                                mLearningResource.goods_id = jObject.optString("id");
                                mLearningResource.cat_id = jObject.optString("cat_id");
                                mLearningResource.goods_name = jObject.optString("title");
                                mLearningResource.img = jObject.optString("tmp_img");
                                mLearningResource.author = jObject.optString("author");
                                mLearningResource.clicknum = jObject.optString("clicknum");
                                mLearningResource.create_time = "";
                                items.add(mLearningResource);
                            }
                            // what 0, arg1 the requested page, arg2 unused, obj the items; handler
                            // receives it on the main thread.
                            handler.obtainMessage(0, reqPage, 0, items).sendToTarget();
                        }
                    } else {
                        // A code other than "0" is handled like a network failure.
                        onLoadFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadFailed();
                }
            }
        });
    }

    /**
     * Undoes the page++ of a load-more that came back empty: if page 3 was empty, page returns to
     * 2, so the next pull-up asks for 3 again.
     */
    private Handler noMoreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 在主线程中更新UI
            loading = false;
            pullRefreshGrid.onRefreshComplete();
            page = page - 1;
            Toast.makeText(NewPicActivity2.this, "没更多数据了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Runs on the UI thread. page is stepped back only above 1, so it never drops below 1; a
     * failed page 1 stays at 1.
     */
    private void onLoadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading = false;
                pullRefreshGrid.onRefreshComplete();
                if (page > 1) {
                    page = page - 1;
                }
            }
        });
    }

    /**
     * Most tab targets start the next screen and then finish this one, so the tabs replace one
     * another instead of stacking; ll_news restarts this same screen from scratch.
     */
    @OnClick({R.id.ll_main, R.id.ll_cart, R.id.ll_news, R.id.ll_discover, R.id.ll_my, R.id.ll_back, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_main:
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
            case R.id.ll_cart:
                // Without a token the login screen opens and this activity stays open.
                if (TextUtils.isEmpty(SPreference.getStoreInfo(NewPicActivity2.this).get("token"))) {
                    Toast.makeText(NewPicActivity2.this, "请登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(NewPicActivity2.this, LoginActivity.class));
                } else {
                    // Both "" and the text "null" count as no studioId; this break leaves the
                    // switch early, with this activity still open.
                    if ("".equals(SPUtils.getInstance().getString("studioId")) || "null".equals(SPUtils.getInstance().getString("studioId"))) {
                        ToastUtil.showToast("您还没绑定学校，请到我的-身份认证中绑定");
                        break;
                    } else {
                        startActivity(new Intent(mContext, TeacherManagerActivity2.class));
                        finish();
                    }
                }
                break;
            case R.id.ll_news:
                startActivity(new Intent(mContext, NewPicActivity2.class));
                finish();
                break;
            case R.id.ll_discover:
                if (TextUtils.isEmpty(SPreference.getStoreInfo(mContext).get("token"))) {
                    Toast.makeText(mContext, "请先登录！", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, FocusActivity.class));
                    finish();
                }
                break;
            case R.id.ll_my:
                // The same "jiazhang" test as in onCreate picks which profile screen opens.
                if ("1".equals(SPUtils.getInstance().getString("jiazhang", "0"))) {//家长
                    startActivity(new Intent(mContext, MyActivity2.class));
                    finish();
                } else {
                    startActivity(new Intent(mContext, MyActivity.class));
                    finish();
                }
                break;
            case R.id.ll_search:
                Constant.pageFlag = "learningResource";
                // Opens search for a result, with Constant.LearningResourceActivity as the request
                // code.
                startActivityForResult(new Intent(this, LearningResourceSearchActivity.class), Constant.LearningResourceActivity);
                break;
        }
    }
}
