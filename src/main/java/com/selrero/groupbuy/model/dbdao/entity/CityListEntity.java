/*
 * Local database entity for province, city and district rows. Each row links to its parent through
 * PID, which holds the parent's cityID. Coordinates are kept as strings.
 */
package com.selrero.groupbuy.model.dbdao.entity;

/**
 * 省市区列表（tb_city_list），PID 为上级地区的 cityID
 */
public class CityListEntity {

    /**
     * Primitive long, so it is 0 rather than null before a value is set.
     */
    private long id;
    /**
     * String, while PID is an int, so matching a child to its parent needs a conversion. Example:
     * a child with PID 12 belongs to the row whose cityID is "12".
     */
    private String cityID;
    private String area;
    private String name;
    private int PID;
    /**
     * Longitude and latitude stay as strings and are parsed by the caller.
     */
    private String lng;
    private String lat;
    /**
     * Raw int level or kind code, not interpreted here.
     */
    private int type;

    /**
     * Takes every column in field order, including id.
     */
    public CityListEntity(long id, String cityID, String area, String name, int PID, String lng, String lat, int type) {
        this.id = id;
        this.cityID = cityID;
        this.area = area;
        this.name = name;
        this.PID = PID;
        this.lng = lng;
        this.lat = lat;
        this.type = type;
    }

    public CityListEntity() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCityID() {
        return this.cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getArea() {
        return this.area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPID() {
        return this.PID;
    }

    public void setPID(int PID) {
        this.PID = PID;
    }

    public String getLng() {
        return this.lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return this.lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
