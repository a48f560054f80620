/*
 * Shows a category tree in an expandable list beside a pull-to-refresh grid of videos, loading the
 * tree once and then pages of videos for the chosen category. getCatList fetches the tree, puts a
 * catch-all entry with an empty id first, applies any "cat_id" extra from the launching intent,
 * and then makes the first getData call. Group clicks, child clicks and pull gestures change
 * current_id or page and call getData, which fills the grid with pages of 24 by replacing or
 * appending to totalLists. Each getData call is stamped with requestSeq so that late responses to
 * older requests leave the grid untouched, and tapping a grid item stores its ids in Constant
 * before opening a free or paid detail screen.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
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
import com.zalnovio.pboartist.adapter.MyAdapter;
import com.zalnovio.pboartist.adapter.NewVideoAdapter;
import com.zalnovio.pboartist.bean.Video;
import com.zalnovio.pboartist.bean.VideoCatBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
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

public class NewVideoActivity extends BaseActivity {


    @BindView(R.id.list_expand)
    ExpandableListView listExpand;
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    @BindView(R.id.title)
    TextView title;
    /**
     * Category tree handed to MyAdapter in initView; it is changed in place on the UI thread and
     * followed by notifyDataSetChanged.
     */
    private List<VideoCatBean> catList = new ArrayList<>();
    private MyAdapter myAdapter;

    NewVideoAdapter freeVideoAdapter;
    /**
     * One-based page number sent to the server; an empty page beyond the first sets it back by
     * one.
     */
    int page = 1;
    /**
     * Incremented on each getData call and compared in its callbacks, so only the newest request's
     * response touches the grid.
     */
    int requestSeq = 0;
    /**
     * Category filter sent with each video request; it starts empty, matching the id of the
     * catch-all entry added in getCatList.
     */
    String current_id = "";
    List<Video> lists = new ArrayList<>();

    /**
     * Every loaded item in grid order; the item click listener indexes it by grid position.
     */
    List<Video> totalLists = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class has it during its own setup; initView
        // runs afterwards and uses the bound views.
        contentViewId = R.layout.activity_video_cat;
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {

        myAdapter = new MyAdapter(this, catList);
        listExpand.setAdapter(myAdapter);
        freeVideoAdapter = new NewVideoAdapter(mContext);
        // Tablets get three grid columns; other devices keep the layout's column count.
        if (CheckUtil.isPad(this)){
            pullRefreshGrid.getRefreshableView().setNumColumns(3);
        }

        // Asynchronous; the first video page is requested from its success path, so the grid stays
        // empty until categories arrive.
        getCatList();


        // ExpandableListView的展开监听
        listExpand.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // 关闭其他组
                int groupCount = listExpand.getExpandableListAdapter().getGroupCount();
                // Collapses every other group, so at most one group is open at a time.
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition) {
                        listExpand.collapseGroup(i);
                    }
                }
            }
        });

        // 设置ExpandableListView一级的列表监听
        listExpand.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                VideoCatBean bean = catList.get(groupPosition);


                // Clears all selection flags before marking this entry, so only one entry is
                // highlighted.
                myAdapter.initFlagSelected();
                bean.flagSelected = true;
                myAdapter.notifyDataSetChanged();
                current_id = catList.get(groupPosition).video_cat_id;
                title.setText(catList.get(groupPosition).video_cat_name);
                // Reset to 1 so getData replaces the grid contents instead of appending to the old
                // category's items.
                page = 1;
                getData();
                // Returning false lets the list run its default expand or collapse for the group.
                return false;
            }
        });

        // 设置ExpandableListView子列表监听
        // childPosition 第几个子条目
        listExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                VideoCatBean bean = catList.get(groupPosition).sublist.get(childPosition);


                myAdapter.initFlagSelected();
                bean.flagSelected = true;
                myAdapter.notifyDataSetChanged();

                current_id = catList.get(groupPosition).sublist.get(childPosition).video_cat_id;
                // For example, "Parent > Child" when a child under the group "Parent" is tapped.
                title.setText(catList.get(groupPosition).video_cat_name + " > " + catList.get(groupPosition).sublist.get(childPosition).video_cat_name);
                page = 1;
                getData();


                return false;
            }
        });


        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The ids go through static fields on Constant, not intent extras, so the detail
                // screens read them from there.
                Constant.videoId = totalLists.get(i).video_id;
                Constant.video_cart_id = totalLists.get(i).video_cat_id;
                // A null or any value other than "Y" opens the paid detail screen.
                if ("Y".equals(totalLists.get(i).is_free)) {
                    Intent intent = new Intent(mContext, FreeVideoDetailActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    startActivity(intent);
                }
            }
        });


        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // 下拉刷新
                page = 1;
                // Page 1 makes getData clear and refill the grid.
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // 上拉加载
                page++;
                // The page is advanced before the request; getData steps it back if that page
                // comes back empty.
                getData();

            }
        });


    }


    private void getCatList() {

        // Posted with an empty form body; the reply is parsed by hand below.
        String url = Constant.baseUrl + "/app.php?c=VideoCat&a=getAllCatList";

        OkHttpClient okHttpClient = new OkHttpClient();
        //3.创建Request
        FormBody.Builder builder = new FormBody.Builder();
        FormBody body = builder.build();
        Request request = new Request.Builder().url(url)
                .post(body)
                .build();
        //4.创建一个call对象,参数就是Request请求对象
        Call call = okHttpClient.newCall(request);
        //5.请求加入调度，重写回调方法
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs callbacks off the main thread, so the toast is posted to the UI
                // thread.
                NewVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("网络连接失败");
                    }
                });


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功执行的方法
                String result = response.body().string();
                try {
                    // Expects code, msg and data.list; code "0" means success. A missing key
                    // throws JSONException, which is only printed, so the list stays empty and no
                    // toast appears.
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    String msg = object.getString("msg");
                    if (code.equals("0")) {
                        JSONObject data = object.getJSONObject("data");

                        JSONArray jsonArray = data.getJSONArray("list");
                        // Built in a local list on the background thread and merged into catList
                        // on the UI thread, so the adapter's list is never changed off that
                        // thread.
                        List<VideoCatBean> newCatList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jb = jsonArray.getJSONObject(i);
                            JSONArray sub = jb.getJSONArray("sublist");
                            VideoCatBean videoCatBean1 = new VideoCatBean();
                            videoCatBean1.video_cat_id = jb.getString("video_cat_id");
                            videoCatBean1.video_cat_name = jb.getString("video_cat_name");
                            List<VideoCatBean> sublist = new ArrayList<>();
                            for (int j = 0; j < sub.length(); j++) {
                                JSONObject jb2 = sub.getJSONObject(j);


                                VideoCatBean videoCatBean2 = new VideoCatBean();
                                videoCatBean2.video_cat_id = jb2.getString("video_cat_id");
                                videoCatBean2.video_cat_name = jb2.getString("video_cat_name");
                                sublist.add(videoCatBean2);

                            }
                            videoCatBean1.sublist = sublist;
                            newCatList.add(videoCatBean1);


                        }

                        // Catch-all entry with no children and an empty id, placed at index 0; for
                        // three server groups catList ends up with four, the first being this one.
                        VideoCatBean videoCatBean = new VideoCatBean();
                        videoCatBean.sublist = new ArrayList<>();
                        videoCatBean.video_cat_name="全部";
                        videoCatBean.video_cat_id="";
                        newCatList.add(0,videoCatBean);

                        NewVideoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                catList.addAll(newCatList);
                                myAdapter.notifyDataSetChanged();
                                // Only top-level ids are searched; a subcategory id still becomes
                                // current_id but expands nothing and leaves the title unchanged.
                                if (getIntent().getStringExtra("cat_id") != null) {
                                    current_id = getIntent().getStringExtra("cat_id");
                                    for (int i = 0; i < catList.size(); i++) {
                                        if (catList.get(i).video_cat_id.equals(current_id)) {
                                            listExpand.expandGroup(i);
                                            title.setText(catList.get(i).video_cat_name);
                                            break;
                                        }
                                    }
                                }
                                // First page load, made after the categories and any preselected
                                // id are in place.
                                getData();
                            }
                        });

                    } else {
                        NewVideoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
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


        // Example: a category click sends seq 1 and a quick pull-down sends seq 2; if response 1
        // arrives last, 1 != 2 and it is dropped.
        final int seq = ++requestSeq;
        // Sends the category, two empty filters, the page as text and a page size of 24.
        RequestApi.getVideoLists(current_id, "", "", page+"", "24", new ResponseCallBack<Video>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<Video> t) {
                super.onObjectResponse(t);
                // An empty page past the first means the end was reached; an empty first page
                // means the category has no videos.
                if (t.data.list.size() == 0) {
                    NewVideoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (seq != requestSeq) return;
                            pullRefreshGrid.onRefreshComplete();
                            // Example: page 3 comes back empty, the toast shows and page returns
                            // to 2, so the next pull-up asks for page 3 again.
                            if (page > 1) {
                                ToastUtil.showToast("无更多数据了");
                                page--;
                            } else {

                                totalLists.clear();
                                freeVideoAdapter.notifyDataSetChanged();
                                ToastUtil.showToast("无数据");
                            }

                        }
                    });
                } else {
                    NewVideoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (seq != requestSeq) return;
                            lists = t.data.list;
                            // Page 1 replaces the list and sets the adapter again; later pages
                            // append, e.g. 24 items then 10 give 34.
                            if (page == 1) {
                                totalLists.clear();
                                totalLists.addAll(lists);
                                freeVideoAdapter.addLists(totalLists);
                                pullRefreshGrid.setAdapter(freeVideoAdapter);

                            } else {
                                totalLists.addAll(lists);
                                freeVideoAdapter.notifyDataSetChanged();

                            }
                            // Ends the pull indicator in this branch and in the empty branch
                            // above.
                            pullRefreshGrid.onRefreshComplete();
                        }
                    });
                }


            }
        });


    }


    /**
     * Back closes the screen; the teacher link opens TeachersActivity.
     */
    @OnClick({R.id.ll_back, R.id.txt_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.txt_teacher:
                startActivity(new Intent(this, TeachersActivity.class));
                break;
        }
    }
}
