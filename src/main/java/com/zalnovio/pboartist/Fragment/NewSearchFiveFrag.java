/*
 * Shows a teacher search screen with a row of hot search terms and a three-column teacher grid
 * inside a pull-to-refresh layout. On view creation it fetches the hot terms over HTTP and adds
 * each one as a tappable label. Tapping a label, or receiving a MessageEvent, sets the search
 * term, swaps the lately panel for the refresh layout and starts a refresh. A refresh resets the
 * page to 1 and load-more moves to the next page; both call getTeachers, which fills the shared
 * totalLists and redraws the grid on the UI thread. Tapping a grid item stores that teacher's
 * user_id in Constant.teacherId before opening the detail screen.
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

import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.activitys.SearchWmmActivity;
import com.zalnovio.pboartist.activitys.TeacherDetailActivity;
import com.zalnovio.pboartist.adapter.HotSearchVideoAdapter;
import com.zalnovio.pboartist.adapter.TeacherNewAdapter;
import com.zalnovio.pboartist.bean.HotSearch;
import com.zalnovio.pboartist.bean.MessageEvent;
import com.zalnovio.pboartist.bean.Teacher;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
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

public class NewSearchFiveFrag extends BaseLazyFragment implements OnRefreshLoadMoreListener {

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
    TeacherNewAdapter adapter;
    /**
     * One-based page number sent with each teacher request; onRefresh sets it to 1 and onLoadMore
     * increments it.
     */
    int page = 1;
    /**
     * The adapter is built from this list instance, and the grid click handler indexes into it by
     * position.
     */
    List<Teacher> totalLists = new ArrayList<>();
    List<HotSearch> hotLists = new ArrayList<>();
    /**
     * Term from the last tapped hot search label, or empty after a MessageEvent; it is used only
     * when SearchWmmActivity.content is empty.
     */
    private String neibu = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_search_frag, container, false);
        unbinder = ButterKnife.bind(this, view);
        hotSearchVideoAdapter = new HotSearchVideoAdapter(context);
        // Registration lets Event receive MessageEvent; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        smartrefresh.setOnRefreshLoadMoreListener(this);
        recyclerView.setNumColumns(3);
        adapter = new TeacherNewAdapter(context, totalLists);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Any position at or past the list size is skipped, so get cannot throw.
                if (position < totalLists.size()) {
                    // The selected teacher goes through the static Constant.teacherId, not as an
                    // intent extra.
                    Constant.teacherId = totalLists.get(position).user_id;
                    Intent intent = new Intent(NewSearchFiveFrag.this.context, TeacherDetailActivity.class);
                    startActivityForResult(intent, Constant.TeachersActivity);
                }
            }
        });
        getHot();
        return view;
    }

    @Override
    protected void lazyload() {

    }


    /**
     * Posts the fixed form fields type 5, per 50 and p 1 to the HotSearch endpoint, then builds
     * one label per returned term.
     */
    private void getHot() {
        String url = Constant.baseUrl + "/app.php?c=HotSearch&a=getHotSearch";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", "5");
        builder.add("per", "50");
        builder.add("p", "1");
        Request mRequest = new Request.Builder().url(url).post(builder.build()).build();
        // enqueue returns at once, and the callbacks run on an OkHttp background thread. A network
        // failure is only printed.
        mOkHttpClient.newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    // data is read before code is checked, so a reply without a data object throws
                    // JSONException, which the catch below prints.
                    JSONObject object = jsonObject.getJSONObject("data");
                    // Only code "0" is handled; any other code leaves the labels unchanged.
                    if (code.equals("0")) {
                        JSONArray list = object.getJSONArray("list");
                        // Clearing first makes hotLists hold only this response's terms.
                        hotLists.clear();
                        for (int i = 0, length = list.length(); i < length; i++) {
                            JSONObject object1 = (JSONObject) list.get(i);
                            HotSearch hotSearch = new HotSearch();
                            hotSearch.id = object1.getString("id");
                            hotSearch.num = object1.getString("num");
                            hotSearch.search = object1.getString("search");
                            hotLists.add(hotSearch);
                        }
                        // One params object is shared by every label: wrap-content size with
                        // margins of 10 pixels left and right and 5 pixels top and bottom.
                        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 5, 10, 5);
                        // Views may only be added on the main thread, so the labels are built and
                        // attached inside this Runnable.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < hotLists.size(); i++) {
                                    LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_hotsearch, null);
                                    TextView textView = ll.findViewById(R.id.tv_text);
                                    textView.setText(hotLists.get(i).search);
                                    // Every label shares chilClick, which reads the term back from
                                    // the tapped TextView.
                                    textView.setOnClickListener(chilClick);
                                    gvHotSearch.addView(ll, params);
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

    private View.OnClickListener chilClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            neibu = ((TextView) v).getText().toString();
            llLately.setVisibility(View.GONE);
            smartrefresh.setVisibility(View.VISIBLE);
            // autoRefresh invokes onRefresh, which resets the page and loads results for the new
            // term.
            smartrefresh.autoRefresh();
        }
    };

    /**
     * Any MessageEvent clears neibu, so the next query uses only SearchWmmActivity.content.
     */
    @Subscribe
    public void Event(MessageEvent event) {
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

    // Uses the activity's search text, or the tapped hot search term when that is empty
    private void getTeachers() {
        RequestApi.getTeacherLists("".equals(SearchWmmActivity.content) ? neibu : SearchWmmActivity.content, page + "", "10", new ResponseCallBack<Teacher>(context) {
            @Override
            public void onObjectResponse(BaseResponseBean<Teacher> bean) {
                super.onObjectResponse(bean);
                // Page 1 replaces the list and later pages append. For example, page 1 returning
                // 10 teachers gives 10 rows, and page 2 returning 10 more gives 20.
                if (page == 1) {
                    totalLists.clear();
                }
                totalLists.addAll(bean.data.list);
                // Both finish calls run because this callback does not track whether a refresh or
                // a load-more started the request.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        smartrefresh.finishLoadMore();
                        smartrefresh.finishRefresh();
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page moves forward before the request, so the query asks for the next page.
        page++;
        getTeachers();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes getTeachers clear totalLists before adding the new results.
        page = 1;
        getTeachers();
    }
}
