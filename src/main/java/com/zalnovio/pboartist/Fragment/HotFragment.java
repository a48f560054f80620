/*
 * Shows a paged list of videos in a pull-to-refresh grid and opens a detail screen when one is
 * tapped. getArticles posts a form request on an OkHttp worker thread, parses the reply into Video
 * objects and hands the result to one of two Handlers. The Handlers change lists and the views on
 * the thread that created the fragment. page is shared by all of these: pull-down sets it to 1,
 * pull-up raises it, and an empty or error reply steps a raised page back. The adapter is built in
 * init over the same lists object, so it only needs a notify after each change.
 */
package com.zalnovio.pboartist.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.PtDetailActivity;
import com.zalnovio.pboartist.adapter.FreeVideoListsAdapter;
import com.zalnovio.pboartist.bean.Video;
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

/**
 * “热点”的fragment
 */
public class HotFragment extends Fragment {
    /**
     * Bound by HotFragment_ViewBinding in onCreateView; until then it is null, so refreshHandler
     * checks it before use.
     */
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    /**
     * Changed only on the fragment's thread, by the pull listeners and the handlers; the OkHttp
     * callback never touches it.
     */
    int page = 1;     //网络请求页码参数
    /**
     * Backs freeVideoAdapter directly; it is cleared only when a page-1 list arrives or when page
     * 1 comes back empty.
     */
    List<Video> lists = new ArrayList<>();//视频展示列表
    FreeVideoListsAdapter freeVideoAdapter;
    private String cat_id = "";      //类别的参数
    /*
    * 刷新完成后更新列表的Handler
    * */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Three kinds of message arrive here. When obj holds a parsed list, arg1 is the page
            // it was requested for. what 1 with no obj means an error code or unreadable JSON.
            // what 0 with no obj is sent on a network failure and only ends the refresh.
            if (msg.obj != null) {
                // arg1 is the page captured when the request was built, so a reply to a pull-down
                // (page 1) replaces the list even if page has changed since.
                if (msg.arg1 == 1) {
                    //是第一页清空
                    lists.clear();
                }
                lists.addAll((List<Video>) msg.obj);
            } else if (msg.what == 1 && page > 1) {
                // Example: a pull-up moves page from 2 to 3 and the reply has an error code, so
                // page goes back to 2 and the next pull-up asks for 3 again.
                page--;
            }
            //刷新完成
            if (pullRefreshGrid != null) {
                pullRefreshGrid.onRefreshComplete();
                freeVideoAdapter.notifyDataSetChanged();
            }
        }
    };
    /*
    * 返回数据为空时的处理
    * */
    private Handler emptyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //刷新完成
            pullRefreshGrid.onRefreshComplete();
            //如果大于第一页后面就无更多数据
            if (page > 1) {
                // Only a pull-up can have raised page above 1, so an empty reply there means the
                // list has ended; the page is stepped back for the next try.
                page--;
                Toast.makeText(getContext(), "没更多数据了", Toast.LENGTH_SHORT).show();
            } else {
                //第一页且没数据，清空列表
                lists.clear();
                if (freeVideoAdapter != null) {
                    freeVideoAdapter.notifyDataSetChanged();
                }
                ToastUtil.showToast("无数据");

            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.pic_frag2, container, false);
        ButterKnife.bind(this, view);
        // cat_id stays empty when no arguments were given; it is sent as the category form field.
        Bundle bundle = getArguments();
        if (bundle != null) {
            cat_id = bundle.getString("cat_id");
        }
        // init must follow bind, since it uses pullRefreshGrid.
        init();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only an empty list triggers a load, so showing the page again keeps the videos
            // already loaded.
            if (lists.size() <= 0) {
                getArticles();
            }
        }
    }

    private void init() {
        // The adapter is given lists itself, so later addAll and clear calls reach the grid after
        // notifyDataSetChanged.
        freeVideoAdapter = new FreeVideoListsAdapter(getContext(), lists);//视频列表
        pullRefreshGrid.setAdapter(freeVideoAdapter);
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The list is not cleared here; the page-1 reply replaces it when it arrives.
                page = 1;
                getArticles();  //执行下拉刷新操作
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                page++;
                getArticles();   //执行上拉刷新操作
            }
        });

        //item的点击事件
        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes lists directly, and the fields of that Video are passed to the
                // detail screen as string extras.
                Intent intent = new Intent(getContext(), PtDetailActivity.class);
                intent.putExtra("id", lists.get(position).video_id);
                intent.putExtra("author", lists.get(position).author);
                intent.putExtra("clicknum", lists.get(position).clicknum);
                intent.putExtra("likenum", lists.get(position).collect_num);
                intent.putExtra("head", lists.get(position).avatar);
                intent.putExtra("title", lists.get(position).video_name);
                intent.putExtra("time", lists.get(position).pubtime);
                startActivity(intent);//跳转视频详情页面
            }
        });
        // Loads the current page as soon as the view exists.
        getArticles();
    }

    /**
     * 请求数据并加载视频列表数据
     */
    private void getArticles() {

        String address = Constant.baseUrl + "/app.php?c=MixData&a=getMixDataList";
        // Captured so the reply reports the page it was asked for, even if page changes before the
        // reply returns.
        final int requestPage = page;
        OkHttpClient client = new OkHttpClient();    //新建okhttp客户端
        RequestBody requestBody = new FormBody.Builder()
                /*
                * cat_id，page,per
                */
                .add("cat_id", cat_id)
                .add("page", page + "")
                .add("per", "10")
                .build();
        final Request request = new Request.Builder()
                .url(address)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // With no list and what 0, the handler only ends the refresh, and page stays as it
                // is.
                refreshHandler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread. lists is changed and the views are updated
                // only through the handlers.
                final String responseText = response.body().string();    //获得返回数据
                try {
                    // A code other than "0" leaves the list as it is, ends the refresh and
                    // lowers a raised page.
                    JSONObject jsonObject = new JSONObject(responseText);
                    //成功请求
                    if ("0".equals(jsonObject.getString("code"))) {
                        //得到数据
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("list");//数据数组
                        int length = jsonArray.length();
                        // An empty list on the first page clears the grid; on a later page it
                        // means there is no more data.
                        if (length == 0) {
                            emptyHandler.sendEmptyMessage(0);
                            return;
                        } else {
                            List<Video> newLists = new ArrayList<>();
                            for (int i = 0; i < length; i++) {
                                // Each element must be a JSON object, else a JSONException is thrown.
                                JSONObject jsonObjectData = jsonArray.getJSONObject(i);    //得到一个数据
                                Video video = new Video();    //创建一个视频展示实体类
                                // optString returns an empty string for a missing key, so a
                                // partial item is still added.
                                video.author = jsonObjectData.optString("author");    //作者
                                video.video_id = jsonObjectData.optString("id");
                                video.img = jsonObjectData.optString("tmp_img");    //视频封面
                                video.video_name = jsonObjectData.optString("title");  //视频名字
                                video.clicknum = jsonObjectData.optString("clicknum");   //点击量
                                video.pubtime = jsonObjectData.optString("pubtime");    //发布时间
                                video.avatar = jsonObjectData.optString("avatar");    //头像
                                video.collect_num = jsonObjectData.optString("collect_num");  //点赞数
                                newLists.add(video);    //添加到集合
                            }
                            refreshHandler.obtainMessage(0, requestPage, 0, newLists).sendToTarget();
                        }
                    } else {
                        refreshHandler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    // A missing code, data or list key lands here too, handled the same as an
                    // error code.
                    refreshHandler.sendEmptyMessage(1);
                    e.printStackTrace();
                }
            }
        });
    }
}
