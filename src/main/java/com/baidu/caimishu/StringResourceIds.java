/*
 * Declares 322 named int constants and nothing else. Together their values fill 0x7f070000 through
 * 0x7f070141 with no gap and no repeat, so each name maps to a different number. They are
 * compile-time constants, so javac copies each value into every class that reads it, and such a
 * class sees an edited value only after it is recompiled. Declaration order often departs from
 * value order; the comments below point out where. The first value above this run, 0x7f070142, is
 * not used by any name here.
 */
package com.baidu.caimishu;

/**
 * stringResourceIds
 */
public final class StringResourceIds {

    /**
     * app_name is 0x7f0700f8 and hello is one less at 0x7f0700f7, so these two are declared in
     * reverse value order. The next block continues from app_name at 0x7f0700f9.
     */
    public static final int app_name = 0x7f0700f8;
    public static final int hello = 0x7f0700f7;
    /**
     * The sixteen table_layout_7 names rise by one from 0x7f0700f9 to 0x7f070108 in declared
     * order. Each _shortcut name sits one above the name before it: open is 0x7f0700fc and
     * open_shortcut is 0x7f0700fd.
     */
    public static final int table_layout_7_x = 0x7f0700f9;
    public static final int table_layout_7_quit = 0x7f0700fa;
    public static final int table_layout_7_ctrlq = 0x7f0700fb;
    public static final int table_layout_7_open = 0x7f0700fc;
    public static final int table_layout_7_open_shortcut = 0x7f0700fd;
    public static final int table_layout_7_save = 0x7f0700fe;
    public static final int table_layout_7_save_shortcut = 0x7f0700ff;
    public static final int table_layout_7_save_as = 0x7f070100;
    public static final int table_layout_7_save_as_shortcut = 0x7f070101;
    public static final int table_layout_7_import = 0x7f070102;
    public static final int table_layout_7_export = 0x7f070103;
    public static final int table_layout_7_dating = 0x7f070104;
    public static final int table_layout_7_toggle_checkmarks = 0x7f070105;
    public static final int table_layout_7_toggle_shortcuts = 0x7f070106;
    public static final int table_layout_7_playrec = 0x7f070107;
    public static final int table_layout_7_login = 0x7f070108;
    public final static int settings_title = 0x7f070109;
    public final static int settings_account_info = 0x7f07010a;
    public final static int settings_account_name = 0x7f07010b;
    public final static int settings_account_dummy = 0x7f07010c;
    public final static int settings_account_expire = 0x7f07010d;
    public final static int settings_account_qrcode = 0x7f07010e;
    public final static int settings_account_payment = 0x7f07010f;
    public final static int settings_sync = 0x7f070110;
    public final static int settings_sync_start = 0x7f070111;
    public final static int settings_sync_audioset = 0x7f070112;
    public final static int settings_sync_smsset = 0x7f070113;
    public final static int settings_sync_wifiauto = 0x7f070114;
    public final static int settings_communicate = 0x7f070115;
    public final static int settings_communicate_calltemplate = 0x7f070116;
    public final static int settings_task = 0x7f070117;
    /**
     * vibrate is declared before mute but holds the higher value, 0x7f070119 against 0x7f070118,
     * so sorted by value mute comes first.
     */
    public final static int settings_task_vibrate = 0x7f070119;
    public final static int settings_task_mute = 0x7f070118;
    public final static int settings_contact = 0x7f07011a;
    public final static int settings_contact_merge = 0x7f07011b;
    public final static int settings_about = 0x7f07011c;
    public final static int settings_about_curversion = 0x7f07011d;
    public final static int settings_about_services = 0x7f07011e;
    public final static int settings_about_copyright = 0x7f07011f;
    public final static int settings_about_privacy = 0x7f070120;
    public final static int settings_other = 0x7f070121;
    public final static int settings_checkupdate = 0x7f070122;
    public final static int settings_feedback = 0x7f070123;
    /**
     * The eight feedback_ names take 0x7f070124 to 0x7f07012b in declared order, directly after
     * settings_feedback at 0x7f070123.
     */
    public final static int feedback_caption = 0x7f070124;
    public final static int feedback_hint = 0x7f070125;
    public final static int feedback_contact = 0x7f070126;
    public final static int feedback_contact_hint = 0x7f070127;
    public final static int feedback_send = 0x7f070128;
    public final static int feedback_empty = 0x7f070129;
    public final static int feedback_success = 0x7f07012a;
    public final static int feedback_fail = 0x7f07012b;
    public final static int settings_help = 0x7f07012c;
    public final static int copyright_title = 0x7f07012d;
    public final static int copyright_version = 0x7f07012e;
    public final static int copyright_content = 0x7f07012f;
    public final static int copyright_footer = 0x7f070130;
    public final static int privacy_content = 0x7f070131;
    public final static int service_title = 0x7f070132;
    public final static int service_content = 0x7f070133;
    public final static int hello_world = 0x7f070134;
    /**
     * The three import_contact_ names take 0x7f070135, 0x7f070136 and 0x7f070137 in order. Java
     * names are case-sensitive, so import_contact_OK must be written with its upper-case suffix.
     */
    public final static int import_contact_selectall = 0x7f070135;
    public final static int import_contact_disall = 0x7f070136;
    public final static int import_contact_OK = 0x7f070137;
    /**
     * The soft_update group, soft_updating included, spans the nine values 0x7f070138 to
     * 0x7f070140 in declared order.
     */
    public final static int soft_update_no = 0x7f070138;
    public final static int soft_update_title = 0x7f070139;
    public final static int soft_update_info = 0x7f07013a;
    public final static int soft_update_force_info = 0x7f07013b;
    public final static int soft_update_updatebtn = 0x7f07013c;
    public final static int soft_update_later = 0x7f07013d;
    public final static int soft_updating = 0x7f07013e;
    public final static int soft_update_cancel = 0x7f07013f;
    public final static int soft_update_doing = 0x7f070140;
    /**
     * loginsign, at 0x7f070141, holds the highest value in the class and closes the run that
     * starts at 0x7f070000.
     */
    public final static int loginsign = 0x7f070141;
    /**
     * The next 49 names form seven groups of seven, one group per name suffix. Each group owns
     * seven values that start at a multiple of seven: initialize takes the start, insert +1,
     * update +2, selectAll +3, selectById +4, selectByCustId +5 and delete +6. Insert is declared
     * before initialize and delete before the selects, so declared order differs from value order.
     * For CallData the block starts at 0x7f070000, so insertCallData is 0x7f070001 and
     * deleteCallDataById is 0x7f070006.
     */
    public static final int insertCallData = 0x7f070001;
    public static final int initializeCallData = 0x7f070000;
    public static final int updateCallDataById = 0x7f070002;
    public static final int deleteCallDataById = 0x7f070006;
    public static final int selectCallDataAll = 0x7f070003;
    public static final int selectCallDataById = 0x7f070004;
    public static final int selectCallDataByCustId = 0x7f070005;
    /**
     * CustContact uses the second block, 7 to 13 (0x7f070007 to 0x7f07000d), with the same
     * offsets: updateCustContactById is 7 + 2 = 9, which is 0x7f070009.
     */
    public static final int insertCustContact = 0x7f070008;
    public static final int initializeCustContact = 0x7f070007;
    public static final int updateCustContactById = 0x7f070009;
    public static final int deleteCustContactById = 0x7f07000d;
    public static final int selectCustContactAll = 0x7f07000a;
    public static final int selectCustContactById = 0x7f07000b;
    public static final int selectCustContactByCustId = 0x7f07000c;
    /**
     * CustInterview is the third block and starts at 14 = 0x7f07000e, so its delete at offset 6
     * lands on 20 = 0x7f070014.
     */
    public static final int insertCustInterview = 0x7f07000f;
    public static final int initializeCustInterview = 0x7f07000e;
    public static final int updateCustInterviewById = 0x7f070010;
    public static final int deleteCustInterviewById = 0x7f070014;
    public static final int selectCustInterviewAll = 0x7f070011;
    public static final int selectCustInterviewById = 0x7f070012;
    public static final int selectCustInterviewByCustId = 0x7f070013;
    /**
     * Customer starts at 21 = 0x7f070015, so selectCustomerByCustId at offset 5 is 26 =
     * 0x7f07001a. Two more Customer select names, ByPhNum and ByRevPhNum, sit far outside this
     * block at 0x7f0700f5 and 0x7f0700f6.
     */
    public static final int insertCustomer = 0x7f070016;
    public static final int initializeCustomer = 0x7f070015;
    public static final int updateCustomerById = 0x7f070017;
    public static final int deleteCustomerById = 0x7f07001b;
    public static final int selectCustomerAll = 0x7f070018;
    public static final int selectCustomerById = 0x7f070019;
    public static final int selectCustomerByCustId = 0x7f07001a;
    /**
     * Exchange starts at 28 = 0x7f07001c, so selectExchangeAll at offset 3 is 31 = 0x7f07001f.
     */
    public static final int insertExchange = 0x7f07001d;
    public static final int initializeExchange = 0x7f07001c;
    public static final int updateExchangeById = 0x7f07001e;
    public static final int deleteExchangeById = 0x7f070022;
    public static final int selectExchangeAll = 0x7f07001f;
    public static final int selectExchangeById = 0x7f070020;
    public static final int selectExchangeByCustId = 0x7f070021;
    /**
     * OpptStatus starts at 35 = 0x7f070023. Its delete at 41 = 0x7f070029 is one below the start
     * of the next block.
     */
    public static final int insertOpptStatus = 0x7f070024;
    public static final int initializeOpptStatus = 0x7f070023;
    public static final int updateOpptStatusById = 0x7f070025;
    public static final int deleteOpptStatusById = 0x7f070029;
    public static final int selectOpptStatusAll = 0x7f070026;
    public static final int selectOpptStatusById = 0x7f070027;
    public static final int selectOpptStatusByCustId = 0x7f070028;
    /**
     * OptDict is the seventh and last block, running from 42 = 6 × 7 = 0x7f07002a to 48 =
     * 0x7f070030. The very next value, 0x7f070031, goes to sapi_app_name.
     */
    public static final int insertOptDict = 0x7f07002b;
    public static final int initializeOptDict = 0x7f07002a;
    public static final int updateOptDictById = 0x7f07002c;
    public static final int deleteOptDictById = 0x7f070030;
    public static final int selectOptDictAll = 0x7f07002d;
    public static final int selectOptDictById = 0x7f07002e;
    public static final int selectOptDictByCustId = 0x7f07002f;
    /**
     * The sapi_ names, with button_ok and msg_camera_framework_bug mixed in, hold the 196 values
     * from 0x7f070031 to 0x7f0700f4 with no gap. Many short runs inside this range are declared
     * out of value order.
     */
    public static final int sapi_app_name = 0x7f070031;
    public static final int sapi_back = 0x7f070032;
    public static final int sapi_regist = 0x7f070033;
    /**
     * login is 0x7f070036, while regist_btn_text at 0x7f070035 and registing at 0x7f070034 follow
     * it in falling order down toward regist at 0x7f070033.
     */
    public static final int sapi_login = 0x7f070036;
    public static final int sapi_regist_btn_text = 0x7f070035;
    public static final int sapi_registing = 0x7f070034;
    /**
     * sapi_logout is declared among the login names, but its value 0x7f07009b lies much later,
     * between sapi_status_unregist at 0x7f07009a and sapi_suggest_title at 0x7f07009c.
     */
    public static final int sapi_logout = 0x7f07009b;
    public static final int sapi_logining = 0x7f070037;
    /**
     * regist_baidu_account at 0x7f070039 is declared before login_baidu_account at 0x7f070038.
     */
    public static final int sapi_regist_baidu_account = 0x7f070039;
    public static final int sapi_login_baidu_account = 0x7f070038;
    public static final int sapi_normal_login = 0x7f07003a;
    public static final int sapi_email_login = 0x7f07003b;
    public static final int sapi_phone_login = 0x7f07003c;
    public static final int sapi_username_tip = 0x7f07003d;
    public static final int sapi_email_tip = 0x7f07003f;
    public static final int sapi_phone_tip = 0x7f070040;
    public static final int sapi_password_tip = 0x7f070041;
    public static final int sapi_verifycode_tip = 0x7f070042;
    /**
     * sapi_account_tip is declared after the other _tip names, yet its value 0x7f07003e falls
     * between username_tip at 0x7f07003d and email_tip at 0x7f07003f.
     */
    public static final int sapi_account_tip = 0x7f07003e;
    public static final int sapi_username_email = 0x7f070044;
    public static final int sapi_email = 0x7f070045;
    /**
     * sapi_phone_hint at 0x7f070043 is declared after username_email at 0x7f070044 and email at
     * 0x7f070045, even though its value is lower than both.
     */
    public static final int sapi_phone_hint = 0x7f070043;
    public static final int sapi_password_limit = 0x7f070046;
    public static final int sapi_verifycode_hint = 0x7f070047;
    public static final int sapi_network_fail = 0x7f070048;
    public static final int sapi_show = 0x7f070049;
    public static final int sapi_hide = 0x7f07004a;
    public static final int sapi_change = 0x7f07004b;
    public static final int sapi_error_text = 0x7f07004c;
    public static final int sapi_forget_password = 0x7f07004d;
    public static final int sapi_forget_password_title = 0x7f07004e;
    public static final int sapi_login_success = 0x7f07004f;
    public static final int sapi_regist_success = 0x7f070050;
    public static final int sapi_password_wrong = 0x7f070051;
    public static final int sapi_password_format_error = 0x7f070052;
    public static final int sapi_username_not_exists = 0x7f070053;
    public static final int sapi_username_not_support = 0x7f070054;
    public static final int sapi_username_format_error = 0x7f070055;
    public static final int sapi_username_format_error2 = 0x7f070056;
    public static final int sapi_account_not_activate = 0x7f070057;
    public static final int sapi_verifycode_input_error = 0x7f070058;
    public static final int sapi_verifycode_input_error2 = 0x7f070059;
    public static final int sapi_cannot_login = 0x7f07005a;
    public static final int sapi_email_format_error = 0x7f07005b;
    /**
     * phone_not_exists at 0x7f07005d and phone_format_error at 0x7f07005c are declared in reverse
     * order.
     */
    public static final int sapi_phone_not_exists = 0x7f07005d;
    public static final int sapi_phone_format_error = 0x7f07005c;
    public static final int sapi_unknown_error = 0x7f07005e;
    /**
     * sex_tip at 0x7f070061 is declared above female at 0x7f07005f and male at 0x7f070060, which
     * are lower.
     */
    public static final int sapi_sex_tip = 0x7f070061;
    public static final int sapi_female = 0x7f07005f;
    public static final int sapi_male = 0x7f070060;
    /**
     * These five names fall by one, from phone_format_error2 at 0x7f07006c down to
     * password_over_length at 0x7f070068. The agree and username lines after them go back to
     * 0x7f070062 and climb to 0x7f070067.
     */
    public static final int sapi_phone_format_error2 = 0x7f07006c;
    public static final int sapi_phone_registed = 0x7f07006b;
    public static final int sapi_weak_password = 0x7f07006a;
    public static final int sapi_password_format_error2 = 0x7f070069;
    public static final int sapi_password_over_length = 0x7f070068;
    public static final int sapi_agree_tip = 0x7f070062;
    public static final int sapi_agree_link = 0x7f070063;
    public static final int sapi_username_limit = 0x7f070064;
    public static final int sapi_username_registed = 0x7f070065;
    public static final int sapi_username_over_length = 0x7f070066;
    public static final int sapi_username_cannot_use = 0x7f070067;
    /**
     * filluname_tip at 0x7f070082 is declared before login_account_tip at 0x7f070080 and
     * login_phone_tip at 0x7f070081. sure, filluname and filling then follow in order at
     * 0x7f070083 to 0x7f070085.
     */
    public static final int sapi_filluname_tip = 0x7f070082;
    public static final int sapi_login_account_tip = 0x7f070080;
    public static final int sapi_login_phone_tip = 0x7f070081;
    public static final int sapi_sure = 0x7f070083;
    public static final int sapi_filluname = 0x7f070084;
    public static final int sapi_filling = 0x7f070085;
    public static final int sapi_force_offline_failed = 0x7f070086;
    public static final int sapi_relogin_failed = 0x7f070087;
    public static final int sapi_tpl_not_permit = 0x7f070088;
    public static final int sapi_version_too_old = 0x7f070089;
    /**
     * login_fail_over_limit at 0x7f07008b and digits at 0x7f07008c appear before check_token_fail
     * at 0x7f07008a.
     */
    public static final int sapi_login_fail_over_limit = 0x7f07008b;
    public static final int sapi_digits = 0x7f07008c;
    public static final int sapi_check_token_fail = 0x7f07008a;
    /**
     * The values jump back here to 0x7f07006d and climb by one to user_offline at 0x7f070076.
     */
    public static final int sapi_smscode_sent_again = 0x7f07006d;
    public static final int sapi_smscode_error = 0x7f07006e;
    public static final int sapi_smscode_expired = 0x7f07006f;
    public static final int sapi_smscode_too_much = 0x7f070070;
    public static final int sapi_smscode_over_buget = 0x7f070071;
    public static final int sapi_smscode_error_too_much = 0x7f070072;
    public static final int sapi_cheat = 0x7f070073;
    public static final int sapi_username_exist = 0x7f070074;
    public static final int sapi_user_has_username = 0x7f070075;
    public static final int sapi_user_offline = 0x7f070076;
    /**
     * The nine lines from cannot_regist fall from 0x7f07007f to smscode_sent_to at 0x7f070077. Two
     * pairs step up by one inside that fall: resent (0x7f07007b) and resent_after_60s
     * (0x7f07007c), and smscode (0x7f070078) and smscode_tip (0x7f070079).
     */
    public static final int sapi_cannot_regist = 0x7f07007f;
    public static final int sapi_getting_smscode = 0x7f07007e;
    public static final int sapi_not_get_smscode = 0x7f07007d;
    public static final int sapi_smscode_resent = 0x7f07007b;
    public static final int sapi_smscode_resent_after_60s = 0x7f07007c;
    public static final int sapi_done = 0x7f07007a;
    public static final int sapi_smscode = 0x7f070078;
    public static final int sapi_smscode_tip = 0x7f070079;
    public static final int sapi_smscode_sent_to = 0x7f070077;
    /**
     * displayname_title at 0x7f07008e is declared before status_title at 0x7f07008d. From
     * username_title on, the values rise by one to status_unregist at 0x7f07009a.
     */
    public static final int sapi_displayname_title = 0x7f07008e;
    public static final int sapi_status_title = 0x7f07008d;
    public static final int sapi_username_title = 0x7f07008f;
    public static final int sapi_email_title = 0x7f070090;
    public static final int sapi_phoneNumber_title = 0x7f070091;
    public static final int sapi_password_title = 0x7f070092;
    public static final int sapi_bduss_title = 0x7f070093;
    public static final int sapi_ptoken_title = 0x7f070094;
    public static final int sapi_stoken_title = 0x7f070095;
    public static final int sapi_uid_title = 0x7f070096;
    public static final int sapi_status_logon = 0x7f070097;
    public static final int sapi_status_unlogin = 0x7f070098;
    public static final int sapi_status_regist = 0x7f070099;
    public static final int sapi_status_unregist = 0x7f07009a;
    /**
     * getSuggestName at 0x7f07009d is declared before suggest_title at 0x7f07009c. sapi_loga then
     * continues upward at 0x7f07009e.
     */
    public static final int sapi_getSuggestName = 0x7f07009d;
    public static final int sapi_suggest_title = 0x7f07009c;
    public static final int sapi_loga = 0x7f07009e;
    public static final int sapi_share_label = 0x7f07009f;
    public static final int sapi_share_description = 0x7f0700a0;
    public static final int sapi_social_other_login_ways = 0x7f0700a1;
    public static final int sapi_social_loading = 0x7f0700a2;
    public static final int sapi_social_loading_web = 0x7f0700a3;
    public static final int sapi_social_start_title = 0x7f0700a4;
    public static final int sapi_social_fillprofile_start_title = 0x7f0700a5;
    public static final int sapi_social_desc = 0x7f0700a6;
    public static final int sapi_social_loading_refresh = 0x7f0700a7;
    public static final int sapi_social_loading_error_refresh = 0x7f0700a8;
    public static final int sapi_user_profile_title_label = 0x7f0700a9;
    public static final int sapi_user_profile_downloading = 0x7f0700aa;
    public static final int sapi_user_profile_no_network = 0x7f0700ab;
    public static final int sapi_user_profile_download_failed = 0x7f0700ac;
    public static final int sapi_user_profile_upload_no_network = 0x7f0700ad;
    public static final int sapi_user_profile_uploading = 0x7f0700ae;
    public static final int sapi_user_profile_upload_success = 0x7f0700af;
    public static final int sapi_user_profile_portrait_li_title = 0x7f0700b0;
    public static final int sapi_user_profile_username_li_title = 0x7f0700b1;
    public static final int sapi_user_profile_portrait_info_unavailable = 0x7f0700b2;
    public static final int sapi_user_profile_click_to_fill_username = 0x7f0700b3;
    public static final int sapi_user_profile_fill_username_success = 0x7f0700b4;
    public static final int sapi_user_profile_failed_pick_portrait = 0x7f0700b5;
    public static final int sapi_image_picker_btn_take_photo_text = 0x7f0700b6;
    public static final int sapi_image_picker_btn_pick_photo_text = 0x7f0700b7;
    public static final int sapi_image_picker_btn_cancel_text = 0x7f0700b8;
    public static final int sapi_account_mgr_title_label = 0x7f0700b9;
    public static final int sapi_account_mgr_add_account = 0x7f0700ba;
    public static final int sapi_account_mgr_edit_btn_label = 0x7f0700bb;
    public static final int sapi_account_mgr_finish_btn_label = 0x7f0700bc;
    public static final int sapi_account_mgr_btn_unbind = 0x7f0700bd;
    /**
     * The five sapi_common_ names fall by one from back_btn_text at 0x7f0700c2 to setting_btn_text
     * at 0x7f0700c0. They then drop to network_unavailable at 0x7f0700be and loading_timeout at
     * 0x7f0700bf.
     */
    public static final int sapi_common_back_btn_text = 0x7f0700c2;
    public static final int sapi_common_retry_btn_text = 0x7f0700c1;
    public static final int sapi_common_setting_btn_text = 0x7f0700c0;
    public static final int sapi_common_network_unavailable = 0x7f0700be;
    public static final int sapi_common_loading_timeout = 0x7f0700bf;
    /**
     * The login_dialog_delete_account names resume just above the common group's top value,
     * running from 0x7f0700c3 to 0x7f0700c6 in declared order.
     */
    public static final int sapi_login_dialog_delete_account_title = 0x7f0700c3;
    public static final int sapi_login_dialog_delete_account_message = 0x7f0700c4;
    public static final int sapi_login_dialog_delete_account_btn_cancel = 0x7f0700c5;
    public static final int sapi_login_dialog_delete_account_btn_ok = 0x7f0700c6;
    public static final int sapi_device_login_title = 0x7f0700c7;
    public static final int sapi_device_login_error = 0x7f0700c8;
    /**
     * button_ok at 0x7f0700c9 and msg_camera_framework_bug at 0x7f0700ca have no sapi_ prefix but
     * still sit inside the sapi_ run.
     */
    public static final int button_ok = 0x7f0700c9;
    public static final int msg_camera_framework_bug = 0x7f0700ca;
    public static final int sapi_zxing_title = 0x7f0700cb;
    /**
     * capture_tips and the two use_account_login names take 0x7f0700cf to 0x7f0700d1. The three QR
     * names declared after them fall from 0x7f0700ce to 0x7f0700cc, and the error names resume at
     * 0x7f0700d2.
     */
    public static final int sapi_QR_capture_tips = 0x7f0700cf;
    public static final int sapi_QR_use_account_login_title = 0x7f0700d0;
    public static final int sapi_QR_use_account_login_tips = 0x7f0700d1;
    public static final int sapi_QR_from_tips = 0x7f0700ce;
    public static final int sapi_QR_has_account_error = 0x7f0700cd;
    public static final int sapi_QR_no_account_error = 0x7f0700cc;
    public static final int sapi_QR_error_qr_invalid = 0x7f0700d2;
    public static final int sapi_QR_error_bduss_invalid = 0x7f0700d3;
    public static final int sapi_QR_error_normalize_invalid = 0x7f0700d4;
    public static final int sapi_QR_error_qr_info_error = 0x7f0700d5;
    public static final int sapi_QR_error_cannot_login = 0x7f0700d6;
    public static final int sapi_QR_error_qr_bduss_empty = 0x7f0700d7;
    public static final int sapi_QR_btn_retry = 0x7f0700d8;
    /**
     * SIM_absent through sms_reg_error climb from 0x7f0700d9 to 0x7f0700e3. The prefixes Fastreg
     * and FastReg differ in case, and Java names are case-sensitive, so each must be written
     * exactly as declared.
     */
    public static final int sapi_Fastreg_SIM_absent = 0x7f0700d9;
    public static final int sapi_Fastreg_SIM_unknown = 0x7f0700da;
    public static final int sapi_Fastreg_SIM_locked = 0x7f0700db;
    public static final int sapi_Fastreg_permission_deny = 0x7f0700dc;
    public static final int sapi_FastReg_main_tips = 0x7f0700dd;
    public static final int sapi_FastReg_other_tips = 0x7f0700de;
    public static final int sapi_FastReg_btn_reg = 0x7f0700df;
    public static final int sapi_FastReg_agree_baidu_rules = 0x7f0700e0;
    public static final int sapi_FastReg_overseas_reg = 0x7f0700e1;
    public static final int sapi_FastReg_not_agree_rules = 0x7f0700e2;
    public static final int sapi_FastReg_sms_reg_error = 0x7f0700e3;
    /**
     * sms_not_exist_error at 0x7f0700e5 and sms_mobile_exist_error at 0x7f0700e6 are declared
     * before sms_format_error at 0x7f0700e4. The two frequency names then continue at 0x7f0700e7
     * and 0x7f0700e8.
     */
    public static final int sapi_FastReg_sms_not_exist_error = 0x7f0700e5;
    public static final int sapi_FastReg_sms_mobile_exist_error = 0x7f0700e6;
    public static final int sapi_FastReg_sms_format_error = 0x7f0700e4;
    public static final int sapi_FastReg_sms_frequently = 0x7f0700e7;
    public static final int sapi_FastReg_sms_ask_frequently = 0x7f0700e8;
    /**
     * From username_login_link to dynamic_pwd_sms_ask_frequently, the values rise by one in
     * declared order from 0x7f0700e9 to 0x7f0700f4, the top of the sapi_ run.
     */
    public static final int sapi_username_login_link = 0x7f0700e9;
    public static final int sapi_dynamic_login_link = 0x7f0700ea;
    public static final int sapi_dynamic_login_title = 0x7f0700eb;
    public static final int sapi_dynamic_login_btn_sendsms = 0x7f0700ec;
    public static final int sapi_dynamic_phone_empty_error = 0x7f0700ed;
    public static final int sapi_dynamic_smscode_empty_error = 0x7f0700ee;
    public static final int sapi_dynamic_smscode_hint = 0x7f0700ef;
    public static final int sapi_dynamic_pwd_sms_send_success = 0x7f0700f0;
    public static final int sapi_dynamic_pwd_phone_format_error = 0x7f0700f1;
    public static final int sapi_dynamic_pwd_phone_empty_error = 0x7f0700f2;
    public static final int sapi_dynamic_pwd_expired_error = 0x7f0700f3;
    public static final int sapi_dynamic_pwd_sms_ask_frequently = 0x7f0700f4;
    /**
     * These two names take 0x7f0700f5 and 0x7f0700f6. They sit directly above the sapi_ run's last
     * value and just below hello at 0x7f0700f7, apart from the Customer block at 0x7f070015 to
     * 0x7f07001b.
     */
    public static final int selectCustomerByPhNum = 0x7f0700f5;
    public static final int selectCustomerByRevPhNum = 0x7f0700f6;
}
