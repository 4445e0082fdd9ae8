/*
 * Shares one configured Gson instance for JSON conversion in both directions and turns any
 * exception into a null result.
 */
package com.baidu.caims.cloud.sd.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

public class GsonFacade {
    // Record的值类型为Object: 整数按Long解析, 避免长整型的id经Double丢失精度
    static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public static <T> T fromJson(String json, Class<T> clazz) {
        T t = null;
        try {
            // Date fields must match the yyyy-MM-dd HH:mm:ss pattern; a mismatch or malformed JSON
            // returns null.
            t = gson.fromJson(json, clazz);
        } catch (Exception e) {
        }
        return t;
    }

    public static <T> String toJson(T t) {
        String json = null;
        try {
            json = gson.toJson(t);
        } catch (Exception e) {
        }
        return json;
    }

}
