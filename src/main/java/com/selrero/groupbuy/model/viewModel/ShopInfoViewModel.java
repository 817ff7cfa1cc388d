/*
 * Holds the shop's three photos (cover, environment and menu) and submits the whole shop record to
 * the server. Each photo has a path string, a File and a default resource string, each with its
 * own bindable notification. The three open-fragment listeners push a photo fragment that is
 * handed this view model. submit reads every other field from the shared
 * AuthenticateShopViewModel2 at click time, sends it all with GroupBuyApi.addShop, and when the
 * reply is parsed opens AuthenticateShopResultActivity and calls finishPage on the shared context.
 * The audit listener only forwards a page index to the IndexSelectView callback.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.databinding.BaseObservable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.callback.IndexSelectView;
import com.selrero.groupbuy.model.viewModel.callback.ViewModelOwner;
import com.selrero.groupbuy.ui.activities.AuthenticateShopResultActivity;
import com.selrero.groupbuy.ui.fragments.ShopEnvironmentImgFragment;
import com.selrero.groupbuy.ui.fragments.ShopFirstImgFragment;
import com.selrero.groupbuy.ui.fragments.ShopMenuImgFragment;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.model.viewModel.BaseViewModel2;

import java.io.File;
import java.util.ArrayList;

/**
 * 商户号 viewModel
 *
 */
public class ShopInfoViewModel extends BaseViewModel2 implements ViewModelOwner {
    /**
     * Receives page indexes from the audit listener. Nothing else in this class calls it.
     */
    private final IndexSelectView callback;
    /**
     * Shared state of the registration flow. submit reads the licence, name, category, phone,
     * region, location and opening-time values from it, and calls its finishPage after a reply.
     */
    private final AuthenticateShopViewModel2 shopContext;
    /**
     * Used only by the three fragment listeners to swap pages inside R.id.layoutFragmentContainer.
     */
    private final FragmentManager fragmentManager;
    /**
     * The three path strings are what submit sends as the photo fields. Their getters read a null
     * path back as an empty string.
     */
    private String firstImagePath;
    private String environmentImagePath;
    private String menuImagePath;
    private File firstImageFile;//首张封面文件
    /**
     * The three default resource-reference strings are exposed through their bindable getters and,
     * for cover and menu, also through getFirst and getMenu.
     */
    private String firstImageResource= "@mipmap/shop_first_img";//首张图片默认
    private File environmentImageFile;//门店环境文件
    private String environmentImageResource = "@mipmap/shop_environment_img";//门店环境默认
    private File menuImageFile;
    private String menuImageResource = "@mipmap/shop_menu_img";//菜单默认
    /**
     * Each listener is created lazily by its getter and then cached, so repeated binding reads get
     * the same instance.
     */
    private Selectable openFirstFragmentListener, openEnvironmentFragmentListener, openMenuFragmentListener, submitListener, auditListener;

    public ShopInfoViewModel(AuthenticateShopViewModel2 shopContext, IndexSelectView callback, FragmentManager fragmentManager) {
        this.callback = callback;
        this.fragmentManager = fragmentManager;
        this.shopContext = shopContext;
    }

    @Override
    public BaseObservable getViewModel() {
        // Returns this same object, so a ViewModelOwner caller can bind it as a BaseObservable.
        return getSelf();
    }

    @Bindable
    public String getFirstImagePath() {
        // Turning null into "" lets submit test for emptiness with TextUtils.isEmpty, and it keeps
        // addShop from receiving null for the photo fields.
        return firstImagePath == null ? "" : firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
        // Each setter fires its own BR id (firstImgUrl here) on every call, even when the value is
        // unchanged.
        notifyPropertyChanged(BR.firstImgUrl);
    }

    @Bindable
    public String getEnvironmentImagePath() {
        return environmentImagePath == null ? "" : environmentImagePath;
    }

    public void setEnvironmentImagePath(String environmentImagePath) {
        this.environmentImagePath = environmentImagePath;
        notifyPropertyChanged(BR.environmentImgUrl);
    }

    @Bindable
    public String getMenuImagePath() {
        return menuImagePath == null ? "" : menuImagePath;
    }

    public void setMenuImagePath(String menuImagePath) {
        this.menuImagePath = menuImagePath;
        notifyPropertyChanged(BR.menuImgUrl);
    }

    @Bindable
    public File getFirstImageFile() {
        return firstImageFile;
    }

    public void setFirstImageFile(File firstImageFile) {
        this.firstImageFile = firstImageFile;
        // The File and the path of one photo are separate fields, and setting one never updates
        // the other.
        notifyPropertyChanged(BR.firstImg);
    }

    @Bindable
    public String getFirstImageResource() {
        return firstImageResource;
    }

    public void setFirstImageResource(String firstImageResource) {
        this.firstImageResource = firstImageResource;
        notifyPropertyChanged(BR.firstdefaultImg);
    }

    @Bindable
    public File getEnvironmentImageFile() {
        return environmentImageFile;
    }

    public void setEnvironmentImageFile(File environmentImageFile) {
        this.environmentImageFile = environmentImageFile;
        notifyPropertyChanged(BR.environmentImg);
    }

    @Bindable
    public String getEnvironmentImageResource() {
        return environmentImageResource;
    }

    public void setEnvironmentImageResource(String environmentImageResource) {
        this.environmentImageResource = environmentImageResource;
        notifyPropertyChanged(BR.environmentDefaultImg);
    }

    @Bindable
    public File getMenuImageFile() {
        return menuImageFile;
    }

    public void setMenuImageFile(File menuImageFile) {
        this.menuImageFile = menuImageFile;
        notifyPropertyChanged(BR.menuImg);
    }

    @Bindable
    public String getMenuImageResource() {
        return menuImageResource;
    }

    public void setMenuImageResource(String menuImageResource) {
        this.menuImageResource = menuImageResource;
        notifyPropertyChanged(BR.menudefaultImg);
    }

    public Selectable getOpenFirstFragmentListener() {
        if (openFirstFragmentListener == null) {
            openFirstFragmentListener = new SelectableItem() {
                @Override
                public void performAction(Object object) {
                    // Each click creates a new fragment that holds a reference to this view model.
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    ShopFirstImgFragment firstImgFragment = new ShopFirstImgFragment(ShopInfoViewModel.this);//子page
                    // The four animations are the enter and exit for the push, then the enter and
                    // exit used when the back stack pops.
                    transaction.setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit,
                            R.anim.fragment_close_enter, R.anim.fragment_close_exit);//为fragment添加动画
                    // replace swaps whatever the container holds, and addToBackStack under the
                    // class name lets Back return to the previous page. commitAllowingStateLoss
                    // commits even after the activity has saved its state, at the cost of losing
                    // the change if that state is restored.
                    transaction.replace(R.id.layoutFragmentContainer, firstImgFragment)
                            .addToBackStack(ShopFirstImgFragment.class.getName()).commitAllowingStateLoss();
                }
            };
        }
        return openFirstFragmentListener;
    }

    public Selectable getOpenEnvironmentFragmentListener() {
        if (openEnvironmentFragmentListener == null) {
            openEnvironmentFragmentListener = new SelectableItem() {
                @Override
                public void performAction(Object object) {
                    // Same pattern as the cover listener, with ShopEnvironmentImgFragment as the
                    // page that is pushed.
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    ShopEnvironmentImgFragment environmentImgFragment = new ShopEnvironmentImgFragment(ShopInfoViewModel.this);//子page
                    transaction.setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit,
                            R.anim.fragment_close_enter, R.anim.fragment_close_exit);//为fragment添加动画
                    transaction.replace(R.id.layoutFragmentContainer, environmentImgFragment)
                            .addToBackStack(ShopEnvironmentImgFragment.class.getName()).commitAllowingStateLoss();
                }
            };
        }
        return openEnvironmentFragmentListener;
    }

    public Selectable getOpenMenuFragmentListener() {
        if (openMenuFragmentListener == null) {
            openMenuFragmentListener = new SelectableItem() {
                @Override
                public void performAction(Object object) {
                    // Same pattern again for the menu photo fragment, sharing the container, the
                    // animations and the back-stack behaviour.
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    ShopMenuImgFragment menuImgFragment = new ShopMenuImgFragment(ShopInfoViewModel.this);//子page
                    transaction.setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit,
                            R.anim.fragment_close_enter, R.anim.fragment_close_exit);//为fragment添加动画
                    transaction.replace(R.id.layoutFragmentContainer, menuImgFragment)
                            .addToBackStack(ShopMenuImgFragment.class.getName()).commitAllowingStateLoss();
                }
            };
        }
        return openMenuFragmentListener;
    }

    public Selectable getSubmitListener() {
        if (submitListener == null) {
            submitListener = new SelectableItem() {
                @Override
                public void performAction(Object object) {
                    // Hands off to submit, and the listener keeps no state of its own.
                    submit();
                }
            };
        }
        return submitListener;
    }

    public Selectable getAuditListener() {
        if (auditListener == null) {
            auditListener = new SelectableItem<Integer>() {
                @Override
                public void performAction(Integer position) {
                    // Passes the clicked position unchanged to IndexSelectView.onPageSelected.
                    callback.onPageSelected(position);
                }
            };
        }
        return auditListener;
    }

    public ShopInfoViewModel getSelf() {
        // The same instance that getViewModel returns.
        return this;
    }

    /**
     * 提交
     */
    public void submit() {
        // Only the cover photo is checked. Every other field is sent as the shop context holds it,
        // including the location position, whose longitude and latitude are read directly, so that
        // position must already be set.
        if (TextUtils.isEmpty(getFirstImagePath())) {
            showMessage("请上传门店首图");
        } else {
            //拼装副品类结构
            ArrayList<String> list = shopContext.getShopTypeViewModel().getSecondTypeList();
            // getSecondTypeList must return a non-null list, or the loop below throws.
            StringBuffer buffer = new StringBuffer();
            // Joins category ids with commas. For example, ["3", "7"] builds "3,7," and the
            // substring below drops the trailing comma to give "3,7"; an empty list gives "".
            for (String pid : list) {
                buffer.append(pid + ",");
            }
            String secondType = buffer.length() > 0 ? buffer.substring(0, buffer.length() - 1) : "";

            // Argument order must match the parameter list of addShop. Every value is read
            // from the shared shop context at the moment of the click.
            GroupBuyApi.addShop(
                    shopContext.getCompanyName(),//	营业执照名称
                    shopContext.getOrgCode(),//	组织机构代码
                    shopContext.getBusinessLicense(),//	营业执照图片url
                    shopContext.getShopName(),//	门店名称
                    shopContext.getShopTypeViewModel().getPid(),//主品类id
                    secondType,// 副品类id，多个以英文逗号分开
                    shopContext.getPhone(),// 联系电话
                    shopContext.getChooseCityViewModel().getProvinceId(),// 省id
                    shopContext.getChooseCityViewModel().getCityId(),// 市id
                    shopContext.getChooseCityViewModel().getDistrictId(),// 区id
                    shopContext.getChooseCityViewModel().getStreetId(), // 街道id
                    shopContext.getLocationSearchViewModel().getKeyword(),//	地址名称
                    shopContext.getLocationSearchViewModel().getPosition().longitude + "",//经度
                    shopContext.getLocationSearchViewModel().getPosition().latitude + "",//纬度
                    shopContext.getOperateTimeViewModel().getHttpOperateDay(),//营业日期
                    shopContext.getOperateTimeViewModel().getHttpOperateTimeType(),// 营业时间类型
                    shopContext.getOperateTimeViewModel().getHttpOperateTime(),//  营业时间段
                    getFirstImagePath(),// 门店首图
                    getEnvironmentImagePath(), // 门店环境
                    getMenuImagePath(), // 菜单
                    new BaseRequest<BaseResponseBean>() {
                        @Override
                        public void parseJsonObject() {
                            // The reply body is not read here. The result page always gets
                            // intent_data -1, and only after it is opened is finishPage called on
                            // the shared context.
                            Bundle bundle = new Bundle();
                            bundle.putInt("intent_data", -1);
                            openActivity(AuthenticateShopResultActivity.class, bundle);
                            shopContext.finishPage();
                        }
                    }
                            .setToastOnError(true).setShowLoading(true).setCheckStatus(true)
            );
        }
    }

    // Names the first-image and menu-image layouts bind to.
    public String getFirst() {
        return getFirstImageResource();
    }

    /**
     * Returns the menu default resource string under the shorter name.
     */
    public String getMenu() {
        return getMenuImageResource();
    }

    /**
     * Returns the same cached audit listener under a second name, so both bindings share one
     * instance.
     */
    public Selectable getButtonState() {
        return getAuditListener();
    }
}
