/*
 * Shows one school news item, first from the intent extras and then refreshed from the server with
 * its pictures, and lets staff edit or delete it. Requests go through the static post. It calls
 * the StudioArticle action on a background thread and hands a reply with code 0 to a Reply on the
 * main thread. Editing opens the edit screen for a result: success reloads the item, and a delete
 * result closes this screen. confirmDelete is static and takes any BaseActivity. On success it
 * flags the news list for reload and finishes that activity.
 */
package com.zalnovio.pboartist.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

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
 * One school news item: extras title, time, content, id, cat_id, edit. Its pictures come from
 * StudioArticle&getArticleMsg. Staff may edit or delete it unless edit is "-1".
 */
public class SchoolDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_imgs)
    LinearLayout llImgs;
    @BindView(R.id.txt_edit)
    TextView txtEdit;
    @BindView(R.id.txt_del)
    TextView txtDel;
    /**
     * Picture paths of the item as the server stores them (relative to Constant.baseUrl).
     */
    private ArrayList<String> imgs = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_school_detail;
        super.onCreate(savedInstanceState);
        // The extras fill the screen at once, and getDetail overwrites them when the server
        // answers.
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvTime.setText(getIntent().getStringExtra("time"));
        tvContent.setText(getIntent().getStringExtra("content"));
        if (SchollNewsActivity.canEdit(getIntent().getStringExtra("edit"))) {
            txtEdit.setVisibility(View.VISIBLE);
            txtDel.setVisibility(View.VISIBLE);
        }
        getDetail();
    }

    private void getDetail() {
        // The id extra is required, because OkHttp's form builder rejects a null value.
        post("getArticleMsg", new FormBody.Builder().add("article_id", getIntent().getStringExtra("id")).build(),
                new Reply() {
                    @Override
                    public void ok(JSONObject object) throws JSONException {
                        // getJSONObject throws if data or ArticleMsg is missing, which post
                        // reports as a data error. The opt calls below fall back to empty text.
                        JSONObject msg = object.getJSONObject("data").getJSONObject("ArticleMsg");
                        tvTitle.setText(msg.optString("title"));
                        tvTime.setText(msg.optString("pubtime"));
                        tvContent.setText(msg.optString("mob_text"));
                        JSONArray list = msg.optJSONArray("imglist");
                        // Clearing both the list and the views lets a reload after an edit replace
                        // the pictures instead of adding to them. A missing imglist leaves no
                        // pictures.
                        imgs.clear();
                        llImgs.removeAllViews();
                        for (int i = 0; list != null && i < list.length(); i++) {
                            imgs.add(list.getString(i));
                            ImageView iv = new ImageView(mContext);
                            iv.setAdjustViewBounds(true);
                            // Leaves a 12 px gap above each picture, in raw pixels.
                            iv.setPadding(0, 12, 0, 0);
                            llImgs.addView(iv);
                            // Stored paths are relative, so the base URL is put in front for
                            // loading.
                            Glide.with(mContext).load(Constant.baseUrl + list.getString(i)).into(iv);
                        }
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.txt_edit, R.id.txt_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.txt_edit:
                // Passes the original extras on, with the title, content and pictures now shown
                // overriding or adding to them. Request code 1 is checked in onActivityResult.
                startActivityForResult(new Intent(this, EditSchoolNewsActivity.class)
                        .putExtras(getIntent())
                        .putExtra("title", tvTitle.getText().toString())
                        .putExtra("content", tvContent.getText().toString())
                        .putStringArrayListExtra("imgs", imgs), 1);
                break;
            case R.id.txt_del:
                confirmDelete(this, getIntent().getStringExtra("id"));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK means the item was saved, so it is fetched again. RESULT_FIRST_USER is what
        // confirmDelete sets after a delete, so this screen closes as well. Other results, such as
        // a cancel, change nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getDetail();
        } else if (requestCode == 1 && resultCode == RESULT_FIRST_USER) {
            finish();
        }
    }

    /**
     * Asks, then deletes the item (StudioArticle&del) and closes the screen on success.
     */
    static void confirmDelete(final BaseActivity activity, final String id) {
        new AlertDialog.Builder(activity).setTitle("删除提示").setMessage("确定删除这条资讯吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FormBody body = new FormBody.Builder()
                                .add("token", String.valueOf(SPreference.getStoreInfo(activity).get("token")))
                                .add("studio_id", Constant.studioId)
                                .add("article_id", id).build();
                        post(activity, "del", body, new Reply() {
                            @Override
                            public void ok(JSONObject object) {
                                ToastUtil.showToast("删除成功");
                                // Marks the news list for a rebuild on its next onResume, and
                                // returns RESULT_FIRST_USER to the screen that started this
                                // activity.
                                SchollNewsActivity.changed = true;
                                activity.setResult(RESULT_FIRST_USER);
                                activity.finish();
                            }
                        });
                    }
                }).show();
    }

    /**
     * Called on the main thread with a reply whose code is 0.
     */
    interface Reply {
        /**
         * Failures never reach ok, because post toasts them. A JSONException thrown from ok is
         * caught in post and shown as a data error.
         */
        void ok(JSONObject object) throws JSONException;
    }

    private void post(String action, FormBody body, Reply reply) {
        post(this, action, body, reply);
    }

    /**
     * Posts a form to StudioArticle&action; other codes toast the server's msg.
     */
    static void post(final BaseActivity activity, String action, FormBody body, final Reply reply) {
        // The loading dialog is dismissed on both the failure path and the response path.
        CircleLoadingDialogUtil.showCircleProgressDialog(activity, "加载中...");
        Request request = new Request.Builder()
                .url(Constant.baseUrl + "/app.php?c=StudioArticle&a=" + action).post(body).build();
        // A new client is made for each request. enqueue runs the callbacks on an OkHttp
        // background thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                ToastUtil.showToast("网络错误，请稍后再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread, then handled on the main thread,
                // where views and the dialog may be touched.
                final String txt = response.body().string();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        try {
                            JSONObject object = new JSONObject(txt);
                            // getString converts a number to text, so a code sent as 0 or as "0"
                            // both count as success.
                            if ("0".equals(object.getString("code"))) {
                                reply.ok(object);
                            } else {
                                ToastUtil.showToast(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast("数据异常，请稍后再试");
                        }
                    }
                });
            }
        });
    }
}
