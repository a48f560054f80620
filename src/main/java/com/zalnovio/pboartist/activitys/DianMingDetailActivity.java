/*
 * Shows the roll-call detail for one class session and fills a list with every student record the
 * server returns for it. onCreate builds the list and a header from the Intent extras
 * "check_date", "ss" and "check_time". It then calls getList once. getList posts the class id,
 * date and optional time in a single OkHttp request. It parses the reply on the network thread and
 * hands the parsed rows to the UI thread, which appends them to the list the adapter shows.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.ChaQinAdapter;
import com.zalnovio.pboartist.bean.SusheLouBean;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one session's records; it loads once on creation and offers no refresh or paging.
 */
public class DianMingDetailActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ChaQinAdapter chaQinAdapter;
    int page = 1;
    /**
     * Same list instance the adapter renders, so rows appear only after it is changed and
     * notifyDataSetChanged is called; it is only modified inside runOnUiThread.
     */
    private List<SusheLouBean.Item> items= new ArrayList<>();;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both settings are made before super.onCreate, and the @BindView field is used only after
        // that call returns.
        setStatusBar(getResources().getColor(R.color.colorCenter2));
        contentViewId=R.layout.activity_dianming_detail;
        super.onCreate(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity's items list, so later addAll calls on it are what fill
        // the screen.
        chaQinAdapter = new ChaQinAdapter(R.layout.item_dianming_detail,items);
        recyclerView.setAdapter(chaQinAdapter);
        findViewById(R.id.txt_one).setVisibility(View.VISIBLE);
        TextView timeTextView = findViewById(R.id.txt_one);
        try {
            // Uses the part of check_time after its first space, e.g. "day 08:30" gives "08:30". A
            // null check_time or one without a space throws here, and the catch then shows only
            // date and "ss".
            timeTextView.setText(getIntent().getStringExtra("check_date")+" " +getIntent().getStringExtra("ss")+" " +getIntent().getStringExtra("check_time").split(" ")[1]);
        }catch (Exception e){
            timeTextView.setText(getIntent().getStringExtra("check_date")+" " +getIntent().getStringExtra("ss"));
        }
        getList();
    }
    private void getList(){
        String url = Constant.baseUrl+"/app.php?c=StudioClassAttendance&a=getRecord";
        OkHttpClient okHttpClient = new OkHttpClient();
        // Page is fixed at 1 with 500 per page, so one request is meant to return the whole
        // session without paging.
        RequestBody requestBody = new FormBody.Builder()
                .add("p",1+"")
                .add("per","500")
                .add("class_id",getIntent().getStringExtra("id"))
                .add("check_date",getIntent().getStringExtra("check_date"))
                .add("check_time",getIntent().getStringExtra("check_time"))
                .add("studio_id", Constant.studioId)
                .build();
        // An empty check_time rebuilds the body without that field, so the server gets only the
        // date; a null value does not match this test and keeps the first body.
        if("".equals(getIntent().getStringExtra("check_time"))){
            requestBody = new FormBody.Builder()
                    .add("p",1+"")
                    .add("per","500")
                    .add("class_id",getIntent().getStringExtra("id"))
                    .add("check_date",getIntent().getStringExtra("check_date"))
                    .add("studio_id", Constant.studioId)
                    .build();
        }
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs these callbacks on an OkHttp worker thread, which is why every UI change
        // below goes through runOnUiThread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, and the list stays empty with no message to
                // the user.
                e.printStackTrace();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for logging and
                // parsing.
                String json = response.body().string();
                Log.d("dfasdf",json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    final String  msg = jsonObject.getString("msg");
                    String  code = jsonObject.getString("code");
                    // Code "0" means success; data.list is an array converted item by item into
                    // SusheLouBean.Item with Gson.
                    if("0".equals(code)) {
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
                        // Rows are collected off the UI thread in a local list and merged in a
                        // single step on the UI thread, so the adapter's list never changes from
                        // the worker thread.
                        final List<SusheLouBean.Item> loaded = new ArrayList<>();
                        for (int i = 0 ;i < jsonArray.length();i++){
                            loaded.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(),SusheLouBean.Item.class));
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Appends rather than replaces; this is safe because getList runs
                                // only once per activity.
                                items.addAll(loaded);
                                chaQinAdapter.notifyDataSetChanged();
                            }
                        });
                    }else{
                        // Any other code shows the server's "msg" text as a toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(msg);

                            }
                        });

                    }
                } catch (JSONException e) {
                    // Malformed JSON or missing keys are only logged, leaving the list unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only the back button is bound; it closes the screen.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
