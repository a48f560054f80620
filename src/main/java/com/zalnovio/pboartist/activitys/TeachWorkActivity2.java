/*
 * Shows a studio's teaching material in two tabs: a paged grid of works and a paged video grid
 * filtered by a two-level category list. onCreate wires both lists, loads the first page of works
 * and the category tree, and leaves the video tab empty until it is opened or a category is
 * picked. Works paging lives in page and listBeans, and video paging in videoPage, videoList and
 * current_id. Each loader replaces its list on page 1, appends on later pages, and steps the page
 * back when a later page comes back empty. When the screen resumes with the "add" preference flag
 * set to "1", the works are reloaded and the flag is cleared.
 */
package com.zalnovio.pboartist.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.NewPicAdapter;
import com.zalnovio.pboartist.adapter.StudioVideoAdapter;
import com.zalnovio.pboartist.adapter.WorkListAdapter;
import com.zalnovio.pboartist.bean.NewPicCatBean;
import com.zalnovio.pboartist.bean.StudioVideoBean;
import com.zalnovio.pboartist.bean.WorkListBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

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

public class TeachWorkActivity2 extends BaseActivity {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_add)
    TextView llAdd;
    @BindView(R.id.ll_add2)
    LinearLayout llAdd2;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.pull_refresh_video)
    RecyclerView pullRefreshVideo;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Category id sent with every video request. It is empty at start, and picking the leading
     * catch-all category sets it back to empty.
     */
    String current_id = "";
    private List<NewPicCatBean> catList = new ArrayList<>();
    /**
     * 1-based page of the works grid, requested 60 items at a time. It is set to 1 for a full
     * reload and raised by one for pull-up.
     */
    int page = 1;
    private WorkListAdapter adapter;
    private List<WorkListBean> listBeans = new ArrayList<>();
    /**
     * Login token from stored info, read in onCreate and passed to the work-list and delete
     * requests.
     */
    private String token = "";
    private NewPicAdapter myAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class sees this layout id; the bound views
        // are used as soon as that call returns.
        contentViewId = R.layout.activity_class_list;
        super.onCreate(savedInstanceState);
        token = SPreference.getStoreInfo(TeachWorkActivity2.this).get("token");

        adapter = new WorkListAdapter(this, listBeans);
        pullRefreshGrid.setAdapter(adapter);
        // Hides the top bar and the single add button and shows the other add control, whose click
        // opens AddWorkActivity.
        llTop.setVisibility(View.GONE);
        txtTitle.setText("校内资料");
        llAdd.setVisibility(View.GONE);
        llAdd2.setVisibility(View.VISIBLE);
        page = 1;
        // On tablets the works grid gets 7 columns; elsewhere the layout's own column count is
        // kept.
        if (CheckUtil.isPad(this))
            pullRefreshGrid.getRefreshableView().setNumColumns(7);
        getWorkList();

        llTab.setVisibility(View.VISIBLE);

        // The video adapter is backed by videoList itself, so getVideoList changes that list and
        // only needs to notify.
        studioVideoAdapter = new StudioVideoAdapter(R.layout.item_studio_video, videoList);
        if (CheckUtil.isPad(this)) {
            pullRefreshVideo.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            pullRefreshVideo.setLayoutManager(new GridLayoutManager(this, 2));
        }
        pullRefreshVideo.setAdapter(studioVideoAdapter);
        // Pull-down resets videoPage to 1 so the list is replaced. Pull-up raises it and appends,
        // and getVideoList lowers it again if that page is empty.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                videoPage++;

                getVideoList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                videoPage = 1;
                getVideoList();
            }
        });
        studioVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes videoList directly because it is the adapter's backing
                // list.
                startActivity(new Intent(TeachWorkActivity2.this, StudioVideoDetailActivity.class).putExtra("id", videoList.get(position).id));
            }
        });
        initListener();

        // The adapter shares catList, so getCatList can fill it in place and then notify.
        myAdapter = new NewPicAdapter(this, catList);
        listExpand.setAdapter(myAdapter);
        getCatList();
        // Accordion behaviour: expanding one group collapses every other one, so at most one
        // sublist is open at a time.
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


        // Clears every selection flag through the adapter, marks this group and reloads video page
        // 1 for its id. Returning false keeps the default expand and collapse on click. For
        // example, tapping the leading catch-all entry sets current_id to "" and requests page 1
        // with no category.
        listExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                NewPicCatBean bean = catList.get(groupPosition);
                myAdapter.initFlagSelected();
                bean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_id = catList.get(groupPosition).video_cat_id;


                videoPage = 1;
                getVideoList();
                return false;
            }
        });


        // Same as a group click, but the marked entry and the id come from the tapped child in
        // that group's sublist.
        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                NewPicCatBean bean = catList.get(groupPosition).sublist.get(childPosition);
                myAdapter.initFlagSelected();
                bean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_id = catList.get(groupPosition).sublist.get(childPosition).video_cat_id;


                videoPage = 1;
                getVideoList();
                return false;
            }
        });
    }

    private void getCatList() {
        // The category tree is fetched once per activity with a direct OkHttp call. Its callbacks
        // run off the main thread, and the list update and adapter refresh are posted back to it.
        String url = Constant.baseUrl + "/app.php?c=StudioVideoCat&a=getAllCatList";

        OkHttpClient okHttpClient = new OkHttpClient();
        // The only form field is the studio id; the whole tree comes back in one response.
        FormBody formBody = new FormBody.Builder()
                .add("studio_id", Constant.studioId)

                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read as a string once, and the JSON parsing below works on that
                // copy.
                String body = response.body().string();
                try {
                    JSONObject object = new JSONObject(body);
                    String code = object.getString("code");
                    // "data" is read before the code is checked, so a response without a "data"
                    // object throws JSONException here and ends in the catch below.
                    JSONObject data = object.getJSONObject("data");
                    if (code.equals("0")) {

                        JSONArray jsonArray = data.getJSONArray("list");
                        int len = jsonArray.length();
                        final List<NewPicCatBean> newList = new ArrayList<>();

                        // Each top-level entry becomes a bean from cat_id and cat_name, and its
                        // children are read into sublist the same way.
                        for (int i = 0; i < len; i++) {
                            JSONObject cat = (JSONObject) jsonArray.get(i);
                            NewPicCatBean bean = new NewPicCatBean();
                            bean.video_cat_id = cat.getString("cat_id");
                            bean.video_cat_name = cat.getString("cat_name");
                            List<NewPicCatBean> list = new ArrayList<>();
                            try {
                                JSONArray array = cat.getJSONArray("sublist");
                                for (int j = 0; j < array.length(); j++) {
                                    JSONObject sub = array.getJSONObject(j);
                                    NewPicCatBean bean2 = new NewPicCatBean();
                                    bean2.video_cat_id = sub.getString("cat_id");
                                    bean2.video_cat_name = sub.getString("cat_name");
                                    list.add(bean2);
                                }
                            } catch (Exception e) {
                                // a category without a usable sublist keeps what was read so far
                            }
                            bean.sublist = list;
                            newList.add(bean);
                        }

                        // A catch-all entry with an empty id and no children is put first and
                        // preselected, which matches the empty current_id the video requests start
                        // with.
                        NewPicCatBean bean = new NewPicCatBean();
                        bean.video_cat_id = "";
                        bean.video_cat_name = "全部";
                        bean.flagSelected = true;
                        bean.sublist = new ArrayList<>();
                        newList.add(0, bean);

                        // newList is built off the main thread and only merged into catList on it,
                        // so the adapter never sees a half-built list.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                catList.addAll(newList);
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
    protected void onResume() {
        super.onResume();

        // Works are reloaded from page 1 only when the "add" flag reads "1". The flag is then
        // reset to "0" so the reload happens once per setting.
        if ("1".equals(SPUtils.getInstance().getString("add"))) {
            page = 1;
            getWorkList();
            SPUtils.getInstance().put("add", "0");
        }
    }

    /**
     * 1-based page of the video grid, requested 15 items at a time.
     */
    int videoPage = 1;
    private List<StudioVideoBean.Item> videoList = new ArrayList<>();
    private StudioVideoAdapter studioVideoAdapter;

    private void getVideoList() {
        // The arguments are the studio id, an empty string, the page, page size 15 and the current
        // category id.
        RequestApi.getStudioVideoList(Constant.studioId, "", "" + videoPage, "15", current_id, new ResponseCallBack<StudioVideoBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<StudioVideoBean> response) {
                super.onObjectResponse(response);
                // Both refresh indicators are stopped before the code is checked, so a pull ends
                // even when the response carries an error code.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });

                // Example: if page 3 comes back empty, videoPage drops to 2, a toast is shown and
                // the list is left as it was, so the next pull-up asks for page 3 again. An empty
                // page 1 instead clears the list.
                if (response.code == 0) {
                    if (response.data.list == null) return;
                    if (response.data.list.size() <= 0 && videoPage > 1) {
                        videoPage--;
                        ToastUtil.showToast("暂无更多数据了");
                        return;
                    }
                    if (videoPage == 1) {
                        videoList.clear();
                    }
                    // The list is changed here, but the adapter refresh is posted to the main
                    // thread.
                    videoList.addAll(response.data.list);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            studioVideoAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    private void initListener() {
        // The works grid pages the same way as the video grid: pull-down reloads page 1 and
        // pull-up requests the next page.
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page = 1;
                getWorkList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                page++;
                getWorkList();
            }
        });
        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the work id and name, plus the "edit" extra this activity was started
                // with.
                startActivity(new Intent(TeachWorkActivity2.this, WorkListContentActivity.class)
                        .putExtra("work_id", listBeans.get(position).work_id)
                        .putExtra("title", listBeans.get(position).name)
                        .putExtra("edit", getIntent().getStringExtra("edit")));
            }
        });
        pullRefreshGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press asks for confirmation before deleting. Returning true consumes the
                // press, so the item click does not also open the work.
                AlertDialog.Builder builder = new AlertDialog.Builder(TeachWorkActivity2.this);
                final WorkListBean item = listBeans.get(position);
                builder.setTitle("删除资料");
                builder.setMessage("确定删除资料 " + listBeans.get(position).name + " 吗?");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item captured at long-press time is the one deleted, so a reload
                        // in between does not pick a different row.
                        deleteZiliao(item);
                    }
                });
                builder.show();
                return true;
            }
        });
    }

    /**
     * On code 0, removes the given item from listBeans and refreshes the grid; any other code
     * leaves the list unchanged.
     */
    private void deleteZiliao(final WorkListBean item) {
        RequestApi.deleteWork(token, item.work_id, new ResponseCallBack<String>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> response) {
                super.onObjectResponse(response);
                if (response.code == 0) {
                    ToastUtil.showToast("删除成功");
                    listBeans.remove(item);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getWorkList() {
        // 60 works per page, for this studio and token.
        RequestApi.getWorkListStudio(token, Constant.studioId, page + "", "60", new ResponseCallBack<WorkListBean>(this) {
            @Override
            public void onObjectResponse(final BaseResponseBean<WorkListBean> response) {
                super.onObjectResponse(response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The pull indicator is ended before the code is checked, so an error
                        // response also stops it.
                        pullRefreshGrid.onRefreshComplete();

                    }
                });

                if (response.code == 0) {
                    if (response.data.list == null) return;
                    // Same step-back as for videos: an empty later page restores the previous page
                    // number and shows a toast.
                    if (response.data.list.size() == 0 && page > 1) {
                        page--;
                        ToastUtil.showToast("暂无更多资料了");
                        return;
                    }
                    if (page == 1) {
                        listBeans.clear();
                    }
                    listBeans.addAll(response.data.list);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }


    /**
     * One handler for every bound click, chosen by view id.
     */
    @OnClick({R.id.ll_back, R.id.ll_add2, R.id.btn_search, R.id.tv_pic, R.id.tv_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_add2:
                // Opens the add screen with an empty class_id.
                startActivity(new Intent(TeachWorkActivity2.this, AddWorkActivity.class).putExtra("class_id", ""));
                break;
            case R.id.btn_search:
                break;
            // Selects the works tab by swapping the two tabs' text colours and backgrounds and
            // showing the works grid instead of the video area.
            case R.id.tv_pic:
                tvVideo.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                tvVideo.setBackground(mContext.getResources().getDrawable(R.drawable.news_right_leave));
                tvPic.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                tvPic.setBackground(mContext.getResources().getDrawable(R.drawable.news_left_passed));
                smartRefreshLayout.setVisibility(View.GONE);
                pullRefreshGrid.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_video:
                tvVideo.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                tvVideo.setBackground(mContext.getResources().getDrawable(R.drawable.news_right_passed));
                tvPic.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                tvPic.setBackground(mContext.getResources().getDrawable(R.drawable.news_left_leave));
                smartRefreshLayout.setVisibility(View.VISIBLE);
                pullRefreshGrid.setVisibility(View.GONE);
                // Only loads videos when the list is still empty. autoRefresh starts a pull-down,
                // which runs onRefresh and so loads page 1; if a category click has already filled
                // the list, nothing is requested.
                if (videoList.size() == 0) {
                    smartRefreshLayout.autoRefresh();
                }
                break;
        }
    }
}
