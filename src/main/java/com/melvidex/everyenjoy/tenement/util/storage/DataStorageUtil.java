/*
 * Persists objects as JSON text through SerializableStorageUtil under a file name. The bean
 * methods build that name from the class's simple name plus an extra suffix, so saving and reading
 * must use the same class and suffix. The name-like helpers scan the app's files directory by
 * substring.
 */
package com.melvidex.everyenjoy.tenement.util.storage;

import android.content.Context;

import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.SerializableStorageUtil;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据储存工具类
 * 1.使用此类提供的{@code saveBean(Object bean, String extra, Context context)}方法进行序列化存储
 * 2.使用此类提供的{@code readBean(Class<T> tClass, String extra, Context context)}方法进行数据恢复
 * 3.使用此类提供的{@code deleteBean(Class tClass, String extra, Context context)}方法进行数据删除
 * 4.使用此类提供的{@code readObject(Class<T> tClass, String name, Context context)}方法进行数据读取
 * 5.使用此类提供的{@code saveObject(Object object, String name, Context context)}方法进行数据存储
 */
public class DataStorageUtil {

    /**
     * Reads the stored value, casts it to String and parses that JSON into tClass. The value must
     * therefore have been stored as a String.
     */
    public static <T> T readObject(Class<T> tClass, String name, Context context) {
        return GsonUtils.gsonToBean((String) SerializableStorageUtil.readObject(name, context), tClass);
    }

    /**
     * TypeToken form for generic types such as lists, where a Class object cannot carry the
     * element type.
     */
    public static <T> T readObject(TypeToken<T> type, String name, Context context) {
        return GsonUtils.gsonToBean((String) SerializableStorageUtil.readObject(name, context), type);
    }


    /**
     * Converts the object to a JSON string first, so the stored value is a String that the read
     * methods can cast.
     */
    public static boolean saveObject(Object object, String name, Context context) {

        return SerializableStorageUtil.saveObject(
                GsonUtils.gsonString(object),
                name,
                context);
    }

    /**
     * For example, readBean(RequestBean.class, "_42", context) reads the file named
     * RequestBean_42.
     */
    public static <T> T readBean(Class<T> tClass, String extra, Context context) {
        return readObject(tClass, tClass.getSimpleName() + extra, context);
    }

    /**
     * Uses the raw type's name, so a TypeToken for a list of Foo maps to a name beginning with
     * List, not Foo.
     */
    public static <T> T readBean(TypeToken<T> type, String extra, Context context) {
        return readObject(type, type.getRawType().getSimpleName() + extra, context);
    }

    public static boolean saveBean(Object bean, String extra, Context context) {
        return saveObject(bean, bean.getClass().getSimpleName() + extra, context);
    }

    /**
     * Stores bean as it is instead of converting it to JSON. StorageRequestCallback passes the
     * response String here, which readBean can later parse.
     */
    public static boolean saveBean(Serializable bean, Class c, String extra, Context context) {
        return SerializableStorageUtil.saveObject(bean, c.getSimpleName() + extra, context);
    }

    public static boolean deleteBean(Class tClass, String extra, Context context) {
        return SerializableStorageUtil.deleteObject(tClass.getSimpleName() + extra, context);
    }

    public static <T> boolean deleteBean(TypeToken<T> tType, String extra, Context context) {
        return SerializableStorageUtil.deleteObject(tType.getRawType().getSimpleName() + extra, context);
    }

    /**
     * Deletes every file whose name contains name anywhere. For example, "_42" matches both
     * RequestBean_42 and Foo_421.
     */
    public static void deleteDataByNameLike(Context context, String name) {
        File file = context.getFilesDir();
        for (String s : file.list()) {
            if (s.contains(name)) {
                SerializableStorageUtil.deleteObject(s, context);
            }
        }
    }

    /**
     * 模糊查询文件名
     */
    public static List<String> readFileNameByNameLike(String name, Context context) {
        // Only collects matching names; nothing is read or deleted.
        List<String> list = new ArrayList<>();
        File file = context.getFilesDir();
        for (String s : file.list()) {
            if (s.contains(name)) {
                list.add(s);
            }
        }
        return list;
    }
}
