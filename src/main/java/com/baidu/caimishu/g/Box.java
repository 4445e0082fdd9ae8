/*
 * Mutable single-value holder; the no-argument constructor leaves the value null until setValue is
 * called.
 */
package com.baidu.caimishu.g;

public class Box<T> {
    T value;

    public Box(){}

    public Box(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
