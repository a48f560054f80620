/*
 * Shows a paged grid of videos the user can tick, and returns the ticked ids and image values to
 * the launching screen. The "type" extra picks the source. "0" loads the collect list, 12 per
 * page, with the stored token. Any other value loads the general list, 10 per page, filtered by
 * keyword, and "1" also shows the top bar. Pull-down, pull-up and search each set page and call
 * getVideo, whose reply replaces or appends rows in list, re-marks the selected ids and refreshes
 * the adapter.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.SelectVideoAdapter;
import com.zalnovio.pboartist.bean.Video;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class SelectVideoActivity extends BaseActivity {

    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Built over list in onCreate, so changes to list show in the grid after notifyDataSetChanged.
     */
    private SelectVideoAdapter adapter;
    /**
     * One-based page sent with each request; stepped back when a later page comes back empty.
     */
    private int page = 1;
    private List<Video> list = new ArrayList<>();
    /**
     * Sent only by the general list request; taken from the search box when search is tapped.
     */
    String keyword = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_select_video;
        super.onCreate(savedInstanceState);
        adapter = new SelectVideoAdapter(this, list);
        pullRefreshGrid.setAdapter(adapter);
        // Only "1" shows the top bar; any other value, null included, leaves its layout
        // visibility.
        if ("1".equals(getIntent().getStringExtra("type")))
            llTop.setVisibility(View.VISIBLE);
        initListener();
        getVideo();
    }

    private void initListener() {
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-down restarts at page 1, so the reply replaces list instead of appending to
                // it.
                page = 1;
                getVideo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-up asks for the next page. If page 3 comes back empty, page drops to 2, so
                // the next pull-up asks for 3 again.
                page++;
                getVideo();
            }
        });
    }

    private void getVideo() {
        // Only "0" takes the collect list; null or any other type takes the general list.
        if ("0".equals(getIntent().getStringExtra("type"))) {
            RequestApi.getVideoCollectLists("",
                    SPreference.getStoreInfo(this).get("token"),
                    page + "",
                    "12", new ResponseCallBack<Video>(this) {
                        @Override
                        public void onObjectResponse(BaseResponseBean<Video> result) {
                            super.onObjectResponse(result);
                            // On an empty page, page 1 stays 1 and any higher page steps back by
                            // one.
                            if (result.data.list.size() == 0) {
                                page = page > 1 ? page - 1 : 1;
                                SelectVideoActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pullRefreshGrid.onRefreshComplete();
                                        ToastUtil.showToast("无更多视频");
                                    }
                                });
                            } else {
                                // Page 1 replaces the rows; later pages append to the rows already
                                // shown.
                                if (page == 1) list.clear();
                                list.addAll(result.data.list);
                                SelectVideoActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Re-applies the adapter's selected ids to the loaded
                                        // rows. Each id sets check to "Y" on the first row with
                                        // the same video_id, and the inner loop then stops, so
                                        // ticks survive refresh and paging.
                                        List<String> ids = adapter.getSelectIds();
                                        for (int i = 0; i < ids.size(); i++) {
                                            for (int j = 0; j < list.size(); j++) {
                                                if (ids.get(i).equals(list.get(j).video_id)) {
                                                    list.get(j).check = "Y";
                                                    break;
                                                }
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                        pullRefreshGrid.onRefreshComplete();
                                    }
                                });
                            }
                        }
                    });
        } else {
            // General list, filtered by keyword, 10 per page, with the same page rollback and
            // re-marking as the collect branch.
            RequestApi.getVideoLists("", "", keyword, page + "", "10", new ResponseCallBack<Video>(mContext) {
                @Override
                public void onObjectResponse(BaseResponseBean<Video> result) {
                    super.onObjectResponse(result);
                    if (result.data.list.size() == 0) {
                        // morePage tells the end of paging apart from an empty first page. The
                        // first case only toasts. The second empties the grid, so a search with no
                        // hits clears the old results.
                        final boolean morePage = page > 1;
                        page = morePage ? page - 1 : 1;
                        SelectVideoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pullRefreshGrid.onRefreshComplete();
                                if (morePage) {
                                    ToastUtil.showToast("无更多视频");
                                } else {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } else {
                        if (page == 1) list.clear();
                        list.addAll(result.data.list);
                        SelectVideoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<String> ids = adapter.getSelectIds();
                                for (int i = 0; i < ids.size(); i++) {
                                    for (int j = 0; j < list.size(); j++) {
                                        if (ids.get(i).equals(list.get(j).video_id)) {
                                            list.get(j).check = "Y";
                                            break;
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                pullRefreshGrid.onRefreshComplete();
                            }
                        });
                    }
                }
            });
        }
    }


    @OnClick({R.id.ll_back, R.id.btn_cancle, R.id.btn_pub, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_cancle:
                // Clears every row's mark and the adapter's selected ids together, so the
                // re-marking after the next load does not tick them back.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).check = "N";
                }
                adapter.setSelectIds();
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_pub:
                String id = "";
                String img = "";
                List<String> ids = adapter.getSelectIds();
                List<String> imgs = adapter.getSelectImgs();
                // Pairs ids and images up to the shorter list. A comma follows each item except
                // the last of its own list, so ids [a, b] give "a,b". With nothing selected, both
                // strings stay empty.
                for (int i = 0; i < ids.size() && i < imgs.size(); i++) {
                    id += ids.get(i) + ((i == ids.size() - 1) ? "" : ",");
                    img += imgs.get(i) + ((i == imgs.size() - 1) ? "" : ",");
                }
                // The launching intent is reused as the result, so its own extras, such as "type",
                // go back with ids and imgs.
                Intent intent = getIntent();
                intent.putExtra("ids", id);
                intent.putExtra("imgs", img);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_search:
                // A search restarts at page 1 so its reply replaces the list.
                page = 1;
                keyword = etSearch.getText().toString();
                getVideo();
                break;
        }
    }
}
