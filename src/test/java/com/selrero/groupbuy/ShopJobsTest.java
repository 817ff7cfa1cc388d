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
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selrero.groupbuy.model.bean.ShopPhotoAlbumItemBean;
import com.selrero.groupbuy.model.bean.ShopPhotosItemBean;
import com.selrero.groupbuy.model.event.AuthenticateShopEvent;
import com.selrero.groupbuy.model.viewModel.ManageShopViewModel;
import com.selrero.groupbuy.model.viewModel.ShopPhotoManageViewModel;
import com.selrero.groupbuy.model.viewModel.ShopPhotosViewModel;
import com.baidu.mapapi.model.LatLng;
import com.selrero.groupbuy.model.viewModel.AuthenticateShopTypeViewModel;
import com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel2;
import com.selrero.groupbuy.model.viewModel.LocationSearchViewModel;
import com.selrero.groupbuy.ui.activities.AuthenticateShopActivity;
import com.selrero.groupbuy.ui.activities.AuthenticateShopResultActivity;
import com.selrero.groupbuy.ui.fragments.AuthenticateShopPhotoFragment;
import com.selrero.groupbuy.ui.fragments.DetailsInfo2Fragment;
import com.selrero.groupbuy.ui.activities.MainActivity;
import com.selrero.groupbuy.ui.activities.ManagePhotosActivity;
import com.selrero.groupbuy.ui.activities.ManageShopActivity;
import com.selrero.groupbuy.ui.activities.AddBankSupplyShopActivity;
import com.selrero.groupbuy.ui.activities.SupplyShopActivity;
import com.selrero.groupbuy.ui.activities.SupplyVerifyActivity;
import com.selrero.groupbuy.ui.fragments.OperateTimeFragment;
import com.selrero.groupbuy.ui.fragments.ShopPhotoAlbumFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import standin.Store;

/** Jobs J06–J10: shop authentication and its result, qualification supplement, shop info, shop photos. */
public class ShopJobsTest extends AppTestCase {

    /** J06: the multi-step shop authentication ends in addShop on the server and the result page. */
    @Test
    public void j06_shopAuthentication() throws Exception {
        Store.Account a = newMerchant(true, false);
        signIn(a);
        drainStarted();
        AuthenticateShopActivity page = open(AuthenticateShopActivity.class, null);
        AuthenticateShopViewModel2 shop = page.getViewModel();

        // Step 1: company, organisation code and the business licence (picked, then uploaded).
        type(page, "Shop Name", "长沙测试餐饮有限公司"); // the company-name field (the generated layout's hint)
        type(page, "Shop Phone", "91430100MA4L000000"); // the organisation-code field
        shop.getFirstKindCommand().execute(null);
        idle(200);
        shop.getImageCommand().execute(null);
        choose(page, photoFile("licence.png"));
        waitFor("licence uploaded", () -> shop.getBusinessLicense() != null);
        shop.submitCommand.execute(null);
        idle(200);

        // Step 2: shop name and category (a second-level kind of the server's industries).
        type(page, "Shop Name", "湘味小馆");
        shop.categoryCommand.execute(null);
        AuthenticateShopTypeViewModel kinds = shop.getShopTypeViewModel();
        waitFor("industries loaded", () -> !kinds.getChildInfos().isEmpty());
        kinds.KindSecondItemClickCommand().execute(kinds.getChildInfos().get(0));
        page.onBackPressed();
        idle(200);
        shop.getShopNameCommand().execute(null);
        idle(200);
        assertTrue("on the details step", topFragment(page) instanceof DetailsInfo2Fragment);

        // Step 3: phone, address (region and map point) and opening hours.
        type(page, "Shop Name Input", "0731-8888888"); // the phone field
        shop.getIndustryCommand().execute(null);
        idle(200);
        shop.getChooseCityViewModel().setProvinceId("430000");
        shop.getChooseCityViewModel().setCityId("430100");
        shop.getChooseCityViewModel().setDistrictId("430102");
        LocationSearchViewModel map = shop.getLocationSearchViewModel();
        map.setCityName("长沙市");
        map.setKeyword("五一大道1号");
        map.setPosition(new LatLng(28.19, 112.98));
        map.getConfirmListener().execute(null);
        idle(200);
        shop.getOperateTimeCommand().execute(null);
        idle(200);
        page.onBackPressed();
        idle(200);
        shop.nextCommand.execute(null);
        idle(200);

        // Step 4: the shop's first photo, then submit.
        Fragment photos = topFragment(page);
        assertTrue(photos instanceof AuthenticateShopPhotoFragment);
        ((AuthenticateShopPhotoFragment) photos).onPageSelected(1);
        choose(page, photoFile("shop-photo.png"));
        String photoKey = "tmp/shop/" + a.userId + "/";
        waitFor("first photo uploaded", () -> store.objects.keySet().stream().anyMatch(key -> key.startsWith(photoKey)));
        idle(300);
        viewLabelled(photos.getView(), "Submit Button").performClick();

        Intent result = startedOf(AuthenticateShopResultActivity.class);
        assertEquals(-1, result.getIntExtra("intent_data", 0));
        waitFor("the flow closed", page::isFinishing);
        Store.Shop created = a.shop;
        assertEquals("湘味小馆", created.fields.get("shop_name"));
        assertEquals("0731-8888888", created.fields.get("tel"));
        assertEquals("五一大道1号", created.fields.get("addr"));
        assertEquals("1", created.fields.get("cate_id"));
        assertEquals("11", created.fields.get("tags"));
        assertTrue("licence stored", store.objectByUrl(created.fields.get("pic")) != null);
        assertTrue("photo stored", store.objectByUrl(created.fields.get("logo")) != null);
        assertEquals(3, created.status);
    }

    private static void type(FragmentActivity page, String hint, String text) throws InterruptedException {
        ((EditText) viewLabelled(topFragment(page).getView(), hint)).setText(text);
        idle(100);
    }

    /** J07: the result page re-queries a pending review; once passed, its button announces it and opens Home. */
    @Test
    public void j07_shopAuthenticationResult() throws Exception {
        Store.Account a = newMerchant(true, true);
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
        waitFor("pending shown", () -> findLabelled(root, result.getString(R.string.txt_refresh), TextView.class) != null);

        waitFor("query finished", () -> !result.getViewModel().submitListener.isEnabled());
        viewLabelled(root, result.getString(R.string.txt_refresh)).performClick();
        waitFor("the review's decision shown", () -> textOf(root).contains("满足条件"));
        Announced listener = new Announced();
        EventBus.getDefault().register(listener);
        try {
            viewLabelled(root, result.getString(R.string.txt_back)).performClick();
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
        a.shop.reviewAfter = 100;
        signIn(a);
        drainStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SupplyShopActivity form = open(SupplyShopActivity.class, null);

        form.findViewById(R.id.rlLicensePhoto).performClick();
        Activity licence = openNext();
        licence.findViewById(R.id.ivImage).performClick();
        choose(licence, photoFile("licence.png"));
        licence.findViewById(R.id.btnSubmit).performClick();
        waitFor("licence uploaded", licence::isFinishing);

        form.findViewById(R.id.rlIDCard).performClick();
        Activity idCard = openNext();
        for (int side : new int[]{R.id.ivImage, R.id.ivExampleImage}) { // front, back
            idCard.findViewById(side).performClick();
            choose(idCard, photoFile("id-card.png"));
            idle(300);
        }
        idCard.findViewById(R.id.btnSubmit).performClick();
        waitFor("ID card uploaded", () -> textOf(form.getWindow().getDecorView()).split("已上传", -1).length == 3);

        ((EditText) form.findViewById(R.id.etCompanyName)).setText("长沙测试餐饮有限公司");
        ((EditText) form.findViewById(R.id.etName)).setText("张三");
        ((EditText) form.findViewById(R.id.etIDNum)).setText("11010519491231002X");
        ((EditText) form.findViewById(R.id.etPhone)).setText("13912345678");
        form.findViewById(R.id.b_go).performClick();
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
        places.performItemClick(null, 0, 0); // one of its cities
        bank.findViewById(R.id.btn_next).performClick();
        waitFor("bank account on the server", () -> "6222021234567890128".equals(a.merchantInfo.get("accountNo")));
        assertEquals("资质审核中", a.shop.auditNote);
        Robolectric.buildActivity(SupplyVerifyActivity.class, startedOf(SupplyVerifyActivity.class)).setup(); // it announces the end
        waitFor("the form closed", form::isFinishing);
    }

    /** J09: opening hours set on the shop page are saved on the server (editShopBusiness → shop_edit). */
    @Test
    public void j09_manageShopOpeningHours() throws Exception {
        Store.Account a = loginMerchant();
        ManageShopActivity page = open(ManageShopActivity.class, null);
        ManageShopViewModel model = (ManageShopViewModel) page.getViewModel();
        waitFor("shop info loaded", () -> model.getShopData() != null);

        model.getOperateTimeCommand().execute(null);
        idle(200);
        Fragment top = page.getSupportFragmentManager().findFragmentById(R.id.layoutFragmentContainer);
        assertTrue(top instanceof OperateTimeFragment);
        CompoundButton allDay = firstOf(top.getView(), CompoundButton.class);
        assertTrue("a shop without hours opens all day", allDay.isChecked());
        allDay.setChecked(false);
        ((OperateTimeFragment) top).onTimeSelected(time(9, 0), time(21, 30)); // the time picker's answer
        page.findViewById(R.id.title_right).performClick(); // "save" in the title bar

        waitFor("hours saved on the server", () -> a.shop.fields.containsKey("business_time"));
        assertEquals("09:00-21:30", a.shop.fields.get("business_time"));
        assertEquals("1", a.shop.fields.get("business_type"));
        assertEquals("0,1,2,3,4,5,6", a.shop.fields.get("business_date"));
        waitFor("back on the shop page", () -> page.getSupportFragmentManager().getBackStackEntryCount() == 0);
    }

    /** J10: add an album, add a photo to it, delete the photo, rename and delete the album. */
    @Test
    public void j10_shopPhotosAndAlbums() throws Exception {
        Store.Account a = loginMerchant();
        ManagePhotosActivity page = open(ManagePhotosActivity.class, null);
        ShopPhotoManageViewModel albums = (ShopPhotoManageViewModel) page.getViewModel();
        waitFor("album list loaded", () -> albums.getItems().size() == 1); // the add tile only
        View root = page.getWindow().getDecorView();

        albums.getOpenListener().execute(albums.getItems().get(0));
        idle(200);
        ((EditText) viewLabelled(root, "Album Name")).setText("门店环境");
        viewLabelled(root, "Submit").performClick();
        waitFor("album on the server", () -> a.shop.albums.size() == 1 && "门店环境".equals(a.shop.albums.get(0).name));
        waitFor("album fragment shown", () -> topFragment(page) instanceof ShopPhotoAlbumFragment);
        waitFor("album listed", () -> album(albums) != null);

        ShopPhotosViewModel album = ((ShopPhotoAlbumFragment) topFragment(page)).loadOnVisible();
        album.getItemClickCommand().execute(album.getPhotoItems().get(0)); // the add tile
        choose(page, photoFile("album-photo.png"));
        Store.Album stored = a.shop.albums.get(0);
        waitFor("photo on the server", () -> stored.photos.size() == 1);
        String url = stored.photos.values().iterator().next();
        assertTrue("uploaded to OSS: " + url + " " + store.objects.keySet(), store.objectByUrl(url) != null);

        waitFor("photo shown", () -> album.getPhotoItems().get(0) instanceof ShopPhotoAlbumItemBean);
        album.setEditMode(true);
        ((ShopPhotoAlbumItemBean) album.getPhotoItems().get(0)).isSelected.set(true);
        album.getDeleteCommand().execute(null);
        waitFor("photo deleted on the server", () -> stored.photos.isEmpty());
        waitFor("photo gone from the album", () -> !(album.getPhotoItems().get(0) instanceof ShopPhotoAlbumItemBean));

        page.onBackPressed();
        idle(200);
        ShopPhotosItemBean item = album(albums);
        albums.getEditListener().execute(item);
        idle(200);
        ((EditText) viewLabelled(root, "Input Edit")).setText("菜品");
        viewLabelled(root, "Submit Button").performClick();
        waitFor("album renamed on the server", () -> "菜品".equals(stored.name));

        albums.getDeleteListener().execute(item);
        waitFor("album deleted on the server", () -> a.shop.albums.isEmpty());
        waitFor("album gone from the page", () -> !albums.getItems().contains(item));
    }

    public static class Announced {
        boolean posted;

        @Subscribe
        public void on(AuthenticateShopEvent event) {
            posted = true;
        }
    }

    private static ShopPhotosItemBean album(ShopPhotoManageViewModel albums) {
        for (Object item : albums.getItems()) {
            if (item instanceof ShopPhotosItemBean) return (ShopPhotosItemBean) item;
        }
        return null;
    }

    private static Fragment topFragment(FragmentActivity page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.layoutFragmentContainer);
    }

    private static Calendar time(int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        return time;
    }
}
