/*
 * Holds thirty-eight int identifiers. Each one is a compile-time constant, so Java copies its
 * value into every class that reads it, and a changed value reaches those classes only after they
 * are recompiled. Every value shares the upper half 0x7f04. The lower half is a running index that
 * rises by one per field in the listed alphabetical order.
 */
package com.baidu.caimishu;

public final class AnimationIds {
  /**
   * This is the lowest value, index 0x0000. Subtracting 0x7f040000 from any field here gives its
   * zero-based position in the list.
   */
  public static final int abc_fade_in = 0x7f040000;
  public static final int abc_fade_out = 0x7f040001;
  public static final int alpha = 0x7f040002;
  public static final int alpha2 = 0x7f040003;
  public static final int in_from_bottom = 0x7f040004;
  public static final int in_from_right = 0x7f040005;
  public static final int inuptodown = 0x7f040006;
  public static final int keep = 0x7f040007;
  public static final int left_in = 0x7f040008;
  public static final int left_in_air = 0x7f040009;
  public static final int left_in_air_low = 0x7f04000a;
  public static final int left_out = 0x7f04000b;
  public static final int left_out_air = 0x7f04000c;
  public static final int left_out_air_low = 0x7f04000d;
  public static final int list_controller = 0x7f04000e;
  public static final int my_alpha_action = 0x7f04000f;
  public static final int my_alpha_actioncc = 0x7f040010;
  public static final int my_rotate_action = 0x7f040011;
  public static final int my_rotate_action_back = 0x7f040012;
  public static final int outdowntoup = 0x7f040013;
  public static final int popup_in = 0x7f040014;
  public static final int popup_left = 0x7f040015;
  public static final int popup_out = 0x7f040016;
  public static final int popup_right = 0x7f040017;
  public static final int push_bottom_in = 0x7f040018;
  public static final int push_bottom_out = 0x7f040019;
  public static final int push_top_in2 = 0x7f04001a;
  public static final int push_top_out2 = 0x7f04001b;
  public static final int right_in = 0x7f04001c;
  public static final int right_out = 0x7f04001d;
  public static final int rightin = 0x7f04001e;
  public static final int rightout = 0x7f04001f;
  public static final int rotate_90_degrees_anticlockwise = 0x7f040020;
  public static final int rotate_90_degrees_clockwise = 0x7f040021;
  public static final int sapi_cycle_interpolator = 0x7f040022;
  public static final int sync_rotate = 0x7f040023;
  public static final int trans = 0x7f040024;
  /**
   * This is the highest value, index 0x0025 = 37, which counts 38 fields from index 0. No two
   * fields share a value.
   */
  public static final int trans2 = 0x7f040025;
}
