/*
 * Exercises marketing activities, notices, push handling, voice announcements and buyer chat
 * against the shared test store. Tests sign in and seed the store with deals, notices or activity
 * records, then drive the screens and read back both the store and the UI. Pushes go out as JPush
 * broadcasts with a notification id, which lets a test find and open the posted notification
 * later. openMain builds the main screen from the pending start request, so lifecycle steps can be
 * replayed on one instance. Many tests call nextStarted once after signing in to drop the
 * main-screen start, so later intent checks see only what the test caused.
 */
package com.selrero.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.cloud.SpeechSynthesizer;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.selrero.groupbuy.ui.activities.ActionActivity;
import com.selrero.groupbuy.ui.activities.ActionDetailsActivity;
import com.selrero.groupbuy.ui.activities.ApplyActionActivity;
import com.selrero.groupbuy.ui.activities.ChooseGroupActivity;
import com.selrero.groupbuy.ui.activities.LoginActivity;
import com.selrero.groupbuy.ui.activities.MainActivity;
import com.selrero.groupbuy.ui.activities.MessageActivity;
import com.selrero.groupbuy.ui.activities.MessageTabActivty;
import com.selrero.groupbuy.ui.activities.MyActionActivity;
import com.selrero.groupbuy.ui.activities.PinglunActivity;
import com.selrero.groupbuy.ui.activities.SystemNotifyActivity;
import com.selrero.groupbuy.ui.controls.FontIcon;
import com.zenrofen.base.cache.db.DbCacheManager;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import standin.Store;

/** J28–J31: marketing activities, messages and notices, push and voice, chat with buyers. A tall screen shows whole lists. */
@Config(qualifiers = "w360dp-h1600dp")
public class MessageJobsTest extends AppTestCase {

    /** The laid-out row of a screen's list at a position. */
    private static View row(Activity screen, int position) throws Exception {
        // Delegates to the RecyclerView overload of the base case, using the screen's list with id
        // recyclerView.
        return row((RecyclerView) screen.findViewById(R.id.recyclerView), position);
    }

    /** The confirming button of the app's two-button popups (popup_ExitLogin: cancel, confirm). */
    private static String confirm() {
        // Index 1 of popup_ExitLogin is the confirm label, which tests tap by its text.
        return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.popup_ExitLogin)[1];
    }

    /** Taps the button labelled text on the popup shown last. */
    private static void tapInPopup(String text) throws Exception {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest toast goes into the failure message, since a refusal typically shows a toast
        // where a popup was expected.
        assertTrue("no popup shown; last toast: " + ShadowToast.getTextOfLatestToast(), popup != null && popup.isShowing());
        viewLabelled(popup.getContentView(), text).performClick();
        // Lets the confirmed action post its work before the caller starts polling.
        idle(200);
    }

    /** J28: apply a deal to a points activity, see its details, then end it. */
    @Test
    public void applyToMarketingActivityThenEndIt() throws Exception {
        Store.Account merchant = loginMerchant();
        dealOnSale(merchant, "双人套餐");
        // Drops the main-screen start left by signing in.
        nextStarted();
        ActionActivity actions = open(ActionActivity.class, null);
        row(actions, 0).findViewById(R.id.rl_apply).performClick();
        ApplyActionActivity apply = (ApplyActionActivity) openNext();
        apply.findViewById(R.id.rl_top).performClick();
        // Robolectric does not pass results between activities. The chooser is therefore opened
        // from the recorded intent by hand, and its result code and data are fed back into the
        // apply screen at the receiveResult step.
        ShadowActivity.IntentForResult chooseIntent = shadowOf(apply).getNextStartedActivityForResult();
        ChooseGroupActivity choose = (ChooseGroupActivity) open(ChooseGroupActivity.class, chooseIntent.intent);
        row(choose, 0).performClick();
        // Picking a row finishes the chooser with its result set.
        assertTrue(choose.isFinishing());
        shadowOf(apply).receiveResult(chooseIntent.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertTrue(textOf(apply.getWindow().getDecorView()).contains("双人套餐"));

        ((EditText) apply.findViewById(R.id.et_profit)).setText("100");
        ((EditText) apply.findViewById(R.id.et_stock)).setText("10");
        ((EditText) apply.findViewById(R.id.et_capita)).setText("2");
        apply.findViewById(R.id.tv_apply).performClick();
        // The apply button only asks for confirmation; the request goes out after the popup's
        // confirm.
        tapInPopup(confirm());
        waitFor("the application", () -> !merchant.shop.myActivities.isEmpty());
        Map<String, Object> mine = merchant.shop.myActivities.get(0);
        // act_id 1 ties the new record to the activity in the list's first row.
        assertEquals("1", String.valueOf(mine.get("act_id")));
        ActionDetailsActivity details = (ActionDetailsActivity) openNext();
        waitFor("the details", () -> textOf(details.getWindow().getDecorView()).contains("双人套餐"));
        assertTrue(textOf(details.getWindow().getDecorView()).contains("结束活动"));

        details.findViewById(R.id.rl_kefu).performClick();
        tapInPopup(confirm());
        // Both the stored record's status, which must become "3", and the ended text on screen
        // must change. mine is the live map held by the store, so the store's update shows up in
        // it directly.
        waitFor("the activity ended", () -> String.valueOf(mine.get("status")).equals("3")
                && textOf(details.getWindow().getDecorView()).contains("您的活动已经结束"));
        assertTrue(ShadowToast.showedToast("已取消"));
    }

    /** J29: a notice is listed under its group, opened, and its button leads to the screen of its kind. */
    @Test
    public void openNoticeFromGroupedList() throws Exception {
        Store.Account merchant = loginMerchant();
        nextStarted();
        // Stores a type 45 notice for the merchant. The list must mark it read as soon as it is
        // shown, and its detail button must lead to the review screen.
        Store.Message notice = store.notify(merchant, 45, "新评价", "王五：很好吃", "77");
        MessageActivity messages = open(MessageActivity.class, null);
        View group = row(messages, 0);
        assertTrue(textOf(group).contains("系统消息"));
        group.performClick();
        MessageTabActivty tabs = (MessageTabActivty) openNext();
        // The tab screen's first fragment holds the notice list.
        Fragment page = tabs.getSupportFragmentManager().getFragments().get(0);
        View item = row((RecyclerView) page.getView().findViewById(R.id.recyclerView), 0);
        assertTrue(textOf(item).contains("新评价"));
        assertTrue("read once listed", notice.read);
        item.performClick();
        SystemNotifyActivity detail = (SystemNotifyActivity) openNext();
        assertTrue(textOf(detail.getWindow().getDecorView()).contains("王五：很好吃"));
        detail.findViewById(R.id.tv_btn).performClick();
        assertEquals(PinglunActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A push from JPush as the system delivers it to the app's receiver. */
    private static void push(String payload, int notificationId) {
        // The category and the explicit package make only this app's receiver get the broadcast.
        // EXTRA_EXTRA holds the JSON payload the app reads, and the notification id is the key the
        // test later uses to find the posted notification.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory("com.selrero.groupbuy")
                .putExtra(JPushInterface.EXTRA_EXTRA, payload).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, notificationId)
                .putExtra(JPushInterface.EXTRA_ALERT, "新消息");
        RuntimeEnvironment.getApplication().sendBroadcast(push.setPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** The main screen the app asked to start, opened as the system would; the controller pauses and resumes it. */
    private static ActivityController<MainActivity> openMain() {
        // A start request must be pending. setup runs create, start and resume, and the returned
        // controller lets a test pause, stop and resume the same instance.
        return Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
    }

    /** The unread mark over the second tab. */
    private static View badge(MainActivity main) {
        // Scans every child of the bottom tab bar and keeps the last FontIcon found; returns null
        // if there is none.
        ViewGroup tabs = main.findViewById(R.id.rgBottomTabContainer);
        View badge = null;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i) instanceof FontIcon) badge = tabs.getChildAt(i);
        }
        return badge;
    }

    /** J30: a payment push is shown, spoken, and lights the message badge; of two notifications, tapping the second opens its own. */
    @Test
    public void paymentPushIsShownSpokenAndBadged() throws Exception {
        Store.Account merchant = loginMerchant();
        MainActivity main = (MainActivity) openNext();
        final View unread = badge(main);
        idle(500);
        // No unread mark shows before any push arrives.
        assertEquals(View.GONE, unread.getVisibility());
        // The notice is stored first so the unread count has something to report when the app
        // refreshes after the push.
        store.notify(merchant, 53, "收款到账", "收款10.00元", "2026121500001");
        // A type 53 push addressed to this merchant's userId with the amount 10.00, posted as
        // notification 7.
        push("{\"key\":53,\"value\":\"收款10.00元\",\"code\":\"" + merchant.userId + "\",\"extend1\":\"10.00\"}", 7);
        idle(100);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("notification shown", shadowOf(notifications).getNotification(7) != null);
        SpeechSynthesizer voice = SpeechSynthesizer.createSynthesizer(main, null);
        // The synthesizer obtained here must report speaking right after the push.
        assertTrue("announced aloud", voice.isSpeaking());
        waitFor("the badge", () -> unread.getVisibility() == View.VISIBLE);
        push("{\"key\":54,\"value\":\"验券成功\"}", 12);
        idle(100);
        // Discards any pending start request, so the next one read is the one sent by the
        // notification.
        nextStarted();
        // Sending the second notification's content intent must reopen the main screen with that
        // push's payload (key 54), not the first one's.
        shadowOf(notifications).getNotification(12).contentIntent.send();
        idle(100);
        Intent opened = nextStarted();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra(JPushInterface.EXTRA_EXTRA).contains("\"key\":54"));
        // Twenty seconds of main-looper time let the announcement run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse("spoken to its end", voice.isSpeaking());
    }

    /** J30: "logged in elsewhere" pushed while the app is in front: offline prompt, session dropped; back on the main screen, no badge. */
    @Test
    public void kickedOutPushSignsOut() throws Exception {
        loginMerchant();
        ActivityController<MainActivity> screen = openMain();
        MainActivity main = screen.get();
        idle(300);
        // Reports the main screen as the top task, so the app sees itself in front when the push
        // arrives.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = main.getComponentName();
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        // Key -1 arrives while the app is in front. The offline popup, the cleared cached user and
        // the removed notifications are all checked before the popup is tapped.
        push("{\"key\":-1,\"value\":\"您的账号已在其他设备登录\"}", 8);
        idle(300);
        assertTrue(textOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .contains(main.getString(R.string.popup_titleOffAccountNotify)));
        assertNull("signed out", DbCacheManager.getInstance().getUserInfo());
        assertTrue("its notifications cleared", shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        // Clears queued start requests so the login start checked next comes from the popup
        // button.
        drainStarted();
        tapInPopup(main.getResources().getStringArray(R.array.popup_OffAccountNotify)[0]);
        assertEquals("com.selrero.groupbuy.ui.activities.LoginBeforeActivity", nextStarted().getComponent().getClassName());
        // Replays a full stop and return on the same instance. The badge must stay hidden now that
        // the session is dropped.
        screen.pause().stop().restart().resume();
        idle(300);
        assertEquals(View.GONE, badge(main).getVisibility());
    }

    /** J30: a pushed forced-offline action (10086) opened while no screen of the app is open: signed out, on to login. */
    @Test
    public void forcedOfflinePushOpensLogin() throws Exception {
        loginMerchant();
        nextStarted();
        // Type 10086 with no screen opened after sign-in, so the push can only be acted on through
        // its notification, id 13.
        push("{\"actionType\":\"10086\"}", 13);
        idle(300);
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(13).contentIntent.send();
        idle(100);
        // The notification started the main screen, which then goes on to the login screen, with
        // the user already signed out.
        MainActivity main = openMain().get();
        idle(300);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull("signed out", DbCacheManager.getInstance().getUserInfo());
        assertEquals(View.GONE, badge(main).getVisibility());
    }

    /** J31: a buyer's message arriving while the Consult tab is open shows with its unread count; tapping it opens the chat, read on return. */
    @Test
    public void buyerMessageOpensChat() throws Exception {
        loginMerchant();
        ActivityController<MainActivity> screen = openMain();
        MainActivity main = screen.get();
        tap(main.findViewById(R.id.tab2));
        idle(300);
        ListView sessions = main.findViewById(R.id.listview);
        // A fresh buyer id keeps this session row apart from any left by other tests.
        String buyer = "buyer" + store.newId();
        // Injects an incoming P2P text message as though the chat client had received it.
        NIMClient.receiveMessages(Collections.singletonList(MessageBuilder.createTextMessage(buyer, SessionTypeEnum.P2P, "还有位子吗")));
        waitFor("the session", () -> sessions.getChildCount() > 0 && textOf(sessions.getChildAt(0)).contains(buyer));
        // The row shows the buyer, then the unread count in brackets, then the message on the next
        // line, for example "buyerN (1)\n还有位子吗".
        assertTrue(textOf(sessions.getChildAt(0)).contains(buyer + " (1)\n还有位子吗"));
        sessions.performItemClick(sessions.getChildAt(0), 0, 0);
        // The last session started must be the P2P session with this buyer.
        assertEquals("P2P:" + buyer, NimUIKit.getStartedSessions().get(NimUIKit.getStartedSessions().size() - 1));
        // Pausing and resuming reloads the list. The unread count is gone, so the row now starts
        // with the bare buyer id.
        screen.pause().resume();
        idle(300);
        assertTrue(textOf(sessions.getChildAt(0)).startsWith(buyer + "\n还有位子吗"));
    }

    /** J30: "logged in elsewhere" pushed while no screen of the app is open: no prompt; opening the notification leads to login. */
    @Test
    public void kickedOutInBackgroundThenNotificationOpensLogin() throws Exception {
        loginMerchant();
        nextStarted();
        push("{\"key\":-1,\"value\":\"您的账号已在其他设备登录\"}", 9);
        idle(300);
        // With no screen in front, no prompt is shown. The cached user stays but is flagged as
        // logged in on another device, and opening notification 9 then leads to login.
        assertTrue(DbCacheManager.getInstance().getUserInfo().getIsLoginOnOtherDevice());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).getNotification(9).contentIntent.send();
        idle(100);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** J28: a deal already applied to an activity can't be applied again; the server's refusal is shown. */
    @Test
    public void sameDealCannotApplyTwice() throws Exception {
        Store.Account merchant = loginMerchant();
        Store.Deal deal = dealOnSale(merchant, "单人餐");
        // A record with act_id 1 for this deal already exists, so the store refuses a second
        // application.
        merchant.shop.myActivities.add(Store.map("id", store.newId(), "act_id", 1, "tuan_id", deal.id, "status", 0));
        nextStarted();
        ApplyActionActivity apply = open(ApplyActionActivity.class, new Intent().putExtra("intent_type", 1));
        apply.findViewById(R.id.rl_top).performClick();
        ShadowActivity.IntentForResult chooseIntent = shadowOf(apply).getNextStartedActivityForResult();
        // Drains the queued start request, so the final null check sees only what the apply step
        // itself starts.
        nextStarted();
        ChooseGroupActivity choose = open(ChooseGroupActivity.class, chooseIntent.intent);
        row(choose, 0).performClick();
        shadowOf(apply).receiveResult(chooseIntent.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        ((EditText) apply.findViewById(R.id.et_profit)).setText("50");
        ((EditText) apply.findViewById(R.id.et_stock)).setText("5");
        ((EditText) apply.findViewById(R.id.et_capita)).setText("1");
        apply.findViewById(R.id.tv_apply).performClick();
        tapInPopup(confirm());
        waitFor("the refusal", () -> ShadowToast.showedToast("该团购已报名此活动"));
        // The refused application adds no record.
        assertEquals(1, merchant.shop.myActivities.size());
        assertNull("no details opened", nextStarted());
    }

    /** J29: a sub-account reads the shop's notices but gets no button to act on them. */
    @Test
    public void subAccountSeesNoticeWithoutAction() throws Exception {
        Store.Account sub = loginSubAccount();
        nextStarted();
        // The notice goes to the owner's shop, which the sub-account reads.
        Store.Message notice = store.notify(sub.owner, 53, "收款到账", "收款20.00元", "2026121500002");
        MessageActivity messages = open(MessageActivity.class, null);
        row(messages, 0).performClick();
        MessageTabActivty tabs = (MessageTabActivty) openNext();
        Fragment page = tabs.getSupportFragmentManager().getFragments().get(0);
        row((RecyclerView) page.getView().findViewById(R.id.recyclerView), 0).performClick();
        SystemNotifyActivity detail = (SystemNotifyActivity) openNext();
        assertTrue(textOf(detail.getWindow().getDecorView()).contains(notice.content));
        // The content is shown, but the action button is hidden for a sub-account.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_btn).getVisibility());
    }

    /** J28: "my activities" lists a running application as the details screen shows it, and ends it from the list. */
    @Test
    public void myActivitiesListEndsRunningOne() throws Exception {
        Store.Account merchant = loginMerchant();
        Store.Deal deal = dealOnSale(merchant, "下午茶");
        // A running record (status 1) shaped like the activity rows the store serves, ending when
        // the deal ends. mine is kept so the test can watch the store change it.
        Map<String, Object> mine = Store.map("id", store.newId(), "create_time", Store.now(), "photo", "", "price", "0", "title", "下午茶",
                "integral", 30, "status", 1, "end_date", deal.fields.get("end_date"), "start_date", Store.now(), "tuan_id", deal.id,
                "shop_id", merchant.shop.id, "act_id", 1, "inventory", "5", "buy_limit", "1");
        merchant.shop.myActivities.add(mine);
        nextStarted();
        MyActionActivity my = open(MyActionActivity.class, new Intent().putExtra("intent_type", 1));
        Fragment all = my.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = all.getView().findViewById(R.id.recyclerView);
        assertTrue(textOf(row(list, 0)), textOf(row(list, 0)).contains("下午茶") && textOf(row(list, 0)).contains("结束活动"));
        // tv_service on a running row ends the activity after confirmation, and the row then shows
        // the ended label.
        row(list, 0).findViewById(R.id.tv_service).performClick();
        tapInPopup(confirm());
        waitFor("the activity ended", () -> "3".equals(String.valueOf(mine.get("status"))) && textOf(row(list, 0)).contains("已结束"));
    }

    /** J30: announcements that arrive while one is being spoken wait in the queue and are spoken after it. */
    @Test
    public void announcementsQueueWhileSpeaking() throws Exception {
        Store.Account merchant = loginMerchant();
        nextStarted();
        SpeechSynthesizer voice = SpeechSynthesizer.createSynthesizer(RuntimeEnvironment.getApplication(), null);
        assertFalse(voice.isSpeaking());
        // Two pushes arrive back to back: a payment of 5.00 and a review notice.
        push("{\"key\":53,\"value\":\"收款5.00元\",\"code\":\"" + merchant.userId + "\",\"extend1\":\"5.00\"}", 10);
        push("{\"key\":45,\"value\":\"您有新的评价\"}", 11);
        // After one idle, the first push is being spoken and the second waits in the cached notify
        // list.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(voice.isSpeaking());
        assertEquals("one waiting", 1, DbCacheManager.getInstance().getNotifyDataList().size());
        // After three seconds the queued announcement has been taken from the list and is being
        // spoken. Ten more seconds let it end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue("the second one is being spoken", voice.isSpeaking());
        assertTrue("nothing left waiting", DbCacheManager.getInstance().getNotifyDataList().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(voice.isSpeaking());
    }
}
