/*
 * Models a shop's full details read from a response whose "list" key holds one
 * ManageShopAllInfoData, with Lombok generating the plain accessors. The data carries attribute
 * entries (Additional), each holding label groups (AdditionalLabelItem) of selectable items
 * (AdditionalItem), plus attr entries (CheckedAdditionalItem) with an attr_id and attr_value.
 * Additional and AdditionalItem extend BaseObservable so bound views refresh: changing an
 * attribute's value, or checking an item, fires a rightLabel change, and getRightLabel rebuilds
 * the text from type, value, the open flag and checked items. Label groups and items implement
 * Parcelable, keeping checked state across a Parcel.
 */
package com.selrero.groupbuy.model.bean;

import com.selrero.groupbuy.BR;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

public class ManageShopAllInfoBean extends BaseResponseBean {

    /**
     * Gson fills this from the "list" key; Lombok supplies getData and setData.
     */
    @Getter
    @Setter
    @SerializedName("list")
    private ManageShopAllInfoData data;

    /**
     * Lombok makes a getter and setter for every field, but the getters written out below for addr
     * and remittal take the place of the generated ones.
     */
    @Getter
    @Setter
    public static class ManageShopAllInfoData {
        private int shop_id;
        private int user_id;
        private int cate_id;
        private int area_id;
        private int city_id;
        private int business_id;
        private String shop_name;
        private String logo;
        private String photo;
        private String tel;
        /**
         * getAddr also maps a null here to "", so callers never get null from it.
         */
        private String addr = "";
        private float score;
        private float score_num;
        private int fans_num;
        private int orderby;
        private String lng;
        private String lat;
        private int closed;
        private int view;
        private int audit;
        private String remittal;
        private String tags;
        /**
         * Gson reads this field from the "tag_list" key, not "tag_name".
         */
        @SerializedName("tag_list")
        private String tag_name;
        private long create_time;
        private String create_ip;
        private int pid;
        private int province_id;
        private String cuisine_photo;
        private String business_date;
        private int business_type;
        private String business_time;
        private String business_name = "";
        private String cate_name;
        private int is_open;
        private String preferential;
        private String is_preferential;
        private String average_price;
        private String oss_path;

        @SerializedName("attribute")
        private List<Additional> additionalItems;
        @SerializedName("attr")
        private List<CheckedAdditionalItem> checkedAdditionalItems;

        /**
         * Joins the two names with two spaces, e.g. business_name "A" and cate_name "B" give "A
         * B".
         */
        public String getShopTopTag() {
            return business_name + "  " + cate_name;
        }

        public String getAddr() {
            return addr == null ? "" : addr;
        }

        /**
         * Appends a percent sign, e.g. "5" becomes "5%"; null or empty becomes "0%".
         */
        public String getRemittal() {
            return !TextUtils.isEmpty(remittal) ? remittal + "%" : "0%";
        }

        private String youhui;
    }

    @Getter
    @Setter
    public static class CheckedAdditionalItem {
        private int shop_attr_id;
        private int shop_id;
        private int attr_id;
        private String attr_value;
        private String oss_path;
    }

    /**
     * One attribute: type picks how getRightLabel summarizes it, value and isOpen hold its
     * setting, and child holds label groups of selectable items.
     */
    @Getter
    @Setter
    public static class Additional extends BaseObservable {
        private int attr_id;
        private String attr_name;
        private int type_id;
        private int attr_type;
        private int order;
        private int pid;
        private List<AdditionalLabelItem> child;
        @Setter
        private int type;

        /**
         * A stored "0" reads as empty, so the type 2 and type 3 labels treat it as unset.
         */
        public String getValue() {
            return "0".equals(value) ? "" : value;
        }

        /**
         * Fires rightLabel only when the text differs, since the label is built from value.
         */
        public void setValue(String value) {
            if (!FormatUtils.isSameText(this.value, value)) {
                this.value = value;
                notifyPropertyChanged(BR.rightLabel);
            }
        }

        /**
         * Builds the summary text shown for the attribute; types 1 to 3 format value, and any
         * other type lists the names of checked items.
         */
        @Bindable
        public String getRightLabel() {
            String labelStr;
            // Type 1 formats the raw value as a discount while open, otherwise gives empty text.
            if (type == 1) {
                labelStr = isOpen ? (FormatUtils.formatValue(value) + "折") : "";
            } else if (type == 2) {
                // Type 2 needs both the open flag and a non-empty value, else it shows the "未设置"
                // placeholder.
                labelStr = isOpen && !TextUtils.isEmpty(getValue()) ? (FormatUtils.formatValue(getValue()) + "折") : "未设置";
            } else if (type == 3) {
                // Type 3 formats a per-person value without looking at the open flag, else it
                // shows the "请设置" placeholder.
                labelStr = !TextUtils.isEmpty(getValue()) ? (FormatUtils.formatValue(getValue()) + "/人") : "请设置";
            } else if (CommonHelper.isCollectionEmpty(child)) {
                labelStr = "";
            } else {
                StringBuilder labelBuilder = new StringBuilder();
                for (AdditionalLabelItem additionalLabelItem : child) {
                    // Groups whose item list is empty are skipped.
                    if (CommonHelper.isCollectionEmpty(additionalLabelItem.getChild())) {
                        continue;
                    }
                    for (AdditionalItem item : additionalLabelItem.getChild()) {
                        // isChecked() creates a false flag on first access, so items never set
                        // count as unchecked.
                        if (item.isChecked().get()) {
                            labelBuilder.append(item.getAttr_name());
                            labelBuilder.append(" ");
                        }
                    }
                }
                // Every name is followed by a space, so the last space is always the trailing one;
                // e.g. checked "A" and "B" build "A B " and end as "A B".
                if (labelBuilder.length() > 0) {
                    labelBuilder.deleteCharAt(labelBuilder.lastIndexOf(" "));
                }
                labelStr = labelBuilder.toString();
            }
            return labelStr;
        }

        private String value;

        /**
         * Read by getRightLabel for types 1 and 2, and exposed to binding as BR.open.
         */
        private boolean isOpen;

        @Bindable
        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            // True exactly when open differs from the current flag, so only real changes notify.
            if (isOpen == !open) {
                isOpen = open;
                notifyPropertyChanged(BR.open);
            }
        }
    }

    /**
     * A selectable item inside a label group; its checked state lives in an ObservableBoolean so
     * views can bind to it directly.
     */
    @Getter
    @Setter
    public static class AdditionalItem extends BaseObservable implements Parcelable {
        private int attr_id;
        private String attr_name;
        private int type_id;
        private int attr_type;
        private int order;
        private int pid;
        @Getter
        @Setter
        private int pAttrPyte;

        /**
         * Lombok accessors are turned off, so the two isChecked methods below are the only way to
         * reach the flag.
         */
        @Expose
        @Getter(AccessLevel.NONE)
        @Setter(AccessLevel.NONE)
        private ObservableBoolean mIsChecked;

        /**
         * Reads fields in the exact order writeToParcel writes them; changing the order on one
         * side breaks the other.
         */
        protected AdditionalItem(Parcel in) {
            pAttrPyte = in.readInt();
            attr_id = in.readInt();
            attr_name = in.readString();
            type_id = in.readInt();
            attr_type = in.readInt();
            order = in.readInt();
            pid = in.readInt();
            // A byte of 0 means unchecked and any other value checked; the call also creates the
            // flag.
            isChecked(in.readByte() != 0);
        }

        public static final Creator<AdditionalItem> CREATOR = new Creator<AdditionalItem>() {
            @Override
            public AdditionalItem createFromParcel(Parcel in) {
                return new AdditionalItem(in);
            }

            @Override
            public AdditionalItem[] newArray(int size) {
                return new AdditionalItem[size];
            }
        };

        /**
         * Creates the flag on first use, so callers never receive null.
         */
        public ObservableBoolean isChecked() {
            if (mIsChecked == null) {
                mIsChecked = new ObservableBoolean(false);
            }
            return mIsChecked;
        }

        /**
         * Setter form of isChecked: updates the existing flag in place so bindings to that object
         * stay attached, then fires rightLabel.
         */
        public void isChecked(boolean isChecked) {
            if (mIsChecked == null) {
                mIsChecked = new ObservableBoolean(isChecked);
            } else {
                mIsChecked.set(isChecked);
            }
            notifyPropertyChanged(BR.rightLabel);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(pAttrPyte);
            dest.writeInt(attr_id);
            dest.writeString(attr_name);
            dest.writeInt(type_id);
            dest.writeInt(attr_type);
            dest.writeInt(order);
            dest.writeInt(pid);
            // isChecked() ensures a flag exists, so an item never checked writes 0.
            dest.writeByte((byte) (isChecked().get() ? 1 : 0));
        }
    }

    /**
     * A label group of AdditionalItem entries, parceled together with its children.
     */
    @Setter
    @Getter
    public static class AdditionalLabelItem implements Parcelable {
        private int attr_id;
        private String attr_name;
        private int type_id;
        private int attr_type;
        private int order;
        private int pid;
        private List<AdditionalItem> child;

        /**
         * Same field order as writeToParcel, ending with the child count and the list.
         */
        protected AdditionalLabelItem(Parcel in) {
            attr_id = in.readInt();
            attr_name = in.readString();
            type_id = in.readInt();
            attr_type = in.readInt();
            order = in.readInt();
            pid = in.readInt();
            // A count of 0 means no list was written and leaves child null; otherwise the items
            // are read into a new ArrayList.
            if (in.readInt() > 0) {
                if (child == null)
                    child = new ArrayList<>();
                in.readTypedList(child, AdditionalItem.CREATOR);
            }
        }

        public static final Creator<AdditionalLabelItem> CREATOR = new Creator<AdditionalLabelItem>() {
            @Override
            public AdditionalLabelItem createFromParcel(Parcel in) {
                return new AdditionalLabelItem(in);
            }

            @Override
            public AdditionalLabelItem[] newArray(int size) {
                return new AdditionalLabelItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(attr_id);
            dest.writeString(attr_name);
            dest.writeInt(type_id);
            dest.writeInt(attr_type);
            dest.writeInt(order);
            dest.writeInt(pid);
            // A null or empty list is written as count 0 with no list data after it.
            dest.writeInt(child == null ? 0 : child.size());
            if (child != null && !child.isEmpty()) {
                dest.writeTypedList(child);
            }
        }
    }
}
