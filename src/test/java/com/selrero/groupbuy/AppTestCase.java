package com.selrero.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selrero.groupbuy.ui.activities.LoginActivity;
import com.zenrofen.base.cache.db.DbCacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import standin.StandInServer;
import standin.Store;

/**
 * Base of the job tests: the manifest's Application runs in Robolectric and the stand-in server answers the app's
 * hosts. Each test method gets a fresh app; the server (and its state) lives for the whole sandbox, so tests use
 * their own phone numbers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static int nextPhone = (int) (System.nanoTime() % 10000000);

    protected StandInServer server;
    protected Store store;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        store = server.store;
    }

    /**
     * Robolectric keeps static fields from one test method to the next; a real start is a fresh process. The app's
     * process-wide state (the user cache over the last test's database, the default EventBus with the last test's
     * screens registered, the offline-dialog flag, the held splash ad, popup singletons, the speech stand-in, Glide over the last test's cache) is dropped after each test,
     * once the requests in flight have answered.
     */
    @After
    public void endProcess() throws Exception {
        // Answers still on the way are delivered to this test's screens, not to the next test's fresh process.
        okhttp3.Dispatcher calls = com.selrero.groupbuy.common.utils.HttpClient.getInstance().getOkHttpClient().dispatcher();
        for (long end = System.currentTimeMillis() + 3000; calls.runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
            idle(50);
        }
        idle(200);
        String[][] statics = {{"com.zenrofen.base.cache.db.DbCacheManager", "instance"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
                {"com.selrero.groupbuy.common.utils.LoginUtils", "offlineDialogShowing"},
                {"com.selrero.groupbuy.model.bean.AdBean", "currentAdEntity"},
                {"com.selrero.groupbuy.ui.controls.PopupManager", "mInstance"},
                {"com.selrero.groupbuy.ui.controls.UpdateApp", "sInstance"},
                {"com.selrero.groupbuy.common.utils.PayPasswordPopup", "payPopupShowing"},
                {"com.selrero.groupbuy.common.utils.PayPasswordPopup", "payPopup"},
                {"com.selrero.groupbuy.common.utils.PayPasswordPopup", "keyboardPopup"},
                {"com.selrero.groupbuy.model.viewModel.SelectionCountViewModel", "instance"},
                {"com.selrero.groupbuy.nim.ImAccountHelper", "account"},
                {"com.iflytek.cloud.SpeechSynthesizer", "synthesizer"},
                {"com.bumptech.glide.Glide", "glide"},
                {"com.selrero.groupbuy.common.utils.AppEnv", "appContext"}};
        for (String[] s : statics) {
            java.lang.reflect.Field field = Class.forName(s[0]).getDeclaredField(s[1]);
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? (Object) false : null);
        }
    }

    /** A phone number no other test uses. */
    protected static synchronized String newPhone() {
        return String.format("139%08d", nextPhone++ % 100000000);
    }

    /** Runs the main looper (its clock moving along: timers, frames) and lets the network threads work until the condition holds, 10 s at most. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.call());
    }

    /** Runs the main looper for a while. */
    protected static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Creates, starts and resumes an activity as the system would for this intent. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        Intent start = intent == null ? new Intent() : intent;
        start.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, start).setup().get();
    }

    /** The next activity the app asked to start, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the activity the app asked to start next (it must be one). */
    protected static Activity openNext() throws ClassNotFoundException {
        return open(nextStarted());
    }

    /** Waits (10 s at most) until the app asks to start a screen, and opens it as the system would; a time-out names the last toast. */
    protected static Activity awaitNext() throws Exception {
        final Intent[] next = new Intent[1];
        try {
            waitFor("the next screen", () -> (next[0] = nextStarted()) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")", e);
        }
        return open(next[0]);
    }

    /** Opens MainActivity, which the app asked to start after signing in, and drops what its start asks for next. */
    protected static com.selrero.groupbuy.ui.activities.MainActivity openMainScreen() throws Exception {
        com.selrero.groupbuy.ui.activities.MainActivity main = (com.selrero.groupbuy.ui.activities.MainActivity) openNext();
        idle(500);
        drainStarted();
        return main;
    }

    /** Drops the screens the app asked to start so far. */
    protected static void drainStarted() {
        while (nextStarted() != null) {
            // each call takes one
        }
    }

    /** Answers the image chooser the screen started as a user picking the photo does. */
    protected static void choose(Activity screen, String path) {
        Intent chooser = nextStarted();
        assertEquals("com.zenrazo.imagechooser.EntryActivity", chooser.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().putStringArrayListExtra("ic_final_img", paths));
    }

    /** A photo file (a 1200x800 PNG) as the gallery or camera leaves one on the device; returns its path. */
    protected static String photoFile(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent next) throws ClassNotFoundException {
        assertTrue("no activity was started", next != null && next.getComponent() != null);
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Password of every account the helpers below seed. */
    protected static final String PASSWORD = "abc12345";

    /**
     * Seeds on the server a main account with a new phone and {@link #PASSWORD}; when certified, its real name is
     * passed (autonym 4, attestation 7); when withShop, it has an authenticated, open shop (status 1, audit passed).
     */
    protected Store.Account newMerchant(boolean certified, boolean withShop) {
        synchronized (store) {
            Store.Account a = new Store.Account();
            a.userId = store.newId();
            a.phone = newPhone();
            a.password = PASSWORD;
            a.nickname = "商户" + a.phone.substring(7);
            a.createTime = Store.now();
            a.profits.put(2, 0L);
            a.profits.put(9, 0L);
            store.accounts.put(a.phone, a);
            if (certified) {
                a.realname = "张三";
                a.idCard = "11010519491231002X";
                a.autonym = 4;
                a.attestation = 7;
                a.certNote = "认证通过";
            }
            if (withShop) {
                Store.Shop shop = new Store.Shop();
                shop.id = store.newId();
                shop.owner = a;
                shop.createTime = Store.now();
                shop.status = 1;
                shop.audit = 1;
                shop.auditNote = "满足条件";
                shop.fields.put("shop_name", "测试小馆" + a.phone.substring(7));
                shop.fields.put("tel", "0731-8888888");
                shop.fields.put("addr", "长沙市芙蓉区五一大道1号");
                shop.fields.put("lng", "112.977");
                shop.fields.put("lat", "28.1966");
                shop.fields.put("cate_id", "11");
                shop.fields.put("tags", "11");
                shop.fields.put("province_id", "430000");
                shop.fields.put("city_id", "430100");
                shop.fields.put("area_id", "430102");
                store.shops.put(shop.id, shop);
                a.shop = shop;
            }
            return a;
        }
    }

    /** An approved deal on sale in the merchant's shop, as the server holds one after review. */
    protected Store.Deal dealOnSale(Store.Account merchant, String title) {
        synchronized (store) {
            Store.Deal deal = new Store.Deal();
            deal.id = store.newId();
            deal.shopId = merchant.shop.id;
            deal.createTime = Store.now();
            deal.fields.put("title", title);
            deal.fields.put("type", "1");
            deal.fields.put("price", "10000");
            deal.fields.put("tuan_price", "8000");
            deal.fields.put("end_date", String.valueOf(System.currentTimeMillis() / 1000 + 30 * 86400));
            deal.status = 1;
            deal.audit = 1;
            deal.note = "审核通过";
            store.deals.put(deal.id, deal);
            return deal;
        }
    }

    /** The shop's own discount (in tenths, as Manage shop saves it). */
    protected void discount(Store.Account merchant, String tenths) {
        synchronized (store) {
            merchant.shop.fields.put("is_youhui", "1");
            merchant.shop.fields.put("diuscount", tenths);
        }
    }

    /** Adds a sub-account (its account is a new phone number, password {@link #PASSWORD}) to a main account. */
    protected Store.Account newSubAccount(Store.Account owner) {
        synchronized (store) {
            Store.Account sub = new Store.Account();
            sub.adminId = store.newId();
            sub.userId = owner.userId;
            sub.account = newPhone();
            sub.password = PASSWORD;
            sub.owner = owner;
            sub.createTime = Store.now();
            owner.subAccounts.add(sub);
            return sub;
        }
    }

    /**
     * Seeds a certified merchant with an approved, open shop and signs in as it (see {@link #signIn}): on return
     * DbCacheManager holds the user and the shop, and the app's next started screen is MainActivity (openNext()).
     */
    protected Store.Account loginMerchant() throws Exception {
        return signIn(newMerchant(true, true));
    }

    /** Like loginMerchant, for a sub-account of such a merchant; returns the sub-account (owner: its merchant). */
    protected Store.Account loginSubAccount() throws Exception {
        return signIn(newSubAccount(newMerchant(true, true)));
    }

    /**
     * Signs in through LoginActivity as a user does: types the phone and password on the password page (for a
     * sub-account: taps "Sub-account" in the title bar and types its account and password there) and taps 登录.
     * Waits until the app has the user cached and, for a certified account, its shop (fetched from the
     * home index and saved as the app does). An uncertified account ends with TipIDCertificationActivity asked for.
     */
    protected Store.Account signIn(Store.Account account) throws Exception {
        org.robolectric.android.controller.ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("TARGET", 1));
        LoginActivity login = screen.setup().get();
        View root = login.getWindow().getDecorView();
        boolean sub = account.owner != null;
        if (sub) {
            tap(viewLabelled(root, login.getString(R.string.txt_subAccount)));
            idle(600);
        }
        // The login pages' fields have no ids: they are found by the hints a user reads.
        typeInto(root, sub ? "请输入子账号" : "请输入手机号", sub ? account.account : account.phone);
        typeInto(root, "请输入密码", account.password);
        tap(viewLabelled(root, "登录", android.widget.Button.class));
        final boolean certified = sub || account.attestation == 7;
        waitFor("signing in as " + (sub ? account.account : account.phone), () -> {
            DbCacheManager cache = DbCacheManager.getInstance();
            return cache.getUserInfo() != null && (!certified || cache.getShop() != null);
        });
        idle(100);
        if (login.isFinishing()) {
            // Destroyed as the system would: left resumed, it would still take EventBus events (LoginEvent, toasts).
            screen.pause().stop().destroy();
        }
        return account;
    }

    /** Taps a view as a finger would: the click goes to it or to the nearest clickable view around it (which must be enabled). */
    protected static void tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        awaitEnabled(target, "tapped a disabled view: " + textOf(view));
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the field with this text or hint as a user does (it must take input), then lets the bindings apply. */
    protected static void typeInto(View root, String label, String text) {
        EditText field = (EditText) viewLabelled(root, label);
        awaitEnabled(field, "typed into a disabled field: " + label);
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Screens disable their content for a moment after each fragment change (BaseActivity.onBackStackChanged). */
    private static void awaitEnabled(View view, String failure) {
        for (long end = System.currentTimeMillis() + 2000; !view.isEnabled() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(failure, view.isEnabled());
    }

    /** The visible view (on a shown screen) whose text or hint is the label; fails when there is none. */
    protected static View viewLabelled(View root, String label) {
        return viewLabelled(root, label, TextView.class);
    }

    /** The visible view of this kind (e.g. Button, when the title bar shows the same text) with this text or hint. */
    protected static View viewLabelled(View root, String label, Class<? extends TextView> kind) {
        View view = findLabelled(root, label, kind);
        assertTrue("no view labelled " + label, view != null);
        return view;
    }

    /** The same as viewLabelled, or null when there is none. */
    protected static View findLabelled(View view, String label, Class<? extends TextView> kind) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (kind.isInstance(view) && (label.contentEquals(((TextView) view).getText())
                || label.equals(String.valueOf(((TextView) view).getHint())))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findLabelled(((ViewGroup) view).getChildAt(i), label, kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every visible text on the screen, one per line. */
    protected static String textOf(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The text of a TextView on a screen. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The first view of a kind on a page, shown or not; null when there is none. */
    protected static <T extends View> T firstOf(View view, Class<T> kind) {
        if (kind.isInstance(view)) {
            return kind.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = firstOf(((ViewGroup) view).getChildAt(i), kind);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The laid-out row of a list at a position, once the list has laid it out (10 s at most). */
    protected static View row(RecyclerView list, int position) throws Exception {
        waitFor("row " + position + " of a list", () -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
