/*
 * Shows the user's balance figures and a paged list of balance records, loaded ten per page with
 * OkHttp from the getBalanceRecord endpoint. init requests page 1, and each scroll-end callback
 * from the custom Scrollview requests the next page. On a success code, getData writes the four
 * totals and either starts or extends the record list on the UI thread. The page field is shared
 * by the scroll listener and the failure callback, which steps it back. Buttons open the income
 * rules article and TiXianActivity.
 */
package com.zalnovio.pboartist.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.MyIncomeAdapter;
import com.zalnovio.pboartist.bean.BalanceBean;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.view.ScrollInListView;
import com.zalnovio.pboartist.view.Scrollview;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyIncomeActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_tx)
    TextView tvTx;
    @BindView(R.id.tv_todayMoney)
    TextView tvTodayMoney;
    @BindView(R.id.ll_today)
    LinearLayout llToday;
    @BindView(R.id.tv_yesMoney)
    TextView tvYesMoney;
    @BindView(R.id.ll_yesterday)
    LinearLayout llYesterday;
    @BindView(R.id.tv_totalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.ll_total)
    LinearLayout llTotal;
    @BindView(R.id.lv_income)
    ScrollInListView lvIncome;
    @BindView(R.id.scrollView)
    Scrollview scrollView;

    /**
     * Session token read from SPreference in onCreate and sent with every request.
     */
    String token;
    /**
     * Page last requested, starting at 1; only the failure callback lowers it.
     */
    int page = 1;
    MyIncomeAdapter adapter;
    List<BalanceBean> lists = new ArrayList<>();
    /**
     * After page 1 this is the same list object that was handed to adapter.addLists, and later
     * pages are appended to it before the adapter is notified.
     */
    List<BalanceBean> totalLists = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_myincome;
        super.onCreate(savedInstanceState);

        token = SPreference.getStoreInfo(mContext).get("token");
        init();
    }

    private void init() {
        scrollView.smoothScrollTo(0, 20);
        adapter = new MyIncomeAdapter(mContext);
        getData(page + "");

        // Every scroll-end callback advances the page and fires a request. The page number is
        // stepped back after a failure, but not after an empty page.
        scrollView.setOnZdyScrollViewListener(new Scrollview.OnZdyScrollViewListener() {
            @Override
            public void ZdyScrollViewListener() {
                page++;
                getData(page + "");
            }
        });
    }

    /**
     * pageNum is the page value captured at call time. The callbacks use it rather than page,
     * because page may have moved on by the time a response arrives.
     */
    private void getData(final String pageNum) {
        String url = Constant.baseUrl + "/app.php?c=UserBalance&a=getBalanceRecord";
        // The dialog is dismissed on failure and on any response whose body is read, including a
        // non-zero code or bad JSON.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");

        // A new client is built for each call.
        OkHttpClient client = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("page", pageNum)
                .add("per", "10")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        // OkHttp runs both callbacks on a background thread, so every view change is posted with
        // runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a failed request for page 3 sets page to 2, so the next
                        // scroll-end asks for page 3 again.
                        page = Integer.parseInt(pageNum) - 1;
                        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body as one string; the dialog is dismissed only after that read
                // returns.
                String responseStr = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();

                try {
                    JSONObject json = new JSONObject(responseStr);
                    String code = json.getString("code");
                    // The code is compared as a string. Any other value, or a missing key that
                    // makes getString throw, leaves both the screen and page unchanged.
                    if (code.equals("0")) {
                        JSONObject data = json.getJSONObject("data");
                        final String balance = data.getString("balance");
                        final String all_balance = data.getString("all_balance");
                        final String today_balance = data.getString("today_balance");
                        final String yesterday_balance = data.getString("yesterday_balance");
                        // Every record must have all five keys, or getString throws and the catch
                        // below drops the whole page.
                        JSONArray list = data.getJSONArray("list");
                        int length = list.length();
                        final List<BalanceBean> pageList = new ArrayList<>();

                        // An empty page calls loadingComponent; the totals are still shown.
                        if (length == 0) {
                            scrollView.loadingComponent();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvIncome.setText(balance);
                                    tvTodayMoney.setText(today_balance);
                                    tvYesMoney.setText(yesterday_balance);
                                    tvTotalMoney.setText(all_balance);
                                }
                            });
                        } else {
                            for (int i = 0; i < length; i++) {
                                JSONObject object = (JSONObject) list.get(i);
                                BalanceBean balanceBean = new BalanceBean();
                                balanceBean.action_zh = object.getString("action_zh");
                                balanceBean.pay_time = object.getString("pay_time");
                                balanceBean.money = object.getString("money");
                                balanceBean.all_money = object.getString("all_money");
                                balanceBean.action_sign = object.getString("action_sign");
                                // pageList holds only the records of this response.
                                pageList.add(balanceBean);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvIncome.setText(balance);
                                    tvTodayMoney.setText(today_balance);
                                    tvYesMoney.setText(yesterday_balance);
                                    tvTotalMoney.setText(all_balance);

                                    // Page 1 hands a fresh list to the adapter and keeps it as
                                    // totalLists; any other page is appended to totalLists and the
                                    // adapter is notified.
                                    if (pageNum.equals("1")) {
                                        adapter.addLists(pageList);
                                        totalLists = pageList;
                                    } else {
                                        totalLists.addAll(pageList);
                                        adapter.notifyDataSetChanged();
                                    }
                                    // The adapter is set on the list view again after every
                                    // non-empty page that succeeds.
                                    lvIncome.setAdapter(adapter);
                                }
                            });
                        }
                    }

                } catch (JSONException e) {
                    // A parse error is only logged, and page keeps the value the scroll listener
                    // gave it.
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick({R.id.ll_back, R.id.tv_rules, R.id.tv_tx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_rules:
                // The id is put in the shared static field before the article screen starts, not
                // passed as an intent extra.
                Constant.incomeId = "24"; // 收益规则的文章ID
                startActivity(new Intent(mContext, IncomeArticleActivity.class));
                break;
            case R.id.tv_tx:
                startActivity(new Intent(mContext, TiXianActivity.class));
                break;
        }
    }
}
