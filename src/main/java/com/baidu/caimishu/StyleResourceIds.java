/*
 * Declares 33 int constants whose values fill 0x7f0d0000 through 0x7f0d0020 with no gap and no
 * repeat, listed out of value order. As compile-time constants, they are copied into each class
 * that reads them when that class is compiled.
 */
package com.baidu.caimishu;

/**
 * styleResourceIds
 */
public final class StyleResourceIds {

    /**
     * AppTheme is 0x7f0d0005. The lowest value, 0x7f0d0000, belongs to SapiTheme near the end of
     * the class.
     */
    public static final int AppTheme = 0x7f0d0005;
    public static final int AnimBottom = 0x7f0d0003;
    public static final int BeautyDialog = 0x7f0d0002;
    public static final int FullHeightDialog = 0x7f0d0001;
    public static final int AppTheme_Transparent = 0x7f0d000c;
    public static final int AppTheme_Transparent1 = 0x7f0d000d;
    public static final int FullScreenDialog = 0x7f0d000b;
    public static final int PopupAnimation = 0x7f0d0009;
    public static final int PopupAnimation1 = 0x7f0d000a;
    public static final int SwipeBackLayout = 0x7f0d0007;
    public static final int menu_item_vf = 0x7f0d0008;
    public static final int menu_item_vf_selected = 0x7f0d0006;
    public static final int AnimationFade = 0x7f0d0011;
    public static final int AnimationFadeAir = 0x7f0d0013;
    public static final int AnimationFadeAirLow = 0x7f0d0014;
    public static final int AnimationFadeCommon = 0x7f0d0012;
    public static final int contactListCheckBox = 0x7f0d000f;
    public static final int titleShadowTextStyle = 0x7f0d000e;
    public static final int MyRatingBar = 0x7f0d0010;
    public static final int textStyle_setting_item = 0x7f0d0019;
    public static final int textStyle_setting_caption = 0x7f0d0018;
    public static final int exchangeContainerMarginStyle = 0x7f0d0015;
    public static final int exchangeTextStyle = 0x7f0d0016;
    public static final int exchangeTextStyle2 = 0x7f0d0017;
    public static final int style_setting_divider = 0x7f0d001a;
    public static final int checkbox_setting = 0x7f0d001b;
    public static final int btn_setting = 0x7f0d001c;
    /**
     * Java hex digits are case-insensitive, so 0x7f0d001D equals 0x7f0d001d and 0x7f0d001E equals
     * 0x7f0d001e.
     */
    public static final int task_todo_list_style = 0x7f0d001D;
    public static final int textStyle_feedback_caption = 0x7f0d001E;
    public final static int SapiTheme = 0x7f0d0000;
    public final static int SapiImagePicker = 0x7f0d0004;
    /**
     * AnimTop2 at 0x7f0d0020 holds the highest value, one above MyDialogStyleTop at 0x7f0d001f,
     * which is declared after it.
     */
    public final static int AnimTop2 = 0x7f0d0020;
    public final static int MyDialogStyleTop = 0x7f0d001f;
}
