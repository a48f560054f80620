/*
 * Pages through the room's check records in a refresh layout. A pull-down resets page to 1 and
 * reloads, a pull-up advances page and appends, and txt_ok reloads from page 1 with the date shown
 * in txtDate. Every load goes through getList, which numbers its requests in listRequest and
 * ignores all but the latest response, so overlapping loads cannot mix pages. The rows live in
 * items, which is given to chaQinAdapter; a child click passes the room id and that row's date and
 * time to the detail screen.
 */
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
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.ChaQinAdapter;
import com.zalnovio.pboartist.bean.SusheLouBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 查寝记录: the dormitory checks of the room in the "id" extra, 20 a page, on the date picked in
 * txtDate (none: every date). A row's txt_four opens that check's beds in ChaQinDetailActivity.
 */
public class ChaQinRecordActivity extends BaseActivity {
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.txt_name)
    TextView txtName;

    private ChaQinAdapter chaQinAdapter;
    /**
     * The page to request. It is set before each getList call and read again when the response
     * arrives.
     */
    int page = 1;
    /**
     * Number of the newest request; a response to any older one is dropped.
     */
    private int listRequest;
    private List<SusheLouBean.Item> items = new ArrayList<>();
    DatePickDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.colorCenter2));
        // Reuses the roll-call records layout; its title is replaced below.
        contentViewId = R.layout.activity_dianming_record;
        super.onCreate(savedInstanceState);
        txtName.setText("查寝记录");
        // One date only: the second date of the roll-call records is not used here.
        findViewById(R.id.txt_date2).setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chaQinAdapter = new ChaQinAdapter(R.layout.item_chaqin_record, items);
        recyclerView.setAdapter(chaQinAdapter);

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
        chaQinAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The room id is passed on unchanged from this screen's own extras; position
                // indexes items.
                startActivity(new Intent(ChaQinRecordActivity.this, ChaQinDetailActivity.class)
                        .putExtra("id", getIntent().getStringExtra("id"))
                        .putExtra("check_date", items.get(position).check_date)
                        .putExtra("check_time", items.get(position).check_time));
            }
        });

        dialog = new DatePickDialog(this);
        dialog.setYearLimt(10);
        dialog.setTitle("选择日期");
        dialog.setType(DateType.TYPE_YMD);
        // The dialog shows the date in the same yyyy-MM-dd form that onSure writes to txtDate.
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnChangeLisener(null);
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // Only shown; txt_ok reloads with it.
                txtDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        });
        getList();
    }

    private void getList() {
        // Example: a pull-up sends request 2 for page 2, then a refresh sets page to 1 and sends
        // request 3 before request 2 answers. When request 2 answers, 2 != 3, so its page-2 rows
        // are not appended to the fresh page 1.
        final int request = ++listRequest;
        RequestApi.getRoomRecord(getIntent().getStringExtra("id"), "" + page, "20", Constant.studioId,
                txtDate.getText().toString(), new ResponseCallBack<SusheLouBean>(this) {
                    @Override
                    public void onObjectResponse(BaseResponseBean<SusheLouBean> t) {
                        super.onObjectResponse(t);
                        if (request != listRequest) {
                            return;
                        }
                        // Both indicators are stopped on the UI thread for any answer to the
                        // latest request, so the spinner also ends when code is not 0.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        });
                        if (t.code == 0) {
                            // A null list leaves the current rows untouched, even for page 1.
                            if (t.data.list == null) {
                                return;
                            }
                            // page is read at response time. Since stale responses were dropped
                            // above, it still matches this request: page 1 replaces the rows, and
                            // later pages append.
                            if (page == 1) {
                                items.clear();
                            }
                            items.addAll(t.data.list);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    chaQinAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.txt_date, R.id.txt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.txt_date:
                dialog.show();
                break;
            case R.id.txt_ok:
                // Resets to page 1 so the new date's results replace the rows instead of being
                // appended.
                page = 1;
                getList();
                break;
        }
    }
}
