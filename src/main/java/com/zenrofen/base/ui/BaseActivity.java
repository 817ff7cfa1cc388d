/*
 * Abstract base for the app's screens: its final onCreate builds the content view, adding a shared
 * title bar when needed, and then calls the subclass hooks in a fixed order. The back key and the
 * title's left button go through the topmost popup, then the fragment back stack, then an optional
 * press-twice-to-exit check. A progress dialog and a loading popup give busy feedback, and
 * EventBus handlers react to login, launch, loading, toast and gallery events only while the
 * activity is resumed. Every startActivity call passes through getVerifiedIntent, which can swap
 * or drop launches of shop-management screens depending on the cached shop's status.
 */
package com.zenrofen.base.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.listener.DialogClickListener;
import com.selrero.groupbuy.common.listener.TitleBarListener;
import com.selrero.groupbuy.common.utils.FileUtils;
import com.selrero.groupbuy.common.utils.HttpClient;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.LoginUtils;
import com.selrero.groupbuy.common.utils.ToastUtil;
import com.selrero.groupbuy.model.dbdao.entity.ShopEntity;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoEntity;
import com.selrero.groupbuy.model.dbdao.gen.DaoSession;
import com.selrero.groupbuy.model.event.ActivityLaunchParams;
import com.selrero.groupbuy.model.event.DeleteFileEvent;
import com.selrero.groupbuy.model.event.ImageGallery;
import com.selrero.groupbuy.model.event.LoginEvent;
import com.selrero.groupbuy.model.event.TextOrResource;
import com.selrero.groupbuy.model.event.ValidityFlag;
import com.selrero.groupbuy.ui.activities.ActionActivity;
import com.selrero.groupbuy.ui.activities.AuthenticateShopResultActivity;
import com.selrero.groupbuy.ui.activities.ChlidShopActivity;
import com.selrero.groupbuy.ui.activities.CodeInputVerificationActivity;
import com.selrero.groupbuy.ui.activities.CodeVerificationActivity;
import com.selrero.groupbuy.ui.activities.ExitAppActivity;
import com.selrero.groupbuy.ui.activities.FinanceManagerActivity;
import com.selrero.groupbuy.ui.activities.GuideActivity;
import com.selrero.groupbuy.ui.activities.LargeImageActivity;
import com.selrero.groupbuy.ui.activities.ManageShopActivity;
import com.selrero.groupbuy.ui.activities.MoneyManageActivity;
import com.selrero.groupbuy.ui.activities.MyIDPhotoActivity;
import com.selrero.groupbuy.ui.activities.OperatingDataActivity;
import com.selrero.groupbuy.ui.activities.OrderValidHistoryActivity;
import com.selrero.groupbuy.ui.activities.PayCodeActivity;
import com.selrero.groupbuy.ui.activities.PayRecordActivity;
import com.selrero.groupbuy.ui.activities.PinglunActivity;
import com.selrero.groupbuy.ui.activities.PublishGroupBuyActivity;
import com.selrero.groupbuy.ui.activities.QRcodeActivity;
import com.selrero.groupbuy.ui.activities.ShopProfitActivity;
import com.selrero.groupbuy.ui.activities.SplashActivity;
import com.selrero.groupbuy.ui.activities.TransactionAllowanceActivity;
import com.selrero.groupbuy.ui.activities.TuanGouManagerActivity;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.LoadingPopup;
import com.selrero.groupbuy.ui.controls.PopupManager;
import com.selrero.groupbuy.ui.controls.SystemStatusManager;
import com.selrero.groupbuy.ui.controls.Title;
import com.selrero.groupbuy.ui.fragments.TipSetupShopFragment;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.cache.images.ImageLoader;
import com.zenrofen.base.ui.controls.largeImage.LargeImageThumbViewInfo;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply layoutResId and initViews; since onCreate is final, they customise start-up
 * through shouldSkipContentSetup, hasTitleBar, initData and onViewsReady.
 */
public abstract class BaseActivity extends AutoLayoutActivity implements FragmentManager.OnBackStackChangedListener, TitleBarListener {
    /**
     * Built in onCreate and reused for every showProgressDialog call, which calls it without a
     * null check.
     */
    private ProgressDialog progressDialog;
    protected Title titleBar;
    /**
     * Custom layout that replaces the dialog's standard content each time it is shown;
     * loadingTextView below is its message label.
     */
    private View progressDialogView;
    private TextView loadingTextView;
    /**
     * Created lazily by setLoading(true); setLoading(false) and onDestroy release it and set it to
     * null, so the next setLoading(true) builds a fresh one.
     */
    private LoadingPopup loadingPopup;
    /**
     * EditText that held focus at the last touch-down; it is cleared and set to null when a touch
     * outside it hides the keyboard.
     */
    private EditText focusedEditText;
    private SystemStatusManager statusManager;
    /**
     * Weakly held id-to-view map, so the garbage collector may drop the whole cache at any time;
     * findCachedView rebuilds it when that happens.
     */
    private WeakReference<SparseArray<View>> viewCache;

    @Override
    public void onLeftClick(View v) {
        // handleBackPress(false) returns true on every path and itself pops a fragment or finishes
        // the activity, so the left button does nothing only when shouldInterceptBack returns
        // true.
        if (!shouldInterceptBack() && !handleBackPress(false)) {
            finish();
        }
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onCenterClick(View v) {

    }

    /**
     * Override to return true to make both the title bar's left button and the hardware back key
     * do nothing.
     */
    protected boolean shouldInterceptBack() {
        return false;
    }

    /**
     * When backPress is false (title button) the activity finishes once no fragment is popped;
     * when true (back key) and exitOnBack is set, the press-twice exit rule applies instead.
     */
    private boolean handleBackPress(boolean backPress) {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            hideSoftKeyboard();
            // Back-stack entries are named after the fragment's class name (see
            // getVerifiedIntent), which lets the loop below match the top entry to a live
            // fragment.
            String topFragmentClassName = getTopBackStackName();
            if (!TextUtils.isEmpty(topFragmentClassName)) {
                if (getSupportFragmentManager().getFragments() != null) {
                    int fragmentCount = getSupportFragmentManager().getFragments().size();
                    // Scans from the newest fragment, so the most recently added instance of the
                    // matching class is the one checked.
                    for (int i = fragmentCount - 1; i >= 0; i--) {
                        Fragment fragment = getSupportFragmentManager().getFragments().get(i);
                        if (fragment != null) {
                            String fragmentName = fragment.getClass().getName();
                            if (topFragmentClassName.equals(fragmentName)) {
                                if (fragment instanceof BaseFragment) {
                                    // A BaseFragment that reports loading in progress swallows the
                                    // back press; nothing is popped and the activity stays.
                                    if (((BaseFragment) fragment).isLoadingEnabled()) {
                                        return true;
                                    } else {
                                        // The first matching BaseFragment that is not loading ends
                                        // the scan; matches that are not BaseFragments are skipped
                                        // and the scan continues.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            int count = getSupportFragmentManager().getBackStackEntryCount();
            // With the default limit of 1: two entries means the top one is popped and one
            // remains; with a single entry nothing is popped and control falls through to finish
            // or exit.
            if (count > getBackStackLimit()) {
                getSupportFragmentManager().popBackStackImmediate();
                return true;
            }
        }

        // Presses at 0 ms and 1500 ms exit the app; presses at 0 ms and 2500 ms show the hint
        // toast again and restart the 2000 ms window from the second press.
        if (backPress && exitOnBack) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.show(this, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                //启动退出
                exitApp();
            }
        } else {
            // Reached by the title-button path and by back-key presses in activities without
            // exitOnBack.
            finish();
        }
        // Every path returns true, so onKeyDown consumes the back key once it gets here.
        return true;
    }

    /**
     * Number of back-stack entries that back presses leave in place; at or below it, back finishes
     * or exits the activity instead of popping.
     */
    protected int getBackStackLimit() {
        return 1;
    }

    /**
     * Returning true skips the content view, the title bar and the three init hooks; the status
     * bar, progress dialog and back-stack listener are still set up.
     */
    protected boolean shouldSkipContentSetup(@Nullable Bundle savedInstanceState) {
        return false;
    }

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The status bar is tinted before any content is set; subclasses can change it later
        // through setTranslucentStatus.
        statusManager = new SystemStatusManager(this);
        statusManager.setTranslucentStatus(R.color.theme_dark);


        // A new activity instance has no dialog yet, so it is built once here and kept until
        // onDestroy.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);

            // Inflated with no parent; it is attached only when showProgressDialog sets it as the
            // dialog's content.
            progressDialogView = getLayoutInflater().inflate(R.layout.custom_load_dialog, null);
            loadingTextView = (TextView) progressDialogView.findViewById(R.id.tv_loading);
        }
        // Paired with the removal in onDestroy; from here on each back-stack change reaches
        // onBackStackChanged.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        if (!shouldSkipContentSetup(savedInstanceState)) {
            // A layout that already contains a view with id title uses that view; otherwise the
            // shared title layout is inflated and placed above the content.
            if (hasTitleBar()) {
                View v = View.inflate(this, layoutResId(), null);
                View title = v.findViewById(R.id.title);
                if (title == null) {
                    title = View.inflate(this, R.layout.aaa_title, null);

                    // A LinearLayout root gets the title as its first child; a vertical root shows
                    // it on top.
                    if (v instanceof LinearLayout) {
                        ((LinearLayout) v).addView(title, 0);
                    } else {
                        // 布局根不是LinearLayout时，用纵向LinearLayout包裹标题栏和内容
                        LinearLayout wrapper = new LinearLayout(this);
                        wrapper.setOrientation(LinearLayout.VERTICAL);
                        wrapper.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        wrapper.addView(title);
                        wrapper.addView(v);
                        v = wrapper;
                    }
                }
                // Lets the content be padded clear of the translucent status bar set up above.
                v.setFitsSystemWindows(true);
                setContentView(v);
                // The title view is passed directly because findViewById would find nothing until
                // the content is attached.
                initTitle(title);
            } else {
                // Without a title bar, titleBar stays null and every title setter below does
                // nothing.
                setContentView(layoutResId());
            }
            // Views are bound before data is loaded, and onViewsReady runs last, once both have
            // finished.
            initViews();
            initData();
            onViewsReady();
        }
    }

    /**
     * statusManager is assigned at the top of onCreate, so this works from initViews onward.
     */
    protected void setTranslucentStatus(@ColorRes int colorResId) {
        statusManager.setTranslucentStatus(colorResId);
    }

    protected SystemStatusManager getStatusManager() {
        return statusManager;
    }

    protected void initData() {
    }

    protected void onViewsReady() {
    }

    /**
     * True only when onResume made the registration itself; onPause unregisters only in that case.
     */
    private boolean eventBusRegistered = false;

    /**
     * Clearing the flag means the next onPause will not unregister, so a registration made here
     * lasts across pauses until onDestroy unregisters it.
     */
    protected final void registerEventBus() {
        if (eventBusRegistered) {
            eventBusRegistered = false;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Overrides Activity.setTitle without calling super: the title bar gets the app_back icon and
     * no subtitle, and the window title is left unchanged.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (hasTitleBar() && titleBar != null) {
            setTitleIcon(R.mipmap.app_back, title, null);
        }
    }

    /**
     * Resolves the string and uses the CharSequence overload, so the same back icon is applied.
     */
    @Override
    public void setTitle(@StringRes int resId) {
        if (hasTitleBar() && titleBar != null) {
            setTitle(getString(resId));
        }
    }

    //设置右标题
    public void setRightTitle(CharSequence title) {
        if (hasTitleBar() && titleBar != null) {
            titleBar.setRightText(title);
        }
    }

    /**
     * All title helpers below check both conditions, so they are no-ops when hasTitleBar is false
     * or the title view was never found.
     */
    protected void setTitleIcon(@DrawableRes int resId, CharSequence title, CharSequence subTitle) {
        if (hasTitleBar() && titleBar != null) {
            titleBar.setTitle(resId, title, subTitle);
        }
    }

    protected void setTitleWithColor(CharSequence title, CharSequence subTitle, int color) {
        if (hasTitleBar() && titleBar != null) {
            titleBar.setTitle(title, subTitle, color);
        }
    }

    protected void setTitleWithSubtitle(CharSequence title, CharSequence subTitle, CharSequence subTitle1) {
        if (hasTitleBar() && titleBar != null) {
            titleBar.setTitle(title, subTitle, subTitle1);
        }
    }

    /**
     * The alpha is applied after the content is set, so it affects the freshly set title.
     */
    protected void setTitleIconAlpha(@DrawableRes int resId, CharSequence title, CharSequence subTitle, int alpha) {
        if (hasTitleBar() && titleBar != null) {
            titleBar.setTitle(resId, title, subTitle);
            titleBar.setTitleAlpha(alpha);
        }
    }

    protected void setCenterTextColor(int alpha) {
        if (hasTitleBar() && titleBar != null) {
            titleBar.setCenterTextColor(alpha);
        }
    }

    /**
     * Returns null when there is no title bar, so callers must handle null.
     */
    protected Drawable getTitleDrawable() {
        if (hasTitleBar() && titleBar != null) {
            return titleBar.getTitleDrawable();
        }

        return null;
    }

    protected void setLeftImage(@DrawableRes int resId) {
        if (hasTitleBar() && titleBar != null) {
            titleBar.setLeftImage(resId);
        }
    }

    protected void setTitleIconWithColor(@DrawableRes int resId, CharSequence title, @DrawableRes int titleColor) {
        if (hasTitleBar() && titleBar != null) {
            titleBar.setTitle(resId, title, titleColor);
        }
    }

    /**
     * Hides the left button and passes 0 as the icon resource, giving a title with no icon and no
     * back action.
     */
    protected void setTitleOnly(CharSequence title) {
        if (hasTitleBar() && titleBar != null) {
            titleBar.hideLeft();
            titleBar.setTitle(0, title, null);
        }
    }

    /**
     * Like setTitleOnly, but also shows a subtitle.
     */
    protected void setTitleAndSubtitle(CharSequence title, CharSequence subTitle) {
        if (hasTitleBar() && titleBar != null) {
            titleBar.hideLeft();
            titleBar.setTitle(0, title, subTitle);
        }
    }

    /**
     * Read in onCreate and by every title setter, so it should return the same value for the whole
     * life of the activity.
     */
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops back-stack callbacks before teardown so they cannot reach views that are being
        // destroyed.
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
        // destroy() is used here rather than dismiss(), because the activity will not show the
        // popup again.
        if (loadingPopup != null) {
            loadingPopup.destroy();
            loadingPopup = null;
        }

        // Also removes a registration kept through pauses by registerEventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    /**
     * Inflated in both branches of onCreate, with or without the title bar.
     */
    @LayoutRes
    protected abstract int layoutResId();

    /**
     * 初始化视图
     */
    protected abstract void initViews();

    /**
     * For subclasses that skipped content setup or built their own content: it looks up the title
     * view in whatever content is currently attached.
     */
    protected void initTitleBar() {
        initTitle((View) null);
    }

    /**
     * If no title view is found, an error is logged and titleBar keeps its previous value, which
     * is null on first use.
     */
    private void initTitle(View title) {
        if (title == null) {
            title = findViewById(R.id.title);
        }
        if (title != null) {
            titleBar = new Title(title, this);
            titleBar.showLeft();
        } else {
            LogUtils.logError(getClass().getSimpleName(), "Cannot find Title");
        }
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint; exitOnBack, set
     * through setExitOnBack, turns the press-twice rule on.
     */
    private long lastBackPressTime = 0;
    private boolean exitOnBack = false;

    /**
     * 显示正在加载提示
     */
    public void showLoadingProgressDialog() {
        showProgressDialog(getString(R.string.alert_loading));
    }

    /**
     * 显示正在加载提示
     */
    public void showProgressDialog(CharSequence message) {
        if (loadingTextView != null) {
            loadingTextView.setText(message);
        }
        // Showing the dialog first lets it run its own layout setup; replacing the content
        // afterwards keeps the custom view from being overwritten by that setup.
        progressDialog.show();
        progressDialog.setContentView(progressDialogView);

    }

    /**
     * 关闭正在加载对话框
     */
    public void dismissProgressDialog() {
        // Only hides the dialog; the instance stays for reuse, unlike in onDestroy.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * With true, the popup is created on first use or shown again if hidden; with false, it is
     * dismissed and dropped so that the next true builds a new one.
     */
    public void setLoading(boolean processing) {
        if (processing) {
            if (loadingPopup == null) {
                loadingPopup = new LoadingPopup(this);
                loadingPopup.show();
            }
            if (loadingPopup != null && !loadingPopup.isShowing()) {
                loadingPopup.show();
            }
            // The callback is set again on every true call; it passes the "groupbuy_tag" tag to
            // HttpClient.cancelTag.
            loadingPopup.setWaitDialogBack(new DialogClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HttpClient.getInstance().cancelTag("groupbuy_tag");
                }
            });
        } else {
            if (loadingPopup != null) {
                loadingPopup.dismiss();
                loadingPopup = null;
            }
        }
    }

    /**
     * Returns the window's topmost view (the root above android.R.id.content), not the content
     * frame itself; the touch and back-stack handling below both use this.
     */
    public View getContentView() {
        View view = findViewById(android.R.id.content);
        if (view != null) {
            return view.getRootView();
        }
        return null;
    }

    /**
     * Context.getColor exists from API 23 (M); earlier versions fall back to Resources.getColor.
     */
    public int gColor(int colorResId) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getColor(colorResId) : getResources().getColor(colorResId);
    }

    /**
     * 自动关闭软键盘
     */
    public final void hideSoftKeyboard() {
        // peekDecorView returns null until the window's decor exists, and in that case there is no
        // keyboard to hide.
        android.view.View view = getWindow().peekDecorView();
        if (view != null) {
            android.view.inputmethod.InputMethodManager inputmanger = (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns true only if every listed permission is granted; with no arguments the loop does not
     * run and the result is true.
     */
    public boolean hasPermission(String... permissions) {
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The outcome arrives in onRequestPermissionsResult under permsRequestCode.
     */
    public void requestPermission(int permsRequestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, permsRequestCode);
    }

    //显示Toast
    public void showMessage(String message) {
        ToastUtil.show(this, message);
    }

    public void showMessage(@StringRes int resId) {
        showMessage(getString(resId));
    }

    /**
     * Gives inner classes and listeners a typed reference to this activity.
     */
    public final BaseActivity getCurrentActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    protected void setExitOnBack(boolean exitOnBack) {
        this.exitOnBack = exitOnBack;
    }

    /**
     * 任何一个activity下都可以监听KeyEvent的按下事件监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order: subclass intercept first, then the topmost popup, then fragments or exit; keys
        // other than back go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (shouldInterceptBack()) {
                return true;
            }

            // Only the most recently shown popup is examined; others stay open.
            Stack<PopupWindow> stack = PopupManager.getInstance().getShowingPopus();
            if (stack != null && stack.size() > 0) {
                PopupWindow popupWindow = stack.get(stack.size() - 1);
                // A popup whose content view is tagged Boolean true resists the back key; any
                // other tag, or no tag, lets it be dismissed.
                if (!(popupWindow.getContentView().getTag() instanceof Boolean) || !((boolean) popupWindow.getContentView().getTag())) {
                    // An animated BasePopup is told to close with its animation, and the press is
                    // consumed at once without checking whether it is still showing.
                    if (popupWindow instanceof BasePopup && ((BasePopup) popupWindow).isEnableAnimator()) {
                        ((BasePopup) popupWindow).dismissWithAnimator();
                        return true;
                    }
                    popupWindow.dismiss();
                }
                // A popup closed by plain dismiss() is no longer showing, so the same key press
                // continues on to handleBackPress.
                if (popupWindow.isShowing()) {
                    return true;
                }
            }

            // handleBackPress returns true on every path, so a back press that reaches here is
            // always consumed.
            if (handleBackPress(true)) {
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 关闭应用程序
     */
    public void exitApp() {
        // Goes through startActivity and getVerifiedIntent; ExitAppActivity is not in its list of
        // checked screens, so the intent passes unchanged.
        Intent intent = new Intent();
        intent.setClass(this, ExitAppActivity.class);
        // CLEAR_TASK clears the current task, and the extra under "intent_data" tells the exit
        // screen how it was opened.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("intent_data", -911);
        startActivity(intent);
        finish();
        // Called after finish so the custom pair replaces the default close animation.
        overridePendingTransition(R.anim.activity_splash_next, R.anim.activity_exit_open_enter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only touch-downs are examined; moves and ups pass through untouched.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                if (getCurrentFocus() instanceof EditText) {
                    // Remembered even when the touch lands inside it, so a later outside touch can
                    // clear its focus.
                    focusedEditText = (EditText) getCurrentFocus();
                    // A touch inside the focused EditText keeps the keyboard open and is
                    // dispatched normally.
                    if (isTouchInside(focusedEditText, (int) event.getX(), (int) event.getY())) {
                        return super.dispatchTouchEvent(event);
                    }
                }
                // Touches outside the field change nothing unless the keyboard heuristic below
                // says the keyboard is up.
                if (isKeyboardShown()) {
                    hideSoftKeyboard();
                    if (focusedEditText != null) {
                        focusedEditText.clearFocus();
                        focusedEditText = null;
                    }
                    // Afterwards the first child of the root view can take focus in touch mode,
                    // giving later focus searches a target that is not a text field.
                    if (getContentView() instanceof ViewGroup) {
                        if (((ViewGroup) getContentView()).getChildCount() > 0) {
                            ((ViewGroup) getContentView()).getChildAt(0).setFocusable(true);
                            ((ViewGroup) getContentView()).getChildAt(0).setFocusableInTouchMode(true);
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);

    }

    /**
     * The drawing rect gives the view's size, and offsetTo moves it to the view's screen position,
     * dropping any scroll offset; a view at (100,300) sized 200x50 covers (100,300)-(300,350), so
     * a touch at (150,320) counts as inside.
     */
    private boolean isTouchInside(View view, int x, int y) {
        Rect outRect = new Rect();
        view.getDrawingRect(outRect);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        outRect.offsetTo(location[0], location[1]);
        return outRect.contains(x, y);
    }

    /**
     * More than 100 dp of the decor view hidden below the visible frame is treated as an open
     * keyboard; at density 3 the threshold is 300 px, so a bottom of 2200 with a visible bottom of
     * 1400 (diff 800) counts as shown.
     */
    protected boolean isKeyboardShown() {
        Rect outRect = new Rect();
        View view = getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(outRect);
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        int diff = view.getBottom() - outRect.bottom;
        if (diff > (100 * dm.density)) {
            return true;
        }
        return false;
    }

    /**
     * Unchecked cast: the inferred type must match the real view, or a ClassCastException is
     * thrown where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    protected <TView extends View> TView findViewById2(@IdRes int id) {
        return (TView) super.findViewById(id);
    }

    /**
     * 设置是否全屏
     */
    public void setFullScreen(boolean fullScreen) {
        // The three flags are set or cleared together, and status and navigation bar tinting is
        // turned off while in full screen.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (fullScreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        } else {
            attrs.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }
        statusManager.setStatusBarTintEnabled(!fullScreen);
        statusManager.setNavigationBarTintEnabled(!fullScreen);
        // Window flag changes only take effect once the changed attributes are passed back to the
        // window.
        getWindow().setAttributes(attrs);
    }

    /**
     * Lookups are stored even when findViewById returns null, and a stored null reads back as
     * missing, so absent ids are searched again on each call.
     */
    protected <T extends View> T findCachedView(@IdRes int resId) {
        if (viewCache == null) {
            viewCache = new WeakReference<>(new SparseArray<View>());
        }

        // 获取缓存容器。如果找不到则新建一个
        SparseArray<View> viewSparseArray = viewCache.get();
        // The weak reference may have been cleared by garbage collection; a fresh map takes its
        // place, and views are then looked up again.
        if (viewSparseArray == null) {
            viewCache = new WeakReference<>(viewSparseArray = new SparseArray<View>());
        }

        // 在缓存中查找View
        View view = viewSparseArray.get(resId);
        if (view == null) {
            // 在非缓存中查找View
            view = findViewById(resId);
            // 记住此View
            viewSparseArray.put(resId, view);
        }

        return (T) view;

    }


    /**
     * 从布局中查找控件，如果找不到，返回null
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T findViewInCache(int resId) {
        if (viewCache == null) {
            return (T) findViewById(resId);
        }

        // 获取缓存容器
        SparseArray<View> viewSparseArray = viewCache.get();
        if (viewSparseArray == null) {
            return (T) findViewById(resId);
        }

        // 在缓存中查找View
        View cachedView = viewSparseArray.get(resId);
        if (cachedView != null) {
            return (T) cachedView;
        }

        // 在缓存中找不到时，查找非缓存View
        View nonCacheView = findViewById(resId);
        return (T) nonCacheView;
    }

    /**
     * The setters below return this for chaining; a missing id gives null and the call throws a
     * NullPointerException, and a view of the wrong type throws a ClassCastException.
     */
    public BaseActivity setText(@IdRes int viewId, CharSequence value) {
        TextView view = findViewInCache(viewId);
        view.setText(value);
        return this;
    }


    public CharSequence getTextInView(@IdRes int viewId) {
        TextView view = findViewInCache(viewId);
        return view.getText();
    }

    /**
     * Loading the URL into the image view is left to ImageLoader.loadImage.
     */
    public BaseActivity setImage(@IdRes int viewId, String url) {
        ImageView imageView = findViewInCache(viewId);
        ImageLoader.loadImage(imageView, url);
        return this;
    }


    public BaseActivity setVisibility(@IdRes int viewId, int visibility) {
        View view = findViewInCache(viewId);
        view.setVisibility(visibility);
        return this;
    }

    /**
     * 为一个View添加单击事件
     *
     * @param listener 监听器
     */
    public BaseActivity setOnClickListener(@IdRes int viewId, android.view.View.OnClickListener listener) {
        View view = findViewInCache(viewId);
        view.setOnClickListener(listener);
        return this;
    }


    /**
     * True between onResume and onPause; isShowing reports it, and the event handlers use it to
     * act only while in the foreground.
     */
    private boolean resumed;

    /**
     * Holds only the latest LoginEvent that arrived while loginMessageReady was false; a newer
     * event replaces it.
     */
    private LoginEvent pendingLoginMessage;
    private boolean loginMessageReady = true;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ImageLoader.resume(this);
        resumed = true;
        // Records whether this call registered, so onPause unregisters only what onResume added.
        eventBusRegistered = !EventBus.getDefault().isRegistered(this);
        if (eventBusRegistered) {
            EventBus.getDefault().register(this);
        }

        // Push is set up again on every resume unless it has been stopped.
        boolean isStop = JPushInterface.isPushStopped(this);
        LogUtils.logError("JPush", "isStop-->" + isStop);
        if (!isStop) {
            JPushInterface.init(this);
        }
    }

    @Override
    protected void onPause() {
        // Cleared before anything else, so events handled during the pause see the activity as not
        // showing.
        resumed = false;
        MobclickAgent.onPause(this);
        if (eventBusRegistered) EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onBackStackChanged() {
        // Any loading popup is closed whenever fragments are pushed or popped.
        setLoading(false);

        //将UI禁用所有可用的触发事件，以阻止同时发生的两次触发
        BindingAdapters.bindEnabled(getContentView(), false);
        // 500毫秒后在主线程恢复可用
        io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ActivityLongConsumer.create(this));

        // The hook is skipped when the stack is empty or the top entry has no name.
        String name = getTopBackStackName();
        if (!TextUtils.isEmpty(name)) onFragmentBackStackChanged(name);
    }

    @SuppressWarnings("unchecked")
    protected String getTopBackStackName() {
        // For an empty stack the index is -1 and null is returned.
        int index = getSupportFragmentManager().getBackStackEntryCount() - 1;
        if (index < 0) {
            return null;
        }

        FragmentManager.BackStackEntry backEntry = getSupportFragmentManager().getBackStackEntryAt(index);
        // The name is whatever was passed to addToBackStack, and it can be null.
        return backEntry.getName();
    }

    /**
     * Called with the top entry's name after each back-stack change that leaves a named entry on
     * top.
     */
    protected void onFragmentBackStackChanged(String name) {
    }


    /**
     * 打开Activity，无参
     */
    public void openActivity(Class<? extends Activity> pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }

    /**
     * 打开Activity，有字符串参数
     */
    public void openActivity(Class<? extends Activity> pClass, String pValue) {
        Intent intent = new Intent(this, pClass);
        intent.putExtra("intent_data", pValue);
        startActivity(intent);
    }

    /**
     * 打开Activity，有int参数
     */
    public void openActivity(Class<? extends Activity> pClass, int pValue) {
        Intent intent = new Intent(this, pClass);
        intent.putExtra("intent_data", pValue);
        startActivity(intent);
    }

    /**
     * 打开Activity，有parcelable参数
     */
    public void openActivity(Class<? extends Activity> pClass, Parcelable parcelable) {
        Intent intent = new Intent(this, pClass);
        intent.putExtra("intent_data", parcelable);
        startActivity(intent);
    }

    protected void setLoginMessageReady(boolean ready) {
        loginMessageReady = ready;
        // Setting ready to true replays the held event through the handler, which checks the
        // foreground and login state again, so an event replayed while paused is dropped and the
        // pending slot is cleared in either case.
        if (loginMessageReady && pendingLoginMessage != null) {
            onLoginAnotherMessageEvent(pendingLoginMessage);
            pendingLoginMessage = null;
        }
    }


    /**
     * Priority 2 puts this ahead of the priority-1 cancel handler below in EventBus's priority
     * ordering.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onLoginAnotherMessageEvent(LoginEvent event) {
        //避免两次弹出
        if (!isShowing()) return;//不在前台时不处理
        // Splash and guide screens never show the offline dialog.
        if (this instanceof SplashActivity || this instanceof GuideActivity) return;
        //判断是否是登录状态
        if (getUserInfo().getIsLogin()) {
            // When the screen is not ready, the event is kept and replayed later by
            // setLoginMessageReady(true).
            if (loginMessageReady) {
                LoginUtils.showOfflineDialog(getCurrentActivity(), event.getStatus());
            } else {
                pendingLoginMessage = event;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onLoginAnotherCancelMessageEvent(LoginEvent event) {
        // 取消事件继续分发
        if (isShowing()) EventBus.getDefault().cancelEventDelivery(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onStartActivityMessageEvent(ActivityLaunchParams params) {
        //避免两次弹出
        if (!isShowing() || params.isLaunched()) return;//不在前台时不处理
        Intent intent = new Intent(this, params.getTargetActivity());
        // Uses startActivity, so the target is still subject to getVerifiedIntent.
        if (params.getExtras() != null) intent.putExtras(params.getExtras());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onStartActivityCancelMessageEvent(ActivityLaunchParams params) {
        // 取消事件继续分发
        if (isShowing() && params.isLaunched()) EventBus.getDefault().cancelEventDelivery(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onShowLoadingMessageEvent(ValidityFlag flag) {
        // The flag's value decides whether the loading popup is shown or hidden.
        setLoading(flag.getValid());
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onShowLoadingCancelMessageEvent(ValidityFlag flag) {
        // Unlike the login handler, this cancels unconditionally, so lower-priority subscribers
        // never receive the flag.
        EventBus.getDefault().cancelEventDelivery(flag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onToastMessageEvent(TextOrResource event) {
        // An event marked as accessed is skipped; a non-zero resource id wins over the text.
        if (!event.isAccessed()) {
            if (event.getResId() != 0) showMessage(event.getResId());
            else showMessage(event.getText());
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onToastMessageCancelEvent(TextOrResource event) {
        EventBus.getDefault().cancelEventDelivery(event);
    }

    protected void openLargeImages(ArrayList<LargeImageThumbViewInfo> imageArrayList, int position) {
        Intent it = new Intent(getCurrentActivity(), LargeImageActivity.class);
        // CLEAR_TOP means an existing gallery instance in the task is brought back instead of
        // stacking a second one.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        it.putParcelableArrayListExtra(LargeImageActivity.KEY_IMAGE_SOURCES, imageArrayList);
        it.putExtra(LargeImageActivity.KEY_POSITION, position);
        startActivity(it);
    }

    /**
     * Wraps each URL string in a thumb-info object; an empty list still opens the gallery.
     */
    public void previewImages(ArrayList<String> imageArrayList, int position) {
        ArrayList<LargeImageThumbViewInfo> imageSources = new ArrayList<>();
        for (String photo : imageArrayList) {
            imageSources.add(new LargeImageThumbViewInfo(photo));
        }
        openLargeImages(imageSources, position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onShowLargeImageEvent(ImageGallery event) {
        // An empty gallery event opens nothing, but the cancel handler below still stops its
        // delivery.
        if (event.isEmpty()) return;
        openLargeImages(event.getImages(), event.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void onShowLargeImageCancelEvent(ImageGallery event) {
        EventBus.getDefault().cancelEventDelivery(event);
    }


    /**
     * Runs on the posting thread whether or not this activity is in the foreground, and deletes
     * the file at PayCodeActivity.PIC_PATH.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    public void deleteFileEvent(DeleteFileEvent event) {
        FileUtils.deleteFile(PayCodeActivity.PIC_PATH);
    }

    /**
     * Final so that every launch from this activity and its subclasses passes verification; a null
     * result means nothing starts, because a fragment was shown instead.
     */
    @Override
    public final void startActivity(Intent intent) {
        intent = getVerifiedIntent(intent);
        if (intent != null) {
            super.startActivity(intent);
        }
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        // A request code of -1 means no result is expected, and those intents skip the shop check;
        // any other code is verified.
        if (requestCode != -1) {
            intent = getVerifiedIntent(intent);
        }
        if (intent != null) {
            super.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Only intents with an explicit component are inspected; implicit ones, such as the settings
     * action below, are returned unchanged.
     */
    public Intent getVerifiedIntent(Intent intent) {
        if (intent.getComponent() != null) {
            String className = intent.getComponent().getClassName();
            if (className.equals(ManageShopActivity.class.getName()) ||
                    className.equals(TuanGouManagerActivity.class.getName()) ||
                    className.equals(PublishGroupBuyActivity.class.getName()) ||
                    className.equals(PinglunActivity.class.getName()) ||
                    className.equals(OperatingDataActivity.class.getName()) ||
                    className.equals(MoneyManageActivity.class.getName()) ||
                    className.equals(FinanceManagerActivity.class.getName()) ||
                    className.equals(ActionActivity.class.getName()) ||
                    className.equals(PayCodeActivity.class.getName()) ||
                    className.equals(PayRecordActivity.class.getName()) ||
                    className.equals(OrderValidHistoryActivity.class.getName()) ||
                    className.equals(CodeInputVerificationActivity.class.getName()) ||
                    className.equals(QRcodeActivity.class.getName()) ||
                    className.equals(ShopProfitActivity.class.getName()) ||
                    className.equals(ChlidShopActivity.class.getName()) ||
                    className.equals(MyIDPhotoActivity.class.getName()) ||
                    className.equals(TransactionAllowanceActivity.class.getName())
                    ) {
                // With an authenticated shop the original intent goes through unchanged.
                ShopEntity shop = DbCacheManager.getInstance().getShop();
                if (shop == null || !shop.isAuthenticated()) {
                    int resId = -1;
                    Bundle extras = null;
                    // No shop, or status 2, shows the setup tip fragment over the content and
                    // returns null; statuses 3, 4 and 5 are redirected, and any other
                    // unauthenticated status leaves resId at -1 and extras null, so the original
                    // intent is returned.
                    if (shop == null || shop.getShopStatus() == 2) {
                        TipSetupShopFragment fragment = new TipSetupShopFragment();
                        // The back-stack entry name equals the class name that handleBackPress
                        // matches, and commitAllowingStateLoss lets the commit run even after
                        // state has been saved, at the risk of that state being lost.
                        getSupportFragmentManager().beginTransaction()
                                .add(android.R.id.content, fragment, fragment.getClass().getName())
                                .addToBackStack(fragment.getClass().getName())
                                .commitAllowingStateLoss();
                        intent = null;
                    } else {
                        // For example, status 4 shows tip_authenticateFailShop and replaces the
                        // launch with AuthenticateShopResultActivity carrying "2" under
                        // "intent_data".
                        switch (shop.getShopStatus()) {
                            case 3:
                                //等待审核
                                resId = R.string.tip_authenticateShop;
                                extras = new Bundle();
                                extras.putString("intent_data", "0");
                                break;
                            case 4:
                                //审核不通过
                                resId = R.string.tip_authenticateFailShop;
                                extras = new Bundle();
                                extras.putString("intent_data", "2");
                                break;
                            case 5:
                                //店铺数据错误
                                resId = R.string.tip_errorShop;
                                extras = new Bundle();
                                extras.putString("intent_data", "3");
                                break;
                        }
                    }
                    if (resId != -1) {
                        showMessage(resId);
                    }
                    if (extras != null) {
                        intent = new Intent(getCurrentActivity(), AuthenticateShopResultActivity.class);
                        intent.putExtras(extras);
                    }
                }
            }
            // Logged as an error-level entry so every launch and its extras show up in the log.
            if (intent != null) {
                LogUtils.logError(String.format("startActivity:\t%s\t%s", intent.getComponent().getClassName(), intent.getExtras() == null ? "" : String.format("parameter-%s", intent.getExtras())));
            }
        }
        return intent;
    }

    /**
     * Searches only under the given root, not the whole window; the same unchecked-cast rule as
     * findViewById2 applies.
     */
    @SuppressWarnings("unchecked")
    protected <TView extends View> TView findViewInView(View root, @IdRes int id) {
        return (TView) root.findViewById(id);
    }

    /**
     * 获取登陆者账户信息
     *
     * @return 登陆者信息
     */
    protected UserInfoEntity getUserInfo() {
        return DbCacheManager.getInstance().getUserInfo();
    }

    protected DaoSession getDaoSession() {
        return DbCacheManager.getInstance().getDaoSession();
    }

    /**
     * 登陆判断
     *
     * @return true 已登陆，false 未登陆
     */
    public boolean isLogin() {
        // Each step is null-checked, so a missing manager or user record counts as logged out.
        return DbCacheManager.getInstance() != null && DbCacheManager.getInstance().getUserInfo() != null && DbCacheManager.getInstance().getUserInfo().getIsLogin();
    }

    /**
     * 进入设置网络页面
     */
    public void jumpToNetWorkSet() {
        // Opens the root of the system settings screen, passing through startActivity unchanged
        // because it has no explicit component.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        startActivity(intent);
    }

    /**
     * Same as the resumed flag: true only between onResume and onPause.
     */
    protected boolean isShowing() {
        return resumed;
    }

    /**
     * 打开二维码扫描界面的请求码
     */
    private static final int requestCodeScan = 11;

    /**
     * QRcodeActivity is in the checked list and 11 is not -1, so a shop that is not authenticated
     * gets the tip or redirect instead of the scanner.
     */
    public void openQCode() {
        Intent intent = new Intent(this, QRcodeActivity.class);
        startActivityForResult(intent, requestCodeScan);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans or results without data are ignored.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCodeScan:
                    // All spaces are removed from the scan result before it is used.
                    String result = data.getExtras().getString("result").replaceAll(" ", "");
                    LogUtils.logError("result--->" + result);
                    Intent intent = new Intent(this, CodeVerificationActivity.class);
                    if (!TextUtils.isEmpty(result)) {
                        intent.putExtra("SCAN_CODE", result);
                    } else {
                        // An empty result still opens the verification screen, with "ERROR" as its
                        // code.
                        intent.putExtra("SCAN_CODE", "ERROR");// 不存在，也要跳转，错误码界面需要
                    }
                    // CodeVerificationActivity is not in the checked list, so this launch is never
                    // redirected.
                    startActivity(intent);
                    break;
            }
        }
    }


}
