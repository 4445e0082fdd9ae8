/*
 * Two int constants, 0x7f040000 and 0x7f040001, one apart and fixed at compile time.
 */
package com.baidu.caimishu;

/**
 * rawResourceIds
 */
public final class RawResourceIds {
    public static final int mobilesoap = 0x7f040000;
    public static final int symbols = 0x7f040001;
}
