/*
 * Maps each name to one fixed int through public static final fields, with no methods, no instance
 * state and no required call order, so callers simply read ResourceIds.<name>. Each initializer is
 * a constant expression, so javac copies the number into every class that reads the field; a
 * changed value reaches only those callers that are recompiled. Related names often hold
 * neighbouring values, such as the Row, Lable, Edit triples and the Label, Val pairs traced
 * further down. Nothing in the class checks that two fields differ, so a repeated number would
 * make two names equal without any error.
 */
package com.baidu.caimishu;

/**
 * Declared final, so no subclass can add names or shadow these fields; every member is static, so
 * reading a constant never needs an instance, and the order of declarations has no effect at run
 * time.
 */
public final class ResourceIds {
  /**
   * Java names are case-sensitive, so ListView01 (2131296483) is a separate field from listView1
   * (2131296678) and listView2 (2131296895); changing only the case of a name would collide with
   * or silently point at a different value.
   */
  public static final int ListView01 = 2131296483;
  public static final int about = 2131296967;
  public static final int account_list = 2131296804;
  public static final int account_tip = 2131296816;
  public static final int addnewcancle = 2131296285;
  /**
   * addnewok holds 2131296284, one below addnewcancle at 2131296285, even though it is declared
   * after it, so declaration order here tells nothing about which value is larger.
   */
  public static final int addnewok = 2131296284;
  /**
   * addrRow, addrLable and addrEdit are the consecutive values 2131296616, 2131296617 and
   * 2131296618, with Row lowest, then Lable, then Edit; the same three-step Row, Lable, Edit run
   * repeats for name (610 to 612), company (613 to 615), product, price, num, source, business and
   * others (634 to 636).
   */
  public static final int addrEdit = 2131296618;
  public static final int addrLable = 2131296617;
  public static final int addrRow = 2131296616;
  /**
   * The air_view_contact_ fields run date 2131296312, time 2131296313, yes 2131296314, yes_label
   * 2131296315 and brief 2131296316, so the numbers follow date, time, yes, brief order rather
   * than the alphabetical order in which they are declared.
   */
  public static final int air_view_contact_brief = 2131296316;
  public static final int air_view_contact_date = 2131296312;
  public static final int air_view_contact_time = 2131296313;
  public static final int air_view_contact_yes = 2131296314;
  public static final int air_view_contact_yes_label = 2131296315;
  public static final int air_view_incoming = 2131296760;
  /**
   * all is 2131296261; together with left 2131296256, right 2131296257, margin 2131296258,
   * fullscreen 2131296259, bottom 2131296260 and selected_view 2131296262 it fills a block of
   * seven consecutive values although the seven names are scattered through the list.
   */
  public static final int all = 2131296261;
  public static final int all_others = 2131296452;
  public static final int allrecord = 2131296956;
  public static final int alpha = 2131296379;
  public static final int alpha_line = 2131296380;
  public static final int amount_name = 2131296301;
  public static final int amount_name_val = 2131296305;
  public static final int bottom = 2131296260;
  /**
   * bt_task_ringstop (2131297076) and rr_task_stopring (2131297075) differ by one and put their
   * words in opposite order, so searching for one spelling will not find the other; each must be
   * referenced exactly as written.
   */
  public static final int bt_task_ringstop = 2131297076;
  public static final int btn_add_base_info_alpha_email = 2131296439;
  public static final int btn_add_base_info_alpha_im = 2131296444;
  public static final int btn_add_base_info_alpha_phone = 2131296434;
  public static final int btn_add_image = 2131296592;
  public static final int btn_add_recorder = 2131296591;
  public static final int btn_calldata_save = 2131296565;
  public static final int btn_cancel = 2131296552;
  public static final int btn_close_import = 2131296931;
  public static final int btn_combine_manual = 2131296887;
  public static final int btn_cust_list_import = 2131296930;
  public static final int btn_delete = 2131296394;
  public static final int btn_delete_edit_base = 2131296560;
  public static final int btn_edit_order_done = 2131296608;
  public static final int btn_empty_view_import = 2131296535;
  public static final int btn_empty_view_new = 2131296536;
  /**
   * btn_error_right is 2131297054, one above btn_success_left at 2131297053; the two are adjacent
   * in value though far apart in this list.
   */
  public static final int btn_error_right = 2131297054;
  public static final int btn_exchange_new = 2131296505;
  public static final int btn_exp_grp_icon = 2131296733;
  public static final int btn_go_cicle_arrow = 2131296724;
  public static final int btn_large_image_close = 2131296554;
  public static final int btn_large_image_delete = 2131296555;
  public static final int btn_lastpage = 2131297116;
  public static final int btn_lishangwanglai_new = 2131296506;
  public static final int btn_meeting_new = 2131296503;
  public static final int btn_network_settings = 2131296858;
  public static final int btn_normalreg = 2131296870;
  public static final int btn_ok = 2131296551;
  public static final int btn_pick_photo = 2131296852;
  public static final int btn_retry = 2131296857;
  public static final int btn_save_task = 2131297073;
  public static final int btn_send = 2131296692;
  public static final int btn_success_left = 2131297053;
  public static final int btn_take_photo = 2131296851;
  public static final int btn_task_new = 2131296504;
  /**
   * btn_title_bar_back (2131297105) sits between tv_title_bar_bottom (2131297104) and
   * rl_title_bar_right (2131297106), while btn_title_bar_right has the much lower value
   * 2131296372, so the title-bar names do not share one numeric block.
   */
  public static final int btn_title_bar_back = 2131297105;
  public static final int btn_title_bar_right = 2131296372;
  public static final int btn_tryagain = 2131296869;
  public static final int btn_unbind = 2131296855;
  public static final int businessEdit = 2131296633;
  /**
   * businessLabel (2131297040) and businessLable (2131296632) are two distinct fields whose names
   * differ in the last two letters; both exist with different values, so renaming one to the
   * other's spelling would create a duplicate name and fail to compile.
   */
  public static final int businessLabel = 2131297040;
  public static final int businessLable = 2131296632;
  public static final int businessRow = 2131296631;
  public static final int businessVal = 2131297041;
  public static final int business_lable_textview = 2131297001;
  /**
   * The digits in button1 through button333 do not follow the values: button1 is 2131296376,
   * button2 is 2131296642, button11 is 2131296653 and button7 is 2131296669, so no ID can be
   * derived or range-checked from its suffix.
   */
  public static final int button1 = 2131296376;
  public static final int button11 = 2131296653;
  public static final int button1image = 2131296739;
  public static final int button2 = 2131296642;
  public static final int button22 = 2131296670;
  public static final int button3 = 2131296643;
  public static final int button33 = 2131296940;
  public static final int button333 = 2131297092;
  public static final int button4 = 2131296771;
  /**
   * button5 (2131296773) is above button6 (2131296772), and button4 is 2131296771, so these three
   * are consecutive but with the last two suffixes swapped relative to their values.
   */
  public static final int button5 = 2131296773;
  public static final int button6 = 2131296772;
  public static final int button7 = 2131296669;
  public static final int buttonaddmoreitem = 2131296652;
  public static final int buttonaddnotenew = 2131296786;
  public static final int buttonaddnotenew_task = 2131296798;
  public static final int buttoncall = 2131296544;
  public static final int buttonhebing = 2131296528;
  /**
   * The *_name fields run buy 2131296298, num 2131296299, price 2131296300, amount 2131296301, and
   * each *_name_val is exactly four higher: buy_name_val 2131296302, num 2131296303, price
   * 2131296304, amount 2131296305.
   */
  public static final int buy_name = 2131296298;
  public static final int buy_name_val = 2131296302;
  public static final int bycontact = 2131296960;
  public static final int bytime = 2131296959;
  public static final int callRecordLabel = 2131297030;
  public static final int callRecordVal = 2131297031;
  public static final int call_foot_function_bar_layout = 2131296342;
  public static final int call_foot_id = 2131296339;
  public static final int call_incoming_callInType_one = 2131296990;
  public static final int call_incoming_callInType_two = 2131296997;
  public static final int call_incoming_calltime_desc_one = 2131296988;
  public static final int call_incoming_calltime_desc_two = 2131296995;
  public static final int call_incoming_calltime_value_one = 2131296989;
  public static final int call_incoming_calltime_value_two = 2131296996;
  public static final int call_incoming_calltype_one = 2131296991;
  public static final int call_incoming_calltype_two = 2131296998;
  /**
   * Each call_incoming_*_two field is its *_one partner plus seven: contact_relay_one 2131296987
   * and contact_relay_two 2131296994, calltime_desc 2131296988 and 2131296995, through
   * keynote_content 2131296993 and 2131297000.
   */
  public static final int call_incoming_contact_relay_one = 2131296987;
  public static final int call_incoming_contact_relay_two = 2131296994;
  public static final int call_incoming_contacts_linear = 2131296984;
  public static final int call_incoming_contacts_norecord_textview = 2131296986;
  public static final int call_incoming_contacts_textview = 2131296985;
  public static final int call_incoming_dot_mark_imageview = 2131296370;
  public static final int call_incoming_exchange_record_label = 2131297003;
  public static final int call_incoming_exchange_record_value = 2131297004;
  public static final int call_incoming_head_company_textview = 2131296367;
  public static final int call_incoming_head_down = 2131296369;
  public static final int call_incoming_head_duty_textview = 2131296368;
  public static final int call_incoming_head_list_linear = 2131296364;
  public static final int call_incoming_head_name_textview = 2131296365;
  /**
   * The call_incoming_head_ block counts up from pattern 2131296360 through up, pic_layout,
   * pic_imageview, list_linear, name, phonenum, company, duty and down to dot_mark_imageview
   * 2131296370 and head_phonenum_area_textview 2131296371, so these twelve values are consecutive.
   */
  public static final int call_incoming_head_pattern = 2131296360;
  public static final int call_incoming_head_phonenum_area_textview = 2131296371;
  public static final int call_incoming_head_phonenum_textview = 2131296366;
  public static final int call_incoming_head_pic_imageview = 2131296363;
  public static final int call_incoming_head_pic_layout = 2131296362;
  public static final int call_incoming_head_up = 2131296361;
  public static final int call_incoming_keynote_content_one = 2131296993;
  public static final int call_incoming_keynote_content_two = 2131297000;
  public static final int call_incoming_keynote_one = 2131296992;
  public static final int call_incoming_keynote_two = 2131296999;
  public static final int call_incoming_lishangwanglai_label = 2131297006;
  public static final int call_incoming_lishangwanglai_value = 2131297007;
  public static final int call_record_allcontact_list_view = 2131296375;
  public static final int callopereate = 2131296640;
  public static final int cancel = 2131296639;
  public static final int checkBox1 = 2131296688;
  public static final int checkBox2 = 2131296963;
  public static final int checkBox3 = 2131296964;
  public static final int checkBox3call = 2131296966;
  public static final int childImage = 2131296736;
  public static final int clear_username = 2131296825;
  public static final int clickrelative1 = 2131297080;
  /**
   * combine_contact_checkbox (2131296330) lies far below combine_list_view (2131296459),
   * combine_list_bottom (2131296460) and combine_list_submitBtn (2131296461), which form a
   * consecutive run of three.
   */
  public static final int combine_contact_checkbox = 2131296330;
  public static final int combine_list_bottom = 2131296460;
  public static final int combine_list_submitBtn = 2131296461;
  public static final int combine_list_view = 2131296459;
  public static final int communlayout = 2131296675;
  public static final int companyEdit = 2131296615;
  public static final int companyLabel = 2131297028;
  public static final int companyLable = 2131296614;
  public static final int companyRow = 2131296613;
  public static final int companyVal = 2131297029;
  public static final int completextview = 2131296796;
  public static final int contact_detil_bottom = 2131296782;
  public static final int contact_phone_list_view = 2131296389;
  public static final int content_frame = 2131296488;
  public static final int copyright_content = 2131296974;
  public static final int copyright_footer = 2131296975;
  public static final int copyright_title = 2131296972;
  public static final int copyright_version = 2131296973;
  public static final int customListBtn = 2131297070;
  public static final int day = 2131297100;
  /**
   * decode 2131296263, decode_failed 2131296264 and decode_succeeded 2131296265 are consecutive,
   * and launch_product_query, quit, restart_preview and return_scan_result continue the run as
   * 2131296266 to 2131296269.
   */
  public static final int decode = 2131296263;
  public static final int decode_failed = 2131296264;
  public static final int decode_succeeded = 2131296265;
  public static final int divider = 2131296696;
  public static final int divider2 = 2131296699;
  public static final int done = 2131296826;
  public static final int done_text = 2131296827;
  public static final int editLinearall = 2131296656;
  public static final int editLinearall1 = 2131296668;
  /**
   * editText1 (2131296282) and editText2 (2131296283) sit directly below addnewok (2131296284) and
   * addnewcancle (2131296285), giving four consecutive values under unrelated-looking names.
   */
  public static final int editText1 = 2131296282;
  public static final int editText2 = 2131296283;
  /**
   * The editText* fields for name, company, post, phone, email, homeaddress, companyaddress and qq
   * take 2131296644 to 2131296651 in that order, while editTextcompanyphone (2131296665) and
   * editTextcompanynetaddress (2131296667) sit apart from that run.
   */
  public static final int editTextcompany = 2131296645;
  public static final int editTextcompanyaddress = 2131296650;
  public static final int editTextcompanynetaddress = 2131296667;
  public static final int editTextcompanyphone = 2131296665;
  public static final int editTextemail = 2131296648;
  public static final int editTexthomeaddress = 2131296649;
  public static final int editTextname = 2131296644;
  public static final int editTextphone = 2131296647;
  public static final int editTextpost = 2131296646;
  public static final int editTextqq = 2131296651;
  public static final int edit_back = 2131296927;
  public static final int edit_cust_addr_label = 2131296905;
  public static final int edit_cust_addr_val = 2131296906;
  public static final int edit_cust_business_label = 2131296920;
  public static final int edit_cust_business_val = 2131296921;
  public static final int edit_cust_company_label = 2131296902;
  public static final int edit_cust_company_val = 2131296903;
  public static final int edit_cust_name_label = 2131296899;
  public static final int edit_cust_name_val = 2131296900;
  public static final int edit_cust_num_label = 2131296914;
  public static final int edit_cust_num_val = 2131296915;
  public static final int edit_cust_others_label = 2131296923;
  public static final int edit_cust_others_val = 2131296924;
  public static final int edit_cust_price_label = 2131296911;
  public static final int edit_cust_price_val = 2131296912;
  public static final int edit_cust_product_label = 2131296908;
  public static final int edit_cust_product_val = 2131296909;
  public static final int edit_cust_source_label = 2131296917;
  public static final int edit_cust_source_val = 2131296918;
  public static final int edit_foot = 2131296571;
  /**
   * The edit_incoming_ edit fields run lianxiyaodian 2131296573, duty 2131296574, company
   * 2131296575, addr 2131296576 and source 2131296577, directly after edit_incoming_scrollview_id
   * at 2131296572.
   */
  public static final int edit_incoming_addr_edit = 2131296576;
  public static final int edit_incoming_company_edit = 2131296575;
  public static final int edit_incoming_duty_edit = 2131296574;
  public static final int edit_incoming_foot_function_pic = 2131296346;
  public static final int edit_incoming_foot_function_text = 2131296349;
  public static final int edit_incoming_head_name_id = 2131296568;
  public static final int edit_incoming_lianxiyaodian_edit = 2131296573;
  public static final int edit_incoming_menu_view = 2131296348;
  public static final int edit_incoming_ringoff_text = 2131296350;
  public static final int edit_incoming_ringoff_view = 2131296347;
  public static final int edit_incoming_scrollview_id = 2131296572;
  public static final int edit_incoming_source_edit = 2131296577;
  public static final int edit_incoming_username_edit = 2131296570;
  /**
   * edit_incomint_head_portrait_id (2131296569) is spelled with incomint, unlike its neighbours
   * edit_incoming_head_name_id (2131296568) and edit_incoming_username_edit (2131296570);
   * references must use this exact spelling.
   */
  public static final int edit_incomint_head_portrait_id = 2131296569;
  public static final int edit_phone_addr_label = 2131296897;
  public static final int edit_phone_num_lable = 2131296896;
  public static final int edit_save = 2131296926;
  public static final int edit_stop = 2131296925;
  public static final int endCall = 2131296641;
  public static final int error_con = 2131296867;
  public static final int error_msg = 2131296868;
  public static final int error_text = 2131296820;
  public static final int error_tip = 2131296819;
  public static final int et_base_info_address = 2131296451;
  public static final int et_base_info_company = 2131296432;
  public static final int et_base_info_duty = 2131296429;
  public static final int et_base_info_fav = 2131296455;
  public static final int et_base_info_impression = 2131296456;
  public static final int et_base_info_name = 2131296558;
  public static final int et_base_info_remark = 2131296458;
  public static final int et_calldata_keypoint = 2131296564;
  public static final int et_edit_base = 2131296562;
  /**
   * The order editor alternates label and field: tv_edit_order_label 2131296598,
   * et_edit_order_name 2131296599, total label 2131296600, et total 2131296601, count 2131296602
   * and 2131296603, price 2131296604 and 2131296605, then status label 2131296606,
   * spin_edit_order_status 2131296607 and btn_edit_order_done 2131296608.
   */
  public static final int et_edit_order_count = 2131296603;
  public static final int et_edit_order_name = 2131296599;
  public static final int et_edit_order_price = 2131296605;
  public static final int et_edit_order_total = 2131296601;
  /**
   * The et_exchange_* fields are not a contiguous run: cust is 2131296691, trade_date 2131296695,
   * trade_time 2131296698, name 2131296702, prodnum 2131296706, price 2131296709, amount
   * 2131296711 and comment 2131296713, with tr_, rr_, lbl_ and divider fields filling the gaps.
   */
  public static final int et_exchange_amount = 2131296711;
  public static final int et_exchange_comment = 2131296713;
  public static final int et_exchange_cust = 2131296691;
  public static final int et_exchange_name = 2131296702;
  public static final int et_exchange_price = 2131296709;
  public static final int et_exchange_prodnum = 2131296706;
  public static final int et_exchange_trade_date = 2131296695;
  public static final int et_exchange_trade_time = 2131296698;
  public static final int et_meet_keypoint = 2131296589;
  public static final int et_meet_position = 2131296588;
  public static final int et_phone_brief = 2131296392;
  public static final int et_search_customer = 2131296530;
  public static final int et_search_customer_note = 2131296928;
  public static final int et_search_import = 2131296744;
  public static final int et_value = 2131296550;
  public static final int exchange_amount = 2131296725;
  public static final int exchange_contactname = 2131296722;
  public static final int exchange_date = 2131296720;
  /**
   * exchange_list_io_sum 2131296714 begins a run of six: lbl_exchangelose 2131296715,
   * tv_exchangelose 2131296716, sum_divd 2131296717, lbl_exchangeget 2131296718 and tv_exchangeget
   * 2131296719.
   */
  public static final int exchange_list_io_sum = 2131296714;
  public static final int exchange_name = 2131296723;
  public static final int exchange_record_label_list = 2131297002;
  public static final int exchange_time = 2131296721;
  public static final int fav = 2131296547;
  public static final int feedback_contact = 2131296738;
  public static final int feedback_txt = 2131296737;
  /**
   * The ordinal image names do not match their numeric order: forth_image 2131297110, mstart
   * 2131297111, first_image 2131297112, third_image 2131297113, second_image 2131297114, followed
   * by iv_lastpage 2131297115 and btn_lastpage 2131297116.
   */
  public static final int first_image = 2131297112;
  public static final int forth_image = 2131297110;
  public static final int fragment = 2131296829;
  public static final int fullscreen = 2131296259;
  public static final int gl_resource = 2131296593;
  public static final int handsfree_btn = 2131296345;
  public static final int headpic = 2131296484;
  public static final int hour = 2131297101;
  public static final int hreadinfo = 2131296801;
  /**
   * iamgeViewdele (2131297095) is referenced only by this exact spelling; a search for imageView
   * will not match it.
   */
  public static final int iamgeViewdele = 2131297095;
  public static final int ib_edit_customer_detail_action_bar_btn = 2131296567;
  public static final int ibtn_paly = 2131296393;
  public static final int icon_cur_account = 2131296856;
  public static final int imageView001 = 2131296793;
  public static final int imageView01 = 2131296421;
  public static final int imageView1 = 2131296377;
  public static final int imageView1234 = 2131297090;
  public static final int imageView2 = 2131296374;
  public static final int imageView212 = 2131296684;
  public static final int imageView2l = 2131296953;
  public static final int imageView2phone = 2131296661;
  public static final int imageView2tele12 = 2131296666;
  public static final int imageView3 = 2131296467;
  public static final int imageView4 = 2131296476;
  public static final int imageView5 = 2131296883;
  public static final int imageView6 = 2131296471;
  public static final int imageView7 = 2131296474;
  public static final int imageViewxingxing1 = 2131296655;
  public static final int imageline = 2131296945;
  public static final int imagetag_phone = 2131296658;
  public static final int imagetele_phone = 2131296662;
  public static final int imageviewsplash = 2131297059;
  public static final int importBtn = 2131297069;
  /**
   * The import row fields are consecutive: rl_import_list_item 2131296756, import_contact_name
   * 2131296757, import_contact_checkbox 2131296758 and import_contact_phone 2131296759.
   */
  public static final int import_contact_checkbox = 2131296758;
  public static final int import_contact_name = 2131296757;
  public static final int import_contact_phone = 2131296759;
  /**
   * import_list_view 2131296745, import_list_bottom 2131296746, import_list_selectAllBtn
   * 2131296747, import_list_submitBtn 2131296748 and import_list_bottom_progress 2131296749 form
   * one consecutive run of five.
   */
  public static final int import_list_bottom = 2131296746;
  public static final int import_list_bottom_progress = 2131296749;
  public static final int import_list_selectAllBtn = 2131296747;
  public static final int import_list_submitBtn = 2131296748;
  public static final int import_list_view = 2131296745;
  public static final int incoming_answer_record_text_view = 2131296359;
  public static final int incoming_answer_record_view = 2131296355;
  public static final int incoming_answer_text_view = 2131296358;
  public static final int incoming_answer_view = 2131296354;
  public static final int incoming_foot_function_pic = 2131296352;
  public static final int incoming_foot_function_text = 2131296356;
  public static final int incoming_ring_off_view = 2131296353;
  public static final int incoming_ringoff_text_view = 2131296357;
  /**
   * Unlike the button and imageView fields, info_include01 to info_include04 do track their
   * suffixes, holding 2131296777, 2131296778, 2131296779 and 2131296780 in order.
   */
  public static final int info_include01 = 2131296777;
  public static final int info_include02 = 2131296778;
  public static final int info_include03 = 2131296779;
  public static final int info_include04 = 2131296780;
  public static final int info_linearLayout03 = 2131296784;
  public static final int initrelephone = 2131296660;
  public static final int initreletele = 2131296664;
  /**
   * The interview_ fields run title 2131296306, time 2131296307, address 2131296308,
   * address_content 2131296309 and content 2131296310, with latest_contact_template next at
   * 2131296311.
   */
  public static final int interview_address = 2131296308;
  public static final int interview_address_content = 2131296309;
  public static final int interview_content = 2131296310;
  public static final int interview_time = 2131296307;
  public static final int interview_title = 2131296306;
  public static final int item_amount = 2131296729;
  public static final int item_date = 2131296726;
  public static final int item_name = 2131296727;
  public static final int iv_base_fragment_photo = 2131296332;
  public static final int iv_base_info_photo = 2131296423;
  public static final int iv_call_record_type = 2131296406;
  public static final int iv_combine_list = 2131296877;
  public static final int iv_create_new = 2131296873;
  public static final int iv_custdetail = 2131296491;
  public static final int iv_custdetail_angleleft = 2131296498;
  public static final int iv_custdetail_angleright = 2131296500;
  public static final int iv_custdetail_newnote = 2131296520;
  public static final int iv_dial_jianbian = 2131296413;
  public static final int iv_image = 2131296400;
  public static final int iv_import_list = 2131296875;
  public static final int iv_lastpage = 2131297115;
  public static final int iv_left = 2131296412;
  public static final int iv_list_item_recording = 2131296387;
  public static final int iv_meet_list_recording = 2131296890;
  public static final int iv_mid = 2131296414;
  public static final int iv_note_list = 2131296934;
  public static final int iv_order_list_item_state = 2131296949;
  public static final int iv_phone_list_recording = 2131296952;
  public static final int iv_play_jianbian = 2131296416;
  public static final int iv_right = 2131296417;
  public static final int iv_sync = 2131297051;
  public static final int keyboard_layout = 2131296340;
  public static final int keyboard_view = 2131296341;
  public static final int label_username = 2131296854;
  public static final int large_image = 2131296553;
  public static final int latest_contact_template = 2131296311;
  public static final int launch_product_query = 2131296266;
  public static final int lbl_exchange_amount = 2131296710;
  public static final int lbl_exchange_price = 2131296708;
  public static final int lbl_exchange_unit = 2131296705;
  public static final int lbl_exchangeget = 2131296718;
  public static final int lbl_exchangelose = 2131296715;
  public static final int left = 2131296256;
  public static final int let_edit_note = 2131296597;
  public static final int letterListView01 = 2131296533;
  public static final int linbottom = 2131297094;
  public static final int linear1 = 2131296790;
  public static final int linearAllChild = 2131296275;
  public static final int linearLayout = 2131296776;
  public static final int linearLayout1 = 2131296681;
  public static final int linearLayoutContent = 2131296761;
  public static final int linear_note = 2131296470;
  public static final int linear_tab = 2131297061;
  public static final int linear_task = 2131296473;
  public static final int linearall = 2131296879;
  public static final int linearback = 2131296671;
  public static final int linearcalllist = 2131296422;
  public static final int linearcheck = 2131296968;
  public static final int linearcommon = 2131296938;
  public static final int linearcontact = 2131297089;
  public static final int linearcontentall = 2131296673;
  public static final int linearcontentallnotedetil = 2131296936;
  public static final int linearcustomer = 2131296527;
  public static final int linearfankui = 2131296969;
  public static final int linearhead = 2131296463;
  public static final int linearimg = 2131296487;
  public static final int linearlayoutall = 2131296954;
  public static final int linearleft = 2131296799;
  public static final int linearlineall = 2131296944;
  public static final int linearlist = 2131296961;
  public static final int linearnoteall = 2131297096;
  public static final int linearnoteitem = 2131296941;
  public static final int linearpaizhao = 2131296741;
  public static final int linearphonenumber = 2131296659;
  public static final int linearright = 2131296800;
  public static final int linearscreencommnication = 2131296762;
  public static final int linearscreennote = 2131296763;
  public static final int linearsms = 2131296468;
  public static final int lineartall = 2131296942;
  public static final int lineartaskall = 2131296787;
  public static final int lineartitle = 2131296672;
  public static final int lineartitlename = 2131296943;
  public static final int lineartotask = 2131296677;
  public static final int linearxiangce = 2131296742;
  public static final int lishangwanglai_record_label_list = 2131297005;
  public static final int listView1 = 2131296678;
  public static final int listView2 = 2131296895;
  public static final int listView_comm_record = 2131296783;
  public static final int listView_contact = 2131296781;
  public static final int listView_contact_note = 2131296785;
  public static final int list_view = 2131296532;
  public static final int list_view1 = 2131297085;
  public static final int list_view_task = 2131296794;
  /**
   * list_viewlist_view_task_completed (2131296797) repeats list_view in its name and sits one
   * above completextview (2131296796); callers must use the name exactly as declared.
   */
  public static final int list_viewlist_view_task_completed = 2131296797;
  public static final int ll_account = 2131297047;
  public static final int ll_brief_layout = 2131296409;
  public static final int ll_combine_left = 2131296329;
  public static final int ll_combine_list = 2131296876;
  public static final int ll_create_new = 2131296872;
  public static final int ll_custdetail_angle = 2131296496;
  public static final int ll_custdetail_newnote = 2131296519;
  public static final int ll_import_list = 2131296874;
  public static final int ll_play = 2131296415;
  public static final int ll_rightOfPhonenum = 2131296405;
  public static final int ll_right_layout = 2131296401;
  public static final int ll_sliding_bottom = 2131297050;
  public static final int ll_task_done_list = 2131297079;
  public static final int ll_task_todo_list = 2131297077;
  public static final int loading = 2131296828;
  public static final int login_account = 2131296818;
  public static final int login_account_tip = 2131296817;
  /**
   * The lswl_ fields count up from lswl_title 2131296286 through label, time, detail, reason_name,
   * reason_content and amount_name to lswl_amount_content 2131296293, and record_title then
   * continues at 2131296294.
   */
  public static final int lswl_amount_content = 2131296293;
  public static final int lswl_amount_name = 2131296292;
  public static final int lswl_detail = 2131296289;
  public static final int lswl_label = 2131296287;
  public static final int lswl_reason_content = 2131296291;
  public static final int lswl_reason_name = 2131296290;
  public static final int lswl_time = 2131296288;
  public static final int lswl_title = 2131296286;
  public static final int lv1 = 2131296978;
  public static final int lv_order_fragment = 2131296946;
  public static final int main1 = 2131296277;
  public static final int main_dialog_layout = 2131296871;
  public static final int mainbootom = 2131296280;
  public static final int maincall = 2131296278;
  public static final int maincontact = 2131296279;
  public static final int margin = 2131296258;
  public static final int meetListView = 2131296482;
  public static final int menu = 2131297068;
  public static final int menu_btn = 2131296344;
  public static final int menu_frame = 2131296891;
  public static final int menu_label_id = 2131296351;
  public static final int min = 2131297102;
  public static final int month = 2131297099;
  public static final int mstart = 2131297111;
  public static final int mute_btn = 2131296343;
  public static final int name = 2131296485;
  public static final int nameEdit = 2131296612;
  /**
   * nameLabel 2131297026 and nameVal 2131297027 start a run of Label, Val pairs that climb two at
   * a time: company 7028 and 7029, callRecord 7030 and 7031, product 7032 and 7033, price 7034 and
   * 7035, num 7036 and 7037, source 7038 and 7039, business 7040 and 7041, others 7042 and 7043,
   * all prefixed 2131297.
   */
  public static final int nameLabel = 2131297026;
  public static final int nameLable = 2131296611;
  public static final int nameRow = 2131296610;
  public static final int nameVal = 2131297027;
  public static final int new_air_view_close = 2131296766;
  public static final int new_air_view_incoming = 2131296764;
  public static final int new_basic_info = 2131296765;
  /**
   * Each new_call_incoming_*_two field is its *_one partner plus five: contact_relay 2131297014
   * and 2131297019, calltime_desc 2131297015 and 2131297020, calltime_value, callInType and
   * calltype likewise, ending at calltype_two 2131297023.
   */
  public static final int new_call_incoming_callInType_one = 2131297017;
  public static final int new_call_incoming_callInType_two = 2131297022;
  public static final int new_call_incoming_calltime_desc_one = 2131297015;
  public static final int new_call_incoming_calltime_desc_two = 2131297020;
  public static final int new_call_incoming_calltime_value_one = 2131297016;
  public static final int new_call_incoming_calltime_value_two = 2131297021;
  public static final int new_call_incoming_calltype_one = 2131297018;
  public static final int new_call_incoming_calltype_two = 2131297023;
  public static final int new_call_incoming_contact_relay_one = 2131297014;
  public static final int new_call_incoming_contact_relay_two = 2131297019;
  public static final int new_call_incoming_contacts_norecord_textview = 2131297013;
  public static final int new_phone_area = 2131296768;
  public static final int new_phone_desc_one = 2131296769;
  public static final int new_phone_desc_two = 2131296770;
  public static final int new_phone_number = 2131296767;
  public static final int normal_tip = 2131296821;
  public static final int note_content = 2131296319;
  public static final int note_time = 2131296318;
  public static final int note_title = 2131296317;
  public static final int numEdit = 2131296627;
  public static final int numLabel = 2131297036;
  public static final int numLable = 2131296626;
  public static final int numRow = 2131296625;
  public static final int numVal = 2131297037;
  public static final int num_name = 2131296299;
  public static final int num_name_val = 2131296303;
  public static final int one_phone_list_item = 2131296563;
  public static final int onlycall = 2131296957;
  public static final int onlysmsrecord = 2131296958;
  public static final int opendialog = 2131296815;
  /**
   * The other_personal_info_ fields run list 2131297008, remark 2131297009, source 2131297010,
   * favor 2131297011 and viplevel 2131297012, directly before
   * new_call_incoming_contacts_norecord_textview at 2131297013.
   */
  public static final int other_personal_info_favor = 2131297011;
  public static final int other_personal_info_list = 2131297008;
  public static final int other_personal_info_remark = 2131297009;
  public static final int other_personal_info_source = 2131297010;
  public static final int other_personal_info_viplevel = 2131297012;
  public static final int othersEdit = 2131296636;
  public static final int othersLabel = 2131297042;
  public static final int othersLable = 2131296635;
  public static final int othersRow = 2131296634;
  public static final int othersVal = 2131297043;
  public static final int page_num = 2131296271;
  /**
   * personal_info_detail 2131296320 is followed by name, content pairs: birthday 2131296321 and
   * 2131296322, source 2131296323 and 2131296324, viplevel 2131296325 and 2131296326, remark
   * 2131296327 and 2131296328.
   */
  public static final int personal_birthday_content = 2131296322;
  public static final int personal_birthday_name = 2131296321;
  public static final int personal_info_detail = 2131296320;
  public static final int personal_remark_content = 2131296328;
  public static final int personal_remark_name = 2131296327;
  public static final int personal_source_content = 2131296324;
  public static final int personal_source_name = 2131296323;
  public static final int personal_viplevel_content = 2131296326;
  public static final int personal_viplevel_name = 2131296325;
  public static final int pgb_import = 2131296752;
  public static final int phoneAddr = 2131297025;
  public static final int phoneListView = 2131296481;
  /**
   * phoneNumLable (2131296609) sits one below nameRow (2131296610), just before the first Row,
   * Lable, Edit triple, and phoneAddr (2131297025) sits one below nameLabel, just before the first
   * Label, Val pair.
   */
  public static final int phoneNumLable = 2131296609;
  public static final int phoneNumber = 2131296486;
  public static final int phonenum = 2131297024;
  public static final int pop_layout = 2131296850;
  public static final int portrait_li_arrow = 2131296863;
  public static final int preview_view = 2131296805;
  public static final int priceEdit = 2131296624;
  public static final int priceLabel = 2131297034;
  public static final int priceLable = 2131296623;
  public static final int priceRow = 2131296622;
  public static final int priceVal = 2131297035;
  public static final int price_name = 2131296300;
  public static final int price_name_val = 2131296304;
  public static final int privacy_content = 2131296976;
  public static final int productEdit = 2131296621;
  public static final int productLabel = 2131297032;
  public static final int productLable = 2131296620;
  public static final int productRow = 2131296619;
  public static final int productVal = 2131297033;
  public static final int quit = 2131296267;
  public static final int rab_base_info = 2131296457;
  public static final int rab_value = 2131296524;
  public static final int ratingBar = 2131296543;
  public static final int ratingBarcontact = 2131296654;
  /**
   * rg 2131296477, rb01 2131296478, rb02 2131296479 and vf 2131296480 are consecutive, so the two
   * rb fields follow rg directly.
   */
  public static final int rb01 = 2131296478;
  public static final int rb02 = 2131296479;
  public static final int receive = 2131297045;
  public static final int record_detail = 2131296297;
  public static final int record_label = 2131296295;
  public static final int record_time = 2131296296;
  public static final int record_title = 2131296294;
  public static final int relativeLayout1 = 2131296680;
  public static final int relativeLayout2 = 2131296893;
  public static final int relativeLayout3 = 2131296894;
  public static final int relativecall = 2131296465;
  public static final int relativelayout22 = 2131297082;
  public static final int relativesosuo = 2131296373;
  public static final int relativetask = 2131297093;
  public static final int relativetask1 = 2131296791;
  public static final int relativetask2 = 2131296795;
  public static final int relativetime = 2131296962;
  public static final int relativetop = 2131296935;
  public static final int relatviepopitem = 2131296955;
  public static final int rele_contact = 2131296937;
  public static final int rele_contact_edit = 2131296674;
  public static final int restart_preview = 2131296268;
  public static final int return_scan_result = 2131296269;
  public static final int rg = 2131296477;
  public static final int right = 2131296257;
  public static final int rl2 = 2131296979;
  public static final int rl_add_resource = 2131296590;
  public static final int rl_base_info_alpha_address = 2131296448;
  public static final int rl_base_info_alpha_email = 2131296438;
  public static final int rl_base_info_alpha_im = 2131296443;
  /**
   * The base-info contact rows repeat a five-value pattern: for phone, rl_base_info_alpha_phone
   * 2131296433, btn 2131296434, tv 2131296435, tv_line 2131296436, rl_base_info_item_phone
   * 2131296437; email uses 2131296438 to 2131296442 and im 2131296443 to 2131296447; address has
   * no btn or item field and runs 2131296448 to 2131296451.
   */
  public static final int rl_base_info_alpha_phone = 2131296433;
  public static final int rl_base_info_company = 2131296430;
  public static final int rl_base_info_duty = 2131296427;
  public static final int rl_base_info_item_email = 2131296442;
  public static final int rl_base_info_item_im = 2131296447;
  public static final int rl_base_info_item_phone = 2131296437;
  public static final int rl_base_info_name = 2131296424;
  public static final int rl_call_info_layout = 2131296398;
  public static final int rl_cust_detail_content = 2131296502;
  public static final int rl_cust_list_alpha = 2131296537;
  public static final int rl_cust_list_bottom = 2131296929;
  public static final int rl_cust_list_center = 2131296378;
  public static final int rl_cust_list_center_task1 = 2131296789;
  public static final int rl_cust_list_item = 2131296540;
  public static final int rl_custdetail_angleleft = 2131296497;
  public static final int rl_custdetail_angleright = 2131296499;
  public static final int rl_custdetail_call = 2131296510;
  public static final int rl_custdetail_exchange = 2131296516;
  public static final int rl_custdetail_lishang = 2131296518;
  public static final int rl_custdetail_lower = 2131296495;
  public static final int rl_custdetail_meet = 2131296512;
  public static final int rl_custdetail_note = 2131296507;
  public static final int rl_custdetail_task = 2131296514;
  public static final int rl_custdetail_touxiang = 2131296490;
  public static final int rl_custdetail_upper = 2131296489;
  public static final int rl_delete_edit_base = 2131296559;
  public static final int rl_import_list_alpha = 2131296753;
  public static final int rl_import_list_item = 2131296756;
  public static final int rl_item = 2131296523;
  public static final int rl_meet_dura = 2131296585;
  public static final int rl_meet_start_date = 2131296578;
  public static final int rl_meet_start_time = 2131296582;
  public static final int rl_more = 2131296594;
  public static final int rl_more_real = 2131296595;
  public static final int rl_msg = 2131296526;
  public static final int rl_phone_detail_layout = 2131296391;
  public static final int rl_phone_info_layout = 2131296390;
  public static final int rl_phone_oper_layout = 2131296411;
  public static final int rl_search_customer = 2131296529;
  public static final int rl_search_import = 2131296743;
  public static final int rl_title_bar_back = 2131296273;
  public static final int rl_title_bar_right = 2131297106;
  public static final int rl_touxiang = 2131296399;
  public static final int rlmian = 2131297087;
  public static final int row_icon = 2131297055;
  public static final int row_title = 2131297056;
  public static final int rr_date = 2131296693;
  public static final int rr_exchane_otherfields = 2131296703;
  public static final int rr_exchane_otherfields2 = 2131296712;
  public static final int rr_name = 2131296700;
  public static final int rr_task_stopring = 2131297075;
  public static final int rr_time = 2131296697;
  public static final int sapi_account_bduss = 2131296836;
  public static final int sapi_account_bduss_li = 2131296835;
  public static final int sapi_account_displayname = 2131296832;
  public static final int sapi_account_displayname_li = 2131296831;
  /**
   * Each sapi_account_*_li field is one below its plain partner: displayname_li 2131296831 and
   * displayname 2131296832, uid_li 2131296833 and uid 2131296834, and so on up to stoken_li
   * 2131296839 and stoken 2131296840, with sapi_account_info_li at 2131296830 starting the run.
   */
  public static final int sapi_account_info_li = 2131296830;
  public static final int sapi_account_manger = 2131296848;
  public static final int sapi_account_ptoken = 2131296838;
  public static final int sapi_account_ptoken_li = 2131296837;
  public static final int sapi_account_stoken = 2131296840;
  public static final int sapi_account_stoken_li = 2131296839;
  public static final int sapi_account_uid = 2131296834;
  public static final int sapi_account_uid_li = 2131296833;
  public static final int sapi_dialog_progressing_text = 2131296810;
  public static final int sapi_login_dialog_btn_cancel = 2131296813;
  public static final int sapi_login_dialog_btn_ok = 2131296814;
  public static final int sapi_login_dialog_message = 2131296812;
  public static final int sapi_login_dialog_title = 2131296811;
  public static final int sapi_logout_btn = 2131296849;
  public static final int sapi_normal_fastreg_li = 2131296846;
  public static final int sapi_normal_fragment_li = 2131296843;
  public static final int sapi_normal_login_li = 2131296841;
  public static final int sapi_normal_logindialog_li = 2131296842;
  public static final int sapi_normal_reg_li = 2131296845;
  public static final int sapi_qr_btn_retry = 2131296809;
  public static final int sapi_qr_error_img = 2131296807;
  public static final int sapi_qr_scan_viewswitcher = 2131296806;
  public static final int sapi_qr_tips = 2131296808;
  public static final int sapi_sms_login_li = 2131296844;
  public static final int sapi_title_layout = 2131296859;
  public static final int sapi_user_profile = 2131296847;
  public static final int sapi_username = 2131296866;
  public static final int sapi_webview = 2131296740;
  public static final int save = 2131296638;
  public static final int saveAndRecord = 2131297044;
  public static final int saveoperate = 2131296637;
  public static final int scrollView1 = 2131296878;
  public static final int scrollall = 2131296892;
  public static final int scrolltask = 2131296788;
  public static final int second_image = 2131297114;
  public static final int selected_view = 2131296262;
  public static final int sendimg = 2131296679;
  /**
   * The sep numbers do not follow their suffixes: sep1 is 2131296509, sep2 2131296511, sep3
   * 2131296513, sep5 2131296515 and sep4 2131296517, so sep5 is lower than sep4.
   */
  public static final int sep = 2131296579;
  public static final int sep1 = 2131296509;
  public static final int sep2 = 2131296511;
  public static final int sep3 = 2131296513;
  public static final int sep4 = 2131296517;
  public static final int sep5 = 2131296515;
  public static final int sep_pager = 2131296501;
  public static final int service_title = 2131296977;
  public static final int setting_logout = 2131296971;
  /**
   * show_incoming_id 2131296980, show_incoming_head_id 2131296981, show_incoming_foot_id
   * 2131296982 and show_incoming_scrollview_id 2131296983 are consecutive, so head comes before
   * foot in value although foot is declared first.
   */
  public static final int show_incoming_foot_id = 2131296982;
  public static final int show_incoming_head_id = 2131296981;
  public static final int show_incoming_id = 2131296980;
  public static final int show_incoming_scrollview_id = 2131296983;
  public static final int slidingmenumain = 2131297057;
  public static final int sourceEdit = 2131296630;
  public static final int sourceLabel = 2131297038;
  public static final int sourceLable = 2131296629;
  public static final int sourceRow = 2131296628;
  public static final int sourceVal = 2131297039;
  public static final int sp_exchange_type = 2131296701;
  public static final int sp_meet_dura = 2131296587;
  public static final int spin_edit_order_status = 2131296607;
  public static final int spinner_base_info_name = 2131296426;
  public static final int spinner_base_info_src = 2131296454;
  public static final int spinner_edit_base = 2131296561;
  public static final int stop = 2131297046;
  public static final int sum_divd = 2131296717;
  public static final int swipe = 2131297060;
  public static final int tab_bootom = 2131297063;
  public static final int tabhost_info = 2131296775;
  /**
   * Each tableRowN is followed by an edit_cust_ label, val pair: tableRow1 2131296898, name label
   * 2131296899 and val 2131296900; tableRow2 2131296901 with company 2131296902 and 2131296903;
   * the step of three repeats through tableRow9 2131296922 with others 2131296923 and 2131296924.
   */
  public static final int tableRow1 = 2131296898;
  public static final int tableRow2 = 2131296901;
  public static final int tableRow3 = 2131296904;
  public static final int tableRow4 = 2131296907;
  public static final int tableRow5 = 2131296910;
  public static final int tableRow6 = 2131296913;
  public static final int tableRow7 = 2131296916;
  public static final int tableRow8 = 2131296919;
  public static final int tableRow9 = 2131296922;
  public static final int task_alarm = 2131296734;
  public static final int task_alarm_off = 2131296735;
  public static final int task_task = 2131296686;
  public static final int taskcommon = 2131296683;
  public static final int taskcontack = 2131296682;
  public static final int tasktime = 2131296685;
  public static final int tasktype_bar = 2131296730;
  public static final int tasktype_bar2 = 2131297078;
  public static final int telephonetag = 2131296663;
  public static final int textView1 = 2131296281;
  public static final int textView10 = 2131296881;
  public static final int textView11 = 2131296882;
  public static final int textView12 = 2131296880;
  public static final int textView13 = 2131296884;
  public static final int textView14 = 2131296886;
  public static final int textView1_update = 2131297108;
  public static final int textView1title = 2131296545;
  public static final int textView2 = 2131296418;
  public static final int textView222content = 2131297086;
  public static final int textView2_company = 2131296802;
  public static final int textView2_post = 2131296803;
  public static final int textView2_update = 2131297109;
  public static final int textView2content = 2131296546;
  public static final int textView3 = 2131296419;
  public static final int textView321 = 2131297091;
  public static final int textView33 = 2131296420;
  public static final int textView4 = 2131296469;
  public static final int textView42 = 2131297084;
  public static final int textView4_time = 2131296676;
  public static final int textView4call = 2131296965;
  public static final int textView5 = 2131296472;
  public static final int textView6 = 2131296475;
  public static final int textView6fankui = 2131296970;
  public static final int textView7 = 2131296464;
  public static final int textView8 = 2131296687;
  public static final int textView9 = 2131296885;
  public static final int textView9teime = 2131296939;
  public static final int textView_name = 2131296774;
  public static final int textView_taskcontent = 2131297088;
  public static final int textViewnotcompleted = 2131296792;
  public static final int textViewrighttag = 2131296531;
  public static final int textrelative1 = 2131297081;
  public static final int textrelative2 = 2131297083;
  public static final int texttitle_phone = 2131296657;
  /**
   * textview1 (2131296276) and textView1 (2131296281) differ only in the case of one letter and
   * hold different values, so each reference must match the intended case exactly.
   */
  public static final int textview1 = 2131296276;
  public static final int third_image = 2131297113;
  public static final int timePicker1 = 2131297097;
  public static final int time_label = 2131296694;
  public static final int time_label2 = 2131297074;
  public static final int title = 2131296548;
  public static final int title_bar = 2131296272;
  public static final int title_btn_left = 2131296860;
  public static final int title_btn_right = 2131296861;
  public static final int titlehead = 2131296466;
  public static final int tl_exchange_cust = 2131296689;
  /**
   * toggle1 to toggle4 are 2131297064 to 2131297067 in suffix order, and menu 2131297068,
   * importBtn 2131297069 and customListBtn 2131297070 continue the same run.
   */
  public static final int toggle1 = 2131297064;
  public static final int toggle2 = 2131297065;
  public static final int toggle3 = 2131297066;
  public static final int toggle4 = 2131297067;
  public static final int toggle_btn = 2131296853;
  public static final int tr_exchange_cust = 2131296690;
  public static final int tr_exchange_price = 2131296707;
  public static final int tr_exchange_prodnum = 2131296704;
  /**
   * ll_account 2131297047, tv_account 2131297048, tv_account_name 2131297049, ll_sliding_bottom
   * 2131297050, iv_sync 2131297051 and tv_sync_time 2131297052 form one consecutive run of six.
   */
  public static final int tv_account = 2131297048;
  public static final int tv_account_name = 2131297049;
  /**
   * The tv_base_fragment_ fields run company 2131296331, then iv_base_fragment_photo 2131296332,
   * name 2131296333, address 2131296334, mobile 2131296335, email 2131296336, tel 2131296337 and
   * note 2131296338, so photo sits between company and name.
   */
  public static final int tv_base_fragment_address = 2131296334;
  public static final int tv_base_fragment_company = 2131296331;
  public static final int tv_base_fragment_email = 2131296336;
  public static final int tv_base_fragment_mobile = 2131296335;
  public static final int tv_base_fragment_name = 2131296333;
  public static final int tv_base_fragment_note = 2131296338;
  public static final int tv_base_fragment_tel = 2131296337;
  public static final int tv_base_info_alpha_address = 2131296449;
  public static final int tv_base_info_alpha_email = 2131296440;
  public static final int tv_base_info_alpha_im = 2131296445;
  public static final int tv_base_info_alpha_phone = 2131296435;
  public static final int tv_base_info_birth = 2131296453;
  public static final int tv_base_info_company = 2131296431;
  public static final int tv_base_info_duty = 2131296428;
  public static final int tv_base_info_name = 2131296425;
  public static final int tv_brief_gone = 2131296410;
  public static final int tv_call = 2131296525;
  public static final int tv_call_duration = 2131296395;
  public static final int tv_call_record_item_date = 2131296396;
  public static final int tv_call_record_item_dateLine = 2131296397;
  public static final int tv_call_record_name = 2131296402;
  public static final int tv_call_record_number = 2131296408;
  public static final int tv_call_record_result = 2131296407;
  public static final int tv_call_record_time = 2131296404;
  public static final int tv_call_record_timeType = 2131296403;
  public static final int tv_call_type = 2131296951;
  public static final int tv_cust_list_alpha = 2131296538;
  public static final int tv_cust_list_item_company = 2131296542;
  public static final int tv_cust_list_item_name = 2131296541;
  public static final int tv_cust_list_item_sep = 2131296539;
  public static final int tv_custdetail_company = 2131296494;
  public static final int tv_custdetail_duty = 2131296493;
  public static final int tv_custdetail_name = 2131296492;
  public static final int tv_e_task = 2131297071;
  public static final int tv_e_task_time = 2131297072;
  public static final int tv_edit_customer_detail_action_bar_desc = 2131296566;
  public static final int tv_edit_note_time = 2131296596;
  public static final int tv_edit_order_count_label = 2131296602;
  public static final int tv_edit_order_label = 2131296598;
  public static final int tv_edit_order_price_label = 2131296604;
  public static final int tv_edit_order_status_label = 2131296606;
  public static final int tv_edit_order_total_label = 2131296600;
  public static final int tv_empty_view_note = 2131296534;
  public static final int tv_exchangeget = 2131296719;
  public static final int tv_exchangelose = 2131296716;
  public static final int tv_import_count_desc = 2131296750;
  public static final int tv_import_count_sum = 2131296751;
  public static final int tv_import_list_alpha = 2131296754;
  public static final int tv_import_list_item_sep = 2131296755;
  public static final int tv_item = 2131296521;
  public static final int tv_left = 2131296508;
  public static final int tv_line_base_info_alpha_address = 2131296450;
  public static final int tv_line_base_info_alpha_email = 2131296441;
  public static final int tv_line_base_info_alpha_im = 2131296446;
  public static final int tv_line_base_info_alpha_phone = 2131296436;
  public static final int tv_list_empty_remind = 2131296462;
  /**
   * The tv_list_item_ fields count up from tv_list_item_phone 2131296381 through infolayout,
   * timeType, time, phone_type and call_type to iv_list_item_recording 2131296387 and
   * tv_list_item_call_detail 2131296388.
   */
  public static final int tv_list_item_call_detail = 2131296388;
  public static final int tv_list_item_call_type = 2131296386;
  public static final int tv_list_item_infolayout = 2131296382;
  public static final int tv_list_item_phone = 2131296381;
  public static final int tv_list_item_phone_type = 2131296385;
  public static final int tv_list_item_time = 2131296384;
  public static final int tv_list_item_timeType = 2131296383;
  public static final int tv_meet_dura = 2131296586;
  public static final int tv_meet_list_item_date = 2131296888;
  public static final int tv_meet_point = 2131296889;
  public static final int tv_meet_start_date = 2131296580;
  public static final int tv_meet_start_date_value = 2131296581;
  public static final int tv_meet_start_time = 2131296583;
  public static final int tv_meet_start_time_value = 2131296584;
  public static final int tv_note_list_content = 2131296933;
  public static final int tv_note_list_time = 2131296932;
  public static final int tv_order_list_item_product = 2131296948;
  public static final int tv_order_list_item_total = 2131296947;
  public static final int tv_outofdate_line = 2131296728;
  public static final int tv_phone_list_item_date = 2131296549;
  public static final int tv_phone_type = 2131296950;
  public static final int tv_recording = 2131296556;
  public static final int tv_recording_time = 2131296557;
  public static final int tv_sync_time = 2131297052;
  public static final int tv_tab = 2131297062;
  public static final int tv_tasktype_bar_bottom = 2131296731;
  public static final int tv_tasktype_bar_left = 2131296732;
  /**
   * tv_title_bar_top 2131297103 and tv_title_bar_bottom 2131297104 lead a run that continues with
   * btn_title_bar_back 2131297105, rl_title_bar_right 2131297106 and tv_title_bar_right
   * 2131297107, while tv_title_bar_content (2131296274) belongs to a separate low block with
   * title_bar 2131296272 and rl_title_bar_back 2131296273.
   */
  public static final int tv_title_bar_bottom = 2131297104;
  public static final int tv_title_bar_content = 2131296274;
  public static final int tv_title_bar_right = 2131297107;
  public static final int tv_title_bar_top = 2131297103;
  public static final int tv_value = 2131296522;
  public static final int update_progress = 2131297058;
  public static final int user_profile_portrait_li = 2131296862;
  public static final int user_profile_username_li = 2131296864;
  public static final int username = 2131296824;
  public static final int username_layout = 2131296823;
  public static final int username_li_arrow = 2131296865;
  public static final int vf = 2131296480;
  public static final int viewpager = 2131296270;
  public static final int worklayout = 2131296822;
  /**
   * year, month, day, hour and min hold the consecutive values 2131297098 to 2131297102 in that
   * order, with timePicker1 directly before them at 2131297097.
   */
  public static final int year = 2131297098;
}
