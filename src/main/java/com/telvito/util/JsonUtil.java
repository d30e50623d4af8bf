/*
 * Converts between org.json objects and Java values by hand. The reflective parseJson creates
 * clazz through its no-argument constructor and fills each declared field from the JSON key of the
 * same name. It picks a typed getter by the field's type and recurses into nested objects and into
 * lists whose elements are objects. The other parseJson overloads flatten one JSON object into a
 * map of strings through getJson, and toJson builds a JSONObject from a map. A missing key or
 * failed field makes the reflective parse throw, while getJson prints a parse error and returns
 * what it has collected.
 */
package com.telvito.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * json转成对象
     */
    public static <T> T parseJson(String json, Class<T> clazz) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        // The target class, and every nested object or boxed field type other than Integer,
        // Boolean, Double and Long, needs a public no-argument constructor.
        Constructor<T> constructor = clazz.getConstructor();
        T instance = constructor.newInstance();
        // 遍历类中声明的字段
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            // Lower-casing makes the boxed Double, Float, Boolean and Long also match these
            // branches, while Integer becomes "integer" and falls to the else chain.
            String currentFieldType = field.getType().getSimpleName().toLowerCase();
            if ("int".equals(currentFieldType)) {
                // The typed getters throw JSONException when the key is absent or the value cannot
                // be coerced, which ends the whole parse; numeric strings such as "12" are
                // coerced.
                int value = jsonObject.getInt(field.getName());
                field.set(instance, value);
            } else if ("double".equals(currentFieldType)) {
                double value = jsonObject.getDouble(field.getName());
                field.set(instance, value);
            } else if ("float".equals(currentFieldType)) {
                // Read as double and narrowed, so 0.1 becomes the nearest float value.
                float value = (float) jsonObject.getDouble(field.getName());
                field.set(instance, value);
            } else if ("boolean".equals(currentFieldType)) {
                boolean value = jsonObject.getBoolean(field.getName());
                field.set(instance, value);
            } else if ("long".equals(currentFieldType)) {
                long value = jsonObject.getLong(field.getName());
                field.set(instance, value);
            } else {
                Object currentObject;
                // These placeholder values only steer the instanceof chain below; they are never
                // stored in the instance.
                if (List.class.isAssignableFrom(field.getType())) {
                    currentObject = new ArrayList<>();
                } else if (field.getType() == Integer.class) {
                    currentObject = 0;
                } else if (field.getType() == Boolean.class) {
                    currentObject = false;
                } else if (field.getType() == Double.class) {
                    currentObject = 0d;
                } else if (field.getType() == Long.class) {
                    currentObject = 0L;
                } else {
                    // Creating a throwaway instance is how the remaining types are detected; types
                    // without a no-argument constructor make this step throw.
                    currentObject = field.getType().getConstructor().newInstance();
                }
                // Example: a String field has no branch above, so new String() is created and the
                // String branch reads getString; a nested bean falls through to the last else and
                // recurses.
                if (currentObject instanceof Integer) {
                    int value = jsonObject.getInt(field.getName());
                    field.set(instance, value);
                } else if (currentObject instanceof Boolean) {
                    boolean value = jsonObject.getBoolean(field.getName());
                    field.set(instance, value);
                } else if (currentObject instanceof String) {
                    String value = jsonObject.getString(field.getName());
                    field.set(instance, value);
                } else if (currentObject instanceof Double || currentObject instanceof Float) {
                    double value = jsonObject.getDouble(field.getName());
                    field.set(instance, value);
                } else if (currentObject instanceof Long) {
                    long value = jsonObject.getLong(field.getName());
                    field.set(instance, value);
                } else if (currentObject instanceof Collection) {
                    JSONArray jsonArray = jsonObject.getJSONArray(field.getName());
                    ArrayList<T> arrayList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Object elements are parsed into the element type read from the field's
                        // generic signature, so the field needs a type argument such as
                        // List<Item>. Other elements, such as numbers, strings or nested arrays,
                        // are added as the raw org.json values.
                        if (jsonArray.get(i) instanceof JSONObject) {
                            JSONObject nextObject = jsonArray.getJSONObject(i);
                            ParameterizedType parameterizedType = (ParameterizedType) field.getGenericType();
                            Class<T> genericity = (Class) parameterizedType.getActualTypeArguments()[0];
                            T t = parseJson(nextObject.toString(), genericity);
                            arrayList.add(t);
                        } else {
                            T t = (T) jsonArray.get(i);
                            arrayList.add(t);
                        }
                    }
                    field.set(instance, arrayList);
                }else {
                    // Recursion goes through the nested object's text, so each level is serialised
                    // and parsed again.
                    JSONObject objectValue = jsonObject.getJSONObject(field.getName());
                    Object value = parseJson(objectValue.toString(), field.getType());
                    field.set(instance, value);
                }
            }
        }
        return instance;
    }

    /**
     * json转成hashmap
     */
    public synchronized
    static HashMap<String, String> parseJson(String json) {
        return getJson(json, null);
    }

    /**
     * jsonObject转成hashmap
     */
    public synchronized
    static HashMap<String, String> parseJson(JSONObject jsonObject) {
        return getJson(null, jsonObject);
    }

    /**
     * jo is used when non-null; otherwise json is parsed. Each value goes through String.valueOf,
     * so nested objects and arrays become their JSON text and JSON null becomes "null".
     */
    private static HashMap<String, String> getJson(String json, JSONObject jo) {
        HashMap<String, String> jsonMap = new HashMap<>();
        try {
            JSONObject jsonObject;
            if (jo == null) {
                jsonObject = new JSONObject(json);
            } else {
                jsonObject = jo;
            }
            Iterator<?> iterator = jsonObject.keys();
            String key = null;
            String value = null;

            while (iterator.hasNext()) {
                key = iterator.next().toString();
                value = String.valueOf(jsonObject.get(key));
                jsonMap.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonMap;
    }


    /**
     * hashMap转成json
     */
    public synchronized static String toJson(HashMap<String, Object> jsonMap) {
        // Keys are cast to String. JSONObject.put drops the key for a null value and throws on
        // non-finite numbers; that exception is printed and the entry is skipped.
        Iterator iterator = jsonMap.keySet().iterator();
        String key;
        Object value;
        JSONObject jo = new JSONObject();
        while (iterator.hasNext()) {
            key = (String) iterator.next();
            value = jsonMap.get(key);
            try {
                jo.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Key order follows the HashMap's iteration order, which is unspecified.
        return jo.toString();
    }
}
