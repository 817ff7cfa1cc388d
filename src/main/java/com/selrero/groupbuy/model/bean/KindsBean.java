/*
 * Models a response whose "list" key holds KindsItem entries, each with a "_child" list of
 * KindChildInfo entries, both filled by Gson from names such as industryID, name, PID and switch.
 * Each level carries a checked state that data binding can observe: KindsItem through a public
 * ObservableBoolean, KindChildInfo through a @Bindable getter whose setter fires BR.checked.
 * KindChildInfo.equals accepts either another child or a KindsItem, so a child can be compared
 * with both types.
 */
package com.selrero.groupbuy.model.bean;

import com.selrero.groupbuy.BR;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;

import com.selrero.groupbuy.common.utils.FormatUtils;
import com.google.gson.annotations.SerializedName;
import com.zenrofen.base.model.bean.BaseResponseBean;

import java.util.List;

public class KindsBean extends BaseResponseBean {

    @SerializedName("list")
    public List<KindsItem> allKinds;

    public static class KindsItem {
        /**
         * Starts false; since it is an ObservableBoolean, views bound to it update whenever set is
         * called.
         */
        public ObservableBoolean isChecked = new ObservableBoolean();

        @SerializedName("industryID")
        public String kindPId;
        @SerializedName("name")
        public String kindPTitle;

        @SerializedName("PID")
        public String Pid;
        @SerializedName("_child")
        public List<KindChildInfo> kindChildInfos;
        @SerializedName("switch")
        public String type;

        public KindsItem(){}

        /**
         * Sets only the title; id, PID, children and switch stay null.
         */
        public KindsItem(String key){
            kindPTitle = key;
        }
    }

    public static class KindChildInfo extends BaseObservable {
        @SerializedName("industryID")
        public String kindId;
        @SerializedName("name")
        public String kindName;
        @SerializedName("PID")
        public String kindPId;
        @SerializedName("switch")
        public String Ptype;
        private boolean isChecked;

        public KindChildInfo(){}

        public KindChildInfo(String name, String targetId) {
            kindName = name;
            kindId = targetId;
        }

        @Bindable
        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Notifies only on a real change, so repeated calls with the same value cause no rebind.
         */
        public void setChecked(boolean checked) {
            if (isChecked != checked) {
                isChecked = checked;
                notifyPropertyChanged(BR.checked);
            }
        }

        /**
         * A KindsItem counts as equal only when the name matches kindPTitle, the id matches
         * kindPId, and this child has an empty kindPId of its own.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof KindChildInfo){
                KindChildInfo mObj = (KindChildInfo) obj;
                return FormatUtils.isSameText(kindName, mObj.kindName) && FormatUtils.isSameText(kindId, mObj.kindId);
            }else if (obj instanceof KindsItem){
                KindsItem mObj = (KindsItem) obj;
                return FormatUtils.isSameText(kindName, mObj.kindPTitle) &&
                        FormatUtils.isSameText(kindId, mObj.kindPId) && TextUtils.isEmpty(kindPId);
            }else{
                return super.equals(obj);
            }
        }
    }
}
