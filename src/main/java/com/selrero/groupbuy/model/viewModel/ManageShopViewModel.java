/*
 * View model for the manage-shop screen that loads the shop's full info once and turns it into
 * bindable properties, a list of extra-info rows and click commands. loadData fills shopData, the
 * editable name, address, fee, phone and type fields, the opening-hours model and the observable
 * additionalItems list. The getters for the editable fields fall back to shopData when the field
 * is empty. Row and header commands open fragments through the fragment manager passed in, start
 * activities, or show an average-price popup. Some commands read shopData, so they expect loadData
 * to have succeeded first.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.common.utils.BigDecimalUtils;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils.OnTagClickListener;
import com.selrero.groupbuy.model.bean.ManageShopAllInfoBean;
import com.selrero.groupbuy.model.event.ChangeEvent;
import com.selrero.groupbuy.model.viewModel.callback.TitleViewModel;
import com.selrero.groupbuy.ui.activities.AllowanceRateActivity;
import com.selrero.groupbuy.ui.activities.ManagePhotosActivity;
import com.selrero.groupbuy.ui.controls.RadioGroupEx;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.selrero.groupbuy.ui.fragments.DiscountPayFragment;
import com.selrero.groupbuy.ui.fragments.ManageShopBaseInfoFragment;
import com.selrero.groupbuy.ui.fragments.ManageShopFurnitureFragment;
import com.selrero.groupbuy.ui.fragments.OperateTimeFragment;
import com.selrero.groupbuy.ui.fragments.ShopMapFragment;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.adapter3.ItemBinder;
import com.zenrofen.base.adapter3.MultiItemBinder;
import com.zenrofen.base.adapter3.NonNullItemBinder;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.model.viewModel.BaseViewModel;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ManageShopViewModel extends BaseViewModel {
    /**
     * Receives the load state callbacks and the title change. The popup inflater also takes its
     * context from it.
     */
    private TitleViewModel view;

    public void setView(TitleViewModel view) {
        this.view = view;
    }

    /**
     * Used by every fragment-opening command and by the back command, so it must be set before any
     * of them runs.
     */
    private FragmentManager fragmentManager;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public ManageShopViewModel(TitleViewModel view, FragmentManager fragmentManager) {
        this.view = view;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public boolean hasDataAlready() {
        // shopData is only set on a successful response with a body, so an empty or failed load
        // still counts as having no data.
        return shopData != null;
    }

    @Override
    public void loadData() {
        // Response handling runs in parseJsonObject. A failed request calls loadError, a success
        // with no body calls loadEmpty, and only a full success fills the model and calls
        // loadCompleted.
        BaseRequest request = new BaseRequest<ManageShopAllInfoBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    if (getResponse() != null) {
                        // A missing list is replaced with an empty one, so the four built-in rows
                        // below can still be appended.
                        if (getResponse().getData().getAdditionalItems() == null) {
                            getResponse().getData().setAdditionalItems(new ArrayList<ManageShopAllInfoBean.Additional>());
                        } else {
                            for (ManageShopAllInfoBean.Additional additionalItem : getResponse().getData().getAdditionalItems())
                                if (additionalItem.getChild() != null) {
                                    for (ManageShopAllInfoBean.AdditionalLabelItem item : additionalItem.getChild())
                                        if (item.getChild() != null) {
                                            for (ManageShopAllInfoBean.AdditionalItem item2 : item.getChild()) {
                                                // A label's attr type of 0 means the item keeps its
                                                // own type. Any other label type overrides it, so
                                                // label 2 with item 5 gives 2, and label 0 with item
                                                // 5 gives 5.
                                                item2.setPAttrPyte(item.getAttr_type() == 0 ? item2.getAttr_type() : item.getAttr_type());
                                                // An item is marked checked when its attr id appears
                                                // in the checked list. The inner loop stops at the
                                                // first match.
                                                if (!CommonHelper.isCollectionEmpty(getResponse().getData().getCheckedAdditionalItems())) {
                                                    for (ManageShopAllInfoBean.CheckedAdditionalItem item3 : getResponse().getData().getCheckedAdditionalItems()) {
                                                        if (item3.getAttr_id() == item2.getAttr_id()) {
                                                            item2.isChecked(true);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                }
                        }

                        // Four built-in rows, typed 1 to 4, are appended after the server rows.
                        // The click command and the adapter pick their behaviour by this type.
                        ManageShopAllInfoBean.Additional discountPaySetType = new ManageShopAllInfoBean.Additional();
                        discountPaySetType.setType(1);
                        discountPaySetType.setAttr_name(AppEnv.getResources().getString(R.string.txt_discountPaySet));
                        discountPaySetType.setValue(getResponse().getData().getYouhui());
                        // The discount-pay row shows as open only when is_open is exactly 1.
                        discountPaySetType.setOpen(getResponse().getData().getIs_open() == 1);
                        getResponse().getData().getAdditionalItems().add(discountPaySetType);
                        // The preferential value is normalised once and written back. The
                        // first-discount row below reads this formatted value.
                        getResponse().getData().setPreferential(FormatUtils.formatDecimal(getResponse().getData().getPreferential()));
                        ManageShopAllInfoBean.Additional firstDiscountPaySetType = new ManageShopAllInfoBean.Additional();
                        firstDiscountPaySetType.setType(2);
                        firstDiscountPaySetType.setAttr_name(AppEnv.getResources().getString(R.string.txt_firstDiscountPaySet));
                        // A preferential of "-1" means the row is off. It shows the value "0" and
                        // stays closed, and an empty preferential also leaves it closed.
                        firstDiscountPaySetType.setValue("-1".equals(getResponse().getData().getPreferential()) ? "0" : getResponse().getData().getPreferential());
                        firstDiscountPaySetType.setOpen(!TextUtils.isEmpty(getResponse().getData().getPreferential()) && !"-1".equals(getResponse().getData().getPreferential()));
                        getResponse().getData().getAdditionalItems().add(firstDiscountPaySetType);
                        ManageShopAllInfoBean.Additional AveragePriceType = new ManageShopAllInfoBean.Additional();
                        AveragePriceType.setType(3);
                        // The server's average price is divided by 100 before formatting, so
                        // "2550" becomes 25.5. This throws if the field is empty or not numeric.
                        AveragePriceType.setValue(FormatUtils.formatDecimal(String.valueOf(Double.parseDouble(getResponse().getData().getAverage_price()) / 100)));
                        AveragePriceType.setAttr_name(AppEnv.getResources().getString(R.string.txt_averagePrice));
                        getResponse().getData().getAdditionalItems().add(AveragePriceType);
                        ManageShopAllInfoBean.Additional quanDiscountPayType = new ManageShopAllInfoBean.Additional();
                        quanDiscountPayType.setType(4);
                        quanDiscountPayType.setAttr_name(AppEnv.getResources().getString(R.string.txt_quanDiscountPay));
                        // The coupon row is open for any is_preferential value except the string
                        // "0", including null.
                        quanDiscountPayType.setOpen(!"0".equals(getResponse().getData().getIs_preferential()));
                        getResponse().getData().getAdditionalItems().add(quanDiscountPayType);
                        // shopData is assigned before the setters run. The fallback getters
                        // therefore already see the loaded data when these notifications fire.
                        shopData = getResponse().getData();
                        notifyPropertyChanged(BR.shopAllInfoBean);
                        setRemittal(getResponse().getData().getRemittal());
                        setShopName(getResponse().getData().getShop_name());
                        setAddr(getResponse().getData().getAddr());
                        setTel(getResponse().getData().getTel());
                        // Comma-separated tag names are shown slash-separated, so "a,b" becomes
                        // "a/b".
                        setShopType(getResponse().getData().getTag_name().replaceAll(",", "/"));
                        // The keyword field holds the logo value here, and setKeyword notifies
                        // BR.shopLogo.
                        setKeyword(getResponse().getData().getLogo());
                        cateId = getResponse().getData().getCate_id();
                        tags = getResponse().getData().getTags();
                        // A fresh opening-hours model is built from the server's type, time and
                        // date each time data loads.
                        operateTime = new OperateTimeViewModel();
                        operateTime.setHttpOperateTimeType(getResponse().getData().getBusiness_type());
                        operateTime.setHttpOperateTime(getResponse().getData().getBusiness_time());
                        operateTime.setHttpOperateDay(getResponse().getData().getBusiness_date());
                        // The rows are appended to the observable list, which the adapter renders.
                        additionalItems.addAll(getResponse().getData().getAdditionalItems());
                        notifyPropertyChanged(BR.operateTimeViewModel);
                        // A ChangeEvent is posted on the default bus after the model is filled, so
                        // subscribers see the loaded state.
                        EventBus.getDefault().post(new ChangeEvent());
                        view.loadCompleted();
                    } else {
                        view.loadEmpty();
                    }
                } else {
                    view.loadError();
                }
            }
        };
        GroupBuyApi.getShopInfo(request);
    }

    private String keyword;

    @Bindable
    public List<ManageShopAllInfoBean.Additional> getAdditionalItems2() {
        return additionalItems;
    }

    @Bindable
    public OperateTimeViewModel getOperateTime() {
        return operateTime;
    }

    private OperateTimeViewModel operateTime;

    private ObservableArrayList<ManageShopAllInfoBean.Additional> additionalItems = new ObservableArrayList<>();

    /**
     * Rows of type 4 use the coupon layout and all other rows use the label layout. The two match
     * rules are exclusive, so each row fits exactly one binder.
     */
    public ItemBinder additionalAdapter = new MultiItemBinder<ManageShopAllInfoBean.Additional>(new NonNullItemBinder<ManageShopAllInfoBean.Additional>(BR.itemViewModel, R.layout.item_manageshop_additional_label) {
        @Override
        public boolean matches(ManageShopAllInfoBean.Additional item) {
            return item.getType() != 4;
        }
    }, new NonNullItemBinder<ManageShopAllInfoBean.Additional>(BR.itemViewModel, R.layout.item_manageshop_additional_quan) {
        @Override
        public boolean matches(ManageShopAllInfoBean.Additional item) {
            return item.getType() == 4;
        }
    });

    @Bindable
    public ManageShopAllInfoBean.ManageShopAllInfoData getShopData() {
        return shopData;
    }

    @Bindable
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        // Notifies only on a real change, so setting the same value twice fires no update.
        if (!FormatUtils.isEqual(this.keyword, keyword)) {
            this.keyword = keyword;
            notifyPropertyChanged(BR.shopLogo);
        }
    }

    private ManageShopAllInfoBean.ManageShopAllInfoData shopData;

    /**
     * 返回
     */
    private Selectable backCommand;

    public Selectable getBackCommand() {
        if (backCommand == null) {
            // Pops the top back-stack entry immediately, which closes whatever fragment a command
            // opened.
            backCommand = new SelectableItem<RadioGroupEx>() {
                @Override
                public void performAction(RadioGroupEx target) {
                    fragmentManager.popBackStackImmediate();
                }
            };
        }
        return backCommand;
    }

    private String shopName;

    @Bindable
    public String getShopName() {
        // Before data loads, only the locally set name is returned. After that, an empty local
        // name shows the server's name.
        if (shopData == null) {
            return shopName;
        }
        return TextUtils.isEmpty(shopName) ? shopData.getShop_name() : shopName;
    }

    public void setShopName(String shopName) {
        // Notifies BR.editShopName, not the id of getShopName.
        if (!FormatUtils.isEqual(this.shopName, shopName)) {
            this.shopName = shopName;
            notifyPropertyChanged(BR.editShopName);
        }
    }

    private String addr;

    @Bindable
    public String getAddr2() {
        // Same fallback as the shop name: the local address wins unless it is empty.
        if (shopData == null) {
            return addr;
        }
        return TextUtils.isEmpty(addr) ? shopData.getAddr() : addr;
    }

    public void setAddr(String addr) {
        if (!FormatUtils.isEqual(this.addr, addr)) {
            this.addr = addr;
            notifyPropertyChanged(BR.editShopAddr);
        }
    }

    private String remittal;

    @Bindable
    public String getRemittal2() {
        // Returns the local fee value if set, otherwise the server's remittal.
        if (shopData == null) {
            return remittal;
        }
        return TextUtils.isEmpty(remittal) ? shopData.getRemittal() : remittal;
    }

    public void setRemittal(String remittal) {
        if (!FormatUtils.isEqual(this.remittal, remittal)) {
            this.remittal = remittal;
            notifyPropertyChanged(BR.remittal);
        }
    }

    private String tel;

    @Bindable
    public String getTel2() {
        // Returns the local phone if set, otherwise the server's phone.
        if (shopData == null) {
            return tel;
        }
        return TextUtils.isEmpty(tel) ? shopData.getTel() : tel;
    }

    public void setTel(String tel) {
        if (!FormatUtils.isEqual(this.tel, tel)) {
            this.tel = tel;
            notifyPropertyChanged(BR.editShopPhone);
        }
    }

    private String shopType;

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    private String tags;
    private int cateId;

    /**
     * Declared but not read by any method here.
     */
    private WeakReference<Fragment> fragmentRef;

    private WeakReference<Fragment> shopFragmentRef;

    /**
     * Caches the base-info fragment weakly, so an instance can be reused if it is still alive. A
     * new one is created when the reference was never set or has been collected.
     */
    private Fragment getShopFragment() {
        Fragment fragment;
        if (shopFragmentRef == null) {
            fragment = new ManageShopBaseInfoFragment();
            shopFragmentRef = new WeakReference<>(fragment);
        } else {
            fragment = shopFragmentRef.get();
            if (fragment == null) {
                fragment = new ManageShopBaseInfoFragment();
                shopFragmentRef = new WeakReference<>(fragment);
            }
        }
        return fragment;
    }

    /**
     * 流量提成
     */
    private Selectable allowanceRateCommand;

    public Selectable getAllowanceRateCommand() {
        if (allowanceRateCommand == null) {
            // Starts AllowanceRateActivity with no extras.
            allowanceRateCommand = new SelectableItem() {
                @Override
                public void performAction(Object target) {
                    openActivity(AllowanceRateActivity.class);
                }
            };
        }
        return allowanceRateCommand;
    }

    /**
     * 商铺信息编辑
     */
    private Selectable shopInfoCommand;

    public Selectable getShopInfoCommand() {
        if (shopInfoCommand == null) {
            shopInfoCommand = new SelectableItem() {
                @Override
                public void performAction(Object target) {
                    // The editable fields, not shopData, are passed to the editor, so values set
                    // after loading are what it sees. Before a load they may be null and cateid 0.
                    Fragment fragment = getShopFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("shopName", shopName);
                    bundle.putString("shopAddr", addr);
                    bundle.putString("shopPhone", tel);
                    bundle.putString("shopType", shopType);
                    bundle.putInt("cateid", cateId);
                    bundle.putString("tags", tags);
                    fragment.setArguments(bundle);
                    openFragment(fragment, fragmentManager);
                }
            };
        }
        return shopInfoCommand;
    }

    private ShopPhotoManageViewModel itemPresenter;

    public ShopPhotoManageViewModel getItemPresenter() {
        return itemPresenter;
    }

    /**
     * 店铺相册
     */
    private Selectable photosCommand;

    public Selectable getPhotosCommand() {
        if (photosCommand == null) {
            photosCommand = new SelectableItem() {
                @Override
                public void performAction(Object target) {
                    Bundle bundle = new Bundle();
                    // Passes the shop's storage path to the photo manager. Calling this before
                    // data loads would dereference a null shopData.
                    bundle.putString("intent_data",getShopData().getOss_path());
                    openActivity(ManagePhotosActivity.class, bundle);
                }
            };
        }
        return photosCommand;
    }

    /**
     * 店铺地址
     */
    private Selectable locationCommand;

    public Selectable getLocationCommand() {
        if (locationCommand == null) {
            locationCommand = new SelectableItem() {
                @Override
                public void performAction(Object target) {
                    // A new map fragment is created on each click, seeded with the shop's stored
                    // longitude and latitude from shopData.
                    Fragment mapFragment = createLocationFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("lng", shopData.getLng());
                    bundle.putString("lat", shopData.getLat());
                    mapFragment.setArguments(bundle);
                    openFragment(mapFragment, fragmentManager);
                }
            };
        }
        return locationCommand;
    }

    private Fragment createLocationFragment() {
        return new ShopMapFragment();
    }

    private WeakReference<Fragment> operateTimeFragmentRef;

    private Fragment createOperateTimeFragment() {
        // Makes sure an opening-hours model exists, so the fragment never receives a null
        // argument, even before loading.
        if (operateTime == null) {
            operateTime = new OperateTimeViewModel();
            notifyPropertyChanged(BR.operateTimeViewModel);
        }
        Fragment fragment;
        // Same weak caching as getShopFragment: an alive fragment is reused and a collected one is
        // rebuilt.
        if (operateTimeFragmentRef == null) {
            fragment = new OperateTimeFragment();
            operateTimeFragmentRef = new WeakReference<Fragment>(fragment);
        } else {
            fragment = operateTimeFragmentRef.get();
            if (fragment == null) {
                fragment = new OperateTimeFragment();
                operateTimeFragmentRef = new WeakReference<Fragment>(fragment);
            }
        }
        return fragment;
    }

    /**
     * 营业时间
     */
    private Selectable operateTimeCommand;

    public Selectable getOperateTimeCommand() {
        if (operateTimeCommand == null) {
            operateTimeCommand = new SelectableItem() {
                @Override
                public void performAction(Object target) {
                    Fragment fragment = createOperateTimeFragment();
                    Bundle bundle = new Bundle();
                    // The shared opening-hours model is handed over as a parcelable under the key
                    // "viewModel".
                    bundle.putParcelable("viewModel", operateTime);
                    fragment.setArguments(bundle);
                    openFragment(fragment, fragmentManager);
                }
            };
        }
        return operateTimeCommand;
    }

    /**
     * 点击商铺其它信息项点击事件
     */
    private Selectable additionalClickCommand;

    public Selectable getAdditionalClickCommand() {
        if (additionalClickCommand == null) {
            additionalClickCommand = new SelectableItem<ManageShopAllInfoBean.Additional>() {
                @Override
                public void performAction(ManageShopAllInfoBean.Additional target) {
                    // The coupon toggle flips the row at once and sends the new state. The error
                    // callback flips it back, and success keeps it, since parseJsonObject does
                    // nothing.
                    if (target.getType() == 4) {
                        target.setOpen(!target.isOpen());
                        GroupBuyApi.setShopPreferential(target.isOpen(), new BaseRequest<BaseResponseBean>(){
                            @Override
                            public void onError(StatusInfo info) {
                                super.onError(info);
                                target.setOpen(!target.isOpen());
                            }

                            @Override
                            public void parseJsonObject() {

                            }
                        }.setShowLoading(true).setCheckStatus(true).setToastOnError(true));
                    } else if (target.getType() == 3) {
                        showPriceEditPopup(target, target.getType());
                    } else if (target.getType() == 1 || target.getType() == 2) {
                        // One discount model is kept and reused for rows 1 and 2. setType tells
                        // the fragment which row it edits.
                        if (discountPayViewModel == null) {
                            discountPayViewModel = new DiscountPayFragmentViewModel();
                        }
                        discountPayViewModel.setDiscountOriginalPay(target.isOpen());
                        // The value is passed only when the row is open and its formatted value is
                        // not "0". For example, an open row holding "0" and any closed row both
                        // pass "".
                        discountPayViewModel.setDiscountOriginalValue(target.isOpen() ? ("0".equals(FormatUtils.formatDecimal(target.getValue())) ? "" : target.getValue()) : "");
                        discountPayViewModel.setType(target.getType());
                        Fragment fragment = createDiscountPayFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("viewModel", discountPayViewModel);
                        fragment.setArguments(bundle);
                        openFragment(fragment, fragmentManager);
                    } else {
                        // Server rows need labels to show. An empty or null child list shows a
                        // message and opens nothing.
                        if (CommonHelper.isCollectionEmpty(target.getChild())) {
                            showMessage(R.string.tip_responseBeanIsNull);
                            return;
                        }
                        // The screen title is switched to the row's name before its label list
                        // opens.
                        view.setTitle(target.getAttr_name());
                        Fragment fragment = new ManageShopFurnitureFragment();
                        Bundle bundle = new Bundle();
                        // The labels are copied into an ArrayList, which putParcelableArrayList
                        // needs.
                        bundle.putParcelableArrayList("DATA", new ArrayList<>(target.getChild()));
                        fragment.setArguments(bundle);
                        openFragment(fragment, fragmentManager);
                    }
                }
            };
        }
        return additionalClickCommand;
    }

    private WeakReference<View> popupViewRef;

    private TextWatcher priceWatcher;

    /**
     * Inflates the price popup layout without a parent. The view is kept weakly and reinflated
     * only if it has been collected.
     */
    private View getPopupView() {
        View view;
        if (popupViewRef == null) {
            view = LayoutInflater.from(this.view.getContext()).inflate(R.layout.pop_edit_face_value, null);
            popupViewRef = new WeakReference<View>(view);
        } else {
            view = popupViewRef.get();
            if (view == null) {
                view = LayoutInflater.from(this.view.getContext()).inflate(R.layout.pop_edit_face_value, null);
                popupViewRef = new WeakReference<View>(view);
            }
        }
        return view;
    }

    /**
     * The popup view is reused between calls, but a new window is made each time. Both button
     * listeners are reassigned each time, so they act on the current row.
     */
    private void showPriceEditPopup(final ManageShopAllInfoBean.Additional additional, final int type) {
        final View popupView = getPopupView();
        final EditText editText = (EditText) popupView.findViewById(R.id.et_num);
        editText.setHint("请输入人均价");
        ((TextView) popupView.findViewById(R.id.tvTitle)).setText("人均价设置");
        editText.setText(additional.getValue());
        final WPopupWindow popupWindow = new WPopupWindow(popupView);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        popupView.findViewById(R.id.tv_true).setOnClickListener(new OnTagClickListener() {
            @Override
            public void onClick(View v, int position, int parentPosition, int childPosition) {
                final String text=editText.getText().toString().trim();
                // An empty input sends 0. Otherwise the text is multiplied by 100 at scale 2, the
                // reverse of the division in loadData, so 25.5 is sent as about 2550.
                GroupBuyApi.editAveragePrice(String.valueOf(TextUtils.isEmpty(text)?0:BigDecimalUtils.multiplyStringScaled(text, "100", 2)),new BaseRequest<BaseResponseBean>() {
                    @Override
                    public void parseJsonObject() {
                        // The row keeps the text as typed and the popup closes only on success. On
                        // failure the popup stays open for another try.
                        additional.setValue(text);
                        popupWindow.dismiss();
                    }
                }.setToastOnError(true).setCheckStatus(true).setShowLoading(true));

            }
        });
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(new OnTagClickListener() {
            @Override
            public void onClick(View v, int position, int parentPosition, int childPosition) {
                popupWindow.dismiss();
            }
        });
        // The view is reused, so the previous watcher must be removed. Otherwise each showing
        // would stack another watcher on the same field.
        if (priceWatcher != null) {
            editText.removeTextChangedListener(priceWatcher);
        }
        priceWatcher = new TextWatcher() {
            private CharSequence previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newText = s.toString();
                if (TextUtils.isEmpty(newText)) {
                    return;
                }

                // strip a leading zero from the average price
                if (type == 3) {
                    // Removes one leading zero per change. setText fires the watcher again, so
                    // "007" becomes "07" and then "7", while a lone "0" is kept.
                    if (newText.length() > 1 && newText.startsWith("0")) {
                        newText = newText.substring(1);
                        editText.setText(newText);
                    }
                }
            }
        };
        editText.addTextChangedListener(priceWatcher);
    }

    private DiscountPayFragmentViewModel discountPayViewModel;

    /**
     * Returns null until a row of type 1 or 2 has been clicked.
     */
    public DiscountPayFragmentViewModel getDiscountInfo() {
        return discountPayViewModel;
    }

    private Fragment createDiscountPayFragment() {
        return new DiscountPayFragment();
    }

    // Names the manage-shop layouts bind to.
    public String getMarqueeText() {
        // The marquee and the title both show the shop name, with its fallback to the loaded name.
        return getShopName();
    }

    public String getTitle() {
        return getShopName();
    }

    public String getTitleExtra() {
        // The title extra shows the fee value with its server fallback.
        return getRemittal2();
    }

    public String getAddress() {
        return getAddr2();
    }

    public Selectable getNameCommand() {
        // The name row opens the same base-info editor as the shop info command.
        return getShopInfoCommand();
    }

    // The header's rows: the address opens the map, the title (shop name and service fee ratio) the fee ratio, the
    // hours the opening hours.
    public Selectable getPhoneCommand() {
        // In the code, the phone command opens the map, the contact command opens opening hours,
        // the hours command opens the fee ratio screen and the day command opens the photo
        // manager.
        return getLocationCommand();
    }

    public Selectable getContactCommand() {
        return getOperateTimeCommand();
    }

    public Selectable getHoursCommand() {
        return getAllowanceRateCommand();
    }

    public Selectable getDayCommand() {
        return getPhotosCommand();
    }
}
