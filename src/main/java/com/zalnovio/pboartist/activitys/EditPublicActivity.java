/*
 * Shows the collected items passed in by intent in a pull-to-refresh grid, where the adapter
 * tracks which ones are selected. The buttons clear the selection, or send the selected ids to the
 * server to make those items non-public or public. After a successful request, each item's check
 * flag is reset to "N", matching items get the new is_public value, the adapter's setSelectIds is
 * called and the grid is redrawn on the main thread.
 */
package com.zalnovio.pboartist.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.EditPublicAdapter;
import com.zalnovio.pboartist.bean.CollectInfo;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.List;

public class EditPublicActivity extends BaseActivity {
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    /**
     * Given to the adapter at creation and later changed in place before each
     * notifyDataSetChanged.
     */
    private List<CollectInfo> list;
    private EditPublicAdapter adapter;
    String token = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        this.contentViewId = R.layout.activity_public_edit;
        super.onCreate(savedInstanceState);
        // Read from the "collect" entry of the Bundle extra with the same name; a missing extra
        // leaves bundle null and the next line throws.
        Bundle bundle = getIntent().getBundleExtra("collect");
        list = (List<CollectInfo>) bundle.get("collect");
        adapter = new EditPublicAdapter(this, list);
        pullRefreshGrid.setAdapter(adapter);
        token = SPreference.getStoreInfo(this).get("token");
    }


    @OnClick({R.id.ll_back, R.id.btn_cancle, R.id.btn_no_pub, R.id.btn_pub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_cancle:
                // Cancel sets check to "N" on every item and calls setSelectIds, the same reset
                // the two request callbacks run, without contacting the server.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).check = "N";
                }
                adapter.setSelectIds();
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_no_pub:
                // Selected ids are joined with commas and no trailing comma, e.g. ["7", "9"] gives
                // "7,9". An empty selection gives "", so the toast shows and no request is sent.
                final List<String> temp = adapter.getSelectIds();
                String ids = "";
                for (int i = 0; i < temp.size(); i++) {
                    ids += temp.get(i) + (i == temp.size() - 1 ? "" : ",");
                }
                if ("".equals(ids)) {
                    ToastUtil.showToast("未选择设置对象");
                    return;
                }
                CircleLoadingDialogUtil.showCircleProgressDialog(this, "设置中...");
                RequestApi.disPublicPic(token, ids, new ResponseCallBack<String>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<String> response) {
                        super.onObjectResponse(response);
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        // A non-zero code only dismisses the dialog, leaving flags and selection
                        // as they were.
                        if (response.code == 0) {
                            ToastUtil.showToast("设置成功");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Every item's check is cleared, but only items whose id is in
                                    // the sent selection change is_public.
                                    for (int i = 0; i < list.size(); i++) {
                                        list.get(i).check = "N";
                                        for (int j = 0; j < temp.size(); j++) {
                                            if (temp.get(j).equals(list.get(i).id)) {
                                                list.get(i).is_public = "N";

                                            }
                                        }
                                    }
                                    adapter.setSelectIds();
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.btn_pub:
                // Mirrors the non-public branch, but calls publicPic and sets is_public to "Y" on
                // success.
                final List<String> pubSelected = adapter.getSelectIds();
                String pubIds = "";
                for (int i = 0; i < pubSelected.size(); i++) {
                    pubIds += pubSelected.get(i) + (i == pubSelected.size() - 1 ? "" : ",");
                }
                if ("".equals(pubIds)) {
                    ToastUtil.showToast("未选择设置对象");
                    return;
                }
                CircleLoadingDialogUtil.showCircleProgressDialog(this, "设置中...");
                RequestApi.publicPic(token, pubIds, new ResponseCallBack<String>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<String> response) {
                        super.onObjectResponse(response);
                        CircleLoadingDialogUtil.dismissCircleProgressDialog();
                        if (response.code == 0) {
                            ToastUtil.showToast("设置成功");
                            // List and adapter updates are posted to the main thread, whatever
                            // thread the callback runs on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < list.size(); i++) {
                                        list.get(i).check = "N";
                                        for (int j = 0; j < pubSelected.size(); j++) {
                                            if (pubSelected.get(j).equals(list.get(i).id)) {
                                                list.get(i).is_public = "Y";

                                            }
                                        }
                                    }
                                    adapter.setSelectIds();
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
                break;
        }
    }
}
