/*
 * Shows one class's material in two switchable panes: a paged grid of work items and a paged grid
 * of videos filtered by a category tree. Startup fetches the user's classes, and the chosen class
 * becomes class_id, which the work and video requests both send. Picking another class in the
 * spinner resets both page counters and reloads both panes. The category tree comes from a direct
 * OkHttp post, and tapping a group or child stores its id in current_id and reloads videos from
 * the first page. The add button and long-press delete depend on stored role flags and on the
 * intent's "edit" extra.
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
import com.zalnovio.pboartist.bean.ClassBean;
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
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeachWorkActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    @BindView(R.id.tv_title)
    NiceSpinner tvTitle;
    /**
     * Category id sent with every video request. It starts empty, which matches the catch-all
     * first group, and is replaced on each group or child click.
     */
    String current_id = "";
    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.pull_refresh_video)
    RecyclerView pullRefreshVideo;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    /**
     * Groups of the category tree shown by listExpand. Each group carries its children in sublist,
     * and it is filled once by getCatList.
     */
    private List<NewPicCatBean> catList = new ArrayList<>();
    private NewPicAdapter myAdapter;
    /**
     * 1-based page of the work grid, 60 items per request. Pull-down resets it to 1, pull-up
     * increments it, and an empty later page steps it back.
     */
    int page = 1;
    /**
     * Items shown by the work grid. A page-1 response replaces them and later pages append.
     */
    private List<WorkListBean> listBeans = new ArrayList<>();
    private WorkListAdapter adapter;
    private String token = "";
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Id of the selected class. It stays empty until the class list arrives, or for good if there
     * are no classes. While it is empty, adding is refused, long-press delete does nothing, and
     * opening an item sends the extra "tt".
     */
    private String class_id = "";
    //班级列表
    private List<ClassBean> list_bj = new ArrayList<>();
    @BindView(R.id.ll_oo)
    LinearLayout llOO;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    /**
     * 1-based page of the video list, 15 items per request. It is managed the same way as page,
     * but by the SmartRefreshLayout and the category and class listeners.
     */
    int videoPage = 1;
    private StudioVideoAdapter studioVideoAdapter;
    /**
     * Videos shown by studioVideoAdapter. The list is cleared on a class change, replaced on a
     * page-1 response and appended to on later pages.
     */
    private List<StudioVideoBean.Item> videoList = new ArrayList<>();
    @BindView(R.id.ll_add2)
    LinearLayout llAdd2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is assigned before super.onCreate, and the bound views are first touched
        // right after that call.
        contentViewId = R.layout.activity_class_list;
        super.onCreate(savedInstanceState);
        // Stored token, sent with the class, work and delete requests.
        token = SPreference.getStoreInfo(this).get("token");
        llTab.setVisibility(View.VISIBLE);
        adapter = new WorkListAdapter(this, listBeans);
        // Tablets get 7 work columns, and other devices keep the layout's column count.
        if (CheckUtil.isPad(this))
            pullRefreshGrid.getRefreshableView().setNumColumns(7);
        pullRefreshGrid.setAdapter(adapter);
        llTop.setVisibility(View.GONE);
        txtTitle.setText("班内资料");
        txtTitle.setVisibility(View.GONE);
        llOO.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_add).setVisibility(View.GONE);
        //隐藏发布按钮
        if ("Y".equals(SPUtils.getInstance().getString("isJS")) || "Y".equals(SPUtils.getInstance().getString("isTopT"))) {
            if ("-1".equals(getIntent().getStringExtra("edit"))) {
                llAdd2.setVisibility(View.GONE);
            } else {
                llAdd2.setVisibility(View.VISIBLE);
                txtTitle.setText("班内资料");
            }

        } else {
            llAdd2.setVisibility(View.GONE);
        }
        initListener();
        page = 1;
        // Runs asynchronously. The response sets class_id, loads the first work page and fills the
        // spinner.
        getClassList();
        tvTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes list_bj directly, because the spinner's names were
                // built from list_bj in the same order.
                page = 1;
                class_id = list_bj.get(position).id;
                // Videos of the old class are cleared at once, so they never show under the new
                // class. Work items are only replaced when the new page-1 response arrives.
                videoList.clear();
                studioVideoAdapter.notifyDataSetChanged();
                videoPage = 1;
                getVideoList();
                getWorkList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The video grid uses 3 columns on tablets and 2 elsewhere.
        studioVideoAdapter = new StudioVideoAdapter(R.layout.item_studio_video, videoList);
        if (CheckUtil.isPad(this))
            pullRefreshVideo.setLayoutManager(new GridLayoutManager(this, 3));
        else
            pullRefreshVideo.setLayoutManager(new GridLayoutManager(this, 2));
        pullRefreshVideo.setAdapter(studioVideoAdapter);
        // Refresh sets videoPage to 1, so the response replaces videoList. Load-more asks for the
        // next page, and the response appends to it.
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
                // Opens the detail screen with the tapped video's id.
                startActivity(new Intent(TeachWorkActivity.this, StudioVideoDetailActivity.class)
                        .putExtra("id", videoList.get(position).id));
            }
        });

        // The adapter is attached before getCatList returns, so the later notifyDataSetChanged
        // shows the fetched groups.
        myAdapter = new NewPicAdapter(this, catList);
        listExpand.setAdapter(myAdapter);

        getCatList();
        listExpand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps at most one group expanded: expanding one collapses every other group.
                int groupCount = listExpand.getExpandableListAdapter().getGroupCount();
                //折叠其他的父项
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition) {
                        //折叠父项
                        listExpand.collapseGroup(i);
                    }
                }
            }
        });

        //父项
        listExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // Marks the group as selected by clearing every flag through initFlagSelected and
                // then setting this one. Returning false leaves the click unconsumed, so the list
                // still expands or collapses the group.
                NewPicCatBean itemSumBean = catList.get(groupPosition);
                myAdapter.initFlagSelected();
                itemSumBean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                // The catch-all group at index 0 has an empty id, so choosing it sends an empty
                // category to the video request.
                current_id = catList.get(groupPosition).video_cat_id;
                videoPage = 1;
                getVideoList();
                return false;
            }
        });

        //子项
        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // A child is selected the same way as a group, using the child's own category id.
                NewPicCatBean itemCmBean = catList.get(groupPosition).sublist.get(childPosition);
                myAdapter.initFlagSelected();
                itemCmBean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_id = catList.get(groupPosition).sublist.get(childPosition).video_cat_id;
                videoPage = 1;
                getVideoList();
                return false;
            }
        });
    }

    private void getCatList() {
        // Posts only the studio id. The reply's data.list holds the top-level categories, each
        // with an optional sublist.
        String url = Constant.baseUrl + "/app.php?c=StudioVideoCat&a=getAllCatList";

        OkHttpClient client = new OkHttpClient();

        FormBody formBody = new FormBody.Builder()
                .add("studio_id", Constant.studioId)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        Call call = client.newCall(request);
        // OkHttp runs this callback off the main thread, so the list the adapter shows is filled
        // and refreshed with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is only logged, so the tree stays as it was, which is empty on the
                // first load.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read as a string only once, so it is parsed from this copy.
                String responseData = response.body().string();
                try {
                    JSONObject object = new JSONObject(responseData);
                    String code = object.getString("code");
                    // data is read before code is checked. A reply without a data object throws
                    // JSONException and is only logged, whatever its code.
                    JSONObject data = object.getJSONObject("data");
                    if (code.equals("0")) {

                        JSONArray list = data.getJSONArray("list");
                        final List<NewPicCatBean> got = new ArrayList<>();
                        int size = list.length();
                        JSONObject itemObject;
                        NewPicCatBean itemTb;
                        for (int i = 0; i < size; i++) {
                            // Each top-level entry becomes a group built from cat_id and cat_name,
                            // and its children are read with the same keys.
                            itemObject = (JSONObject) list.get(i);
                            itemTb = new NewPicCatBean();
                            itemTb.video_cat_id = itemObject.getString("cat_id");
                            itemTb.video_cat_name = itemObject.getString("cat_name");
                            List<NewPicCatBean> childList = new ArrayList<>();
                            NewPicCatBean itemCmBean;
                            try {
                                JSONArray cList = itemObject.getJSONArray("sublist");
                                for (int y = 0; y < cList.length(); y++) {
                                    JSONObject item = cList.getJSONObject(y);
                                    itemCmBean = new NewPicCatBean();
                                    itemCmBean.video_cat_id = item.getString("cat_id");
                                    itemCmBean.video_cat_name = item.getString("cat_name");
                                    childList.add(itemCmBean);
                                }
                            } catch (Exception e) {
                                // a category without a sublist keeps an empty child list
                            }
                            itemTb.sublist = childList;
                            got.add(itemTb);
                        }
                        // A catch-all group with an empty id is put at index 0 and preselected,
                        // matching current_id's initial empty value. For example, 3 server
                        // categories give 4 groups, and index 0 is the catch-all.
                        NewPicCatBean itemSumBean = new NewPicCatBean();
                        itemSumBean.video_cat_id = "";
                        itemSumBean.video_cat_name = "全部";
                        itemSumBean.flagSelected = true;
                        itemSumBean.sublist = new ArrayList<>();
                        got.add(0, itemSumBean);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The groups are added to catList on the UI thread, where the
                                // adapter reads them. getCatList is called only once, from
                                // onCreate.
                                catList.addAll(got);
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

    private void getVideoList() {
        // Sends the studio, the current class, the page as a string, the page size "15" and the
        // current category.
        RequestApi.getStudioVideoList(Constant.studioId, class_id + "", videoPage + "", "15", current_id, new ResponseCallBack<StudioVideoBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<StudioVideoBean> objectBaseResponseBean) {
                super.onObjectResponse(objectBaseResponseBean);
                // The refresh and load-more indicators stop for every response, before code is
                // checked, so they also stop on an error code.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
                if (objectBaseResponseBean.code == 0) {
                    // A null list returns without touching videoList or videoPage.
                    if (objectBaseResponseBean.data.list == null) return;
                    // An empty page past the first steps videoPage back, so the next load-more
                    // asks for the same page again. For example, if page 3 is empty, videoPage
                    // goes back to 2 and the next load-more requests 3 again.
                    if (objectBaseResponseBean.data.list.size() <= 0 && videoPage > 1) {
                        videoPage--;
                        ToastUtil.showToast("暂无更多数据了");
                    } else {
                        // Page 1 replaces the list and later pages append to it.
                        if (videoPage == 1) videoList.clear();
                        videoList.addAll(objectBaseResponseBean.data.list);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                studioVideoAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored "add" value of "1" reloads the first work page, and resetting it to "0" makes
        // the reload happen once per setting.
        if ("1".equals(SPUtils.getInstance().getString("add"))) {
            page = 1;
            getWorkList();
            SPUtils.getInstance().put("add", "0");
        }
    }

    /**
     * Requests up to 200 classes in one call. list_bj is replaced wholesale, and the chosen class
     * becomes class_id before the spinner is filled.
     */
    private void getClassList() {
        //获取班级列表
        RequestApi.getClassInfoByUser(token, "1", "200", "", new ResponseCallBack<ClassBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<ClassBean> objectBaseResponseBean) {
                super.onObjectResponse(objectBaseResponseBean);
                // The request always asks for page "1" with up to 200 classes. The page tested
                // below is the work grid's counter.
                if (objectBaseResponseBean.code == 0) {
                    if (objectBaseResponseBean.data.list == null) return;
                    if (objectBaseResponseBean.data.list.size() <= 0 && page > 1) {
                        page--;
                        ToastUtil.showToast("暂无更多数据了");
                    } else {
                        // The list is replaced, not appended, so a repeated call never duplicates
                        // classes.
                        list_bj.clear();
                        list_bj.addAll(objectBaseResponseBean.data.list);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Names are built in list_bj order, so a spinner index equals a
                                // list_bj index.
                                List<String> dataset = new ArrayList<>();
                                for (int i = 0; i < list_bj.size(); i++) {
                                    dataset.add(list_bj.get(i).class_name);
                                }
                                if (list_bj.size() > 0) {
                                    // The intent's "position" extra, or the class whose id is its
                                    // "class_id" extra, picks the initially shown class (default 0).
                                    int position = getIntent().getIntExtra("position", 0);
                                    // The class_id extra, when it matches, overrides the position
                                    // extra, and the last match wins. If the extra is absent,
                                    // equals(null) is false for every id, so position keeps its
                                    // value.
                                    for (int i = 0; i < list_bj.size(); i++)
                                        if (list_bj.get(i).id.equals(getIntent().getStringExtra("class_id"))) position = i;
                                    // class_id is set and the work list is requested before the
                                    // spinner is filled, so the first work page is for this class.
                                    class_id = list_bj.get(position).id;
                                    getWorkList();
                                    tvTitle.attachDataSource(dataset);
                                    tvTitle.setSelectedIndex(position);
                                } else {
                                    // With no classes, the add button is hidden and class_id stays
                                    // empty.
                                    ToastUtil.showToast("当前没有班级");
                                    llAdd2.setVisibility(View.GONE);
                                }
                            }
                        });

                    }
                }
            }
        });
    }

    private void initListener() {
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-down restarts the grid at page 1, so the response replaces listBeans.
                // Pull-up requests the next page.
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
                // Both branches pass class_id, the tapped item's work_id and name, and this
                // screen's "edit" extra. Only the empty-class branch adds "tt" = "5".
                if (class_id.equals("")) {
                    startActivity(new Intent(TeachWorkActivity.this, WorkListContentActivity.class)
                            .putExtra("class_id", class_id)
                            .putExtra("work_id", listBeans.get(position).work_id)
                            .putExtra("title", listBeans.get(position).name)
                            .putExtra("edit", getIntent().getStringExtra("edit")).putExtra("tt", "5"));
                } else {
                    startActivity(new Intent(TeachWorkActivity.this, WorkListContentActivity.class)
                            .putExtra("class_id", class_id)
                            .putExtra("work_id", listBeans.get(position).work_id)
                            .putExtra("title", listBeans.get(position).name)
                            .putExtra("edit", getIntent().getStringExtra("edit")));
                }

            }
        });
        // Long-press delete is registered only for isJS "Y" with "edit" not "-1", so isTopT alone
        // does not enable it. The check runs once, during onCreate.
        if ("Y".equals(SPUtils.getInstance().getString("isJS")) && (!"-1".equals(getIntent().getStringExtra("edit")))) {
            pullRefreshGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // With no class selected, the long press is consumed without showing a dialog.
                    if ("".equals(class_id)) return true;
                    // The item is captured now, so the positive button deletes this exact object
                    // even if listBeans changes while the dialog is open.
                    final WorkListBean item = listBeans.get(position);
                    AlertDialog.Builder builder = new AlertDialog.Builder(TeachWorkActivity.this);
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
                            deleteZiliao(item);
                        }
                    });
                    builder.show();
                    // Returning true consumes the long press, so no item click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * The item is removed locally only when the server returns code 0, using the item captured
     * when the dialog was opened.
     */
    private void deleteZiliao(final WorkListBean item) {
        // Sends the token and the item's work_id. Any non-zero code leaves the grid unchanged.
        RequestApi.deleteWork(token, item.work_id, new ResponseCallBack<String>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> objectBaseResponseBean) {
                super.onObjectResponse(objectBaseResponseBean);
                if (objectBaseResponseBean.code == 0) {
                    ToastUtil.showToast("删除成功");
                    // Removes the captured object itself, not whatever sits at its old position.
                    listBeans.remove(item);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getWorkList() {
        // Requests up to 60 items of the current page for class_id.
        RequestApi.getWorkList(token, class_id, page + "", "60", new ResponseCallBack<WorkListBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<WorkListBean> objectBaseResponseBean) {
                super.onObjectResponse(objectBaseResponseBean);
                // The pull indicator completes for every response, before code is checked.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pullRefreshGrid.onRefreshComplete();
                    }
                });
                if (objectBaseResponseBean.code == 0) {
                    if (objectBaseResponseBean.data.list == null) return;
                    // An empty page past the first steps page back. For example, if page 4 is
                    // empty, page returns to 3 and the next pull-up asks for 4 again.
                    if (objectBaseResponseBean.data.list.size() == 0 && page > 1) {
                        page--;
                        ToastUtil.showToast("暂无更多资料了");
                    } else {
                        // Page 1 replaces the grid and later pages append to it.
                        if (page == 1) listBeans.clear();
                        listBeans.addAll(objectBaseResponseBean.data.list);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * ll_add is hidden in onCreate, so its id has no case here.
     */
    @OnClick({R.id.ll_add, R.id.ll_back, R.id.tv_pic, R.id.tv_video, R.id.ll_add2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add2:
                // A new item needs a selected class. Its id is passed on to AddWorkActivity.
                if ("".equals(class_id)) {
                    ToastUtil.showToast("不可以在当前条件下新增");
                    return;
                }
                startActivity(new Intent(this, AddWorkActivity.class).putExtra("class_id", class_id));
                break;
            case R.id.ll_back:
                finish();
                break;
            // The two tabs swap text colors and backgrounds. This one shows the work grid and
            // hides the video pane.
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
                // The first time the video tab opens with an empty list, autoRefresh starts a
                // refresh, which runs onRefresh and fetches video page 1.
                if (videoList.size() == 0) smartRefreshLayout.autoRefresh();
                break;
        }
    }
}
