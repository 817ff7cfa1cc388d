/*
 * Holds five plain text fields of a shop form as bindable properties, with no validation and no
 * requests.
 */
package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.BR;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.selrero.groupbuy.common.utils.FormatUtils;

public class ShopFormViewModel extends BaseObservable{
    /**
     * All five stay null until a setter or a binding assigns them.
     */
    private String name, phone, address, email, remark;

    @Bindable
    public String getName() {
        return name;
    }

    /**
     * Each setter stores the value and notifies only when FormatUtils.isEqual says it changed, so
     * a two-way binding that writes back an unchanged value triggers nothing. Each setter notifies
     * exactly one fixed BR id.
     */
    public void setName(String name) {
        if (!FormatUtils.isEqual(this.name, name)) {
            this.name = name;
            notifyPropertyChanged(BR.orderNumber);
        }
    }

    @Bindable
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        if (!FormatUtils.isEqual(this.phone, phone)) {
            this.phone = phone;
            notifyPropertyChanged(BR.orderName);
        }
    }

    @Bindable
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        if (!FormatUtils.isEqual(this.address, address)) {
            this.address = address;
            notifyPropertyChanged(BR.orderPrice);
        }
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        if (!FormatUtils.isEqual(this.email, email)) {
            this.email = email;
            notifyPropertyChanged(BR.orderValidatedShop);
        }
    }

    @Bindable
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        if (!FormatUtils.isEqual(this.remark, remark)) {
            this.remark = remark;
            notifyPropertyChanged(BR.orderValidatedTime);
        }
    }
}
