/*
 * Shows one student's material categories in two tabs: an image grid filled by getWorkList in
 * pages of 20 and a four-column video grid filled by getVideoList in pages of 15, each tab with
 * its own page counter. Pull gestures on the grid and on the SmartRefreshLayout reset or advance
 * those counters and refetch, and onResume reloads page 1 of whichever tab is visible. When the
 * intent's student id equals the stored "uid", a long press asks for confirmation, deletes the
 * category on the server and then drops it from the local list; otherwise the add button is
 * hidden. Tapping an item opens the matching content screen with the student id, category id and
 * name.
 */
package com.zalnovio.pboartist.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.StudentVideoAdapter;
import com.zalnovio.pboartist.adapter.WorkListAdapter;
import com.zalnovio.pboartist.bean.WorkListBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class StudentPersonalWorkActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.pull_refresh_grid)
    PullToRefreshGridView pullRefreshGrid;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_oo)
    LinearLayout llOO;
    @BindView(R.id.ll_add)
    TextView llAdd;
    @BindView(R.id.ll_add2)
    LinearLayout llAdd2;
    @BindView(R.id.tv_title)
    NiceSpinner tvTitle;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.pull_refresh_video)
    RecyclerView pullRefreshVideo;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Current 1-based page of the image list: pull-up raises it, while pull-down, onCreate and
     * onResume set it back to 1, and getWorkList steps it back when a later page comes back empty.
     */
    int page = 1;

    private WorkListAdapter adapter;
    /**
     * Rows of the image grid; this same instance is handed to WorkListAdapter and is only cleared,
     * appended to or removed from, never reassigned.
     */
    private List<WorkListBean> listBeans = new ArrayList<>();//图片

    /**
     * Login token read in onCreate; only the delete requests send it, while both list fetches go
     * by student_id.
     */
    private String token = "";
    /**
     * Page counter for the video tab, kept by the same rules as page but driven by the
     * SmartRefreshLayout and getVideoList.
     */
    int videoPage = 1;

    private List<WorkListBean> videoList = new ArrayList<>();//视频
    private StudentVideoAdapter studioVideoAdapter;
    /**
     * Replaced in onCreate by the intent's "uid" extra; initListener compares it with the stored
     * uid to decide whether adding and deleting are offered.
     */
    private String student_id = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound view fields are used right after super.onCreate returns, so the layout id has
        // to be set before that call.
        contentViewId = R.layout.activity_class_list;
        super.onCreate(savedInstanceState);
        token = SPreference.getStoreInfo(this).get("token");
        adapter = new WorkListAdapter(this, listBeans);
        pullRefreshGrid.setAdapter(adapter);
        llTop.setVisibility(View.GONE);
        student_id = getIntent().getStringExtra("uid");
        txtTitle.setText("个人资料");
        llAdd.setVisibility(View.VISIBLE);
        llAdd2.setVisibility(View.GONE);
        page = 1;
        getWorkList();
        llTab.setVisibility(View.VISIBLE);

        studioVideoAdapter = new StudentVideoAdapter(R.layout.item_class, videoList);
        // Video categories are laid out four per row.
        pullRefreshVideo.setLayoutManager(new GridLayoutManager(this, 4));
        pullRefreshVideo.setAdapter(studioVideoAdapter);

        // Load-more bumps videoPage before the request, and refresh sets it to 1 so getVideoList
        // clears videoList before adding; both gestures are ended in the response handler.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                videoPage++;
                getVideoList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                videoPage = 1;
                getVideoList();
            }
        });
        // Opens StudentVideoWorkListContentActivity for the tapped video category, passing the
        // category name as the screen title.
        studioVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(StudentPersonalWorkActivity.this, StudentVideoWorkListContentActivity.class)
                        .putExtra("student_id", student_id)
                        .putExtra("cat_id", videoList.get(position).cat_id)
                        .putExtra("title", videoList.get(position).cat_name)
                );
            }
        });
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The grid's visibility stands for the selected tab: visible means the image tab, anything
        // else means the video tab, and only that tab is reloaded from its first page.
        if (pullRefreshGrid.getVisibility() == View.VISIBLE) {
            page = 1;
            getWorkList();
        } else {
            videoPage = 1;
            getVideoList();
        }
    }

    /**
     * Owner check: when student_id differs from the stored uid, the add button is hidden and no
     * long-press delete is installed; item clicks and grid pull-to-refresh are set up in both
     * cases.
     */
    private void initListener() {
        if (!student_id.equals(SPUtils.getInstance().getString("uid"))) {
            llAdd.setVisibility(View.GONE);
        } else {
            pullRefreshGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Confirms before deleting; the negative button only dismisses, the positive
                    // one sends the captured item to deleteZiliao.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(StudentPersonalWorkActivity.this);
                    alertDialog.setTitle("删除资料");
                    // The item is captured at long-press time, so a reload before the confirm or
                    // the reply does not delete or remove a different row.
                    final WorkListBean item = listBeans.get(position);
                    alertDialog.setMessage("确定删除资料 " + listBeans.get(position).cat_name + " 吗?");
                    alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteZiliao(item);
                        }
                    });
                    alertDialog.show();
                    // Returning true marks the long press as handled, so the item click listener
                    // does not also open the content screen.
                    return true;
                }
            });

            // Same confirm-and-delete flow for the video list, reading from videoList and calling
            // deleteZiliao2.
            studioVideoAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(StudentPersonalWorkActivity.this);
                    alertDialog.setTitle("删除资料");
                    final WorkListBean item = videoList.get(position);
                    alertDialog.setMessage("确定删除资料 " + videoList.get(position).cat_name + " 吗?");
                    alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteZiliao2(item);
                        }
                    });
                    alertDialog.show();
                    return true;
                }
            });
        }

        // OnRefreshListener2 gives separate callbacks: pulling down reloads from page 1, pulling
        // up requests the next page.
        pullRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                page = 1;
                getWorkList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                page++;
                getWorkList();
            }
        });
        // Opens StudentWorkListContentActivity for the tapped image category, with its name as the
        // title.
        pullRefreshGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(StudentPersonalWorkActivity.this, StudentWorkListContentActivity.class)
                        .putExtra("student_id", student_id)
                        .putExtra("cat_id", listBeans.get(position).cat_id)
                        .putExtra("title", listBeans.get(position).cat_name)
                );
            }
        });
    }

    /**
     * Deletes the image category by cat_id; only on code 0 is the captured object removed from
     * listBeans and the grid redrawn, so any other code leaves the list as it was.
     */
    private void deleteZiliao(final WorkListBean item) {
        RequestApi.delStudioStudentDataImgCat(
                token,
                item.cat_id,
                new ResponseCallBack<String>(StudentPersonalWorkActivity.this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<String> bean) {
                        super.onObjectResponse(bean);
                        if (bean.code == 0) {
                            ToastUtil.showToast("删除成功");
                            listBeans.remove(item);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Video counterpart of deleteZiliao, removing from videoList and redrawing the video grid on
     * code 0.
     */
    private void deleteZiliao2(final WorkListBean item) {
        RequestApi.delStudioStudentDataVideoCat(
                token,
                item.cat_id,
                new ResponseCallBack<String>(StudentPersonalWorkActivity.this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<String> bean) {
                        super.onObjectResponse(bean);
                        if (bean.code == 0) {
                            ToastUtil.showToast("删除成功");
                            videoList.remove(item);
                            studioVideoAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Requests page number page with 20 rows for student_id; the reply either replaces the list
     * (page 1), appends to it (later pages) or rolls the page counter back when there is nothing
     * more.
     */
    private void getWorkList() {
        RequestApi.getStudioStudentDataImgCatList(
                student_id,
                "" + page,
                "20", new ResponseCallBack<WorkListBean>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<WorkListBean> bean) {
                        super.onObjectResponse(bean);
                        // Ends the pull animation on the UI thread before the code is checked, so
                        // it stops even when the request reports an error.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pullRefreshGrid.onRefreshComplete();
                            }
                        });
                        if (bean.code == 0) {
                            // A null list returns without touching listBeans, so the grid keeps
                            // its current rows.
                            if (bean.data.list == null) {
                                return;
                            }
                            // Example: pull-up moves page from 2 to 3; if page 3 is empty, page
                            // returns to 2, so the next pull-up asks for page 3 again instead of
                            // skipping to 4.
                            if (bean.data.list.size() == 0 && page > 1) {
                                page--;
                                ToastUtil.showToast("暂无更多资料了");
                                return;
                            }
                            // An empty first page passes the check above and reaches this clear,
                            // so a refresh with no data leaves the grid with no rows.
                            if (page == 1)
                                listBeans.clear();
                            listBeans.addAll(bean.data.list);
                            // The list is changed off this Runnable but the adapter is told on the
                            // UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Same flow as getWorkList for videos, with 15 rows per page, videoList and videoPage.
     */
    private void getVideoList() {
        RequestApi.getStudioStudentDataVideoCat(
                student_id,
                "" + videoPage,
                "15",
                new ResponseCallBack<WorkListBean>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<WorkListBean> bean) {
                        super.onObjectResponse(bean);
                        // Both finishRefresh and finishLoadMore are called because either gesture
                        // may have started this request.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                            }
                        });
                        if (bean.code == 0) {
                            if (bean.data.list == null) {
                                return;
                            }
                            // With videoPage above 1, an empty page steps videoPage back, e.g. 4
                            // returns to 3, so the next load-more retries page 4.
                            if (bean.data.list.size() <= 0 && videoPage > 1) {
                                videoPage--;
                                ToastUtil.showToast("暂无更多数据了");
                                return;
                            }
                            if (videoPage == 1)
                                videoList.clear();
                            videoList.addAll(bean.data.list);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    studioVideoAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                    }
                }
        );
    }

    /**
     * Single handler for the five ids whose click listeners are attached in the view binding.
     */
    @OnClick({R.id.ll_back, R.id.btn_search, R.id.tv_pic, R.id.tv_video, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The search button is wired but takes no action.
            case R.id.btn_search:
                break;
            // Switches to the image tab: swaps the text colours and backgrounds of the two tab
            // labels, then shows the grid and hides the video area without reloading.
            case R.id.tv_pic:
                tvVideo.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                tvVideo.setBackground(mContext.getResources().getDrawable(R.drawable.news_right_leave));

                tvPic.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                tvPic.setBackground(mContext.getResources().getDrawable(R.drawable.news_left_passed));

                smartRefreshLayout.setVisibility(View.GONE);
                pullRefreshGrid.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_video:
                tvVideo.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                tvVideo.setBackground(mContext.getResources().getDrawable(R.drawable.news_right_passed));

                tvPic.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                tvPic.setBackground(mContext.getResources().getDrawable(R.drawable.news_left_leave));

                smartRefreshLayout.setVisibility(View.VISIBLE);
                pullRefreshGrid.setVisibility(View.GONE);

                // Videos are fetched only the first time the tab is shown with an empty list;
                // autoRefresh runs onRefresh, which sets videoPage to 1 and calls getVideoList.
                if (videoList.size() == 0) {
                    smartRefreshLayout.autoRefresh();
                }
                break;
            case R.id.ll_add:
                // The add screen gets type "2" when the video area is visible and "1" otherwise,
                // so it follows the tab currently selected.
                startActivity(new Intent(StudentPersonalWorkActivity.this, StudentAddWorkActivity.class)
                        .putExtra("type", smartRefreshLayout.getVisibility() == View.VISIBLE ? "2" : "1")
                );
                break;
        }
    }
}
