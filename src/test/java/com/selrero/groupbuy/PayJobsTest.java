/*
 * Drives the merchant app's money screens under Robolectric as a user would, and checks each
 * outcome against the test store that answers as the server. Each test signs in and seeds orders,
 * trades or comments in the store. It then opens a screen, taps views and waits for text, because
 * screens fill in only after the store replies. The static helpers read QR codes with ZXing, press
 * cells of the amount keypad, broadcast a JPush notice and find clickable text across every open
 * window. PayRulesTest reuses type, shown, tapShown, channelsLoaded, readQr, qrText and push.
 */
package com.selrero.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selrero.groupbuy.ui.activities.FinanceManagerActivity;
import com.selrero.groupbuy.ui.activities.InComeDetailActivity;
import com.selrero.groupbuy.ui.activities.OperatingDataActivity;
import com.selrero.groupbuy.ui.activities.PayActivity;
import com.selrero.groupbuy.ui.activities.PayCodeActivity;
import com.selrero.groupbuy.ui.activities.PayRecordActivity;
import com.selrero.groupbuy.ui.activities.PaySuccessActivity;
import com.selrero.groupbuy.ui.activities.PinglunActivity;
import com.selrero.groupbuy.ui.activities.RevenueRecordActivty;
import com.selrero.groupbuy.ui.activities.TransOutActivity;
import com.selrero.groupbuy.ui.activities.TransResultAcitvity;
import com.selrero.groupbuy.ui.activities.TransactionDetailsNormalActivity;
import com.selrero.groupbuy.ui.activities.TransactionsActivity;
import com.selrero.groupbuy.ui.activities.TuanGouDetailsActivity;
import com.selrero.groupbuy.ui.activities.WechatCodeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import standin.Store;

/** Money jobs at the counter and in the books: J15–J19, J26. */
public class PayJobsTest extends AppTestCase {

    /** Waits until the image holds a readable QR code and returns its text. */
    static String readQr(final ImageView image) throws Exception {
        // A one-element array carries the decoded text out of the lambda, since a lambda cannot
        // assign a local. The condition both stores each poll's result and tests it, so the decode
        // that ends the wait is the one returned.
        final String[] text = {null};
        waitFor("a readable QR code", () -> (text[0] = qrText(image)) != null);
        return text[0];
    }

    /** The text a QR code on screen carries, as a customer's phone would read it; null while none is shown. */
    static String qrText(ImageView image) throws Exception {
        // No drawable at all, or any drawable other than a bitmap, counts as no code yet, because
        // instanceof is false for null.
        if (!(image.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The buffer holds width × height ARGB ints, one per pixel, row by row with a stride of
        // the bitmap's width. This is the layout RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes
            // it. The text returned is the URL that the tests then search for a shop id or an
            // order number.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                    // The screen shows the bare code, as a scanner held square to it sees it.
                    java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (com.google.zxing.NotFoundException e) {
            return null; // not (yet) a readable code: waitFor keeps polling
        }
    }

    /** Taps the keys of PayActivity's amount keypad ('<' is the delete key). */
    static void type(PayActivity pay, String keys) {
        GridView grid = pay.findViewById(R.id.gridview);
        for (char key : keys.toCharArray()) {
            // Maps a key to its cell in the keypad grid: digits 1 to 9 fill cells 0 to 8, the dot
            // is cell 9, zero is cell 10 and delete is cell 11. For example, "120" taps cells 0, 1
            // and 10.
            int position = key == '<' ? 11 : key == '.' ? 9 : key == '0' ? 10 : key - '1';
            // The cell's view is passed as null, and the listener gets the position both as the
            // position and as the id.
            grid.performItemClick(null, position, position);
        }
    }

    /** True once PayActivity has the shop's discount and pay channels (its keys and channels wait for them). */
    static boolean channelsLoaded(PayActivity pay) throws Exception {
        // Reads the private field by reflection. It is an int, so it stays 0 until the screen
        // stores the channels reply, and any other value is taken as loaded.
        java.lang.reflect.Field status = PayActivity.class.getDeclaredField("alipayStatus");
        status.setAccessible(true);
        return status.getInt(pay) != 0;
    }

    /** What JPush delivers to the app's receiver for a server notice (key, spoken value, code, extend1). */
    static void push(int key, String value, String code, String extend1) throws Exception {
        // Limiting the broadcast to the app's own package means only its receiver gets it. The
        // notification id reuses the key, and the alert carries the spoken value. The extra JSON
        // repeats key and value alongside code and extend1, which the payment tests fill with the
        // order number and the consume id.
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, key)
                .putExtra(JPushInterface.EXTRA_ALERT, value)
                .putExtra(JPushInterface.EXTRA_EXTRA, new org.json.JSONObject().put("key", key).put("value", value)
                        .put("code", code).put("extend1", extend1).toString());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Gives the receiver, and any screen it starts, 200 ms to run before the caller checks
        // what opened.
        idle(200);
    }

    /** A paid collection order of the merchant's shop (what a customer's scan and payment leave on the server). */
    Store.PayOrder paidOrder(Store.Account merchant, long price, long total) {
        // Puts the order straight into the store instead of going through a scan. Amounts are in
        // cents: j15 reads a price of 10200 back as ¥102.00.
        Store.PayOrder order = new Store.PayOrder();
        order.orderNum = store.newOrderNum();
        order.shopId = merchant.shop.id;
        // Pay type 2 is what the Alipay code page's own orders carry (see
        // payQrAnswersOnlyThePushForItsCurrentOrder), and j19 finds this order under the Alipay
        // collection row.
        order.payType = 2;
        order.price = price;
        order.totalPrice = total;
        order.createTime = Store.now();
        // The order must be in payOrders before store.pay is called, and pay has to return true
        // for the order to count as paid.
        store.payOrders.put(order.orderNum, order);
        assertTrue(store.pay(order));
        return order;
    }

    /** Every window's root (activities, popups, dialogs), the newest first. */
    static java.util.List<View> windows() {
        // Copies the root views into a new list, so reversing it leaves the window manager's own
        // list as it was.
        java.util.List<View> roots = new java.util.ArrayList<>(android.view.WindowManagerGlobal.getInstance().getWindowViews());
        // Reversed so that popups and dialogs, which are added after the activity beneath them,
        // are searched first.
        java.util.Collections.reverse(roots);
        return roots;
    }

    /** Taps what a user taps to act on the text shown: the nearest clickable view holding it, in any window. */
    static void tapShown(String shown) {
        // Stops at the first window where a tap lands. A keypad digit in a popup therefore wins
        // over the same digit shown on the activity underneath.
        for (View root : windows()) {
            if (tapShown(root, shown)) return;
        }
        throw new AssertionError("nothing to tap showing " + shown);
    }

    /** The same within one window; false when nothing there shows the text on a clickable view. */
    static boolean tapShown(View root, String shown) {
        // Starts at the first visible text view containing the text and climbs parents until one
        // has a click listener. This is how a row whose container handles the tap gets reached.
        // The climb ends at the window root, whose parent is not a View.
        for (View view = find(root, shown); view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                return true;
            }
        }
        return false;
    }

    /**
     * Searches depth-first in child order, so the first match in layout order wins. A view that is
     * not VISIBLE hides its whole subtree. Buttons match because they are text views. Matching is
     * by substring, so "1" also finds "102.00".
     */
    private static View find(View view, String shown) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(shown)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), shown);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the screen shows the text; on time-out, fails with what it shows. */
    static void waitShown(Activity screen, String text) throws Exception {
        try {
            waitFor(text, () -> shown(screen).contains(text));
        } catch (AssertionError e) {
            // Replaces the time-out error so that the failure lists everything the screen shows,
            // not only the awaited text.
            throw new AssertionError("no \"" + text + "\" on " + screen.getClass().getSimpleName() + ":\n" + shown(screen));
        }
    }

    static String shown(Activity screen) {
        return textOf(screen.getWindow().getDecorView());
    }

    /** The date (yyyy-MM-dd) some days ago. */
    static String earlier(int days) {
        // Converts days to milliseconds in long arithmetic at 86400000 ms a day, so large counts
        // do not overflow int. The date is formatted in the default time zone.
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - days * 86400000L));
    }

    @Test
    public void j15_collectPaymentAtTheCounter() throws Exception {
        Store.Account merchant = loginMerchant();
        nextStarted();
        discount(merchant, "8.5");
        // The shop's own QR code must end with the shop collection path for this shop's id.
        final PayCodeActivity shopCode = open(PayCodeActivity.class, null);
        assertTrue(readQr(shopCode.findViewById(R.id.iv_code)).endsWith("/centpay/shop?shop_id=" + merchant.shop.id));

        // The title button on the shop code page opens the amount keypad.
        shopCode.findViewById(R.id.title_right_text_big).performClick();
        final PayActivity pay = (PayActivity) openNext();
        waitFor("the discount", () -> channelsLoaded(pay));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_discount).getVisibility());
        // With the discount at 8.5, an amount of 120 leaves 120 × 0.85 = 102.00 to pay and 18.00
        // off, as the next two asserts read.
        type(pay, "120");
        assertEquals("实际消费：￥102.00", text(pay, R.id.tv_user_money));
        assertEquals("已优惠：￥18.00", text(pay, R.id.tv_discount_money));
        pay.findViewById(R.id.rl_wechat).performClick();
        final WechatCodeActivity wechat = (WechatCodeActivity) openNext();
        String payUrl = readQr(wechat.findViewById(R.id.iv_code));
        // The order number follows "order_num=" (ten characters) in the pay URL, and the store
        // keys its orders by that number.
        Store.PayOrder order = store.payOrders.get(payUrl.substring(payUrl.indexOf("order_num=") + 10));
        // Pay type 3 is the WeChat channel's order. Its amounts are in cents: 10200 paid of 12000.
        assertEquals(3, order.payType);
        assertEquals(10200, order.price);
        assertEquals(12000, order.totalPrice);

        // The store marks the order paid first. The push then carries key 53, the amount text, the
        // order number and the consume id, as the server's notice would.
        assertTrue(store.pay(order));
        push(53, "收款102.00元", order.orderNum, String.valueOf(order.consumeId));
        Activity success = openNext();
        assertTrue(success instanceof PaySuccessActivity);
        assertEquals("¥102.00", text(success, R.id.tv_money));
        // Once the payment succeeds, the keypad page underneath is back at 0.
        assertEquals("0", text(pay, R.id.tv_money));
        // The order row on the success page opens a bill that must list this order's number.
        success.findViewById(R.id.rl_order).performClick();
        Activity bill = openNext();
        waitShown(bill, order.orderNum);
    }
    @Test
    public void j16_paymentRecords() throws Exception {
        Store.Account merchant = loginMerchant();
        nextStarted();
        // Pays 8500 of 10000 cents, which the record list totals show as ¥85.00 paid and ¥100.00
        // in all.
        Store.PayOrder order = paidOrder(merchant, 8500, 10000);
        final PayRecordActivity records = open(PayRecordActivity.class, null);
        waitShown(records, order.orderNum);
        assertEquals("¥85.00", text(records, R.id.tv_pay_money));
        assertEquals("¥100.00", text(records, R.id.tv_total_money));
        // The details link sits in the same row as the order number, so it is looked up from that
        // text view's parent.
        tap(((View) find(records.getWindow().getDecorView(), order.orderNum).getParent()).findViewById(R.id.tv_details));
        final Activity detail = openNext();
        assertTrue(detail instanceof InComeDetailActivity);
        waitFor("the income detail", () -> shown(detail).contains("¥85.00元"));
        // The detail screen's text has each label and its value on separate lines, so a figure is
        // matched together with the line breaks around it.
        assertTrue(shown(detail), shown(detail).contains(order.orderNum) && shown(detail).contains("返现金额\n-¥4.22\n")
                && shown(detail).contains("费率\n0.6%"));
        detail.onBackPressed();
        // The date strip ends today; the entry of a day from the 1st to the 9th lists that day's payments.
        int daysAgo = Math.max(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH) - 9, 0);
        Store.PayOrder early = paidOrder(merchant, 3000, 3000);
        // The pay time is moved back after paying, so it is the strip's entry for that earlier day
        // that should list the order.
        early.payTime = earlier(daysAgo) + " 09:00:00";
        android.support.v7.widget.RecyclerView strip = records.findViewById(R.id.top_recycler);
        // The strip's last entry is today, so counting back daysAgo from the end picks the entry.
        // With 30 entries and daysAgo 6, that is position 23.
        int at = strip.getAdapter().getItemCount() - 1 - daysAgo;
        // Scrolling first lets the adapter bind that entry, so its view exists to read and tap.
        strip.scrollToPosition(at);
        View entry = row(strip, at);
        // The entry shows the date as MM-dd, which is the yyyy-MM-dd string from its fifth
        // character on.
        assertTrue(textOf(entry), textOf(entry).contains(earlier(daysAgo).substring(5)));
        tap(entry);
        waitShown(records, early.orderNum);
    }

    @Test
    public void j17_replyToCustomerComment() throws Exception {
        Store.Account merchant = loginMerchant();
        nextStarted();
        // The store adds one customer comment with a rating of 4. The list must count it as 1 and
        // show the dot.
        store.customerComment(merchant.shop, "小李", 4f, "味道不错，上菜快");
        final PinglunActivity comments = open(PinglunActivity.class, null);
        waitShown(comments, "味道不错，上菜快");
        assertEquals("1", text(comments, R.id.tv_pjNum));
        assertEquals(View.VISIBLE, comments.findViewById(R.id.iv_dot).getVisibility());
        // The reply box is found within the same list row as the edit container.
        View row = (View) comments.findViewById(R.id.ll_edit).getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.et_reply).getVisibility());
        ((TextView) row.findViewById(R.id.et_reply)).setText("谢谢光临");
        row.findViewById(R.id.tv_send).performClick();
        // The reply must first reach the shop's first comment in the store, and only then appear
        // in the list.
        waitFor("the reply on the server", () -> "谢谢光临".equals(merchant.shop.comments.get(0).get("reply")));
        waitFor("the reply shown", () -> shown(comments).contains("谢谢光临"));
    }

    @Test
    public void j18_operatingData() throws Exception {
        Store.Account merchant = loginMerchant();
        nextStarted();
        // A payment three days ago and a coupon bought and used two days ago both fall in the
        // screen's first range, which shows the 102.00 paid.
        paidOrder(merchant, 10200, 12000).payTime = earlier(3) + " 12:00:00";
        Store.Coupon coupon = store.purchase(dealOnSale(merchant, "双人套餐"), newPhone());
        coupon.createTime = earlier(2) + " 10:00:00";
        coupon.used = true;
        coupon.usedTime = earlier(2) + " 12:00:00";

        final OperatingDataActivity data = open(OperatingDataActivity.class, null);
        waitShown(data, "102.00");
        // Tapping the title switches the pager to its second page (index 1), where the deal is
        // listed.
        data.findViewById(R.id.rl_title).performClick();
        waitShown(data, "双人套餐");
        assertEquals(1, ((android.support.v4.view.ViewPager) data.findViewById(R.id.viewPager)).getCurrentItem());
        tapShown("双人套餐");
        final Activity details = openNext();
        assertTrue(details instanceof TuanGouDetailsActivity);
        waitShown(details, "验券额趋势图");
        assertTrue(shown(details), shown(details).contains("双人套餐") && shown(details).contains("80.00"));

        // The range label is tapped inside this screen's own window. The choices it opens sit in a
        // newer window, which the tapShown that follows searches across all windows.
        assertTrue(tapShown(data.getWindow().getDecorView(), "近七天"));
        idle(100);
        tapShown("昨天");
        // Neither seeded event happened yesterday, so the 102.00 total disappears and the
        // comparison with the day before appears.
        waitFor("yesterday's figures", () -> shown(data).contains("较前天") && !shown(data).contains("102.00"));
        assertTrue(shown(data), shown(data).startsWith("经营数据\n昨天\n"));
    }

    @Test
    public void j19_shopFinanceTransferToWallet() throws Exception {
        Store.Account merchant = newMerchant(true, true);
        merchant.payCode = "246810";
        signIn(merchant);
        nextStarted();
        paidOrder(merchant, 10000, 10000);
        final FinanceManagerActivity finance = open(FinanceManagerActivity.class, new Intent().putExtra("isShowMoney", true));
        // The profits entry under key 9 is what the finance page shows as the shop balance. It is
        // read after the payment above, so it includes that payment.
        long shopValue = merchant.profits.get(9);
        waitShown(finance, "支付宝收款");
        assertEquals("店铺余额" + Store.yuan(shopValue), text(finance, R.id.tv_rest_income));
        tapShown("支付宝收款");
        final Activity income = openNext();
        waitShown(income, "¥" + Store.yuan(10000) + "元");
        assertTrue(shown(income), income instanceof InComeDetailActivity && shown(income).contains("优惠金额"));
        // The more-records link opens a calendar. Tapping today's date (the date part of
        // Store.now()) opens that day's revenue records.
        finance.findViewById(R.id.to_more_record).performClick();
        final Activity calendar = openNext();
        waitShown(calendar, Store.now().substring(0, 10));
        assertTrue(tapShown(calendar.getWindow().getDecorView(), Store.now().substring(0, 10)));
        final Activity revenue = openNext();
        assertTrue(revenue instanceof RevenueRecordActivty);
        waitShown(revenue, "支付宝收款");
        finance.findViewById(R.id.transOut).performClick();
        final TransOutActivity out = (TransOutActivity) openNext();
        waitFor("the transferable amount", () -> text(out, R.id.tv_info).contains(Store.yuan(shopValue)));
        ((TextView) out.findViewById(R.id.et_money)).setText("50");
        out.findViewById(R.id.confirm).performClick();
        idle(100);
        // After confirm, the pay password keypad opens in its own window; the idle lets it open.
        // Each password digit is then tapped there.
        for (char digit : merchant.payCode.toCharArray()) tapShown(String.valueOf(digit));
        waitFor("the transfer", () -> merchant.balance == 5000);
        assertEquals(shopValue - 5000, (long) merchant.profits.get(9));
        Activity result = awaitNext();
        assertTrue(result instanceof TransResultAcitvity);
        assertTrue(shown(result), shown(result).contains("成功转出至钱包余额50.00元"));
    }

    @Test
    public void j26_bills() throws Exception {
        Store.Account merchant = loginMerchant();
        nextStarted();
        Store.Trade trade;
        // Seeds under the store's lock, because the app's server calls read the same account while
        // the test writes it.
        synchronized (store) {
            merchant.balance = 20000;
            // Amounts are signed cents: a 50.00 withdrawal and a 30.00 transfer go out, while
            // 20.00 from shop income and 10.00 from earnings come in.
            store.trade(merchant, "withdraw", "提现", -5000, "提现到招商银行");
            // Pay types "9" and "2" tell the two turnouts apart, so the shop income filter and the
            // earnings filter each match exactly one of them.
            store.trade(merchant, "turnout", "店铺收入转出", 2000, "店铺收入转入余额").payType = "9";
            store.trade(merchant, "turnout", "收益转出", 1000, "收益转入余额").payType = "2";
            trade = store.trade(merchant, "transfer", "转账给好友", -3000, "朋友聚餐");
            trade.remark = "朋友聚餐";
        }
        final TransactionsActivity bills = open(TransactionsActivity.class, null);
        waitShown(bills, "朋友聚餐");
        assertTrue(shown(bills), shown(bills).contains("-30.00"));
        // Each pair holds a filter label and the remark that only that filter's bill shows.
        String[][] filters = {{"提现", "提现到招商银行"}, {"店铺收益", "店铺收入转入余额"}, {"收益资产", "收益转入余额"}, {"转账", "朋友聚餐"}};
        for (String[] filter : filters) {
            // The filter button opens the filter rows at the first tap, also after a row was picked.
            tap(bills.findViewById(R.id.iv_select));
            waitFor("the filter rows", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()
                    && findLabelled(WalletJobsTest.popup(), filter[0], TextView.class) != null);
            tap(viewLabelled(WalletJobsTest.popup(), filter[0]));
            // Passes only when the picked filter's remark is on screen and none of the other three
            // is. For example, with the withdrawal filter the count of shown remarks must be
            // exactly 1.
            waitFor(filter[0] + " bills only", () -> {
                int shownBills = 0;
                for (String[] each : filters) shownBills += shown(bills).contains(each[1]) ? 1 : 0;
                return shown(bills).contains(filter[1]) && shownBills == 1;
            });
        }
        // Tapping the transfer bill opens the ordinary detail page, which must show −30.00, the
        // success state and the remark.
        tapShown("朋友聚餐");
        final Activity detail = openNext();
        assertTrue(detail instanceof TransactionDetailsNormalActivity);
        waitShown(detail, trade.orderNum);
        assertTrue(shown(detail), shown(detail).contains("\n-30.00\n") && shown(detail).contains("交易成功")
                && shown(detail).contains("朋友聚餐"));
    }
}
