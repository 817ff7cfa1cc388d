/*
 * Describes one shop linked to a user, with its name fields, several integer status codes, a rate,
 * a creation time held as text and two flags, one marking the shop chosen by default. Apart from
 * accessors, isAuthenticated is the only logic, and it reads shopStatus alone.
 */
package com.selrero.groupbuy.model.dbdao.entity;

public class ShopEntity{

    private String  shopId;

    private String shopName;

    private String name;

    /**
     * Starts at -1, so a shop built with the empty constructor reads as not authenticated until a
     * status is set.
     */
    private int shopStatus = -1;//店铺状态，1为已认证

    private int yun_shop_status;
    private int is_show;

    /**
     * 用户id
     */
    private Long idInUserTable;
    /**
     * 是否为默认选择的店铺
     */
    private boolean isSelectedShop;
    /**
     * 创建时间
     */
    private String createTime ;

    private float rate;

    private boolean isSoreDiscount;
    public ShopEntity(){}

    /**
     * Copies all eleven fields, so a status passed here overrides the -1 default.
     */
    public ShopEntity(String shopId, String shopName, String name, int shopStatus, int yun_shop_status, int is_show, Long idInUserTable, boolean isSelectedShop, String createTime, float rate, boolean isSoreDiscount) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.name = name;
        this.shopStatus = shopStatus;
        this.yun_shop_status = yun_shop_status;
        this.is_show = is_show;
        this.idInUserTable = idInUserTable;
        this.isSelectedShop = isSelectedShop;
        this.createTime = createTime;
        this.rate = rate;
        this.isSoreDiscount = isSoreDiscount;
    }

    /**
     * True only for status 1; -1, 0 and any other code count as unauthenticated.
     */
    public boolean isAuthenticated() {
        return shopStatus == 1;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(int shopStatus) {
        this.shopStatus = shopStatus;
    }

    public int getYun_shop_status() {
        return yun_shop_status;
    }

    public void setYun_shop_status(int yun_shop_status) {
        this.yun_shop_status = yun_shop_status;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public Long getIdInUserTable() {
        return idInUserTable;
    }

    public void setIdInUserTable(Long idInUserTable) {
        this.idInUserTable = idInUserTable;
    }

    /**
     * Boolean getters here use the getIs prefix, matching setIsSelectedShop and setIsSoreDiscount,
     * rather than the isX form used by isAuthenticated.
     */
    public boolean getIsSelectedShop() {
        return this.isSelectedShop;
    }

    public void setIsSelectedShop(boolean isSelectedShop) {
        this.isSelectedShop = isSelectedShop;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The rate is a float, so values such as 0.1 are held approximately; keep that in mind before
     * showing it or computing amounts from it.
     */
    public float getRate() {
        return this.rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public boolean getIsSoreDiscount() {
        return this.isSoreDiscount;
    }

    public void setIsSoreDiscount(boolean isSoreDiscount) {
        this.isSoreDiscount = isSoreDiscount;
    }


}
