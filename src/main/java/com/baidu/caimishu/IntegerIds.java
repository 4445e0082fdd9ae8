/*
 * Holds one int identifier, num_cols, with the value 0x7f0c0000.
 */
package com.baidu.caimishu;

public final class IntegerIds {
  public static final int num_cols = 0x7f0c0000;
}
