/*
 * Loads and saves the studio's advertisement text with direct OkHttp posts to StudioAd actions.
 * One helper, post, sends both requests. It shows a progress dialog, switches to the main thread
 * for the reply and decides by action name what to do with it. Opening the screen triggers the
 * load; the save button validates the text and sends it with the token.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告管理: the studio's scrolling ad line shown on the school tab. Loads it
 * (StudioAd&getStudioAd) and saves the edited text (StudioAd&edit).
 */
public class StudioGGManageActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_studio_gg;
        super.onCreate(savedInstanceState);
        // Loading needs only the studio id, not the token.
        post("getStudioAd", new FormBody.Builder().add("studio_id", Constant.studioId).build());
    }

    @OnClick({R.id.ll_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_save:
                // The text is trimmed, so an empty or whitespace-only ad is rejected with a toast
                // before any request.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("请输入广告内容");
                    return;
                }
                // String.valueOf turns a missing token into the text "null" instead of throwing.
                post("edit", new FormBody.Builder()
                        .add("token", String.valueOf(SPreference.getStoreInfo(this).get("token")))
                        .add("studio_id", Constant.studioId)
                        .add("content", content).build());
                break;
        }
    }

    /**
     * getStudioAd fills the text (a studio with no ad yet answers another code: the field stays
     * empty); edit toasts the result and closes on success.
     */
    private void post(final String action, FormBody body) {
        // Both the load and the save show this dialog. The failure path and the response path each
        // dismiss it.
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "加载中...");
        Request request = new Request.Builder()
                .url(Constant.baseUrl + "/app.php?c=StudioAd&a=" + action).post(body).build();
        // Each call builds a fresh OkHttpClient and runs asynchronously. Both callbacks therefore
        // run off the main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("网络请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, because reading it may block. Only the
                // resulting string is passed to the main thread.
                final String txt = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        try {
                            JSONObject object = new JSONObject(txt);
                            // org.json's getString also turns a numeric code into text, so both 0
                            // and "0" count as success. A missing "code" throws and ends in the
                            // parse-failure toast.
                            boolean ok = "0".equals(object.getString("code"));
                            if ("getStudioAd".equals(action)) {
                                if (ok) {
                                    // If the nested data.StudioAdMsg.content path is missing, a
                                    // JSONException is thrown and the parse-failure toast is
                                    // shown. The field is left unchanged.
                                    etContent.setText(object.getJSONObject("data").getJSONObject("StudioAdMsg").getString("content"));
                                }
                            } else if (ok) {
                                ToastUtil.showToast("保存成功");
                                finish();
                            } else {
                                // optString gives an empty string when the reply has no msg.
                                ToastUtil.showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast("数据解析失败");
                        }
                    }
                });
            }
        });
    }
}
