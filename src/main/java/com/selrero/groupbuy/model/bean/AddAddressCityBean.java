/*
 * Models one province of the address city data as a three-level tree: the province's arr holds its
 * cities, and each city's arr holds its districts. Every level exposes its name through
 * CityInterface, so a selector can list any level the same way.
 */
package com.selrero.groupbuy.model.bean;

import com.selrero.groupbuy.ui.controls.citySelector.CityInterface;

import java.util.List;

/**
 * 省（含市、区），由 fastjson 从城市数据解析
 */
public class AddAddressCityBean implements CityInterface {
    public String name;
    /**
     * Not initialized, so it stays null unless set.
     */
    public List<ArrBeanX_City> arr;

    @Override
    public String getName() {
        return name;
    }

    public List<ArrBeanX_City> getArr() {
        return arr;
    }

    /**
     * 市
     */
    public static class ArrBeanX_City implements CityInterface {
        public String name;
        public List<ArrBeanX_District> arr;

        @Override
        public String getName() {
            return name;
        }

        public List<ArrBeanX_District> getArr() {
            return arr;
        }

        /**
         * 区
         */
        public static class ArrBeanX_District implements CityInterface {
            public String name;

            @Override
            public String getName() {
                return name;
            }
        }
    }
}
