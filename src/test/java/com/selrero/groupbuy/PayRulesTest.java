/*
 * Checks the rules the payment jobs depend on, using the test store as the server. The collection
 * keypad must build, limit and discount one amount correctly. A sub-account must be refused the
 * finance page. A shop-to-wallet transfer that is too large or uses a wrong pay password must move
 * no money. The Alipay code page must react only to the push for the order it currently shows. The
 * keypad, text and push helpers come from PayJobsTest.
 */
package com.selrero.groupbuy;

import static com.selrero.groupbuy.PayJobsTest.shown;
import static com.selrero.groupbuy.PayJobsTest.tapShown;
import static com.selrero.groupbuy.PayJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selrero.groupbuy.ui.activities.AlipayCodeActivity;
import com.selrero.groupbuy.ui.activities.PayActivity;
import com.selrero.groupbuy.ui.activities.PaySuccessActivity;
import com.selrero.groupbuy.ui.activities.TransOutActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/** The rules the money jobs rest on: the collection keypad and discount, the finance tile gate, shop→wallet refusals. */
public class PayRulesTest extends AppTestCase {

    @Test
    public void collectionKeypadKeepsOneAmountAndAppliesTheDiscount() throws Exception {
        Store.Account merchant = loginMerchant();
        nextStarted();
        discount(merchant, "8.8");
        final PayActivity pay = open(PayActivity.class, null);
        waitFor("the discount", () -> PayJobsTest.channelsLoaded(pay));
        // Traces "05..1234": the 5 replaces the leading 0, the second dot is ignored and only two
        // decimals are kept, so the amount reads 5.12.
        type(pay, "05..1234");
        assertEquals("5.12", text(pay, R.id.tv_money));
        // At 8.8, the customer pays 5.12 × 0.88 = 4.5056, shown rounded as 4.51, and the discount
        // is 5.12 − 4.51 = 0.61.
        assertEquals("实际消费：￥4.51", text(pay, R.id.tv_user_money));
        assertEquals("已优惠：￥0.61", text(pay, R.id.tv_discount_money));
        // Four deletes clear "5.12", and a fifth on the cleared amount leaves "0".
        type(pay, "<<<<<");
        assertEquals("0", text(pay, R.id.tv_money));
        assertEquals("实际消费：￥0.00", text(pay, R.id.tv_user_money));
        // With no amount, the channel gives a toast and starts nothing.
        pay.findViewById(R.id.rl_alipay).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // Nine nines are typed but only eight are kept, so the amount takes at most eight integer
        // digits.
        type(pay, "999999999");
        assertEquals("99999999", text(pay, R.id.tv_money));
    }

    @Test
    public void subAccountIsRefusedTheFinanceTile() throws Exception {
        loginSubAccount();
        final Activity main = openNext();
        waitFor("the home tiles", () -> shown(main).contains("财务管理"));
        // The refusal only comes once the home page has the shop, so the tile is tapped again on
        // each poll until the toast shows.
        waitFor("the shop on the home page", () -> {
            tapShown("财务管理");
            return "您没有该操作的权限".equals(ShadowToast.getTextOfLatestToast());
        });
        Intent started = nextStarted();
        // Passes when nothing was started, or when what was started is not the finance page.
        assertTrue(String.valueOf(started), started == null || !started.getComponent().getClassName().endsWith("FinanceManagerActivity"));
    }

    @Test
    public void shopToWalletRefusesTooMuchAndAWrongPayPassword() throws Exception {
        Store.Account merchant = newMerchant(true, true);
        merchant.payCode = "135790";
        signIn(merchant);
        nextStarted();
        // A shop balance of 2000 cents is 20.00, so 20.01 is one cent too much.
        merchant.profits.put(9, 2000L);
        final TransOutActivity out = open(TransOutActivity.class, new Intent().putExtra("intent_data", "20.00"));
        waitFor("the transferable amount", () -> text(out, R.id.tv_info).contains("20.00"));
        ((TextView) out.findViewById(R.id.et_money)).setText("20.01");
        out.findViewById(R.id.confirm).performClick();
        assertEquals("转账金额不能超过店铺余额哦", ShadowToast.getTextOfLatestToast());

        out.findViewById(R.id.trans_all).performClick();
        assertEquals("20.00", text(out, R.id.et_money));
        out.findViewById(R.id.confirm).performClick();
        idle(100);
        // The last digit differs from the pay password 135790. The transfer is refused, both
        // balances stay as they were, the page stays open and nothing is started.
        for (char digit : "135791".toCharArray()) tapShown(String.valueOf(digit));
        waitFor("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2000L, (long) merchant.profits.get(9));
        assertEquals(0, merchant.balance);
        assertTrue(!out.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void payQrAnswersOnlyThePushForItsCurrentOrder() throws Exception {
        loginMerchant();
        nextStarted();
        final PayActivity pay = open(PayActivity.class, null);
        waitFor("the pay channels", () -> PayJobsTest.channelsLoaded(pay));
        // No discount was set, so the discount row is GONE.
        assertEquals(View.GONE, pay.findViewById(R.id.rl_discount).getVisibility());
        type(pay, "30");
        pay.findViewById(R.id.rl_alipay).performClick();
        final AlipayCodeActivity alipay = (AlipayCodeActivity) openNext();
        final String first = PayJobsTest.readQr(alipay.findViewById(R.id.iv_code));
        // Refreshing makes a new order, so the wait is for a code whose text differs from the
        // first.
        alipay.findViewById(R.id.rl_update).performClick();
        final String[] current = {null};
        waitFor("a new pay QR code", () -> (current[0] = PayJobsTest.qrText(alipay.findViewById(R.id.iv_code))) != null
                && !first.equals(current[0]));
        Store.PayOrder stale = store.payOrders.get(first.substring(first.indexOf("order_num=") + 10));
        Store.PayOrder order = store.payOrders.get(current[0].substring(current[0].indexOf("order_num=") + 10));
        assertEquals(2, order.payType);
        assertEquals(3000, order.price);

        // The first order is paid and its push arrives, but the page now shows the newer order, so
        // nothing opens.
        store.pay(stale);
        PayJobsTest.push(53, "收款30.00元", stale.orderNum, String.valueOf(stale.consumeId));
        assertNull(nextStarted());
        assertTrue(!alipay.isFinishing());
        // Over to WeChat and back: the Alipay code shown again still answers its order.
        alipay.findViewById(R.id.rl_change).performClick();
        final Activity wechat = openNext();
        PayJobsTest.readQr(wechat.findViewById(R.id.iv_code));
        wechat.findViewById(R.id.rl_change).performClick();
        final AlipayCodeActivity back = (AlipayCodeActivity) openNext();
        assertEquals(current[0], PayJobsTest.readQr(back.findViewById(R.id.iv_code)));
        // Only the push for the order on screen opens the success page and finishes the code page.
        store.pay(order);
        PayJobsTest.push(53, "收款30.00元", order.orderNum, String.valueOf(order.consumeId));
        assertEquals(PaySuccessActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(back.isFinishing());
    }
}
