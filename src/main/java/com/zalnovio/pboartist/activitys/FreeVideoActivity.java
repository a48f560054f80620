/*
 * Shows a paged, pull-to-refresh grid of videos and opens a detail screen for the tapped one.
 * Every page request goes through getFreeVideoLists, which marks a load as in progress. The
 * response appends that page to totalLists, or replaces the list when the page is "1". The reply
 * or failure callback then clears the flag and ends the refresh animation. Pull-down resets to
 * page 1, while pull-up and reaching the last item advance the page, guarded by loading and, for
 * the last-item case, loadedAll.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.FreeVideoListsAdapter;
import com.zalnovio.pboartist.bean.Video;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CheckUtil;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class FreeVideoActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lv_freeVideo)
    PullToRefreshGridView lvFreeVideo;

    FreeVideoListsAdapter freeVideoAdapter;
    /**
     * 1-based number of the most recently requested page, incremented before each request that
     * advances it.
     */
    int page = 1;
    /**
     * True from when a request is sent until its reply or failure callback runs.
     */
    boolean loading;
    /**
     * Set from each response: true when the returned page is empty, false otherwise.
     */
    boolean loadedAll;
    List<Video> freeVideos = new ArrayList<>();
    /**
     * Every item shown so far, in page order; grid positions index into this list.
     */
    List<Video> totalLists = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is assigned before super.onCreate, and init() runs afterwards because it
        // uses mContext and the bound lvFreeVideo.
        contentViewId = R.layout.activity_freevideos;
        super.onCreate(savedInstanceState);
        init();
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }

    private void init() {
        freeVideoAdapter = new FreeVideoListsAdapter(mContext);
        freeVideoAdapter.addLists(totalLists);
        // The first request starts before the adapter is attached; its results arrive later
        // through the callback and show up via notifyDataSetChanged.
        getFreeVideoLists(page + "");
        lvFreeVideo.setAdapter(freeVideoAdapter);
        lvFreeVideo.getRefreshableView().setNumColumns(1);
        // Tablets get two columns instead of one.
        if (CheckUtil.isPad(this)) {
            lvFreeVideo.getRefreshableView().setNumColumns(2);
        }
        lvFreeVideo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // A refresh restarts at page 1, and the response for "1" clears totalLists before
                // adding.
                page = 1;
                getFreeVideoLists(page + "");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                if (loading) {
                    return;
                }
                // For example, after pages 1 and 2 have been requested, a pull-up sends "3".
                page++;
                getFreeVideoLists(page + "");
            }
        });
        lvFreeVideo.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Scrolling to the last item advances the page like pulling up, unless a page is
                // still loading or everything has been loaded.
                if (loading || loadedAll) {
                    return;
                }
                page++;
                getFreeVideoLists(page + "");
            }
        });
        lvFreeVideo.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions beyond the loaded items.
                if (position < totalLists.size()) {
                    // The selected video's ids are passed through static fields on Constant; the
                    // intent itself carries no extras.
                    Constant.videoId = totalLists.get(position).video_id;
                    Constant.video_cart_id = totalLists.get(position).video_cat_id;
                    Intent intent = new Intent(mContext, FreeVideoDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The page parameter shadows the field and is compared as text, so only the exact string "1"
     * triggers the reset.
     */
    private void getFreeVideoLists(final String page) {
        loading = true;
        RequestApi.getVideoLists("", "Y", "", page, "20", new ResponseCallBack<Video>(mContext) {
            @Override
            public void onObjectResponse(final BaseResponseBean<Video> response) {
                super.onObjectResponse(response);
                // List changes and the adapter notification are posted to the UI thread, because
                // views may only be touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        freeVideos = response.data.list;
                        // the first page replaces everything loaded so far
                        if (page.equals("1")) {
                            totalLists.clear();
                        }
                        totalLists.addAll(freeVideos);
                        freeVideoAdapter.notifyDataSetChanged();
                        // For example, if page "2" returns no items, totalLists stays as it is,
                        // loadedAll becomes true and a toast is shown. A later page "1" that has
                        // items sets it back to false.
                        loadedAll = response.data.list.size() == 0;
                        if (response.data.list.size() == 0) {
                            ToastUtil.showToast("已加载全部");
                        }
                    }
                });
            }

            @Override
            public void onReply(BaseResponseBean<Video> body) {
                // Ends the loading state so the next scroll or pull can request a page.
                loading = false;
                lvFreeVideo.onRefreshComplete();
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponseBean<Video>> call, Throwable t) {
                // Clears the same state as onReply, so a failed request does not block further
                // paging.
                loading = false;
                lvFreeVideo.onRefreshComplete();
                super.onFailure(call, t);
            }
        });
    }
}
