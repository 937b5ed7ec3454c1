/*
 * Pairs 1473 names with int identifiers and holds nothing else: every field is public static
 * final, the class is final, and the private constructor blocks instantiation, so callers only
 * read values as R$id.name. Values rise by one through the declarations, from 2131230720 on ALT to
 * 2131232192 on zero_corner_chip, apart from one run of four tv_app_ fields declared ahead of
 * their place. Fields with an inline value are compile-time constants. The rest are blank finals
 * that receive their numbers in the static block when the class initializes, so those are read
 * from this class at run time.
 */
package com.melrivel.motuoche;

public final class R$id {
  /**
   * Lowest value in the table. Apart from the tv_app_ run further down, the field n places after
   * ALT holds 2131230720 + n; for example actions is 84 places down and holds 2131230804, and
   * tv_backnum is 1200 places down and holds 2131231920.
   */
  public static final int ALT = 2131230720;
  
  public static final int BLOCK = 2131230721;
  
  public static final int BOTH = 2131230722;
  
  /**
   * Java names are case-sensitive, so BOTTOM (2131230723) and bottom (2131230848) are separate
   * fields with separate values. Picking the wrong one still compiles but yields a different id;
   * the same holds for LEFT/left, NONE/none, NORMAL/normal, RIGHT/right, TOP/top and
   * TRIANGLE/triangle.
   */
  public static final int BOTTOM = 2131230723;
  
  public static final int BOTTOM_END = 2131230724;
  
  public static final int BOTTOM_START = 2131230725;
  
  /**
   * Follows BOTTOM_START and precedes CTRL because the declarations use character-code order,
   * where uppercase 'O' (79) sorts before lowercase 'a' (97). The values follow the same order, so
   * this field is BOTTOM_START + 1 = 2131230726.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131230726;
  
  public static final int BaseQuickAdapter_dragging_support = 2131230727;
  
  public static final int BaseQuickAdapter_swiping_support = 2131230728;
  
  public static final int BaseQuickAdapter_viewholder_support = 2131230729;
  
  /**
   * Resumes the uppercase run after the four BaseQuickAdapter_ fields, one above
   * BaseQuickAdapter_viewholder_support (2131230729).
   */
  public static final int CTRL = 2131230730;
  
  public static final int FUNCTION = 2131230731;
  
  public static final int LEFT = 2131230732;
  
  public static final int META = 2131230733;
  
  public static final int NONE = 2131230734;
  
  public static final int NORMAL = 2131230735;
  
  public static final int NO_DEBUG = 2131230736;
  
  public static final int RIGHT = 2131230737;
  
  public static final int SELECT = 2131230738;
  
  public static final int SHIFT = 2131230739;
  
  public static final int SHOW_ALL = 2131230740;
  
  public static final int SHOW_PATH = 2131230741;
  
  public static final int SHOW_PROGRESS = 2131230742;
  
  public static final int SYM = 2131230743;
  
  public static final int TOP = 2131230744;
  
  public static final int TOP_END = 2131230745;
  
  public static final int TOP_START = 2131230746;
  
  public static final int TRIANGLE = 2131230747;
  
  public static final int accelerate = 2131230748;
  
  /**
   * First lowercase-initial field after the uppercase block. TRIANGLE (2131230747) and accelerate
   * (2131230748) are adjacent because every uppercase-initial name sorts before every
   * lowercase-initial one.
   */
  public static final int accessibility_action_clickable_span = 2131230749;
  
  /**
   * The numbered accessibility_custom_action_ fields are in string order, not numeric order: _0 is
   * 2131230750, _1 is 2131230751, then _10 through _19 take 2131230752 to 2131230761, so _2 is
   * 2131230762 rather than _1 + 1.
   */
  public static final int accessibility_custom_action_0 = 2131230750;
  
  public static final int accessibility_custom_action_1 = 2131230751;
  
  public static final int accessibility_custom_action_10 = 2131230752;
  
  public static final int accessibility_custom_action_11 = 2131230753;
  
  public static final int accessibility_custom_action_12 = 2131230754;
  
  public static final int accessibility_custom_action_13 = 2131230755;
  
  public static final int accessibility_custom_action_14 = 2131230756;
  
  public static final int accessibility_custom_action_15 = 2131230757;
  
  public static final int accessibility_custom_action_16 = 2131230758;
  
  public static final int accessibility_custom_action_17 = 2131230759;
  
  public static final int accessibility_custom_action_18 = 2131230760;
  
  public static final int accessibility_custom_action_19 = 2131230761;
  
  /**
   * Sits after _19 because "2" sorts after "19" as text. Its value is 2131230762, eleven above _1,
   * not one above it.
   */
  public static final int accessibility_custom_action_2 = 2131230762;
  
  public static final int accessibility_custom_action_20 = 2131230763;
  
  public static final int accessibility_custom_action_21 = 2131230764;
  
  public static final int accessibility_custom_action_22 = 2131230765;
  
  public static final int accessibility_custom_action_23 = 2131230766;
  
  public static final int accessibility_custom_action_24 = 2131230767;
  
  public static final int accessibility_custom_action_25 = 2131230768;
  
  public static final int accessibility_custom_action_26 = 2131230769;
  
  public static final int accessibility_custom_action_27 = 2131230770;
  
  public static final int accessibility_custom_action_28 = 2131230771;
  
  public static final int accessibility_custom_action_29 = 2131230772;
  
  /**
   * Same string-order effect: _3 follows _29 (2131230772), so _3 is 2131230773 and _30 and _31
   * come right after it.
   */
  public static final int accessibility_custom_action_3 = 2131230773;
  
  public static final int accessibility_custom_action_30 = 2131230774;
  
  public static final int accessibility_custom_action_31 = 2131230775;
  
  /**
   * _4 through _9 are the last six of the group and run 2131230776 to 2131230781, just before
   * action0 at 2131230782.
   */
  public static final int accessibility_custom_action_4 = 2131230776;
  
  public static final int accessibility_custom_action_5 = 2131230777;
  
  public static final int accessibility_custom_action_6 = 2131230778;
  
  public static final int accessibility_custom_action_7 = 2131230779;
  
  public static final int accessibility_custom_action_8 = 2131230780;
  
  public static final int accessibility_custom_action_9 = 2131230781;
  
  /**
   * "action0" sorts before "actionDown" because the digit '0' (48) has a lower code than 'D' (68);
   * its value 2131230782 is one above accessibility_custom_action_9.
   */
  public static final int action0 = 2131230782;
  
  public static final int actionDown = 2131230783;
  
  public static final int actionDownUp = 2131230784;
  
  public static final int actionUp = 2131230785;
  
  public static final int action_bar = 2131230786;
  
  public static final int action_bar_activity_content = 2131230787;
  
  public static final int action_bar_container = 2131230788;
  
  public static final int action_bar_root = 2131230789;
  
  public static final int action_bar_spinner = 2131230790;
  
  public static final int action_bar_subtitle = 2131230791;
  
  public static final int action_bar_title = 2131230792;
  
  public static final int action_container = 2131230793;
  
  public static final int action_context_bar = 2131230794;
  
  public static final int action_divider = 2131230795;
  
  public static final int action_image = 2131230796;
  
  public static final int action_menu_divider = 2131230797;
  
  public static final int action_menu_presenter = 2131230798;
  
  public static final int action_mode_bar = 2131230799;
  
  public static final int action_mode_bar_stub = 2131230800;
  
  public static final int action_mode_close_button = 2131230801;
  
  public static final int action_settings = 2131230802;
  
  public static final int action_text = 2131230803;
  
  public static final int actions = 2131230804;
  
  /**
   * First blank final. It has no inline value, so it is not a compile-time constant and cannot be
   * a switch case label. Reading it runs the static block first, which gives it 2131230805, the
   * slot after actions (2131230804).
   */
  public static final int activityBanner;
  
  /**
   * Blank final; the static block gives it 2131230806.
   */
  public static final int activityClose;
  
  public static final int activityCountdown;
  
  public static final int activityCountdownLayout;
  
  public static final int activityImg;
  
  /**
   * Blank final, 2131230810 after initialization. The blank run ends with activityName at
   * 2131230811, one below the inline activity_chooser_view_content (2131230812).
   */
  public static final int activityLayout;
  
  public static final int activityName;
  
  /**
   * Inline again, so javac copies 2131230812 into the classes that read it instead of loading it
   * from this class. Changing it without recompiling those classes leaves them holding the old
   * number.
   */
  public static final int activity_chooser_view_content = 2131230812;
  
  public static final int add = 2131230813;
  
  public static final int alertTitle = 2131230814;
  
  public static final int aligned = 2131230815;
  
  public static final int all = 2131230816;
  
  public static final int allStates = 2131230817;
  
  public static final int always = 2131230818;
  
  public static final int animateToEnd = 2131230819;
  
  public static final int animateToStart = 2131230820;
  
  public static final int antiClockwise = 2131230821;
  
  public static final int anticipate = 2131230822;
  
  public static final int arc = 2131230823;
  
  public static final int asConfigured = 2131230824;
  
  public static final int async = 2131230825;
  
  public static final int auto = 2131230826;
  
  public static final int autoComplete = 2131230827;
  
  public static final int autoCompleteToEnd = 2131230828;
  
  public static final int autoCompleteToStart = 2131230829;
  
  public static final int back = 2131230830;
  
  public static final int back_tiny = 2131230831;
  
  /**
   * Blank final set to 2131230832 in the static block, filling the gap between back_tiny
   * (2131230831) and banner_data_key (2131230833).
   */
  public static final int bannerView;
  
  /**
   * banner_data_key and banner_pos_key are inline constants at 2131230833 and 2131230834 and sort
   * after bannerView because '_' (95) is below lowercase 'v' (118) yet above uppercase 'V' (86).
   */
  public static final int banner_data_key = 2131230833;
  
  public static final int banner_pos_key = 2131230834;
  
  public static final int bar_bottom = 2131230835;
  
  public static final int barrier = 2131230836;
  
  public static final int baseline = 2131230837;
  
  public static final int battery = 2131230838;
  
  public static final int battery_level = 2131230839;
  
  public static final int battery_time = 2131230840;
  
  public static final int battery_time_layout = 2131230841;
  
  public static final int beginOnFirstDraw = 2131230842;
  
  public static final int beginning = 2131230843;
  
  public static final int bestChoice = 2131230844;
  
  public static final int bg = 2131230845;
  
  public static final int blocking = 2131230846;
  
  public static final int blur_view = 2131230847;
  
  public static final int bottom = 2131230848;
  
  public static final int bottom_progress = 2131230849;
  
  public static final int bottom_seek_progress = 2131230850;
  
  public static final int bottom_sheet = 2131230851;
  
  public static final int bounce = 2131230852;
  
  public static final int bounceBoth = 2131230853;
  
  public static final int bounceEnd = 2131230854;
  
  public static final int bounceStart = 2131230855;
  
  public static final int brightness_progressbar = 2131230856;
  
  public static final int bt_form_submit = 2131230857;
  
  public static final int btnCancel = 2131230858;
  
  public static final int btnSubmit = 2131230859;
  
  public static final int btn_update_cancel = 2131230860;
  
  public static final int btn_update_sure = 2131230861;
  
  public static final int buttom_button = 2131230862;
  
  public static final int buttonPanel = 2131230863;
  
  public static final int buy = 2131230864;
  
  /**
   * Blank final; the static block assigns 2131230865, between buy (2131230864) and cache_measures
   * (2131230866). It cannot be a switch label, unlike its inline neighbor buy.
   */
  public static final int buyNow;
  
  public static final int cache_measures = 2131230866;
  
  public static final int call_return = 2131230867;
  
  public static final int call_return_linear = 2131230868;
  
  public static final int cancel = 2131230869;
  
  public static final int cancel_action = 2131230870;
  
  public static final int cancel_button = 2131230871;
  
  public static final int cancel_linear = 2131230872;
  
  public static final int cancel_tv = 2131230873;
  
  public static final int carryVelocity = 2131230874;
  
  public static final int cb_buy_know = 2131230875;
  
  public static final int center = 2131230876;
  
  public static final int center_horizontal = 2131230877;
  
  public static final int center_start = 2131230878;
  
  public static final int center_vertical = 2131230879;
  
  public static final int chain = 2131230880;
  
  public static final int chains = 2131230881;
  
  /**
   * Blank final paired with changePassword; the static block assigns 2131230882 and 2131230883, so
   * together they fill the gap between chains (2131230881) and change_brightness (2131230884).
   */
  public static final int change;
  
  public static final int changePassword;
  
  /**
   * change_brightness follows changePassword because 'P' (80) sorts before '_' (95); it is an
   * inline constant at 2131230884.
   */
  public static final int change_brightness = 2131230884;
  
  public static final int change_brightness_progress = 2131230885;
  
  public static final int change_position = 2131230886;
  
  public static final int change_position_current = 2131230887;
  
  public static final int change_position_progress = 2131230888;
  
  public static final int change_volume = 2131230889;
  
  public static final int change_volume_progress = 2131230890;
  
  public static final int chart_content_lin = 2131230891;
  
  public static final int chart_from_container = 2131230892;
  
  public static final int chart_to_container = 2131230893;
  
  public static final int chat_content_iv = 2131230894;
  
  public static final int chat_content_iv_download = 2131230895;
  
  public static final int chat_content_pb_progress = 2131230896;
  
  public static final int chat_content_pb_progress1 = 2131230897;
  
  public static final int chat_content_tv = 2131230898;
  
  public static final int chat_content_tv_name = 2131230899;
  
  public static final int chat_content_tv_size = 2131230900;
  
  public static final int chat_content_tv_status = 2131230901;
  
  public static final int chat_edittext_layout = 2131230902;
  
  public static final int chat_emoji_normal = 2131230903;
  
  public static final int chat_from_layout_img = 2131230904;
  
  public static final int chat_input = 2131230905;
  
  public static final int chat_iv_robot_useful = 2131230906;
  
  public static final int chat_iv_robot_useless = 2131230907;
  
  public static final int chat_layout_img = 2131230908;
  
  public static final int chat_list = 2131230909;
  
  public static final int chat_ll_robot_useful = 2131230910;
  
  public static final int chat_ll_robot_useless = 2131230911;
  
  public static final int chat_more = 2131230912;
  
  public static final int chat_press_to_speak = 2131230913;
  
  public static final int chat_queue_ll = 2131230914;
  
  public static final int chat_queue_tv = 2131230915;
  
  public static final int chat_rl_robot = 2131230916;
  
  public static final int chat_rl_robot_result = 2131230917;
  
  public static final int chat_root_rl = 2131230918;
  
  public static final int chat_send = 2131230919;
  
  public static final int chat_set_mode_keyboard = 2131230920;
  
  public static final int chat_set_mode_voice = 2131230921;
  
  public static final int chat_title = 2131230922;
  
  public static final int chat_to_layout_img = 2131230923;
  
  public static final int chat_to_text_layout = 2131230924;
  
  public static final int chat_to_video_icon = 2131230925;
  
  public static final int chat_tv_back = 2131230926;
  
  public static final int chat_tv_convert = 2131230927;
  
  public static final int chat_tv_robot_result = 2131230928;
  
  public static final int chat_tv_robot_useful = 2131230929;
  
  public static final int chat_tv_robot_useless = 2131230930;
  
  public static final int chat_webview = 2131230931;
  
  public static final int chatfrom_tv_name = 2131230932;
  
  public static final int chatting_avatar_iv = 2131230933;
  
  public static final int chatting_content_itv = 2131230934;
  
  public static final int chatting_state_iv = 2131230935;
  
  public static final int chatting_text_root = 2131230936;
  
  public static final int chatting_time_tv = 2131230937;
  
  public static final int chatting_tv_to_investigate = 2131230938;
  
  public static final int chatting_unread_flag = 2131230939;
  
  public static final int chatting_voice_anim = 2131230940;
  
  public static final int chatting_voice_play_anim_tv = 2131230941;
  
  public static final int chatting_voice_second_tv = 2131230942;
  
  public static final int chatting_withdraw_tv = 2131230943;
  
  public static final int chatto_content_layout = 2131230944;
  
  public static final int check_robot_float = 2131230945;
  
  public static final int checkbox = 2131230946;
  
  public static final int checked = 2131230947;
  
  public static final int chevron = 2131230948;
  
  public static final int chip = 2131230949;
  
  public static final int chip1 = 2131230950;
  
  public static final int chip2 = 2131230951;
  
  public static final int chip3 = 2131230952;
  
  public static final int chip_group = 2131230953;
  
  public static final int chronometer = 2131230954;
  
  public static final int circle_center = 2131230955;
  
  public static final int cl_bottom = 2131230956;
  
  /**
   * Blank final set to 2131230957 at class initialization, between the inline cl_bottom
   * (2131230956) and cl_content (2131230958).
   */
  public static final int cl_code;
  
  public static final int cl_content = 2131230958;
  
  public static final int cl_content1 = 2131230959;
  
  public static final int cl_coupon = 2131230960;
  
  public static final int cl_exam_info = 2131230961;
  
  public static final int cl_item = 2131230962;
  
  /**
   * Blank final at 2131230963 after initialization. The inline cl_password1 to cl_password3 that
   * follow are 2131230964 to 2131230966, so the four values are consecutive even though only this
   * one is set in the static block.
   */
  public static final int cl_password;
  
  public static final int cl_password1 = 2131230964;
  
  public static final int cl_password2 = 2131230965;
  
  public static final int cl_password3 = 2131230966;
  
  /**
   * Blank final; the static block gives it 2131230967, one below the inline cl_skill (2131230968).
   */
  public static final int cl_personal;
  
  public static final int cl_skill = 2131230968;
  
  public static final int cl_video2 = 2131230969;
  
  public static final int cl_video3 = 2131230970;
  
  public static final int clarity = 2131230971;
  
  public static final int clear_text = 2131230972;
  
  public static final int clip_horizontal = 2131230973;
  
  public static final int clip_vertical = 2131230974;
  
  public static final int clockwise = 2131230975;
  
  public static final int close = 2131230976;
  
  public static final int closest = 2131230977;
  
  public static final int collapseActionView = 2131230978;
  
  public static final int column = 2131230979;
  
  public static final int column_reverse = 2131230980;
  
  public static final int completed = 2131230981;
  
  public static final int confirm_button = 2131230982;
  
  public static final int confirm_tv = 2131230983;
  
  public static final int constraint = 2131230984;
  
  public static final int container = 2131230985;
  
  public static final int container_mediaPicker = 2131230986;
  
  public static final int content = 2131230987;
  
  public static final int contentPanel = 2131230988;
  
  public static final int content_container = 2131230989;
  
  public static final int content_view = 2131230990;
  
  public static final int contiguous = 2131230991;
  
  public static final int continuousVelocity = 2131230992;
  
  public static final int coordinator = 2131230993;
  
  public static final int cos = 2131230994;
  
  public static final int counterclockwise = 2131230995;
  
  /**
   * coupon and couponLayout are blank finals (2131230996 and 2131230997), while the next two,
   * couponList and couponOne, are inline. A switch over these ids can use only the inline pair as
   * case labels; the blank ones need if/else comparisons.
   */
  public static final int coupon;
  
  public static final int couponLayout;
  
  /**
   * Inline constant at 2131230998 even though the fields on either side are blank finals, so it
   * stays usable as a switch label and is copied into the classes that read it.
   */
  public static final int couponList = 2131230998;
  
  public static final int couponOne = 2131230999;
  
  /**
   * Blank finals from here through ctl_subject take 2131231000 to 2131231003 in the static block,
   * continuing directly from couponOne (2131230999).
   */
  public static final int couponTime;
  
  public static final int couponTimeLayout;
  
  public static final int couponTitle;
  
  /**
   * Sorts after couponTitle because lowercase 't' (116) in "ct" is above 'o' (111) in "co"; it
   * receives 2131231003 at class initialization.
   */
  public static final int ctl_subject;
  
  public static final int current = 2131231004;
  
  public static final int currentState = 2131231005;
  
  public static final int custom = 2131231006;
  
  public static final int customPanel = 2131231007;
  
  public static final int cut = 2131231008;
  
  public static final int dash_line = 2131231009;
  
  public static final int dataBinding = 2131231010;
  
  public static final int date_picker_actions = 2131231011;
  
  public static final int day = 2131231012;
  
  public static final int decelerate = 2131231013;
  
  public static final int decelerateAndComplete = 2131231014;
  
  public static final int decor_content_parent = 2131231015;
  
  public static final int default_activity_button = 2131231016;
  
  /**
   * Blank final at 2131231017 after initialization, between default_activity_button (2131231016)
   * and delete_tv (2131231018); "delA" sorts before "dele" because 'A' (65) is below 'e' (101).
   */
  public static final int delAccount;
  
  public static final int delete_tv = 2131231018;
  
  public static final int deltaRelative = 2131231019;
  
  public static final int dependency_ordering = 2131231020;
  
  public static final int design_bottom_sheet = 2131231021;
  
  public static final int design_menu_item_action_area = 2131231022;
  
  public static final int design_menu_item_action_area_stub = 2131231023;
  
  public static final int design_menu_item_text = 2131231024;
  
  public static final int design_navigation_view = 2131231025;
  
  public static final int dialog_button = 2131231026;
  
  public static final int dialog_recorder_iv_rd = 2131231027;
  
  public static final int dialog_recorder_iv_voice = 2131231028;
  
  public static final int dialog_recorder_tv = 2131231029;
  
  public static final int dialog_recorder_tv_time = 2131231030;
  
  public static final int dimensions = 2131231031;
  
  public static final int direct = 2131231032;
  
  public static final int direct_seeding = 2131231033;
  
  public static final int direct_seeding_linear = 2131231034;
  
  public static final int disableHome = 2131231035;
  
  public static final int disableIntraAutoTransition = 2131231036;
  
  public static final int disablePostScroll = 2131231037;
  
  public static final int disableScroll = 2131231038;
  
  public static final int disjoint = 2131231039;
  
  public static final int disposable = 2131231040;
  
  public static final int dragAnticlockwise = 2131231041;
  
  public static final int dragClockwise = 2131231042;
  
  public static final int dragDown = 2131231043;
  
  public static final int dragEnd = 2131231044;
  
  public static final int dragLeft = 2131231045;
  
  public static final int dragRight = 2131231046;
  
  public static final int dragStart = 2131231047;
  
  public static final int dragUp = 2131231048;
  
  public static final int drop_single = 2131231049;
  
  public static final int dropdown_menu = 2131231050;
  
  public static final int duration = 2131231051;
  
  public static final int duration_image_tip = 2131231052;
  
  public static final int duration_progressbar = 2131231053;
  
  public static final int easeIn = 2131231054;
  
  public static final int easeInOut = 2131231055;
  
  public static final int easeOut = 2131231056;
  
  public static final int east = 2131231057;
  
  public static final int edit_query = 2131231058;
  
  public static final int elastic = 2131231059;
  
  public static final int empty_view_button = 2131231060;
  
  public static final int empty_view_detail = 2131231061;
  
  public static final int empty_view_loading = 2131231062;
  
  public static final int empty_view_title = 2131231063;
  
  public static final int enable_service_text = 2131231064;
  
  public static final int end = 2131231065;
  
  public static final int endToStart = 2131231066;
  
  public static final int end_padder = 2131231067;
  
  public static final int enhance_tab_view = 2131231068;
  
  public static final int enterAlways = 2131231069;
  
  public static final int enterAlwaysCollapsed = 2131231070;
  
  public static final int erp_field_data_et_value = 2131231071;
  
  public static final int erp_field_file_upload_pb = 2131231072;
  
  public static final int erp_field_file_upload_tv_filename = 2131231073;
  
  public static final int erp_field_file_upload_tv_filesize = 2131231074;
  
  public static final int erp_field_file_upload_tv_precent = 2131231075;
  
  public static final int error = 2131231076;
  
  public static final int et_mulit = 2131231077;
  
  public static final int et_search = 2131231078;
  
  public static final int et_single = 2131231079;
  
  public static final int exitUntilCollapsed = 2131231080;
  
  public static final int expand_activities_button = 2131231081;
  
  public static final int expanded_menu = 2131231082;
  
  public static final int fade = 2131231083;
  
  public static final int fast = 2131231084;
  
  public static final int fastest = 2131231085;
  
  public static final int file_icon = 2131231086;
  
  public static final int fill = 2131231087;
  
  public static final int fill_horizontal = 2131231088;
  
  public static final int fill_vertical = 2131231089;
  
  public static final int filled = 2131231090;
  
  public static final int fitToContents = 2131231091;
  
  public static final int fixed = 2131231092;
  
  public static final int fl = 2131231093;
  
  public static final int fl_bg = 2131231094;
  
  public static final int fl_download = 2131231095;
  
  public static final int flex_end = 2131231096;
  
  public static final int flex_start = 2131231097;
  
  public static final int flip = 2131231098;
  
  public static final int float_button = 2131231099;
  
  public static final int floating = 2131231100;
  
  public static final int fm_center_progress_container = 2131231101;
  
  public static final int forever = 2131231102;
  
  public static final int fragment_container_view_tag = 2131231103;
  
  public static final int frost = 2131231104;
  
  public static final int full_screen = 2131231105;
  
  public static final int fullscreen = 2131231106;
  
  public static final int ghost_view = 2131231107;
  
  public static final int ghost_view_holder = 2131231108;
  
  public static final int gif_view = 2131231109;
  
  public static final int glide_custom_view_target_tag = 2131231110;
  
  public static final int gone = 2131231111;
  
  public static final int graph = 2131231112;
  
  public static final int graph_wrap = 2131231113;
  
  public static final int group_divider = 2131231114;
  
  public static final int group_list_item_accessoryView = 2131231115;
  
  public static final int group_list_item_detailTextView = 2131231116;
  
  public static final int group_list_item_holder_after_title = 2131231117;
  
  public static final int group_list_item_holder_before_accessory = 2131231118;
  
  public static final int group_list_item_imageView = 2131231119;
  
  public static final int group_list_item_textView = 2131231120;
  
  public static final int group_list_item_tips_dot = 2131231121;
  
  public static final int group_list_item_tips_new = 2131231122;
  
  public static final int group_list_section_header_textView = 2131231123;
  
  public static final int grouping = 2131231124;
  
  public static final int groups = 2131231125;
  
  public static final int guideline = 2131231126;
  
  public static final int guideline1 = 2131231127;
  
  public static final int guideline2 = 2131231128;
  
  public static final int guideline_h1 = 2131231129;
  
  public static final int guideline_h2 = 2131231130;
  
  public static final int guideline_h3 = 2131231131;
  
  public static final int guideline_h4 = 2131231132;
  
  public static final int guideline_h5 = 2131231133;
  
  public static final int guideline_h6 = 2131231134;
  
  public static final int guideline_h7 = 2131231135;
  
  public static final int guideline_h8 = 2131231136;
  
  public static final int guideline_h9 = 2131231137;
  
  public static final int guideline_v1 = 2131231138;
  
  public static final int guideline_v2 = 2131231139;
  
  public static final int guideline_v3 = 2131231140;
  
  public static final int guideline_v4 = 2131231141;
  
  public static final int guideline_v5 = 2131231142;
  
  public static final int guideline_v6 = 2131231143;
  
  public static final int header = 2131231144;
  
  public static final int header_title = 2131231145;
  
  public static final int hideable = 2131231146;
  
  public static final int home = 2131231147;
  
  public static final int homeAsUp = 2131231148;
  
  public static final int honorRequest = 2131231149;
  
  public static final int horizontal = 2131231150;
  
  public static final int horizontal_only = 2131231151;
  
  public static final int hour = 2131231152;
  
  public static final int hwid_button_theme_full_title = 2131231153;
  
  public static final int hwid_button_theme_no_title = 2131231154;
  
  public static final int hwid_color_policy_black = 2131231155;
  
  public static final int hwid_color_policy_gray = 2131231156;
  
  public static final int hwid_color_policy_red = 2131231157;
  
  public static final int hwid_color_policy_white = 2131231158;
  
  public static final int hwid_color_policy_white_with_border = 2131231159;
  
  public static final int hwid_corner_radius_large = 2131231160;
  
  public static final int hwid_corner_radius_medium = 2131231161;
  
  public static final int hwid_corner_radius_small = 2131231162;
  
  public static final int icon = 2131231163;
  
  public static final int icon_group = 2131231164;
  
  public static final int id_btn_submit = 2131231165;
  
  public static final int id_dialog_loading_msg = 2131231166;
  
  public static final int id_dialog_question_title = 2131231167;
  
  public static final int id_et_content = 2131231168;
  
  public static final int ifRoom = 2131231169;
  
  public static final int ignore = 2131231170;
  
  public static final int ignoreRequest = 2131231171;
  
  public static final int image = 2131231172;
  
  public static final int imgCycle = 2131231173;
  
  public static final int img_download = 2131231174;
  
  public static final int img_robot = 2131231175;
  
  public static final int immediateStop = 2131231176;
  
  public static final int immersion_navigation_bar_view = 2131231177;
  
  public static final int include_time = 2131231178;
  
  public static final int included = 2131231179;
  
  public static final int incompressible = 2131231180;
  
  public static final int info = 2131231181;
  
  public static final int investigate_btn_ll = 2131231182;
  
  public static final int investigate_cancel_btn = 2131231183;
  
  public static final int investigate_et = 2131231184;
  
  public static final int investigate_item_tv_name = 2131231185;
  
  public static final int investigate_list = 2131231186;
  
  public static final int investigate_list_tv_name = 2131231187;
  
  public static final int investigate_rg = 2131231188;
  
  public static final int investigate_save_btn = 2131231189;
  
  public static final int investigate_second_tg = 2131231190;
  
  public static final int investigate_tag_ll = 2131231191;
  
  public static final int investigate_title = 2131231192;
  
  public static final int invisible = 2131231193;
  
  public static final int inviteLeavemsgTip = 2131231194;
  
  public static final int inward = 2131231195;
  
  public static final int italic = 2131231196;
  
  public static final int item_address_img = 2131231197;
  
  public static final int item_address_tv = 2131231198;
  
  public static final int item_touch_helper_previous_elevation = 2131231199;
  
  public static final int item_view_address_lin = 2131231200;
  
  public static final int item_view_address_name = 2131231201;
  
  public static final int item_view_address_select = 2131231202;
  
  /**
   * Blank final set to 2131231203, the first iv_ field. It precedes iv_accept_call because the
   * digit '2' (50) sorts before 'a' (97).
   */
  public static final int iv_2h;
  
  public static final int iv_accept_call = 2131231204;
  
  /**
   * Blank final; the static block gives it 2131231205, between the inline iv_accept_call
   * (2131231204) and iv_app_icon (2131231206).
   */
  public static final int iv_achievement_close;
  
  public static final int iv_app_icon = 2131231206;
  
  /**
   * Blank final at 2131231207 after initialization.
   */
  public static final int iv_banner;
  
  public static final int iv_bottom_close = 2131231208;
  
  public static final int iv_child_img = 2131231209;
  
  public static final int iv_choose_flow = 2131231210;
  
  /**
   * Blank final; gets 2131231211 in the static block, one above iv_choose_flow (2131231210).
   */
  public static final int iv_close;
  
  public static final int iv_closevideo = 2131231212;
  
  /**
   * Blank final set to 2131231213, between the inline iv_closevideo (2131231212) and
   * iv_cpmmon_problem_child (2131231214).
   */
  public static final int iv_collection1;
  
  public static final int iv_cpmmon_problem_child = 2131231214;
  
  public static final int iv_delete_emoji = 2131231215;
  
  public static final int iv_delete_file = 2131231216;
  
  public static final int iv_detail_back = 2131231217;
  
  public static final int iv_empty = 2131231218;
  
  public static final int iv_end_call = 2131231219;
  
  /**
   * Blank final; the static block assigns 2131231220, between iv_end_call (2131231219) and
   * iv_explain (2131231221).
   */
  public static final int iv_exam;
  
  public static final int iv_explain = 2131231221;
  
  public static final int iv_fast_btn = 2131231222;
  
  /**
   * Start of a blank run that goes through iv_img: iv_guidance1 to iv_guidance4i, iv_head,
   * iv_icon, iv_icon_big and iv_img take 2131231223 to 2131231232, one apart in declaration order.
   */
  public static final int iv_guidance1;
  
  public static final int iv_guidance2;
  
  public static final int iv_guidance3;
  
  /**
   * iv_guidance3i follows iv_guidance3 because a name sorts right after its own prefix; its
   * static-block value is 2131231226, one above iv_guidance3 (2131231225).
   */
  public static final int iv_guidance3i;
  
  public static final int iv_guidance4;
  
  public static final int iv_guidance4i;
  
  public static final int iv_head;
  
  public static final int iv_icon;
  
  public static final int iv_icon_big;
  
  public static final int iv_img;
  
  /**
   * Back to inline constants: 2131231233 here continues straight after iv_img (2131231232), so the
   * table has no gap where the blank run ends.
   */
  public static final int iv_ishelp = 2131231233;
  
  public static final int iv_item = 2131231234;
  
  public static final int iv_item1 = 2131231235;
  
  public static final int iv_item2 = 2131231236;
  
  public static final int iv_kf_closeup = 2131231237;
  
  public static final int iv_logistics_tx_img = 2131231238;
  
  public static final int iv_logo = 2131231239;
  
  public static final int iv_menu_arrow = 2131231240;
  
  public static final int iv_menu_select = 2131231241;
  
  /**
   * Blank final set to 2131231242 in the static block, one above iv_menu_select (2131231241).
   */
  public static final int iv_next;
  
  public static final int iv_order_img = 2131231243;
  
  public static final int iv_play = 2131231244;
  
  /**
   * Blank final; receives 2131231245 between iv_play (2131231244) and iv_privacy_back
   * (2131231246).
   */
  public static final int iv_pre;
  
  public static final int iv_privacy_back = 2131231246;
  
  public static final int iv_privilege = 2131231247;
  
  /**
   * Blank final at 2131231248 after initialization. iv_real_bg, which follows, is inline at
   * 2131231249.
   */
  public static final int iv_real;
  
  public static final int iv_real_bg = 2131231249;
  
  public static final int iv_second_hlep = 2131231250;
  
  public static final int iv_second_unhelp = 2131231251;
  
  public static final int iv_shop_group_img = 2131231252;
  
  /**
   * iv_start, iv_submit_continue, iv_submit_icon, iv_submit_leave and iv_submit_sure are blank
   * finals that take 2131231253 to 2131231257 in the static block.
   */
  public static final int iv_start;
  
  public static final int iv_submit_continue;
  
  public static final int iv_submit_icon;
  
  public static final int iv_submit_leave;
  
  public static final int iv_submit_sure;
  
  public static final int iv_tab_icon = 2131231258;
  
  public static final int iv_tab_question_logo = 2131231259;
  
  public static final int iv_textrx_video = 2131231260;
  
  public static final int iv_tip = 2131231261;
  
  /**
   * Blank final set to 2131231262, between iv_tip (2131231261) and iv_unhelp (2131231263).
   */
  public static final int iv_top;
  
  public static final int iv_unhelp = 2131231263;
  
  public static final int iv_update_logo = 2131231264;
  
  /**
   * Blank final; the static block gives it 2131231265, one below the inline iv_vip_pay_bg
   * (2131231266).
   */
  public static final int iv_vip;
  
  public static final int iv_vip_pay_bg = 2131231266;
  
  public static final int iv_xbot_fileitem_type = 2131231267;
  
  public static final int jumpToEnd = 2131231268;
  
  public static final int jumpToStart = 2131231269;
  
  public static final int kf_chat_card_content = 2131231270;
  
  public static final int kf_chat_card_icon = 2131231271;
  
  public static final int kf_chat_card_name = 2131231272;
  
  public static final int kf_chat_card_re = 2131231273;
  
  public static final int kf_chat_card_send = 2131231274;
  
  public static final int kf_chat_card_title = 2131231275;
  
  public static final int kf_chat_rich_content = 2131231276;
  
  public static final int kf_chat_rich_iv = 2131231277;
  
  public static final int kf_chat_rich_lin = 2131231278;
  
  public static final int kf_chat_rich_name = 2131231279;
  
  public static final int kf_chat_rich_title = 2131231280;
  
  public static final int kf_chat_rich_tv_lin = 2131231281;
  
  public static final int lLayout_content = 2131231282;
  
  public static final int labeled = 2131231283;
  
  public static final int layout = 2131231284;
  
  public static final int layout_bottom = 2131231285;
  
  public static final int layout_top = 2131231286;
  
  /**
   * Blank final at 2131231287 after initialization, between layout_top (2131231286) and left
   * (2131231288).
   */
  public static final int leave;
  
  public static final int left = 2131231288;
  
  public static final int leftToRight = 2131231289;
  
  public static final int left_button = 2131231290;
  
  public static final int left_center = 2131231291;
  
  public static final int legacy = 2131231292;
  
  public static final int length = 2131231293;
  
  /**
   * Blank final; gets 2131231294 in the static block, just before lin1 (2131231295).
   */
  public static final int limitDayLayout;
  
  public static final int lin1 = 2131231295;
  
  public static final int lin2 = 2131231296;
  
  public static final int line = 2131231297;
  
  public static final int line1 = 2131231298;
  
  public static final int line3 = 2131231299;
  
  public static final int linear = 2131231300;
  
  public static final int listMode = 2131231301;
  
  public static final int list_item = 2131231302;
  
  public static final int live_progress_cancel = 2131231303;
  
  public static final int ll_answer = 2131231304;
  
  public static final int ll_avg = 2131231305;
  
  public static final int ll_bottom_intercept = 2131231306;
  
  public static final int ll_correct = 2131231307;
  
  /**
   * Blank final set to 2131231308, between ll_correct (2131231307) and ll_download (2131231309).
   */
  public static final int ll_done;
  
  public static final int ll_download = 2131231309;
  
  public static final int ll_end = 2131231310;
  
  public static final int ll_explain = 2131231311;
  
  public static final int ll_fast = 2131231312;
  
  public static final int ll_file = 2131231313;
  
  public static final int ll_flow = 2131231314;
  
  public static final int ll_flow_multi = 2131231315;
  
  public static final int ll_head = 2131231316;
  
  public static final int ll_hintView = 2131231317;
  
  public static final int ll_invew_help = 2131231318;
  
  public static final int ll_invew_second = 2131231319;
  
  public static final int ll_invite = 2131231320;
  
  public static final int ll_ishelp = 2131231321;
  
  public static final int ll_kf_upbg = 2131231322;
  
  /**
   * Blank final; receives 2131231323 at class initialization, one below ll_option (2131231324).
   */
  public static final int ll_not_done;
  
  public static final int ll_option = 2131231324;
  
  public static final int ll_optionA = 2131231325;
  
  public static final int ll_optionB = 2131231326;
  
  public static final int ll_optionC = 2131231327;
  
  public static final int ll_optionD = 2131231328;
  
  /**
   * Blank final at 2131231329 after initialization. The following ll_order_content is inline at
   * 2131231330.
   */
  public static final int ll_order;
  
  public static final int ll_order_content = 2131231330;
  
  public static final int ll_order_main = 2131231331;
  
  public static final int ll_other_title = 2131231332;
  
  public static final int ll_photo = 2131231333;
  
  public static final int ll_question = 2131231334;
  
  public static final int ll_quickbtn = 2131231335;
  
  public static final int ll_rating = 2131231336;
  
  public static final int ll_received_new_order_info = 2131231337;
  
  public static final int ll_second_help = 2131231338;
  
  public static final int ll_second_unhelp = 2131231339;
  
  public static final int ll_takepic = 2131231340;
  
  public static final int ll_tap = 2131231341;
  
  public static final int ll_text_ok = 2131231342;
  
  public static final int ll_unhelp = 2131231343;
  
  public static final int ll_video = 2131231344;
  
  public static final int ll_video_path = 2131231345;
  
  /**
   * Blank final; the static block sets 2131231346, between ll_video_path (2131231345) and
   * ll_voiceTotext (2131231347).
   */
  public static final int ll_vip;
  
  public static final int ll_voiceTotext = 2131231347;
  
  public static final int ll_xbot_file = 2131231348;
  
  public static final int ll_xbot_form = 2131231349;
  
  public static final int load_more_load_complete_view = 2131231350;
  
  public static final int load_more_load_end_view = 2131231351;
  
  public static final int load_more_load_fail_view = 2131231352;
  
  public static final int load_more_loading_view = 2131231353;
  
  public static final int load_text = 2131231354;
  
  public static final int loading = 2131231355;
  
  public static final int loading_progress = 2131231356;
  
  public static final int loading_text = 2131231357;
  
  /**
   * Blank final at 2131231358, directly after loading_text (2131231357) and just before the login
   * block.
   */
  public static final int loading_view;
  
  /**
   * login, loginOut, login_account, login_code and login_code_get are blank finals taking
   * 2131231359 to 2131231363. "loginOut" comes before "login_account" because 'O' (79) sorts below
   * '_' (95).
   */
  public static final int login;
  
  public static final int loginOut;
  
  public static final int login_account;
  
  public static final int login_code;
  
  public static final int login_code_get;
  
  /**
   * login_huawei and login_mobile are inline (2131231364 and 2131231365) and sit between two blank
   * runs, so only these two in the login_ range are compile-time constants apart from the policy,
   * title, tip and agreement fields further down.
   */
  public static final int login_huawei = 2131231364;
  
  public static final int login_mobile = 2131231365;
  
  /**
   * Blank run from here to login_phone: login_password through login_password_op2 and login_phone
   * take 2131231366 to 2131231372 in the static block.
   */
  public static final int login_password;
  
  public static final int login_password1;
  
  public static final int login_password2;
  
  public static final int login_password_op;
  
  public static final int login_password_op1;
  
  public static final int login_password_op2;
  
  public static final int login_phone;
  
  /**
   * Inline constant at 2131231373 between the blank login_phone and the blank login_policy_agree.
   */
  public static final int login_policy = 2131231373;
  
  /**
   * Blank final; gets 2131231374 in the static block, one below the inline login_privacy_policy
   * (2131231375).
   */
  public static final int login_policy_agree;
  
  public static final int login_privacy_policy = 2131231375;
  
  public static final int login_tip = 2131231376;
  
  public static final int login_title = 2131231377;
  
  /**
   * login_turn_code and login_turn_password are blank finals at 2131231378 and 2131231379, between
   * the inline login_title (2131231377) and login_user_agreement (2131231380).
   */
  public static final int login_turn_code;
  
  public static final int login_turn_password;
  
  public static final int login_user_agreement = 2131231380;
  
  public static final int login_wechat = 2131231381;
  
  public static final int lv_dislike_custom = 2131231382;
  
  public static final int lv_menu = 2131231383;
  
  public static final int masked = 2131231384;
  
  public static final int match_constraint = 2131231385;
  
  public static final int match_parent = 2131231386;
  
  public static final int material_clock_display = 2131231387;
  
  public static final int material_clock_face = 2131231388;
  
  public static final int material_clock_hand = 2131231389;
  
  public static final int material_clock_period_am_button = 2131231390;
  
  public static final int material_clock_period_pm_button = 2131231391;
  
  public static final int material_clock_period_toggle = 2131231392;
  
  public static final int material_hour_text_input = 2131231393;
  
  public static final int material_hour_tv = 2131231394;
  
  public static final int material_label = 2131231395;
  
  public static final int material_minute_text_input = 2131231396;
  
  public static final int material_minute_tv = 2131231397;
  
  public static final int material_textinput_timepicker = 2131231398;
  
  public static final int material_timepicker_cancel_button = 2131231399;
  
  public static final int material_timepicker_container = 2131231400;
  
  public static final int material_timepicker_edit_text = 2131231401;
  
  public static final int material_timepicker_mode_button = 2131231402;
  
  public static final int material_timepicker_ok_button = 2131231403;
  
  public static final int material_timepicker_view = 2131231404;
  
  public static final int material_value_index = 2131231405;
  
  public static final int mediaPicker_audio_op = 2131231406;
  
  public static final int mediaPicker_back = 2131231407;
  
  public static final int mediaPicker_btn = 2131231408;
  
  public static final int mediaPicker_check = 2131231409;
  
  public static final int mediaPicker_check_mask = 2131231410;
  
  public static final int mediaPicker_cover = 2131231411;
  
  public static final int mediaPicker_duration = 2131231412;
  
  public static final int mediaPicker_info = 2131231413;
  
  public static final int mediaPicker_item = 2131231414;
  
  public static final int mediaPicker_loading = 2131231415;
  
  public static final int mediaPicker_name = 2131231416;
  
  public static final int mediaPicker_num = 2131231417;
  
  public static final int mediaPicker_num_oval = 2131231418;
  
  public static final int mediaPicker_pager = 2131231419;
  
  public static final int mediaPicker_permission_content = 2131231420;
  
  public static final int mediaPicker_permission_title = 2131231421;
  
  public static final int mediaPicker_photo_view = 2131231422;
  
  public static final int mediaPicker_progress = 2131231423;
  
  public static final int mediaPicker_recycler = 2131231424;
  
  public static final int mediaPicker_tip = 2131231425;
  
  public static final int mediaPicker_tip1 = 2131231426;
  
  public static final int mediaPicker_topBar = 2131231427;
  
  public static final int mediaPicker_topBar_back = 2131231428;
  
  public static final int mediaPicker_topBar_sure = 2131231429;
  
  public static final int mediaPicker_video = 2131231430;
  
  public static final int media_actions = 2131231431;
  
  public static final int message = 2131231432;
  
  public static final int message_content = 2131231433;
  
  public static final int message_tv = 2131231434;
  
  public static final int middle = 2131231435;
  
  public static final int min = 2131231436;
  
  public static final int mini = 2131231437;
  
  public static final int mini_content_protection = 2131231438;
  
  public static final int month = 2131231439;
  
  public static final int month_grid = 2131231440;
  
  public static final int month_navigation_bar = 2131231441;
  
  public static final int month_navigation_fragment_toggle = 2131231442;
  
  public static final int month_navigation_next = 2131231443;
  
  public static final int month_navigation_previous = 2131231444;
  
  public static final int month_title = 2131231445;
  
  public static final int motion_base = 2131231446;
  
  public static final int mtrl_anchor_parent = 2131231447;
  
  public static final int mtrl_calendar_day_selector_frame = 2131231448;
  
  public static final int mtrl_calendar_days_of_week = 2131231449;
  
  public static final int mtrl_calendar_frame = 2131231450;
  
  public static final int mtrl_calendar_main_pane = 2131231451;
  
  public static final int mtrl_calendar_months = 2131231452;
  
  public static final int mtrl_calendar_selection_frame = 2131231453;
  
  public static final int mtrl_calendar_text_input_frame = 2131231454;
  
  public static final int mtrl_calendar_year_selector_frame = 2131231455;
  
  public static final int mtrl_card_checked_layer_id = 2131231456;
  
  public static final int mtrl_child_content_container = 2131231457;
  
  public static final int mtrl_internal_children_alpha_tag = 2131231458;
  
  public static final int mtrl_motion_snapshot_view = 2131231459;
  
  public static final int mtrl_picker_fullscreen = 2131231460;
  
  public static final int mtrl_picker_header = 2131231461;
  
  public static final int mtrl_picker_header_selection_text = 2131231462;
  
  public static final int mtrl_picker_header_title_and_selection = 2131231463;
  
  public static final int mtrl_picker_header_toggle = 2131231464;
  
  public static final int mtrl_picker_text_input_date = 2131231465;
  
  public static final int mtrl_picker_text_input_range_end = 2131231466;
  
  public static final int mtrl_picker_text_input_range_start = 2131231467;
  
  public static final int mtrl_picker_title_text = 2131231468;
  
  public static final int mtrl_view_tag_bottom_padding = 2131231469;
  
  public static final int mtv_tagview = 2131231470;
  
  public static final int mulit_checkbox = 2131231471;
  
  public static final int multiply = 2131231472;
  
  public static final int name = 2131231473;
  
  public static final int navigation_bar_item_icon_view = 2131231474;
  
  public static final int navigation_bar_item_labels_group = 2131231475;
  
  public static final int navigation_bar_item_large_label_view = 2131231476;
  
  public static final int navigation_bar_item_small_label_view = 2131231477;
  
  public static final int navigation_header_container = 2131231478;
  
  public static final int negativeButton = 2131231479;
  
  public static final int negtive = 2131231480;
  
  public static final int never = 2131231481;
  
  public static final int neverCompleteToEnd = 2131231482;
  
  public static final int neverCompleteToStart = 2131231483;
  
  /**
   * Blank final set to 2131231484 after initialization, between neverCompleteToStart (2131231483)
   * and noScroll (2131231485).
   */
  public static final int nick;
  
  public static final int noScroll = 2131231485;
  
  public static final int noState = 2131231486;
  
  public static final int no_user_tips_rv = 2131231487;
  
  public static final int none = 2131231488;
  
  public static final int normal = 2131231489;
  
  public static final int north = 2131231490;
  
  public static final int notification_background = 2131231491;
  
  public static final int notification_main_column = 2131231492;
  
  public static final int notification_main_column_container = 2131231493;
  
  public static final int nowrap = 2131231494;
  
  public static final int off = 2131231495;
  
  public static final int offline_ll_custom = 2131231496;
  
  public static final int offline_ll_custom_field = 2131231497;
  
  public static final int on = 2131231498;
  
  public static final int onAttachStateChangeListener = 2131231499;
  
  public static final int onDateChanged = 2131231500;
  
  /**
   * Blank final; the static block assigns 2131231501, between onDateChanged (2131231500) and
   * options1 (2131231502).
   */
  public static final int openVip;
  
  public static final int options1 = 2131231502;
  
  public static final int options2 = 2131231503;
  
  public static final int options3 = 2131231504;
  
  public static final int optionspicker = 2131231505;
  
  public static final int ordinary_call = 2131231506;
  
  public static final int ordinary_call_linear = 2131231507;
  
  public static final int originalPrice = 2131231508;
  
  public static final int other_name = 2131231509;
  
  public static final int outline = 2131231510;
  
  public static final int outmost_container = 2131231511;
  
  public static final int outward = 2131231512;
  
  public static final int overshoot = 2131231513;
  
  public static final int packed = 2131231514;
  
  /**
   * Blank final at 2131231515, one above packed (2131231514).
   */
  public static final int pager;
  
  public static final int panel_addition = 2131231516;
  
  public static final int panel_container = 2131231517;
  
  public static final int panel_emotion = 2131231518;
  
  public static final int panel_switch_layout = 2131231519;
  
  public static final int parallax = 2131231520;
  
  public static final int parent = 2131231521;
  
  public static final int parentPanel = 2131231522;
  
  public static final int parentRelative = 2131231523;
  
  public static final int parent_matrix = 2131231524;
  
  public static final int password_toggle = 2131231525;
  
  public static final int path = 2131231526;
  
  public static final int pathRelative = 2131231527;
  
  public static final int payWay = 2131231528;
  
  /**
   * Blank final; gets 2131231529 in the static block. payWayLayout and payWayTitle after it are
   * inline at 2131231530 and 2131231531.
   */
  public static final int payWayAli;
  
  public static final int payWayLayout = 2131231530;
  
  public static final int payWayTitle = 2131231531;
  
  /**
   * Blank final set to 2131231532, one below the inline pb_loading (2131231533).
   */
  public static final int payWayWechat;
  
  public static final int pb_loading = 2131231533;
  
  public static final int pb_voice_text = 2131231534;
  
  public static final int peekHeight = 2131231535;
  
  public static final int percent = 2131231536;
  
  public static final int permission_list = 2131231537;
  
  public static final int photo_view = 2131231538;
  
  public static final int pin = 2131231539;
  
  public static final int point = 2131231540;
  
  public static final int position = 2131231541;
  
  public static final int positive = 2131231542;
  
  public static final int positiveButton = 2131231543;
  
  public static final int postLayout = 2131231544;
  
  public static final int poster = 2131231545;
  
  public static final int price = 2131231546;
  
  public static final int priceTime = 2131231547;
  
  public static final int priceUnit = 2131231548;
  
  public static final int privacy_webview = 2131231549;
  
  /**
   * Blank final at 2131231550 after initialization; the inline privilegeLayout that follows is
   * 2131231551.
   */
  public static final int privilege;
  
  public static final int privilegeLayout = 2131231551;
  
  public static final int progress_bar = 2131231552;
  
  public static final int progress_circular = 2131231553;
  
  public static final int progress_horizontal = 2131231554;
  
  public static final int progress_view = 2131231555;
  
  /**
   * Blank final; the static block gives it 2131231556, right after progress_view (2131231555) and
   * before the qib_ block.
   */
  public static final int purchase;
  
  /**
   * Start of the blank qib_ run: qib_12123_achievement through qib_submit take 2131231557 to
   * 2131231573. Digits sort before letters, so the three qib_12123_ fields come first.
   */
  public static final int qib_12123_achievement;
  
  public static final int qib_12123_exam;
  
  public static final int qib_12123_guide;
  
  public static final int qib_again;
  
  public static final int qib_back;
  
  public static final int qib_close;
  
  public static final int qib_collection;
  
  public static final int qib_exam;
  
  public static final int qib_next;
  
  /**
   * qib_optionA to qib_optionD get consecutive values 2131231566 to 2131231569, so an option's id
   * minus qib_optionA's gives its position 0 to 3, but only after class initialization since these
   * are blank finals.
   */
  public static final int qib_optionA;
  
  public static final int qib_optionB;
  
  public static final int qib_optionC;
  
  public static final int qib_optionD;
  
  public static final int qib_pre;
  
  public static final int qib_remove;
  
  public static final int qib_start;
  
  public static final int qib_submit;
  
  /**
   * The only inline qib_ field; it holds 2131231574 between the blank qib_submit (2131231573) and
   * qib_video2_more (2131231575), so among the qib_ ids only this one can be a switch case label.
   */
  public static final int qib_sure = 2131231574;
  
  /**
   * qib_video2_more and qib_video3_more are blank finals at 2131231575 and 2131231576, after which
   * the inline qmui_ fields resume at 2131231577.
   */
  public static final int qib_video2_more;
  
  public static final int qib_video3_more;
  
  public static final int qmui_activity_fragment_container_id = 2131231577;
  
  public static final int qmui_arch_reused_layout = 2131231578;
  
  public static final int qmui_arch_swipe_layout_in_back = 2131231579;
  
  public static final int qmui_arch_swipe_offset_helper = 2131231580;
  
  public static final int qmui_bottom_sheet_cancel = 2131231581;
  
  public static final int qmui_bottom_sheet_title = 2131231582;
  
  public static final int qmui_click_debounce_action = 2131231583;
  
  public static final int qmui_click_timestamp = 2131231584;
  
  public static final int qmui_dialog_content_id = 2131231585;
  
  public static final int qmui_dialog_edit_input = 2131231586;
  
  public static final int qmui_dialog_edit_right_icon = 2131231587;
  
  public static final int qmui_dialog_operator_layout_id = 2131231588;
  
  public static final int qmui_dialog_title_id = 2131231589;
  
  public static final int qmui_do_not_intercept_keyboard_inset = 2131231590;
  
  public static final int qmui_nav_fragment_container_id = 2131231591;
  
  public static final int qmui_popup_close_btn_id = 2131231592;
  
  public static final int qmui_skin_adapter = 2131231593;
  
  public static final int qmui_skin_apply_listener = 2131231594;
  
  public static final int qmui_skin_current = 2131231595;
  
  public static final int qmui_skin_default_attr_provider = 2131231596;
  
  public static final int qmui_skin_skip_for_maker = 2131231597;
  
  public static final int qmui_skin_value = 2131231598;
  
  public static final int qmui_tab_segment_item_id = 2131231599;
  
  public static final int qmui_topbar_item_left_back = 2131231600;
  
  public static final int qmui_view_can_not_cache_tag = 2131231601;
  
  public static final int qmui_view_offset_helper = 2131231602;
  
  public static final int qmui_window_inset_keyboard_area_consumer = 2131231603;
  
  /**
   * qtv_all, qtv_brake and qtv_buy_know are blank finals at 2131231604 to 2131231606. The qtv_
   * group alternates between blank and inline fields, so whether a given qtv_ id can be a switch
   * label depends on the field.
   */
  public static final int qtv_all;
  
  public static final int qtv_brake;
  
  public static final int qtv_buy_know;
  
  /**
   * Inline constant at 2131231607 between the blank qtv_buy_know and qtv_clutch.
   */
  public static final int qtv_cancel = 2131231607;
  
  /**
   * Blank run from qtv_clutch to qtv_moderate: 15 fields taking 2131231608 to 2131231622 in the
   * static block.
   */
  public static final int qtv_clutch;
  
  public static final int qtv_collection;
  
  public static final int qtv_control;
  
  public static final int qtv_cost;
  
  public static final int qtv_daltonism;
  
  public static final int qtv_easily;
  
  public static final int qtv_error;
  
  public static final int qtv_handbrake;
  
  public static final int qtv_helmet;
  
  public static final int qtv_horn;
  
  public static final int qtv_instrument;
  
  public static final int qtv_leave;
  
  public static final int qtv_lighting;
  
  public static final int qtv_menu;
  
  public static final int qtv_moderate;
  
  /**
   * Inline constant at 2131231623; the blank fields on either side are qtv_moderate (2131231622)
   * and qtv_notice (2131231624).
   */
  public static final int qtv_negative = 2131231623;
  
  /**
   * qtv_notice, qtv_oil and qtv_open are blank finals at 2131231624 to 2131231626.
   */
  public static final int qtv_notice;
  
  public static final int qtv_oil;
  
  public static final int qtv_open;
  
  /**
   * Inline at 2131231627, between the blank qtv_open and qtv_pedal.
   */
  public static final int qtv_paid = 2131231627;
  
  /**
   * qtv_pedal and qtv_physical are blank finals at 2131231628 and 2131231629.
   */
  public static final int qtv_pedal;
  
  public static final int qtv_physical;
  
  /**
   * Inline at 2131231630, the pair of qtv_negative (2131231623) in the inline set.
   */
  public static final int qtv_positive = 2131231630;
  
  /**
   * Blank run from qtv_process to qtv_start taking 2131231631 to 2131231637.
   */
  public static final int qtv_process;
  
  public static final int qtv_rearview;
  
  public static final int qtv_rule;
  
  public static final int qtv_shift;
  
  public static final int qtv_simple;
  
  public static final int qtv_standard;
  
  public static final int qtv_start;
  
  /**
   * Inline at 2131231638, between the blank qtv_start and qtv_throttle.
   */
  public static final int qtv_sure = 2131231638;
  
  /**
   * qtv_throttle and qtv_today are blank finals at 2131231639 and 2131231640; the inline
   * qtv_unpaid follows at 2131231641.
   */
  public static final int qtv_throttle;
  
  public static final int qtv_today;
  
  public static final int qtv_unpaid = 2131231641;
  
  public static final int qtv_vip_open = 2131231642;
  
  public static final int qtv_vip_page = 2131231643;
  
  public static final int radio = 2131231644;
  
  public static final int ratio = 2131231645;
  
  public static final int ratting_bar = 2131231646;
  
  public static final int rb_pay_way_ali = 2131231647;
  
  public static final int rb_pay_way_wechat = 2131231648;
  
  public static final int receive = 2131231649;
  
  public static final int reclcle_question = 2131231650;
  
  public static final int recover_content_tv = 2131231651;
  
  public static final int recover_content_tv_top = 2131231652;
  
  public static final int rectangles = 2131231653;
  
  /**
   * Start of 16 blank recycler_ fields, recycler_answer through recycler_video3, which take
   * 2131231654 to 2131231669 in the static block.
   */
  public static final int recycler_answer;
  
  public static final int recycler_chapter;
  
  public static final int recycler_exam;
  
  public static final int recycler_feedback;
  
  public static final int recycler_history_achievement;
  
  public static final int recycler_icon;
  
  public static final int recycler_icon_details;
  
  public static final int recycler_icon_type;
  
  public static final int recycler_menu1;
  
  public static final int recycler_mine;
  
  public static final int recycler_news;
  
  public static final int recycler_question;
  
  public static final int recycler_special;
  
  public static final int recycler_video;
  
  /**
   * recycler_video2 and recycler_video3 are 2131231668 and 2131231669 after initialization; they
   * sort after recycler_video because a name sorts right after its own prefix.
   */
  public static final int recycler_video2;
  
  public static final int recycler_video3;
  
  /**
   * Inline at 2131231670 and the only recycler_ field that is a compile-time constant, directly
   * after the blank recycler_video3.
   */
  public static final int recycler_view = 2131231670;
  
  public static final int recycler_vip = 2131231671;
  
  public static final int remain_tv = 2131231672;
  
  public static final int replay = 2131231673;
  
  public static final int replay_text = 2131231674;
  
  public static final int restart_or_pause = 2131231675;
  
  public static final int retry = 2131231676;
  
  public static final int retry_btn = 2131231677;
  
  public static final int retry_layout = 2131231678;
  
  public static final int reverseSawtooth = 2131231679;
  
  /**
   * Blank final; receives 2131231680 in the static block, between reverseSawtooth (2131231679) and
   * right (2131231681).
   */
  public static final int rg_pay_way;
  
  public static final int right = 2131231681;
  
  public static final int rightToLeft = 2131231682;
  
  public static final int right_buton = 2131231683;
  
  public static final int right_icon = 2131231684;
  
  public static final int right_side = 2131231685;
  
  public static final int rlCenter = 2131231686;
  
  public static final int rlTimeline = 2131231687;
  
  public static final int rl_OneQuestion = 2131231688;
  
  public static final int rl_bottom = 2131231689;
  
  public static final int rl_checkbg = 2131231690;
  
  public static final int rl_child_main = 2131231691;
  
  public static final int rl_detailRefresh = 2131231692;
  
  public static final int rl_express_text = 2131231693;
  
  public static final int rl_item = 2131231694;
  
  public static final int rl_logistics = 2131231695;
  
  public static final int rl_menu_head = 2131231696;
  
  public static final int rl_menu_shadow = 2131231697;
  
  public static final int rl_msg_state = 2131231698;
  
  public static final int rl_pb = 2131231699;
  
  public static final int rl_progress_top = 2131231700;
  
  public static final int rl_push_contact = 2131231701;
  
  public static final int rl_refresh = 2131231702;
  
  public static final int rl_shop_main = 2131231703;
  
  public static final int rl_video_progress = 2131231704;
  
  public static final int rl_xbot_fileitem = 2131231705;
  
  public static final int rl_xbot_form_addfile = 2131231706;
  
  public static final int rootView = 2131231707;
  
  public static final int root_layout = 2131231708;
  
  public static final int rounded = 2131231709;
  
  public static final int row = 2131231710;
  
  public static final int row_index_key = 2131231711;
  
  public static final int row_reverse = 2131231712;
  
  public static final int rtv_msg_tip = 2131231713;
  
  public static final int rv_logistics_rx = 2131231714;
  
  public static final int rv_question = 2131231715;
  
  public static final int rv_question_child = 2131231716;
  
  public static final int rv_robotlist = 2131231717;
  
  public static final int rv_switch = 2131231718;
  
  public static final int rv_tagName = 2131231719;
  
  public static final int rv_tag_label = 2131231720;
  
  public static final int rv_topbar = 2131231721;
  
  public static final int rv_xbotform = 2131231722;
  
  public static final int save_file_path = 2131231723;
  
  public static final int save_non_transition_alpha = 2131231724;
  
  public static final int save_overlay_view = 2131231725;
  
  public static final int sawtooth = 2131231726;
  
  public static final int scale = 2131231727;
  
  /**
   * Blank final at 2131231728 after initialization, between scale (2131231727) and screen
   * (2131231729).
   */
  public static final int scpv_achievement;
  
  public static final int screen = 2131231729;
  
  public static final int scroll = 2131231730;
  
  public static final int scrollIndicatorDown = 2131231731;
  
  public static final int scrollIndicatorUp = 2131231732;
  
  public static final int scrollView = 2131231733;
  
  public static final int scrollView2 = 2131231734;
  
  public static final int scrollable = 2131231735;
  
  public static final int search_badge = 2131231736;
  
  public static final int search_bar = 2131231737;
  
  public static final int search_button = 2131231738;
  
  public static final int search_close_btn = 2131231739;
  
  public static final int search_edit_frame = 2131231740;
  
  public static final int search_go_btn = 2131231741;
  
  public static final int search_mag_icon = 2131231742;
  
  public static final int search_plate = 2131231743;
  
  public static final int search_src_text = 2131231744;
  
  public static final int search_voice_btn = 2131231745;
  
  public static final int second = 2131231746;
  
  public static final int seek = 2131231747;
  
  public static final int select_dialog_listview = 2131231748;
  
  public static final int selected = 2131231749;
  
  public static final int selection_type = 2131231750;
  
  public static final int setting_new_i_title = 2131231751;
  
  public static final int share = 2131231752;
  
  public static final int sharedValueSet = 2131231753;
  
  public static final int sharedValueUnset = 2131231754;
  
  public static final int shortcut = 2131231755;
  
  public static final int showCustom = 2131231756;
  
  public static final int showHome = 2131231757;
  
  public static final int showTitle = 2131231758;
  
  public static final int sin = 2131231759;
  
  public static final int singleButton = 2131231760;
  
  public static final int singleButtonLayout = 2131231761;
  
  public static final int skipCollapsed = 2131231762;
  
  public static final int skipped = 2131231763;
  
  public static final int sl_fast_btn = 2131231764;
  
  public static final int slide = 2131231765;
  
  public static final int slow = 2131231766;
  
  public static final int slowest = 2131231767;
  
  public static final int snackbar_action = 2131231768;
  
  public static final int snackbar_text = 2131231769;
  
  public static final int snap = 2131231770;
  
  public static final int snapMargins = 2131231771;
  
  public static final int south = 2131231772;
  
  public static final int space_around = 2131231773;
  
  public static final int space_between = 2131231774;
  
  public static final int space_evenly = 2131231775;
  
  public static final int spacer = 2131231776;
  
  public static final int special_effects_controller_view_tag = 2131231777;
  
  public static final int splash_container = 2131231778;
  
  public static final int splashscreen_icon_view = 2131231779;
  
  public static final int spline = 2131231780;
  
  public static final int split_action_bar = 2131231781;
  
  public static final int spread = 2131231782;
  
  public static final int spread_inside = 2131231783;
  
  public static final int spring = 2131231784;
  
  public static final int square = 2131231785;
  
  public static final int src_atop = 2131231786;
  
  public static final int src_in = 2131231787;
  
  public static final int src_over = 2131231788;
  
  public static final int srl_refresh = 2131231789;
  
  public static final int standard = 2131231790;
  
  public static final int start = 2131231791;
  
  public static final int startHorizontal = 2131231792;
  
  public static final int startToEnd = 2131231793;
  
  public static final int startVertical = 2131231794;
  
  public static final int start_layout = 2131231795;
  
  public static final int staticLayout = 2131231796;
  
  public static final int staticPostLayout = 2131231797;
  
  public static final int status_bar_latest_event_content = 2131231798;
  
  /**
   * stl_icon_type, stl_special, stl_subject and stl_title are blank finals taking 2131231799 to
   * 2131231802, directly after status_bar_latest_event_content (2131231798).
   */
  public static final int stl_icon_type;
  
  public static final int stl_special;
  
  public static final int stl_subject;
  
  public static final int stl_title;
  
  public static final int stop = 2131231803;
  
  public static final int stretch = 2131231804;
  
  public static final int submenuarrow = 2131231805;
  
  public static final int submit_area = 2131231806;
  
  public static final int submit_tv = 2131231807;
  
  public static final int superscript = 2131231808;
  
  public static final int supportScrollUp = 2131231809;
  
  public static final int surface_container = 2131231810;
  
  public static final int switcher = 2131231811;
  
  public static final int tabMode = 2131231812;
  
  public static final int tab_item_indicator = 2131231813;
  
  public static final int tab_item_text = 2131231814;
  
  /**
   * Blank final; gets 2131231815 in the static block, between tab_item_text (2131231814) and
   * tag_accessibility_actions (2131231816).
   */
  public static final int tabs;
  
  public static final int tag_accessibility_actions = 2131231816;
  
  public static final int tag_accessibility_clickable_spans = 2131231817;
  
  public static final int tag_accessibility_heading = 2131231818;
  
  public static final int tag_accessibility_pane_title = 2131231819;
  
  public static final int tag_on_apply_window_listener = 2131231820;
  
  public static final int tag_on_receive_content_listener = 2131231821;
  
  public static final int tag_on_receive_content_mime_types = 2131231822;
  
  public static final int tag_screen_reader_focusable = 2131231823;
  
  public static final int tag_state_description = 2131231824;
  
  public static final int tag_transition_group = 2131231825;
  
  public static final int tag_unhandled_key_event_manager = 2131231826;
  
  public static final int tag_unhandled_key_listeners = 2131231827;
  
  public static final int tag_window_insets_animation_callback = 2131231828;
  
  public static final int tb_question = 2131231829;
  
  public static final int test_checkbox_android_button_tint = 2131231830;
  
  public static final int test_checkbox_app_button_tint = 2131231831;
  
  public static final int test_radiobutton_android_button_tint = 2131231832;
  
  public static final int test_radiobutton_app_button_tint = 2131231833;
  
  public static final int text = 2131231834;
  
  public static final int text2 = 2131231835;
  
  public static final int textEnd = 2131231836;
  
  public static final int textSpacerNoButtons = 2131231837;
  
  public static final int textSpacerNoTitle = 2131231838;
  
  public static final int textStart = 2131231839;
  
  public static final int textTop = 2131231840;
  
  public static final int textWatcher = 2131231841;
  
  public static final int text_input_end_icon = 2131231842;
  
  public static final int text_input_error_icon = 2131231843;
  
  public static final int text_input_start_icon = 2131231844;
  
  public static final int textinput_counter = 2131231845;
  
  public static final int textinput_error = 2131231846;
  
  public static final int textinput_helper_text = 2131231847;
  
  public static final int textinput_placeholder = 2131231848;
  
  public static final int textinput_prefix_text = 2131231849;
  
  public static final int textinput_suffix_text = 2131231850;
  
  public static final int time = 2131231851;
  
  public static final int timeHour = 2131231852;
  
  public static final int timeMinute = 2131231853;
  
  public static final int timeSecond = 2131231854;
  
  public static final int timepicker = 2131231855;
  
  public static final int title = 2131231856;
  
  public static final int titleDividerNoCustom = 2131231857;
  
  public static final int title_bar = 2131231858;
  
  public static final int title_template = 2131231859;
  
  public static final int titlebar_back = 2131231860;
  
  public static final int titlebar_done = 2131231861;
  
  public static final int titlebar_menu = 2131231862;
  
  public static final int titlebar_name = 2131231863;
  
  public static final int toggle = 2131231864;
  
  public static final int toolbar_question = 2131231865;
  
  public static final int top = 2131231866;
  
  /**
   * Blank final at 2131231867 after initialization; "topBar" sorts before "topPanel" because 'B'
   * (66) is below 'P' (80).
   */
  public static final int topBar;
  
  public static final int topPanel = 2131231868;
  
  public static final int top_bar_left_image = 2131231869;
  
  public static final int top_bar_left_text = 2131231870;
  
  public static final int top_bar_right_image = 2131231871;
  
  public static final int top_bar_right_image1 = 2131231872;
  
  public static final int top_bar_right_text = 2131231873;
  
  public static final int top_button = 2131231874;
  
  public static final int total = 2131231875;
  
  public static final int touch_outside = 2131231876;
  
  public static final int transitionToEnd = 2131231877;
  
  public static final int transitionToStart = 2131231878;
  
  public static final int transition_current_scene = 2131231879;
  
  public static final int transition_layout_save = 2131231880;
  
  public static final int transition_position = 2131231881;
  
  public static final int transition_scene_layoutid_cache = 2131231882;
  
  public static final int transition_transform = 2131231883;
  
  public static final int triangle = 2131231884;
  
  public static final int tt_appdownloader_action = 2131231885;
  
  public static final int tt_appdownloader_desc = 2131231886;
  
  public static final int tt_appdownloader_download_progress = 2131231887;
  
  public static final int tt_appdownloader_download_progress_new = 2131231888;
  
  public static final int tt_appdownloader_download_size = 2131231889;
  
  public static final int tt_appdownloader_download_status = 2131231890;
  
  public static final int tt_appdownloader_download_success = 2131231891;
  
  public static final int tt_appdownloader_download_success_size = 2131231892;
  
  public static final int tt_appdownloader_download_success_status = 2131231893;
  
  public static final int tt_appdownloader_download_text = 2131231894;
  
  public static final int tt_appdownloader_icon = 2131231895;
  
  public static final int tt_appdownloader_root = 2131231896;
  
  public static final int tvAcceptStation = 2131231897;
  
  public static final int tvAcceptTime = 2131231898;
  
  /**
   * tvCancel and tvContent are blank finals at 2131231899 and 2131231900; the inline tvMsg
   * (2131231901) sits between them and the blank tvOpenVip.
   */
  public static final int tvCancel;
  
  public static final int tvContent;
  
  /**
   * Inline at 2131231901, so unlike tvCancel and tvContent on either side it is copied into
   * reading classes at compile time.
   */
  public static final int tvMsg = 2131231901;
  
  /**
   * tvOpenVip and tvPositive are blank finals at 2131231902 and 2131231903; the inline tvTitle
   * follows at 2131231904.
   */
  public static final int tvOpenVip;
  
  public static final int tvPositive;
  
  public static final int tvTitle = 2131231904;
  
  /**
   * tv_account through tv_activityCountdown are blank finals at 2131231905 to 2131231908. Every
   * "tvX" field comes before every "tv_" field because uppercase letters sort below '_'.
   */
  public static final int tv_account;
  
  public static final int tv_achievement_colse;
  
  public static final int tv_achievement_info;
  
  public static final int tv_activityCountdown;
  
  /**
   * Start of four inline tv_app_ fields declared out of value order: tv_app_detail to
   * tv_app_privacy hold 2131231913 to 2131231916, although tv_amount, declared after them, holds
   * 2131231909. Source order is not value order in this stretch.
   */
  public static final int tv_app_detail = 2131231913;
  
  public static final int tv_app_developer = 2131231914;
  
  public static final int tv_app_name = 2131231915;
  
  public static final int tv_app_privacy = 2131231916;
  
  /**
   * Holds 2131231909, the value right after tv_activityCountdown (2131231908), though four
   * higher-valued tv_app_ fields are declared between them.
   */
  public static final int tv_amount = 2131231909;
  
  /**
   * Blank final set to 2131231910; the inline tv_answer_your and tv_answer_your_title after it are
   * 2131231911 and 2131231912, which leads up to tv_app_detail's 2131231913.
   */
  public static final int tv_answer;
  
  public static final int tv_answer_your = 2131231911;
  
  public static final int tv_answer_your_title = 2131231912;
  
  /**
   * tv_app_version, tv_app_vip and tv_avg are blank finals at 2131231917 to 2131231919, continuing
   * from tv_app_privacy (2131231916); from here declaration order and value order agree again.
   */
  public static final int tv_app_version;
  
  public static final int tv_app_vip;
  
  public static final int tv_avg;
  
  public static final int tv_backnum = 2131231920;
  
  public static final int tv_big_tip = 2131231921;
  
  public static final int tv_brightness = 2131231922;
  
  public static final int tv_buy_know = 2131231923;
  
  public static final int tv_call_cancle = 2131231924;
  
  public static final int tv_callnum = 2131231925;
  
  public static final int tv_cancel = 2131231926;
  
  /**
   * Blank final; gets 2131231927 in the static block, between tv_cancel (2131231926) and tv_child_
   * (2131231928).
   */
  public static final int tv_card;
  
  public static final int tv_child_ = 2131231928;
  
  public static final int tv_child_num = 2131231929;
  
  public static final int tv_child_price = 2131231930;
  
  public static final int tv_child_second = 2131231931;
  
  public static final int tv_child_state = 2131231932;
  
  public static final int tv_child_title = 2131231933;
  
  public static final int tv_city = 2131231934;
  
  public static final int tv_close_session = 2131231935;
  
  public static final int tv_collection_title = 2131231936;
  
  /**
   * Blank final at 2131231937, between tv_collection_title (2131231936) and tv_commonQuetion
   * (2131231938).
   */
  public static final int tv_colse;
  
  public static final int tv_commonQuetion = 2131231938;
  
  public static final int tv_common_left = 2131231939;
  
  public static final int tv_common_right = 2131231940;
  
  public static final int tv_common_title = 2131231941;
  
  public static final int tv_content = 2131231942;
  
  public static final int tv_copynum = 2131231943;
  
  /**
   * tv_correct, tv_correct_count, tv_correct_count1 and tv_count are blank finals at 2131231944 to
   * 2131231947.
   */
  public static final int tv_correct;
  
  public static final int tv_correct_count;
  
  public static final int tv_correct_count1;
  
  public static final int tv_count;
  
  public static final int tv_current = 2131231948;
  
  /**
   * Blank final set to 2131231949, one below the inline tv_date (2131231950).
   */
  public static final int tv_customer_service;
  
  public static final int tv_date = 2131231950;
  
  public static final int tv_detailQuestion = 2131231951;
  
  /**
   * Blank final; receives 2131231952 between tv_detailQuestion (2131231951) and tv_duration
   * (2131231953).
   */
  public static final int tv_done;
  
  public static final int tv_duration = 2131231953;
  
  public static final int tv_eligibility = 2131231954;
  
  public static final int tv_empty = 2131231955;
  
  /**
   * tv_exam_count and tv_explain are blank finals at 2131231956 and 2131231957, after tv_empty
   * (2131231955).
   */
  public static final int tv_exam_count;
  
  public static final int tv_explain;
  
  public static final int tv_express_name = 2131231958;
  
  public static final int tv_express_num = 2131231959;
  
  public static final int tv_fast_text = 2131231960;
  
  public static final int tv_flowItem = 2131231961;
  
  public static final int tv_formName = 2131231962;
  
  public static final int tv_formNotes = 2131231963;
  
  public static final int tv_formPrompt = 2131231964;
  
  public static final int tv_give_up = 2131231965;
  
  public static final int tv_hintView = 2131231966;
  
  public static final int tv_history_achievement = 2131231967;
  
  /**
   * tv_important, tv_index and tv_index_sum are blank finals at 2131231968 to 2131231970.
   */
  public static final int tv_important;
  
  public static final int tv_index;
  
  public static final int tv_index_sum;
  
  public static final int tv_indicator = 2131231971;
  
  public static final int tv_investigate_content = 2131231972;
  
  public static final int tv_ishelp = 2131231973;
  
  public static final int tv_item = 2131231974;
  
  public static final int tv_item1 = 2131231975;
  
  public static final int tv_item2 = 2131231976;
  
  public static final int tv_item3 = 2131231977;
  
  public static final int tv_keep_text = 2131231978;
  
  public static final int tv_kfdialog_tittle = 2131231979;
  
  public static final int tv_loading = 2131231980;
  
  /**
   * Blank final at 2131231981 after initialization, between tv_loading (2131231980) and
   * tv_logistics_progress_name (2131231982).
   */
  public static final int tv_login;
  
  public static final int tv_logistics_progress_name = 2131231982;
  
  public static final int tv_logistics_progress_num = 2131231983;
  
  public static final int tv_logistics_progress_title = 2131231984;
  
  public static final int tv_logistics_tx_ = 2131231985;
  
  public static final int tv_logistics_tx_num = 2131231986;
  
  public static final int tv_logistics_tx_price = 2131231987;
  
  public static final int tv_logistics_tx_second = 2131231988;
  
  public static final int tv_logistics_tx_state = 2131231989;
  
  public static final int tv_logistics_tx_title = 2131231990;
  
  /**
   * Blank final; gets 2131231991, one below the inline tv_max_title (2131231992).
   */
  public static final int tv_max;
  
  public static final int tv_max_title = 2131231992;
  
  /**
   * Blank final set to 2131231993 between the inline tv_max_title and tv_menu_item.
   */
  public static final int tv_menu1;
  
  public static final int tv_menu_item = 2131231994;
  
  public static final int tv_menu_title = 2131231995;
  
  public static final int tv_msg = 2131231996;
  
  public static final int tv_msg1 = 2131231997;
  
  public static final int tv_msg2 = 2131231998;
  
  public static final int tv_multi_count = 2131231999;
  
  public static final int tv_multi_save = 2131232000;
  
  /**
   * Blank final at 2131232001, between tv_multi_save (2131232000) and tv_news_title (2131232002).
   */
  public static final int tv_name;
  
  public static final int tv_news_title = 2131232002;
  
  public static final int tv_noData = 2131232003;
  
  public static final int tv_no_data = 2131232004;
  
  /**
   * tv_not_done through tv_num are blank finals at 2131232005 to 2131232009, ending one below the
   * inline tv_num_pop_num (2131232010).
   */
  public static final int tv_not_done;
  
  public static final int tv_not_done_count;
  
  public static final int tv_notice;
  
  public static final int tv_notice_content;
  
  public static final int tv_num;
  
  public static final int tv_num_pop_num = 2131232010;
  
  /**
   * tv_op, tv_option and tv_optionA are blank finals at 2131232011 to 2131232013. Each tv_optionX
   * is blank while its tv_optionX_content is inline, so the two kinds alternate from here to
   * tv_optionD_content.
   */
  public static final int tv_op;
  
  public static final int tv_option;
  
  public static final int tv_optionA;
  
  /**
   * Inline at 2131232014, one above the blank tv_optionA; the same +1 pairing holds for the B, C
   * and D content fields (2131232016, 2131232018, 2131232020).
   */
  public static final int tv_optionA_content = 2131232014;
  
  /**
   * Blank final at 2131232015. The tv_optionA to tv_optionD values step by two (2131232013,
   * 2131232015, 2131232017, 2131232019) because each _content field sits between them.
   */
  public static final int tv_optionB;
  
  public static final int tv_optionB_content = 2131232016;
  
  public static final int tv_optionC;
  
  public static final int tv_optionC_content = 2131232018;
  
  public static final int tv_optionD;
  
  public static final int tv_optionD_content = 2131232020;
  
  /**
   * Blank final; gets 2131232021 after tv_optionD_content (2131232020).
   */
  public static final int tv_option_your;
  
  public static final int tv_order_ = 2131232022;
  
  /**
   * Blank final set to 2131232023 between the inline tv_order_ (2131232022) and tv_order_title
   * (2131232024).
   */
  public static final int tv_order_num;
  
  public static final int tv_order_title = 2131232024;
  
  public static final int tv_permission_description = 2131232025;
  
  public static final int tv_permission_title = 2131232026;
  
  public static final int tv_personalize_prompt = 2131232027;
  
  public static final int tv_prompt = 2131232028;
  
  public static final int tv_push_copy = 2131232029;
  
  public static final int tv_push_scan = 2131232030;
  
  /**
   * tv_qiestion_type, tv_qiestion_type_info, tv_qualified_count and tv_question are blank finals
   * at 2131232031 to 2131232034; the names are used as written.
   */
  public static final int tv_qiestion_type;
  
  public static final int tv_qiestion_type_info;
  
  public static final int tv_qualified_count;
  
  public static final int tv_question;
  
  public static final int tv_read_un = 2131232035;
  
  public static final int tv_real_title = 2131232036;
  
  public static final int tv_required = 2131232037;
  
  /**
   * tv_result and tv_result_info are blank finals at 2131232038 and 2131232039.
   */
  public static final int tv_result;
  
  public static final int tv_result_info;
  
  public static final int tv_robotname = 2131232040;
  
  public static final int tv_rule = 2131232041;
  
  /**
   * Blank final at 2131232042, between tv_rule (2131232041) and tv_second_help (2131232043).
   */
  public static final int tv_seat;
  
  public static final int tv_second_help = 2131232043;
  
  public static final int tv_second_unhelp = 2131232044;
  
  public static final int tv_seemore = 2131232045;
  
  public static final int tv_send_order = 2131232046;
  
  /**
   * tv_service_des and tv_sex are blank finals at 2131232047 and 2131232048.
   */
  public static final int tv_service_des;
  
  public static final int tv_sex;
  
  public static final int tv_shop_group_name = 2131232049;
  
  public static final int tv_shop_group_state = 2131232050;
  
  public static final int tv_skill_title = 2131232051;
  
  public static final int tv_star_title = 2131232052;
  
  /**
   * tv_subject, tv_submit_info and tv_submit_not_done are blank finals at 2131232053 to
   * 2131232055; the tv_submit_ fields alternate blank and inline from here to
   * tv_submit_wrong_title.
   */
  public static final int tv_subject;
  
  public static final int tv_submit_info;
  
  public static final int tv_submit_not_done;
  
  public static final int tv_submit_not_done_title = 2131232056;
  
  /**
   * Blank final at 2131232057, between the inline tv_submit_not_done_title (2131232056) and
   * tv_submit_score_title (2131232058).
   */
  public static final int tv_submit_score;
  
  public static final int tv_submit_score_title = 2131232058;
  
  /**
   * tv_submit_sub, tv_submit_title and tv_submit_wrong are blank finals at 2131232059 to
   * 2131232061; the inline tv_submit_wrong_title follows at 2131232062.
   */
  public static final int tv_submit_sub;
  
  public static final int tv_submit_title;
  
  public static final int tv_submit_wrong;
  
  public static final int tv_submit_wrong_title = 2131232062;
  
  public static final int tv_sure = 2131232063;
  
  public static final int tv_tab_title = 2131232064;
  
  /**
   * Blank final set to 2131232065 between tv_tab_title (2131232064) and tv_timer_text
   * (2131232066).
   */
  public static final int tv_time;
  
  public static final int tv_timer_text = 2131232066;
  
  /**
   * Blank final; gets 2131232067, one below the inline tv_tips (2131232068).
   */
  public static final int tv_tip;
  
  public static final int tv_tips = 2131232068;
  
  public static final int tv_title = 2131232069;
  
  public static final int tv_title_privilege = 2131232070;
  
  public static final int tv_traffic_management_title = 2131232071;
  
  /**
   * Blank final at 2131232072 after initialization; the inline tv_type_content follows at
   * 2131232073.
   */
  public static final int tv_type;
  
  public static final int tv_type_content = 2131232073;
  
  public static final int tv_unhelp = 2131232074;
  
  public static final int tv_update_content = 2131232075;
  
  public static final int tv_update_title = 2131232076;
  
  public static final int tv_video2_title = 2131232077;
  
  public static final int tv_video3_title = 2131232078;
  
  public static final int tv_video_call = 2131232079;
  
  /**
   * tv_vip and tv_vip_num are blank finals at 2131232080 and 2131232081.
   */
  public static final int tv_vip;
  
  public static final int tv_vip_num;
  
  public static final int tv_voice_call = 2131232082;
  
  public static final int tv_volume = 2131232083;
  
  public static final int tv_vototx = 2131232084;
  
  public static final int tv_wechat_pay = 2131232085;
  
  /**
   * tv_wrong_count and tv_wrong_count1 are blank finals at 2131232086 and 2131232087; the inline
   * tv_wrong_title follows at 2131232088.
   */
  public static final int tv_wrong_count;
  
  public static final int tv_wrong_count1;
  
  public static final int tv_wrong_title = 2131232088;
  
  public static final int tv_xbot_fileitem_name = 2131232089;
  
  public static final int twoButtonLayout = 2131232090;
  
  public static final int txt_cancel = 2131232091;
  
  public static final int txt_title = 2131232092;
  
  public static final int type_circle = 2131232093;
  
  public static final int type_rect = 2131232094;
  
  public static final int unchecked = 2131232095;
  
  public static final int uniform = 2131232096;
  
  public static final int unlabeled = 2131232097;
  
  public static final int up = 2131232098;
  
  public static final int uploading_pb = 2131232099;
  
  public static final int useLogo = 2131232100;
  
  public static final int useless_et = 2131232101;
  
  public static final int useless_et_cl = 2131232102;
  
  public static final int useless_ll = 2131232103;
  
  /**
   * Blank final at 2131232104, the slot after useless_ll (2131232103) and before v (2131232105).
   */
  public static final int username;
  
  public static final int v = 2131232105;
  
  public static final int v_center = 2131232106;
  
  /**
   * v_guidance_mask1 to v_guidance_mask3 are blank finals at 2131232107 to 2131232109.
   */
  public static final int v_guidance_mask1;
  
  public static final int v_guidance_mask2;
  
  public static final int v_guidance_mask3;
  
  public static final int v_item = 2131232110;
  
  public static final int vertical = 2131232111;
  
  public static final int vertical_only = 2131232112;
  
  public static final int video_big = 2131232113;
  
  public static final int video_current_time = 2131232114;
  
  public static final int video_item = 2131232115;
  
  /**
   * Blank final; receives 2131232116, between video_item (2131232115) and
   * video_quality_wrapper_area (2131232117).
   */
  public static final int video_player;
  
  public static final int video_quality_wrapper_area = 2131232117;
  
  public static final int viewPager = 2131232118;
  
  public static final int view_bottom_dropdown_addressselect = 2131232119;
  
  public static final int view_bottom_dropdown_cancel = 2131232120;
  
  public static final int view_bottom_dropdown_listview = 2131232121;
  
  public static final int view_bottom_dropdown_save = 2131232122;
  
  public static final int view_bottomline = 2131232123;
  
  public static final int view_dot = 2131232124;
  
  public static final int view_floating_layer = 2131232125;
  
  public static final int view_line = 2131232126;
  
  public static final int view_middle = 2131232127;
  
  public static final int view_offset_helper = 2131232128;
  
  public static final int view_pager = 2131232129;
  
  public static final int view_top = 2131232130;
  
  public static final int view_topline = 2131232131;
  
  public static final int view_transition = 2131232132;
  
  public static final int view_tree_lifecycle_owner = 2131232133;
  
  public static final int view_tree_saved_state_registry_owner = 2131232134;
  
  public static final int view_tree_view_model_store_owner = 2131232135;
  
  /**
   * vipAvailableDays and vipBackgroud are blank finals at 2131232136 and 2131232137; the vip
   * fields alternate blank and inline through vipType.
   */
  public static final int vipAvailableDays;
  
  public static final int vipBackgroud;
  
  public static final int vipBottom = 2131232138;
  
  public static final int vipCard = 2131232139;
  
  /**
   * vipList, vipOriginalPrice, vipPrice and vipPriceTime are blank finals at 2131232140 to
   * 2131232143, while vipBottom and vipCard before them and vipPriceUnit after them are inline.
   */
  public static final int vipList;
  
  public static final int vipOriginalPrice;
  
  public static final int vipPrice;
  
  public static final int vipPriceTime;
  
  public static final int vipPriceUnit = 2131232144;
  
  /**
   * Blank final at 2131232145, between the inline vipPriceUnit (2131232144) and vipTop
   * (2131232146).
   */
  public static final int vipState;
  
  public static final int vipTop = 2131232146;
  
  public static final int vipTopActivity = 2131232147;
  
  /**
   * Blank final; the static block sets 2131232148, one below visible (2131232149).
   */
  public static final int vipType;
  
  public static final int visible = 2131232149;
  
  public static final int visible_removing_fragment_view_tag = 2131232150;
  
  public static final int volume_image_tip = 2131232151;
  
  public static final int volume_progressbar = 2131232152;
  
  /**
   * vp_content, vp_icon_type, vp_special and vp_subject are blank finals at 2131232153 to
   * 2131232156; the inline vp_tabquestion follows at 2131232157.
   */
  public static final int vp_content;
  
  public static final int vp_icon_type;
  
  public static final int vp_special;
  
  public static final int vp_subject;
  
  public static final int vp_tabquestion = 2131232157;
  
  /**
   * Last blank final, set to 2131232158; webView1 after it is inline at 2131232159.
   */
  public static final int webView;
  
  public static final int webView1 = 2131232159;
  
  public static final int west = 2131232160;
  
  public static final int withText = 2131232161;
  
  public static final int withinBounds = 2131232162;
  
  public static final int wrap = 2131232163;
  
  public static final int wrap_content = 2131232164;
  
  public static final int wrap_content_constrained = 2131232165;
  
  public static final int wrap_reverse = 2131232166;
  
  public static final int x_left = 2131232167;
  
  public static final int x_right = 2131232168;
  
  public static final int yd_btn_oauth = 2131232169;
  
  public static final int yd_cb_privacy = 2131232170;
  
  public static final int yd_et_number = 2131232171;
  
  public static final int yd_iv_logo = 2131232172;
  
  public static final int yd_iv_navigation = 2131232173;
  
  public static final int yd_ll_protocol = 2131232174;
  
  public static final int yd_ll_root_detail = 2131232175;
  
  public static final int yd_rl_body = 2131232176;
  
  public static final int yd_rl_loading = 2131232177;
  
  public static final int yd_rl_navigation = 2131232178;
  
  public static final int yd_rl_privacy = 2131232179;
  
  public static final int yd_rl_root = 2131232180;
  
  public static final int yd_tv_brand = 2131232181;
  
  public static final int yd_tv_navigation = 2131232182;
  
  public static final int yd_tv_privacy = 2131232183;
  
  public static final int yd_view_loading = 2131232184;
  
  public static final int yd_wv_protocol = 2131232185;
  
  public static final int year = 2131232186;
  
  public static final int ykf_chat_file_icon = 2131232187;
  
  public static final int ykf_videoview = 2131232188;
  
  public static final int ykfsdk_fake_status_bar_view = 2131232189;
  
  public static final int ykfsdk_offline_id_tag = 2131232190;
  
  public static final int ykfsdk_offline_required_tag = 2131232191;
  
  /**
   * Highest value in the table, 2131232192 = 2131230720 + 1472, which matches the 1473 fields
   * declared from ALT down to here.
   */
  public static final int zero_corner_chip = 2131232192;
  
  // Assigned here rather than inline so these ids are not compile-time constants.
  static {
    // Javac accepts the class only if every blank final declared above is assigned exactly once in
    // this block, so dropping one of these statements or assigning a field twice is a compile
    // error. There are 234 statements, written in declaration order with rising values.
    activityBanner = 2131230805;
    activityClose = 2131230806;
    activityCountdown = 2131230807;
    activityCountdownLayout = 2131230808;
    activityImg = 2131230809;
    activityLayout = 2131230810;
    activityName = 2131230811;
    // Assignments go straight from the activity run (up to 2131230811) to bannerView (2131230832);
    // the values in between belong to inline fields and are not assigned here.
    bannerView = 2131230832;
    buyNow = 2131230865;
    change = 2131230882;
    changePassword = 2131230883;
    // cl_code, cl_password and cl_personal get 2131230957, 2131230963 and 2131230967; the inline
    // cl_ fields hold the values between them.
    cl_code = 2131230957;
    cl_password = 2131230963;
    cl_personal = 2131230967;
    coupon = 2131230996;
    couponLayout = 2131230997;
    couponTime = 2131231000;
    couponTimeLayout = 2131231001;
    couponTitle = 2131231002;
    ctl_subject = 2131231003;
    delAccount = 2131231017;
    // The iv_ assignments run from 2131231203 to 2131231265 with gaps where inline iv_ fields such
    // as iv_accept_call (2131231204) hold the missing values.
    iv_2h = 2131231203;
    iv_achievement_close = 2131231205;
    iv_banner = 2131231207;
    iv_close = 2131231211;
    iv_collection1 = 2131231213;
    iv_exam = 2131231220;
    iv_guidance1 = 2131231223;
    iv_guidance2 = 2131231224;
    iv_guidance3 = 2131231225;
    iv_guidance3i = 2131231226;
    iv_guidance4 = 2131231227;
    iv_guidance4i = 2131231228;
    iv_head = 2131231229;
    iv_icon = 2131231230;
    iv_icon_big = 2131231231;
    iv_img = 2131231232;
    iv_next = 2131231242;
    iv_pre = 2131231245;
    iv_real = 2131231248;
    iv_start = 2131231253;
    iv_submit_continue = 2131231254;
    iv_submit_icon = 2131231255;
    iv_submit_leave = 2131231256;
    iv_submit_sure = 2131231257;
    iv_top = 2131231262;
    iv_vip = 2131231265;
    leave = 2131231287;
    limitDayLayout = 2131231294;
    ll_done = 2131231308;
    ll_not_done = 2131231323;
    ll_order = 2131231329;
    ll_vip = 2131231346;
    loading_view = 2131231358;
    // Five consecutive values, 2131231359 to 2131231363, then a jump to login_password at
    // 2131231366 because login_huawei and login_mobile are inline.
    login = 2131231359;
    loginOut = 2131231360;
    login_account = 2131231361;
    login_code = 2131231362;
    login_code_get = 2131231363;
    login_password = 2131231366;
    login_password1 = 2131231367;
    login_password2 = 2131231368;
    login_password_op = 2131231369;
    login_password_op1 = 2131231370;
    login_password_op2 = 2131231371;
    login_phone = 2131231372;
    login_policy_agree = 2131231374;
    login_turn_code = 2131231378;
    login_turn_password = 2131231379;
    nick = 2131231484;
    openVip = 2131231501;
    pager = 2131231515;
    payWayAli = 2131231529;
    payWayWechat = 2131231532;
    privilege = 2131231550;
    purchase = 2131231556;
    // The qib_ run is the longest unbroken stretch here, 17 values from 2131231557 to 2131231573,
    // then 2131231575 after a skip over the inline qib_sure.
    qib_12123_achievement = 2131231557;
    qib_12123_exam = 2131231558;
    qib_12123_guide = 2131231559;
    qib_again = 2131231560;
    qib_back = 2131231561;
    qib_close = 2131231562;
    qib_collection = 2131231563;
    qib_exam = 2131231564;
    qib_next = 2131231565;
    qib_optionA = 2131231566;
    qib_optionB = 2131231567;
    qib_optionC = 2131231568;
    qib_optionD = 2131231569;
    qib_pre = 2131231570;
    qib_remove = 2131231571;
    qib_start = 2131231572;
    qib_submit = 2131231573;
    qib_video2_more = 2131231575;
    qib_video3_more = 2131231576;
    // The qtv_ values skip 2131231607, 2131231623, 2131231627, 2131231630, 2131231638 and
    // 2131231641, which belong to the inline qtv_cancel, qtv_negative, qtv_paid, qtv_positive,
    // qtv_sure and qtv_unpaid.
    qtv_all = 2131231604;
    qtv_brake = 2131231605;
    qtv_buy_know = 2131231606;
    qtv_clutch = 2131231608;
    qtv_collection = 2131231609;
    qtv_control = 2131231610;
    qtv_cost = 2131231611;
    qtv_daltonism = 2131231612;
    qtv_easily = 2131231613;
    qtv_error = 2131231614;
    qtv_handbrake = 2131231615;
    qtv_helmet = 2131231616;
    qtv_horn = 2131231617;
    qtv_instrument = 2131231618;
    qtv_leave = 2131231619;
    qtv_lighting = 2131231620;
    qtv_menu = 2131231621;
    qtv_moderate = 2131231622;
    qtv_notice = 2131231624;
    qtv_oil = 2131231625;
    qtv_open = 2131231626;
    qtv_pedal = 2131231628;
    qtv_physical = 2131231629;
    qtv_process = 2131231631;
    qtv_rearview = 2131231632;
    qtv_rule = 2131231633;
    qtv_shift = 2131231634;
    qtv_simple = 2131231635;
    qtv_standard = 2131231636;
    qtv_start = 2131231637;
    qtv_throttle = 2131231639;
    qtv_today = 2131231640;
    // Sixteen consecutive values, 2131231654 to 2131231669, for the recycler_ fields;
    // recycler_view (2131231670) is inline and has no statement here.
    recycler_answer = 2131231654;
    recycler_chapter = 2131231655;
    recycler_exam = 2131231656;
    recycler_feedback = 2131231657;
    recycler_history_achievement = 2131231658;
    recycler_icon = 2131231659;
    recycler_icon_details = 2131231660;
    recycler_icon_type = 2131231661;
    recycler_menu1 = 2131231662;
    recycler_mine = 2131231663;
    recycler_news = 2131231664;
    recycler_question = 2131231665;
    recycler_special = 2131231666;
    recycler_video = 2131231667;
    recycler_video2 = 2131231668;
    recycler_video3 = 2131231669;
    rg_pay_way = 2131231680;
    scpv_achievement = 2131231728;
    stl_icon_type = 2131231799;
    stl_special = 2131231800;
    stl_subject = 2131231801;
    stl_title = 2131231802;
    tabs = 2131231815;
    topBar = 2131231867;
    // tvCancel and tvContent take 2131231899 and 2131231900; tvOpenVip resumes at 2131231902
    // because tvMsg is inline.
    tvCancel = 2131231899;
    tvContent = 2131231900;
    tvOpenVip = 2131231902;
    tvPositive = 2131231903;
    tv_account = 2131231905;
    tv_achievement_colse = 2131231906;
    tv_achievement_info = 2131231907;
    tv_activityCountdown = 2131231908;
    // tv_answer is 2131231910 and the next statement, tv_app_version, jumps to 2131231917; the
    // inline fields between them include the four tv_app_ fields declared out of place.
    tv_answer = 2131231910;
    tv_app_version = 2131231917;
    tv_app_vip = 2131231918;
    tv_avg = 2131231919;
    tv_card = 2131231927;
    tv_colse = 2131231937;
    tv_correct = 2131231944;
    tv_correct_count = 2131231945;
    tv_correct_count1 = 2131231946;
    tv_count = 2131231947;
    tv_customer_service = 2131231949;
    tv_done = 2131231952;
    tv_exam_count = 2131231956;
    tv_explain = 2131231957;
    tv_important = 2131231968;
    tv_index = 2131231969;
    tv_index_sum = 2131231970;
    tv_login = 2131231981;
    tv_max = 2131231991;
    tv_menu1 = 2131231993;
    tv_name = 2131232001;
    tv_not_done = 2131232005;
    tv_not_done_count = 2131232006;
    tv_notice = 2131232007;
    tv_notice_content = 2131232008;
    tv_num = 2131232009;
    tv_op = 2131232011;
    tv_option = 2131232012;
    // tv_optionA to tv_optionD step by two, 2131232013 to 2131232019, because the inline _content
    // fields take the odd steps between them.
    tv_optionA = 2131232013;
    tv_optionB = 2131232015;
    tv_optionC = 2131232017;
    tv_optionD = 2131232019;
    tv_option_your = 2131232021;
    tv_order_num = 2131232023;
    tv_qiestion_type = 2131232031;
    tv_qiestion_type_info = 2131232032;
    tv_qualified_count = 2131232033;
    tv_question = 2131232034;
    tv_result = 2131232038;
    tv_result_info = 2131232039;
    tv_seat = 2131232042;
    tv_service_des = 2131232047;
    tv_sex = 2131232048;
    tv_subject = 2131232053;
    tv_submit_info = 2131232054;
    tv_submit_not_done = 2131232055;
    tv_submit_score = 2131232057;
    tv_submit_sub = 2131232059;
    tv_submit_title = 2131232060;
    tv_submit_wrong = 2131232061;
    tv_time = 2131232065;
    tv_tip = 2131232067;
    tv_type = 2131232072;
    tv_vip = 2131232080;
    tv_vip_num = 2131232081;
    tv_wrong_count = 2131232086;
    tv_wrong_count1 = 2131232087;
    username = 2131232104;
    v_guidance_mask1 = 2131232107;
    v_guidance_mask2 = 2131232108;
    v_guidance_mask3 = 2131232109;
    video_player = 2131232116;
    // The vip assignments skip 2131232138 and 2131232139 (vipBottom, vipCard) and 2131232144
    // (vipPriceUnit), which are inline.
    vipAvailableDays = 2131232136;
    vipBackgroud = 2131232137;
    vipList = 2131232140;
    vipOriginalPrice = 2131232141;
    vipPrice = 2131232142;
    vipPriceTime = 2131232143;
    vipState = 2131232145;
    vipType = 2131232148;
    vp_content = 2131232153;
    vp_icon_type = 2131232154;
    vp_special = 2131232155;
    vp_subject = 2131232156;
    // Final assignment. Until this block finishes, code that reads a blank final from another
    // class waits for initialization to complete, as the language's class-initialization rules
    // require.
    webView = 2131232158;
  }
  
  /**
   * Private so no instance can be created; every member is static and is reached through the class
   * name.
   */
  private R$id() {}
}
