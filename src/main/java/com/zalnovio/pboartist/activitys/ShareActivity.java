/*
 * Shows an invitation text made of the app name and the shared static Constant.downloadUrl. When
 * that address is still empty on create, it asks the version endpoint in the background, stores
 * down_url in the static and redraws the text on the UI thread. Because the address is static,
 * later opens of this screen skip the request. Copy and share are refused with a toast until an
 * address is known, while back always works.
 */
package com.zalnovio.pboartist.activitys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享/邀请好友: an invitation with the app's download address (Constant.downloadUrl, else
 * Article&version's down_url), copied or handed to the system share sheet. Sharing ends with
 * RESULT_OK.
 */
public class ShareActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_copy)
    Button btnCopy;
    @BindView(R.id.btn_share)
    Button btnShare;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id has to be set before super.onCreate, because tvContent is already bound
        // and used by showInvite on the next lines.
        contentViewId = R.layout.activity_share;
        super.onCreate(savedInstanceState);
        // Drawn at once, even while the address is still empty, so the screen never shows a blank
        // text; the request below redraws it once an address arrives.
        showInvite();
        if (TextUtils.isEmpty(Constant.downloadUrl)) {
            Request request = new Request.Builder().url(Constant.baseUrl + "/app.php?c=Article&a=version").build();
            // OkHttp runs these callbacks on its own background thread, so the text update further
            // down is posted with runOnUiThread.
            new OkHttpClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Only logged: the address stays empty, so copy and share keep showing the
                    // retry toast.
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // Expects a body like {"data":{"down_url":...}}; a missing "data" object
                        // or a non-JSON body throws JSONException, which the catch below swallows.
                        JSONObject data = new JSONObject(response.body().string()).getJSONObject("data");
                        // A null or empty down_url is turned into a JSONException, so the static
                        // is only ever set to a non-empty address and the emptiness check in
                        // onClick stays meaningful.
                        if (data.isNull("down_url") || TextUtils.isEmpty(data.getString("down_url"))) {
                            throw new JSONException("down_url");
                        }
                        Constant.downloadUrl = data.getString("down_url");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showInvite();
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void showInvite() {
        tvContent.setText("我正在使用「" + getString(R.string.app_name) + "」学习美术，邀请你一起来！下载地址："
                + Constant.downloadUrl);
    }

    @OnClick({R.id.ll_back, R.id.btn_copy, R.id.btn_share})
    public void onClick(View view) {
        // Only back is allowed without an address; copy and share would otherwise spread a text
        // ending in an empty link.
        if (view.getId() != R.id.ll_back && TextUtils.isEmpty(Constant.downloadUrl)) {
            ToastUtil.showToast("下载地址获取失败，请稍后再试");
            return;
        }
        // Read from the displayed text, so what is copied or shared is exactly what the user sees.
        String text = tvContent.getText().toString();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("invite", text));
                ToastUtil.showToast("已复制邀请内容");
                break;
            case R.id.btn_share:
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(intent, "分享给好友"));
                // Set as soon as the chooser is opened, not when a target is picked, so the caller
                // gets RESULT_OK even if the user dismisses the share sheet.
                setResult(RESULT_OK);
                break;
        }
    }
}
