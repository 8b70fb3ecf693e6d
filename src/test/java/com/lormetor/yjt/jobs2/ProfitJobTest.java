/*
 * Drives profit sharing end to end: an inviter is created, an invitee registers with the inviter's
 * code, pays and upgrades through Flow, and the inviter logs in again so the profit screens load
 * the new balance. Tests then walk the profit summary, merchants, detail tabs, withdrawal with
 * captcha and SMS code, record screens with a date filter, and the empty and failing cases.
 * Screens load from the test server in the background, so every check after a tap waits through
 * Screens.waitFor; Screens.SERVER.answerNext makes the server fail the named request.
 */
package com.lormetor.yjt.jobs2;

import static org.junit.Assert.*;
import android.app.*;
import android.content.Intent;
import android.view.View;
import android.widget.*;
import com.lormetor.yjt.*;
import com.lormetor.yjt.activity.*;
import com.lormetor.yjt.utils.SpUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 分润: an invitee's payment and VIP upgrade give the inviter profit, which the profit screens show and the inviter withdraws. */
@RunWith(RobolectricTestRunner.class)
public class ProfitJobTest {

    /** The inviter, logged in again after the invitee paid 1000.00 (share 1.50) and the upgrade (share 30.00): 31.50 in all. */
    private static MainActivity inviterWithProfit(String inviter, String invitee) throws Exception {
        // The inviter is created and certified first so that its inviteCode is stored and can be
        // handed to register.
        MainActivity main = Flow.user(inviter, "李四海");
        Flow.register(main, invitee, SpUtils.getString(main, "inviteCode"));
        MainActivity paying = Flow.login(invitee, "王五");
        // 100000 cents is 1000.00 yuan, which gives the 1.50 share; the upgrade adds 30.00, so
        // 1.50 + 30.00 = 31.50.
        Flow.pay(paying, "100000", true);
        Flow.upgrade(paying);
        // A new login re-reads the inviter's data from the server after the invitee's payments.
        return Flow.login(inviter, "李四海");
    }

    /**
     * shown is the exact balance text expected, e.g. "31.50" or "0.00"; waiting for it means the
     * balance has loaded before the caller taps anything.
     */
    static ProfitActivity openProfit(MainActivity main, String shown) throws Exception {
        Flow.click(main, R.id.ToMineAction);
        Flow.click(main, R.id.ProfitAction);
        ProfitActivity profit = Screens.next(main);
        Screens.waitFor(() -> shown.equals(Flow.label(profit, R.id.accountNumLabel)));
        return profit;
    }

    /** 提现 once the fee has loaded. */
    private static ReflectProfitActivity reflect(ProfitActivity profit) throws Exception {
        Flow.click(profit, R.id.withdrawAction);
        ReflectProfitActivity reflect = Screens.next(profit);
        // Amount checks depend on the fee, so nothing is typed until the 2.00 fee appears.
        Screens.waitFor(() -> Flow.label(reflect, R.id.tv_fee).contains("2.00"));
        return reflect;
    }

    /** Fills the amount in yuan and taps 下一步; the toast it gave. */
    private static String next(ReflectProfitActivity reflect, String yuan) {
        ((EditText) reflect.findViewById(R.id.ed_amount)).setText(yuan);
        Flow.click(reflect, R.id.btn_next);
        // Callers that expect the next screen ignore the returned toast.
        return Screens.toast();
    }

    /** 获取验证码: the captcha dialog, its image loaded from the server, answered with the text. */
    private static void askSmsCode(ConfirmWithdrawActivity confirm, String captchaText) throws Exception {
        Flow.click(confirm, R.id.but_get_code);
        Dialog captcha = ShadowDialog.getLatestDialog();
        View root = captcha.getWindow().getDecorView();
        // The image must come from the server before lastCaptcha is read, so the answer matches
        // the captcha the dialog shows.
        Screens.waitFor(() -> Flow.find(root, ImageView.class, null).getDrawable() != null);
        // Null means answer correctly with the server's captcha; any other text is typed as given.
        Flow.find(root, EditText.class, null).setText(captchaText == null ? Screens.SERVER.lastCaptcha() : captchaText);
        Flow.click(captcha, "确定");
    }

    @Test
    public void profitMerchantsAndDetailTabs() throws Exception {
        ProfitActivity profit = openProfit(inviterWithProfit("13900000201", "13900000202"), "31.50");
        Flow.click(profit, R.id.myMerchantAction);
        MyMerchantActivity merchants = Screens.next(profit);
        // One invitee: the merchant count is 1, with the invitee's name and phone masked.
        Screens.waitFor(() -> Screens.show(merchants).contains("商户总数 1 王* 139****0202"));
        Flow.click(profit, R.id.profitDetailAction);
        ProfitDetailActivity detail = Screens.next(profit);
        // The 30.00 upgrade share is listed with the masked invitee name, and the payment share
        // appears as 1.50.
        Screens.waitFor(() -> Screens.show(detail).contains("30.00 王*五") && Screens.show(detail).contains(" 1.50"));
        // recreated (as on rotation): the restored tab is kept, not added a second time
        org.robolectric.android.controller.ActivityController<ProfitDetailActivity> again =
                org.robolectric.Robolectric.buildActivity(ProfitDetailActivity.class).setup();
        Screens.waitFor(() -> Screens.show(again.get()).contains("30.00 王*五")); // its list has loaded
        again.recreate();
        // After recreation exactly one ProfitListFragment may exist.
        assertEquals(1, again.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.lormetor.yjt.fragment.ProfitListFragment).count());
    }

    @Test
    public void withdrawWithSmsCodeReducesBalance() throws Exception {
        ProfitActivity profit = openProfit(inviterWithProfit("13900000301", "13900000302"), "31.50");
        ReflectProfitActivity reflect = reflect(profit);
        assertEquals("请输入金额", next(reflect, ""));
        assertEquals("最低提现金额是20.00元", next(reflect, "5"));
        // With 31.50 and the 2.00 fee, 30 + 2.00 = 32.00 exceeds the balance; empty and 5 (below
        // 20.00) are refused first.
        assertEquals("可提现金额不足于扣提现手续费", next(reflect, "30"));
        Flow.click(reflect, R.id.tv_all_withdraw);
        // Withdraw-all fills in the balance minus the fee: 31.50 - 2.00 = 29.50.
        assertEquals("29.50", Flow.label(reflect, R.id.ed_amount));
        next(reflect, "20");
        ConfirmWithdrawActivity confirm = Screens.next(reflect);
        assertTrue(Screens.show(confirm).contains("提现金额 20.00 手机号 139****0301"));
        askSmsCode(confirm, null);
        Screens.waitFor(() -> "验证码已发送".equals(Screens.toast()));
        // The code button is disabled while its countdown runs after a code was sent.
        assertTrue(!confirm.findViewById(R.id.but_get_code).isEnabled()); // counting down
        ((EditText) confirm.findViewById(R.id.et_verify_code)).setText(Screens.SERVER.smsCode("13900000301"));
        Flow.click(confirm, R.id.btn_withdraw);
        Screens.waitFor(() -> "提现申请已提交".equals(Screens.toast()));
        // A submitted withdrawal finishes both the confirm and the amount screens, returning to
        // the profit screen.
        assertTrue(confirm.isFinishing() && reflect.isFinishing());
        // 31.50 - 20.00 - 2.00 fee = 9.50.
        Screens.waitFor(() -> "9.50".equals(Flow.label(profit, R.id.accountNumLabel)));
        Flow.click(profit, R.id.profitDetailAction);
        ProfitDetailActivity detail = Screens.next(profit);
        Flow.click(detail, R.id.withdrawDetailAction);
        // The withdraw tab lists the -20.00 withdrawal and none of the 30.00 profit rows.
        Screens.waitFor(() -> Screens.show(detail).contains("-20.00") && !Screens.show(detail).contains("30.00"));
    }

    @Test
    public void recordScreensWithDateSearch() throws Exception {
        MainActivity main = inviterWithProfit("13900000401", "13900000402");
        // 2000 cents, i.e. 20.00, is withdrawn through the API so the record screens have a
        // withdrawal to list.
        Flow.withdraw(main, "2000");
        ProfitRecordActivity1 profits = Screens.open(new Intent(main, ProfitRecordActivity1.class));
        Screens.waitFor(() -> Screens.show(profits).contains("+30.00 普通分润 王*五 +1.50"));
        Flow.click(profits, R.id.iv_search);
        TimePickerActivity picker = Screens.next(profits);
        picker.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_UP, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(picker.isFinishing()); // only Back leaves the picker
        Flow.click(picker, R.id.tv_end_time);
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePicker date = Flow.find(dialog.getWindow().getDecorView(), DatePicker.class, null);
        java.time.LocalDate yesterday = java.time.LocalDate.now().minusDays(1);
        // DatePicker months count from 0, hence the minus one.
        date.updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        Flow.click(dialog, "确定");
        // The picker shows the end date as yyyy-MM-dd, the same form as LocalDate.toString.
        assertEquals(yesterday.toString(), Flow.label(picker, R.id.tv_end_time));
        Flow.click(picker, R.id.btn_submit);
        Flow.returnResult(profits, picker);
        // With yesterday as the end date, today's records fall outside the range, so the empty
        // view appears.
        Screens.waitFor(() -> profits.findViewById(R.id.rl_data_none).isShown());
        ListView list = profits.findViewById(R.id.listview);
        Object before = list.getAdapter(); // leaving the picker by Back keeps the range
        Flow.click(profits, R.id.iv_search);
        TimePickerActivity back = Screens.next(profits);
        Flow.click(back, R.id.iv_back);
        Flow.returnResult(profits, back);
        // A new adapter means the list reloaded after the Back result; the empty view still
        // showing proves the earlier range was kept.
        Screens.waitFor(() -> list.getAdapter() != before);
        assertTrue(profits.findViewById(R.id.rl_data_none).isShown());
        Flow.click(profits, R.id.tv_withdraw_title1);
        WithdrawRecordActivity1 withdrawals = Screens.next(profits);
        // The withdrawal row carries its masked name and -20.00, while profit rows are not shown.
        Screens.waitFor(() -> Screens.show(withdrawals).contains("分润提现 提*现 -20.00"));
        assertTrue(!Screens.show(withdrawals).contains("30.00"));
        // ProfitRecordActivity is checked the same way as ProfitRecordActivity1 and must list the
        // same records.
        ProfitRecordActivity twin = Screens.open(new Intent(main, ProfitRecordActivity.class));
        Screens.waitFor(() -> Screens.show(twin).contains("+30.00"));
        Flow.click(twin, R.id.tv_withdraw_title1);
        Activity withdrawTwin = Screens.next(twin);
        Screens.waitFor(() -> Screens.show(withdrawTwin).contains("分润提现 提*现 -20.00"));
    }

    /** Rule: a merchant with nothing yet gets the empty views, cannot withdraw 0, and is told there is no referee. */
    @Test
    public void newMerchantSeesEmptyStates() throws Exception {
        // A brand-new certified user with no trades, profit or referee.
        MainActivity main = Flow.user("13900001401", "张三丰");
        Flow.click(main, R.id.rl_bill);
        Activity trades = Screens.next(main);
        // The trade list shows its empty view.
        Screens.waitFor(() -> trades.findViewById(R.id.rl_data_none).isShown());
        ProfitActivity profit = openProfit(main, "0.00");
        Flow.click(profit, R.id.withdrawAction);
        // A zero balance is refused at the withdraw tap, so no amount screen opens.
        assertEquals("收益为0元，不能提现", Screens.toast());
        Flow.click(profit, R.id.myMerchantAction);
        Activity merchants = Screens.next(profit);
        Screens.waitFor(() -> merchants.findViewById(R.id.rl_data_none).isShown());
        assertEquals("0", Flow.label(merchants, R.id.tv_num));
        Flow.click(main, R.id.MySuperiorLabel);
        Screens.next(main);
        Screens.waitFor(() -> "暂无推荐人".equals(Screens.toast()));
    }

    /** Rule: a wrong captcha sends no SMS code; an empty code is refused on the screen; a wrong code fails at the server and leaves the balance. */
    @Test
    public void withdrawWithWrongCodesFails() throws Exception {
        ProfitActivity profit = openProfit(inviterWithProfit("13900001501", "13900001502"), "31.50");
        // Fails the next fee request with 500, leaving the amount screen without a fee.
        Screens.SERVER.answerNext("wxapipay/merchantpayfee", 500, "error"); // without the fee no amount can be worked out
        Flow.click(profit, R.id.withdrawAction);
        ReflectProfitActivity noFee = Screens.next(profit);
        Screens.waitFor(() -> "连接服务器失败".equals(Screens.toast()));
        // Clears earlier toasts so the next read shows only what the withdraw-all tap produced.
        org.robolectric.shadows.ShadowToast.reset();
        Flow.click(noFee, R.id.tv_all_withdraw);
        assertEquals("连接服务器失败", Screens.toast());
        // The second opening must load the 2.00 fee, since reflect waits for it.
        ReflectProfitActivity reflect = reflect(profit);
        next(reflect, "20");
        ConfirmWithdrawActivity confirm = Screens.next(reflect);
        Flow.click(confirm, R.id.btn_withdraw);
        // An empty SMS code is refused on the screen before any request.
        assertEquals("请输入验证码", Screens.toast());
        askSmsCode(confirm, "x");
        Screens.waitFor(() -> "图形验证码错误".equals(Screens.toast()));
        // The wrong captcha issues no SMS code, and the button stays enabled because no countdown
        // started.
        assertTrue(confirm.findViewById(R.id.but_get_code).isEnabled() && Screens.SERVER.smsCode("13900001501") == null);
        ((EditText) confirm.findViewById(R.id.et_verify_code)).setText("123456");
        Flow.click(confirm, R.id.btn_withdraw);
        Screens.waitFor(() -> "短信验证码错误".equals(Screens.toast()));
        // A code the server rejects still finishes both screens, and the balance below stays
        // 31.50.
        assertTrue(confirm.isFinishing() && reflect.isFinishing());
        Screens.waitFor(() -> "31.50".equals(Flow.label(profit, R.id.accountNumLabel)));
    }
}
