/*
 * Shows a materials screen with two tabs: a paged grid of work items loaded through
 * RequestApi.getWorkList, and a paged video list filtered by a category chosen from an expandable
 * category tree. onCreate wires both lists and their refresh listeners, starts the first work-list
 * load and fetches the category tree with a direct OkHttp POST. Tapping a group or child category
 * stores its id in current_id, resets videoPage to 1 and reloads the videos. The page counters and
 * current_id are the shared state that every loader reads. Tapping a grid item opens
 * StudioWorkAndPicActivity, tapping a video opens StudioVideoDetailActivity, and the tab buttons
 * swap which list is visible.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//新资料list  带分类的
public class TeachWorkActivity3 extends BaseActivity{

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_oo)
    LinearLayout llOO;
    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
    @BindView(R.id.ll_add)
    TextView llAdd;
    @BindView(R.id.ll_add2)
    LinearLayout llAdd2;
    @BindView(R.id.tv_title)
    NiceSpinner tvTitle;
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

    private WorkListAdapter adapter;
    /**
     * 1-based page of the work grid. Pull-up increments it before loading, and getWorkList steps
     * it back when that page comes back empty.
     */
    int page=1;
    /**
     * Category id sent with every video request. It starts empty and is replaced by the
     * video_cat_id of the last tapped group or child.
     */
    String current_id="";
    /**
     * Backing list of myAdapter. Group entries carry their child categories in sublist.
     */
    private List<NewPicCatBean> catList = new ArrayList<>();
    private NewPicAdapter myAdapter;
    /**
     * Backing list of the work grid and of the position lookups in item clicks and deleteZiliao.
     * Page 1 replaces it and later pages append to it.
     */
    private List<WorkListBean> listBeans=new ArrayList<>();
    private String token = "";

    /**
     * 1-based page of the video list, managed the same way as page but by getVideoList.
     */
    int videoPage = 1;
    private StudioVideoAdapter studioVideoAdapter;
    /**
     * Backing list of studioVideoAdapter, indexed by position when a video is tapped.
     */
    private List<StudioVideoBean.Item> videoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound view fields are used straight after super.onCreate, so the layout id has to be
        // set before that call.
        contentViewId=R.layout.activity_class_list;
        super.onCreate(savedInstanceState);
        // Read once here and reused by getWorkList and deleteZiliao.
        token = SPreference.getStoreInfo(this).get("token");
        adapter=new WorkListAdapter(this,listBeans);
        // Tablets get a 7-column grid. On phones the column count comes from the layout.
        if(CheckUtil.isPad(this)){
            pullRefreshGrid.getRefreshableView().setNumColumns(7);
        }
        pullRefreshGrid.setAdapter(adapter);
        llTop.setVisibility(View.GONE);
        txtTitle.setText("校内资料");
        llAdd.setVisibility(View.GONE);
        llAdd2.setVisibility(View.GONE);

        initListener();
        // Starting at page 1 makes the first response replace listBeans instead of appending to
        // it.
        page=1;
        getWorkList();

        llTab.setVisibility(View.VISIBLE);

        studioVideoAdapter = new StudioVideoAdapter(R.layout.item_studio_video,videoList);
        // The video grid uses 3 columns on tablets and 2 on phones.
        if (CheckUtil.isPad(this))
            pullRefreshVideo.setLayoutManager(new GridLayoutManager(this,3));
        else
            pullRefreshVideo.setLayoutManager(new GridLayoutManager(this,2));
        pullRefreshVideo.setAdapter(studioVideoAdapter);
        // Pull-down restarts the videos from page 1. Load-more advances videoPage first, and
        // getVideoList rolls it back if that page turns out empty.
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
                // position indexes videoList directly, which works because the adapter was built
                // on that same list.
                startActivity(new Intent(TeachWorkActivity3.this, StudioVideoDetailActivity.class)
                        .putExtra("id",videoList.get(position).id));
            }
        });


        myAdapter=new NewPicAdapter(this,catList);
        listExpand.setAdapter(myAdapter);
        getCatList();
        // keep only one group expanded at a time
        listExpand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Every index except the one just expanded is collapsed, so at most one group
                // stays open. For example, expanding group 2 of 4 collapses groups 0, 1 and 3.
                int groupCount = listExpand.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i += 1) {
                    if (i != groupPosition) {
                        listExpand.collapseGroup(i);
                    }
                }
            }
        });
        listExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                NewPicCatBean group = catList.get(groupPosition);
                // myAdapter.initFlagSelected runs before this group is flagged, and the adapter is
                // then redrawn so the highlight follows the last tap.
                myAdapter.initFlagSelected();
                group.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                // The group's own id becomes the filter, and the video list restarts at page 1 so
                // old results are cleared.
                current_id = catList.get(groupPosition).video_cat_id;
                videoPage = 1;
                getVideoList();
                // Returning false leaves ExpandableListView's own expand and collapse handling in
                // place.
                return false;
            }
        });
        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Same flow as a group click, but the filter id comes from the tapped child in the
                // group's sublist.
                NewPicCatBean child = catList.get(groupPosition).sublist.get(childPosition);
                myAdapter.initFlagSelected();
                child.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_id = catList.get(groupPosition).sublist.get(childPosition).video_cat_id;
                videoPage = 1;
                getVideoList();
                // Returning false keeps the default child-click handling.
                return false;
            }
        });
    }

    /**
     * Posts studio_id and builds the category tree from data.list, reading cat_id, cat_name and an
     * optional sublist for each entry.
     */
    private void getCatList() {
        // The OkHttp callback runs on a background thread. Entries are parsed there, and catList is
        // updated and the adapter notified on the UI thread.
        final String url = Constant.baseUrl + "/app.php?c=StudioVideoCat&a=getAllCatList";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder().add("studio_id", Constant.studioId).build();
        final Request request = new Request.Builder().url(url).post(formBody).build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, so catList and the category view stay as they
                // were.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                try {
                    JSONObject object = new JSONObject(str);
                    // code and data are both read before code is checked. A response without data
                    // therefore ends in the JSONException branch, whatever its code.
                    String code = object.getString("code");
                    JSONObject data = object.getJSONObject("data");
                    if (code.equals("0")) {
                        JSONArray array = data.getJSONArray("list");
                        final List<NewPicCatBean> newList = new ArrayList<>();
                        int leng = array.length();
                        for (int i = 0; i < leng; i++) {
                            JSONObject cat = (JSONObject) array.get(i);
                            NewPicCatBean catBean = new NewPicCatBean();
                            catBean.video_cat_id = cat.getString("cat_id");
                            catBean.video_cat_name = cat.getString("cat_name");
                            List<NewPicCatBean> childList = new ArrayList<>();
                            // A missing or malformed sublist is swallowed here. The category keeps
                            // whichever children were parsed before the failure, which may be
                            // none.
                            try {
                                JSONArray childarray = cat.getJSONArray("sublist");
                                for (int j = 0; j < childarray.length(); j++) {
                                    JSONObject childobj = childarray.getJSONObject(j);
                                    NewPicCatBean childCat = new NewPicCatBean();
                                    childCat.video_cat_id = childobj.getString("cat_id");
                                    childCat.video_cat_name = childobj.getString("cat_name");
                                    childList.add(childCat);
                                }
                            } catch (Exception e) {

                            }
                            catBean.sublist = childList;
                            newList.add(catBean);
                        }
                        // A first entry with an empty video_cat_id and no children is prepended
                        // and pre-selected. This matches current_id's initial empty value.
                        NewPicCatBean newPicCatBean = new NewPicCatBean();
                        newPicCatBean.video_cat_id = "";
                        newPicCatBean.video_cat_name = "全部";
                        newPicCatBean.flagSelected = true;
                        newPicCatBean.sublist = new ArrayList<NewPicCatBean>();
                        newList.add(0, newPicCatBean);
                        // catList and notifyDataSetChanged must be touched on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // addAll appends to catList rather than replacing it. onCreate is
                                // the only caller.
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
    }

    private void initListener(){
        // Pull-down reloads page 1 of the work grid, and pull-up requests the next page.
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page=1;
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
                // Opens the tapped work. class_id is sent empty, tt is fixed to "5", and the edit
                // extra is forwarded unchanged from this activity's own Intent.
                startActivity(new Intent(TeachWorkActivity3.this,StudioWorkAndPicActivity.class)
                        .putExtra("class_id","")
                        .putExtra("pid",listBeans.get(position).work_id)
                        .putExtra("title",listBeans.get(position).name)
                        .putExtra("edit",getIntent().getStringExtra("edit"))
                        .putExtra("tt","5"));
            }
        });
    }

    /**
     * Deletes the work at pos on the server and, on code 0, removes that same position from
     * listBeans. pos must still point at the same item when the response arrives, because reloads
     * can change the list in between.
     */
    private void deleteZiliao(final int pos) {
        RequestApi.deleteWork(token, listBeans.get(pos).work_id, new ResponseCallBack<String>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> baseResponseBean) {
                super.onObjectResponse(baseResponseBean);
                if (baseResponseBean.code== 0){
                    ToastUtil.showToast("删除成功");
                    listBeans.remove(pos);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getWorkList(){
        // Requests 60 items per page for the current page number, using the token read in
        // onCreate.
        RequestApi.getWorkList(token,"",page+"","60",new ResponseCallBack<WorkListBean>(this){
            @Override
            public void onObjectResponse(BaseResponseBean<WorkListBean> baseResponseBean) {
                super.onObjectResponse(baseResponseBean);
                // The grid's refresh indicator is stopped on every response before code is
                // checked, so it also stops when code reports an error.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pullRefreshGrid.onRefreshComplete();
                    }
                });
                if (baseResponseBean.code==0){
                    // A null list leaves both listBeans and page untouched.
                    if (baseResponseBean.data.list==null){
                        return;
                    }
                    // An empty page after the first marks the end of the data. page steps back,
                    // for example from 4 to 3, so the next pull-up asks for page 4 again.
                    if ((baseResponseBean.data.list.size()==0)&&(page>1)){
                        page--;
                        ToastUtil.showToast("暂无更多资料了");
                        return;
                    }
                    // Page 1 replaces the contents, so an empty first page leaves the grid empty.
                    if (page==1){
                        listBeans.clear();
                    }
                    listBeans.addAll(baseResponseBean.data.list);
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

    private void getVideoList() {
        // Requests 20 videos per page, filtered by current_id.
        RequestApi.getStudioVideoList(Constant.studioId,"", videoPage + "", "20", current_id, new ResponseCallBack<StudioVideoBean>(this){
            @Override
            public void onObjectResponse(final BaseResponseBean<StudioVideoBean> baseResponseBean) {
                super.onObjectResponse(baseResponseBean);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
                if (baseResponseBean.code == 0) {
                    if (baseResponseBean.data.list == null) {
                        // Unlike the work grid, a null list here also rolls back a load-more page.
                        if (videoPage > 1) videoPage--;
                        return;
                    }
                    // Page 1 is always applied even when empty, which clears results from a
                    // previously chosen category. Later pages are applied only when they contain
                    // items.
                    if (baseResponseBean.data.list.size() > 0 || videoPage <= 1) {
                        if (videoPage == 1)
                            videoList.clear();
                        videoList.addAll(baseResponseBean.data.list);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                studioVideoAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        // An empty later page rolls videoPage back, for example from 3 to 2, so
                        // the next load-more retries that page.
                        videoPage--;
                        ToastUtil.showToast("暂无更多数据了");
                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_back,  R.id.btn_search,R.id.tv_pic,R.id.tv_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_search:
                break;
            case R.id.tv_pic:
                // Picture tab: swaps the highlight styles of the two tab buttons and shows the
                // work grid in place of the video list.
                tvVideo.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                tvVideo.setBackground(mContext.getResources().getDrawable(R.drawable.news_right_leave));
                tvPic.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                tvPic.setBackground(mContext.getResources().getDrawable(R.drawable.news_left_passed));
                smartRefreshLayout.setVisibility(View.GONE);
                pullRefreshGrid.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_video:
                // Video tab: the mirror of the picture tab, showing the video list and hiding the
                // grid.
                tvVideo.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                tvVideo.setBackground(mContext.getResources().getDrawable(R.drawable.news_right_passed));
                tvPic.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                tvPic.setBackground(mContext.getResources().getDrawable(R.drawable.news_left_leave));
                smartRefreshLayout.setVisibility(View.VISIBLE);
                pullRefreshGrid.setVisibility(View.GONE);
                // Only the first switch to videos, while videoList is still empty, triggers
                // autoRefresh. Its onRefresh callback then loads page 1.
                if (videoList.size() == 0) smartRefreshLayout.autoRefresh();
                break;
        }
    }
}
