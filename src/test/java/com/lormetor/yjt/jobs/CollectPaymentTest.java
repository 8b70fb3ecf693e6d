/*
 * Follows a certified user collecting a payment: amount entry, choosing the paying card (adding
 * one when none exists), the detail page with the amount left after fees, and the server's H5
 * cashier opened in a web view. A queued 500 checks that a failed pay request is reported and that
 * the next tap still goes through.
 */
package com.lormetor.yjt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lormetor.yjt.R;
import com.lormetor.yjt.Screens;
import com.lormetor.yjt.activity.AddCardActivity;
import com.lormetor.yjt.activity.MainActivity;
import com.lormetor.yjt.activity.MoneyCollectActivity;
import com.lormetor.yjt.activity.PayDetailActivity;
import com.lormetor.yjt.activity.SelectBankActivity;
import com.lormetor.yjt.activity.WebCommunicateActivity;
import com.lormetor.yjt.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Collect payment: amount -> paying card -> amounts after fees -> the server's H5 cashier. */
@RunWith(RobolectricTestRunner.class)
public class CollectPaymentTest {

    @Test
    public void amountCardDetailThenCashier() throws Exception {
        Screens.SERVER.addUser("13800004001", "Abc12345");
        Screens.SERVER.certify("13800004001", "王小五", "110101199303031234", "6222020000004001");
        MainActivity main = Screens.login("13800004001", "Abc12345");
        // Both the certification status and floorAmt must be stored before the collect screen
        // opens.
        Screens.waitFor(() -> "1".equals(SpUtils.getString(main, "certificationStatus")) && !SpUtils.getString(main, "floorAmt").isEmpty());
        Screens.tap(main.findViewById(R.id.ToChargeAction));
        MoneyCollectActivity collect = Screens.next(main);
        TextView feeLabel = collect.findViewById(R.id.normalFeeLabel);
        // The label is filled from the server's rates, so it is awaited.
        Screens.waitFor(() -> "费率0.60%+3.00,立即到账".equals(feeLabel.getText().toString()));
        EditText money = collect.findViewById(R.id.MoneyEdit);
        money.setText("1.2.3"); // pasted text that is no number is refused
        assertEquals("", money.getText().toString());
        money.setText("100");
        Screens.tap(collect.findViewById(R.id.NextAction));
        // 100 is a plain number, so it stays and NextAction opens the card choice.
        SelectBankActivity select = Screens.next(collect);

        // no trading card yet: add one from here; the list reloads with the first card chosen
        Screens.tap(select.findViewById(R.id.AddCardAction));
        Screens.waitFor(() -> Shadows.shadowOf(select).peekNextStartedActivity() != null);
        AddCardActivity add = Screens.next(select);
        ((EditText) add.findViewById(R.id.EditCardNum)).setText("6217000000004002");
        ((EditText) add.findViewById(R.id.EditPhone)).setText("13800004001");
        Screens.tap(add.findViewById(R.id.SaveCardAction));
        // The list is reloaded after AddCardActivity saves; the new card showing means it is now
        // chosen, which GoPayAction needs.
        Screens.waitFor(() -> Screens.show(select).contains("建设银行"));
        Screens.tap(select.findViewById(R.id.GoPayAction));
        PayDetailActivity detail = Screens.next(select);

        // 100 yuan at 0.60% + 3.00: 96.40 received, into the settlement card
        Screens.waitFor(() -> Screens.show(detail).contains("工商银行"));
        String shown = Screens.show(detail);
        // 100 - 0.60 - 3.00 = 96.40, and the total is shown to two decimals.
        assertTrue(shown, shown.contains("96.40元") && shown.contains("收款金额100.00元") && shown.contains("建设银行"));
        Screens.SERVER.answerNext("wxapipay/quickpay", 500, "error"); // an HTTP error has no body
        Screens.tap(detail.findViewById(R.id.PayAction));
        Screens.waitFor(() -> "连接服务器失败".equals(Screens.toast()));
        // answerNext covers one call, so this second tap reaches the normal cashier reply.
        Screens.tap(detail.findViewById(R.id.PayAction));
        Screens.waitFor(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        WebCommunicateActivity web = Screens.next(detail);
        String url = web.getIntent().getStringExtra("charge_url");
        // The cashier URL is built on the server's own address, with an order id the server chose.
        assertTrue(url, url.startsWith(Screens.SERVER.url() + "h5/pay?orderId="));
        // The web view loads exactly the URL passed in charge_url.
        assertEquals(url, Shadows.shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
