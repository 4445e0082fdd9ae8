/*
 * Pairs one reflected field with the key named in its KeyValue annotation and reads that field's
 * value from an object. Only annotated fields are cached; for any other field, of returns null and
 * checks the annotation again on the next call.
 */
package com.baidu.solution.client.util;

import com.baidu.caims.client.service.annotation.KeyValue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class FieldInfo {

    private static final Map<Field, FieldInfo> CACHE =
            new HashMap<Field, FieldInfo>();

    public static final FieldInfo of(Field field) {
        synchronized (CACHE) {
            FieldInfo fieldInfo = CACHE.get(field);
            if (fieldInfo == null) {
                KeyValue keyValue = field.getAnnotation(KeyValue.class);
                if (keyValue == null) {
                    fieldInfo = null;
                } else {
                    // Lets getValue read private fields.
                    field.setAccessible(true);
                    String key = keyValue.key();
                    fieldInfo = new FieldInfo(field, key);
                    CACHE.put(field, fieldInfo);
                }
            }
            return fieldInfo;
        }
    }

    private Field field;

    private String key;

    public FieldInfo(Field field, String key) {
        this.field = field;
        this.key = key;
    }

    public Field getField() {
        return field;
    }

    public String getKey() {
        return key;
    }

    public Object getValue(Object object) {
        try {
            return getField().get(object);
        } catch (IllegalAccessException e) {
            // Field.get itself throws IllegalArgumentException when the object is not an instance
            // of the declaring class.
            throw new IllegalArgumentException(e);
        }
    }

}
