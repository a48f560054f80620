/*
 * Uploads several images with teacher details as one multipart POST and reports the outcome to a
 * caller's Handler. Every path must name an existing, non-empty file; otherwise nothing is sent,
 * no dialog appears and no message arrives. While the request runs a loading dialog is shown, and
 * both outcome callbacks close it, then send a Message whose what is 200 with the response text or
 * 400 with no payload.
 */
package com.zalnovio.pboartist.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tandong.sa.loopj.AsyncHttpClient;
import com.tandong.sa.loopj.AsyncHttpResponseHandler;
import com.tandong.sa.loopj.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class UpdateMoreImagerUtils {


    /**
     * 多张图片上传
     *
     * @param list        图片地址集合
     * @param url         上传地址
     * @param mHandler    接收
     * @param teacherName 姓名
     * @param idNum       编号
     * @param school      学校
     */
    public static void uploadFile(final Context context, List<String> list, String url, final Handler mHandler, String token, String teacherName, String idNum, String school) throws Exception {
        File file = null;
        boolean allValid = true;
        List<File> listfile = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String img = list.get(i);
            file = new File(img);
            // A bad file clears the flag but the loop still collects the rest, so listfile stays
            // index-aligned with list.
            if (!file.exists() || file.length() <= 0) {
                allValid = false;
            }
            listfile.add(file);
        }

        // file is only non-null when the list had at least one entry, so an empty list uploads
        // nothing.
        if (file != null && allValid) {
            CircleLoadingDialogUtil.showCircleProgressDialog(context, "加载中");
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("token", token);
            params.put("teacher_name", teacherName);//姓名
            params.put("id_num", idNum);//编号
            params.put("school", school);

            for (int i = 0; i < list.size(); i++) {
                // Indexed field names img[0], img[1], ... keep the order of the input list.
                params.put("img[" + i + "]", listfile.get(i));
            }
            client.post(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, //返回字符串
                                      byte[] responseBody) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    Message msg = new Message();
                    msg.what = 200;
                    // Body bytes are decoded with the platform default charset.
                    msg.obj = new String(responseBody);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    Message msg = new Message();
                    msg.what = 400;
                    // Status code, body and error are dropped; the Handler sees only what 400.
                    mHandler.sendMessage(msg);

                }

                @Override
                public void onProgress(int progress, int size) {
                    super.onProgress(progress, size);
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                }

            });
        }

    }

}
