package com.zalvavio.driver_kiosk;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int ani_fade_in = 2130771980;

    public static int ani_fade_out = 2130771981;

    public static int ani_rotate = 2130771982;

    public static int ani_rotate2 = 2130771983;

    public static int slide_down_ani = 2130772016;

    public static int slide_left_ani = 2130772017;

    public static int slide_up_ani = 2130772018;
  }

  public static final class attr {
    private attr() {}

    public static int errorTitle = 2130969024;

    public static int guideTitle = 2130969112;

    public static int hintTitle = 2130969133;

    public static int isDone = 2130969165;

    public static int isEmail = 2130969166;

    public static int isHour = 2130969167;

    public static int isMonry = 2130969172;

    public static int isMultiline = 2130969173;

    public static int isNumber = 2130969174;

    public static int isPassword = 2130969175;

    public static int isPhone = 2130969176;

    public static int isSearchIcon = 2130969177;

    public static int maxLength = 2130969375;

    public static int riCornerRadius = 2130969532;

    public static int rightTitle = 2130969533;
  }

  public static final class color {
    private color() {}

    public static int black = 2131099681;

    public static int brand_navy = 2131099682;

    public static int brand_pink = 2131099683;

    public static int gray_dark = 2131099752;

    public static int gray_light = 2131099753;

    public static int gray_medium = 2131099754;

    public static int text_default = 2131100434;

    public static int text_white = 2131100435;

    public static int white = 2131100438;
  }

  public static final class dimen {
    private dimen() {}

    public static int sit_cell_gap = 2131166014;
  }

  public static final class drawable {
    private drawable() {}

    public static int aroow = 2131230840;

    public static int bg_1280 = 2131230843;

    public static int bg_arrive = 2131230844;

    public static int bg_boarding_sit = 2131230845;

    public static int bg_boarding_sit_basic = 2131230846;

    public static int bg_boarding_sit_pre = 2131230847;

    public static int bg_env_status_message = 2131230848;

    public static int bg_input = 2131230849;

    public static int bg_lba_candidate = 2131230850;

    public static int bg_lba_hero = 2131230851;

    public static int bg_lba_info = 2131230852;

    public static int bg_lba_info_glow = 2131230853;

    public static int bg_lba_info_overlay = 2131230854;

    public static int bg_lba_metric = 2131230855;

    public static int bg_lba_photo_badge = 2131230856;

    public static int bg_lba_photo_caption = 2131230857;

    public static int bg_lba_photo_shade = 2131230858;

    public static int bg_lba_reference_icon = 2131230859;

    public static int bg_lba_reference_panel = 2131230860;

    public static int bg_lba_reference_photo_shade = 2131230861;

    public static int bg_lba_screen = 2131230862;

    public static int bg_lba_section = 2131230863;

    public static int bg_lba_template = 2131230864;

    public static int bg_recommend_badge = 2131230865;

    public static int bg_recommend_chip = 2131230866;

    public static int bg_recommend_panel = 2131230867;

    public static int bg_recommend_screen = 2131230868;

    public static int bg_shadow = 2131230869;

    public static int bg_store = 2131230870;

    public static int btn_login = 2131230876;

    public static int bus_3_d = 2131230882;

    public static int color_cursor = 2131230884;

    public static int env_dashboard_original = 2131230890;

    public static int env_status_bad = 2131230891;

    public static int env_status_excellent = 2131230892;

    public static int env_status_good = 2131230893;

    public static int env_status_normal = 2131230894;

    public static int env_status_very_bad = 2131230895;

    public static int frame = 2131230975;

    public static int group_289 = 2131230976;

    public static int ic_launcher_background = 2131230987;

    public static int ic_launcher_foreground = 2131230988;

    public static int ic_lba_boat = 2131230989;

    public static int ic_lba_golf = 2131230990;

    public static int ic_lba_heart = 2131230991;

    public static int ic_lba_museum = 2131230992;

    public static int ic_lba_people = 2131230993;

    public static int ic_lba_pin_blue = 2131230994;

    public static int ic_lba_science = 2131230995;

    public static int ic_lba_stethoscope = 2131230996;

    public static int ic_lba_temple = 2131230997;

    public static int ic_map_poi_pin = 2131231001;

    public static int ic_map_test_pin = 2131231002;

    public static int ic_pm10_dust = 2131231011;

    public static int ic_pm25_dust = 2131231012;

    public static int img_apple = 2131231014;

    public static int img_bus = 2131231015;

    public static int img_contents_01 = 2131231016;

    public static int img_contents_02 = 2131231017;

    public static int img_contents_03 = 2131231018;

    public static int img_contents_04 = 2131231019;

    public static int img_contents_05 = 2131231020;

    public static int img_contents_06 = 2131231021;

    public static int img_google = 2131231022;

    public static int lba_dashboard_background = 2131231024;

    public static int lba_poi_01 = 2131231025;

    public static int lba_poi_02 = 2131231026;

    public static int lba_poi_02_restored = 2131231027;

    public static int lba_poi_03 = 2131231028;

    public static int lba_poi_04 = 2131231029;

    public static int lba_poi_06 = 2131231030;

    public static int lba_poi_07 = 2131231031;

    public static int lba_poi_08 = 2131231032;

    public static int lba_poi_09 = 2131231033;

    public static int lba_poi_10 = 2131231034;

    public static int lba_poi_10_restored = 2131231035;

    public static int lba_poi_11 = 2131231036;

    public static int lba_poi_12 = 2131231037;

    public static int lba_poi_14 = 2131231038;

    public static int lba_poi_15 = 2131231039;

    public static int lba_poi_16 = 2131231040;

    public static int lba_poi_17 = 2131231041;

    public static int lba_poi_18 = 2131231042;

    public static int lba_poi_19 = 2131231043;

    public static int lba_poi_20 = 2131231044;

    public static int lba_poi_21 = 2131231045;

    public static int lba_poi_22 = 2131231046;

    public static int lba_poi_22_restored = 2131231047;

    public static int lba_poi_23 = 2131231048;

    public static int lba_poi_24 = 2131231049;

    public static int lba_poi_25 = 2131231050;

    public static int logo_login = 2131231051;

    public static int logo_main = 2131231052;

    public static int logo_title = 2131231053;
  }

  public static final class font {
    private font() {}

    public static int pretendard_bold = 2131296256;

    public static int pretendard_extrabold = 2131296257;

    public static int pretendard_medium = 2131296258;

    public static int pretendard_regular = 2131296259;

    public static int pretendard_semibold = 2131296260;

    public static int roboto_bold = 2131296261;

    public static int roboto_light = 2131296262;

    public static int roboto_medium = 2131296263;

    public static int roboto_regular = 2131296265;
  }

  public static final class id {
    private id() {}

    public static int container = 2131361923;

    public static int container3 = 2131361924;

    public static int edCommon = 2131361971;

    public static int exoPlayerView = 2131361984;

    public static int fullScreenContainer = 2131362055;

    public static int fullscreen_loading = 2131362057;

    public static int guideIconCenter = 2131362066;

    public static int guideIndoor = 2131362067;

    public static int guideOutdoor = 2131362068;

    public static int guideRow1 = 2131362069;

    public static int guideRow2 = 2131362070;

    public static int guideRow3 = 2131362071;

    public static int guideRow4 = 2131362072;

    public static int guideRow5 = 2131362073;

    public static int imgDashboardBackground = 2131362087;

    public static int imgFeature1 = 2131362088;

    public static int imgPm10Icon = 2131362089;

    public static int imgPm25Icon = 2131362090;

    public static int imgPoi = 2131362091;

    public static int imgStatus = 2131362092;

    public static int layoutStatusMessage = 2131362105;

    public static int llEditBox = 2131362114;

    public static int llNextStation = 2131362115;

    public static int llSitContent = 2131362116;

    public static int llStateRun = 2131362117;

    public static int panelCurrent = 2131362222;

    public static int progress_common = 2131362238;

    public static int txtAlertMessage = 2131362366;

    public static int txtAlertTitle = 2131362367;

    public static int txtArriveStationName = 2131362368;

    public static int txtArriveUserInfo = 2131362369;

    public static int txtBoardingOutNames = 2131362370;

    public static int txtCancel = 2131362371;

    public static int txtCarName = 2131362372;

    public static int txtConfirm = 2131362373;

    public static int txtCurrentDate = 2131362374;

    public static int txtCurrentStation = 2131362375;

    public static int txtCurrentTime = 2131362376;

    public static int txtDemoDisclosure = 2131362377;

    public static int txtEnvDate = 2131362378;

    public static int txtEnvTime = 2131362379;

    public static int txtFeature1Desc = 2131362380;

    public static int txtFeature1Title = 2131362381;

    public static int txtFeature2Desc = 2131362382;

    public static int txtFeature2Title = 2131362383;

    public static int txtFeature3Desc = 2131362384;

    public static int txtFeature3Title = 2131362385;

    public static int txtGuideTitle = 2131362386;

    public static int txtHeaderTitle = 2131362387;

    public static int txtIndoorCo2 = 2131362388;

    public static int txtIndoorHumidity = 2131362389;

    public static int txtIndoorPm10 = 2131362390;

    public static int txtIndoorPm25 = 2131362391;

    public static int txtIndoorTemp = 2131362392;

    public static int txtLogin = 2131362393;

    public static int txtLogout = 2131362394;

    public static int txtNextStation = 2131362395;

    public static int txtOutdoorCo2 = 2131362396;

    public static int txtOutdoorHumidity = 2131362397;

    public static int txtOutdoorPm10 = 2131362398;

    public static int txtOutdoorPm25 = 2131362399;

    public static int txtOutdoorTemp = 2131362400;

    public static int txtPoiDesc = 2131362401;

    public static int txtPoiNumber = 2131362402;

    public static int txtPoiTitle = 2131362403;

    public static int txtSitNumber = 2131362404;

    public static int txtStatusDesc = 2131362405;

    public static int txtStatusTitle = 2131362406;

    public static int txtUserName = 2131362407;

    public static int viewId = 2131362415;

    public static int viewPassword = 2131362416;

    public static int viewSit1 = 2131362417;

    public static int viewSit10 = 2131362418;

    public static int viewSit11 = 2131362419;

    public static int viewSit12 = 2131362420;

    public static int viewSit13 = 2131362421;

    public static int viewSit2 = 2131362422;

    public static int viewSit3 = 2131362423;

    public static int viewSit4 = 2131362424;

    public static int viewSit5 = 2131362425;

    public static int viewSit6 = 2131362426;

    public static int viewSit7 = 2131362427;

    public static int viewSit8 = 2131362428;

    public static int viewSit9 = 2131362429;

    public static int viewX1 = 2131362430;

    public static int viewX2 = 2131362431;
  }

  public static final class layout {
    private layout() {}

    public static int activity_login = 2131558428;

    public static int activity_main = 2131558429;

    public static int dlg_alert = 2131558447;

    public static int dlg_alert_select = 2131558448;

    public static int dlg_login_success_confirm = 2131558449;

    public static int dlg_progress = 2131558450;

    public static int fragment_current_sit = 2131558462;

    public static int fragment_environment = 2131558463;

    public static int fragment_guide1 = 2131558464;

    public static int fragment_guide2 = 2131558465;

    public static int fragment_guide3 = 2131558466;

    public static int fragment_guide4 = 2131558467;

    public static int fragment_guide5 = 2131558468;

    public static int fragment_guide6 = 2131558469;

    public static int fragment_guide7 = 2131558470;

    public static int fragment_lba = 2131558471;

    public static int fragment_login = 2131558472;

    public static int fragment_station_arrive_info = 2131558473;

    public static int fragment_video_guide = 2131558474;

    public static int item_boarding_sit_cell = 2131558477;

    public static int view_editbox = 2131558548;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131689472;

    public static int ic_launcher_adaptive_back = 2131689473;

    public static int ic_launcher_adaptive_fore = 2131689474;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131886110;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131886142;

    public static int default_web_client_id = 2131886146;

    public static int drt_notice = 2131886147;

    public static int gcm_defaultSenderId = 2131886217;

    public static int google_api_key = 2131886218;

    public static int google_app_id = 2131886219;

    public static int google_crash_reporting_api_key = 2131886220;

    public static int google_storage_bucket = 2131886221;

    public static int lba_demo_disclosure = 2131886226;

    public static int project_id = 2131886339;
  }

  public static final class style {
    private style() {}

    public static int Base_Theme_ZALVAVIO_DRIVER_KIOSK = 2131951736;

    public static int DialogAnimation = 2131951907;

    public static int DialogAnimation2 = 2131951908;

    public static int DialogAnimation3 = 2131951909;

    public static int EnvDashboardValue = 2131951910;

    public static int ProgressBar = 2131951978;

    public static int ProgressBar2 = 2131951979;

    public static int SplashTheme = 2131952059;

    public static int Theme_ZALVAVIO_DRIVER_KIOSK = 2131952290;

    public static int TransTheme = 2131952406;

    public static int TransTheme_White = 2131952407;
  }

  public static final class styleable {
    private styleable() {}

    public static int CustomEditView_errorTitle = 0;

    public static int CustomEditView_guideTitle = 1;

    public static int CustomEditView_hintTitle = 2;

    public static int CustomEditView_isDone = 3;

    public static int CustomEditView_isEmail = 4;

    public static int CustomEditView_isHour = 5;

    public static int CustomEditView_isMonry = 6;

    public static int CustomEditView_isMultiline = 7;

    public static int CustomEditView_isNumber = 8;

    public static int CustomEditView_isPassword = 9;

    public static int CustomEditView_isPhone = 10;

    public static int CustomEditView_isSearchIcon = 11;

    public static int CustomEditView_maxLength = 12;

    public static int CustomEditView_rightTitle = 13;

    public static int[] CustomEditView = new int[] {
      2130969024, 2130969112, 2130969133, 2130969165, 2130969166, 2130969167,
      2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177,
      2130969375, 2130969533
    };

    public static int RadiusImageView_riCornerRadius = 0;

    public static int[] RadiusImageView = new int[] {
      2130969532
    };
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2132082688;

    public static int data_extraction_rules = 2132082689;

    public static int network_security_config = 2132082691;
  }
}
