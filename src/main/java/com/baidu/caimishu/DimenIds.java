/*
 * Holds eight int identifiers that share the upper half 0x7f0b, with lower halves 0 to 7 each used
 * once. slidingmenu_offset holds 0 and half_padding holds 7, so the values do not follow the
 * listed order.
 */
package com.baidu.caimishu;

public final class DimenIds {
  public static final int half_padding = 0x7f0b0007;
  public static final int list_padding = 0x7f0b0001;
  public static final int sapi_margin_top = 0x7f0b0003;
  public static final int sapi_verifycodeimg_height = 0x7f0b0005;
  public static final int sapi_verifycodeimg_width = 0x7f0b0004;
  public static final int shadow_width = 0x7f0b0002;
  public static final int slidingmenu_offset = 0x7f0b0000;
  public static final int standard_padding = 0x7f0b0006;
}
