/*
 * Tests the trade-record list reached from the home screen's bill entry. Trades are created
 * beforehand through Flow.pay, and the list is waited on by its adapter's item count, which always
 * includes one footer row. Filters chosen in SelectActivity are delivered back with
 * Flow.returnResult, as the system would, and the list's reload is detected by its adapter being
 * replaced.
 */
package com.lormetor.yjt.jobs2;

import static org.junit.Assert.*;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.lormetor.yjt.*;
import com.lormetor.yjt.activity.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 交易记录: Home -> TradeActivity lists the trades, filtered through SelectActivity; a row opens its bill. */
@RunWith(RobolectricTestRunner.class)
public class TradeJobTest {

    private static TradeActivity openTrades(MainActivity main, int rows) throws Exception {
        Flow.click(main, R.id.rl_bill);
        TradeActivity trades = Screens.next(main);
        RecyclerView list = trades.findViewById(R.id.my_recycler_view);
        // The adapter holds one footer row beyond the trades, so 10 trades give 11 items.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows + 1); // + footer
        return trades;
    }

    @Test
    public void tradesListFilterAndOpenBill() throws Exception {
        MainActivity main = Flow.user("13900000101", "张三丰");
        // A paid 1000.00 trade and an unpaid 200.00 one; only the paid one shows at first.
        Flow.pay(main, "100000", true);
        Flow.pay(main, "20000", false);
        TradeActivity trades = openTrades(main, 1); // first shown: the paid ones
        assertTrue(Screens.show(trades).contains("1000.00元") && Screens.show(trades).contains("支付成功") && !Screens.show(trades).contains("200.00元"));
        RecyclerView list = trades.findViewById(R.id.my_recycler_view);
        Flow.click(list.getChildAt(0).findViewById(R.id.rl_main));
        BillDetailActivity bill = Screens.next(trades);
        // A 1000.00 trade with a 9.00 fee credits 1000.00 - 9.00 = 991.00.
        assertTrue(Screens.show(bill).contains("支付成功 1000.00元") && Screens.show(bill).contains("手续费 9.00元 到账金额 991.00元"));
        Flow.click(trades, R.id.RightTitleLabel);
        SelectActivity select = Screens.next(trades);
        Flow.click(select, R.id.rb_failure);
        Flow.click(select, R.id.tv_query);
        Flow.returnResult(trades, select);
        // The failure filter brings the unpaid 200.00 trade in and leaves the paid one out.
        Screens.waitFor(() -> Screens.show(trades).contains("200.00元"));
        assertTrue(Screens.show(trades).contains("支付失败") && !Screens.show(trades).contains("1000.00元"));
        RecyclerView.Adapter<?> before = list.getAdapter(); // leaving the filter by Back keeps it
        Flow.click(trades, R.id.RightTitleLabel);
        SelectActivity back = Screens.next(trades);
        Flow.click(back, R.id.BackAction);
        Flow.returnResult(trades, back);
        // A replaced adapter means the list reloaded after Back; the paid trade staying hidden
        // shows the failure filter was kept.
        Screens.waitFor(() -> list.getAdapter() != before);
        assertTrue(!Screens.show(trades).contains("1000.00元"));
    }

    /** Rule: ten trades a page; scrolling to the end loads the next page, and an empty page shows the end marker. */
    @Test
    public void scrollingLoadsTheNextPageUntilTheEnd() throws Exception {
        MainActivity main = Flow.user("13900001301", "张三丰");
        // Eleven paid trades of 1000.01 to 1000.11 yuan, all distinct so any single one can be
        // found.
        for (int i = 1; i <= 11; i++) {
            Flow.pay(main, String.valueOf(100000 + i), true);
        }
        TradeActivity trades = openTrades(main, 10);
        RecyclerView list = trades.findViewById(R.id.my_recycler_view);
        list.smoothScrollToPosition(10);
        // The second page adds the eleventh trade: 11 trades plus the footer make 12 items.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.smoothScrollToPosition(11);
        // 1000.01 only appears after the second page, and scrolling to the footer again loads an
        // empty page, which shows the end marker.
        Screens.waitFor(() -> Screens.show(trades).contains("1000.01元 订单号") && Screens.show(trades).contains("没有更多数据了"));
    }
}
