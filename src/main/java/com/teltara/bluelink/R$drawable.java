/*
 * Maps each drawable resource name to a fixed int identifier, so the rest of the program can refer
 * to an image, shape or selector by a checked name instead of by a string. Nothing here executes:
 * the class holds only constants and a private empty constructor, so there is no mutable state and
 * no required call order. The 1129 fields take every value from 2131230837 to 2131231965 exactly
 * once, so each name has its own number and no two names collide. Each field is a compile-time
 * constant that Java copies into every class reading it, so a changed value reaches that code only
 * when it is compiled again.
 */
package com.teltara.bluelink;

/**
 * Final with only a private constructor, so the class cannot be extended or instantiated
 * elsewhere, and fields are read through the class name, as in R$drawable.bl_map_pin. Each field
 * is a static final int set from a literal, which makes it a constant expression. It can therefore
 * serve as a case label in a switch over a drawable ID, and no two labels can clash because no
 * value repeats.
 */
public final class R$drawable {
  /**
   * Declared first but not lowest: 2131230838 is one above abc_ab_share_pack_mtrl_alpha on the
   * next declaration. The numbers follow the sort order of the names, where "abc_ab_" precedes
   * "abc_act", not the order of declaration, so a field's position in this file says nothing
   * reliable about its value. From the next declaration on, each value is exactly one above the
   * one before, with no gap.
   */
  public static final int abc_action_bar_item_background_material = 2131230838;
  
  /**
   * Lowest value in the class: no field is below 2131230837 and none is 0, so an ID variable
   * holding 0 can never match any field here. The highest, widget_progress_redbg, is 2131231965.
   * Integer.MAX_VALUE, 2147483647, minus that leaves 16251682, so every value is a positive int
   * and none needs a long.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230837;
  
  /**
   * The abc_ names form one run of 86 consecutive values, 2131230837 through abc_vector_test at
   * 2131230922, ahead of every name that does not start with "ab".
   */
  public static final int abc_btn_borderless_material = 2131230839;
  
  /**
   * This base name and the three that extend it take 2131230840 to 2131230843: first the name
   * itself, then _anim, then the _to_on_mtrl_ names ending 000 and 015. A name sorts ahead of its
   * own extensions, and "material" precedes "to_on" at the first differing letter. The radio names
   * at 2131230846 to 2131230849 repeat the same four-step layout, so each radio value is the
   * matching check value plus 6.
   */
  public static final int abc_btn_check_material = 2131230840;
  
  public static final int abc_btn_check_material_anim = 2131230841;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230842;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230843;
  
  public static final int abc_btn_colored_material = 2131230844;
  
  public static final int abc_btn_default_mtrl_shape = 2131230845;
  
  public static final int abc_btn_radio_material = 2131230846;
  
  public static final int abc_btn_radio_material_anim = 2131230847;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230848;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230849;
  
  /**
   * Numeric suffixes are ordered as text, not as numbers: "00001" gets 2131230850 and "00012" gets
   * 2131230851 because the strings first differ at their fourth character, 0 against 1. The same
   * text ordering puts _mtrl_000 before _mtrl_005 in the scrubber pair at 2131230897 and
   * 2131230898.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230850;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230851;
  
  public static final int abc_cab_background_internal_bg = 2131230852;
  
  public static final int abc_cab_background_top_material = 2131230853;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230854;
  
  public static final int abc_control_background_material = 2131230855;
  
  public static final int abc_dialog_material_background = 2131230856;
  
  public static final int abc_edit_text_material = 2131230857;
  
  public static final int abc_ic_ab_back_material = 2131230858;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230859;
  
  public static final int abc_ic_clear_material = 2131230860;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230861;
  
  public static final int abc_ic_go_search_api_material = 2131230862;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230863;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230864;
  
  public static final int abc_ic_menu_overflow_material = 2131230865;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230866;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230867;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230868;
  
  public static final int abc_ic_search_api_material = 2131230869;
  
  public static final int abc_ic_star_black_16dp = 2131230870;
  
  public static final int abc_ic_star_black_36dp = 2131230871;
  
  public static final int abc_ic_star_black_48dp = 2131230872;
  
  public static final int abc_ic_star_half_black_16dp = 2131230873;
  
  public static final int abc_ic_star_half_black_36dp = 2131230874;
  
  public static final int abc_ic_star_half_black_48dp = 2131230875;
  
  public static final int abc_ic_voice_search_api_material = 2131230876;
  
  /**
   * In each _dark/_light pair of this stretch the _dark name sorts first and is one lower:
   * 2131230877 and 2131230878 here. The same holds for the pressed pair at 2131230883 and
   * 2131230884, the transition pair at 2131230885 and 2131230886, the disabled pair at 2131230887
   * and 2131230888, and the plain selector pair at 2131230889 and 2131230890.
   */
  public static final int abc_item_background_holo_dark = 2131230877;
  
  public static final int abc_item_background_holo_light = 2131230878;
  
  public static final int abc_list_divider_material = 2131230879;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230880;
  
  public static final int abc_list_focused_holo = 2131230881;
  
  public static final int abc_list_longpressed_holo = 2131230882;
  
  public static final int abc_list_pressed_holo_dark = 2131230883;
  
  public static final int abc_list_pressed_holo_light = 2131230884;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230885;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230886;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230887;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230888;
  
  public static final int abc_list_selector_holo_dark = 2131230889;
  
  public static final int abc_list_selector_holo_light = 2131230890;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230891;
  
  public static final int abc_popup_background_mtrl_mult = 2131230892;
  
  public static final int abc_ratingbar_indicator_material = 2131230893;
  
  public static final int abc_ratingbar_material = 2131230894;
  
  public static final int abc_ratingbar_small_material = 2131230895;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230896;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230897;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230898;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230899;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230900;
  
  public static final int abc_seekbar_thumb_material = 2131230901;
  
  public static final int abc_seekbar_tick_mark_material = 2131230902;
  
  public static final int abc_seekbar_track_material = 2131230903;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230904;
  
  public static final int abc_spinner_textfield_background_material = 2131230905;
  
  public static final int abc_switch_thumb_material = 2131230906;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230907;
  
  public static final int abc_tab_indicator_material = 2131230908;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230909;
  
  public static final int abc_text_cursor_material = 2131230910;
  
  /**
   * Six handle names run from 2131230911 to 2131230916 as left, middle and right, each with _dark
   * directly below _light. A value is 2131230911 plus twice the side index (left 0, middle 1,
   * right 2), plus 1 for _light. For example, right in _light is 2131230911 + 4 + 1 = 2131230916.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230911;
  
  public static final int abc_text_select_handle_left_mtrl_light = 2131230912;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230913;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230914;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230915;
  
  public static final int abc_text_select_handle_right_mtrl_light = 2131230916;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230917;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230918;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230919;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230920;
  
  public static final int abc_textfield_search_material = 2131230921;
  
  /**
   * Last abc_ entry, at 2131230922. The next six fields share no prefix and fill 2131230923 to
   * 2131230928, from accessories_arrow to bar_level_grey, before the bg_ run starts.
   */
  public static final int abc_vector_test = 2131230922;
  
  public static final int accessories_arrow = 2131230923;
  
  public static final int accessories_header = 2131230924;
  
  /**
   * The two avd_ names differ only in hide against show, and "hide" sorts first, so the hide form
   * is 2131230925 and the show form 2131230926.
   */
  public static final int avd_hide_password = 2131230925;
  
  public static final int avd_show_password = 2131230926;
  
  public static final int banner_accessories_normal = 2131230927;
  
  public static final int bar_level_grey = 2131230928;
  
  /**
   * The bg_ run holds 19 values, 2131230929 to 2131230947. The digits and letters inside a name
   * such as bg_button_radius_30_00aad2 are only part of the identifier; nothing in this class
   * reads meaning from them, and the field is simply the number 2131230929.
   */
  public static final int bg_button_radius_30_00aad2 = 2131230929;
  
  public static final int bg_button_radius_30_gray_frame = 2131230930;
  
  public static final int bg_button_radius_30_white = 2131230931;
  
  public static final int bg_checkbox_selected = 2131230932;
  
  public static final int bg_checkbox_unselected = 2131230933;
  
  public static final int bg_common_picker_text_view = 2131230934;
  
  public static final int bg_deep_blue_round_corner = 2131230935;
  
  public static final int bg_edit_nickname_layout = 2131230936;
  
  public static final int bg_home_valet_mode_turn_off = 2131230937;
  
  public static final int bg_home_vehicle_background = 2131230938;
  
  public static final int bg_home_vehicle_button = 2131230939;
  
  public static final int bg_menu_button = 2131230940;
  
  public static final int bg_progressbar = 2131230941;
  
  public static final int bg_search_layout = 2131230942;
  
  public static final int bg_vehicle_checkbos_selector = 2131230943;
  
  public static final int bg_vehicle_image_not_match = 2131230944;
  
  public static final int bg_vehicle_img_loading_txt = 2131230945;
  
  public static final int bg_vehsel = 2131230946;
  
  public static final int bg_white_4dp_round_corner = 2131230947;
  
  /**
   * The bl_ names form the longest run in the class, 261 values from 2131230948 to 2131231208. An
   * underscore sorts after digits but before every lowercase letter, so all bl_ names come ahead
   * of the blue_ names starting at 2131231209, even though both begin with "bl".
   */
  public static final int bl_aboutbl_icon_header = 2131230948;
  
  public static final int bl_ae_poidetail_range_icn = 2131230949;
  
  /**
   * Five base/_sel pairs run from 2131230950 to 2131230959, one for each single-letter name, with
   * each _sel exactly one above its base. A letter's base value is 2131230950 plus twice its place
   * in the order f, m, s, t, w, so t gives 2131230950 + 6 = 2131230956.
   */
  public static final int bl_aeev_edit_sched_f_btn = 2131230950;
  
  public static final int bl_aeev_edit_sched_f_btn_sel = 2131230951;
  
  public static final int bl_aeev_edit_sched_m_btn = 2131230952;
  
  public static final int bl_aeev_edit_sched_m_btn_sel = 2131230953;
  
  public static final int bl_aeev_edit_sched_s_btn = 2131230954;
  
  public static final int bl_aeev_edit_sched_s_btn_sel = 2131230955;
  
  public static final int bl_aeev_edit_sched_t_btn = 2131230956;
  
  public static final int bl_aeev_edit_sched_t_btn_sel = 2131230957;
  
  public static final int bl_aeev_edit_sched_w_btn = 2131230958;
  
  public static final int bl_aeev_edit_sched_w_btn_sel = 2131230959;
  
  public static final int bl_aeev_home_battery_charging_icn = 2131230960;
  
  public static final int bl_aeev_off_peak_icon_header = 2131230961;
  
  /**
   * Another base/_sel pair, at 2131230962 and 2131230963. Nearby, bl_aeev_schedule_charge_icn at
   * 2131230966 is followed by its _inactive form at 2131230967, the same one-step relation under a
   * different suffix.
   */
  public static final int bl_aeev_sched_defrost_btn = 2131230962;
  
  public static final int bl_aeev_sched_defrost_btn_sel = 2131230963;
  
  public static final int bl_aeev_sched_depart_time_icn = 2131230964;
  
  public static final int bl_aeev_sched_temp_icn = 2131230965;
  
  public static final int bl_aeev_schedule_charge_icn = 2131230966;
  
  public static final int bl_aeev_schedule_charge_icn_inactive = 2131230967;
  
  public static final int bl_aeev_schedule_check_icn = 2131230968;
  
  public static final int bl_aeev_schedule_weekdays_shape = 2131230969;
  
  public static final int bl_aeev_set_sched_arrow_down_btn = 2131230970;
  
  public static final int bl_aeev_set_sched_arrow_up_btn = 2131230971;
  
  public static final int bl_bkg_lightblue = 2131230972;
  
  /**
   * The eight bl_blalerts_ values, 2131230973 to 2131230980, interleave because the whole name
   * decides the order. The three icon_header_ names fall at 2131230975 to 2131230977, between
   * icon_geofence and icon_selected_circle. So the curfew icon (2131230973) and its header
   * (2131230975) are two apart, while speed is at 2131230979 and its header at 2131230976.
   */
  public static final int bl_blalerts_icon_curfew = 2131230973;
  
  public static final int bl_blalerts_icon_geofence = 2131230974;
  
  public static final int bl_blalerts_icon_header_curfew = 2131230975;
  
  public static final int bl_blalerts_icon_header_speed = 2131230976;
  
  public static final int bl_blalerts_icon_header_valet = 2131230977;
  
  public static final int bl_blalerts_icon_selected_circle = 2131230978;
  
  public static final int bl_blalerts_icon_speed = 2131230979;
  
  public static final int bl_blalerts_icon_valet = 2131230980;
  
  public static final int bl_btn_save_default = 2131230981;
  
  public static final int bl_btn_save_selected_or_default_white = 2131230982;
  
  public static final int bl_btn_send_default = 2131230983;
  
  /**
   * Menu-button pairs here put _sel directly above the base, at 2131230984 and 2131230985, and the
   * gas pair repeats this at 2131230987 and 2131230988. bl_fmc_cancel_but takes 2131230986 between
   * them because "fmc" sorts between "dealer" and "gas".
   */
  public static final int bl_dealer_menu_btn = 2131230984;
  
  public static final int bl_dealer_menu_btn_sel = 2131230985;
  
  public static final int bl_fmc_cancel_but = 2131230986;
  
  public static final int bl_gas_menu_btn = 2131230987;
  
  public static final int bl_gas_menu_btn_sel = 2131230988;
  
  public static final int bl_h2_icon_search = 2131230989;
  
  /**
   * The bl_home_ names span 2131230990 to 2131231000, and a _sel form is not always one above its
   * base. bl_home_carcare_btn is 2131230991, its _overlay form takes 2131230992, and _sel lands at
   * 2131230993, two above. bl_home_meter_btn shows the same with _exp at 2131230999 and _sel at
   * 2131231000.
   */
  public static final int bl_home_bg = 2131230990;
  
  public static final int bl_home_carcare_btn = 2131230991;
  
  public static final int bl_home_carcare_btn_overlay = 2131230992;
  
  public static final int bl_home_carcare_btn_sel = 2131230993;
  
  public static final int bl_home_icon_header = 2131230994;
  
  public static final int bl_home_icon_header_climate = 2131230995;
  
  public static final int bl_home_icon_header_pin = 2131230996;
  
  public static final int bl_home_map_btn_overlay = 2131230997;
  
  public static final int bl_home_meter_btn = 2131230998;
  
  public static final int bl_home_meter_btn_exp = 2131230999;
  
  public static final int bl_home_meter_btn_sel = 2131231000;
  
  public static final int bl_icon_info = 2131231001;
  
  public static final int bl_icon_question = 2131231002;
  
  public static final int bl_light_bulb_icon_header = 2131231003;
  
  /**
   * Eight bl_login_ values, 2131231004 to 2131231011. The select-vehicle button and the dots each
   * come as default then selected, at 2131231004/2131231005 and 2131231006/2131231007, because
   * "default" sorts before "selected".
   */
  public static final int bl_login_btn_selectvehicle_default = 2131231004;
  
  public static final int bl_login_btn_selectvehicle_selected = 2131231005;
  
  public static final int bl_login_dots_default = 2131231006;
  
  public static final int bl_login_dots_selected = 2131231007;
  
  public static final int bl_login_icon_email = 2131231008;
  
  public static final int bl_login_icon_header_selectveh = 2131231009;
  
  public static final int bl_login_icon_profile = 2131231010;
  
  public static final int bl_login_icon_selectvehicle_car = 2131231011;
  
  /**
   * The bl_map_ names take 42 values, 2131231012 to 2131231053. Where a _default name has a
   * _selected partner, the partner is one higher: clear at 2131231013 and 2131231014, current
   * location at 2131231015 and 2131231016, and the two search-view pairs at 2131231028 through
   * 2131231031. Several button names here exist in only one form.
   */
  public static final int bl_map_autocomplete_poi_icn_default = 2131231012;
  
  public static final int bl_map_btn_clear_default = 2131231013;
  
  public static final int bl_map_btn_clear_selected = 2131231014;
  
  public static final int bl_map_btn_currentlocation_default = 2131231015;
  
  public static final int bl_map_btn_currentlocation_selected = 2131231016;
  
  public static final int bl_map_btn_delete_default = 2131231017;
  
  public static final int bl_map_btn_hornlights_default = 2131231018;
  
  public static final int bl_map_btn_keypad_delete_default = 2131231019;
  
  public static final int bl_map_btn_map_default = 2131231020;
  
  public static final int bl_map_btn_map_selected = 2131231021;
  
  public static final int bl_map_btn_meter_default = 2131231022;
  
  public static final int bl_map_btn_meter_selected = 2131231023;
  
  public static final int bl_map_btn_notes_default = 2131231024;
  
  /**
   * bl_map_btn_save_default (2131231025) precedes bl_map_btn_savefave_default (2131231027) because
   * at the first difference the underscore after "save" is compared with "f" and is lower. The
   * longer save_default_selected name fits between them at 2131231026.
   */
  public static final int bl_map_btn_save_default = 2131231025;
  
  public static final int bl_map_btn_save_default_selected = 2131231026;
  
  public static final int bl_map_btn_savefave_default = 2131231027;
  
  public static final int bl_map_btn_search_view_list_default = 2131231028;
  
  public static final int bl_map_btn_search_view_list_selected = 2131231029;
  
  public static final int bl_map_btn_search_view_map_default = 2131231030;
  
  public static final int bl_map_btn_search_view_map_selected = 2131231031;
  
  public static final int bl_map_btn_sendtocar_selected = 2131231032;
  
  public static final int bl_map_home_btn = 2131231033;
  
  public static final int bl_map_home_btn_sel = 2131231034;
  
  /**
   * Fourteen bl_map_icon_ values run from 2131231035 to 2131231048. The three icon_header_ entries
   * sit together at 2131231038 to 2131231040, and the plain, dealer and gas search icons at
   * 2131231045 to 2131231047.
   */
  public static final int bl_map_icon_address = 2131231035;
  
  public static final int bl_map_icon_alerttime = 2131231036;
  
  public static final int bl_map_icon_dealer_list = 2131231037;
  
  public static final int bl_map_icon_header_carfinder = 2131231038;
  
  public static final int bl_map_icon_header_meter = 2131231039;
  
  public static final int bl_map_icon_header_notes = 2131231040;
  
  public static final int bl_map_icon_metertime = 2131231041;
  
  public static final int bl_map_icon_mypoi_list = 2131231042;
  
  public static final int bl_map_icon_notes = 2131231043;
  
  public static final int bl_map_icon_poi_list = 2131231044;
  
  public static final int bl_map_icon_search = 2131231045;
  
  public static final int bl_map_icon_search_dealer = 2131231046;
  
  public static final int bl_map_icon_search_gas = 2131231047;
  
  public static final int bl_map_icon_yourcar = 2131231048;
  
  public static final int bl_map_pin = 2131231049;
  
  public static final int bl_map_pin_findcar = 2131231050;
  
  public static final int bl_map_poi_circle_pin_icn = 2131231051;
  
  public static final int bl_map_poi_select_btn = 2131231052;
  
  public static final int bl_map_search_bkg = 2131231053;
  
  /**
   * The bl_menu_ run holds 15 values, 2131231054 to 2131231068: seven base/_sel pairs, each _sel
   * one above its base. bl_menu_btn_blalerts_selected, at 2131231058, breaks the pairing because
   * "btn" sorts after "blalerts". The switch-vehicle pair comes last, at 2131231067 and
   * 2131231068.
   */
  public static final int bl_menu_accessories = 2131231054;
  
  public static final int bl_menu_accessories_sel = 2131231055;
  
  public static final int bl_menu_blalerts = 2131231056;
  
  public static final int bl_menu_blalerts_sel = 2131231057;
  
  public static final int bl_menu_btn_blalerts_selected = 2131231058;
  
  public static final int bl_menu_callroadside = 2131231059;
  
  public static final int bl_menu_callroadside_sel = 2131231060;
  
  public static final int bl_menu_dealerlocator = 2131231061;
  
  public static final int bl_menu_dealerlocator_sel = 2131231062;
  
  public static final int bl_menu_logout = 2131231063;
  
  public static final int bl_menu_logout_sel = 2131231064;
  
  public static final int bl_menu_scheduleserv = 2131231065;
  
  public static final int bl_menu_scheduleserv_sel = 2131231066;
  
  public static final int bl_menu_switchvehicle = 2131231067;
  
  public static final int bl_menu_switchvehicle_sel = 2131231068;
  
  /**
   * Six bl_mvr_ values, at 2131231069 to 2131231074, each a single name with no paired variant.
   */
  public static final int bl_mvr_actionreq_icn = 2131231069;
  
  public static final int bl_mvr_attention_icon = 2131231070;
  
  public static final int bl_mvr_ok_icon = 2131231071;
  
  public static final int bl_mvr_sched_serv_actionreq_but = 2131231072;
  
  public static final int bl_mvr_sched_serv_but = 2131231073;
  
  public static final int bl_mvr_vehicle_icn = 2131231074;
  
  /**
   * The three bl_phev_ names, 2131231075 to 2131231077, sit 680 values before the phev_ names that
   * start at 2131231757, because the leading "bl_" decides their place. Code that treats the two
   * groups together has to list both.
   */
  public static final int bl_phev_maplist_active_ev_icn = 2131231075;
  
  public static final int bl_phev_maplist_inactive_ev_icn = 2131231076;
  
  public static final int bl_phev_search_evcharge_icn = 2131231077;
  
  public static final int bl_poi_tooltip_arrow = 2131231078;
  
  /**
   * The poisearch pair at 2131231079/2131231080 and the schedserv pair further on at
   * 2131231104/2131231105 keep the same base-then-_sel layout as the other menu buttons.
   */
  public static final int bl_poisearch_menu_btn = 2131231079;
  
  public static final int bl_poisearch_menu_btn_sel = 2131231080;
  
  public static final int bl_profile_icon_header = 2131231081;
  
  /**
   * The bl_remote_ names cover 22 values, 2131231082 to 2131231103, and the icon_history_ set
   * takes 16 of them, 2131231085 to 2131231100. Within that set, two forms of one word are
   * adjacent only when nothing sorts between them: trunkclose and trunkopen sit at 2131231097 and
   * 2131231098. start (2131231091) and stop (2131231093), however, are split by start_charge.
   */
  public static final int bl_remote_btn_submit_default = 2131231082;
  
  public static final int bl_remote_icon_engine = 2131231083;
  
  public static final int bl_remote_icon_header_history = 2131231084;
  
  public static final int bl_remote_icon_history_climate = 2131231085;
  
  public static final int bl_remote_icon_history_climateoff = 2131231086;
  
  public static final int bl_remote_icon_history_hornlights = 2131231087;
  
  public static final int bl_remote_icon_history_lights = 2131231088;
  
  public static final int bl_remote_icon_history_lock = 2131231089;
  
  public static final int bl_remote_icon_history_set_sched = 2131231090;
  
  public static final int bl_remote_icon_history_start = 2131231091;
  
  public static final int bl_remote_icon_history_start_charge = 2131231092;
  
  public static final int bl_remote_icon_history_stop = 2131231093;
  
  public static final int bl_remote_icon_history_stop_charge = 2131231094;
  
  public static final int bl_remote_icon_history_sunroofclose = 2131231095;
  
  public static final int bl_remote_icon_history_sunroofopen = 2131231096;
  
  public static final int bl_remote_icon_history_trunkclose = 2131231097;
  
  public static final int bl_remote_icon_history_trunkopen = 2131231098;
  
  public static final int bl_remote_icon_history_unlock = 2131231099;
  
  public static final int bl_remote_icon_history_windows = 2131231100;
  
  public static final int bl_remote_icon_temp = 2131231101;
  
  /**
   * The pinentry image at 2131231102 and its _empty form at 2131231103 close the bl_remote_ run.
   */
  public static final int bl_remote_img_pinentry = 2131231102;
  
  public static final int bl_remote_img_pinentry_empty = 2131231103;
  
  public static final int bl_schedserv_menu_btn = 2131231104;
  
  public static final int bl_schedserv_menu_btn_sel = 2131231105;
  
  public static final int bl_schedule_serivce_icon_header = 2131231106;
  
  public static final int bl_subtitle_icon_tips = 2131231107;
  
  public static final int bl_support_icon_header_about_faq_terms = 2131231108;
  
  public static final int bl_support_icon_header_email = 2131231109;
  
  /**
   * The bl_vehhealth_ run has 18 values, 2131231110 to 2131231127, and here the alert form comes
   * before the default form, the reverse of the menu pattern. ecs is 2131231114 then 2131231115,
   * osev 2131231121 then 2131231122, and tpms 2131231126 then 2131231127. The tirepressurenew pair
   * instead runs default at 2131231124 and selected at 2131231125.
   */
  public static final int bl_vehhealth_btn_nav_mvr_default = 2131231110;
  
  public static final int bl_vehhealth_btn_nav_mvr_history_default = 2131231111;
  
  public static final int bl_vehhealth_btn_scheduleserv_default = 2131231112;
  
  public static final int bl_vehhealth_icon_alert = 2131231113;
  
  public static final int bl_vehhealth_icon_ecs_alert = 2131231114;
  
  public static final int bl_vehhealth_icon_ecs_default = 2131231115;
  
  public static final int bl_vehhealth_icon_fuel_cell_electrical_system_alert = 2131231116;
  
  public static final int bl_vehhealth_icon_fuel_cell_electrical_system_default = 2131231117;
  
  public static final int bl_vehhealth_icon_header_mvr = 2131231118;
  
  public static final int bl_vehhealth_icon_header_mvr_history = 2131231119;
  
  public static final int bl_vehhealth_icon_header_vehhealth = 2131231120;
  
  public static final int bl_vehhealth_icon_osev_alert = 2131231121;
  
  public static final int bl_vehhealth_icon_osev_default = 2131231122;
  
  public static final int bl_vehhealth_icon_statusyellow = 2131231123;
  
  public static final int bl_vehhealth_icon_tirepressurenew_default = 2131231124;
  
  public static final int bl_vehhealth_icon_tirepressurenew_selected = 2131231125;
  
  public static final int bl_vehhealth_icon_tpms_alert = 2131231126;
  
  public static final int bl_vehhealth_icon_tpms_default = 2131231127;
  
  /**
   * Fifty bl_vehic_ values, 2131231128 to 2131231177, grouped by the four-digit group after the
   * prefix, since that is where the names first differ. In order there are three names from
   * 2131231128, two from 2131231131, twelve from 2131231133, fourteen from 2131231145, nine from
   * 2131231159 and ten from 2131231168. Within a group, the text after the digits decides the
   * order.
   */
  public static final int bl_vehic_2011_elantra = 2131231128;
  
  public static final int bl_vehic_2011_elantra_touring = 2131231129;
  
  public static final int bl_vehic_2011_sonata_hybrid = 2131231130;
  
  public static final int bl_vehic_2012_sonata_hybrid = 2131231131;
  
  public static final int bl_vehic_2012_veracruz = 2131231132;
  
  public static final int bl_vehic_2013_accent = 2131231133;
  
  public static final int bl_vehic_2013_azera = 2131231134;
  
  public static final int bl_vehic_2013_elantra_coupe = 2131231135;
  
  public static final int bl_vehic_2013_elantra_gt = 2131231136;
  
  public static final int bl_vehic_2013_equus = 2131231137;
  
  public static final int bl_vehic_2013_genesis = 2131231138;
  
  public static final int bl_vehic_2013_genesiscoupe_track = 2131231139;
  
  public static final int bl_vehic_2013_santafe = 2131231140;
  
  /**
   * The text after the four-digit group is not spelled the same way in every group; for instance,
   * some words appear with an underscore inside them and others without. Code that assembles one
   * of these names from parts must therefore match each field exactly, since a near miss names a
   * different field or none.
   */
  public static final int bl_vehic_2013_sonata = 2131231141;
  
  public static final int bl_vehic_2013_sonata_hybrid = 2131231142;
  
  public static final int bl_vehic_2013_tucsan = 2131231143;
  
  public static final int bl_vehic_2013_veloster = 2131231144;
  
  public static final int bl_vehic_2014_accent_se = 2131231145;
  
  public static final int bl_vehic_2014_azera = 2131231146;
  
  public static final int bl_vehic_2014_elantra = 2131231147;
  
  public static final int bl_vehic_2014_elantra_coupe = 2131231148;
  
  public static final int bl_vehic_2014_elantra_gt = 2131231149;
  
  public static final int bl_vehic_2014_equus = 2131231150;
  
  public static final int bl_vehic_2014_genesis = 2131231151;
  
  public static final int bl_vehic_2014_genesis_coupe = 2131231152;
  
  public static final int bl_vehic_2014_santafe = 2131231153;
  
  public static final int bl_vehic_2014_santafe_sport = 2131231154;
  
  public static final int bl_vehic_2014_sonata = 2131231155;
  
  public static final int bl_vehic_2014_tucson = 2131231156;
  
  public static final int bl_vehic_2014_veloster = 2131231157;
  
  public static final int bl_vehic_2014_veloster_turbo = 2131231158;
  
  public static final int bl_vehic_2015_azera = 2131231159;
  
  public static final int bl_vehic_2015_elantra = 2131231160;
  
  public static final int bl_vehic_2015_genesis = 2131231161;
  
  public static final int bl_vehic_2015_genesis_coupe = 2131231162;
  
  public static final int bl_vehic_2015_santa_fe = 2131231163;
  
  public static final int bl_vehic_2015_santa_fe_sport = 2131231164;
  
  public static final int bl_vehic_2015_sonata = 2131231165;
  
  public static final int bl_vehic_2015_tucson = 2131231166;
  
  public static final int bl_vehic_2015_veloster = 2131231167;
  
  public static final int bl_vehic_2016_azera = 2131231168;
  
  public static final int bl_vehic_2016_elantra = 2131231169;
  
  public static final int bl_vehic_2016_elantra_gt = 2131231170;
  
  public static final int bl_vehic_2016_equus = 2131231171;
  
  public static final int bl_vehic_2016_genesis = 2131231172;
  
  public static final int bl_vehic_2016_ioniq_hybrid = 2131231173;
  
  public static final int bl_vehic_2016_santa_fe_sport = 2131231174;
  
  public static final int bl_vehic_2016_sonata = 2131231175;
  
  public static final int bl_vehic_2016_tuscon = 2131231176;
  
  public static final int bl_vehic_2016_veloster = 2131231177;
  
  /**
   * bl_vehiclestatus_icon_header lands at 2131231178, right after the last bl_vehic_ entry,
   * because the underscore after "vehic" sorts before the "l" of "vehiclestatus". It is not part
   * of the numbered vehicle group.
   */
  public static final int bl_vehiclestatus_icon_header = 2131231178;
  
  public static final int bl_vhs_car_icon = 2131231179;
  
  /**
   * Twenty bl_vs_ values, 2131231180 to 2131231199. Names beginning with the digit 2 come first,
   * at 2131231180 to 2131231185, because digits sort ahead of letters. The bottom_ names then take
   * 2131231187 to 2131231190, and the top_ names 2131231196 to 2131231199.
   */
  public static final int bl_vs_2bottom = 2131231180;
  
  public static final int bl_vs_2left = 2131231181;
  
  public static final int bl_vs_2left_bottom_right = 2131231182;
  
  public static final int bl_vs_2left_top_right = 2131231183;
  
  public static final int bl_vs_2right = 2131231184;
  
  public static final int bl_vs_2top = 2131231185;
  
  public static final int bl_vs_allopen = 2131231186;
  
  public static final int bl_vs_bottom_left = 2131231187;
  
  public static final int bl_vs_bottom_left_2right = 2131231188;
  
  public static final int bl_vs_bottom_left_top_right = 2131231189;
  
  public static final int bl_vs_bottom_right = 2131231190;
  
  public static final int bl_vs_closed = 2131231191;
  
  public static final int bl_vs_hood = 2131231192;
  
  /**
   * The park pair puts "off" before "on", at 2131231193 and 2131231194, the same order as the
   * front-defrost and heated pairs further down.
   */
  public static final int bl_vs_park_off_icn = 2131231193;
  
  public static final int bl_vs_park_on_icn = 2131231194;
  
  public static final int bl_vs_seat = 2131231195;
  
  public static final int bl_vs_top_left = 2131231196;
  
  public static final int bl_vs_top_left_2right = 2131231197;
  
  public static final int bl_vs_top_left_bottom_right = 2131231198;
  
  public static final int bl_vs_top_right = 2131231199;
  
  /**
   * The eight webcontrol values pair next, prev, refresh and stop, each as _default then
   * _selected. The default of the k-th pair (k from 0) is 2131231200 + 2k, so refresh, with k = 2,
   * is 2131231204 and its selected form is 2131231205.
   */
  public static final int bl_webcontrol_btn_next_default = 2131231200;
  
  public static final int bl_webcontrol_btn_next_selected = 2131231201;
  
  public static final int bl_webcontrol_btn_prev_default = 2131231202;
  
  public static final int bl_webcontrol_btn_prev_selected = 2131231203;
  
  public static final int bl_webcontrol_btn_refresh_default = 2131231204;
  
  public static final int bl_webcontrol_btn_refresh_selected = 2131231205;
  
  public static final int bl_webcontrol_btn_stop_default = 2131231206;
  
  public static final int bl_webcontrol_btn_stop_selected = 2131231207;
  
  public static final int bl_xtime_icon_hyundai_logo = 2131231208;
  
  /**
   * Four blue_ values take 2131231209 to 2131231212, followed by the two brvah_ values at
   * 2131231213 and 2131231214. blue_email_icon and grey_email_icon (2131231413) are 202 apart, so
   * the blue_ and grey_ forms of one word are not neighbours.
   */
  public static final int blue_arrow = 2131231209;
  
  public static final int blue_box_fill = 2131231210;
  
  public static final int blue_email_icon = 2131231211;
  
  public static final int blue_text_icon = 2131231212;
  
  public static final int brvah_sample_footer_loading = 2131231213;
  
  public static final int brvah_sample_footer_loading_progress = 2131231214;
  
  /**
   * The three bt_ names, 2131231215 to 2131231217, come before every btn_ name, since the
   * underscore after "bt" sorts below "n".
   */
  public static final int bt_collapse = 2131231215;
  
  public static final int bt_expand = 2131231216;
  
  public static final int bt_search = 2131231217;
  
  /**
   * The btn_ run holds 36 values, 2131231218 to 2131231253, and its numbered names interleave by
   * digit. btn_1_circle is 2131231218, btn_1_pin 2131231219, btn_2_circle 2131231220 and btn_2_pin
   * 2131231221, so both names for one digit are adjacent. btn_main_pin is far off, at 2131231242.
   */
  public static final int btn_1_circle = 2131231218;
  
  public static final int btn_1_pin = 2131231219;
  
  public static final int btn_2_circle = 2131231220;
  
  public static final int btn_2_pin = 2131231221;
  
  public static final int btn_all_off_regular = 2131231222;
  
  public static final int btn_all_off_regular_disable = 2131231223;
  
  public static final int btn_arrow_down = 2131231224;
  
  public static final int btn_back = 2131231225;
  
  public static final int btn_cancel = 2131231226;
  
  public static final int btn_cancel_red = 2131231227;
  
  public static final int btn_check_circle_normal = 2131231228;
  
  public static final int btn_check_circle_selected = 2131231229;
  
  /**
   * The checkbox and radio names each form a block of four, at 2131231230 to 2131231233 and
   * 2131231244 to 2131231247. The checkboxes run checked, the checked-to-unchecked animation,
   * unchecked, then the unchecked-to-checked animation. The radios run off, off_to_on, on,
   * on_to_off.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231230;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231231;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131231232;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231233;
  
  public static final int btn_close = 2131231234;
  
  public static final int btn_delete = 2131231235;
  
  public static final int btn_drag = 2131231236;
  
  /**
   * Off before on again, at 2131231237 and 2131231238. The heating name and its _orange form
   * follow at 2131231239 and 2131231240. The venting name and its _blue form sit at 2131231252 and
   * 2131231253, ending the btn_ run.
   */
  public static final int btn_front_defrost_off = 2131231237;
  
  public static final int btn_front_defrost_on = 2131231238;
  
  public static final int btn_heating = 2131231239;
  
  public static final int btn_heating_orange = 2131231240;
  
  public static final int btn_list_delete = 2131231241;
  
  public static final int btn_main_pin = 2131231242;
  
  public static final int btn_question = 2131231243;
  
  public static final int btn_radio_off_mtrl = 2131231244;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231245;
  
  public static final int btn_radio_on_mtrl = 2131231246;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231247;
  
  public static final int btn_save_normal = 2131231248;
  
  public static final int btn_selector = 2131231249;
  
  public static final int btn_selectveh_default = 2131231250;
  
  public static final int btn_submit_normal = 2131231251;
  
  public static final int btn_venting = 2131231252;
  
  public static final int btn_venting_blue = 2131231253;
  
  /**
   * The twelve button_ values split into two blocks of six with the same internal order: base,
   * _dark, _dark_selector, _dark_touch, _selector, _touch. button_action_ starts at 2131231254 and
   * button_sub_action_ at 2131231260. Each button_sub_action_ field therefore equals the matching
   * button_action_ field plus 6, as with the _touch pair at 2131231259 and 2131231265.
   */
  public static final int button_action = 2131231254;
  
  public static final int button_action_dark = 2131231255;
  
  public static final int button_action_dark_selector = 2131231256;
  
  public static final int button_action_dark_touch = 2131231257;
  
  public static final int button_action_selector = 2131231258;
  
  public static final int button_action_touch = 2131231259;
  
  public static final int button_sub_action = 2131231260;
  
  public static final int button_sub_action_dark = 2131231261;
  
  public static final int button_sub_action_dark_selector = 2131231262;
  
  public static final int button_sub_action_dark_touch = 2131231263;
  
  public static final int button_sub_action_selector = 2131231264;
  
  public static final int button_sub_action_touch = 2131231265;
  
  /**
   * The ccc_ names take 62 values, 2131231266 to 2131231327, from this about header to the video
   * play icon.
   */
  public static final int ccc_about_icon_header = 2131231266;
  
  public static final int ccc_blue_link_enroll_btn = 2131231267;
  
  public static final int ccc_blue_link_enroll_btn_sel = 2131231268;
  
  public static final int ccc_blue_link_graphic = 2131231269;
  
  public static final int ccc_bluetooth_icon_header = 2131231270;
  
  public static final int ccc_faq_down_arrow_btn = 2131231271;
  
  public static final int ccc_faq_icon_header = 2131231272;
  
  public static final int ccc_faq_question_icn = 2131231273;
  
  public static final int ccc_goto_top_btn = 2131231274;
  
  public static final int ccc_gray_arrow_btn = 2131231275;
  
  public static final int ccc_header_menu_btn = 2131231276;
  
  public static final int ccc_home_bkg = 2131231277;
  
  public static final int ccc_home_btn = 2131231278;
  
  public static final int ccc_home_btn_sel = 2131231279;
  
  public static final int ccc_home_home_btn_sel = 2131231280;
  
  /**
   * Six ccc_home_skip_ pairs run from 2131231281 to 2131231292, each as _btn then _btn_sel. The
   * k-th pair (k from 0) starts at 2131231281 + 2k, so the schedule pair, last with k = 5, is at
   * 2131231291 and 2131231292.
   */
  public static final int ccc_home_skip_bluelink_btn = 2131231281;
  
  public static final int ccc_home_skip_bluelink_btn_sel = 2131231282;
  
  public static final int ccc_home_skip_dealer_btn = 2131231283;
  
  public static final int ccc_home_skip_dealer_btn_sel = 2131231284;
  
  public static final int ccc_home_skip_ownermanual_btn = 2131231285;
  
  public static final int ccc_home_skip_ownermanual_btn_sel = 2131231286;
  
  public static final int ccc_home_skip_qrg_btn = 2131231287;
  
  public static final int ccc_home_skip_qrg_btn_sel = 2131231288;
  
  public static final int ccc_home_skip_roadside_btn = 2131231289;
  
  public static final int ccc_home_skip_roadside_btn_sel = 2131231290;
  
  public static final int ccc_home_skip_schedule_btn = 2131231291;
  
  public static final int ccc_home_skip_schedule_btn_sel = 2131231292;
  
  /**
   * The about, bluetooth and guides menu pairs follow the base-then-_sel layout at
   * 2131231293/2131231294, 2131231295/2131231296 and 2131231297/2131231298.
   */
  public static final int ccc_menu_about = 2131231293;
  
  public static final int ccc_menu_about_sel = 2131231294;
  
  public static final int ccc_menu_bluetooth_btn = 2131231295;
  
  public static final int ccc_menu_bluetooth_btn_sel = 2131231296;
  
  public static final int ccc_menu_guides_btn = 2131231297;
  
  public static final int ccc_menu_guides_btn_sel = 2131231298;
  
  public static final int ccc_profile_emc_icn = 2131231299;
  
  /**
   * The ccc_select_vehicle_ names hold six _btn/_btn_sel pairs, one for each of six four-digit
   * groups, from 2131231300 to 2131231311. The k-th group (k from 0) has its _btn at 2131231300 +
   * 2k and its _btn_sel one above, so k = 3 gives 2131231306 and 2131231307. The _icn name at
   * 2131231312 closes the run.
   */
  public static final int ccc_select_vehicle_2011_btn = 2131231300;
  
  public static final int ccc_select_vehicle_2011_btn_sel = 2131231301;
  
  public static final int ccc_select_vehicle_2012_btn = 2131231302;
  
  public static final int ccc_select_vehicle_2012_btn_sel = 2131231303;
  
  public static final int ccc_select_vehicle_2013_btn = 2131231304;
  
  public static final int ccc_select_vehicle_2013_btn_sel = 2131231305;
  
  public static final int ccc_select_vehicle_2014_btn = 2131231306;
  
  public static final int ccc_select_vehicle_2014_btn_sel = 2131231307;
  
  public static final int ccc_select_vehicle_2015_btn = 2131231308;
  
  public static final int ccc_select_vehicle_2015_btn_sel = 2131231309;
  
  public static final int ccc_select_vehicle_2016_btn = 2131231310;
  
  public static final int ccc_select_vehicle_2016_btn_sel = 2131231311;
  
  public static final int ccc_select_vehicle_icn = 2131231312;
  
  /**
   * Among the ccc_vehsel_ names, those with a four-digit group come first, at 2131231313 to
   * 2131231319, because a digit sorts ahead of any letter. The lettered names follow, with the
   * audio_nav, model_check and vehicle_box pairs each as base then _sel at 2131231320/2131231321,
   * 2131231323/2131231324 and 2131231325/2131231326.
   */
  public static final int ccc_vehsel_2016_elantra_gt = 2131231313;
  
  public static final int ccc_vehsel_2017_elantra = 2131231314;
  
  public static final int ccc_vehsel_2017_elantra_sport = 2131231315;
  
  public static final int ccc_vehsel_2017_ioniq_hybrid = 2131231316;
  
  public static final int ccc_vehsel_2017_santa_fe = 2131231317;
  
  public static final int ccc_vehsel_2017_santa_fe_sport = 2131231318;
  
  public static final int ccc_vehsel_2017_sonata = 2131231319;
  
  public static final int ccc_vehsel_audio_nav_btn = 2131231320;
  
  public static final int ccc_vehsel_audio_nav_btn_sel = 2131231321;
  
  public static final int ccc_vehsel_expand_shape = 2131231322;
  
  public static final int ccc_vehsel_model_check_btn = 2131231323;
  
  public static final int ccc_vehsel_model_check_btn_sel = 2131231324;
  
  public static final int ccc_vehsel_vehicle_box = 2131231325;
  
  public static final int ccc_vehsel_vehicle_box_sel = 2131231326;
  
  public static final int ccc_video_play_icn = 2131231327;
  
  /**
   * Twenty-eight com_facebook_ values run from 2131231328 to 2131231355. The prefix is only part
   * of each name, and nothing in this class ties these fields to other code.
   */
  public static final int com_facebook_auth_dialog_background = 2131231328;
  
  public static final int com_facebook_auth_dialog_cancel_background = 2131231329;
  
  public static final int com_facebook_auth_dialog_header_background = 2131231330;
  
  public static final int com_facebook_button_background = 2131231331;
  
  public static final int com_facebook_button_icon = 2131231332;
  
  public static final int com_facebook_button_icon_blue = 2131231333;
  
  public static final int com_facebook_button_icon_white = 2131231334;
  
  public static final int com_facebook_button_like_background = 2131231335;
  
  public static final int com_facebook_button_like_icon_selected = 2131231336;
  
  public static final int com_facebook_button_login_background = 2131231337;
  
  public static final int com_facebook_button_login_logo = 2131231338;
  
  public static final int com_facebook_button_login_silver_background = 2131231339;
  
  public static final int com_facebook_button_send_background = 2131231340;
  
  public static final int com_facebook_button_send_icon_blue = 2131231341;
  
  public static final int com_facebook_button_send_icon_white = 2131231342;
  
  public static final int com_facebook_close = 2131231343;
  
  public static final int com_facebook_favicon_blue = 2131231344;
  
  public static final int com_facebook_profile_picture_blank_portrait = 2131231345;
  
  public static final int com_facebook_profile_picture_blank_square = 2131231346;
  
  public static final int com_facebook_send_button_icon = 2131231347;
  
  /**
   * The tooltip names form two blocks of four, each ordered background, bottomnub, topnub, xout.
   * The black block starts at 2131231348 and the blue block at 2131231352, so each blue field is
   * its black counterpart plus 4.
   */
  public static final int com_facebook_tooltip_black_background = 2131231348;
  
  public static final int com_facebook_tooltip_black_bottomnub = 2131231349;
  
  public static final int com_facebook_tooltip_black_topnub = 2131231350;
  
  public static final int com_facebook_tooltip_black_xout = 2131231351;
  
  public static final int com_facebook_tooltip_blue_background = 2131231352;
  
  public static final int com_facebook_tooltip_blue_bottomnub = 2131231353;
  
  public static final int com_facebook_tooltip_blue_topnub = 2131231354;
  
  public static final int com_facebook_tooltip_blue_xout = 2131231355;
  
  /**
   * The common_ run, 2131231356 to 2131231374, is this single name followed by 18
   * common_google_signin_btn_ names.
   */
  public static final int common_full_open_on_phone = 2131231356;
  
  /**
   * The 18 sign-in names are two blocks of nine, icon_ from 2131231357 and text_ from 2131231366.
   * Each block runs dark, dark_focused, dark_normal, dark_normal_background, disabled, light,
   * light_focused, light_normal, light_normal_background. Each text_ field is its icon_
   * counterpart plus 9; for example, disabled is 2131231361 and 2131231370.
   */
  public static final int common_google_signin_btn_icon_dark = 2131231357;
  
  public static final int common_google_signin_btn_icon_dark_focused = 2131231358;
  
  public static final int common_google_signin_btn_icon_dark_normal = 2131231359;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231360;
  
  public static final int common_google_signin_btn_icon_disabled = 2131231361;
  
  public static final int common_google_signin_btn_icon_light = 2131231362;
  
  public static final int common_google_signin_btn_icon_light_focused = 2131231363;
  
  public static final int common_google_signin_btn_icon_light_normal = 2131231364;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 2131231365;
  
  public static final int common_google_signin_btn_text_dark = 2131231366;
  
  public static final int common_google_signin_btn_text_dark_focused = 2131231367;
  
  public static final int common_google_signin_btn_text_dark_normal = 2131231368;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 2131231369;
  
  public static final int common_google_signin_btn_text_disabled = 2131231370;
  
  public static final int common_google_signin_btn_text_light = 2131231371;
  
  public static final int common_google_signin_btn_text_light_focused = 2131231372;
  
  public static final int common_google_signin_btn_text_light_normal = 2131231373;
  
  public static final int common_google_signin_btn_text_light_normal_background = 2131231374;
  
  /**
   * Three crop_image_menu_ values, 2131231375 to 2131231377, followed by dashed_line at
   * 2131231378.
   */
  public static final int crop_image_menu_crop = 2131231375;
  
  public static final int crop_image_menu_rotate_left = 2131231376;
  
  public static final int crop_image_menu_rotate_right = 2131231377;
  
  public static final int dashed_line = 2131231378;
  
  /**
   * The four scroll handles run bottom, left, right, top at 2131231379 to 2131231382. That is
   * alphabetical order, not an order around the edges, so a side index must be mapped name by name
   * rather than added to the first value.
   */
  public static final int default_scroll_handle_bottom = 2131231379;
  
  public static final int default_scroll_handle_left = 2131231380;
  
  public static final int default_scroll_handle_right = 2131231381;
  
  public static final int default_scroll_handle_top = 2131231382;
  
  /**
   * Six design_ values, 2131231383 to 2131231388, then empty_box alone at 2131231389.
   */
  public static final int design_bottom_navigation_item_background = 2131231383;
  
  public static final int design_fab_background = 2131231384;
  
  public static final int design_ic_visibility = 2131231385;
  
  public static final int design_ic_visibility_off = 2131231386;
  
  public static final int design_password_eye = 2131231387;
  
  public static final int design_snackbar_background = 2131231388;
  
  public static final int empty_box = 2131231389;
  
  /**
   * The fingerprint_ values take 2131231390 to 2131231392, and fuel_icon follows alone at
   * 2131231393.
   */
  public static final int fingerprint_dialog_error_to_fp = 2131231390;
  
  public static final int fingerprint_dialog_fp_to_error = 2131231391;
  
  public static final int fingerprint_fingerprint = 2131231392;
  
  public static final int fuel_icon = 2131231393;
  
  /**
   * The searchbar pair at 2131231394 and 2131231395 follows base then _sel; the
   * gen_maps_btn_share_ names after it come in threes.
   */
  public static final int gen_home_searchbar_x = 2131231394;
  
  public static final int gen_home_searchbar_x_sel = 2131231395;
  
  /**
   * Four gen_maps_btn_share_ triples fill 2131231396 to 2131231407, each ordered _default,
   * _selected, _selector because "selecte" sorts before "selecto". The k-th triple starts at
   * 2131231396 + 3k, so the msg triple, with k = 2, is 2131231402 to 2131231404.
   */
  public static final int gen_maps_btn_share_email_default = 2131231396;
  
  public static final int gen_maps_btn_share_email_selected = 2131231397;
  
  public static final int gen_maps_btn_share_email_selector = 2131231398;
  
  public static final int gen_maps_btn_share_facebook_default = 2131231399;
  
  public static final int gen_maps_btn_share_facebook_selected = 2131231400;
  
  public static final int gen_maps_btn_share_facebook_selector = 2131231401;
  
  public static final int gen_maps_btn_share_msg_default = 2131231402;
  
  public static final int gen_maps_btn_share_msg_selected = 2131231403;
  
  public static final int gen_maps_btn_share_msg_selector = 2131231404;
  
  public static final int gen_maps_btn_share_twitter_default = 2131231405;
  
  public static final int gen_maps_btn_share_twitter_selected = 2131231406;
  
  public static final int gen_maps_btn_share_twitter_selector = 2131231407;
  
  public static final int geo_fence_icon = 2131231408;
  
  /**
   * googleg_ disabled then standard, at 2131231409 and 2131231410.
   */
  public static final int googleg_disabled_color_18 = 2131231409;
  
  public static final int googleg_standard_color_18 = 2131231410;
  
  /**
   * The gray_ names (2131231411, 2131231412) come before the grey_ names (2131231413, 2131231414)
   * because they differ at their third letter, "a" against "e".
   */
  public static final int gray_arrow = 2131231411;
  
  public static final int gray_small_arrow = 2131231412;
  
  public static final int grey_email_icon = 2131231413;
  
  public static final int grey_text_icon = 2131231414;
  
  /**
   * Off before on, at 2131231415 and 2131231416.
   */
  public static final int heated_off_icon = 2131231415;
  
  public static final int heated_on_icon = 2131231416;
  
  /**
   * Four hma_ values take 2131231417 to 2131231420. The aeev_ name sorts first because "a"
   * precedes "b", and the three bl_ names follow in the order 1x1, 4x1, 4x2.
   */
  public static final int hma_aeev_androidwidget_4x3_preview = 2131231417;
  
  public static final int hma_bl_androidwidget_1x1 = 2131231418;
  
  public static final int hma_bl_androidwidget_4x1 = 2131231419;
  
  public static final int hma_bl_androidwidget_4x2 = 2131231420;
  
  /**
   * The ic_ names form the second-longest run, 229 values from 2131231421 to 2131231649. Each
   * _small form sits right after its full form: ic_1_circle is 2131231421 and ic_1_circle_small
   * 2131231422, and the same pair for 2 takes 2131231423 and 2131231424.
   */
  public static final int ic_1_circle = 2131231421;
  
  public static final int ic_1_circle_small = 2131231422;
  
  public static final int ic_2_circle = 2131231423;
  
  public static final int ic_2_circle_small = 2131231424;
  
  public static final int ic_abs = 2131231425;
  
  public static final int ic_add_with_text = 2131231426;
  
  /**
   * An _inactive/_unstable pair keeps _inactive one lower, since "i" sorts before "u": 2131231427
   * and 2131231428 here. The same one-step relation holds at 2131231430/2131231431,
   * 2131231435/2131231436, 2131231450/2131231451, 2131231452/2131231453, 2131231454/2131231455,
   * 2131231518/2131231519, 2131231565/2131231566 and 2131231595/2131231596, and for the four
   * ic_status_ pairs from 2131231599 to 2131231606.
   */
  public static final int ic_air_bags_inactive = 2131231427;
  
  public static final int ic_air_bags_unstable = 2131231428;
  
  public static final int ic_alert_white = 2131231429;
  
  public static final int ic_antilock_brake_inavtive = 2131231430;
  
  public static final int ic_antilock_brake_unstable = 2131231431;
  
  public static final int ic_arrow_down_blue = 2131231432;
  
  public static final int ic_arrow_left_white = 2131231433;
  
  public static final int ic_arrow_right = 2131231434;
  
  public static final int ic_battery_btatus_inactive = 2131231435;
  
  public static final int ic_battery_btatus_unstable = 2131231436;
  
  public static final int ic_battery_green = 2131231437;
  
  public static final int ic_calendar_black_24dp = 2131231438;
  
  public static final int ic_checkbox_white31 = 2131231439;
  
  public static final int ic_checkbox_white_check = 2131231440;
  
  public static final int ic_clear_black_24dp = 2131231441;
  
  public static final int ic_close_white = 2131231442;
  
  public static final int ic_common_subtitle = 2131231443;
  
  public static final int ic_connect_vehicle_warning = 2131231444;
  
  public static final int ic_delete = 2131231445;
  
  public static final int ic_destination = 2131231446;
  
  public static final int ic_destination_small = 2131231447;
  
  public static final int ic_dialog_bluelink = 2131231448;
  
  public static final int ic_edit_black_24dp = 2131231449;
  
  public static final int ic_electric_vehicle_inactive = 2131231450;
  
  public static final int ic_electric_vehicle_unstable = 2131231451;
  
  public static final int ic_electronic_power_brake_inactive = 2131231452;
  
  public static final int ic_electronic_power_brake_unstable = 2131231453;
  
  public static final int ic_engine_inactive = 2131231454;
  
  public static final int ic_engine_unstable = 2131231455;
  
  public static final int ic_fcev_eco_contribution = 2131231456;
  
  public static final int ic_fcev_eco_contribution_title = 2131231457;
  
  public static final int ic_fcev_fuel = 2131231458;
  
  public static final int ic_fcev_refresh = 2131231459;
  
  public static final int ic_fingerprint_white = 2131231460;
  
  public static final int ic_fuel_gauge = 2131231461;
  
  public static final int ic_h2_pinblack = 2131231462;
  
  public static final int ic_h2_pinblack_alert = 2131231463;
  
  public static final int ic_home_bluetooth = 2131231464;
  
  /**
   * The ic_home_ names make up 50 of the ic_ values, 2131231464 to 2131231513. Colour forms are
   * not always adjacent: ic_home_car_blue is 2131231465 but ic_home_car_grey is 2131231467,
   * because ic_home_car_finder sorts between them. The maps and remote forms, by contrast, sit
   * side by side at 2131231481/2131231482 and 2131231497/2131231498.
   */
  public static final int ic_home_car_blue = 2131231465;
  
  public static final int ic_home_car_finder = 2131231466;
  
  public static final int ic_home_car_grey = 2131231467;
  
  public static final int ic_home_charge_stations = 2131231468;
  
  public static final int ic_home_connect_vehicle_warning = 2131231469;
  
  public static final int ic_home_crash = 2131231470;
  
  public static final int ic_home_dealer = 2131231471;
  
  public static final int ic_home_dealer_offer = 2131231472;
  
  public static final int ic_home_diagnostics = 2131231473;
  
  public static final int ic_home_favorite = 2131231474;
  
  public static final int ic_home_flash_lights = 2131231475;
  
  public static final int ic_home_fuel_station = 2131231476;
  
  public static final int ic_home_h2_stations = 2131231477;
  
  public static final int ic_home_header_add = 2131231478;
  
  public static final int ic_home_horn = 2131231479;
  
  public static final int ic_home_lock = 2131231480;
  
  public static final int ic_home_maps_blue = 2131231481;
  
  public static final int ic_home_maps_grey = 2131231482;
  
  /**
   * Nine ic_home_menu_ values run from 2131231483 to 2131231491, all ahead of
   * ic_home_message_center at 2131231492, since "menu" and "mess" first differ at their third
   * letter, n against s.
   */
  public static final int ic_home_menu_about_and_support = 2131231483;
  
  public static final int ic_home_menu_accessories = 2131231484;
  
  public static final int ic_home_menu_alert_settings = 2131231485;
  
  public static final int ic_home_menu_digital_key = 2131231486;
  
  public static final int ic_home_menu_parking_meter_timer = 2131231487;
  
  public static final int ic_home_menu_schedule_service = 2131231488;
  
  public static final int ic_home_menu_settings = 2131231489;
  
  public static final int ic_home_menu_switch_vehicle = 2131231490;
  
  public static final int ic_home_menu_valet_mode = 2131231491;
  
  public static final int ic_home_message_center = 2131231492;
  
  public static final int ic_home_monthly_report = 2131231493;
  
  public static final int ic_home_navi_dk = 2131231494;
  
  public static final int ic_home_notification = 2131231495;
  
  public static final int ic_home_owners_manual = 2131231496;
  
  public static final int ic_home_remote_blue = 2131231497;
  
  public static final int ic_home_remote_grey = 2131231498;
  
  public static final int ic_home_remote_history = 2131231499;
  
  public static final int ic_home_remote_lock = 2131231500;
  
  public static final int ic_home_remote_start = 2131231501;
  
  public static final int ic_home_schedule = 2131231502;
  
  public static final int ic_home_schedule_service = 2131231503;
  
  public static final int ic_home_search = 2131231504;
  
  public static final int ic_home_start = 2131231505;
  
  public static final int ic_home_stop = 2131231506;
  
  public static final int ic_home_svm = 2131231507;
  
  public static final int ic_home_unlock = 2131231508;
  
  public static final int ic_home_vehicle_gas_fuel = 2131231509;
  
  public static final int ic_home_vehicle_refresh = 2131231510;
  
  public static final int ic_home_vehicle_status = 2131231511;
  
  public static final int ic_home_virtual_assistant = 2131231512;
  
  public static final int ic_home_weather_cloudy = 2131231513;
  
  public static final int ic_hyundai_logo_white = 2131231514;
  
  public static final int ic_hyundai_logo_white_big = 2131231515;
  
  public static final int ic_keyboard_arrow_left_black_24dp = 2131231516;
  
  public static final int ic_keyboard_arrow_right_black_24dp = 2131231517;
  
  public static final int ic_lane_change_inactive = 2131231518;
  
  public static final int ic_lane_change_unstable = 2131231519;
  
  public static final int ic_launcher_background = 2131231520;
  
  public static final int ic_launcher_foreground = 2131231521;
  
  public static final int ic_lication_car = 2131231522;
  
  public static final int ic_load_more_arrow = 2131231523;
  
  public static final int ic_location_blue = 2131231524;
  
  /**
   * Twenty-five ic_map_ values, 2131231525 to 2131231549. ic_map_favor and its _sel are adjacent
   * at 2131231532 and 2131231533, but ic_map_prefer_dealer (2131231537) has its _sel two above, at
   * 2131231539, because _mark comes between them. The three rating names, empty, full and half,
   * take 2131231541 to 2131231543.
   */
  public static final int ic_map_accessories = 2131231525;
  
  public static final int ic_map_address = 2131231526;
  
  public static final int ic_map_car_care = 2131231527;
  
  public static final int ic_map_charge_schedule_simple = 2131231528;
  
  public static final int ic_map_detail_dollar = 2131231529;
  
  public static final int ic_map_detail_h2 = 2131231530;
  
  public static final int ic_map_detail_port = 2131231531;
  
  public static final int ic_map_favor = 2131231532;
  
  public static final int ic_map_favor_sel = 2131231533;
  
  public static final int ic_map_manager = 2131231534;
  
  public static final int ic_map_open_in_maps = 2131231535;
  
  public static final int ic_map_phone = 2131231536;
  
  public static final int ic_map_prefer_dealer = 2131231537;
  
  public static final int ic_map_prefer_dealer_mark = 2131231538;
  
  public static final int ic_map_prefer_dealer_sel = 2131231539;
  
  public static final int ic_map_rate_experience = 2131231540;
  
  public static final int ic_map_rating_empty = 2131231541;
  
  public static final int ic_map_rating_full = 2131231542;
  
  public static final int ic_map_rating_half = 2131231543;
  
  public static final int ic_map_send_text_to_dealer = 2131231544;
  
  public static final int ic_map_send_to_car = 2131231545;
  
  public static final int ic_map_send_to_car_simple = 2131231546;
  
  public static final int ic_map_share = 2131231547;
  
  public static final int ic_map_time = 2131231548;
  
  public static final int ic_map_website = 2131231549;
  
  public static final int ic_menu_arrow_down_black_24dp = 2131231550;
  
  public static final int ic_menu_arrow_up_black_24dp = 2131231551;
  
  public static final int ic_menu_header_add = 2131231552;
  
  public static final int ic_menu_message_center = 2131231553;
  
  public static final int ic_menu_my_dealer = 2131231554;
  
  public static final int ic_menu_virtual_assistant = 2131231555;
  
  public static final int ic_message = 2131231556;
  
  public static final int ic_mtrl_checked_circle = 2131231557;
  
  public static final int ic_mtrl_chip_checked_black = 2131231558;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231559;
  
  public static final int ic_mtrl_chip_close_circle = 2131231560;
  
  public static final int ic_notification = 2131231561;
  
  public static final int ic_oil = 2131231562;
  
  public static final int ic_pencil = 2131231563;
  
  public static final int ic_plus = 2131231564;
  
  public static final int ic_power_steering_inactive = 2131231565;
  
  public static final int ic_power_steering_unstable = 2131231566;
  
  /**
   * The ic_preset_ names take 17 values, 2131231567 to 2131231583. The off/on pairs for the front
   * defroster, the mirrors defroster and the seat sit at 2131231569/2131231570,
   * 2131231571/2131231572 and 2131231575/2131231576. The numbered tut_ names end the run, with
   * tut_n at 2131231578 + n, so tut_3 is 2131231581.
   */
  public static final int ic_preset_default = 2131231567;
  
  public static final int ic_preset_edit = 2131231568;
  
  public static final int ic_preset_front_defroster_off = 2131231569;
  
  public static final int ic_preset_front_defroster_on = 2131231570;
  
  public static final int ic_preset_mirrors_defroster_off = 2131231571;
  
  public static final int ic_preset_mirrors_defroster_on = 2131231572;
  
  public static final int ic_preset_no_temp = 2131231573;
  
  public static final int ic_preset_remote_start = 2131231574;
  
  public static final int ic_preset_seat_off = 2131231575;
  
  public static final int ic_preset_seat_on = 2131231576;
  
  public static final int ic_preset_set_defalut = 2131231577;
  
  public static final int ic_preset_tips = 2131231578;
  
  public static final int ic_preset_tut_1 = 2131231579;
  
  public static final int ic_preset_tut_2 = 2131231580;
  
  public static final int ic_preset_tut_3 = 2131231581;
  
  public static final int ic_preset_tut_4 = 2131231582;
  
  public static final int ic_preset_tut_5 = 2131231583;
  
  public static final int ic_profile_check = 2131231584;
  
  public static final int ic_profile_check_sel = 2131231585;
  
  public static final int ic_profile_settings_btn = 2131231586;
  
  public static final int ic_profile_settings_edit = 2131231587;
  
  public static final int ic_profile_settings_holder = 2131231588;
  
  public static final int ic_progress_thumb_cyan = 2131231589;
  
  public static final int ic_prompt_ok = 2131231590;
  
  public static final int ic_remote_lock = 2131231591;
  
  public static final int ic_remote_start_setting_heated_teering_wheel = 2131231592;
  
  public static final int ic_small_defrost_features = 2131231593;
  
  public static final int ic_small_heated_features = 2131231594;
  
  public static final int ic_smart_cruise_control_inactive = 2131231595;
  
  public static final int ic_smart_cruise_control_unstable = 2131231596;
  
  public static final int ic_smartkey = 2131231597;
  
  public static final int ic_soc_settings = 2131231598;
  
  public static final int ic_status_lights_inactive = 2131231599;
  
  public static final int ic_status_lights_unstable = 2131231600;
  
  public static final int ic_status_oil_inactive = 2131231601;
  
  public static final int ic_status_oil_unstable = 2131231602;
  
  public static final int ic_status_smart_key_inactive = 2131231603;
  
  public static final int ic_status_smart_key_unstable = 2131231604;
  
  public static final int ic_status_washer_inactive = 2131231605;
  
  public static final int ic_status_washer_unstable = 2131231606;
  
  public static final int ic_sub_title_svm = 2131231607;
  
  public static final int ic_sub_title_valet_mode = 2131231608;
  
  public static final int ic_sunroof_off = 2131231609;
  
  public static final int ic_sunroof_on = 2131231610;
  
  /**
   * Nineteen ic_svm_ values, 2131231611 to 2131231629. For each view name the _selected form is
   * one below _unselected, since "s" precedes "u": back at 2131231615/2131231616, front at
   * 2131231619/2131231620, left at 2131231621/2131231622, right at 2131231623/2131231624 and top
   * at 2131231627/2131231628.
   */
  public static final int ic_svm_arrow_bottom_icon = 2131231611;
  
  public static final int ic_svm_arrow_left = 2131231612;
  
  public static final int ic_svm_arrow_right = 2131231613;
  
  public static final int ic_svm_arrow_top_icon = 2131231614;
  
  public static final int ic_svm_back_icon_selected = 2131231615;
  
  public static final int ic_svm_back_icon_unselected = 2131231616;
  
  public static final int ic_svm_download_button_icon = 2131231617;
  
  public static final int ic_svm_expand_icon = 2131231618;
  
  public static final int ic_svm_front_icon_selected = 2131231619;
  
  public static final int ic_svm_front_icon_unselected = 2131231620;
  
  public static final int ic_svm_left_icon_selected = 2131231621;
  
  public static final int ic_svm_left_icon_unselected = 2131231622;
  
  public static final int ic_svm_right_icon_selected = 2131231623;
  
  public static final int ic_svm_right_icon_unselected = 2131231624;
  
  public static final int ic_svm_share_button_icon = 2131231625;
  
  public static final int ic_svm_share_icon = 2131231626;
  
  public static final int ic_svm_top_icon_selected = 2131231627;
  
  public static final int ic_svm_top_icon_unselected = 2131231628;
  
  public static final int ic_svm_warning_icon = 2131231629;
  
  public static final int ic_thumb_like_white = 2131231630;
  
  public static final int ic_tip = 2131231631;
  
  public static final int ic_tooltip = 2131231632;
  
  public static final int ic_valet_mode_button_img = 2131231633;
  
  public static final int ic_valet_mode_call = 2131231634;
  
  public static final int ic_vehicle_image_not_match = 2131231635;
  
  public static final int ic_vehicle_nearest_fuel_station = 2131231636;
  
  public static final int ic_vehicle_start_charging = 2131231637;
  
  public static final int ic_vehicle_status_door_status_warning = 2131231638;
  
  public static final int ic_vehicle_status_expand = 2131231639;
  
  public static final int ic_vehicle_stop_charge = 2131231640;
  
  public static final int ic_vehicle_warning = 2131231641;
  
  public static final int ic_washer = 2131231642;
  
  /**
   * The ic_widget_ run, 2131231643 to 2131231649, opens with checked and closes with unchecked,
   * six apart. The three remote names fall between them at 2131231646 to 2131231648 by sort order.
   */
  public static final int ic_widget_checked = 2131231643;
  
  public static final int ic_widget_littler_logo = 2131231644;
  
  public static final int ic_widget_refresh = 2131231645;
  
  public static final int ic_widget_remote_lock = 2131231646;
  
  public static final int ic_widget_remote_start = 2131231647;
  
  public static final int ic_widget_remote_unlock = 2131231648;
  
  public static final int ic_widget_unchecked = 2131231649;
  
  /**
   * Fifteen icn_ values, 2131231650 to 2131231664, all after the ic_ run because "ic_" sorts
   * before "icn". The four icn_seat_ forms take 2131231659 to 2131231662.
   */
  public static final int icn_arrow = 2131231650;
  
  public static final int icn_battery = 2131231651;
  
  public static final int icn_collapsed = 2131231652;
  
  public static final int icn_collapsed_expand = 2131231653;
  
  public static final int icn_heated_seat = 2131231654;
  
  public static final int icn_menu_settings = 2131231655;
  
  public static final int icn_menu_settings_sel = 2131231656;
  
  public static final int icn_schedule = 2131231657;
  
  public static final int icn_search = 2131231658;
  
  public static final int icn_seat_blue = 2131231659;
  
  public static final int icn_seat_greyout = 2131231660;
  
  public static final int icn_seat_orange = 2131231661;
  
  public static final int icn_seat_outline = 2131231662;
  
  public static final int icn_settings = 2131231663;
  
  public static final int icn_wheel = 2131231664;
  
  /**
   * Five icon_ values take 2131231665 to 2131231669, followed by eight img_ values up to
   * 2131231677, with the evcharge preview names first at 2131231670 to 2131231672.
   */
  public static final int icon_defrost_blue = 2131231665;
  
  public static final int icon_defrost_gray = 2131231666;
  
  public static final int icon_defroster = 2131231667;
  
  public static final int icon_heatedservices = 2131231668;
  
  public static final int icon_small_circle = 2131231669;
  
  public static final int img_evcharge_4x1_preview = 2131231670;
  
  public static final int img_evcharge_4x2_preview = 2131231671;
  
  public static final int img_evcharge_4x3_preview = 2131231672;
  
  public static final int img_home_bg = 2131231673;
  
  public static final int img_home_header_bg = 2131231674;
  
  public static final int img_home_vehicle_cancelled_account = 2131231675;
  
  public static final int img_monitor_top_image = 2131231676;
  
  public static final int img_vehicle_error_image = 2131231677;
  
  public static final int ksw_md_thumb = 2131231678;
  
  public static final int leftside_warning = 2131231679;
  
  public static final int light_blue_arrow = 2131231680;
  
  public static final int logo_bl_blue = 2131231681;
  
  /**
   * Seven map_ values, 2131231682 to 2131231688. map_current_loc precedes map_currentloc_selector
   * because the underscore after "current" sorts below "l".
   */
  public static final int map_current_loc = 2131231682;
  
  public static final int map_currentloc_selector = 2131231683;
  
  public static final int map_gas_selector = 2131231684;
  
  public static final int map_hydealers_selector = 2131231685;
  
  public static final int map_list_visible_icon_selector = 2131231686;
  
  public static final int map_listicon_selector = 2131231687;
  
  public static final int map_poisearch_selector = 2131231688;
  
  public static final int md_thumb = 2131231689;
  
  /**
   * Nine messenger_ values, 2131231690 to 2131231698, followed by nine mtrl_ values, 2131231699 to
   * 2131231707.
   */
  public static final int messenger_bubble_large_blue = 2131231690;
  
  public static final int messenger_bubble_large_white = 2131231691;
  
  public static final int messenger_bubble_small_blue = 2131231692;
  
  public static final int messenger_bubble_small_white = 2131231693;
  
  public static final int messenger_button_blue_bg_round = 2131231694;
  
  public static final int messenger_button_blue_bg_selector = 2131231695;
  
  public static final int messenger_button_send_round_shadow = 2131231696;
  
  public static final int messenger_button_white_bg_round = 2131231697;
  
  public static final int messenger_button_white_bg_selector = 2131231698;
  
  public static final int mtrl_dialog_background = 2131231699;
  
  public static final int mtrl_dropdown_arrow = 2131231700;
  
  public static final int mtrl_ic_arrow_drop_down = 2131231701;
  
  public static final int mtrl_ic_arrow_drop_up = 2131231702;
  
  public static final int mtrl_ic_cancel = 2131231703;
  
  public static final int mtrl_ic_error = 2131231704;
  
  public static final int mtrl_popupmenu_background = 2131231705;
  
  public static final int mtrl_popupmenu_background_dark = 2131231706;
  
  public static final int mtrl_tabs_default_indicator = 2131231707;
  
  /**
   * The mvr_ names hold 27 values, 2131231708 to 2131231734. Most come as a base followed by its
   * _alert form one above, such as engine at 2131231721 and 2131231722 and transmission at
   * 2131231733 and 2131231734. The immobilizer base at 2131231725 is instead followed by a longer
   * _selected_alert name at 2131231726.
   */
  public static final int mvr_bl_detailarrow = 2131231708;
  
  public static final int mvr_gen_phev = 2131231709;
  
  public static final int mvr_gen_phev_alert = 2131231710;
  
  public static final int mvr_new_abs = 2131231711;
  
  public static final int mvr_new_abs_alert = 2131231712;
  
  public static final int mvr_new_aibag_alert = 2131231713;
  
  public static final int mvr_new_airbag = 2131231714;
  
  public static final int mvr_new_autotempcontrol = 2131231715;
  
  public static final int mvr_new_autotempcontrol_alert = 2131231716;
  
  public static final int mvr_new_body_control_module = 2131231717;
  
  public static final int mvr_new_body_control_module_alert = 2131231718;
  
  public static final int mvr_new_electronicpwrsteer = 2131231719;
  
  public static final int mvr_new_electronicpwrsteer_alert = 2131231720;
  
  public static final int mvr_new_engine = 2131231721;
  
  public static final int mvr_new_engine_alert = 2131231722;
  
  public static final int mvr_new_epb = 2131231723;
  
  public static final int mvr_new_epb_alert = 2131231724;
  
  public static final int mvr_new_immobilizer = 2131231725;
  
  public static final int mvr_new_immobilizer_selected_alert = 2131231726;
  
  public static final int mvr_new_lanedeparturewarningsystem = 2131231727;
  
  public static final int mvr_new_lanedeparturewarningsystem_alert = 2131231728;
  
  public static final int mvr_new_ocs = 2131231729;
  
  public static final int mvr_new_ocs_alert = 2131231730;
  
  public static final int mvr_new_smartcruisecontrol = 2131231731;
  
  public static final int mvr_new_smartcruisecontrol_alert = 2131231732;
  
  public static final int mvr_new_transmission = 2131231733;
  
  public static final int mvr_new_transmission_alert = 2131231734;
  
  /**
   * The my17_ and my18_ values, 2131231735 to 2131231739, come before the my_ values at 2131231740
   * to 2131231742, since the digit 1 sorts below the underscore.
   */
  public static final int my17_ioniq_electric = 2131231735;
  
  public static final int my17_ioniq_hybrid = 2131231736;
  
  public static final int my18_elantra_gt = 2131231737;
  
  public static final int my18_sonata = 2131231738;
  
  public static final int my18_sonata_phev = 2131231739;
  
  public static final int my_greystar = 2131231740;
  
  public static final int my_halfstar = 2131231741;
  
  public static final int my_ratingstar = 2131231742;
  
  public static final int navigation_empty_icon = 2131231743;
  
  /**
   * Eleven notification_ values, 2131231744 to 2131231754, followed by the single notify_ value at
   * 2131231755, because "notifi" sorts before "notify".
   */
  public static final int notification_action_background = 2131231744;
  
  public static final int notification_bg = 2131231745;
  
  public static final int notification_bg_low = 2131231746;
  
  public static final int notification_bg_low_normal = 2131231747;
  
  public static final int notification_bg_low_pressed = 2131231748;
  
  public static final int notification_bg_normal = 2131231749;
  
  public static final int notification_bg_normal_pressed = 2131231750;
  
  public static final int notification_icon_background = 2131231751;
  
  public static final int notification_template_icon_bg = 2131231752;
  
  public static final int notification_template_icon_low_bg = 2131231753;
  
  public static final int notification_tile_bg = 2131231754;
  
  public static final int notify_panel_notification_icon_bg = 2131231755;
  
  public static final int osev_info_img = 2131231756;
  
  /**
   * The sixteen phev_ values run from 2131231757 to 2131231772. Climate again puts off before on,
   * at 2131231759 and 2131231760, and the doors pair puts locked before unlocked, at 2131231762
   * and 2131231763.
   */
  public static final int phev_btn_save_default = 2131231757;
  
  public static final int phev_charge_sch_refresh_icon = 2131231758;
  
  public static final int phev_climate_off = 2131231759;
  
  public static final int phev_climate_on = 2131231760;
  
  public static final int phev_climate_red = 2131231761;
  
  public static final int phev_doors_locked = 2131231762;
  
  public static final int phev_doors_unlocked = 2131231763;
  
  public static final int phev_engine_off_but = 2131231764;
  
  public static final int phev_engine_on_but = 2131231765;
  
  public static final int phev_map_btn_clear_default = 2131231766;
  
  public static final int phev_refresh_bottom_icon = 2131231767;
  
  public static final int phev_refresh_bottom_icon_selected = 2131231768;
  
  public static final int phev_set_schedule_icon = 2131231769;
  
  public static final int phev_sonata_ev_icon = 2131231770;
  
  public static final int phev_start_charge_icon = 2131231771;
  
  public static final int phev_stop_charge_icon = 2131231772;
  
  /**
   * Seven pin_ values, 2131231773 to 2131231779, then the two progressbar_ values and ring_refresh
   * up to 2131231782.
   */
  public static final int pin_icn_charge = 2131231773;
  
  public static final int pin_icn_lock = 2131231774;
  
  public static final int pin_icn_rstart = 2131231775;
  
  public static final int pin_icn_stopcharge = 2131231776;
  
  public static final int pin_icn_unlock = 2131231777;
  
  public static final int pin_icon_blue = 2131231778;
  
  public static final int pin_icon_white = 2131231779;
  
  public static final int progressbar_refresh = 2131231780;
  
  public static final int progressbar_round_circle = 2131231781;
  
  public static final int ring_refresh = 2131231782;
  
  /**
   * The ripple sizes order as 20dp, 28dp, 40dp at 2131231783 to 2131231785. That matches numeric
   * order here only because each number has two digits.
   */
  public static final int ripple_bg_click_effect_20dp = 2131231783;
  
  public static final int ripple_bg_click_effect_28dp = 2131231784;
  
  public static final int ripple_bg_click_effect_40dp = 2131231785;
  
  /**
   * Four seekbar_ values, 2131231786 to 2131231789, then selected_app_icon alone at 2131231790.
   */
  public static final int seekbar_bg = 2131231786;
  
  public static final int seekbar_layer_list = 2131231787;
  
  public static final int seekbar_progress_bg = 2131231788;
  
  public static final int seekbar_thumb = 2131231789;
  
  public static final int selected_app_icon = 2131231790;
  
  /**
   * The selector_ names are the third-largest run, 111 values from 2131231791 to 2131231901. The
   * six names ending in a four-digit group come first, the k-th (k from 0) at 2131231791 + k.
   */
  public static final int selector_2011 = 2131231791;
  
  public static final int selector_2012 = 2131231792;
  
  public static final int selector_2013 = 2131231793;
  
  public static final int selector_2014 = 2131231794;
  
  public static final int selector_2015 = 2131231795;
  
  public static final int selector_2016 = 2131231796;
  
  /**
   * The seven selector_ae_ day names run from 2131231797 to 2131231803 in alphabetical order
   * (friday, monday, saturday, sunday, thursday, tuesday, and the w name last), not in calendar
   * order. A day index must therefore be mapped name by name, not added to 2131231797.
   */
  public static final int selector_ae_friday = 2131231797;
  
  public static final int selector_ae_monday = 2131231798;
  
  public static final int selector_ae_saturday = 2131231799;
  
  public static final int selector_ae_sunday = 2131231800;
  
  public static final int selector_ae_thursday = 2131231801;
  
  public static final int selector_ae_tuesday = 2131231802;
  
  public static final int selector_ae_wedsday = 2131231803;
  
  public static final int selector_aeschedule_defrost = 2131231804;
  
  public static final int selector_aeschedule_defrost_newicn = 2131231805;
  
  public static final int selector_aeschedule_lighting_icn = 2131231806;
  
  public static final int selector_alertsettings_arrow = 2131231807;
  
  public static final int selector_all_off = 2131231808;
  
  public static final int selector_carcare_bluetooth_icon = 2131231809;
  
  public static final int selector_carcare_guides_icon = 2131231810;
  
  public static final int selector_carcare_schedule_icon = 2131231811;
  
  public static final int selector_cc_headunit_frame = 2131231812;
  
  public static final int selector_cc_home_bluelink = 2131231813;
  
  public static final int selector_cc_home_bottom = 2131231814;
  
  public static final int selector_cc_home_call = 2131231815;
  
  public static final int selector_cc_home_locator = 2131231816;
  
  public static final int selector_cc_home_owners = 2131231817;
  
  public static final int selector_cc_home_qrg = 2131231818;
  
  public static final int selector_cc_home_schedule = 2131231819;
  
  public static final int selector_cc_vehicle_groupitem = 2131231820;
  
  public static final int selector_charge_refresh_btn = 2131231821;
  
  public static final int selector_checkbox_white31_white_check = 2131231822;
  
  public static final int selector_circle_check = 2131231823;
  
  public static final int selector_dealer_detail_favor = 2131231824;
  
  public static final int selector_dr_scheduleservice_btn = 2131231825;
  
  public static final int selector_geofence_check = 2131231826;
  
  public static final int selector_h2_check_light = 2131231827;
  
  public static final int selector_heat_btn = 2131231828;
  
  public static final int selector_home_bottom_home = 2131231829;
  
  public static final int selector_home_bottom_map = 2131231830;
  
  public static final int selector_home_bottom_mvr = 2131231831;
  
  public static final int selector_home_car_care = 2131231832;
  
  public static final int selector_home_maps = 2131231833;
  
  public static final int selector_home_parking_icon = 2131231834;
  
  public static final int selector_home_remote_actions = 2131231835;
  
  public static final int selector_map_charge_status = 2131231836;
  
  public static final int selector_map_save_btn = 2131231837;
  
  /**
   * Nine selector_menu_ values, 2131231838 to 2131231846, from about to switchvehicle.
   */
  public static final int selector_menu_about_btn = 2131231838;
  
  public static final int selector_menu_accessories_btn = 2131231839;
  
  public static final int selector_menu_alerts_btn = 2131231840;
  
  public static final int selector_menu_call_roadside_btn = 2131231841;
  
  public static final int selector_menu_dealer_btn = 2131231842;
  
  public static final int selector_menu_logout_btn = 2131231843;
  
  public static final int selector_menu_schedule_btn = 2131231844;
  
  public static final int selector_menu_settings = 2131231845;
  
  public static final int selector_menu_switchvehicle_btn = 2131231846;
  
  public static final int selector_message_read_unread = 2131231847;
  
  public static final int selector_mvr_check_icon = 2131231848;
  
  public static final int selector_mvr_scheduleservice_btn = 2131231849;
  
  /**
   * selector_notification_ app, email and sms take 2131231850 to 2131231852.
   */
  public static final int selector_notification_app = 2131231850;
  
  public static final int selector_notification_email = 2131231851;
  
  public static final int selector_notification_sms = 2131231852;
  
  public static final int selector_password_input = 2131231853;
  
  public static final int selector_pickerview_btn = 2131231854;
  
  public static final int selector_pin_confirm = 2131231855;
  
  public static final int selector_pin_touchid_btn = 2131231856;
  
  public static final int selector_poi_detail_blue_btn = 2131231857;
  
  public static final int selector_poi_detail_favor = 2131231858;
  
  public static final int selector_preset_front_defroster = 2131231859;
  
  public static final int selector_preset_mirrors_defroster = 2131231860;
  
  public static final int selector_preset_seat_temp = 2131231861;
  
  public static final int selector_profile_check = 2131231862;
  
  public static final int selector_round_left = 2131231863;
  
  public static final int selector_round_right = 2131231864;
  
  public static final int selector_searchbar_x = 2131231865;
  
  public static final int selector_seat_arrow = 2131231866;
  
  /**
   * The segment names take 2131231867 to 2131231872: selector_segment_bg, its _selected and
   * _unselected forms, then the left, mid and right button backgrounds, with "mid" sorting between
   * "left" and "right".
   */
  public static final int selector_segment_bg = 2131231867;
  
  public static final int selector_segment_bg_selected = 2131231868;
  
  public static final int selector_segment_bg_unselected = 2131231869;
  
  public static final int selector_segment_leftbtn_bg = 2131231870;
  
  public static final int selector_segment_midbtn_bg = 2131231871;
  
  public static final int selector_segment_rightbtn_bg = 2131231872;
  
  public static final int selector_settings_arrow = 2131231873;
  
  public static final int selector_settings_check = 2131231874;
  
  public static final int selector_skip_bluelink_eroll = 2131231875;
  
  public static final int selector_skip_selectbtn = 2131231876;
  
  public static final int selector_support_list_item_btn = 2131231877;
  
  /**
   * Five selector_svm_car_ values, for back, front, left, right and top, take 2131231878 to
   * 2131231882, again in alphabetical order.
   */
  public static final int selector_svm_car_back = 2131231878;
  
  public static final int selector_svm_car_front = 2131231879;
  
  public static final int selector_svm_car_left = 2131231880;
  
  public static final int selector_svm_car_right = 2131231881;
  
  public static final int selector_svm_car_top = 2131231882;
  
  public static final int selector_svm_time_title = 2131231883;
  
  public static final int selector_vehicle_check = 2131231884;
  
  public static final int selector_vehicle_select_car = 2131231885;
  
  public static final int selector_vent_btn = 2131231886;
  
  public static final int selector_vs_defrost_icn = 2131231887;
  
  public static final int selector_vs_heat_icn = 2131231888;
  
  public static final int selector_vs_parking_icn = 2131231889;
  
  public static final int selector_webview_back = 2131231890;
  
  public static final int selector_webview_cancel = 2131231891;
  
  public static final int selector_webview_forward = 2131231892;
  
  public static final int selector_webview_reload = 2131231893;
  
  /**
   * Eight selector_widget_ values close the selector_ run, at 2131231894 to 2131231901.
   */
  public static final int selector_widget_ae_login = 2131231894;
  
  public static final int selector_widget_carfinder = 2131231895;
  
  public static final int selector_widget_lock = 2131231896;
  
  public static final int selector_widget_start = 2131231897;
  
  public static final int selector_widget_startcharging = 2131231898;
  
  public static final int selector_widget_stopcharging = 2131231899;
  
  public static final int selector_widget_unlock = 2131231900;
  
  public static final int selector_widget_voice = 2131231901;
  
  /**
   * Twenty shape_ values, 2131231902 to 2131231921.
   */
  public static final int shape_alpha_blue_circle = 2131231902;
  
  public static final int shape_blue_circle = 2131231903;
  
  public static final int shape_blue_frame = 2131231904;
  
  public static final int shape_cc_gray_rectline = 2131231905;
  
  public static final int shape_circle_red = 2131231906;
  
  public static final int shape_dark_blue_circle = 2131231907;
  
  public static final int shape_edit_cursor = 2131231908;
  
  public static final int shape_h2_type = 2131231909;
  
  public static final int shape_keyboard_item_bg = 2131231910;
  
  public static final int shape_light_blue_circle = 2131231911;
  
  public static final int shape_map_detail_alpha_area = 2131231912;
  
  public static final int shape_mvr_ok_green_rect = 2131231913;
  
  public static final int shape_mvr_warn_red_rect = 2131231914;
  
  public static final int shape_skip_vehicle_bg = 2131231915;
  
  public static final int shape_toast_bg = 2131231916;
  
  public static final int shape_vehiclestatus_warn_rect = 2131231917;
  
  /**
   * shape_white50 (2131231919) sorts ahead of shape_white_bg (2131231920) because the digit 5 is
   * lower than the underscore.
   */
  public static final int shape_white = 2131231918;
  
  public static final int shape_white50 = 2131231919;
  
  public static final int shape_white_bg = 2131231920;
  
  public static final int shape_white_bg_grey_border = 2131231921;
  
  /**
   * From test_custom_background at 2131231922 to white_radius at 2131231932, eleven names take one
   * value each before the widget_ run.
   */
  public static final int test_custom_background = 2131231922;
  
  public static final int tooltip_frame_dark = 2131231923;
  
  public static final int tooltip_frame_light = 2131231924;
  
  public static final int tpms_icon = 2131231925;
  
  public static final int trunk_open = 2131231926;
  
  public static final int ui_fuel_level_progress_bar = 2131231927;
  
  public static final int unselected_circle = 2131231928;
  
  public static final int vehsel_window = 2131231929;
  
  public static final int vline_widget = 2131231930;
  
  public static final int white_app_icon = 2131231931;
  
  public static final int white_radius = 2131231932;
  
  /**
   * The widget_ names form the final run, 33 values from 2131231933 to 2131231965. The
   * size-labelled bg and header names take 2131231933 to 2131231940 in the order 1x1, 4x1, 4x2,
   * 4x3, with the 4x2 searchbar at 2131231938.
   */
  public static final int widget_1x1_bg = 2131231933;
  
  public static final int widget_4x1_bg = 2131231934;
  
  public static final int widget_4x1_header = 2131231935;
  
  public static final int widget_4x2_bg = 2131231936;
  
  public static final int widget_4x2_header = 2131231937;
  
  public static final int widget_4x2_searchbar = 2131231938;
  
  public static final int widget_4x3_bg = 2131231939;
  
  public static final int widget_4x3_header = 2131231940;
  
  public static final int widget_arrow = 2131231941;
  
  /**
   * Eight widget_btn_ pairs fill 2131231942 to 2131231957, each as _default then _tap. The k-th
   * pair (k from 0) has its _default at 2131231942 + 2k, so unlock, with k = 6, is 2131231954 and
   * 2131231955.
   */
  public static final int widget_btn_fmc_default = 2131231942;
  
  public static final int widget_btn_fmc_tap = 2131231943;
  
  public static final int widget_btn_lock_default = 2131231944;
  
  public static final int widget_btn_lock_tap = 2131231945;
  
  public static final int widget_btn_login_default = 2131231946;
  
  public static final int widget_btn_login_tap = 2131231947;
  
  public static final int widget_btn_start_default = 2131231948;
  
  public static final int widget_btn_start_tap = 2131231949;
  
  public static final int widget_btn_startcharge_default = 2131231950;
  
  public static final int widget_btn_startcharge_tap = 2131231951;
  
  public static final int widget_btn_stopcharge_default = 2131231952;
  
  public static final int widget_btn_stopcharge_tap = 2131231953;
  
  public static final int widget_btn_unlock_default = 2131231954;
  
  public static final int widget_btn_unlock_tap = 2131231955;
  
  public static final int widget_btn_voice_default = 2131231956;
  
  public static final int widget_btn_voice_tap = 2131231957;
  
  public static final int widget_hline_1x1 = 2131231958;
  
  /**
   * Five logo values, 2131231959 to 2131231963. The two _b_ forms come before the _bluelink forms
   * because "b_" sorts before "bl".
   */
  public static final int widget_logo_b_lg = 2131231959;
  
  public static final int widget_logo_b_sm = 2131231960;
  
  public static final int widget_logo_bluelink = 2131231961;
  
  public static final int widget_logo_bluelink_lg = 2131231962;
  
  public static final int widget_logo_ioniq = 2131231963;
  
  public static final int widget_progress_bg = 2131231964;
  
  /**
   * Highest value in the class. Since the range is unbroken from 2131230837, it equals 2131230837
   * + 1129 − 1 = 2131231965.
   */
  public static final int widget_progress_redbg = 2131231965;
  
  /**
   * Private and empty, so no instance can be created from outside this class and nothing inside
   * creates one; every field is read directly from the class.
   */
  private R$drawable() {}
}
