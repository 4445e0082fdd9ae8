/*
 * Builds, once per class, the map of fields carrying the KeyValue annotation, keyed by Java field
 * name and including fields inherited from superclasses. Instances are kept in a shared cache
 * under its own lock, and buildRequestUrl walks these entries to turn request fields into query
 * parameters.
 */
package com.baidu.solution.client.util;

import com.baidu.caims.common.check.Precondition;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ClassInfo {

    private static Map<Class<?>, ClassInfo> CACHE =
            new HashMap<Class<?>, ClassInfo>();

    private Class<?> clazz;

    private Map<String, FieldInfo> fields = new HashMap<String, FieldInfo>();

    private ClassInfo(Class<?> clazz) {
        this.clazz = Precondition.notNull(clazz);
        for (Field field : this.clazz.getDeclaredFields()) {
            FieldInfo fieldInfo = FieldInfo.of(field);
            if (fieldInfo != null) {
                fields.put(field.getName(), fieldInfo);
            }
        }
        // 合并父类的字段，子类中同名字段优先
        Class<?> superClass = this.clazz.getSuperclass();
        // The call to of climbs the superclass chain to Object, whose superclass is null; the lock
        // is reentrant, so this nested call does not block.
        if (superClass != null) {
            ClassInfo info = ClassInfo.of(superClass);
            for (String name : info.getNames()) {
                // A subclass field hides an inherited field with the same Java name.
                if (!getNames().contains(name)) {
                    this.fields.put(name, info.getFieldInfo(name));
                }
            }
        }
    }

    public static ClassInfo of(Class<?> clazz) {
        synchronized (CACHE) {
            ClassInfo info = CACHE.get(clazz);
            if (info == null) {
                info = new ClassInfo(clazz);
                CACHE.put(clazz, info);
            }
            return info;
        }
    }

    public FieldInfo getFieldInfo(String name) {
        return fields.get(name);
    }

    public Collection<String> getNames() {
        return fields.keySet();
    }

}
