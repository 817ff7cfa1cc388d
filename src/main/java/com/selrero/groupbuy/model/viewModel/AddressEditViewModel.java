/*
 * Backs a screen for picking the shop's map location, with address and phone text alongside. The
 * host sets the original and newly picked LatLng and a FragmentManager. confirmAction checks the
 * picked point and sends its latitude and longitude to GroupBuyApi.editShopLocation. On success it
 * closes the screen and posts the new LatLng on the default EventBus. The save action hands the
 * current address text to the StringView given to the constructor.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.support.v4.app.FragmentManager;

import com.baidu.mapapi.model.LatLng;
import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.viewModel.callback.StringView;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.RequestCallback2;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.model.viewModel.BaseViewModel2;

import org.greenrobot.eventbus.EventBus;

public class AddressEditViewModel extends BaseViewModel2 {
    private LatLng originalLocation;
    private LatLng location;
    private String address;
    private String phone;
    private FragmentManager fragmentManager;
    private Selectable saveAction;
    /**
     * Receives the address text when the save action runs; it is set once, in the constructor.
     */
    private final StringView repository;

    public void setOriginalLocation(LatLng originalLocation) {
        this.originalLocation = originalLocation;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public AddressEditViewModel(StringView stringView) {
        this.repository = stringView;
    }


    public void setLocation(LatLng location) {
        this.location = location;
    }

    @Bindable
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        // A notification is raised only when FormatUtils.isSameText reports a difference, so
        // setting the same value again notifies nothing; the id raised here is BR.addressSearch.
        if (!FormatUtils.isSameText(this.address, address)) {
            this.address = address;
            notifyPropertyChanged(BR.addressSearch);
        }
    }

    @Bindable
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        // Uses the same guard as setAddress; this setter raises BR.addressLocation.
        if (!FormatUtils.isSameText(this.phone, phone)) {
            this.phone = phone;
            notifyPropertyChanged(BR.addressLocation);
        }
    }

    /**
     * Must stay declared before confirmCommand: field initializers run top to bottom, so
     * confirmCommand copies this already-built object rather than null.
     */
    public Selectable confirmAction = new SelectableItem() {
        @Override
        public void performAction(Object receiver) {
            if (location == null) {
                showMessage("请先选择一个地址");
                return;
            }
            // Coordinates are compared with exact double equality, so any shift, even in the last
            // digit, counts as an edit; with no original location set, every pick is sent.
            if (originalLocation != null && location.latitude == originalLocation.latitude && location.longitude == originalLocation.longitude) {
                showMessage(R.string.tip_noneEdited);
                return;
            }
            // Coordinates are sent in their String.valueOf form, e.g. 31.2 becomes "31.2";
            // loading, status checking and error toasts are turned on for the request.
            GroupBuyApi.editShopLocation(String.valueOf(location.latitude), String.valueOf(location.longitude), (RequestCallback2) new BaseRequest<BaseResponseBean>() {
                @Override
                public void parseJsonObject() {
                    showMessage(R.string.tip_operationOk);
                    // setFragmentManager must have been called before a successful reply arrives,
                    // or this call throws a NullPointerException.
                    fragmentManager.popBackStackImmediate();
                    // Posts the LatLng object itself, so subscribers for LatLng events receive the
                    // new point after the screen has been popped.
                    EventBus.getDefault().post(location);
                }
            }.setToastOnError(true).setCheckStatus(true).setShowLoading(true));

        }
    };

    public Selectable getSaveAction() {
        // Built lazily on the first call and then reused, so every binding gets the same instance.
        if (saveAction == null) {
            saveAction = new SelectableItem() {
                @Override
                public void performAction(Object receiver) {
                    repository.showMessage2(address);
                }
            };
        }
        return saveAction;
    }

    // Names the shop-map layout binds to: the search box and button, the picked address and save.
    public Selectable confirmCommand = confirmAction;

    /**
     * Returns the phone field under the name the layout binds to.
     */
    public String getSelectedAddress() {
        return getPhone();
    }

    /**
     * Alias for the lazily built save action.
     */
    public Selectable getSearchCommand() {
        return getSaveAction();
    }
}
