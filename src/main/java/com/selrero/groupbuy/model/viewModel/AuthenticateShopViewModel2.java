/*
 * Holds the form state for a multi-step shop authentication flow and moves between its steps by
 * replacing fragments in R.id.layoutFragmentContainer. Bindable fields such as company name,
 * organisation code, licence url, shop name, category, phone, address and operating time back the
 * screens. Most step commands check their own fields in order, show a message for the first one
 * that fails, and otherwise push the next fragment onto the back stack. The shop-type,
 * operating-time and photo fragments are cached behind weak references and rebuilt once collected,
 * while child view models are created lazily and shared. uploadShopImage sends the licence image
 * to storage and, on success, stores the returned url and goes back one step.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.databinding.BaseObservable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.UploadImgBean;
import com.selrero.groupbuy.model.viewModel.callback.ImageChoiceView;
import com.selrero.groupbuy.model.viewModel.callback.ViewModelHolder;
import com.selrero.groupbuy.ui.fragments.AuthenticateShopPhotoFragment;
import com.selrero.groupbuy.ui.fragments.ChooseLicenceFragment;
import com.selrero.groupbuy.ui.fragments.DetailsInfo2Fragment;
import com.selrero.groupbuy.ui.fragments.DetailsInfoFragment;
import com.selrero.groupbuy.ui.fragments.OperateTimeFragment;
import com.selrero.groupbuy.ui.fragments.ShopAddressFragment;
import com.selrero.groupbuy.ui.fragments.ShopTypeFragment;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.model.viewModel.BaseViewModel2;

import java.io.File;
import java.lang.ref.WeakReference;

public class AuthenticateShopViewModel2 extends BaseViewModel2 {

    /**
     * Receives image-choice, message, back-stack and finish calls, and is handed to most fragments
     * this class creates.
     */
    private final ImageChoiceView view;
    /**
     * Used by every navigation command to replace the container fragment.
     */
    private final FragmentManager fragmentManager;

    public AuthenticateShopViewModel2(ImageChoiceView view, FragmentManager fragmentManager) {
        this.view = view;
        this.fragmentManager = fragmentManager;
    }

    private String orgCode;//组织机构代码
    private String licensePlaceholder = "@mipmap/addlicence";//营业执照照片
    /**
     * Starts as the same resource string as licensePlaceholder and is overwritten with it after a
     * successful upload.
     */
    private String photoPlaceholder = "@mipmap/addlicence";//营业执照照片
    //营业执照文件
    private File photoFile = null;
    private String businessLicense;//营业执照url

    @Bindable
    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
        // Notifies BR.imgUrl rather than an id named after this property, so only bindings
        // observing imgUrl refresh.
        notifyPropertyChanged(BR.imgUrl);
    }

    @Bindable
    public String getLicensePlaceholder() {
        return licensePlaceholder;
    }

    public void setLicensePlaceholder(String licensePlaceholder) {
        this.licensePlaceholder = licensePlaceholder;
        // Notifies BR.licenceImg for this property.
        notifyPropertyChanged(BR.licenceImg);
    }

    public String getPhotoPlaceholder() {
        return photoPlaceholder;
    }

    public void setPhotoPlaceholder(String photoPlaceholder) {
        this.photoPlaceholder = photoPlaceholder;
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public void setPhotoFile(File photoFile) {
        this.photoFile = photoFile;

    }

    private String shopAddress;

    @Bindable
    public String getShopAddress() {
        // Returns "请选择" when no address is set. nextCommand compares against this exact text to
        // detect a missing address, so the two must change together.
        return TextUtils.isEmpty(shopAddress) ? "请选择" : shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
        notifyPropertyChanged(BR.addrHint);
    }

    private String operateTime;

    @Bindable
    public String getOperateTime() {
        // Same placeholder rule as the address: nextCommand treats "请选择" as "no operating time
        // chosen".
        return TextUtils.isEmpty(operateTime) ? "请选择" : operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
        notifyPropertyChanged(BR.timeHint);
    }

    private String companyName;//公司名称


    @Bindable
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        notifyPropertyChanged(BR.companyName);
    }



    @Bindable
    public String getOrgCode() {
        return orgCode;
    }

    /**
     * The parameter named licenseNo is stored as the organisation code, and BR.companyCode is
     * notified.
     */
    public void setOrgCode(String licenseNo) {
        this.orgCode = licenseNo;
        notifyPropertyChanged(BR.companyCode);
    }

    private String shopName;//店铺名称

    @Bindable
    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
        notifyPropertyChanged(BR.shopName);
    }

    private String shopCategory;//经营类目

    @Bindable
    public String getShopCategory() {
        return shopCategory;
    }

    public void setShopCategory(String shopCategory) {
        this.shopCategory = shopCategory;
        // Notifies BR.otherShopName for the category value.
        notifyPropertyChanged(BR.otherShopName);
    }

    private String phone;//商家电话

    @Bindable
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        // Notifies BR.shopPhone for the phone value.
        notifyPropertyChanged(BR.shopPhone);
    }

    private Selectable shopNameCommand;

    public Selectable getShopNameCommand() {
        if (shopNameCommand == null) {
            // Requires a shop name and a first-kind category whose text is no longer the default
            // "选择经营品类" before DetailsInfo2Fragment is pushed.
            shopNameCommand = new SelectableItem() {
                @Override
                public void performAction(Object item) {
                    if (TextUtils.isEmpty(getShopName())) {
                        showMessage("请输入店铺名称");
                    } else if (getShopTypeViewModel().getFirstKindText().equals("选择经营品类")) {
                        showMessage("请选择经营分类");
                    } else {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment fragment = new DetailsInfo2Fragment(view);
                        // Custom animations cover enter, exit and the matching pop. addToBackStack
                        // lets back return to the previous step. commitAllowingStateLoss lets the
                        // commit run even after the activity has saved its state.
                        transaction.setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit, R.anim.fragment_close_enter, R.anim.fragment_close_exit).replace(R.id.layoutFragmentContainer, fragment).addToBackStack(DetailsInfo2Fragment.class.getName()).commitAllowingStateLoss();
                    }
                }
            };
        }
        return shopNameCommand;
    }

    public Selectable submitCommand = new SelectableItem() {
        @Override
        public void performAction(Object item) {
            // Checks company name, then organisation code, then the uploaded licence url;
            // businessLicense is only set by a successful uploadShopImage.
            if (TextUtils.isEmpty(companyName)) {
                showMessage("请输入公司名称");
            } else if (TextUtils.isEmpty(orgCode)) {
                showMessage("请输入组织机构代码");
            } else if (TextUtils.isEmpty(businessLicense)) {
                showMessage("请上传营业执照");
            } else {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment fragment = new DetailsInfoFragment(view);
                transaction.setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit, R.anim.fragment_close_enter, R.anim.fragment_close_exit).replace(R.id.layoutFragmentContainer, fragment).addToBackStack(DetailsInfoFragment.class.getName()).commitAllowingStateLoss();
            }
        }
    };

    // The base-info step's licence row: it opens the licence picker.
    public Selectable getNextCommand() {
        // Hands out the same lazily built instance as getFirstKindCommand, so both open
        // ChooseLicenceFragment.
        return getFirstKindCommand();
    }

    public Selectable nextCommand = new SelectableItem() {
        @Override
        public void performAction(Object item) {
            if (TextUtils.isEmpty(phone)) {
                showMessage("请输入商家电话");
            } else if (!FormatUtils.isMobileNumber(phone) && !(FormatUtils.isTelNumber(phone))) {
                showMessage("电话号码格式错误");
            } else if (getShopAddress().equals("请选择")) {
                showMessage("请选择门店地址");
            } else if (getOperateTime().equals("请选择")) {
                showMessage("请选择营业时间");
            } else {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Pushes the cached photo fragment, recorded on the back stack under the
                // AuthenticateShopPhotoFragment class name.
                Fragment fragment = createShopAddressFragment();
                transaction.setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit, R.anim.fragment_close_enter, R.anim.fragment_close_exit).replace(R.id.layoutFragmentContainer, fragment).addToBackStack(AuthenticateShopPhotoFragment.class.getName()).commitAllowingStateLoss();
            }
        }
    };

    public Selectable chooseImageCommand = new SelectableItem<View>() {
        @Override
        public void performAction(View view) {
            // Qualified with the outer class because the parameter named view hides the field.
            AuthenticateShopViewModel2.this.view.onChoiceImage(view);
        }
    };

    public Selectable categoryCommand = new SelectableItem<Object>() {
        @Override
        public void performAction(Object item) {
            // Opens the shop-type picker with no checks, reusing the cached fragment while it is
            // still alive.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = createShopTypeFragment();
            transaction.setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit, R.anim.fragment_close_enter, R.anim.fragment_close_exit).replace(R.id.layoutFragmentContainer, fragment).addToBackStack(ShopTypeFragment.class.getName()).commitAllowingStateLoss();
        }
    };

    private WeakReference<Fragment> categoryFragmentRef;
    private AuthenticateShopTypeViewModel shopTypeViewModel;

    //弱引用缓存分类页面,被回收后重新创建
    private Fragment createShopTypeFragment() {
        // Arguments are set only when a fragment is newly made; a reused fragment keeps the bundle
        // it was given, which holds the one shared getShopTypeViewModel instance.
        Fragment fragment;
        if (categoryFragmentRef == null) {
            categoryFragmentRef = new WeakReference<Fragment>(fragment = new ShopTypeFragment());
            Bundle bundle = new Bundle();
            bundle.putParcelable("viewModel", getShopTypeViewModel());
            fragment.setArguments(bundle);
        } else {
            fragment = categoryFragmentRef.get();
            if (fragment == null) {
                categoryFragmentRef = new WeakReference<Fragment>(fragment = new ShopTypeFragment());
                Bundle bundle = new Bundle();
                bundle.putParcelable("viewModel", getShopTypeViewModel());
                fragment.setArguments(bundle);

            }
        }
        return fragment;
    }

    public AuthenticateShopTypeViewModel getShopTypeViewModel() {
        // Created once and shared by the fragment arguments and by the category check in
        // shopNameCommand.
        if (shopTypeViewModel == null) {
            shopTypeViewModel = new AuthenticateShopTypeViewModel();
        }
        return shopTypeViewModel;
    }

    private Selectable industryCommand;

    public Selectable getIndustryCommand() {
        if (industryCommand == null) {
            industryCommand = new SelectableItem() {
                @Override
                public void performAction(Object item) {
                    // Opens a fresh ShopAddressFragment on each call, with no field checks.
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Fragment fragment = new ShopAddressFragment(view);
                    transaction.setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit, R.anim.fragment_close_enter, R.anim.fragment_close_exit).replace(R.id.layoutFragmentContainer, fragment).addToBackStack(ShopAddressFragment.class.getName()).commitAllowingStateLoss();
                }
            };
        }
        return industryCommand;
    }

    private OperateTimeViewModel operateTimeViewModel;

    public OperateTimeViewModel getOperateTimeViewModel() {
        // Returns null until createOperateTimeFragment has run once.
        return operateTimeViewModel;
    }

    private WeakReference<Fragment> operateTimeFragmentRef;

    private Fragment createOperateTimeFragment() {
        if (operateTimeViewModel == null) {
            // Notifies BR.operateTimeViewModel on first creation so bindings pick up the new
            // model.
            operateTimeViewModel = new OperateTimeViewModel();
            notifyPropertyChanged(BR.operateTimeViewModel);
        }
        Fragment fragment;
        // Unlike the shop-type cache, no arguments are set here; getOperateTimeCommand supplies
        // them on each open.
        if (operateTimeFragmentRef == null) {
            operateTimeFragmentRef = new WeakReference<Fragment>(fragment = new OperateTimeFragment());
        } else {
            fragment = operateTimeFragmentRef.get();
            if (fragment == null) {
                operateTimeFragmentRef = new WeakReference<Fragment>(fragment = new OperateTimeFragment());
            }
        }
        return fragment;
    }

    private Selectable operateTimeCommand;

    public Selectable getOperateTimeCommand() {
        if (operateTimeCommand == null) {
            operateTimeCommand = new SelectableItem() {
                @Override
                public void performAction(Object item) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Fragment fragment = createOperateTimeFragment();
                    Bundle bundle = new Bundle();
                    // A new bundle with the current operateTimeViewModel is attached every time
                    // the command runs. The back-stack name comes from the fragment's own class.
                    bundle.putParcelable("viewModel", operateTimeViewModel);
                    fragment.setArguments(bundle);
                    transaction.setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit, R.anim.fragment_close_enter, R.anim.fragment_close_exit).replace(R.id.layoutFragmentContainer, fragment).addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
                }
            };
        }
        return operateTimeCommand;
    }

    private LocationSearchViewModel shopHelper;

    public LocationSearchViewModel getLocationSearchViewModel() {
        if (shopHelper == null) {
            // Built once with this view model, the view and the fragment manager.
            shopHelper = new LocationSearchViewModel(this, view, fragmentManager);
        }
        return shopHelper;
    }

    private RegionSelectViewModel imageSelector;

    public RegionSelectViewModel getChooseCityViewModel() {
        if (imageSelector == null) {
            // Built once from the view's context.
            imageSelector = new RegionSelectViewModel(view.getContext());
        }
        return imageSelector;
    }

    private Selectable imageCommand;

    public Selectable getImageCommand() {
        if (imageCommand == null) {
            imageCommand = new SelectableItem<View>() {
                @Override
                public void performAction(View item) {
                    // Forwards the tapped view to onChoiceImage, as chooseImageCommand does.
                    view.onChoiceImage(item);
                }
            };
        }
        return imageCommand;
    }

    private Selectable firstKindCommand;

    public Selectable getFirstKindCommand() {
        if (firstKindCommand == null) {
            firstKindCommand = new SelectableItem() {
                @Override
                public void performAction(Object item) {
                    // Opens a fresh ChooseLicenceFragment on each call.
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Fragment fragment = new ChooseLicenceFragment(view);
                    transaction.setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit, R.anim.fragment_close_enter, R.anim.fragment_close_exit).replace(R.id.layoutFragmentContainer, fragment).addToBackStack(ChooseLicenceFragment.class.getName()).commitAllowingStateLoss();
                }
            };
        }
        return firstKindCommand;
    }

    //上传营业执照图片,成功后回填地址并返回上一页
    public void uploadShopImage(final File imgFile) {
        // Sends a one-element file array under the "tmp/shop/" prefix.
        GroupBuyApi.uploadImagesOss(new File[]{imgFile}, "tmp/shop/", new BaseRequest<UploadImgBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the loading state by posting to the main looper, so the change runs on
                // the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        setLoading(false);
                    }
                });
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // Uses the first returned image, matching the single file sent.
                    setBusinessLicense(getResponseBean().list.get(0).img);
                    setPhotoFile(imgFile);
                    // The photo placeholder is copied from the licence placeholder once the upload
                    // has succeeded.
                    setPhotoPlaceholder(getLicensePlaceholder());
                    view.onBackStack();
                } else {
                    // A failed response shows the server's message, while onError shows a fixed
                    // retry text.
                    showMessage(getResponseBean().getMsg());
                }
            }

            @Override
            public void onError(StatusInfo statusInfo) {
                super.onError(statusInfo);
                showMessage("保存失败,请稍后重试");
            }
        });
    }

    public void finishPage() {
        view.onFinish();
    }

    private void showResponseError(BaseResponseBean responseBean) {
        // Falls back to R.string.tip_validCodeRequestError when the bean is null or its message is
        // empty.
        String msgText = responseBean == null ? null : responseBean.getMsg();

        if (TextUtils.isEmpty(msgText)) {
            msgText = getString(R.string.tip_validCodeRequestError);
        }
        view.showMessage(msgText);
    }

    private WeakReference<Fragment> addressFragmentRef;
    /**
     * Stored here through the ViewModelHolder, so a rebuilt photo fragment can get back the
     * ShopInfoViewModel its earlier instance set.
     */
    private ShopInfoViewModel shopAddressBinding;

    private Fragment createShopAddressFragment() {
        Fragment fragment;
        if (addressFragmentRef == null) {
            // The holder casts whatever is set to ShopInfoViewModel, so any other type fails with
            // ClassCastException.
            addressFragmentRef = new WeakReference<Fragment>(fragment = new AuthenticateShopPhotoFragment(this, new ViewModelHolder() {
                @Override
                public void setViewModel(BaseObservable viewModel) {
                    setShopAddressBinding((ShopInfoViewModel) viewModel);
                }

                @Override
                public BaseObservable getViewModel() {
                    return getShopAddressBinding();
                }

                public ShopInfoViewModel getShopAddressBinding() {
                    return shopAddressBinding;
                }

                public void setShopAddressBinding(ShopInfoViewModel shopAddressBinding) {
                    AuthenticateShopViewModel2.this.shopAddressBinding = shopAddressBinding;
                }
            }));
        } else {
            fragment = addressFragmentRef.get();
            if (fragment == null) {
                // Rebuilds the fragment with the same holder wiring as above, so the stored
                // shopAddressBinding is handed to the new instance.
                addressFragmentRef = new WeakReference<Fragment>(fragment = new AuthenticateShopPhotoFragment(this, new ViewModelHolder() {
                    @Override
                    public void setViewModel(BaseObservable viewModel) {
                        setShopAddressBinding((ShopInfoViewModel) viewModel);
                    }

                    @Override
                    public BaseObservable getViewModel() {
                        return getShopAddressBinding();
                    }

                    public ShopInfoViewModel getShopAddressBinding() {
                        return shopAddressBinding;
                    }

                    public void setShopAddressBinding(ShopInfoViewModel shopAddressBinding) {
                        AuthenticateShopViewModel2.this.shopAddressBinding = shopAddressBinding;
                    }
                }));
            }
        }
        return fragment;
    }
}
