/*
 * Drives the main screen and the account hub as a sub-account or a merchant, and checks that
 * limits, form checks and server refusals stop an action without changing any state. Each test
 * signs in through the base case, opens a screen and clicks views. It then reads the latest toast,
 * the queued start requests and the shared store. The version tests write into store.version and
 * put the old values back in finally blocks, so later tests on the same store still see the
 * up-to-date state.
 */
package com.selrero.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selrero.groupbuy.ui.activities.AddChildUserActivity;
import com.selrero.groupbuy.ui.activities.AuthenticateShopResultActivity;
import com.selrero.groupbuy.ui.activities.ChangeNameActivity;
import com.selrero.groupbuy.ui.activities.MainActivity;
import com.selrero.groupbuy.ui.activities.SetActivity;
import com.selrero.groupbuy.ui.activities.WebActivity;
import com.selrero.groupbuy.ui.controls.RoundImageView;
import com.zenrofen.base.cache.db.DbCacheManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/** Rules and error paths of the main screen and the account hub: sub-account limits, form checks, server refusals. */
public class HubRulesTest extends AppTestCase {

    @Test
    public void subAccount_noFinanceTileReducedMeMenuAndNoAccountActions() throws Exception {
        loginSubAccount();
        MainActivity main = (MainActivity) openNext();
        idle(500);
        // Drains every start request queued by the sign-in, so a real-name check screen anywhere
        // in that queue fails the test, not just one in first place.
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            assertFalse("sub-accounts skip the real-name check", started.getComponent().getClassName().endsWith("TipIDCertificationActivity"));
        }
        // rl5 is looked up by name at runtime rather than through R.id. The tile must start
        // nothing and only show the no-permission toast.
        main.findViewById(main.getResources().getIdentifier("rl5", "id", main.getPackageName())).performClick();
        assertNull(nextStarted());
        assertEquals("您没有该操作的权限", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.tab3).performClick();
        idle(300);
        View me = main.getWindow().getDecorView();
        String menu = textOf(me);
        String[] labels = main.getResources().getStringArray(R.array.txt_meLabels);
        // Indices 0, 1 and 3 of the full me-tab label list must be absent from the sub-account's
        // menu; index 2 is not checked. The menu text serves as the failure message.
        assertFalse(menu, menu.contains(labels[0]) || menu.contains(labels[1]) || menu.contains(labels[3]));
        tap(viewLabelled(me, main.getResources().getStringArray(R.array.txt_meSubAccountLabels)[0]));
        idle(200);
        Intent faq = nextStarted();
        assertEquals(WebActivity.class.getName(), faq.getComponent().getClassName());
        // The first sub-account entry must open the web screen with intent_type 1002. The default
        // of 0 makes a missing extra fail.
        assertEquals(1002, faq.getIntExtra("intent_type", 0));

        View avatar = HubJobsTest.firstOf(me, RoundImageView.class);
        // Neither the avatar nor the row holding the account label may start a screen for a
        // sub-account. The label is matched through txt_labelAccount filled with the cached
        // sub-account name, and the row clicked is that label's parent.
        avatar.performClick();
        ((View) viewLabelled(me, main.getString(R.string.txt_labelAccount,
                DbCacheManager.getInstance().getUserInfo().getSubUserAccount())).getParent()).performClick();
        idle(200);
        assertNull(nextStarted());
        assertFalse(HubJobsTest.firstOf(me, SmartRefreshLayout.class).q());
    }

    @Test
    public void childAccountForm_rejectsBadAccountPasswordAndTakenAccount() throws Exception {
        Store.Account merchant = loginMerchant();
        // The taken account belongs to another merchant, so this merchant's own sub-account list
        // must still be empty at the end.
        Store.Account taken = newSubAccount(newMerchant(true, true));
        AddChildUserActivity add = open(AddChildUserActivity.class, null);
        // Five digits fail the phone check. Next, a valid new phone with a three-letter password
        // fails the 6 to 16 character rule named in the field's hint.
        fillChild(add, "12345", "abc123");
        assertEquals(add.getString(R.string.tip_childPhone), ShadowToast.getTextOfLatestToast());
        fillChild(add, newPhone(), "abc");
        assertEquals(add.getString(R.string.tip_passwdFormat), ShadowToast.getTextOfLatestToast());
        fillChild(add, taken.account, "abc123");
        // This account passes the local checks, so the refusal toast is awaited from the server;
        // the screen must stay open afterwards.
        waitFor("the server's refusal", () -> "该账号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertTrue(merchant.subAccounts.isEmpty());
    }

    @Test
    public void nickname_emptyIsRefusedAndAServerRefusalKeepsTheOldName() throws Exception {
        Store.Account merchant = loginMerchant();
        String before = merchant.nickname;
        ChangeNameActivity name = open(ChangeNameActivity.class, new Intent().putExtra("name", before));
        EditText input = name.findViewById(R.id.et_name);
        // Spaces alone count as empty, so the local check fires and no request is sent.
        input.setText("   ");
        name.findViewById(R.id.title_right).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // Longer than 16 characters, so the text passes the local empty check and reaches the
        // server. The server's refusal must leave both the store's nickname and the cached profile
        // unchanged.
        input.setText("这个昵称一共有十七个字这个昵称一共有");
        name.findViewById(R.id.title_right).performClick();
        waitFor("the server's refusal", () -> "昵称为1到16个字".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(name.isFinishing());
        assertEquals(before, merchant.nickname);
        assertEquals(before, DbCacheManager.getInstance().getUserInfoEx().getNickname());
    }

    @Test
    public void settingsVersionCheck_upToDateOrANewerOptionalVersion() throws Exception {
        loginMerchant();
        SetActivity set = open(SetActivity.class, null);
        idle(500);
        set.findViewById(R.id.viewVersion).performClick();
        // With the default version values the check reports the app as up to date.
        waitFor("the up-to-date message", () -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));

        // note1 carries the offered version and note2 its download address on the test server. A
        // newly opened settings screen picks them up.
        store.version.put("note1", "9.9.9");
        store.version.put("note2", server.url() + "/download/tuanli.apk");
        try {
            SetActivity again = open(SetActivity.class, null);
            waitFor("the new version shown", () -> textOf(again.getWindow().getDecorView()).contains("发现新版本 (9.9.9)"));
            again.findViewById(R.id.viewVersion).performClick();
            android.widget.PopupWindow dialog = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                    .getLatestPopupWindow();
            assertTrue(dialog.isShowing());
            // rl_detele dismisses the popup without starting a download.
            dialog.getContentView().findViewById(R.id.rl_detele).performClick();
            assertFalse(dialog.isShowing());
        } finally {
            store.version.put("note1", "1.5.2");
            store.version.put("note2", "");
        }
    }

    @Test
    public void appUpdate_aDownloadNotSignedLikeTheAppIsDeletedNotInstalled() throws Exception {
        loginMerchant();
        // External storage is marked mounted so the download has somewhere to land. The served
        // file is plain text, not a signed package.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        store.objects.put("download/tuanli.apk", "not the app's apk".getBytes("UTF-8"));
        store.version.put("note1", "9.9.9");
        store.version.put("note2", server.url() + "/download/tuanli.apk");
        try {
            openNext();
            org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
            waitFor("the update dialog", () -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
            android.widget.PopupWindow dialog = app.getLatestPopupWindow();
            // Clears earlier start requests so the final null check sees only what the update tap
            // started.
            drainStarted();
            dialog.getContentView().findViewById(R.id.tv_update).performClick();
            waitFor("the download refused", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(dialog.isShowing());
            // The refused file must be gone from external storage, and no installer start request
            // may follow.
            assertFalse(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "download/tuanli.apk").exists());
            assertNull(nextStarted());
        } finally {
            store.version.put("note1", "1.5.2");
            store.version.put("note2", "");
        }
    }

    @Test
    public void homeShopTitle_aFailedShopOpensItsAuditResult() throws Exception {
        Store.Account merchant = newMerchant(true, true);
        // Status 4 with audit 2 is the pair this test expects the home title to show as
        // txt_authenticateFailShop.
        merchant.shop.status = 4;
        merchant.shop.audit = 2;
        signIn(merchant);
        MainActivity main = openMainScreen();
        android.widget.TextView title = main.findViewById(R.id.tvShopName);
        assertEquals(main.getString(R.string.txt_authenticateFailShop), title.getText().toString());
        title.performClick();
        assertEquals(AuthenticateShopResultActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---- helpers ----

    /** Types an account and a password on AddChildUserActivity and taps Save. */
    static void fillChild(AddChildUserActivity screen, String account, String password) throws Exception {
        // Fields are found by their hint text. The short idles let the typed text settle before
        // Save, and let the click's work run before the caller reads the toast.
        View root = screen.getWindow().getDecorView();
        ((EditText) viewLabelled(root, "请输入子账号手机号")).setText(account);
        ((EditText) viewLabelled(root, "请输入6-16位字母或数字密码")).setText(password);
        idle(100);
        viewLabelled(root, screen.getString(R.string.txt_save)).performClick();
        idle(100);
    }
}
