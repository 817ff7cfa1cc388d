/*
 * Holds a fragment's discount-payment settings: an on/off flag, a discount value kept as text, a
 * type code and a submit flag. setDiscountValue accepts only one integer digit plus at most one
 * decimal digit. isDiscountValue also requires the value to lie strictly between 0 and 10. The
 * flag, value and type go through a Parcel, and the original-value setters route their input
 * through the checking setters.
 */
package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.BR;
import android.databinding.Bindable;
import android.os.Parcel;
import android.text.TextUtils;

import com.selrero.groupbuy.common.utils.FormatUtils;

public class DiscountPayFragmentViewModel extends BaseParcelableViewModel {
    private boolean isDiscountPay;
    private String discountValue;

    public boolean isNeedSubmitData() {
        return isNeedSubmitData;
    }

    public void setNeedSubmitData(boolean needSubmitData) {
        isNeedSubmitData = needSubmitData;
    }

    private int type;
    private boolean isNeedSubmitData;

    /**
     * Reads in the order writeToParcel writes; changing one side alone misreads the parcel.
     */
    protected DiscountPayFragmentViewModel(Parcel in) {
        isDiscountPay = in.readByte() != 0;
        discountValue = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isDiscountPay ? 1 : 0));
        dest.writeString(discountValue);
        dest.writeInt(type);
    }

    public static final Creator<DiscountPayFragmentViewModel> CREATOR = new Creator<DiscountPayFragmentViewModel>() {
        @Override
        public DiscountPayFragmentViewModel createFromParcel(Parcel in) {
            return new DiscountPayFragmentViewModel(in);
        }

        @Override
        public DiscountPayFragmentViewModel[] newArray(int size) {
            return new DiscountPayFragmentViewModel[size];
        }
    };

    public DiscountPayFragmentViewModel() {

    }

    @Bindable
    public boolean isDiscountPay() {
        return isDiscountPay;
    }

    public void setDiscountPay(boolean discountPay) {
        if (this.isDiscountPay != discountPay) {
            this.isDiscountPay = discountPay;
            notifyPropertyChanged(BR.discountPay);
            // rightLabel is refreshed too, so anything bound to it re-reads after the flag
            // changes.
            notifyPropertyChanged(BR.rightLabel);
        }
    }

    public boolean isDiscountValue() {
        boolean ret = false;
        if (!TextUtils.isEmpty(discountValue)) {
            Double value = FormatUtils.toDouble(discountValue);
            // Strict bounds: "0" and "10" fail and "9.5" passes; a null parse result also fails.
            if (value != null && !(value <= 0d) && !(value >= 10d))
                ret = true;
        }
        return ret;
    }

    @Bindable
    public String getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(String discountValue) {
        // Null input is ignored with no notification, and text equal to the stored value returns
        // early.
        if (discountValue != null) {
            if (FormatUtils.isEqual(this.discountValue, discountValue))
                return;
            if (discountValue.indexOf(".") == discountValue.lastIndexOf(".")) {
                // Text starting with a dot is replaced by "0.", so ".5" is stored as "0.".
                if (discountValue.startsWith("."))
                    discountValue = "0.";
                // split drops trailing empty parts, so "8." gives one part and is stored as typed.
                String[] split = discountValue.split("\\.");
                if (split.length <= 2) {
                    boolean ret = false;
                    for (int i = 0; i < split.length; i++) {
                        if (TextUtils.isEmpty(split[i]))
                            split[i] = "0";
                        int value = Integer.parseInt(split[i]);
                        ret = value < 10 && value >= 0;
                    }
                    // With a decimal part, only its length decides: "8.55" fails and "8.5" passes.
                    // The integer part must then be one character, so "12" and "12.5" fail.
                    if (split.length == 2)
                        ret = split[1].length() <= 1;
                    if (ret && split[0].length() <= 1)
                        this.discountValue = discountValue;
                }
            }
            // Fires even for rejected input, so the bound field re-reads the kept value.
            notifyPropertyChanged(BR.discountValue);
            notifyPropertyChanged(BR.rightLabel);
        }
    }

    private boolean discountOriginalPay;
    private String discountOriginalValue;

    public void setDiscountOriginalPay(boolean discountOriginalPay) {
        this.discountOriginalPay = discountOriginalPay;
        setDiscountPay(discountOriginalPay);
    }

    public void setDiscountOriginalValue(String discountOriginalValue) {
        this.discountOriginalValue = discountOriginalValue;
        // Goes through the same checks, so an invalid original leaves the stored value unchanged.
        setDiscountValue(discountOriginalValue);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
