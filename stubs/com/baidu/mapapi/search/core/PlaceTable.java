// Part of the Baidu map/location stand-in (com.baidu.* is not served; the map service is not rebuilt): the small table
// of places that geocoding, suggestions, district outlines, map POIs and the location client answer from. Positions
// are approximate (bd09ll); cityCode is Baidu's city code.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PlaceTable {

    /** Places farther than this (m) from every row of the table are "not found" by reverse lookups. */
    public static final double MAX_DISTANCE = 50000;

    public static final class Place {
        public final String province, city, cityCode, district, street, name;
        public final LatLng point;

        Place(String province, String city, String cityCode, String district, String street, String name, double lat, double lng) {
            this.province = province;
            this.city = city;
            this.cityCode = cityCode;
            this.district = district;
            this.street = street;
            this.name = name;
            this.point = new LatLng(lat, lng);
        }

        /** province + city + district, with the province left out where it is the city itself (北京市北京市). */
        public String region() {
            return (province.equals(city) ? "" : province) + city + district;
        }
    }

    public static final List<Place> PLACES = new ArrayList<>();

    static {
        PLACES.add(new Place("湖南省", "长沙市", "158", "芙蓉区", "五一大道", "五一广场", 28.1966, 112.9770));
        PLACES.add(new Place("湖南省", "长沙市", "158", "天心区", "天心路", "天心阁", 28.1887, 112.9772));
        PLACES.add(new Place("湖南省", "长沙市", "158", "岳麓区", "麓山南路", "岳麓书院", 28.1826, 112.9413));
        PLACES.add(new Place("湖南省", "长沙市", "158", "开福区", "开福寺路", "开福寺", 28.2247, 112.9830));
        PLACES.add(new Place("湖南省", "长沙市", "158", "雨花区", "韶山中路", "雨花亭", 28.1685, 113.0055));
        PLACES.add(new Place("北京市", "北京市", "131", "东城区", "东长安街", "天安门", 39.9087, 116.3975));
        PLACES.add(new Place("北京市", "北京市", "131", "朝阳区", "建国路", "国贸", 39.9088, 116.4600));
        PLACES.add(new Place("北京市", "北京市", "131", "海淀区", "中关村大街", "中关村", 39.9834, 116.3162));
        PLACES.add(new Place("上海市", "上海市", "289", "黄浦区", "南京东路", "外滩", 31.2400, 121.4900));
        PLACES.add(new Place("上海市", "上海市", "289", "浦东新区", "世纪大道", "陆家嘴", 31.2397, 121.4998));
    }

    private PlaceTable() {
    }

    /** Whether two names mean the same place, with or without the suffix (长沙 / 长沙市). */
    public static boolean same(String a, String b) {
        return a != null && b != null && !a.isEmpty() && !b.isEmpty() && (a.startsWith(b) || b.startsWith(a));
    }

    /** Distance in metres (equirectangular; fine at city scale). */
    public static double distance(LatLng a, LatLng b) {
        double x = Math.toRadians(b.longitude - a.longitude) * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        double y = Math.toRadians(b.latitude - a.latitude);
        return Math.sqrt(x * x + y * y) * 6371000;
    }

    /** The row nearest to point, or null when none is within MAX_DISTANCE. */
    public static Place nearest(LatLng point) {
        Place best = null;
        for (Place place : PLACES)
            if (distance(point, place.point) <= MAX_DISTANCE && (best == null || distance(point, place.point) < distance(point, best.point)))
                best = place;
        return best;
    }

    /** The rows of city (any city when city is empty). */
    public static List<Place> inCity(String city) {
        List<Place> rows = new ArrayList<>();
        for (Place place : PLACES)
            if (city == null || city.isEmpty() || same(city, place.city)) rows.add(place);
        return rows;
    }
}
