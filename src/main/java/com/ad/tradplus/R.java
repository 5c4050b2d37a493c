package com.ad.tradplus;

/**
 * 资源文件
 */
public final class R {

    private R() {
    }


    public static final class drawable {
        public static final int core_icon_close = 2131231637;
        public static final int core_loading = 2131231638;
        public static final int cp_ad = 2131231641;
        public static final int cp_ad_cn = 2131231642;
        public static final int cp_bg_apk_pop_white = 2131231643;
        public static final int cp_bg_banner_ad = 2131231644;
        public static final int cp_bg_banner_clickbtn = 2131231645;
        public static final int cp_bg_banner_close = 2131231646;
        public static final int cp_bg_bottom_banner = 2131231647;
        public static final int cp_bg_bottom_cancel_confirm_btn = 2131231648;
        public static final int cp_bg_bottom_choice = 2131231649;
        public static final int cp_bg_bottom_clickbtn = 2131231650;
        public static final int cp_bg_bottom_download_confirm_btn = 2131231651;
        public static final int cp_bg_countdown = 2131231652;
        public static final int cp_bg_leftright_white = 2131231653;
        public static final int cp_bg_next_clickbtn = 2131231654;
        public static final int cp_btn_bg_pressed = 2131231655;
        public static final int cp_btn_close = 2131231656;
        public static final int cp_btn_close_pressed = 2131231657;
        public static final int cp_btn_skip_pressed = 2131231658;
        public static final int cp_btn_skip_zh_pressed = 2131231659;
        public static final int cp_core_icon_close = 2131231660;
        public static final int cp_download_confirm_close = 2131231661;
        public static final int cp_loading = 2131231662;
        public static final int cp_video_close = 2131231663;
        public static final int cp_video_mute = 2131231664;
        public static final int cp_video_no_mute = 2131231665;
        public static final int tp_ad = 2131233462;
        public static final int tp_adx_close_bg = 2131233463;
        public static final int tp_adx_close_n = 2131233464;
        public static final int tp_adx_close_p = 2131233465;
        public static final int tp_bg_bottom_clickbtn = 2131233466;
        public static final int tp_bg_countdown = 2131233467;
        public static final int tp_bg_inter_countdown = 2131233468;
        public static final int tp_bg_internative_clickbtn = 2131233469;
        public static final int tp_bg_internative_icon = 2131233470;
        public static final int tp_bg_internative_image = 2131233471;
        public static final int tp_bg_internative_layout = 2131233472;
        public static final int tp_icon = 2131233473;
        public static final int tp_img_cover = 2131233474;
        public static final int tp_img_express_closed = 2131233475;
        public static final int tp_img_express_white_closed = 2131233476;
        public static final int tp_img_native_slide = 2131233477;
        public static final int tp_img_slide = 2131233478;
        public static final int tp_img_swing = 2131233479;
        public static final int tp_inner_ad_privacy = 2131233480;
        public static final int tp_inner_ad_tips = 2131233481;
        public static final int tp_inner_arrow = 2131233482;
        public static final int tp_inner_bg_action = 2131233483;
        public static final int tp_inner_bg_bottom_clickbtn = 2131233484;
        public static final int tp_inner_bg_bottom_cta = 2131233485;
        public static final int tp_inner_bg_bottom_download_confirm_btn = 2131233486;
        public static final int tp_inner_bg_bottom_skip = 2131233487;
        public static final int tp_inner_bg_countdown = 2131233488;
        public static final int tp_inner_bg_fullscreen_cover = 2131233489;
        public static final int tp_inner_bg_leftright_white = 2131233490;
        public static final int tp_inner_bg_radius_white = 2131233491;
        public static final int tp_inner_btn_bg_pressed = 2131233492;
        public static final int tp_inner_btn_close_pressed = 2131233493;
        public static final int tp_inner_btn_skip_pressed = 2131233494;
        public static final int tp_inner_btn_splash_jump = 2131233495;
        public static final int tp_inner_download_confirm_close = 2131233496;
        public static final int tp_inner_fullscreen_offsideclose = 2131233497;
        public static final int tp_inner_fullscreen_outsideclose = 2131233498;
        public static final int tp_inner_img_ad = 2131233499;
        public static final int tp_inner_img_click = 2131233500;
        public static final int tp_inner_img_fullscreen_slide = 2131233501;
        public static final int tp_inner_ttd_black = 2131233502;
        public static final int tp_inner_ttd_gray = 2131233503;
        public static final int tp_inner_video_mute = 2131233504;
        public static final int tp_inner_video_no_mute = 2131233505;
        public static final int tp_inner_video_skip = 2131233506;
        public static final int tp_internative_adchoice_ad = 2131233507;
        public static final int tp_internative_icon_close = 2131233508;

        private drawable() {
        }
    }

    public static final class id {
        /**
         * 原生广告分组布局
         */
        public static final int native_outer_view = 2131300169;
        /**
         * 原生插屏广告主图
         */
        public static final int native_main_image = 2131300168;
        /**
         * banner广告分组布局
         */
        public static final int banner_outer_view = 2131296791;
        public static final int btn_about = 2131296943;
        public static final int btn_cancel = 2131296949;
        public static final int btn_close = 2131296951;
        public static final int btn_close_splash = 2131296953;
        public static final int btn_closevideo = 2131296954;
        public static final int btn_download = 2131296956;
        public static final int btn_keepplay = 2131296959;
        public static final int btn_login = 2131296961;
        public static final int btn_permission = 2131296963;
        public static final int btn_privacy = 2131296964;
        public static final int cp_ad_choice_id = 2131297332;
        public static final int cp_ad_chose = 2131297333;
        public static final int cp_banner_ad = 2131297334;
        public static final int cp_banner_close = 2131297335;
        public static final int cp_banner_cta_btn = 2131297336;
        public static final int cp_banner_icon_image = 2131297337;
        public static final int cp_banner_main_image = 2131297338;
        public static final int cp_banner_text = 2131297339;
        public static final int cp_banner_title = 2131297340;
        public static final int cp_btn_click = 2131297341;
        public static final int cp_img_bg = 2131297342;
        public static final int cp_img_end = 2131297343;
        public static final int cp_img_icon = 2131297344;
        public static final int cp_img_tips = 2131297345;
        public static final int cp_layout_skip = 2131297346;
        public static final int cp_mopub_native_main_image = 2131297347;
        public static final int cp_native_cta_btn = 2131297348;
        public static final int cp_native_icon_image = 2131297349;
        public static final int cp_native_main_video = 2131297350;
        public static final int cp_native_text = 2131297351;
        public static final int cp_native_title = 2131297352;
        public static final int cp_rl_root = 2131297353;
        public static final int cp_title_bar = 2131297354;
        public static final int cp_tv_choice = 2131297355;
        public static final int cp_tv_desc = 2131297356;
        public static final int cp_tv_skip = 2131297357;
        public static final int cp_tv_title = 2131297358;
        /**
         * 关闭广告按钮id
         */
        public static final int cp_view_close = 2131297359;
        /**
         * 倒计时
         */
        public static final int cp_view_countdown = 2131297360;
        public static final int cp_view_skip = 2131297361;
        public static final int img_icon = 2131298013;
        public static final int tp_ad = 2131301404;
        public static final int tp_ad_choices_container = 2131301405;
        public static final int tp_ad_container = 2131301406;
        public static final int tp_ad_container_half = 2131301407;
        public static final int tp_ad_container_half_landscape = 2131301408;
        public static final int tp_ad_customimage = 2131301409;
        /**
         * 原生高级布局layout
         */
        public static final int tp_ad_layout_ly = 2131301410;
        public static final int tp_btn_close = 2131301411;
        public static final int tp_btn_cta = 2131301412;
        public static final int tp_btn_download = 2131301413;
        public static final int tp_btn_jump = 2131301414;
        public static final int tp_btn_permission = 2131301415;
        public static final int tp_btn_privacy = 2131301416;
        public static final int tp_desc = 2131301417;
        public static final int tp_drag_buttom = 2131301418;
        public static final int tp_icon_close = 2131301419;
        public static final int tp_img_blur = 2131301420;
        public static final int tp_img_close = 2131301421;
        public static final int tp_img_endcard = 2131301422;
        public static final int tp_img_icon = 2131301423;
        public static final int tp_img_mute = 2131301424;
        public static final int tp_img_thirdpic1 = 2131301425;
        public static final int tp_img_thirdpic2 = 2131301426;
        public static final int tp_img_thirdpic3 = 2131301427;
        public static final int tp_inner_action = 2131301428;
        public static final int tp_inner_activity_main = 2131301429;
        public static final int tp_inner_activity_webview = 2131301430;
        public static final int tp_inner_btn_endcard_close = 2131301431;
        public static final int tp_inner_btn_endcard_get = 2131301432;
        public static final int tp_inner_click_cover = 2131301433;
        public static final int tp_inner_detail = 2131301434;
        public static final int tp_inner_fullscreen_slide = 2131301435;
        public static final int tp_inner_img_endcard_icon = 2131301436;
        /**
         * 插屏原生广告主容器
         */
        public static final int tp_inner_mediaview = 2131301437;
        public static final int tp_inner_privacy_tips = 2131301438;
        public static final int tp_inner_second_endcard = 2131301439;
        public static final int tp_inner_skip = 2131301440;
        public static final int tp_inner_time = 2131301441;
        public static final int tp_inner_tv_endcard_desc = 2131301442;
        public static final int tp_inner_tv_endcard_name = 2131301443;
        /**
         * 原生高级广告标识容器
         */
        public static final int tp_innerad_choices_container = 2131301444;
        public static final int tp_innerlayout_ad = 2131301445;
        /**
         * 原高级布局跳过按钮外层布局
         */
        public static final int tp_innerlayout_render = 2131301446;
        /**
         * 高级倒计时布局
         */
        public static final int tp_innerlayout_skip = 2131301447;
        /**
         * 广告标识容器
         */
        public static final int tp_innerll_ad_choices = 2131301448;
        /**
         * tp_inner原生高级外层布局
         */
        public static final int tp_innerll_nativebanner = 2131301449;
        /**
         * 原生高级广告标识按钮
         */
        public static final int tp_innernative_ad_choice = 2131301450;
        /**
         * 原生CTA按钮
         */
        public static final int tp_innernative_cta_btn = 2131301451;
        /**
         * 原生高级广告小图标
         */
        public static final int tp_innernative_icon_image = 2131301452;
        /**
         * 插屏原生高级广告主图id
         */
        public static final int tp_innernative_main_image = 2131301453;
        /**
         * 星级容器
         */
        public static final int tp_innernative_star = 2131301454;
        public static final int tp_innernative_text = 2131301455;
        public static final int tp_innernative_title = 2131301456;
        public static final int tp_innerstar_container = 2131301457;
        public static final int tp_innerstar_score = 2131301458;
        /**
         * 插屏原生广告缓冲动画及倒计时容器
         */
        public static final int tp_innertv_countdown = 2131301459;
        /**
         * 插屏原生广告倒计时完成可点击跳过容器
         */
        public static final int tp_innertv_skip = 2131301460;
        public static final int tp_layout_action_jump = 2131301461;
        public static final int tp_layout_action_slide = 2131301462;
        /**
         * 三方以外层布局
         */
        public static final int tp_layout_ad = 2131301463;
        /**
         * 关闭布局
         */
        public static final int tp_layout_close = 2131301464;
        public static final int tp_layout_countdown = 2131301465;
        public static final int tp_layout_info = 2131301466;
        public static final int tp_layout_render = 2131301467;
        public static final int tp_layout_skip = 2131301468;
        public static final int tp_layout_slide = 2131301469;
        public static final int tp_layout_swing = 2131301470;
        /**
         * 外层布局
         */
        public static final int tp_ll_ad = 2131301471;
        /**
         * 广告标识容器
         */
        public static final int tp_ll_ad_choices = 2131301472;
        public static final int tp_ll_nativebanner = 2131301473;
        public static final int tp_mediavideo_container_id = 2131301474;
        public static final int tp_mediaview = 2131301475;
        public static final int tp_mopub_native_main_image = 2131301476;
        /**
         * 原生广告标识按钮
         */
        public static final int tp_native_ad_choice = 2131301477;
        public static final int tp_native_cta_btn = 2131301478;
        public static final int tp_native_icon_image = 2131301479;
        /**
         * 原生广告主图id
         */
        public static final int tp_native_main_image = 2131301480;
        /**
         * 星级容器
         */
        public static final int tp_native_star = 2131301481;
        public static final int tp_native_text = 2131301482;
        public static final int tp_native_title = 2131301483;
        public static final int tp_policy_agree_view = 2131301484;
        public static final int tp_policy_content_view = 2131301485;
        /**
         * GDPR 弹窗加载中布局
         */
        public static final int tp_policy_loading_view = 2131301486;
        public static final int tp_policy_reject_view = 2131301487;
        public static final int tp_policy_webview_area = 2131301488;
        public static final int tp_resize_view = 2131301489;
        /**
         * 开屏原生广告ViewGroup
         */
        public static final int tp_splash_container_id = 2131301490;
        public static final int tp_star_container = 2131301491;
        public static final int tp_star_score = 2131301492;
        public static final int tp_subtitle = 2131301493;
        public static final int tp_tips = 2131301494;
        public static final int tp_title = 2131301495;
        public static final int tp_tv_ad = 2131301496;
        /**
         * 倒计时TextView
         */
        public static final int tp_tv_countdown = 2131301497;
        public static final int tp_tv_desc = 2131301498;
        public static final int tp_tv_dev = 2131301499;
        public static final int tp_tv_name = 2131301500;
        public static final int tp_tv_skip = 2131301501;
        public static final int tp_tv_version = 2131301502;
        /**
         * 原生插屏广告标题名称
         */
        public static final int tp_tx_appname = 2131301503;
        public static final int tp_view_apk_confirm = 2131301504;
        public static final int tv_desc = 2131301744;
        public static final int tv_dev = 2131301756;
        public static final int tv_name = 2131301957;
        public static final int tv_title = 2131302193;
        public static final int tv_version = 2131302240;

        private id() {
        }
    }

    public static final class layout {
        public static final int cp_activity_ad = 2131493384;
        public static final int cp_alert_dialog_cn_view = 2131493385;
        public static final int cp_alert_dialog_pop_view = 2131493386;
        public static final int cp_alert_dialog_view = 2131493387;
        public static final int cp_layout_banner = 2131493388;
        public static final int cp_layout_banner_300_250 = 2131493389;
        public static final int cp_layout_banner_320_50 = 2131493390;
        public static final int cp_layout_banner_320_90 = 2131493391;
        public static final int cp_layout_banner_728_90 = 2131493392;
        public static final int cp_layout_endcard_banner = 2131493393;
        public static final int cp_layout_endcard_banner_land = 2131493394;
        public static final int cp_layout_native = 2131493395;
        public static final int cp_layout_skip = 2131493396;
        public static final int cp_layout_splash = 2131493397;
        public static final int tp_activity_inner_web_view = 2131494224;
        public static final int tp_activity_layout_inner_fullscreen = 2131494225;
        public static final int tp_inner_dialog_skip = 2131494226;
        public static final int tp_inner_fullscreen_action = 2131494227;
        public static final int tp_inner_fullscreen_action_hor = 2131494228;
        public static final int tp_inner_layout_apk_confirm = 2131494229;
        public static final int tp_inner_layout_express_item_thirdpic = 2131494230;
        public static final int tp_inner_layout_express_lprt = 2131494231;
        public static final int tp_inner_layout_express_ltrp = 2131494232;
        public static final int tp_inner_layout_express_slide = 2131494233;
        public static final int tp_inner_layout_express_swing = 2131494234;
        public static final int tp_inner_layout_express_thirdpic = 2131494235;
        public static final int tp_inner_layout_express_updt = 2131494236;
        public static final int tp_inner_layout_express_utdp = 2131494237;
        public static final int tp_inner_layout_fullscreen_slide = 2131494238;
        public static final int tp_inner_layout_jump = 2131494239;
        public static final int tp_inner_layout_mediavideo_detail = 2131494240;
        public static final int tp_inner_layout_second_endcard = 2131494241;
        public static final int tp_inner_layout_slide = 2131494242;
        public static final int tp_inner_layout_swing = 2131494243;
        /**
         * 原高级外层布局
         */
        public static final int tp_innerlayout_native_banner_250_ad = 2131494244;
        /**
         * 原高级外层布局
         */
        public static final int tp_innerlayout_native_banner_90_ad = 2131494245;
        /**
         * 原高级外层布局
         */
        public static final int tp_innerlayout_native_banner_ad = 2131494246;
        /**
         * 原高级布局跳过按钮倒计时
         */
        public static final int tp_innerlayout_native_countdown = 2131494247;
        /**
         * 开屏原生广告外层布局
         */
        public static final int tp_innerlayout_native_splash_ad = 2131494248;
        public static final int tp_innerlayout_native_splash_landscape_ad = 2131494249;
        public static final int tp_internative_full_ad = 2131494250;
        public static final int tp_internative_half_ad = 2131494251;
        public static final int tp_internative_landscape_full_ad = 2131494252;
        public static final int tp_internative_landscape_half_ad = 2131494253;
        public static final int tp_layout_adinfo = 2131494254;
        public static final int tp_layout_consent = 2131494255;
        public static final int tp_layout_drap = 2131494256;
        public static final int tp_native_ad_list_item = 2131494257;
        public static final int tp_native_banner_ad_unit = 2131494258;
        /**
         * 倒计时view
         */
        public static final int tp_native_countdown = 2131494259;
        public static final int tp_native_express_countdown = 2131494260;
        public static final int tp_native_interstitial_layout = 2131494261;
        public static final int tp_native_splash_ad = 2131494262;
        public static final int tp_privace_policy_layout = 2131494263;

        private layout() {
        }
    }

    public static final class raw {
        public static final int keep = 2131755014;
        public static final int license = 2131755017;
        public static final int omid_validation_verification_script_v1 = 2131755018;
        public static final int omsdk_v1 = 2131755019;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131821343;
        public static final int dummy_button = 2131822692;
        public static final int dummy_content = 2131822693;
        public static final int title_activity_inner_web_view = 2131825626;
        public static final int tp_ad = 2131825718;
        public static final int tp_close_video = 2131825719;
        public static final int tp_close_video1 = 2131825720;
        public static final int tp_keep_play = 2131825721;
        public static final int tp_lost_reward = 2131825723;
        public static final int tp_skip = 2131825724;

        private string() {
        }
    }

    public static final class xml {
        public static final int tp_exchange_file_paths = 2132017175;
        public static final int tp_network_security_config = 2132017176;
        public static final int tradplus_file_paths = 2132017177;

        private xml() {
        }
    }


}
