/*
 * Shows a paged list of videos inside a custom scroll view and loads the next page each time the
 * scroll view's listener fires. init binds the adapter and requests page 1. getVideoLists either
 * reports an empty page to the scroll view or, on the UI thread, replaces or extends the rows. A
 * tapped row writes its video and category ids into static fields on Constant and then opens
 * VideoDetailActivity. The search and sort controls start other activities for a result.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.view.Scrollview;

import java.util.ArrayList;
import java.util.List;

public class VipListVideoActivity extends BaseActivity {

  @BindView(R.id.ll_back)
  LinearLayout llBack;
  @BindView(R.id.ll_search)
  LinearLayout llSearch;
  @BindView(R.id.tv_sort)
  TextView tvSort;
  @BindView(R.id.lv_vipVideo)
  ScrollInListView lvVipVideo;
  @BindView(R.id.scrollView)
  Scrollview scrollView;

  /**
   * Page number sent to the server, starting at 1; each scroll event increments it before the
   * request, so the first scroll asks for page "2".
   */
  int page = 1;

  FreeVideoListsAdapter freeVideoAdapter;
  List<Video> freeVideos = new ArrayList<>();
  /**
   * The rows currently shown; the item click handler indexes into it by list position.
   */
  List<Video> totalLists = new ArrayList<>();

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    contentViewId = R.layout.activity_vipvideo_list;
    super.onCreate(savedInstanceState);
    init();
  }

  @OnClick({ R.id.ll_back, R.id.ll_search, R.id.tv_sort }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
        finish();
        break;
      case R.id.ll_search:
        // The search screen is opened with this static flag set, and the request code identifies
        // this screen in onActivityResult.
        Constant.pageFlag = "vipList";
        startActivityForResult(new Intent(mContext, CartSearchActivity.class),
            Constant.VipListVideoActivity);
        break;
      case R.id.tv_sort:
        startActivityForResult(new Intent(mContext, CartActivity.class), Constant.CartActivity);
        break;
    }
  }

  private void init() {
    scrollView.smoothScrollTo(0, 20);
    freeVideoAdapter = new FreeVideoListsAdapter(mContext);
    getVideoLists(page + "");
    scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
      @Override public void ZdyScrollViewListener() {
        // The page advances whether or not the previous request has returned or succeeded.
        page++;
        getVideoLists(page + "");
      }
    });
    lvVipVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions at or past the number of loaded rows are ignored, so a tap can't index beyond
        // totalLists.
        if (i < totalLists.size()) {
          Constant.videoId = totalLists.get(i).video_id;
          Constant.video_cart_id = totalLists.get(i).video_cat_id;

          Intent intent = new Intent(VipListVideoActivity.this, VideoDetailActivity.class);
          startActivity(intent);
        }
      }
    });
  }

  private void getVideoLists(String pageString) {
    // The first three arguments are left empty, and each request asks for a page size of "10".
    RequestApi.getVideoLists("", "", "", pageString, "10",
        new ResponseCallBack<Video>(mContext) {
          @Override public void onObjectResponse(BaseResponseBean<Video> bean) {
            super.onObjectResponse(bean);
            // An empty page calls loadingComponent on the scroll view and leaves the list
            // unchanged.
            if (bean.data.list.size() == 0) {
              scrollView.loadingComponent();
            } else {
              // The response handler does not switch threads itself, so list and adapter changes
              // are posted to the UI thread.
              runOnUiThread(new Runnable() {
                @Override public void run() {
                  freeVideos = bean.data.list;
                  // Page 1 passes its list to the adapter and makes totalLists that same list
                  // object; later pages are appended to totalLists, and the adapter is then
                  // notified of the change.
                  if (pageString.equals("1")) {
                    freeVideoAdapter.addLists(freeVideos);
                    totalLists = freeVideos;
                  } else {
                    totalLists.addAll(freeVideos);
                    freeVideoAdapter.notifyDataSetChanged();
                  }
                  // The adapter is set again after every page that returns rows.
                  lvVipVideo.setAdapter(freeVideoAdapter);
                }
              });
            }
          }
        });
  }
}
