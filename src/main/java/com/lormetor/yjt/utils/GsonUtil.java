/*
 * Wraps one shared Gson instance, created once in the static initializer, to turn objects into
 * JSON and JSON back into beans, lists and maps. The static methods use that instance. jsonToList
 * and fromJsonList instead parse a JSON array element by element with new Gson objects.
 * fromJsonList returns an empty or partial list when parsing fails.
 */
package com.lormetor.yjt.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GsonUtil {
	private static Gson gson = null;

	static {
		if (null == gson) {
			gson = new Gson();
		}
	}

	private GsonUtil() {

	}

	public static String GsonString(Object object) {
		String gsonString = null;
		if (null != gson) {
			gsonString = gson.toJson(object);
		}
		return gsonString;
	}

	public static <T> T GsonToBean(String gsonString, Class<T> clazz) {
		T t = null;
		if (null != gson) {
			t = gson.fromJson(gsonString, clazz);
		}
		return t;
	}

	public static <T> List<T> GsonToList(String gsonString, Class<T> cls) {
		List<T> list = null;
		if (null != gson) {
			// TypeToken.getParameterized builds List<cls> at runtime, so the elements come back as
			// cls instead of Gson's default maps.
			list = gson.fromJson(gsonString, TypeToken.getParameterized(List.class, cls).getType());
		}
		return list;
	}

	public <T> List<T> jsonToList(String json, Class<T> cls) {
		Gson gson = new Gson();
		List<T> list = new ArrayList<T>();
		JsonArray array = new JsonParser().parse(json).getAsJsonArray();
		for (JsonElement elem : array) {
			list.add(gson.fromJson(elem, cls));
		}
		return list;
	}

	public static <T> List<Map<String, T>> GsonToListMaps(String gsonString) {
		List<Map<String, T>> list = null;
		if (null != gson) {
			// T is erased here, so Gson sees Map<String, Object> and produces its default types,
			// such as Double for numbers, whatever T is.
			list = gson.fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {
			}.getType());
		}
		return list;
	}

	public static <T> Map<String, T> GsonToMaps(String gsonString) {
		Map<String, T> map = null;
		if (null != gson) {
			map = gson.fromJson(gsonString, new TypeToken<Map<String, T>>() {
			}.getType());
		}
		return map;
	}

	// 转化map为json
	public static String simpleMapToJsonStr(Map<String, String> map) {
		// Returns the literal text "null" for a null or empty map; every value is written as a
		// JSON string, e.g. {a=1,b=2} gives {"a":"1","b":"2"}.
		String mapJson = "null";
		if (map != null && !map.isEmpty()) {
			mapJson = "{";
			Set<?> keySet = map.keySet();
			for (Object key : keySet) {
				mapJson += "\"" + key + "\":\"" + map.get(key) + "\",";
			}
			// Removes the trailing comma left by the loop before closing the brace.
			mapJson = mapJson.substring(0, mapJson.length() - 1) + "}";
		}
		return mapJson;
	}

	// 根据json并指定类型，转换为对象的List
	public static <T> List<T> fromJsonList(String json, Class<T> cls) {
		List<T> list = new ArrayList<T>();
		try {
			JsonArray array = new JsonParser().parse(json).getAsJsonArray();
			for (JsonElement elem : array) {
				list.add(new Gson().fromJson(elem, cls));
			}
		} catch (Exception e) {

		}
		return list;
	}

}
