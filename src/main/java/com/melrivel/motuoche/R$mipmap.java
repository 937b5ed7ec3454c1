/*
 * Maps each image resource of the app's mipmap type to the int ID that Android resource lookups
 * take, so code can name an image without a string lookup. Every ID splits as 0x7f (the app's own
 * package), 0x0d (the type slot given to mipmap in this table) and a 16-bit entry index; the index
 * runs from 0x0000 up by one per field to 0x00f0, with no gaps. The fields are only read, and the
 * values must match the packaged resource table or lookups resolve to the wrong image or fail.
 */
package com.melrivel.motuoche;

/**
 * Final and holding only static constants, so there is no per-instance state and any thread
 * reading a field gets the same value.
 */
public final class R$mipmap {
  /**
   * Entry 0x0000 is the first mipmap slot. Each field is a static final int set from a literal, so
   * Java copies the value into every class that reads it when that class is compiled; a changed
   * number here only takes effect once those classes are rebuilt too.
   */
  public static final int bg_dialog_protocal = 0x7f0d0000;

  public static final int ic_chapter_bg = 0x7f0d0001;

  public static final int ic_chapter_right = 0x7f0d0002;

  public static final int ic_collection_all = 0x7f0d0003;

  public static final int ic_collection_today = 0x7f0d0004;

  public static final int ic_daltonism_again = 0x7f0d0005;

  public static final int ic_daltonism_bg = 0x7f0d0006;

  public static final int ic_daltonism_icon = 0x7f0d0007;

  public static final int ic_daltonism_result_abnormal = 0x7f0d0008;

  public static final int ic_daltonism_result_normal = 0x7f0d0009;

  /**
   * Traced: 0x7f0d000a has top byte 0x7f, next byte 0x0d and low 16 bits 0x000a, which is entry
   * 10, one past ic_daltonism_result_normal at entry 9.
   */
  public static final int ic_daltonism_start = 0x7f0d000a;

  public static final int ic_history_achievement_empty = 0x7f0d000b;

  public static final int ic_history_achievement_exam = 0x7f0d000c;

  /**
   * Entries follow ascending name order: the four ic_home_12123 names take 0x000d to 0x0010, and
   * ic_home_banner comes after them at 0x0011.
   */
  public static final int ic_home_12123 = 0x7f0d000d;

  public static final int ic_home_12123_achievement = 0x7f0d000e;

  public static final int ic_home_12123_exam = 0x7f0d000f;

  public static final int ic_home_12123_guide = 0x7f0d0010;

  public static final int ic_home_banner = 0x7f0d0011;

  public static final int ic_home_cost = 0x7f0d0012;

  public static final int ic_home_daltonism = 0x7f0d0013;

  public static final int ic_home_news01 = 0x7f0d0014;

  public static final int ic_home_news02 = 0x7f0d0015;

  public static final int ic_home_news03 = 0x7f0d0016;

  public static final int ic_home_news04 = 0x7f0d0017;

  /**
   * ic_home_news_num at 0x0018 follows ic_home_news04 at 0x0017 because the digit '0' sorts before
   * '_'.
   */
  public static final int ic_home_news_num = 0x7f0d0018;

  public static final int ic_home_notice = 0x7f0d0019;

  public static final int ic_home_physical = 0x7f0d001a;

  public static final int ic_home_process = 0x7f0d001b;

  public static final int ic_icon_explain = 0x7f0d001c;

  /**
   * The _nor and _sel pair sit at adjacent entries 0x001d and 0x001e. Code that switches between
   * them should name both fields rather than add one to the first, since any name sorting between
   * them would shift the second.
   */
  public static final int ic_icon_next_nor = 0x7f0d001d;

  public static final int ic_icon_next_sel = 0x7f0d001e;

  public static final int ic_icon_pre_nor = 0x7f0d001f;

  public static final int ic_icon_pre_sel = 0x7f0d0020;

  /**
   * ic_icon_type01 to ic_icon_type09 take the nine entries 0x0021 to 0x0029; ic_icon_type_banner
   * and ic_icon_type_vip follow them because digits sort ahead of '_'.
   */
  public static final int ic_icon_type01 = 0x7f0d0021;

  public static final int ic_icon_type02 = 0x7f0d0022;

  public static final int ic_icon_type03 = 0x7f0d0023;

  public static final int ic_icon_type04 = 0x7f0d0024;

  public static final int ic_icon_type05 = 0x7f0d0025;

  public static final int ic_icon_type06 = 0x7f0d0026;

  public static final int ic_icon_type07 = 0x7f0d0027;

  public static final int ic_icon_type08 = 0x7f0d0028;

  public static final int ic_icon_type09 = 0x7f0d0029;

  public static final int ic_icon_type_banner = 0x7f0d002a;

  public static final int ic_icon_type_vip = 0x7f0d002b;

  public static final int ic_img_error = 0x7f0d002c;

  public static final int ic_imitate_start = 0x7f0d002d;

  /**
   * ic_launcher is entry 0x002e, 46 in decimal. Its number comes only from where the name falls
   * among the others, so adding any name that sorts earlier moves it.
   */
  public static final int ic_launcher = 0x7f0d002e;

  public static final int ic_launcher_bg = 0x7f0d002f;

  public static final int ic_main_activity = 0x7f0d0030;

  public static final int ic_main_activity_close = 0x7f0d0031;

  public static final int ic_question_answer_sure = 0x7f0d0032;

  public static final int ic_question_collection_nor = 0x7f0d0033;

  public static final int ic_question_collection_sel = 0x7f0d0034;

  public static final int ic_question_continue = 0x7f0d0035;

  public static final int ic_question_correct = 0x7f0d0036;

  public static final int ic_question_explain = 0x7f0d0037;

  /**
   * The four ic_question_guidance images take entries 0x0038 to 0x003b, 56 to 59 in decimal.
   */
  public static final int ic_question_guidance1 = 0x7f0d0038;

  public static final int ic_question_guidance2 = 0x7f0d0039;

  public static final int ic_question_guidance3 = 0x7f0d003a;

  public static final int ic_question_guidance4 = 0x7f0d003b;

  public static final int ic_question_leave = 0x7f0d003c;

  public static final int ic_question_menu = 0x7f0d003d;

  public static final int ic_question_next_nor = 0x7f0d003e;

  public static final int ic_question_next_sel = 0x7f0d003f;

  public static final int ic_question_pre_nor = 0x7f0d0040;

  public static final int ic_question_pre_sel = 0x7f0d0041;

  public static final int ic_question_submit = 0x7f0d0042;

  /**
   * ic_question_submit_icon1 at 0x0044 follows ic_question_submit_icon at 0x0043, since a shorter
   * name that is a prefix of a longer one comes first.
   */
  public static final int ic_question_submit_icon = 0x7f0d0043;

  public static final int ic_question_submit_icon1 = 0x7f0d0044;

  public static final int ic_question_time = 0x7f0d0045;

  public static final int ic_question_wrong = 0x7f0d0046;

  public static final int ic_real_achievement_bg = 0x7f0d0047;

  public static final int ic_real_content1 = 0x7f0d0048;

  public static final int ic_real_content2 = 0x7f0d0049;

  public static final int ic_real_content3 = 0x7f0d004a;

  public static final int ic_real_content4 = 0x7f0d004b;

  public static final int ic_real_correct = 0x7f0d004c;

  public static final int ic_real_next = 0x7f0d004d;

  /**
   * Options a to d each have a _nor and a _sel image, eight IDs from 0x004e to 0x0055, ordered
   * option by option so each _sel entry sits directly after its _nor entry.
   */
  public static final int ic_real_option_a_nor = 0x7f0d004e;

  public static final int ic_real_option_a_sel = 0x7f0d004f;

  public static final int ic_real_option_b_nor = 0x7f0d0050;

  public static final int ic_real_option_b_sel = 0x7f0d0051;

  public static final int ic_real_option_c_nor = 0x7f0d0052;

  public static final int ic_real_option_c_sel = 0x7f0d0053;

  public static final int ic_real_option_d_nor = 0x7f0d0054;

  public static final int ic_real_option_d_sel = 0x7f0d0055;

  public static final int ic_real_pre = 0x7f0d0056;

  public static final int ic_real_start = 0x7f0d0057;

  /**
   * ic_real_subject1 and ic_real_subject4 are adjacent at 0x0058 and 0x0059; the digits in the
   * names play no part in the numbers.
   */
  public static final int ic_real_subject1 = 0x7f0d0058;

  public static final int ic_real_subject4 = 0x7f0d0059;

  public static final int ic_real_submit = 0x7f0d005a;

  public static final int ic_real_submit_bg = 0x7f0d005b;

  public static final int ic_real_submit_continue = 0x7f0d005c;

  public static final int ic_real_submit_sure = 0x7f0d005d;

  public static final int ic_real_wrong = 0x7f0d005e;

  public static final int ic_real_wrong_bg = 0x7f0d005f;

  public static final int ic_real_wrong_close = 0x7f0d0060;

  public static final int ic_special_done = 0x7f0d0061;

  public static final int ic_special_easily = 0x7f0d0062;

  public static final int ic_special_moderate = 0x7f0d0063;

  public static final int ic_special_not_done = 0x7f0d0064;

  public static final int ic_special_num_bg = 0x7f0d0065;

  public static final int ic_special_simple = 0x7f0d0066;

  public static final int ic_splash = 0x7f0d0067;

  public static final int ic_subject1_banner = 0x7f0d0068;

  public static final int ic_subject4_real_simulation_bg = 0x7f0d0069;

  public static final int ic_subject_2h = 0x7f0d006a;

  public static final int ic_subject_achievement = 0x7f0d006b;

  public static final int ic_subject_brake = 0x7f0d006c;

  public static final int ic_subject_chapter = 0x7f0d006d;

  public static final int ic_subject_clutch = 0x7f0d006e;

  public static final int ic_subject_control = 0x7f0d006f;

  public static final int ic_subject_handbrake = 0x7f0d0070;

  public static final int ic_subject_helmet = 0x7f0d0071;

  public static final int ic_subject_horn = 0x7f0d0072;

  public static final int ic_subject_icon = 0x7f0d0073;

  public static final int ic_subject_imitate = 0x7f0d0074;

  public static final int ic_subject_instrument = 0x7f0d0075;

  public static final int ic_subject_lighting = 0x7f0d0076;

  public static final int ic_subject_more = 0x7f0d0077;

  public static final int ic_subject_oil = 0x7f0d0078;

  public static final int ic_subject_order_bg = 0x7f0d0079;

  public static final int ic_subject_pedal = 0x7f0d007a;

  public static final int ic_subject_process = 0x7f0d007b;

  public static final int ic_subject_real = 0x7f0d007c;

  /**
   * Between ic_subject_real at 0x007c and ic_subject_real_simulation at 0x007e, ic_subject_real1
   * takes 0x007d because '1' sorts before '_'.
   */
  public static final int ic_subject_real1 = 0x7f0d007d;

  public static final int ic_subject_real_simulation = 0x7f0d007e;

  public static final int ic_subject_real_simulation_bg = 0x7f0d007f;

  public static final int ic_subject_rearview = 0x7f0d0080;

  public static final int ic_subject_recite = 0x7f0d0081;

  public static final int ic_subject_rule = 0x7f0d0082;

  public static final int ic_subject_shift = 0x7f0d0083;

  public static final int ic_subject_special = 0x7f0d0084;

  public static final int ic_subject_sprint = 0x7f0d0085;

  public static final int ic_subject_standard = 0x7f0d0086;

  public static final int ic_subject_start = 0x7f0d0087;

  public static final int ic_subject_throttle = 0x7f0d0088;

  public static final int ic_subject_title_start = 0x7f0d0089;

  public static final int ic_subject_video_vip = 0x7f0d008a;

  public static final int ic_subject_vip = 0x7f0d008b;

  public static final int ic_subject_vip_bg = 0x7f0d008c;

  public static final int ic_subject_vip_flag = 0x7f0d008d;

  public static final int ic_wrong_all = 0x7f0d008e;

  public static final int ic_wrong_delete = 0x7f0d008f;

  public static final int ic_wrong_empty = 0x7f0d0090;

  public static final int ic_wrong_remove_nor = 0x7f0d0091;

  public static final int ic_wrong_remove_sel = 0x7f0d0092;

  public static final int ic_wrong_today = 0x7f0d0093;

  /**
   * icon_back at 0x0094, entry 148, follows ic_wrong_today at 0x0093: the names first differ at
   * the third character, where '_' sorts before 'o', so every ic_ name comes ahead of every icon_
   * name.
   */
  public static final int icon_back = 0x7f0d0094;

  public static final int icon_dislike = 0x7f0d0095;

  public static final int icon_privacy_bg = 0x7f0d0096;

  public static final int icon_privacy_btn_agree = 0x7f0d0097;

  public static final int icon_set_about_us = 0x7f0d0098;

  public static final int icon_set_notice_close = 0x7f0d0099;

  public static final int icon_set_notice_open = 0x7f0d009a;

  public static final int icon_set_online_server = 0x7f0d009b;

  public static final int icon_set_privacy_policy = 0x7f0d009c;

  public static final int icon_set_user_agreement = 0x7f0d009d;

  public static final int live_loading = 0x7f0d009e;

  public static final int live_loading_cancel = 0x7f0d009f;

  /**
   * The five login_btn images take 0x00a0 to 0x00a4, each _index variant directly after its plain
   * name.
   */
  public static final int login_btn_huawei = 0x7f0d00a0;

  public static final int login_btn_huawei_index = 0x7f0d00a1;

  public static final int login_btn_mobile = 0x7f0d00a2;

  public static final int login_btn_wechat = 0x7f0d00a3;

  public static final int login_btn_wechat_index = 0x7f0d00a4;

  /**
   * The checkbox pair and the later login_mobile and login_password pairs hold one image per state
   * at adjacent entries; a view showing either state needs both IDs.
   */
  public static final int login_checkbox_nor = 0x7f0d00a5;

  public static final int login_checkbox_sel = 0x7f0d00a6;

  public static final int login_close = 0x7f0d00a7;

  public static final int login_default_head = 0x7f0d00a8;

  public static final int login_dialog_activity_close = 0x7f0d00a9;

  public static final int login_info_bg = 0x7f0d00aa;

  public static final int login_mine_collection = 0x7f0d00ab;

  public static final int login_mine_error = 0x7f0d00ac;

  public static final int login_mine_personal = 0x7f0d00ad;

  public static final int login_mine_top = 0x7f0d00ae;

  public static final int login_mine_vip = 0x7f0d00af;

  public static final int login_mobile_nor = 0x7f0d00b0;

  public static final int login_mobile_sel = 0x7f0d00b1;

  public static final int login_password_hide = 0x7f0d00b2;

  public static final int login_password_show = 0x7f0d00b3;

  public static final int login_vip_activity_banner = 0x7f0d00b4;

  public static final int login_vip_activity_countdown = 0x7f0d00b5;

  public static final int login_vip_activity_price_flag = 0x7f0d00b6;

  public static final int login_vip_back_dialog_activity_bg = 0x7f0d00b7;

  public static final int login_vip_back_dialog_activity_feedback = 0x7f0d00b8;

  public static final int login_vip_back_dialog_activity_feedback_bg = 0x7f0d00b9;

  public static final int login_vip_back_dialog_activity_leave = 0x7f0d00ba;

  public static final int login_vip_back_dialog_activity_open = 0x7f0d00bb;

  public static final int login_vip_back_dialog_activity_pay_ali = 0x7f0d00bc;

  public static final int login_vip_back_dialog_activity_pay_wechat = 0x7f0d00bd;

  public static final int login_vip_back_dialog_bg = 0x7f0d00be;

  public static final int login_vip_back_dialog_coupon_bg = 0x7f0d00bf;

  public static final int login_vip_back_dialog_coupon_content = 0x7f0d00c0;

  public static final int login_vip_back_dialog_coupon_item_bg = 0x7f0d00c1;

  public static final int login_vip_back_dialog_coupon_time_bg = 0x7f0d00c2;

  public static final int login_vip_back_dialog_privilege = 0x7f0d00c3;

  public static final int login_vip_back_dialog_purchase = 0x7f0d00c4;

  public static final int login_vip_back_dialog_receive = 0x7f0d00c5;

  public static final int login_vip_bg = 0x7f0d00c6;

  public static final int login_vip_buy_know_nor = 0x7f0d00c7;

  public static final int login_vip_buy_know_sel = 0x7f0d00c8;

  public static final int login_vip_coupon_right = 0x7f0d00c9;

  public static final int login_vip_coupon_time = 0x7f0d00ca;

  public static final int login_vip_coupon_time_bg = 0x7f0d00cb;

  public static final int login_vip_dialog_bg = 0x7f0d00cc;

  public static final int login_vip_dialog_close = 0x7f0d00cd;

  public static final int login_vip_dialog_close_subject = 0x7f0d00ce;

  public static final int login_vip_dialog_open = 0x7f0d00cf;

  public static final int login_vip_dialog_pay_ali = 0x7f0d00d0;

  public static final int login_vip_dialog_pay_way = 0x7f0d00d1;

  public static final int login_vip_dialog_pay_way_sel = 0x7f0d00d2;

  public static final int login_vip_dialog_pay_wechat = 0x7f0d00d3;

  /**
   * login_vip_dialog_price (0x00d4, entry 212) is followed by price14 (0x00d5), then price_sel
   * (0x00d6) and price_sel14 (0x00d7); digits sort ahead of '_', so the plain and 14 names
   * interleave rather than grouping by state.
   */
  public static final int login_vip_dialog_price = 0x7f0d00d4;

  public static final int login_vip_dialog_price14 = 0x7f0d00d5;

  public static final int login_vip_dialog_price_sel = 0x7f0d00d6;

  public static final int login_vip_dialog_price_sel14 = 0x7f0d00d7;

  public static final int login_vip_dialog_privilege14 = 0x7f0d00d8;

  public static final int login_vip_dialog_privilege23 = 0x7f0d00d9;

  public static final int login_vip_dialog_privilege_all = 0x7f0d00da;

  public static final int login_vip_dialog_vip_open = 0x7f0d00db;

  public static final int login_vip_dialog_vip_page = 0x7f0d00dc;

  public static final int login_vip_flag = 0x7f0d00dd;

  public static final int login_vip_pay_ali = 0x7f0d00de;

  public static final int login_vip_pay_way = 0x7f0d00df;

  public static final int login_vip_pay_way_sel = 0x7f0d00e0;

  public static final int login_vip_pay_wechat = 0x7f0d00e1;

  public static final int login_vip_privilege1 = 0x7f0d00e2;

  public static final int login_vip_privilege2 = 0x7f0d00e3;

  public static final int login_vip_privilege3 = 0x7f0d00e4;

  public static final int login_vip_privilege4 = 0x7f0d00e5;

  public static final int login_vip_privilege5 = 0x7f0d00e6;

  public static final int login_vip_submit = 0x7f0d00e7;

  public static final int login_vip_submit_bg = 0x7f0d00e8;

  public static final int login_vip_user = 0x7f0d00e9;

  public static final int media_picker_back = 0x7f0d00ea;

  /**
   * tab1 to tab3 each have a _nor and a _sel entry, six IDs from 0x00eb to 0x00f0; tab3_sel at
   * entry 240 is the highest index in this type.
   */
  public static final int tab1_nor = 0x7f0d00eb;

  public static final int tab1_sel = 0x7f0d00ec;

  public static final int tab2_nor = 0x7f0d00ed;

  public static final int tab2_sel = 0x7f0d00ee;

  public static final int tab3_nor = 0x7f0d00ef;

  public static final int tab3_sel = 0x7f0d00f0;

  /**
   * Private and empty so no instance is made outside the class; the fields are read only through
   * the class name.
   */
  private R$mipmap() {
  }
}
