/*
 * Drives one certified user through the bank card screens end to end: login, the Mine tab, both
 * pager tabs, adding a trading card from the list footer, unbinding it, and changing the
 * settlement card. Each step waits on what the screen shows or on a toast, since server replies
 * arrive asynchronously. Queued server answers make the next matching call fail, so the error
 * paths are checked without altering later calls.
 */
package com.lormetor.yjt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetor.yjt.R;
import com.lormetor.yjt.Screens;
import com.lormetor.yjt.activity.AddCardActivity;
import com.lormetor.yjt.activity.BankCardActivity;
import com.lormetor.yjt.activity.Certification2bankActivity;
import com.lormetor.yjt.activity.MainActivity;
import com.lormetor.yjt.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Bank cards: trading cards listed, added and unbound; the settlement card shown with its change action. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    @Test
    public void addListUnbindAndSettlementCard() throws Exception {
        Screens.SERVER.addUser("13800003001", "Abc12345");
        Screens.SERVER.certify("13800003001", "李小四", "110101199202021234", "6222020000003001");
        MainActivity main = Screens.login("13800003001", "Abc12345");
        // Proceeds only once the stored certification status reads "1", so the Mine tab acts for a
        // certified user.
        Screens.waitFor(() -> "1".equals(SpUtils.getString(main, "certificationStatus")));
        Screens.tap(main.findViewById(R.id.ToMineAction));
        Screens.tap(main.findViewById(R.id.MyBankCardAction));
        BankCardActivity bank = Screens.next(main);
        ViewPager pager = bank.findViewById(R.id.viewpager);
        assertEquals("交易卡管理", pager.getAdapter().getPageTitle(0));
        assertEquals("结算卡管理", pager.getAdapter().getPageTitle(1));
        // settlement card tab: the server's card with a change action
        Screens.waitFor(() -> Screens.show(bank).contains("工商银行 尾号3001银行卡"));

        // the trading card tab's view made again, as a pager may: it still hears of added cards
        android.support.v4.app.FragmentManager fm = bank.getSupportFragmentManager();
        android.support.v4.app.Fragment debitTab = fm.getFragments().get(0);
        // commitNow runs each transaction at once; detach then attach keeps the fragment but
        // rebuilds its view, so the list looked up below belongs to the new view.
        fm.beginTransaction().detach(debitTab).commitNow();
        fm.beginTransaction().attach(debitTab).commitNow();

        // add a trading card: the footer fetches the user's name and ID for AddCardActivity
        ListView debit = bank.findViewById(R.id.lv_debit);
        Screens.tap(debit.findViewById(R.id.AddCardAction));
        // The start waits on the footer's fetch, so it is polled for instead of being read
        // straight after the tap.
        Screens.waitFor(() -> Shadows.shadowOf(bank).peekNextStartedActivity() != null);
        AddCardActivity add = Screens.next(bank);
        String person = Screens.show(add);
        // Masking keeps the first and last character of the name, and of the 18-digit ID the first
        // four and last four digits with ten stars between.
        assertTrue(person, person.contains("李*四") && person.contains("1101**********1234"));
        ((EditText) add.findViewById(R.id.EditCardNum)).setText("6217000000003002");
        ((EditText) add.findViewById(R.id.EditPhone)).setText("13800003001");
        Screens.tap(add.findViewById(R.id.SaveCardAction));
        Screens.waitFor(add::isFinishing);
        assertEquals("添加银行卡成功", Screens.toast());
        Screens.waitFor(() -> Screens.show(bank).contains("建设银行 尾号3002银行卡"));

        // unbind it after confirming
        Screens.tap(debit.getChildAt(0).findViewById(R.id.tv_unbind));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认解绑该银行卡？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        Screens.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        Screens.waitFor(() -> "解绑成功".equals(Screens.toast()));
        Screens.waitFor(() -> !Screens.show(bank).contains("尾号3002"));

        // settlement card: change asks first, then opens Certification2bank
        pager.setCurrentItem(1, false);
        RecyclerView credit = bank.findViewById(R.id.my_recycler_view);
        Screens.tap(credit.getChildAt(0).findViewById(R.id.tv_change));
        AlertDialog change = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.tap(change.getButton(AlertDialog.BUTTON_POSITIVE));
        // peek leaves the start queued, so Screens.next below can still take it after the failing
        // answer is set.
        assertEquals(Certification2bankActivity.class.getName(), Shadows.shadowOf(bank).peekNextStartedActivity().getComponent().getClassName());
        // a reply that is no JSON still closes the loading dialog; an HTTP error on submit is reported
        Screens.SERVER.answerNext("wxapimanage/cusinfolist", 200, "not json");
        Certification2bankActivity card = Screens.next(bank);
        // The latest dialog here is the one opened for the cusinfolist call; it must close despite
        // the unparseable body.
        Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) card.findViewById(R.id.et_card_no)).setText("6217000000003003");
        ((EditText) card.findViewById(R.id.et_phone)).setText("13800003001");
        Screens.SERVER.answerNext("wxapimanage/identicalbank", 500, "error");
        Screens.tap(card.findViewById(R.id.btn_submit));
        // Only the next identicalbank call answers 500, and the toast is awaited because the reply
        // is handled asynchronously.
        Screens.waitFor(() -> "连接服务器失败".equals(Screens.toast()));
    }
}
