/*
 * Robolectric tests that drive the merchant app's main screen and account screens through real
 * taps and check three kinds of outcome: the Store.Account record the server side keeps, the local
 * DbCacheManager cache, and the intents the screens start. Each test logs a merchant in first,
 * opens or follows the screen under test, and polls with waitFor, because saves and loads finish
 * after the tap returns. The private helpers at the end resolve the shown tab fragment, turn the
 * next started intent into a class name, save the child-account form, and confirm the latest popup
 * window.
 */
package com.selrero.groupbuy;

import static com.selrero.groupbuy.HubRulesTest.fillChild;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.ui.activities.ActionActivity;
import com.selrero.groupbuy.ui.activities.AuthenticateShopActivity;
import com.selrero.groupbuy.ui.activities.BusinessServiceProtocolActivity;
import com.selrero.groupbuy.ui.activities.AddChildUserActivity;
import com.selrero.groupbuy.ui.activities.ChangeNameActivity;
import com.selrero.groupbuy.ui.activities.ChlidShopActivity;
import com.selrero.groupbuy.ui.activities.CodeInputVerificationActivity;
import com.selrero.groupbuy.ui.activities.FinanceManagerActivity;
import com.selrero.groupbuy.ui.activities.LargeImageActivity;
import com.selrero.groupbuy.ui.activities.LoginBeforeActivity;
import com.selrero.groupbuy.ui.activities.MainActivity;
import com.selrero.groupbuy.ui.activities.ManageAccountActivity;
import com.selrero.groupbuy.ui.activities.ManagePersonalInfoActivity;
import com.selrero.groupbuy.ui.activities.ManageShopActivity;
import com.selrero.groupbuy.ui.activities.MyIDPhotoActivity;
import com.selrero.groupbuy.ui.activities.MyMoneyActivity;
import com.selrero.groupbuy.ui.activities.OnePiexlActivity;
import com.selrero.groupbuy.ui.activities.OperatingDataActivity;
import com.selrero.groupbuy.ui.activities.OrderValidHistoryActivity;
import com.selrero.groupbuy.ui.activities.PayCodeActivity;
import com.selrero.groupbuy.ui.activities.PayRecordActivity;
import com.selrero.groupbuy.ui.activities.PersonalQRActivity;
import com.selrero.groupbuy.ui.activities.PinglunActivity;
import com.selrero.groupbuy.ui.activities.PublishGroupBuyActivity;
import com.selrero.groupbuy.ui.activities.SetActivity;
import com.selrero.groupbuy.ui.activities.TuanGouManagerActivity;
import com.selrero.groupbuy.ui.activities.WebActivity;
import com.selrero.groupbuy.ui.fragments.BusinessNewsFragment;
import com.selrero.groupbuy.ui.fragments.ConsultFragment;
import com.selrero.groupbuy.ui.fragments.HomeFragment;
import com.selrero.groupbuy.ui.fragments.MeFragment;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.model.dbdao.entity.HotfixEntity;
import com.selrero.groupbuy.model.dbdao.gen.HotfixEntityDao;
import com.selrero.groupbuy.services.CheckHotfixService;
import com.selrero.groupbuy.ui.controls.RoundImageView;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.cache.images.GlideCommonModule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.Store;

/** One test per job of the main screen and the account hub (jobs.md: main screen, J35–J40). */
public class HubJobsTest extends AppTestCase {

    /** The screen going off puts the one-pixel screen in front; the "finish" the receiver sends at screen-on closes it. */
    @Test
    public void main_screenOffKeepsOnePixelScreenUntilScreenOn() throws Exception {
        loginMerchant();
        MainActivity main = openMainScreen();
        // The broadcast goes out through the activity's context; idle(200) then runs the main
        // looper so the receiver can react and the one-pixel activity is created before openNext
        // reads it.
        main.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(200);
        Activity onePixel = openNext();
        assertEquals(OnePiexlActivity.class, onePixel.getClass());
        // A window width of 1 is what marks the one-pixel screen as opposed to any other activity
        // that might come next.
        assertEquals(1, onePixel.getWindow().getAttributes().width);
        main.sendBroadcast(new Intent("finish"));
        idle(200);
        assertTrue(onePixel.isFinishing());
    }

    /**
     * Checks, in order, the four home-grid entries, the seven home tiles, the three bottom tabs,
     * the five tappable Me-menu rows, and finally the avatar, header and account rows, each
     * against the screen or fragment it should open.
     */
    @Test
    public void main_tabsTilesAndMeMenuOpenTheirScreens() throws Exception {
        Store.Account merchant = loginMerchant();
        MainActivity main = openMainScreen();
        assertTrue(shownTab(main) instanceof HomeFragment);
        RecyclerView grid = main.findViewById(R.id.rvHomeHeader);
        Class<?>[] gridScreens = {CodeInputVerificationActivity.class, PayCodeActivity.class, PayRecordActivity.class,
                OrderValidHistoryActivity.class};
        // Grid children are tapped by adapter order, so gridScreens must list the screens in the
        // same order as the grid's items.
        for (int i = 0; i < gridScreens.length; i++) {
            grid.getChildAt(i).performClick();
            assertEquals("grid " + i, gridScreens[i].getName(), startedClass());
        }
        Class<?>[] tileScreens = {ManageShopActivity.class, TuanGouManagerActivity.class, PublishGroupBuyActivity.class,
                PinglunActivity.class, OperatingDataActivity.class, FinanceManagerActivity.class, ActionActivity.class};
        for (int i = 0; i < tileScreens.length; i++) {
            // Tile ids are resolved by name at run time: i = 3 builds "rl3", which must open
            // PinglunActivity. A missing name yields id 0, findViewById returns null, and the
            // click throws.
            main.findViewById(main.getResources().getIdentifier("rl" + i, "id", main.getPackageName())).performClick();
            assertEquals("tile " + i, tileScreens[i].getName(), startedClass());
        }
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3};
        Class<?>[] tabFragments = {BusinessNewsFragment.class, ConsultFragment.class, MeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Fragment transactions commit on the looper, so the shown fragment is read only after
            // idling.
            idle(300);
            assertEquals(tabFragments[i], shownTab(main).getClass());
        }
        // This runs before the menu taps so that intents started by the tab clicks are not
        // compared with the menu screens.
        drainStarted();
        View me = main.getWindow().getDecorView();
        String[] menu = main.getResources().getStringArray(R.array.txt_meLabels);
        Class<?>[] menuScreens = {ManageShopActivity.class, ChlidShopActivity.class, MyMoneyActivity.class,
                MyIDPhotoActivity.class, WebActivity.class};
        RecyclerView menuList = firstOf(me, RecyclerView.class);
        // Each row position is one more than its label index because position 0 is the header. For
        // example rows[4] = 6 reads menu[5] and expects WebActivity.
        int[] rows = {1, 2, 4, 5, 6}; // after the header; 3 is a divider
        for (int i = 0; i < rows.length; i++) {
            // RecyclerView only binds rows near the viewport, so each row is scrolled in before
            // viewLabelled searches the decor view for its text.
            menuList.scrollToPosition(rows[i]);
            idle(100);
            tap(viewLabelled(me, menu[rows[i] - 1]));
            idle(200);
            assertEquals(menu[rows[i] - 1], menuScreens[i].getName(), startedClass());
        }
        menuList.scrollToPosition(0);
        idle(100);
        View avatar = firstOf(me, RoundImageView.class);
        avatar.performClick();
        idle(200);
        assertEquals(ManagePersonalInfoActivity.class.getName(), startedClass());
        ((View) avatar.getParent()).performClick();
        idle(200);
        assertEquals(SetActivity.class.getName(), startedClass());
        ((View) viewLabelled(me, main.getString(R.string.txt_labelAccount, merchant.phone)).getParent()).performClick();
        idle(200);
        assertEquals(ManageAccountActivity.class.getName(), startedClass());
    }

    /**
     * Adds, edits and deletes one child account, checking the server record and the list each
     * time.
     */
    @Test
    public void j35_childAccountsAddEditDelete() throws Exception {
        Store.Account merchant = loginMerchant();
        drainStarted();
        ChlidShopActivity list = open(ChlidShopActivity.class, null);
        idle(300);
        tap(viewLabelled(list.getWindow().getDecorView(), "添加子账号"));
        idle(100);
        AddChildUserActivity add = (AddChildUserActivity) openNext();
        String account = newPhone();
        saveChild(add, account, "abc123");
        // The save is asynchronous, so the test polls the merchant's server-side list, expecting
        // exactly one entry.
        waitFor("the sub-account on the server", () -> merchant.subAccounts.size() == 1);
        assertEquals("abc123", merchant.subAccounts.get(0).password);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("the list to show the sub-account", () -> textOf(rows).contains(account));

        // The new account is the only row, so child 0 is the row that was just added.
        rows.getChildAt(0).performClick();
        idle(100);
        AddChildUserActivity edit = (AddChildUserActivity) openNext();
        View root = edit.getWindow().getDecorView();
        // The edit screen shows the stored password masked, not in plain text.
        assertTrue(textOf(root).contains("******"));
        // The form opens read-only; tapping the edit label is required before saveChild can change
        // the password.
        viewLabelled(root, edit.getString(R.string.txt_edit)).performClick();
        saveChild(edit, account, "xyz789");
        waitFor("the new password on the server", () -> "xyz789".equals(merchant.subAccounts.get(0).password));
        // The pause lets the list reload, so the long click below hits a freshly bound row.
        idle(1000); // the list reloads after the save

        // A long click raises the confirmation popup that clickPopup answers; deletion only
        // happens after "确定" is tapped.
        rows.getChildAt(0).performLongClick();
        idle(100);
        clickPopup("确定");
        waitFor("the sub-account deleted", () -> merchant.subAccounts.isEmpty());
        waitFor("the row removed", () -> !textOf(list.getWindow().getDecorView()).contains(account));
    }

    /**
     * Changes the nickname, sex and avatar, and checks the QR code, each against both the server
     * record and what the screen or cache shows.
     */
    @Test
    public void j36_personalInfoNicknameSexAvatarAndQr() throws Exception {
        Store.Account merchant = loginMerchant();
        drainStarted();
        ManageAccountActivity account = open(ManageAccountActivity.class, null);
        account.findViewById(R.id.viewPersonalInfo).performClick();
        ManagePersonalInfoActivity info = (ManagePersonalInfoActivity) openNext();

        info.findViewById(R.id.rl_name).performClick();
        // The name screen is started for a result, so its intent is taken from the queue and used
        // to build the activity directly.
        Intent toName = nextStarted();
        ChangeNameActivity name = open(ChangeNameActivity.class, toName);
        ((EditText) name.findViewById(R.id.et_name)).setText("新昵称");
        name.findViewById(R.id.title_right).performClick();
        waitFor("the nickname on the server", () -> "新昵称".equals(merchant.nickname));
        waitFor("the name screen to close", name::isFinishing);
        // Robolectric does not route results between activities built separately, so the name
        // screen's result code and data are handed to info by hand, paired with the original
        // request intent.
        shadowOf(info).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("新昵称", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());

        info.findViewById(R.id.rl_sex).performClick();
        // The sex choice lives in a popup window, reached through the application shadow's latest
        // popup rather than the activity's views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_girl).performClick();
        waitFor("the sex on the server", () -> "2".equals(merchant.sex));
        waitFor("the sex shown", () -> "女".contentEquals(((TextView) info.findViewById(R.id.tv_sex)).getText()));
        // Choosing the girl option must store "2" on the server, show "女" on screen, and also
        // reach the local user cache.
        assertEquals("2", DbCacheManager.getInstance().getUserInfoEx().getSex());

        // The camera permission is granted up front so that tapping the head image goes on to the
        // picture choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        info.findViewById(R.id.iv_head).performClick();
        choose(info, photoFile("avatar.png"));
        // headimg starts empty; a non-empty value shows the upload reached the server, and the
        // next wait checks that the same value reached the cache.
        waitFor("the avatar on the server", () -> !merchant.headimg.isEmpty());
        waitFor("the avatar cached", () -> merchant.headimg.equals(DbCacheManager.getInstance().getUserInfoEx().getHeadimg()));

        info.findViewById(R.id.rlQrCode).performClick();
        PersonalQRActivity qr = (PersonalQRActivity) openNext();
        // The QR image must decode to the merchant's user id as plain decimal text.
        assertEquals(String.valueOf(merchant.userId), PayJobsTest.readQr(qr.findViewById(R.id.ivQR)));
    }

    @Test
    public void j37_myIdPhotoShowsTheAuditRecord() throws Exception {
        Store.Account merchant = loginMerchant();
        // The audit fields are set before the screen opens so its first load returns them. The
        // licence picture URL points at the test server.
        merchant.shop.fields.put("company_name", "长沙测试餐饮有限公司");
        merchant.shop.fields.put("organization_code", "91430100MA4L000001");
        merchant.shop.fields.put("pic", server.url() + "/example-bucket/licence.png");
        MyIDPhotoActivity photo = open(MyIDPhotoActivity.class, null);
        // Waiting on the company name confirms the load finished, after which the organization
        // code can be checked at once.
        waitFor("the audit record", () -> textOf(photo.getWindow().getDecorView()).contains("长沙测试餐饮有限公司"));
        assertTrue(textOf(photo.getWindow().getDecorView()).contains("91430100MA4L000001"));
        drainStarted();
        photo.findViewById(R.id.imageView).performClick();
        idle(200);
        assertEquals(LargeImageActivity.class.getName(), startedClass());
    }

    @Test
    public void j38_settingsClearCacheAndLogOut() throws Exception {
        Store.Account merchant = loginMerchant();
        drainStarted();
        // GlideCommonModule's cache path is the folder the settings screen measures and clears.
        File cache = new File(GlideCommonModule.getCachePath());
        // AppEnv keeps the first test's context, so earlier tests' images may sit in this cache: start it empty.
        if (cache.exists()) java.nio.file.Files.walk(cache.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached-image"))) {
            // A 4096-byte file gives a known size. The loose wait for "4" is followed by an exact
            // comparison with FormatUtils.formatFileSize(4096).
            out.write(new byte[4096]);
        }
        SetActivity set = open(SetActivity.class, null);
        Thread.sleep(20); // the scan has counted the file, and the second scan starts 800 ms on
        // Advancing the looper clock by one second runs work posted with delays of up to that
        // long, such as the second scan started 800 ms on.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TextView size = set.findViewById(R.id.tvCacheSize);
        waitFor("the cache size", () -> size.getText().toString().contains("4"));
        TextView version = set.findViewById(R.id.tvVersion);
        // The version text is the last thing to settle, so the size is compared exactly only after
        // it appears.
        waitFor("the scan done and the version checked", () -> version.getText().toString().contains("已是最新版本"));
        idle(200);
        assertEquals(FormatUtils.formatFileSize(4096), size.getText().toString());
        tap(set.findViewById(R.id.layoutDeleteCache));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitFor("the cache cleared", () -> "暂无缓存".contentEquals(size.getText()));
        // Clearing may remove the folder or just empty it; both count as zero entries.
        assertEquals(0, cache.exists() ? cache.list().length : 0);

        // Logging out must end the session on the server (token null), clear the cached user, and
        // start LoginBeforeActivity.
        set.findViewById(R.id.tv_exit).performClick();
        clickPopup("确定");
        waitFor("the server session ended", () -> merchant.token == null);
        assertNull(DbCacheManager.getInstance().getUserInfo());
        assertEquals(LoginBeforeActivity.class.getName(), startedClass());
    }

    @Test
    public void j39_helpPageLoadsTheFaqOfTheUser() throws Exception {
        Store.Account merchant = loginMerchant();
        // loginMerchant leaves MainActivity as the next started activity, so it is taken from
        // there instead of opening a fresh one.
        MainActivity main = (MainActivity) openNext();
        idle(500);
        tap(main.findViewById(R.id.tab3));
        idle(300);
        RecyclerView menu = firstOf(main.getWindow().getDecorView(), RecyclerView.class);
        menu.scrollToPosition(6);
        idle(100);
        drainStarted();
        // Label index 5 is the row at position 6, the same WebActivity entry checked in the
        // main-screen test.
        tap(viewLabelled(menu, main.getResources().getStringArray(R.array.txt_meLabels)[5]));
        WebActivity web = (WebActivity) awaitNext();
        String page = pageOf(web.findViewById(R.id.webView));
        // The page is fetched again outside the web view and must succeed with status 200, contain
        // the FAQ heading, and include this merchant's nickname.
        assertTrue(page, page.startsWith("200 ") && page.contains("常见问题") && page.contains(merchant.nickname));

        drainStarted();
        // intent_type 26 selects the protocol page; the loaded URL must end with the matching type
        // parameter.
        BusinessServiceProtocolActivity protocol = open(BusinessServiceProtocolActivity.class, new Intent().putExtra("intent_type", 26));
        assertTrue(loadedUrl(protocol.findViewById(R.id.webview)).endsWith("system/html?type=26"));
        protocol.findViewById(R.id.btn_immediately_shop).performClick();
        // Without the checkbox ticked the button only shows a toast. Ticking it lets the same tap
        // start AuthenticateShopActivity.
        assertEquals("您还没有选择已阅读协议", ShadowToast.getTextOfLatestToast());
        protocol.findViewById(R.id.ckb_check).performClick();
        protocol.findViewById(R.id.btn_immediately_shop).performClick();
        assertEquals(AuthenticateShopActivity.class.getName(), startedClass());
    }

    /**
     * One web view type wraps a platform WebView and exposes it through getView(); any other view
     * is cast directly. The shadow's last loaded URL is null until a load is requested.
     */
    private static String loadedUrl(View web) {
        View view = web instanceof com.tencent.smtt.sdk.WebView ? ((com.tencent.smtt.sdk.WebView) web).getView() : web;
        return shadowOf((android.webkit.WebView) view).getLastLoadedUrl();
    }

    /** The page a web view was asked to load, fetched as the web view would (the app's hosts answered by the stand-in): "code body". */
    static String pageOf(View web) throws Exception {
        // The activity may request its URL after creation, so the method polls until the shadow
        // reports one.
        waitFor("a page to load", () -> loadedUrl(web) != null);
        okhttp3.Request get = new okhttp3.Request.Builder().url(loadedUrl(web)).build();
        // The request goes through the app's own HttpClient, so it reaches the same hosts with the
        // same settings the app uses. The result reads like "200 <body>".
        try (okhttp3.Response page = com.selrero.groupbuy.common.utils.HttpClient.getInstance().getOkHttpClient().newCall(get).execute()) {
            return page.code() + " " + page.body().string();
        }
    }

    @Test
    public void j40_newerServerVersionShowsTheUpdateDialog() throws Exception {
        loginMerchant();
        // The version entries are set before MainActivity is taken, so its version check sees the
        // newer "9.9.9".
        store.version.put("note1", "9.9.9");
        store.version.put("note2", server.url() + "/download/tuanli.apk");
        store.version.put("note3", "新版本说明");
        store.version.put("force", 2);
        try {
            MainActivity main = (MainActivity) openNext();
            waitFor("the update dialog", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                    && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
            View dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertTrue(textOf(dialog).contains("新版本说明"));
            // The dialog's close control must be hidden for this configuration.
            assertEquals(View.GONE, dialog.findViewById(R.id.rl_detele).getVisibility());
            // Pressing back while the dialog shows must give the "请更新App" toast and keep the main
            // screen open.
            main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
            assertEquals("请更新App", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
        } finally {
            // The finally block resets the version entries even when an assertion fails, so later
            // tests are not shown the update dialog.
            store.version.put("note1", "1.5.2");
            store.version.put("force", 1);
        }
    }

    @Test
    public void j40_hotfixPatchIsDownloadedAndRecorded() throws Exception {
        loginMerchant();
        // Known bytes let the test compare the downloaded file byte for byte.
        byte[] patch = "patch-bytes".getBytes("UTF-8");
        store.objects.put("patch/p7.apk", patch);
        // The patch entry is keyed by the running app's version name and points at the object
        // stored above.
        store.patches.put(AppEnv.getVersionName(), Store.map("patchVer", "7", "dUrl", "patch/p7.apk"));
        try {
            // create() runs only onCreate; the download and recording must start from there.
            Robolectric.buildService(CheckHotfixService.class).create();
            // The record is found by patch version "7". Polling continues until the download has
            // been written and saved.
            waitFor("the patch recorded", () -> !DbCacheManager.getInstance().getDaoSession().getHotfixEntityDao().queryBuilder()
                    .where(HotfixEntityDao.Properties.VerPatch.eq("7")).list().isEmpty());
            HotfixEntity entity = DbCacheManager.getInstance().getDaoSession().getHotfixEntityDao().queryBuilder()
                    .where(HotfixEntityDao.Properties.VerPatch.eq("7")).unique();
            assertEquals(AppEnv.getVersionName(), entity.getVerApk());
            assertFalse(entity.getIsInstalled());
            // The recorded file path must hold exactly the served bytes, and the record must not
            // yet be marked installed.
            assertTrue(java.util.Arrays.equals(patch, java.nio.file.Files.readAllBytes(new File(entity.getPathPatch()).toPath())));
        } finally {
            store.patches.clear();
        }
    }

    @Test
    public void j40_failedPatchDownloadStopsTheService() throws Exception {
        loginMerchant();
        // The download URL names an object that was never stored, so the fetch fails.
        store.patches.put(AppEnv.getVersionName(), Store.map("patchVer", "8", "dUrl", "patch/missing.apk"));
        try {
            CheckHotfixService service = Robolectric.buildService(CheckHotfixService.class).create().get();
            // On that failure the service must end itself through stopSelf, which the shadow
            // reports as stopped by self.
            waitFor("the service to stop itself", () -> shadowOf(service).isStoppedBySelf());
        } finally {
            store.patches.clear();
        }
    }

    // ---- helpers ----

    /** The first shown view of a kind (hides AppTestCase.firstOf, which also finds hidden views); null when there is none. */
    protected static <T extends View> T firstOf(View view, Class<T> type) {
        // The search is depth-first in child order. A matching view counts only if shown, and a
        // hidden match is still searched into.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = firstOf(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Fragment shownTab(MainActivity main) {
        // The tabs swap fragments in R.id.mLayout, so whatever occupies it is the shown tab.
        return main.getSupportFragmentManager().findFragmentById(R.id.mLayout);
    }

    private static String startedClass() {
        Intent next = nextStarted();
        // The result is null both when no intent is queued and when the intent has no explicit
        // component.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Fills and saves AddChildUserActivity, and waits for it to close. */
    private static void saveChild(AddChildUserActivity screen, String account, String password) throws Exception {
        // fillChild fills in the form and saves it; waiting for isFinishing shows the save
        // completed and the screen closed.
        fillChild(screen, account, password);
        waitFor("the child screen to close", screen::isFinishing);
    }

    private static void clickPopup(String label) throws Exception {
        // A popup must already be showing. With none, popup is null and getContentView throws. The
        // idle afterwards lets the chosen action run.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        viewLabelled(popup.getContentView(), label).performClick();
        idle(100);
    }
}
