/*
 * Converts between objects and JSON text with one Gson instance that every call shares. The list
 * helpers parse the text as a JSON array and convert each element to the given class on its own.
 */
package com.melvidex.everyenjoy.library.http.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson转换工具
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    private GsonUtils() {
    }

    /**
     * 对象转成json字符串
     */
    public static String gsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * json字符串转成对象
     */
    public static <T> T gsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }

    /**
     * json字符串按TypeToken给出的类型转换，例如List或Map
     */
    public static <T> T gsonToBean(String gsonString, TypeToken<T> typeToken) {
        // The TypeToken keeps generic arguments such as a List's element type, which a Class
        // object loses, so nested values come back as that type.
        return gson.fromJson(gsonString, typeToken.getType());
    }

    /**
     * json数组转成List，元素类型为cls
     */
    public static <T> List<T> gsonToList(String gsonString, Class<T> cls) {
        return getObjList(gsonString, cls);
    }

    /**
     * json数组逐个元素转成cls对象；空串或null得到空List
     */
    public static <T> List<T> getObjList(String jsonString, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (jsonString == null || jsonString.isEmpty()) {
            return list;
        }
        // Text that parses to something other than an array, such as an object, makes
        // getAsJsonArray throw IllegalStateException. Malformed text makes parseString throw.
        JsonArray array = JsonParser.parseString(jsonString).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
