package uk.co.telnetro.fiveMinPilates;

public final class R {

    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int fade_in_medium = 2130771996;

        public static final int fade_out_medium = 2130771997;
    }

    public static final class array {
        private array() {
        }

        public static final int onboard_slide_images = 2130903040;

        public static final int onboard_slide_sub_title = 2130903041;

        public static final int onboard_slide_title = 2130903042;

        public static final int purchase_offer_images = 2130903043;

        public static final int purchase_offer_sub_title = 2130903044;

        public static final int purchase_offer_title = 2130903045;

        public static final int reminder_description = 2130903046;

        public static final int streak_description = 2130903047;
    }

    public static final class attr {
        private attr() {
        }

        public static final int abstractWheelViewStyle = 2130968576;

        public static final int app_font = 2130968628;

        public static final int isAllVisible = 2130969124;

        public static final int isCyclic = 2130969125;

        public static final int itemOffsetPercent = 2130969140;

        public static final int itemsDimmedAlpha = 2130969160;

        public static final int itemsPadding = 2130969161;

        public static final int selectionDivider = 2130969519;

        public static final int selectionDividerActiveAlpha = 2130969520;

        public static final int selectionDividerDimmedAlpha = 2130969521;

        public static final int selectionDividerHeight = 2130969522;

        public static final int selectionDividerWidth = 2130969523;

        public static final int visibleItems = 2130969777;
    }

    public static final class bool {
        private bool() {
        }

        public static final int isTablet = 2131034117;

        public static final int isWideTablet = 2131034118;

        public static final int light_status_bar = 2131034119;
    }

    public static final class color {
        private color() {
        }

        public static final int accent = 2131099673;

        public static final int disabled = 2131099751;

        public static final int error = 2131099752;

        public static final int gray_background = 2131099757;

        public static final int hintTextColor = 2131099760;

        public static final int invertedTextColor = 2131099761;

        public static final int link = 2131099762;

        public static final int main = 2131100175;

        public static final int main_background = 2131100176;

        public static final int monoTextColor = 2131100333;

        public static final int nav_bar = 2131100389;

        public static final int onboard_accent = 2131100393;

        public static final int onboard_gray = 2131100394;

        public static final int purchaseOverlayColor = 2131100411;

        public static final int red = 2131100412;

        public static final int secondary = 2131100418;

        public static final int selector_toggle_btn = 2131100423;

        public static final int session_background = 2131100424;

        public static final int start_shape_color = 2131100425;

        public static final int tab_selected = 2131100432;

        public static final int tab_unselected = 2131100433;

        public static final int textColor = 2131100434;

        public static final int title1Color = 2131100435;

        public static final int title2Color = 2131100436;

        public static final int upgrade_selected = 2131100439;

        public static final int upgrade_unselected = 2131100440;

        public static final int valid_purchase = 2131100441;

        public static final int warn_red = 2131100442;

        public static final int whiteTextColor = 2131100443;

        public static final int white_background = 2131100444;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int badge_size = 2131165266;

        public static final int big_margin = 2131165267;

        public static final int button_vertical_padding = 2131165270;

        public static final int card_elevation = 2131165271;

        public static final int card_radius = 2131165272;

        public static final int challenge_icon_size = 2131165276;

        public static final int concession_input_height = 2131165285;

        public static final int daily_card_size = 2131165286;

        public static final int end_ex_size = 2131165338;

        public static final int end_ex_small_size = 2131165339;

        public static final int error_icon_size = 2131165340;

        public static final int exercise_button_size = 2131165341;

        public static final int exercise_countdown_ts = 2131165342;

        public static final int exercise_image_size = 2131165343;

        public static final int exercise_list_image_size = 2131165344;

        public static final int exercise_progress_size = 2131165345;

        public static final int exercise_time_ts = 2131165346;

        public static final int exercise_toolbar = 2131165347;

        public static final int feedback_input_height = 2131165351;

        public static final int home_toolbar_icon_size = 2131165359;

        public static final int home_toolbar_size = 2131165360;

        public static final int huge_margin = 2131165361;

        public static final int huge_ts = 2131165362;

        public static final int large_margin = 2131165366;

        public static final int large_ts = 2131165367;

        public static final int level_action_size = 2131165368;

        public static final int level_title_max_width = 2131165369;

        public static final int level_view_height = 2131165370;

        public static final int line_curve_radius = 2131165371;

        public static final int line_size = 2131165372;

        public static final int material_big_icon = 2131165735;

        public static final int material_checkbox_size = 2131165737;

        public static final int material_icon_size = 2131165767;

        public static final int material_margin = 2131165769;

        public static final int medium_ts = 2131165776;

        public static final int mega_ts = 2131165777;

        public static final int menu_icon_size = 2131165778;

        public static final int menu_separator_size = 2131165779;

        public static final int micro_margin = 2131165780;

        public static final int micro_ts = 2131165781;

        public static final int min_button_width = 2131165782;

        public static final int mini_ts = 2131165783;

        public static final int nano_ts = 2131165980;

        public static final int onboard_animation_size = 2131165996;

        public static final int onboard_btn_vertical_padding = 2131165997;

        public static final int onboard_features_page_margin = 2131165998;

        public static final int onboard_features_page_padding = 2131165999;

        public static final int onboard_features_page_size = 2131166000;

        public static final int onboard_progress_radius = 2131166001;

        public static final int onboard_progress_size = 2131166002;

        public static final int page_indicator_height = 2131166019;

        public static final int pro_container_size = 2131166020;

        public static final int purchase_btn_size = 2131166021;

        public static final int purchase_card_elevation = 2131166022;

        public static final int purchase_card_height = 2131166023;

        public static final int purchase_card_radius = 2131166024;

        public static final int purchase_card_size = 2131166025;

        public static final int purchase_card_width = 2131166026;

        public static final int purchase_image_size = 2131166027;

        public static final int purchase_income_height = 2131166028;

        public static final int purchase_income_width = 2131166029;

        public static final int purchase_upgrade_offer_ts = 2131166030;

        public static final int rect_corners = 2131166031;

        public static final int rect_play_size = 2131166032;

        public static final int rect_size = 2131166033;

        public static final int rect_stroke = 2131166034;

        public static final int rect_text_size = 2131166035;

        public static final int rect_triangle_radius = 2131166036;

        public static final int small_margin = 2131166037;

        public static final int small_ts = 2131166038;

        public static final int start_ts = 2131166039;

        public static final int start_view_height = 2131166040;

        public static final int start_view_subtitle_offset = 2131166041;

        public static final int start_view_title_offset = 2131166042;

        public static final int streak_thunder_size = 2131166043;

        public static final int streak_ts = 2131166044;

        public static final int upgrade_toggle_min_width = 2131166053;

        public static final int wheel_size = 2131166054;

        public static final int wheel_ts = 2131166055;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int daily_dfat = 2131230873;

        public static final int daily_dflex = 2131230874;

        public static final int daily_dsimple = 2131230875;

        public static final int exercise_100a = 2131230881;

        public static final int exercise_100b = 2131230882;

        public static final int exercise_100c = 2131230883;

        public static final int exercise_100d = 2131230884;

        public static final int exercise_101a = 2131230885;

        public static final int exercise_101b = 2131230886;

        public static final int exercise_101c = 2131230887;

        public static final int exercise_101d = 2131230888;

        public static final int exercise_102a = 2131230889;

        public static final int exercise_102b = 2131230890;

        public static final int exercise_102c = 2131230891;

        public static final int exercise_102d = 2131230892;

        public static final int exercise_103a = 2131230893;

        public static final int exercise_103b = 2131230894;

        public static final int exercise_103c = 2131230895;

        public static final int exercise_103d = 2131230896;

        public static final int exercise_104a = 2131230897;

        public static final int exercise_104b = 2131230898;

        public static final int exercise_104c = 2131230899;

        public static final int exercise_104d = 2131230900;

        public static final int exercise_105a = 2131230901;

        public static final int exercise_105b = 2131230902;

        public static final int exercise_105c = 2131230903;

        public static final int exercise_105d = 2131230904;

        public static final int exercise_106a = 2131230905;

        public static final int exercise_106b = 2131230906;

        public static final int exercise_106c = 2131230907;

        public static final int exercise_106d = 2131230908;

        public static final int exercise_107a = 2131230909;

        public static final int exercise_107b = 2131230910;

        public static final int exercise_107c = 2131230911;

        public static final int exercise_107d = 2131230912;

        public static final int exercise_108a = 2131230913;

        public static final int exercise_108b = 2131230914;

        public static final int exercise_108c = 2131230915;

        public static final int exercise_108d = 2131230916;

        public static final int exercise_109a = 2131230917;

        public static final int exercise_109b = 2131230918;

        public static final int exercise_109c = 2131230919;

        public static final int exercise_109d = 2131230920;

        public static final int exercise_110a = 2131230921;

        public static final int exercise_110b = 2131230922;

        public static final int exercise_110c = 2131230923;

        public static final int exercise_110d = 2131230924;

        public static final int exercise_111a = 2131230925;

        public static final int exercise_111b = 2131230926;

        public static final int exercise_111c = 2131230927;

        public static final int exercise_111d = 2131230928;

        public static final int exercise_112a = 2131230929;

        public static final int exercise_112b = 2131230930;

        public static final int exercise_112c = 2131230931;

        public static final int exercise_112d = 2131230932;

        public static final int exercise_113a = 2131230933;

        public static final int exercise_113b = 2131230934;

        public static final int exercise_113c = 2131230935;

        public static final int exercise_113d = 2131230936;

        public static final int exercise_114a = 2131230937;

        public static final int exercise_114b = 2131230938;

        public static final int exercise_114c = 2131230939;

        public static final int exercise_114d = 2131230940;

        public static final int exercise_115a = 2131230941;

        public static final int exercise_115b = 2131230942;

        public static final int exercise_115c = 2131230943;

        public static final int exercise_115d = 2131230944;

        public static final int exercise_116a = 2131230945;

        public static final int exercise_116b = 2131230946;

        public static final int exercise_116c = 2131230947;

        public static final int exercise_116d = 2131230948;

        public static final int exercise_117a = 2131230949;

        public static final int exercise_117b = 2131230950;

        public static final int exercise_117c = 2131230951;

        public static final int exercise_117d = 2131230952;

        public static final int exercise_118a = 2131230953;

        public static final int exercise_118b = 2131230954;

        public static final int exercise_118c = 2131230955;

        public static final int exercise_118d = 2131230956;

        public static final int exercise_119a = 2131230957;

        public static final int exercise_119b = 2131230958;

        public static final int exercise_119c = 2131230959;

        public static final int exercise_119d = 2131230960;

        public static final int exercise_120a = 2131230961;

        public static final int exercise_120b = 2131230962;

        public static final int exercise_120c = 2131230963;

        public static final int exercise_120d = 2131230964;

        public static final int exercise_121a = 2131230965;

        public static final int exercise_121b = 2131230966;

        public static final int exercise_121c = 2131230967;

        public static final int exercise_121d = 2131230968;

        public static final int exercise_122a = 2131230969;

        public static final int exercise_122b = 2131230970;

        public static final int exercise_122c = 2131230971;

        public static final int exercise_122d = 2131230972;

        public static final int exercise_123a = 2131230973;

        public static final int exercise_123b = 2131230974;

        public static final int exercise_123c = 2131230975;

        public static final int exercise_123d = 2131230976;

        public static final int exercise_124a = 2131230977;

        public static final int exercise_124b = 2131230978;

        public static final int exercise_124c = 2131230979;

        public static final int exercise_124d = 2131230980;

        public static final int exercise_125a = 2131230981;

        public static final int exercise_125b = 2131230982;

        public static final int exercise_125c = 2131230983;

        public static final int exercise_125d = 2131230984;

        public static final int exercise_126a = 2131230985;

        public static final int exercise_126b = 2131230986;

        public static final int exercise_126c = 2131230987;

        public static final int exercise_126d = 2131230988;

        public static final int exercise_127a = 2131230989;

        public static final int exercise_127b = 2131230990;

        public static final int exercise_127c = 2131230991;

        public static final int exercise_127d = 2131230992;

        public static final int exercise_128a = 2131230993;

        public static final int exercise_128b = 2131230994;

        public static final int exercise_128c = 2131230995;

        public static final int exercise_128d = 2131230996;

        public static final int exercise_129a = 2131230997;

        public static final int exercise_129b = 2131230998;

        public static final int exercise_129c = 2131230999;

        public static final int exercise_129d = 2131231000;

        public static final int exercise_130a = 2131231001;

        public static final int exercise_130b = 2131231002;

        public static final int exercise_130c = 2131231003;

        public static final int exercise_130d = 2131231004;

        public static final int exercise_131a = 2131231005;

        public static final int exercise_131b = 2131231006;

        public static final int exercise_131c = 2131231007;

        public static final int exercise_131d = 2131231008;

        public static final int exercise_132a = 2131231009;

        public static final int exercise_132b = 2131231010;

        public static final int exercise_132c = 2131231011;

        public static final int exercise_132d = 2131231012;

        public static final int exercise_133a = 2131231013;

        public static final int exercise_133b = 2131231014;

        public static final int exercise_133c = 2131231015;

        public static final int exercise_133d = 2131231016;

        public static final int exercise_134a = 2131231017;

        public static final int exercise_134b = 2131231018;

        public static final int exercise_134c = 2131231019;

        public static final int exercise_134d = 2131231020;

        public static final int exercise_135a = 2131231021;

        public static final int exercise_135b = 2131231022;

        public static final int exercise_135c = 2131231023;

        public static final int exercise_135d = 2131231024;

        public static final int exercise_136a = 2131231025;

        public static final int exercise_136b = 2131231026;

        public static final int exercise_136c = 2131231027;

        public static final int exercise_136d = 2131231028;

        public static final int exercise_137a = 2131231029;

        public static final int exercise_137b = 2131231030;

        public static final int exercise_137c = 2131231031;

        public static final int exercise_137d = 2131231032;

        public static final int exercise_138a = 2131231033;

        public static final int exercise_138b = 2131231034;

        public static final int exercise_138c = 2131231035;

        public static final int exercise_138d = 2131231036;

        public static final int exercise_139a = 2131231037;

        public static final int exercise_139b = 2131231038;

        public static final int exercise_139c = 2131231039;

        public static final int exercise_139d = 2131231040;

        public static final int exercise_icon = 2131231041;

        public static final int ic_add = 2131231044;

        public static final int ic_back = 2131231046;

        public static final int ic_broken = 2131231047;

        public static final int ic_check_selected = 2131231048;

        public static final int ic_check_toggle_selected = 2131231049;

        public static final int ic_check_toggle_unselected = 2131231050;

        public static final int ic_check_unselected = 2131231051;

        public static final int ic_close = 2131231054;

        public static final int ic_complete = 2131231055;

        public static final int ic_day_completed = 2131231056;

        public static final int ic_day_locked = 2131231057;

        public static final int ic_day_unavailable = 2131231058;

        public static final int ic_day_unplayed = 2131231059;

        public static final int ic_delete = 2131231060;

        public static final int ic_edit = 2131231061;

        public static final int ic_error = 2131231062;

        public static final int ic_launcher_background = 2131231064;

        public static final int ic_menu = 2131231068;

        public static final int ic_network_off = 2131231073;

        public static final int ic_next = 2131231074;

        public static final int ic_next_exercise = 2131231075;

        public static final int ic_notification = 2131231076;

        public static final int ic_notification_icon = 2131231077;

        public static final int ic_pause_exercise = 2131231078;

        public static final int ic_play_exercise = 2131231079;

        public static final int ic_previous_exercise = 2131231080;

        public static final int ic_pro_triangle = 2131231081;

        public static final int ic_pro_triangle_grayed = 2131231082;

        public static final int ic_reset = 2131231083;

        public static final int ic_share = 2131231085;

        public static final int ic_streaks = 2131231086;

        public static final int ic_tab_challenge_selected = 2131231087;

        public static final int ic_tab_challenge_unselected = 2131231088;

        public static final int ic_tab_daily_selected = 2131231089;

        public static final int ic_tab_daily_unselected = 2131231090;

        public static final int onboard_free_1 = 2131231162;

        public static final int onboard_free_2 = 2131231163;

        public static final int onboard_free_3 = 2131231164;

        public static final int onboard_free_4 = 2131231165;

        public static final int purchase_offer_1 = 2131231170;

        public static final int purchase_offer_2 = 2131231171;

        public static final int purchase_offer_3 = 2131231172;

        public static final int selector_check_toggle = 2131231173;

        public static final int selector_home_navigation = 2131231174;

        public static final int selector_playback_toggle = 2131231175;

        public static final int selector_tab_challenge_toggle = 2131231176;

        public static final int selector_tab_daily_toggle = 2131231177;

        public static final int shape_editable = 2131231178;

        public static final int shape_indicator_selected = 2131231179;

        public static final int shape_indicator_unselected = 2131231180;

        public static final int shape_info_gradient = 2131231181;

        public static final int shape_level = 2131231182;

        public static final int shape_level_left = 2131231183;

        public static final int shape_level_right = 2131231184;

        public static final int shape_line_divider = 2131231185;

        public static final int shape_round_btn = 2131231186;

        public static final int shape_round_btn_mini = 2131231187;

        public static final int shape_round_dialog = 2131231188;

        public static final int shape_round_stroke_btn = 2131231189;

        public static final int share_abs = 2131231190;

        public static final int share_background = 2131231191;

        public static final int share_beg = 2131231192;

        public static final int share_butt = 2131231193;

        public static final int share_dfat = 2131231194;

        public static final int share_dflex = 2131231195;

        public static final int share_dsimple = 2131231196;

        public static final int share_elevate = 2131231197;

        public static final int share_flex = 2131231198;

        public static final int share_tone = 2131231199;

        public static final int share_weight = 2131231200;

        public static final int start_shape = 2131231201;
    }

    public static final class font {
        private font() {
        }

        public static final int roboto_regular = 2131296256;
    }

    public static final class id {
        private id() {
        }

        public static final int account_action_btn = 2131361840;

        public static final int account_auth_continue = 2131361841;

        public static final int account_auth_delete_btn = 2131361842;

        public static final int account_auth_delete_view = 2131361843;

        public static final int account_auth_email = 2131361844;

        public static final int account_auth_email_label = 2131361845;

        public static final int account_auth_resend_link = 2131361846;

        public static final int account_auth_status_view = 2131361847;

        public static final int account_auth_sub_btn = 2131361848;

        public static final int account_auth_subscriptions_view = 2131361849;

        public static final int account_auth_verification = 2131361850;

        public static final int account_container = 2131361851;

        public static final int account_create_description = 2131361852;

        public static final int account_create_link = 2131361853;

        public static final int account_create_title = 2131361854;

        public static final int account_email_field = 2131361855;

        public static final int account_email_input = 2131361856;

        public static final int account_loading = 2131361857;

        public static final int account_password_field = 2131361858;

        public static final int account_password_input = 2131361859;

        public static final int account_purchases_view = 2131361860;

        public static final int account_sign_out = 2131361861;

        public static final int account_valid_purchases_list = 2131361862;

        public static final int allow_notifications_begin = 2131361889;

        public static final int boarding_image = 2131361906;

        public static final int boarding_title = 2131361907;

        public static final int cancel_answer_1 = 2131361917;

        public static final int cancel_answer_2 = 2131361918;

        public static final int cancel_answer_3 = 2131361919;

        public static final int cancel_answer_4 = 2131361920;

        public static final int cancel_answer_5 = 2131361921;

        public static final int cancel_answer_6 = 2131361922;

        public static final int cancel_base = 2131361923;

        public static final int cancel_final = 2131361925;

        public static final int cancel_next_btn = 2131361926;

        public static final int cancel_other = 2131361927;

        public static final int cancel_other_edit = 2131361928;

        public static final int cancel_questions = 2131361929;

        public static final int cancel_redirect_btn = 2131361930;

        public static final int cancel_refresh = 2131361931;

        public static final int challenge_levels = 2131361939;

        public static final int challenge_preview_continue = 2131361940;

        public static final int challenge_preview_description = 2131361941;

        public static final int challenge_preview_start = 2131361942;

        public static final int challenge_preview_title = 2131361943;

        public static final int challenge_sessions = 2131361944;

        public static final int challenges_container = 2131361945;

        public static final int challenges_list = 2131361946;

        public static final int challenges_title = 2131361947;

        public static final int concession_confirm_email_field = 2131361958;

        public static final int concession_confirm_email_input = 2131361959;

        public static final int concession_container = 2131361960;

        public static final int concession_dialog_free_info = 2131361961;

        public static final int concession_dialog_reapply_info = 2131361962;

        public static final int concession_email_field = 2131361963;

        public static final int concession_email_input = 2131361964;

        public static final int concession_enter_btn = 2131361965;

        public static final int concession_enter_content = 2131361966;

        public static final int concession_free_btn = 2131361967;

        public static final int concession_free_email = 2131361968;

        public static final int concession_free_header = 2131361969;

        public static final int concession_free_text = 2131361970;

        public static final int concession_loading = 2131361971;

        public static final int concession_option_content = 2131361972;

        public static final int concession_options_btn = 2131361973;

        public static final int concession_options_header = 2131361974;

        public static final int concession_options_tab = 2131361975;

        public static final int concession_sub_btn = 2131361976;

        public static final int concession_sub_header = 2131361977;

        public static final int concession_sub_text = 2131361978;

        public static final int daily_container = 2131361991;

        public static final int daily_list = 2131361992;

        public static final int daily_sessions_list = 2131361993;

        public static final int daily_sessions_subtitle = 2131361994;

        public static final int daily_sessions_title = 2131361995;

        public static final int debug_concession = 2131361998;

        public static final int debug_drop_concession = 2131361999;

        public static final int debug_enable_concession_reapply = 2131362000;

        public static final int debug_exercises = 2131362001;

        public static final int debug_font_scale = 2131362002;

        public static final int debug_purchase = 2131362003;

        public static final int debug_purchase_offer = 2131362004;

        public static final int debug_show_badge = 2131362005;

        public static final int debug_trigger_end_feedback = 2131362006;

        public static final int debug_trigger_review = 2131362007;

        public static final int dialog_concession_free_btn = 2131362019;

        public static final int dialog_concession_reapply_btn = 2131362020;

        public static final int dialog_present_close = 2131362021;

        public static final int dialog_present_container = 2131362022;

        public static final int dialog_present_title = 2131362023;

        public static final int dialog_reminder_hour = 2131362024;

        public static final int dialog_reminder_minute = 2131362025;

        public static final int dialog_reminder_save = 2131362026;

        public static final int dialog_reminder_weekdays = 2131362027;

        public static final int end_action = 2131362052;

        public static final int end_badge_description = 2131362053;

        public static final int end_badge_icon = 2131362054;

        public static final int end_badge_title = 2131362055;

        public static final int end_badge_view = 2131362056;

        public static final int end_description = 2131362057;

        public static final int end_feedback_text = 2131362058;

        public static final int end_feedback_view = 2131362059;

        public static final int end_finish = 2131362060;

        public static final int end_rating = 2131362062;

        public static final int end_skip = 2131362063;

        public static final int end_streak_animation = 2131362064;

        public static final int end_streak_current = 2131362065;

        public static final int end_streak_view = 2131362066;

        public static final int error_icon = 2131362069;

        public static final int error_restart = 2131362070;

        public static final int error_text = 2131362071;

        public static final int error_view = 2131362072;

        public static final int exercise_animation = 2131362073;

        public static final int exercise_description = 2131362074;

        public static final int exercise_image = 2131362075;

        public static final int exercise_name = 2131362076;

        public static final int exercise_next = 2131362077;

        public static final int exercise_previous = 2131362078;

        public static final int exercises_list = 2131362079;

        public static final int home_container = 2131362111;

        public static final int home_label_description = 2131362112;

        public static final int home_label_title = 2131362113;

        public static final int home_loading = 2131362114;

        public static final int home_navigation = 2131362115;

        public static final int home_pager = 2131362116;

        public static final int item_challenge_action = 2131362133;

        public static final int item_challenge_pro = 2131362134;

        public static final int item_challenge_subtitle = 2131362135;

        public static final int item_challenge_title = 2131362136;

        public static final int item_daily_description = 2131362137;

        public static final int item_daily_image = 2131362138;

        public static final int item_daily_session_icon = 2131362139;

        public static final int item_daily_session_title = 2131362140;

        public static final int item_daily_title = 2131362141;

        public static final int item_feature_description = 2131362142;

        public static final int item_feature_title = 2131362143;

        public static final int item_onboard_slide_image = 2131362144;

        public static final int item_onboard_slide_sub_title = 2131362145;

        public static final int item_onboard_slide_title = 2131362146;

        public static final int item_purchase_offer_image = 2131362147;

        public static final int item_purchase_offer_sub_title = 2131362148;

        public static final int item_purchase_offer_title = 2131362149;

        public static final int language_list = 2131362156;

        public static final int language_loading = 2131362157;

        public static final int level_actions_left = 2131362166;

        public static final int level_actions_right = 2131362167;

        public static final int level_box = 2131362168;

        public static final int level_complete = 2131362169;

        public static final int level_name = 2131362170;

        public static final int level_reset_left = 2131362171;

        public static final int level_reset_right = 2131362172;

        public static final int level_shape = 2131362173;

        public static final int level_share_left = 2131362174;

        public static final int level_share_right = 2131362175;

        public static final int locale_check = 2131362182;

        public static final int locale_name = 2131362183;

        public static final int menu_challenges = 2131362212;

        public static final int menu_container = 2131362213;

        public static final int menu_daily = 2131362214;

        public static final int menu_list = 2131362215;

        public static final int menu_name = 2131362216;

        public static final int menu_section_recycle = 2131362217;

        public static final int menu_section_title = 2131362218;

        public static final int menu_tablet_container = 2131362219;

        public static final int notification_free_content = 2131362266;

        public static final int notification_free_switch = 2131362267;

        public static final int notification_motivation_switch = 2131362270;

        public static final int notification_streak_switch = 2131362271;

        public static final int notifications_add_reminder = 2131362272;

        public static final int notifications_customize = 2131362273;

        public static final int notifications_reminders = 2131362274;

        public static final int notifications_reminders_view = 2131362275;

        public static final int onboard_animation = 2131362278;

        public static final int onboard_answer_1 = 2131362279;

        public static final int onboard_answer_2 = 2131362280;

        public static final int onboard_answer_3 = 2131362281;

        public static final int onboard_answer_4 = 2131362282;

        public static final int onboard_answer_5 = 2131362283;

        public static final int onboard_answer_6 = 2131362284;

        public static final int onboard_begin = 2131362285;

        public static final int onboard_features = 2131362286;

        public static final int onboard_pager = 2131362287;

        public static final int onboard_progress = 2131362288;

        public static final int onboard_question = 2131362289;

        public static final int onboard_slides_close = 2131362290;

        public static final int onboard_slides_container = 2131362291;

        public static final int onboard_slides_indicator = 2131362292;

        public static final int onboard_slides_next = 2131362293;

        public static final int onboard_slides_pager = 2131362294;

        public static final int other_apps_view = 2131362305;

        public static final int pro_active_block = 2131362331;

        public static final int pro_cancel = 2131362332;

        public static final int pro_concession_info = 2131362333;

        public static final int pro_error = 2131362334;

        public static final int pro_error_block = 2131362335;

        public static final int pro_error_message = 2131362336;

        public static final int pro_loading = 2131362337;

        public static final int pro_plan_block = 2131362338;

        public static final int pro_plan_info = 2131362339;

        public static final int pro_plan_type = 2131362340;

        public static final int pro_status = 2131362341;

        public static final int pro_type = 2131362342;

        public static final int purchase_button_one = 2131362345;

        public static final int purchase_button_two = 2131362346;

        public static final int purchase_card = 2131362347;

        public static final int purchase_close = 2131362348;

        public static final int purchase_concession_btn = 2131362349;

        public static final int purchase_highlight = 2131362350;

        public static final int purchase_hint = 2131362351;

        public static final int purchase_image = 2131362352;

        public static final int purchase_layout = 2131362353;

        public static final int purchase_off_left = 2131362354;

        public static final int purchase_off_right = 2131362355;

        public static final int purchase_offer_btn = 2131362356;

        public static final int purchase_offer_close = 2131362357;

        public static final int purchase_offer_highlight = 2131362358;

        public static final int purchase_offer_indicator = 2131362359;

        public static final int purchase_offer_loading = 2131362360;

        public static final int purchase_offer_pager = 2131362361;

        public static final int purchase_offer_time = 2131362362;

        public static final int purchase_options = 2131362363;

        public static final int purchase_or = 2131362364;

        public static final int purchase_sub_toggle = 2131362365;

        public static final int purchase_title = 2131362366;

        public static final int purchase_upfront_toggle = 2131362367;

        public static final int purchase_upgrade_animation = 2131362368;

        public static final int purchase_upgrade_btn = 2131362369;

        public static final int purchase_upgrade_close = 2131362370;

        public static final int purchase_upgrade_description = 2131362371;

        public static final int purchase_upgrade_highlight = 2131362372;

        public static final int purchase_upgrade_image = 2131362373;

        public static final int purchase_upgrade_loading = 2131362374;

        public static final int purchase_upgrade_lose_btn = 2131362375;

        public static final int purchase_upgrade_offer = 2131362376;

        public static final int purchase_upgrade_offer_off = 2131362377;

        public static final int purchase_upgrade_offer_only = 2131362378;

        public static final int purchase_upgrade_title = 2131362379;

        public static final int purchase_upgrade_toggle = 2131362380;

        public static final int purchases_restore_btn = 2131362381;

        public static final int reminder_delete = 2131362385;

        public static final int reminder_edit = 2131362386;

        public static final int reminder_time = 2131362387;

        public static final int reminder_weekdays = 2131362388;

        public static final int restore_action_view = 2131362390;

        public static final int restore_progress_view = 2131362391;

        public static final int restore_valid_view = 2131362392;

        public static final int review_continue = 2131362395;

        public static final int robotoBold = 2131362400;

        public static final int robotoItalic = 2131362401;

        public static final int robotoLight = 2131362402;

        public static final int robotoMedium = 2131362403;

        public static final int robotoRegular = 2131362404;

        public static final int session_container = 2131362445;

        public static final int session_countdown = 2131362446;

        public static final int session_day = 2131362447;

        public static final int session_description = 2131362448;

        public static final int session_description_ext = 2131362449;

        public static final int session_description_ext_layout = 2131362450;

        public static final int session_description_hide = 2131362451;

        public static final int session_description_more = 2131362452;

        public static final int session_exercise = 2131362453;

        public static final int session_loading = 2131362454;

        public static final int session_next_block = 2131362455;

        public static final int session_next_exercise = 2131362456;

        public static final int session_playback = 2131362457;

        public static final int session_playback_layout = 2131362458;

        public static final int session_progress = 2131362459;

        public static final int session_rest_label = 2131362460;

        public static final int session_time_left = 2131362461;

        public static final int sessions_list = 2131362462;

        public static final int settings_audio_breath = 2131362463;

        public static final int settings_audio_tips = 2131362464;

        public static final int settings_auto_advance = 2131362465;

        public static final int settings_ratio_easy = 2131362466;

        public static final int settings_ratio_hard = 2131362467;

        public static final int settings_ratio_medium = 2131362468;

        public static final int settings_ratio_toggle = 2131362469;

        public static final int settings_time_10m = 2131362470;

        public static final int settings_time_5m = 2131362471;

        public static final int settings_time_7m = 2131362472;

        public static final int settings_time_toggle = 2131362473;

        public static final int streak_best_range = 2131362505;

        public static final int streak_best_value = 2131362506;

        public static final int streak_close = 2131362507;

        public static final int streak_current_info = 2131362508;

        public static final int streak_current_value = 2131362509;

        public static final int support_cancel = 2131362513;

        public static final int support_policy = 2131362514;

        public static final int support_report = 2131362515;

        public static final int support_terms = 2131362516;

        public static final int support_version = 2131362517;

        public static final int toolbar_back = 2131362553;

        public static final int toolbar_menu = 2131362554;

        public static final int toolbar_next = 2131362555;

        public static final int toolbar_streaks = 2131362556;

        public static final int toolbar_streaks_count = 2131362557;

        public static final int toolbar_title = 2131362558;

        public static final int toolbar_whats_free = 2131362559;

        public static final int upgrade_toggle_annual = 2131362576;

        public static final int upgrade_toggle_annual_check = 2131362577;

        public static final int upgrade_toggle_annual_text = 2131362578;

        public static final int upgrade_toggle_monthly = 2131362579;

        public static final int upgrade_toggle_monthly_check = 2131362580;

        public static final int upgrade_toggle_monthly_text = 2131362581;

        public static final int valid_purchase_status = 2131362583;

        public static final int valid_purchase_title = 2131362584;

        public static final int view_start_box = 2131362587;

        public static final int view_start_shape = 2131362588;

        public static final int view_start_subtitle = 2131362589;

        public static final int view_start_title = 2131362590;

        public static final int weekday_friday = 2131362597;

        public static final int weekday_monday = 2131362598;

        public static final int weekday_saturday = 2131362599;

        public static final int weekday_sunday = 2131362600;

        public static final int weekday_thursday = 2131362601;

        public static final int weekday_tuesday = 2131362602;

        public static final int weekday_wednesday = 2131362603;

        public static final int whats_free_continue = 2131362604;

        public static final int whats_free_info = 2131362605;
    }

    public static final class integer {
        private integer() {
        }

        public static final int tree_20_height = 2131427396;

        public static final int tree_20_width = 2131427397;

        public static final int tree_5R_height = 2131427398;

        public static final int tree_5R_width = 2131427399;

        public static final int tree_height = 2131427400;

        public static final int tree_width = 2131427401;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_account = 2131558428;

        public static final int activity_cancel = 2131558429;

        public static final int activity_concession = 2131558430;

        public static final int activity_exercise = 2131558431;

        public static final int activity_home = 2131558432;

        public static final int activity_menu = 2131558433;

        public static final int activity_onboard = 2131558434;

        public static final int activity_session = 2131558435;

        public static final int dialog_concession_free = 2131558454;

        public static final int dialog_concession_reapply = 2131558455;

        public static final int dialog_present = 2131558456;

        public static final int dialog_reminder_time = 2131558457;

        public static final int dialog_streak = 2131558458;

        public static final int fragment_account_auth = 2131558459;

        public static final int fragment_account_create = 2131558460;

        public static final int fragment_allow_notifications = 2131558461;

        public static final int fragment_challenge_preview = 2131558462;

        public static final int fragment_challenge_tree = 2131558463;

        public static final int fragment_challenges = 2131558464;

        public static final int fragment_concession_enter = 2131558465;

        public static final int fragment_concession_free = 2131558466;

        public static final int fragment_concession_options = 2131558467;

        public static final int fragment_concession_sub = 2131558468;

        public static final int fragment_daily = 2131558469;

        public static final int fragment_daily_sessions = 2131558470;

        public static final int fragment_debug = 2131558471;

        public static final int fragment_end = 2131558472;

        public static final int fragment_exercises = 2131558473;

        public static final int fragment_home = 2131558474;

        public static final int fragment_language = 2131558475;

        public static final int fragment_misc = 2131558476;

        public static final int fragment_notifications = 2131558477;

        public static final int fragment_onboard_intro = 2131558478;

        public static final int fragment_onboard_question = 2131558479;

        public static final int fragment_onboard_setup = 2131558480;

        public static final int fragment_onboard_slides = 2131558481;

        public static final int fragment_other_apps = 2131558482;

        public static final int fragment_pro = 2131558483;

        public static final int fragment_purchase_dialog = 2131558484;

        public static final int fragment_purchase_offer = 2131558485;

        public static final int fragment_purchase_upgrade = 2131558486;

        public static final int fragment_review = 2131558487;

        public static final int fragment_session = 2131558488;

        public static final int fragment_settings = 2131558489;

        public static final int fragment_support = 2131558490;

        public static final int fragment_whats_free = 2131558491;

        public static final int item_challenge = 2131558492;

        public static final int item_daily = 2131558493;

        public static final int item_daily_session = 2131558494;

        public static final int item_exercise = 2131558495;

        public static final int item_language = 2131558496;

        public static final int item_menu = 2131558497;

        public static final int item_menu_section = 2131558498;

        public static final int item_onboard_feature = 2131558499;

        public static final int item_onboard_slide = 2131558500;

        public static final int item_purchase_offer = 2131558503;

        public static final int item_reminder = 2131558504;

        public static final int item_valid_purchase = 2131558505;

        public static final int layout_upgrade_toggle = 2131558509;

        public static final int layout_weekday = 2131558510;

        public static final int view_level = 2131558581;

        public static final int view_start = 2131558584;
    }

    public static final class menu {
        private menu() {
        }

        public static final int navigation_menu = 2131689472;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 2131755008;

        public static final int ic_launcher_foreground = 2131755009;

        public static final int ic_launcher_round = 2131755010;
    }

    public static final class plurals {
        private plurals() {
        }

        public static final int days_pl = 2131820544;

        public static final int hours_pl = 2131820545;

        public static final int minutes_pl = 2131820546;
    }

    public static final class raw {
        private raw() {
        }

        public static final int clock = 2131886080;

        public static final int loading = 2131886082;

        public static final int streak = 2131886083;
    }

    public static final class string {
        private string() {
        }

        public static final int _10_mins = 2131951616;

        public static final int _50_off = 2131951617;

        public static final int _5_mins = 2131951618;

        public static final int _7_8_mins = 2131951619;

        public static final int _day = 2131951620;

        public static final int _days = 2131951621;

        public static final int _hr = 2131951622;

        public static final int _hrs = 2131951623;

        public static final int _min = 2131951624;

        public static final int _mins = 2131951625;

        public static final int a_month_period = 2131951626;

        public static final int a_year_period = 2131951627;

        public static final int account = 2131951655;

        public static final int account_choose_pass = 2131951656;

        public static final int account_confirm = 2131951657;

        public static final int account_create = 2131951658;

        public static final int account_create_description = 2131951659;

        public static final int account_create_title = 2131951660;

        public static final int account_delete_all_info = 2131951661;

        public static final int account_delete_info = 2131951662;

        public static final int account_delete_title = 2131951663;

        public static final int account_deleted = 2131951664;

        public static final int account_deleted_with_sub = 2131951665;

        public static final int account_email = 2131951666;

        public static final int account_email_inuse = 2131951667;

        public static final int account_email_sent = 2131951668;

        public static final int account_email_to_reset = 2131951669;

        public static final int account_error = 2131951670;

        public static final int account_forgot_pass_link = 2131951671;

        public static final int account_invalid_mail = 2131951672;

        public static final int account_invalid_password = 2131951673;

        public static final int account_no_user = 2131951674;

        public static final int account_not_verified_notice = 2131951675;

        public static final int account_password = 2131951676;

        public static final int account_password_error = 2131951677;

        public static final int account_pro_lose = 2131951678;

        public static final int account_purchases_title = 2131951679;

        public static final int account_resend = 2131951680;

        public static final int account_reset_password = 2131951681;

        public static final int account_sign_in = 2131951682;

        public static final int account_sign_out = 2131951683;

        public static final int account_sign_out_question = 2131951684;

        public static final int account_sign_title = 2131951685;

        public static final int account_sing_in_link = 2131951686;

        public static final int account_status = 2131951687;

        public static final int account_status_signed = 2131951688;

        public static final int account_too_many_requests = 2131951689;

        public static final int account_understand = 2131951690;

        public static final int account_unsaved_notice = 2131951691;

        public static final int account_verify_description = 2131951692;

        public static final int account_warning = 2131951693;

        public static final int admin = 2131951694;

        public static final int allow_begin = 2131951695;

        public static final int allow_notifications = 2131951696;

        public static final int allow_notifications_info = 2131951697;

        public static final int allow_notifications_title = 2131951698;

        public static final int and = 2131951699;

        public static final int annual_info = 2131951701;

        public static final int annual_period = 2131951702;

        public static final int annual_subscription = 2131951703;

        public static final int app_label = 2131951704;

        public static final int app_name = 2131951705;

        public static final int audio = 2131951707;

        public static final int audio_tips = 2131951708;

        public static final int auto_advance = 2131951709;

        public static final int auto_advance_info = 2131951710;

        public static final int badge_share_content = 2131951711;

        public static final int badge_share_info = 2131951712;

        public static final int badge_share_info_free = 2131951713;

        public static final int badge_share_title = 2131951714;

        public static final int best_streak = 2131951715;

        public static final int breath_guide = 2131951722;

        public static final int buy_now = 2131951723;

        public static final int cancel = 2131951724;

        public static final int cancel_description = 2131951725;

        public static final int cancel_feedback = 2131951726;

        public static final int cancel_feedback_failed = 2131951727;

        public static final int cancel_final_info = 2131951728;

        public static final int cancel_other_describe = 2131951729;

        public static final int cancel_question = 2131951730;

        public static final int cancel_subscription_info = 2131951731;

        public static final int challenges = 2131951732;

        public static final int choose_your_challenge = 2131951736;

        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131951738;

        public static final int complete = 2131951757;

        public static final int completed = 2131951758;

        public static final int concession_account = 2131951759;

        public static final int concession_app_successful = 2131951760;

        public static final int concession_apply_notice = 2131951761;

        public static final int concession_apply_now = 2131951762;

        public static final int concession_begin = 2131951763;

        public static final int concession_benefits = 2131951764;

        public static final int concession_completed = 2131951765;

        public static final int concession_failed_submit = 2131951766;

        public static final int concession_fair_price = 2131951767;

        public static final int concession_free = 2131951768;

        public static final int concession_free_dialog_info = 2131951769;

        public static final int concession_free_dialog_title = 2131951770;

        public static final int concession_free_email = 2131951771;

        public static final int concession_free_policy = 2131951772;

        public static final int concession_free_processed_notif = 2131951773;

        public static final int concession_free_reason = 2131951774;

        public static final int concession_free_stage = 2131951775;

        public static final int concession_free_successful = 2131951776;

        public static final int concession_free_support = 2131951777;

        public static final int concession_important = 2131951778;

        public static final int concession_no_account = 2131951779;

        public static final int concession_no_level = 2131951780;

        public static final int concession_offer_expires_in = 2131951781;

        public static final int concession_offer_notif = 2131951782;

        public static final int concession_option_free_overview = 2131951783;

        public static final int concession_option_overview = 2131951784;

        public static final int concession_options_notice = 2131951785;

        public static final int concession_processed_notif = 2131951786;

        public static final int concession_rate = 2131951787;

        public static final int concession_reason = 2131951788;

        public static final int concession_requirement = 2131951789;

        public static final int concession_streak = 2131951790;

        public static final int concession_submit = 2131951791;

        public static final int concession_support_info = 2131951792;

        public static final int concession_support_reduced = 2131951793;

        public static final int concession_support_title = 2131951794;

        public static final int concessions = 2131951795;

        public static final int concessions_application = 2131951796;

        public static final int concessions_application_success = 2131951797;

        public static final int confirm_email_address = 2131951798;

        public static final int continue_ = 2131951799;

        public static final int continue_day_format = 2131951800;

        public static final int current_streak = 2131951802;

        public static final int current_streak_keep_going = 2131951803;

        public static final int current_streak_start = 2131951804;

        public static final int current_streak_tomorrow = 2131951805;

        public static final int customize_time = 2131951806;

        public static final int daily = 2131951807;

        public static final int daily_notice = 2131951808;

        public static final int daily_pilates = 2131951809;

        public static final int daily_subtitle = 2131951810;

        public static final int database_error = 2131951811;

        public static final int day = 2131951812;

        public static final int debug_menu = 2131951813;

        public static final int debug_purchases = 2131951814;

        public static final int debug_purchases_info = 2131951815;

        public static final int default_web_client_id = 2131951816;

        public static final int delete = 2131951817;

        public static final int dont_miss = 2131951818;

        public static final int earned_a_badge = 2131951819;

        public static final int easy = 2131951820;

        public static final int edit_time = 2131951821;

        public static final int email_no_match = 2131951822;

        public static final int email_support = 2131951823;

        public static final int exercise_rest_ratio = 2131951826;

        public static final int exercises = 2131951827;

        public static final int feature_3_description = 2131951834;

        public static final int feature_3_title = 2131951835;

        public static final int features = 2131951836;

        public static final int features_ = 2131951837;

        public static final int feedback_description = 2131951838;

        public static final int finish = 2131951839;

        public static final int free = 2131951840;

        public static final int free_apply_reapply_question = 2131951841;

        public static final int free_content = 2131951842;

        public static final int free_content_info = 2131951843;

        public static final int free_important = 2131951844;

        public static final int free_session_every = 2131951845;

        public static final int free_trial_offer_expires = 2131951846;

        public static final int gcm_defaultSenderId = 2131951847;

        public static final int get_pro_at_half_price = 2131951848;

        public static final int get_seven_days_free = 2131951849;

        public static final int get_started = 2131951850;

        public static final int google_api_key = 2131951851;

        public static final int google_app_id = 2131951852;

        public static final int google_crash_reporting_api_key = 2131951853;

        public static final int google_play_billing_error = 2131951854;

        public static final int google_storage_bucket = 2131951855;

        public static final int hard = 2131951856;

        public static final int hide = 2131951857;

        public static final int lang_restart_in = 2131951861;

        public static final int language = 2131951862;

        public static final int level_index = 2131951863;

        public static final int levels = 2131951864;

        public static final int loading = 2131951865;

        public static final int lose_free_trial = 2131951866;

        public static final int low_income_options = 2131951867;

        public static final int low_income_options_title = 2131951868;

        public static final int manage_info = 2131951884;

        public static final int manage_subscriptions = 2131951885;

        public static final int medium = 2131951908;

        public static final int menu = 2131951909;

        public static final int misc = 2131951910;

        public static final int monthly = 2131951911;

        public static final int monthly_info = 2131951912;

        public static final int monthly_period = 2131951913;

        public static final int monthly_subscription = 2131951914;

        public static final int more = 2131951915;

        public static final int next = 2131951978;

        public static final int next_ = 2131951979;

        public static final int next_session_unlock = 2131951980;

        public static final int no_connection = 2131951981;

        public static final int no_purchases_found = 2131951982;

        public static final int non_subscription = 2131951983;

        public static final int notif_motivation = 2131951984;

        public static final int notif_motivation_info = 2131951985;

        public static final int notifications = 2131951986;

        public static final int offer_7_days_free = 2131951987;

        public static final int offer_7_days_free_annual = 2131951988;

        public static final int offer_off = 2131951989;

        public static final int onboard_slide_sub_title_1 = 2131951990;

        public static final int onboard_slide_sub_title_2 = 2131951991;

        public static final int onboard_slide_sub_title_3 = 2131951992;

        public static final int onboard_slide_sub_title_4 = 2131951993;

        public static final int onboard_slide_title_1 = 2131951994;

        public static final int onboard_slide_title_2 = 2131951995;

        public static final int onboard_slide_title_3 = 2131951996;

        public static final int onboard_slide_title_4 = 2131951997;

        public static final int onboard_welcome = 2131951998;

        public static final int once = 2131951999;

        public static final int once_info = 2131952000;

        public static final int once_period = 2131952001;

        public static final int one_time_purchase = 2131952002;

        public static final int or = 2131952003;

        public static final int other = 2131952004;

        public static final int pause = 2131952032;

        public static final int plan_type = 2131952033;

        public static final int please_rate = 2131952034;

        public static final int privacy_policy = 2131952035;

        public static final int pro = 2131952036;

        public static final int pro_active = 2131952037;

        public static final int pro_cancelled = 2131952038;

        public static final int pro_membership = 2131952039;

        public static final int project_id = 2131952040;

        public static final int purchase_active = 2131952041;

        public static final int purchase_info = 2131952042;

        public static final int purchase_offer_sub_title_1 = 2131952043;

        public static final int purchase_offer_sub_title_2 = 2131952044;

        public static final int purchase_offer_sub_title_3 = 2131952045;

        public static final int purchase_offer_title_1 = 2131952046;

        public static final int purchase_offer_title_2 = 2131952047;

        public static final int purchase_offer_title_3 = 2131952048;

        public static final int purchase_options = 2131952049;

        public static final int purchase_pending = 2131952050;

        public static final int reapply_info = 2131952051;

        public static final int redirect_to_play_store = 2131952052;

        public static final int reminder_1 = 2131952053;

        public static final int reminder_10 = 2131952054;

        public static final int reminder_11 = 2131952055;

        public static final int reminder_2 = 2131952056;

        public static final int reminder_3 = 2131952057;

        public static final int reminder_4 = 2131952058;

        public static final int reminder_5 = 2131952059;

        public static final int reminder_6 = 2131952060;

        public static final int reminder_7 = 2131952061;

        public static final int reminder_8 = 2131952062;

        public static final int reminder_9 = 2131952063;

        public static final int reminder_notification_settings = 2131952064;

        public static final int reminder_times = 2131952065;

        public static final int reset = 2131952066;

        public static final int reset_notice = 2131952067;

        public static final int reset_password_sent = 2131952068;

        public static final int reset_title = 2131952069;

        public static final int restart_app = 2131952070;

        public static final int restart_app_description = 2131952071;

        public static final int restore = 2131952072;

        public static final int restore_hint = 2131952073;

        public static final int restore_progress_hint = 2131952074;

        public static final int review_app = 2131952075;

        public static final int review_info = 2131952076;

        public static final int save = 2131952077;

        public static final int sessions = 2131952082;

        public static final int sessions_completed_format = 2131952083;

        public static final int settings = 2131952084;

        public static final int seven_days_free = 2131952085;

        public static final int share = 2131952086;

        public static final int share_content = 2131952087;

        public static final int six_month_info = 2131952090;

        public static final int six_month_period = 2131952091;

        public static final int six_month_subscription = 2131952092;

        public static final int six_monthly = 2131952093;

        public static final int skip = 2131952094;

        public static final int special_offer = 2131952095;

        public static final int start = 2131952096;

        public static final int start_at_day_1 = 2131952097;

        public static final int start_free_trial_now = 2131952098;

        public static final int start_position = 2131952099;

        public static final int start_today = 2131952100;

        public static final int streak_reminder_1 = 2131952102;

        public static final int streak_reminder_10 = 2131952103;

        public static final int streak_reminder_11 = 2131952104;

        public static final int streak_reminder_2 = 2131952105;

        public static final int streak_reminder_3 = 2131952106;

        public static final int streak_reminder_4 = 2131952107;

        public static final int streak_reminder_5 = 2131952108;

        public static final int streak_reminder_6 = 2131952109;

        public static final int streak_reminder_7 = 2131952110;

        public static final int streak_reminder_8 = 2131952111;

        public static final int streak_reminder_9 = 2131952112;

        public static final int streaks_reminder = 2131952113;

        public static final int streaks_reminder_info = 2131952114;

        public static final int submit = 2131952115;

        public static final int subscribe = 2131952116;

        public static final int subscription = 2131952117;

        public static final int subscription_status = 2131952118;

        public static final int support = 2131952119;

        public static final int support_info = 2131952120;

        public static final int support_subject = 2131952121;

        public static final int terms = 2131952122;

        public static final int thanks = 2131952123;

        public static final int time_left = 2131952124;

        public static final int tips = 2131952125;

        public static final int title1 = 2131952126;

        public static final int title2 = 2131952127;

        public static final int trial_cancel_and_enjoy = 2131952128;

        public static final int trial_last_chance_info = 2131952129;

        public static final int try_everything_free = 2131952130;

        public static final int upfront_expires = 2131952131;

        public static final int upfront_payment_info = 2131952132;

        public static final int upfront_plan_info = 2131952133;

        public static final int upfront_years = 2131952134;

        public static final int upgrade_offer_only_a_month = 2131952135;

        public static final int upgrade_offer_only_a_year = 2131952136;

        public static final int upgrade_page_info = 2131952137;

        public static final int upgrade_to_pro = 2131952138;

        public static final int use = 2131952139;

        public static final int valid_purchases = 2131952140;

        public static final int version = 2131952141;

        public static final int weekday_friday = 2131952142;

        public static final int weekday_monday = 2131952143;

        public static final int weekday_saturday = 2131952144;

        public static final int weekday_sunday = 2131952145;

        public static final int weekday_thursday = 2131952146;

        public static final int weekday_tuesday = 2131952147;

        public static final int weekday_wednesday = 2131952148;

        public static final int whats_free = 2131952149;

        public static final int whats_free_info = 2131952150;

        public static final int whats_free_label = 2131952151;

        public static final int will_still_have_lots = 2131952152;

        public static final int workout_time = 2131952153;
    }

    public static final class style {
        private style() {
        }

        public static final int AppBottomSheetDialogTheme = 2132017161;

        public static final int AppModalStyle = 2132017162;

        public static final int ConcessionOptionsAppearance = 2132017438;

        public static final int LinkTextStyle = 2132017439;

        public static final int MaterialButtonToggleGroupStyle = 2132017460;

        public static final int TabLayoutTheme = 2132017552;

        public static final int Theme_FiveMinPilates = 2132017706;

        public static final int ToggleButtonGroupStyle = 2132017893;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] AbstractWheelView = {2130969124, 2130969125, 2130969140, 2130969160, 2130969161, 2130969519, 2130969520, 2130969521, 2130969777};

        public static final int AbstractWheelView_isAllVisible = 0;

        public static final int AbstractWheelView_isCyclic = 1;

        public static final int AbstractWheelView_itemOffsetPercent = 2;

        public static final int AbstractWheelView_itemsDimmedAlpha = 3;

        public static final int AbstractWheelView_itemsPadding = 4;

        public static final int AbstractWheelView_selectionDivider = 5;

        public static final int AbstractWheelView_selectionDividerActiveAlpha = 6;

        public static final int AbstractWheelView_selectionDividerDimmedAlpha = 7;

        public static final int AbstractWheelView_visibleItems = 8;

        public static final int[] PilatesFont = {2130968628};

        public static final int PilatesFont_app_font = 0;

        public static final int[] WheelHorizontalView = {2130969523};

        public static final int WheelHorizontalView_selectionDividerWidth = 0;

        public static final int[] WheelVerticalView = {2130969522};

        public static final int WheelVerticalView_selectionDividerHeight = 0;
    }

    public static final class xml {
        private xml() {
        }

        public static final int backup_rules = 2132148224;

        public static final int data_extraction_rules = 2132148225;

        public static final int provider_path = 2132148227;
    }
}
