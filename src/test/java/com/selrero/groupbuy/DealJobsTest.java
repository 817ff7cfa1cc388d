/*
 * Drives the deal screens end to end under Robolectric: publishing, taking deals off sale and
 * extending them, verifying coupon codes by keypad, scan or search, browsing verification history,
 * and picking images. Every test runs on a 411×1400 dp screen. Tests create deals and coupons in
 * `store`, sometimes setting their fields directly. They then act through the app and read the
 * store's fields back to see what the app sent. Most waits poll with settle, which moves the main
 * looper's clock forward, so delayed layout, timers and server replies get to run. Results from
 * separately opened activities are fed back with receiveResult. Gallery answers media-store
 * queries for the image chooser.
 */
package com.selrero.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.View;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selrero.groupbuy.ui.activities.CodeInputVerificationActivity;
import com.selrero.groupbuy.ui.activities.GropuTypeActivity;
import com.selrero.groupbuy.ui.activities.LargeImageActivity;
import com.selrero.groupbuy.ui.activities.MainActivity;
import com.selrero.groupbuy.ui.activities.CodeVerificationActivity;
import com.selrero.groupbuy.ui.activities.OrderValidHistoryActivity;
import com.selrero.groupbuy.ui.activities.ProductDetailsActivity;
import com.selrero.groupbuy.ui.activities.PublishGroupBuyActivity;
import com.selrero.groupbuy.ui.activities.QRcodeActivity;
import com.selrero.groupbuy.ui.activities.SearchActivity;
import com.selrero.groupbuy.ui.activities.SignActivity;
import com.selrero.groupbuy.ui.activities.TuanGouManagerActivity;
import com.selrero.groupbuy.ui.activities.UnUserTimeActivity;
import com.selrero.groupbuy.ui.activities.WebGroupActivity;
import com.selrero.groupbuy.model.bean.EditGroupBean;
import com.selrero.groupbuy.ui.controls.SwitchButton;
import com.selrero.groupbuy.ui.controls.scrollerpicker.WheelView;

import com.google.zxing.BarcodeFormat;
import com.zenrazo.imagechooser.EntryActivity;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import standin.Store;

/** Deal jobs J11–J14, J42, J43: publishing and managing deals, verifying coupon codes and their history. */
@Config(qualifiers = "w411dp-h1400dp")
public class DealJobsTest extends AppTestCase {

    /** Runs the main looper with its clock moving, so layout passes, timers and animations run. */
    protected static void settle() {
        // idleFor advances the paused main looper's clock by 500 ms and runs every task due within
        // that span. Because each waitFor lambda calls settle, every poll also moves time forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Types a code on the keypad of CodeInputVerificationActivity and taps OK; returns the result screen. */
    protected CodeVerificationActivity typeCode(String code) throws Exception {
        // Each call opens a new keypad screen, so repeated calls in one test never reuse a screen
        // with old digits.
        CodeInputVerificationActivity pad = open(CodeInputVerificationActivity.class, null);
        View root = pad.getWindow().getDecorView();
        // Layout has to run before digit keys can be found by their labels.
        settle();
        for (char digit : code.toCharArray()) {
            // Each character is clicked on the key labelled with it. For example, a 12-digit code
            // becomes 12 clicks in order.
            viewLabelled(root, String.valueOf(digit)).performClick();
        }
        idle(100);
        // The confirming key is found by its string-resource label. The screen it opens must carry
        // the whole typed code as SCAN_CODE.
        viewLabelled(root, pad.getString(R.string.txt_codeInputVerificationLastLabel)).performClick();
        idle(200);
        Activity next = openNext();
        assertEquals(code, next.getIntent().getStringExtra("SCAN_CODE"));
        return (CodeVerificationActivity) next;
    }

    @Test
    public void j13_verifyTypedCouponCode() throws Exception {
        // nextStarted takes the Main launch left by sign-in.
        Store.Account merchant = loginMerchant();
        nextStarted();
        // The coupon is bought through the store on a deal that dealOnSale already put on sale for
        // this merchant.
        Store.Coupon coupon = store.purchase(dealOnSale(merchant, "双人套餐"), newPhone());
        final CodeVerificationActivity result = typeCode(coupon.code);
        // The deal title appears only after the server answers, so it marks the filled result
        // page.
        waitFor("the result page", () -> textOf(result.getWindow().getDecorView()).contains("双人套餐"));
        String shown = textOf(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains(coupon.orderNum));
        assertTrue(shown, shown.contains(result.getString(R.string.txt_validateOrderNumberSuccessTitle)));
        // The store flags the coupon as used only when the app's verification request reached it.
        assertTrue(coupon.used);
    }

    @Test
    public void j12_takeDealOffShelf() throws Exception {
        Store.Account merchant = loginMerchant();
        nextStarted();
        Store.Deal deal = dealOnSale(merchant, "午市单人餐");
        TuanGouManagerActivity manager = open(TuanGouManagerActivity.class, null);
        final View root = manager.getWindow().getDecorView();
        // The list loads asynchronously, so each poll settles before reading the text.
        waitFor("the deal on sale", () -> { settle(); return textOf(root).contains("午市单人餐"); });
        // The row is the parent of the title label, and it holds the status text and the action
        // buttons.
        View row = (View) viewLabelled(root, "午市单人餐").getParent();
        assertTrue(textOf(row), textOf(row).contains("已上线"));
        row.findViewById(R.id.tv_down).performClick();
        settle();
        // The private popup() below returns the latest PopupWindow. The confirm choice is found by
        // the second label of the popup_ExitLogin array.
        tap(viewLabelled(popup(), manager.getResources().getStringArray(R.array.popup_ExitLogin)[1]));
        // Status 2 is what the list shows as offline (see the rule test that sets it), and the
        // row's text has to follow.
        waitFor("the deal taken off the shelf", () -> deal.status == 2);
        waitFor("the row shown offline", () -> { settle(); return textOf(row).contains("已下线"); });
    }

    @Test
    public void j12_extendDealSale() throws Exception {
        Store.Account merchant = loginMerchant();
        nextStarted();
        Store.Deal deal = dealOnSale(merchant, "午市单人餐");
        long oldEnd = Long.parseLong(deal.fields.get("end_date"));
        TuanGouManagerActivity manager = open(TuanGouManagerActivity.class, null);
        final View root = manager.getWindow().getDecorView();
        waitFor("the deal on sale", () -> { settle(); return textOf(root).contains("午市单人餐"); });
        ((View) viewLabelled(root, "午市单人餐").getParent()).findViewById(R.id.tv_delay).performClick();
        final Activity delay = openNext();
        // Each pair is a picker row id and how many years to add on its year wheel: 1 for the sell
        // time, 2 for the end time.
        for (int[] pick : new int[][]{{R.id.rl_delay_sell_time, 1}, {R.id.rl_delay_end_time, 2}}) {
            delay.findViewById(pick[0]).performClick();
            WheelView year = popup().findViewById(R.id.year);
            year.setCurrentItem(year.getCurrentItem() + pick[1]);
            popup().findViewById(R.id.submit).performClick();
        }
        // The unusable-dates screen is opened by hand with the intent the delay screen started.
        // Its result is then passed back with receiveResult, because separately opened activities
        // don't deliver results to each other.
        delay.findViewById(R.id.rl_custom_unuser_time).performClick();
        Intent toDates = nextStarted();
        Activity dates = open(UnUserTimeActivity.class, toDates);
        dates.findViewById(R.id.week_switchButton).performClick();
        settle();
        tap(dates.findViewById(R.id.title_right));
        shadowOf(delay).receiveResult(toDates, shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
        settle();
        tap(delay.findViewById(R.id.title_right));
        waitFor("the sale extended", delay::isFinishing);
        // The end picker moved two years (about 730 days), so the new end must lie more than 300
        // days past the old one.
        assertTrue(Long.parseLong(deal.fields.get("end_date")) > oldEnd + 300 * 86400L);
        assertEquals("1", String.valueOf(deal.fields.get("is_week")));
    }

    /** The step or picker the publishing screen shows on top. */
    private static ViewGroup page(PublishGroupBuyActivity publish) {
        // Settling first lets pending fragment transactions commit, so the container holds the
        // step just navigated to.
        settle();
        Fragment top = publish.getSupportFragmentManager().findFragmentById(R.id.layoutFragmentContainer);
        return (ViewGroup) top.getView();
    }

    /** The popup the screen showed last (pickers). */
    private static View popup() {
        settle();
        // Settles first, then returns the content of the last popup window the application shadow
        // recorded.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A finger's tap at a point of a view (in the view's own coordinates). */
    private static void touch(View view, float x, float y) {
        // Both events use the same point and are dispatched straight to the view 50 ms apart. The
        // final settle lets the click handler and any popup run.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Taps the row of a picker's wheel that lies so many rows below its middle one. */
    private static void turn(int wheel, int rows) {
        View view = popup().findViewById(wheel);
        // The wheel is treated as five rows tall: 2.5 row heights is the middle of the centre row.
        // For example, on a 500 px wheel, rows = 1 gives y = 100 × 3.5 = 350, the centre of the
        // row below the middle.
        touch(view, view.getWidth() / 2f, view.getHeight() / 5f * (2.5f + rows));
    }

    @Test
    public void j11_publishDeal() throws Exception {
        Store.Account merchant = loginMerchant();
        nextStarted();
        final PublishGroupBuyActivity publish = open(PublishGroupBuyActivity.class, null);
        String choose = publish.getString(R.string.txt_chooseImg);
        // shown matches the displayed text, not hints. Once a row is filled, its label stops
        // matching and index 0 moves to the next unfilled row, so the same call opens successive
        // pickers.
        click(shown(page(publish), choose, 0));
        tap(viewLabelled(page(publish), "代金券"));
        tap(publish.findViewById(R.id.title_right));
        click(shown(page(publish), choose, 0));
        // The deal kinds come from the server, so the test waits for a known kind before tapping
        // it.
        waitFor("the deal kinds", () -> textOf(page(publish)).contains("火锅"));
        tap(viewLabelled(page(publish), "火锅"));
        String step1 = textOf(page(publish));
        assertTrue(step1, step1.contains("火锅"));
        tap(viewLabelled(page(publish), "下一步"));
        ViewGroup step2 = page(publish);
        // The first ImageView on step 2 opens the cover chooser. The cover counts as uploaded once
        // the view model's group buy has a photo.
        click(firstOf(step2, ImageView.class));
        choose(publish, photoFile("cover.png"));
        waitFor("the cover photo uploaded", () -> publish.getViewModel().getGroupBuy().getPhoto() != null);
        ((EditText) viewLabelled(step2, "请输入团购名称")).setText("100元代金券");
        ((EditText) viewLabelled(step2, "请输入团购说明")).setText("全场通用");
        tap(viewLabelled(step2, "100"));
        ((EditText) viewLabelled(step2, "请输入平台价")).setText("88");
        settle();
        tap(viewLabelled(step2, "下一步"));
        ViewGroup step3 = page(publish);
        // The expiry date moves two years on the year wheel. The later coupon-validity and custom
        // dates move one year, so they stay before the expiry.
        tap(viewLabelled(step3, "到期时间"));
        turn(R.id.year, 2);
        tap(popup().findViewById(R.id.submit));
        tap(viewLabelled(step3, "可用时段"));
        NumberPicker startMinute = popup().findViewById(R.id.pickerStartMinute);
        // The start-minute picker has to open on the value it displays as "00".
        assertEquals("00", startMinute.getDisplayedValues()[startMinute.getValue()]);
        tap(popup().findViewById(R.id.btnSure));
        tap(viewLabelled(step3, "券有效期"));
        turn(R.id.year, 1);
        tap(popup().findViewById(R.id.submit));
        ((EditText) viewLabelled(step3, "请输入库存数量")).setText("100");
        click(shown(step3, choose, 0));
        ViewGroup photos = page(publish);
        // The first cell of the photo list opens the chooser. Saving with title_right returns to
        // step 3.
        click(((ViewGroup) firstOf(photos, android.support.v7.widget.RecyclerView.class)).getChildAt(0));
        choose(publish, photoFile("dish.png"));
        tap(publish.findViewById(R.id.title_right));
        // The identity check relies on the step-3 fragment's view being kept while the photo page
        // sits on top.
        waitFor("the photos uploaded", () -> page(publish) == step3);
        click(shown(step3, choose, 0));
        // The notes editor must be opened with intent_type 122. saveGroupExplain is called
        // directly with JSON instead of going through the web page.
        WebGroupActivity notes = (WebGroupActivity) openNext();
        assertEquals(122, notes.getIntent().getIntExtra("intent_type", 0));
        notes.saveGroupExplain("[{\"title\":\"有效期\",\"content\":\"购买后90天内有效\"}]");
        settle();
        click(shown(step3, publish.getString(R.string.txt_chooseImg_notmust), 0));
        ViewGroup dates = page(publish);
        // The SwitchButton's parent holds the toggles, and children 1 and 2 are switched on.
        ViewGroup switches = (ViewGroup) firstOf(dates, SwitchButton.class).getParent();
        tap(switches.getChildAt(1));
        tap(switches.getChildAt(2));
        TextView customStart = (TextView) viewLabelled(dates, "自定义开始时间");
        TextView customEnd = (TextView) viewLabelled(dates, "自定义结束时间");
        tap(customStart);
        turn(R.id.year, 1);
        tap(popup().findViewById(R.id.submit));
        tap(customEnd);
        turn(R.id.year, 1);
        // The end date moves one year and one day, so it falls after the custom start.
        turn(R.id.day, 1);
        tap(popup().findViewById(R.id.submit));
        String customRange = customStart.getText() + " ~ " + customEnd.getText();
        tap(publish.findViewById(R.id.title_right));
        // The hasChoose label must now be present, which shows the dates row counts as filled.
        shown(page(publish), publish.getString(R.string.txt_hasChoose), 0);
        tap(viewLabelled(step3, "提交"));
        Activity sent = awaitNext();
        // The next screen carries the new deal's id as a string, and that id keys store.deals.
        Store.Deal deal = store.deals.get(Integer.parseInt(sent.getIntent().getStringExtra("intent_id")));
        assertEquals("100元代金券", deal.fields.get("title"));
        assertEquals(merchant.shop.id, deal.shopId);
        assertEquals(1, deal.images.size());
        assertEquals("1", String.valueOf(deal.fields.get("is_week")));
        long start = Long.parseLong(deal.fields.get("is_custom_bg_date"));
        long end = Long.parseLong(deal.fields.get("is_custom_end_date"));
        // All values are seconds. The custom start must lie in the future and before the custom
        // end, and the custom end before the deal's end_date.
        assertTrue(deal.fields.toString(), start > System.currentTimeMillis() / 1000 && start < end && end < Long.parseLong(deal.fields.get("end_date")));
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        // The stored seconds are multiplied by 1000 and formatted with yyyy-MM-dd in the default
        // time zone, so they should render the same dates as the picked text.
        assertEquals(day.format(start * 1000) + " ~ " + day.format(end * 1000), customRange);
        // The first refresh has to report the success toast while the deal is still under review.
        // The second one has to close the screen and open one that announces approval.
        sent.findViewById(R.id.btn_refresh).performClick();
        waitFor("the review pending", () -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        sent.findViewById(R.id.btn_refresh).performClick();
        waitFor("the review decided", sent::isFinishing);
        assertTrue(textOf(openNext().getWindow().getDecorView()).contains("恭喜您！审核通过"));
        assertEquals(1, deal.status);
    }

    /** The n-th view showing this text (as text, not as a hint) on a page. */
    private static View shown(View view, String text, int n) {
        // Matches are gathered depth first in child order, and n counts from zero. The assertion
        // message names the missing occurrence.
        java.util.List<View> found = new ArrayList<>();
        collectShown(view, text, found);
        assertTrue("no " + n + "th " + text, found.size() > n);
        return found.get(n);
    }

    private static void collectShown(View view, String text, java.util.List<View> found) {
        // contentEquals compares the full text shown. The hint is not part of getText, so a hint
        // alone never matches.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            found.add(view);
        }
        // The loop condition both checks for a ViewGroup and bounds the index, so leaf views skip
        // the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectShown(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    /** Taps a row as a finger does: the nearest clickable view around the label takes the click. */
    private static void click(View view) {
        // Labels are often plain TextViews inside a clickable row, so the walk climbs to the
        // nearest clickable ancestor. If none exists, it reaches the window root, whose parent is
        // not a View, and the cast throws.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** A coupon of the deal, sold to a customer and verified at the shop earlier today. */
    private Store.Coupon usedCoupon(Store.Deal deal) {
        // The coupon is marked used directly in the store with the store's current time, without
        // going through the app.
        Store.Coupon coupon = store.purchase(deal, newPhone());
        coupon.used = true;
        coupon.usedTime = Store.now();
        return coupon;
    }

    @Test
    public void j14_verificationHistoryByDeal() throws Exception {
        Store.Account merchant = loginMerchant();
        nextStarted();
        usedCoupon(dealOnSale(merchant, "双人套餐"));
        Store.Coupon lunch = usedCoupon(dealOnSale(merchant, "午市单人餐"));
        final OrderValidHistoryActivity history = open(OrderValidHistoryActivity.class, null);
        final View root = history.getWindow().getDecorView();
        // Two coupons used today should make the screen show a count of 2 once the list arrives.
        waitFor("today's verified codes", () -> { settle(); return textOf(root).contains("订单数量：2"); });
        assertTrue(textOf(root).contains(lunch.code));

        // The chooser's class is read from the started intent. The activity is then opened with
        // that same intent, so it receives its extras.
        root.findViewById(R.id.rl_package).performClick();
        Intent pick = nextStarted();
        Activity chooser = open((Class<? extends Activity>) Class.forName(pick.getComponent().getClassName()), pick);
        final View list = chooser.getWindow().getDecorView();
        waitFor("the shop's deals", () -> { settle(); return textOf(list).contains("午市单人餐"); });
        ((View) viewLabelled(list, "午市单人餐").getParent()).performClick();
        assertTrue(chooser.isFinishing());
        shadowOf(history).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // After filtering to one deal, only that deal's coupon remains, so the count drops to 1.
        waitFor("the codes of one deal", () -> { settle(); return textOf(root).contains("订单数量：1"); });
        assertTrue(textOf(root).contains(lunch.code));
    }

    @Test
    public void j42_legacyPickers() throws Exception {
        loginMerchant();
        nextStarted();
        final SignActivity sign = open(SignActivity.class, null);
        waitFor("the deal kinds", () -> { settle(); return textOf(sign.getWindow().getDecorView()).contains("火锅"); });
        // Exactly one sign entity row has to be cached in the database after the kinds load.
        assertEquals(1, DbCacheManager.getInstance().getDaoSession().getSignEntityDao().loadAll().size());
        tap(viewLabelled(sign.getWindow().getDecorView(), "火锅"));
        // Picking a kind has to return result code 2 with its label and an intent_id of 11.
        assertEquals(2, shadowOf(sign).getResultCode());
        assertEquals("火锅", shadowOf(sign).getResultIntent().getStringExtra("intent_data"));
        assertEquals(11L, shadowOf(sign).getResultIntent().getLongExtra("intent_id", 0));

        GropuTypeActivity type = open(GropuTypeActivity.class, null);
        settle();
        // Saving before a type is chosen has to leave the screen open.
        tap(type.findViewById(R.id.title_right));
        assertTrue(!type.isFinishing());
        tap(viewLabelled(type.getWindow().getDecorView(), "优惠券"));
        settle();
        tap(type.findViewById(R.id.title_right));
        assertEquals(1, shadowOf(type).getResultCode());
        assertEquals(2, shadowOf(type).getResultIntent().getIntExtra("intent_type", 0));

        // The details screen starts from an empty ListBean. Its first list row's photo opens the
        // chooser, and the returned bean's first image URL must contain /tmp/tuan/.
        ProductDetailsActivity details = open(ProductDetailsActivity.class, new Intent().putExtra("intent_data", new EditGroupBean.ListBean()));
        settle();
        ((RecyclerView) details.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.iv_photo).performClick();
        choose(details, photoFile("detail.png"));
        settle();
        tap(details.findViewById(R.id.title_right));
        waitFor("the detail photo uploaded", details::isFinishing);
        EditGroupBean.ListBean product = (EditGroupBean.ListBean) shadowOf(details).getResultIntent().getSerializableExtra("intent_data");
        assertTrue(product.img.get(0).img_url.contains("/tmp/tuan/"));
    }

    /** Stand-in for the device's media store: one photo in one folder, answering the columns asked for. */
    public static class Gallery extends ContentProvider {
        /**
         * photo is static because Robolectric creates the provider itself. The test sets the path
         * before registering the provider.
         */
        static String photo;

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor has exactly the requested columns and one row. _data gets the photo path,
            // columns starting with count get "1", _display_name gets the file name, and every
            // other column gets "1".
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // uri, selection, args and order are ignored, so every query returns this same
                // single row.
                row[i] = columns[i].equals("_data") ? photo : columns[i].startsWith("count") ? "1"
                        : columns[i].equals("_display_name") ? new File(photo).getName() : "1";
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as ready to serve queries.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void j43_pickAndViewImages() throws Exception {
        Store.Account merchant = loginMerchant();
        MainActivity main = openMainScreen();
        // Storage permission is granted before the chooser opens, so it can list the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Gallery.photo = photoFile("IMG_0001.png");
        // Registering under MediaStore.AUTHORITY sends the chooser's media queries to Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        final PublishGroupBuyActivity publish = open(PublishGroupBuyActivity.class,
                new Intent().putExtra("intent_id", String.valueOf(dealOnSale(merchant, "双人套餐").id)));
        // The editor has no view model until the deal loads, so the first image tap waits for it.
        waitFor("the deal in the editor", () -> { settle(); return publish.getViewModel() != null; });
        tap(firstOf(page(publish), ImageView.class));
        Intent pick = nextStarted();
        final EntryActivity chooser = open(EntryActivity.class, pick);
        final GridView grid = (GridView) firstOf(chooser.getWindow().getDecorView(), GridView.class);
        waitFor("the camera cell", () -> { settle(); return grid.getAdapter() != null && grid.getAdapter().getCount() > 0; });
        // Position 0 is the camera cell the wait is named after, so position 1 (id 1) picks the
        // one gallery photo.
        grid.performItemClick(null, 1, 1);
        viewLabelled(chooser.getWindow().getDecorView(), "完成").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        String chosen = shadowOf(chooser).getResultIntent().getStringArrayListExtra("ic_final_img").get(0);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the size, so the chosen file's dimensions are checked
        // without loading its pixels.
        BitmapFactory.decodeFile(chosen, size);
        assertEquals(1080, size.outWidth);
        assertEquals(560, size.outHeight);

        // J17: a customer's comment with two photos, opened from Home's comments tile; its second photo opens large.
        store.customerComment(merchant.shop, "王五", 4.5f, "环境不错",
                store.putObject(server.url(), "example-bucket", "tmp/a.png", new byte[0]),
                store.putObject(server.url(), "example-bucket", "tmp/b.png", new byte[0]));
        // Queued start intents are drained, so openNext after the tile tap returns the comments
        // screen.
        drainStarted();
        tap(main.findViewById(R.id.rl3));
        final Activity comments = openNext();
        final View root = comments.getWindow().getDecorView();
        waitFor("the comment with its photos", () -> { settle(); return textOf(root).contains("环境不错"); });
        GridView photos = root.findViewById(R.id.gridView);
        View second = photos.getChildAt(1);
        // The tap goes to the grid at the centre of its second child, in grid coordinates, so the
        // GridView's own touch handling picks the item.
        touch(photos, second.getLeft() + second.getWidth() / 2f, second.getTop() + second.getHeight() / 2f);
        LargeImageActivity large = (LargeImageActivity) openNext();
        // The large-image screen shows "2/2", which means it opened on the second of two photos.
        assertTrue(textOf(large.getWindow().getDecorView()).contains("2/2"));
    }

    // ---- rules ----

    @Test
    public void dealTakenOffShelfGoesBackOnlineThroughTheEditor() throws Exception {
        Store.Account merchant = loginMerchant();
        nextStarted();
        Store.Deal deal = dealOnSale(merchant, "晚市双人餐");
        // The deal is put offline directly in the store before the manager lists it.
        deal.status = 2;
        TuanGouManagerActivity manager = open(TuanGouManagerActivity.class, new Intent().putExtra("intent_id", 1));
        final View root = manager.getWindow().getDecorView();
        waitFor("the deal off sale", () -> { settle(); return textOf(root).contains("晚市双人餐"); });
        View row = (View) viewLabelled(root, "晚市双人餐").getParent();
        assertTrue(textOf(row), textOf(row).contains("已下线"));
        // An offline row must hide the take-off button.
        assertTrue(!row.findViewById(R.id.tv_down).isShown());
        tap(viewLabelled(row, "重新上线"));
        Intent edit = nextStarted();
        // The edit intent carries the deal id as a string, the form the editor reads.
        assertEquals(String.valueOf(deal.id), edit.getStringExtra("intent_id"));
        final PublishGroupBuyActivity editor = open(PublishGroupBuyActivity.class, edit);
        waitFor("the deal in the editor", () -> { settle(); return editor.getViewModel() != null; });
        // The editor must show the offline deal's title in the name field.
        assertEquals("晚市双人餐", ((EditText) viewLabelled(page(editor), "请输入团购名称")).getText().toString());
    }

    /** Searches a code on SearchActivity; returns the text of the view (result line or "not found") it shows. */
    private static String find(SearchActivity search, String code, int line) throws Exception {
        View root = search.getWindow().getDecorView();
        // Both answer views are hidden first, so the wait sees the one this search reveals, not
        // one left from the previous search.
        root.findViewById(R.id.ll_result).setVisibility(View.GONE);
        root.findViewById(R.id.tv_empty).setVisibility(View.GONE);
        ((EditText) root.findViewById(R.id.et_search)).setText(code);
        root.findViewById(R.id.tv_search).performClick();
        waitFor("the answer for " + code, () -> root.findViewById(line).isShown());
        // The text of whichever view the caller expects is returned: the state line or the empty
        // message.
        return ((android.widget.TextView) root.findViewById(line)).getText().toString();
    }

    @Test
    public void searchTellsUsedFromUnusedCodes() throws Exception {
        Store.Account merchant = loginMerchant();
        nextStarted();
        Store.Deal deal = dealOnSale(merchant, "双人套餐");
        Store.Coupon used = usedCoupon(deal);
        Store.Coupon unused = store.purchase(deal, newPhone());
        OrderValidHistoryActivity history = open(OrderValidHistoryActivity.class, null);
        settle();
        tap(history.findViewById(R.id.title_right));
        settle();
        final SearchActivity search = (SearchActivity) openNext();
        // An unused code shows exactly "未使用". A used code's state starts with "已使用" followed by
        // further text.
        assertEquals("未使用", find(search, unused.code, R.id.tv_state));
        assertTrue(find(search, used.code, R.id.tv_state).startsWith("已使用"));
        // A code the store doesn't know has to reveal the empty view, and the wait fails if it
        // never shows.
        find(search, "999999999999", R.id.tv_empty);
    }

    /** The page CodeVerificationActivity ends on, once the server has answered. */
    private static String resultPage(final CodeVerificationActivity result) throws Exception {
        // The result page is pushed as a fragment, so a non-empty back stack means the server's
        // answer arrived.
        waitFor("a result page", () -> result.getSupportFragmentManager().getBackStackEntryCount() > 0);
        settle();
        return textOf(result.getWindow().getDecorView());
    }

    @Test
    public void couponCodeFailsWhenUsedOrUnknown() throws Exception {
        Store.Account merchant = loginMerchant();
        nextStarted();
        Store.Coupon coupon = store.purchase(dealOnSale(merchant, "双人套餐"), newPhone());
        CodeVerificationActivity first = typeCode(coupon.code);
        assertTrue(resultPage(first).contains(first.getString(R.string.txt_validateOrderNumberSuccessTitle)));
        // Whatever merchant.profits holds under key 9 after the first verification must be
        // unchanged after the refused second one.
        long income = merchant.profits.get(9);

        CodeVerificationActivity again = typeCode(coupon.code);
        String shown = resultPage(again);
        assertTrue(shown, shown.contains(again.getString(R.string.txt_validateOrderNumberFailTitle)));
        assertTrue(shown, shown.contains("已于"));
        assertEquals(income, (long) merchant.profits.get(9));

        // Twelve nines match no coupon in the store, so the page must say the code doesn't exist.
        String unknown = resultPage(typeCode("999999999999"));
        assertTrue(unknown, unknown.contains("券码不存在"));
    }

    @Test
    public void scannedCodeTakesTheTypedPath() throws Exception {
        Store.Account merchant = loginMerchant();
        nextStarted();
        Store.Coupon coupon = store.purchase(dealOnSale(merchant, "下午茶"), newPhone());
        CodeInputVerificationActivity pad = open(CodeInputVerificationActivity.class, null);
        settle();
        // The pad's title_right button has to start QRcodeActivity.
        tap(pad.findViewById(R.id.title_right));
        Intent scan = nextStarted();
        assertEquals(QRcodeActivity.class.getName(), scan.getComponent().getClassName());
        QRcodeActivity scanner = open(QRcodeActivity.class, scan);
        // The scanned text splits the code into groups of 4, 4 and the rest, with spaces. For
        // example, "123456789012" becomes "1234 5678 9012". The coupon still ends up used, which
        // shows the spaces are dropped.
        String text = coupon.code.substring(0, 4) + " " + coupon.code.substring(4, 8) + " " + coupon.code.substring(8);
        // dealDecode is called with a built zxing Result instead of a camera frame, and the
        // scanner must finish at once.
        scanner.dealDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), null, 1f);
        assertTrue(scanner.isFinishing());
        // The scanner's result is passed back to the pad by hand. The pad then opens the same
        // result screen that typing opens.
        shadowOf(pad).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        CodeVerificationActivity result = (CodeVerificationActivity) openNext();
        assertTrue(resultPage(result).contains("下午茶"));
        assertTrue(coupon.used);
    }
}
