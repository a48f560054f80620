/*
 * Shows the beds of one dormitory room, lets the user set each occupant's attendance status, and
 * uploads the result. onCreate reads the room names, id and options from the launching Intent,
 * binds a ChaQinAdapter over the shared items list, and calls getList, which fills items from the
 * server and refreshes the adapter. Status taps and the mark-all button change items in place. The
 * submit button opens submitDialog, which turns items into a JSON array and posts it with the room
 * id and the stored token. The search button opens ChaQinRecordActivity for the same room id.
 */
package com.zalnovio.pboartist.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.ChaQinAdapter;
import com.zalnovio.pboartist.bean.SusheLouBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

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

public class ChaQinActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_name)
    TextView txt_name;

    private ChaQinAdapter chaQinAdapter;
    int page = 1;//第几页
    private String is_bunk = "Y";//是否操作
    /**
     * The adapter, the status handlers, the mark-all button and submitDialog all work on this one
     * list instance. It is only cleared and refilled, never replaced, because the adapter was
     * given this instance. Each change is shown only after notifyDataSetChanged.
     */
    private List<SusheLouBean.Item> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //设置顶部标题还有字体颜色
        setStatusBar(getResources().getColor(R.color.colorCenter2));
        //当前页面的布局
        contentViewId = R.layout.activty_chaqin;
        // The BindView fields such as txt_name are used only after this call, so contentViewId
        // must already be set here.
        super.onCreate(savedInstanceState);
        //宿舍名字设置
        txt_name.setText(getIntent().getStringExtra("name2") + "/" + getIntent().getStringExtra("name1") + "/" + getIntent().getStringExtra("name"));
        // The "num" extra must be a decimal integer string; otherwise Integer.valueOf throws and
        // the screen fails to open.
        page = Integer.valueOf(getIntent().getStringExtra("num"));
        // The default "Y" is replaced by whatever the Intent holds, including null when the extra
        // is absent.
        is_bunk = getIntent().getStringExtra("is_bunk");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        chaQinAdapter = new ChaQinAdapter(R.layout.item_chaqin, items);
        // Any non-null "type" extra, whatever its value, hides the ll_to2p area and puts the
        // adapter in mode 1. Without that extra, both keep their defaults.
        if (getIntent().getStringExtra("type") != null) {
            findViewById(R.id.ll_to2p).setVisibility(View.GONE);
            chaQinAdapter.settype(1);
        }
        recyclerView.setAdapter(chaQinAdapter);
        chaQinAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id of the tapped child view selects the status code: txt_status1 gives "1",
                // txt_status2 gives "2" and txt_status3 gives "3". Any other child id leaves the
                // status as it was, but the whole list is still redrawn.
                switch (view.getId()) {
                    case R.id.txt_status1:
                        items.get(position).status = "1";
                        break;
                    case R.id.txt_status2:
                        items.get(position).status = "2";
                        break;
                    case R.id.txt_status3:
                        items.get(position).status = "3";
                        break;

                }
                chaQinAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.btn_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every row is set to "1", the same code that submitDialog sends for a row whose
                // status was never set.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).status = "1";
                }
                chaQinAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDialog();//提交数据
            }
        });
        // The load is asynchronous, so items stay empty and the list shows nothing until the
        // callback fills it.
        getList();//获取学生列表
    }

    /**
     * The upload starts only from the positive button. Cancelling just closes the dialog and
     * leaves every status as it is.
     */
    private void submitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提交提示");
        builder.setMessage("确定上传查寝记录，上传后不可撤回");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                JSONArray jsonArray = new JSONArray();
                // Only rows whose student_id is not null, "null", "0" or empty are sent. For
                // example, with four beds where one has student_id "0", the record holds three
                // objects. A row that fails to build is skipped after its stack trace is printed.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).student_id != null && !"null".equals(items.get(i).student_id) && !"0".equals(items.get(i).student_id) && !"".equals(items.get(i).student_id)) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("bed_id", items.get(i).id);
                            jsonObject.put("student_id", items.get(i).student_id);
                            jsonObject.put("status", items.get(i).status == null ? "1" : items.get(i).status);
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

                // The form carries the room id from the "id" extra, the stored token and the
                // record array as JSON text. A new OkHttpClient is built for each submission.
                String url = Constant.baseUrl + "/app.php?c=DormitoryAttendance&a=check";
                OkHttpClient okHttpClient = new OkHttpClient();
                RequestBody requestBody = new FormBody.Builder()
                        .add("dormitory_room_id", getIntent().getStringExtra("id"))
                        .add("token", SPreference.getStoreInfo(ChaQinActivity.this).get("token"))
                        .add("record", jsonArray.toString())
                        .build();
                Request request = new Request.Builder().url(url).post(requestBody).build();
                // OkHttp runs these callbacks on a background thread, so every toast is posted
                // through runOnUiThread.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("网络异常，提交失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        //获取解析的数据
                        String body = response.body().string();
                        //用JSONObject的形式来接收
                        try {
                            JSONObject json = new JSONObject(body);
                            // The server's "msg" is shown whether the upload succeeded or not. A
                            // reply that is not JSON, or has no "msg", shows a generic notice.
                            final String msg = json.getString("msg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(msg);
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast("提交结果未知，请查询查寝记录");
                                }
                            });
                        }
                    }
                });
                // The dialog closes right after the request is queued, so the outcome appears
                // later as a toast.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 获取寝室的学生列表
     */
    private void getList() {

        // The rows of the room named by the "id" extra are loaded with the fixed arguments "1" and
        // "60". The callback acts only on code 0.
        RequestApi.getRoomStu(getIntent().getStringExtra("id"), "1", "60", new ResponseCallBack<SusheLouBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<SusheLouBean> response) {
                super.onObjectResponse(response);

                if (response.code == 0) {
                    // A null list leaves the current rows and screen untouched.
                    if (response.data.list == null) return;
                    items.clear();
                    items.addAll(response.data.list);
                    // A room with no rows has nothing to check, so a notice is shown and the
                    // screen closes without a refresh.
                    if (items.size() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("该房间暂无床位");
                                finish();
                            }
                        });
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chaQinAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
        });
    }

    /**
     * Back closes the screen. Search opens the record list, passing on the same room "id" extra.
     */
    @OnClick({R.id.ll_back, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                //跳转到查询页面
                startActivity(new Intent(this, ChaQinRecordActivity.class).putExtra("id", getIntent().getStringExtra("id")));
                break;
        }
    }
}
