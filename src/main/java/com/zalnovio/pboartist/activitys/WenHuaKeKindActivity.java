/*
 * Shows a two-level category list next to a paged grid of video items for the category named by
 * the launching intent's "cat_id" extra. On create, getCatList fetches the subcategories and puts
 * an entry for the parent id first, then calls getData to load page 1 for current_id. Clicking a
 * group or child sets current_id, resets page to 1 and reloads. Pulling down, pulling up or
 * reaching the last item changes page and calls getData, which merges the results into mLrList on
 * the UI thread. For cat_id "1" or "2", tapping a non-free item first checks a stored expiry time
 * and may show a purchase dialog instead of opening the detail screen.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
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
import com.zalnovio.pboartist.utils.DateUtils;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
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

public class WenHuaKeKindActivity extends BaseActivity {

    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.title)
    TextView title;
    /**
     * myAdapter renders catList in the expandable list; catList is filled inside a runOnUiThread
     * block and its selection flags change only in the click listeners.
     */
    private NewPicAdapter myAdapter;
    private List<NewPicCatBean> catList = new ArrayList<>();
    LearningResourceNewAdapter learningAdapter;
    /**
     * One-based page number sent to the server; it is raised before a load-more request and
     * lowered again when that request fails or returns no items.
     */
    int page = 1;
    /**
     * Category id sent by getData; it starts empty, becomes the intent's cat_id once the category
     * list arrives, then follows whichever group or child was clicked.
     */
    String current_id = "";
    /**
     * Items shown in the grid: a first-page result replaces them, later pages are appended, and
     * the grid adapter is built on this same list object.
     */
    List<Books> mLrList = new ArrayList<>();
    /**
     * Set by getData and cleared in its OkHttp callbacks on a background thread, hence volatile;
     * the last-item listener reads it to avoid starting a second request while one is in flight.
     */
    volatile boolean loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, and the bound views such as txt_title are used only
        // after that call returns.
        contentViewId = R.layout.activtiy_new_pic;
        super.onCreate(savedInstanceState);
        txt_title.setText(getIntent().getStringExtra("name"));
        initView();

    }

    private void initView() {
        myAdapter = new NewPicAdapter(this, catList);
        listExpand.setAdapter(myAdapter);
        getCatList();

        listExpand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                int groupCount = listExpand.getExpandableListAdapter().getGroupCount();
                //collapse all groups except the one selected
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

                // 改变点击项的状态
                NewPicCatBean model = catList.get(groupPosition);
                myAdapter.initFlagSelected();
                model.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                // Switching category restarts paging at 1, so the next result clears mLrList and
                // the handler builds a fresh grid adapter.
                current_id = catList.get(groupPosition).video_cat_id;
                title.setText(catList.get(groupPosition).video_cat_name);
                page = 1;
                getData();
                // 返回false,让父item可以被展开和收起
                return false;
            }
        });
        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // 得到当前点击项的model
                NewPicCatBean model = catList.get(groupPosition).sublist.get(childPosition);
                myAdapter.initFlagSelected();
                model.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_id = catList.get(groupPosition).sublist.get(childPosition).video_cat_id;
                // The header shows both levels, for example group "A" with child "B" gives "A >
                // B".
                title.setText(catList.get(groupPosition).video_cat_name + " > "+catList.get(groupPosition).sublist.get(childPosition).video_cat_name);
                page = 1;
                getData();
                // Returning false leaves the click unconsumed, so the list's default handling
                // still runs.
                return false;
            }
        });
        // Two columns on phones, four when CheckUtil.isPad reports a tablet.
        if (!CheckUtil.isPad(WenHuaKeKindActivity.this)) {
            pullRefreshGrid.getRefreshableView().setNumColumns(2);
        } else {
            pullRefreshGrid.getRefreshableView().setNumColumns(4);
        }
        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or beyond mLrList.size() are ignored.
                if (position < mLrList.size()) {
                    // Only items whose is_free is exactly "N" go through the expiry check; any
                    // other value, including the empty string optString gives for a missing field,
                    // opens the detail screen directly.
                    if ("N".equals(mLrList.get(position).is_free)) {
                        if ("1".equals(getIntent().getStringExtra("cat_id"))) {
                            // A stored value equal to the text "null" counts as no purchase;
                            // otherwise the "yyyy-MM-dd HH:mm:ss" time is compared with now, and a
                            // past time also shows the purchase dialog with this category's index.
                            if ("null".equals(SPUtils.getInstance().getString("study_expiration_time2"))) {
                                showDialogLogin("1");
                                return;
                            } else {
                                if (new Date().getTime() > DateUtils.parseDate(SPUtils.getInstance().getString("study_expiration_time2"), "yyyy-MM-dd HH:mm:ss").getTime()) {
                                    showDialogLogin("1");
                                    return;
                                }
                            }
                        } else if ("2".equals(getIntent().getStringExtra("cat_id"))) {
                            if ("null".equals(SPUtils.getInstance().getString("study_expiration_time3"))) {
                                showDialogLogin("2");
                                return;
                            } else {
                                if (new Date().getTime() > DateUtils.parseDate(SPUtils.getInstance().getString("study_expiration_time3"), "yyyy-MM-dd HH:mm:ss").getTime()) {
                                    showDialogLogin("2");
                                    return;
                                }
                            }
                        } else if ("2".equals(getIntent().getStringExtra("cat_id"))) {
                            if ("null".equals(SPUtils.getInstance().getString("study_expiration_time1"))) {
                                showDialogLogin("3");
                                return;
                            } else {
                                if (new Date().getTime() > DateUtils.parseDate(SPUtils.getInstance().getString("study_expiration_time1"), "yyyy-MM-dd HH:mm:ss").getTime()) {
                                    showDialogLogin("3");
                                    return;
                                }
                            }
                        }
                    }
                    // The detail screen gets the item's goods_id, which getData filled from
                    // video_id, and the intent's cat_id as "type".
                    Intent intent = new Intent(WenHuaKeKindActivity.this, WenHuaKeDetailActivity.class);
                    intent.putExtra("id", mLrList.get(position).goods_id);
                    intent.putExtra("type", getIntent().getStringExtra("cat_id"));
                    startActivity(intent);
                }
            }
        });
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                //下拉刷新
                page = 1;
                // Page 1 makes getData replace mLrList instead of appending to it.
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                //上拉加载
                page++;
                // The increment happens before the request; a failed or empty response rolls it
                // back.
                getData();
            }
        });

        // Loads the next page automatically when the last item scrolls into view, unless a request
        // is in flight or a pull-to-refresh is active, so repeated scroll events do not stack
        // requests.
        pullRefreshGrid.setOnLastItemVisibleListener(() -> {
            if (loading || pullRefreshGrid.isRefreshing()) {
                return;
            }
            page++;
            getData();
        });
    }

    /**
     * Offers a purchase for the category given by index; the cancel icon only dismisses, while OK
     * dismisses and opens WenHuaBuyTimeActivity with index passed as the "index" extra.
     */
    private void showDialogLogin(String index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(WenHuaKeKindActivity.this,  R.style.common_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_buy, null);
        //设置对话框布局
        builder.setView(view);
        AlertDialog dialog = builder.show();
        // Back presses and outside touches cannot close the dialog, so only its two buttons
        // dismiss it.
        dialog.setCancelable(false);
        ImageView cancel = view.findViewById(R.id.tv_cancel);
        TextView ok = view.findViewById(R.id.tv_ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(WenHuaKeKindActivity.this, WenHuaBuyTimeActivity.class).putExtra("index", index));
            }
        });
    }

    /**
     * Posts the intent's cat_id to the subcategory endpoint and, on code "0", turns each entry of
     * data.sublist into a group with an empty child list, so groups have no children. Network and
     * JSON failures are only logged, in which case catList stays empty and getData is never
     * called.
     */
    private void getCatList() {
        final String url = Constant.baseUrl + "/app.php?c=VideoCatCulture&a=getSubCatList";
        OkHttpClient client = new OkHttpClient();

        FormBody body = new FormBody.Builder()
                .add("cat_id", getIntent().getStringExtra("cat_id"))
                .build();

        Request request = new Request.Builder().url(url).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                //解析json数据
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    String code = jsonObject.getString("code");

                    // Read before the code check, so a response without a data object throws
                    // JSONException and is only logged.
                    JSONObject data = jsonObject.getJSONObject("data");

                    if (code.equals("0")) {
                        final List<NewPicCatBean> newCats = new ArrayList<>();
                        // A missing or malformed sublist keeps whatever entries were parsed so
                        // far, and the parent entry below is still added.
                        try {
                            JSONArray array = data.getJSONArray("sublist");
                            if (array != null) {
                                int len = array.length();
                                for (int i = 0; i < len; i++) {
                                    JSONObject cat = (JSONObject) array.get(i);
                                    NewPicCatBean model = new NewPicCatBean();
                                    model.video_cat_id = cat.getString("video_cat_id");
                                    model.video_cat_name = cat.getString("video_cat_name");
                                    model.sublist = new ArrayList<>();
                                    newCats.add(model);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Entry for the parent category itself, placed at index 0; selecting it
                        // requests items for the intent's cat_id.
                        NewPicCatBean model = new NewPicCatBean();
                        model.video_cat_id = getIntent().getStringExtra("cat_id");
                        model.video_cat_name = "全部";
                        // Set on the network thread before the UI Runnable calls getData, so the
                        // first page request uses the parent id.
                        current_id = model.video_cat_id;
                        model.sublist = new ArrayList<>();

                        // catList and its adapter are changed only here on the UI thread, and
                        // getData is started from here as well, since it shows a dialog.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                catList.addAll(newCats);
                                catList.add(0, model);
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

    /**
     * Shows a loading dialog, marks loading, and posts current_id, page and a page size of 40. The
     * response is parsed on the OkHttp thread into a new list that is merged into mLrList on the
     * UI thread, after which handler creates or refreshes the grid adapter. An empty list on page
     * 1 clears the grid and shows a toast; on a later page noMoreHandler rolls page back.
     */
    private void getData() {
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "加载中...");
        loading = true;
        final String url = Constant.baseUrl + "/app.php?c=VideoCulture&a=getList";
        OkHttpClient client = new OkHttpClient();

        FormBody body = new FormBody.Builder()
                .add("cat_id", current_id)
                .add("page", page + "")
                .add("per", "40")
                .build();

        Request request = new Request.Builder().url(url).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Undoes the pending increment: if the request for page 3 fails, page returns to
                // 2, so the next pull-up asks for page 3 again; page 1 stays 1.
                loading = false;
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                runOnUiThread(() -> {
                    pullRefreshGrid.onRefreshComplete();
                    if (page > 1) {
                        page--;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // loading is cleared, the dialog dismissed and the refresh state ended before
                // parsing, so a non-"0" code or a JSON error still stops the spinner.
                loading = false;
                String responseText = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pullRefreshGrid.onRefreshComplete();
                    }
                });
                //解析json数据
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray list = data.optJSONArray("list");
                        if (list.length() == 0) {
                            if (page > 1) {
                                // noMoreHandler was created on the main thread, so it runs there
                                // and lowers page, for example from 5 back to 4.
                                noMoreHandler.sendEmptyMessage(0);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLrList.clear();
                                        if (learningAdapter != null) {
                                            learningAdapter.notifyDataSetChanged();
                                        }
                                        ToastUtil.showToast("无数据");
                                    }
                                });
                            }
                            return;
                        }
                        // Captured now because page can change again before the Runnable runs.
                        final boolean firstPage = page == 1;
                        final List<Books> newList = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject content = (JSONObject) list.get(i);
                            Books models = new Books();
                            models.goods_id = content.optString("video_id");
                            models.cat_id = content.optString("cat_id");
                            models.is_free = content.optString("is_free");
                            models.goods_name = content.optString("video_name");
                            // The returned image path is turned into a full URL by prefixing
                            // Constant.baseUrl.
                            models.img = Constant.baseUrl + content.optString("img");
                            models.author = content.optString("author");
                            models.clicknum = content.optString("clicknum");
                            models.create_time = "";
                            newList.add(models);
                        }
                        runOnUiThread(() -> {
                            if (firstPage) {
                                mLrList.clear();
                            }
                            mLrList.addAll(newList);
                            // Sent only after mLrList has been updated, so the adapter sees the
                            // new items.
                            handler.sendEmptyMessage(0);
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * UI thread. On page 1 it wraps mLrList in a new LearningResourceNewAdapter and sets it on the
     * grid; on later pages it only notifies the existing adapter, which page 1 must already have
     * created.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (page == 1) {
                learningAdapter = new LearningResourceNewAdapter(WenHuaKeKindActivity.this, mLrList);
                pullRefreshGrid.setAdapter(learningAdapter);
            } else {
                learningAdapter.notifyDataSetChanged();
            }
            pullRefreshGrid.onRefreshComplete();

        }
    };

    /**
     * Handles an empty later page by ending the refresh, undoing the page increment and showing a
     * toast.
     */
    private Handler noMoreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pullRefreshGrid.onRefreshComplete();
            page--;
            Toast.makeText(WenHuaKeKindActivity.this, "没更多数据了", Toast.LENGTH_SHORT).show();
        }
    };

    @OnClick({R.id.ll_back, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                // Constant.pageFlag is set before the search screen starts, which is opened for a
                // result with request code Constant.LearningResourceActivity.
                Constant.pageFlag = "learningResource";
                startActivityForResult(new Intent(WenHuaKeKindActivity.this, LearningResourceSearchActivity.class), Constant.LearningResourceActivity);
                break;
        }
    }
}
