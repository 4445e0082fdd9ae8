/*
 * Holds twenty int identifiers that share the upper half 0x7f01, with lower halves 0x0000 to
 * 0x0013 each used once. Fields are sorted by character code, which puts the capitalised
 * SwipeBackLayoutStyle first.
 */
package com.baidu.caimishu;

public final class AttrIds {
  /**
   * This field holds 0x13 = 19, the top of the range despite being listed first. By value the
   * order starts at mode (0x00) and ends with shadow_bottom (0x12) and then this field.
   */
  public static final int SwipeBackLayoutStyle = 0x7f010013;
  public static final int behindOffset = 0x7f010003;
  public static final int behindScrollScale = 0x7f010005;
  public static final int behindWidth = 0x7f010004;
  public static final int edge_flag = 0x7f01000f;
  public static final int edge_size = 0x7f01000e;
  public static final int fadeDegree = 0x7f01000b;
  public static final int fadeEnabled = 0x7f01000a;
  public static final int mode = 0x7f010000;
  public static final int selectorDrawable = 0x7f01000d;
  public static final int selectorEnabled = 0x7f01000c;
  public static final int shadowDrawable = 0x7f010008;
  public static final int shadowWidth = 0x7f010009;
  public static final int shadow_bottom = 0x7f010012;
  public static final int shadow_left = 0x7f010010;
  public static final int shadow_right = 0x7f010011;
  public static final int touchModeAbove = 0x7f010006;
  public static final int touchModeBehind = 0x7f010007;
  public static final int viewAbove = 0x7f010001;
  public static final int viewBehind = 0x7f010002;
}
