/*
 * Builds and caches, per class, a map from field name to FieldInfo that covers the annotated
 * fields the class declares plus those inherited from its superclasses. ClassInfo.of looks the
 * class up in a static cache under that cache's lock and builds a missing entry. Building asks
 * FieldInfo.of about each declared field and then calls ClassInfo.of on the superclass, so every
 * ancestor is cached as well. Entries are only ever added.
 */
package com.baidu.caims.client.util;

import com.baidu.caims.common.check.Precondition;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** 类的信息. */
public class ClassInfo {

    private static Map<Class<?>, ClassInfo> CACHE = new HashMap<Class<?>, ClassInfo>();

    private Class<?>                        clazz;

    private Map<String, FieldInfo>          fields;

    private ClassInfo(Class<?> clazz) {
        super();
        this.fields = new HashMap<String, FieldInfo>();
        this.clazz = Precondition.notNull(clazz);

        for (Field field : this.clazz.getDeclaredFields()) {
            FieldInfo info = FieldInfo.of(field);
            if (info != null) {  // 只保留带 KeyValue 注解的字段
                fields.put(field.getName(), info);
            }
        }

        Class<?> parentClass = this.clazz.getSuperclass();
        // getSuperclass returns null for Object, interfaces and primitive types, which is where
        // the upward recursion stops.
        if (parentClass != null) {  // has super
            ClassInfo parentClassInfo = ClassInfo.of(parentClass);
            for (String parentField : parentClassInfo.getNames()) {
                // A name found lower in the hierarchy wins, so if both the class and its parent
                // declare an annotated field named id, the class's own FieldInfo is kept.
                if (!this.getNames().contains(parentField)) {
                    this.fields.put(parentField, parentClassInfo.getFieldInfo(parentField));
                }
            }
        }
    }

    /**
     * Obtain the specified class info
     * 
     * @param clazz
     * @return
     */
    public static ClassInfo of(Class<?> clazz) {
        // The constructor calls of() for the superclass while this lock is still held. Java
        // monitors are reentrant, so the same thread re-enters the lock and caches the parent in
        // the same pass.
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
        // Returns the map's key set view, not a copy.
        return this.fields.keySet();
    }

}
