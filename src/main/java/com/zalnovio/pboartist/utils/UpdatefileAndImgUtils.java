/*
 * Uploads a main file, a cover image and a list of extra images with their text fields as one
 * multipart POST, then reports to a caller's Handler. The main file, the cover and each listed
 * image must exist and be non-empty, or nothing is sent and no message arrives. A loading dialog
 * shows during the request; success sends what 200 with the response text, failure sends what 400
 * with no payload, both after closing the dialog.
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

public class UpdatefileAndImgUtils {

    /**
     * 文件和图片上传
     */
    public static void uploadFile(final Context context, String url, final Handler mHandler, String token, String catid, String path, String name, String author, String img, String mobtext, List<String> list) throws Exception {

        File imgfile = new File(img);
        File file = null;
        boolean filesOk = true;
        List<File> listfile = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String imgs = list.get(i);
            file = new File(imgs);
            // Once one file fails, && skips the checks for later ones, but each is still added so
            // listfile matches list by index.
            filesOk = filesOk && file.exists() && file.length() > 0;
            listfile.add(file);
        }
        File allfile = new File(path);
        // An empty list leaves filesOk true, so the upload still goes ahead with no mob_img
        // fields.
        if (filesOk && allfile.exists() && allfile.length() > 0 && imgfile.exists() && imgfile.length() > 0) {
            CircleLoadingDialogUtil.showCircleProgressDialog(context, "加载中");
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            //添加token
            params.put("token", token);
            //选择分类
            params.put("video_cat_id", catid);
            params.put("file", allfile);
            //文件标题
            params.put("video_name", name);
            params.put("author", author);
            params.put("img", imgfile);
            params.put("mob_text", mobtext);
            for (int i = 0; i < list.size(); i++) {
                // Extra images go as mob_img[0], mob_img[1], ... in list order.
                params.put("mob_img[" + i + "]", listfile.get(i));
            }
            client.post(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, //返回字符串
                                      byte[] responseBody) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    Message msg = new Message();
                    msg.what = 200;
                    // Decoded with the platform default charset.
                    msg.obj = new String(responseBody);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    Message msg = new Message();
                    msg.what = 400;
                    // Status, body and error are not passed on; the Handler only learns of failure
                    // through what 400.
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
