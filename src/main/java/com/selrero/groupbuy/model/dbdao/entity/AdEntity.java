/*
 * Holds one advertisement as parsed from JSON by Gson and kept through Java serialization, pairing
 * the server's text fields with a locally downloaded image and two timestamps. The expiry arrives
 * as a date string. setOverdueDateOriginal derives overdueTimeMillis from it through
 * FormatUtils.parseToMillis, so the string and the millisecond value stay paired only when that
 * setter is used. The creation time is taken when the object is built, unless a constructor
 * argument or set_CreateTime replaces it.
 */
package com.selrero.groupbuy.model.dbdao.entity;

import com.selrero.groupbuy.common.utils.FormatUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 广告实体
 */

public class AdEntity implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes instances serialized under the
     * old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 可以通过数据库id标识唯一性
     */
    @Expose
    private Long dbId;
    /**
     * 广告有效起始日期
     */
    private String startDate;
    /**
     * 广告大图url
     */
    private String adImg;
    /**
     * 广告描述
     */
    private String describe;
    /**
     * 广告动作参数
     */
    private String actionParameter;
    /**
     * 广告名称
     */
    private String adName;
    /**
     * 广告动作类型
     */
    private String actionType;
    /**
     * 广告id
     */
    @SerializedName("id")
    private String adId;
    /**
     * 广告过期的毫秒数
     */
    private long overdueTimeMillis;
    /**
     * 广告过期的时间
     */
    @SerializedName("overdueDate")
    private String overdueDateOriginal;
    /**
     * 本地下载的广告图片数据
     */
    private byte[] adImgData;

    /**
     * 创建时间
     */
    private long _CreateTime = System.currentTimeMillis();

    public AdEntity() {
    }

    /**
     * Restores a stored record: every argument overwrites its field, including _CreateTime, which
     * replaces the construction-time default. overdueDateOriginal and adImgData are not taken here
     * and stay null, and overdueTimeMillis is set as given rather than derived from a date string.
     */
    public AdEntity(Long dbId, String startDate, String adImg, String describe, String actionParameter,
                    String adName, String actionType, String adId, long overdueTimeMillis, long _CreateTime) {
        this.dbId = dbId;
        this.startDate = startDate;
        this.adImg = adImg;
        this.describe = describe;
        this.actionParameter = actionParameter;
        this.adName = adName;
        this.actionType = actionType;
        this.adId = adId;
        this.overdueTimeMillis = overdueTimeMillis;
        this._CreateTime = _CreateTime;
    }

    public byte[] getAdImgData() {
        return adImgData;
    }

    /**
     * Stores the array reference as given, so later changes to the caller's array show through
     * this entity.
     */
    public void setAdImgData(byte[] adImgData) {
        this.adImgData = adImgData;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getActionParameter() {
        return actionParameter;
    }

    public void setActionParameter(String actionParameter) {
        this.actionParameter = actionParameter;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getOverdueDateOriginal() {
        return overdueDateOriginal;
    }

    public void setOverdueDateOriginal(String overdueDateOriginal) {
        this.overdueDateOriginal = overdueDateOriginal;
        // Runs after the string is stored, so both expiry fields reflect the same input; the
        // derived value is whatever parseToMillis returns for that text.
        setOverdueTimeMillis(FormatUtils.parseToMillis(overdueDateOriginal));
    }

    public long get_CreateTime() {
        return _CreateTime;
    }

    public void set_CreateTime(long _CreateTime) {
        this._CreateTime = _CreateTime;
    }

    public long getOverdueTimeMillis() {
        return overdueTimeMillis;
    }

    public void setOverdueTimeMillis(long overdueTime) {
        this.overdueTimeMillis = overdueTime;
    }

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }
}
