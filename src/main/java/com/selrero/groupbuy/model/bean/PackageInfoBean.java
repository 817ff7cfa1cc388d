/*
 * Editable, data-binding-observable model of combo packages. A top-level list holds PackageBean
 * groups, and each group has a name, ids, a visibility flag and an ObservableArrayList of
 * PackageDetailBean rows with name, price, quantity and unit. Bindable getters paired with
 * notifyPropertyChanged in setters keep bound views current. Gson @SerializedName maps the keys
 * combo, name, combo_id, combo_info_s and price. Every level implements Serializable, so the whole
 * tree can go through Java serialization.
 */
package com.selrero.groupbuy.model.bean;

import com.selrero.groupbuy.BR;
import android.databinding.Bindable;
import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;

import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PackageInfoBean extends BaseObservable implements Serializable {


    @SerializedName("combo")
    private ArrayList<PackageBean> packageList;


    public ArrayList<PackageBean> getPackageList() {
        return packageList;
    }

    public void setPackageList(ArrayList<PackageBean> list) {
        this.packageList = new ArrayList<>();
        this.packageList.addAll(list);
    }

    public static class PackageBean extends BaseObservable implements Serializable {

        /**
         * Starts as empty text rather than null, so a locally built package binds as a blank name.
         */
        @SerializedName("name")
        private String className = "";

        @SerializedName("combo_id")
        private String package_id;

        private String tuan_id;
        /**
         * Defaults to true and is exposed to binding as visibility through getVisibility and
         * BR.visibility.
         */
        private Boolean isVisibility = true;

        @SerializedName("combo_info_s")
        private ObservableArrayList<PackageDetailBean> packageDetailList;

        public String getPackage_id() {
            return package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
        }

        public String getTuan_id() {
            return tuan_id;
        }

        public void setTuan_id(String tuan_id) {
            this.tuan_id = tuan_id;
        }

        @Bindable
        public String getClassName() {
            return className;
        }

        /**
         * Notifies BR.className so bound views re-read getClassName, even when the new value
         * equals the old one.
         */
        public void setClassName(String className) {
            this.className = className;
            notifyPropertyChanged(BR.className);
        }

        @Bindable
        public Boolean getVisibility() {
            return isVisibility;
        }

        public void setVisibility(Boolean visibility) {
            isVisibility = visibility;
            notifyPropertyChanged(BR.visibility);
        }

        /**
         * Guarantees at least one row. When CommonHelper.isCollectionEmpty reports the list empty,
         * the list is replaced by a new one holding a single blank PackageDetailBean. This getter
         * therefore mutates state, and it fires no notification for the swap.
         */
        @Bindable
        public ObservableArrayList<PackageDetailBean> getPackageDetailList() {
            if (CommonHelper.isCollectionEmpty(packageDetailList)) {
                packageDetailList = new ObservableArrayList<>();
                packageDetailList.add(new PackageDetailBean());
            }
            return packageDetailList;
        }

        /**
         * Wraps a copy in a new ObservableArrayList and notifies BR.packageDetailList. An empty
         * argument leaves an empty list, which the next getPackageDetailList call replaces with
         * one blank row. A null argument throws from addAll.
         */
        public void setPackageDetailList(ArrayList<PackageDetailBean> list) {
            packageDetailList = new ObservableArrayList<>();
            packageDetailList.addAll(list);
            notifyPropertyChanged(BR.packageDetailList);
        }


        public static class PackageDetailBean extends BaseObservable implements Serializable {

            @SerializedName("name")
            private String dishName = "";

            /**
             * Reads the same combo_id key that the enclosing package maps to package_id.
             */
            @SerializedName("combo_id")
            private String dish_id;

            /**
             * Quantity is kept as text and starts at "1", which is also what the blank row added
             * by getPackageDetailList shows.
             */
            private String num = "1";

            @SerializedName("price")
            private String money = "";

            private String unit = "";

            public String getDish_id() {
                return dish_id;
            }

            public void setDish_id(String dish_id) {
                this.dish_id = dish_id;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            @Bindable
            public String getDishName() {
                return dishName;
            }

            public void setDishName(String dishName) {
                this.dishName = dishName;
                notifyPropertyChanged(BR.dishName);
            }

            @Bindable
            public String getMoney() {
                return money;
            }

            /**
             * Unlike setNum, this setter notifies even when the value is unchanged.
             */
            public void setMoney(String money) {
                this.money = money;
                notifyPropertyChanged(BR.money);
            }

            @Bindable
            public String getNum() {
                return num;
            }

            /**
             * Returns before assigning or notifying when FormatUtils.isEqual finds the text
             * unchanged, which avoids a redundant change event. For example, setNum("2") while num
             * is already "2" does nothing.
             */
            public void setNum(String num) {
                if (FormatUtils.isEqual(num, this.num)) {
                    return;
                }
                this.num = num;
                notifyPropertyChanged(BR.num);
            }

        }

    }

}
