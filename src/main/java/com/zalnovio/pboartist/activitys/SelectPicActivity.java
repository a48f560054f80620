/*
 * Lets the user pick images from a paged grid of collected pictures and hands the picks back to
 * the caller as one comma-separated string. onCreate reads the "type" extra: for "99" it loads at
 * once, otherwise getCat fetches a category list on a background thread and then, through
 * showCategories or loadWithoutCategories, starts the first load on the UI thread. getPics uses
 * page and current_id as its shared cursor state, merges each result into list and leaves
 * redrawing to refreshHandler. Pull gestures, category taps and the search button each reset or
 * advance page and then call getPics again.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.SelectPicAdapter;
import com.zalnovio.pboartist.adapter.TextAdapter;
import com.zalnovio.pboartist.bean.ArticleCategoryBean;
import com.zalnovio.pboartist.bean.CollectInfo;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.google.gson.Gson;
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

/**
 * The grid reads from list, which is shared with SelectPicAdapter; which images are picked is
 * tracked by the adapter and read back through getSelectImgs.
 */
public class SelectPicActivity extends BaseActivity {
    /**
     * One-based page number sent with every request; pulling down, tapping a category and
     * searching reset it to 1, and pulling up raises it by one.
     */
    private int page = 1;
    private String token = "";
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Items shown in the grid; a page-1 result replaces the contents, and later pages append to
     * them.
     */
    private List<CollectInfo> list = new ArrayList<>();
    private SelectPicAdapter adapter;
    private List<String> picList = new ArrayList<>();
    String keyword = "";
    @BindView(R.id.list_pic)
    ListView listPic;

    /**
     * stringList and ids are filled together in showCategories, so one index refers to the same
     * category in both, with index 0 the "全部" entry whose id is empty.
     */
    private List<String> stringList = new ArrayList<>();
    private TextAdapter textAdapter;
    private List<String> ids = new ArrayList<>();
    /**
     * Category id sent with getCollectList; it stays empty until a category row is tapped, and the
     * "99" request does not send it.
     */
    private String current_id = "";
    private boolean firsr = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // contentViewId is set before super.onCreate, and the bound views are first touched only
        // after that call returns.
        contentViewId = R.layout.activity_select_video;
        super.onCreate(savedInstanceState);

        adapter = new SelectPicAdapter(this, list);
        pullRefreshGrid.setAdapter(adapter);
        txtTitle.setText("选择课程作品图片");
        llTop.setVisibility(View.GONE);
        listPic.setVisibility(View.VISIBLE);

        // Session token read from the stored info map and passed to every list request.
        token = SPreference.getStoreInfo(this).get("token");

        textAdapter = new TextAdapter(this, stringList);

        listPic.setAdapter(textAdapter);

        initListener();
        // For "99" the category list is hidden and the first page loads at once. Otherwise the
        // first getPics call comes from getCat's callback, once the categories have arrived.
        if ("99".equals(getIntent().getStringExtra("type"))) {
            listPic.setVisibility(View.GONE);
            getPics();
        } else {
            getCat();
        }

        listPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // ids.get(i) relies on the row index matching the index into ids; choosing a
                // category always restarts at page 1.
                current_id = ids.get(i);
                textAdapter.setCurrent(i);
                page = 1;
                getPics();
            }
        });
    }

    /**
     * Both requests complete on OkHttp's background thread. Failures and non-zero codes leave the
     * category list empty and load the grid for every category.
     */
    private void getCat() {
        // "90" asks the TeachCat endpoint with a fixed cat_id of 3 and parses the reply with Gson;
        // every other type reads the DataCat list with org.json.
        if ("90".equals(getIntent().getStringExtra("type"))) {
            String url = Constant.baseUrl + "/app.php?c=TeachCat&a=getTeachCatList";
            OkHttpClient client = new OkHttpClient();
            RequestBody formBody = new FormBody.Builder().add("cat_id", "3")
                    .build();

            Request request = new Request.Builder().url(url).post(formBody).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    loadWithoutCategories();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body, on OkHttp's background thread.
                    String res = response.body().string();

                    try {
                    ArticleCategoryBean bean = new Gson().fromJson(res, ArticleCategoryBean.class);
                    // A Gson parse failure or a null data or sublist throws here and is caught
                    // below, which loads every category.
                    if (bean.getCode() == 0) {
                        List<ArticleCategoryBean.DataBean.SublistBean> list = bean.getData().getSublist();
                        final List<String> names = new ArrayList<>();
                        final List<String> catIds = new ArrayList<>();
                        // "全部" with an empty id goes first, so tapping row 0 sends an empty
                        // category id; two sublist entries give names [全部, A, B] and ids ["", idA,
                        // idB].
                        names.add("全部");
                        catIds.add("");
                        for (int m = 0; m < list.size(); m++) {
                            names.add(list.get(m).getCatName());
                            catIds.add(list.get(m).getCatId());
                        }
                        // getPics shows a dialog, so it is posted to the UI thread.
                        showCategories(names, catIds);

                    } else {
                        loadWithoutCategories();
                    }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        loadWithoutCategories();
                    }

                }
            });
            return;
        }
        String url = Constant.baseUrl + "/app.php?c=DataCat&a=getAllCatList";
        OkHttpClient client = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .build();

        Request request = new Request.Builder().url(url).post(formBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                loadWithoutCategories();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject obj = new JSONObject(res);

                    String code = obj.getString("code");
                    // data is read before code is checked, so a reply without a data object throws
                    // JSONException and falls back to loading every category even when code is not
                    // "0".
                    JSONObject data = obj.getJSONObject("data");
                    if (code.equals("0")) {
                        JSONArray array = data.getJSONArray("list");
                        int size = array.length();
                        final List<String> names = new ArrayList<>();
                        final List<String> catIds = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject object = (JSONObject) array.get(i);
                            names.add(object.getString("cat_name"));
                            catIds.add(object.getString("cat_id"));
                        }
                        // Inserting at index 0 after the loop gives the same shape as the "90"
                        // branch, with "全部" and an empty id first.
                        names.add(0, "全部");
                        catIds.add(0, "");
                        showCategories(names, catIds);

                    } else {
                        loadWithoutCategories();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    loadWithoutCategories();
                }
            }
        });
    }

    /**
     * Runs on the UI thread because the adapter is attached to a visible ListView; it highlights
     * row 0 and then starts the first page load.
     */
    private void showCategories(final List<String> names, final List<String> catIds) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Appends rather than replaces, so every call adds rows; getCat is called only
                // from onCreate.
                stringList.addAll(names);
                ids.addAll(catIds);
                textAdapter.notifyDataSetChanged();
                textAdapter.setCurrent(0);
                getPics();
            }
        });
    }

    /**
     * Fallback for every failure in getCat: the category list stays empty, current_id stays empty,
     * and the first page is still loaded.
     */
    private void loadWithoutCategories() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getPics();
            }
        });
    }

    private void initListener() {
        // The grid has 4 columns when CheckUtil.isPad reports a tablet and 2 otherwise.
        if (CheckUtil.isPad(this)) {
            pullRefreshGrid.getRefreshableView().setNumColumns(4);
        } else {
            pullRefreshGrid.getRefreshableView().setNumColumns(2);
        }

        // OnRefreshListener2 gives separate callbacks for pulling down, which reloads from page 1,
        // and pulling up, which asks for the next page.
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page = 1;
                getPics();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The page is advanced before the request. If that page comes back empty it is
                // rolled back in getPics.
                page++;
                getPics();
            }
        });

    }

    /**
     * Loads the current page for the current type and category and merges it into list. The
     * loading dialog shown first is dismissed in both ReLoginResponse and onObjectResponse, and
     * ReLoginResponse also opens LoginActivity. "99" calls getWorkCollectPicList without a
     * category; other types call getCollectList. The page size is fixed at "20".
     */
    private void getPics() {
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        if ("99".equals(getIntent().getStringExtra("type"))) {
            RequestApi.getWorkCollectPicList(token, page, "20", new ResponseCallBack<CollectInfo>(this) {
                @Override
                public void ReLoginResponse() {
                    super.ReLoginResponse();
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onObjectResponse(BaseResponseBean<CollectInfo> bean) {
                    super.onObjectResponse(bean);
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    // An empty page still ends the pull gesture and steps page back: an empty page
                    // 3 makes page 2, so the next pull-up asks for 3 again, while an empty page 1
                    // clears the grid and stays at 1.
                    if (bean.data.list.size() == 0) {
                        if (page == 1) {
                            list.clear();
                            Toast.makeText(SelectPicActivity.this, "暂无收藏", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SelectPicActivity.this, "暂无更多数据啦", Toast.LENGTH_SHORT).show();
                        }
                        page = page > 1 ? page - 1 : 1;
                        refreshHandler.sendEmptyMessage(0);
                    } else {
                        if (page == 1) {
                            list.clear();
                            list.addAll(bean.data.list);
                        } else {
                            list.addAll(bean.data.list);
                        }

                        // Marks loaded items whose img matches an image the adapter already holds
                        // as picked, so picks carry over across reloads, later pages and category
                        // switches. If "a.jpg" was picked and a new page contains it, that item
                        // gets check "Y"; the inner break marks only the first match for each
                        // picked image.
                        List<String> imgs = adapter.getSelectImgs();
                        for (int i = 0; i < imgs.size(); i++) {
                            for (int j = 0; j < list.size(); j++) {
                                if (imgs.get(i).equals(list.get(j).img)) {
                                    list.get(j).check = "Y";
                                    break;
                                }
                            }
                        }
                        refreshHandler.sendEmptyMessage(0);
                    }

                }
            });

        } else {
            // The fourth argument is "2" when type is "90" and "1" otherwise, and current_id
            // narrows the result to the tapped category.
            RequestApi.getCollectList(token, page, "20", "90".equals(getIntent().getStringExtra("type")) ? "2" : "1", current_id, new ResponseCallBack<CollectInfo>(this) {
                @Override
                public void ReLoginResponse() {
                    super.ReLoginResponse();
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onObjectResponse(BaseResponseBean<CollectInfo> bean) {
                    super.onObjectResponse(bean);
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    // Same empty-page handling as the "99" branch, with a different message for an
                    // empty first page.
                    if (bean.data.list.size() == 0) {
                        if (page == 1) {
                            list.clear();
                            Toast.makeText(SelectPicActivity.this, "该分类没有图片", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SelectPicActivity.this, "暂无更多数据啦", Toast.LENGTH_SHORT).show();
                        }
                        page = page > 1 ? page - 1 : 1;
                        refreshHandler.sendEmptyMessage(0);
                    } else {
                        if (page == 1) {
                            list.clear();
                            list.addAll(bean.data.list);
                        } else {
                            list.addAll(bean.data.list);
                        }

                        // Same re-marking of already picked images as in the "99" branch.
                        List<String> imgs = adapter.getSelectImgs();
                        for (int i = 0; i < imgs.size(); i++) {
                            for (int j = 0; j < list.size(); j++) {
                                if (imgs.get(i).equals(list.get(j).img)) {
                                    list.get(j).check = "Y";
                                    break;
                                }
                            }
                        }
                        refreshHandler.sendEmptyMessage(0);
                    }

                }
            });
        }
    }

    /**
     * Built in a field initializer while the activity is created on the main thread, so the
     * no-argument Handler binds to the main looper; getPics posts message 0 here so that grid
     * updates and onRefreshComplete run on the UI thread.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            picList.clear();


            // Ends the pull indicator whether or not the page had any items.
            pullRefreshGrid.onRefreshComplete();


            for (int i = 0; i < list.size(); i++) {
                // Each item's img has its Constant.baseUrl prefix replaced by the stored
                // "pic_web_url" value.
                picList.add(list.get(i).img.replace(Constant.baseUrl, SPUtils.getInstance().getString("pic_web_url")));
            }
            adapter.notifyDataSetChanged();
            super.handleMessage(msg);
        }
    };


    @OnClick({R.id.ll_back, R.id.btn_cancle, R.id.btn_pub, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_cancle:


                // Sets the check flag of every loaded item to "N" and calls setSelectIds on the
                // adapter before the grid is redrawn.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).check = "N";
                }
                adapter.setSelectIds();
                adapter.notifyDataSetChanged();


                break;
            case R.id.btn_pub:
                String imgs = "";
                // This local list shadows the field and holds the images the adapter reports as
                // picked.
                List<String> list = adapter.getSelectImgs();
                for (int i = 0; i < list.size(); i++) {
                    // Joins with commas and no trailing comma, swapping the base URL prefix as
                    // refreshHandler does; two picks give "x,y", and no picks give "".
                    imgs += list.get(i).replace(Constant.baseUrl, SPUtils.getInstance().getString("pic_web_url")) + (i == list.size() - 1 ? "" : ",");
                }
                // Reuses the launching intent, so its original extras such as "type" go back to
                // the caller together with "imgs".
                Intent intent = getIntent();
                intent.putExtra("imgs", imgs);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_search:
                // Search restarts from page 1 and reloads with the current type and category.
                page = 1;
                keyword = etSearch.getText().toString();
                getPics();
                break;
        }
    }
}
