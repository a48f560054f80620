/*
 * Settings screen for the signed-in user: it shows the stored phone number and opens the
 * phone-change, password, about and article screens. It also clears the cache on a worker thread,
 * signs out, and checks for a newer app version. Cache clearing hands its result back to the UI
 * thread through the handler field with message 0. The version check reads the installed version
 * into localVersion, fetches the server's version over OkHttp and compares the two with
 * compareVersion. When the installed version is older, it goes on to downloadUpdate.
 */
package com.zalnovio.pboartist.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.blankj.utilcode.util.SPUtils;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CacheDataManager;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_changePsd)
    LinearLayout llChangePsd;
    @BindView(R.id.ll_clearCache)
    LinearLayout llClearCache;
    @BindView(R.id.ll_outLogin)
    LinearLayout llOutLogin;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.ll_sboutUs)
    LinearLayout llSboutUs;
    @BindView(R.id.tv_phone2)
    TextView tvPhone2;
    /**
     * Token and phone come from SPreference in onCreate; the token is sent with the sign-out
     * request.
     */
    String token;
    String phone;
    /**
     * Filled by getLocalVersionName. It stays "" if the package lookup fails, and compareVersion
     * then throws on the empty part.
     */
    String localVersion = "";//本地版本号
    String lastVersion = "";//最新版本号
    String downloadUrl = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the layout id is in place when BaseActivity's setup runs;
        // the bound views are used only after super returns.
        contentViewId = R.layout.activity_setting;
        super.onCreate(savedInstanceState);
        Map<String, String> map = SPreference.getStoreInfo(mContext);
        token = map.get("token");
        phone = map.get("phone");
        tvPhone.setText(phone);

        // The label is a fixed string, not read from the package, so it is not kept in step with
        // localVersion.
        tvPhone2.setText("检测更新2.1.98"); // 版本号

        tvPhone2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoUpdate();
            }
        });



        findViewById(R.id.txt_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article to open is passed through static Constant fields, not Intent extras,
                // so both must be set before startActivity.
                Constant.article_id = "1";
                Constant.acticleTitle="用户协议";
                Intent intent = new Intent(mContext,NewsDetailActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.txt_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.acticleTitle="隐私政策";
                Constant.article_id = "986";
                Intent intent = new Intent(mContext,NewsDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Butter Knife routes these six rows here through SettingActivity_ViewBinding; txt_one and
     * txt_two are wired by hand in onCreate instead.
     */
    @OnClick({R.id.ll_back, R.id.ll_phone, R.id.ll_changePsd, R.id.ll_sboutUs, R.id.ll_clearCache, R.id.ll_outLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_phone:
                Intent intent = new Intent(mContext, ChangePhoneActivity.class);
                // When the "jiazhang" preference is "1", the extra type "1" goes to
                // ChangePhoneActivity. Otherwise (default "0") the row is set visible.
                // ChangePhoneActivity starts in both cases.
                if("1".equals(SPUtils.getInstance().getString("jiazhang","0")) ){
                    intent.putExtra("type", "1");
                }else{
                    findViewById(R.id.ll_phone).setVisibility(View.VISIBLE);

                }

                startActivity(intent);
                break;
            case R.id.ll_changePsd:
                startActivity(new Intent(mContext, ChangePsdActivity.class));
                break;
            case R.id.ll_sboutUs:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.ll_clearCache:
                // The progress dialog stays up until ClearCache posts message 0 to handler, which
                // dismisses it.
                CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");

                final  Thread thread = new Thread(new SettingActivity.ClearCache());

                thread.start();

                break;
            case R.id.ll_outLogin:

                // The "jiazhang" flag picks the sign-out path: "1" closes locally with no server
                // call, anything else calls outLogin with the stored token.
                if("1".equals(SPUtils.getInstance().getString("jiazhang","0"))){
                   outLoginParent();
                }else{
                    outLogin();
                }
                break;

        }
    }

    /*
     * 家长账号退出：关闭页面并发送广播通知
     */
    private void outLoginParent() {
        // Sign-out for the "1" case. It makes no request, keeps the stored info, closes this
        // screen and sends the GET_BROADCASTRECEIVER broadcast.
        finish();

        Intent reviersIntent = new Intent(MyActivity.GET_BROADCASTRECEIVER);

        sendBroadcast(reviersIntent);

    }

    /***
     * 退出登录
     */
    private void outLogin() {

        RequestApi.outLogin(token, new ResponseCallBack<String>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> result) {
                super.onObjectResponse(result);
                Toast.makeText(mContext, result.msg, Toast.LENGTH_SHORT).show();
                // Stored info is overwritten with empty strings before the screen closes and the
                // broadcast goes out.
                SPreference.saveInfo(SettingActivity.this, "", "");
                finish();

                Intent reviersIntent = new Intent(MyActivity.GET_BROADCASTRECEIVER);
                sendBroadcast(reviersIntent);
            }

            @Override
            public void ReLoginResponse() {
                super.ReLoginResponse();
                Toast.makeText(mContext, "身份失效，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mContext, LoginActivity.class);
                finish();
                startActivity(intent);
            }
        });
    }

    /***
     * 清理缓存
     */
    class ClearCache implements Runnable {


        @Override
        public void run() {
            // clearAllCache runs outside the try, so if it throws, the finally block is skipped
            // and the dialog is not dismissed.
            CacheDataManager.clearAllCache(mContext);
            //计算缓存大小
            try {
                Thread.sleep(2000);
                // The 2-second sleep keeps the progress dialog visible. The size that is computed
                // is not used.
                String cache = CacheDataManager.getTotalCacheSize(SettingActivity.this);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block posts message 0 whether the sleep or the size call succeeds or
                // throws.
                SettingActivity.this.handler.sendEmptyMessage(0);
            }

        }
    }

    /**
     * Built during activity construction on the main thread, so the no-arg Handler runs
     * handleMessage on the main looper. That is where dialogs and toasts may be touched.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    Toast.makeText(SettingActivity.this.mContext, "==清理完成==", Toast.LENGTH_SHORT).show();

                    break;
            }

        }
    };


    /**
     * Stores the installed versionName in localVersion as well as returning it. autoUpdate ignores
     * the return value and reads the field.
     */
    public String getLocalVersionName(Context ctx) {
        try {
            PackageInfo pi = ctx.getApplicationContext().getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            localVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /** 检查版本更新 */
    private void autoUpdate() {

        getLocalVersionName(mContext);

        // OkHttp runs the request on its own thread, so onResponse must use runOnUiThread before
        // showing any UI.
        String ApkVersionUrl=Constant.baseUrl + "/app.php?c=Article&a=version";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(ApkVersionUrl).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();

                //解析json
                try {
                    JSONObject mainObject = new JSONObject(result);
                    JSONObject data = mainObject.getJSONObject("data");
                    // getString throws JSONException when a key is absent. Then no comparison
                    // happens and nothing is shown.
                    downloadUrl=data.getString("down_url");
                    lastVersion = data.getString("version");
                    final String down_android = data.getString("down_android");
                    final String content = data.getString("content");
                    // isNull stops a JSON null from replacing Constant.downloadUrl; downloadUrl
                    // itself is assigned regardless.
                    if (!data.isNull("down_url")) Constant.downloadUrl=downloadUrl;
                    //比较版本
                    try {
                        // A NumberFormatException from compareVersion lands in the empty catch, so
                        // neither a dialog nor a toast appears.
                        if (compareVersion(localVersion, lastVersion) < 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showVersionDialog(down_android,content);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast("已经是最新版");
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Compares dotted versions numerically, part by part, and treats missing parts as 0. Example:
     * "2.1.98" vs "2.2" gives 2=2, then 1<2, so -1. "2.1" vs "2.1.0" gives 0. Any part that is not
     * an integer throws NumberFormatException.
     */
    private int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    /**
     * 显示版本更新dialog
     */
    private void showVersionDialog(String down_android,String content) {
        downloadUpdate(down_android,content);

    }

    /**
     * The download URL is down_android from the response, not the down_url field.
     * WRITE_EXTERNAL_STORAGE is checked only from Android 6.0 (M) up; below that, the download
     * starts at once.
     */
    private void downloadUpdate(String down_android,String content) {
        //申请存储写入权限
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                //已有权限则开始下载
                AllenVersionChecker
                        .getInstance()
                        .downloadOnly(
                                UIData.create().setTitle("微课美术").setContent("发现微课美术新版本\n" +
                                        content).setDownloadUrl(down_android)
                        ).setSilentDownload(false).setShowNotification(true)
                        .setForceRedownload(true)
                        .executeMission(this);
            } else {
                //没有权限则申请权限
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            //6.0以下直接下载
            AllenVersionChecker
                    .getInstance()
                    .downloadOnly(
                            UIData.create().setTitle("微课美术").setContent("发现微课美术新版本\n" +
                                    content).setDownloadUrl(down_android)
                    ).setSilentDownload(false).setShowNotification(true)
                    .setForceRedownload(true)
                    .executeMission(this);
        }
    }

}
