/*
 * Shows monthly roll-call statistics per class for a chosen month and, if the server supplies
 * grades, a chosen grade. onCreate sets the month text, configures a year-month picker, then
 * requests the grade list. The grade callback fills the spinner and triggers the first statistics
 * load. Changing the month or the grade reloads the list through getList, which reads the month
 * text and the selected grade. Tapping a row opens DianMingRecordActivity in month mode for that
 * class.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.ChaQinAdapter;
import com.zalnovio.pboartist.bean.GradeBean;
import com.zalnovio.pboartist.bean.SusheLouBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.DateUtils;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class DianMingMonthActivity extends BaseActivity {

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_one)
    TextView txtOne;
    @BindView(R.id.txt_two)
    NiceSpinner txtTwo;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ChaQinAdapter chaQinAdapter;
    /**
     * Year-month picker opened by tapping txtOne; its result becomes the month sent to the server.
     */
    DatePickDialog dialog;
    /**
     * Grade names from the server; the spinner's selected index is used as an index into this
     * list.
     */
    private List<String> grades = new ArrayList<>();
    /**
     * Shared with the adapter and replaced on each successful load.
     */
    private List<SusheLouBean.Item> items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.colorCenter2));
        contentViewId = R.layout.activity_month_kaoqing;
        super.onCreate(savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chaQinAdapter = new ChaQinAdapter(R.layout.item_kaoqing_month, items);
        recyclerView.addItemDecoration(new DividerItemDecoration(DianMingMonthActivity.this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(chaQinAdapter);
        dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(10);
        //设置标题
        dialog.setTitle("选择日期");
        // Passing "type" as "1" makes the record screen use month formatting, and "date" carries
        // the month text currently shown here.
        chaQinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(DianMingMonthActivity.this,DianMingRecordActivity.class)
                        .putExtra("id",items.get(position).class_id)
                        .putExtra("type","1")
                        .putExtra("date",txtOne.getText().toString()

                        )
                );
            }
        });
        //设置类型
        dialog.setType(DateType.TYPE_YM);
        // Year-month only, matching the "yyyy-MM" text written into txtOne below.
        dialog.setMessageFormat("yyyy-MM");
        //设置消息体的显示格式，日期格式
        //设置选择回调
        dialog.setOnChangeLisener(null);

        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {

            @Override
            public void onSure(Date date) {
                // The chosen month is written as "yyyy-MM" into txtOne, and getList then reads it
                // back from that text.
                txtOne.setText(new SimpleDateFormat("yyyy-MM").format(date));
                getList();
            }
        });
        // The month text is set before the grade request so that the first getList already has a
        // month to send.
        txtOne.setText(DateUtils.formatMonth(new Date()));

        // The statistics list is first loaded from inside this callback. If code is 0 but list is
        // null, the method returns before scheduling getList, so no load starts from here.
        RequestApi.getGradeList(SPUtils.getInstance().getString("token"),new ResponseCallBack<GradeBean>(DianMingMonthActivity.this){
            @Override
            public void onObjectResponse(BaseResponseBean<GradeBean> t) {
                super.onObjectResponse(t);
                if(t.code == 0){
                    if(t.data.list  == null){
                        return;
                    }
                    grades.clear();
                    for (int i = 0 ;i < t.data.list.length;i++){
                        grades.add(t.data.list[i]);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no grades the spinner is hidden, which makes getList send an empty
                        // grade.
                        if(grades.size() == 0){
                            txtTwo.setVisibility(View.GONE);
                        }else{
                            txtTwo.attachDataSource(grades);

                        }
                        getList();
                    }
                });

            }
        });
        // Every grade selection reloads the statistics for the current month.
        txtTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                getList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The grade argument is the selected name only when the spinner is visible and grades is
     * non-empty; e.g. grades ["A","B"] with index 1 sends "B", otherwise "".
     */
    private void getList(){
        RequestApi.statisticsByMonth(Constant.studioId,txtOne.getText().toString()
                ,txtTwo.getVisibility() == View.VISIBLE && !grades.isEmpty()?grades.get(txtTwo.getSelectedIndex()):""
                ,new ResponseCallBack<SusheLouBean>(this){
                    @Override
                    public void onObjectResponse(BaseResponseBean<SusheLouBean> t) {
                        super.onObjectResponse(t);
                        // On success items is replaced before the UI-thread notify, so rows are
                        // never mixed across months or grades.
                        if(t.code == 0){
                            // A null list keeps the previous rows on screen.
                            if(t.data.list  == null){
                                return;
                            }
                            items.clear();
                            items.addAll(t.data.list);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    chaQinAdapter.notifyDataSetChanged();
                                }
                            });
                        }else{
                            // Concatenating with "" turns a null msg into the text "null" instead
                            // of failing.
                            ToastUtil.showToast(""+t.msg);
                        }
                    }
                });      }

    /**
     * txtOne shows the month and also opens the picker when clicked.
     */
    @OnClick({R.id.ll_back, R.id.txt_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.txt_one:
                dialog.show();
                break;
        }
    }
}
