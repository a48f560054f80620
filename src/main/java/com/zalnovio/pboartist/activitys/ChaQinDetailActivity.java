/*
 * Lists stored dormitory attendance records with ChaQinAdapter and the item_chaqin_detail row
 * layout; no click handling is set here. onCreate binds the adapter over items and calls getList
 * once. getList posts to the getRecord endpoint, then parses the reply in OkHttp's callback and
 * hands the rows to the UI thread, which fills items and refreshes the list. A reply with a
 * non-zero code shows the server's msg instead.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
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
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChaQinDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ChaQinAdapter chaQinAdapter;
    int page = 1;
    private List<SusheLouBean.Item> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //设置顶部标题还有字体颜色
        setStatusBar(getResources().getColor(R.color.colorCenter2));
        //当前页面的布局
        contentViewId = R.layout.activity_room_chaqin_detail;
        // recyclerView is used only after this call, so contentViewId must be set before it.
        super.onCreate(savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        chaQinAdapter = new ChaQinAdapter(R.layout.item_chaqin_detail, items);
        recyclerView.setAdapter(chaQinAdapter);

        getList();
    }

    /**
     * Every request carries Constant.studioId. The "type" extra selects whether the query uses the
     * uid kept in SPUtils or the "id", "check_date" and "check_time" extras.
     */
    private void getList() {
        String url = Constant.baseUrl + "/app.php?c=DormitoryAttendance&a=getRecord";
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody;
        //有 type 时按当前学生查询，否则按寝室和查寝时间查询
        if (getIntent().getStringExtra("type") != null) {
            requestBody = new FormBody.Builder()
                    .add("student_id", SPUtils.getInstance().getString("uid"))
                    .add("studio_id", Constant.studioId)
                    .build();
        } else {
            requestBody = new FormBody.Builder()
                    .add("dormitory_room_id", getIntent().getStringExtra("id"))
                    .add("check_date", getIntent().getStringExtra("check_date"))
                    .add("check_time", getIntent().getStringExtra("check_time"))
                    .add("studio_id", Constant.studioId)
                    .build();
        }
        Request request = new Request.Builder().url(url).post(requestBody).build();
        // Both callbacks run on an OkHttp background thread, so every UI change is posted with
        // runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                //获取解析的数据
                String body = response.body().string();
                //用JSONObject的形式来接收
                try {
                    // A body that is not JSON, or that lacks "msg" or "code", throws a
                    // JSONException. The exception is only printed: no toast appears and the list
                    // stays empty.
                    JSONObject json = new JSONObject(body);
                    final String msg = json.getString("msg");
                    // getString turns a numeric code into text, so a reply with 0 as a number or
                    // as "0" both count as success.
                    if ("0".equals(json.getString("code"))) {
                        // A success reply without a data object or a list array also ends in the
                        // catch below, with nothing shown.
                        JSONArray jsonArray = json.getJSONObject("data").getJSONArray("list");
                        // Rows are appended and never cleared. The list is filled once per
                        // onCreate, on the UI thread, right before the refresh.
                        final List<SusheLouBean.Item> rows = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each row object is written back to text and read by Gson into an
                            // Item, with a new Gson for each row.
                            rows.add(new Gson().fromJson(jsonArray.getJSONObject(i).toString(), SusheLouBean.Item.class));
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                items.addAll(rows);
                                chaQinAdapter.notifyDataSetChanged();
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(msg);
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
     * Only ll_back is bound here, and it simply closes the screen.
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
