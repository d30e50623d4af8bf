/*
 * Converts between JSON and Java objects with Gson, building a new Gson on each call. parseJson
 * and parseArray parse text into a JsonElement tree before binding it to clazz. parseObject and
 * parseObjectArray serialise an existing object to a tree and bind that tree to clazz, converting
 * between classes by matching JSON field names. Both toJson overloads go through createJson.
 */
package com.telvito.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {

    /**
     * Every public method is synchronized on the class, so calls from different threads run one at
     * a time; a null clazz returns null without parsing.
     */
    public synchronized static <T> T parseJson(String json, Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonElement o = parser.parse(json);
        return gson.fromJson(o, clazz);
    }

    public synchronized static <T> T parseObject(Object jsonObject, Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        Gson gson = new Gson();
        JsonElement jsonElement = gson.toJsonTree(jsonObject);
        return gson.fromJson(jsonElement, clazz);
    }

    public synchronized static <T> ArrayList<T> parseArray(String json, Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        Gson gson = new Gson();
        ArrayList<T> arrayList = new ArrayList<>();
        JsonParser parser = new JsonParser();
        // getAsJsonArray throws if the root is not an array. Each element is bound separately with
        // clazz, since a Class object cannot carry the list's element type.
        JsonArray array = parser.parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            arrayList.add(gson.fromJson(elem, clazz));
        }
        return arrayList;
    }

    public synchronized static <T> ArrayList<T> parseObjectArray(Object jsonObject, Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        Gson gson = new Gson();
        ArrayList<T> arrayList = new ArrayList<>();
        JsonElement jsonElement = gson.toJsonTree(jsonObject);
        JsonArray jsonArray = jsonElement.getAsJsonArray();
        for (final JsonElement elem : jsonArray) {
            arrayList.add(gson.fromJson(elem, clazz));
        }
        return arrayList;
    }

    public synchronized static <T> String toJson(List<T> list) {
        return createJson(list, null);
    }

    public synchronized static String toJson(Object obj) {
        return createJson(null, obj);
    }

    private static <T> String createJson(List<T> list, Object ob) {
        Gson gson = new Gson();
        // The object wins when both are given; null for both returns null rather than the text
        // "null".
        if (ob == null) {
            if (list == null) {
                return null;
            } else {
                return gson.toJson(list);
            }
        } else {
            return gson.toJson(ob);
        }
    }
}
