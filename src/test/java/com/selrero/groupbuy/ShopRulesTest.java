package com.selrero.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.selrero.groupbuy.model.bean.ManageShopAllInfoBean;
import com.selrero.groupbuy.model.dbdao.entity.ShopEntity;
import com.selrero.groupbuy.model.viewModel.ManageShopViewModel;
import com.selrero.groupbuy.ui.activities.AddCardActivity;
import com.selrero.groupbuy.ui.activities.AuthenticateShopResultActivity;
import com.selrero.groupbuy.ui.activities.BusinessServiceProtocolActivity;
import com.selrero.groupbuy.ui.activities.ManageShopActivity;
import com.selrero.groupbuy.ui.fragments.TipSetupShopFragment;
import com.zenrofen.base.cache.db.DbCacheManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/** The shop-authentication gate of BaseActivity.getVerifiedIntent and the real-name rule before a shop is set up. */
public class ShopRulesTest extends AppTestCase {

    /** No shop yet (status 2): the start is cancelled under a TipSetupShop overlay, whose OK asks for the real name first. */
    @Test
    public void gateWithoutShopShowsSetupTipAndNeedsRealName() throws Exception {
        Store.Account a = newMerchant(true, false);
        a.autonym = 3; // real name submitted but rejected
        signIn(a);
        assertEquals(2, DbCacheManager.getInstance().getShop().getShopStatus());
        FragmentActivity home = (FragmentActivity) openNext();
        drainStarted();

        home.startActivity(new Intent(home, ManageShopActivity.class));
        idle(300);
        assertNull("the start must be cancelled", nextStarted());
        tapSetupTipOk(home);
        assertNotNull(startedOf(AddCardActivity.class));

        a.autonym = 4; // once the real name passed, the tip leads to the shop agreement
        home.startActivity(new Intent(home, ManageShopActivity.class));
        idle(300);
        tapSetupTipOk(home);
        assertEquals(26, startedOf(BusinessServiceProtocolActivity.class).getIntExtra("intent_type", 0));
    }

    /** A shop under review (3), rejected (4) or abnormal (5) is sent to the result page with intent_data "0"/"2"/"3". */
    @Test
    public void gateSendsUnapprovedShopToResultPage() throws Exception {
        Store.Account a = newMerchant(true, true);
        a.shop.status = 3;
        a.shop.audit = 0;
        a.shop.reviewAfter = 100;
        signIn(a);
        FragmentActivity home = (FragmentActivity) openNext();
        idle(500);
        drainStarted();
        String[] expected = {"0", "2", "3"};
        for (int status = 3; status <= 5; status++) {
            ShopEntity shop = DbCacheManager.getInstance().getShop();
            shop.setShopStatus(status);
            DbCacheManager.getInstance().saveShop(shop);
            home.startActivity(new Intent(home, ManageShopActivity.class));
            Intent result = startedOf(AuthenticateShopResultActivity.class);
            assertEquals("status " + status, expected[status - 3], result.getStringExtra("intent_data"));
        }
    }

    /**
     * The result page's other branches: a review asking for more papers (audit 2) leads to the agreement page
     * (intent_type 26); a cached abnormal shop (status 5) is shown as done with the error note, without asking.
     */
    @Test
    public void resultPageForSupplementAndAbnormalShop() throws Exception {
        Store.Account a = newMerchant(true, true);
        a.shop.fields.put("logo", store.putObject(server.url(), "example-bucket", "tmp/shop/" + a.userId + "/1.png", new byte[]{1}));
        a.shop.status = 3;
        a.shop.audit = 0;
        a.shop.reviewAfter = 0; // decided at the first read: no company papers, so audit 2
        signIn(a);
        drainStarted();
        AuthenticateShopResultActivity result = open(AuthenticateShopResultActivity.class, new Intent().putExtra("intent_data", "0"));
        View root = result.getWindow().getDecorView();
        waitFor("supplement asked", () -> result.getViewModel().isNeedsSupplement() && !result.getViewModel().submitListener.isEnabled());
        assertEquals(2, a.shop.audit);
        viewLabelled(root, result.getString(R.string.txt_reAuth)).performClick();
        assertEquals(26, startedOf(BusinessServiceProtocolActivity.class).getIntExtra("intent_type", 0));
        assertTrue(result.isFinishing());

        ShopEntity shop = DbCacheManager.getInstance().getShop();
        shop.setShopStatus(5);
        DbCacheManager.getInstance().saveShop(shop);
        AuthenticateShopResultActivity abnormal = open(AuthenticateShopResultActivity.class, new Intent().putExtra("intent_data", "3"));
        idle(300);
        assertTrue(abnormal.getViewModel().isCompleted());
        assertTrue(textOf(abnormal.getWindow().getDecorView()).contains(abnormal.getString(R.string.tip_errorShop)));
    }

    /** The shop's discount is saved only between 0.1 and 9.9 (checked while discount pay is on). */
    @Test
    public void discountOutOfRangeIsRefused() throws Exception {
        Store.Account a = loginMerchant();
        ManageShopActivity page = open(ManageShopActivity.class, null);
        ManageShopViewModel model = (ManageShopViewModel) page.getViewModel();
        waitFor("shop info loaded", () -> model.getShopData() != null);
        ManageShopAllInfoBean.Additional discount = null;
        for (ManageShopAllInfoBean.Additional item : model.getAdditionalItems2()) {
            if (item.getType() == 1) discount = item;
        }
        model.getAdditionalClickCommand().execute(discount);
        idle(300);
        View form = page.getSupportFragmentManager().findFragmentById(R.id.layoutFragmentContainer).getView();
        firstOf(form, CompoundButton.class).setChecked(true);
        idle(200);
        EditText value = firstOf(form, EditText.class); // the discount field
        value.setText("0");
        page.findViewById(R.id.title_right).performClick();
        idle(300);
        assertEquals("请输入0.1至9.9之间的折扣值", ShadowToast.getTextOfLatestToast());
        assertNull("nothing sent", a.shop.fields.get("is_youhui"));

        value.setText("8.5");
        page.findViewById(R.id.title_right).performClick();
        waitFor("discount saved", () -> "8.5".equals(a.shop.fields.get("diuscount")));
        assertEquals("1", a.shop.fields.get("is_youhui"));
        ManageShopAllInfoBean.Additional shown = discount;
        waitFor("the shop page shows it", shown::isOpen);
        assertEquals("8.5", discount.getValue());
    }

    private void tapSetupTipOk(FragmentActivity screen) throws Exception {
        Fragment tip = screen.getSupportFragmentManager().findFragmentByTag(TipSetupShopFragment.class.getName());
        assertNotNull("TipSetupShop overlay shown", tip);
        tip.getView().findViewById(R.id.viewOk).performClick();
    }

    /** Waits until the app asks to start the screen (skipping other starts) and returns its intent. */
    static Intent startedOf(Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName() + " started", () -> {
            for (Intent next; found[0] == null && (next = nextStarted()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
