/*
 * Covers the branches behind the job tests, each with its own user: amount input and the minimum,
 * VIP rates and the hidden upgrade, a rejected certification and its resubmission, and the empty
 * and duplicate checks of both card forms. certifiedMain creates, certifies and logs in a user and
 * waits for the stored state the screens read; type appends keys one at a time so the amount
 * field's per-key rules run as on a keyboard.
 */
package com.lormetor.yjt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lormetor.yjt.R;
import com.lormetor.yjt.Screens;
import com.lormetor.yjt.activity.AddCardActivity;
import com.lormetor.yjt.activity.Certification1Activity;
import com.lormetor.yjt.activity.Certification2Activity;
import com.lormetor.yjt.activity.CheckStatusActivity;
import com.lormetor.yjt.activity.MainActivity;
import com.lormetor.yjt.activity.MoneyCollectActivity;
import com.lormetor.yjt.activity.MyUpgradeActivity;
import com.lormetor.yjt.activity.PayDetailActivity;
import com.lormetor.yjt.activity.SelectBankActivity;
import com.lormetor.yjt.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The rules and branches the jobs rest on: amount entry, member level, rejected review, card forms. */
@RunWith(RobolectricTestRunner.class)
public class JobRulesTest {

    /**
     * Derives the settlement card from the phone: for 13800006003, substring(7) is "6003", giving
     * 62220200000006003, which resubmission later expects prefilled.
     */
    private static MainActivity certifiedMain(String phone, String idNo) throws Exception {
        Screens.SERVER.addUser(phone, "Abc12345");
        Screens.SERVER.certify(phone, "钱小七", idNo, "6222020000000" + phone.substring(7));
        MainActivity main = Screens.login(phone, "Abc12345");
        // Returns only once isSubmit is true and floorAmt is stored, so callers start from the
        // server's state.
        Screens.waitFor(() -> SpUtils.getBoolean(main, "isSubmit") && !SpUtils.getString(main, "floorAmt").isEmpty());
        return main;
    }

    /**
     * Each append is a separate edit, so the field's rules see every key as typed, e.g. "0.512"
     * stops at "0.51" when the third decimal is refused.
     */
    private static void type(EditText edit, String keys) {
        for (char c : keys.toCharArray()) {
            edit.getText().append(c);
        }
    }

    @Test
    public void amountEntryFloorAndCardChoice() throws Exception {
        MainActivity main = certifiedMain("13800006001", "110101199505051234");
        Screens.tap(main.findViewById(R.id.ToChargeAction));
        MoneyCollectActivity collect = Screens.next(main);
        // The VIP offer text arrives with the server's rates, so it is awaited before any input.
        Screens.waitFor(() -> "购买VIP享0.38%费率".equals(((TextView) collect.findViewById(R.id.VIPFeeLabel)).getText().toString()));
        EditText money = collect.findViewById(R.id.MoneyEdit);
        View next = collect.findViewById(R.id.NextAction);
        assertFalse(next.isEnabled());
        type(money, "0.");
        assertFalse("0. is zero", next.isEnabled());
        type(money, "512");
        assertEquals("two decimals at most", "0.51", money.getText().toString());
        assertTrue(next.isEnabled());
        money.setText("");
        // After "0" the "5" is refused, so no amount starts with a zero followed by a digit.
        type(money, "05");
        assertEquals("no leading zero", "0", money.getText().toString());

        money.setText("9.99");
        Screens.tap(next);
        assertEquals("交易最低金额为10.00元", Screens.toast());
        // No activity was started, so the refusal happens before navigation.
        assertNull(Shadows.shadowOf(collect).getNextStartedActivity());
        money.setText("10");
        Screens.tap(next);
        SelectBankActivity select = Screens.next(collect);
        // The amount is passed on as the text entered, not reformatted to 10.00.
        assertEquals("10", select.getIntent().getStringExtra("charge_money"));
        Screens.tap(select.findViewById(R.id.GoPayAction));
        // No trading card exists for this user, so nothing is chosen.
        assertEquals("未选中银行卡", Screens.toast());

        Screens.tap(collect.findViewById(R.id.VIPFeeLabel));
        assertEquals(MyUpgradeActivity.class.getName(), Shadows.shadowOf(collect).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipMemberGetsVipRates() throws Exception {
        MainActivity main = certifiedMain("13800006002", "110101199505051234");
        // Written before MoneyCollectActivity opens, so the level is in place when it picks its
        // rates.
        SpUtils.putString(main, "customerLevel", "2");  // as login records a VIP member
        Screens.tap(main.findViewById(R.id.ToChargeAction));
        MoneyCollectActivity collect = Screens.next(main);
        TextView label = collect.findViewById(R.id.normalFeeLabel);
        Screens.waitFor(() -> "费率0.38%+2.00,立即到账".equals(label.getText().toString()));
        assertEquals(View.GONE, collect.findViewById(R.id.VIPFeeLabel).getVisibility());

        // 12.5 yuan at 0.38% + 2.00: 12.5 - 0.0475 - 2 = 10.45
        PayDetailActivity detail = Screens.open(new Intent(collect, PayDetailActivity.class).putExtra("charge_money", "12.5"));
        // 12.5 × 0.38% = 0.0475, leaving 10.4525 after the 2.00, shown to two decimals as 10.45.
        assertEquals("10.45元", ((TextView) detail.findViewById(R.id.GetMoneyLabel)).getText().toString());
        assertEquals("收款金额12.50元", ((TextView) detail.findViewById(R.id.TotalMoneyLabel)).getText().toString());

        MyUpgradeActivity upgrade = Screens.open(new Intent(main, MyUpgradeActivity.class));
        assertEquals("no upgrade for a VIP", View.GONE, upgrade.findViewById(R.id.btn_upgrade).getVisibility());
    }

    @Test
    public void rejectedReviewLeadsToResubmission() throws Exception {
        // The ID number "12345" makes the server reject the certification, which the next line
        // checks as status "2".
        MainActivity main = certifiedMain("13800006003", "12345");
        assertEquals("2", SpUtils.getString(main, "certificationStatus"));
        Screens.tap(main.findViewById(R.id.rl_bill));
        // rl_bill shows a dialog for the rejected state; its positive button opens the status
        // screen.
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        CheckStatusActivity status = Screens.next(main);
        Screens.waitFor(() -> status.findViewById(R.id.tv_again).getVisibility() == View.VISIBLE);
        assertTrue(Screens.show(status).contains("身份信息校验未通过"));

        Screens.tap(status.findViewById(R.id.tv_again));
        Certification1Activity again = Screens.next(status);
        // changeFlag 2 marks resubmission, where name and ID stay editable and the button reads
        // "下一步".
        assertEquals(2, again.getIntent().getIntExtra("changeFlag", 0));
        assertTrue("name editable when submitting again", again.findViewById(R.id.et_name).isFocusable());
        assertEquals("下一步", ((TextView) again.findViewById(R.id.btn_next)).getText().toString());

        // the settlement card screen in re-submit mode: prefilled from the review, and the old review screen closes
        Certification2Activity cert2 = Screens.open(new Intent(again, Certification2Activity.class).putExtra("changeFlag", 2));
        assertEquals("62220200000006003", ((EditText) cert2.findViewById(R.id.et_card_no)).getText().toString());
        assertEquals("13800006003", ((EditText) cert2.findViewById(R.id.et_phone)).getText().toString());
        Screens.tap(cert2.findViewById(R.id.btn_submit));
        Screens.waitFor(cert2::isFinishing);
        // Both earlier screens are finished once the resubmission succeeds, so no stale status
        // screen stays on the stack.
        assertTrue(status.isFinishing() && again.isFinishing());
        assertEquals(CheckStatusActivity.class.getName(), Shadows.shadowOf(cert2).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardFormsRefuseMissingOrDuplicateCards() throws Exception {
        MainActivity main = certifiedMain("13800006004", "110101199505051234");
        // Opened without extras, so the form's own empty checks decide.
        Certification2Activity cert2 = Screens.open(new Intent(main, Certification2Activity.class));
        Screens.tap(cert2.findViewById(R.id.btn_submit));
        assertEquals("请输入银行卡号", Screens.toast());
        ((EditText) cert2.findViewById(R.id.et_card_no)).setText("6217000000006004");
        Screens.tap(cert2.findViewById(R.id.btn_submit));
        assertEquals("请输入手机号码", Screens.toast());

        Intent addCard = new Intent(main, AddCardActivity.class).putExtra("name", "钱小七").putExtra("idNum", "110101199505051234");
        // Two passes with the same card: the first binds it, the second meets the duplicate check.
        for (int i = 0; i < 2; i++) {
            AddCardActivity add = Screens.open(addCard);
            Screens.tap(add.findViewById(R.id.SaveCardAction));
            assertEquals("银行卡号不能为空", Screens.toast());
            ((EditText) add.findViewById(R.id.EditCardNum)).setText("6217000000006004");
            Screens.tap(add.findViewById(R.id.SaveCardAction));
            assertEquals("手机号码不能为空", Screens.toast());
            ((EditText) add.findViewById(R.id.EditPhone)).setText("13800006004");
            Screens.tap(add.findViewById(R.id.SaveCardAction));
            // Saving is asynchronous; waiting until the toast differs from the previous one picks
            // up the server's answer.
            Screens.waitFor(() -> !"手机号码不能为空".equals(Screens.toast()));
            assertEquals(i == 0 ? "添加银行卡成功" : "该银行卡已绑定", Screens.toast());
            assertEquals("the screen stays open on a refusal", i == 0, add.isFinishing());
        }
    }
}
