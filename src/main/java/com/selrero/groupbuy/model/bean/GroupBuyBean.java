/*
 * Form model for publishing or editing a deal, bound to the UI with Android data binding and
 * mapped to JSON through Gson field names. Each setter calls notifyPropertyChanged for its own
 * property and for any derived property, so bound views refresh. Settlement price, maximum points
 * and the available-time text are derived from other fields and are never stored. The
 * unavailable-date flags and range create a DateCustom holder on first change.
 */
package com.selrero.groupbuy.model.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.dbdao.entity.ShopEntity;
import com.zenrofen.base.cache.db.DbCacheManager;

import java.io.File;
import java.util.List;

/**
 * 发布/编辑的团购，字段名与团购详情接口的 key 对应
 */
public class GroupBuyBean extends BaseObservable {

    /**
     * 库存数量上限
     */
    public static final int NUM_MAX = 500;

    /**
     * Has no setter; it is filled only from the details response.
     */
    private String tuan_id;
    /**
     * 团购类型：1 套餐，2 代金券
     */
    @SerializedName("type")
    private int tuan_type;
    private String title;
    @SerializedName("cate_id")
    private String kindId;
    @SerializedName("cate_name")
    private String kindName;
    /**
     * 门市价/面值金额
     */
    private String price;
    /**
     * 平台价
     */
    private String tuan_price;
    /**
     * 交易费率（百分比）
     */
    private float rate;
    /**
     * 库存数量
     */
    private String num;
    /**
     * 最多可用积分
     */
    @SerializedName("use_integral")
    private String score;
    /**
     * 购买须知
     */
    private String attr;
    /**
     * 套餐详情
     */
    private String assembly;
    private String intro;
    private String description;
    /**
     * 主题图片
     */
    private String photo;
    @SerializedName("tuan_image")
    private List<ImgBean> imgs;
    private String oss_path;
    /**
     * 到期日期
     */
    @SerializedName("end_date")
    private String dateEnd;
    /**
     * 券有效期
     */
    @SerializedName("end_coupon_date")
    private String dateValidity;
    /**
     * 可用时段
     */
    @SerializedName("bg_available_date")
    private String timeStart;
    @SerializedName("end_available_date")
    private String timeEnd;
    /**
     * 周末不可用：1
     */
    private int is_week;
    /**
     * 节假日不可用：1
     */
    private int is_day_off;
    /**
     * 不可用日期设置，未设置时为 null
     */
    @SerializedName("is_custom")
    private DateCustom dateCustom;

    /**
     * 费率取当前店铺的费率
     */
    public GroupBuyBean() {
        // If no shop is cached, rate stays 0 and the settlement price equals the platform price.
        // When Gson builds this type it calls this no-argument constructor, so a rate key in the
        // JSON overrides the shop rate.
        ShopEntity shop = DbCacheManager.getInstance().getShop();
        if (shop != null) {
            rate = shop.getRate();
        }
    }

    public String getTuan_id() {
        return tuan_id;
    }

    @Bindable
    public int getTuan_type() {
        return tuan_type;
    }

    public void setTuan_type(int tuan_type) {
        this.tuan_type = tuan_type;
        notifyPropertyChanged(BR.tuan_type);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    public String getKindId() {
        return kindId;
    }

    public void setKindId(String kindId) {
        this.kindId = kindId;
    }

    @Bindable
    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
        notifyPropertyChanged(BR.kindName);
    }

    @Bindable
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
        notifyPropertyChanged(BR.price);
    }

    @Bindable
    public String getTuan_price() {
        return tuan_price;
    }

    /**
     * maxScore and priceCalc are both computed from tuan_price, so their views are refreshed here
     * too.
     */
    public void setTuan_price(String tuan_price) {
        this.tuan_price = tuan_price;
        notifyPropertyChanged(BR.tuan_price);
        notifyPropertyChanged(BR.maxScore);
        notifyPropertyChanged(BR.priceCalc);
    }

    @Bindable
    public float getRate() {
        return rate;
    }

    /**
     * 结算价：平台价扣除交易费率
     */
    @Bindable
    public String getPriceCalc() {
        // Returns an empty string rather than 0.00 while no platform price is entered.
        if (TextUtils.isEmpty(tuan_price)) {
            return "";
        }
        // Example: platform price "100" and rate 0.6 give 100 × 99.4 / 100 = 99.40, formatted to
        // two decimals with String.format's default locale.
        return String.format("%.2f", FormatUtils.toDouble(tuan_price) * (100 - rate) / 100);
    }

    /**
     * 可用积分不能大于平台价
     */
    @Bindable
    public String getMaxScore() {
        // Returns the platform price itself, so the views bound to it change whenever
        // setTuan_price runs.
        return tuan_price;
    }

    @Bindable
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
        notifyPropertyChanged(BR.num);
    }

    /**
     * Returns the constant through an instance getter.
     */
    public int getNUM_MAX() {
        return NUM_MAX;
    }

    @Bindable
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
        notifyPropertyChanged(BR.score);
    }

    @Bindable
    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
        notifyPropertyChanged(BR.attr);
    }

    @Bindable
    public String getAssembly() {
        return assembly;
    }

    public void setAssembly(String assembly) {
        this.assembly = assembly;
        notifyPropertyChanged(BR.assembly);
    }

    @Bindable
    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
        notifyPropertyChanged(BR.intro);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Bindable
    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
        notifyPropertyChanged(BR.photo);
    }

    @Bindable
    public List<ImgBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgBean> imgs) {
        this.imgs = imgs;
        notifyPropertyChanged(BR.imgs);
    }

    public String getOss_path() {
        return oss_path;
    }

    @Bindable
    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
        notifyPropertyChanged(BR.dateEnd);
    }

    @Bindable
    public String getDateValidity() {
        return dateValidity;
    }

    public void setDateValidity(String dateValidity) {
        this.dateValidity = dateValidity;
        notifyPropertyChanged(BR.dateValidity);
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
        // Notifies the combined timeAvailable property, because timeStart has no bindable getter
        // of its own.
        notifyPropertyChanged(BR.timeAvailable);
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        // Same as setTimeStart: only the combined text is bindable.
        this.timeEnd = timeEnd;
        notifyPropertyChanged(BR.timeAvailable);
    }

    /**
     * 可用时段，如 9:0-18:30；未设置时为 null
     */
    @Bindable
    public String getTimeAvailable() {
        // Returns null if either end is null or empty, so half a range is never shown.
        if (TextUtils.isEmpty(timeStart) || TextUtils.isEmpty(timeEnd)) {
            return null;
        }
        return timeStart + "-" + timeEnd;
    }

    /**
     * Returns the raw flag, where 1 means weekends are excluded.
     */
    public int is_week() {
        return is_week;
    }

    public int is_day_off() {
        return is_day_off;
    }

    @Bindable
    public DateCustom getDateCustom() {
        return dateCustom;
    }

    public void setDateCustom(DateCustom dateCustom) {
        this.dateCustom = dateCustom;
        notifyPropertyChanged(BR.dateCustom);
    }

    /**
     * 修改任一不可用日期时，先建立不可用日期设置
     */
    private DateCustom ensureDateCustom() {
        // Goes through setDateCustom, so views bound to dateCustom are also notified when the
        // holder is first created.
        if (dateCustom == null) {
            setDateCustom(new DateCustom());
        }
        return dateCustom;
    }

    @Bindable
    public boolean isCustomWeekend() {
        // Only the value 1 counts as true; 0 or any other value is false.
        return is_week == 1;
    }

    public void setCustomWeekend(boolean customWeekend) {
        // Creates the DateCustom holder before the flag is changed.
        ensureDateCustom();
        this.is_week = customWeekend ? 1 : 0;
        notifyPropertyChanged(BR.customWeekend);
    }

    @Bindable
    public boolean isCustomHoliday() {
        return is_day_off == 1;
    }

    public void setCustomHoliday(boolean customHoliday) {
        ensureDateCustom();
        this.is_day_off = customHoliday ? 1 : 0;
        notifyPropertyChanged(BR.customHoliday);
    }

    @Bindable
    public boolean isCustomDate() {
        // False while no DateCustom exists, and also when is_custom is any value other than 1.
        return dateCustom != null && dateCustom.is_custom == 1;
    }

    public void setCustomDate(boolean customDate) {
        // The holder is created if missing, then the flag is stored as 1 or 0.
        ensureDateCustom().is_custom = customDate ? 1 : 0;
        notifyPropertyChanged(BR.customDate);
    }

    @Bindable
    public String getDateCustomStart() {
        // Returns null when no holder exists; otherwise the stored start string is passed through
        // FormatUtils.formatDate.
        return dateCustom == null ? null : FormatUtils.formatDate(dateCustom.is_custom_bg_date);
    }

    public void setDateCustomStart(String dateCustomStart) {
        // Stores the string as given; only the getter formats it.
        ensureDateCustom().is_custom_bg_date = dateCustomStart;
        notifyPropertyChanged(BR.dateCustomStart);
    }

    @Bindable
    public String getDateCustomEnd() {
        return dateCustom == null ? null : FormatUtils.formatDate(dateCustom.is_custom_end_date);
    }

    public void setDateCustomEnd(String dateCustomEnd) {
        ensureDateCustom().is_custom_end_date = dateCustomEnd;
        notifyPropertyChanged(BR.dateCustomEnd);
    }

    /**
     * 自定义不可用日期
     */
    public static class DateCustom {
        /**
         * Set by Gson from JSON, or through the outer bean's setters; this class has no setters of
         * its own.
         */
        private int is_custom;
        private String is_custom_bg_date;
        private String is_custom_end_date;

        /**
         * Named like the field, not as a bean getter.
         */
        public int is_custom() {
            return is_custom;
        }
    }

    /**
     * 团购图片；file 为尚未上传的本地图片
     */
    public static class ImgBean {
        private String img_id;
        private String tuan_id;
        private String img_url;
        /**
         * Gson skips transient fields by default, so the local file is never serialized and is
         * null on any image read from JSON.
         */
        private transient File file;

        public ImgBean(String img_id, String tuan_id, String img_url, File file) {
            this.img_id = img_id;
            this.tuan_id = tuan_id;
            this.img_url = img_url;
            this.file = file;
        }

        public String getImg_url() {
            return img_url;
        }

        public File getFile() {
            return file;
        }
    }
}
