/*
 * Drives the wallet screens end to end under Robolectric against the Store-backed server. It
 * covers the amounts overview, rolling shop income into the balance, withdrawal, transfer, card
 * binding, the pay password and the trade subsidy, plus refusals for a wrong pay password, an
 * overspent balance and a sub-account. Each test seeds a Store.Account under the store's lock
 * (money in cents), opens a screen, and taps views found by label or id. It follows each started
 * activity with the base class's helpers, then checks both what the screens show and how the
 * account in the store changed. popup and typePayPassword read the latest popup, so they must come
 * right after the action that shows it.
 */
package com.selrero.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.selrero.groupbuy.model.dbdao.entity.UserInfoExEntity;
import com.selrero.groupbuy.model.viewModel.MeMenuItem;
import com.selrero.groupbuy.model.viewModel.MeViewModel;
import com.selrero.groupbuy.ui.activities.AccountTransferActivity;
import com.selrero.groupbuy.ui.activities.AddBankActivity;
import com.selrero.groupbuy.ui.activities.AddBankCopyPersonActivity;
import com.selrero.groupbuy.ui.activities.AddBankResultActivity;
import com.selrero.groupbuy.ui.activities.AddBankSendCodeActivity;
import com.selrero.groupbuy.ui.activities.AddCardMessageActivity;
import com.selrero.groupbuy.ui.activities.AddCardTypeActivity;
import com.selrero.groupbuy.ui.activities.AllowanceListActivity;
import com.selrero.groupbuy.ui.activities.AllowanceRateActivity;
import com.selrero.groupbuy.ui.activities.BalanceActivity;
import com.selrero.groupbuy.ui.activities.BankActivity;
import com.selrero.groupbuy.ui.activities.BankNameActivty;
import com.selrero.groupbuy.ui.activities.ChagenPayPwdActivity;
import com.selrero.groupbuy.ui.activities.ChangePayPwd2Activity;
import com.selrero.groupbuy.ui.activities.LucreManageActivity;
import com.selrero.groupbuy.ui.activities.MyMoneyActivity;
import com.selrero.groupbuy.ui.activities.MyTotalMoneyActivity;
import com.selrero.groupbuy.ui.activities.OneDaySaleActivity;
import com.selrero.groupbuy.ui.activities.PaySetPwd1Activity;
import com.selrero.groupbuy.ui.activities.PaySetPwdActivity;
import com.selrero.groupbuy.ui.activities.ProfitListActivity;
import com.selrero.groupbuy.ui.activities.RewardActivity;
import com.selrero.groupbuy.ui.activities.RollOutActivity;
import com.selrero.groupbuy.ui.activities.ShopProfitActivity;
import com.selrero.groupbuy.ui.activities.TiXianActivity;
import com.selrero.groupbuy.ui.activities.TiXianTypeActivity;
import com.selrero.groupbuy.ui.activities.TransDetailActivity;
import com.selrero.groupbuy.ui.activities.TransResultAcitvity;
import com.selrero.groupbuy.ui.activities.TransactionAllowanceActivity;
import com.selrero.groupbuy.ui.activities.TransferActivity;
import com.selrero.groupbuy.ui.activities.TuanBeanActivity;
import com.selrero.groupbuy.ui.activities.ZhuanZhangActivity;
import com.zenrofen.base.cache.db.DbCacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.Store;

/** The wallet: J20–J25, J27, and the rules that guard its money (pay password, balance, sub-accounts). */
@Config(qualifiers = "h1600dp")
public class WalletJobsTest extends AppTestCase {

    /**
     * The pay password merchantWithMoney gives each seeded account. Typing it on the popup pad
     * authorises a money move; "111111" is used as the wrong one.
     */
    static final String PAY_CODE = "246810";

    static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** The content of the popup the app showed last. */
    static View popup() {
        // This reads whichever PopupWindow the application shadow recorded last, so a call made
        // before the screen shows its popup reads an older one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the digits on the number pad of the pay-password popup the screen has just shown. */
    static void typePayPassword(String digits) {
        // Each character is matched to the pad view labelled with that digit. The six-digit codes
        // used here make six taps on the same popup.
        for (char digit : digits.toCharArray()) {
            tap(viewLabelled(popup(), String.valueOf(digit)));
        }
    }

    /** Picks the first province, city and district in the address picker that shows. */
    static void pickFirstRegion() {
        // The third child of the picker's address container is taken as the list of places.
        // Clicking position 0 three times picks the first entry at each of the three levels; j22
        // and j24 show this gives "北京市北京市东城区".
        ListView places = (ListView) ((ViewGroup) popup().findViewById(R.id.address)).getChildAt(2);
        for (int level = 0; level < 3; level++) {
            places.performItemClick(null, 0, 0);
        }
    }

    /** A signed-in merchant with money in the wallet (cents: balance, shop income) and a pay password. */
    Store.Account merchantWithMoney(long balance, long shopIncome) throws Exception {
        Store.Account merchant = loginMerchant();
        // Consumes one pending start left by the sign-in, so that openNext later sees the starts
        // the test itself causes.
        nextStarted();
        // The fields are set while holding the store's monitor, so they cannot interleave with
        // other code that synchronizes on store.
        synchronized (store) {
            merchant.balance = balance;
            // Profit type 9 is the shop income. In j21, 3000 cents show as ¥30.00, and after
            // rolling out ¥10 the entry holds 2000.
            merchant.profits.put(9, shopIncome);
            merchant.payCode = PAY_CODE;
        }
        return merchant;
    }

    /** A bank card the merchant has bound, with its branch and place filled in. */
    Map<String, Object> card(Store.Account merchant) {
        synchronized (store) {
            // cardID takes a fresh store id, so each call yields a distinct card; j22 checks that
            // this id is the one auto-withdrawal binds. The same map object is added to
            // merchant.cards, so a test's later edits to it are what the server sees.
            Map<String, Object> card = Store.map("cardID", String.valueOf(store.newId()), "number", "6222020000001234", "bank", "中国工商银行",
                    "isdefault", "1", "branch_bank", "五一路支行", "type", "1", "location", "湖南省长沙市芙蓉区", "limit_money", "5000000",
                    "name", merchant.realname, "phone", merchant.phone, "bank_id", "1");
            merchant.cards.add(card);
            return card;
        }
    }

    /** Opens the wallet (as Me → My wallet does), shows the amounts and waits for the total. */
    MyMoneyActivity openWallet(String total) throws Exception {
        MyMoneyActivity wallet = open(MyMoneyActivity.class, null);
        // Tapping rl_money_see reveals the amounts. The wait then polls the decor text until the
        // total, written in yuan with two decimals, appears.
        tap(wallet.findViewById(R.id.rl_money_see));
        waitFor("the wallet's total " + total, () -> textOf(root(wallet)).contains(total));
        return wallet;
    }

    @Test
    public void j20_walletOverview() throws Exception {
        // The wallet total is the sum of the cent amounts: 12345 balance + 3000 shop income + 500
        // of profit type 5 = 15845, shown as "158.45".
        Store.Account merchant = merchantWithMoney(12345, 3000);
        synchronized (store) {
            merchant.profits.put(5, 500L);
            // The rewards page's "50" beans equals all_energy 60 minus dec_energy 10, and its "8"
            // water drops comes from merchant.water.
            merchant.beans.add(Store.map("energy", 0, "remittal", "5", "all_energy", 60, "dec_energy", 10));
            merchant.water = 8;
        }
        MyMoneyActivity wallet = openWallet("158.45");
        tap(viewLabelled(root(wallet), "余额"));
        // Each tap records one start, and openNext builds that screen. The wallet stays live, so
        // the following taps are made on it again.
        BalanceActivity balance = (BalanceActivity) openNext();
        assertEquals("123.45", text(balance, R.id.tv_balance));
        tap(viewLabelled(root(wallet), "收益资产"));
        ProfitListActivity profits = (ProfitListActivity) openNext();
        tap(viewLabelled(root(profits), "会员跨界管理收益"));
        LucreManageActivity profit = (LucreManageActivity) awaitNext();
        assertEquals("¥5.00", text(profit, R.id.tvUnitPrice));
        tap(viewLabelled(root(wallet), "店铺收益"));
        ShopProfitActivity shop = (ShopProfitActivity) openNext();
        assertEquals("¥30.00", text(shop, R.id.tv_money));
        tap(viewLabelled(root(wallet), "贡献奖励"));
        RewardActivity reward = (RewardActivity) openNext();
        waitFor("the rewards", () -> "50".equals(text(reward, R.id.tv_group_beans)) && "8".equals(text(reward, R.id.tv_water_drop)));
        java.util.Locale locale = java.util.Locale.getDefault();
        // The default locale is switched to one that writes decimals with a comma before the
        // total-money screen opens. The finally block restores the old locale so later tests
        // format as before.
        java.util.Locale.setDefault(java.util.Locale.GERMANY); // a phone that writes 25,00
        try {
            tap(wallet.findViewById(R.id.rl_top));
            assertTrue(openNext() instanceof MyTotalMoneyActivity);
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void j21_rollShopIncomeIntoTheBalance() throws Exception {
        // A zero balance and 3000 cents of shop income make the wallet total 30.00.
        Store.Account merchant = merchantWithMoney(0, 3000);
        MyMoneyActivity wallet = openWallet("30.00");
        tap(viewLabelled(root(wallet), "店铺收益"));
        // The shop screen is built through a controller, not openNext. This lets it be paused
        // during the roll-out and resumed afterwards to show the new income.
        ActivityController<ShopProfitActivity> shopScreen = Robolectric.buildActivity(ShopProfitActivity.class, nextStarted()).setup();
        ShopProfitActivity shop = shopScreen.get();
        shop.findViewById(R.id.rl_zhuanchu).performClick();
        shopScreen.pause();
        RollOutActivity rollOut = (RollOutActivity) openNext();
        assertTrue(text(rollOut, R.id.tv_info).contains("¥30.00元"));
        ((EditText) rollOut.findViewById(R.id.et_money)).setText("10");
        rollOut.findViewById(R.id.confirm).performClick();
        typePayPassword(PAY_CODE);
        waitFor("the roll-out", rollOut::isFinishing);
        // Rolling out ¥10 moves 1000 cents: the balance goes from 0 to 1000 and shop income from
        // 3000 to 2000.
        assertEquals(1000, merchant.balance);
        assertEquals(2000, (long) merchant.profits.get(9));
        Activity result = openNext();
        assertTrue(result instanceof TransResultAcitvity);
        assertTrue(textOf(root(result)), textOf(root(result)).contains("10.00元"));
        // After resuming, the shop screen reads 2000 cents and shows "¥20.00", which is asserted
        // without a wait.
        shopScreen.resume();
        assertEquals("¥20.00", text(shop, R.id.tv_money));
    }

    @Test
    public void j22_withdrawToABankCard() throws Exception {
        Store.Account merchant = merchantWithMoney(5000, 0);
        Map<String, Object> card = card(merchant);
        // With the branch cleared, the withdrawal first asks for the card's region and branch.
        card.put("branch_bank", "");
        MyMoneyActivity wallet = openWallet("50.00");
        tap(viewLabelled(root(wallet), "余额"));
        BalanceActivity balance = (BalanceActivity) openNext();
        balance.findViewById(R.id.tv_tixian).performClick();
        TiXianActivity withdraw = (TiXianActivity) openNext();
        waitFor("the bank card", () -> "中国工商银行".equals(text(withdraw, R.id.tv_title)));
        typeInto(root(withdraw), "请输入提现金额", "20");
        // A card bound without its branch: the screen asks for its region and branch first ...
        tap(withdraw.findViewById(R.id.tv_true));
        // This start is taken by hand and built from its own intent. The result AddCardMessage
        // sets is then fed back to the withdrawal with receiveResult, as the platform would do on
        // return.
        Intent askInfo = nextStarted();
        AddCardMessageActivity info = Robolectric.buildActivity(AddCardMessageActivity.class, askInfo).setup().get();
        tap(info.findViewById(R.id.rl_address));
        pickFirstRegion();
        typeInto(root(info), "请输入支行信息", "东城支行");
        tap(viewLabelled(root(info), "确定"));
        waitFor("the card's region and branch", info::isFinishing);
        shadowOf(withdraw).receiveResult(askInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        // ... then, the card it read still lacking the branch, offers to complete it.
        tap(withdraw.findViewById(R.id.tv_true));
        tap(viewLabelled(popup(), "立即前往"));
        AddBankActivity complete = (AddBankActivity) openNext();
        typeInto(root(complete), "请输入银行支行信息", "五一路支行");
        tap(viewLabelled(root(complete), "确认提交"));
        waitFor("the completed card", complete::isFinishing);
        // The card ends up with the branch typed on the completion page and the region picked
        // earlier in the address picker.
        assertEquals("五一路支行|北京市北京市东城区", card.get("branch_bank") + "|" + card.get("location"));
        tap(withdraw.findViewById(R.id.tv_true));
        typePayPassword(PAY_CODE);
        Activity state = awaitNext();
        // Withdrawing ¥20 takes 2000 cents, leaving 5000 − 2000 = 3000. After a short idle, the
        // still-open balance screen shows this as "30.00".
        assertEquals(3000, merchant.balance);
        assertTrue(state instanceof TiXianTypeActivity);
        assertTrue(textOf(root(state)), textOf(root(state)).contains("¥20.00"));
        idle(100);
        assertEquals("30.00", text(balance, R.id.tv_balance));

        // Turning the switch on makes the store record auto-withdrawal as depositOpen 1, bound to
        // the seeded card's id.
        withdraw.<CompoundButton>findViewById(R.id.switchButton).setChecked(true);
        waitFor("the auto-withdrawal", () -> merchant.depositOpen == 1);
        assertEquals(card.get("cardID"), merchant.depositCard);
    }

    @Test
    public void j23_transferToAnotherMerchant() throws Exception {
        Store.Account payer = merchantWithMoney(5000, 0);
        // The payee's balance is later checked against 1250, the whole transferred amount.
        Store.Account payee = newMerchant(true, true);
        MyMoneyActivity wallet = openWallet("50.00");
        tap(viewLabelled(root(wallet), "余额"));
        BalanceActivity balance = (BalanceActivity) openNext();
        balance.findViewById(R.id.tv_transfer).performClick();
        TransferActivity transfer = (TransferActivity) openNext();
        transfer.findViewById(R.id.trans_account).performClick();
        AccountTransferActivity account = (AccountTransferActivity) openNext();
        ((EditText) account.findViewById(R.id.et)).setText(payee.phone);
        account.findViewById(R.id.next).performClick();
        ZhuanZhangActivity amount = (ZhuanZhangActivity) awaitNext();
        assertEquals(payee.nickname, text(amount, R.id.tv_nickname));
        ((EditText) amount.findViewById(R.id.et_money)).setText("12.5");
        amount.findViewById(R.id.tv_submit).performClick();
        assertTrue(textOf(popup()).contains("¥12.50"));
        // The confirm popup's tv_submit opens the pay-password pad, which then becomes the latest
        // popup that typePayPassword reads.
        popup().findViewById(R.id.tv_submit).performClick();
        typePayPassword(PAY_CODE);
        TransDetailActivity detail = (TransDetailActivity) awaitNext();
        assertEquals(3750, payer.balance);
        assertEquals(1250, payee.balance);
        assertEquals("12.50", text(detail, R.id.money));
        // Once the transfer detail opens, both the transfer and the account screens are finishing,
        // while the balance screen below them shows "37.50".
        assertTrue(transfer.isFinishing() && account.isFinishing());
        assertEquals("37.50", text(balance, R.id.tv_balance));
    }

    @Test
    public void j24_bindABankCard() throws Exception {
        Store.Account merchant = merchantWithMoney(0, 0);
        MyMoneyActivity wallet = openWallet("0.00");
        tap(viewLabelled(root(wallet), "银行卡"));
        // The card list is built through a controller so it can be stopped while binding goes on
        // and brought back later to show the new card.
        ActivityController<BankActivity> cardsScreen = Robolectric.buildActivity(BankActivity.class, nextStarted()).setup();
        BankActivity cards = cardsScreen.get();
        idle(300);
        tap(viewLabelled(root(cards), "添加银行卡"));
        cardsScreen.pause().stop();
        AddCardTypeActivity type = (AddCardTypeActivity) awaitNext();
        type.findViewById(R.id.rl_person).performClick();
        AddBankCopyPersonActivity form = (AddBankCopyPersonActivity) openNext();
        assertEquals("张三", text(form, R.id.tv_name));
        ((EditText) form.findViewById(R.id.etCardNum)).setText("6222020000001237");
        form.findViewById(R.id.rl_banName).performClick();
        // The bank-name picker is built from this start, and its result is delivered to the form
        // by receiveResult, the same way as in j22.
        Intent pickBank = nextStarted();
        BankNameActivty banks = Robolectric.buildActivity(BankNameActivty.class, pickBank).setup().get();
        waitFor("the banks", () -> textOf(root(banks)).contains("招商银行"));
        tap(viewLabelled(root(banks), "招商银行"));
        shadowOf(form).receiveResult(pickBank, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        form.findViewById(R.id.rl_address).performClick();
        pickFirstRegion();
        assertEquals("北京市北京市东城区", text(form, R.id.tv_address));
        ((EditText) form.findViewById(R.id.etCardChild)).setText("王府井支行");
        form.findViewById(R.id.btn_next).performClick();
        AddBankSendCodeActivity code = (AddBankSendCodeActivity) awaitNext();
        code.findViewById(R.id.tv_code).performClick();
        // The SMS code is read from store.smsCodes, keyed by the merchant's phone, once the server
        // has issued it.
        waitFor("the SMS code", () -> store.smsCodes.containsKey(merchant.phone));
        ((EditText) code.findViewById(R.id.et_code)).setText(store.smsCodes.get(merchant.phone));
        code.findViewById(R.id.tv_commit).performClick();
        assertTrue(awaitNext() instanceof AddBankResultActivity);
        // Reaching the result page finishes both the form and the card-type screen, and the store
        // then holds exactly one card.
        assertTrue(form.isFinishing() && type.isFinishing());
        assertEquals(1, merchant.cards.size());
        Map<String, Object> card = merchant.cards.get(0);
        assertEquals("6222020000001237|招商银行|王府井支行|北京市北京市东城区|张三",
                card.get("number") + "|" + card.get("bank") + "|" + card.get("branch_bank") + "|" + card.get("location") + "|" + card.get("name"));

        // restart, start and resume take the list back to the foreground, so it shows the bound
        // card again.
        cardsScreen.restart().start().resume();
        waitFor("the bound card in the list", () -> textOf(root(cards)).contains("招商银行"));
        tap(viewLabelled(root(cards), "解绑"));
        // The confirm label is item 1 of popup_normalBackkeyTip, read from the app's own resources
        // rather than written as text.
        tap(viewLabelled(popup(), cards.getResources().getStringArray(R.array.popup_normalBackkeyTip)[1]));
        waitFor("the unbinding", merchant.cards::isEmpty);
        waitFor("the emptied list", () -> !textOf(root(cards)).contains("招商银行"));
    }

    @Test
    public void j25_payPassword() throws Exception {
        Store.Account merchant = loginMerchant();
        nextStarted();
        // The pay password is first set, then changed using the old one, then reset with an SMS
        // code. Each step waits for its screen to finish before reading payCode from the store.
        PaySetPwdActivity set = open(PaySetPwdActivity.class, null);
        ((EditText) set.findViewById(R.id.et_pwd)).setText("135790");
        ((EditText) set.findViewById(R.id.et_rpwd)).setText("135790");
        set.findViewById(R.id.tv_true).performClick();
        waitFor("the pay password", set::isFinishing);
        assertEquals("135790", merchant.payCode);
        // Setting the password also marks the cached user info, which is read back through
        // DbCacheManager.
        assertTrue(DbCacheManager.getInstance().getUserInfoEx().isSetPayPwd());

        ChagenPayPwdActivity settings = open(ChagenPayPwdActivity.class, null);
        settings.findViewById(R.id.rl_remember).performClick();
        PaySetPwd1Activity change = (PaySetPwd1Activity) openNext();
        ((EditText) change.findViewById(R.id.et_oldPwd)).setText("135790");
        ((EditText) change.findViewById(R.id.et_newPwd)).setText("975310");
        ((EditText) change.findViewById(R.id.et_rePwd)).setText("975310");
        change.findViewById(R.id.tv_ok).performClick();
        waitFor("the changed pay password", change::isFinishing);
        assertEquals("975310", merchant.payCode);

        settings.findViewById(R.id.rl_forget).performClick();
        ChangePayPwd2Activity reset = (ChangePayPwd2Activity) openNext();
        reset.findViewById(R.id.tv_code).performClick();
        waitFor("the SMS code", () -> store.smsCodes.containsKey(merchant.phone));
        ((EditText) reset.findViewById(R.id.et_code)).setText(store.smsCodes.get(merchant.phone));
        ((EditText) reset.findViewById(R.id.et_newPwd)).setText("112233");
        ((EditText) reset.findViewById(R.id.et_rePwd)).setText("112233");
        reset.findViewById(R.id.tv_true).performClick();
        waitFor("the reset pay password", reset::isFinishing);
        assertEquals("112233", merchant.payCode);
    }

    @Test
    public void j27_tradeSubsidyScreens() throws Exception {
        Store.Account merchant = loginMerchant();
        nextStarted();
        synchronized (store) {
            // One trade of 10000 cents with remittal "5": the allowance shows "5.00", which is 5%
            // of 100.00, and the records page shows rate "5" and "100".
            store.trade(merchant, "pay", "买单收款", 10000, "微信收款");
            // Both task days share an id. Yesterday's 0.3 is shown as "30%" under its date, and
            // today's 0.456 as "45.6%"; the first ten characters of Store.now() give today's date.
            merchant.taskDays.add(Store.map("id", "1", "date", PayJobsTest.earlier(1), "task_percent", "0.3"));
            merchant.taskDays.add(Store.map("id", "1", "date", Store.now().substring(0, 10), "task_percent", "0.456"));
            merchant.beans.add(Store.map("energy", 30, "remittal", "5", "all_energy", 120, "dec_energy", 20));
        }
        TransactionAllowanceActivity allowance = open(TransactionAllowanceActivity.class, null);
        waitFor("the allowance", () -> "5.00".equals(text(allowance, R.id.tv_allowance_money)));
        assertTrue(textOf(root(allowance)), textOf(root(allowance)).contains("单日销售额") && textOf(root(allowance)).contains("已完成"));
        tap(viewLabelled(root(allowance), "单日销售额"));
        OneDaySaleActivity daily = (OneDaySaleActivity) openNext();
        waitFor("today's completion", () -> "45.6%".equals(text(daily, R.id.tv_speed)));
        assertEquals("该任务已完成奖励助力", text(daily, R.id.tv1));
        // The progress bar counts up to its value, so its text is awaited rather than read at
        // once.
        waitFor("the progress bar's count up", () -> "45.6%".equals(text(daily, R.id.tv_progress)));
        assertTrue(textOf(root(daily)), textOf(root(daily)).contains(PayJobsTest.earlier(1) + "\n30%"));

        tap(allowance.findViewById(R.id.title_right_text_big));
        AllowanceListActivity records = (AllowanceListActivity) openNext();
        waitFor("the allowance records", () -> textOf(root(records)).contains("+5.00"));
        assertEquals("5", text(records, R.id.tv_allowance_rate));
        assertEquals("100", text(records, R.id.tv_tuanBean));
        tap(records.findViewById(R.id.ll_allowance_rate));
        AllowanceRateActivity rates = (AllowanceRateActivity) openNext();
        waitFor("the service-fee rates", () -> "请选择".equals(text(rates, R.id.tv_allowance_change)));
        tap(viewLabelled(root(rates), "让利15%"));
        tap(rates.findViewById(R.id.b_commit));
        waitFor("the agreement", () -> textOf(popup()).contains("服务协议"));
        // idleFor advances the main looper's clock by seven seconds, so the agree button's
        // countdown ends without waiting in real time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7)); // the agree button counts down first
        tap(viewLabelled(popup(), "我已阅读并同意修改"));
        // Picking 让利15% and agreeing sets the shop's remittalId to 3 and finishes the rates
        // screen.
        waitFor("the new rate", () -> merchant.shop.remittalId == 3 && rates.isFinishing());

        tap(records.findViewById(R.id.ll_tuanBean));
        TuanBeanActivity beans = (TuanBeanActivity) openNext();
        // The beans page shows 120, the all_energy of the seeded bean row.
        waitFor("the group beans", () -> "120".equals(text(beans, R.id.tv_subsidy)));
        assertTrue(textOf(root(beans)), textOf(root(beans)).contains("\n100\n") && textOf(root(beans)).contains("\n30\n"));
    }

    /** Opens the withdrawal from the wallet's balance, as the user does, once the card is shown. */
    TiXianActivity openWithdrawal(String total) throws Exception {
        // This waits for the card's bank name as the title, so the caller must add a card with
        // card(merchant) first.
        MyMoneyActivity wallet = openWallet(total);
        tap(viewLabelled(root(wallet), "余额"));
        openNext().findViewById(R.id.tv_tixian).performClick();
        TiXianActivity withdraw = (TiXianActivity) openNext();
        waitFor("the bank card", () -> "中国工商银行".equals(text(withdraw, R.id.tv_title)));
        return withdraw;
    }

    /** The transfer screen for a payee, as TransferActivity opens it for a recent account. */
    ZhuanZhangActivity openTransfer(Store.Account payee, String balance) {
        // The transfer screen is opened directly with the extras TransferActivity would pass,
        // which skips the account lookup.
        return open(ZhuanZhangActivity.class, new Intent().putExtra("intent_name", payee.nickname).putExtra("intent_data", payee.phone)
                .putExtra("intent_id", String.valueOf(payee.userId)).putExtra("intent_score", balance));
    }

    /** Pays with the pay password: wrong, then the app tells so and no money moves. */
    @Test
    public void wrongPayPasswordRefusesWithdrawalAndTransfer() throws Exception {
        Store.Account merchant = merchantWithMoney(5000, 0);
        Store.Account payee = newMerchant(true, true);
        card(merchant);
        TiXianActivity withdraw = openWithdrawal("50.00");
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("20");
        withdraw.findViewById(R.id.tv_true).performClick();
        // "111111" differs from PAY_CODE, so the server rejects it.
        typePayPassword("111111");
        waitFor("the wrong-password notice", () -> textOf(popup()).contains("密码错误"));
        // No start follows the refusal, so no result or detail screen opened.
        assertEquals(null, nextStarted());

        ZhuanZhangActivity transfer = openTransfer(payee, "5000");
        ((EditText) transfer.findViewById(R.id.et_money)).setText("10");
        transfer.findViewById(R.id.tv_submit).performClick();
        popup().findViewById(R.id.tv_submit).performClick();
        typePayPassword("111111");
        waitFor("the wrong-password notice", () -> textOf(popup()).contains("密码错误"));
        assertEquals(null, nextStarted());
        // Both balances stay as seeded: the payer still has 5000 cents and the payee 0.
        assertEquals(5000, merchant.balance);
        assertEquals(0, payee.balance);
    }

    /** The amount field stops at the balance shown; a balance spent meanwhile elsewhere is refused by the server. */
    @Test
    public void withdrawingMoreThanTheBalanceFails() throws Exception {
        Store.Account merchant = merchantWithMoney(5000, 0);
        card(merchant);
        TiXianActivity withdraw = openWithdrawal("50.00");
        EditText amount = withdraw.findViewById(R.id.et_money);
        // The field caps the input at the balance it shows, so typing 80 leaves "50.00".
        amount.setText("80");
        assertEquals("50.00", amount.getText().toString());
        synchronized (store) {
            // The balance is lowered in the store while the screen still shows 50.00. The screen
            // therefore accepts 20, but the server refuses it with 余额不足, keeps 1000 cents and
            // records no trade.
            merchant.balance = 1000;
        }
        amount.setText("20");
        withdraw.findViewById(R.id.tv_true).performClick();
        typePayPassword(PAY_CODE);
        waitFor("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, nextStarted());
        assertEquals(1000, merchant.balance);
        assertEquals(0, merchant.trades.size());
    }

    /** A sub-account has no wallet in its menu, and the server moves none of its merchant's money for it. */
    @Test
    public void subAccountCannotMoveMoney() throws Exception {
        Store.Account sub = loginSubAccount();
        // The money checked below is held by the owning merchant, not by the sub-account.
        Store.Account merchant = sub.owner;
        Store.Account payee = newMerchant(true, true);
        synchronized (store) {
            merchant.balance = 5000;
            merchant.payCode = PAY_CODE;
        }
        StringBuilder menu = new StringBuilder();
        // The view model is built directly on the application. Its only menu entry is 常见问题, so
        // there is no wallet item.
        for (MeMenuItem item : new MeViewModel(RuntimeEnvironment.getApplication()).getMenuItems()) menu.append(item.getTitle()).append('|');
        assertEquals("常见问题|", menu.toString());

        // Reaching the transfer screen anyway (with the pay password marked as set), the server refuses it.
        UserInfoExEntity cached = DbCacheManager.getInstance().getUserInfoEx();
        cached.setPay_code("1");
        DbCacheManager.getInstance().saveUserInfoEx(cached);
        ZhuanZhangActivity transfer = openTransfer(payee, "5000");
        ((EditText) transfer.findViewById(R.id.et_money)).setText("10");
        transfer.findViewById(R.id.tv_submit).performClick();
        popup().findViewById(R.id.tv_submit).performClick();
        typePayPassword(PAY_CODE);
        // The server's refusal comes as a toast, and neither the owner's 5000 cents nor the
        // payee's 0 change.
        waitFor("the refusal", () -> "子账号无权进行此操作".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5000, merchant.balance);
        assertEquals(0, payee.balance);
    }
}
