/*
 * Lists the user's learning records ten at a time, fetched from the server with the stored token,
 * and opens a video detail screen when a record is tapped. init requests page 1 and wires two
 * triggers for the next page: the scroll view, and a tap on the position just past the last
 * record. getRecords posts the form on an OkHttp background thread, parses the reply there and
 * applies the rows to the adapter on the UI thread. Both triggers increment currentPage before
 * they request. Empty replies, and failures past page 1, decrement it so the same page is asked
 * for again.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.LearningRecordsAdapter;
import com.zalnovio.pboartist.live.model.LearningRecord;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.view.Scrollview;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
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

public class MyLearningRecordsActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lv_learningRecords)
    ScrollInListView lvLearningRecords;
    @BindView(R.id.scrollView)
    Scrollview scrollView;
    String token;
    LearningRecordsAdapter recordsAdapter;
    List<LearningRecord> lists = new ArrayList<>();
    /**
     * Records shown so far; positions from item clicks are looked up in this list.
     */
    List<LearningRecord> totalLists = new ArrayList<>();
    /**
     * Number of the most recently requested page; it can run ahead of the rows shown until the
     * reply arrives.
     */
    int currentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_learningrecords;
        super.onCreate(savedInstanceState);
        Hashtable<String, String> sp = SPreference.getStoreInfo(mContext);
        token = sp.get("token");
        init();
    }

    private void init() {
        // Created before the first request because the page-1 reply feeds its rows into this
        // adapter.
        recordsAdapter = new LearningRecordsAdapter(mContext);
        scrollView.smoothScrollTo(0, 20);
        getRecords(currentPage);
        // currentPage holds the last page requested, and each trigger increments it before the call.
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                // After page 1 has loaded, a scroll sets currentPage to 2 and requests page 2. If
                // that page comes back empty, currentPage drops back to 1, so the next scroll asks
                // for 2 again.
                currentPage++;
                getRecords(currentPage);
            }
        });
        lvLearningRecords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap at a position equal to the record count, one past the last record, loads
                // the next page the same way a scroll does; with 10 records shown, position 10
                // requests the next page.
                if (position == totalLists.size()) {
                    currentPage++;
                    getRecords(currentPage);
                } else {
                    // The chosen video id is passed through the static Constant.videoId. An
                    // is_free of "Y" opens the free detail screen, and any other value, including
                    // null, opens VideoDetailActivity.
                    Constant.videoId = totalLists.get(position).video_id;
                    if ("Y".equals(totalLists.get(position).is_free)) {
                        Intent intent = new Intent(mContext, FreeVideoDetailActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }

    // 获取学习记录
    private void getRecords(final int page) {
        // page arrives as an int and is turned into a string for the form body.
        String url = Constant.baseUrl + "/app.php?c=VideoRecord&a=getVideoRecordByUser";
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("page", page + "")
                .add("per", "10")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // A failed first page leaves currentPage at 1; later failures undo the increment
                // so that the same page is retried.
                if (page > 1) {
                    currentPage--;
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                String json = response.body().string();
                try {
                    final List<LearningRecord> lists = new ArrayList<LearningRecord>();
                    JSONObject responseJSONObject = new JSONObject(json);
                    final String code = responseJSONObject.getString("code");
                    // msg is read before code is checked, so a reply with no msg key fails to
                    // parse even when code is "0".
                    final String msg = responseJSONObject.getString("msg");
                    if ("0".equals(code)) {
                        JSONObject data = responseJSONObject.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("list");
                        int size = jsonArray.length();
                        // An empty list undoes the increment and tells the scroll view there is
                        // nothing more to load; rows already shown stay.
                        if (size == 0) {
                            currentPage--;
                            scrollView.loadingComponent();
                        } else {
                            for (int i = 0; i < size; i++) {
                                JSONObject object = (JSONObject) jsonArray.get(i);
                                // Each row needs all nine keys; one missing key aborts the page in
                                // the JSONException handler without changing currentPage.
                                LearningRecord record = new LearningRecord();
                                record.video_record_id = object.getString("video_record_id");
                                record.video_id = object.getString("video_id");
                                record.position = object.getString("position");
                                record.create_time = object.getString("create_time");
                                record.video_name = object.getString("video_name");
                                record.author = object.getString("author");
                                record.img = object.getString("img");
                                record.pubtime = object.getString("pubtime");
                                record.is_free = object.getString("is_free");
                                lists.add(record);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Page 1 hands the new rows to the adapter and makes them
                                    // totalLists. Other pages are appended to totalLists, and the
                                    // adapter is told to refresh.
                                    if (page == 1) {
                                        recordsAdapter.addLists(lists);
                                        totalLists = lists;
                                    } else {
                                        totalLists.addAll(lists);
                                        recordsAdapter.notifyDataSetChanged();
                                    }
                                    lvLearningRecords.setAdapter(recordsAdapter);
                                }
                            });
                        }
                    } else {
                        // A non-zero code shows the server's msg as a toast on the UI thread, and
                        // currentPage keeps its increment.
                        runOnUiThread(new Runnable() {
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

}
