/*
 * Shows a grid menu built from items passed in the launching intent. Some menu entries and two
 * header views register the user with an external service by posting a JSON body. If the reply
 * parses as JSON, YueKaoActivity opens on one of two web pages. Item id "7" and ll_count lead to
 * the same page, and ll_shouyi leads to the other. Item "11" opens WenhuaKeActivity instead. The
 * two enter methods differ only in page path and title.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.MainMenuAdapter2;
import com.zalnovio.pboartist.bean.ClassBean;
import com.zalnovio.pboartist.bean.SetBean;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.hyphenate.easeui.EaseConstant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdServiceActivity extends BaseActivity {

    @BindView(R.id.gv_menu)
    GridView gvMenu;
    MainMenuAdapter2 menuAdapter;
    private String token = "";
    private List<ClassBean> list_bj = new ArrayList<>();
    private List<String> list = new ArrayList<>();
    /**
     * Menu entries shared with the adapter, so a grid position indexes straight into this list.
     */
    List<SetBean.Item> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_third_service;
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Expects the intent to carry a collection under "items". getExtras returns null when the
        // intent has no extras, and this line then throws.
        items.addAll((Collection<? extends SetBean.Item>) getIntent().getExtras().get("items"));
        menuAdapter = new MainMenuAdapter2(mContext, items);
        gvMenu.setAdapter(menuAdapter);
        token = SPreference.getStoreInfo(this).get("token");
        gvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Chosen by the entry's id string; ids other than "7" and "11" do nothing.
                String spot = items.get(position).id;
                switch (spot) {
                    case "7":
                        enterKaoshi2();
                        break;

                    case "11":
                        startActivity(new Intent(ThirdServiceActivity.this, WenhuaKeActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * All three views share this handler, which picks the action by view id.
     */
    @OnClick({R.id.ll_back, R.id.ll_count, R.id.ll_shouyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_count:
                enterKaoshi2();
                break;
            case R.id.ll_shouyi:
                enterKaoshi();
                break;
        }
    }

    private void enterKaoshi2() {
        JSONObject object = new JSONObject();
        try {
            // The body carries the stored uid, the chat nickname and the fixed channel value.
            object.put("uuid", SPUtils.getInstance().getString("uid"));
            object.put("userName", EaseConstant.nickName);
            object.put("channel", "YOUR_CHANNEL_ID");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CircleLoadingDialogUtil.showCircleProgressDialog(this,"进入系统...");
        // A fresh client is built for each call.
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        // The JSON text is sent as the request body with a JSON media type.
        RequestBody body = FormBody.create(JSON, object.toString());
        // registers the user with the service before its page is opened
        Request request = new Request.Builder()
                .url(getString(R.string.wish_api_url) + "/api/m/wish/user")
                .addHeader("device", SPUtils.getInstance().getString("uid"))
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .addHeader("uuid", SPUtils.getInstance().getString("uid"))
                .addHeader("clientID", "3")
                .addHeader("access-token", "YOUR_ACCESS_TOKEN")
                .post(body)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once, and OkHttp runs these callbacks on a background thread. That is
        // why starting the activity is posted with runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the dialog closes, a toast tells the user and no page
                // opens.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                ToastUtil.showToast("进入系统失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed before reading the body, so the dialog closes on any HTTP reply,
                // including error statuses.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // The body can be read only once; the string is kept for logging and parsing.
                String json = response.body().string();
                Log.d("ewrerewf", json);
                try {
                    // only opens the page when the response is valid JSON
                    new JSONObject(json);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(mContext, YueKaoActivity.class);
                            // The page URL is wish_web_url plus the cooperate path, the stored uid
                            // (with "26" used when none is stored) and the channel.
                            intent.putExtra("LiveRoomUrl", getString(R.string.wish_web_url) + "/m/#/cooperate/wish?uuid=" + SPUtils.getInstance().getString("uid", "26") + "&channel=YOUR_CHANNEL_ID");
                            intent.putExtra("LiveRoomName", "志愿填报");
                            intent.putExtra("type", "1");
                            startActivity(intent);
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same registration request as enterKaoshi2, but it opens the wishCheck page titled "考试指南".
     */
    private void enterKaoshi() {
        JSONObject object = new JSONObject();
        try {
            object.put("uuid", SPUtils.getInstance().getString("uid"));
            object.put("userName", EaseConstant.nickName);
            object.put("channel", "YOUR_CHANNEL_ID");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CircleLoadingDialogUtil.showCircleProgressDialog(this,"进入系统...");
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = FormBody.create(JSON, object.toString());
        // registers the user with the service before its page is opened
        Request request = new Request.Builder()
                .url(getString(R.string.wish_api_url) + "/api/m/wish/user")
                .addHeader("device", SPUtils.getInstance().getString("uid"))
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .addHeader("uuid", SPUtils.getInstance().getString("uid"))
                .addHeader("clientID", "3")
                .addHeader("access-token", "YOUR_ACCESS_TOKEN")
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request closes the dialog and shows a toast.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                ToastUtil.showToast("进入系统失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                String json = response.body().string();
                Log.d("ewrerewf", json);
                try {
                    // only opens the page when the response is valid JSON
                    new JSONObject(json);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(mContext, YueKaoActivity.class);
                            // The URL is built like enterKaoshi2's, but with the wishCheck path.
                            intent.putExtra("LiveRoomUrl", getString(R.string.wish_web_url) + "/m/#/wish/wishCheck?uuid=" + SPUtils.getInstance().getString("uid", "26") + "&channel=YOUR_CHANNEL_ID");
                            intent.putExtra("LiveRoomName", "考试指南");
                            intent.putExtra("type", "1");
                            startActivity(intent);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
