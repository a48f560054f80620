/*
 * Gathers a video submission and sends it. onCreate starts getCatList, which fetches the
 * categories off the UI thread and appends them to two parallel lists for the category dialog.
 * Each pick button opens the system content picker with its own request code. onActivityResult
 * copies the chosen content into the cache on a worker thread, then stores the path and updates
 * the label on the UI thread. upload validates the fields in a fixed order, then hands everything
 * to UpdatefileAndImgUtils.uploadFile, whose outcome reaches handler.
 */
package com.zalnovio.pboartist.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.zalnovio.pboartist.utils.UpdatefileAndImgUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A top teacher uploads a video for review: title, author, category, the video file, a cover, a
 * text and detail pictures (at least one), sent by UpdatefileAndImgUtils.uploadFile.
 */
public class UploadVideoActivity extends BaseActivity {
    /**
     * onActivityResult uses these codes to decide which field receives the copied path.
     */
    private static final int CHOOSE_FILE = 1;
    private static final int CHOOSE_IMG = 2;
    private static final int CHOOSE_MOB_IMG = 3;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_author)
    EditText etAuthor;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_cat)
    TextView tvCat;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.tv_img)
    TextView tvImg;
    @BindView(R.id.tv_mob_img)
    TextView tvMobImg;

    /**
     * Parallel lists, where index i in catNames is the row shown in the dialog and index i in
     * catIds is the id stored for that row. Both start empty and are filled only by getCatList, so
     * the dialog has no rows until that request succeeds.
     */
    List<String> catIds = new ArrayList<>();
    List<String> catNames = new ArrayList<>();
    /**
     * An empty string means not chosen yet; upload compares these with "" rather than null.
     */
    String catId = "";
    String filePath = "";
    String imgPath = "";
    /**
     * Each detail-picture pick appends one path here, and nothing in this class removes one.
     */
    List<String> mobImgs = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_upload_video;
        super.onCreate(savedInstanceState);
        getCatList();
    }

    @OnClick({R.id.ll_back, R.id.tv_cat, R.id.tv_file, R.id.tv_img, R.id.tv_mob_img, R.id.btn_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_cat:
                new AlertDialog.Builder(mContext).setItems(catNames.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes both lists. For example, a list [A with sublist [a1], B]
                        // gives rows "A", indented "a1", "B", so tapping row 1 stores a1's id.
                        catId = catIds.get(which);
                        // replace strips every full-width space, including the indent added in
                        // getCatList, so the label shows just "a1".
                        tvCat.setText(catNames.get(which).replace("　", ""));
                    }
                }).show();
                break;
            case R.id.tv_file:
                pick("video/*", CHOOSE_FILE);
                break;
            case R.id.tv_img:
                pick("image/*", CHOOSE_IMG);
                break;
            case R.id.tv_mob_img:
                pick("image/*", CHOOSE_MOB_IMG);
                break;
            case R.id.btn_upload:
                upload();
                break;
        }
    }

    private void pick(String type, int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(type), requestCode);
    }

    private void upload() {
        // Checks stop at the first gap with a toast, in this order: title, category, video, cover,
        // then at least one detail picture. Author and text may stay empty.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtil.showToast("请输入视频标题");
        } else if ("".equals(catId)) {
            ToastUtil.showToast("请选择视频分类");
        } else if ("".equals(filePath)) {
            ToastUtil.showToast("请选择视频");
        } else if ("".equals(imgPath)) {
            ToastUtil.showToast("请选择封面图片");
        } else if (mobImgs.isEmpty()) {
            ToastUtil.showToast("请选择详情图片");
        } else {
            try {
                // The title is sent trimmed, but author and text are sent as typed. Only
                // exceptions thrown while starting the upload land in the catch below.
                UpdatefileAndImgUtils.uploadFile(mContext, Constant.baseUrl + "/app.php?c=Video&a=add", handler,
                        SPreference.getStoreInfo(mContext).get("token"), catId, filePath, etName.getText().toString().trim(),
                        etAuthor.getText().toString(), imgPath, etText.getText().toString(), mobImgs);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("上传失败");
            }
        }
    }

    /** 200: the server's answer; 400: the upload failed. */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Only what 200 is parsed; any other what leaves json null and shows the generic
                // failure toast. org.json's getString turns a numeric code into text, so both 0
                // and "0" count as success.
                JSONObject json = msg.what == 200 ? new JSONObject((String) msg.obj) : null;
                if (json != null && "0".equals(json.getString("code"))) {
                    ToastUtil.showToast("上传成功，请等待审核");
                    finish();
                } else {
                    ToastUtil.showToast(json == null ? "上传失败" : json.optString("msg"));
                }
            } catch (JSONException e) {
                ToastUtil.showToast("上传失败");
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, changes nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final int code = requestCode;
        final Uri uri = data.getData();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The name carries the request code and the time, for example "upload_3_" plus
                // millis for a detail picture, so repeated picks never overwrite each other.
                final String path = copyToCache(uri, "upload_" + code + "_" + System.currentTimeMillis());
                // The worker thread only copies; fields and views are written on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (path == null) {
                            ToastUtil.showToast("文件读取失败");
                        } else if (code == CHOOSE_FILE) {
                            filePath = path;
                            tvFile.setText("已选择视频");
                        } else if (code == CHOOSE_IMG) {
                            imgPath = path;
                            tvImg.setText("已选择封面");
                        } else if (code == CHOOSE_MOB_IMG) {
                            // Each result adds another detail picture, and the label shows the
                            // running count.
                            mobImgs.add(path);
                            tvMobImg.setText("已选择详情图片" + mobImgs.size() + "张");
                        }
                    }
                });
            }
        }).start();
    }

    /** The upload needs files: the picked content is copied into the cache; null on failure. */
    private String copyToCache(Uri uri, String name) {
        File file = new File(getCacheDir(), name);
        // try-with-resources closes both streams on every path. The loop copies 8 KB chunks until
        // read reports no more bytes.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The video categories, a category's own ones indented under it. */
    private void getCatList() {
        // POSTs an empty form; the category list needs no parameters.
        Request request = new Request.Builder().url(Constant.baseUrl + "/app.php?c=VideoCat&a=getAllCatList")
                .post(new FormBody.Builder().build()).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // A non-zero code leaves both lists empty.
                    if (!"0".equals(object.getString("code"))) {
                        return;
                    }
                    JSONArray list = object.getJSONObject("data").getJSONArray("list");
                    final List<String> ids = new ArrayList<>();
                    final List<String> names = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        ids.add(list.getJSONObject(i).getString("video_cat_id"));
                        names.add(list.getJSONObject(i).getString("video_cat_name"));
                        // optJSONArray returns null for a missing sublist, and the inner loop's
                        // null check then skips it.
                        JSONArray sub = list.getJSONObject(i).optJSONArray("sublist");
                        for (int j = 0; sub != null && j < sub.length(); j++) {
                            ids.add(sub.getJSONObject(j).getString("video_cat_id"));
                            // Each sub-category follows its parent and gets two full-width spaces,
                            // so the dialog shows it indented.
                            names.add("　　" + sub.getJSONObject(j).getString("video_cat_name"));
                        }
                    }
                    // Built in local lists on the OkHttp callback thread, then appended on the UI
                    // thread, where the dialog reads them.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            catIds.addAll(ids);
                            catNames.addAll(names);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
