/*
 * Generic mutable holder pairing one value of any type with a list of Resource objects; both
 * fields stay null until their setters run.
 */
package com.baidu.caimishu.f;

import com.baidu.caimishu.bo.Resource;

import java.util.List;

public class ResourceHolder<T> {
    List<Resource> resources;
    T value;

    public List<Resource> getResources() {
        return resources;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void setResources(List<Resource> resources) {
        this.resources = resources;
    }

    public T getValue() {
        return value;
    }
}
