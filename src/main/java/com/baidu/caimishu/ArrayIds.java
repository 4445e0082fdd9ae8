/*
 * Holds five int identifiers that share the upper half 0x7f08, with lower halves 0 to 4 each used
 * once; they are listed alphabetically, not by value.
 */
package com.baidu.caimishu;

public final class ArrayIds {
  public static final int call_list_long_array = 0x7f080004;
  public static final int cust_list_long_array = 0x7f080000;
  public static final int edit_base_info_phone_array = 0x7f080001;
  public static final int meet_list_long_array = 0x7f080003;
  public static final int note_list_long_array = 0x7f080002;
}
