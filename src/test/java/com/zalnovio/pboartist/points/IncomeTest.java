/*
 * Checks the income screens for three roles against server data. A top teacher sees totals, the
 * income list, the rules article and a withdrawal form. A plain teacher is refused with a toast,
 * and the headmaster sees the school income with its per-grade link. The withdrawal path picks a
 * bank, fills the card and name, tries amounts through money, and finally reads the balance back
 * through api to confirm the server deducted the amount.
 */
package com.zalnovio.pboartist.points;

import android.widget.EditText;
import android.widget.ListView;

import com.zalnovio.pboartist.R;
import com.zalnovio.pboartist.ServerStandIn;
import com.zalnovio.pboartist.activitys.IncomeArticleActivity;
import com.zalnovio.pboartist.activitys.MyActivity;
import com.zalnovio.pboartist.activitys.MyIncomeActivity;
import com.zalnovio.pboartist.activitys.MyIncomeXZActivity;
import com.zalnovio.pboartist.activitys.TempActivity;
import com.zalnovio.pboartist.activitys.TiXianActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zalnovio.pboartist.videos.Taps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A top teacher's income, its rules and withdrawal; the school's income. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
    @Rule
    public ServerStandIn server = new ServerStandIn();

    @After
    public void settle() {
        idle();
    }

    @Test
    public void aTopTeacherSeesIncomeRulesAndWithdraws() throws Exception {
        MyActivity my = myTab("topteacher");
        tap(my, R.id.ll_income);
        MyIncomeActivity income = next(my, MyIncomeActivity.class);
        // The total 320.00 is today's 120.00 plus yesterday's 200.00 in this data.
        shows(income.findViewById(R.id.tv_income), "320.00");
        assertEquals("120.00", text(income.findViewById(R.id.tv_todayMoney)).trim());
        assertEquals("200.00", text(income.findViewById(R.id.tv_yesMoney)).trim());
        shows(income.findViewById(R.id.lv_income), "会员观看视频分成");

        tap(income, R.id.tv_rules);
        shows(next(income, IncomeArticleActivity.class).findViewById(R.id.tv_content), "满 100 元可申请提现");

        tap(income, R.id.tv_tx);
        TiXianActivity withdraw = next(income, TiXianActivity.class);
        shows(withdraw.findViewById(R.id.tv_balance), "320.00");
        // Submitting with no bank picked is caught straight away: the toast is read without
        // waiting for the server.
        tap(withdraw, R.id.btn_tx);
        assertEquals("请填写完整信息", toast());
        tap(withdraw, R.id.tv_bank);
        // The bank is chosen from the list in the latest dialog; row 0 is enough to complete that
        // field.
        pick(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), 0);
        ((EditText) withdraw.findViewById(R.id.et_card)).setText("6222020200001234");
        ((EditText) withdraw.findViewById(R.id.et_name)).setText("张远山");
        // Amounts go from invalid to valid: 0 is rejected, 500 exceeds the 320.00 balance, and 100
        // is accepted.
        money(withdraw, "0", "请输入正确的提现金额");
        money(withdraw, "500", "提现金额不能大于余额");
        money(withdraw, "100", "提现申请已提交");
        // On success the form closes itself.
        assertTrue(withdraw.isFinishing());
        // The server balance drops from 320.00 to 220.00 after the 100 withdrawal.
        assertEquals("220.00", api("UserBalance", "getBalanceRecord", "token", token())
                .getJSONObject("data").getString("balance"));
    }

    @Test
    public void incomeIsOnlyForTopTeachers() throws Exception {
        MyActivity my = myTab("teacher");
        tap(my, R.id.ll_income);
        // A teacher who is not a top teacher gets this toast instead of the income screen.
        assertEquals("您还不是教师，无法查看此项", toast());
    }

    @Test
    public void theHeadmasterSeesTheSchoolsIncome() throws Exception {
        MyActivity my = myTab("admin");
        tap(my, R.id.ll_shouyi);
        MyIncomeXZActivity income = next(my, MyIncomeXZActivity.class);
        shows(income.findViewById(R.id.tv_income), "1280.00");
        shows(income.findViewById(R.id.lv_income), "学员开通会员");
        tap(income, R.id.tv_rules);
        shows(next(income, IncomeArticleActivity.class).findViewById(R.id.tv_content), "本校学员开通会员");
        // On the school income screen, tv_yesMoney leads to the per-grade TempActivity.
        tap(income, R.id.tv_yesMoney);
        next(income, TempActivity.class);
    }

    /**
     * Enters an amount, submits it and waits until the latest toast equals answer, since the reply
     * arrives from the server after the tap.
     */
    private static void money(TiXianActivity withdraw, String amount, String answer) throws Exception {
        ((EditText) withdraw.findViewById(R.id.et_money)).setText(amount);
        tap(withdraw, R.id.btn_tx);
        ServerStandIn.until(() -> answer.equals(toast()));
    }
}
