package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.SusheLouAdapter;
import com.zalnovio.pboartist.bean.SusheLouBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 宿舍查勤: the school's dormitory towers, one row each with its students, beds and boys/girls.
 * A tower opens LouCengRoomActivity (its floors as tabs of rooms); the "type" extra ("1" from the
 * school screens: look only, no check) is handed on. The dormitory list screens below extend this
 * one and change only what they fetch and what a row opens.
 */
public class SusheLouActivity extends BaseActivity {
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    protected List<SusheLouBean.Item> items = new ArrayList<>();
    protected SusheLouAdapter adapter;
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.colorCenter2));
        contentViewId = R.layout.activity_sushelou;
        super.onCreate(savedInstanceState);
        txtName.setText(title());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SusheLouAdapter(R.layout.item_sueshelou, items);
        recyclerView.setAdapter(adapter);
        // Rows of the name-only screens send their taps to the child listener, the others to the
        // item listener.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                open(items.get(position), View.NO_ID);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                open(items.get(position), view.getId());
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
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

    protected String title() {
        return "宿舍楼";
    }

    /** Asks for the current page. */
    protected void request(ResponseCallBack<SusheLouBean> callBack) {
        RequestApi.getSusheLou(Constant.studioId, page + "", "20", callBack);
    }

    /** A tapped row; viewId is the tapped child, or View.NO_ID for the row itself. */
    protected void open(SusheLouBean.Item item, int viewId) {
        startActivity(new Intent(this, LouCengRoomActivity.class)
                .putExtra("id", item.id)
                .putExtra("name", item.name)
                .putExtra("type", getIntent().getStringExtra("type")));
    }

    private void getList() {
        request(new ResponseCallBack<SusheLouBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<SusheLouBean> bean) {
                super.onObjectResponse(bean);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
                if (bean.code == 0) {
                    if (bean.data.list == null) return;
                    // An empty later page steps back, so the next load-more asks for it again.
                    if (bean.data.list.size() <= 0 && page > 1) {
                        page--;
                        ToastUtil.showToast("暂无更多数据了");
                        return;
                    }
                    if (page == 1) {
                        items.clear();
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
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
