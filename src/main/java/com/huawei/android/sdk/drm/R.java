package com.huawei.android.sdk.drm;

public final class R {
    public static final class style {
        public static final int AppBaseTheme = 2131492869;
        public static final int AppTheme = 2131492870;
    }

    public static final class string {
        public static final int app_name = 2131427358;
        public static final int drm_dialog_message_apptouch_agreement = 2131427359;
        public static final int drm_dialog_message_apptouch_not_installed = 2131427360;
        public static final int drm_dialog_message_apptouch_not_logged = 2131427361;
        public static final int drm_dialog_message_apptouch_other_errorcode = 2131427362;
        public static final int drm_dialog_message_apptouch_over_limit = 2131427363;
        public static final int drm_dialog_message_apptouch_over_limit_without_name = 2131427364;
        public static final int drm_dialog_message_check_failed = 2131427365;
        public static final int drm_dialog_message_check_failed_without_name = 2131427366;
        public static final int drm_dialog_message_gamebox_agreement = 2131427367;
        public static final int drm_dialog_message_get_sign_failed = 2131427368;
        public static final int drm_dialog_message_hiapp_agreement = 2131427369;
        public static final int drm_dialog_message_hiapp_not_installed = 2131427370;
        public static final int drm_dialog_message_no_internet = 2131427371;
        public static final int drm_dialog_message_not_logged = 2131427372;
        public static final int drm_dialog_message_other_errorcode = 2131427373;
        public static final int drm_dialog_message_over_limit = 2131427374;
        public static final int drm_dialog_message_over_limit_without_name = 2131427375;
        public static final int drm_dialog_message_user_interrupt = 2131427376;
        public static final int drm_dialog_message_waiting = 2131427377;
        public static final int drm_dialog_text_buy = 2131427378;
        public static final int drm_dialog_text_confirm = 2131427379;
        public static final int drm_dialog_text_hasknow = 2131427380;
        public static final int drm_dialog_text_install = 2131427381;
        public static final int drm_dialog_text_login = 2131427382;
        public static final int drm_dialog_text_ok = 2131427383;
        public static final int drm_dialog_text_quit = 2131427384;
        public static final int drm_dialog_text_retry = 2131427385;
        public static final int hiapp_download_url;
        public static final int hms_abort = 2131427420;
        public static final int hms_abort_message = 2131427421;
        public static final int hms_bindfaildlg_message = 2131427422;
        public static final int hms_bindfaildlg_title = 2131427423;
        public static final int hms_cancel = 2131427424;
        public static final int hms_check_failure = 2131427425;
        public static final int hms_checking = 2131427426;
        public static final int hms_confirm = 2131427427;
        public static final int hms_download_failure = 2131427428;
        public static final int hms_download_no_space = 2131427429;
        public static final int hms_download_retry = 2131427430;
        public static final int hms_downloading_loading = 2131427431;
        public static final int hms_install = 2131427433;
        public static final int hms_install_message = 2131427434;
        public static final int hms_retry = 2131427438;
        public static final int hms_update = 2131427440;
        public static final int hms_update_continue = 2131427441;
        public static final int hms_update_message = 2131427442;
        public static final int hms_update_message_new = 2131427443;
        public static final int hms_update_nettype = 2131427444;
        public static final int hms_update_title = 2131427445;
        public static final int upsdk_app_download_info_new = 2131427457;
        public static final int upsdk_app_download_installing = 2131427458;
        public static final int upsdk_app_size = 2131427459;
        public static final int upsdk_app_version = 2131427460;
        public static final int upsdk_appstore_install = 2131427461;
        public static final int upsdk_cancel = 2131427462;
        public static final int upsdk_checking_update_prompt = 2131427463;
        public static final int upsdk_choice_update = 2131427464;
        public static final int upsdk_detail = 2131427465;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131427466;
        public static final int upsdk_no_available_network_prompt_toast = 2131427468;
        public static final int upsdk_ota_app_name = 2131427469;
        public static final int upsdk_ota_cancel = 2131427470;
        public static final int upsdk_ota_force_cancel_new = 2131427471;
        public static final int upsdk_ota_notify_updatebtn = 2131427472;
        public static final int upsdk_ota_title = 2131427473;
        public static final int upsdk_storage_utils = 2131427474;
        public static final int upsdk_store_url = 2131427475;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131427476;
        public static final int upsdk_third_app_dl_install_failed = 2131427477;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131427478;
        public static final int upsdk_update_check_no_new_version = 2131427479;

        static {
            hiapp_download_url = 2131427419;
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131361820;
        public static final int hms_download_progress = 2131361841;
        public static final int upsdk_app_dl_progress_dialog = 2131361861;
        public static final int upsdk_ota_update_view = 2131361862;
    }

    public static final class id {
        public static final int action = 2131230726;
        public static final int allsize_textview = 2131230750;
        public static final int appsize_textview = 2131230752;
        public static final int cancel_bg = 2131230806;
        public static final int cancel_imageview = 2131230807;
        public static final int content_layout = 2131230822;
        public static final int content_textview = 2131230823;
        public static final int divider = 2131230832;
        public static final int download_info_progress = 2131230833;
        public static final int enable_service_text = 2131230835;
        public static final int hms_message_text = 2131230890;
        public static final int hms_progress_bar = 2131230891;
        public static final int hms_progress_text = 2131230892;
        public static final int name_layout = 2131230953;
        public static final int name_textview = 2131230954;
        public static final int scroll_layout = 2131230983;
        public static final int size_layout = 2131231003;
        public static final int third_app_dl_progress_text = 2131231028;
        public static final int third_app_dl_progressbar = 2131231029;
        public static final int third_app_warn_text = 2131231030;
        public static final int version_layout = 2131231056;
        public static final int version_textview = 2131231057;
    }

    public static final class drawable {
        public static final int upsdk_cancel_bg = 2131099923;
        public static final int upsdk_cancel_normal = 2131099924;
        public static final int upsdk_cancel_pressed_bg = 2131099925;
        public static final int upsdk_third_download_bg = 2131099926;
    }

    public static final class dimen {
        public static final int upsdk_margin_l = 2131034235;
        public static final int upsdk_margin_m = 2131034236;
        public static final int upsdk_margin_xs = 2131034237;
        public static final int upsdk_master_body_2 = 2131034238;
        public static final int upsdk_master_subtitle = 2131034239;
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2130968622;
        public static final int emui_color_gray_10 = 2130968623;
        public static final int emui_color_gray_7 = 2130968624;
        public static final int upsdk_color_gray_1 = 2130968677;
        public static final int upsdk_color_gray_10 = 2130968678;
        public static final int upsdk_color_gray_7 = 2130968679;
    }
}
