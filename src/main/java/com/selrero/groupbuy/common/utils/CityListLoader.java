package com.selrero.groupbuy.common.utils;

import com.selrero.groupbuy.model.dbdao.entity.CityListEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The region tree from the asset CityData.json, an array of
 * {"name": province, "arr": [{"name": city, "arr": [{"name": district}]}]}, flattened into
 * CityListEntity rows. Ids are given in reading order from 2 on; the top level has parent id 1, and
 * type is the level (1 province, 2 city, 3 district).
 */
public class CityListLoader {
    private static List<CityListEntity> cities;

    /** The regions whose parent has the id, in the file's order. */
    public static List<CityListEntity> getCitiesByParentId(String parentId) {
        List<CityListEntity> children = new ArrayList<>();
        int pid = FormatUtils.toInt(parentId);
        for (CityListEntity city : getCities()) {
            if (city.getPID() == pid) children.add(city);
        }
        return children;
    }

    private static synchronized List<CityListEntity> getCities() {
        if (cities == null) {
            cities = new ArrayList<>();
            try {
                add(new JSONArray(FormatUtils.readAssetFile(AppEnv.getContext(), "CityData.json")), 1, "", 1);
            } catch (Exception e) {
                LogUtils.logError(e);
            }
        }
        return cities;
    }

    private static void add(JSONArray items, int parentId, String parentName, int level) {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            int id = cities.size() + 2;
            String name = item.optString("name");
            cities.add(new CityListEntity(id, String.valueOf(id), parentName, name, parentId, null, null, level));
            JSONArray children = item.optJSONArray("arr");
            if (children != null) add(children, id, name, level + 1);
        }
    }
}
