/*
 * Represents one industry category a user can pick, with its name and fee rate, and serves as an
 * observable item for Android data binding. Only the selected flag notifies bound views; the other
 * setters change data silently. Equality and hashing use the category id, rate and name, ignoring
 * the user id and the selection.
 */
package com.selrero.groupbuy.model.dbdao.entity;

import com.selrero.groupbuy.BR;
import android.databinding.Bindable;
import android.databinding.BaseObservable;

import com.selrero.groupbuy.common.utils.FormatUtils;
import com.google.gson.annotations.SerializedName;

public class SignEntity extends BaseObservable {

    @SerializedName("industryID")
    private long cate_id; //行业类型ID
    @SerializedName("name")
    private String cate_name;//行业类型名称
    private String rate; //行业交易费率
    /**
     * 用户id
     */
    private Long idInUserTable;

    private boolean isSelected;

    @Bindable
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Notifies only on an actual change, so repeating the current value triggers no view update.
     */
    public void setSelected(boolean selected) {
        if (this.isSelected != selected) {
            this.isSelected = selected;
            // 生成的绑定属性 id，对应 selected
            notifyPropertyChanged(BR.selected);
        }
    }

    /**
     * Entries for different users or with different selection still compare equal when id, rate
     * and name match. An object of any other type falls back to the superclass equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SignEntity) {
            SignEntity targetSignEntity = (SignEntity) obj;
            return cate_id == targetSignEntity.cate_id
                    &&
                    FormatUtils.equalsSafe(rate, targetSignEntity.rate)
                    &&
                    FormatUtils.equalsSafe(cate_name, targetSignEntity.cate_name)
                    ;
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int, then mixes in rate and name with factor 31, treating
        // null as 0; for id 5 with both strings null the result is 31*(31*5) = 4805.
        int result = (int) (cate_id ^ (cate_id >>> 32));
        result = 31 * result + (rate != null ? rate.hashCode() : 0);
        result = 31 * result + (cate_name != null ? cate_name.hashCode() : 0);
        return result;
    }

    public SignEntity(long cate_id, String cate_name, String rate, Long idInUserTable) {
        this.cate_id = cate_id;
        this.cate_name = cate_name;
        this.rate = rate;
        this.idInUserTable = idInUserTable;
    }

    public SignEntity() {
    }

    public long getCate_id() {
        return this.cate_id;
    }

    public void setCate_id(long cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_name() {
        return this.cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }


    public Long getIdInUserTable() {
        return idInUserTable;
    }

    public void setIdInUserTable(Long idInUserTable) {
        this.idInUserTable = idInUserTable;
    }

}
