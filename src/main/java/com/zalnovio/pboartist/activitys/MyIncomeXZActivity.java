/*
 * Shows a user's balance summary and a paged list of balance records, fetched ten rows at a time
 * from the server with the stored token. onCreate reads the token before init runs, and init sends
 * the first request and wires the scroll view to ask for the following page. getData posts the
 * form on an OkHttp background thread and parses the JSON reply there. It then hands the header
 * values and the parsed rows to the UI thread, which updates the adapter and the page counter. The
 * volatile loading flag is shared by both threads so that the scroll listener skips a new request
 * while one is running.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.MyIncomeXZAdapter;
import com.zalnovio.pboartist.bean.BalanceBean;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;
import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.view.Scrollview;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyIncomeXZActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_yesMoney)
    TextView tvYesMoney;
    @BindView(R.id.ll_yesterday)
    LinearLayout llYesterday;
    @BindView(R.id.tv_todayMoney)
    TextView tvTodayMoney;
    @BindView(R.id.ll_today)
    LinearLayout llToday;
    @BindView(R.id.tv_totalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_tx)
    TextView tvTx;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindView(R.id.lv_income)
    ScrollInListView lvIncome;
    @BindView(R.id.scrollView)
    Scrollview scrollView;
    String token;
    /**
     * Number of the last page that was applied on screen. It only moves after a non-empty page has
     * been shown, so a failed request is retried with the same number on the next scroll.
     */
    int page = 1;
    /**
     * volatile because the OkHttp callback thread writes it and the UI-thread scroll listener
     * reads it.
     */
    volatile boolean loading;
    MyIncomeXZAdapter adapter;
    List<BalanceBean> lists = new ArrayList<>();
    /**
     * Rows gathered across pages: page 1 replaces it with the fresh list and later pages are
     * appended to it.
     */
    List<BalanceBean> totalLists = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the layout id is already set when that call runs.
        contentViewId = R.layout.activity_myincome_xz;
        super.onCreate(savedInstanceState);
        Hashtable<String, String> sp = SPreference.getStoreInfo(mContext);
        // Read before init, because init sends the first request and every request carries this
        // token.
        token = sp.get("token");
        init();
    }

    private void init() {
        scrollView.smoothScrollTo(0, 20);
        adapter = new MyIncomeXZAdapter(mContext);
        // Requests page 1; the response handler treats the string "1" as a reset of the list
        // rather than an append.
        getData(page + "");

        // Each callback requests the page after the last one loaded. page moves forward only when
        // that page arrives, and no request starts while another is still in flight.
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                if (loading) return;
                // For example, with page at 2 after two loaded pages, this asks for "3", and page
                // becomes 3 only when that reply is applied.
                getData((page + 1) + "");
            }
        });
        tvYesMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyIncomeXZActivity.this, TempActivity.class));
            }
        });
    }

    /**
     * The page is a string because it goes straight into the form and is compared with "1" in the
     * reply handler. The parameter shadows the field of the same name, which is reached through
     * MyIncomeXZActivity.this below.
     */
    private void getData(final String page) {
        // Set before the request is queued so that scroll events arriving in the meantime are
        // ignored.
        loading = true;
        String url = Constant.baseUrl + "/app.php?c=UserBalance&a=getBalanceRecord";
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        OkHttpClient client = new OkHttpClient();
        // Fixed page size of ten rows per request.
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("page", page)
                .add("per", "10")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on the OkHttp thread, so the toast is posted to the UI thread. page is left
                // unchanged, so the next scroll asks for the same page again.
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                loading = false;
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("网络异常，余额加载失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    // Holds this page's rows and shadows the lists field; it is final so the UI
                    // runnable can capture it.
                    final List<BalanceBean> lists = new ArrayList<BalanceBean>();
                    JSONObject content = new JSONObject(json);
                    String code = content.getString("code");
                    // Any code other than "0" only clears loading and leaves the screen and page
                    // unchanged.
                    if (code.equals("0")) {
                        JSONObject data = content.getJSONObject("data");
                        // All header values are read before the list, so a missing key throws
                        // JSONException and nothing on screen changes for this reply.
                        final String balance = data.getString("balance");

                        final String all_balance = data.getString("all_balance");
                        final String today_balance = data.getString("today_balance");
                        // The member count under studio_merber_num is the value that ends up in
                        // tvYesMoney.
                        final String member_num = data.getString("studio_merber_num");

                        JSONArray list = data.getJSONArray("list");
                        int size = list.length();
                        // An empty page tells the scroll view there is nothing more to load. The
                        // header totals are still shown in this case.
                        if (size == 0) {
                            scrollView.loadingComponent();
                            loading = false;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvIncome.setText(balance);
                                    tvTodayMoney.setText(today_balance);
                                    tvYesMoney.setText(member_num);
                                    tvTotalMoney.setText(all_balance);
                                }
                            });
                        } else {
                            // Each row needs all five keys as strings; one missing key aborts the
                            // whole page through the JSONException handler.
                            for (int i = 0; i < size; i++) {
                                JSONObject list_object = (JSONObject) list.get(i);
                                BalanceBean balanceBean = new BalanceBean();
                                balanceBean.action_zh = list_object.getString("action_zh");
                                balanceBean.pay_time = list_object.getString("pay_time");
                                balanceBean.money = list_object.getString("money");
                                balanceBean.all_money = list_object.getString("all_money");
                                balanceBean.action_sign = list_object.getString("action_sign");
                                lists.add(balanceBean);
                            }
                            // Views and the adapter are touched only inside this UI-thread
                            // runnable.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvIncome.setText(balance);
                                    tvTodayMoney.setText(today_balance);
                                    tvYesMoney.setText(member_num);
                                    tvTotalMoney.setText(all_balance);
                                    // Page "1" hands the fresh rows to the adapter and makes them
                                    // the new totalLists. Later pages are appended to totalLists,
                                    // and the adapter is told its data changed.
                                    if (page.equals("1")) {
                                        adapter.addLists(lists);
                                        totalLists = lists;
                                    } else {
                                        totalLists.addAll(lists);
                                        adapter.notifyDataSetChanged();
                                    }
                                    lvIncome.setAdapter(adapter);
                                    // The field is set from the request's own page string, so a
                                    // reply for "3" sets page to 3.
                                    MyIncomeXZActivity.this.page = Integer.parseInt(page);
                                    loading = false;
                                }
                            });
                        }
                    } else {
                        // Error replies and parse failures clear loading with page unchanged, so
                        // the next scroll requests the same page.
                        loading = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading = false;
                }

            }
        });
    }

    /**
     * One handler for the three views wired in the binding, chosen by view id.
     */
    @OnClick({R.id.ll_back, R.id.tv_tx, R.id.tv_rules})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_tx:
                startActivity(new Intent(mContext,TiXianActivity.class));
                break;
            case R.id.tv_rules:
                // The article to open is passed through the static Constant.incomeId instead of
                // intent extras.
                Constant.incomeId = "62";
                startActivity(new Intent(mContext,IncomeArticleActivity.class));
                break;
        }
    }

}
