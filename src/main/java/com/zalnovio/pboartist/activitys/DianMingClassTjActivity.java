/*
 * Shows a per-course attendance summary for a chosen date, period and grade, and opens the detail
 * screen for a tapped row. onCreate sets up the list, the period spinner and the date picker, then
 * requests the grade list. When that reply arrives, the grade spinner is filled or hidden and
 * getList runs. getList runs again when a date is confirmed and on every selection in either
 * spinner. It reads all three controls and replaces items, which the adapter shares.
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
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class DianMingClassTjActivity extends BaseActivity {
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_one)
    TextView txtOne;
    @BindView(R.id.txt_two)
    NiceSpinner txtTwo;
    @BindView(R.id.txt_three)
    NiceSpinner txtThree;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ChaQinAdapter chaQinAdapter;

    /**
     * Passed to the adapter by reference; getList clears and refills it in place.
     */
    private List<SusheLouBean.Item> items = new ArrayList<>();
    DatePickDialog dialog;
    /**
     * Filled from the grade-list reply. If it stays empty, the grade spinner is hidden.
     */
    private List<String>grades=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setStatusBar(getResources().getColor(R.color.colorCenter2));
        contentViewId = R.layout.activity_class_kaoqing;
        super.onCreate(savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        chaQinAdapter = new ChaQinAdapter(R.layout.item_kaoqing_month, items);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(chaQinAdapter);
        dialog = new DatePickDialog(this);
        txtName.setText("每课考勤汇总");
        dialog.setYearLimt(10);
        List<String> dataset = new LinkedList<>(Arrays.asList("上午", "下午", "晚上"));
        txtThree.attachDataSource(new ArrayList<>(dataset));
        dialog.setTitle("选择日期");
        // A tap opens DianMingDetailActivity with the row's class_id, the current date text, an
        // empty check_time and the period as its label text. Index 0 sends "上午", 1 sends "下午", and
        // anything else sends "晚上".
        chaQinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DianMingClassTjActivity.this, DianMingDetailActivity.class);
                intent.putExtra("id",items.get(position).class_id);
                intent.putExtra("check_date",txtOne.getText().toString());
                intent.putExtra("check_time","");
                intent.putExtra("ss",txtThree.getSelectedIndex()==0?"上午":txtThree.getSelectedIndex()==1?"下午":"晚上");
                startActivity(intent);
            }
        });
        dialog.setType(DateType.TYPE_YMD);
        //设置选择格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                txtOne.setText(simpleDateFormat.format(date));
                getList();
            }
        });
        txtThree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Only the date is set here; the first load waits for the grade-list reply.
        txtOne.setText(DateUtils.formatDay(new Date()));
        // If the code is non-zero, grades stays empty, so the spinner is hidden and getList still
        // runs. If the list is null, the method returns early and no load starts from here.
        RequestApi.getGradeList(SPUtils.getInstance().getString("token"), new ResponseCallBack<GradeBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<GradeBean> t) {
                super.onObjectResponse(t);
                if (t.code==0){
                    if (t.data.list==null){
                        return;
                    }
                    grades.clear();
                    // Copies the grade array into the shared list that the spinner and getList
                    // index.
                    for (int i = 0; i < t.data.list.length; i++) {
                        grades.add(t.data.list[i]);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (grades.size()==0){
                            txtTwo.setVisibility(View.GONE);
                        }else {
                            txtTwo.attachDataSource(grades);
                        }
                        getList();
                    }
                });
            }
        });
        txtTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * The period is sent 1-based: index 0 sends "1" and index 2 sends "3". The grade is the name
     * at the spinner's selected index. A successful reply with a null list keeps the old rows. A
     * non-zero code shows the server's msg.
     */
    private void getList(){
        // 年级列表尚未加载时不按年级筛选
        RequestApi.statisticsByCourse( Constant.studioId, txtOne.getText().toString(),
                "" + (txtThree.getSelectedIndex() + 1), txtTwo.getVisibility() ==View.VISIBLE&&!grades.isEmpty()?grades.get(txtTwo.getSelectedIndex()):"",new ResponseCallBack<SusheLouBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<SusheLouBean> t) {
                super.onObjectResponse(t);
                if (t.code == 0) {
                    if (t.data.list == null) {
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
                }else {
                    ToastUtil.showToast(t.msg+"");
                }
            }
        });
    }

    /**
     * Clicks on txt_one arrive here through the binding class; they open the date picker.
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
