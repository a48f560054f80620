/*
 * Shows a paged grid of teaching articles with pull-to-refresh and, when one is tapped, loads its
 * image list and opens a detail screen with it. The first load comes from setUserVisibleHint.
 * Pull-down clears mHotList and restarts at page 1, and pull-up asks for the next page. Replies
 * are parsed on OkHttp worker threads and handed over through three Handlers, or as a Runnable
 * posted to one of them, so mHotList, page and the views change on the fragment's thread. x_num
 * and y_num are set by the image-list reply just before its message is sent, and are read when the
 * detail screen opens.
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

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.HotActivityDetailActivity;
import com.zalnovio.pboartist.adapter.HotActivityAdapter;
import com.zalnovio.pboartist.bean.Article;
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

/**
 * 教学的fragment
 */
public class JiaoXueFragment extends Fragment {
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    /**
     * Read and changed on the fragment's thread. The request takes a copy as a string, and
     * adapterHandler reads the current value when a reply arrives.
     */
    int page = 1;     //网络请求页码参数
    List<Article> mHotList = new ArrayList<>();//文章展示列表
    HotActivityAdapter adapter;
    private String cat_id = "";      //类别的参数
    /**
     * Both default to 3 until a detail reply sets them; the worker thread writes them before
     * sending the message that reads them.
     */
    String x_num = "3";      //详情图的x_num，由接口返回
    String y_num = "3";      //详情图的y_num，由接口返回
    /*
    * 加载到数据后更新列表的Handler
    * */
    private Handler adapterHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Items are only appended here; a pull-down has already emptied the list before a
            // page-1 request, and the first load runs only while it is empty.
            mHotList.addAll((List<Article>) msg.obj);
            //page是1时重新创建一个adapter，否则更新数据
            if (page == 1 || adapter == null) {
                // The adapter is created here, on page 1 or on the first page that loads, over the
                // same mHotList. Later pages just notify it.
                adapter = new HotActivityAdapter(getContext(), mHotList);
                pullRefreshGrid.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            //刷新完成
            pullRefreshGrid.onRefreshComplete();
        }
    };
    /*
    * 返回数据为空时的处理
    * */
    private Handler emptyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the fragment has left its screen shows nothing.
            if (getActivity() == null) {
                return;
            }
            //刷新完成
            pullRefreshGrid.onRefreshComplete();
            //如果大于第一页后面就无更多数据
            if (page > 1) {
                // Example: a pull-up raises page from 2 to 3 and the reply is empty, so page goes
                // back to 2 and the user is told there is no more.
                page--;
                Toast.makeText(getContext(), "没更多数据了", Toast.LENGTH_SHORT).show();
            } else {
                //第一页且没数据，清空列表
                mHotList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ToastUtil.showToast("无数据");

            }

        }
    };
    //跳转至详情页面
    private Handler detailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the fragment has left its screen opens nothing.
            if (getActivity() == null) {
                return;
            }
            // Refilled from the message's list, which the worker thread no longer touches once
            // sent.
            imageUrls.clear();
            imageUrls.addAll((ArrayList<String>) msg.obj);
            // Set in the shared Constant before the detail screen starts, alongside
            // Constant.article_id set on the tap.
            Constant.pageFlag = "learningResourceDetail";
            Intent intent = new Intent(getContext(), HotActivityDetailActivity.class);
            Bundle bundle = new Bundle();
            // imageUrls is created as an ArrayList, so the cast holds; the URLs go inside a Bundle
            // that is itself stored as the urls extra.
            bundle.putStringArrayList("urls", (ArrayList<String>) imageUrls);
            intent.putExtra("urls", bundle);
            intent.putExtra("x_num", x_num);
            intent.putExtra("y_num", y_num);
            startActivity(intent);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.pic_frag, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            cat_id = bundle.getString("cat_id");
        }
        // init sets up the grid but requests nothing; the first page is loaded by
        // setUserVisibleHint when the tab is shown with an empty list.
        init();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Loads only while mHotList is empty, so returning to the tab keeps the loaded
            // articles.
            if (mHotList.size() <= 0) {
                getArticles(page + "");
            }
        }
    }

    private void init() {
        //判断是否为平板,是的话改变gridview的列数
        if (CheckUtil.isPad(getContext())) {
            // Tablets get five columns; otherwise the layout's own column count stays.
            pullRefreshGrid.getRefreshableView().setNumColumns(5);
        }
        //item的点击事件
        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a position beyond the loaded items before indexing mHotList.
                if (position < mHotList.size()) {
                    // Stored in the static Constant.article_id before the image list is requested
                    // for it.
                    Constant.article_id = mHotList.get(position).id;    //本分类点下来的文章id
                    getCoursewareImgList(Constant.article_id);
                }
            }
        });
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Clearing before the request means page-1 items are appended to an empty list in
                // adapterHandler.
                mHotList.clear();
                page = 1;
                getArticles(page + "");  //执行下拉刷新操作
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Raised before the request; loadFailed or emptyHandler step it back if that page
                // yields nothing.
                page++;
                getArticles(page + "");   //执行上拉刷新操作
            }
        });

    }

    /*网络请求上下翻详情图*/
    private void getCoursewareImgList(String article_id) {
        // Fetches the image list for one article. Only a reply with code 0 and a readable dataMsg
        // opens the detail screen; a failure only logs, and another code does nothing.
        String address = Constant.baseUrl + "/app.php?c=Teach&a=getTeachMsg";
        OkHttpClient client = new OkHttpClient();    //新建okhttp客户端
        RequestBody requestBody = new FormBody.Builder()
                .add("id", article_id)
                .build();
        final Request request = new Request.Builder()
                .url(address)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();    //获得返回数据
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    //成功请求
                    if ("0".equals(jsonObject.getString("code"))) {
                        //获取dataMsg
                        JSONObject dataMsg = jsonObject.getJSONObject("data").getJSONObject("dataMsg");
                        JSONArray imglist = dataMsg.getJSONArray("imglist");
                        int length = imglist.length();
                        // getString throws when x_num or y_num is missing, and then no screen
                        // opens.
                        x_num = dataMsg.getString("x_num");
                        y_num = dataMsg.getString("y_num");
                        // Collected into a new list that is handed to the main thread with the
                        // message.
                        ArrayList<String> urls = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            Object object = imglist.get(i);//数据数组
                            if (object != null) {
                                urls.add("".equals(SPUtils.getInstance().getString("proxy_ip", "")) ? SPUtils.getInstance().getString("pic_web_url") + object.toString() :
                                        "http://" + SPUtils.getInstance().getString("proxy_ip", "") + "/proxy2/" + SPUtils.getInstance().getString("pic_web_url").replace("https://", "").replace("http://", "") + object.toString());
                            }
                        }
                        detailHandler.obtainMessage(0, urls).sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Filled by detailHandler on the main thread, and reused across taps.
     */
    List<String> imageUrls = new ArrayList<>();

    /**
     * 请求数据并加载列表数据
     */
    private void getArticles(final String pageNum) {
        String address = Constant.baseUrl + "/app.php?c=Teach&a=getTeachList";
        OkHttpClient client = new OkHttpClient();    //新建okhttp客户端
        RequestBody requestBody = new FormBody.Builder()
                /*
                * cat_id，page,per
                */
                .add("cat_id", cat_id)
                .add("page", pageNum)
                .add("per", "30")
                .build();
        final Request request = new Request.Builder()
                .url(address)
                .post(requestBody)
                .build();
        // A failed load, or a reply with an error code or that can't be read, ends the refresh and
        // steps a raised page back, so the next pull-up asks for the same page again.
        final Runnable loadFailed = new Runnable() {
            @Override
            public void run() {
                if (page > 1) {
                    page--;
                }
                pullRefreshGrid.onRefreshComplete();
            }
        };
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The loading dialog is dismissed on failure and on every response.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
                // post runs loadFailed on emptyHandler's thread without calling its handleMessage,
                // so no empty-data toast is shown.
                emptyHandler.post(loadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();    //获得返回数据
                CircleLoadingDialogUtil.dismissCircleProgressDialog();//消除圈圈
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    //成功请求
                    if ("0".equals(jsonObject.getString("code"))) {
                        //得到数据
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("list");//数据数组
                        int length = jsonArray.length();
                        // An empty list goes to emptyHandler, which clears the grid on page 1 and
                        // steps page back on a later page.
                        if (length == 0) {
                            emptyHandler.sendEmptyMessage(0);
                            return;
                        } else {
                            final List<Article> articles = new ArrayList<>();
                            for (int i = 0; i < length; i++) {
                                // Each item keeps only title, id and cover image; optString gives
                                // an empty string for a missing key.
                                JSONObject jsonObjectData = (JSONObject) jsonArray.get(i);    //得到一个数据
                                Article article = new Article();    //创建一个文章实体类

                                article.title = jsonObjectData.optString("title");  //文章标题
                                article.id = jsonObjectData.optString("id");  //文章的id
                                article.img = jsonObjectData.optString("tmp_img");    //文章封面
                                articles.add(article);    //添加到集合
                            }
                            // The handler adds them on the main thread and decides from page
                            // whether to create the adapter or just notify it.
                            adapterHandler.obtainMessage(0, articles).sendToTarget();
                        }
                    } else {
                        // A code other than 0 is handled like a failed load.
                        emptyHandler.post(loadFailed);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    emptyHandler.post(loadFailed);
                }
            }
        });
    }

}
