/*
 * Holds one int identifier, callerlocdb, with the value 0x7f060000.
 */
package com.baidu.caimishu;

public final class RawIds {
  public static final int callerlocdb = 0x7f060000;
}
