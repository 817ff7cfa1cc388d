/*
 * Base fragment that builds its root view once and reuses it on later onCreateView calls. The root
 * comes from createContentView or, failing that, from getLayoutResId, and it is wrapped with a
 * title bar when hasTitleBar is true. The resumed and user-visible flags decide when
 * loadDataOnVisible runs, and dataLoaded keeps it to one run per fragment instance. EventBus
 * registration follows the lifecycle: onResume registers and onPause unregisters, and onDestroy
 * removes any registration left. It also offers view lookup helpers, and it sends every activity
 * start through the host BaseActivity's intent check.
 */
package com.zenrofen.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.listener.TitleBarListener;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.common.utils.ToastUtil;
import com.selrero.groupbuy.model.event.LoadDataEvent;
import com.selrero.groupbuy.ui.activities.CodeVerificationActivity;
import com.selrero.groupbuy.ui.controls.Title;
import com.zenrofen.base.cache.images.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类
 */
public abstract class BaseFragment extends Fragment implements TitleBarListener {

    //region 常量

    private static final int REQUEST_CODE_SCAN = 11;

    /*endregion*/

    //region 属性

    private WeakReference<SparseArray<View>> viewCache;
    /**
     * Kept across onCreateView calls, so a fragment that returns from the back stack shows the
     * same view and does not inflate it again. addTitleBar may replace it with a wrapper.
     */
    private View rootView;
    protected Title title;
    /**
     * Set once loadOnVisible has run. No shown code clears it, so loadDataOnVisible runs at most
     * once per fragment instance.
     */
    private boolean dataLoaded;
    /**
     * True between onResume and onPause, and read by isShowing.
     */
    private boolean resumed;
    /**
     * Holds the last value given to setUserVisibleHint.
     */
    private boolean userVisible;
    /**
     * True only for registrations made in onResume or loadOnVisible, and onPause undoes only
     * those. registerEventBus leaves it false, so that registration lasts until onDestroy.
     */
    private boolean eventBusRegistered;

    /*endregion*/

    //region 创建视图(Override)
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null selects the default path, which inflates getLayoutResId. A non-null view
        // is used as the root instead.
        return null;
    }

    /**
     * 获取布局文件
     *
     * @return 布局文件id
     */
    protected abstract int getLayoutResId();

    @Override
    @CallSuper
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /*endregion*/

    //region 初始化(Override)

    /**
     * 判断显示
     *
     * @return 可显示状态
     */
    protected boolean isShowing() {
        // Both parts must hold. For example, a resumed page in a ViewPager whose hint is false is
        // not showing until setUserVisibleHint(true) arrives.
        return resumed && (userVisible || getUserVisibleHint());
    }

    /**
     * 设置可见状态
     */
    @CallSuper
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before the check below so that isShowing sees the new value.
        userVisible = isVisibleToUser;

        // A fragment made visible before its view exists, or while detached, does not load here.
        // onResume loads it later through isShowing.
        if (isVisibleToUser && rootView != null && !dataLoaded && getActivity() != null) {
            loadOnVisible();
        }

    }

    /**
     * 是否显示标题
     *
     * @return 存在标题
     */
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * 创建视图
     *
     * @param inflater           布局生成
     * @param container          外部布局
     * @param savedInstanceState 数据设置
     * @return 生成视图
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //如果已生成布局，则从父布局中移除
        if (rootView != null) {
            // A reused root may still sit in its old container. Adding a view that has a parent to
            // another parent throws IllegalStateException, so it is removed first.
            if (rootView.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } else {
            // The subclass's view, if any, gets the same title bar, initViews and EventBus steps
            // as an inflated layout.
            rootView = createContentView(inflater, container, savedInstanceState);
            if (rootView != null) {
                addTitleBar(rootView);
                initViews();
                registerEventBus();
                // This returns the field, not the local result, because addTitleBar may have
                // swapped in a wrapping LinearLayout.
                return rootView;
            }

            // attachToRoot is false because the framework adds the returned view to the container
            // itself.
            rootView = inflater.inflate(getLayoutResId(), container, false);
            addTitleBar(rootView);
            initViews();
            registerEventBus();
        }

        return rootView;
    }

    /*endregion*/

    //region 标题栏处理

    /**
     * 向根视图增加标题栏
     *
     * @param rootView 根视图
     */
    private void addTitleBar(View rootView) {
        // The title bar is added only when hasTitleBar is overridden to return true.
        if (hasTitleBar()) {
            // A layout that already has a view with id R.id.title uses it as is, and nothing is
            // inflated.
            View viewById = rootView.findViewById(R.id.title);
            if (viewById == null) {
                viewById = View.inflate(getContext(), R.layout.aaa_title, null);
                // In a LinearLayout root the title goes in at index 0, so it sits above the
                // existing children.
                if (rootView instanceof LinearLayout) {
                    ((LinearLayout) rootView).addView(viewById, 0);
                } else {
                    // Any other root is wrapped in a full-size vertical LinearLayout with the
                    // title first and the old root under it.
                    LinearLayout linearLayout = new LinearLayout(getContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    linearLayout.setLayoutParams(layoutParams);
                    linearLayout.addView(viewById);
                    linearLayout.addView(rootView);
                    // The wrapper becomes the root, and onCreateView returns it.
                    this.rootView = linearLayout;
                }
            }
            // viewById here is either the found view or the inflated one.
            initTitle(viewById);
        }
    }

    /**
     * 初始化标题栏
     * @param viewById  标题View
     */
    private void initTitle(View viewById) {
        if (viewById == null) {
            // A null argument falls back to a lookup in the current root view.
            viewById = findView(R.id.title);
        }
        if (viewById != null) {
            // Builds the Title helper on the view with this fragment as its TitleBarListener, so
            // its clicks reach onLeftClick, onCenterClick and onRightClick.
            title = new Title(viewById,this);
            title.showLeft();
        } else {
            // The stack trace is only printed and nothing is thrown, so title stays null and the
            // title setters below do nothing.
            try {
                throw new Exception("Cannot find Title");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置左按钮
     *
     * @param resId 图片资源id
     */
    protected void setTitleLeftImage(@DrawableRes int resId) {
        // Ignored without a title bar or a built Title.
        if (!hasTitleBar() || title == null) {
        } else {
            title.setLeftImage(resId);
        }
    }

    /**
     * 设置标题
     *
     * @param resId      图片资源id
     * @param text       标题
     * @param rightResId 右端按钮图片资源id
     */
    protected void setTitleText(@DrawableRes int resId, CharSequence text, @DrawableRes int rightResId) {
        // Ignored when there is no title bar or the Title was not built. Otherwise the title is
        // set with left image, text and right image.
        if (!hasTitleBar() || title == null) {
        } else {
            title.setTitle(resId, text, rightResId);
        }
    }

    /*endregion*/

    /**
     * 用户可见
     */
    private void loadOnVisible() {
        // The check makes repeat calls do nothing once the load has run.
        if (!dataLoaded) {
            if (!eventBusRegistered && !EventBus.getDefault().isRegistered(this)) {
                eventBusRegistered = true;
                // register fails if the class has no @Subscribe method, and the empty
                // onLoadDataMessageEvent handler is there for that.
                EventBus.getDefault().register(this);
            }
            loadDataOnVisible();
            // Set after loadDataOnVisible returns.
            dataLoaded = true;
        }
    }

    /**
     * 注册EventBus
     */
    protected final void registerEventBus() {
        if (eventBusRegistered) {
            // The flag is cleared, so the next onPause does not unregister this registration, and
            // it lasts until onDestroy.
            eventBusRegistered = false;
        }

        // The isRegistered check avoids EventBus throwing on a second register of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /*endregion*/

    //region 初始化

    /**
     * 初始化View方法
     */
    protected abstract void initViews();

    /**
     * 加载数据方法
     */
    protected abstract void loadDataOnVisible();

    /**
     * 网络加载动画
     *
     * @return 默认false
     */
    public boolean isLoadingEnabled() {
        return false;
    }

    /*endregion*/

    //region FindView处理方法

    /**
     * 查找视图
     *
     * @param viewId 视图id
     * @return View        视图
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int viewId) {
        // Searches rootView, so this works only after onCreateView and returns null for an id not
        // in the tree.
        return (T) rootView.findViewById(viewId);
    }

    /**
     * 获取根部View
     *
     * @return 根部View
     */
    protected View getRootView() {
        return rootView;
    }

    /**
     * 查找视图并缓存
     *
     * @param viewId 视图id
     * @return 泛型视图子视图
     */
    protected <T extends View> T findViewCached(@IdRes int viewId) {
        // The cache sits behind a WeakReference, so the garbage collector may clear it. The code
        // then makes a new array and looks views up again.
        if (viewCache == null)
            viewCache = new WeakReference<SparseArray<View>>(new SparseArray<View>());
        SparseArray<View> views = viewCache.get();
        if (views == null)
            viewCache = new WeakReference<SparseArray<View>>(views = new SparseArray<View>());
        View view = views.get(viewId);
        if (view == null) {
            view = findView(viewId);
            // A missing view is stored as null, and the next call looks it up again.
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Reads the cache without filling it. Any miss, including a cleared or never-made cache, falls
     * back to findView.
     */
    private <T extends View> T onPageSelected(@IdRes int viewId) {
        View view;
        if (viewCache == null) {
            view = findView(viewId);
        } else {
            SparseArray<View> views = viewCache.get();
            if (views == null) {
                view = findView(viewId);
            } else {
                view = views.get(viewId);
                if (view == null) {
                    view = findView(viewId);
                }
            }
        }
        return (T) view;
    }

    /**
     * 设置文字
     *
     * @param viewId 视图id
     * @param value  视图文字
     */
    public BaseFragment setText2(@IdRes int viewId, CharSequence value) {
        // The id must resolve to a TextView. A missing id gives a NullPointerException, and a
        // different view type gives a ClassCastException.
        TextView view = onPageSelected(viewId);
        view.setText(value);
        // Each setter returns this so calls can be chained, for example setText2(a,
        // x).setVisible(b, View.GONE).
        return this;
    }

    /**
     * 获取文本内容
     *
     * @param viewId 视图id
     * @return 文本内容
     */
    public CharSequence getText2(@IdRes int viewId) {
        TextView view = onPageSelected(viewId);
        return view.getText();
    }

    /**
     * 设置url图像
     *
     * @param viewId 视图id
     * @param url    图片地址
     */
    public BaseFragment setImageUrl(@IdRes int viewId, String url) {
        // The view must be an ImageView, and the loading itself is done by ImageLoader.
        ImageLoader.loadImage((ImageView) onPageSelected(viewId), url);
        return this;
    }

    /**
     * 设置显示隐藏
     *
     * @param viewId  视图id
     * @param visible 可见执行
     */
    public BaseFragment setVisible(@IdRes int viewId, int visible) {
        // visible takes View.VISIBLE, View.INVISIBLE or View.GONE, not a boolean.
        onPageSelected(viewId).setVisibility(visible);
        return this;
    }

    /**
     * 点击事件
     *
     * @param viewId        视图id
     * @param clickListener 点击监听事件
     */
    public BaseFragment setClickListener(@IdRes int viewId, View.OnClickListener clickListener) {
        onPageSelected(viewId).setOnClickListener(clickListener);
        return this;
    }

    /*endregion*/

    //region 标题栏点击事件

    @Override
    public void onCenterClick(View view) {

    }

    @Override
    public void onRightClick(View view) {

    }

    /*endregion*/

    //region Activity相关处理和生命周期

    /**
     * 标题点击代理事件
     * @param view 点击按钮
     */
    @Override
    public void onLeftClick(View view) {
        // The default back action of the title bar finishes the host activity.
        getActivity().finish();
    }

    /**
     * 获取Color
     *
     * @param resource 颜色资源地址
     */
    public int getColorCompat(int resource) {
        // Context.getColor(int) exists only from API 23, so older versions use the deprecated
        // Resources.getColor.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getActivity().getColor(resource) : getResources().getColor(resource);
    }

    /**
     * 网络加载动画
     *
     * @param loading 加载进行动画
     */
    public void setLoading(boolean loading) {
        // Does nothing while detached. When attached, the host must be a BaseActivity or the cast
        // throws.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setLoading(loading);
        }
    }

    /**
     * 页面可视
     */
    @Override
    public void onResume() {
        super.onResume();
        // Set before the isShowing check below, which needs it.
        resumed = true;

        // Page start and end are reported with the class name, and onPause sends the matching end.
        MobclickAgent.onPageStart(getClass().getName());

        //注册EventBus
        if (!eventBusRegistered && !EventBus.getDefault().isRegistered(this)) {
            // Recorded so that onPause undoes this registration.
            eventBusRegistered = true;
            EventBus.getDefault().register(this);
        }

        // For a visible page this starts the one-time load. For a hidden one it waits for
        // setUserVisibleHint(true).
        if (isShowing()) {
            loadOnVisible();
        }
    }

    /**
     * 页面停止
     */
    @Override
    public void onPause() {
        super.onPause();
        // Cleared first, so isShowing is false from here on.
        resumed = false;

        MobclickAgent.onPageEnd(this.getClass().getName());

        //注销EventBus
        if (eventBusRegistered) {
            // Unregisters only what onResume or loadOnVisible registered.
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }

        // Any loading indicator the fragment turned on is turned off when it leaves the screen.
        setLoading(false);
    }

    /**
     * 页面释放
     */
    @Override
    public void onDestroy() {
        // Catches every remaining registration, including the one from registerEventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 权限
     *
     * @param permissions 权限值
     */
    public boolean hasPermissions(String... permissions) {
        // Every permission must be granted, and an empty argument list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求权限
     *
     * @param requestCode 请求参数
     * @param permissions 权限数据
     */
    public void requestPermissionsCompat(int requestCode, String... permissions) {
        // Only swaps the arguments into the Fragment API order.
        requestPermissions(permissions, requestCode);
    }

    /**
     * 更新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadDataMessageEvent(LoadDataEvent event) {
    }

    /**
     * 显示信息
     */
    public void showMessage(String info) {
        // Shows the text as a toast.
        ToastUtil.show(getContext(), info);
    }

    /**
     * 显示信息
     */
    public void showMessage(@StringRes int info) {
        showMessage(getString(info));
    }

    /**
     * 跳转至网络设置页面
     */
    public void jumpToNetWorkSet() {
        // Opens the system settings screen and not a particular network page.
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * 方法重写
     *
     * @see android.app.Activity#startActivity(android.content.Intent)
     */
    @Override
    public final void startActivity(Intent intent) {
        // Inside a BaseActivity the intent is replaced by getVerifiedIntent. Other hosts pass it
        // through unchanged.
        if (getActivity() instanceof BaseActivity) {
            intent = ((BaseActivity) getActivity()).getVerifiedIntent(intent);
        }
        if (intent != null) {
            // A null intent from the check starts nothing. Options are passed as null.
            super.startActivity(intent, null);
        }
    }

    /**
     * 方法重写
     *
     * @see android.app.Activity#startActivityForResult(android.content.Intent, int)
     */
    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        if (getActivity() instanceof BaseActivity) {
            intent = ((BaseActivity) getActivity()).getVerifiedIntent(intent);
        }
        if (intent != null) {
            // Same check as startActivity, and the request code is kept.
            super.startActivityForResult(intent, requestCode, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are dropped.
        if (data == null || resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CODE_SCAN:
                // The scanned text comes from the "result" extra, with all spaces removed.
                String result = data.getExtras().getString("result").replaceAll(" ", "");
                LogUtils.logError("result--->" + result);
                Intent intent = new Intent(getActivity(), CodeVerificationActivity.class);
                // An empty scan is sent on as the literal "ERROR".
                if (!TextUtils.isEmpty(result)) {
                    intent.putExtra("SCAN_CODE", result);
                } else {
                    intent.putExtra("SCAN_CODE", "ERROR");
                }
                // Goes through the overridden startActivity, so the verification step applies here
                // too.
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /*endregion*/
}
