package com.telsarel.ai.app;

public final class R {

    private R() {}

    public static final class anim {

        private anim() {}

        public static final int skeleton_pulse = 2130772017;
    }

    public static final class color {

        private color() {}

        public static final int accent_gold = 2131099673;

        public static final int accent_gold_glow = 2131099674;

        public static final int accent_gold_light = 2131099675;

        public static final int accent_purple = 2131099678;

        public static final int accent_purple_deep = 2131099679;

        public static final int accent_purple_glow = 2131099680;

        public static final int accent_purple_light = 2131099681;

        public static final int accent_purple_tint = 2131099682;

        public static final int aigc_digital_human = 2131099683;

        public static final int aigc_image = 2131099684;

        public static final int aigc_text = 2131099685;

        public static final int aigc_video = 2131099686;

        public static final int bg_blue_600 = 2131099695;

        public static final int bg_blue_700 = 2131099696;

        public static final int bg_card = 2131099697;

        public static final int bg_card_dark = 2131099698;

        public static final int bg_deep = 2131099699;

        public static final int bg_glass = 2131099700;

        public static final int bg_main = 2131099701;

        public static final int bg_navy = 2131099702;

        public static final int bg_overlay = 2131099703;

        public static final int bg_preset_deep = 2131099704;

        public static final int bg_preset_standard = 2131099705;

        public static final int bg_process_normal = 2131099706;

        public static final int bg_process_normal_new = 2131099707;

        public static final int bg_process_selected = 2131099708;

        public static final int bg_process_selected_new = 2131099709;

        public static final int bg_process_unselected = 2131099710;

        public static final int bg_subtle = 2131099711;

        public static final int bg_surface = 2131099712;

        public static final int black = 2131099713;

        public static final int border_brand = 2131099714;

        public static final int border_brand_new = 2131099715;

        public static final int border_default = 2131099716;

        public static final int border_glass = 2131099717;

        public static final int border_glass_bright = 2131099718;

        public static final int border_neon = 2131099719;

        public static final int border_subtle = 2131099720;

        public static final int bottom_nav_icon_color = 2131099721;

        public static final int bottom_nav_item_color = 2131099722;

        public static final int bottom_nav_selected = 2131099723;

        public static final int bottom_nav_unselected = 2131099724;

        public static final int brand_action_blue = 2131099725;

        public static final int brand_action_blue_hover = 2131099726;

        public static final int brand_action_blue_pressed = 2131099727;

        public static final int brand_action_blue_tint = 2131099728;

        public static final int brand_blue = 2131099729;

        public static final int brand_blue_hover = 2131099730;

        public static final int brand_blue_pressed = 2131099731;

        public static final int brand_blue_subtle = 2131099732;

        public static final int brand_blue_tint = 2131099733;

        public static final int brand_hover = 2131099734;

        public static final int brand_orange = 2131099735;

        public static final int brand_orange_hover = 2131099736;

        public static final int brand_orange_pressed = 2131099737;

        public static final int brand_orange_subtle = 2131099738;

        public static final int brand_orange_tint = 2131099739;

        public static final int brand_pressed = 2131099740;

        public static final int brand_primary = 2131099741;

        public static final int brand_primary_hover = 2131099742;

        public static final int brand_primary_pressed = 2131099743;

        public static final int brand_primary_subtle = 2131099744;

        public static final int brand_primary_tint = 2131099745;

        public static final int brand_tint = 2131099746;

        public static final int brand_vip_end = 2131099747;

        public static final int brand_vip_mid = 2131099748;

        public static final int brand_vip_start = 2131099749;

        public static final int category_background = 2131099764;

        public static final int category_interference = 2131099765;

        public static final int category_picture = 2131099766;

        public static final int category_voice = 2131099767;

        public static final int chip_background_filter = 2131099768;

        public static final int chip_text_filter = 2131099769;

        public static final int douyin_pink = 2131099963;

        public static final int douyin_pink_hover = 2131099964;

        public static final int douyin_pink_pressed = 2131099965;

        public static final int error = 2131099966;

        public static final int icon_process_color = 2131099982;

        public static final int icon_process_color_selected = 2131099983;

        public static final int icon_process_disabled = 2131099984;

        public static final int nav_active = 2131100680;

        public static final int nav_bg = 2131100681;

        public static final int nav_border = 2131100682;

        public static final int nav_inactive = 2131100683;

        public static final int preset_deep = 2131100687;

        public static final int preset_standard = 2131100688;

        public static final int red_border_outer = 2131100698;

        public static final int red_brand = 2131100699;

        public static final int red_brand_glow = 2131100700;

        public static final int red_brand_hover = 2131100701;

        public static final int red_brand_pressed = 2131100702;

        public static final int red_brand_subtle = 2131100703;

        public static final int red_brand_tint = 2131100704;

        public static final int red_primary = 2131100705;

        public static final int shadow_subtle = 2131100712;

        public static final int silver_border = 2131100713;

        public static final int silver_bot = 2131100714;

        public static final int silver_inner_shadow = 2131100715;

        public static final int silver_mid = 2131100716;

        public static final int silver_top = 2131100717;

        public static final int source_sequence = 2131100718;

        public static final int status_error = 2131100719;

        public static final int status_error_tint = 2131100720;

        public static final int status_info = 2131100721;

        public static final int status_success = 2131100722;

        public static final int status_warning = 2131100723;

        public static final int tag_active = 2131100730;

        public static final int tag_active_bg = 2131100731;

        public static final int tag_active_text = 2131100732;

        public static final int tag_inactive = 2131100733;

        public static final int tag_inactive_bg = 2131100734;

        public static final int tag_inactive_text = 2131100735;

        public static final int text_1 = 2131100736;

        public static final int text_2 = 2131100737;

        public static final int text_3 = 2131100738;

        public static final int text_4 = 2131100739;

        public static final int text_brand = 2131100740;

        public static final int text_on_card = 2131100741;

        public static final int text_on_card_2 = 2131100742;

        public static final int text_primary = 2131100743;

        public static final int text_process_label = 2131100744;

        public static final int text_process_label_selected = 2131100745;

        public static final int text_process_label_selector = 2131100746;

        public static final int text_secondary = 2131100747;

        public static final int text_tertiary = 2131100748;

        public static final int text_white = 2131100749;

        public static final int toggle_bg_selector = 2131100750;

        public static final int toggle_text_selector = 2131100751;

        public static final int transparent = 2131100754;

        public static final int warm_border = 2131100755;

        public static final int warm_border_strong = 2131100756;

        public static final int warm_brand = 2131100757;

        public static final int warm_brand_hover = 2131100758;

        public static final int warm_brand_pressed = 2131100759;

        public static final int warm_brand_subtle = 2131100760;

        public static final int warm_brand_tint = 2131100761;

        public static final int warm_card_bg = 2131100762;

        public static final int warm_divider = 2131100763;

        public static final int warm_divider_soft = 2131100764;

        public static final int warm_page_bg = 2131100765;

        public static final int warm_page_bg_video = 2131100766;

        public static final int warm_progress_fill_end = 2131100767;

        public static final int warm_progress_fill_start = 2131100768;

        public static final int warm_progress_track = 2131100769;

        public static final int warm_shadow = 2131100770;

        public static final int warm_status_error = 2131100771;

        public static final int warm_status_error_tint = 2131100772;

        public static final int warm_status_success = 2131100773;

        public static final int warm_status_success_tint = 2131100774;

        public static final int warm_surface_bg = 2131100775;

        public static final int warm_text_1 = 2131100776;

        public static final int warm_text_2 = 2131100777;

        public static final int warm_text_3 = 2131100778;

        public static final int warm_text_brand = 2131100779;

        public static final int white = 2131100780;
    }

    public static final class dimen {

        private dimen() {}

        public static final int app_bar_height = 2131165265;

        public static final int border_width = 2131165267;

        public static final int border_width_thick = 2131165268;

        public static final int border_width_thin = 2131165269;

        public static final int bottom_nav_height = 2131165270;

        public static final int bottom_nav_label = 2131165271;

        public static final int bucket_action_margin = 2131165272;

        public static final int bucket_action_size = 2131165273;

        public static final int bucket_thumb_corner = 2131165274;

        public static final int bucket_thumb_height = 2131165275;

        public static final int bucket_thumb_row_height = 2131165276;

        public static final int bucket_thumb_spacing = 2131165277;

        public static final int bucket_thumb_width = 2131165278;

        public static final int button_height = 2131165279;

        public static final int button_height_lg = 2131165280;

        public static final int button_height_sm = 2131165281;

        public static final int card_min_height = 2131165282;

        public static final int elevation_lg = 2131165346;

        public static final int elevation_md = 2131165347;

        public static final int elevation_none = 2131165348;

        public static final int elevation_sm = 2131165349;

        public static final int input_height = 2131165406;

        public static final int navigation_bar_height = 2131166042;

        public static final int radius_lg = 2131166058;

        public static final int radius_md = 2131166059;

        public static final int radius_pill = 2131166060;

        public static final int radius_sm = 2131166061;

        public static final int radius_xl = 2131166062;

        public static final int space_2xl = 2131166064;

        public static final int space_lg = 2131166065;

        public static final int space_md = 2131166066;

        public static final int space_sm = 2131166067;

        public static final int space_xl = 2131166068;

        public static final int space_xs = 2131166069;

        public static final int status_bar_height = 2131166070;

        public static final int tab_bar_height = 2131166071;

        public static final int text_body = 2131166072;

        public static final int text_body_large = 2131166073;

        public static final int text_caption = 2131166074;

        public static final int text_display = 2131166075;

        public static final int text_headline = 2131166076;

        public static final int text_micro = 2131166077;

        public static final int text_subhead = 2131166078;

        public static final int text_title = 2131166079;

        public static final int warm_app_bar_height = 2131166088;

        public static final int warm_border_default = 2131166089;

        public static final int warm_border_strong = 2131166090;

        public static final int warm_card_padding = 2131166091;

        public static final int warm_card_radius = 2131166092;

        public static final int warm_input_min_height = 2131166093;

        public static final int warm_input_padding = 2131166094;

        public static final int warm_input_radius = 2131166095;

        public static final int warm_primary_btn_height = 2131166096;

        public static final int warm_primary_btn_text_size = 2131166097;

        public static final int warm_progress_height = 2131166098;

        public static final int warm_progress_radius = 2131166099;

        public static final int warm_secondary_btn_height = 2131166100;

        public static final int warm_secondary_btn_text_size = 2131166101;

        public static final int warm_tab_height = 2131166102;

        public static final int warm_tab_text_size = 2131166103;
    }

    public static final class drawable {

        private drawable() {}

        public static final int bg = 2131230902;

        public static final int bg_avatar_blue_circle = 2131230903;

        public static final int bg_badge_dark = 2131230904;

        public static final int bg_badge_status = 2131230905;

        public static final int bg_banner_dot = 2131230906;

        public static final int bg_banner_forced = 2131230907;

        public static final int bg_banner_indicator = 2131230908;

        public static final int bg_bgm_item_selector = 2131230909;

        public static final int bg_blue_glow_btn = 2131230910;

        public static final int bg_blue_solid_btn = 2131230911;

        public static final int bg_bottom_bar = 2131230912;

        public static final int bg_bottom_nav_indicator = 2131230913;

        public static final int bg_bottom_nav_item_pill = 2131230914;

        public static final int bg_bottom_nav_night = 2131230915;

        public static final int bg_bottom_nav_pill = 2131230916;

        public static final int bg_brand_ghost_btn_sm = 2131230917;

        public static final int bg_brand_input = 2131230918;

        public static final int bg_button_outline_brand = 2131230919;

        public static final int bg_button_pink_disabled = 2131230920;

        public static final int bg_button_primary = 2131230921;

        public static final int bg_button_primary_pink = 2131230922;

        public static final int bg_button_red_primary = 2131230923;

        public static final int bg_card = 2131230924;

        public static final int bg_card_list = 2131230925;

        public static final int bg_card_rounded = 2131230926;

        public static final int bg_category_circle = 2131230927;

        public static final int bg_chip_active = 2131230928;

        public static final int bg_chip_active_night = 2131230929;

        public static final int bg_chip_inactive = 2131230930;

        public static final int bg_chip_inactive_night = 2131230931;

        public static final int bg_chip_orange = 2131230932;

        public static final int bg_chip_purple = 2131230933;

        public static final int bg_close_pill = 2131230934;

        public static final int bg_cloud_edit_hero_card = 2131230935;

        public static final int bg_dh_avatar_selected = 2131230936;

        public static final int bg_dh_badge = 2131230937;

        public static final int bg_dh_play_circle = 2131230938;

        public static final int bg_edit_text_outlined = 2131230939;

        public static final int bg_fancy_snackbar = 2131230940;

        public static final int bg_feature_icon = 2131230941;

        public static final int bg_glass_btn_outline_blue = 2131230942;

        public static final int bg_glass_card = 2131230943;

        public static final int bg_glass_card_night = 2131230944;

        public static final int bg_glass_card_white = 2131230945;

        public static final int bg_glass_card_with_purple_stroke = 2131230946;

        public static final int bg_glass_chip_night = 2131230947;

        public static final int bg_gold_ring = 2131230948;

        public static final int bg_hero_btn = 2131230949;

        public static final int bg_hero_chip = 2131230950;

        public static final int bg_home_hero_card = 2131230951;

        public static final int bg_home_hero_chip = 2131230952;

        public static final int bg_home_hero_overlay = 2131230953;

        public static final int bg_home_hero_wash = 2131230954;

        public static final int bg_home_icon_tile = 2131230955;

        public static final int bg_library_tab_indicator = 2131230956;

        public static final int bg_live_action_circle = 2131230957;

        public static final int bg_live_action_pill = 2131230958;

        public static final int bg_live_camera_pip = 2131230959;

        public static final int bg_live_category_active = 2131230960;

        public static final int bg_live_chat_bubble = 2131230961;

        public static final int bg_live_follow_btn = 2131230962;

        public static final int bg_live_host_avatar = 2131230963;

        public static final int bg_live_host_card = 2131230964;

        public static final int bg_live_input_bar = 2131230965;

        public static final int bg_live_reserve_btn = 2131230966;

        public static final int bg_live_round_button = 2131230967;

        public static final int bg_live_send_button = 2131230968;

        public static final int bg_live_stage_veil = 2131230969;

        public static final int bg_live_status_pill = 2131230970;

        public static final int bg_live_tag_ended = 2131230971;

        public static final int bg_live_tag_live = 2131230972;

        public static final int bg_live_tag_scheduled = 2131230973;

        public static final int bg_live_top_scrim = 2131230974;

        public static final int bg_login_hero = 2131230975;

        public static final int bg_login_primary_btn = 2131230976;

        public static final int bg_login_segment_selected = 2131230977;

        public static final int bg_login_segment_track = 2131230978;

        public static final int bg_login_wechat_btn = 2131230979;

        public static final int bg_make_video_btn = 2131230980;

        public static final int bg_notice_bar = 2131230981;

        public static final int bg_outline_card = 2131230982;

        public static final int bg_params_primary_btn = 2131230983;

        public static final int bg_pink_glitter_btn = 2131230984;

        public static final int bg_preset_segment_thumb = 2131230985;

        public static final int bg_preset_segment_track = 2131230986;

        public static final int bg_preview_btn = 2131230987;

        public static final int bg_process_option_selector = 2131230988;

        public static final int bg_purple_glow_btn = 2131230989;

        public static final int bg_purple_glow_card = 2131230990;

        public static final int bg_purple_glow_radial = 2131230991;

        public static final int bg_qq_blue_btn = 2131230992;

        public static final int bg_red_badge = 2131230993;

        public static final int bg_red_corner_badge = 2131230994;

        public static final int bg_red_glow_btn = 2131230995;

        public static final int bg_selected_tag_chip = 2131230996;

        public static final int bg_silver_card = 2131230997;

        public static final int bg_skeleton = 2131230998;

        public static final int bg_skeleton_circle = 2131230999;

        public static final int bg_skeleton_icon = 2131231000;

        public static final int bg_skeleton_text = 2131231001;

        public static final int bg_status_chip = 2131231002;

        public static final int bg_status_failed = 2131231003;

        public static final int bg_status_pending = 2131231004;

        public static final int bg_status_success = 2131231005;

        public static final int bg_step_indicator = 2131231006;

        public static final int bg_step_indicator_active = 2131231007;

        public static final int bg_step_indicator_inactive = 2131231008;

        public static final int bg_sub_bar = 2131231009;

        public static final int bg_tag_dark = 2131231010;

        public static final int bg_tag_subtle = 2131231011;

        public static final int bg_thumb = 2131231012;

        public static final int bg_tint_pill_blue = 2131231013;

        public static final int bg_tint_pill_orange = 2131231014;

        public static final int bg_video_area = 2131231015;

        public static final int bg_video_edit_make_video_btn = 2131231016;

        public static final int bg_video_edit_tool_pill = 2131231017;

        public static final int bg_video_preview_border = 2131231018;

        public static final int bg_vip_glass_card = 2131231019;

        public static final int bg_warm_app_bar = 2131231020;

        public static final int bg_warm_card = 2131231021;

        public static final int bg_warm_card_brand = 2131231022;

        public static final int bg_warm_input = 2131231023;

        public static final int bg_warm_primary_btn = 2131231024;

        public static final int bg_warm_progress = 2131231025;

        public static final int bg_warm_secondary_btn = 2131231026;

        public static final int bg_warm_tab_thumb_active = 2131231027;

        public static final int bg_warm_tab_track = 2131231028;

        public static final int bg_wechat_circle = 2131231029;

        public static final int bg_white_solid = 2131231030;

        public static final int cloud_edit_hero_bg = 2131231039;

        public static final int home_hero_ai = 2131231148;

        public static final int home_hero_bg = 2131231149;

        public static final int ic_arrow_back = 2131231150;

        public static final int ic_arrow_down = 2131231152;

        public static final int ic_arrow_right = 2131231153;

        public static final int ic_arrow_up = 2131231154;

        public static final int ic_avatar_placeholder = 2131231155;

        public static final int ic_back = 2131231156;

        public static final int ic_bell = 2131231157;

        public static final int ic_bgm_origin_builtin = 2131231158;

        public static final int ic_bgm_origin_local = 2131231159;

        public static final int ic_bgm_origin_public = 2131231160;

        public static final int ic_bgm_origin_url = 2131231161;

        public static final int ic_bgm_origin_user = 2131231162;

        public static final int ic_category_ai_video = 2131231169;

        public static final int ic_category_app = 2131231170;

        public static final int ic_category_brand = 2131231171;

        public static final int ic_category_cloud_chain = 2131231172;

        public static final int ic_category_company = 2131231173;

        public static final int ic_category_digital_human = 2131231174;

        public static final int ic_category_live = 2131231175;

        public static final int ic_category_local_team = 2131231176;

        public static final int ic_category_short_video = 2131231177;

        public static final int ic_category_video_sell = 2131231178;

        public static final int ic_check = 2131231179;

        public static final int ic_check_purple_bg = 2131231180;

        public static final int ic_check_red = 2131231181;

        public static final int ic_check_red_bg = 2131231182;

        public static final int ic_checkbox_checked = 2131231183;

        public static final int ic_checkbox_unchecked = 2131231184;

        public static final int ic_chevron_right = 2131231185;

        public static final int ic_close = 2131231188;

        public static final int ic_cloud_edit_hero = 2131231189;

        public static final int ic_download = 2131231190;

        public static final int ic_fullscreen = 2131231191;

        public static final int ic_fullscreen_exit = 2131231192;

        public static final int ic_home_feature_ai_live = 2131231193;

        public static final int ic_home_feature_ai_video = 2131231194;

        public static final int ic_home_feature_app = 2131231195;

        public static final int ic_home_feature_brand = 2131231196;

        public static final int ic_home_feature_cloud_chain = 2131231197;

        public static final int ic_home_feature_company = 2131231198;

        public static final int ic_home_feature_digital_human = 2131231199;

        public static final int ic_home_feature_kuaishou = 2131231200;

        public static final int ic_home_feature_local_buyer = 2131231201;

        public static final int ic_home_feature_video_sell = 2131231202;

        public static final int ic_home_hero_ai = 2131231203;

        public static final int ic_home_system_big_model = 2131231204;

        public static final int ic_home_system_local_seo = 2131231205;

        public static final int ic_home_system_public_domain = 2131231206;

        public static final int ic_home_system_video_matrix = 2131231207;

        public static final int ic_image_placeholder = 2131231208;

        public static final int ic_info = 2131231209;

        public static final int ic_launcher_background = 2131231211;

        public static final int ic_launcher_foreground = 2131231212;

        public static final int ic_launcher_legacy = 2131231213;

        public static final int ic_live_cat_ai_creation = 2131231214;

        public static final int ic_live_cat_ai_startup = 2131231215;

        public static final int ic_live_cat_ai_tool = 2131231216;

        public static final int ic_live_chat = 2131231217;

        public static final int ic_live_like = 2131231218;

        public static final int ic_live_mic = 2131231219;

        public static final int ic_password = 2131231227;

        public static final int ic_pause = 2131231228;

        public static final int ic_play = 2131231229;

        public static final int ic_plus = 2131231230;

        public static final int ic_process_1080p = 2131231231;

        public static final int ic_process_auto_frame = 2131231232;

        public static final int ic_process_auto_trim = 2131231233;

        public static final int ic_process_brightness_up = 2131231234;

        public static final int ic_process_choose_bg = 2131231235;

        public static final int ic_process_color_temp = 2131231236;

        public static final int ic_process_contrast_up = 2131231237;

        public static final int ic_process_echo = 2131231238;

        public static final int ic_process_edge_blend = 2131231239;

        public static final int ic_process_high_quality = 2131231240;

        public static final int ic_process_interference_l1 = 2131231241;

        public static final int ic_process_interference_l2 = 2131231242;

        public static final int ic_process_interference_l3 = 2131231243;

        public static final int ic_process_mirror = 2131231244;

        public static final int ic_process_pip = 2131231245;

        public static final int ic_process_random_bg = 2131231246;

        public static final int ic_process_remove_audio = 2131231247;

        public static final int ic_process_remove_border = 2131231248;

        public static final int ic_process_rotate_micro = 2131231249;

        public static final int ic_process_saturation_up = 2131231250;

        public static final int ic_process_scale_micro = 2131231251;

        public static final int ic_process_sharpen = 2131231252;

        public static final int ic_process_slow_down_voice = 2131231253;

        public static final int ic_process_source_crop = 2131231254;

        public static final int ic_process_speed_up_voice = 2131231255;

        public static final int ic_process_static_bg = 2131231256;

        public static final int ic_process_sticker = 2131231257;

        public static final int ic_process_subtitle_reorder = 2131231258;

        public static final int ic_process_tempo_change = 2131231259;

        public static final int ic_process_volume_down = 2131231260;

        public static final int ic_process_volume_up = 2131231261;

        public static final int ic_process_white_noise = 2131231262;

        public static final int ic_radio_checked = 2131231263;

        public static final int ic_radio_unchecked = 2131231264;

        public static final int ic_refresh = 2131231265;

        public static final int ic_render = 2131231266;

        public static final int ic_settings = 2131231268;

        public static final int ic_shuffle = 2131231269;

        public static final int ic_tab_aigc = 2131231270;

        public static final int ic_tab_article = 2131231271;

        public static final int ic_tab_cloud_edit = 2131231272;

        public static final int ic_tab_home = 2131231273;

        public static final int ic_tab_learn = 2131231274;

        public static final int ic_tab_live = 2131231275;

        public static final int ic_tab_mine = 2131231276;

        public static final int ic_tab_projects = 2131231277;

        public static final int ic_tab_sequence = 2131231278;

        public static final int ic_tab_works = 2131231279;

        public static final int ic_tab_workshop = 2131231280;

        public static final int ic_undo = 2131231281;

        public static final int ic_upload = 2131231282;

        public static final int ic_zoom_in = 2131231283;

        public static final int ic_zoom_out = 2131231284;

        public static final int img_login_hero = 2131231285;

        public static final int logo = 2131231601;

        public static final int selector_checkbox_agree = 2131231701;

        public static final int selector_radio_bgm = 2131231702;

        public static final int vip_card_bg = 2131231706;
    }

    public static final class id {

        private id() {}

        public static final int action_column = 2131361854;

        public static final int article_label = 2131361883;

        public static final int article_loading = 2131361884;

        public static final int article_section = 2131361885;

        public static final int article_webview = 2131361886;

        public static final int banner_container = 2131361896;

        public static final int banner_dots = 2131361897;

        public static final int banner_forced = 2131361898;

        public static final int banner_image = 2131361899;

        public static final int banner_indicators = 2131361900;

        public static final int banner_pager = 2131361901;

        public static final int banner_skeleton = 2131361902;

        public static final int bgm_card = 2131361914;

        public static final int bottom_actions = 2131361917;

        public static final int bottom_bar = 2131361918;

        public static final int bottom_choose_bg = 2131361919;

        public static final int bottom_crop = 2131361920;

        public static final int bottom_make_video = 2131361921;

        public static final int bottom_nav = 2131361923;

        public static final int bottom_random_bg = 2131361924;

        public static final int btn_add = 2131361930;

        public static final int btn_ai_generate = 2131361931;

        public static final int btn_ai_rewrite = 2131361932;

        public static final int btn_album = 2131361933;

        public static final int btn_back = 2131361935;

        public static final int btn_bg_dark = 2131361936;

        public static final int btn_bg_default = 2131361937;

        public static final int btn_bg_library = 2131361938;

        public static final int btn_bg_white = 2131361939;

        public static final int btn_bgm_delete = 2131361940;

        public static final int btn_bgm_play = 2131361941;

        public static final int btn_bind_cancel = 2131361942;

        public static final int btn_bind_confirm = 2131361943;

        public static final int btn_bind_send_code = 2131361944;

        public static final int btn_bucket_down = 2131361945;

        public static final int btn_bucket_shuffle = 2131361946;

        public static final int btn_bucket_up = 2131361947;

        public static final int btn_buy = 2131361948;

        public static final int btn_cancel = 2131361949;

        public static final int btn_chat_action = 2131361950;

        public static final int btn_close = 2131361951;

        public static final int btn_close_image = 2131361952;

        public static final int btn_collapse_info = 2131361953;

        public static final int btn_confirm = 2131361954;

        public static final int btn_continue_upload = 2131361955;

        public static final int btn_copy = 2131361956;

        public static final int btn_copy_prompt = 2131361957;

        public static final int btn_copy_title = 2131361958;

        public static final int btn_copy_title_in_tab = 2131361959;

        public static final int btn_copy_url = 2131361960;

        public static final int btn_create = 2131361961;

        public static final int btn_delete = 2131361962;

        public static final int btn_down = 2131361963;

        public static final int btn_download = 2131361964;

        public static final int btn_download_all = 2131361965;

        public static final int btn_download_image = 2131361966;

        public static final int btn_download_video = 2131361967;

        public static final int btn_empty_retry = 2131361968;

        public static final int btn_exit_fullscreen = 2131361969;

        public static final int btn_fix = 2131361970;

        public static final int btn_follow = 2131361971;

        public static final int btn_fullscreen = 2131361972;

        public static final int btn_generate = 2131361973;

        public static final int btn_hero_start = 2131361974;

        public static final int btn_import_url = 2131361975;

        public static final int btn_landscape = 2131361976;

        public static final int btn_local_download = 2131361978;

        public static final int btn_login = 2131361979;

        public static final int btn_logout = 2131361980;

        public static final int btn_manual_save = 2131361981;

        public static final int btn_mic = 2131361982;

        public static final int btn_more = 2131361983;

        public static final int btn_new_library = 2131361987;

        public static final int btn_open_gallery = 2131361988;

        public static final int btn_paste = 2131361989;

        public static final int btn_pay = 2131361990;

        public static final int btn_pay_close = 2131361991;

        public static final int btn_pick_voice = 2131361992;

        public static final int btn_play = 2131361993;

        public static final int btn_portrait = 2131361994;

        public static final int btn_preview = 2131361996;

        public static final int btn_privacy_agree = 2131361997;

        public static final int btn_privacy_reject = 2131361998;

        public static final int btn_redeem = 2131361999;

        public static final int btn_refresh = 2131362000;

        public static final int btn_render = 2131362001;

        public static final int btn_replicate = 2131362002;

        public static final int btn_reserve = 2131362004;

        public static final int btn_retry = 2131362005;

        public static final int btn_rewrite = 2131362006;

        public static final int btn_saas_login = 2131362007;

        public static final int btn_save = 2131362008;

        public static final int btn_send = 2131362009;

        public static final int btn_send_code = 2131362011;

        public static final int btn_sort_default = 2131362012;

        public static final int btn_sort_hottest = 2131362013;

        public static final int btn_sort_latest = 2131362014;

        public static final int btn_submit = 2131362016;

        public static final int btn_tab_ended = 2131362017;

        public static final int btn_tab_live = 2131362018;

        public static final int btn_tab_scheduled = 2131362019;

        public static final int btn_task_download = 2131362020;

        public static final int btn_test_import = 2131362021;

        public static final int btn_test_login = 2131362022;

        public static final int btn_up = 2131362023;

        public static final int btn_upload = 2131362024;

        public static final int btn_upload_bgm = 2131362025;

        public static final int btn_upload_person = 2131362026;

        public static final int btn_view_history = 2131362027;

        public static final int btn_voice_preview = 2131362028;

        public static final int btn_wechat_login = 2131362030;

        public static final int card_analysis = 2131362036;

        public static final int card_error = 2131362037;

        public static final int card_generate = 2131362038;

        public static final int card_info = 2131362039;

        public static final int card_pick_file = 2131362040;

        public static final int card_quota = 2131362041;

        public static final int card_result = 2131362042;

        public static final int card_root = 2131362043;

        public static final int card_script = 2131362044;

        public static final int card_slicing_status = 2131362045;

        public static final int card_step_materials = 2131362046;

        public static final int card_step_render = 2131362047;

        public static final int card_step_template = 2131362048;

        public static final int card_step_voice = 2131362049;

        public static final int card_text = 2131362050;

        public static final int card_transcript = 2131362051;

        public static final int category_accent = 2131362053;

        public static final int category_chips = 2131362054;

        public static final int category_name = 2131362055;

        public static final int category_root = 2131362056;

        public static final int cb_agree = 2131362057;

        public static final int cg_bitrate = 2131362064;

        public static final int chat_column = 2131362069;

        public static final int chipGroupBgmCategory = 2131362073;

        public static final int chipGroupBgmSource = 2131362074;

        public static final int chip_aigc = 2131362075;

        public static final int chip_all = 2131362076;

        public static final int chip_aspect_16_9 = 2131362077;

        public static final int chip_aspect_1_1 = 2131362078;

        public static final int chip_aspect_9_16 = 2131362079;

        public static final int chip_bgm_category_all = 2131362080;

        public static final int chip_bgm_category_classical = 2131362081;

        public static final int chip_bgm_category_electronic = 2131362082;

        public static final int chip_bgm_category_epic = 2131362083;

        public static final int chip_bgm_category_lofi = 2131362084;

        public static final int chip_bgm_category_other = 2131362085;

        public static final int chip_bgm_category_piano = 2131362086;

        public static final int chip_bgm_none = 2131362087;

        public static final int chip_bgm_pick = 2131362088;

        public static final int chip_bgm_source_all = 2131362089;

        public static final int chip_bgm_source_private = 2131362090;

        public static final int chip_bgm_source_public = 2131362091;

        public static final int chip_bitrate_2m = 2131362092;

        public static final int chip_bitrate_4m = 2131362093;

        public static final int chip_bitrate_8m = 2131362094;

        public static final int chip_br_2m = 2131362095;

        public static final int chip_br_4m = 2131362096;

        public static final int chip_br_6m = 2131362097;

        public static final int chip_br_8m = 2131362098;

        public static final int chip_cloud = 2131362099;

        public static final int chip_cloud_edit = 2131362100;

        public static final int chip_fps_24 = 2131362101;

        public static final int chip_fps_30 = 2131362102;

        public static final int chip_fps_60 = 2131362103;

        public static final int chip_group = 2131362104;

        public static final int chip_group_aspect = 2131362105;

        public static final int chip_group_bgm = 2131362106;

        public static final int chip_group_bitrate = 2131362107;

        public static final int chip_group_fps = 2131362108;

        public static final int chip_group_ratio = 2131362109;

        public static final int chip_group_size = 2131362110;

        public static final int chip_group_source = 2131362111;

        public static final int chip_group_template = 2131362112;

        public static final int chip_group_transition = 2131362113;

        public static final int chip_group_type = 2131362114;

        public static final int chip_group_views = 2131362115;

        public static final int chip_image = 2131362116;

        public static final int chip_local = 2131362117;

        public static final int chip_mixcut = 2131362118;

        public static final int chip_model = 2131362119;

        public static final int chip_ratio_11 = 2131362120;

        public static final int chip_ratio_169 = 2131362121;

        public static final int chip_ratio_34 = 2131362122;

        public static final int chip_ratio_916 = 2131362123;

        public static final int chip_sequence = 2131362124;

        public static final int chip_size_landscape = 2131362125;

        public static final int chip_size_portrait = 2131362126;

        public static final int chip_size_square = 2131362127;

        public static final int chip_template_3_4 = 2131362128;

        public static final int chip_template_landscape = 2131362129;

        public static final int chip_template_portrait = 2131362130;

        public static final int chip_template_square = 2131362131;

        public static final int chip_text = 2131362132;

        public static final int chip_transition_fade = 2131362133;

        public static final int chip_transition_none = 2131362134;

        public static final int chip_transition_wipeleft = 2131362135;

        public static final int chip_transition_wiperight = 2131362136;

        public static final int chip_type_all = 2131362137;

        public static final int chip_type_audio = 2131362138;

        public static final int chip_type_image = 2131362139;

        public static final int chip_type_text = 2131362140;

        public static final int chip_type_video = 2131362141;

        public static final int chip_video = 2131362142;

        public static final int chips_container = 2131362143;

        public static final int chips_skeleton = 2131362144;

        public static final int container_applied = 2131362168;

        public static final int cover_fallback = 2131362177;

        public static final int cover_frame = 2131362178;

        public static final int dot_step_materials = 2131362208;

        public static final int dot_step_render = 2131362209;

        public static final int dot_step_template = 2131362210;

        public static final int dot_step_voice = 2131362211;

        public static final int dygrab_root = 2131362222;

        public static final int empty = 2131362232;

        public static final int empty_container = 2131362233;

        public static final int empty_view = 2131362235;

        public static final int entry_history_card = 2131362245;

        public static final int entry_history_count = 2131362246;

        public static final int entry_materials_card = 2131362247;

        public static final int entry_materials_count = 2131362248;

        public static final int error_message = 2131362249;

        public static final int et_bind_code = 2131362251;

        public static final int et_bind_phone = 2131362252;

        public static final int et_chat = 2131362253;

        public static final int et_code = 2131362254;

        public static final int et_confirm = 2131362255;

        public static final int et_count_input = 2131362256;

        public static final int et_name = 2131362258;

        public static final int et_new = 2131362259;

        public static final int et_old = 2131362260;

        public static final int et_password = 2131362261;

        public static final int et_phone = 2131362262;

        public static final int et_prompt = 2131362263;

        public static final int et_script = 2131362264;

        public static final int et_share_text = 2131362265;

        public static final int et_subject = 2131362267;

        public static final int et_text = 2131362268;

        public static final int et_transcript = 2131362269;

        public static final int et_url = 2131362270;

        public static final int et_username = 2131362271;

        public static final int fab_generate = 2131362324;

        public static final int fab_new = 2131362325;

        public static final int fab_upload_bgm = 2131362326;

        public static final int fancy_snackbar_bg = 2131362328;

        public static final int fancy_snackbar_icon = 2131362329;

        public static final int fancy_snackbar_text = 2131362330;

        public static final int fl_icon_bg = 2131362352;

        public static final int fl_thumb = 2131362361;

        public static final int fragment_container = 2131362370;

        public static final int fullscreen_overlay = 2131362374;

        public static final int fullscreen_player_view = 2131362375;

        public static final int group_download_progress = 2131362391;

        public static final int group_file = 2131362392;

        public static final int group_progress = 2131362393;

        public static final int group_quick_actions = 2131362394;

        public static final int group_url = 2131362395;

        public static final int hero_action = 2131362406;

        public static final int hero_container = 2131362407;

        public static final int history_container = 2131362410;

        public static final int history_file_size = 2131362411;

        public static final int history_options = 2131362412;

        public static final int history_recycler = 2131362413;

        public static final int history_time = 2131362414;

        public static final int home_hero_layer_a = 2131362417;

        public static final int home_hero_layer_b = 2131362418;

        public static final int home_hero_wash = 2131362419;

        public static final int host_card = 2131362424;

        public static final int icon_container = 2131362426;

        public static final int img_download = 2131362433;

        public static final int info_bar = 2131362439;

        public static final int info_collapsible = 2131362440;

        public static final int iv_announcement = 2131362451;

        public static final int iv_avatar = 2131362455;

        public static final int iv_banner = 2131362457;

        public static final int iv_bgm_origin = 2131362462;

        public static final int iv_category_icon = 2131362463;

        public static final int iv_cover = 2131362467;

        public static final int iv_host_avatar = 2131362488;

        public static final int iv_icon = 2131362489;

        public static final int iv_preview = 2131362509;

        public static final int iv_result = 2131362514;

        public static final int iv_result_image = 2131362515;

        public static final int iv_result_video = 2131362516;

        public static final int iv_selected = 2131362520;

        public static final int iv_thumb = 2131362532;

        public static final int iv_vip_card_bg = 2131362538;

        public static final int iv_voice_selected = 2131362539;

        public static final int layout_preview_unavailable = 2131362548;

        public static final int learn_container = 2131362551;

        public static final int ll_code_row = 2131362577;

        public static final int ll_sort = 2131362591;

        public static final int ll_voice = 2131362598;

        public static final int ll_workshop_root = 2131362600;

        public static final int loading_indicator = 2131362601;

        public static final int memo_switch = 2131362633;

        public static final int nav_icon = 2131362673;

        public static final int nav_item_root = 2131362674;

        public static final int nav_label = 2131362675;

        public static final int new_container = 2131362689;

        public static final int normal_page = 2131362694;

        public static final int option_check = 2131362719;

        public static final int option_count = 2131362720;

        public static final int option_icon = 2131362721;

        public static final int option_label = 2131362722;

        public static final int option_recycler = 2131362723;

        public static final int option_recycler_grid = 2131362724;

        public static final int pager = 2131362729;

        public static final int pb_generating = 2131362738;

        public static final int pb_loading = 2131362739;

        public static final int pb_preview = 2131362740;

        public static final int pb_progress = 2131362741;

        public static final int pb_task_progress = 2131362743;

        public static final int pb_uploading = 2131362744;

        public static final int player_view = 2131362752;

        public static final int poster_view = 2131362757;

        public static final int preset_deep = 2131362758;

        public static final int preset_recycler = 2131362759;

        public static final int preset_segment = 2131362760;

        public static final int preset_standard = 2131362761;

        public static final int progress = 2131362764;

        public static final int progress_bar = 2131362765;

        public static final int progress_download = 2131362767;

        public static final int progress_loading = 2131362769;

        public static final int progress_quota = 2131362770;

        public static final int progress_slicing = 2131362771;

        public static final int progress_steps = 2131362772;

        public static final int progress_submit_spinner = 2131362773;

        public static final int progress_upload = 2131362774;

        public static final int rb_bgm_only = 2131362779;

        public static final int rb_bgm_select = 2131362780;

        public static final int rb_keep_original = 2131362781;

        public static final int rb_mute_only = 2131362782;

        public static final int rb_theme_dark = 2131362783;

        public static final int rb_theme_light = 2131362784;

        public static final int rb_theme_system = 2131362785;

        public static final int recent_empty = 2131362786;

        public static final int recycler = 2131362788;

        public static final int recycler_generated = 2131362789;

        public static final int recycler_materials = 2131362790;

        public static final int recycler_tasks = 2131362791;

        public static final int recycler_voices = 2131362793;

        public static final int result_card = 2131362795;

        public static final int result_content_image = 2131362796;

        public static final int result_content_text = 2131362797;

        public static final int result_content_video = 2131362798;

        public static final int result_tab_image = 2131362799;

        public static final int result_tab_text = 2131362800;

        public static final int result_tab_video = 2131362801;

        public static final int rg_sound_mode = 2131362803;

        public static final int rg_theme = 2131362804;

        public static final int root = 2131362831;

        public static final int root_layout = 2131362834;

        public static final int row_about = 2131362838;

        public static final int row_auto_duration = 2131362839;

        public static final int row_bind_wechat = 2131362840;

        public static final int row_change_password = 2131362841;

        public static final int row_digital_human = 2131362842;

        public static final int row_my_courses = 2131362844;

        public static final int row_my_orders = 2131362845;

        public static final int row_pick_voice = 2131362846;

        public static final int row_privacy = 2131362847;

        public static final int row_settings = 2131362849;

        public static final int row_works = 2131362850;

        public static final int rv_articles = 2131362853;

        public static final int rv_avatars = 2131362855;

        public static final int rv_backgrounds = 2131362856;

        public static final int rv_bgms = 2131362858;

        public static final int rv_buckets = 2131362859;

        public static final int rv_categories = 2131362860;

        public static final int rv_chat = 2131362862;

        public static final int rv_clips = 2131362863;

        public static final int rv_courses = 2131362865;

        public static final int rv_features = 2131362868;

        public static final int rv_hot_courses = 2131362869;

        public static final int rv_lessons = 2131362871;

        public static final int rv_libraries = 2131362872;

        public static final int rv_live_rooms = 2131362874;

        public static final int rv_orders = 2131362878;

        public static final int rv_presets = 2131362879;

        public static final int rv_progress = 2131362880;

        public static final int rv_projects = 2131362881;

        public static final int rv_rooms = 2131362885;

        public static final int rv_systems = 2131362891;

        public static final int rv_tasks = 2131362892;

        public static final int rv_thumbs = 2131362895;

        public static final int rv_videos = 2131362896;

        public static final int rv_works = 2131362897;

        public static final int scroll = 2131362918;

        public static final int scroll_content = 2131362922;

        public static final int scroll_root = 2131362923;

        public static final int scroll_view = 2131362924;

        public static final int seek_speed = 2131362941;

        public static final int selectable_content = 2131362943;

        public static final int selected_tags_container = 2131362945;

        public static final int selected_tags_scroll = 2131362946;

        public static final int slider_bgm_volume = 2131362960;

        public static final int slider_buckets = 2131362961;

        public static final int slider_count = 2131362962;

        public static final int slider_duration = 2131362963;

        public static final int slider_fps = 2131362964;

        public static final int slider_slice = 2131362965;

        public static final int slider_voice_volume = 2131362966;

        public static final int stages_container = 2131362990;

        public static final int stat_courses = 2131362996;

        public static final int stat_live = 2131362997;

        public static final int stat_students = 2131362998;

        public static final int stat_teachers = 2131362999;

        public static final int state_container = 2131363000;

        public static final int stats_card = 2131363003;

        public static final int sw_render_notification = 2131363011;

        public static final int sw_subtitle = 2131363012;

        public static final int sw_upload_notification = 2131363013;

        public static final int swipe_refresh = 2131363015;

        public static final int switch_subtitle = 2131363017;

        public static final int tab_article = 2131363020;

        public static final int tab_history = 2131363021;

        public static final int tab_home = 2131363022;

        public static final int tab_learn = 2131363023;

        public static final int tab_live = 2131363024;

        public static final int tab_mine = 2131363025;

        public static final int tab_mode_code = 2131363026;

        public static final int tab_mode_password = 2131363027;

        public static final int tab_projects = 2131363028;

        public static final int tab_public = 2131363029;

        public static final int tab_video = 2131363031;

        public static final int tab_workshop = 2131363032;

        public static final int tabs = 2131363033;

        public static final int tg_orientation = 2131363067;

        public static final int til_code = 2131363068;

        public static final int til_confirm = 2131363069;

        public static final int til_count_input = 2131363070;

        public static final int til_new = 2131363071;

        public static final int til_old = 2131363072;

        public static final int til_password = 2131363073;

        public static final int til_phone = 2131363074;

        public static final int til_prompt = 2131363075;

        public static final int til_script = 2131363076;

        public static final int til_subject = 2131363077;

        public static final int til_text = 2131363078;

        public static final int til_transcript = 2131363079;

        public static final int til_url = 2131363080;

        public static final int toolbar = 2131363091;

        public static final int toolbar_container = 2131363092;

        public static final int toolbar_title = 2131363094;

        public static final int top_back = 2131363097;

        public static final int top_bar = 2131363098;

        public static final int trtc_camera_view = 2131363112;

        public static final int trtc_view = 2131363113;

        public static final int tvCurrentVersion = 2131363115;

        public static final int tvLatestVersion = 2131363116;

        public static final int tvReleaseNotes = 2131363117;

        public static final int tv_agreement = 2131363124;

        public static final int tv_amount = 2131363125;

        public static final int tv_analysis = 2131363126;

        public static final int tv_applied_summary = 2131363129;

        public static final int tv_article_section = 2131363131;

        public static final int tv_auto_duration = 2131363140;

        public static final int tv_badge = 2131363141;

        public static final int tv_balance = 2131363142;

        public static final int tv_banner_desc = 2131363143;

        public static final int tv_banner_tag = 2131363144;

        public static final int tv_banner_text = 2131363145;

        public static final int tv_banner_title = 2131363146;

        public static final int tv_bgm = 2131363148;

        public static final int tv_bgm_category = 2131363149;

        public static final int tv_bgm_meta = 2131363150;

        public static final int tv_bgm_name = 2131363151;

        public static final int tv_bgm_status = 2131363152;

        public static final int tv_bucket_count = 2131363154;

        public static final int tv_bucket_index = 2131363155;

        public static final int tv_bucket_title = 2131363156;

        public static final int tv_buckets_value = 2131363157;

        public static final int tv_category = 2131363161;

        public static final int tv_category_description = 2131363162;

        public static final int tv_category_name = 2131363163;

        public static final int tv_chat_content = 2131363164;

        public static final int tv_chat_count = 2131363165;

        public static final int tv_chat_empty = 2131363166;

        public static final int tv_chat_name = 2131363167;

        public static final int tv_clip_count = 2131363168;

        public static final int tv_clip_filename = 2131363169;

        public static final int tv_clip_position = 2131363170;

        public static final int tv_content = 2131363174;

        public static final int tv_count_value = 2131363175;

        public static final int tv_course = 2131363177;

        public static final int tv_course_count = 2131363178;

        public static final int tv_course_section = 2131363179;

        public static final int tv_desc = 2131363181;

        public static final int tv_dialog_hint = 2131363183;

        public static final int tv_dialog_title = 2131363184;

        public static final int tv_download_detail = 2131363190;

        public static final int tv_download_label = 2131363191;

        public static final int tv_download_percent = 2131363192;

        public static final int tv_duration = 2131363193;

        public static final int tv_duration_value = 2131363194;

        public static final int tv_empty = 2131363196;

        public static final int tv_empty_generated = 2131363197;

        public static final int tv_empty_hint = 2131363198;

        public static final int tv_end = 2131363199;

        public static final int tv_error = 2131363201;

        public static final int tv_error_msg = 2131363202;

        public static final int tv_estimate = 2131363203;

        public static final int tv_file_name = 2131363208;

        public static final int tv_footer_hint = 2131363211;

        public static final int tv_fps_value = 2131363213;

        public static final int tv_free = 2131363214;

        public static final int tv_header_title = 2131363222;

        public static final int tv_hint = 2131363223;

        public static final int tv_host_name = 2131363224;

        public static final int tv_hot_section = 2131363225;

        public static final int tv_index = 2131363226;

        public static final int tv_library_count = 2131363229;

        public static final int tv_library_hint = 2131363230;

        public static final int tv_library_title = 2131363231;

        public static final int tv_list_count = 2131363233;

        public static final int tv_list_empty = 2131363234;

        public static final int tv_live_count = 2131363235;

        public static final int tv_live_more = 2131363236;

        public static final int tv_live_online = 2131363237;

        public static final int tv_live_section = 2131363238;

        public static final int tv_live_status = 2131363239;

        public static final int tv_loading = 2131363243;

        public static final int tv_merchant_no = 2131363245;

        public static final int tv_meta = 2131363247;

        public static final int tv_mic_text = 2131363249;

        public static final int tv_name = 2131363258;

        public static final int tv_nickname = 2131363260;

        public static final int tv_open_privacy = 2131363264;

        public static final int tv_order_no = 2131363266;

        public static final int tv_paging_info = 2131363268;

        public static final int tv_pay_amount = 2131363270;

        public static final int tv_pay_order_no = 2131363271;

        public static final int tv_pay_tip = 2131363272;

        public static final int tv_pay_title = 2131363273;

        public static final int tv_percent = 2131363275;

        public static final int tv_phone = 2131363276;

        public static final int tv_platform = 2131363277;

        public static final int tv_platform_status = 2131363278;

        public static final int tv_poster_hint = 2131363280;

        public static final int tv_preset_desc = 2131363281;

        public static final int tv_preset_name = 2131363282;

        public static final int tv_price = 2131363283;

        public static final int tv_privacy_summary = 2131363284;

        public static final int tv_progress = 2131363285;

        public static final int tv_progress_detail = 2131363286;

        public static final int tv_progress_label = 2131363287;

        public static final int tv_progress_percent = 2131363288;

        public static final int tv_progress_status = 2131363289;

        public static final int tv_progress_summary = 2131363290;

        public static final int tv_quota_expires = 2131363293;

        public static final int tv_quota_hint = 2131363294;

        public static final int tv_quota_remaining = 2131363295;

        public static final int tv_quota_total = 2131363296;

        public static final int tv_quota_warning = 2131363297;

        public static final int tv_result = 2131363304;

        public static final int tv_result_title = 2131363305;

        public static final int tv_result_video_meta = 2131363306;

        public static final int tv_room_status = 2131363308;

        public static final int tv_room_title = 2131363309;

        public static final int tv_saved_to_gallery = 2131363311;

        public static final int tv_script = 2131363315;

        public static final int tv_section_generated = 2131363317;

        public static final int tv_selected_voice = 2131363319;

        public static final int tv_sequence_hint = 2131363321;

        public static final int tv_sheet_title = 2131363322;

        public static final int tv_size = 2131363324;

        public static final int tv_slice_value = 2131363325;

        public static final int tv_slicing_hint = 2131363326;

        public static final int tv_slicing_status = 2131363327;

        public static final int tv_source = 2131363329;

        public static final int tv_source_tag = 2131363330;

        public static final int tv_speed_value = 2131363332;

        public static final int tv_srt = 2131363333;

        public static final int tv_status = 2131363334;

        public static final int tv_status_badge = 2131363335;

        public static final int tv_step1_status = 2131363336;

        public static final int tv_step2_status = 2131363337;

        public static final int tv_step3_status = 2131363338;

        public static final int tv_step4_status = 2131363339;

        public static final int tv_step_status = 2131363340;

        public static final int tv_student_count = 2131363343;

        public static final int tv_students = 2131363344;

        public static final int tv_subtitle = 2131363345;

        public static final int tv_summary = 2131363346;

        public static final int tv_systems_more = 2131363348;

        public static final int tv_task_error = 2131363349;

        public static final int tv_task_index = 2131363350;

        public static final int tv_task_percent = 2131363351;

        public static final int tv_task_status = 2131363352;

        public static final int tv_teacher = 2131363353;

        public static final int tv_teacher_count = 2131363354;

        public static final int tv_terms = 2131363355;

        public static final int tv_time = 2131363356;

        public static final int tv_title = 2131363358;

        public static final int tv_total_duration = 2131363360;

        public static final int tv_type_badge = 2131363361;

        public static final int tv_unavailable_hint = 2131363362;

        public static final int tv_unavailable_title = 2131363363;

        public static final int tv_version = 2131363368;

        public static final int tv_video_count = 2131363371;

        public static final int tv_voice = 2131363377;

        public static final int tv_voice_badge = 2131363378;

        public static final int tv_voice_desc = 2131363379;

        public static final int tv_voice_gender = 2131363380;

        public static final int tv_voice_lang = 2131363381;

        public static final int tv_voice_name = 2131363382;

        public static final int tv_wechat_bound = 2131363384;

        public static final int video_container = 2131363398;

        public static final int video_cover = 2131363399;

        public static final int video_duration = 2131363401;

        public static final int video_grid = 2131363402;

        public static final int video_info_card = 2131363403;

        public static final int video_meta = 2131363404;

        public static final int video_preview = 2131363405;

        public static final int video_title = 2131363408;

        public static final int videos_skeleton = 2131363412;

        public static final int view_pager = 2131363415;

        public static final int web_pay_qr = 2131363424;

        public static final int web_view = 2131363425;

        public static final int zoom_in = 2131363439;

        public static final int zoom_out = 2131363440;
    }

    public static final class integer {

        private integer() {}

        public static final int bucket_thumb_count = 2131427332;
    }

    public static final class layout {

        private layout() {}

        public static final int activity_bucket_preview = 2131558428;

        public static final int activity_category_detail = 2131558429;

        public static final int activity_change_password = 2131558430;

        public static final int activity_crop = 2131558431;

        public static final int activity_digital_human_player = 2131558432;

        public static final int activity_edit_history = 2131558433;

        public static final int activity_learn = 2131558434;

        public static final int activity_live_article_detail = 2131558435;

        public static final int activity_live_course_detail = 2131558436;

        public static final int activity_live_lesson_player = 2131558437;

        public static final int activity_live_login = 2131558438;

        public static final int activity_live_my_courses = 2131558439;

        public static final int activity_live_my_orders = 2131558440;

        public static final int activity_live_room = 2131558441;

        public static final int activity_main = 2131558442;

        public static final int activity_material_picker = 2131558443;

        public static final int activity_phone_login = 2131558444;

        public static final int activity_video_detail = 2131558445;

        public static final int activity_video_edit = 2131558446;

        public static final int activity_web_portal = 2131558447;

        public static final int dialog_announcement = 2131558484;

        public static final int dialog_bind_phone = 2131558485;

        public static final int dialog_cloud_edit_progress = 2131558486;

        public static final int dialog_generate_batch = 2131558487;

        public static final int dialog_import_bgm_url = 2131558488;

        public static final int dialog_live_pay_qr = 2131558489;

        public static final int dialog_preview_effect = 2131558490;

        public static final int dialog_privacy_consent = 2131558491;

        public static final int dialog_render_progress = 2131558492;

        public static final int dialog_sequence_progress = 2131558493;

        public static final int dialog_sound_mode = 2131558494;

        public static final int dialog_update = 2131558495;

        public static final int dialog_update_download = 2131558496;

        public static final int fragment_activation = 2131558507;

        public static final int fragment_aigc_home = 2131558508;

        public static final int fragment_article_detail = 2131558509;

        public static final int fragment_article_home = 2131558510;

        public static final int fragment_article_list = 2131558511;

        public static final int fragment_article_submission = 2131558512;

        public static final int fragment_cloud_edit_home = 2131558513;

        public static final int fragment_course_category_list = 2131558514;

        public static final int fragment_digital_human_home = 2131558515;

        public static final int fragment_digital_human_works = 2131558516;

        public static final int fragment_dygrab = 2131558517;

        public static final int fragment_home = 2131558518;

        public static final int fragment_image_generation = 2131558519;

        public static final int fragment_learn = 2131558520;

        public static final int fragment_library_bgm = 2131558521;

        public static final int fragment_library_detail = 2131558522;

        public static final int fragment_library_list = 2131558523;

        public static final int fragment_library_params = 2131558524;

        public static final int fragment_library_shots = 2131558525;

        public static final int fragment_library_voice = 2131558526;

        public static final int fragment_live_home = 2131558527;

        public static final int fragment_live_list = 2131558528;

        public static final int fragment_mine = 2131558529;

        public static final int fragment_projects = 2131558530;

        public static final int fragment_render_config = 2131558531;

        public static final int fragment_sequence_edit = 2131558532;

        public static final int fragment_settings = 2131558533;

        public static final int fragment_tab_placeholder = 2131558534;

        public static final int fragment_text_generation = 2131558535;

        public static final int fragment_unified_material = 2131558536;

        public static final int fragment_video_generation = 2131558537;

        public static final int fragment_voice_select = 2131558538;

        public static final int fragment_works = 2131558539;

        public static final int fragment_workshop = 2131558540;

        public static final int item_acquisition_system_card = 2131558551;

        public static final int item_article_task = 2131558552;

        public static final int item_bgm = 2131558553;

        public static final int item_bgm_preset = 2131558554;

        public static final int item_bottom_nav = 2131558555;

        public static final int item_bucket_preview_page = 2131558556;

        public static final int item_course_category_grid = 2131558557;

        public static final int item_digital_human_avatar = 2131558558;

        public static final int item_digital_human_background = 2131558559;

        public static final int item_digital_human_task = 2131558560;

        public static final int item_digital_human_voice = 2131558561;

        public static final int item_dygrab_task = 2131558562;

        public static final int item_edit_history = 2131558563;

        public static final int item_feature_grid_card = 2131558564;

        public static final int item_home_article = 2131558565;

        public static final int item_home_banner = 2131558566;

        public static final int item_home_category = 2131558567;

        public static final int item_home_course_card = 2131558568;

        public static final int item_home_course_row = 2131558569;

        public static final int item_home_live_room = 2131558570;

        public static final int item_learn_video = 2131558571;

        public static final int item_library = 2131558572;

        public static final int item_live_chat = 2131558574;

        public static final int item_live_home_banner = 2131558575;

        public static final int item_live_lesson = 2131558576;

        public static final int item_live_my_course = 2131558577;

        public static final int item_live_order = 2131558578;

        public static final int item_live_room = 2131558579;

        public static final int item_material = 2131558580;

        public static final int item_process_category_row = 2131558581;

        public static final int item_process_option = 2131558582;

        public static final int item_project_entry = 2131558583;

        public static final int item_render_progress = 2131558584;

        public static final int item_sequence_clip = 2131558585;

        public static final int item_shot_bucket = 2131558586;

        public static final int item_voice = 2131558587;

        public static final int item_work = 2131558588;

        public static final int item_work_load_state = 2131558589;

        public static final int layout_digital_human_background_sheet = 2131558597;

        public static final int layout_digital_human_voice_sheet = 2131558598;

        public static final int layout_fancy_snackbar = 2131558599;

        public static final int layout_voice_pick_sheet = 2131558600;

        public static final int view_skeleton_grid = 2131558775;
    }

    public static final class menu {

        private menu() {}

        public static final int bottom_nav_menu = 2131689472;
    }

    public static final class mipmap {

        private mipmap() {}

        public static final int ic_launcher = 2131755008;

        public static final int ic_launcher_round = 2131755009;
    }

    public static final class string {

        private string() {}

        public static final int action_back = 2131951937;

        public static final int action_got_it = 2131951938;

        public static final int action_pick_from_album = 2131951939;

        public static final int action_pick_video = 2131951940;

        public static final int action_refresh = 2131951941;

        public static final int announcement_btn_close = 2131951943;

        public static final int announcement_btn_dismiss = 2131951944;

        public static final int announcement_image_desc = 2131951945;

        public static final int app_name = 2131951946;

        public static final int app_subtitle = 2131951947;

        public static final int batch_confirm_toast = 2131951949;

        public static final int bgm_delete_msg = 2131951950;

        public static final int bgm_delete_title = 2131951951;

        public static final int bgm_empty_hint = 2131951952;

        public static final int bgm_import_dialog_title = 2131951953;

        public static final int bgm_import_downloading = 2131951954;

        public static final int bgm_import_failure = 2131951955;

        public static final int bgm_import_invalid_url = 2131951956;

        public static final int bgm_import_name_hint = 2131951957;

        public static final int bgm_import_note = 2131951958;

        public static final int bgm_import_success = 2131951959;

        public static final int bgm_import_url_btn = 2131951960;

        public static final int bgm_import_url_helper = 2131951961;

        public static final int bgm_import_url_hint = 2131951962;

        public static final int bgm_origin_icon_desc = 2131951963;

        public static final int bgm_pick_bgm = 2131951964;

        public static final int bgm_preset_already_added = 2131951965;

        public static final int bgm_preset_download_desc = 2131951966;

        public static final int bgm_section_mine = 2131951967;

        public static final int bgm_section_preset = 2131951968;

        public static final int bgm_status_count = 2131951969;

        public static final int bgm_status_empty = 2131951970;

        public static final int bgm_upload_btn = 2131951971;

        public static final int bgm_upload_failure = 2131951972;

        public static final int bgm_upload_success = 2131951973;

        public static final int bgm_upload_to_my_cloud = 2131951974;

        public static final int bucket_action_down_cd = 2131951981;

        public static final int bucket_action_shuffle_cd = 2131951982;

        public static final int bucket_action_up_cd = 2131951983;

        public static final int bucket_count_label_format = 2131951984;

        public static final int bucket_index_label_format = 2131951985;

        public static final int bucket_preview_clip_name_format = 2131951986;

        public static final int bucket_preview_close_cd = 2131951987;

        public static final int bucket_preview_position_format = 2131951988;

        public static final int bucket_preview_title_format = 2131951989;

        public static final int change_password_confirm_hint = 2131951998;

        public static final int change_password_forced_back_hint = 2131951999;

        public static final int change_password_forced_banner = 2131952000;

        public static final int change_password_forced_subtitle = 2131952001;

        public static final int change_password_new_hint = 2131952002;

        public static final int change_password_old_hint = 2131952003;

        public static final int change_password_submit = 2131952004;

        public static final int change_password_title = 2131952005;

        public static final int cloud_edit_progress_close = 2131952010;

        public static final int cloud_edit_progress_footer_hint = 2131952011;

        public static final int cloud_edit_progress_manual_save = 2131952012;

        public static final int cloud_edit_progress_may_be_blank = 2131952013;

        public static final int cloud_edit_progress_open_gallery = 2131952014;

        public static final int cloud_edit_progress_saved_to_gallery = 2131952015;

        public static final int cloud_edit_progress_status_failed = 2131952016;

        public static final int cloud_edit_progress_status_running = 2131952017;

        public static final int cloud_edit_progress_status_success = 2131952018;

        public static final int cloud_edit_progress_title = 2131952019;

        public static final int cloud_edit_progress_view_history = 2131952020;

        public static final int common_back = 2131952037;

        public static final int common_cancel = 2131952054;

        public static final int common_confirm = 2131952112;

        public static final int common_delete = 2131952136;

        public static final int common_deselect = 2131952137;

        public static final int common_empty = 2131952151;

        public static final int common_loading = 2131952188;

        public static final int common_more = 2131952192;

        public static final int common_pause = 2131952202;

        public static final int common_play = 2131952214;

        public static final int common_retry = 2131952223;

        public static final int common_selected = 2131952239;

        public static final int common_thumbnail = 2131952331;

        public static final int crop_title = 2131952378;

        public static final int detail_collapse_info_desc = 2131952387;

        public static final int dialog_generate_count_clamped = 2131952388;

        public static final int dialog_generate_count_hint = 2131952389;

        public static final int dygrab_btn_copy_title = 2131952390;

        public static final int dygrab_btn_download_all = 2131952391;

        public static final int dygrab_btn_download_images_fmt = 2131952392;

        public static final int dygrab_btn_open_album = 2131952393;

        public static final int dygrab_btn_parse = 2131952394;

        public static final int dygrab_btn_parse_loading = 2131952395;

        public static final int dygrab_btn_save_cover = 2131952396;

        public static final int dygrab_btn_save_video = 2131952397;

        public static final int dygrab_btn_share_video = 2131952398;

        public static final int dygrab_chooser_view_cover = 2131952399;

        public static final int dygrab_chooser_view_video = 2131952400;

        public static final int dygrab_cover_toast_done = 2131952401;

        public static final int dygrab_cover_toast_failed = 2131952402;

        public static final int dygrab_cover_toast_failed_fmt = 2131952403;

        public static final int dygrab_cover_toast_starting = 2131952404;

        public static final int dygrab_done_album_fmt = 2131952405;

        public static final int dygrab_done_file_fmt = 2131952406;

        public static final int dygrab_done_size_fmt = 2131952407;

        public static final int dygrab_history_count_fmt = 2131952408;

        public static final int dygrab_history_delete_message_fmt = 2131952409;

        public static final int dygrab_history_delete_title = 2131952410;

        public static final int dygrab_history_empty = 2131952411;

        public static final int dygrab_history_file_missing = 2131952412;

        public static final int dygrab_history_no_player = 2131952413;

        public static final int dygrab_image_post_no_video = 2131952414;

        public static final int dygrab_images_toast_done_fmt = 2131952415;

        public static final int dygrab_images_toast_failed = 2131952416;

        public static final int dygrab_images_toast_starting_fmt = 2131952417;

        public static final int dygrab_input_empty_toast = 2131952418;

        public static final int dygrab_input_hint = 2131952419;

        public static final int dygrab_input_label = 2131952420;

        public static final int dygrab_invalid_arg_default = 2131952421;

        public static final int dygrab_link_image_only = 2131952422;

        public static final int dygrab_link_not_public = 2131952423;

        public static final int dygrab_link_retry_hint = 2131952424;

        public static final int dygrab_parse_failed_default_fmt = 2131952425;

        public static final int dygrab_progress_label_done = 2131952426;

        public static final int dygrab_progress_label_downloading_fmt = 2131952427;

        public static final int dygrab_progress_label_failed = 2131952428;

        public static final int dygrab_progress_label_idle = 2131952429;

        public static final int dygrab_progress_msg_failed_fmt = 2131952430;

        public static final int dygrab_progress_msg_unknown = 2131952431;

        public static final int dygrab_progress_percent_fmt = 2131952432;

        public static final int dygrab_progress_size_known_fmt = 2131952433;

        public static final int dygrab_progress_size_unknown_fmt = 2131952434;

        public static final int dygrab_result_tab_image = 2131952435;

        public static final int dygrab_result_tab_text = 2131952436;

        public static final int dygrab_result_tab_video = 2131952437;

        public static final int dygrab_result_video_meta_clean_fmt = 2131952438;

        public static final int dygrab_result_video_meta_fmt = 2131952439;

        public static final int dygrab_share_subject_fmt = 2131952440;

        public static final int dygrab_snackbar_action_view = 2131952441;

        public static final int dygrab_status_field_title = 2131952442;

        public static final int dygrab_status_field_url = 2131952443;

        public static final int dygrab_status_field_video_id = 2131952444;

        public static final int dygrab_status_idle = 2131952445;

        public static final int dygrab_status_parse_failed_fmt = 2131952446;

        public static final int dygrab_status_parse_invalid_fmt = 2131952447;

        public static final int dygrab_status_parse_success_title = 2131952448;

        public static final int dygrab_status_parsing = 2131952449;

        public static final int dygrab_subtitle = 2131952450;

        public static final int dygrab_tab_history = 2131952451;

        public static final int dygrab_tab_parse = 2131952452;

        public static final int dygrab_title = 2131952453;

        public static final int dygrab_toast_cache_missing = 2131952454;

        public static final int dygrab_toast_copy_title_fmt = 2131952455;

        public static final int dygrab_toast_download_done_fmt = 2131952456;

        public static final int dygrab_toast_download_failed = 2131952457;

        public static final int dygrab_toast_no_pictures = 2131952458;

        public static final int dygrab_toast_no_task = 2131952459;

        public static final int dygrab_toast_no_video_player = 2131952460;

        public static final int dygrab_toast_open_failed_fmt = 2131952461;

        public static final int dygrab_toast_parse_success = 2131952462;

        public static final int dygrab_toast_share_failed_fmt = 2131952463;

        public static final int dygrab_warn_retry_hint = 2131952464;

        public static final int dygrab_warn_zero_size = 2131952465;

        public static final int edit_bottom_make_video = 2131952466;

        public static final int edit_memo = 2131952467;

        public static final int edit_memo_desc = 2131952468;

        public static final int edit_option_count_format = 2131952469;

        public static final int edit_title = 2131952470;

        public static final int edit_zoom_in = 2131952471;

        public static final int edit_zoom_out = 2131952472;

        public static final int error_credits_insufficient = 2131952474;

        public static final int error_network = 2131952476;

        public static final int error_server = 2131952477;

        public static final int error_timeout = 2131952478;

        public static final int error_unknown = 2131952479;

        public static final int generate_local = 2131952537;

        public static final int history_empty = 2131952539;

        public static final int history_item_action_cancel = 2131952540;

        public static final int history_item_action_delete = 2131952541;

        public static final int history_item_action_open = 2131952542;

        public static final int history_item_action_resave = 2131952543;

        public static final int history_item_file_size_format = 2131952544;

        public static final int history_item_options_format = 2131952545;

        public static final int history_title = 2131952546;

        public static final int home_entry_history = 2131952547;

        public static final int home_entry_history_count_format = 2131952548;

        public static final int home_entry_materials = 2131952549;

        public static final int home_entry_materials_count_format = 2131952550;

        public static final int home_hero_action = 2131952551;

        public static final int home_hero_subtitle = 2131952552;

        public static final int home_hero_title = 2131952553;

        public static final int local_limit_msg = 2131952612;

        public static final int local_limit_title = 2131952613;

        public static final int login_button = 2131952614;

        public static final int login_code_hint = 2131952615;

        public static final int login_hero_slogan = 2131952616;

        public static final int login_mode_code = 2131952617;

        public static final int login_mode_password = 2131952618;

        public static final int login_password_hint = 2131952619;

        public static final int login_phone_hint = 2131952620;

        public static final int login_resend_countdown = 2131952621;

        public static final int login_send_code = 2131952622;

        public static final int login_subtitle_code = 2131952623;

        public static final int login_subtitle_password = 2131952624;

        public static final int permission_camera_rationale = 2131952733;

        public static final int permission_notification_rationale = 2131952734;

        public static final int permission_storage_rationale = 2131952735;

        public static final int preset_deep_desc = 2131952736;

        public static final int preset_deep_name = 2131952737;

        public static final int preset_deep_rate = 2131952738;

        public static final int preset_deep_short = 2131952739;

        public static final int preset_standard_desc = 2131952740;

        public static final int preset_standard_name = 2131952741;

        public static final int preset_standard_rate = 2131952742;

        public static final int preset_standard_short = 2131952743;

        public static final int preview_effect_applied_summary = 2131952744;

        public static final int preview_effect_audio_note = 2131952745;

        public static final int preview_effect_btn = 2131952746;

        public static final int preview_effect_dialog_hint = 2131952747;

        public static final int preview_effect_dialog_title = 2131952748;

        public static final int preview_effect_empty = 2131952749;

        public static final int preview_effect_section_format = 2131952750;

        public static final int preview_effect_unavailable_hint = 2131952751;

        public static final int preview_effect_unavailable_title = 2131952752;

        public static final int process_choose_bg = 2131952753;

        public static final int process_random_bg = 2131952754;

        public static final int process_source_crop = 2131952755;

        public static final int recent_options_empty = 2131952756;

        public static final int recent_options_title = 2131952757;

        public static final int render_dialog_all_done = 2131952758;

        public static final int render_dialog_download_all = 2131952759;

        public static final int render_dialog_footer_hint = 2131952760;

        public static final int render_dialog_partial_done = 2131952761;

        public static final int render_dialog_summary_format = 2131952762;

        public static final int render_dialog_title = 2131952763;

        public static final int render_foreground_channel_desc = 2131952764;

        public static final int render_foreground_channel_name = 2131952765;

        public static final int render_foreground_title = 2131952766;

        public static final int render_starting = 2131952767;

        public static final int render_task_action_download = 2131952768;

        public static final int render_task_index_format = 2131952769;

        public static final int render_task_percent_format = 2131952770;

        public static final int render_task_status_failed = 2131952771;

        public static final int render_task_status_running = 2131952772;

        public static final int render_task_status_success = 2131952773;

        public static final int render_task_status_waiting = 2131952774;

        public static final int slicing_status_done = 2131952781;

        public static final int slicing_status_format = 2131952782;

        public static final int slicing_status_hint = 2131952783;

        public static final int slicing_status_resuming = 2131952784;

        public static final int slicing_status_starting = 2131952785;

        public static final int sound_mode_bgm_only = 2131952786;

        public static final int sound_mode_bgm_only_desc = 2131952787;

        public static final int sound_mode_dialog_title = 2131952788;

        public static final int sound_mode_keep_original = 2131952789;

        public static final int sound_mode_keep_original_desc = 2131952790;

        public static final int sound_mode_mute_only = 2131952791;

        public static final int sound_mode_mute_only_desc = 2131952792;

        public static final int tab_aigc = 2131952795;

        public static final int tab_article = 2131952796;

        public static final int tab_cloud_edit = 2131952797;

        public static final int tab_home = 2131952798;

        public static final int tab_live = 2131952799;

        public static final int tab_mine = 2131952800;

        public static final int tab_projects = 2131952801;

        public static final int tab_works = 2131952802;

        public static final int tab_workshop = 2131952803;

        public static final int upload_local = 2131952804;

        public static final int voice_ai_btn = 2131952805;

        public static final int voice_ai_empty_title = 2131952806;

        public static final int voice_ai_failed = 2131952807;

        public static final int voice_ai_generating = 2131952808;

        public static final int voice_ai_no_model = 2131952809;

        public static final int voice_ai_success_format = 2131952810;

        public static final int voice_auto_duration_format = 2131952811;

        public static final int voice_delete_confirm_message = 2131952812;

        public static final int voice_delete_confirm_title = 2131952813;

        public static final int voice_empty_hint = 2131952814;

        public static final int voice_generate_btn = 2131952815;

        public static final int voice_generate_failure_download = 2131952816;

        public static final int voice_generate_no_text = 2131952817;

        public static final int voice_generate_no_voice = 2131952818;

        public static final int voice_generate_real_duration_format = 2131952819;

        public static final int voice_generate_success_format = 2131952820;

        public static final int voice_pick_dialog_title = 2131952821;

        public static final int voice_pick_no_voices = 2131952822;

        public static final int voice_pick_voice_btn = 2131952823;

        public static final int voice_prompt_label = 2131952824;

        public static final int voice_section_generated = 2131952825;

        public static final int voice_section_text = 2131952826;

        public static final int voice_selected_format = 2131952827;

        public static final int voice_selected_none = 2131952828;

        public static final int voice_text_hint = 2131952829;

        public static final int work_action_export_gallery = 2131952830;

        public static final int work_export_failure = 2131952831;

        public static final int work_export_success = 2131952832;

        public static final int workshop_action_start = 2131952833;

        public static final int workshop_bgm_none = 2131952834;

        public static final int workshop_bgm_section = 2131952835;

        public static final int workshop_step_materials = 2131952836;

        public static final int workshop_step_render = 2131952837;

        public static final int workshop_step_template = 2131952838;

        public static final int workshop_step_voice = 2131952839;
    }

    public static final class style {

        private style() {}

        public static final int TextAppearance_TelsaRelAI_LibraryTab = 2132017672;

        public static final int Theme_TelsaRelAI = 2132017757;

        public static final int Theme_TelsaRelAI_FullscreenPlayer = 2132017758;

        public static final int Theme_TelsaRelAI_ImmersiveDeep = 2132017759;

        public static final int Widget_TelsaRelAI_BottomNav = 2132018037;

        public static final int Widget_TelsaRelAI_BottomNav_ActiveIndicator = 2132018038;

        public static final int Widget_TelsaRelAI_Button_Outlined_Orange = 2132018039;

        public static final int Widget_TelsaRelAI_Button_Primary = 2132018040;

        public static final int Widget_TelsaRelAI_Button_Primary_Blue = 2132018041;

        public static final int Widget_TelsaRelAI_Button_Primary_Orange = 2132018042;

        public static final int Widget_TelsaRelAI_Button_Secondary = 2132018043;

        public static final int Widget_TelsaRelAI_Button_Text = 2132018044;

        public static final int Widget_TelsaRelAI_Card = 2132018045;

        public static final int Widget_TelsaRelAI_Chip_Active = 2132018046;

        public static final int Widget_TelsaRelAI_Chip_Filter = 2132018047;

        public static final int Widget_TelsaRelAI_Chip_Inactive = 2132018048;

        public static final int Widget_TelsaRelAI_EditText = 2132018049;

        public static final int Widget_TelsaRelAI_ProgressBar = 2132018050;
    }

    public static final class xml {

        private xml() {}

        public static final int file_paths = 2132148224;

        public static final int network_security_config = 2132148225;
    }
}
