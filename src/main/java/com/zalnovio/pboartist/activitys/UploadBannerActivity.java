/*
 * Manages the studio's banner images in a two-column grid. onCreate reads the token, hands the
 * banners list to the adapter and loads it through getList. Tapping an item's child view opens a
 * confirmation dialog, and delete drops that entry locally once the server has answered. The
 * upload button opens Matisse for one JPEG or PNG. onActivityResult saves a compressed copy into
 * the cache directory, and upload posts it with the token and studio id, then reloads the list on
 * success. Because the adapter shares the banners list, every edit is followed by
 * notifyDataSetChanged.
 */
package com.zalnovio.pboartist.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.StudioBannerAdapter;
import com.zalnovio.pboartist.bean.Banner;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.Glide4Engine;
import com.zalnovio.pboartist.utils.HttpUtils;
import com.zalnovio.pboartist.utils.ImageCompress;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.tandong.sa.loopj.RequestParams;
import com.tandong.sa.loopj.AsyncHttpResponseHandler;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮播图管理: the banners of the school tab (StudioBanner&getBannerList), each with a delete button
 * (StudioBanner&del), and an upload of a new one from the gallery (StudioBanner&add).
 */
public class UploadBannerActivity extends BaseActivity {

    /**
     * Request code handed to Matisse and matched in onActivityResult; results for any other code
     * are ignored there.
     */
    private static final int CHOOSE_PICTURE = 0;

    @BindView(R.id.rv_banner)
    RecyclerView rvBanner;
    /**
     * The adapter holds this same list object, so getList and delete edit it in place rather than
     * replacing it.
     */
    private List<Banner> banners = new ArrayList<>();
    private StudioBannerAdapter adapter;
    private String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_upload_banner;
        super.onCreate(savedInstanceState);
        // Read once here and reused by both delete and the upload parameters.
        token = SPreference.getStoreInfo(this).get("token");
        adapter = new StudioBannerAdapter(R.layout.item_published_grida, banners);
        rvBanner.setLayoutManager(new GridLayoutManager(this, 2));
        rvBanner.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, final int position) {
                new AlertDialog.Builder(mContext).setTitle("删除提示").setMessage("确定删除这张轮播图吗?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position comes from the tap that opened the dialog. delete
                                // receives the Banner object itself, and later removes that object
                                // from the list.
                                delete(banners.get(position));
                            }
                        }).show();
            }
        });
        getList();
    }

    private void getList() {
        RequestApi.getBannerList(Constant.studioId, new ResponseCallBack<Banner>(this) {
            @Override
            public void onObjectEntityResponse(Banner data) {
                // A null body or null list leaves the grid as it is. An empty list clears the grid
                // and shows a toast.
                if (data == null || data.list == null) return;
                banners.clear();
                banners.addAll(data.list);
                adapter.notifyDataSetChanged();
                if (banners.isEmpty()) ToastUtil.showToast("暂无轮播图");
            }
        });
    }

    private void delete(final Banner banner) {
        RequestApi.delBanner(token, Constant.studioId, banner.id, new ResponseCallBack<String>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> result) {
                ToastUtil.showToast("删除成功");
                // The local list is edited only in this response callback, after the server has
                // answered, not before the request is sent.
                banners.remove(banner);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_upload:
                // Allows exactly one JPEG or PNG; the picked Uri comes back to onActivityResult
                // under CHOOSE_PICTURE.
                Matisse.from(this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .theme(R.style.Matisse_Zhihu)
                        .maxSelectable(1)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new Glide4Engine())
                        .forResult(CHOOSE_PICTURE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick, or a result for another request, does nothing.
        if (requestCode != CHOOSE_PICTURE || resultCode != RESULT_OK) return;
        List<Uri> selected = Matisse.obtainResult(intent);
        // An empty selection uploads nothing.
        if (selected.isEmpty()) return;
        try {
            // Decodes the picked Uri and writes it into the cache dir under "banner" plus the
            // current millis, so separate uploads get separate names. Any exception while
            // decoding, saving or building params shows a read-failure toast, and no request is
            // sent.
            String path = ImageCompress.savePhoto(ImageCompress.getBitmapFormUri(this, selected.get(0)),
                    getCacheDir().getPath(), "banner" + System.currentTimeMillis());
            RequestParams params = new RequestParams();
            params.put("token", token);
            params.put("studio_id", Constant.studioId);
            // The file travels as a multipart part named img, next to the token and studio_id
            // fields.
            params.put("img", new File(path));
            upload(params);
        } catch (Exception e) {
            ToastUtil.showToast("图片读取失败");
        }
    }

    private void upload(RequestParams params) {
        // Both callbacks below dismiss this dialog, so it closes whether the request succeeds or
        // fails.
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "上传中...");
        HttpUtils.post(Constant.baseUrl + "/app.php?c=StudioBanner&a=add", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject object = new JSONObject(new String(bytes));
                    // Code 0 refreshes the grid by calling getList again instead of adding an
                    // entry locally. Any other code shows the server's msg text.
                    if (object.getInt("code") == 0) {
                        ToastUtil.showToast("上传成功");
                        getList();
                    } else {
                        ToastUtil.showToast(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("上传失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                ToastUtil.showToast("上传失败");
            }
        });
    }
}
