package com.dramenex.android.app.idiom;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int ad_quit_in = 2130771980;
        public static final int ad_quit_out = 2130771981;
        public static final int error_frame_in = 2130771998;
        public static final int error_x_in = 2130771999;
        public static final int modal_in = 2130772013;
        public static final int modal_out = 2130772014;
        public static final int success_bow_roate = 2130772018;
        public static final int success_mask_layout = 2130772019;
    }

    public static final class attr {
        private attr() {}

        public static final int fromDeg = 2130903621;
        public static final int matProg_barColor = 2130903851;
        public static final int matProg_barSpinCycleTime = 2130903852;
        public static final int matProg_barWidth = 2130903853;
        public static final int matProg_circleRadius = 2130903854;
        public static final int matProg_fillRadius = 2130903855;
        public static final int matProg_linearProgress = 2130903856;
        public static final int matProg_progressIndeterminate = 2130903857;
        public static final int matProg_rimColor = 2130903858;
        public static final int matProg_rimWidth = 2130903859;
        public static final int matProg_spinSpeed = 2130903860;
        public static final int pivotX = 2130904044;
        public static final int pivotY = 2130904045;
        public static final int pv_background_color = 2130904062;
        public static final int pv_host_text = 2130904063;
        public static final int pv_host_text_anim_time = 2130904064;
        public static final int pv_host_text_size = 2130904065;
        public static final int pv_particle_text = 2130904066;
        public static final int pv_particle_text_size = 2130904067;
        public static final int pv_spread_anim_time = 2130904068;
        public static final int pv_text_anim_time = 2130904069;
        public static final int pv_text_color = 2130904070;
        public static final int rollType = 2130904094;
        public static final int toDeg = 2130904381;
    }

    public static final class color {
        private color() {}

        public static final int colorAccent = 2131034163;
        public static final int colorPrimary = 2131034164;
        public static final int colorPrimaryDark = 2131034165;
        public static final int color_00000000 = 2131034166;
        public static final int color_17cbd6 = 2131034167;
        public static final int color_33A5DC86 = 2131034168;
        public static final int color_8df4b121 = 2131034169;
        public static final int color_96BFD2 = 2131034170;
        public static final int color_A5DC86 = 2131034171;
        public static final int color_AEDEF4 = 2131034172;
        public static final int color_B6B6B6 = 2131034173;
        public static final int color_CD5B55 = 2131034174;
        public static final int color_D0D0D0 = 2131034175;
        public static final int color_DD6B55 = 2131034176;
        public static final int color_F27474 = 2131034177;
        public static final int color_FFFFFF = 2131034178;
        public static final int color_ad_background = 2131034179;
        public static final int color_ad_bttext = 2131034180;
        public static final int color_ad_description = 2131034181;
        public static final int color_ad_loading_failed = 2131034182;
        public static final int color_ad_loading_view = 2131034183;
        public static final int color_ad_pay_1 = 2131034184;
        public static final int color_ad_quit_bg = 2131034185;
        public static final int color_ad_quit_btnbg = 2131034186;
        public static final int color_ad_quit_btntext = 2131034187;
        public static final int color_ad_subscription_des = 2131034188;
        public static final int color_ad_title = 2131034189;
        public static final int color_ad_video_1 = 2131034190;
        public static final int color_d7f1f1 = 2131034191;
        public static final int color_e6f3f4 = 2131034192;
        public static final int color_ff134978 = 2131034193;
        public static final int color_ff333333 = 2131034194;
        public static final int color_ff3399ff = 2131034195;
        public static final int color_ff33a3a4 = 2131034196;
        public static final int color_ff3ba8ff = 2131034197;
        public static final int color_ff808080 = 2131034198;
        public static final int color_ff85bbff = 2131034199;
        public static final int color_ff999999 = 2131034200;
        public static final int color_ffb1bcca = 2131034201;
        public static final int color_ffb8b8b8 = 2131034202;
        public static final int color_ffc88156 = 2131034203;
        public static final int color_ffcead53 = 2131034204;
        public static final int color_ffd6d7d9 = 2131034205;
        public static final int color_ffdddddd = 2131034206;
        public static final int color_ffe1e1e1 = 2131034207;
        public static final int color_fffdfbf8 = 2131034208;
        public static final int color_ffff3b30 = 2131034209;
        public static final int color_ffffff = 2131034210;
        public static final int color_ffffffff = 2131034211;
        public static final int primary = 2131034212;
        public static final int status_bar_color = 2131034213;
    }

    public static final class dimen {
        private dimen() {}

        public static final int dimen_dip_1 = 2131099794;
        public static final int dimen_dip_10 = 2131099795;
        public static final int dimen_dip_12 = 2131099796;
        public static final int dimen_dip_120 = 2131099797;
        public static final int dimen_dip_13 = 2131099798;
        public static final int dimen_dip_130 = 2131099799;
        public static final int dimen_dip_14 = 2131099800;
        public static final int dimen_dip_15 = 2131099801;
        public static final int dimen_dip_16 = 2131099802;
        public static final int dimen_dip_160 = 2131099803;
        public static final int dimen_dip_180 = 2131099804;
        public static final int dimen_dip_2 = 2131099805;
        public static final int dimen_dip_20 = 2131099806;
        public static final int dimen_dip_23 = 2131099807;
        public static final int dimen_dip_290 = 2131099808;
        public static final int dimen_dip_3 = 2131099809;
        public static final int dimen_dip_30 = 2131099810;
        public static final int dimen_dip_34 = 2131099811;
        public static final int dimen_dip_4 = 2131099812;
        public static final int dimen_dip_43 = 2131099813;
        public static final int dimen_dip_5 = 2131099814;
        public static final int dimen_dip_55 = 2131099815;
        public static final int dimen_dip_60 = 2131099816;
        public static final int dimen_dip_8 = 2131099817;
        public static final int dimen_dip_90 = 2131099818;
        public static final int dimen_sp_11 = 2131099819;
        public static final int dimen_sp_13 = 2131099820;
        public static final int dimen_sp_14 = 2131099821;
        public static final int dimen_sp_16 = 2131099822;
        public static final int dimen_sp_17 = 2131099823;
        public static final int dimen_sp_18 = 2131099824;
        public static final int dimen_sp_19 = 2131099825;
        public static final int dimen_sp_20 = 2131099826;
        public static final int dimen_sp_30 = 2131099827;
        public static final int dimen_sp_55 = 2131099828;
        public static final int fab_margin = 2131099831;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ad_banner_bg_btn = 2131165304;
        public static final int ad_banner_bg_green = 2131165305;
        public static final int ad_gray_flag = 2131165306;
        public static final int ad_green_button = 2131165307;
        public static final int add_mark_n = 2131165308;
        public static final int add_mark_y = 2131165309;
        public static final int back_bg_xml = 2131165315;
        public static final int bar_back_click_normal = 2131165316;
        public static final int bar_back_click_pressed = 2131165317;
        public static final int bg_checkbtn_check = 2131165318;
        public static final int bg_checkbtn_normal = 2131165319;
        public static final int bg_home_artical = 2131165320;
        public static final int bg_rate_checkbtn = 2131165321;
        public static final int bg_rate_dialog = 2131165322;
        public static final int blue_button_background = 2131165323;
        public static final int ciyu_button_bg = 2131165332;
        public static final int clear_history = 2131165333;
        public static final int detail_thumb_bg = 2131165358;
        public static final int dialog_background = 2131165359;
        public static final int error_center_x = 2131165360;
        public static final int error_circle = 2131165361;
        public static final int fakeinput_bg_for_home_page = 2131165362;
        public static final int gray_button_background = 2131165365;
        public static final int i_favorites = 2131165366;
        public static final int i_settings = 2131165367;
        public static final int i_share = 2131165368;
        public static final int i_support = 2131165369;
        public static final int ic_back = 2131165371;
        public static final int ic_close = 2131165380;
        public static final int ic_fresh = 2131165383;
        public static final int ic_launcher_background = 2131165385;
        public static final int ic_launcher_foreground = 2131165386;
        public static final int ic_star = 2131165396;
        public static final int icon_delete = 2131165397;
        public static final int icon_discover_arrow = 2131165398;
        public static final int item_selector = 2131165399;
        public static final int lib_five_star_arrow = 2131165400;
        public static final int lib_rate_star = 2131165401;
        public static final int lib_rate_star_on = 2131165402;
        public static final int lib_rate_tip = 2131165403;
        public static final int library_icon_medium_search = 2131165404;
        public static final int library_icon_medium_x = 2131165405;
        public static final int logo = 2131165406;
        public static final int lookup_button_selector = 2131165407;
        public static final int lookup_result_button_text_color_selector = 2131165408;
        public static final int publish_name = 2131165484;
        public static final int red_button_background = 2131165485;
        public static final int score_button_radio = 2131165486;
        public static final int score_button_radio_on = 2131165487;
        public static final int scrollbar_thumb_leyuan = 2131165488;
        public static final int seemore_button_bg = 2131165489;
        public static final int seemore_button_pressed_bg = 2131165490;
        public static final int seemore_button_selector = 2131165491;
        public static final int star_off = 2131165501;
        public static final int star_on = 2131165502;
        public static final int success_bow = 2131165492;
        public static final int success_circle = 2131165493;
        public static final int transparent_bg_xml = 2131165497;
        public static final int warning_circle = 2131165498;
        public static final int warning_sigh = 2131165499;
        public static final int white_line = 2131165500;
    }

    public static final class id {
        private id() {}

        public static final int WDJR = 2131231384;
        public static final int adContainer = 2131231385;
        public static final int ad_action_textview = 2131230791;
        public static final int ad_choices_linearLayout = 2131230792;
        public static final int ad_container = 2131231386;
        public static final int ad_cover_mediaview = 2131230793;
        public static final int ad_describe_textview = 2131230794;
        public static final int ad_icon_container = 2131230795;
        public static final int ad_icon_imageview = 2131230796;
        public static final int ad_icon_layout = 2131230797;
        public static final int ad_section = 2131231387;
        public static final int ad_title_textview = 2131230798;
        public static final int ad_view_container = 2131230799;
        public static final int ads_container = 2131230803;
        public static final int antonym_container = 2131231388;
        public static final int antonym_layout = 2131231389;
        public static final int back_button = 2131231390;
        public static final int bihuashu_title = 2131230831;
        public static final int brand_img_wrapper = 2131230838;
        public static final int bt_all = 2131230844;
        public static final int bt_end = 2131230845;
        public static final int bt_mid = 2131230846;
        public static final int bt_start = 2131230847;
        public static final int btn_cancel = 2131230848;
        public static final int btn_rate = 2131230849;
        public static final int btn_submit = 2131230850;
        public static final int cancel_button = 2131230854;
        public static final int cb_feedback_1 = 2131230856;
        public static final int cb_feedback_2 = 2131230857;
        public static final int cb_feedback_3 = 2131230858;
        public static final int cb_feedback_4 = 2131230859;
        public static final int cb_feedback_5 = 2131230860;
        public static final int ci = 2131231391;
        public static final int ci_text = 2131231392;
        public static final int clear_all_history_rl = 2131230873;
        public static final int clear_all_history_word = 2131230874;
        public static final int clear_div = 2131231393;
        public static final int clear_history = 2131231394;
        public static final int clear_input_text = 2131231395;
        public static final int clearad_rl = 2131230876;
        public static final int comment_rl = 2131230882;
        public static final int confirm_button = 2131230884;
        public static final int contactus_rl = 2131230886;
        public static final int content_text = 2131230890;
        public static final int custom_image = 2131230900;
        public static final int delete_icon = 2131231396;
        public static final int empty_image = 2131231397;
        public static final int error_frame = 2131230946;
        public static final int error_x = 2131230947;
        public static final int et_text = 2131230949;
        public static final int fab = 2131230953;
        public static final int fan_native_layout = 2131230955;
        public static final int favorite_button = 2131231398;
        public static final int favorites = 2131230956;
        public static final int feedback_option_layout = 2131230957;
        public static final int give = 2131231399;
        public static final int head_layout = 2131230982;
        public static final int header_search = 2131230983;
        public static final int home_rl = 2131230990;
        public static final int icon = 2131231400;
        public static final int item_button_layout = 2131231401;
        public static final int item_button_text = 2131231402;
        public static final int item_ci_text = 2131231403;
        public static final int iv1_fake_clear = 2131231009;
        public static final int iv1_fake_search = 2131231010;
        public static final int iv_back = 2131231011;
        public static final int iv_clear = 2131231012;
        public static final int iv_del = 2131231013;
        public static final int iv_delete = 2131231014;
        public static final int iv_go = 2131231015;
        public static final int iv_mark = 2131231016;
        public static final int iv_search = 2131231017;
        public static final int line_sec = 2131231028;
        public static final int list = 2131231404;
        public static final int list_view = 2131231405;
        public static final int ll_clearad = 2131231032;
        public static final int ll_content = 2131231033;
        public static final int ll_fanyi = 2131231034;
        public static final int ll_fanyici = 2131231035;
        public static final int ll_feedback_1 = 2131231036;
        public static final int ll_feedback_2 = 2131231037;
        public static final int ll_feedback_3 = 2131231038;
        public static final int ll_feedback_4 = 2131231039;
        public static final int ll_feedback_5 = 2131231040;
        public static final int ll_pinyin = 2131231041;
        public static final int ll_search_type = 2131231042;
        public static final int ll_tongyi = 2131231043;
        public static final int ll_tongyici = 2131231044;
        public static final int loading = 2131231045;
        public static final int loading_pro = 2131231046;
        public static final int lv_favorite = 2131231047;
        public static final int lv_history = 2131231048;
        public static final int lv_hot = 2131231049;
        public static final int ly_card_ad = 2131231050;
        public static final int mask_left = 2131231053;
        public static final int mask_right = 2131231054;
        public static final int message = 2131231079;
        public static final int more_all_button_id = 2131231088;
        public static final int no = 2131231126;
        public static final int noshowagain = 2131231132;
        public static final int noshowagain_layout = 2131231133;
        public static final int noshowagain_tv = 2131231134;
        public static final int particle_view = 2131231406;
        public static final int pinyin = 2131231407;
        public static final int pinyin_text = 2131231408;
        public static final int price = 2131231409;
        public static final int privacy_rl = 2131231179;
        public static final int progressBar = 2131231410;
        public static final int progressWheel = 2131231180;
        public static final int progress_dialog = 2131231182;
        public static final int publish_name = 2131231184;
        public static final int pv_logo = 2131231185;
        public static final int rate = 2131231187;
        public static final int rate_btn_cancel = 2131231411;
        public static final int rate_btn_submit = 2131231412;
        public static final int rate_et = 2131231413;
        public static final int rate_hand = 2131231188;
        public static final int rate_hand_layout = 2131231189;
        public static final int rate_layout = 2131231190;
        public static final int rate_result = 2131231191;
        public static final int rate_star_1 = 2131231192;
        public static final int rate_star_2 = 2131231193;
        public static final int rate_star_3 = 2131231194;
        public static final int rate_star_4 = 2131231195;
        public static final int rate_star_5 = 2131231196;
        public static final int rate_star_img1 = 2131231197;
        public static final int rate_star_img2 = 2131231198;
        public static final int rate_star_img3 = 2131231199;
        public static final int rate_star_img4 = 2131231200;
        public static final int rate_star_img5 = 2131231201;
        public static final int rate_tip = 2131231202;
        public static final int rate_tip_layout = 2131231203;
        public static final int refresh = 2131231414;
        public static final int refresh_word = 2131231206;
        public static final int remove_button = 2131231415;
        public static final int review = 2131231416;
        public static final int rl1_fake_input = 2131231214;
        public static final int rl_bihua = 2131231215;
        public static final int rl_clear_ad = 2131231417;
        public static final int rl_favorite = 2131231216;
        public static final int rl_feedback = 2131231418;
        public static final int rl_input = 2131231217;
        public static final int rl_privacy = 2131231419;
        public static final int rl_rate = 2131231420;
        public static final int rl_share = 2131231421;
        public static final int rl_website = 2131231422;
        public static final int rl_zi = 2131231218;
        public static final int scroll_content = 2131231230;
        public static final int search_input = 2131231423;
        public static final int search_text = 2131231424;
        public static final int setting = 2131231245;
        public static final int share = 2131231246;
        public static final int share_rl = 2131231247;
        public static final int shezhi = 2131231425;
        public static final int splash = 2131231265;
        public static final int star = 2131231426;
        public static final int star_button = 2131231427;
        public static final int star_layout = 2131231276;
        public static final int success_frame = 2131231288;
        public static final int success_tick = 2131231289;
        public static final int support = 2131231290;
        public static final int synonym_container = 2131231428;
        public static final int synonym_layout = 2131231429;
        public static final int tab_all = 2131231430;
        public static final int tab_first = 2131231431;
        public static final int tab_second = 2131231432;
        public static final int tab_third = 2131231433;
        public static final int title = 2131231323;
        public static final int title_text = 2131231326;
        public static final int toolbar = 2131231328;
        public static final int tv1_fake_search = 2131231344;
        public static final int tv_bihua_detail = 2131231345;
        public static final int tv_chengyu = 2131231346;
        public static final int tv_ciyu = 2131231347;
        public static final int tv_more = 2131231348;
        public static final int tv_pinyin = 2131231349;
        public static final int tv_price = 2131231350;
        public static final int tv_quit = 2131231351;
        public static final int tv_search = 2131231352;
        public static final int tv_title = 2131231353;
        public static final int warning_frame = 2131231369;
        public static final int wv_content = 2131231378;
        public static final int x = 2131231379;
        public static final int y = 2131231382;
        public static final int z = 2131231383;
        public static final int zhujie = 2131231434;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_detail = 2131427356;
        public static final int activity_favorite = 2131427357;
        public static final int activity_main = 2131427358;
        public static final int activity_search = 2131427359;
        public static final int activity_set = 2131427454;
        public static final int activity_setting = 2131427360;
        public static final int activity_wel = 2131427361;
        public static final int ad_native_quit = 2131427362;
        public static final int ad_native_quit_dialog = 2131427363;
        public static final int alert_dialog = 2131427365;
        public static final int content_main = 2131427368;
        public static final int exit_rate_layout = 2131427385;
        public static final int item_button = 2131427388;
        public static final int item_ciyu = 2131427389;
        public static final int item_list = 2131427455;
        public static final int rate_dialog_layout = 2131427450;
        public static final int rate_feedback_layout = 2131427451;
        public static final int rate_goto_layout = 2131427452;
        public static final int rate_suggest_dialog = 2131427456;
        public static final int rate_suggest_layout = 2131427453;
        public static final int search_item = 2131427457;
        public static final int widget_item_button = 2131427458;
    }

    public static final class menu {
        private menu() {}

        public static final int menu_main = 2131558400;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;
    }

    public static final class string {
        private string() {}

        public static final int LOADING = 2131820544;
        public static final int about_us = 2131820572;
        public static final int action_settings = 2131820573;
        public static final int app_name = 2131820575;
        public static final int are_you_sure = 2131820826;
        public static final int cancel = 2131820827;
        public static final int cannot_rate = 2131820828;
        public static final int ciyu_all_text = 2131820592;
        public static final int ciyu_detail = 2131820593;
        public static final int ciyu_end_text = 2131820594;
        public static final int ciyu_middle_text = 2131820595;
        public static final int ciyu_start_text = 2131820596;
        public static final int clear_tip = 2131820829;
        public static final int confirm = 2131820830;
        public static final int contact_us = 2131820616;
        public static final int detail_fanyici = 2131820618;
        public static final int detail_pinyin = 2131820619;
        public static final int detail_tongyici = 2131820620;
        public static final int dialog_cancel = 2131820621;
        public static final int dialog_confirm = 2131820831;
        public static final int dialog_default_title = 2131820622;
        public static final int dialog_no = 2131820623;
        public static final int dialog_ok = 2131820624;
        public static final int dialog_yes = 2131820625;
        public static final int dlg_cancel = 2131820626;
        public static final int dlg_noshowagian = 2131820627;
        public static final int email_title = 2131820832;
        public static final int favorite_title = 2131820636;
        public static final int have_no_market_app = 2131820637;
        public static final int home_page = 2131820639;
        public static final int iap_title = 2131820640;
        public static final int lib_cancel = 2131820643;
        public static final int lib_five_stars_submit = 2131820644;
        public static final int lib_new_five_stars_choose = 2131820645;
        public static final int lib_new_five_stars_choose_1 = 2131820646;
        public static final int lib_new_five_stars_choose_2 = 2131820647;
        public static final int lib_new_five_stars_choose_3 = 2131820648;
        public static final int lib_new_five_stars_choose_4 = 2131820649;
        public static final int lib_new_five_stars_choose_5 = 2131820650;
        public static final int lib_new_five_stars_rate = 2131820651;
        public static final int lib_new_five_stars_rate_us = 2131820652;
        public static final int lib_rate = 2131820653;
        public static final int lib_rate_dislike = 2131820654;
        public static final int lib_rate_hate_it = 2131820655;
        public static final int lib_rate_it_is_ok = 2131820656;
        public static final int lib_rate_like_it = 2131820657;
        public static final int lib_rate_love_it = 2131820658;
        public static final int lib_rate_on_google = 2131820659;
        public static final int lib_the_best_we_can_get = 2131820660;
        public static final int no = 2131820833;
        public static final int noresult = 2131820834;
        public static final int noresult_tip = 2131820835;
        public static final int pengyouquan = 2131820836;
        public static final int privacy = 2131820787;
        public static final int putin_content = 2131820788;
        public static final int rate = 2131820789;
        public static final int rate_comments = 2131820790;
        public static final int rate_for_us = 2131820791;
        public static final int roboto_medium = 2131820792;
        public static final int search_history_detail = 2131820800;
        public static final int search_history_title = 2131820801;
        public static final int search_no_data = 2131820803;
        public static final int search_nodata = 2131820804;
        public static final int search_result = 2131820805;
        public static final int send_review = 2131820809;
        public static final int setting_title = 2131820810;
        public static final int share = 2131820837;
        public static final int share_content = 2131820838;
        public static final int share_detail = 2131820811;
        public static final int share_title = 2131820812;
        public static final int share_to_friends = 2131820813;
        public static final int suggestion_please = 2131820817;
        public static final int support_us = 2131820818;
        public static final int tap_again_to_exit = 2131820819;
        public static final int thank_detail = 2131820820;
        public static final int thank_users = 2131820821;
        public static final int tip_iab = 2131820822;
        public static final int to_users = 2131820823;
        public static final int write_sth = 2131820825;
        public static final int yes = 2131820839;
    }

    public static final class style {
        private style() {}

        public static final int AdQuitDialogStyle = 2131886080;
        public static final int AdQuitDialogStyleAnimation = 2131886081;
        public static final int AppTheme = 2131886093;
        public static final int AppTheme_AppBarOverlay = 2131886094;
        public static final int AppTheme_NoActionBar = 2131886095;
        public static final int AppTheme_PopupOverlay = 2131886096;
        public static final int MyDialog = 2131886405;
        public static final int alert_dialog = 2131887317;
        public static final int big_black_style = 2131887318;
        public static final int big_gray_style = 2131887319;
        public static final int big_zongse_style = 2131887320;
        public static final int dialog_blue_button = 2131887321;
        public static final int item_textview_style = 2131887322;
        public static final int middle_black_style = 2131887323;
        public static final int middle_gray_style = 2131887324;
        public static final int rateDialog = 2131887325;
        public static final int rate_dialog_style = 2131887326;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] ParticleView = new int[] {2130904062, 2130904063, 2130904064, 2130904065, 2130904066,
                2130904067, 2130904068, 2130904069, 2130904070};
        public static final int ParticleView_pv_background_color = 0;
        public static final int ParticleView_pv_host_text = 1;
        public static final int ParticleView_pv_host_text_anim_time = 2;
        public static final int ParticleView_pv_host_text_size = 3;
        public static final int ParticleView_pv_particle_text = 4;
        public static final int ParticleView_pv_particle_text_size = 5;
        public static final int ParticleView_pv_spread_anim_time = 6;
        public static final int ParticleView_pv_text_anim_time = 7;
        public static final int ParticleView_pv_text_color = 8;

        public static final int[] ProgressWheel = new int[] {2130903851, 2130903852, 2130903853, 2130903854, 2130903855,
                2130903856, 2130903857, 2130903858, 2130903859, 2130903860};
        public static final int ProgressWheel_matProg_barColor = 0;
        public static final int ProgressWheel_matProg_barSpinCycleTime = 1;
        public static final int ProgressWheel_matProg_barWidth = 2;
        public static final int ProgressWheel_matProg_circleRadius = 3;
        public static final int ProgressWheel_matProg_fillRadius = 4;
        public static final int ProgressWheel_matProg_linearProgress = 5;
        public static final int ProgressWheel_matProg_progressIndeterminate = 6;
        public static final int ProgressWheel_matProg_rimColor = 7;
        public static final int ProgressWheel_matProg_rimWidth = 8;
        public static final int ProgressWheel_matProg_spinSpeed = 9;

        public static final int[] Rotate3dAnimation = new int[] {2130903621, 2130904044, 2130904045, 2130904094, 2130904381};
        public static final int Rotate3dAnimation_fromDeg = 0;
        public static final int Rotate3dAnimation_pivotX = 1;
        public static final int Rotate3dAnimation_pivotY = 2;
        public static final int Rotate3dAnimation_rollType = 3;
        public static final int Rotate3dAnimation_toDeg = 4;
    }
}
