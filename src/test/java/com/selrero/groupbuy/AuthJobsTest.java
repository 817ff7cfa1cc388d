/*
 * Drives the sign-in area end to end under Robolectric: each test opens the screen where that job
 * starts, taps and types through labelled views, and then checks what the app sent to `store` and
 * cached in DbCacheManager. The app and the tests share `store` as their state. Tests read SMS
 * codes, accounts and uploaded objects from it, and they set its splash ad before opening Splash.
 * Some tests call nextStarted to take an intent off the queue before the next one is checked, so
 * the order of those calls matters. AuthRulesTest reuses the static helpers fragmentView, popup
 * and png.
 */
package com.selrero.groupbuy;

import static com.selrero.groupbuy.AuthRulesTest.codePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.widget.EditText;

import com.selrero.groupbuy.model.bean.AidlConveyLoginedUserBean;
import com.selrero.groupbuy.services.LoginedUserConveyService;
import com.selrero.groupbuy.ui.activities.CertificationActivity;
import com.selrero.groupbuy.ui.activities.CertifyUploadActivity;
import com.selrero.groupbuy.ui.activities.ForgetPwdActivity;
import com.selrero.groupbuy.ui.activities.GuideActivity;
import com.selrero.groupbuy.ui.activities.LoginActivity;
import com.selrero.groupbuy.ui.activities.LoginBeforeActivity;
import com.selrero.groupbuy.ui.activities.MainActivity;
import com.selrero.groupbuy.ui.activities.RegisterActivity;
import com.selrero.groupbuy.ui.activities.SplashActivity;
import com.selrero.groupbuy.ui.activities.TipIDCertificationActivity;
import com.selrero.groupbuy.ui.controls.CarouselView;
import com.selrero.groupbuy.ui.controls.PopupManager;
import com.selrero.groupbuy.ui.fragments.AdScreenFragment;
import com.selrero.groupbuy.ui.fragments.LoginByValidCodeFragment;
import com.zenrofen.base.cache.db.DbCacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import standin.Store;

/** One test per job of the sign-in area (jobs.md J01–J05, J41), each from the screen the app opens for it. */
public class AuthJobsTest extends AppTestCase {

    /** J01: first run goes Splash → Guide → LoginBefore → Login; with a cached user Splash opens Main with the ad. */
    @Test
    public void j01_launch() throws Exception {
        // With no ad stored, the first Splash has nothing to show and has to take the first-run
        // path to GuideActivity.
        store.screenAd = null;
        open(SplashActivity.class, null);
        GuideActivity guide = (GuideActivity) awaitNext();
        ((CarouselView) guide.findViewById(R.id.carousel)).setCurrentItem(2);
        idle(100);
        tap(guide.findViewById(R.id.btnStart));
        LoginBeforeActivity before = (LoginBeforeActivity) awaitNext();
        tap(viewLabelled(before.getWindow().getDecorView(), "登录"));
        Activity login = awaitNext();
        assertEquals(LoginActivity.class, login.getClass());
        // Reaching Login this way has to carry a TARGET extra of 1. The -1 default makes a missing
        // extra fail the check.
        assertEquals(1, login.getIntent().getIntExtra("TARGET", -1));

        // Signing in gives the next Splash a cached user. nextStarted takes the intent that
        // sign-in started, so awaitNext below gets the screen that Splash opens.
        loginMerchant();
        nextStarted();
        // The ad image is stored first, and the URL that putObject returns goes into adImg so the
        // app can fetch it. The start and end dates surround the present, so the ad is in force.
        String image = store.putObject(server.url(), "example-bucket", "ad/splash.png", png());
        store.screenAd = Store.map("id", "7", "adImg", image, "adName", "1002", "actionParameter", "", "actionType", "1",
                "describe", "开业大促", "startDate", "2020-01-01 00:00:00", "overdueDate", "2099-01-01 00:00:00");
        // The finally block clears screenAd even when the assertion fails, so later tests that
        // share the store start without an ad.
        try {
            open(SplashActivity.class, null);
            MainActivity main = (MainActivity) awaitNext();
            // The ad fragment is found by the tag it is added under, which is its class name.
            assertNotNull("the splash ad shows on Main",
                    main.getSupportFragmentManager().findFragmentByTag(AdScreenFragment.class.getName()));
        } finally {
            store.screenAd = null;
        }
    }

    /** J02: on the quick-login page "get code" works once a phone is typed and is off during its countdown; the code signs in. */
    @Test
    public void j02_signInWithSmsCode() throws Exception {
        Store.Account a = newMerchant(true, true);
        LoginActivity login = codePage(a.phone);
        View page = fragmentView(login, LoginByValidCodeFragment.class);
        // The get-code button is matched by its string-resource label, not by id.
        View getCode = viewLabelled(page, login.getString(R.string.txt_getValidCode));
        tap(getCode);
        // The store keys each sent code by phone number, so its presence shows the app requested a
        // code for this phone.
        waitFor("the SMS code", () -> store.smsCodes.containsKey(a.phone));
        // getCode was captured before the tap, and the same view is polled until the countdown
        // turns it off.
        waitFor("get code disabled during the countdown", () -> !getCode.isEnabled());
        typeInto(page, "请输入验证码", store.smsCodes.get(a.phone));
        tap(viewLabelled(page, "登录", android.widget.Button.class));
        // A cached shop marks the end of sign-in. Only after that are the cached phone and token
        // compared with the account's.
        waitFor("the shop cached", () -> DbCacheManager.getInstance().getShop() != null);
        assertEquals(a.phone, DbCacheManager.getInstance().getUserInfo().getPhone());
        assertEquals(a.token, DbCacheManager.getInstance().getUserInfo().getToken());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** J02: a sub-account signs in (sub-account page) and works in its owner's shop. */
    @Test
    public void j02_subAccountSignIn() throws Exception {
        // The account's own adminId must be cached as the sub-user id, while the user id and the
        // shop come from the owning account.
        Store.Account sub = loginSubAccount();
        assertEquals(String.valueOf(sub.adminId), DbCacheManager.getInstance().getUserInfo().getSubUserId());
        assertEquals(String.valueOf(sub.owner.userId), DbCacheManager.getInstance().getUserInfo().getUserId());
        assertEquals(String.valueOf(sub.owner.shop.id), DbCacheManager.getInstance().getShop().getShopId());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** J03: LoginBefore → Register: code by SMS, agreement, register; the app signs in and asks for certification. */
    @Test
    public void j03_register() throws Exception {
        // A fresh number is used, so registration can't collide with an existing account.
        String phone = newPhone();
        LoginBeforeActivity before = open(LoginBeforeActivity.class, null);
        tap(viewLabelled(before.getWindow().getDecorView(), "注册"));
        RegisterActivity register = (RegisterActivity) awaitNext();
        View form = register.getWindow().getDecorView();
        typeInto(form, "请输入手机号", phone);
        tap(viewLabelled(form, register.getString(R.string.txt_getValidCode)));
        waitFor("the SMS code", () -> store.smsCodes.containsKey(phone));
        typeInto(form, "请输入验证码", store.smsCodes.get(phone));
        typeInto(form, "请输入密码", PASSWORD);
        typeInto(form, "请再次输入密码", PASSWORD);
        // The agreement box is ticked before registering, and the order of typing before tapping
        // matches the form.
        tap(viewLabelled(form, "我已阅读并同意"));
        // The Button.class argument narrows the match to a Button carrying that label.
        tap(viewLabelled(form, "注册", android.widget.Button.class));
        // The certify prompt arrives as a PopupManager popup. By then the store holds the new
        // account's password and the app has cached the user.
        waitFor("the certify prompt", () -> popup() != null);
        assertEquals(PASSWORD, store.accounts.get(phone).password);
        assertEquals(phone, DbCacheManager.getInstance().getUserInfo().getPhone());
        tap(viewLabelled(popup(), register.getString(R.string.txt_ok)));
        Activity certify = awaitNext();
        assertEquals(CertificationActivity.class, certify.getClass());
        // The certification screen must be opened with intent_type 1001. The default of 0 makes a
        // missing extra fail.
        assertEquals(1001, certify.getIntent().getIntExtra("intent_type", 0));
    }

    /** J04: Login "forgot" → code by SMS → new password; the old one stops working, the new one signs in. */
    @Test
    public void j04_resetPassword() throws Exception {
        Store.Account a = newMerchant(true, true);
        // Login is opened directly, with the same TARGET extra the first-run path gives it.
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("TARGET", 1));
        tap(viewLabelled(login.getWindow().getDecorView(), "忘记密码"));
        ForgetPwdActivity forget = (ForgetPwdActivity) awaitNext();
        View form = forget.getWindow().getDecorView();
        typeInto(form, "请输入手机号", a.phone);
        tap(viewLabelled(form, forget.getString(R.string.txt_getValidCode)));
        waitFor("the SMS code", () -> store.smsCodes.containsKey(a.phone));
        typeInto(form, "请输入验证码", store.smsCodes.get(a.phone));
        typeInto(form, "请输入新密码", "newpass99");
        typeInto(form, "请再次输入新密码", "newpass99");
        tap(viewLabelled(form, "提交"));
        // The reset screen finishing marks success. `a` is the store's own account object, so its
        // password field shows what the server now holds.
        waitFor("the reset screen to close", forget::isFinishing);
        assertEquals("newpass99", a.password);
        signIn(a);
        assertEquals(a.phone, DbCacheManager.getInstance().getUserInfo().getPhone());
    }

    /** J05: an uncertified merchant is sent to certification: name and ID number, then both ID photos. */
    @Test
    public void j05_realNameCertification() throws Exception {
        // A merchant created with both flags false is signed in, and the app then routes to
        // TipIDCertificationActivity instead of Main.
        Store.Account a = signIn(newMerchant(false, false));
        TipIDCertificationActivity tip = (TipIDCertificationActivity) awaitNext();
        tap(viewLabelled(tip.getWindow().getDecorView(), "去认证"));
        CertificationActivity certify = (CertificationActivity) awaitNext();
        // The confirm button becomes visible only after the certification status loads. Filling
        // the form before then would race that load.
        waitFor("the certification status", () -> certify.findViewById(R.id.confirm).getVisibility() == View.VISIBLE);
        ((EditText) certify.findViewById(R.id.et_real_name)).setText("李四");
        ((EditText) certify.findViewById(R.id.et_id)).setText("11010519491231002X");
        tap(certify.findViewById(R.id.confirm));
        // The store's account must reach attestation 7 before the name and autonym 1 are checked.
        waitFor("the name accepted", () -> a.attestation == 7);
        assertEquals("李四", a.realname);
        assertEquals(1, a.autonym);

        // Camera permission is granted before the upload tap, so the permission check passes
        // inside the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(certify.findViewById(R.id.upload));
        CertifyUploadActivity upload = (CertifyUploadActivity) awaitNext();
        waitFor("the upload button", () -> upload.findViewById(R.id.upload).getVisibility() == View.VISIBLE);
        // A real PNG is written to the cache directory so the chooser hands back a file that
        // decodes.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id.png");
        Files.write(photo.toPath(), png());
        // For each side, the test taps the image, chooses the photo, and counts stored objects. It
        // then waits until the count rises and the latest dialog is closed before moving to the
        // next side.
        for (int side : new int[]{R.id.iv_front, R.id.iv_back}) {
            tap(upload.findViewById(side));
            choose(upload, photo.getPath());
            int before = store.objects.size();
            // The upload screen's loading dialog closes once the OSS upload reported back.
            waitFor("the photo uploaded", () -> store.objects.size() > before && !ShadowDialog.getLatestDialog().isShowing());
        }
        tap(upload.findViewById(R.id.upload));
        // Submitting has to move autonym to 2 and show the success toast. The stored card URLs
        // must then resolve to objects in the store.
        waitFor("the photos submitted", () -> a.autonym == 2 && "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(store.objectByUrl(a.frontCard));
        assertNotNull(store.objectByUrl(a.backCard));
    }

    /** J41: another app reads the signed-in user through the AIDL service and hands a login back to the launcher. */
    @Test
    public void j41_aidlLoginHandOff() throws Exception {
        Store.Account a = loginMerchant();
        nextStarted();
        // The service is created through Robolectric and bound with an empty intent. onBind
        // returns its local binder.
        final IBinder binder = Robolectric.buildService(LoginedUserConveyService.class).create().get().onBind(new Intent());
        // Another app holds only a remote binder: calls go through the parcel (Stub.Proxy → onTransact).
        IBinder remote = (IBinder) java.lang.reflect.Proxy.newProxyInstance(IBinder.class.getClassLoader(), new Class<?>[]{IBinder.class},
                (proxy, method, args) -> "queryLocalInterface".equals(method.getName()) ? null : method.invoke(binder, args));
        // asInterface gets null from queryLocalInterface, so it wraps the binder in a Proxy. Every
        // call then goes through transact, and the user bean is parceled and read back.
        IAutoLoginAidlInterface service = IAutoLoginAidlInterface.Stub.asInterface(remote);
        AidlConveyLoginedUserBean user = service.getLoginedUser();
        // The user id crosses the interface as a string, so it is compared with the account's
        // numeric id as a string.
        assertEquals(String.valueOf(a.userId), user.getUserId());
        assertEquals(a.phone, user.getUserPhone());
        assertEquals(a.token, user.getUserToken());

        // Handing the same bean back has to start SplashActivity with the bean under
        // intent_aidl_userdata.
        service.setLoginedUser(user);
        Intent launch = nextStarted();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        AidlConveyLoginedUserBean handed = launch.getParcelableExtra("intent_aidl_userdata");
        assertEquals(a.phone, handed.getUserPhone());
    }

    /** The root view of the fragment of this class the screen shows. */
    static View fragmentView(LoginActivity screen, Class<?> fragment) {
        // Fragments are checked in the manager's order and the first instance of the class wins.
        // The returned view can be null if that fragment has no view yet.
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) return f.getView();
        }
        // Throwing AssertionError fails the calling test with the missing fragment's name.
        throw new AssertionError("no " + fragment.getSimpleName() + " shown");
    }

    /** The content of the popup on top, or null when none shows. */
    static View popup() {
        // Null or empty both count as no popup. Otherwise the result is the content view of
        // element 0 of the PopupManager stack.
        java.util.Stack<android.widget.PopupWindow> showing = PopupManager.getInstance().getShowingPopus();
        return showing == null || showing.isEmpty() ? null : showing.get(0).getContentView();
    }

    /** A small real PNG. */
    static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The 8×8 image is encoded with the JVM's ImageIO, so the bytes are valid PNG data without
        // any Android decoder.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
