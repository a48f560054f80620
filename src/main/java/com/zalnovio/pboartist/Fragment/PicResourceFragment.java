/*
 * Shows a pull-to-refresh grid of learning resources for one cat_id, fifteen per request, and
 * opens the detail screen for a tapped cell. The first load starts when the fragment becomes
 * visible with an empty list. Pull-down and pull-up set page and call getLearningResources, which
 * posts the form with OkHttp and parses the reply on the callback thread. Parsed items and
 * failures go as messages to handler, which updates mLrList and the adapter, ends the refresh and,
 * on failure, lowers a raised page. noMoreHandler does the same for an empty later page and shows
 * a toast.
 */
package com.zalnovio.pboartist.Fragment;

import android.content.Context;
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
import com.zalnovio.pboartist.activitys.LearningResourceDetailActivity;
import com.zalnovio.pboartist.adapter.LearningResourceNewAdapter;
import com.zalnovio.pboartist.bean.Books;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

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

public class PicResourceFragment extends Fragment {


    /**
     * Rebuilt by handler whenever a page 1 reply or the first reply arrives.
     */
    LearningResourceNewAdapter learningAdapter;

    List<Books> mLrList = new ArrayList<>();
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    private Context context;
    /**
     * Page of the request in flight or last loaded; pull-up raises it before the request, and the
     * handlers lower it again on failure or an empty reply.
     */
    int page = 1;
    private String cat_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.pic_frag, container, false);
        ButterKnife.bind(this, view);
        // Falls back to the activity's application context when getContext returns null; this
        // context is handed to the adapter.
        context = getContext() == null ? getActivity().getApplicationContext() : getContext();
        Bundle arguments = getArguments();

        if (arguments != null) {
            cat_id = arguments.getString("cat_id");
        }
        init();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only an empty list triggers a load, so coming back to a filled tab does not fetch
            // again; the request uses the current page.
            if (mLrList.size() <= 0) {
                getLearningResources(page + "");
            }
        }
    }

    private void init() {
        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                   @Override
                                                   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                       // The check skips taps on any cell beyond the loaded
                                                       // items.
                                                       if (position < mLrList.size()) {
                                                           // The chosen item reaches the detail screen through
                                                           // static Constant fields, not intent extras, so they
                                                           // are set before startActivity.
                                                           Constant.resourceID = mLrList.get(position).goods_id;
                                                           Constant.pageFlag = "learningResource";
                                                           Intent intent = new Intent(getContext(), LearningResourceDetailActivity.class);
                                                           startActivity(intent);
                                                       }
                                                   }
                                               }
        );

        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
                // Old items stay on screen until the page 1 reply arrives, because the current
                // adapter still holds the previous list object.
                mLrList = new ArrayList<Books>();
                page = 1;
                getLearningResources(page + "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> pullToRefreshBase) {
                page++;
                getLearningResources(page + "");
            }
        });

    }

    private void getLearningResources(String pageNum) {
        String url = Constant.baseUrl + "/app.php?c=Data&a=getDataList";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // cat_id is sent as it stands, so it is an empty string when no argument supplied one.
        FormBody formBody = (new FormBody.Builder()).add("cat_id", cat_id).add("page", pageNum).add("per", "15").build();
        Request request = (new Request.Builder()).url(url).post(formBody).build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure sends the same empty message as a bad reply, ending the
                // refresh and lowering a raised page.
                handler.sendEmptyMessage(0);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    // Only code "0" is parsed; any other code is handled as a failure.
                    if ("0".equals(code)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray list = data.optJSONArray("list");
                        int length = list.length();
                        // An empty first page does nothing. An empty later page goes to noMoreHandler,
                        // which undoes the page increment.
                        if (length == 0) {
                            if (page > 1) {
                                noMoreHandler.sendEmptyMessage(0);
                            }
                        } else {
                            List<Books> newList = new ArrayList<>();
                            for (int i = 0; i < length; ++i) {
                                JSONObject item = (JSONObject) list.get(i);
                                Books books = new Books();
                                // Fields are read with optString, so a missing key gives an empty
                                // string instead of throwing; id becomes goods_id, title
                                // goods_name and tmp_img img.
                                books.goods_id = item.optString("id");
                                books.cat_id = item.optString("cat_id");
                                books.goods_name = item.optString("title");
                                books.img = item.optString("tmp_img");
                                books.author = item.optString("author");
                                books.clicknum = item.optString("clicknum");
                                books.create_time = "";
                                newList.add(books);
                            }

                            // mLrList is filled and the adapter is touched only in handler, on the
                            // thread that created it.
                            handler.obtainMessage(0, newList).sendToTarget();
                        }
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    handler.sendEmptyMessage(0);
                    e.printStackTrace();
                }

            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message without obj marks a failure; a list in obj is a parsed page.
            if (msg.obj == null) {
                // A failed request only ends the refresh and lowers a raised page.
                if (page > 1) {
                    // e.g. a failed page 3 leaves page at 2, so the next pull-up asks for 3 again.
                    page--;
                }
                pullRefreshGrid.onRefreshComplete();
                return;
            }
            // After a pull-down this is the new empty list, so a page 1 reply starts the grid
            // over.
            mLrList.addAll((List<Books>) msg.obj);

            // A new adapter is built on page 1 because pull-down replaced mLrList, and on the first
            // page that loads. notifyDataSetChanged on the old adapter would still show the old list.
            if (page == 1 || learningAdapter == null) {
                learningAdapter = new LearningResourceNewAdapter(context, mLrList);
                pullRefreshGrid.setAdapter(learningAdapter);
            } else {
                learningAdapter.notifyDataSetChanged();
            }
            pullRefreshGrid.onRefreshComplete();
        }
    };
    private Handler noMoreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the fragment has left its screen shows nothing.
            if (getActivity() == null) {
                return;
            }
            pullRefreshGrid.onRefreshComplete();
            // Undoes the pull-up increment so the next pull-up asks for the same page again.
            page--;
            Toast.makeText(getContext(), "没更多数据了", Toast.LENGTH_SHORT).show();
        }
    };
}
