package com.baidu.caimishu;

/**
 * DEBUG is a compile-time constant inlined into callers; changing it needs all of them rebuilt.
 */
public final class BuildFlags {
  /** Whether this is a debug build. */
  public static final boolean DEBUG = false;
}
