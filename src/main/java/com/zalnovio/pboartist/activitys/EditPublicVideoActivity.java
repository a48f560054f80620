/*
 * Shows the collected videos passed in by the caller in an EditPublicVideoAdapter and lets the
 * user tick them. Cancel clears every tick, and the two publish buttons send the ticked ids to the
 * matching RequestApi call. On success the local list is updated to the new public state and all
 * ticks are cleared, so the grid shows the result without reloading.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.EditPublicVideoAdapter;
import com.zalnovio.pboartist.bean.Video;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * EditPublicActivity for collected videos: the "collect" Bundle holds the List<Video> under
 * "collect"; the selected collections are made public or not public in one request.
 */
public class EditPublicVideoActivity extends EditPublicActivity {
    private List<Video> videos;
    private EditPublicVideoAdapter videoAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This list is handed to the adapter, and the loops below change these same Video objects.
        videos = (List<Video>) getIntent().getBundleExtra("collect").get("collect");
        videoAdapter = new EditPublicVideoAdapter(this, videos);
        pullRefreshGrid.setAdapter(videoAdapter);
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_cancle:
                for (Video video : videos) {
                    // A check value of "N" marks a video as not ticked; both cancel and a
                    // successful request reset every video this way.
                    video.check = "N";
                }
                videoAdapter.setSelectIds();
                videoAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_no_pub:
                setPublic("N");
                break;
            case R.id.btn_pub:
                setPublic("Y");
                break;
        }
    }

    private void setPublic(final String isPublic) {
        // A copy is taken so the callback matches against the ids that were selected when the
        // request was sent.
        final List<String> selected = new ArrayList<>(videoAdapter.getSelectIds());
        if (selected.isEmpty()) {
            ToastUtil.showToast("未选择设置对象");
            return;
        }
        // The ids are comma-joined; for example, ["12","15"] becomes "12,15".
        String ids = TextUtils.join(",", selected);
        CircleLoadingDialogUtil.showCircleProgressDialog(this, "设置中...");
        ResponseCallBack<String> callBack = new ResponseCallBack<String>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<String> response) {
                ToastUtil.showToast("设置成功");
                for (Video video : videos) {
                    video.check = "N";
                    // Only the ids that were sent get the new is_public value; the rest keep
                    // theirs.
                    if (selected.contains(video.video_collect_id)) {
                        video.is_public = isPublic;
                    }
                }
                videoAdapter.setSelectIds();
                videoAdapter.notifyDataSetChanged();
            }
        };
        if ("Y".equals(isPublic)) {
            RequestApi.publicVideo(token, ids, callBack);
        } else {
            RequestApi.disPublicVideo(token, ids, callBack);
        }
    }
}
