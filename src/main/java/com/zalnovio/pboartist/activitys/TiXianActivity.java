/*
 * Lets the user withdraw money. On creation it asks the server for the balance, and the button
 * checks the form against that balance before posting the withdrawal. Both requests go through
 * post, which shows a loading dialog, sends a form with OkHttp and hands the reply to the main
 * thread. The bank comes from a dialog list, and a successful withdrawal closes the screen.
 */
package com.zalnovio.pboartist.activitys;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.pboartist.BaseActivity;
import com.zalnovio.pboartist.Constant;
import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.adapter.BanksAdapter;
import com.zalnovio.pboartist.utils.CircleLoadingDialogUtil;
import com.zalnovio.pboartist.utils.SPreference;
import com.zalnovio.pboartist.utils.ToastUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现: the balance (UserBalance&getBalanceRecord), an amount no larger than it, a bank picked from
 * the BanksAdapter list, card number and holder, sent to UserBalance&withdraw.
 */
public class TiXianActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_tx)
    Button btnTx;

    /**
     * Read once from stored info in onCreate and sent with both requests.
     */
    String token;
    /**
     * Null until a bank is picked in the dialog; the empty check treats null as missing.
     */
    String bank;
    /**
     * Stays 0 until the balance record arrives, so until then every positive amount is refused as
     * larger than the balance.
     */
    double balance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        contentViewId = R.layout.activity_tixian;
        super.onCreate(savedInstanceState);
        token = SPreference.getStoreInfo(mContext).get("token");
        // page 1 with per 1 keeps the record list to one entry; only data.balance is read from the
        // reply.
        post("getBalanceRecord", new FormBody.Builder().add("token", token).add("page", "1").add("per", "1").build());
    }

    @OnClick({R.id.ll_back, R.id.tv_bank, R.id.btn_tx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_bank:
                // The same list backs the adapter and the click lookup, so position maps straight
                // to a bank name.
                final List<String> banks = Arrays.asList(getResources().getStringArray(R.array.banks));
                BanksAdapter adapter = new BanksAdapter(mContext);
                adapter.addCartLists(banks);
                ListView listView = new ListView(mContext);
                listView.setAdapter(adapter);
                // show() returns the dialog, which the item listener dismisses after storing the
                // choice.
                final AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("选择银行").setView(listView).show();
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        bank = banks.get(position);
                        tvBank.setText(bank);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.btn_tx:
                String money = etMoney.getText().toString().trim();
                String card = etCard.getText().toString().trim();
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(money) || TextUtils.isEmpty(bank) || TextUtils.isEmpty(card) || TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("请填写完整信息");
                } else if (!(amount(money) > 0)) {
                    ToastUtil.showToast("请输入正确的提现金额");
                } else if (amount(money) > balance) {
                    ToastUtil.showToast("提现金额不能大于余额");
                } else {
                    // The amount is sent as the trimmed text typed, not as the parsed number.
                    post("withdraw", new FormBody.Builder().add("token", token).add("money", money).add("bank", bank)
                            .add("card", card).add("name", name).build());
                }
                break;
        }
    }

    private static double amount(String money) {
        try {
            return Double.parseDouble(money);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** POSTs to UserBalance&action: the balance record fills the balance, a withdrawal toasts and ends the screen. */
    private void post(final String action, FormBody body) {
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "加载中...");
        // action picks the UserBalance endpoint: getBalanceRecord or withdraw.
        Request request = new Request.Builder().url(Constant.baseUrl + "/app.php?c=UserBalance&a=" + action).post(body).build();
        // A new client is made per call. The callbacks run off the main thread, which is why UI
        // work below goes through runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A withdrawal request may still have reached the server, so the message
                        // says the result is unknown rather than that it failed.
                        ToastUtil.showToast("withdraw".equals(action) ? "网络异常，提现结果未知，请稍后查看余额" : "网络异常，余额加载失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the callback thread, before the hop to the main thread.
                String json = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    final JSONObject object = new JSONObject(json);
                    // The code is compared as text. Android's JSONObject.getString turns a numeric
                    // 0 into "0", so both forms count as success.
                    final boolean ok = "0".equals(object.getString("code"));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if ("withdraw".equals(action)) {
                                    // The server's msg is shown whether or not the withdrawal
                                    // succeeded; only success closes the screen.
                                    ToastUtil.showToast(object.getString("msg"));
                                    if (ok) {
                                        finish();
                                    }
                                } else if (ok) {
                                    // The string is shown as sent, and its parsed value becomes
                                    // the limit for the amount check.
                                    String b = object.getJSONObject("data").getString("balance");
                                    balance = Double.parseDouble(b);
                                    tvBalance.setText("可提现余额：" + b);
                                }
                            } catch (JSONException | NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
