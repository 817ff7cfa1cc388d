/*
 * Backs a shop-editing screen with bindable name, address, phone and category fields. loadData
 * fetches the shop's current details and fills each field from the response, falling back to
 * defaults supplied by the host. The submit command validates the edits and, after a confirmation
 * popup, sends them for audit. The defaults, the DataLoadView and the FragmentManager must be set
 * before loadData or submit runs, since both paths read them.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.ShopEditingBean;
import com.selrero.groupbuy.model.event.DeleteFileEvent;
import com.selrero.groupbuy.ui.activities.ChooseShopSubTypeActivity;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.model.viewModel.BaseViewModel;
import com.zenrofen.base.model.viewModel.view.DataLoadView;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses BaseViewModel for showMessage, getString, openActivity and notifyPropertyChanged.
 */
public class ShopEditingViewModel extends BaseViewModel {
    /**
     * Receives loadCompleted after a fetch is parsed and supplies the Context for the confirmation
     * popup.
     */
    private DataLoadView viewModel;
    /**
     * Its back stack is popped immediately once the submit response is parsed.
     */
    private FragmentManager fragmentManager;
    /**
     * Used only as intent_id in the bundle for the sub-type screen.
     */
    private int shopId;

    /**
     * Defaults fill any field the server leaves empty, and they are the baseline the submit
     * command compares against to detect edits.
     */
    private String defaultShopName;
    private String defaultAddress;
    private String defaultTel;
    private String defaultTagList;
    private String defaultTags;

    /**
     * Set false when the server returns shop data and true otherwise; submit goes past its first
     * check only while this is true.
     */
    private boolean authenticated;
    private String shopName;
    private String addr;
    private String tel;
    /**
     * tagList is the display form with commas replaced by slashes, while tags keeps the raw value
     * that is submitted.
     */
    private String tagList;
    private String tags;

    public void setViewModel(DataLoadView viewModel) {
        this.viewModel = viewModel;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void loadData() {
        // Fields are filled in the request's callback, and both branches end by calling
        // loadCompleted.
        GroupBuyApi.getShopMsg(new BaseRequest<ShopEditingBean>() {
            @Override
            public void parseJsonObject() {
                // The response counts as existing shop data when it succeeded, has a list, and has
                // a non-null name, phone or address or a non-empty tag list.
                if (isSuccess() &&
                        getResponse().getList() != null &&
                        (getResponse().getList().getShop_name() != null ||
                                getResponse().getList().getTel() != null ||
                                getResponse().getList().getAddr() != null ||
                                !TextUtils.isEmpty(getResponse().getList().getTag_list()))) {
                    setAuthenticated(false);
                    // Each field falls back to its default when empty, so a response with
                    // shop_name "" and tel "123" still takes this branch but shows the default
                    // name.
                    setShopName(TextUtils.isEmpty(getResponse().getList().getShop_name()) ? defaultShopName : getResponse().getList().getShop_name());
                    setTel(TextUtils.isEmpty(getResponse().getList().getTel()) ? defaultTel : getResponse().getList().getTel());
                    setAddr(TextUtils.isEmpty(getResponse().getList().getAddr()) ? defaultAddress : getResponse().getList().getAddr());
                    // Only the display list swaps separators, so "food,drink" becomes
                    // "food/drink".
                    setTagList(TextUtils.isEmpty(getResponse().getList().getTag_list()) ? defaultTagList : getResponse().getList().getTag_list().replaceAll(",", "/"));
                    setTags(TextUtils.isEmpty(getResponse().getList().getTags()) ? defaultTags : getResponse().getList().getTags());
                } else {
                    // With no usable data every field shows its default, so the edit check at
                    // submit sees no change until the user edits something.
                    setAuthenticated(true);
                    setShopName(defaultShopName);
                    setTel(defaultTel);
                    setAddr(defaultAddress);
                    setTagList(defaultTagList);
                    setTags(defaultTags);
                }
                viewModel.loadCompleted();
            }
        });
    }

    public void setDefaultShopName(String defaultShopName) {
        this.defaultShopName = defaultShopName;
    }

    public void setDefaultAddress(String defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public void setDefaultTel(String defaultTel) {
        this.defaultTel = defaultTel;
    }

    public void setDefaultTagList(String defaultTagList) {
        this.defaultTagList = defaultTagList;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setDefaultTags(String defaultTags) {
        this.defaultTags = defaultTags;
    }

    @Bindable
    public boolean getAuthenticated() {
        return authenticated;
    }

    /**
     * Notifies the bound property only when the flag actually flips.
     */
    public void setAuthenticated(boolean authenticated) {
        if (this.authenticated != authenticated) {
            this.authenticated = authenticated;
            notifyPropertyChanged(BR.canEdit);
        }
    }

    @Bindable
    public String getShopName() {
        return shopName;
    }

    /**
     * Like the address, phone and tag-list setters, compares with FormatUtils.isEqual and notifies
     * the bound property only on change.
     */
    public void setShopName(String shopName) {
        if (!FormatUtils.isEqual(this.shopName, shopName)) {
            this.shopName = shopName;
            notifyPropertyChanged(BR.editShopName);
        }
    }

    @Bindable
    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        if (!FormatUtils.isEqual(this.addr, addr)) {
            this.addr = addr;
            notifyPropertyChanged(BR.editShopAddr);
        }
    }

    @Bindable
    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        if (!FormatUtils.isEqual(this.tel, tel)) {
            this.tel = tel;
            notifyPropertyChanged(BR.editShopPhone);
        }
    }

    @Bindable
    public String getTagList() {
        return tagList;
    }

    public void setTagList(String tagList) {
        if (!FormatUtils.isEqual(this.tagList, tagList)) {
            this.tagList = tagList;
            notifyPropertyChanged(BR.editShopType);
        }
    }

    /**
     * Unlike the other fields, tags is not bindable, and its setter sends no change notification.
     */
    public String getTags2() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    private Selectable openSubTypeCommand;
    private Selectable submitCommand;

    /**
     * Built once on first access and reused, this command opens the sub-type chooser with the shop
     * id and the default tags.
     */
    public Selectable getOpenSubTypeCommand() {
        if (openSubTypeCommand == null) {
            openSubTypeCommand = new SelectableItem() {
                @Override
                public void performAction(Object item) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_id", shopId);
                    bundle.putString("intent_data", defaultTags);
                    openActivity(ChooseShopSubTypeActivity.class, bundle);
                }
            };
        }
        return openSubTypeCommand;
    }

    /**
     * Checks run in order and only the first failing one shows its message: not authenticated,
     * nothing changed from the defaults, empty phone, then a phone that fails both the mobile and
     * the landline format.
     */
    public Selectable getSubmitCommand() {
        if (submitCommand == null) {
            submitCommand = new SelectableItem() {
                @Override
                public void performAction(Object item) {
                    if (!authenticated) {
                        showMessage(R.string.tip_authenticateShop);
                    } else if (FormatUtils.isEqual(shopName, defaultShopName) &&
                            FormatUtils.isEqual(tel, defaultTel) &&
                            FormatUtils.isEqual(addr, defaultAddress) &&
                            FormatUtils.isEqual(tagList, defaultTagList)) {
                        // Shown only when name, phone, address and the display tag list all still
                        // equal their defaults.
                        showMessage(R.string.tip_noneEdited);
                    } else if (TextUtils.isEmpty(tel)) {
                        showMessage("请输入联系电话");
                    } else if (!FormatUtils.isMobileNumber(tel) && !FormatUtils.isPhoneNumber(tel)) {
                        // The phone passes if it matches either the mobile or the landline format.
                        showMessage("电话号码格式错误");
                    } else {
                        // Nothing is sent until the user confirms in this popup.
                        final BaseTipPopup popup = new CommonUnforcedInteractivePopup(viewModel.getContext());
                        popup.setContent(getString(R.string.tip_shopNewDataBeforeSubmit));
                        popup.setButtons(1, AppEnv.getResources().getStringArray(R.array.popup_normalBackkeyTip), null, new BasePopup.OnClickListener() {
                            @Override
                            public void onClick() {
                                // Sends the raw tags rather than the slash-joined display list.
                                GroupBuyApi.editShopAudit(shopName, addr, tel, tags,
                                        new BaseRequest<BaseResponseBean>() {
                                            @Override
                                            public void parseJsonObject() {
                                                // When the response is parsed, the flag is cleared,
                                                // the server message is shown, the back stack is
                                                // popped and a DeleteFileEvent is posted to EventBus
                                                // subscribers.
                                                setAuthenticated(false);
                                                showMessage(getResponse().getMsg());
                                                fragmentManager.popBackStackImmediate();
                                                EventBus.getDefault().post(new DeleteFileEvent());
                                            }
                                        }.setToastOnError(true).setCheckStatus(true).setShowLoading(true));
                            }
                        });
                        popup.showWithAnimator();
                    }
                }
            };
        }
        return submitCommand;
    }

    // Names the base-info layout binds to.
    public boolean isEditable() {
        // Reads the same flag that the submit command checks first.
        return getAuthenticated();
    }

    public String getPhone() {
        return getTel();
    }

    public void setPhone(String phone) {
        // Goes through setTel, so the change check and the notification still apply.
        setTel(phone);
    }

    public String getAddress() {
        return getAddr();
    }

    public void setAddress(String address) {
        setAddr(address);
    }

    public String getHintText() {
        // Returns the slash-joined display form of the tags.
        return getTagList();
    }

    public Selectable getStatusCommand() {
        // Returns the same cached instance as getOpenSubTypeCommand.
        return getOpenSubTypeCommand();
    }
}
