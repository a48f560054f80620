/*
 * Takes attendance for one class. It loads the class's students, lets the user give each one a
 * status code, and posts the marks as a JSON record. onCreate sets up the list, the date picker
 * and the period spinner, stores the default period, fills in the current date and calls getList,
 * which fills the shared list the adapter shows. Status clicks, the mark-all button and
 * submitDialog all read or write that same list. submitDialog sends a check time only when the
 * chosen date or period differs from the ones the screen opened with.
 */
package com.zalnovio.pboartist.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import com.zalnovio.pboartist.adapter.DianMingClassAdapter;
import com.zalnovio.pboartist.bean.ClassStudentBean;
import com.zalnovio.pboartist.network.BaseResponseBean;
import com.zalnovio.pboartist.network.RequestApi;
import com.zalnovio.pboartist.network.ResponseCallBack;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.DateUtils;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads two intent extras: "name" is shown as the title, and "id" is the class id used to load
 * students, submit the record and open the record screen.
 */
public class DianMingClassActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.txt_one)
    TextView txtOne;
    @BindView(R.id.txt_two)
    NiceSpinner txtTwo;
    private DianMingClassAdapter dianMingAdapter;

    /**
     * Handed to the adapter by reference, so in-place edits followed by notifyDataSetChanged
     * redraw the rows; getList replaces its contents, never the list object.
     */
    private List<ClassStudentBean>list =new ArrayList<>();
    private List<ClassStudentBean>list_temp=new ArrayList<>();
    DatePickDialog dialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // These are set before super.onCreate, and the @BindView fields are read right after that
        // call returns.
        setStatusBar(getResources().getColor(R.color.colorCenter2));
        contentViewId=R.layout.activty_chaqin;
        super.onCreate(savedInstanceState);
        txt_name.setText(getIntent().getStringExtra("name"));
        // The date row is shown and the top bar hidden for this screen.
        findViewById(R.id.ll_date).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_top).setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dianMingAdapter=new DianMingClassAdapter(R.layout.item_dianmingclass,list);
        recyclerView.setAdapter(dianMingAdapter);

        // Each status view in a row writes its code, "1" to "5", into that student's status. A
        // click on any other child view changes nothing but still triggers a redraw.
        dianMingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.txt_status1:
                        list.get(position).status="1";
                        break;
                    case R.id.txt_status2:
                        list.get(position).status="2";
                        break;
                    case R.id.txt_status3:
                        list.get(position).status="3";
                        break;
                    case R.id.txt_status4:
                        list.get(position).status="4";
                        break;
                    case R.id.txt_status5:
                        list.get(position).status="5";
                        break;
                }
                dianMingAdapter.notifyDataSetChanged();
            }
        });
        // Marks every student with "1", the same code submit sends for a student who was never
        // marked.
        findViewById(R.id.btn_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).status="1";
                }
                dianMingAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDialog();
            }
        });

         // On confirm the picked date is written to txtOne as yyyy-MM-dd. Submit compares that
         // text with DateUtils.getCurrentTime(), so an unchanged date only matches if both use the
         // same format.
         dialog = new DatePickDialog(this);
        dialog.setYearLimt(20);
        dialog.setTitle("选择年月");
        dialog.setType(DateType.TYPE_YMD);
        dialog.setMessageFormat("yyyy-MM-dd");
        dialog.setOnChangeLisener(null);
        //设置选择回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                txtOne.setText(simpleDateFormat.format(date));
            }
        });
        txtOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        txtTwo.attachDataSource(new ArrayList<>(Arrays.asList("上午", "下午", "晚上")));
        // The hour picks the default period: before 12 gives index 0, 12 to 16 gives 1, and 17
        // onward gives 2. For example, 16:59 gives 1 and 17:00 gives 2.
        int h= Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (h<12){
            txtTwo.setSelectedIndex(0);
        }else if (h>=12&&h<17){
            txtTwo.setSelectedIndex(1);
        }else {
            txtTwo.setSelectedIndex(2);
        }
        // This must run after setSelectedIndex so that defaultPeriod holds the default period, which
        // submit compares against.
        defaultPeriod = txtTwo.getSelectedIndex();
        // Starting from the same string that submit compares against keeps the date-unchanged test
        // true until the user picks another date.
        txtOne.setText(DateUtils.getCurrentTime());
        getList();
    }

    /**
     * Only the positive button builds and sends the record; the negative button just closes the
     * dialog.
     */
    private void submitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DianMingClassActivity.this);
        builder.setTitle("提交提示");
        builder.setMessage("确定上传点名记录，上传后不可撤回");
        // 取消
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // 设置 确定
        builder.setPositiveButton("确定提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JSONArray jsonArray=new JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    // Students whose id is null, "null", "0" or empty are left out of the record.
                    // Each other student goes in as {student_id, status}, and an unset status is
                    // sent as "1".
                    if (list.get(i).student_id==null||"null".equals(list.get(i).student_id)||"0".equals(list.get(i).student_id)||"".equals(list.get(i).student_id)){

                    }else {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("student_id", list.get(i).student_id);
                            jsonObject.put("status", list.get(i).status==null?"1":list.get(i).status);
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The period index maps to a fixed clock time: 0 to 8:00:00, 1 to 14:00:00, and
                // anything else to 18:00:00. Date D with the afternoon period therefore sends "D
                // 14:00:00".
                String checkClock="8:00:00";
                if (txtTwo.getSelectedIndex()==0){
                    checkClock="8:00:00";
                }else if (txtTwo.getSelectedIndex()==1){
                    checkClock="14:00:00";
                }else {
                    checkClock="18:00:00";
                }
                String url=Constant.baseUrl+"/app.php?c=StudioClassAttendance&a=check";
                RequestBody requestBody;
                // The time field is added only when the date text differs from the current-time
                // text or the period differs from defaultPeriod. Otherwise the form carries only
                // class_id, token and record.
                if(!txtOne.getText().toString().equals(DateUtils.getCurrentTime())
                        || defaultPeriod !=txtTwo.getSelectedIndex()){
                    requestBody = new FormBody.Builder()
                            .add("class_id", getIntent().getStringExtra("id"))
                            .add("token", SPreference.getStoreInfo(DianMingClassActivity.this).get("token"))
                            .add("check time", txtOne.getText().toString()+" "+checkClock)
                            .add("record", jsonArray.toString())
                            .build();
                }else {
                    requestBody = new FormBody.Builder()
                            .add("class_id", getIntent().getStringExtra("id"))
                            .add("token", SPreference.getStoreInfo(DianMingClassActivity.this).get("token"))
                            .add("record", jsonArray.toString())
                            .build();
                }
                // enqueue runs the call off the main thread, which is why both callbacks post
                // their toasts through runOnUiThread.
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure is logged and shown to the user as a toast.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast("提交失败，请检查网络");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The server's msg is shown whatever its code. A reply that is not JSON,
                        // or that has no msg, only prints a stack trace and shows nothing.
                        String body=response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            final String msg=jsonObject.getString("msg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(msg);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
                // The dialog closes right after the call is queued, before any reply arrives.
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * If the reply has a null list, the method returns silently. An empty list shows a toast and
     * keeps the current rows. A non-zero code does nothing beyond the base callback.
     */
    private void getList() {
        RequestApi.getClassStudent(getIntent().getStringExtra("id"), "N", new ResponseCallBack<ClassStudentBean>(this) {
            @Override
            public void onObjectResponse(BaseResponseBean<ClassStudentBean> t) {
                super.onObjectResponse(t);
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                if (t.code==0){
                    if (t.data.list==null){
                        return;
                    }
                    if (t.data.list.size()<=0){
                        ToastUtil.showToast("没有学生");
                        return;
                    }
                    list.clear();
                    list.addAll(t.data.list);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dianMingAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * Back closes the screen; search opens DianMingRecordActivity with the same class id.
     */
    @OnClick({R.id.ll_back,R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                startActivity(new Intent(this, DianMingRecordActivity.class)
                .putExtra("id", getIntent().getStringExtra("id")));
                break;
        }
    }

    int defaultPeriod = 0;//打开页面时默认选中的时间段
}
