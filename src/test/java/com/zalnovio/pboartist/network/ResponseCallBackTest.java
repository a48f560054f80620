/*
 * Pins down how ResponseCallBack sorts a Retrofit reply. Code 0 with status 0 reaches both success
 * hooks, and codes 105 and 118 reach the re-login and sign-in hooks. Any other code, or a non-zero
 * status, toasts the server message, while HTTP errors and transport failures show fixed toasts.
 * Each hook of the anonymous subclass only records its name in calls, so a test can assert which
 * hooks ran and in what order, then read the last toast.
 */
package com.zalnovio.pboartist.network;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnovio.pboartist.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules every Retrofit reply goes through. */
@RunWith(RobolectricTestRunner.class)
public class ResponseCallBackTest {
    /**
     * Hook names in the order they were called; an empty list means no hook ran.
     */
    private final List<String> calls = new ArrayList<>();
    private ResponseCallBack<String> callBack;

    @Before
    public void setUp() {
        // The callback is built around a fully set-up activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        callBack = new ResponseCallBack<String>(activity) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> baseBean) {
                calls.add("response");
            }

            @Override
            public void onObjectEntityResponse(String s) {
                calls.add("entity " + s);
            }

            @Override
            public void ReLoginResponse() {
                calls.add("relogin");
            }

            @Override
            public void ReSignIn() {
                calls.add("signin");
            }
        };
    }

    /**
     * Builds a successful HTTP reply whose body carries the given code, status and msg, with data
     * fixed to "payload" so the entity hook's record can be checked.
     */
    private void reply(int code, int status, String msg) {
        BaseResponseBean<String> bean = new BaseResponseBean<>();
        bean.code = code;
        bean.status = status;
        bean.msg = msg;
        bean.data = "payload";
        callBack.onResponse(null, Response.success(bean));
        // Drains the main looper so toasts posted by onResponse are shown before the test asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** The text of the last toast of the app's ToastUtil, which shows its own view. */
    private static String appToast() {
        Toast toast = ShadowToast.getLatestToast();
        // ToastUtil toasts carry a custom view, so their text is read from its R.id.toast
        // TextView; the method returns null when no toast has been shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast)).getText().toString();
    }

    @Test
    public void onlyCodeAndStatusZeroIsSuccess() {
        // Success calls onObjectResponse and then onObjectEntityResponse with the data, giving
        // [response, entity payload].
        reply(0, 0, "");
        assertEquals("[response, entity payload]", calls.toString());
        calls.clear();
        // Code 0 alone is not enough: with status 1 no hook runs and the message is toasted.
        reply(0, 1, "状态错误");
        assertTrue(calls.isEmpty());
        assertEquals("状态错误", appToast());
    }

    @Test
    public void code105AsksForLoginAnd118ForSignIn() {
        reply(105, 0, "请登录");
        // Both special codes run only their own hook and show no toast, even though each reply has
        // a message.
        reply(118, 0, "今日已签到");
        assertEquals("[relogin, signin]", calls.toString());
        assertNull(appToast());
    }

    @Test
    public void otherCodesToastTheServerMessageWhenThereIsOne() {
        // With code 3, an empty message shows no toast, while a non-empty one is toasted.
        reply(3, 0, "");
        assertNull(appToast());
        reply(3, 0, "参数错误");
        assertEquals("参数错误", appToast());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void httpErrorsAndFailuresToastTheirCause() {
        // An HTTP 500 and the two failure kinds are read through ShadowToast's own text rather
        // than the custom view, and none of them runs a hook.
        callBack.onResponse(null, Response.<BaseResponseBean<String>>error(500,
                ResponseBody.create(MediaType.parse("text/plain"), "")));
        assertEquals("发生未知错误，请稍后再试", ShadowToast.getTextOfLatestToast());
        // A timeout gets its own message, while a plain IOException gets the generic one.
        callBack.onFailure(null, new SocketTimeoutException());
        assertEquals("网络访问超时，请稍后再试", ShadowToast.getTextOfLatestToast());
        callBack.onFailure(null, new IOException());
        assertEquals("未知错误,请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(calls.isEmpty());
    }
}
