/*
 * Holds 171 int identifiers that all share the upper half 0x7f0a. The lower halves cover every
 * index from 0x0000 to 0x00aa exactly once, with no gaps and no two names colliding. Each field is
 * a compile-time constant that Java copies into any class reading it, so a changed value reaches
 * those classes only when they are recompiled. Fields are listed alphabetically while the indices
 * follow a separate order, so a field's place in the list says nothing about its value.
 */
package com.baidu.caimishu;

/**
 * The class declares only constants, and the low half of each is an index. For example, black
 * holds 0x7f0a0092 and white holds 0x7f0a0001, so the numbers follow the index order and not
 * anything the names describe.
 */
public final class ColorIds {
  /**
   * Worked example: 0x7f0a002d minus the shared 0x7f0a0000 leaves index 0x2d, which is 45.
   */
  public static final int aliceblue = 0x7f0a002d;
  public static final int antiquewhite = 0x7f0a0023;
  public static final int aqua = 0x7f0a0083;
  public static final int aquamarine = 0x7f0a0064;
  public static final int azure = 0x7f0a002b;
  public static final int beige = 0x7f0a0028;
  public static final int bisque = 0x7f0a000e;
  public static final int black = 0x7f0a0092;
  public static final int black1 = 0x7f0a0093;
  public static final int blanchedalmond = 0x7f0a000c;
  public static final int blue = 0x7f0a008e;
  public static final int blueviolet = 0x7f0a005c;
  public static final int brown = 0x7f0a0051;
  public static final int burlywood = 0x7f0a0035;
  public static final int cadetblue = 0x7f0a0072;
  public static final int chartreuse = 0x7f0a0065;
  public static final int chocolate = 0x7f0a0040;
  /**
   * The four communicate_phone_tab_button_* fields take the top four indices, 0xa7 to 0xaa, in the
   * order normal_begin, normal_end, press_begin, press_end.
   */
  public static final int communicate_phone_tab_button_normal_begin = 0x7f0a00a7;
  public static final int communicate_phone_tab_button_normal_end = 0x7f0a00a8;
  public static final int communicate_phone_tab_button_press_begin = 0x7f0a00a9;
  public static final int communicate_phone_tab_button_press_end = 0x7f0a00aa;
  public static final int coral = 0x7f0a0018;
  public static final int cornflowerblue = 0x7f0a0071;
  public static final int cornsilk = 0x7f0a0008;
  public static final int crimson = 0x7f0a0038;
  /**
   * cust_list_item_normal and cust_list_item_pressed sit next to each other at 0x94 and 0x95, just
   * past black (0x92) and black1 (0x93).
   */
  public static final int cust_list_item_normal = 0x7f0a0094;
  public static final int cust_list_item_pressed = 0x7f0a0095;
  public static final int cyan = 0x7f0a0084;
  public static final int darkblue = 0x7f0a0090;
  public static final int darkcyan = 0x7f0a008a;
  public static final int darkgoldenrod = 0x7f0a0048;
  /**
   * Both spellings are separate entries with neighbouring indices: darkgray is 0x4f and darkgrey
   * is 0x50. The same holds for gray/grey, lightgray/lightgrey, darkslategray/darkslategrey,
   * dimgray/dimgrey, lightslategray/lightslategrey and slategray/slategrey. Code that compares ids
   * therefore sees each pair as two different values.
   */
  public static final int darkgray = 0x7f0a004f;
  public static final int darkgreen = 0x7f0a008d;
  public static final int darkgrey = 0x7f0a0050;
  public static final int darkkhaki = 0x7f0a0045;
  public static final int darkmagenta = 0x7f0a005a;
  public static final int darkolivegreen = 0x7f0a0073;
  public static final int darkorange = 0x7f0a0017;
  public static final int darkorchid = 0x7f0a0053;
  public static final int darkred = 0x7f0a005b;
  public static final int darksalmon = 0x7f0a0032;
  public static final int darkseagreen = 0x7f0a0058;
  public static final int darkslateblue = 0x7f0a0076;
  public static final int darkslategray = 0x7f0a007c;
  public static final int darkslategrey = 0x7f0a007d;
  public static final int darkturquoise = 0x7f0a0088;
  public static final int darkviolet = 0x7f0a0055;
  public static final int deeppink = 0x7f0a001c;
  public static final int deepskyblue = 0x7f0a0089;
  public static final int dimgray = 0x7f0a006e;
  public static final int dimgrey = 0x7f0a006f;
  public static final int dodgerblue = 0x7f0a0081;
  public static final int firebrick = 0x7f0a0049;
  public static final int floralwhite = 0x7f0a0006;
  public static final int forestgreen = 0x7f0a007f;
  public static final int fuchsia = 0x7f0a001d;
  public static final int gainsboro = 0x7f0a0037;
  public static final int ghostwhite = 0x7f0a0025;
  public static final int gold = 0x7f0a0012;
  public static final int goldenrod = 0x7f0a003a;
  public static final int gray = 0x7f0a005f;
  public static final int green = 0x7f0a008c;
  public static final int greenyellow = 0x7f0a004d;
  public static final int grey = 0x7f0a0060;
  public static final int honeydew = 0x7f0a002c;
  public static final int hotpink = 0x7f0a0019;
  public static final int indianred = 0x7f0a0042;
  public static final int indigo = 0x7f0a0074;
  public static final int ivory = 0x7f0a0002;
  public static final int khaki = 0x7f0a002e;
  public static final int lavender = 0x7f0a0033;
  public static final int lavenderblush = 0x7f0a000a;
  public static final int lawngreen = 0x7f0a0066;
  public static final int lemonchiffon = 0x7f0a0007;
  public static final int lightblue = 0x7f0a004e;
  public static final int lightcoral = 0x7f0a002f;
  public static final int lightcyan = 0x7f0a0034;
  public static final int lightgoldenrodyellow = 0x7f0a0021;
  public static final int lightgray = 0x7f0a003d;
  public static final int lightgreen = 0x7f0a0057;
  public static final int lightgrey = 0x7f0a003e;
  public static final int lightpink = 0x7f0a0014;
  public static final int lightsalmon = 0x7f0a0016;
  public static final int lightseagreen = 0x7f0a0080;
  public static final int lightskyblue = 0x7f0a005d;
  public static final int lightslategray = 0x7f0a0068;
  public static final int lightslategrey = 0x7f0a0069;
  public static final int lightsteelblue = 0x7f0a004b;
  public static final int lightyellow = 0x7f0a0003;
  public static final int lime = 0x7f0a0086;
  public static final int limegreen = 0x7f0a007b;
  public static final int linen = 0x7f0a0022;
  /**
   * litegray holds index 0x0000, the lowest in the class, even though the alphabetical listing
   * places it mid-table. It is distinct from lightgray (0x3d) and lightgrey (0x3e).
   */
  public static final int litegray = 0x7f0a0000;
  public static final int magenta = 0x7f0a001e;
  public static final int maroon = 0x7f0a0063;
  public static final int mediumaquamarine = 0x7f0a0070;
  public static final int mediumblue = 0x7f0a008f;
  public static final int mediumorchid = 0x7f0a0047;
  public static final int mediumpurple = 0x7f0a0056;
  public static final int mediumseagreen = 0x7f0a007a;
  public static final int mediumslateblue = 0x7f0a0067;
  public static final int mediumspringgreen = 0x7f0a0087;
  public static final int mediumturquoise = 0x7f0a0075;
  public static final int mediumvioletred = 0x7f0a0043;
  public static final int midnightblue = 0x7f0a0082;
  public static final int mintcream = 0x7f0a0026;
  public static final int mistyrose = 0x7f0a000d;
  public static final int moccasin = 0x7f0a000f;
  public static final int navajowhite = 0x7f0a0010;
  public static final int navy = 0x7f0a0091;
  public static final int oldlace = 0x7f0a0020;
  public static final int olive = 0x7f0a0061;
  public static final int olivedrab = 0x7f0a006c;
  public static final int orange = 0x7f0a0015;
  public static final int orangered = 0x7f0a001b;
  public static final int orchid = 0x7f0a003b;
  public static final int palegoldenrod = 0x7f0a0030;
  public static final int palegreen = 0x7f0a0054;
  public static final int paleturquoise = 0x7f0a004c;
  public static final int palevioletred = 0x7f0a0039;
  public static final int papayawhip = 0x7f0a000b;
  public static final int peachpuff = 0x7f0a0011;
  public static final int peru = 0x7f0a0041;
  public static final int pink = 0x7f0a0013;
  public static final int plum = 0x7f0a0036;
  /**
   * possible_result_points, result_points and result_view take the consecutive indices 0xa1 to
   * 0xa3. The two viewfinder_* fields follow them at 0xa4 and 0xa5.
   */
  public static final int possible_result_points = 0x7f0a00a1;
  public static final int powderblue = 0x7f0a004a;
  public static final int purple = 0x7f0a0062;
  public static final int red = 0x7f0a001f;
  public static final int result_points = 0x7f0a00a2;
  public static final int result_view = 0x7f0a00a3;
  public static final int rosybrown = 0x7f0a0046;
  public static final int royalblue = 0x7f0a0078;
  public static final int saddlebrown = 0x7f0a0059;
  public static final int salmon = 0x7f0a0024;
  public static final int sandybrown = 0x7f0a002a;
  /**
   * Eleven of the twelve sapi_* fields fill the run 0x96 to 0xa0, in an order unrelated to their
   * names. sapi_qr_tips_background stands apart at 0xa6, between viewfinder_mask (0xa5) and the
   * communicate_* block (0xa7).
   */
  public static final int sapi_background_color = 0x7f0a0096;
  public static final int sapi_btn_text_color = 0x7f0a0098;
  public static final int sapi_edit_hint_color = 0x7f0a009e;
  public static final int sapi_edit_neting_color = 0x7f0a009f;
  public static final int sapi_edit_text_color = 0x7f0a009d;
  public static final int sapi_error_text_color = 0x7f0a009b;
  public static final int sapi_qr_tips_background = 0x7f0a00a6;
  public static final int sapi_show_text_color = 0x7f0a00a0;
  public static final int sapi_tab_normal_color = 0x7f0a009a;
  public static final int sapi_tab_pressed_color = 0x7f0a0099;
  public static final int sapi_tip_text_color = 0x7f0a009c;
  public static final int sapi_title_text_color = 0x7f0a0097;
  public static final int seagreen = 0x7f0a007e;
  public static final int seashell = 0x7f0a0009;
  public static final int sienna = 0x7f0a0052;
  public static final int silver = 0x7f0a0044;
  public static final int skyblue = 0x7f0a005e;
  public static final int slateblue = 0x7f0a006d;
  public static final int slategray = 0x7f0a006a;
  public static final int slategrey = 0x7f0a006b;
  public static final int snow = 0x7f0a0005;
  public static final int springgreen = 0x7f0a0085;
  public static final int steelblue = 0x7f0a0077;
  public static final int tan = 0x7f0a003f;
  public static final int teal = 0x7f0a008b;
  public static final int thistle = 0x7f0a003c;
  public static final int tomato = 0x7f0a001a;
  public static final int turquoise = 0x7f0a0079;
  public static final int viewfinder_laser = 0x7f0a00a4;
  public static final int viewfinder_mask = 0x7f0a00a5;
  public static final int violet = 0x7f0a0031;
  public static final int wheat = 0x7f0a0029;
  public static final int white = 0x7f0a0001;
  public static final int whitesmoke = 0x7f0a0027;
  /**
   * yellow is the last field by name but not by value, holding index 0x04. The highest index,
   * 0xaa, belongs to communicate_phone_tab_button_press_end.
   */
  public static final int yellow = 0x7f0a0004;
}
