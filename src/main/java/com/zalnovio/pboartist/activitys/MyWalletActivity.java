/*
 * Shows the signed-in user's points, remaining study days and study expiry date, loaded once in
 * onCreate by an OkHttp POST carrying the session token. The response is parsed on OkHttp's worker
 * thread and the text views are filled on the UI thread. Missing data leaves the views unchanged.
 * The tv_cz button sets Constant.pageFlag and opens PayActivity for a result.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.utils.SPreference;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_djs)
    TextView tvDjs;
    @BindView(R.id.tv_dqsj)
    TextView tvDqsj;
    @BindView(R.id.imageView16)
    ImageView imageView16;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_cz)
    TextView tvCz;
    @BindView(R.id.rl_score) //积分
            RelativeLayout rlScore;
    /**
     * Session token from stored preferences, set in onCreate before init sends it.
     */
    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_mywallet;
        super.onCreate(savedInstanceState);
        token = (String) SPreference.getStoreInfo(mContext).get("token");
        init();
    }

    private void init() {
        // The user info is requested once, from onCreate.
        String url = Constant.baseUrl + "/app.php?c=User&a=getUserMsg";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged; the text views keep the text they had.
                Logger.e("获取用户信息异常：" + e.getCause());
                e.printStackTrace();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                JSONObject jsonObject1;
                {
                    try {
                        jsonObject1 = new JSONObject(responseStr);
                        // The response code is not checked. Only the presence of data and
                        // data.user_msg decides whether anything is shown, and if either is
                        // missing the method returns without changing the screen.
                        final JSONObject data = jsonObject1.optJSONObject("data");
                        if (data == null) {
                            return;
                        }
                        final JSONObject jsonObjectUserMsg = data.optJSONObject("user_msg");
                        if (jsonObjectUserMsg == null) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // optString gives "" for a missing key, so an absent field clears
                                // its text view.
                                tvPoint.setText(jsonObjectUserMsg.optString("point")); //积分
                                tvDjs.setText(jsonObjectUserMsg.optString("remaining_study_days")); //学习剩余时间
                                // org.json's optString turns a JSON null into the string "null",
                                // which is shown as an empty date instead.
                                String study_expiration_time = jsonObjectUserMsg.optString("study_expiration_time");
                                tvDqsj.setText(study_expiration_time.equals("null") ? "" : jsonObjectUserMsg.optString("study_expiration_time"));//学习到期时间

                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_cz, R.id.rl_score})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_cz:
                // pageFlag is a static field set before PayActivity starts, because the Intent
                // carries no extras.
                Constant.pageFlag = "myWallet";
                // Any result comes back to onActivityResult with Constant.MyWalletActivity as its
                // request code.
                startActivityForResult(new Intent(mContext, PayActivity.class), Constant.MyWalletActivity);
                break;
        }
    }
}
