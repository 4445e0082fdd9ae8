/*
 * Holds 191 int identifiers that share the upper half 0x7f03. Each value is 0x7f030000 plus the
 * field's zero-based position in the alphabetical listing, so values rise by one per line from
 * 0x0000 to 0x00be. Sorting is by character code: digits come before '_', and '_' (0x5f) comes
 * before lowercase letters. Each field is a compile-time constant that Java copies into the
 * classes reading it, so those classes pick up a changed value only after recompiling.
 */
package com.baidu.caimishu;

/**
 * The class declares only static final constants, so none of them can be reassigned at run time.
 */
public final class LayoutIds {
  /**
   * This field is at position 0, so its value is exactly 0x7f030000. As a check, edit below sits
   * at position 54 and holds 0x36 = 54.
   */
  public static final int activity_guide = 0x7f030000;
  public static final int activity_main_shouye = 0x7f030001;
  public static final int activity_mainnote = 0x7f030002;
  public static final int addmoreitem = 0x7f030003;
  public static final int addmoreitemcontact = 0x7f030004;
  /**
   * The six air_view_* fields take the consecutive values 0x05 to 0x0a. They are ordered by the
   * text after air_view_: exchange_lswl, exchange_record, interview, latest_contact, note,
   * personal_info.
   */
  public static final int air_view_exchange_lswl_template = 0x7f030005;
  public static final int air_view_exchange_record_template = 0x7f030006;
  public static final int air_view_interview_template = 0x7f030007;
  public static final int air_view_latest_contact_template = 0x7f030008;
  public static final int air_view_note_template = 0x7f030009;
  public static final int air_view_personal_info_template = 0x7f03000a;
  public static final int auto_combine_item = 0x7f03000b;
  public static final int auto_combine_item_left_name = 0x7f03000c;
  public static final int auto_combine_item_left_number = 0x7f03000d;
  public static final int base_info_fragment = 0x7f03000e;
  public static final int btn_notedetil_save_selector = 0x7f03000f;
  /**
   * The nine call_* fields occupy 0x10 to 0x18. They all precede callitemlayout (0x19) because '_'
   * sorts before 'i'.
   */
  public static final int call_foot = 0x7f030010;
  public static final int call_incoming_foot = 0x7f030011;
  public static final int call_incoming_head = 0x7f030012;
  public static final int call_incoming_head_new_phone = 0x7f030013;
  public static final int call_record_allcontacts_list_layout = 0x7f030014;
  public static final int call_record_onecontact_list_item = 0x7f030015;
  public static final int call_record_onecontact_list_layout = 0x7f030016;
  public static final int call_record_onecontact_onerecord = 0x7f030017;
  public static final int call_record_onerecord_pattern = 0x7f030018;
  public static final int callitemlayout = 0x7f030019;
  /**
   * callitemlayout480 (0x1a) directly follows callitemlayout (0x19), since a name that is a prefix
   * of another sorts first.
   */
  public static final int callitemlayout480 = 0x7f03001a;
  public static final int calllistlayout = 0x7f03001b;
  public static final int combine_cust_detail_activity = 0x7f03001c;
  public static final int combine_cust_layout = 0x7f03001d;
  public static final int commitem = 0x7f03001e;
  public static final int commpopitem = 0x7f03001f;
  public static final int communicate_fragment = 0x7f030020;
  public static final int contact_detail_item = 0x7f030021;
  public static final int contact_list = 0x7f030022;
  public static final int contact_list_item = 0x7f030023;
  public static final int contactmeger = 0x7f030024;
  public static final int contactshouye = 0x7f030025;
  public static final int content_frame = 0x7f030026;
  public static final int customer_detail = 0x7f030027;
  public static final int customer_detail_baseinfo_item = 0x7f030028;
  public static final int customer_detail_important_item = 0x7f030029;
  public static final int customer_detail_phone_item = 0x7f03002a;
  public static final int customer_detail_remark_item = 0x7f03002b;
  public static final int customer_list = 0x7f03002c;
  public static final int customer_list_empty_view = 0x7f03002d;
  public static final int customer_list_item = 0x7f03002e;
  public static final int delealert = 0x7f03002f;
  public static final int detail_action_bar = 0x7f030030;
  public static final int detail_tab_indicator = 0x7f030031;
  public static final int dialog_cust_src = 0x7f030032;
  public static final int dialog_photo_entry = 0x7f030033;
  public static final int dialog_record_playing = 0x7f030034;
  public static final int dialog_recording = 0x7f030035;
  /**
   * edit (0x36) is a prefix of the names that follow, so it comes first. The eight edit_* names
   * (0x37 to 0x3e) then precede editcontactitemlayout (0x3f) because '_' sorts before 'c'.
   */
  public static final int edit = 0x7f030036;
  public static final int edit_base_info_activity = 0x7f030037;
  public static final int edit_base_info_item = 0x7f030038;
  public static final int edit_calldata_activity = 0x7f030039;
  public static final int edit_customer_detail_action_bar = 0x7f03003a;
  public static final int edit_incoming_new = 0x7f03003b;
  public static final int edit_meeting_activity = 0x7f03003c;
  public static final int edit_note_activity = 0x7f03003d;
  public static final int edit_order_activity = 0x7f03003e;
  public static final int editcontactitemlayout = 0x7f03003f;
  public static final int editcust = 0x7f030040;
  public static final int editelayout = 0x7f030041;
  public static final int editlayout_new = 0x7f030042;
  public static final int editnote = 0x7f030043;
  public static final int editnotepop = 0x7f030044;
  public static final int editsmslayout = 0x7f030045;
  public static final int edittask = 0x7f030046;
  public static final int exchange_edit = 0x7f030047;
  public static final int exchange_list = 0x7f030048;
  public static final int exchange_listitem = 0x7f030049;
  /**
   * Digits sort before '_', so explist2_* (0x4a, 0x4b) and explist3_childrow (0x4c) come ahead of
   * explist_childrow (0x4d) and explist_grouprow (0x4e).
   */
  public static final int explist2_childrow = 0x7f03004a;
  public static final int explist2_grouprow = 0x7f03004b;
  public static final int explist3_childrow = 0x7f03004c;
  public static final int explist_childrow = 0x7f03004d;
  public static final int explist_grouprow = 0x7f03004e;
  public static final int feedback = 0x7f03004f;
  public static final int fragment_webview_login = 0x7f030050;
  public static final int imgitem = 0x7f030051;
  public static final int imglayou = 0x7f030052;
  public static final int import_contact_layout = 0x7f030053;
  public static final int import_item = 0x7f030054;
  public static final int incoming_air_view_layout = 0x7f030055;
  public static final int incoming_new_phone_air_view_layout = 0x7f030056;
  public static final int info = 0x7f030057;
  /**
   * info (0x57) comes first, followed by info_layout01 to info_layout03 (0x58 to 0x5a),
   * info_layout_task (0x5b) and info_new (0x5c). Digits sort before '_', and 'l' before 'n'.
   */
  public static final int info_layout01 = 0x7f030058;
  public static final int info_layout02 = 0x7f030059;
  public static final int info_layout03 = 0x7f03005a;
  public static final int info_layout_task = 0x7f03005b;
  public static final int info_new = 0x7f03005c;
  public static final int itemcontactedit = 0x7f03005d;
  public static final int itemtextview = 0x7f03005e;
  /**
   * The twenty layout_sapi_* fields form the unbroken run 0x5f to 0x72.
   * layout_sapi_dialog_webview_login (0x63) and layout_sapi_dialog_webviewlogin (0x64) differ only
   * by an underscore and are distinct ids. So are fragment_webview_login (0x50) and
   * layout_sapi_fragment_webview_login (0x66).
   */
  public static final int layout_sapi_account_mgr = 0x7f03005f;
  public static final int layout_sapi_capture = 0x7f030060;
  public static final int layout_sapi_dialog_loading = 0x7f030061;
  public static final int layout_sapi_dialog_tips = 0x7f030062;
  public static final int layout_sapi_dialog_webview_login = 0x7f030063;
  public static final int layout_sapi_dialog_webviewlogin = 0x7f030064;
  public static final int layout_sapi_filluname = 0x7f030065;
  public static final int layout_sapi_fragment_webview_login = 0x7f030066;
  public static final int layout_sapi_home = 0x7f030067;
  public static final int layout_sapi_image_picker = 0x7f030068;
  public static final int layout_sapi_list_footer_account = 0x7f030069;
  public static final int layout_sapi_list_item_account = 0x7f03006a;
  public static final int layout_sapi_loading_timeout = 0x7f03006b;
  public static final int layout_sapi_network_unavailable = 0x7f03006c;
  public static final int layout_sapi_title_bar = 0x7f03006d;
  public static final int layout_sapi_user_profile = 0x7f03006e;
  public static final int layout_sapi_webview_fastregist = 0x7f03006f;
  public static final int layout_sapi_webview_login = 0x7f030070;
  public static final int layout_sapi_webview_regist = 0x7f030071;
  public static final int layout_sapi_webview_sms_login = 0x7f030072;
  public static final int login = 0x7f030073;
  /**
   * main (0x74) comes first as a prefix, then main_activity (0x75) and main_top_right_dialog
   * (0x76), then mainbottom (0x77), because '_' sorts before 'b'.
   */
  public static final int main = 0x7f030074;
  public static final int main_activity = 0x7f030075;
  public static final int main_top_right_dialog = 0x7f030076;
  public static final int mainbottom = 0x7f030077;
  public static final int mainpage = 0x7f030078;
  public static final int mainsytask = 0x7f030079;
  public static final int manual_combine_item = 0x7f03007a;
  public static final int meet_list_activity = 0x7f03007b;
  public static final int meet_list_item = 0x7f03007c;
  public static final int menu_frame = 0x7f03007d;
  public static final int merger = 0x7f03007e;
  public static final int mergercontact = 0x7f03007f;
  public static final int mergerdialgo = 0x7f030080;
  public static final int neweditcust = 0x7f030081;
  public static final int note_list = 0x7f030082;
  public static final int note_list_activity = 0x7f030083;
  public static final int note_list_item = 0x7f030084;
  public static final int notedetail = 0x7f030085;
  public static final int noteitem = 0x7f030086;
  public static final int notesyitem = 0x7f030087;
  public static final int order_fragment = 0x7f030088;
  public static final int order_list_item = 0x7f030089;
  public static final int overlay = 0x7f03008a;
  public static final int phone_list_item = 0x7f03008b;
  public static final int popsms = 0x7f03008c;
  public static final int popsosuo = 0x7f03008d;
  /**
   * popview_item (0x8e) is followed by its five suffixed forms, popview_item_contact_left through
   * popview_item_todown, at 0x8f to 0x93.
   */
  public static final int popview_item = 0x7f03008e;
  public static final int popview_item_contact_left = 0x7f03008f;
  public static final int popview_item_contact_right = 0x7f030090;
  public static final int popview_item_note_right = 0x7f030091;
  public static final int popview_item_task_right = 0x7f030092;
  public static final int popview_item_todown = 0x7f030093;
  public static final int set_list = 0x7f030094;
  public static final int setting = 0x7f030095;
  public static final int setting_copyright = 0x7f030096;
  public static final int setting_privacy = 0x7f030097;
  public static final int setting_service = 0x7f030098;
  public static final int shoudonghb = 0x7f030099;
  public static final int show_incoming_new = 0x7f03009a;
  public static final int show_incoming_new_phone = 0x7f03009b;
  public static final int showcust = 0x7f03009c;
  public static final int silitem = 0x7f03009d;
  public static final int sliding_list_menu = 0x7f03009e;
  public static final int sliding_list_row = 0x7f03009f;
  public static final int slidingmenumain = 0x7f0300a0;
  public static final int smsitem = 0x7f0300a1;
  public static final int softupdate_progress = 0x7f0300a2;
  public static final int splash = 0x7f0300a3;
  public static final int swipeback_layout = 0x7f0300a4;
  public static final int tab_indicator = 0x7f0300a5;
  public static final int table_layout_7 = 0x7f0300a6;
  public static final int task = 0x7f0300a7;
  public static final int task_edit = 0x7f0300a8;
  public static final int task_explist = 0x7f0300a9;
  public static final int task_list = 0x7f0300aa;
  public static final int taskalert = 0x7f0300ab;
  public static final int taskdetail = 0x7f0300ac;
  public static final int taskitem = 0x7f0300ad;
  public static final int taskitemlinearlayout = 0x7f0300ae;
  public static final int taskreminditem = 0x7f0300af;
  public static final int testlinearlayout = 0x7f0300b0;
  public static final int text = 0x7f0300b1;
  public static final int timepicker = 0x7f0300b2;
  /**
   * title_bar_pattern2 (0xb4) sits between title_bar_pattern (0xb3) and title_bar_pattern_main
   * (0xb5) because '2' sorts before '_'.
   */
  public static final int title_bar_pattern = 0x7f0300b3;
  public static final int title_bar_pattern2 = 0x7f0300b4;
  public static final int title_bar_pattern_main = 0x7f0300b5;
  public static final int title_bar_pattern_main_new = 0x7f0300b6;
  public static final int updateitem = 0x7f0300b7;
  /**
   * The views_* ids follow spelling, not the number words: views_four is 0xb8, views_one 0xb9,
   * views_three 0xba and views_two 0xbb.
   */
  public static final int views_four = 0x7f0300b8;
  public static final int views_one = 0x7f0300b9;
  public static final int views_three = 0x7f0300ba;
  public static final int views_two = 0x7f0300bb;
  public static final int welcome = 0x7f0300bc;
  public static final int welcome_lastpage = 0x7f0300bd;
  /**
   * This is the last position, 190 = 0xbe, which gives the count of 191 fields. Keeping the
   * value-equals-position rule after inserting a name mid-list means renumbering every later
   * field.
   */
  public static final int zhinenghb = 0x7f0300be;
}
