/*
 * One stored location fix: city code, address parts from province down to street, coordinates, a
 * validity flag and the time of the last update. NimLocationProvider reads it, joining province,
 * city, district and street into one address with null parts treated as empty, and passes
 * longitude before latitude to its callback, so the order of these two doubles matters at that
 * call.
 */
package com.selrero.groupbuy.model.dbdao.entity;

/**
 * 定位结果（tb_location），以城市编码为主键
 */
public class LocationEntity {

    private String cityCode;
    private String province;
    private String city;
    private String district;
    private String street;
    /**
     * Doubles start at 0.0 under the no-argument constructor, which reads the same as a real fix
     * at latitude 0, longitude 0.
     */
    private double latitude;
    private double longitude;
    /**
     * 无效的定位不再被读取
     */
    private boolean isValid;
    /**
     * Primitive long, so an entity built with the no-argument constructor reports 0 until
     * setLastUpdate is called.
     */
    private long lastUpdate;

    /**
     * Latitude comes before longitude here, the reverse of the order NimLocationProvider hands
     * them to onSuccess.
     */
    public LocationEntity(String cityCode, String province, String city, String district, String street, double latitude, double longitude, boolean isValid, long lastUpdate) {
        this.cityCode = cityCode;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isValid = isValid;
        this.lastUpdate = lastUpdate;
    }

    public LocationEntity() {
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvince() {
        return this.province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return this.district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return this.street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean getIsValid() {
        return this.isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public long getLastUpdate() {
        return this.lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
