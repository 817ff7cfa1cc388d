/*
 * Holds a response body string together with the bean parsed from it, and turns the string into a
 * JSONObject lazily on first use. getList, getObject and getValue walk an optional chain of nested
 * object keys from that root, then read one field as a parsed list, a parsed object or a raw JSON
 * value. Lookups return null when the body is empty or not a JSON object, when a key is missing or
 * JSON null, or when parsing fails.
 */
package com.zenrofen.base.api;

import android.text.TextUtils;

import com.selrero.groupbuy.common.utils.LogUtils;
import com.zenrofen.base.json.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseModel {
	private String jsonStr;
	/**
	 * Cache of jsonStr's parse; it stays null if the text does not start with '{' or fails to
	 * parse, so parsing is tried again on each access.
	 */
	private JSONObject jsonObject;
	private Object responseBean;

	public ResponseModel() {

	}

	public ResponseModel(String json) {
		this(json, null);
	}

	public ResponseModel(String json, Object responseBean) {
		jsonStr = json;
		this.responseBean = responseBean;
	}
	
	/**
	 * Fields are copied by reference, including any cached JSONObject.
	 */
	protected void copyFrom(ResponseModel response) {
		jsonStr = response.jsonStr;
		responseBean = response.responseBean;
		jsonObject = response.jsonObject;
	}

	public String getJsonStr() {
		return jsonStr;
	}

	public JSONObject getJsonObject() {
		if (jsonObject == null)
			parseJsonObject();
		return jsonObject;
	}

	private void parseJsonObject() {
		if (jsonObject != null)
			return;
		if (TextUtils.isEmpty(jsonStr))
			return;
		// Only objects are parsed, so a body starting with '[' leaves jsonObject null and every
		// field lookup returns null.
		if ("{".equals(jsonStr.substring(0, 1))) {
			try {
				jsonObject = new JSONObject(jsonStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The cast is unchecked, so a wrong T fails at the caller's assignment, not here.
	 */
	public <T> T getResponseBean() {
		return (T) responseBean;
	}

	private <T> List<T> parseListField(final JSONObject json, final String fieldName, Class<?> type) {
		if (TextUtils.isEmpty(fieldName) || json == null)
			return null;

		List<T> list = null;
		try {
			if (!json.isNull(fieldName)) {
				// The field's value is taken as text by getString and then parsed again into a
				// list of type.
				list = JsonUtils.parseList(json.getString(fieldName), (Class) type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public <T> List<T> getList(final String fieldName, Class<?> elementType, String... arrayPaths) {
		if (TextUtils.isEmpty(fieldName) || getJsonObject() == null)
			return null;

		// With no paths the field is read from the root; otherwise each key must name a nested
		// object, e.g. paths "data","page" read root.data.page.fieldName.
		if (arrayPaths == null || arrayPaths.length < 1)
			return parseListField(getJsonObject(), fieldName, elementType);

		JSONObject json = getJsonObject();
		for (String path : arrayPaths) {
			json = getRawField(json, path);
			if (json == null)
				return null;
		}

		if (json == null)
			return null;

		return parseListField(json, fieldName, elementType);
	}

	private <T> T parseObjectField(final JSONObject json, final String fieldName, Class<?> type) {
		if (TextUtils.isEmpty(fieldName) || json == null)
			return null;

		T object = null;
		try {
			if (!json.isNull(fieldName)) {
				object = (T) JsonUtils.parse(json.getString(fieldName), type);
			}
		} catch (Exception e) {
			LogUtils.logError(e);
		}
		return object;
	}

	/**
	 * Uses the same path walk as getList but parses the field as a single object of type.
	 */
	public <T> T getObject(String fieldName, Class<?> type, String... arrayPaths) {
		if (TextUtils.isEmpty(fieldName) || getJsonObject() == null)
			return null;

		if (arrayPaths == null || arrayPaths.length < 1)
			return parseObjectField(getJsonObject(), fieldName, type);

		JSONObject json = getJsonObject();
		for (String path : arrayPaths) {
			json = getRawField(json, path);
			if (json == null)
				return null;
		}

		if (json == null)
			return null;

		return parseObjectField(json, fieldName, type);
	}

	private <T> T getRawField(final JSONObject json, final String fieldName) {
		if (TextUtils.isEmpty(fieldName) || json == null)
			return null;

		T object = null;
		try {
			if (!json.isNull(fieldName)) {
				// isNull screens out JSON null, so callers get Java null rather than
				// JSONObject.NULL.
				object = (T) json.get(fieldName);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * Returns the raw value, such as a String, Number, JSONObject or JSONArray, cast unchecked to
	 * T.
	 */
	public <T> T getValue(String name, String... arrayPaths) {
		if (TextUtils.isEmpty(name) || getJsonObject() == null)
			return null;

		if (arrayPaths == null || arrayPaths.length < 1)
			return getRawField(getJsonObject(), name);

		JSONObject json = getJsonObject();
		for (String path : arrayPaths) {
			json = getRawField(json, path);
			if (json == null)
				return null;
		}

		if (json == null)
			return null;

		return getRawField(json, name);
	}

	@Override
	public String toString() {
		return "ResponeModel [jsonStr=" + jsonStr + ", jsonObject=" + jsonObject + ", responseBean=" + responseBean + "]";
	}

}
