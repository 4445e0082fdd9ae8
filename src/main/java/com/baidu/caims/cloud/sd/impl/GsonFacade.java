package com.baidu.caims.cloud.sd.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonFacade {
    static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static <T> T fromJson(String json, Class<T> clazz) {
        T t = null;
        try {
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
