/*
 * Runtime-retained field annotation carrying a key string. The RUNTIME retention lets reflection
 * read the key while the program runs.
 */
package com.baidu.caims.client.service.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <em>KeyValue</em>是用于标注Field,表示对应键名的注解.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface KeyValue {
	public String key();
}
