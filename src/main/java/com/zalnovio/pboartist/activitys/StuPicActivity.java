/*
 * Loads an album in pages of 10, where each page is a list of date blocks and each block gets its
 * own nested three-column grid adapter. Refresh sets page to 1 and replaces items, while load-more
 * increments page and appends. An empty page reverts the increment. The own flag controls two
 * things: it decides who may delete, and, together with the stored isJS flag, which endpoint is
 * asked. A confirmed deletion reloads from page 1.
 */
package com.zalnovio.pboartist.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.bean.StuPicBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品相册: the pictures of the student in the "uid" extra, one block per date, newest first as
 * the server sends them. A teacher looking at another's album sees the pictures handed to him
 * (getStuPic2 with his uid as teacher_id). A picture opens PicDetailActivity for its comments;
 * the album's owner deletes one with a long press.
 */
public class StuPicActivity extends BaseActivity {
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private List<StuPicBean.BeanItem> items = new ArrayList<>();
    private BaseQuickAdapter<StuPicBean.BeanItem, BaseViewHolder> adapter;
    private String uid = "";
    private boolean own;
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar colour is applied before super.onCreate builds the screen.
        setStatusBar(getResources().getColor(R.color.colorCenter2));
        contentViewId = R.layout.activity_sushelou;
        super.onCreate(savedInstanceState);
        txtName.setText("作品相册");
        uid = getIntent().getStringExtra("uid");
        // A missing "uid" extra gives own false, so no long-press deletion is offered and
        // getStuPic is used.
        own = uid != null && uid.equals(SPUtils.getInstance().getString("uid"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // items is the adapter's backing list; getList mutates it and then calls
        // notifyDataSetChanged.
        adapter = new BaseQuickAdapter<StuPicBean.BeanItem, BaseViewHolder>(R.layout.item_stu_pic, items) {
            @Override
            protected void convert(BaseViewHolder helper, StuPicBean.BeanItem item) {
                helper.setText(R.id.txt_date, item.date);
                RecyclerView grid = helper.getView(R.id.recyclerView);
                // A fresh layout manager and grid adapter are made on every bind, so a recycled
                // row never shows the pictures of the date it showed before.
                grid.setLayoutManager(new GridLayoutManager(mContext, 3));
                grid.setAdapter(pics(item.imglist));
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; getList steps it back if that page
                // comes back empty.
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
            }
        });
        getList();
    }

    /** The pictures of one date, with their comment counts. */
    private BaseQuickAdapter<StuPicBean.BeanItem.ChildItem, BaseViewHolder> pics(final List<StuPicBean.BeanItem.ChildItem> list) {
        BaseQuickAdapter<StuPicBean.BeanItem.ChildItem, BaseViewHolder> pics = new BaseQuickAdapter<StuPicBean.BeanItem.ChildItem, BaseViewHolder>(R.layout.item_stu_pic_img, list) {
            @Override
            protected void convert(BaseViewHolder helper, StuPicBean.BeanItem.ChildItem item) {
                helper.setText(R.id.txt_num, "点评 " + (item.comment_num == null ? "0" : item.comment_num));
                // The stored "pic_web_url" prefix is joined to the picture's relative path; a null
                // comment_num above is shown as "点评 0".
                Glide.with(mContext).load(SPUtils.getInstance().getString("pic_web_url") + item.img).into((ImageView) helper.getView(R.id.img));
            }
        };
        pics.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // list is this date block's own list, and position indexes into it, not into
                // items.
                startActivity(new Intent(StuPicActivity.this, PicDetailActivity.class)
                        .putExtra("id", list.get(position).id)
                        .putExtra("student_id", list.get(position).student_id)
                        .putExtra("url", list.get(position).img));
            }
        });
        // Only the album's owner gets a long-press listener; returning true consumes the press so
        // the click to PicDetailActivity does not also fire.
        if (own) {
            pics.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    delDialog(list.get(position).id);
                    return true;
                }
            });
        }
        return pics;
    }

    private void getList() {
        ResponseCallBack<StuPicBean> callBack = new ResponseCallBack<StuPicBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<StuPicBean> bean) {
                super.onObjectResponse(bean);
                // Both spinners are stopped whatever the result, since the callback does not know
                // whether a refresh or a load-more started the request.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
                // A non-zero code leaves page and items unchanged; only the spinners stop.
                if (bean.code == 0) {
                    if (bean.data.list == null) return;
                    // Example: page 3 returns an empty list, so page goes back to 2 and the next
                    // load-more asks for 3 again.
                    if (bean.data.list.size() <= 0 && page > 1) {
                        page--;
                        ToastUtil.showToast("暂无更多数据了");
                        return;
                    }
                    // Page 1 replaces the list. An empty first page clears it and shows "暂无作品".
                    if (page == 1) {
                        items.clear();
                        if (bean.data.list.size() <= 0) {
                            ToastUtil.showToast("暂无作品");
                        }
                    }
                    items.addAll(bean.data.list);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        // Another user's album seen by a teacher (isJS "Y") goes through getStuPic2 with the
        // teacher's own uid. Every other case, the owner included, uses getStuPic. The page number
        // is sent as a string with size "10".
        if (!own && "Y".equals(SPUtils.getInstance().getString("isJS"))) {
            RequestApi.getStuPic2(uid, SPUtils.getInstance().getString("uid"), page + "", "10", "", callBack);
        } else {
            RequestApi.getStuPic(uid, page + "", "10", "", callBack);
        }
    }

    private void delDialog(final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除提示");
        builder.setMessage("确定删除这张作品吗");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The token is read when the dialog is confirmed, not when it is built.
                RequestApi.deleteStuPic(SPreference.getStoreInfo(mContext).get("token"), id, new ResponseCallBack<String>(StuPicActivity.this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<String> bean) {
                        super.onObjectResponse(bean);
                        if (bean.code == 0) {
                            ToastUtil.showToast("删除成功");
                            // Reloading from page 1 drops any later pages already shown; they come
                            // back with further load-more.
                            page = 1;
                            getList();
                        }
                    }
                });
            }
        });
        builder.show();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
