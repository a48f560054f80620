/*
 * Retrofit callback that unpacks a BaseResponseBean reply, routes it by its code and status to
 * overridable hooks, and turns failures into toasts. Callers subclass it and override only the
 * hooks they need, since each default does nothing. Every path dismisses the shared circle loading
 * dialog, so the dialog closes whatever the outcome. After onReply, a reply is dropped when the
 * context is null or its activity is finishing.
 */
package com.zalnovio.pboartist.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallBack<T> implements Callback<BaseResponseBean<T>> {

    private static final String TAG = "ResponseCallBack";
    /**
     * Must be an Activity or null, because both callbacks cast it to Activity to check
     * isFinishing.
     */
    public Context mContext;


    public ResponseCallBack(Context context) {
        this.mContext = context;
    }

    @Override
    public void onResponse(Call<BaseResponseBean<T>> call, Response<BaseResponseBean<T>> response) {
        onReply(response.body());
        if (mContext == null || ((Activity) mContext).isFinishing()) {
            CircleLoadingDialogUtil.dismissCircleProgressDialog();
            Log.e(TAG, "----->ResponseCallBack.context 为空 ");
            return;
        }

        if (response.isSuccessful()) {
            BaseResponseBean<T> body = response.body();
            // Success needs both fields to be zero; for example, code 0 with status 1 falls
            // through to the last else branch and only shows msg.
            if (body.code == 0 && body.status == 0) {
                onObjectResponse(body);
                onObjectEntityResponse(body.data);
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            } else if (body.code == 105) {
                ReLoginResponse();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }
            else if (body.code == 118){
                ReSignIn();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }
            else {
                Log.i(TAG, "---->错误码code:" + body.msg);
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // A null or empty msg shows nothing, so the user only sees the dialog close.
                if (!TextUtils.isEmpty(body.msg)) {
                    ToastUtil.showToast(body.msg);
                }
            }
        } else {
            // A non-2xx HTTP status skips the body hooks and shows a generic message instead.
            CircleLoadingDialogUtil.dismissCircleProgressDialog();
            if (mContext != null) {
                Toast.makeText(mContext, "发生未知错误，请稍后再试", Toast.LENGTH_SHORT).show();
            } else {
                Log.i("", "相应失败");
            }
            Log.i("failure", "----->Throwable:response.code:" + response.code() + "response.errorBody:" + response.errorBody().toString());
        }
    }


    @Override
    public void onFailure(Call<BaseResponseBean<T>> call, Throwable t) {
        t.printStackTrace();
        // This returns early, so the dialog is dismissed here as well as at the end of the method.
        if (mContext == null || ((Activity) mContext).isFinishing()) {
            CircleLoadingDialogUtil.dismissCircleProgressDialog();
            Log.e(TAG, "----->ResponseCallBack.context 为空 ");
            return;
        }
        // Checking the network first means an offline request that also timed out shows the
        // connection message, not the timeout one.
        if (!isNetworkConnected(mContext)) {
            Toast.makeText(mContext, "请检查您的网络是否连接", Toast.LENGTH_SHORT).show();
        } else if (t.getClass().equals(SocketTimeoutException.class)) {
            Toast.makeText(mContext, "网络访问超时，请稍后再试", Toast.LENGTH_SHORT).show();
        } else if (null != mContext) {
            Toast.makeText(mContext, "未知错误,请重新登录", Toast.LENGTH_SHORT).show();
        }
        CircleLoadingDialogUtil.dismissCircleProgressDialog();
    }


    /**
     * 网络是否已连接
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network; otherwise the
        // active network's availability decides.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * 返回请求状态： 0：请求成功
     *
     * @param baseBean
     */
    public void onObjectResponse(BaseResponseBean<T> baseBean) {

    }


    /**
     * 返回请求状态： 0：请求成功
     */
    public void onObjectEntityResponse(T t) {

    }

    /**
     * Runs first on every reply, whatever its code and even after the activity starts finishing.
     * body is null when the HTTP call itself failed.
     */
    public void onReply(BaseResponseBean<T> body) {
    }

    /**
     * Called for code 105 when the HTTP call succeeded; the dialog is dismissed after it returns.
     */
    public void ReLoginResponse() {
    }


    /**
     * Called for code 118; like the other hooks, it runs before the dialog is dismissed.
     */
    public void ReSignIn() {
    }

}
