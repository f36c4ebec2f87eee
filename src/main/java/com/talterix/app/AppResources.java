/*
 * Resource ids under the names the code uses. Several names may stand for one resource (for
 * example LayoutRes.activity_account and LayoutRes2.activity_account, or ViewIds.btnCancel and
 * ViewIds.btn_cancel); each such name holds the same R value.
 */
package com.talterix.app;

public final class AppResources {

    private AppResources() {
    }

    /** Activity transition animations. */
    public static final class Anims {
        public static final int closeEnter = R.anim.close_enter;
        public static final int closeExit = R.anim.close_exit;
        public static final int launchFinishEnter = R.anim.fade_in;
        public static final int launchFinishExit = R.anim.fade_out;
        public static final int openEnter = R.anim.page_enter;
        public static final int openExit = R.anim.page_exit;
    }

    /** Colours read by the base activities. */
    public static final class ColorRes {
        public static final int defaultBackground = R.color.default_background;
        public static final int snackbarAction = R.color.snackbar_action;
        public static final int statusBar = R.color.status_bar;
    }

    /** Colours read by screens, dialogs and the toast. */
    public static final class ColorRes2 {
        public static final int color_accent = R.color.color_accent;
        public static final int color_line_normal = R.color.color_line_normal;
        public static final int link_color = R.color.link_color;
        public static final int replaced_toast_text = R.color.replaced_toast_text;
        public static final int snackbarActionColor = R.color.snackbar_action;
        public static final int text_selected = R.color.text_selected;
        public static final int text_unselected = R.color.text_unselected;
        public static final int toast_text = R.color.toast_text;
        public static final int unbind_content_color = R.color.unbind_content_color;
    }

    /** Drawables set from code. */
    public static final class DrawableRes2 {
        public static final int ic_status_offline = R.drawable.ic_status_offline;
        public static final int ic_status_online = R.drawable.ic_status_online;
        public static final int snackbarBackground = R.drawable.snackbar_background;
    }

    /** Layouts of the account screen and two dialogs. */
    public static final class LayoutRes {
        public static final int activity_account = R.layout.activity_account;
        public static final int dialog_more_layout = R.layout.dialog_more_layout;
        public static final int dialog_spray_interval_layout = R.layout.dialog_spray_interval_layout;
    }

    /** Layouts of screens, dialogs and list items. */
    public static final class LayoutRes2 {
        public static final int activity_about = R.layout.activity_about;
        public static final int activity_account = R.layout.activity_account;
        public static final int activity_add_device_main = R.layout.activity_add_device_main;
        public static final int activity_comm_title = R.layout.activity_comm_title;
        public static final int activity_device_info = R.layout.activity_device_info;
        public static final int activity_device_main = R.layout.activity_device_main;
        public static final int activity_guide_datail = R.layout.activity_guide_datail;
        public static final int ACTIVITY_GUIDE_DETAIL = R.layout.activity_guide_datail;
        public static final int activity_guide_main = R.layout.activity_guide_main;
        public static final int activity_launch = R.layout.activity_launch;
        public static final int activity_main = R.layout.activity_main;
        public static final int activity_only_email_login = R.layout.activity_only_email_login;
        public static final int activity_register = R.layout.activity_register;
        public static final int activity_scent_bottles_manage = R.layout.activity_scent_bottles_manage;
        public static final int activity_search_device = R.layout.activity_search_device;
        public static final int activity_wifi_list = R.layout.activity_wifi_list;
        public static final int activityAddDeviceMain = R.layout.activity_add_device_main;
        public static final int activityDeviceMain = R.layout.activity_device_main;
        public static final int activityFimwareUpdate = R.layout.activity_fimware_update;
        public static final int activityForgetPwd = R.layout.activity_forget_pwd;
        public static final int custom_toast = R.layout.layout_custom_toast;
        public static final int deviceInfo = R.layout.activity_device_info;
        public static final int dialog_atomizer_layout = R.layout.dialog_atomizer_layout;
        public static final int dialog_comm_bottom_confirm = R.layout.dialog_comm_bottom_confirm;
        public static final int dialog_protocol = R.layout.dialog_layout_protocol;
        public static final int dialogEditNetworkPwdLayout = R.layout.dialog_edit_network_pwd_layout;
        public static final int dialogLayoutProtocol = R.layout.dialog_layout_protocol;
        public static final int dialogLedSeekbarLayout = R.layout.dialog_led_seekbar_layout;
        public static final int dialogMoreLayout = R.layout.dialog_more_layout;
        public static final int dialogSprayIntervalLayout = R.layout.dialog_spray_interval_layout;
        public static final int emptyLayout = R.layout.empty_layout;
        public static final int ITEM_GUIDE_DETAIL = R.layout.item_guide_detail_layout;
        public static final int item_h40_layout = R.layout.item_h40_layout;
        public static final int item_scent_bottles_layout = R.layout.item_scent_bottles_layout;
        public static final int item_search_device_layout = R.layout.item_search_device_layout;
        public static final int itemGuideDetailLayout = R.layout.item_guide_detail_layout;
        public static final int itemGuideMainLayout = R.layout.item_guide_main_layout;
        public static final int layout_comm_title = R.layout.layout_comm_title;
        public static final int layout_custom_toast = R.layout.layout_custom_toast;
        public static final int layout_dialog_comm_footer = R.layout.layout_dialog_comm_footer;
        public static final int view_comm_item = R.layout.view_comm_item;
        public static final int view_loading = R.layout.view_loading;
        public static final int webview_activity = R.layout.webview_activity;
    }

    /** Icons kept in mipmap. */
    public static final class MipmapRes {
        public static final int ic_refresh = R.mipmap.ic_refresh;
    }

    /** Strings of screens and dialogs. */
    public static final class StringRes {
        public static final int account = R.string.account;
        public static final int account_title = R.string.account_title;
        public static final int addAdapterTitle = R.string.add_adapter_title;
        public static final int addDeviceTitle = R.string.add_device_title;
        public static final int agreement_tip = R.string.agreement_tip;
        public static final int aloneAdapterContent = R.string.alone_adapter_content;
        public static final int aloneDeviceContent = R.string.alone_device_content;
        public static final int aloneNextText = R.string.alone_next_text;
        public static final int aloneTitle = R.string.alone_title;
        public static final int blePermissionDialogMessage = R.string.ble_permission_dialog_message;
        public static final int bleRationaleMessage = R.string.ble_rationale_message;
        public static final int bleRationaleTitle = R.string.ble_rationale_title;
        public static final int confirm = R.string.confirm;
        public static final int delete_account = R.string.delete_account;
        public static final int device_not_found = R.string.device_not_found;
        public static final int device_title = R.string.device_title;
        public static final int device_working = R.string.device_working;
        public static final int deviceInfoTitle = R.string.device_info_title;
        public static final int exitConfirmAction = R.string.exit_confirm_action;
        public static final int exitConfirmContent = R.string.exit_confirm_content;
        public static final int exitConfirmTitle = R.string.exit_confirm_title;
        public static final int gpsDialogMessage = R.string.gps_dialog_message;
        public static final int GUIDE_TITLE = R.string.guide_title;
        public static final int language_chinese = R.string.language_chinese;
        public static final int language_english = R.string.language_english;
        public static final int locationPermissionDialogMessage = R.string.location_permission_dialog_message;
        public static final int locationRationaleMessage = R.string.location_rationale_message;
        public static final int locationRationaleTitle = R.string.location_rationale_title;
        public static final int login_error_1000 = R.string.login_error_1000;
        public static final int login_error_1003 = R.string.login_error_1003;
        public static final int login_error_2099 = R.string.login_error_2099;
        public static final int login_error_default = R.string.login_error_default;
        public static final int login_error_minus_3 = R.string.login_error_minus_3;
        public static final int login_error_negative = R.string.login_error_negative;
        public static final int logout_message = R.string.logout_message;
        public static final int logout_title = R.string.logout_title;
        public static final int offline = R.string.offline;
        public static final int online = R.string.online;
        public static final int ota_in_progress = R.string.ota_in_progress;
        public static final int permission_left_text = R.string.permission_left_text;
        public static final int permission_right_text = R.string.permission_right_text;
        public static final int privacy_policy = R.string.privacy_policy;
        public static final int request_failed = R.string.request_failed;
        public static final int spray_interval_10 = R.string.spray_interval_10;
        public static final int spray_interval_20 = R.string.spray_interval_20;
        public static final int spray_interval_30 = R.string.spray_interval_30;
        public static final int spray_interval_60 = R.string.spray_interval_60;
        public static final int status_offline = R.string.status_offline;
        public static final int status_online = R.string.status_online;
        public static final int terms_of_service = R.string.terms_of_service;
        public static final int token_expired_message = R.string.token_expired_message;
        public static final int token_expired_title = R.string.token_expired_title;
        public static final int unbind_cancel = R.string.unbind_cancel;
        public static final int unbind_confirm = R.string.unbind_confirm;
        public static final int unbind_content = R.string.unbind_content;
        public static final int unbind_title = R.string.unbind_title;
        public static final int unsaved_tip_content = R.string.unsaved_tip_content;
        public static final int unsaved_tip_left = R.string.unsaved_tip_left;
        public static final int unsaved_tip_right = R.string.unsaved_tip_right;
    }

    /** Strings of the first-launch protocol dialog. */
    public static final class StringRes2 {
        public static final int privacy_policy = R.string.privacy_policy;
        public static final int protocol_content = R.string.protocol_content;
        public static final int terms_of_service = R.string.terms_of_service;
    }

    /** View ids. */
    public static final class ViewIds {
        public static final int border = R.id.border;
        public static final int border1 = R.id.border1;
        public static final int border2 = R.id.border2;
        public static final int border3 = R.id.border3;
        public static final int border_line = R.id.border_line;
        public static final int border_line_bottom = R.id.border_line_bottom;
        public static final int borderLanguage = R.id.border_language;
        public static final int btn_cancel = R.id.btn_cancel;
        public static final int btn_ok = R.id.btn_ok;
        public static final int btnCancel = R.id.btn_cancel;
        public static final int btnOk = R.id.btn_ok;
        public static final int check_protocol = R.id.check_protocol;
        public static final int checkProtocol = R.id.check_protocol;
        public static final int comm_loading_view = R.id.comm_loading_view;
        public static final int commLoadingView = R.id.comm_loading_view;
        public static final int ctl_adapter = R.id.ctl_adapter;
        public static final int ctl_bottle = R.id.ctl_bottle;
        public static final int ctl_bottom = R.id.ctl_bottom;
        public static final int ctl_content = R.id.ctl_content;
        public static final int ctl_device_content = R.id.ctl_device_content;
        public static final int ctl_gunfire = R.id.ctl_gunfire;
        public static final int ctl_top = R.id.ctl_top;
        public static final int ctlAbout = R.id.ctl_about;
        public static final int ctlAdapter = R.id.ctl_adapter;
        public static final int ctlAtomizer = R.id.ctl_atomizer;
        public static final int ctlContent = R.id.ctl_content;
        public static final int ctlDevices = R.id.ctl_devices;
        public static final int ctlEmpty = R.id.ctl_empty;
        public static final int ctlGuide = R.id.ctl_guide;
        public static final int ctlLanguage = R.id.ctl_language;
        public static final int ctlUser = R.id.ctl_user;
        public static final int ctlView = R.id.ctl_view;
        public static final int divider = R.id.divider;
        public static final int empty_layout = R.id.empty_layout;
        public static final int et_account = R.id.et_account;
        public static final int et_nickname = R.id.et_nickname;
        public static final int et_password = R.id.et_password;
        public static final int et_password_confirm = R.id.et_password_confirm;
        public static final int etCode = R.id.et_code;
        public static final int etEmail = R.id.et_email;
        public static final int etNetworkPwd = R.id.et_network_pwd;
        public static final int etPassword = R.id.et_password;
        public static final int etPasswordConfirm = R.id.et_password_confirm;
        public static final int groupUpdateTip = R.id.group_update_tip;
        public static final int guideline_horizontal = R.id.guideline_horizontal;
        public static final int guideline_vertical = R.id.guideline_vertical;
        public static final int ITEM_PAGE = R.id.tv_page_number;
        public static final int ITEM_TEXT = R.id.tv_content;
        public static final int iv_adapter_online = R.id.iv_adapter_online;
        public static final int iv_anim = R.id.iv_anim;
        public static final int iv_atomizer_online = R.id.iv_atomizer_online;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_bg = R.id.iv_bg;
        public static final int iv_bottle = R.id.iv_bottle;
        public static final int iv_check = R.id.iv_check;
        public static final int iv_launch_bg = R.id.iv_launch_bg;
        public static final int iv_left = R.id.left_iv;
        public static final int iv_logo = R.id.iv_logo;
        public static final int iv_more = R.id.iv_more;
        public static final int iv_playing = R.id.iv_playing;
        public static final int iv_refresh = R.id.iv_refresh;
        public static final int iv_right = R.id.right_iv;
        public static final int iv_right2 = R.id.iv_right2;
        public static final int iv_top_icon = R.id.iv_top_icon;
        public static final int iv_webp = R.id.iv_webp;
        public static final int ivAdapterStatus = R.id.iv_adapter_status;
        public static final int ivAtomizerStatus = R.id.iv_atomizer_status;
        public static final int ivDownloadFile = R.id.iv_download_file;
        public static final int ivGuide = R.id.iv_guide;
        public static final int ivIc = R.id.iv_ic;
        public static final int layout_container = R.id.layout_container;
        public static final int layout_content = R.id.content_layout;
        public static final int layout_left = R.id.layout_left;
        public static final int layout_login_action = R.id.layout_login_action;
        public static final int layout_right = R.id.layout_right;
        public static final int layout_title = R.id.layout_title;
        public static final int line_account = R.id.line_account;
        public static final int line_nickname = R.id.line_nickname;
        public static final int line_password = R.id.line_password;
        public static final int line_password_confirm = R.id.line_password_confirm;
        public static final int lineAccount = R.id.line_account;
        public static final int lineCode = R.id.line_code;
        public static final int linePassword = R.id.line_password;
        public static final int linePasswordConfirm = R.id.line_password_confirm;
        public static final int ll_add_device = R.id.ll_add_device;
        public static final int ll_status = R.id.ll_status;
        public static final int loading_progress_bar = R.id.loading_progress_bar;
        public static final int pbOtaProgress = R.id.pb_ota_progress;
        public static final int pgb_scent = R.id.pgb_scent;
        public static final int progress_bar = R.id.progress_bar;
        public static final int progress_circular1 = R.id.progress_circular1;
        public static final int progress_circular2 = R.id.progress_circular2;
        public static final int progress_circular3 = R.id.progress_circular3;
        public static final int progress_circular4 = R.id.progress_circular4;
        public static final int progress_circular5 = R.id.progress_circular5;
        public static final int progress_circular6 = R.id.progress_circular6;
        public static final int progress_path = R.id.progress_path;
        public static final int recycle_view = R.id.recycle_view;
        public static final int rl = R.id.rl;
        public static final int rl_bottom_btn = R.id.rl_bottom_btn;
        public static final int rl_next = R.id.rl_next;
        public static final int rl_previous = R.id.rl_previous;
        public static final int rl_video = R.id.rl_video;
        public static final int root_view = R.id.root_view;
        public static final int sbBar = R.id.sb_bar;
        public static final int switchLanguage = R.id.switch_language;
        public static final int toast_message = R.id.tv_text;
        public static final int tv_app_name = R.id.tv_app_name;
        public static final int tv_bottle_content = R.id.tv_bottle_content;
        public static final int tv_bottle_name = R.id.tv_bottle_name;
        public static final int tv_bottom_btn = R.id.tv_bottom_btn;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_confirm = R.id.tv_confirm;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_data = R.id.data_tv;
        public static final int tv_del_user = R.id.tv_del_user;
        public static final int tv_device_name = R.id.tv_device_name;
        public static final int tv_email = R.id.tv_email;
        public static final int tv_firmware_ver = R.id.tv_firmware_ver;
        public static final int tv_forget_pwd = R.id.tv_forget_pwd;
        public static final int tv_left = R.id.tv_left;
        public static final int tv_loading = R.id.tv_text;
        public static final int tv_login = R.id.tv_login;
        public static final int tv_logout = R.id.tv_logout;
        public static final int tv_mac = R.id.tv_mac;
        public static final int tv_model = R.id.tv_model;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_next = R.id.tv_next;
        public static final int tv_nickname = R.id.tv_nickname;
        public static final int tv_pgb = R.id.tv_pgb;
        public static final int tv_privacy = R.id.tv_privacy;
        public static final int tv_pwd = R.id.tv_pwd;
        public static final int tv_register = R.id.tv_register;
        public static final int tv_rescan = R.id.tv_rescan;
        public static final int tv_right = R.id.tv_right;
        public static final int tv_right2 = R.id.tv_right_2;
        public static final int tv_search = R.id.tv_search;
        public static final int tv_serial_no = R.id.tv_serial_no;
        public static final int tv_service = R.id.tv_service;
        public static final int tv_share_log = R.id.tv_share_log;
        public static final int tv_status = R.id.tv_status;
        public static final int tv_sub_title = R.id.subtitle_tv;
        public static final int tv_text = R.id.tv_text;
        public static final int tv_tip = R.id.tv_tip;
        public static final int tv_tip2 = R.id.tv_tip2;
        public static final int tv_tips = R.id.tv_tips;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_unit = R.id.unit_tv;
        public static final int tv_version = R.id.tv_version;
        public static final int tvAdapterChangeWifi = R.id.tv_adapter_change_wifi;
        public static final int tvAdapterInfo = R.id.tv_adapter_info;
        public static final int tvAdapterName = R.id.tv_adapter_name;
        public static final int tvAdapterUpOta = R.id.tv_adapter_up_ota;
        public static final int tvAddDev = R.id.tv_add_dev;
        public static final int tvAtomizerBottle = R.id.tv_atomizer_bottle;
        public static final int tvAtomizerChangeWifi = R.id.tv_atomizer_change_wifi;
        public static final int tvAtomizerInfo = R.id.tv_atomizer_info;
        public static final int tvAtomizerLedDiming = R.id.tv_atomizer_led_diming;
        public static final int tvAtomizerName = R.id.tv_atomizer_name;
        public static final int tvAtomizerSprayInterval = R.id.tv_atomizer_spray_interval;
        public static final int tvAtomizerUpOta = R.id.tv_atomizer_up_ota;
        public static final int tvCancel = R.id.tv_cancel;
        public static final int tvCheckUpdate = R.id.tv_check_update;
        public static final int tvContent = R.id.tv_content;
        public static final int tvCurrLatestVersion = R.id.tv_curr_latest_version;
        public static final int tvDeviceVersion = R.id.tv_device_version;
        public static final int tvEmail = R.id.tv_email;
        public static final int tvGetVerifyCode = R.id.tv_get_verify_code;
        public static final int tvInterval10 = R.id.tv_interval10;
        public static final int tvInterval20 = R.id.tv_interval20;
        public static final int tvInterval30 = R.id.tv_interval30;
        public static final int tvInterval60 = R.id.tv_interval60;
        public static final int tvItemName = R.id.tv_item_name;
        public static final int tvLanguageLabel = R.id.tv_language_label;
        public static final int tvNetworkName = R.id.tv_network_name;
        public static final int tvOtaName = R.id.tv_ota_name;
        public static final int tvOtaProgress = R.id.tv_ota_progress;
        public static final int tvPageNumber = R.id.tv_page_number;
        public static final int tvSeek = R.id.tv_seek;
        public static final int tvStatusAdapter = R.id.tv_status_adapter;
        public static final int tvStatusAtomizer = R.id.tv_status_atomizer;
        public static final int tvSubmit = R.id.tv_submit;
        public static final int tvText = R.id.tv_text;
        public static final int tvTip = R.id.tv_tip;
        public static final int tvTip2 = R.id.tv_tip2;
        public static final int tvTips = R.id.tv_tips;
        public static final int tvTitle = R.id.tv_title;
        public static final int tvUnbindDevice = R.id.tv_unbind_device;
        public static final int tvUpdate = R.id.tv_update;
        public static final int tvUpgradingOta = R.id.tv_upgrading_ota;
        public static final int tvUpOtaContent = R.id.tv_up_ota_content;
        public static final int tvUpOtaTitle = R.id.tv_up_ota_title;
        public static final int tvUsername = R.id.tv_username;
        public static final int view = R.id.view;
        public static final int view_divider = R.id.divider;
        public static final int view_top_line = R.id.view_top_line;
        public static final int viewDivider = R.id.divider;
        public static final int web_view = R.id.web_view;
    }
}
