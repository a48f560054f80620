/*
 * Shows a hot-search keyword panel and a paged image grid that is filled from a mixed image
 * search. onCreateView wires the grid and starts getHot. Tapping a keyword chip or receiving a
 * MessageEvent hides llLately and calls autoRefresh, so onRefresh resets page and calls
 * getLearningResources. Reaching the end of the grid calls onLoadMore, which advances page.
 * Results go into lists, which the grid adapter shares. Tapping a cell opens ShowPicActivity with
 * every loaded image as a full URL.
 */
package com.zalnovio.pboartist.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.SearchWmmActivity;
import com.zalnovio.pboartist.activitys.ShowPicActivity;
import com.zalnovio.pboartist.adapter.HotSearchVideoAdapter;
import com.zalnovio.pboartist.adapter.ToPicResourceAdapter;
import com.zalnovio.pboartist.bean.HotSearch;
import com.zalnovio.pboartist.bean.MessageEvent;
import com.zalnovio.pboartist.bean.SearchPicBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.FlowLayout;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSearchTwoMixPicFrag extends BaseLazyFragment implements OnRefreshLoadMoreListener {
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    GridView recyclerView;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.gv_hotSearch)
    FlowLayout gvHotSearch;
    @BindView(R.id.ll_lately)
    LinearLayout llLately;
    HotSearchVideoAdapter hotSearchVideoAdapter;
    /**
     * The 1-based page sent to the search. onRefresh resets it to 1, and onLoadMore increments it
     * before each request.
     */
    private int page = 1;

    ToPicResourceAdapter adapter;
    /**
     * Relative image paths, one per grid cell. ToPicResourceAdapter receives this same list
     * object, so it is changed in place and never reassigned; notifyDataSetChanged then shows the
     * new contents.
     */
    private List<String> lists = new ArrayList<>();
    List<HotSearch> hotLists = new ArrayList<>();
    /**
     * The keyword taken from a tapped hot-search chip. It is used only when
     * SearchWmmActivity.content is empty.
     */
    private String neibu = "";

    @Override
    protected void lazyload() {

    }

    /**
     * Inflates the layout and binds the views. It registers for events and sets up the grid
     * adapter and click handler, then requests the hot keywords once per view creation.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_search_frag, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Pairs with the unregister call in onDestroyView, so Event receives MessageEvent only
        // while the view exists.
        EventBus.getDefault().register(this);
        smartrefresh.setOnRefreshLoadMoreListener(this);
        hotSearchVideoAdapter = new HotSearchVideoAdapter(context);
        adapter = new ToPicResourceAdapter(context, lists);
        recyclerView.setHorizontalSpacing(5);
        recyclerView.setVerticalSpacing(5);
        // On devices that CheckUtil.isPad reports as tablets, the grid has five columns; otherwise
        // the layout's column count stays.
        if (CheckUtil.isPad(context))
            recyclerView.setNumColumns(5);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds a full URL for every loaded path, not only the tapped one, so the viewer
                // can move through all of them; position marks where it starts.
                List<String> stringList = new ArrayList<>();
                for (int i = 0; i < lists.size(); i++) {
                    stringList.add(("".equals(SPUtils.getInstance().getString("proxy_ip", "")) ? SPUtils.getInstance().getString("pic_web_url") : ("http://" + SPUtils.getInstance().getString("proxy_ip", "") + "/proxy2/" + SPUtils.getInstance().getString("pic_web_url").replace("https://", "").replace("http://", ""))) + lists.get(i));
                }
                Intent intent = new Intent(context, ShowPicActivity.class);
                intent.putStringArrayListExtra("urls", (ArrayList<String>) stringList);
                intent.putExtra("position", position);
                intent.putExtra("article_id", Constant.resourceID);
                intent.putExtra("collect_type", "1");
                intent.putExtra("x_num", "4");
                intent.putExtra("y_num", "4");
                startActivity(intent);
            }
        });
        getHot();
        return view;
    }

    /**
     * Posts type 2, 50 per page and page 1 to the HotSearch endpoint. The callback runs off the
     * main thread, so parsing happens there and chip creation is posted to the UI thread.
     */
    private void getHot() {
        String url = Constant.baseUrl + "/app.php?c=HotSearch&a=getHotSearch";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("type", "2")
                .add("per", "50")
                .add("p", "1")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, and the keyword panel stays empty.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(string);
                    // Both code and data must be present, or a JSONException ends parsing and it
                    // is only logged. Only code "0" adds chips.
                    String code = jsonObject.getString("code");
                    JSONObject listobj = jsonObject.getJSONObject("data");
                    if (code.equals("0")) {
                        JSONArray jsonArray = listobj.getJSONArray("list");
                        int size = jsonArray.length();
                        hotLists.clear();
                        for (int i = 0; i < size; i++) {
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            HotSearch hotSearch = new HotSearch();
                            hotSearch.id = object.getString("id");
                            hotSearch.num = object.getString("num");
                            hotSearch.search = object.getString("search");
                            // The list is cleared first, so only this response's entries are
                            // laid out.
                            hotLists.add(hotSearch);
                        }
                        // One params object with 10/5 margins is shared by all chips.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 5, 10, 5);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The response can arrive after onDestroyView has unbound the
                                // views; gvHotSearch is then null and no chips are added.
                                if (gvHotSearch == null) {
                                    return;
                                }
                                for (int j = 0; j < hotLists.size(); j++) {
                                    LinearLayout child = (LinearLayout) LayoutInflater.from(context)
                                            .inflate(R.layout.item_hotsearch, null);
                                    TextView textView = (TextView) child.findViewById(R.id.tv_text);
                                    textView.setText(hotLists.get(j).search);
                                    textView.setOnClickListener(chilClick);
                                    // Chips are appended to whatever children gvHotSearch already
                                    // has.
                                    gvHotSearch.addView(child, params);
                                }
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
     * Stores the tapped chip's text as the keyword. autoRefresh then leads to onRefresh, so the
     * search starts again from page 1.
     */
    private View.OnClickListener chilClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            neibu = textView.getText().toString();
            llLately.setVisibility(View.GONE);
            smartrefresh.setVisibility(View.VISIBLE);
            smartrefresh.autoRefresh();
        }
    };

    /**
     * Empties neibu so that the query comes from SearchWmmActivity.content, then starts a refresh
     * the same way a chip tap does.
     */
    @Subscribe
    public void Event(MessageEvent event) {
        neibu = "";
        llLately.setVisibility(View.GONE);
        smartrefresh.setVisibility(View.VISIBLE);
        smartrefresh.autoRefresh();

    }

    /**
     * Unbinding sets the four bound views to null, which the null checks in the UI runnables rely
     * on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * 加载搜索的素材
     */
    private void getLearningResources() {
        // The query is SearchWmmActivity.content unless it is empty, in which case neibu is used,
        // with 20 items per page. For example, content "" and neibu "cat" on page 2 sends "cat",
        // "2", "20".
        RequestApi.searchImgMixData("".equals(SearchWmmActivity.content) ? neibu : SearchWmmActivity.content, page + "", "20", new ResponseCallBack<SearchPicBean>(context) {
            @Override
            public void onObjectResponse(BaseResponseBean<SearchPicBean> bean) {
                super.onObjectResponse(bean);
                List<SearchPicBean.Item> list = bean.data.list;
                // Page 1 replaces the list, and later pages append to it, so a refresh drops the
                // earlier results.
                if (page == 1) {
                    lists.clear();
                }
                for (int i = 0; i < list.size(); i++) {
                    // Only the tmp_img path is kept; the full URL is built when a cell is clicked.
                    lists.add(list.get(i).tmp_img);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The smartrefresh binding is null once onDestroyView has unbound the
                        // views.
                        if (smartrefresh == null) {
                            return;
                        }
                        // Both indicators are finished because this one method serves refresh and
                        // load-more alike.
                        smartrefresh.finishLoadMore();
                        smartrefresh.finishRefresh();
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Increments page before the request, so the first load-more after a refresh asks for page 2.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        getLearningResources();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getLearningResources();
    }
}
