/*
 * Shows short centered toasts with a custom layout, posting each request to a Handler so the Toast
 * is built and shown on that Handler's thread. One shared ToastUtil, made on the first posted
 * request, keeps one Toast and its TextView, and each later message only changes the text.
 */
package com.zalnovio.pboartist.utils;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnovio.pboartist.ApplicationApp;
import com.zalnovio.pboartist.R;

public class ToastUtil {
    public Toast toast;
    public TextView text;
    public View layout;
    public static ToastUtil toastUtil;


    /**
     * Created at class initialization without a Looper argument, so it binds to the thread that
     * first loads this class, which must have a Looper.
     */
    public static Handler handler = new Handler();

    public ToastUtil() {
        if (toast == null) {

            toast = new Toast(ApplicationApp.getApplicationApp());
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        if (layout == null) {
            layout = View.inflate(ApplicationApp.getApplicationApp(), R.layout.toast_layout, null);
            text = (TextView) layout.findViewById(R.id.toast);
            toast.setView(layout);
        }

    }

    public static void showToast(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toastUtil == null) {
                    toastUtil = new ToastUtil();
                }
                toastUtil.text.setText(msg);
                toastUtil.toast.setDuration(Toast.LENGTH_SHORT);
                toastUtil.toast.show();
            }
        });
    }


}
