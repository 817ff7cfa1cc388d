/*
 * Walks the shop set-up screens as a user would tap them, and checks what reaches the test store
 * that answers as the server. The flows covered are authentication, its review result, the
 * qualification supplement, shop management and the photo albums. Most steps act on the fragment
 * in the page's container, reached through top(). Pages fill in only after the store answers, so
 * each tap is followed by a waitFor on a label, a store field or a finished page. Photos are
 * picked through choose with files from photoFile. Started pages are either opened with openNext
 * or built from the intent that startedOf returns.
 */
package com.selrero.groupbuy;

import static com.selrero.groupbuy.ShopRulesTest.startedOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrero.groupbuy.model.event.AuthenticateShopEvent;
import com.selrero.groupbuy.ui.activities.AuthenticateShopActivity;
import com.selrero.groupbuy.ui.activities.AuthenticateShopResultActivity;
import com.selrero.groupbuy.ui.activities.MainActivity;
import com.selrero.groupbuy.ui.activities.ManagePhotosActivity;
import com.selrero.groupbuy.ui.activities.ManageShopActivity;
import com.selrero.groupbuy.ui.activities.AddBankSupplyShopActivity;
import com.selrero.groupbuy.ui.activities.SupplyShopActivity;
import com.selrero.groupbuy.ui.activities.SupplyVerifyActivity;
import com.selrero.groupbuy.ui.fragments.ShopPhotoAlbumFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.Store;

/** Jobs J06–J10: shop authentication and its result, qualification supplement, shop info, shop photos. */
public class ShopJobsTest extends AppTestCase {

    /** J06: the multi-step shop authentication, tapped through as a user does, ends in addShop on the server and the result page. */
    @Test
    public void j06_shopAuthentication() throws Exception {
        Store.Account a = newMerchant(true, false);
        signIn(a);
        drainStarted();
        AuthenticateShopActivity page = open(AuthenticateShopActivity.class, null);

        // Step 1: company, organisation code and the business licence (its row opens the picker; the photo is uploaded).
        type(page, "请输入公司名称", "长沙测试餐饮有限公司");
        type(page, "请输入组织机构代码", "91430100MA4L000000");
        // The licence row opens a picker, and its first image view starts the photo choice.
        tap(viewLabelled(top(page), page.getString(R.string.txt_uploadLicence)));
        tap(firstOf(top(page), ImageView.class));
        choose(page, photoFile("licence.png"));
        // The uploaded label only appears once the picked photo has been uploaded.
        waitFor("licence uploaded", () -> findLabelled(top(page), page.getString(R.string.txt_hasUpload), TextView.class) != null);
        tap(viewLabelled(top(page), "下一步"));

        // Step 2: shop name and category (a second-level kind of the server's industries, chosen by tapping its row).
        type(page, "请输入店铺名称", "湘味小馆");
        tap(viewLabelled(top(page), "选择经营品类"));
        // The category list comes from the store's industries. After the kind is tapped, going
        // back returns to the step with it chosen.
        waitFor("industries loaded", () -> findLabelled(top(page), "火锅", TextView.class) != null);
        tap(viewLabelled(top(page), "火锅"));
        page.onBackPressed();
        tap(viewLabelled(top(page), "下一步"));

        // Step 3: phone, address (the region's first province, city and district, then a tap on the map) and hours.
        type(page, "请输入商家电话", "0731-8888888");
        tap(viewLabelled(top(page), "请选择")); // the address row (the hours row below it reads the same)
        tap(viewLabelled(top(page), "请选择")); // the region row
        for (int level = 0; level < 3; level++) { // 北京市, 北京市, 东城区
            tap(viewLabelled(top(page), "请选择"));
            // Each level is confirmed with the popup's submit button, which takes whatever that
            // level offers first.
            tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.submit));
        }
        page.onBackPressed();
        waitFor("the region shown", () -> findLabelled(top(page), "北京市", TextView.class) != null);
        // The idle gives the map time to show the chosen district before the tap.
        idle(300);
        tapMiddle(top(page).findViewById(R.id.mapView)); // the district is in view: its place 天安门
        // The tapped place fills the address field before the confirm accepts it.
        waitFor("the tapped place as the address", () -> ((TextView) viewLabelled(top(page), "请输入地址")).length() > 0);
        tap(viewLabelled(top(page), "确定"));
        tap(viewLabelled(top(page), "请选择")); // the hours row: every day, all day, as offered
        page.onBackPressed();
        tap(viewLabelled(top(page), "下一步"));

        // Step 4: the shop's first photo, then submit.
        tap(viewLabelled(top(page), page.getString(R.string.txt_chooseImg)));
        tap(viewLabelled(top(page), "选择图片"));
        choose(page, photoFile("shop-photo.png"));
        // Uploads land under tmp/shop/ plus the user id, so any object key with that prefix means
        // the photo reached the store.
        String photoKey = "tmp/shop/" + a.userId + "/";
        waitFor("first photo uploaded", () -> {
            synchronized (store) { // the server adds objects while this reads them
                return store.objects.keySet().stream().anyMatch(key -> key.startsWith(photoKey));
            }
        });
        idle(300);
        page.onBackPressed();
        waitFor("first photo chosen", () -> findLabelled(top(page), page.getString(R.string.txt_hasChoose), TextView.class) != null);
        tap(viewLabelled(top(page), "提交"));

        Intent result = startedOf(AuthenticateShopResultActivity.class);
        // Reads the extra with 0 as the default, so a missing extra fails just as a wrong value
        // would.
        assertEquals(-1, result.getIntExtra("intent_data", 0));
        waitFor("the flow closed", page::isFinishing);
        Store.Shop created = a.shop;
        // The created shop must hold the typed name and phone and the tapped place's address and
        // coordinates, along with the chosen category and tag ids.
        assertEquals("湘味小馆", created.fields.get("shop_name"));
        assertEquals("0731-8888888", created.fields.get("tel"));
        assertEquals("东长安街1号", created.fields.get("addr"));
        assertEquals("116.3975", created.fields.get("lng"));
        assertEquals("39.9087", created.fields.get("lat"));
        assertEquals("1", created.fields.get("cate_id"));
        assertEquals("11", created.fields.get("tags"));
        assertTrue("licence stored", store.objectByUrl(created.fields.get("pic")) != null);
        assertTrue("photo stored", store.objectByUrl(created.fields.get("logo")) != null);
        assertEquals(3, created.status);
    }

    /**
     * Types into the field with that hint on the fragment currently on top.
     */
    private static void type(FragmentActivity page, String hint, String text) {
        typeInto(top(page), hint, text);
    }

    /** A finger's tap in the middle of a view (the map). */
    private static void tapMiddle(View view) throws InterruptedException {
        // The down at time 0 and the up 50 ms later at the same point make a short tap, not a
        // drag. The idle then lets the map handle it.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /** J07: the result page re-queries a pending review; once approved, it reads so and its button opens Home. */
    @Test
    public void j07_shopAuthenticationResult() throws Exception {
        Store.Account a = newMerchant(true, true);
        // One stored object serves as both logo and licence, so the result page has a photo for
        // each.
        String photo = store.putObject(server.url(), "example-bucket", "tmp/shop/" + a.userId + "/1.png", new byte[]{1, 2});
        a.shop.fields.put("logo", photo);
        a.shop.fields.put("company_name", "长沙测试餐饮有限公司");
        a.shop.fields.put("pic", photo);
        a.shop.status = 3;
        a.shop.audit = 0;
        a.shop.auditNote = "审核中";
        a.shop.reviewAfter = 2; // the sign-in and the page's first query find it pending
        signIn(a);
        drainStarted();
        AuthenticateShopResultActivity result = open(AuthenticateShopResultActivity.class, new Intent().putExtra("intent_data", "0"));
        View root = result.getWindow().getDecorView();
        String refresh = result.getString(R.string.txt_refresh);
        // The refresh button is only usable once the page's first query is answered. By then
        // reviewAfter is down from 2 to 0, so the next query finds the shop approved.
        waitFor("the page's first query answered", () -> a.shop.reviewAfter == 0 && viewLabelled(root, refresh, Button.class).isEnabled());
        tap(viewLabelled(root, refresh, Button.class));
        waitFor("an approved shop read approved", () -> textOf(root).contains(result.getString(R.string.txt_authSuccess)));
        // Registered only around the tap and removed in finally, because the default EventBus
        // instance is shared by every test in the process.
        Announced listener = new Announced();
        EventBus.getDefault().register(listener);
        try {
            tap(viewLabelled(root, result.getString(R.string.txt_manageShop), Button.class));
            startedOf(MainActivity.class);
            assertTrue("AuthenticateShopEvent posted", listener.posted);
            assertTrue(result.isFinishing());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    /** J08: licence and ID-card photos, the legal person and the bank account are submitted; the flow closes. */
    @Test
    public void j08_supplierQualificationSupplement() throws Exception {
        Store.Account a = newMerchant(true, true);
        a.shop.audit = 2; // the review asked for the qualification
        a.shop.status = 3;
        // A large reviewAfter keeps the review pending throughout the flow.
        a.shop.reviewAfter = 100;
        signIn(a);
        drainStarted();
        // The camera permission is granted up front so the photo pages do not stop to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SupplyShopActivity form = open(SupplyShopActivity.class, null);

        form.findViewById(R.id.rlLicensePhoto).performClick();
        Activity licence = openNext();
        licence.findViewById(R.id.ivImage).performClick();
        choose(licence, photoFile("licence.png"));
        licence.findViewById(R.id.btnSubmit).performClick();
        // The licence page finishes once its upload is done.
        waitFor("licence uploaded", licence::isFinishing);

        form.findViewById(R.id.rlIDCard).performClick();
        Activity idCard = openNext();
        for (int side : new int[]{R.id.ivImage, R.id.ivExampleImage}) { // front, back
            idCard.findViewById(side).performClick();
            choose(idCard, photoFile("id-card.png"));
            // The idle lets one side settle before the other side is chosen.
            idle(300);
        }
        idCard.findViewById(R.id.btnSubmit).performClick();
        // Two uploaded labels mean both the licence and the ID card show as uploaded. Split with
        // limit -1 keeps trailing empty parts, so two occurrences always give three parts; for
        // example "a已上传b已上传" gives "a", "b" and "".
        waitFor("ID card uploaded", () -> textOf(form.getWindow().getDecorView()).split("已上传", -1).length == 3);

        ((EditText) form.findViewById(R.id.etCompanyName)).setText("长沙测试餐饮有限公司");
        ((EditText) form.findViewById(R.id.etName)).setText("张三");
        ((EditText) form.findViewById(R.id.etIDNum)).setText("11010519491231002X");
        ((EditText) form.findViewById(R.id.etPhone)).setText("13912345678");
        form.findViewById(R.id.b_go).performClick();
        // The bank page is built from the intent the form started, so the test can drive it
        // directly.
        Activity bank = Robolectric.buildActivity(AddBankSupplyShopActivity.class, startedOf(AddBankSupplyShopActivity.class)).setup().get();
        waitFor("qualification on the server", () -> "长沙测试餐饮有限公司".equals(a.shop.fields.get("company_name")));
        assertTrue("licence stored", store.objectByUrl(a.shop.fields.get("pic")) != null);

        ((EditText) bank.findViewById(R.id.etName)).setText("张三");
        ((EditText) bank.findViewById(R.id.etCardNum)).setText("6222021234567890128");
        ((EditText) bank.findViewById(R.id.etBankName)).setText("中国工商银行");
        ((EditText) bank.findViewById(R.id.etCardChild)).setText("五一路支行");
        bank.findViewById(R.id.rl_address).performClick();
        ListView places = firstOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        places.performItemClick(null, 0, 0); // a province
        idle(100);
        // The same list now holds the province's cities, and the idle above lets it refill before
        // the second pick.
        places.performItemClick(null, 0, 0); // one of its cities
        bank.findViewById(R.id.btn_next).performClick();
        waitFor("bank account on the server", () -> "6222021234567890128".equals(a.merchantInfo.get("accountNo")));
        // Once the bank account arrives, the store marks the qualification as under review.
        assertEquals("资质审核中", a.shop.auditNote);
        Robolectric.buildActivity(SupplyVerifyActivity.class, startedOf(SupplyVerifyActivity.class)).setup(); // it announces the end
        waitFor("the form closed", form::isFinishing);
    }

    /** J09: on Manage shop, opening hours are saved, a base-info edit is sent for review, and a facility is chosen. */
    @Test
    public void j09_manageShop() throws Exception {
        Store.Account a = loginMerchant();
        ManageShopActivity page = open(ManageShopActivity.class, null);
        View root = page.getWindow().getDecorView();
        String allDay = "周一 至 周日 全天"; // a shop without hours opens every day, all day
        waitFor("shop info loaded", () -> findLabelled(root, allDay, TextView.class) != null);

        // Opening hours: the header row showing them; all day off, the times the picker offers, save in the title bar.
        tap(viewLabelled(root, allDay));
        // The first switch on the hours page turns off all-day opening, which brings up the time
        // row.
        tap(firstOf(top(page), CompoundButton.class));
        tap(viewLabelled(top(page), "营业时段"));
        // The picker's confirm button accepts the times it offers.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnSure));
        tap(page.findViewById(R.id.title_right));
        waitFor("hours saved on the server", () -> a.shop.fields.containsKey("business_time"));
        assertEquals("1", a.shop.fields.get("business_type"));
        // Every weekday, 0 to 6, is saved. The hours are stored as start-end, and the page shows
        // them with 至 in place of the dash, which is the form checked below.
        assertEquals("0,1,2,3,4,5,6", a.shop.fields.get("business_date"));
        String hours = a.shop.fields.get("business_time");
        // topFragment being null means the hours page has closed.
        waitFor("the shop page shows them", () -> topFragment(page) == null && textOf(root).contains(hours.replace("-", "至")));

        // Base info: a new name sent for review; opened again, the page shows the edit under review.
        String name = a.shop.fields.get("shop_name");
        tap(viewLabelled(root, "门店信息"));
        // Submit is enabled only once the base info has loaded.
        waitFor("base info editable", () -> findLabelled(top(page), name, TextView.class) != null
                && viewLabelled(top(page), page.getString(R.string.txt_submit), Button.class).isEnabled());
        type(page, "请输入门店名称", "湘味新馆");
        type(page, "请输入联系电话", "13907310000"); // base info takes a mobile number
        tap(viewLabelled(top(page), page.getString(R.string.txt_submit), Button.class));
        // The second choice of the confirm popup (from the back-key tip array) sends the edit.
        tap(viewLabelled(AuthJobsTest.popup(), page.getResources().getStringArray(R.array.popup_normalBackkeyTip)[1]));
        waitFor("the edit on the server", () -> a.shop.pendingEdit != null);
        assertEquals("湘味新馆", a.shop.pendingEdit.get("shop_name"));
        assertEquals("13907310000", a.shop.pendingEdit.get("tel"));
        // The edit waits in pendingEdit while the shop's live name stays unchanged.
        assertEquals(name, a.shop.fields.get("shop_name"));
        waitFor("back on the shop page", () -> findLabelled(root, "门店信息", TextView.class) != null);
        tap(viewLabelled(root, "门店信息"));
        // Reopened, the page must show the pending name and a disabled under-review button.
        waitFor("the edit shown under review", () -> findLabelled(top(page), "湘味新馆", TextView.class) != null
                && findLabelled(top(page), page.getString(R.string.txt_authing), Button.class) != null
                && !viewLabelled(top(page), page.getString(R.string.txt_authing), Button.class).isEnabled());
        page.onBackPressed();

        // Facilities: the group's row (scrolled to, below the header), the switch on the WiFi row, save.
        android.support.v7.widget.RecyclerView list = page.findViewById(R.id.recyclerView);
        list.scrollToPosition(1);
        tap(viewLabelled(row(list, 1), "设施服务"));
        // The WiFi row's switch is the first compound button inside that row's parent.
        tap(firstOf((View) viewLabelled(top(page), "WiFi").getParent(), CompoundButton.class));
        tap(viewLabelled(top(page), "保存"));
        waitFor("facility saved on the server", () -> "11".equals(a.shop.fields.get("attr_val")));
    }

    /** J10: add an album, add a photo to it, delete the photo, rename and delete the album. */
    @Test
    public void j10_shopPhotosAndAlbums() throws Exception {
        Store.Account a = loginMerchant();
        ManagePhotosActivity page = open(ManagePhotosActivity.class, null);
        View root = page.getWindow().getDecorView();
        RecyclerView albums = firstOf(root, RecyclerView.class);
        waitFor("album list loaded", () -> albums.getChildCount() == 1 && findLabelled(albums, "+", TextView.class) != null); // the add tile only

        tap(viewLabelled(albums, "+"));
        waitFor("add album page", () -> topFragment(page) != null);
        type(page, "请输入相册名称", "门店环境");
        tap(viewLabelled(top(page), "提交"));
        // Submitting creates the album in the store, and the page then moves to that album's own
        // fragment.
        waitFor("album on the server", () -> a.shop.albums.size() == 1 && "门店环境".equals(a.shop.albums.get(0).name));
        waitFor("album fragment shown", () -> topFragment(page) instanceof ShopPhotoAlbumFragment);
        waitFor("album listed", () -> findLabelled(albums, "门店环境", TextView.class) != null);

        // The photo grid belongs to the album fragment on top, and its add tile starts the picker.
        RecyclerView photos = firstOf(top(page), RecyclerView.class);
        tap(viewLabelled(photos, "+"));
        choose(page, photoFile("album-photo.png"));
        Store.Album stored = a.shop.albums.get(0);
        waitFor("photo on the server", () -> stored.photos.size() == 1);
        // The album's only photo entry holds the URL the store kept for the upload.
        String url = stored.photos.values().iterator().next();
        assertTrue("uploaded to OSS: " + url + " " + store.objects.keySet(), store.objectByUrl(url) != null);

        // After the upload, the grid holds the photo and the add tile, and the photo's tile
        // carries a checkbox.
        waitFor("photo shown", () -> photos.getChildCount() == 2 && firstOf(photos.getChildAt(0), CheckBox.class) != null);
        tap(viewLabelled(root, page.getString(R.string.txt_edit)));
        // In edit mode the add tile goes away, leaving one child whose checkbox is shown.
        waitFor("edit mode", () -> photos.getChildCount() == 1 && firstOf(photos.getChildAt(0), CheckBox.class).isShown());
        // Tapping the photo ticks its checkbox, which selects it for the delete button.
        tap(firstOf(photos.getChildAt(0), ImageView.class));
        waitFor("photo ticked", () -> firstOf(photos.getChildAt(0), CheckBox.class).isChecked());
        tap(viewLabelled(top(page), "删除", Button.class));
        waitFor("photo deleted on the server", () -> stored.photos.isEmpty());
        waitFor("photo gone from the album", () -> photos.getChildCount() == 1 && findLabelled(photos, "+", TextView.class) != null);

        // The title's back button closes the album fragment and returns to the album list.
        tap(page.findViewById(R.id.title_left));
        waitFor("back on the album list", () -> topFragment(page) == null);
        tap(viewLabelled(root, page.getString(R.string.txt_edit)));
        ViewGroup album = (ViewGroup) viewLabelled(albums, "门店环境").getParent(); // its edit (2) and delete (3) icons show in edit mode
        waitFor("album edit icons shown", () -> album.getChildAt(2).isShown() && album.getChildAt(3).isShown());
        tap(album.getChildAt(2));
        waitFor("rename page", () -> topFragment(page) != null);
        type(page, "请输入相册名称", "菜品");
        tap(viewLabelled(top(page), "提交"));
        waitFor("album renamed on the server", () -> "菜品".equals(stored.name));

        waitFor("renamed album shown", () -> topFragment(page) == null && findLabelled(albums, "菜品", TextView.class) != null);
        // Reuses the album view found before the rename for its delete icon.
        tap(album.getChildAt(3));
        waitFor("album deleted on the server", () -> a.shop.albums.isEmpty());
        waitFor("album gone from the page", () -> findLabelled(albums, "菜品", TextView.class) == null);
    }

    public static class Announced {
        boolean posted;

        @Subscribe
        public void on(AuthenticateShopEvent event) {
            posted = true;
        }
    }

    /**
     * Returns null when no fragment is in the container, for example after a sub-page closes.
     */
    private static Fragment topFragment(FragmentActivity page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.layoutFragmentContainer);
    }

    /** The page shown on top of the screen's fragment container. */
    private static View top(FragmentActivity page) {
        // Needs a fragment in the container: with none, topFragment returns null and this call
        // fails.
        return topFragment(page).getView();
    }
}
