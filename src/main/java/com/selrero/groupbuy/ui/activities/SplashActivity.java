package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FileUtils;
import com.selrero.groupbuy.common.utils.PreferenceStore;
import com.selrero.groupbuy.model.bean.AdBean;
import com.selrero.groupbuy.model.dbdao.entity.AdEntity;
import com.selrero.groupbuy.model.dbdao.gen.AdEntityDao;
import com.selrero.groupbuy.services.CheckHotfixService;
import com.selrero.groupbuy.services.LocationService;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseCreateViewActivity;

import java.io.ByteArrayOutputStream;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 启动页：启动定位与补丁检查服务，取开屏广告（缓存为AdEntity，交给MainActivity的AdScreenFragment显示），
 * 然后首次运行进引导页，有缓存用户进主页，否则进登录前页面。
 */
public class SplashActivity extends BaseCreateViewActivity {

    /**
     * Set on the first of onError/onFinish, so the ad is checked and the next screen opened once.
     */
    private boolean adChecked;

    @Override
    protected void setupWithBundle(Bundle args) {
        setContentView(R.layout.activity_splash);
        setTranslucentStatus(R.color.splash_titleBg);
        // Nothing else starts these two services.
        startService(new Intent(this, LocationService.class));
        startService(new Intent(this, CheckHotfixService.class));
        GroupBuyApi.getScreenAd(new BaseRequest<AdBean>() {
            @Override
            public void parseJsonObject() {
                // A new ad replaces the cached one. Gson fills overdueDate without the setter, so
                // the expiry millis are derived here.
                if (isSuccess() && getResponseBean().getData() != null) {
                    AdEntity ad = getResponseBean().getData();
                    ad.setOverdueDateOriginal(ad.getOverdueDateOriginal());
                    AdEntityDao dao = DbCacheManager.getInstance().getDaoSession().getAdEntityDao();
                    dao.deleteAll();
                    dao.insert(ad);
                }
            }

            @Override
            public void onError(StatusInfo statusInfo) {
                super.onError(statusInfo);
                // Without a network onFinish is not called, so the cached ad is checked here too.
                loadAdImage();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadAdImage();
            }
        });
    }

    /**
     * The image of the newest unexpired cached ad is downloaded off the main thread; the ad is
     * handed on only when the image bytes arrived.
     */
    private void loadAdImage() {
        if (adChecked) return;
        adChecked = true;
        List<AdEntity> ads = DbCacheManager.getInstance().getDaoSession().getAdEntityDao().loadAll();
        final AdEntity ad = ads.isEmpty() ? null : ads.get(ads.size() - 1);
        if (ad == null || TextUtils.isEmpty(ad.getAdImg())
                || (ad.getOverdueTimeMillis() > 0 && ad.getOverdueTimeMillis() < System.currentTimeMillis())) {
            route();
            return;
        }
        Observable.fromCallable(() -> {
            Bitmap bitmap = FileUtils.downloadBitmap(ad.getAdImg());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (bitmap != null) bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> {
                    if (bytes.length > 0) {
                        ad.setAdImgData(bytes);
                        AdBean.currentAdEntity = ad;
                    }
                    route();
                }, error -> route());
    }

    /**
     * The guide saves the channel when it is left, so an empty channel means the first run. The
     * extra from LoginedUserConveyService is passed on.
     */
    private void route() {
        if (isFinishing()) return;
        Intent intent;
        if (TextUtils.isEmpty(PreferenceStore.getInstance().getChannel())) {
            intent = new Intent(this, GuideActivity.class);
        } else if (DbCacheManager.getInstance().getUserInfo() == null) {
            intent = new Intent(this, LoginBeforeActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        intent.putExtra("intent_aidl_userdata", (Parcelable) getIntent().getParcelableExtra("intent_aidl_userdata"));
        startActivity(intent);
        finish();
    }
}
