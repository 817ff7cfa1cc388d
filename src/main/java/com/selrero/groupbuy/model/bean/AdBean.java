/*
 * Wraps a single AdEntity in data.
 */
package com.selrero.groupbuy.model.bean;

import com.selrero.groupbuy.model.dbdao.entity.AdEntity;
import com.zenrofen.base.model.bean.BaseResponseBean;

public class AdBean extends BaseResponseBean {

    private AdEntity data;

    /**
     * Static, so one AdEntity is shared by every AdBean and outlives any single response; this
     * class never assigns it.
     */
    public static AdEntity currentAdEntity;

    public AdEntity getData() {
        return data;
    }

    public void setData(AdEntity data) {
        this.data = data;
    }
}
