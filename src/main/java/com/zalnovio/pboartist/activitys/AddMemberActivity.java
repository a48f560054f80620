/*
 * Reads a phone number, checks only that it is not blank, and posts it as a form to the add-member
 * endpoint with the stored token and the current studio id. onViewClicked validates on the main
 * thread. add sends the request with OkHttp, whose callbacks run on a worker thread and use
 * runOnUiThread before touching the progress dialog or toasts. The server's msg is always toasted
 * on a parsed reply, and the screen closes only when code is "0".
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
 * Adds a registered user to the studio by phone number (Studio&addMember); the counterpart of
 * StudioQZActivity's row delete (Studio&delMember).
 */
public class AddMemberActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_add_member;
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.ll_back, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_add:
                // Trimmed, so a field of spaces counts as empty; the number's format is not
                // checked here.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入手机号");
                    return;
                }
                add(phone);
                break;
        }
    }

    private void add(String phone) {
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "添加中...");
        FormBody form = new FormBody.Builder()
                .add("token", String.valueOf(SPreference.getStoreInfo(mContext).get("token")))
                .add("studio_id", Constant.studioId)
                .add("phone", phone)
                .build();
        Request request = new Request.Builder()
                .url(Constant.baseUrl + "/app.php?c=Studio&a=addMember").post(form).build();
        // A new OkHttpClient is built for each add; enqueue runs the request off the main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                // The failure callback runs on an OkHttp thread, so the dialog and toast are
                // posted to the main thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        ToastUtil.showToast("添加失败，请检查网络");
                    }
                });
                e.printStackTrace();
            }

            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread, because reading it is blocking I/O.
                final String txt = response.body().string();
                runOnUiThread(new Runnable() {
                    public void run() {
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        try {
                            JSONObject object = new JSONObject(txt);
                            ToastUtil.showToast(object.optString("msg"));
                            // code is read with getString, which also turns a numeric 0 into "0",
                            // so either form in the JSON closes the screen.
                            if ("0".equals(object.getString("code"))) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
}
