/*
 * Lists roll-call records for one class, whose id comes from the Intent, 20 per page, filtered by
 * the text in txtDate. Pull-to-refresh, the OK button and creation load page 1, and load-more
 * fetches the next page. A request counter discards replies that a newer request has overtaken.
 * When a "type" extra is present the screen is in month mode: txtDate uses "yyyy-MM" and starts
 * from the "date" extra. Tapping an item's child view opens DianMingDetailActivity for that
 * session.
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

public class DianMingRecordActivity extends BaseActivity {

    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_date2)
    TextView txtDate2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.txt_name)
    TextView txtName;


    private ChaQinAdapter chaQinAdapter;
    /**
     * One-based page index; page 1 replaces the list and higher pages append to it.
     */
    int page = 1;
    /**
     * Each getList increments this counter, and only the reply to the latest call is applied.
     */
    private int listRequest;
    private List<SusheLouBean.Item> items= new ArrayList<>();;
    DatePickDialog dialog,dialog2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.colorCenter2));
        contentViewId=R.layout.activity_dianming_record;
        super.onCreate(savedInstanceState);
        txtName.setText("点名记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chaQinAdapter = new ChaQinAdapter(R.layout.item_chaqin_record,items);
        recyclerView.setAdapter(chaQinAdapter);

        // Load-more increments the page before fetching, and refresh resets it to 1, so both paths
        // share getList.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull  RefreshLayout refreshLayout) {
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull  RefreshLayout refreshLayout) {
                page=1;
                getList();
            }
        });
        // Only child-view clicks open the detail, passing this screen's class id plus the item's
        // check_date, check_time and hour_str, which the detail screen reads as "ss".
        chaQinAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DianMingRecordActivity.this,DianMingDetailActivity.class);
                intent.putExtra("id",getIntent().getStringExtra("id"));
                intent.putExtra("check_date", items.get(position).check_date);
                intent.putExtra("check_time", items.get(position).check_time);
                intent.putExtra("ss", items.get(position).hour_str);
                startActivity(intent);
            }
        });


        dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(10);
        //设置标题
        dialog.setTitle("选择日期");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat(getIntent().getStringExtra("type") !=null ?"yyyy-MM":"yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);

        dialog2 = new DatePickDialog(this);
        //设置上下年分限制
        dialog2.setYearLimt(10);
        //设置标题
        dialog2.setTitle("选择日期");
        //设置类型
        dialog2.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog2.setMessageFormat(getIntent().getStringExtra("type") !=null ?"yyyy-MM":"yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);

        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {

            @Override
            public void onSure(Date date) {
                // Uses the same format choice as the message format, so in month mode the text
                // sent to the server is "yyyy-MM".
                txtDate.setText(new SimpleDateFormat(getIntent().getStringExtra("type") !=null ?"yyyy-MM":"yyyy-MM-dd").format(date));
            }
        });
        dialog2.setOnSureLisener(new OnSureLisener() {

            @Override
            public void onSure(Date date) {
                txtDate2.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        });
        // In month mode txtDate starts with the month passed from the monthly statistics screen.
        if(getIntent().getStringExtra("type")!=null){
            txtDate.setText(getIntent().getStringExtra("date"));
        }
        // The first load uses whatever txtDate holds at this point.
        getList();
    }
    private void getList(){
        // For example, a refresh followed quickly by a load-more sends requests 1 and 2. If
        // request 1 answers last, listRequest is already 2, so its reply is dropped.
        final int request = ++listRequest;
        RequestApi.getDianMingRecord(getIntent().getStringExtra("id"),""+page,"20", Constant.studioId
                ,txtDate.getText().toString()

                ,new ResponseCallBack<SusheLouBean>(this){
                
                    @Override
                    public void onObjectResponse(BaseResponseBean<SusheLouBean> t) {
                        super.onObjectResponse(t);
                        // A dropped reply leaves the indicators running; the newer request's reply
                        // stops them.
                        if(request != listRequest){
                            return;
                        }
                        // For a non-zero code nothing is changed and the refresh indicators are
                        // not stopped here.
                        if(t.code == 0){
                            // A null list stops both indicators and keeps the rows already shown.
                            if(t.data.list  == null){
                                finishLoading();
                                return;
                            }
                            // The page is read when the reply arrives, so page 1 clears the old
                            // rows and later pages append.
                            if(page == 1){
                                items.clear();
                            }
                            items.addAll(t.data.list);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    chaQinAdapter.notifyDataSetChanged();
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Stops both the refresh and load-more indicators on the UI thread, whichever one is active.
     */
    private void finishLoading(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.txt_date, R.id.txt_date2, R.id.txt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.txt_date:
                dialog.show();
                break;
            case R.id.txt_date2:
                dialog2.show();
                break;
            // Applies the current txtDate by reloading from page 1.
            case R.id.txt_ok:
                page=1;
                getList();
                break;
        }
    }
}
