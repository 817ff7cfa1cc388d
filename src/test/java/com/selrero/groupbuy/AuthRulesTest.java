package com.selrero.groupbuy;

import static com.selrero.groupbuy.AuthJobsTest.fragmentView;
import static com.selrero.groupbuy.AuthJobsTest.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selrero.groupbuy.ui.activities.LoginActivity;
import com.selrero.groupbuy.ui.activities.LoginBeforeActivity;
import com.selrero.groupbuy.ui.activities.MainActivity;
import com.selrero.groupbuy.ui.fragments.LoginByValidCodeFragment;
import com.zenrofen.base.cache.db.DbCacheManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/** The rules sign-in rests on: refused credentials, one-time SMS codes, and the server ending a session. */
public class AuthRulesTest extends AppTestCase {

    /** A wrong password is refused with the server's message, nothing is cached, and the form works again. */
    @Test
    public void wrongPasswordIsRefusedAndTheFormStaysUsable() throws Exception {
        Store.Account a = newMerchant(true, true);
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("TARGET", 1));
        View page = login.getWindow().getDecorView();
        typeInto(page, "请输入手机号", a.phone);
        typeInto(page, "请输入密码", "wrong1234");
        tap(viewLabelled(page, "登录", android.widget.Button.class));
        waitFor("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(DbCacheManager.getInstance().getUserInfo());

        typeInto(page, "请输入密码", PASSWORD);
        tap(viewLabelled(page, "登录", android.widget.Button.class));
        waitFor("signing in", () -> DbCacheManager.getInstance().getShop() != null);
        assertEquals(a.phone, DbCacheManager.getInstance().getUserInfo().getPhone());
    }

    /** A wrong SMS code is refused; the right one signs in once; the same code used again is refused. */
    @Test
    public void wrongOrReusedSmsCodeIsRefused() throws Exception {
        Store.Account a = newMerchant(true, true);
        LoginActivity login = codePage(a.phone);
        View page = fragmentView(login, LoginByValidCodeFragment.class);
        tap(viewLabelled(page, login.getString(R.string.txt_getValidCode)));
        waitFor("the SMS code", () -> store.smsCodes.containsKey(a.phone));
        String code = store.smsCodes.get(a.phone);
        typeInto(page, "请输入验证码", code.equals("000000") ? "111111" : "000000");
        tap(viewLabelled(page, "登录", android.widget.Button.class));
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(DbCacheManager.getInstance().getUserInfo());

        typeInto(page, "请输入验证码", code);
        tap(viewLabelled(page, "登录", android.widget.Button.class));
        waitFor("signing in", () -> DbCacheManager.getInstance().getShop() != null);

        ShadowToast.reset();
        LoginActivity again = codePage(a.phone);
        View second = fragmentView(again, LoginByValidCodeFragment.class);
        typeInto(second, "请输入验证码", code);
        tap(viewLabelled(second, "登录", android.widget.Button.class));
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A request answered -2 (signed in on another device) or -1 (session ended) logs the user out and shows the
     * offline dialog (LoginEvent), whose button leads back to signing in.
     */
    @Test
    public void sessionEndedByTheServerForcesTheOfflineDialog() throws Exception {
        Store.Account a = loginMerchant();
        store.login(a);
        MainActivity main = (MainActivity) openNext();
        waitFor("the offline dialog", () -> popup() != null);
        assertTrue(textOf(popup()).contains(main.getString(R.string.popup_titleOffAccountNotify)));
        assertNull(DbCacheManager.getInstance().getUserInfo());
        tap(viewLabelled(popup(), main.getResources().getStringArray(R.array.popup_OffAccountNotify)[0]));
        assertEquals(LoginBeforeActivity.class.getName(), nextStarted().getComponent().getClassName());

        Store.Account b = loginMerchant();
        b.token = null;
        MainActivity second = (MainActivity) openNext();
        waitFor("the offline dialog", () -> popup() != null && popup().isShown());
        assertTrue(textOf(popup()).contains(second.getString(R.string.popup_titleOfflineNotify)));
        assertNull(DbCacheManager.getInstance().getUserInfo());
        tap(viewLabelled(popup(), second.getResources().getStringArray(R.array.popup_OfflineNotify)[1]));
        Activity next = openNext();
        assertEquals(LoginActivity.class, next.getClass());
        // The login form offers the number of the account that was just signed out.
        assertEquals(b.phone, ((android.widget.EditText) viewLabelled(next.getWindow().getDecorView(), "请输入手机号")).getText().toString());
    }

    /** LoginActivity's quick-login page with the phone typed in. */
    static LoginActivity codePage(String phone) throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("TARGET", 1));
        tap(viewLabelled(login.getWindow().getDecorView(), "手机快捷登录"));
        idle(600);
        typeInto(fragmentView(login, LoginByValidCodeFragment.class), "请输入手机号", phone);
        return login;
    }
}
