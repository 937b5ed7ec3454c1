/*
 * Holds one int constant per named string so that code can pass a number wherever a string
 * identifier is expected; nothing here computes anything, and no state changes after class
 * loading. Every field is a static final int set from a literal, which makes it a compile-time
 * constant, so Java copies each value into the code that uses it instead of reading this class at
 * run time. As a result, changing a value here has no effect on already compiled callers until
 * they are built again.
 */
package com.qmuiteam.qmui.arch;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated; its static fields are its whole use.
 */
public final class R$string {
  /**
   * Kept private so that no instance can exist; nothing reads or writes per-object state.
   */
  private R$string() {
  }

  /**
   * Every value is distinct and the values rise strictly in field order, which follows the
   * alphabetical order of the names. They are not contiguous, though: for example, this field's
   * 2131755012 is followed by 2131755013, but the field at 62 jumps from 2131755038 to 2131755073.
   * Code must therefore never derive one constant from another by adding an offset, and must
   * always refer to a field by name.
   */
  public static final int abc_action_bar_home_description = 2131755012;

  public static final int abc_action_bar_up_description = 2131755013;

  public static final int abc_action_menu_overflow_description = 2131755014;

  public static final int abc_action_mode_done = 2131755015;

  public static final int abc_activity_chooser_view_see_all = 2131755016;

  public static final int abc_activitychooserview_choose_application = 2131755017;

  public static final int abc_capital_off = 2131755018;

  public static final int abc_capital_on = 2131755019;

  public static final int abc_menu_alt_shortcut_label = 2131755020;

  public static final int abc_menu_ctrl_shortcut_label = 2131755021;

  public static final int abc_menu_delete_shortcut_label = 2131755022;

  public static final int abc_menu_enter_shortcut_label = 2131755023;

  public static final int abc_menu_function_shortcut_label = 2131755024;

  public static final int abc_menu_meta_shortcut_label = 2131755025;

  public static final int abc_menu_shift_shortcut_label = 2131755026;

  public static final int abc_menu_space_shortcut_label = 2131755027;

  public static final int abc_menu_sym_shortcut_label = 2131755028;

  public static final int abc_prepend_shortcut_label = 2131755029;

  public static final int abc_search_hint = 2131755030;

  public static final int abc_searchview_description_clear = 2131755031;

  public static final int abc_searchview_description_query = 2131755032;

  public static final int abc_searchview_description_search = 2131755033;

  public static final int abc_searchview_description_submit = 2131755034;

  public static final int abc_searchview_description_voice = 2131755035;

  public static final int abc_shareactionprovider_share_with = 2131755036;

  public static final int abc_shareactionprovider_share_with_application = 2131755037;

  public static final int abc_toolbar_collapse_description = 2131755038;

  /**
   * Here the sequence resumes after a gap of 35 (from 2131755038 to 2131755073), so an index
   * computed as a difference from the first field would not match any position in this class.
   */
  public static final int app_name = 2131755073;

  public static final int appbar_scrolling_view_behavior = 2131755074;

  /**
   * 2131755075 is skipped between the previous field and this one, another case where neighbouring
   * names do not have neighbouring values.
   */
  public static final int bottom_sheet_behavior = 2131755076;

  public static final int character_counter_content_description = 2131755084;

  public static final int character_counter_overflowed_content_description = 2131755085;

  public static final int character_counter_pattern = 2131755086;

  public static final int chip_text = 2131755088;

  public static final int clear_text_end_icon_content_description = 2131755089;

  public static final int error_icon_content_description = 2131755099;

  public static final int exposed_dropdown_menu_content_description = 2131755100;

  public static final int fab_transformation_scrim_behavior = 2131755101;

  public static final int fab_transformation_sheet_behavior = 2131755102;

  public static final int hide_bottom_view_on_scroll_behavior = 2131755103;

  /**
   * Jumps from 2131755103 to 2131755111, skipping seven values.
   */
  public static final int icon_content_description = 2131755111;

  public static final int mtrl_badge_numberless_content_description = 2131755150;

  public static final int mtrl_chip_close_icon_content_description = 2131755151;

  /**
   * 2131755152 does not appear; this field follows 2131755151 directly in order but not by value.
   */
  public static final int mtrl_exceed_max_badge_number_suffix = 2131755153;

  public static final int mtrl_picker_a11y_next_month = 2131755154;

  public static final int mtrl_picker_a11y_prev_month = 2131755155;

  public static final int mtrl_picker_announce_current_selection = 2131755156;

  public static final int mtrl_picker_cancel = 2131755157;

  public static final int mtrl_picker_confirm = 2131755158;

  public static final int mtrl_picker_date_header_selected = 2131755159;

  public static final int mtrl_picker_date_header_title = 2131755160;

  public static final int mtrl_picker_date_header_unselected = 2131755161;

  public static final int mtrl_picker_day_of_week_column_header = 2131755162;

  public static final int mtrl_picker_invalid_format = 2131755163;

  public static final int mtrl_picker_invalid_format_example = 2131755164;

  public static final int mtrl_picker_invalid_format_use = 2131755165;

  public static final int mtrl_picker_invalid_range = 2131755166;

  public static final int mtrl_picker_navigate_to_year_description = 2131755167;

  public static final int mtrl_picker_out_of_range = 2131755168;

  public static final int mtrl_picker_range_header_only_end_selected = 2131755169;

  public static final int mtrl_picker_range_header_only_start_selected = 2131755170;

  public static final int mtrl_picker_range_header_selected = 2131755171;

  public static final int mtrl_picker_range_header_title = 2131755172;

  public static final int mtrl_picker_range_header_unselected = 2131755173;

  public static final int mtrl_picker_save = 2131755174;

  public static final int mtrl_picker_text_input_date_hint = 2131755175;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131755176;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131755177;

  public static final int mtrl_picker_text_input_day_abbr = 2131755178;

  public static final int mtrl_picker_text_input_month_abbr = 2131755179;

  public static final int mtrl_picker_text_input_year_abbr = 2131755180;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755181;

  public static final int mtrl_picker_toggle_to_day_selection = 2131755182;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131755183;

  public static final int mtrl_picker_toggle_to_year_selection = 2131755184;

  /**
   * The run of consecutive values ends at 2131755184, and this field starts again at 2131755190.
   */
  public static final int password_toggle_content_description = 2131755190;

  public static final int path_password_eye = 2131755191;

  public static final int path_password_eye_mask_strike_through = 2131755192;

  public static final int path_password_eye_mask_visible = 2131755193;

  public static final int path_password_strike_through = 2131755194;

  /**
   * Together with the next field, this is one of two constants sharing the qmui_ prefix; their
   * values are consecutive, 2131755195 and 2131755196.
   */
  public static final int qmui_cancel = 2131755195;

  public static final int qmui_tool_fixellipsize = 2131755196;

  /**
   * Skips 2131755197.
   */
  public static final int search_menu_title = 2131755198;

  /**
   * This is the largest value in the class, 2131755199; any range check over these constants
   * should use the fields themselves rather than literal bounds.
   */
  public static final int status_bar_notification_info_overflow = 2131755199;
}
