/*
 * Runs the app's home screen: a four-tab bottom bar whose selection swaps one fragment into
 * R.id.mLayout, with optional full-screen fragments (an ad screen and shop tips) stacked over
 * android.R.id.content. setupWithBundle registers for EventBus, sets the push alias, and adds the
 * ad fragment when ad image data exists. It then binds the layout and tab state and settles the
 * real-name certification step. inAdPage, popupShown and tipPopup order what follows: while the ad
 * is on the back stack nothing else pops up, and once it leaves a pending login prompt is shown,
 * or else an app-update check runs unless a shop tip was already shown. Each resume refreshes the
 * unread badges and retries IM login, and a screen on/off receiver stays registered until
 * onDestroy.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.app.CustomJPushReceiver;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.ToastUtil;
import com.selrero.groupbuy.databinding.ActivityMainBinding;
import com.selrero.groupbuy.model.bean.AboutBean;
import com.selrero.groupbuy.model.bean.AccountAuthenticateBean;
import com.selrero.groupbuy.model.bean.AdBean;
import com.selrero.groupbuy.model.bean.NewMessageBean;
import com.selrero.groupbuy.model.bean.PushActionBean;
import com.selrero.groupbuy.model.dbdao.entity.ShopEntity;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoExEntity;
import com.selrero.groupbuy.model.event.BeAcademyEvent;
import com.selrero.groupbuy.model.event.FlagBean;
import com.selrero.groupbuy.model.event.HaveNewMsgEvent;
import com.selrero.groupbuy.model.viewModel.SelectionCountViewModel;
import com.selrero.groupbuy.nim.ImAccountHelper;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonForcedInteractivePopup;
import com.selrero.groupbuy.ui.controls.RadioGroupEx;
import com.selrero.groupbuy.ui.controls.UpdateApp;
import com.selrero.groupbuy.ui.fragments.AdScreenFragment;
import com.selrero.groupbuy.ui.fragments.BusinessNewsFragment;
import com.selrero.groupbuy.ui.fragments.ConsultFragment;
import com.selrero.groupbuy.ui.fragments.HomeFragment;
import com.selrero.groupbuy.ui.fragments.MeFragment;
import com.selrero.groupbuy.ui.fragments.TipEnterShopFragment;
import com.selrero.groupbuy.ui.fragments.TipSetupShopFragment;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.json.JsonUtils;
import com.zenrofen.base.ui.BaseCreateViewActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseCreateViewActivity
        implements FragmentManager.OnBackStackChangedListener, RadioGroupEx.OnCheckedChangeListener {
    private ActivityMainBinding binding;
    private BaseTipPopup tipPopup;
    /**
     * popupShown turns true once a shop tip fragment was added or the version query succeeded,
     * after which checkAppUpdate skips the request; updateRequired comes from FlagBean events and
     * makes onKeyDown consume keys; inAdPage is true only while the ad fragment is expected on the
     * back stack.
     */
    private boolean popupShown, updateRequired, inAdPage = false;
    private HomeFragment homeFragment;
    private OnePixelReceiver onePixelReceiver;
    /**
     * Weak cache for tabs 1 to 3, kept in slots 0 to 2, so an idle tab fragment can be collected
     * and showTab rebuilds it; the home tab is held strongly in homeFragment instead.
     */
    private WeakReference<Fragment>[] tabFragmentRefs = (WeakReference<Fragment>[]) new WeakReference[4];

    @Override
    protected void setupWithBundle(Bundle savedInstanceState) {
        // Runs before the layout is set; if the package's ApplicationInfo cannot be read it throws
        // IllegalArgumentException and startup stops.
        applyMaxAspectRatio();
        //订阅事件
        EventBus.getDefault().register(this);
        //设置推送别名
        CustomJPushReceiver.AliasManager aliasManager = new CustomJPushReceiver.AliasManager(this);
        aliasManager.setAliasForCurrentUser();
        // The ad screen appears only when there is a current ad with at least one image byte; an
        // empty array falls through with inAdPage still false.
        if (AdBean.currentAdEntity != null && AdBean.currentAdEntity.getAdImgData().length > 0) {
            inAdPage = true;
            // Cleared while the ad covers the screen; the login prompt's dismiss callback or the
            // popupShown branch of checkAppUpdate set it back to true.
            setLoginMessageReady(false);
            // Registered only in the ad case, so onBackStackChanged can notice the ad fragment
            // being popped and then start the deferred popup or update step.
            getSupportFragmentManager().addOnBackStackChangedListener(this);

            // The ad goes into android.R.id.content and onto the back stack under its class name,
            // which is the tag onBackStackChanged and onKeyDown look up.
            Fragment adFragment = new AdScreenFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, adFragment, AdScreenFragment.class.getName())
                    .addToBackStack(AdScreenFragment.class.getName())
                    .commitAllowingStateLoss();
        }
        binding = (ActivityMainBinding) DataBindingUtil.setContentView(this, R.layout.activity_main);
        // The view model comes from a getInstance singleton, so every badge count set through
        // binding.getViewModel() lands on that shared object.
        binding.setVariable(BR.viewModel, SelectionCountViewModel.getInstance());
        binding.setTitles(getResources().getStringArray(R.array.txt_mainTabLabs));
        setupTabs(binding);
        setExitOnBack(true);
        //如果Intent带有实名认证的flag,只用flag的值
        int flag = getIntent().getIntExtra(MainActivity.class.getSimpleName(), -999);
        if (flag != -999) {
            saveAttestation(flag);
        } else {
            checkUserAttestation();
        }
        registerOnePixelReceiver();
    }

    private void registerOnePixelReceiver() {
        // The null check keeps a repeated call from registering a second receiver; onDestroy
        // unregisters this one.
        if (onePixelReceiver == null) {
            onePixelReceiver = new OnePixelReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            // ACTION_USER_PRESENT is in the filter, but OnePixelReceiver acts only on screen off
            // and screen on.
            filter.addAction(Intent.ACTION_USER_PRESENT);
            registerReceiver(onePixelReceiver, filter);
        }
    }

    /**
     * 设置最大屏幕宽高比
     **/
    private void applyMaxAspectRatio() {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (applicationInfo == null) {
            throw new IllegalArgumentException(" get application info = null, has no meta data! ");
        } else {
            // Writes a max aspect value of 2.1 into the metaData bundle returned by the package
            // manager.
            applicationInfo.metaData.putString("android.max_aspect", "2.1");
        }
    }

    private void setupTabs(ActivityMainBinding binding) {
        // Shop tips come from the cached shop record: status 2 adds the setup-shop tip, is_show 1
        // adds the enter-shop tip, both can be stacked, and either one sets popupShown so the
        // update check is skipped.
        ShopEntity shopEntity = DbCacheManager.getInstance().getShop();
        if (shopEntity != null && shopEntity.getShopStatus() == 2) {
            Fragment tipSetFragment = new TipSetupShopFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, tipSetFragment, tipSetFragment.getClass().getName())
                    .addToBackStack(tipSetFragment.getClass().getName())
                    .commitAllowingStateLoss();
            popupShown = true;
        }
        if (shopEntity != null && shopEntity.getIs_show() == 1) {
            Fragment tipEnterFragment = new TipEnterShopFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, tipEnterFragment, tipEnterFragment.getClass().getName())
                    .addToBackStack(tipEnterFragment.getClass().getName())
                    .commitAllowingStateLoss();
            popupShown = true;
        }
        binding.rgBottomTabContainer.setOnCheckedChangeListener(this);
        //更新未读消息数
        int count = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        binding.getViewModel().setAlbumCount(count);
        //判断是否推送消息，是否强制下线
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A push launch carries a JSON payload in EXTRA_EXTRA; an empty string or "{}" skips
            // parsing and goes straight to tab selection.
            String strJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (!TextUtils.isEmpty(strJson) && !"{}".equals(strJson)) {
                try {
                    PushActionBean pushActionBean = JsonUtils.parse(strJson, PushActionBean.class);
                    if (pushActionBean == null) return;
                    // Every way out of this try block except a thrown exception returns, so a
                    // parsed payload, even one that parses to null, never reaches the tab
                    // selection below.
                    switch (pushActionBean.getActionType()) {
                        //强制下线
                        case "10086":
                            if (getUserInfo().getIsLogin())
                                DbCacheManager.getInstance().logout2(getContext());
                            openActivity(LoginActivity.class);
                            return;
                        default:
                            return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Alert text means the launch came from a notification, so tab index 2 is shown and
            // the third radio button checked; without it, index 0 and the first button.
            showTab(TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_ALERT)) ? 0 : 2);
            if (!TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_ALERT))) {
                //讯息通知跳过来
                binding.thirdTab.setChecked(true);
            } else {
                binding.firstTab.setChecked(true);
            }
        } else {
            // With no extras at all, e.g. a plain launcher start, the home tab is shown without
            // touching the radio buttons.
            showTab(0);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroupEx v, int checkedId) {
        // Radio ids tab0 to tab3 map to indices 0 to 3; any other id does nothing.
        switch (checkedId) {
            case R.id.tab0:
                showTab(0);
                break;
            case R.id.tab1:
                showTab(1);
                break;
            case R.id.tab2:
                showTab(2);
                break;
            case R.id.tab3:
                showTab(3);
                break;
        }
    }

    /**
     * Index 0 reuses homeFragment; indices 1 to 3 read the weak slot index minus one, creating and
     * storing a new fragment when the slot is empty or its referent was collected. The chosen
     * fragment replaces whatever is in R.id.mLayout, so only one tab fragment is attached at a
     * time.
     */
    private void showTab(int index) {
        Fragment fragment = null;
        switch (index) {
            case 0:
                if (homeFragment == null)
                    fragment = homeFragment = new HomeFragment();
                else fragment = homeFragment;
                break;
            case 1:
                if (tabFragmentRefs[0] == null) {
                    fragment = new BusinessNewsFragment();
                    tabFragmentRefs[0] = new WeakReference<>(fragment);
                } else {
                    fragment = tabFragmentRefs[0].get();
                    if (fragment == null) {
                        fragment = new BusinessNewsFragment();
                        tabFragmentRefs[0] = new WeakReference<>(fragment);
                    }
                }
                break;
            case 2:
                if (tabFragmentRefs[1] == null) {
                    fragment = new ConsultFragment();
                    tabFragmentRefs[1] = new WeakReference<>(fragment);
                } else {
                    fragment = tabFragmentRefs[1].get();
                    if (fragment == null) {
                        fragment = new ConsultFragment();
                        tabFragmentRefs[1] = new WeakReference<>(fragment);
                    }
                }
                break;
            case 3:
                if (tabFragmentRefs[2] == null) {
                    fragment = new MeFragment();
                    tabFragmentRefs[2] = new WeakReference<>(fragment);
                } else {
                    fragment = tabFragmentRefs[2].get();
                    if (fragment == null) {
                        fragment = new MeFragment();
                        tabFragmentRefs[2] = new WeakReference<>(fragment);
                    }
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state was
        // saved, accepting that such a change may be lost on restore.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.mLayout, fragment)
                .commitAllowingStateLoss();
    }

    private void refreshUnreadCount() {
        // A missing user or an empty user id clears the album and photo badges and skips the
        // request.
        if (TextUtils.isEmpty(DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getUserId())) {
            binding.getViewModel().setAlbumCount(0);
            binding.getViewModel().setPhotoCount(0);
            return;
        }
        GroupBuyApi.getMsgIndex(new BaseRequest<NewMessageBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // A badge takes the server count only when its is_read flag is 1, e.g. msg
                    // {is_read 1, count 5} sets the photo badge to 5; any other flag, a failed
                    // response or a network error shows 0.
                    if (getResponse().list.msg.is_read == 1) {
                        binding.getViewModel().setPhotoCount(getResponse().list.msg.count);
                    } else {
                        binding.getViewModel().setPhotoCount(0);
                    }
                    if (getResponse().list.user.is_read == 1) {
                        binding.getViewModel().setShopCount(getResponse().list.user.count);
                    } else {
                        binding.getViewModel().setShopCount(0);
                    }
                } else {
                    binding.getViewModel().setPhotoCount(0);
                    binding.getViewModel().setShopCount(0);
                }
            }

            @Override
            public void onError(StatusInfo e) {
                super.onError(e);
                binding.getViewModel().setPhotoCount(0);
                binding.getViewModel().setShopCount(0);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so the loading state is always cleared.
                setLoading(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logError("TAG", "类型值为=" + getIntent().getIntExtra("intent_type", 1));
        // intent_type defaults to 1; 110 sends the user back to the home tab on every resume while
        // this intent is current, and onNewIntent calls setIntent first so a new intent's value is
        // seen here.
        if (getIntent().getIntExtra("intent_type", 1) == 110) {
            showTab(0);
            binding.firstTab.setChecked(true);
        }
        // Popups and the update check wait while the ad page is up; onBackStackChanged runs them
        // once the ad leaves.
        if (!inAdPage) showPopupOrCheckUpdate();
        refreshUnreadCount();
        // IM login is retried on each signed-in resume until the SDK leaves UNLOGIN. Sub-users log in with
        // their sub-user id.
        if (NIMClient.getStatus() == StatusCode.UNLOGIN && getUserInfo() != null) {
            // The cached user token is the IM login token.
            String tk = DbCacheManager.getInstance().getUserInfo().getToken();
            String accId = DbCacheManager.getInstance().getUserInfo().isSubUser() ? DbCacheManager.getInstance().getUserInfo().getSubUserId() : DbCacheManager.getInstance().getUserInfo().getUserId();
            NimUIKit.login(new LoginInfo(accId, tk), new RequestCallback() {
                @Override
                public void onSuccess(Object param) {
                    // Only success is acted on, by handing the logged-in account to
                    // ImAccountHelper; failures and exceptions are dropped.
                    handleLoginInfo((LoginInfo) param);
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }

                public void handleLoginInfo(LoginInfo param) {
                    ImAccountHelper.loginAccount(param.getAccount());
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // onBackStackChanged may already have removed this listener; removing it here covers the
        // case where the ad was still showing.
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        if (onePixelReceiver != null) {
            unregisterReceiver(onePixelReceiver);
        }
        super.onDestroy();
    }

    private void checkUserAttestation() {
        // With a cached user, the server is asked for the certification status only for a main
        // account whose local attestation is non-empty; sub-users skip it. Without a user, a
        // forced login prompt is built but not shown; showPopupOrCheckUpdate shows it once no ad
        // is up.
        if (DbCacheManager.getInstance().getUserInfo() != null) {
            if (!DbCacheManager.getInstance().getUserInfo().isSubUser()
                    && !FormatUtils.isNullOrEmpty(DbCacheManager.getInstance().getUserInfoEx().getAttestation())) {
                GroupBuyApi.getCertificationStatus(new BaseRequest<AccountAuthenticateBean>() {
                    @Override
                    public void parseJsonObject() {
                        if (isSuccess() && !TextUtils.isEmpty(getResponse().getData().getAttestation())) {
                            // The status string from the server is parsed to an int and handed to
                            // saveAttestation, which stores it and may open the tip page.
                            saveAttestation(Integer.parseInt(getResponse().getData().getAttestation()));
                        }
                    }
                }.setCheckStatus(false));
            }
        } else {
            tipPopup = new CommonForcedInteractivePopup(getCurrentActivity())
                    .setHasTitle(true)
                    .setButton(new BasePopup.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Leaving for login also finishes this activity, so the main screen is
                            // not kept behind the login page.
                            openActivity(LoginActivity.class);
                            finish();
                        }
                    })
                    .setContent(R.string.popup_txtToLogin);
        }
    }

    /**
     * The database row is written only when the status string differs, e.g. a stored "3" with
     * status 3 skips the update. Any status other than 7 then opens the ID certification tip page,
     * whether or not it changed.
     */
    private void saveAttestation(int status) {
        UserInfoExEntity entity = DbCacheManager.getInstance().getUserInfoEx();
        if (!String.valueOf(status).equals(entity.getAttestation())) {
            entity.setAttestation(String.valueOf(status));
            getDaoSession().getUserInfoExEntityDao().update(entity);
        }
        if (status != 7) openActivity(TipIDCertificationActivity.class);
    }

    @Override
    public void onBackStackChanged() {
        // Fires on every back-stack change, including the shop tip fragments; only once the ad
        // fragment is gone does the listener remove itself and run the deferred popup or update
        // step.
        if (getSupportFragmentManager().findFragmentByTag(AdScreenFragment.class.getName()) == null) {
            getSupportFragmentManager().removeOnBackStackChangedListener(this);
            inAdPage = false;
            showPopupOrCheckUpdate();
        }
    }

    private void checkAppUpdate() {
        // Once a shop tip or an earlier successful query set popupShown, no request is made and
        // readiness is set back to true.
        if (popupShown) {
            setLoginMessageReady(true);
        } else {
            GroupBuyApi.getSystemVersions(new BaseRequest<AboutBean>() {
                @Override
                public void parseJsonObject() {
                    if (isSuccess()) {
                        // Set on any successful response, so later resumes of this activity skip
                        // the query; a failed request leaves it false and the next resume asks
                        // again.
                        popupShown = true;
                        String versionsName = getResponse().list.note1;
                        final String url = getResponse().list.note2;
                        LogUtils.logError("更新url------->" + url);
                        String description = getResponse().list.note3;
                        int forced = getResponse().list.force;
                        // The dialog is tried only for a non-zero status, with note1 as version
                        // name, note2 as download URL, note3 as description and force as the
                        // forced flag; readiness is cleared only when update() returns true.
                        if (getResponse().list.status != 0 && UpdateApp
                                .getInstance(getContext(), versionsName, url, description, forced)
                                .update()) {
                            setLoginMessageReady(false);
                        }
                    }
                }
            });
        }
    }

    private void showPopupOrCheckUpdate() {
        if (!inAdPage) {
            // tipPopup is non-null only while the login prompt from checkUserAttestation is
            // pending; it is cleared on dismissal so later resumes go to the update check.
            if (tipPopup != null) {
                setLoginMessageReady(false);
                tipPopup.setOnDismissedCallback(new BasePopup.OnDismissedCallback() {
                    @Override
                    public void onDismissed(BasePopup popup) {
                        tipPopup = null;
                        setLoginMessageReady(true);
                    }
                }).showAsync();
            } else {
                checkAppUpdate();
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent keeps getIntent current for onResume and handleNimNotification. A logged-in
        // user is routed to the notified chat; otherwise the login screen opens.
        if (getUserInfo() != null && getUserInfo().getIsLogin()) handleNimNotification();
        else openActivity(LoginActivity.class);
    }

    private void handleNimNotification() {
        Intent intent = getIntent();
        // A chat opens only when the notification carries exactly one message; several messages,
        // or a session type other than P2P or Team, leave the user on this screen.
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            ArrayList<IMMessage> msg =
                    (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            if (msg != null) {
                if (msg.size() == 1) {
                    IMMessage message = msg.get(0);
                    switch (message.getSessionType()) {
                        case P2P:
                            NimUIKit.startP2PSession(this, message.getSessionId());
                            break;
                        case Team:
                            NimUIKit.startTeamSession(this, message.getSessionId());
                            break;
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While an update is required, every key, back included, is consumed with a toast.
        // Otherwise back is swallowed while the ad fragment exists, and every other key goes to
        // the base class.
        if (updateRequired) {
            ToastUtil.show(this, "请更新App");
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && getSupportFragmentManager().findFragmentByTag(AdScreenFragment.class.getName()) != null) {
                //abandon back press
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return true;
    }

    @Subscribe
    public void showUpdateEvent(FlagBean bean) {
        // Uses the default thread mode, so the flag is written on whatever thread posts the
        // FlagBean.
        updateRequired = bean.getFlag();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHaveNewMsg(HaveNewMsgEvent event) {
        refreshUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toBEAcademy(BeAcademyEvent event) {
        // Selects the second bottom tab, the id that onCheckedChanged maps to showTab(1).
        binding.rgBottomTabContainer.check(R.id.tab1);
    }

    public class OnePixelReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.logError("intent.getAction(): " + intent.getAction());
            // On screen off, OnePiexlActivity is started as a new task in front of everything.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                //屏幕熄灭时,设定一个一像素的Activity在最前端显示
                Intent mIntent = new Intent(context, OnePiexlActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                // On screen on, a broadcast with action "finish" is sent, then the home screen is
                // started with CLEAR_TOP.
                context.sendBroadcast(new Intent("finish"));
                //返回桌面
                Intent mIntent = new Intent(Intent.ACTION_MAIN);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.addCategory(Intent.CATEGORY_HOME);
                context.startActivity(mIntent);
            }
        }
    }

}
