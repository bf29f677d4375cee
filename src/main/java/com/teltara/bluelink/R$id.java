/*
 * Gives each identifier name in the app a fixed int, so code can refer to a view or other id-keyed
 * element by field name instead of by number, for example when calling the Android
 * View.findViewById. There are no methods and no mutable state: 1723 public static final int
 * fields, from ALT through year, hold values that rise by exactly one per field from 2131296256 to
 * 2131297978, so no two fields share a value. The names are listed in character-code order. That
 * puts every name that starts with an uppercase letter ahead of those that start with a lowercase
 * one, and it orders digits as characters rather than as numbers.
 */
package com.teltara.bluelink;

/**
 * Each field is a compile-time constant, so javac copies its number into any class that reads it,
 * including into switch case labels. Changing a number here therefore leaves the old number in
 * place in any referring class that is not rebuilt. Because the values are constants and distinct,
 * any set of them can serve as case labels in one switch without a duplicate-label error.
 */
public final class R$id {
  /**
   * This is the lowest value in the table. Because each later field is one higher than the field
   * before it, a field's value equals 2131296256 plus its zero-based position in this list; for
   * example, map_mycar_detail_ll sits at position 744 and so holds 2131296256 + 744 = 2131297000.
   */
  public static final int ALT = 2131296256;

  public static final int BLOCK = 2131296257;

  public static final int BOTH = 2131296258;

  /**
   * Java names are case-sensitive, so BOTTOM (2131296259) and bottom (2131296392) are two
   * unrelated ids 133 apart. Writing one where the other is meant still compiles but targets a
   * different id.
   */
  public static final int BOTTOM = 2131296259;

  public static final int BOTTOM_END = 2131296260;

  /**
   * A name that extends another sorts directly after it, because the shorter prefix comes first.
   * BOTTOM_END and BOTTOM_START therefore follow BOTTOM at 2131296260 and 2131296261. TOP, TOP_END
   * and TOP_START repeat the same pattern exactly 34 higher, at 2131296293 to 2131296295.
   */
  public static final int BOTTOM_START = 2131296261;

  /**
   * These four names share one prefix and hold 2131296262 through 2131296265. They follow
   * BOTTOM_START rather than preceding it because the comparison is by character code, and 'O'
   * (79) is lower than 'a' (97) in the second position.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296262;

  public static final int BaseQuickAdapter_dragging_support = 2131296263;

  public static final int BaseQuickAdapter_swiping_support = 2131296264;

  public static final int BaseQuickAdapter_viewholder_support = 2131296265;

  public static final int CTRL = 2131296266;

  /**
   * CropOverlayView (2131296267) and CropProgressBar (2131296268) start with an uppercase C, while
   * cropImageView starts with a lowercase c and holds 2131296591. Despite the shared stem, these
   * related-looking names end up 324 apart rather than side by side.
   */
  public static final int CropOverlayView = 2131296267;

  public static final int CropProgressBar = 2131296268;

  /**
   * Email, Number, Password, Phone and Text begin with capitals, so they fall inside the uppercase
   * block at 2131296269, 2131296277, 2131296278, 2131296279 and 2131296297. They do not share
   * values with lowercase names such as text (2131297438).
   */
  public static final int Email = 2131296269;

  public static final int FUNCTION = 2131296270;

  public static final int ImageView_image = 2131296271;

  /**
   * LEFT is 2131296272 and left is 2131296875, and RIGHT is 2131296280 and right is 2131297215. In
   * each pair, the capitalised and lowercase names are separate ids that must not be swapped.
   */
  public static final int LEFT = 2131296272;

  public static final int META = 2131296273;

  /**
   * NONE (2131296274) differs from none (2131297067), and NORMAL (2131296275) differs from normal
   * (2131297068). Each pair is 793 apart, because in both pairs the whole lowercase block
   * separates the two spellings.
   */
  public static final int NONE = 2131296274;

  public static final int NORMAL = 2131296275;

  /**
   * NO_img (2131296276) follows NORMAL, because 'R' (82) is lower than '_' (95). An underscore
   * name therefore lands after any uppercase-letter continuation of the same prefix.
   */
  public static final int NO_img = 2131296276;

  public static final int Number = 2131296277;

  public static final int Password = 2131296278;

  public static final int Phone = 2131296279;

  public static final int RIGHT = 2131296280;

  /**
   * The nine SDM-prefixed fields run from 2131296281 to 2131296289. The
   * action_SDMEmptyFragment_to_ fields at 2131296333 to 2131296336 are separate ids; their values
   * are not derived from these by any offset.
   */
  public static final int SDMEmptyFragment = 2131296281;

  public static final int SDMHomeCarFragment = 2131296282;

  public static final int SDMHomeMapFragment = 2131296283;

  public static final int SDMHomeRemoteFragment = 2131296284;

  public static final int SDMMapDealerLocatorLegacyFragment = 2131296285;

  public static final int SDMMapEVChargingStationLegacyFragment = 2131296286;

  public static final int SDMMapEmptyFragment = 2131296287;

  public static final int SDMMapFuelStationLegacyFragment = 2131296288;

  public static final int SDMMapPOILegacyFragment = 2131296289;

  public static final int SELECT = 2131296290;

  public static final int SHIFT = 2131296291;

  public static final int SYM = 2131296292;

  public static final int TOP = 2131296293;

  public static final int TOP_END = 2131296294;

  public static final int TOP_START = 2131296295;

  /**
   * Text (2131296297) is the last name that starts with an uppercase letter. The uppercase block
   * therefore holds 42 ids, from 2131296256 through 2131296297.
   */
  public static final int TRIANGLE = 2131296296;

  public static final int Text = 2131296297;

  /**
   * This is the first name that starts with a lowercase letter, at 2131296298. Every name from
   * here to year starts lowercase.
   */
  public static final int accessibility_action_clickable_span = 2131296298;

  /**
   * The 32 accessibility_custom_action_ ids run from 2131296299 to 2131296330, but in text order:
   * 0, 1, 10 to 19, 2, 20 to 29, 3, 30, 31, 4 to 9. So accessibility_custom_action_0 plus 2 gives
   * 2131296301, which is accessibility_custom_action_10, not accessibility_custom_action_2.
   * Mapping an index to one of these ids needs an explicit table, not addition.
   */
  public static final int accessibility_custom_action_0 = 2131296299;

  public static final int accessibility_custom_action_1 = 2131296300;

  public static final int accessibility_custom_action_10 = 2131296301;

  public static final int accessibility_custom_action_11 = 2131296302;

  public static final int accessibility_custom_action_12 = 2131296303;

  public static final int accessibility_custom_action_13 = 2131296304;

  public static final int accessibility_custom_action_14 = 2131296305;

  public static final int accessibility_custom_action_15 = 2131296306;

  public static final int accessibility_custom_action_16 = 2131296307;

  public static final int accessibility_custom_action_17 = 2131296308;

  public static final int accessibility_custom_action_18 = 2131296309;

  public static final int accessibility_custom_action_19 = 2131296310;

  /**
   * accessibility_custom_action_2 holds 2131296311, twelve above accessibility_custom_action_0,
   * because all ten names with suffixes 10 to 19 sort between accessibility_custom_action_1 and
   * this one.
   */
  public static final int accessibility_custom_action_2 = 2131296311;

  public static final int accessibility_custom_action_20 = 2131296312;

  public static final int accessibility_custom_action_21 = 2131296313;

  public static final int accessibility_custom_action_22 = 2131296314;

  public static final int accessibility_custom_action_23 = 2131296315;

  public static final int accessibility_custom_action_24 = 2131296316;

  public static final int accessibility_custom_action_25 = 2131296317;

  public static final int accessibility_custom_action_26 = 2131296318;

  public static final int accessibility_custom_action_27 = 2131296319;

  public static final int accessibility_custom_action_28 = 2131296320;

  public static final int accessibility_custom_action_29 = 2131296321;

  public static final int accessibility_custom_action_3 = 2131296322;

  public static final int accessibility_custom_action_30 = 2131296323;

  /**
   * accessibility_custom_action_31 (2131296324) sits directly below accessibility_custom_action_4
   * (2131296325). The numerically largest suffix is therefore not the largest value; that is
   * accessibility_custom_action_9 at 2131296330.
   */
  public static final int accessibility_custom_action_31 = 2131296324;

  public static final int accessibility_custom_action_4 = 2131296325;

  public static final int accessibility_custom_action_5 = 2131296326;

  public static final int accessibility_custom_action_6 = 2131296327;

  public static final int accessibility_custom_action_7 = 2131296328;

  public static final int accessibility_custom_action_8 = 2131296329;

  public static final int accessibility_custom_action_9 = 2131296330;

  /**
   * action0 (2131296331) comes before actionButtonList (2131296332) and every action_ name,
   * because '0' (48) is below 'B' (66), which is below '_' (95).
   */
  public static final int action0 = 2131296331;

  public static final int actionButtonList = 2131296332;

  /**
   * These four ids are 2131296333 to 2131296336. Their order follows the target names after _to_
   * alphabetically: DealerLocator, EVChargingStation, FuelStation, then POI.
   */
  public static final int action_SDMEmptyFragment_to_SDMMapDealerLocatorLegacyFragment = 2131296333;

  public static final int action_SDMEmptyFragment_to_SDMMapEVChargingStationLegacyFragment = 2131296334;

  public static final int action_SDMEmptyFragment_to_SDMMapFuelStationLegacyFragment = 2131296335;

  public static final int action_SDMEmptyFragment_to_SDMMapPOILegacyFragment = 2131296336;

  /**
   * The action_bar family (action_bar, action_bar_activity_content, action_bar_container,
   * action_bar_root, action_bar_spinner, action_bar_subtitle, action_bar_title) occupies
   * 2131296337 to 2131296343. action_bar itself is the lowest because it is a prefix of the
   * others.
   */
  public static final int action_bar = 2131296337;

  public static final int action_bar_activity_content = 2131296338;

  public static final int action_bar_container = 2131296339;

  public static final int action_bar_root = 2131296340;

  public static final int action_bar_spinner = 2131296341;

  public static final int action_bar_subtitle = 2131296342;

  public static final int action_bar_title = 2131296343;

  public static final int action_container = 2131296344;

  public static final int action_context_bar = 2131296345;

  public static final int action_divider = 2131296346;

  public static final int action_image = 2131296347;

  public static final int action_menu_divider = 2131296348;

  public static final int action_menu_presenter = 2131296349;

  public static final int action_mode_bar = 2131296350;

  public static final int action_mode_bar_stub = 2131296351;

  public static final int action_mode_close_button = 2131296352;

  public static final int action_text = 2131296353;

  public static final int actions = 2131296354;

  public static final int activity_chooser_view_content = 2131296355;

  public static final int add = 2131296356;

  public static final int address_txt = 2131296357;

  public static final int adjust_height = 2131296358;

  public static final int adjust_width = 2131296359;

  /**
   * The eleven aewidget_ ids fill 2131296360 to 2131296370 without a gap. Any view of that name
   * group can be matched with a range test against these two bounds, as long as no new aewidget_
   * name sorts outside them.
   */
  public static final int aewidget_charge_leftmile_txt = 2131296360;

  public static final int aewidget_charge_lefttime_txt = 2131296361;

  public static final int aewidget_charge_percent_txt = 2131296362;

  public static final int aewidget_header_ll = 2131296363;

  public static final int aewidget_login_btn = 2131296364;

  public static final int aewidget_login_ll = 2131296365;

  public static final int aewidget_login_tip_txt = 2131296366;

  public static final int aewidget_main_ll = 2131296367;

  /**
   * The three progress bar ids run blue 2131296368, green 2131296369, yellow 2131296370. This is
   * alphabetical order, not any level order, so a level-to-id mapping cannot rely on their
   * sequence.
   */
  public static final int aewidget_progressbar_blue = 2131296368;

  public static final int aewidget_progressbar_green = 2131296369;

  public static final int aewidget_progressbar_yellow = 2131296370;

  /**
   * alertTimePicker (2131296371), meterTimePicker (2131297025), timePicker (2131297454) and
   * timepicker (2131297456) are four distinct ids. The last two differ only in the case of one
   * letter.
   */
  public static final int alertTimePicker = 2131296371;

  public static final int alertTitle = 2131296372;

  public static final int alert_icon = 2131296373;

  public static final int all = 2131296374;

  public static final int allBottomViewTopLine = 2131296375;

  public static final int always = 2131296376;

  public static final int ampm_wheel = 2131296377;

  public static final int arrow = 2131296378;

  public static final int async = 2131296379;

  public static final int auto = 2131296380;

  public static final int automatic = 2131296381;

  public static final int backImage = 2131296382;

  public static final int barrier = 2131296383;

  public static final int barrierTrunk = 2131296384;

  public static final int baseColorLayout = 2131296385;

  public static final int base_popup_content_root = 2131296386;

  public static final int beginning = 2131296387;

  public static final int biometricButton = 2131296388;

  public static final int blocking = 2131296389;

  public static final int blueLinkText = 2131296390;

  public static final int bnvBottomMenu = 2131296391;

  /**
   * bottom (2131296392) is the lowercase counterpart of BOTTOM and is unrelated to it in value.
   * bottomBarrier through bottom_tab_layout_rl follow it at 2131296393 to 2131296399.
   */
  public static final int bottom = 2131296392;

  public static final int bottomBarrier = 2131296393;

  public static final int bottomDialogFragment = 2131296394;

  public static final int bottomLayout = 2131296395;

  public static final int bottomLine = 2131296396;

  public static final int bottomMenuLayout = 2131296397;

  public static final int bottom_ll = 2131296398;

  public static final int bottom_tab_layout_rl = 2131296399;

  public static final int box_count = 2131296400;

  public static final int browser_actions_header_text = 2131296401;

  public static final int browser_actions_menu_item_icon = 2131296402;

  public static final int browser_actions_menu_item_text = 2131296403;

  public static final int browser_actions_menu_items = 2131296404;

  public static final int browser_actions_menu_view = 2131296405;

  public static final int bt_my_driver_settings_bottom_line = 2131296406;

  public static final int btnAddToFav = 2131296407;

  /**
   * btnButton1, btnButton2 and btnButton3 hold 2131296408, 2131296409 and 2131296410, so
   * btnButtonN equals btnButton1 + N − 1 for N from 1 to 3. N = 4 would give 2131296411, which is
   * btnCallRoadside, not another button of this series.
   */
  public static final int btnButton1 = 2131296408;

  public static final int btnButton2 = 2131296409;

  public static final int btnButton3 = 2131296410;

  public static final int btnCallRoadside = 2131296411;

  public static final int btnCancel = 2131296412;

  public static final int btnCloseValetMode = 2131296413;

  public static final int btnConfirm = 2131296414;

  public static final int btnContactUS = 2131296415;

  public static final int btnDownload = 2131296416;

  public static final int btnDriverSetting = 2131296417;

  public static final int btnEditPermission = 2131296418;

  public static final int btnEnable = 2131296419;

  public static final int btnEnableDriverSettings = 2131296420;

  public static final int btnFunction = 2131296421;

  public static final int btnInviteDrivers = 2131296422;

  public static final int btnLinkProfile = 2131296423;

  public static final int btnNearestFuelStation = 2131296424;

  public static final int btnOK = 2131296425;

  public static final int btnPresetStart = 2131296426;

  public static final int btnRefresh = 2131296427;

  public static final int btnRemoteLock = 2131296428;

  public static final int btnRemoteStart = 2131296429;

  public static final int btnRemoveDriver = 2131296430;

  public static final int btnRequestImages = 2131296431;

  public static final int btnSave = 2131296432;

  public static final int btnSchedule = 2131296433;

  public static final int btnSendInvitation = 2131296434;

  public static final int btnShareImage = 2131296435;

  public static final int btnSignUpWeb = 2131296436;

  public static final int btnStartCharge = 2131296437;

  public static final int btnSubmit = 2131296438;

  public static final int btnSubscribe = 2131296439;

  public static final int btnValetAboutCall = 2131296440;

  public static final int btnValetModeAbout = 2131296441;

  public static final int btnVehicleStatus = 2131296442;

  public static final int btnView = 2131296443;

  /**
   * button, button1 and button2 are 2131296444 to 2131296446. The bare name comes first because it
   * is a prefix of the numbered ones.
   */
  public static final int button = 2131296444;

  public static final int button1 = 2131296445;

  public static final int button2 = 2131296446;

  public static final int buttonIcon = 2131296447;

  public static final int buttonIconLayout = 2131296448;

  public static final int buttonName = 2131296449;

  public static final int buttonPanel = 2131296450;

  /**
   * View.setTag(int, Object) throws IllegalArgumentException for a key that is not an application
   * resource id. Any entry from this table, such as calligraphy_tag_id at 2131296451, can serve as
   * such a key, whereas a hand-picked small int such as 1 is rejected.
   */
  public static final int calligraphy_tag_id = 2131296451;

  public static final int cancel = 2131296452;

  public static final int cancel_action = 2131296453;

  public static final int cancel_button = 2131296454;

  public static final int cancel_ll = 2131296455;

  public static final int carCareFragment = 2131296456;

  public static final int carLocateButton = 2131296457;

  public static final int cardView = 2131296458;

  public static final int cbLogin = 2131296459;

  public static final int cbPin = 2131296460;

  public static final int cbTime = 2131296461;

  public static final int cbVoltage = 2131296462;

  public static final int ccHomeBaseImageView = 2131296463;

  public static final int ccHomeLayout = 2131296464;

  public static final int ccListHeaderLine = 2131296465;

  public static final int ccListHeaderTxt = 2131296466;

  public static final int ccMenuIcon = 2131296467;

  public static final int ccSelectVehicleEmptyTxt = 2131296468;

  public static final int ccSelectVehicleHeaderlist = 2131296469;

  public static final int ccSelectVehiclePager = 2131296470;

  /**
   * cc_childvehicle_check1 and cc_childvehicle_check2 are consecutive, at 2131296471 and
   * 2131296472. The remaining cc_childvehicle_ ids sort after them, at 2131296473 to 2131296475.
   */
  public static final int cc_childvehicle_check1 = 2131296471;

  public static final int cc_childvehicle_check2 = 2131296472;

  public static final int cc_childvehicle_empty_txt = 2131296473;

  public static final int cc_childvehicle_horizonlist = 2131296474;

  public static final int cc_childvehicle_progress = 2131296475;

  public static final int cc_groupvehicle_arrow = 2131296476;

  public static final int cc_groupvehicle_img = 2131296477;

  public static final int cc_groupvehicle_ll = 2131296478;

  public static final int cc_groupvehicle_text = 2131296479;

  public static final int cc_headunit_item_img = 2131296480;

  public static final int cc_headunit_item_ll = 2131296481;

  public static final int cc_headunit_item_mockimg = 2131296482;

  public static final int cc_headunit_item_progressbar = 2131296483;

  public static final int cc_headunit_item_txt = 2131296484;

  /**
   * The seven cc_home_ ids run from 2131296485 to 2131296491. cc_home_set_ll comes last because
   * 's' follows every other letter used after cc_home_ in this group.
   */
  public static final int cc_home_bluelink_btn = 2131296485;

  public static final int cc_home_call_btn = 2131296486;

  public static final int cc_home_locator_btn = 2131296487;

  public static final int cc_home_owners_btn = 2131296488;

  public static final int cc_home_qrg_btn = 2131296489;

  public static final int cc_home_schedule_btn = 2131296490;

  public static final int cc_home_set_ll = 2131296491;

  public static final int center = 2131296492;

  public static final int centerCrop = 2131296493;

  public static final int centerInside = 2131296494;

  public static final int center_guideline = 2131296495;

  public static final int center_horizontal = 2131296496;

  public static final int center_vertical = 2131296497;

  public static final int chains = 2131296498;

  public static final int chargeLimitLayout = 2131296499;

  public static final int chargePortsRecyclerView = 2131296500;

  public static final int chargePortsTopLine = 2131296501;

  public static final int checkbox = 2131296502;

  /**
   * checked is 2131296503 and unchecked is 2131297899. Despite the matching stems they are 1396
   * apart, because the un prefix sorts near the end of the lowercase block.
   */
  public static final int checked = 2131296503;

  public static final int chip = 2131296504;

  public static final int chip_group = 2131296505;

  public static final int chronometer = 2131296506;

  public static final int circle = 2131296507;

  public static final int circleIndicator = 2131296508;

  public static final int circleProgress = 2131296509;

  public static final int clAddressContent = 2131296510;

  public static final int clBattery = 2131296511;

  public static final int clBatteryLevel = 2131296512;

  public static final int clBottomPopupLayout = 2131296513;

  public static final int clCancelledLayout = 2131296514;

  public static final int clChargeCompleteAlertView = 2131296515;

  public static final int clConnectedWarning = 2131296516;

  public static final int clContainer = 2131296517;

  public static final int clDefrost = 2131296518;

  public static final int clElectric = 2131296519;

  public static final int clElectricAndGas = 2131296520;

  public static final int clEngineDuration = 2131296521;

  public static final int clEngineWheel = 2131296522;

  public static final int clFavouritePlacesItem = 2131296523;

  public static final int clFluidLevel = 2131296524;

  public static final int clFluidSmartKey = 2131296525;

  public static final int clFuel = 2131296526;

  public static final int clFuelLevel = 2131296527;

  public static final int clHeatService = 2131296528;

  public static final int clHeatedFeatures = 2131296529;

  public static final int clItem = 2131296530;

  public static final int clLightLayout = 2131296531;

  public static final int clLockStartSetting = 2131296532;

  public static final int clMainContainer = 2131296533;

  public static final int clMainContent = 2131296534;

  public static final int clMainLayout = 2131296535;

  public static final int clMenuTop = 2131296536;

  public static final int clMessageCenter = 2131296537;

  public static final int clNearestFuelStation = 2131296538;

  public static final int clPresetName = 2131296539;

  public static final int clPreviewMain = 2131296540;

  public static final int clRange = 2131296541;

  /**
   * clSchedule1 (2131296542) and clSchedule2 (2131296543) are adjacent, as are
   * sbSchedule1/sbSchedule2 and ivSchedule1ArrowRight/ivSchedule2ArrowRight further on. The 45
   * cl-prefixed camel-case ids span 2131296510 to 2131296554.
   */
  public static final int clSchedule1 = 2131296542;

  public static final int clSchedule2 = 2131296543;

  public static final int clSeats = 2131296544;

  public static final int clSetDefault = 2131296545;

  public static final int clShare = 2131296546;

  public static final int clSignOut = 2131296547;

  public static final int clStartWithoutPreset = 2131296548;

  public static final int clTemControl = 2131296549;

  public static final int clUpdateContainer = 2131296550;

  public static final int clVehicleClimate = 2131296551;

  public static final int clVehicleEngine = 2131296552;

  public static final int clVehicleLock = 2131296553;

  public static final int clWeekPickerContainer = 2131296554;

  public static final int clear_text = 2131296555;

  /**
   * The ten climate_ ids span 2131296556 to 2131296565. climate_edit_heat_switch precedes
   * climate_edit_temp_switch and climate_edit_temp_wheels_layout because 'h' sorts before 't'.
   */
  public static final int climate_defrost_txt = 2131296556;

  public static final int climate_edit_heat_switch = 2131296557;

  public static final int climate_edit_temp_switch = 2131296558;

  public static final int climate_edit_temp_wheels_layout = 2131296559;

  public static final int climate_info_txt = 2131296560;

  public static final int climate_ll = 2131296561;

  public static final int climate_status_ll = 2131296562;

  public static final int climate_temp_value_txt = 2131296563;

  public static final int climate_title_switch = 2131296564;

  public static final int climate_title_txt = 2131296565;

  public static final int clip_horizontal = 2131296566;

  public static final int clip_vertical = 2131296567;

  public static final int clock_icon = 2131296568;

  public static final int closeButton = 2131296569;

  public static final int collapseActionView = 2131296570;

  public static final int color = 2131296571;

  /**
   * The ten com_-prefixed ids occupy 2131296572 through 2131296581 in one unbroken run.
   * com_facebook_smart_instructions_0 precedes com_facebook_smart_instructions_or, because '0'
   * (48) is below 'o' (111).
   */
  public static final int com_facebook_body_frame = 2131296572;

  public static final int com_facebook_button_xout = 2131296573;

  public static final int com_facebook_device_auth_instructions = 2131296574;

  public static final int com_facebook_fragment_container = 2131296575;

  public static final int com_facebook_login_fragment_progress_bar = 2131296576;

  public static final int com_facebook_smart_instructions_0 = 2131296577;

  public static final int com_facebook_smart_instructions_or = 2131296578;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296579;

  public static final int com_facebook_tooltip_bubble_view_text_body = 2131296580;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296581;

  public static final int confirm_button = 2131296582;

  public static final int confirmation_code = 2131296583;

  public static final int constraintLayout = 2131296584;

  public static final int container = 2131296585;

  public static final int content = 2131296586;

  public static final int contentLayout = 2131296587;

  public static final int contentPanel = 2131296588;

  public static final int content_container = 2131296589;

  public static final int coordinator = 2131296590;

  public static final int cropImageView = 2131296591;

  public static final int crop_image_menu_crop = 2131296592;

  public static final int crop_image_menu_rotate_left = 2131296593;

  public static final int crop_image_menu_rotate_right = 2131296594;

  public static final int custom = 2131296595;

  public static final int customPanel = 2131296596;

  public static final int cut = 2131296597;

  public static final int cvCardView = 2131296598;

  public static final int dark = 2131296599;

  public static final int dataBinding = 2131296600;

  public static final int datePicker = 2131296601;

  public static final int date_picker_actions = 2131296602;

  /**
   * The calendar unit ids are scattered by name: day 2131296603, hour 2131296717, min 2131297027,
   * month 2131297032, second 2131297344, year 2131297978. Their values say nothing about unit
   * size, so they cannot be ordered or compared as durations.
   */
  public static final int day = 2131296603;

  public static final int decor_content_parent = 2131296604;

  public static final int default_activity_button = 2131296605;

  public static final int demo_skip_guest_ll = 2131296606;

  public static final int demo_skip_selectvec_btn = 2131296607;

  public static final int departure_edit_title_switch = 2131296608;

  public static final int departure_edit_title_txt = 2131296609;

  public static final int departure_edit_weekday_layout = 2131296610;

  public static final int departure_edit_wheels_layout = 2131296611;

  /**
   * departure_time1_txt and departure_time2_txt are 2131296612 and 2131296613, and
   * departure_time_status1_ll and departure_time_status2_ll are 2131296617 and 2131296618. Each
   * 1/2 pair is one apart, but the pairs are not a fixed distance from each other.
   */
  public static final int departure_time1_txt = 2131296612;

  public static final int departure_time2_txt = 2131296613;

  public static final int departure_time_empty_txt = 2131296614;

  public static final int departure_time_info_txt = 2131296615;

  public static final int departure_time_ll = 2131296616;

  public static final int departure_time_status1_ll = 2131296617;

  public static final int departure_time_status2_ll = 2131296618;

  public static final int departure_time_title_txt = 2131296619;

  /**
   * departure_time_weekdays1_layout (2131296620) and departure_time_weekdays2_layout (2131296621)
   * close the departure_ run. The whole run spans departure_edit_title_switch at 2131296608 up to
   * this point.
   */
  public static final int departure_time_weekdays1_layout = 2131296620;

  public static final int departure_time_weekdays2_layout = 2131296621;

  public static final int design_bottom_sheet = 2131296622;

  public static final int design_menu_item_action_area = 2131296623;

  public static final int design_menu_item_action_area_stub = 2131296624;

  public static final int design_menu_item_text = 2131296625;

  public static final int design_navigation_view = 2131296626;

  public static final int dialogContent = 2131296627;

  public static final int dialogSubtitle = 2131296628;

  public static final int dialogTitle = 2131296629;

  public static final int dialog_button = 2131296630;

  public static final int dimensions = 2131296631;

  public static final int direct = 2131296632;

  public static final int disableHome = 2131296633;

  public static final int display_always = 2131296634;

  public static final int dlMainLayout = 2131296635;

  public static final int done = 2131296636;

  public static final int doubleRipple = 2131296637;

  public static final int down = 2131296638;

  public static final int drawerLayout = 2131296639;

  public static final int drop = 2131296640;

  public static final int dropdown_menu = 2131296641;

  public static final int edit = 2131296642;

  public static final int edit_query = 2131296643;

  public static final int emailView = 2131296644;

  public static final int emptyFragment = 2131296645;

  public static final int enableBiometricBox = 2131296646;

  public static final int end = 2131296647;

  public static final int end_padder = 2131296648;

  public static final int engine_map_view_fl = 2131296649;

  public static final int enterAlways = 2131296650;

  public static final int enterAlwaysCollapsed = 2131296651;

  /**
   * The twelve et-prefixed ids fill 2131296652 to 2131296663. etGeoFenceMiles precedes
   * etGeoFenceName because 'M' sorts before 'N'.
   */
  public static final int etAnswer = 2131296652;

  public static final int etEmail = 2131296653;

  public static final int etFirstName = 2131296654;

  public static final int etGeoFenceMiles = 2131296655;

  public static final int etGeoFenceName = 2131296656;

  public static final int etLastName = 2131296657;

  public static final int etNickName = 2131296658;

  public static final int etNotes = 2131296659;

  public static final int etPassword = 2131296660;

  public static final int etPresetName = 2131296661;

  public static final int etQueryWords = 2131296662;

  public static final int etTitle = 2131296663;

  public static final int exitUntilCollapsed = 2131296664;

  public static final int expand_activities_button = 2131296665;

  public static final int expanded_menu = 2131296666;

  public static final int fSeats = 2131296667;

  public static final int fSeatsFragment = 2131296668;

  public static final int fade = 2131296669;

  public static final int favorCheckbox = 2131296670;

  public static final int fill = 2131296671;

  public static final int fill_horizontal = 2131296672;

  public static final int fill_vertical = 2131296673;

  public static final int filled = 2131296674;

  public static final int filter_chip = 2131296675;

  public static final int fingerprint_description = 2131296676;

  public static final int fingerprint_error = 2131296677;

  public static final int fingerprint_icon = 2131296678;

  public static final int fingerprint_subtitle = 2131296679;

  public static final int fitCenter = 2131296680;

  public static final int fitToContents = 2131296681;

  public static final int fixed = 2131296682;

  public static final int flMapFrameLayout = 2131296683;

  public static final int flVehicleStatus = 2131296684;

  public static final int forever = 2131296685;

  public static final int forgotPasswordButton = 2131296686;

  public static final int fragmentLayout = 2131296687;

  public static final int fragment_container_view_tag = 2131296688;

  /**
   * The weekday ids are ordered alphabetically, not by day of the week: friday 2131296689, monday
   * 2131297031, saturday 2131297279, sunday 2131297402, thursday 2131297452, tuesday 2131297470,
   * wednesday 2131297959. A day index therefore has to be mapped through an explicit table; adding
   * an offset to monday gives unrelated ids.
   */
  public static final int friday = 2131296689;

  public static final int frontImage = 2131296690;

  public static final int ghost_view = 2131296691;

  public static final int ghost_view_holder = 2131296692;

  /**
   * glide_custom_view_target_tag (2131296693) is one of several entries whose names end in _tag.
   * As with any id here, it is accepted as a View.setTag(int, Object) key; its value carries
   * nothing beyond being distinct.
   */
  public static final int glide_custom_view_target_tag = 2131296693;

  public static final int gone = 2131296694;

  public static final int groupAddress = 2131296695;

  public static final int groupButton = 2131296696;

  public static final int groupFuelInfo = 2131296697;

  public static final int groupGreetAndWeather = 2131296698;

  public static final int groupInfo = 2131296699;

  public static final int groupPreSetControl = 2131296700;

  public static final int groupRefresh = 2131296701;

  public static final int groupSKB = 2131296702;

  public static final int group_divider = 2131296703;

  public static final int groups = 2131296704;

  public static final int guestLoginButton = 2131296705;

  public static final int h2detailLine = 2131296706;

  public static final int headerLayout = 2131296707;

  public static final int headerLine = 2131296708;

  public static final int headerToolbar = 2131296709;

  public static final int hideable = 2131296710;

  public static final int home = 2131296711;

  public static final int homeAsUp = 2131296712;

  public static final int homeBaseLayout = 2131296713;

  public static final int home_parking_set_icon = 2131296714;

  public static final int home_parking_set_txt = 2131296715;

  public static final int horizontal = 2131296716;

  public static final int hour = 2131296717;

  public static final int hybrid = 2131296718;

  public static final int ibFAQ = 2131296719;

  public static final int icon = 2131296720;

  public static final int icon_group = 2131296721;

  public static final int icon_only = 2131296722;

  public static final int ifRoom = 2131296723;

  public static final int image = 2131296724;

  public static final int info = 2131296725;

  public static final int inline = 2131296726;

  public static final int invisible = 2131296727;

  public static final int italic = 2131296728;

  public static final int itemProgress = 2131296729;

  public static final int item_touch_helper_previous_elevation = 2131296730;

  public static final int item_waypoint_edit = 2131296731;

  public static final int item_waypoint_no_img = 2131296732;

  public static final int item_waypoint_remove_img = 2131296733;

  /**
   * The 125 iv-prefixed camel-case ids run from ivAdd at 2131296734 to ivWeekendsDown at
   * 2131296858. After them come the six iv_ ids, ending at iv_tab_icon (2131296864). An underscore
   * after iv sorts above any uppercase letter but below any lowercase one.
   */
  public static final int ivAdd = 2131296734;

  public static final int ivArrow = 2131296735;

  /**
   * The four corner warning ids are not adjacent. ivBLWarning (2131296736) and ivBRWarning
   * (2131296737) sit together, but ivFLWarning (2131296764) and ivFRWarning (2131296766) are each
   * paired with a seat id, because ivFLSeat and ivFRSeat sort between and beside them.
   */
  public static final int ivBLWarning = 2131296736;

  public static final int ivBRWarning = 2131296737;

  public static final int ivCircleBg = 2131296738;

  public static final int ivClose = 2131296739;

  public static final int ivCloseActivity = 2131296740;

  public static final int ivCloseRemoteStatus = 2131296741;

  public static final int ivCloseShare = 2131296742;

  public static final int ivCompleteAlertRightIcon = 2131296743;

  public static final int ivConnectArrow = 2131296744;

  public static final int ivConnectWarning = 2131296745;

  public static final int ivConsent = 2131296746;

  public static final int ivContentCheck = 2131296747;

  public static final int ivContentImage = 2131296748;

  public static final int ivCurfewIcon = 2131296749;

  public static final int ivDefaultIcon = 2131296750;

  public static final int ivDefrostIcon = 2131296751;

  public static final int ivDelete = 2131296752;

  public static final int ivDepartureDown = 2131296753;

  public static final int ivDetailImage = 2131296754;

  public static final int ivDialogIcon = 2131296755;

  public static final int ivEcoContribution = 2131296756;

  public static final int ivEditPreset = 2131296757;

  public static final int ivEditTitle = 2131296758;

  public static final int ivEngineCheck = 2131296759;

  public static final int ivEngineIcon = 2131296760;

  public static final int ivErrorImg = 2131296761;

  public static final int ivExpand = 2131296762;

  /**
   * ivFLSeat is 2131296763 and ivFRSeat is 2131296765, two apart because ivFLWarning sorts between
   * them. ivRLSeat (2131296813) and ivRRSeat (2131296814) are adjacent. The four seat ids
   * therefore do not form one evenly spaced series.
   */
  public static final int ivFLSeat = 2131296763;

  public static final int ivFLWarning = 2131296764;

  public static final int ivFRSeat = 2131296765;

  public static final int ivFRWarning = 2131296766;

  public static final int ivFrontDefroster = 2131296767;

  public static final int ivFuel = 2131296768;

  public static final int ivFuelLevelArrow = 2131296769;

  public static final int ivGeoFenceIcon = 2131296770;

  public static final int ivGeoFenceSearch = 2131296771;

  public static final int ivGeoFenceSearchClean = 2131296772;

  public static final int ivHeadImage = 2131296773;

  public static final int ivHeader = 2131296774;

  public static final int ivHeaderArrow = 2131296775;

  public static final int ivHeaderIcon = 2131296776;

  public static final int ivHeatIcon = 2131296777;

  public static final int ivHeatTitle = 2131296778;

  public static final int ivHood = 2131296779;

  public static final int ivIcon = 2131296780;

  public static final int ivIconPin = 2131296781;

  /**
   * ivImage1 to ivImage5 are 2131296782 to 2131296786, so ivImageN equals ivImage1 + N − 1 for N
   * from 1 to 5. This holds only while the suffixes stay single digits; an ivImage10 would sort
   * between ivImage1 and ivImage2.
   */
  public static final int ivImage1 = 2131296782;

  public static final int ivImage2 = 2131296783;

  public static final int ivImage3 = 2131296784;

  public static final int ivImage4 = 2131296785;

  public static final int ivImage5 = 2131296786;

  public static final int ivImgWarning = 2131296787;

  public static final int ivItemApp = 2131296788;

  public static final int ivItemArrow = 2131296789;

  public static final int ivItemEmail = 2131296790;

  public static final int ivItemIcon = 2131296791;

  public static final int ivItemImage = 2131296792;

  public static final int ivItemSMS = 2131296793;

  public static final int ivLightArrow = 2131296794;

  public static final int ivLogo = 2131296795;

  public static final int ivMapListIcon = 2131296796;

  public static final int ivMessageCenter = 2131296797;

  public static final int ivMirrorsDefroster = 2131296798;

  public static final int ivMyLocation = 2131296799;

  public static final int ivNext = 2131296800;

  public static final int ivNoTemperature = 2131296801;

  public static final int ivNotification = 2131296802;

  public static final int ivNotificationLayout = 2131296803;

  public static final int ivOpenApp = 2131296804;

  public static final int ivPhonePrimary = 2131296805;

  /**
   * The PIN digit ids are spelled as words and sort alphabetically: ivPinFour 2131296806, ivPinOne
   * 2131296807, ivPinThree 2131296808, ivPinTwo 2131296809. Positions 1, 2, 3 and 4 therefore map
   * to 2131296807, 2131296809, 2131296808 and 2131296806, not to a rising run.
   */
  public static final int ivPinFour = 2131296806;

  public static final int ivPinOne = 2131296807;

  public static final int ivPinThree = 2131296808;

  public static final int ivPinTwo = 2131296809;

  public static final int ivPresetTips = 2131296810;

  public static final int ivPrevious = 2131296811;

  public static final int ivPrompt = 2131296812;

  public static final int ivRLSeat = 2131296813;

  public static final int ivRRSeat = 2131296814;

  public static final int ivRefresh = 2131296815;

  public static final int ivRefreshIcon = 2131296816;

  public static final int ivRemoteHistory = 2131296817;

  public static final int ivRemoteIcon = 2131296818;

  public static final int ivRemoteLock = 2131296819;

  public static final int ivRemoteStart = 2131296820;

  public static final int ivRemoteUnlock = 2131296821;

  public static final int ivRightArrow = 2131296822;

  /**
   * ivSchedule1ArrowRight (2131296823) and ivSchedule2ArrowRight (2131296824) are adjacent. In
   * each such pair, the schedule number alone decides the order.
   */
  public static final int ivSchedule1ArrowRight = 2131296823;

  public static final int ivSchedule2ArrowRight = 2131296824;

  public static final int ivScheduleService = 2131296825;

  public static final int ivSearch = 2131296826;

  public static final int ivSearchClean = 2131296827;

  public static final int ivSearchPOI = 2131296828;

  public static final int ivSeatTemp = 2131296829;

  public static final int ivSeatsDown = 2131296830;

  public static final int ivSeatsIcon = 2131296831;

  public static final int ivShare = 2131296832;

  public static final int ivShowErrorContent = 2131296833;

  public static final int ivSmartKeyArrow = 2131296834;

  public static final int ivSmartKeyBattery = 2131296835;

  public static final int ivSpeedIcon = 2131296836;

  public static final int ivStatus = 2131296837;

  public static final int ivStop = 2131296838;

  public static final int ivTempDown = 2131296839;

  public static final int ivTempIcon = 2131296840;

  public static final int ivToolbarLogo = 2131296841;

  public static final int ivTrunk = 2131296842;

  public static final int ivUserHeader = 2131296843;

  public static final int ivValetIcon = 2131296844;

  public static final int ivVehicle = 2131296845;

  public static final int ivVehicleClimateIcon = 2131296846;

  public static final int ivVehicleDoorIcon = 2131296847;

  public static final int ivVehicleEngineIcon = 2131296848;

  public static final int ivVehicleFrontDefrostIcon = 2131296849;

  public static final int ivVehicleHeatIcon = 2131296850;

  public static final int ivVehicleImg = 2131296851;

  public static final int ivVehicleParkStatusIcon = 2131296852;

  public static final int ivVehicleSunroofIcon = 2131296853;

  public static final int ivVehicleWheel = 2131296854;

  public static final int ivWarning = 2131296855;

  public static final int ivWeather = 2131296856;

  /**
   * ivWeekdaysDown (2131296857) comes before ivWeekendsDown (2131296858), because 'd' (100) is
   * lower than 'n' (110) in the fifth letter after iv.
   */
  public static final int ivWeekdaysDown = 2131296857;

  public static final int ivWeekendsDown = 2131296858;

  /**
   * The iv_ names start at 2131296859, after every iv name with an uppercase continuation.
   * iv_alert_time and iv_meter_time are therefore at 2131296859 and 2131296861, far from any
   * ivAlert or ivMeter spelling.
   */
  public static final int iv_alert_time = 2131296859;

  public static final int iv_car_icon = 2131296860;

  public static final int iv_meter_time = 2131296861;

  public static final int iv_note = 2131296862;

  public static final int iv_placeicon = 2131296863;

  public static final int iv_tab_icon = 2131296864;

  public static final int keepBox = 2131296865;

  public static final int labeled = 2131296866;

  public static final int large = 2131296867;

  public static final int largeLabel = 2131296868;

  public static final int laterButton = 2131296869;

  public static final int layoutOffPeak = 2131296870;

  public static final int layoutSchedule1Weekdays = 2131296871;

  public static final int layoutSchedule2Weekdays = 2131296872;

  public static final int layoutTempWheels = 2131296873;

  public static final int layoutWeekday = 2131296874;

  public static final int left = 2131296875;

  public static final int leftImage = 2131296876;

  public static final int light = 2131296877;

  public static final int line = 2131296878;

  /**
   * line, line1, line2 and line3 are 2131296878 to 2131296881, so lineN equals line + N for N from
   * 1 to 3.
   */
  public static final int line1 = 2131296879;

  public static final int line2 = 2131296880;

  public static final int line3 = 2131296881;

  public static final int listMode = 2131296882;

  public static final int list_item = 2131296883;

  /**
   * The 69 ll-prefixed camel-case ids span 2131296884 to 2131296952. The nine ll_ ids follow at
   * 2131296953 to 2131296961. llAEClimateStart precedes llAEClimateStop because 'a' is below 'o'.
   */
  public static final int llAEClimateStart = 2131296884;

  public static final int llAEClimateStop = 2131296885;

  public static final int llAccessories = 2131296886;

  public static final int llBottomButton = 2131296887;

  public static final int llBottomContainer = 2131296888;

  public static final int llBottomLayout = 2131296889;

  public static final int llButton = 2131296890;

  public static final int llCabinTemp = 2131296891;

  public static final int llCheckBoxed = 2131296892;

  public static final int llChildList = 2131296893;

  public static final int llContactUS = 2131296894;

  public static final int llCurfewListView = 2131296895;

  public static final int llDelete = 2131296896;

  public static final int llDepartureWheels = 2131296897;

  public static final int llDescription = 2131296898;

  public static final int llExpiredDate = 2131296899;

  public static final int llFLContent = 2131296900;

  public static final int llFluidLevelABS = 2131296901;

  public static final int llFluidLevelOil = 2131296902;

  public static final int llGeoFenceListView = 2131296903;

  public static final int llGeoFenceSearch = 2131296904;

  public static final int llHeaderLayout = 2131296905;

  public static final int llImgWarning = 2131296906;

  public static final int llInformation = 2131296907;

  public static final int llItem = 2131296908;

  public static final int llLastUpdate = 2131296909;

  public static final int llMenu = 2131296910;

  public static final int llMenuLayout = 2131296911;

  public static final int llMirrorsDefroster = 2131296912;

  public static final int llMobile = 2131296913;

  public static final int llNotification = 2131296914;

  public static final int llNotificationContent = 2131296915;

  /**
   * llOffPeak1Layout (2131296916) and llOffPeak2Layout (2131296917) are adjacent.
   * llOffPeakSchedule (2131296918) follows them, because digits sort below letters.
   */
  public static final int llOffPeak1Layout = 2131296916;

  public static final int llOffPeak2Layout = 2131296917;

  public static final int llOffPeakSchedule = 2131296918;

  public static final int llPreSetControl = 2131296919;

  public static final int llPresetName = 2131296920;

  public static final int llProfileAccessories = 2131296921;

  public static final int llRefreshTime = 2131296922;

  public static final int llRemoteStatus = 2131296923;

  public static final int llRootView = 2131296924;

  public static final int llSave = 2131296925;

  public static final int llScheduleValueContainer = 2131296926;

  public static final int llScheduleWeekEnds = 2131296927;

  public static final int llScheduleWeekdays = 2131296928;

  public static final int llSearchLayout = 2131296929;

  public static final int llStartChargeContainer = 2131296930;

  public static final int llStatus = 2131296931;

  public static final int llStopChargeContainer = 2131296932;

  public static final int llSubmit = 2131296933;

  public static final int llTempContainer = 2131296934;

  public static final int llTempWheels = 2131296935;

  public static final int llTemperature = 2131296936;

  public static final int llTitle = 2131296937;

  public static final int llTouchID = 2131296938;

  public static final int llTouchPin = 2131296939;

  public static final int llTryAgain = 2131296940;

  public static final int llValetModeStatus = 2131296941;

  public static final int llVehicle = 2131296942;

  public static final int llVehicleHeatText = 2131296943;

  public static final int llVehicleHoodStatus = 2131296944;

  /**
   * llVehicleSeatStatus (2131296945) and llVehicleSeatsStatus (2131296946) are neighbouring,
   * distinct ids that differ by one letter. The uppercase S of Status sorts before the lowercase s
   * of Seats.
   */
  public static final int llVehicleSeatStatus = 2131296945;

  public static final int llVehicleSeatsStatus = 2131296946;

  public static final int llVehicleTrunk = 2131296947;

  public static final int llVehicleWindow = 2131296948;

  public static final int llWasher = 2131296949;

  public static final int llWeekdaysWheels = 2131296950;

  public static final int llWeekendsWheels = 2131296951;

  public static final int llWheelService = 2131296952;

  /**
   * The alert and meter time ids exist under several spellings, each with its own value:
   * ll_alert_time_container 2131296953, rl_alert_time 2131297231 and tv_alert_time_value
   * 2131297886, against ll_meter_time_container 2131296957, rl_meter_time 2131297234 and
   * tv_meter_time_value 2131297889.
   */
  public static final int ll_alert_time_container = 2131296953;

  public static final int ll_bottom_container = 2131296954;

  public static final int ll_bottom_container_line = 2131296955;

  public static final int ll_charge_to_full_container = 2131296956;

  public static final int ll_meter_time_container = 2131296957;

  public static final int ll_parking_meter_save = 2131296958;

  public static final int ll_parking_meter_show_reset = 2131296959;

  public static final int ll_parking_meter_show_save = 2131296960;

  public static final int ll_tap = 2131296961;

  /**
   * The three load_more_ ids are load_end_view 2131296962, load_fail_view 2131296963 and
   * loading_view 2131296964. The loading_ name comes last because 'i' sorts after '_'? No: '_'
   * (95) is below 'i' (105), so load_ names precede loading_.
   */
  public static final int load_more_load_end_view = 2131296962;

  public static final int load_more_load_fail_view = 2131296963;

  public static final int load_more_loading_view = 2131296964;

  public static final int loading_progress = 2131296965;

  public static final int loading_text = 2131296966;

  public static final int locateButton = 2131296967;

  public static final int loginButton = 2131296968;

  public static final int logoView = 2131296969;

  /**
   * The sixteen ids that start with a lowercase m followed by a capital run from
   * mAddPointRippleView (2131296970) to mSaveTextView (2131296985). They sort ahead of
   * mainContentLayout because uppercase letters are below 'a'.
   */
  public static final int mAddPointRippleView = 2131296970;

  public static final int mChargeLayout = 2131296971;

  public static final int mExpandableListView = 2131296972;

  public static final int mFindMycarConfirmImageView = 2131296973;

  public static final int mFindMycarConfirmTextView = 2131296974;

  public static final int mListRecyclerView = 2131296975;

  public static final int mNoteEdit = 2131296976;

  public static final int mOnlyCheckImage = 2131296977;

  public static final int mOnlyInfoTextView = 2131296978;

  public static final int mPointRecyclerView = 2131296979;

  public static final int mPriorityCheckImage = 2131296980;

  public static final int mPriorityInfoTextView = 2131296981;

  public static final int mSOCACTextView = 2131296982;

  public static final int mSOCDCTextView = 2131296983;

  public static final int mSOCInfoTextView = 2131296984;

  public static final int mSaveTextView = 2131296985;

  public static final int mainContentLayout = 2131296986;

  public static final int mainScrollView = 2131296987;

  public static final int map = 2131296988;

  public static final int mapFragment = 2131296989;

  public static final int mapFrameLayout = 2131296990;

  public static final int mapMainSearchIcon = 2131296991;

  public static final int mapViewFragment = 2131296992;

  public static final int map_list_fragment = 2131296993;

  /**
   * The thirteen map_mycar_detail_ ids span 2131296994 to 2131297006.
   * map_mycar_detail_delete_or_save, its _icon and its _ll versions are consecutive, because each
   * name extends the one before it.
   */
  public static final int map_mycar_detail_address = 2131296994;

  public static final int map_mycar_detail_delete_or_save = 2131296995;

  public static final int map_mycar_detail_delete_or_save_icon = 2131296996;

  public static final int map_mycar_detail_delete_or_save_ll = 2131296997;

  public static final int map_mycar_detail_distance = 2131296998;

  public static final int map_mycar_detail_hornlight_ll = 2131296999;

  public static final int map_mycar_detail_ll = 2131297000;

  public static final int map_mycar_detail_meter_ll = 2131297001;

  public static final int map_mycar_detail_range = 2131297002;

  public static final int map_mycar_detail_range_ll = 2131297003;

  public static final int map_mycar_detail_time = 2131297004;

  public static final int map_mycar_detail_time_ll = 2131297005;

  public static final int map_mycar_detail_title = 2131297006;

  public static final int map_rl = 2131297007;

  public static final int map_sb = 2131297008;

  /**
   * The six map_search_item_ ids are 2131297009 to 2131297014, in the order address, distance,
   * icon, rating, status_img, title.
   */
  public static final int map_search_item_address = 2131297009;

  public static final int map_search_item_distance = 2131297010;

  public static final int map_search_item_icon = 2131297011;

  public static final int map_search_item_rating = 2131297012;

  public static final int map_search_item_status_img = 2131297013;

  public static final int map_search_item_title = 2131297014;

  public static final int map_search_list_layout = 2131297015;

  public static final int map_search_xlist = 2131297016;

  public static final int masked = 2131297017;

  public static final int media_actions = 2131297018;

  public static final int menuList = 2131297019;

  public static final int menu_icon = 2131297020;

  public static final int menu_line = 2131297021;

  public static final int menu_txt = 2131297022;

  public static final int message = 2131297023;

  public static final int messenger_send_button = 2131297024;

  public static final int meterTimePicker = 2131297025;

  public static final int middle = 2131297026;

  public static final int min = 2131297027;

  public static final int mini = 2131297028;

  /**
   * mode_forever (2131297029) and mode_once (2131297030) are separate from forever at 2131296685.
   * The mode_ prefix places them 344 higher.
   */
  public static final int mode_forever = 2131297029;

  public static final int mode_once = 2131297030;

  public static final int monday = 2131297031;

  public static final int month = 2131297032;

  public static final int month_grid = 2131297033;

  public static final int month_navigation_bar = 2131297034;

  public static final int month_navigation_fragment_toggle = 2131297035;

  public static final int month_navigation_next = 2131297036;

  public static final int month_navigation_previous = 2131297037;

  public static final int month_title = 2131297038;

  /**
   * The eight mtrl_calendar_ ids occupy 2131297039 to 2131297046. With the other mtrl_ ids they
   * make up twenty consecutive values, ending at mtrl_picker_title_text (2131297058).
   */
  public static final int mtrl_calendar_day_selector_frame = 2131297039;

  public static final int mtrl_calendar_days_of_week = 2131297040;

  public static final int mtrl_calendar_frame = 2131297041;

  public static final int mtrl_calendar_main_pane = 2131297042;

  public static final int mtrl_calendar_months = 2131297043;

  public static final int mtrl_calendar_selection_frame = 2131297044;

  public static final int mtrl_calendar_text_input_frame = 2131297045;

  public static final int mtrl_calendar_year_selector_frame = 2131297046;

  public static final int mtrl_card_checked_layer_id = 2131297047;

  public static final int mtrl_child_content_container = 2131297048;

  public static final int mtrl_internal_children_alpha_tag = 2131297049;

  public static final int mtrl_picker_fullscreen = 2131297050;

  public static final int mtrl_picker_header = 2131297051;

  public static final int mtrl_picker_header_selection_text = 2131297052;

  public static final int mtrl_picker_header_title_and_selection = 2131297053;

  public static final int mtrl_picker_header_toggle = 2131297054;

  public static final int mtrl_picker_text_input_date = 2131297055;

  public static final int mtrl_picker_text_input_range_end = 2131297056;

  public static final int mtrl_picker_text_input_range_start = 2131297057;

  public static final int mtrl_picker_title_text = 2131297058;

  public static final int multiply = 2131297059;

  public static final int nav_controller_view_tag = 2131297060;

  public static final int nav_host_fragment_container = 2131297061;

  public static final int navigation_header_container = 2131297062;

  public static final int never = 2131297063;

  public static final int never_display = 2131297064;

  public static final int noButton = 2131297065;

  public static final int noScroll = 2131297066;

  public static final int none = 2131297067;

  public static final int normal = 2131297068;

  public static final int note_rl = 2131297069;

  public static final int notification_background = 2131297070;

  public static final int notification_main_column = 2131297071;

  public static final int notification_main_column_container = 2131297072;

  public static final int nowButton = 2131297073;

  public static final int number_txt = 2131297074;

  /**
   * off is 2131297075 and on is 2131297086. The ten offpeak_ ids sit between them, because "off"
   * is a prefix of "offpeak" and "o-f" sorts before "o-n".
   */
  public static final int off = 2131297075;

  /**
   * The ten offpeak_ ids run from 2131297076 to 2131297085. This group uses snake case, while
   * llOffPeak1Layout, svOffPeak and vOffPeakLine1 use camel case and sit elsewhere.
   */
  public static final int offpeak_empty_txt = 2131297076;

  public static final int offpeak_info_txt = 2131297077;

  public static final int offpeak_ll = 2131297078;

  public static final int offpeak_status_ll = 2131297079;

  public static final int offpeak_time_txt = 2131297080;

  public static final int offpeak_title_switch = 2131297081;

  public static final int offpeak_title_txt = 2131297082;

  public static final int offpeak_type_txt = 2131297083;

  public static final int offpeak_weekdays_tab = 2131297084;

  public static final int offpeak_weekdays_wheels_layout = 2131297085;

  public static final int on = 2131297086;

  /**
   * onAttachStateChangeListener, onDateChanged and onTouch are 2131297087 to 2131297089. Like the
   * other entries, they are plain int constants; their values carry nothing of the listener types
   * their names mention.
   */
  public static final int onAttachStateChangeListener = 2131297087;

  public static final int onDateChanged = 2131297088;

  public static final int onTouch = 2131297089;

  public static final int open_graph = 2131297090;

  /**
   * The options ids are interleaved with their line ids: options1 2131297091, options1_line
   * 2131297092, options2 2131297093, options2_line 2131297094, options3 2131297095. So optionsN
   * equals options1 + 2 × (N − 1) for N from 1 to 3.
   */
  public static final int options1 = 2131297091;

  public static final int options1_line = 2131297092;

  public static final int options2 = 2131297093;

  public static final int options2_line = 2131297094;

  public static final int options3 = 2131297095;

  public static final int optionspicker = 2131297096;

  /**
   * The twelve opv-prefixed ids run from 2131297097 to 2131297108. opvEngineMinWheel (2131297099)
   * precedes opvEngineWheel (2131297100), because 'M' sorts before 'W'.
   */
  public static final int opvConnectionType = 2131297097;

  public static final int opvDepartureWheels = 2131297098;

  public static final int opvEngineMinWheel = 2131297099;

  public static final int opvEngineWheel = 2131297100;

  public static final int opvFeatureName = 2131297101;

  public static final int opvKeyLocation = 2131297102;

  public static final int opvStartChargeWheel = 2131297103;

  public static final int opvStopChargeWheel = 2131297104;

  public static final int opvTime = 2131297105;

  public static final int opvVin = 2131297106;

  public static final int opvWeekdaysWheels = 2131297107;

  public static final int opvWeekendsWheels = 2131297108;

  /**
   * The eighteen osev_ ids fill 2131297109 to 2131297126. osev_departure1_layout and
   * osev_departure2_layout are adjacent, at 2131297113 and 2131297114.
   */
  public static final int osev_climate_bottom_rl = 2131297109;

  public static final int osev_climate_layout = 2131297110;

  public static final int osev_climate_save_txt = 2131297111;

  public static final int osev_climate_scrollview = 2131297112;

  public static final int osev_departure1_layout = 2131297113;

  public static final int osev_departure2_layout = 2131297114;

  public static final int osev_departure_bottom_rl = 2131297115;

  public static final int osev_departure_scrollview = 2131297116;

  public static final int osev_offpeak_bottom_rl = 2131297117;

  public static final int osev_offpeak_layout = 2131297118;

  public static final int osev_offpeak_only_fl = 2131297119;

  public static final int osev_offpeak_priority_fl = 2131297120;

  public static final int osev_offpeak_scrollview = 2131297121;

  public static final int osev_schedule_bottom_rl = 2131297122;

  public static final int osev_schedule_climate_layout = 2131297123;

  public static final int osev_schedule_departure_layout = 2131297124;

  public static final int osev_schedule_offpeak_layout = 2131297125;

  public static final int osev_schedule_submit_txt = 2131297126;

  public static final int outline = 2131297127;

  public static final int outmost_container = 2131297128;

  public static final int oval = 2131297129;

  public static final int packed = 2131297130;

  public static final int page = 2131297131;

  /**
   * page_item1 (2131297132) and page_item2 (2131297133) follow page (2131297131) directly.
   */
  public static final int page_item1 = 2131297132;

  public static final int page_item2 = 2131297133;

  public static final int parallax = 2131297134;

  public static final int parent = 2131297135;

  public static final int parentPanel = 2131297136;

  public static final int parent_matrix = 2131297137;

  public static final int parkingmeter_clear_ripple = 2131297138;

  public static final int parkingmeter_notes_ripple = 2131297139;

  public static final int parkingmeter_rl = 2131297140;

  public static final int parkingmeter_save_ripple = 2131297141;

  public static final int passwordClearImg = 2131297142;

  public static final int passwordView = 2131297143;

  public static final int password_toggle = 2131297144;

  public static final int pbFuelGauge = 2131297145;

  public static final int pbFuelLevel = 2131297146;

  public static final int pbRefreshing = 2131297147;

  public static final int pb_progressbar = 2131297148;

  public static final int pdfView = 2131297149;

  public static final int peekHeight = 2131297150;

  public static final int percent = 2131297151;

  public static final int phone_and_time_barrier = 2131297152;

  public static final int photo_pop_cancel_btn = 2131297153;

  public static final int photo_pop_choosephoto_btn = 2131297154;

  public static final int photo_pop_takephoto_btn = 2131297155;

  public static final int pickertext_content_rl = 2131297156;

  public static final int pickertext_content_txt = 2131297157;

  public static final int pickertext_empty_txt = 2131297158;

  public static final int pickertext_icon_img = 2131297159;

  public static final int pickertext_title_txt = 2131297160;

  public static final int pieChart = 2131297161;

  public static final int pin = 2131297162;

  public static final int pop_bg_view = 2131297163;

  public static final int pop_menu_item_img = 2131297164;

  public static final int pop_menu_item_txt = 2131297165;

  public static final int popdetail_back_img_rv = 2131297166;

  public static final int progress_bar = 2131297167;

  public static final int progress_circular = 2131297168;

  public static final int progress_horizontal = 2131297169;

  /**
   * The fifteen ptv-prefixed ids span 2131297170 to 2131297184. ptvMiddleInit precedes ptvMobile
   * and ptvMobileType, because 'i' is below 'o'.
   */
  public static final int ptvCity = 2131297170;

  public static final int ptvEmail = 2131297171;

  public static final int ptvFirstName = 2131297172;

  public static final int ptvLastName = 2131297173;

  public static final int ptvLine1 = 2131297174;

  public static final int ptvLine2 = 2131297175;

  public static final int ptvMiddleInit = 2131297176;

  public static final int ptvMobile = 2131297177;

  public static final int ptvMobileType = 2131297178;

  public static final int ptvPhoneType = 2131297179;

  public static final int ptvPrefix = 2131297180;

  public static final int ptvRelationShip = 2131297181;

  public static final int ptvState = 2131297182;

  public static final int ptvSuffix = 2131297183;

  public static final int ptvZip = 2131297184;

  public static final int pvImageView = 2131297185;

  public static final int pvVehicleSunroofPathLine = 2131297186;

  public static final int radio = 2131297187;

  public static final int rateExpBottomLine = 2131297188;

  /**
   * rbGeoFenceCircle, Exclusive, Inclusive and Rect are 2131297189 to 2131297192. The shape and
   * type options are interleaved alphabetically rather than grouped, while their groups
   * rgGeoFenceShape and rgGeoFenceType sit at 2131297211 and 2131297212.
   */
  public static final int rbGeoFenceCircle = 2131297189;

  public static final int rbGeoFenceExclusive = 2131297190;

  public static final int rbGeoFenceInclusive = 2131297191;

  public static final int rbGeoFenceRect = 2131297192;

  public static final int rbPermissionNo = 2131297193;

  public static final int rbPermissionYes = 2131297194;

  /**
   * rbPreSetControl1, rbPreSetControl2 and rbPreSetControlNone are 2131297195, 2131297196 and
   * 2131297197. The None option comes last because digits sort below letters.
   */
  public static final int rbPreSetControl1 = 2131297195;

  public static final int rbPreSetControl2 = 2131297196;

  public static final int rbPreSetControlNone = 2131297197;

  public static final int rbRatingBar = 2131297198;

  public static final int rbVehiclePower = 2131297199;

  public static final int rbVehicleStatus = 2131297200;

  public static final int readonly = 2131297201;

  public static final int rectangle = 2131297202;

  public static final int registerButton = 2131297203;

  public static final int remoteFragment = 2131297204;

  public static final int remote_start_defrost_ll = 2131297205;

  public static final int remote_start_heat_line = 2131297206;

  public static final int remote_start_heat_ll = 2131297207;

  public static final int remote_start_heat_note_txt = 2131297208;

  public static final int remote_vehicle_status_light_title = 2131297209;

  public static final int reportButton = 2131297210;

  public static final int rgGeoFenceShape = 2131297211;

  public static final int rgGeoFenceType = 2131297212;

  public static final int rgPermissionGroup = 2131297213;

  public static final int rgSegmentControl = 2131297214;

  public static final int right = 2131297215;

  public static final int rightImage = 2131297216;

  public static final int rightViewBarrier = 2131297217;

  public static final int right_icon = 2131297218;

  public static final int right_side = 2131297219;

  public static final int rippleAccessories = 2131297220;

  public static final int rippleAllOff = 2131297221;

  public static final int rippleBottom = 2131297222;

  public static final int rippleDone = 2131297223;

  public static final int rippleSave = 2131297224;

  public static final int rippleSubmit = 2131297225;

  public static final int rlContentLayout = 2131297226;

  public static final int rlFLSeat = 2131297227;

  public static final int rlFindmycar = 2131297228;

  public static final int rlImageContainer = 2131297229;

  public static final int rlRightLayout = 2131297230;

  public static final int rl_alert_time = 2131297231;

  public static final int rl_bottom_button = 2131297232;

  public static final int rl_bottom_button_line = 2131297233;

  public static final int rl_meter_time = 2131297234;

  public static final int rl_notes = 2131297235;

  public static final int rounded = 2131297236;

  public static final int rtv_msg_tip = 2131297237;

  /**
   * The 39 rv-prefixed camel-case ids run from rvAdditionalDrivers (2131297238) to rvVehicleError
   * (2131297276). rv_topbar (2131297277) follows them directly.
   */
  public static final int rvAdditionalDrivers = 2131297238;

  public static final int rvAddress = 2131297239;

  public static final int rvAlertList = 2131297240;

  public static final int rvBlueLink = 2131297241;

  public static final int rvBluetooth = 2131297242;

  public static final int rvBluetoothHeader = 2131297243;

  public static final int rvConnectedCare = 2131297244;

  public static final int rvContactInfo = 2131297245;

  public static final int rvContentList = 2131297246;

  public static final int rvCurfew = 2131297247;

  public static final int rvDevice = 2131297248;

  public static final int rvDriverSettings = 2131297249;

  public static final int rvFAQ = 2131297250;

  public static final int rvFavouritePlaces = 2131297251;

  public static final int rvGeoFence = 2131297252;

  public static final int rvGroup = 2131297253;

  public static final int rvGroupList = 2131297254;

  public static final int rvGuidance = 2131297255;

  public static final int rvHeader = 2131297256;

  public static final int rvHealthHistory = 2131297257;

  public static final int rvHealthReport = 2131297258;

  public static final int rvHistory = 2131297259;

  public static final int rvListChild = 2131297260;

  public static final int rvMessageList = 2131297261;

  public static final int rvNotificationContent = 2131297262;

  public static final int rvPackages = 2131297263;

  public static final int rvPermission = 2131297264;

  public static final int rvPhone = 2131297265;

  public static final int rvPinKeyboard = 2131297266;

  public static final int rvPreconditions = 2131297267;

  public static final int rvPresetUI = 2131297268;

  public static final int rvPresettingList = 2131297269;

  public static final int rvProfile = 2131297270;

  public static final int rvRadioList = 2131297271;

  public static final int rvRemote = 2131297272;

  public static final int rvRemoteHistory = 2131297273;

  public static final int rvSettings = 2131297274;

  public static final int rvValetAbout = 2131297275;

  public static final int rvVehicleError = 2131297276;

  public static final int rv_topbar = 2131297277;

  public static final int satellite = 2131297278;

  /**
   * saturday (2131297279) and sunday (2131297402) are 123 apart. Weekend ids therefore cannot be
   * picked out by a value range without also catching unrelated ids.
   */
  public static final int saturday = 2131297279;

  public static final int save_non_transition_alpha = 2131297280;

  public static final int save_overlay_view = 2131297281;

  /**
   * The 22 sb-prefixed ids run from sbCalendarEvent (2131297282) to sbTouchIDSwitch (2131297303).
   * sbDefrost precedes sbDefrostSwitch, and sbTemp precedes sbTempSwitch, because each shorter
   * name is a prefix of the longer one.
   */
  public static final int sbCalendarEvent = 2131297282;

  public static final int sbChargeToFull = 2131297283;

  public static final int sbCompleteAlert = 2131297284;

  public static final int sbDefaultSwitch = 2131297285;

  public static final int sbDefrost = 2131297286;

  public static final int sbDefrostSwitch = 2131297287;

  public static final int sbDetail = 2131297288;

  public static final int sbHeatSwitch = 2131297289;

  public static final int sbLockStart = 2131297290;

  public static final int sbMirrorsSwitch = 2131297291;

  public static final int sbNotificationSwitch = 2131297292;

  public static final int sbOffPeakSchedule = 2131297293;

  public static final int sbProgressSeekBar = 2131297294;

  /**
   * sbSchedule1 (2131297295) and sbSchedule2 (2131297296) are adjacent. sbSeatsSwitch (2131297297)
   * follows them.
   */
  public static final int sbSchedule1 = 2131297295;

  public static final int sbSchedule2 = 2131297296;

  public static final int sbSeatsSwitch = 2131297297;

  public static final int sbSocSeekBar = 2131297298;

  public static final int sbSteeringWheelSwitch = 2131297299;

  public static final int sbTemp = 2131297300;

  public static final int sbTempSwitch = 2131297301;

  public static final int sbToggleSwitch = 2131297302;

  public static final int sbTouchIDSwitch = 2131297303;

  public static final int scale = 2131297304;

  public static final int scale_down = 2131297305;

  public static final int scheduleServiceBottomLine = 2131297306;

  public static final int screen = 2131297307;

  public static final int scroll = 2131297308;

  public static final int scrollIndicatorDown = 2131297309;

  public static final int scrollIndicatorUp = 2131297310;

  public static final int scrollView = 2131297311;

  public static final int scrollable = 2131297312;

  public static final int sdm_left_img = 2131297313;

  public static final int sdm_left_include = 2131297314;

  public static final int sdm_mid_img = 2131297315;

  public static final int sdm_pop_menu_bg_img = 2131297316;

  public static final int sdm_pop_menu_ll = 2131297317;

  public static final int sdm_right_img = 2131297318;

  public static final int sdm_right_include = 2131297319;

  public static final int searchClearIcon = 2131297320;

  public static final int search_badge = 2131297321;

  public static final int search_bar = 2131297322;

  public static final int search_button = 2131297323;

  public static final int search_close_btn = 2131297324;

  public static final int search_edit_frame = 2131297325;

  public static final int search_go_btn = 2131297326;

  public static final int search_ll = 2131297327;

  public static final int search_mag_icon = 2131297328;

  public static final int search_plate = 2131297329;

  public static final int search_src_text = 2131297330;

  public static final int search_voice_btn = 2131297331;

  public static final int searchoverlay_ll = 2131297332;

  /**
   * seatSettingViewFL, FR, RL and RR are 2131297333 to 2131297336, so in this group the corners
   * are consecutive in the order front-left, front-right, rear-left, rear-right.
   */
  public static final int seatSettingViewFL = 2131297333;

  public static final int seatSettingViewFR = 2131297334;

  public static final int seatSettingViewRL = 2131297335;

  public static final int seatSettingViewRR = 2131297336;

  /**
   * The seven seat_ ids run from 2131297337 to 2131297343. The three bar ids sort as high
   * 2131297339, low 2131297340, mid 2131297341, so their values do not rise with the level their
   * names suggest.
   */
  public static final int seat_heat_btn = 2131297337;

  public static final int seat_heat_img = 2131297338;

  public static final int seat_high_bar = 2131297339;

  public static final int seat_low_bar = 2131297340;

  public static final int seat_mid_bar = 2131297341;

  public static final int seat_vent_btn = 2131297342;

  public static final int seat_vent_img = 2131297343;

  public static final int second = 2131297344;

  public static final int select_dialog_listview = 2131297345;

  public static final int selected = 2131297346;

  public static final int send2CarBottomLine = 2131297347;

  public static final int send2TextBottomLine = 2131297348;

  public static final int settings_soc_ac_ll = 2131297349;

  public static final int settings_soc_dc_ll = 2131297350;

  public static final int settings_soc_title_txt = 2131297351;

  public static final int share_blank_view = 2131297352;

  /**
   * share_email, share_facebook, share_message and share_twitter are 2131297353 to 2131297356.
   * share_blank_view sits just below them, at 2131297352.
   */
  public static final int share_email = 2131297353;

  public static final int share_facebook = 2131297354;

  public static final int share_message = 2131297355;

  public static final int share_twitter = 2131297356;

  public static final int shortcut = 2131297357;

  public static final int showCustom = 2131297358;

  public static final int showHome = 2131297359;

  public static final int showTitle = 2131297360;

  public static final int simpleRipple = 2131297361;

  public static final int skipCollapsed = 2131297362;

  /**
   * The five skip_-prefixed ids occupy 2131297363 to 2131297367 in alphabetical order of their
   * last word.
   */
  public static final int skip_bluelink_demomode = 2131297363;

  public static final int skip_bluelink_eroll_call = 2131297364;

  public static final int skip_bluelink_faq = 2131297365;

  public static final int skip_bluelink_information = 2131297366;

  public static final int skip_bluelink_video = 2131297367;

  public static final int slide = 2131297368;

  public static final int slidingTabLayout = 2131297369;

  public static final int sllFullCover = 2131297370;

  public static final int small = 2131297371;

  public static final int smallLabel = 2131297372;

  public static final int snackbar_action = 2131297373;

  public static final int snackbar_text = 2131297374;

  public static final int snap = 2131297375;

  public static final int snapMargins = 2131297376;

  public static final int space1 = 2131297377;

  public static final int space2 = 2131297378;

  public static final int spacer = 2131297379;

  public static final int speed_wheel = 2131297380;

  public static final int split_action_bar = 2131297381;

  public static final int spread = 2131297382;

  public static final int spread_inside = 2131297383;

  public static final int src_atop = 2131297384;

  public static final int src_in = 2131297385;

  public static final int src_over = 2131297386;

  public static final int standard = 2131297387;

  public static final int start = 2131297388;

  public static final int start_charge_icon = 2131297389;

  public static final int status_bar_latest_event_content = 2131297390;

  public static final int stop_charge_icon = 2131297391;

  public static final int stretch = 2131297392;

  public static final int subTitleIcon = 2131297393;

  public static final int subTitleLayout = 2131297394;

  public static final int subTitleLayoutLine = 2131297395;

  public static final int subTitleRightIcon = 2131297396;

  public static final int subTitleRightSwitch = 2131297397;

  public static final int subTitleTxt = 2131297398;

  public static final int subTitleUpdatedTxt = 2131297399;

  public static final int submenuarrow = 2131297400;

  public static final int submit_area = 2131297401;

  public static final int sunday = 2131297402;

  public static final int svHomeScrollView = 2131297403;

  public static final int svMainContainer = 2131297404;

  public static final int svOffPeak = 2131297405;

  public static final int svRemoteStart = 2131297406;

  public static final int svScrollView = 2131297407;

  public static final int svSetSchedule = 2131297408;

  /**
   * The four sw-prefixed switch ids are 2131297409 to 2131297412. These are apart from the
   * sb-prefixed switch ids such as sbToggleSwitch (2131297302).
   */
  public static final int swCurfewSwitch = 2131297409;

  public static final int swGeoFenceSwitch = 2131297410;

  public static final int swSpeedSwitch = 2131297411;

  public static final int swValetSwitch = 2131297412;

  public static final int swap = 2131297413;

  public static final int swipe_content = 2131297414;

  public static final int swipe_left = 2131297415;

  public static final int swipe_right = 2131297416;

  public static final int swvDateList = 2131297417;

  public static final int tVehicleSunroof = 2131297418;

  public static final int tabAEClimate = 2131297419;

  public static final int tabFAQ = 2131297420;

  public static final int tabMode = 2131297421;

  public static final int tabSettings = 2131297422;

  /**
   * tabWeekdays (2131297423) and tabWeekends (2131297424) are adjacent, as with the other
   * weekdays/weekends pairs in the table.
   */
  public static final int tabWeekdays = 2131297423;

  public static final int tabWeekends = 2131297424;

  /**
   * The eight tag_ ids fill 2131297425 to 2131297432. Each is distinct from every other id, so
   * using one as a View.setTag(int, Object) key cannot overwrite a tag stored under another id
   * from this table.
   */
  public static final int tag_accessibility_actions = 2131297425;

  public static final int tag_accessibility_clickable_spans = 2131297426;

  public static final int tag_accessibility_heading = 2131297427;

  public static final int tag_accessibility_pane_title = 2131297428;

  public static final int tag_screen_reader_focusable = 2131297429;

  public static final int tag_transition_group = 2131297430;

  public static final int tag_unhandled_key_event_manager = 2131297431;

  public static final int tag_unhandled_key_listeners = 2131297432;

  /**
   * tempunitwheel (2131297433) comes before tempwheel (2131297434), because 'u' (117) is below 'w'
   * (119).
   */
  public static final int tempunitwheel = 2131297433;

  public static final int tempwheel = 2131297434;

  public static final int terrain = 2131297435;

  public static final int test_checkbox_android_button_tint = 2131297436;

  public static final int test_checkbox_app_button_tint = 2131297437;

  public static final int text = 2131297438;

  public static final int text2 = 2131297439;

  public static final int textEnd = 2131297440;

  public static final int textSpacerNoButtons = 2131297441;

  public static final int textSpacerNoTitle = 2131297442;

  public static final int textStart = 2131297443;

  public static final int textWatcher = 2131297444;

  public static final int text_input_end_icon = 2131297445;

  public static final int text_input_start_icon = 2131297446;

  public static final int textinput_counter = 2131297447;

  public static final int textinput_error = 2131297448;

  public static final int textinput_helper_text = 2131297449;

  public static final int textview = 2131297450;

  public static final int thinWorm = 2131297451;

  public static final int thursday = 2131297452;

  public static final int time = 2131297453;

  /**
   * timePicker (2131297454) and timepicker (2131297456) differ only in the case of one letter and
   * are two apart, because time_wheel sorts between them. The uppercase P puts timePicker first.
   */
  public static final int timePicker = 2131297454;

  public static final int time_wheel = 2131297455;

  public static final int timepicker = 2131297456;

  public static final int title = 2131297457;

  public static final int titleDividerNoCustom = 2131297458;

  public static final int title_template = 2131297459;

  public static final int tlTable = 2131297460;

  public static final int top = 2131297461;

  public static final int topImage = 2131297462;

  public static final int topPanel = 2131297463;

  public static final int touch_outside = 2131297464;

  public static final int transition_current_scene = 2131297465;

  public static final int transition_layout_save = 2131297466;

  public static final int transition_position = 2131297467;

  public static final int transition_scene_layoutid_cache = 2131297468;

  public static final int transition_transform = 2131297469;

  public static final int tuesday = 2131297470;

  /**
   * The 414 tv-prefixed camel-case ids run from tvAVGFCL (2131297471) to tvWeekendsTime
   * (2131297884). tvAVGFCL is first because 'V' sorts below every lowercase letter that follows
   * tvA in the other names.
   */
  public static final int tvAVGFCL = 2131297471;

  public static final int tvAboutAndSupport = 2131297472;

  public static final int tvAccessories = 2131297473;

  public static final int tvAccountEmail = 2131297474;

  public static final int tvAccountEmailInput = 2131297475;

  public static final int tvActiveName = 2131297476;

  public static final int tvAddPhone = 2131297477;

  public static final int tvAddSecAddress = 2131297478;

  /**
   * Where a name has both a plain and an Input form, the Input id is usually next, as in tvEmail
   * 2131297567 and tvEmailInput 2131297568. But tvAddress (2131297479) and tvAddressInput
   * (2131297481) are two apart, because tvAddressContent sorts between them, so X + 1 cannot be
   * assumed to be XInput.
   */
  public static final int tvAddress = 2131297479;

  public static final int tvAddressContent = 2131297480;

  public static final int tvAddressInput = 2131297481;

  public static final int tvAddressPhone = 2131297482;

  public static final int tvAddressTitle = 2131297483;

  public static final int tvAlert = 2131297484;

  public static final int tvAlertNote = 2131297485;

  public static final int tvAlertSettings = 2131297486;

  public static final int tvAllApp = 2131297487;

  public static final int tvAllEmail = 2131297488;

  public static final int tvAllOK = 2131297489;

  public static final int tvAllOff = 2131297490;

  public static final int tvAllRight = 2131297491;

  public static final int tvAllSMS = 2131297492;

  public static final int tvAnswerTitle = 2131297493;

  public static final int tvAverageFuelMileage = 2131297494;

  public static final int tvBlueLink = 2131297495;

  public static final int tvBlueLinkEdit = 2131297496;

  public static final int tvBlueLinkSubscription = 2131297497;

  public static final int tvBlueLinkVideo = 2131297498;

  public static final int tvBluetoothAssistance = 2131297499;

  public static final int tvBluetoothText = 2131297500;

  public static final int tvBluetoothVideo = 2131297501;

  public static final int tvBody = 2131297502;

  public static final int tvBrakeStatus = 2131297503;

  public static final int tvBtMmSupport = 2131297504;

  public static final int tvCallAgent = 2131297505;

  public static final int tvCallHelpCenter = 2131297506;

  public static final int tvCallRoadSideService = 2131297507;

  public static final int tvCarNickName = 2131297508;

  public static final int tvChangePassword = 2131297509;

  public static final int tvChangePin = 2131297510;

  public static final int tvChargeToFull = 2131297511;

  public static final int tvClear = 2131297512;

  public static final int tvClimateTitle = 2131297513;

  public static final int tvClimateValue = 2131297514;

  public static final int tvClose = 2131297515;

  public static final int tvCo2RedTripsDis = 2131297516;

  public static final int tvCo2RedTripsDisUnit = 2131297517;

  public static final int tvCollisionInfo = 2131297518;

  public static final int tvCompleteAlert = 2131297519;

  public static final int tvCompleteAlertTime = 2131297520;

  public static final int tvConnectTitle = 2131297521;

  public static final int tvConnectWarning = 2131297522;

  public static final int tvConnectedCare = 2131297523;

  public static final int tvConnectionType = 2131297524;

  public static final int tvConsumerAssistanceCenter = 2131297525;

  public static final int tvContactEdit = 2131297526;

  public static final int tvContactEmail = 2131297527;

  public static final int tvContactNickName = 2131297528;

  public static final int tvContactPhone = 2131297529;

  public static final int tvContent = 2131297530;

  public static final int tvContentText = 2131297531;

  public static final int tvContentTitle = 2131297532;

  public static final int tvCurfewAdd = 2131297533;

  public static final int tvCurfewFrom = 2131297534;

  public static final int tvCurfewText = 2131297535;

  public static final int tvCurfewTitle = 2131297536;

  public static final int tvCurfewTo = 2131297537;

  public static final int tvDate = 2131297538;

  public static final int tvDefaultTitle = 2131297539;

  public static final int tvDefrostContent = 2131297540;

  public static final int tvDefrostTitleAndIcon = 2131297541;

  public static final int tvDelete = 2131297542;

  public static final int tvDescription = 2131297543;

  public static final int tvDetailOpenLink = 2131297544;

  public static final int tvDetailTitle = 2131297545;

  public static final int tvDevice = 2131297546;

  public static final int tvDeviceEmail = 2131297547;

  public static final int tvDeviceName = 2131297548;

  public static final int tvDialogContent = 2131297549;

  public static final int tvDialogTitle = 2131297550;

  public static final int tvDigitalKey = 2131297551;

  public static final int tvDismiss = 2131297552;

  public static final int tvDriveDistance = 2131297553;

  public static final int tvDriveDistanceUnit = 2131297554;

  public static final int tvDriverName = 2131297555;

  public static final int tvDrivingTitle = 2131297556;

  public static final int tvDrivingValue = 2131297557;

  public static final int tvEdit = 2131297558;

  public static final int tvElectric = 2131297559;

  public static final int tvElectricAndGas = 2131297560;

  public static final int tvElectricAndGasText = 2131297561;

  public static final int tvElectricAndGasUnit = 2131297562;

  public static final int tvElectricText = 2131297563;

  public static final int tvElectricUnit = 2131297564;

  public static final int tvElectronicTitle = 2131297565;

  public static final int tvElectronicValue = 2131297566;

  public static final int tvEmail = 2131297567;

  public static final int tvEmailInput = 2131297568;

  public static final int tvEmailSupport = 2131297569;

  public static final int tvEmergencyEdit = 2131297570;

  public static final int tvEnableTips = 2131297571;

  public static final int tvEndTime = 2131297572;

  public static final int tvEngineTime = 2131297573;

  public static final int tvErrorName = 2131297574;

  public static final int tvExpiredDate = 2131297575;

  public static final int tvFAQ = 2131297576;

  public static final int tvFLSeat = 2131297577;

  public static final int tvFRSeat = 2131297578;

  public static final int tvFeatureName = 2131297579;

  public static final int tvFinish = 2131297580;

  public static final int tvFirst = 2131297581;

  public static final int tvFirstInput = 2131297582;

  public static final int tvFirstName = 2131297583;

  public static final int tvFirstNameInput = 2131297584;

  public static final int tvForgotPin = 2131297585;

  /**
   * The tv day ids follow the same alphabetical order as the bare day ids, but at no fixed offset
   * from them. tvFriday (2131297586) is 897 above friday, while tvMonday (2131297666) is 635 above
   * monday.
   */
  public static final int tvFriday = 2131297586;

  public static final int tvFrom = 2131297587;

  public static final int tvFromValue = 2131297588;

  public static final int tvFuelDistance = 2131297589;

  public static final int tvFuelGaugePercent = 2131297590;

  public static final int tvFuelGaugeTitle = 2131297591;

  public static final int tvFuelLevel = 2131297592;

  public static final int tvFuelLevelTitle = 2131297593;

  public static final int tvFuelText = 2131297594;

  public static final int tvGeneralInformation = 2131297595;

  public static final int tvGeoFenceAdd = 2131297596;

  public static final int tvGeoFenceAddress = 2131297597;

  public static final int tvGeoFenceDistance = 2131297598;

  public static final int tvGeoFencePlace = 2131297599;

  public static final int tvGeoFenceSearch = 2131297600;

  public static final int tvGeoFenceShape = 2131297601;

  public static final int tvGeoFenceSwitch = 2131297602;

  public static final int tvGeoFenceText = 2131297603;

  public static final int tvGeoFenceTitle = 2131297604;

  public static final int tvGettingStarted = 2131297605;

  public static final int tvGettingStartedGuide = 2131297606;

  public static final int tvGoSettings = 2131297607;

  public static final int tvGreetText = 2131297608;

  public static final int tvGroupName = 2131297609;

  public static final int tvGuidance = 2131297610;

  public static final int tvH2Type = 2131297611;

  public static final int tvH36 = 2131297612;

  public static final int tvH70 = 2131297613;

  public static final int tvHasHistory = 2131297614;

  public static final int tvHeader = 2131297615;

  public static final int tvHeaderDetail = 2131297616;

  public static final int tvHeaderTitle = 2131297617;

  public static final int tvHeatContent = 2131297618;

  public static final int tvHeatTitle = 2131297619;

  public static final int tvHopeOnWheels = 2131297620;

  public static final int tvHowToVideos = 2131297621;

  public static final int tvHyundaiUsa = 2131297622;

  public static final int tvHyundaiVirtualGuide = 2131297623;

  public static final int tvImageLoading = 2131297624;

  public static final int tvImgNotMatch = 2131297625;

  public static final int tvIncorrectAnswer = 2131297626;

  public static final int tvIncorrectPassword = 2131297627;

  public static final int tvIndicatorGuide = 2131297628;

  public static final int tvInformation = 2131297629;

  public static final int tvIntroduce = 2131297630;

  public static final int tvInviteFromContacts = 2131297631;

  public static final int tvIssue = 2131297632;

  public static final int tvItemAnswer = 2131297633;

  public static final int tvItemQuestion = 2131297634;

  public static final int tvItemText = 2131297635;

  public static final int tvItemTxt = 2131297636;

  public static final int tvKeyLocation = 2131297637;

  public static final int tvLabel = 2131297638;

  public static final int tvLandLine = 2131297639;

  public static final int tvLandLineInput = 2131297640;

  public static final int tvLast = 2131297641;

  public static final int tvLastInput = 2131297642;

  public static final int tvLastName = 2131297643;

  public static final int tvLastNameInput = 2131297644;

  public static final int tvLastUpdateDate = 2131297645;

  public static final int tvLastUpdateTime = 2131297646;

  public static final int tvLastUpdateValue = 2131297647;

  public static final int tvLightStatus = 2131297648;

  public static final int tvLinkDetail = 2131297649;

  public static final int tvListChildText = 2131297650;

  public static final int tvListChildValue = 2131297651;

  public static final int tvLoadMore = 2131297652;

  /**
   * tvLockSTartContent (2131297653) and tvLockStartText (2131297654) are adjacent but distinct.
   * The uppercase T sorts before the lowercase t, so the spelling must match exactly when choosing
   * between them.
   */
  public static final int tvLockSTartContent = 2131297653;

  public static final int tvLockStartText = 2131297654;

  public static final int tvMaintenanceInfo = 2131297655;

  public static final int tvManager = 2131297656;

  public static final int tvManualsAndWarranties = 2131297657;

  public static final int tvMenuMessageCount = 2131297658;

  public static final int tvMessage = 2131297659;

  public static final int tvMessageCount = 2131297660;

  public static final int tvMiddleInit = 2131297661;

  public static final int tvMiddleInitInput = 2131297662;

  public static final int tvMinute = 2131297663;

  public static final int tvMobile = 2131297664;

  public static final int tvMobileInput = 2131297665;

  public static final int tvMonday = 2131297666;

  public static final int tvMonth = 2131297667;

  public static final int tvMoreAssistance = 2131297668;

  public static final int tvMoveInbox = 2131297669;

  public static final int tvMsgAlert = 2131297670;

  public static final int tvMsgSubject = 2131297671;

  public static final int tvMultimediaAndNavigation = 2131297672;

  public static final int tvMyHyundai = 2131297673;

  public static final int tvNameType = 2131297674;

  public static final int tvNearestFuelStation = 2131297675;

  public static final int tvNext = 2131297676;

  public static final int tvNickName = 2131297677;

  public static final int tvNickNameInput = 2131297678;

  public static final int tvNo = 2131297679;

  public static final int tvNoData = 2131297680;

  public static final int tvNoHistory = 2131297681;

  public static final int tvNoMessage = 2131297682;

  public static final int tvNoSettings = 2131297683;

  public static final int tvNotNow = 2131297684;

  public static final int tvNote = 2131297685;

  public static final int tvNotificationAccount = 2131297686;

  public static final int tvNotificationEmail = 2131297687;

  public static final int tvNotificationEmailInput = 2131297688;

  public static final int tvNotificationName = 2131297689;

  public static final int tvNotificationTitle = 2131297690;

  public static final int tvNum = 2131297691;

  public static final int tvNumber = 2131297692;

  public static final int tvOilStatus = 2131297693;

  public static final int tvOwnersManual = 2131297694;

  public static final int tvPOISearch = 2131297695;

  public static final int tvPage = 2131297696;

  public static final int tvParkingMeterTimer = 2131297697;

  public static final int tvPasswordTitle = 2131297698;

  public static final int tvPendingStatus = 2131297699;

  public static final int tvPerSetControlToolTip = 2131297700;

  public static final int tvPercentage = 2131297701;

  public static final int tvPermissionTitle = 2131297702;

  public static final int tvPersonalEdit = 2131297703;

  public static final int tvPhone = 2131297704;

  public static final int tvPhoneIcon = 2131297705;

  public static final int tvPhoneNumber = 2131297706;

  public static final int tvPinInvalid = 2131297707;

  public static final int tvPinNote = 2131297708;

  public static final int tvPort = 2131297709;

  public static final int tvPortValue = 2131297710;

  public static final int tvPreConditions = 2131297711;

  public static final int tvPreferDealer = 2131297712;

  public static final int tvPrefix = 2131297713;

  public static final int tvPrefixInput = 2131297714;

  public static final int tvPresetName = 2131297715;

  public static final int tvPresetTitle = 2131297716;

  public static final int tvPrivacyPolicy = 2131297717;

  public static final int tvProgressTitle = 2131297718;

  public static final int tvPrompt = 2131297719;

  public static final int tvPromptTitle = 2131297720;

  public static final int tvQuestion = 2131297721;

  public static final int tvRLSeat = 2131297722;

  public static final int tvRRSeat = 2131297723;

  public static final int tvRadioID = 2131297724;

  public static final int tvRange = 2131297725;

  public static final int tvRangeText = 2131297726;

  public static final int tvRangeUnit = 2131297727;

  public static final int tvRateExperience = 2131297728;

  public static final int tvReadMore = 2131297729;

  public static final int tvReferredContact = 2131297730;

  public static final int tvRefreshStatus = 2131297731;

  public static final int tvRefreshTime = 2131297732;

  public static final int tvRegister = 2131297733;

  public static final int tvRelationship = 2131297734;

  public static final int tvRelationshipInput = 2131297735;

  public static final int tvRemote = 2131297736;

  public static final int tvRemoteHistoryHeader = 2131297737;

  public static final int tvRemoteLockStart = 2131297738;

  public static final int tvRemoteName = 2131297739;

  public static final int tvRemotePresetText = 2131297740;

  public static final int tvRemoteResult = 2131297741;

  public static final int tvRemoteSending = 2131297742;

  public static final int tvRemoteStartPreset = 2131297743;

  public static final int tvRemoteStartText = 2131297744;

  public static final int tvRemoteStatus = 2131297745;

  public static final int tvRename = 2131297746;

  public static final int tvReportDate = 2131297747;

  public static final int tvReview = 2131297748;

  public static final int tvRight = 2131297749;

  public static final int tvSKBName = 2131297750;

  public static final int tvSafetyRecall = 2131297751;

  public static final int tvSaturday = 2131297752;

  public static final int tvSave = 2131297753;

  /**
   * tvSchedule1Name, Temp, Time and TimeA are 2131297754 to 2131297757, and the tvSchedule2 set
   * repeats them at 2131297758 to 2131297761. Each tvSchedule2 id is therefore its tvSchedule1
   * counterpart plus 4.
   */
  public static final int tvSchedule1Name = 2131297754;

  public static final int tvSchedule1Temp = 2131297755;

  public static final int tvSchedule1Time = 2131297756;

  public static final int tvSchedule1TimeA = 2131297757;

  public static final int tvSchedule2Name = 2131297758;

  public static final int tvSchedule2Temp = 2131297759;

  public static final int tvSchedule2Time = 2131297760;

  public static final int tvSchedule2TimeA = 2131297761;

  public static final int tvScheduleOffPeakOption = 2131297762;

  public static final int tvSchedulePickWeekTime = 2131297763;

  public static final int tvScheduleService = 2131297764;

  public static final int tvScheduleSimple = 2131297765;

  public static final int tvScheduleWeekdaysTimeArea = 2131297766;

  public static final int tvScheduleWeekdaysTitle = 2131297767;

  public static final int tvScheduleWeekendsTimeArea = 2131297768;

  public static final int tvScheduleWeekendsTitle = 2131297769;

  public static final int tvSearchText = 2131297770;

  public static final int tvSeatsTitle = 2131297771;

  public static final int tvSecDriver = 2131297772;

  public static final int tvSecDriverInput = 2131297773;

  public static final int tvSegmentTitle = 2131297774;

  public static final int tvSend2Car = 2131297775;

  public static final int tvSend2CarSimple = 2131297776;

  public static final int tvSend2Dealer = 2131297777;

  public static final int tvSessionEnd = 2131297778;

  public static final int tvSessionStart = 2131297779;

  public static final int tvSetPreferDealer = 2131297780;

  public static final int tvSetTimeTitle = 2131297781;

  public static final int tvSettings = 2131297782;

  public static final int tvShare = 2131297783;

  public static final int tvShowMoreTime = 2131297784;

  public static final int tvSignOut = 2131297785;

  public static final int tvSmartKeyStatus = 2131297786;

  public static final int tvSmartKeyTitle = 2131297787;

  public static final int tvSocSave = 2131297788;

  public static final int tvSocValue = 2131297789;

  public static final int tvSpeedText = 2131297790;

  public static final int tvSpeedTitle = 2131297791;

  public static final int tvSpeedUnit = 2131297792;

  public static final int tvSpeedValue = 2131297793;

  public static final int tvSpinnerName = 2131297794;

  public static final int tvStartTime = 2131297795;

  public static final int tvStationPrice = 2131297796;

  public static final int tvStationPriceValue = 2131297797;

  public static final int tvStatus = 2131297798;

  public static final int tvSubmit = 2131297799;

  public static final int tvSubtitleName = 2131297800;

  public static final int tvSuffix = 2131297801;

  public static final int tvSuffixInput = 2131297802;

  public static final int tvSunday = 2131297803;

  public static final int tvSwitchVehicle = 2131297804;

  public static final int tvTap2Set = 2131297805;

  public static final int tvTempUnit = 2131297806;

  public static final int tvTempValue = 2131297807;

  public static final int tvTemperature = 2131297808;

  public static final int tvTermsAndConditions = 2131297809;

  public static final int tvText = 2131297810;

  public static final int tvTextLine = 2131297811;

  public static final int tvThursday = 2131297812;

  public static final int tvTime = 2131297813;

  public static final int tvTimeIcon = 2131297814;

  public static final int tvTimeListTitle = 2131297815;

  public static final int tvTimeTitle = 2131297816;

  public static final int tvTipsContent = 2131297817;

  public static final int tvTitle = 2131297818;

  public static final int tvTitleText = 2131297819;

  public static final int tvTo = 2131297820;

  public static final int tvToValue = 2131297821;

  public static final int tvToWebView = 2131297822;

  public static final int tvToggleTitle = 2131297823;

  public static final int tvTopSessionEnd = 2131297824;

  public static final int tvTopSpeed = 2131297825;

  public static final int tvTopSpeedUnit = 2131297826;

  public static final int tvTotalSessionTime = 2131297827;

  public static final int tvTryFeature = 2131297828;

  public static final int tvTuesday = 2131297829;

  public static final int tvTutorial = 2131297830;

  public static final int tvUnit = 2131297831;

  public static final int tvUpdateDate = 2131297832;

  public static final int tvUpdateTime = 2131297833;

  public static final int tvUserAddress = 2131297834;

  /**
   * tvUserName (2131297835) and tvUsername (2131297836) differ only in the case of one letter, and
   * they are separate ids. tvUserAddress (2131297834) sits just below them.
   */
  public static final int tvUserName = 2131297835;

  public static final int tvUsername = 2131297836;

  public static final int tvValetMode = 2131297837;

  public static final int tvValetModeDescription = 2131297838;

  public static final int tvValetModeTitle = 2131297839;

  public static final int tvValetStatus = 2131297840;

  public static final int tvValetText = 2131297841;

  public static final int tvValetTitle = 2131297842;

  public static final int tvValetUnit = 2131297843;

  public static final int tvValetValue = 2131297844;

  public static final int tvVehicle = 2131297845;

  public static final int tvVehicleBattery = 2131297846;

  public static final int tvVehicleClimate = 2131297847;

  public static final int tvVehicleDoor = 2131297848;

  public static final int tvVehicleDoorDetail = 2131297849;

  public static final int tvVehicleEdit = 2131297850;

  public static final int tvVehicleEngine = 2131297851;

  public static final int tvVehicleEngineTitle = 2131297852;

  public static final int tvVehicleFrontDefrost = 2131297853;

  public static final int tvVehicleHealth = 2131297854;

  public static final int tvVehicleHeat = 2131297855;

  public static final int tvVehicleHood = 2131297856;

  public static final int tvVehicleInput = 2131297857;

  public static final int tvVehicleName = 2131297858;

  public static final int tvVehicleOperation = 2131297859;

  public static final int tvVehicleParkStatus = 2131297860;

  public static final int tvVehicleSeat = 2131297861;

  public static final int tvVehicleSideBackWin = 2131297862;

  public static final int tvVehicleSteerWheel = 2131297863;

  public static final int tvVehicleSunroofTitle = 2131297864;

  public static final int tvVehicleTrunk = 2131297865;

  public static final int tvVehicleWindow = 2131297866;

  public static final int tvVehicleWindowDetail = 2131297867;

  public static final int tvVersion = 2131297868;

  public static final int tvViewDetail = 2131297869;

  public static final int tvViewOffers = 2131297870;

  public static final int tvViewProfile = 2131297871;

  public static final int tvViewStatus = 2131297872;

  public static final int tvViewVehicleHealth = 2131297873;

  public static final int tvVin = 2131297874;

  public static final int tvVinInput = 2131297875;

  public static final int tvVirtualAssistant = 2131297876;

  public static final int tvVoltage = 2131297877;

  public static final int tvWarrantyInfo = 2131297878;

  public static final int tvWasherStatus = 2131297879;

  public static final int tvWaypoint = 2131297880;

  public static final int tvWebsite = 2131297881;

  public static final int tvWednesday = 2131297882;

  public static final int tvWeekdaysTime = 2131297883;

  public static final int tvWeekendsTime = 2131297884;

  /**
   * The fourteen tv_ ids occupy 2131297885 to 2131297898, after every tv name with an uppercase
   * continuation.
   */
  public static final int tv_alert_mins = 2131297885;

  public static final int tv_alert_time_value = 2131297886;

  public static final int tv_load_more_message = 2131297887;

  public static final int tv_meter_mins = 2131297888;

  public static final int tv_meter_time_value = 2131297889;

  public static final int tv_placeaddress = 2131297890;

  public static final int tv_placename = 2131297891;

  public static final int tv_prompt = 2131297892;

  public static final int tv_tab_title = 2131297893;

  public static final int tv_time = 2131297894;

  public static final int tv_vehicle_name = 2131297895;

  /**
   * tv_vehicle_name (2131297895) and tv_vehicle_name_test (2131297896) are distinct ids. The
   * shorter name sorts first because it is a prefix of the longer one.
   */
  public static final int tv_vehicle_name_test = 2131297896;

  public static final int tv_vehicle_package = 2131297897;

  public static final int tv_vehicle_vin = 2131297898;

  public static final int unchecked = 2131297899;

  public static final int uniform = 2131297900;

  public static final int unknown = 2131297901;

  public static final int unlabeled = 2131297902;

  public static final int up = 2131297903;

  public static final int useLogo = 2131297904;

  public static final int usernameClearImg = 2131297905;

  /**
   * The 34 ids that start with v and an uppercase letter run from vBackground (2131297906) to
   * vVerticalLine (2131297939). valet_wheel (2131297940) follows them.
   */
  public static final int vBackground = 2131297906;

  public static final int vBottomLine = 2131297907;

  public static final int vCompleteAlertClickView = 2131297908;

  public static final int vCompleteAlertLine = 2131297909;

  public static final int vCurfewLine = 2131297910;

  public static final int vDefrostMock = 2131297911;

  public static final int vFLClickView = 2131297912;

  public static final int vFragmentContainer = 2131297913;

  public static final int vFromClickView = 2131297914;

  public static final int vGeoFenceLine = 2131297915;

  public static final int vHorizonLine = 2131297916;

  public static final int vLightClickView = 2131297917;

  public static final int vLine = 2131297918;

  public static final int vMobileClickView = 2131297919;

  public static final int vMock = 2131297920;

  public static final int vMockView = 2131297921;

  public static final int vOffPeakLine1 = 2131297922;

  public static final int vOffPeakLine2 = 2131297923;

  public static final int vPhoneNumberClickView = 2131297924;

  public static final int vRegisterLine = 2131297925;

  public static final int vSKBClickView = 2131297926;

  public static final int vSetDefaultLine = 2131297927;

  public static final int vSpace = 2131297928;

  public static final int vSpeedClickView = 2131297929;

  public static final int vSpeedLine = 2131297930;

  public static final int vSplitLine = 2131297931;

  public static final int vToClickView = 2131297932;

  public static final int vTopLine = 2131297933;

  public static final int vTopSpace = 2131297934;

  public static final int vValetClickView = 2131297935;

  public static final int vValetLine = 2131297936;

  public static final int vVehicleLayout = 2131297937;

  public static final int vVehicleSunroofLine = 2131297938;

  public static final int vVerticalLine = 2131297939;

  public static final int valet_wheel = 2131297940;

  public static final int vehicleIndicator = 2131297941;

  public static final int vehiclePager = 2131297942;

  public static final int versionView = 2131297943;

  public static final int vertical = 2131297944;

  public static final int viewFlipper = 2131297945;

  public static final int view_offset_helper = 2131297946;

  public static final int viewpump_layout_res = 2131297947;

  public static final int viewpump_tag_id = 2131297948;

  /**
   * visible is 2131297949, invisible 2131296727 and gone 2131296694. These are id constants, not
   * the View.VISIBLE, View.INVISIBLE or View.GONE flag values, so passing one of them to
   * setVisibility would not give the matching state.
   */
  public static final int visible = 2131297949;

  public static final int visible_removing_fragment_view_tag = 2131297950;

  public static final int visitDealerBottomLine = 2131297951;

  public static final int vpPieChart = 2131297952;

  public static final int vpSettings = 2131297953;

  public static final int vpViewPager = 2131297954;

  public static final int waypoint_detail_fragment = 2131297955;

  public static final int waypoint_popup_distance = 2131297956;

  public static final int waypoint_popup_large_send = 2131297957;

  public static final int waypoint_popup_recyclerview = 2131297958;

  /**
   * wednesday (2131297959) is the highest of the seven bare day ids and friday (2131296689) the
   * lowest. Taking the minimum or maximum of the day ids does not find the first or last day of a
   * week.
   */
  public static final int wednesday = 2131297959;

  public static final int wide = 2131297960;

  public static final int widget_poi_txt = 2131297961;

  /**
   * The eleven widget_remote_ ids span 2131297962 to 2131297972. The three 1x1 ids come first
   * because '1' (49) is below every letter.
   */
  public static final int widget_remote_1x1_login = 2131297962;

  public static final int widget_remote_1x1_start = 2131297963;

  public static final int widget_remote_1x1_start_btn = 2131297964;

  public static final int widget_remote_lock = 2131297965;

  public static final int widget_remote_login = 2131297966;

  public static final int widget_remote_login_ll = 2131297967;

  public static final int widget_remote_send_ll = 2131297968;

  public static final int widget_remote_set = 2131297969;

  public static final int widget_remote_start = 2131297970;

  public static final int widget_remote_unlock = 2131297971;

  public static final int widget_remote_voice_btn = 2131297972;

  public static final int withText = 2131297973;

  public static final int worm = 2131297974;

  public static final int wrap = 2131297975;

  public static final int wrap_content = 2131297976;

  public static final int wvWebView = 2131297977;

  /**
   * year holds 2131297978, the highest value here and the 1723rd entry. Every value is positive
   * and at least 16185669 below Integer.MAX_VALUE, so none equals 0 or −1 and none is at risk of
   * overflow when used as an int.
   */
  public static final int year = 2131297978;

  /**
   * Because the constructor is private and empty, no instance can be made from outside; the class
   * is used only through its static fields.
   */
  private R$id() {}
}
