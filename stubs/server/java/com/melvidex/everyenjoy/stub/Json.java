/*
 * Part of the stand-in for the staff API (see StubServer): small helpers for the reply envelope
 * ({"errCode":0,"errMsg":"..."} plus the result class's fields) and for reading JsonObjects.
 */
package com.melvidex.everyenjoy.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;

public final class Json {
    private Json() {
    }

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("errCode", 0);
        o.addProperty("errMsg", "成功");
        return o;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errCode", code);
        o.addProperty("errMsg", msg);
        return o;
    }

    /** ok() with one more field. */
    public static JsonObject ok(String key, Object value) {
        JsonObject o = ok();
        o.add(key, tree(value));
        return o;
    }

    public static JsonElement tree(Object value) {
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) value) a.add(tree(x));
            return a;
        }
        return StubServer.GSON.toJsonTree(value);
    }

    public static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        try {
            return (int) e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A deep copy, so replies never share objects with the store. */
    public static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** Copies request parameters into an object, numbers as numbers. */
    public static void putParam(JsonObject o, String k, String v) {
        if (v == null) return;
        if (v.matches("-?\\d{1,9}")) o.addProperty(k, Integer.parseInt(v));
        else o.addProperty(k, v);
    }
}
