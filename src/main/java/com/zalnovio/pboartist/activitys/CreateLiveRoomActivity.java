/*
 * Picks a cover from the album, decodes and shows it, and saves it to app storage, keeping its
 * path for upload. Start checks the title, then add() posts a multipart form with the stored token
 * and studio id through an async HTTP client. On code 0 the room's ids and stream addresses are
 * copied into a Bundle for the push screen and this screen closes; otherwise the server's message
 * is shown.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.livestreamingcapture.ConfigActivity;
import com.tandong.sa.loopj.AsyncHttpClient;
import com.tandong.sa.loopj.AsyncHttpResponseHandler;
import com.tandong.sa.loopj.RequestParams;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.ImageCompress;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates an in-app live room and starts it: cover from the album, name (required) and
 * description; StudioLive/add with type "2", as AddStudioLiveActivity does, then the room's push
 * parameters go to the push screen (ConfigActivity, Bundle "zhibo").
 */
public class CreateLiveRoomActivity extends BaseActivity {
    /**
     * This is the request code for the album pick; onActivityResult acts only on this code
     * together with RESULT_OK.
     */
    private static final int CHOOSE_PICTURE = 0;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.img_live_cover)
    ImageView imgLiveCover;
    @BindView(R.id.txt_cover_hint)
    TextView txtCoverHint;
    @BindView(R.id.layout_live_cover)
    FrameLayout layoutLiveCover;
    @BindView(R.id.edt_live_name)
    EditText edtLiveName;
    @BindView(R.id.edt_live_desc)
    EditText edtLiveDesc;
    @BindView(R.id.btn_start_live)
    Button btnStartLive;
    @BindView(R.id.activity_create_live_room)
    LinearLayout activityCreateLiveRoom;
    /**
     * This stays empty until a cover is picked and saved; add() sends an img file only when it is
     * non-empty.
     */
    private String iconPath = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is set before super.onCreate, so it is in place whenever the base class
        // reads contentViewId.
        contentViewId = R.layout.activity_create_live_room;
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.ll_back, R.id.img_live_cover, R.id.btn_start_live})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_live_cover:
                // ACTION_PICK on the external images URI opens a picker that setType limits to
                // images; the result comes back in onActivityResult under CHOOSE_PICTURE.
                Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                openAlbumIntent.setType("image/*");
                startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
                break;
            case R.id.btn_start_live:
                // Only the title is required; the description and the cover may be empty.
                if (TextUtils.isEmpty(edtLiveName.getText().toString())) {
                    ToastUtil.showToast("请输入直播标题");
                    return;
                }
                add();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result code other than RESULT_OK and leaves the current cover
        // and iconPath unchanged.
        if (requestCode == CHOOSE_PICTURE && resultCode == RESULT_OK) {
            Bitmap bitmap = null;
            try {
                bitmap = ImageCompress.getBitmapFormUri(this, data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // When decoding throws or returns null, nothing changes, so an earlier cover and its
            // path stay in use.
            if (bitmap == null) {
                return;
            }
            imgLiveCover.setImageBitmap(bitmap);
            txtCoverHint.setVisibility(View.GONE);
            // The saved file's path replaces any earlier one, so only the latest picked cover is
            // uploaded.
            iconPath = ImageCompress.savePhoto(bitmap, getFilesDir().getPath(), "liveCover");
        }
    }

    private void add() {
        try {
            // The dialog is shown before the request is built, so every later outcome can dismiss
            // it.
            CircleLoadingDialogUtil.showCircleProgressDialog(this, "创建中...");
            RequestParams params = new RequestParams();
            if (!"".equals(iconPath)) {
                params.put("img", new File(iconPath));
            }
            params.put("token", SPreference.getStoreInfo(this).get("token"));
            params.put("studio_id", Constant.studioId);
            params.put("url", "");
            params.put("name", edtLiveName.getText().toString().trim());
            params.put("desc", edtLiveDesc.getText().toString().trim());
            params.put("type", "2");
            params.put("class_id", "");
            params.put("cat_id", "");
            new AsyncHttpClient().post(Constant.baseUrl + "/app.php?c=StudioLive&a=add", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The body is decoded with the platform default charset before parsing.
                    String json = new String(responseBody);
                    Log.d("dfasdf0", json);
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    try {
                        JSONObject object = new JSONObject(json);
                        // Only code 0 counts as success; any other code shows the server's msg and
                        // keeps this screen open for another try.
                        if (object.getInt("code") == 0) {
                            JSONObject data = object.getJSONObject("data");
                            Bundle bundle = new Bundle();
                            bundle.putString("live_id", data.getString("live_id"));
                            bundle.putString("wy_cid", data.getString("wy_cid"));
                            bundle.putString("img", data.getString("img"));
                            bundle.putString("wy_name", data.getString("wy_name"));
                            bundle.putString("wy_rtmp_pull_url", data.getString("wy_hls_pull_url"));
                            bundle.putString("wy_pushurl", data.getString("wy_pushurl"));
                            bundle.putString("wy_http_pull_url", data.getString("wy_http_pull_url"));
                            bundle.putString("wy_hls_pull_url", data.getString("wy_hls_pull_url"));
                            bundle.putString("hx_group_id", data.getString("hx_group_id"));
                            // This screen finishes right after starting the push screen, so Back
                            // from there does not return to the form.
                            startActivity(new Intent(CreateLiveRoomActivity.this, ConfigActivity.class).putExtra("zhibo", bundle));
                            finish();
                        } else {
                            ToastUtil.showToast(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A malformed or incomplete response is only printed; the dialog is
                        // already dismissed and no toast appears.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    CircleLoadingDialogUtil.dismissCircleProgressDialog();
                    ToastUtil.showToast("创建失败");
                }
            });
        } catch (Exception e) {
            // Anything thrown while building the params or starting the post gets the same
            // dismissal and failure toast as a network failure.
            CircleLoadingDialogUtil.dismissCircleProgressDialog();
            ToastUtil.showToast("创建失败");
        }
    }
}
