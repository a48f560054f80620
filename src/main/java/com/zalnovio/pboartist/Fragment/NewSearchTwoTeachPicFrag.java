/*
 * Searches teaching pictures and shows them in a paged grid, with a strip of hot search terms
 * above it. onCreateView binds the views, registers for EventBus, wires the refresh layout and
 * grid, and starts getHot, which fills the hot-term strip from a POST reply. Tapping a hot term or
 * receiving a MessageEvent hides llLately, shows the refresh layout and triggers a refresh.
 * onRefresh and onLoadMore set page and call getLearningResources, which fills lists with image
 * paths. Tapping a grid cell turns each path in lists into a full URL and opens ShowPicActivity at
 * that position.
 */
package com.zalnovio.pboartist.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class NewSearchTwoTeachPicFrag extends BaseLazyFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.recyclerView)
    GridView recyclerView;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartrefresh;
    @BindView(R.id.gv_hotSearch)
    FlowLayout gvHotSearch;
    @BindView(R.id.ll_lately)
    LinearLayout llLately;
    private Unbinder unbinder;
    /**
     * Page sent with the search request; onRefresh resets it to 1 and onLoadMore raises it, and a
     * page 1 reply replaces lists instead of appending to it.
     */
    private int page = 1;
    ToPicResourceAdapter adapter;
    /**
     * Relative image paths, one per grid cell, shared by the grid adapter and the click handler;
     * full URLs are built only when a cell is tapped.
     */
    private List<String> lists = new ArrayList<>();
    HotSearchVideoAdapter hotSearchVideoAdapter;

    @Override
    protected void lazyload() {

    }

    /**
     * Hot terms from the last getHot reply, filled on the OkHttp callback thread and read on the
     * UI thread to build the tag views.
     */
    List<HotSearch> hotLists = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_search_frag, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration lets Event receive MessageEvent posts; onDestroyView undoes it.
        EventBus.getDefault().register(this);
        smartrefresh.setOnRefreshLoadMoreListener(this);
        hotSearchVideoAdapter = new HotSearchVideoAdapter(context);

        adapter = new ToPicResourceAdapter(context, lists);
        recyclerView.setHorizontalSpacing(5);
        recyclerView.setVerticalSpacing(5);

        // Pads get five columns; otherwise the grid keeps its existing column setting.
        if (CheckUtil.isPad(context) == true) {
            recyclerView.setNumColumns(5);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every path is prefixed, not just the tapped one, so the picture viewer gets the
                // whole result list and starts at position.
                List<String> stringList = new ArrayList<>();

                for (int i = 0; i < lists.size(); i++) {
                    stringList.add(("".equals(SPUtils.getInstance().getString("proxy_ip", "")) ?
                            SPUtils.getInstance().getString("pic_web_url")
                            : ("http://"+SPUtils.getInstance().getString("proxy_ip", "") + "/proxy2/" + SPUtils.getInstance().getString("pic_web_url").replace("https://", "").replace("http://", ""))) //携带proxy_ip需去掉https://和http://
                            + lists.get(i));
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

    private void getHot() {
        // One POST for hot terms with type 2, per 50 and page 1; no later page is requested.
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
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs this callback off the UI thread, so parsing happens here and view
                // work is posted with runOnUiThread.
                String string = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.getString("code");
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Only code "0" fills the strip; any other code leaves hotLists and the tag
                    // views as they were.
                    if (code.equals("0")) {
                        JSONArray jsonArray = data.getJSONArray("list");
                        int length = jsonArray.length();
                        hotLists.clear();
                        for (int i = 0; i < length; i++) {
                            JSONObject item = (JSONObject) jsonArray.get(i);
                            HotSearch hotSearch = new HotSearch();
                            hotSearch.id = item.getString("id");
                            hotSearch.num = item.getString("num");
                            hotSearch.search = item.getString("search");
                            hotLists.add(hotSearch);
                        }

                        // One LayoutParams with margins of 10 and 5 is shared by every tag view
                        // added below.
                        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(10, 5, 10, 5);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                for (int i = 0; i < hotLists.size(); i++) {
                                    // Each tag is inflated from item_hotsearch and its TextView
                                    // gets chilClick, so tapping it searches that term.
                                    final LinearLayout child = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_hotsearch, null);
                                    TextView textView = (TextView) child.findViewById(R.id.tv_text);
                                    textView.setText(hotLists.get(i).search);
                                    textView.setOnClickListener(chilClick);
                                    gvHotSearch.addView(child, layoutParams);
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
     * Search term taken from a tapped hot tag; getLearningResources uses it only when
     * SearchWmmActivity.content is empty.
     */
    private String neibu = "";
    private View.OnClickListener chilClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // autoRefresh below leads to onRefresh, which resets page to 1 and searches with this
            // term.
            neibu = ((TextView) v).getText().toString();
            llLately.setVisibility(View.GONE);
            smartrefresh.setVisibility(View.VISIBLE);
            smartrefresh.autoRefresh();
        }
    };

    /**
     * Any MessageEvent clears the tapped term, so the next search uses SearchWmmActivity.content,
     * then shows the results area and refreshes from page 1.
     */
    @Subscribe
    public void Event(MessageEvent messageEvent) {
        neibu = "";
        llLately.setVisibility(View.GONE);
        smartrefresh.setVisibility(View.VISIBLE);
        smartrefresh.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void getLearningResources() {

        // The query is SearchWmmActivity.content when it is non-empty, else neibu; the page number
        // is sent as text, with 20 per page.
        RequestApi.searchImgTeach("".equals(SearchWmmActivity.content) ? neibu : SearchWmmActivity.content, page + "", "20", new ResponseCallBack<SearchPicBean>(context) {
            @Override
            public void onObjectResponse(BaseResponseBean<SearchPicBean> bean) {
                super.onObjectResponse(bean);

                List<SearchPicBean.Item> list = bean.data.list;
                // Page 1 replaces the old results and later pages append, e.g. after a refresh and
                // one load more, lists holds page 1's paths followed by page 2's.
                if (page == 1) {
                    lists.clear();

                }


                for (int i = 0; i < list.size(); i++) {
                    // Only tmp_img is kept from each item; the adapter and the click handler both
                    // work from these paths.
                    lists.add(list.get(i).tmp_img);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both finish calls are made because this one callback serves a refresh as
                        // well as a load more.
                        smartrefresh.finishLoadMore();
                        smartrefresh.finishRefresh();
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        page++;
        getLearningResources();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        page = 1;
        getLearningResources();
    }
}
