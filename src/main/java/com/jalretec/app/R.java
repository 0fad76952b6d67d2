package com.jalretec.app;

/**
 * Auto-generated resource definitions.
 * WARNING: DO NOT EDIT!
 */
public final class R {
  private R() {}

  public static final class anim {
    private anim() {}
    public static int frag_fade_in = 2130771996;
    public static int frag_fade_out = 2130771997;
  }

  public static final class color {
    private color() {}
    public static int accent = 2131034137;
    public static int accent_light = 2131034138;
    public static int bg = 2131034147;
    public static int blue = 2131034148;
    public static int blue_light = 2131034149;
    public static int border = 2131034150;
    public static int bottom_nav_color = 2131034151;
    public static int card = 2131034160;
    public static int dark_bg = 2131034165;
    public static int dark_card = 2131034166;
    public static int green_ok = 2131034213;
    public static int primary = 2131034869;
    public static int primary_bg = 2131034870;
    public static int primary_dark = 2131034871;
    public static int primary_light = 2131034874;
    public static int red = 2131034881;
    public static int red_light = 2131034882;
    public static int text1 = 2131034895;
    public static int text2 = 2131034896;
    public static int text3 = 2131034897;
    public static int violet = 2131034900;
    public static int violet_light = 2131034901;
    public static int white = 2131034902;
  }

  public static final class drawable {
    private drawable() {}
    public static int bg_accent_gradient = 2131165305;
    public static int bg_bar_amber = 2131165306;
    public static int bg_bar_blue = 2131165307;
    public static int bg_bar_orange = 2131165308;
    public static int bg_bar_red = 2131165309;
    public static int bg_bar_track = 2131165310;
    public static int bg_btn_outline = 2131165311;
    public static int bg_btn_white = 2131165312;
    public static int bg_card = 2131165313;
    public static int bg_chip_accent = 2131165314;
    public static int bg_chip_blue = 2131165315;
    public static int bg_chip_primary = 2131165316;
    public static int bg_chip_red = 2131165317;
    public static int bg_chip_violet = 2131165318;
    public static int bg_chip_white = 2131165319;
    public static int bg_circle_accent = 2131165320;
    public static int bg_circle_blue = 2131165321;
    public static int bg_circle_dark = 2131165322;
    public static int bg_circle_gray = 2131165323;
    public static int bg_circle_gray_border = 2131165324;
    public static int bg_circle_primary = 2131165325;
    public static int bg_circle_red = 2131165326;
    public static int bg_circle_violet = 2131165327;
    public static int bg_circle_white_border = 2131165328;
    public static int bg_dark_gradient = 2131165329;
    public static int bg_dialog_round = 2131165330;
    public static int bg_edit_input = 2131165331;
    public static int bg_energy_bar = 2131165332;
    public static int bg_lvbar = 2131165333;
    public static int bg_primary_gradient = 2131165334;
    public static int bg_splash_gradient = 2131165335;
    public static int bg_splash_logo = 2131165336;
    public static int bg_thumb_blue = 2131165337;
    public static int bg_thumb_primary = 2131165338;
    public static int bg_thumb_violet = 2131165339;
    public static int bg_toggle_off = 2131165340;
    public static int bg_toggle_on = 2131165341;
    public static int ic_arrow_back = 2131165355;
    public static int ic_battery = 2131165357;
    public static int ic_bluetooth = 2131165358;
    public static int ic_check = 2131165359;
    public static int ic_chevron_right = 2131165360;
    public static int ic_close = 2131165363;
    public static int ic_data = 2131165364;
    public static int ic_home = 2131165365;
    public static int ic_launcher_background = 2131165367;
    public static int ic_launcher_foreground = 2131165368;
    public static int ic_posture_person = 2131165376;
    public static int ic_refresh = 2131165377;
    public static int ic_signal = 2131165379;
    public static int ic_star = 2131165380;
    public static int ic_train = 2131165381;
    public static int ic_user = 2131165382;
    public static int progress_ring = 2131165454;
    public static int progress_ring_light = 2131165455;
  }

  public static final class id {
    private id() {}
    public static int bar_1 = 2131230807;
    public static int bar_2 = 2131230808;
    public static int bar_3 = 2131230809;
    public static int bar_4 = 2131230810;
    public static int bottom_nav = 2131230818;
    public static int btn_back = 2131230823;
    public static int btn_cancel = 2131230824;
    public static int btn_disconnect = 2131230825;
    public static int btn_edit_profile = 2131230826;
    public static int btn_pause_train = 2131230827;
    public static int btn_rescan = 2131230828;
    public static int btn_save = 2131230829;
    public static int btn_save_reminder = 2131230830;
    public static int btn_start_train = 2131230831;
    public static int btn_stop_train = 2131230832;
    public static int coin_value = 2131230855;
    public static int conn_battery = 2131230859;
    public static int conn_detail = 2131230860;
    public static int conn_dot = 2131230861;
    public static int conn_name = 2131230862;
    public static int conn_status = 2131230863;
    public static int course_1 = 2131230873;
    public static int course_2 = 2131230874;
    public static int course_3 = 2131230875;
    public static int device_action = 2131230893;
    public static int device_list = 2131230894;
    public static int device_mac = 2131230895;
    public static int device_name = 2131230896;
    public static int device_rssi = 2131230897;
    public static int device_state_text = 2131230898;
    public static int empty_progress = 2131230924;
    public static int empty_text = 2131230925;
    public static int empty_view = 2131230926;
    public static int et_grade = 2131230931;
    public static int et_height = 2131230932;
    public static int et_nick = 2131230933;
    public static int et_weight = 2131230934;
    public static int fragment_container = 2131230952;
    public static int home_device_dot = 2131230968;
    public static int home_device_entry = 2131230969;
    public static int home_device_state = 2131230970;
    public static int ic_rescan = 2131230973;
    public static int item_about = 2131230988;
    public static int item_device = 2131230989;
    public static int item_help = 2131230990;
    public static int item_reminder = 2131230991;
    public static int list_title = 2131231005;
    public static int lv_progress = 2131231006;
    public static int nav_achieve = 2131231067;
    public static int nav_data = 2131231068;
    public static int nav_home = 2131231069;
    public static int nav_profile = 2131231070;
    public static int nav_train = 2131231071;
    public static int posture_card = 2131231125;
    public static int posture_desc = 2131231126;
    public static int posture_status = 2131231127;
    public static int profile_info = 2131231129;
    public static int profile_nick = 2131231130;
    public static int rl_1 = 2131231142;
    public static int rl_2 = 2131231143;
    public static int rl_3 = 2131231144;
    public static int rl_4 = 2131231145;
    public static int rl_5 = 2131231146;
    public static int score_num = 2131231153;
    public static int stat_bad = 2131231204;
    public static int stat_sit = 2131231205;
    public static int stat_uptime = 2131231206;
    public static int task_0 = 2131231228;
    public static int task_1 = 2131231229;
    public static int task_2 = 2131231230;
    public static int task_3 = 2131231231;
    public static int tg_1 = 2131231248;
    public static int tg_2 = 2131231249;
    public static int tg_3 = 2131231250;
    public static int tg_4 = 2131231251;
    public static int tg_5 = 2131231252;
    public static int toggle_sit = 2131231258;
    public static int toggle_spine = 2131231259;
    public static int train_action = 2131231263;
    public static int train_desc = 2131231264;
    public static int train_progress = 2131231265;
    public static int train_timer = 2131231266;
    public static int train_total = 2131231267;
    public static int txt_rescan = 2131231276;
    public static int week_chart = 2131231291;
  }

  public static final class layout {
    private layout() {}
    public static int activity_device = 2131427356;
    public static int activity_main = 2131427357;
    public static int activity_splash = 2131427358;
    public static int dialog_edit_profile = 2131427375;
    public static int dialog_reminder = 2131427376;
    public static int dialog_training = 2131427377;
    public static int fragment_achieve = 2131427378;
    public static int fragment_data = 2131427379;
    public static int fragment_home = 2131427380;
    public static int fragment_profile = 2131427381;
    public static int fragment_train = 2131427382;
    public static int item_device = 2131427383;
  }

  public static final class menu {
    private menu() {}
    public static int bottom_nav_menu = 2131558400;
  }

  public static final class mipmap {
    private mipmap() {}
    public static int ic_launcher = 2131623936;
    public static int ic_launcher_round = 2131623937;
  }

  public static final class string {
    private string() {}
    public static int app_name = 2131755036;
    public static int nav_achieve = 2131755156;
    public static int nav_data = 2131755157;
    public static int nav_home = 2131755158;
    public static int nav_profile = 2131755159;
    public static int nav_train = 2131755160;
  }

  public static final class style {
    private style() {}
    public static int TextActive = 2131820947;
    public static int TextInactive = 2131821068;
    public static int Theme_JalretecApp = 2131821171;
    public static int Theme_JalretecApp_Splash = 2131821172;
    public static int Widget_Jalretec_BottomNav = 2131821664;
  }
}
