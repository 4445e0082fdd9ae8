/*
 * Pairs a reflected field that carries the KeyValue annotation with that annotation's key, and
 * reads the field's value from a given object. FieldInfo.of caches one instance per Field under
 * the cache's lock and makes the field accessible when it first creates the instance, so getValue
 * can read private fields. ClassInfo builds its per-class maps from these results.
 */
package com.baidu.caims.client.util;

import com.baidu.caims.client.service.annotation.KeyValue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Field 的信息. */
public class FieldInfo {

    private Field                     field;

    private String                    key;

    private static final Map<Field, FieldInfo> CACHE = new HashMap<Field, FieldInfo>();

    public FieldInfo(Field field, String key) {
        super();
        this.field = field;
        this.key = key;
    }

    /**
     * Obtain the info of the specified Field, or null if it has no KeyValue annotation
     * 
     * @param field
     * @return
     */
    public static final FieldInfo of(Field field) {
        synchronized (CACHE) {
            FieldInfo info = CACHE.get(field);
            if (info == null) {

                KeyValue ka = field.getAnnotation(KeyValue.class);
                if (ka == null) {
                    // Fields without the annotation are never cached, so each call for them
                    // repeats the annotation lookup and again returns null.
                    info = null;
                } else {
                    field.setAccessible(true);
                    String key = ka.key();
                    info = new FieldInfo(field, key);
                    CACHE.put(field, info);
                }

            }
            return info;
        }
    }

    public Field getField() {
        return field;
    }

    public String getKey() {
        return this.key;
    }

    public Object getValue(Object source) {
        try {
            // Field.get itself throws IllegalArgumentException when source is not an instance of
            // the declaring class. The checked IllegalAccessException is wrapped in the same type,
            // so callers deal with only one unchecked exception.
            return getField().get(source);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }

}
