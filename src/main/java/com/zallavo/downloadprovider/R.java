package com.zallavo.downloadprovider;

public final class R {
    public static final class string {
        public static final int delete = 0x7f0702d0;
        public static final int dialog_cancel = 0x7f0702d1;
        public static final int dialog_confirm = 0x7f0702d2;
        public static final int dialpad = 0x7f0702d3;
        public static final int discard_message_reason = 0x7f0702d4;
        public static final int download_error = 0x7f0702d5;
        public static final int download_paused = 0x7f0702d6;
        public static final int download_queued = 0x7f0702d7;
        public static final int download_running = 0x7f0702d8;
        public static final int download_success = 0x7f0702d9;
        public static final int font_level_big = 0x7f0702da;
        public static final int font_level_big_most = 0x7f0702db;
        public static final int fount_change_tips = 0x7f0702dc;
        public static final int group_edit_field_hint_text = 0x7f0702dd;
        public static final int h = 0x7f0702de;
        public static final int help_notes = 0x7f0702df;
        public static final int humidity = 0x7f0702e0;
        public static final int i99_community = 0x7f0702e1;
        public static final int i99_contact_exit = 0x7f0702e2;
        public static final int i99_contact_function_under = 0x7f0702e3;
        public static final int i99_contact_function_warning = 0x7f0702e4;
        public static final int i99_contact_no_name_number = 0x7f0702e5;
        public static final int i99_create_contact = 0x7f0702e6;
        public static final int i99_dialog_confirm_restore_tip = 0x7f0702e7;
        public static final int i99_dialog_confirm_set_ring = 0x7f0702e8;
        public static final int i99_dialog_confirm_title = 0x7f0702e9;
        public static final int i99_dialog_right = 0x7f0702ea;
        public static final int i99_edit = 0x7f0702eb;
        public static final int i99_family = 0x7f0702ec;
        public static final int i99_friend = 0x7f0702ed;
        public static final int i99_ok = 0x7f0702ee;
        public static final int i99_relatives = 0x7f0702ef;
        public static final int i99_warning = 0x7f0702f0;
        public static final int install = 0x7f0702f1;
        public static final int invalid_recipient_message = 0x7f0702f2;
        public static final int is_delete = 0x7f0702f3;
        public static final int is_prompt = 0x7f0702f4;
        public static final int launcher_backgroud_setting = 0x7f0702f5;
        public static final int launcher_background = 0x7f0702f6;
        public static final int launcher_mms = 0x7f0702f7;
        public static final int launcher_phone = 0x7f0702f8;
        public static final int launcher_speech_time = 0x7f0702f9;
        public static final int m = 0x7f0702fa;
        public static final int message = 0x7f0702fb;
        public static final int message_details_title = 0x7f0702fc;
        public static final int message_saved_as_draft = 0x7f0702fd;
        public static final int missed_call = 0x7f0702fe;
        public static final int mode_select = 0x7f0702ff;
        public static final int mode_select_common = 0x7f070300;
        public static final int mode_select_minimalist = 0x7f070301;
        public static final int mode_select_simple = 0x7f070302;
        public static final int net_err = 0x7f070303;
        public static final int no_answer = 0x7f070304;
        public static final int no_application_response = 0x7f070305;
        public static final int no_call_log = 0x7f070306;
        public static final int no_found_activity = 0x7f070307;
        public static final int ok = 0x7f070308;
        public static final int open = 0x7f070309;
        public static final int open_keyboard_to_compose_message = 0x7f07030a;
        public static final int open_wifi = 0x7f07030b;
        public static final int option = 0x7f07030c;
        public static final int please_connection_net = 0x7f07030d;
        public static final int prompt_no_sim_card = 0x7f07030e;
        public static final int release = 0x7f07030f;
        public static final int remove_all_calls = 0x7f070310;
        public static final int rings = 0x7f070311;
        public static final int s = 0x7f070312;
        public static final int save_contact = 0x7f070313;
        public static final int sdcarderror = 0x7f070314;
        public static final int select_all = 0x7f070315;
        public static final int select_none = 0x7f070316;
        public static final int set_selected = 0x7f070317;
        public static final int setting = 0x7f070318;
        public static final int setting_start_update_time = 0x7f070319;
        public static final int setting_stop_update_time = 0x7f07031a;
        public static final int strequentList = 2131165619;
        public static final int sur_names = 2131165623;
        public static final int system_setting = 2131165277;
        public static final int taishen = 2131165651;
        public static final int tap_select_album = 2131165376;
        public static final int telephone_inquiry_button = 2131165793;
        public static final int test = 2131165616;
        public static final int textsize_default = 2131165268;
        public static final int textsize_title = 2131165254;
        public static final int theme_select = 2131165499;
        public static final int theme_select_classical = 2131165501;
        public static final int theme_select_default = 2131165500;
        public static final int theme_select_pattern = 2131165502;
        public static final int third = 2131165712;
        public static final int third_day = 2131165885;
        public static final int time = 2131165596;
        public static final int time_picker_decrement_hour_button = 2131165658;
        public static final int time_picker_decrement_minute_button = 2131165656;
        public static final int time_picker_decrement_set_am_button = 2131165660;
        public static final int time_picker_dialog_title = 2131165667;
        public static final int time_picker_increment_hour_button = 2131165657;
        public static final int time_picker_increment_minute_button = 2131165655;
        public static final int time_picker_increment_set_pm_button = 2131165659;
        public static final int time_picker_separator = 2131165886;
        public static final int times = 2131165597;
        public static final int tips = 2131165324;
        public static final int today = 2131165647;
        public static final int tomorrow = 2131165707;
        public static final int too_many_recipients = 2131165769;
        public static final int tools = 2131165249;
        public static final int total = 2131165632;
        public static final int totalmemory = 2131165327;
        public static final int transmission_transiently_failed = 2131165746;
        public static final int travel = 2131165391;
        public static final int try_to_send = 2131165777;
        public static final int type_to_compose_text_enter_to_send = 2131165786;
        public static final int uninstall = 2131165633;
        public static final int uninstall_app = 2131165631;
        public static final int unknown_artist_name = 2131165672;
        public static final int unknown_number = 2131165604;
        public static final int unknown_sender = 2131165785;
        public static final int update = 2131165448;
        public static final int update_failed = 2131165699;
        public static final int update_interval_time = 2131165705;
        public static final int update_style = 2131165700;
        public static final int update_success = 2131165698;
        public static final int uri_error = 2131165395;
        public static final int url_dialog_choice_message = 2131165755;
        public static final int url_dialog_choice_title = 2131165754;
        public static final int view_contact = 2131165609;
        public static final int voice = 2131165264;
        public static final int wait = 2131165444;
        public static final int weather = 2131165279;
        public static final int weather_add_city = 2131165694;
        public static final int weather_big = 2131165413;
        public static final int weather_cloud = 2131165418;
        public static final int weather_dust = 2131165421;
        public static final int weather_fog = 2131165419;
        public static final int weather_haze = 2131165420;
        public static final int weather_ice = 2131165411;
        public static final int weather_location = 2131165693;
        public static final int weather_location_running = 2131165692;
        public static final int weather_moderate = 2131165415;
        public static final int weather_name = 2131165678;
        public static final int weather_notify = 2131165309;
        public static final int weather_other = 2131165416;
        public static final int weather_overcast = 2131165417;
        public static final int weather_rain = 2131165409;
        public static final int weather_sand = 2131165422;
        public static final int weather_search_city_hint = 2131165679;
        public static final int weather_snow = 2131165410;
        public static final int weather_speech = 2131165384;
        public static final int weather_storm = 2131165414;
        public static final int weather_thunder = 2131165412;
        public static final int weather_update_running = 2131165691;
        public static final int weather_widget_name = 2131165684;
        public static final int week_1 = 2131165356;
        public static final int widget_12_hours_format = 2131165687;
        public static final int widget_24_hours_format = 2131165686;
        public static final int widget_initial_text = 2131165369;
        public static final int wifi_recommended_body = 2131165203;
        public static final int wifi_recommended_title = 2131165202;
        public static final int wifi_required_body = 2131165201;
        public static final int wifi_required_title = 2131165200;
        public static final int wireless_update = 2131165716;
        public static final int workspace_edit = 2131165278;
        public static final int workspase_lock = 2131165265;
        public static final int workspase_lock_info = 2131165266;
        public static final int wuxing = 2131165650;
        public static final int year = 2131165652;
        public static final int yes = 2131165758;
        public static final int yesterday = 2131165593;
        public static final int yesterday_weather = 2131165706;
        public static final int Assist_complete = 0x7f07006b;
        public static final int Close_the_WLAN_network = 0x7f070061;
        public static final int Connect_to_the_wireless_network = 0x7f070066;
        public static final int Desktop_lock_screen_calls = 0x7f070053;
        public static final int Disconnect_the_wireless_network = 0x7f070063;
        public static final int Enter_the_password = 0x7f070068;
        public static final int Enter_the_wireless_network_Settings = 0x7f07006c;
        public static final int Family_account = 0x7f070057;
        public static final int Jump = 0x7f0701ce;
        public static final int Mobile_Internet = 0x7f070045;
        public static final int No_Number_Phone = 0x7f070190;
        public static final int No_SIM_card = 0x7f07003f;
        public static final int Parents_full_version = 0x7f070056;
        public static final int Select_the_network = 0x7f070067;
        public static final int Specific_opening_way = 0x7f070064;
        public static final int Success = 0x7f0700a7;
        public static final int The_TAB_setting = 0x7f07004c;
        public static final int Turn_on_WLAN_switch = 0x7f070065;
        public static final int Wireless_local_area_network = 0x7f070042;
        public static final int abbrev_wday_month_day_no_year = 0x7f0700b8;
        public static final int about_care_os = 0x7f070126;
        public static final int about_checking_newest_version = 0x7f070128;
        public static final int about_checking_newest_version_too = 0x7f070129;
        public static final int about_download = 0x7f070133;
        public static final int about_downloaded_hint = 0x7f070130;
        public static final int about_downloading_hint = 0x7f07012f;
        public static final int about_file_error = 0x7f07012c;
        public static final int about_have_a_newer_version = 0x7f07012b;
        public static final int about_install = 0x7f070132;
        public static final int about_net_error = 0x7f07012a;
        public static final int about_newest = 0x7f07012e;
        public static final int about_ok = 0x7f070135;
        public static final int about_unexpected = 0x7f07012d;
        public static final int about_version_format = 0x7f070127;
        public static final int about_vertion_install_failed = 0x7f070131;
        public static final int action_settings = 0x7f0701bd;
        public static final int activity_not_found = 0x7f070085;
        public static final int add = 0x7f0700a9;
        public static final int added = 0x7f0701c3;
        public static final int adding_recipients = 0x7f07025c;
        public static final int alarm_size = 0x7f07007e;
        public static final int album_missing = 0x7f0700c1;
        public static final int alis_album = 0x7f0700f0;
        public static final int alis_almanac = 0x7f0700f1;
        public static final int alis_download_center = 0x7f0700ef;
        public static final int all_app_name = 0x7f070040;
        public static final int all_contact = 0x7f0701b4;
        public static final int all_contacts = 0x7f070271;
        public static final int all_rights_reserved = 0x7f0701fa;
        public static final int am = 0x7f0700ca;
        public static final int android_system = 0x7f070059;
        public static final int app_default_title = 0x7f070086;
        public static final int app_name = 0x7f070036;
        public static final int app_name_album = 0x7f07010b;
        public static final int app_name_applications = 0x7f070112;
        public static final int app_name_calculator = 0x7f070117;
        public static final int app_name_calendar = 0x7f070111;
        public static final int app_name_camera = 0x7f070109;
        public static final int app_name_contact = 0x7f07010a;
        public static final int app_name_deskclock = 0x7f07010e;
        public static final int app_name_downloadcenter = 0x7f070118;
        public static final int app_name_flash_light = 0x7f07011c;
        public static final int app_name_game = 0x7f070113;
        public static final int app_name_instructions = 0x7f070116;
        public static final int app_name_internet_navigation = 0x7f070119;
        public static final int app_name_ishare = 0x7f07011d;
        public static final int app_name_music = 0x7f070110;
        public static final int app_name_music_widget = 0x7f07010c;
        public static final int app_name_radio = 0x7f07010d;
        public static final int app_name_scan = 0x7f07011b;
        public static final int app_name_sos = 0x7f070115;
        public static final int app_name_tool = 0x7f07011a;
        public static final int app_name_video = 0x7f07010f;
        public static final int app_name_wechart = 0x7f070114;
        public static final int app_not_exist_to_replace = 0x7f0702b6;
        public static final int app_version_name = 0x7f07003c;
        public static final int attachment_audio = 0x7f0702a3;
        public static final int attachment_picture = 0x7f0702a6;
        public static final int attachment_slideshow = 0x7f0702a4;
        public static final int attachment_video = 0x7f0702a5;
        public static final int audiofocus_request_failed_message = 0x7f0701e7;
        public static final int availmemory = 0x7f070090;
        public static final int big = 0x7f070079;
        public static final int bluetooth_hid_lable = 0x7f0701c9;
        public static final int bootaudio_setting = 0x7f070213;
        public static final int btn_default = 0x7f07009b;
        public static final int button_cancel_download = 0x7f070015;
        public static final int button_queue_for_wifi = 0x7f070014;
        public static final int button_start_now = 0x7f070016;
        public static final int call = 0x7f0701a6;
        public static final int call_button_string = 0x7f0700f7;
        public static final int call_log = 0x7f070196;
        public static final int call_times = 0x7f07019e;
        public static final int cancel = 0x7f070037;
        public static final int cancel_running_download = 0x7f070033;
        public static final int cancle = 0x7f0702bc;
        public static final int cannot_send_message = 0x7f070250;
        public static final int cannot_send_message_reason = 0x7f070253;
        public static final int peltebex_care_apk = 0x7f0702cf;
        public static final int care_add_new_message = 0x7f070221;
        public static final int care_all_name = 0x7f07024d;
        public static final int care_cancel = 0x7f07022a;
        public static final int care_copy = 0x7f070276;
        public static final int care_copy_successed = 0x7f070278;
        public static final int care_delete_cancel = 0x7f070239;
        public static final int care_delete_contact = 0x7f0702b0;
        public static final int care_delete_dialog_content = 0x7f070237;
        public static final int care_delete_dialog_title = 0x7f070236;
        public static final int care_delete_no_item = 0x7f07022f;
        public static final int care_delete_ok = 0x7f070238;
        public static final int care_detail = 0x7f070277;
        public static final int care_draft = 0x7f0702c6;
        public static final int care_edit = 0x7f070275;
        public static final int care_input_hint = 0x7f07022b;
        public static final int care_none_select = 0x7f07024f;
        public static final int care_option = 0x7f070225;
        public static final int care_os_update = 0x7f070134;
        public static final int care_recipent_hint = 0x7f07022e;
        public static final int care_recipents_error = 0x7f070235;
        public static final int care_recipents_null = 0x7f070234;
        public static final int care_reply = 0x7f07022d;
        public static final int care_search = 0x7f07024c;
        public static final int care_sel_all = 0x7f070227;
        public static final int care_sel_del = 0x7f070226;
        public static final int care_sel_unall = 0x7f070228;
        public static final int care_selected_item_count = 0x7f0702b1;
        public static final int care_send = 0x7f07022c;
        public static final int care_settings = 0x7f0702c5;
        public static final int care_sms_del = 0x7f070222;
        public static final int care_sms_delived = 0x7f070233;
        public static final int care_sms_forward = 0x7f07027b;
        public static final int care_sms_loading = 0x7f070247;
        public static final int care_sms_successed = 0x7f070231;
        public static final int care_warm_notice = 0x7f070224;
        public static final int care_worm_message = 0x7f07024a;
        public static final int caremms = 0x7f070220;
        public static final int cb_default_channel_name = 0x7f07023f;
        public static final int channellife = 0x7f0700d1;
        public static final int check = 0x7f070106;
        public static final int chongsha = 0x7f0701d1;
        public static final int city_exist = 0x7f07020f;
        public static final int clearapp = 0x7f07008e;
        public static final int close = 0x7f070044;
        public static final int configure_style1_text = 0x7f0700bc;
        public static final int configure_style2_text = 0x7f0700bd;
        public static final int configure_style3_text = 0x7f0700be;
        public static final int configure_style4_text = 0x7f0700bf;
        public static final int confirm_clear_search_text = 0x7f07029f;
        public static final int confirm_clear_search_title = 0x7f07029e;
        public static final int confirm_delete_all_conversations = 0x7f07024b;
        public static final int confirm_dialog_title = 0x7f070223;
        public static final int connection_is_successful = 0x7f070069;
        public static final int contact = 0x7f070197;
        public static final int contact_detail = 0x7f0701bb;
        public static final int contact_is_no_number = 0x7f070120;
        public static final int contactsList = 0x7f0701d0;
        public static final int contacts_exist_to_name_and_number = 0x7f0702b4;
        public static final int contacts_show = 0x7f0701ba;
        public static final int contacts_speech = 0x7f0700c7;
    }
    public static final class plurals {
        public static final int confirm_delete_conversation=0x7f0e0003;
        public static final int delete=0x7f0e0002;
        public static final int i99_delete_count=0x7f0e0001;
        public static final int i99_ok_count=0x7f0e0000;
        public static final int recipient_count=0x7f0e0004;
    }
    public static final class menu {
        public static final int setting = 0x7f0f0000;
    }
    public static final class layout {
        public static final int about_careos = 0x7f030000;
        public static final int actions_item=0x7f030001;
        public static final int add_app_dlg=0x7f030002;
        public static final int albums_appwidget=0x7f030003;
        public static final int all_app=0x7f030004;
        public static final int all_app_item = 0x7f030005;
        public static final int allapp = 0x7f030006;
        public static final int app_add = 0x7f030007;
        public static final int app_add_item = 0x7f030008;
        public static final int app_item = 0x7f030009;
        public static final int app_remove_item = 0x7f03000a;
        public static final int app_uninstall_item = 0x7f03000b;
        public static final int application = 0x7f03000c;
        public static final int appwidget_error = 0x7f03000d;
        public static final int baidumssp_main_layout=0x7f03000e;
        public static final int btns_black=0x7f03000f;
        public static final int button = 0x7f030010;
        public static final int calendar = 0x7f030011;
        public static final int calendar_listview = 0x7f030012;
        public static final int calendar_main=0x7f030013;
        public static final int calendar_top = 0x7f030014;
        public static final int call_log_activity=0x7f030015;
        public static final int call_log_detail_activity=0x7f030016;
        public static final int call_log_detail_item=0x7f030017;
        public static final int call_log_item=0x7f030018;
        public static final int card_item = 0x7f030019;
        public static final int card_item_list = 0x7f03001a;
        public static final int care_checkbox_layout = 0x7f03001b;
        public static final int care_contact_picker=0x7f03001c;
        public static final int care_conversation_list_item = 0x7f03001d;
        public static final int care_date_picker = 0x7f03001e;
        public static final int care_date_picker_dialog = 0x7f03001f;
        public static final int care_dialog=0x7f030020;
        public static final int care_mms_new_edit = 0x7f030021;
        public static final int care_multe_select_contact = 0x7f030022;
        public static final int care_number_picker = 0x7f030023;
        public static final int care_pop_surname_layout = 0x7f030024;
        public static final int care_receiver_conversation_list_item = 0x7f030025;
        public static final int care_send_conversation_list_item = 0x7f030026;
        public static final int care_sms_content = 0x7f030027;
        public static final int care_sms_edit_layout = 0x7f030028;
        public static final int care_sms_list_item = 0x7f030029;
        public static final int care_sms_reply_edit = 0x7f03002a;
        public static final int care_surnames_grid_item_layout = 0x7f03002b;
        public static final int care_surnames_item_layout = 0x7f03002c;
        public static final int care_time_picker = 0x7f03002d;
        public static final int care_time_picker_dialog = 0x7f03002e;
        public static final int chips_alternate_item=0x7f03002f;
        public static final int chips_recipient_dropdown_item=0x7f030030;
        public static final int clear_manage = 0x7f030031;
        public static final int clip_image_activity = 0x7f030032;
        public static final int cmenu_layout = 0x7f030033;
        public static final int color_picker_layout = 0x7f030034;
        public static final int contact_editor_activity = 0x7f030035;
        public static final int contact_picker = 0x7f030036;
        public static final int copy_chip_dialog_layout=0x7f030037;
        public static final int crop_image_activity = 0x7f030038;
        public static final int delete_call_log_activity=0x7f030039;
        public static final int delete_thread_dialog_view=0x7f03003a;
        public static final int details_calendar = 0x7f03003b;
        public static final int download_celllayout = 0x7f03003c;
        public static final int download_celllayout_setting = 0x7f03003d;
        public static final int download_center = 0x7f03003e;
        public static final int download_center_list_item = 0x7f03003f;
        public static final int edit_cell = 0x7f030040;
        public static final int empty_view=0x7f030041;
        public static final int feature_buttons_layout = 0x7f030042;
        public static final int font_choose = 0x7f030043;
        public static final int good_use_activity = 0x7f030044;
        public static final int gprs_dialog=0x7f030045;
        public static final int gprs_widget_layout = 0x7f030046;
        public static final int grid_menu_item = 0x7f030047;
        public static final int header_list_header = 0x7f030048;
        public static final int help_notes = 0x7f030049;
        public static final int i99_add_or_delete_group_dialog = 0x7f03004a;
        public static final int i99_choose_group_dialog = 0x7f03004b;
        public static final int i99_contact_delete_dialog = 0x7f03004c;
        public static final int i99_contact_delete_picker = 0x7f03004d;
        public static final int i99_contact_detail_activity = 0x7f03004e;
        public static final int i99_contact_details_copy_dialog = 0x7f03004f;
        public static final int i99_contact_details_option_dialog = 0x7f030050;
        public static final int i99_contact_editor_activity = 0x7f030051;
        public static final int i99_contact_header_activty = 0x7f030052;
        public static final int i99_contact_picker = 0x7f030053;
        public static final int i99_delete_member_activty_layout = 0x7f030054;
        public static final int i99_dialog=0x7f030055;
        public static final int i99_dialtact_option_dialog = 0x7f030056;
        public static final int i99_dialtacts_activity = 0x7f030057;
        public static final int i99_edit_kind_title = 0x7f030058;
        public static final int i99_group_activity = 0x7f030059;
        public static final int i99_group_item_layout = 0x7f03005a;
        public static final int i99_group_list_item_layout = 0x7f03005b;
        public static final int i99_ip_call_item = 0x7f03005c;
        public static final int i99_item_group_membership = 0x7f03005d;
        public static final int i99_multi_choice_option_dialog=0x7f03005e;
        public static final int i99_phone_book_layout = 0x7f03005f;
        public static final int i99_pop_surname_layout = 0x7f030060;
        public static final int i99_quick_contact_activity = 0x7f030061;
        public static final int i99_quick_doing_layout = 0x7f030062;
        public static final int i99_quick_select_layout = 0x7f030063;
        public static final int i99_remove_member_item_layout = 0x7f030064;
        public static final int i99_style_dialog_info_notify = 0x7f030065;
        public static final int i99_surnames_grid_item_layout = 0x7f030066;
        public static final int i99_surnames_item_layout = 0x7f030067;
        public static final int i99_topbar = 0x7f030068;
        public static final int i99_topbar_contact_details = 0x7f030069;
        public static final int i99_topbar_group = 0x7f03006a;
        public static final int i99_topbar_title = 0x7f03006b;
        public static final int icare_edit_delete = 0x7f03006c;
        public static final int icare_mms_main = 0x7f03006d;
        public static final int inc_activity_cover = 0x7f03006e;
        public static final int item_menu_layout = 0x7f03006f;
        public static final int kook_contact_item = 0x7f030070;
        public static final int launcher = 0x7f030071;
        public static final int loading_dialog = 0x7f030072;
        public static final int lock_screen_null = 0x7f030073;
        public static final int magcomm_dialog = 0x7f030074;
        public static final int magcomm_launcher_setting=0x7f030075;
        public static final int magcomm_view = 0x7f030076;
        public static final int main = 0x7f030077;
        public static final int menu_layout = 0x7f030078;
        public static final int mms_chips_recipient_dropdown_item=0x7f030079;
        public static final int mode_choose = 0x7f03007a;
        public static final int mode_widget_layout = 0x7f03007b;
        public static final int more_item = 0x7f03007c;
        public static final int music_appwidget = 0x7f03007d;
        public static final int net_browser = 0x7f03007e;
        public static final int net_info_layout = 0x7f03007f;
        public static final int network_main_on = 0x7f030080;
        public static final int number_picker = 0x7f030081;
        public static final int number_picker_dialog = 0x7f030082;
        public static final int option_dialog = 0x7f030083;
        public static final int topbar = 0x7f030d00;
        public static final int phone_util = 0x7f030084;
        public static final int photo_appwidget = 0x7f030085;
        public static final int privacy_change_pwd = 0x7f030086;
        public static final int privacy_check_pwd = 0x7f030087;
        public static final int privacy_init_pwd = 0x7f030088;
        public static final int progressbar = 0x7f030089;
        public static final int push_main_activity = 0x7f03008a;
        public static final int push_notificaticon = 0x7f03008b;
        public static final int remove_app_dlg=0x7f03008c;
        public static final int ring_tone_item = 0x7f03008d;
        public static final int ringtone_picker = 0x7f03008e;
        public static final int ruyi_setting_gprs_pwd = 0x7f03008f;
        public static final int sim_dialog=0x7f030090;
        public static final int smspreference_activity = 0x7f030091;
        public static final int speech_setting = 0x7f030092;
        public static final int status_bar_ongoing_event_progress_bar = 0x7f030093;
        public static final int theme_choose = 0x7f030094;
        public static final int titlelayout_style_cancel_title_option = 0x7f030095;
        public static final int unlock_layout = 0x7f030096;
        public static final int video_appwidget = 0x7f030097;
        public static final int weater_speech_time_setting_layout = 0x7f030098;
        public static final int weather_cities_list = 0x7f030099;
        public static final int weather_city_layout = 0x7f03009a;
        public static final int weather_list_item = 0x7f03009b;
        public static final int weather_main_layout = 0x7f03009c;
        public static final int weather_search_box = 0x7f03009d;
        public static final int weather_search_city_item = 0x7f03009e;
        public static final int weather_select_city = 0x7f03009f;
        public static final int weather_select_city_item = 0x7f0300a0;
        public static final int weather_third = 0x7f0300a1;
        public static final int weather_title = 0x7f0300a2;
        public static final int weather_today = 0x7f0300a3;
        public static final int weather_today_details = 0x7f0300a4;
        public static final int weather_tomorrow = 0x7f0300a5;
        public static final int weather_wait_layout = 0x7f0300a6;
        public static final int weather_widget_layout = 0x7f0300a7;
        public static final int workspace_cell = 0x7f0300a8;
        public static final int workspace_tuoch_switch = 0x7f0300a9;
    }
    public static final class integer {
        public static final int app_database_version=0x7f0b0001;
        public static final int back_tuoch = 0x7f0b000a;
        public static final int bootaudio_setting=0x7f0b0009;
        public static final int cell_padding = 0x7f0b0007;
        public static final int contacts_speech_status=0x7f0b0004;
        public static final int default_circle_indicator_orientation = 0x7f0b0010;
        public static final int dialpad_speech_status=0x7f0b0005;
        public static final int launcher_speech_status=0x7f0b0003;
        public static final int launcher_version = 0x7f0b000f;
        public static final int launcher_workspace_mode = 0x7f0b000e;
        public static final int max_digits = 0x7f0b0000;
        public static final int mms_speech_status=0x7f0b0002;
        public static final int netinfo_speech_status=0x7f0b0006;
        public static final int shape_layout = 0x7f0b000c;
        public static final int weather_speech_status=0x7f0b000d;
        public static final int workspace_lock = 0x7f0b0008;
        public static final int workspace_tuoch = 0x7f0b000b;
    }
    public static final class id {
        public static final int Alarm_clock_widget = 2131362206;
        public static final int Ghosts = 2131361981;
        public static final int Lunar = 2131361973;
        public static final int LunarDay = 2131361972;
        public static final int Lunar_ji = 2131361979;
        public static final int Lunar_yi = 2131361978;
        public static final int Receive_setting_on_off_layout = 2131362140;
        public static final int RefreshTip = 2131361993;
        public static final int RefreshTxt = 2131361994;
        public static final int Tai_shen = 2131361982;
        public static final int Week = 2131361974;
        public static final int Wuxing = 2131361980;
        public static final int about_icon_layout = 2131362192;
        public static final int about_layout = 2131362191;
        public static final int action = 2131362078;
        public static final int action_call = 2131362092;
        public static final int action_message = 2131362093;
        public static final int action_remove = 2131361945;
        public static final int action_settings = 2131362395;
        public static final int action_show = 2131361946;
        public static final int action_view = 2131362089;
        public static final int addToContact = 2131362069;
        public static final int add_contact = 2131362076;
        public static final int add_info = 2131362107;
        public static final int addapp_button = 2131362007;
        public static final int added = 2131361831;
        public static final int addlist = 2131361834;
        public static final int alarmImg = 2131362205;
        public static final int alarm_layout = 2131362203;
        public static final int album_appwidget = 2131362241;
        public static final int alertTitle = 2131361894;
        public static final int allapplist = 2131361828;
        public static final int amPm = 2131361935;
        public static final int am_or_pm = 2131362198;
        public static final int android_icon_layout = 2131362194;
        public static final int android_info = 2131362149;
        public static final int android_layout = 2131362193;
        public static final int appIcon = 2131362307;
        public static final int appName = 2131361826;
        public static final int app_name = 2131361987;
        public static final int app_stauts = 2131361988;
        public static final int app_update_icon_layout = 2131362166;
        public static final int app_update_info = 2131362167;
        public static final int app_update_layout = 2131362165;
        public static final int appicon = 2131361835;
        public static final int appname = 2131361836;
        public static final int apptitle = 2131362219;
        public static final int arrow = 2131362142;
        public static final int artist = 2131362243;
        public static final int avatar = 2131361922;
        public static final int back = 2131362119;
        public static final int back_tuoch_info = 2131362389;
        public static final int back_tuoch_layout = 2131362388;
        public static final int back_tuoch_state_switch = 2131362390;
        public static final int backgroud_layout = 2131362393;
        public static final int base_layout = 2131362028;
        public static final int big_check = 2131362002;
        public static final int big_layout = 2131362000;
        public static final int big_more_check = 2131362005;
        public static final int big_more_layout = 2131362003;
        public static final int big_more_text = 2131362004;
        public static final int big_text = 2131362001;
        public static final int boby_list = 2131361876;
        public static final int body = 2131361951;
        public static final int bootaudio_setting_icon_layout = 2131362172;
        public static final int bootaudio_setting_info = 2131362173;
        public static final int bootaudio_setting_layout = 2131362171;
        public static final int bootaudio_setting_on_off_layout = 2131362174;
        public static final int bootaudio_setting_switch = 2131362175;
        public static final int bottomtext = 2131361853;
        public static final int btn_action = 2131361816;
        public static final int btn_booktag = 2131361818;
        public static final int btn_cancel_search = 2131362330;
        public static final int btn_image = 2131362331;
        public static final int btn_left = 2131361842;
        public static final int btn_middle = 2131361843;
        public static final int btn_right = 2131361844;
        public static final int btns_bar = 2131361841;
        public static final int bubbleView_icon = 2131361837;
        public static final int bubbleView_text = 2131361838;
        public static final int button = 2131361845;
        public static final int button1 = 2131361822;
        public static final int button2 = 2131361823;
        public static final int button3 = 2131361902;
        public static final int buttonPanel = 2131361901;
        public static final int call = 2131362090;
        public static final int call_customer = 2131362129;
        public static final int call_log_list = 2131361856;
        public static final int call_settings = 2131362050;
        public static final int camera_iv = 2131362318;
        public static final int cancel = 2131362049;
        public static final int cancelBtn = 2131362230;
        public static final int cancel_button = 2131361990;
        public static final int cancel_delete = 2131362019;
        public static final int cancel_setting = 2131361949;
        public static final int card_item_list = 2131361873;
        public static final int cardlist = 2131362251;
        public static final int care_add_new = 2131362124;
        public static final int care_address = 2131361916;
        public static final int care_content_bg = 2131361915;
        public static final int care_conversation_date = 2131361883;
        public static final int care_conversation_divide = 2131361882;
        public static final int care_conversation_read = 2131361884;
        public static final int care_data = 2131361917;
        public static final int care_del_button = 2131362123;
        public static final int care_delte_check = 2131361927;
        public static final int care_dialog_bottom = 2131361903;
        public static final int care_draft = 2131361926;
        public static final int care_recipent_bt = 2131361905;
        public static final int care_recipent_edit = 2131361904;
        public static final int care_reply_edit = 2131361930;
        public static final int care_reply_list_container = 2131361928;
        public static final int care_search = 2131361878;
        public static final int care_selected_checkbox = 2131361908;
        public static final int care_selected_name = 2131361906;
        public static final int care_selected_number = 2131361907;
        public static final int care_send_bt = 2131361921;
        public static final int care_send_reply = 2131361929;
        public static final int care_sms_date = 2131361923;
        public static final int care_sms_receiver = 2131361924;
        public static final int care_sms_snippet = 2131361925;
        public static final int care_surnames = 2131361879;
        public static final int care_topbar = 2131362122;
        public static final int catalog = 2131362128;
        public static final int center = 2131362204;
        public static final int check = 2131361870;
        public static final int cities_list = 2131362320;
        public static final int city = 2131362361;
        public static final int city_layout = 2131362342;
        public static final int city_name = 2131362325;
        public static final int city_widget = 2131362210;
        public static final int citys_list = 2131362344;
        public static final int classical_check = 2131362315;
        public static final int classical_layout = 2131362314;
        public static final int clean_back = 2131361939;
        public static final int clean_icon = 2131361941;
        public static final int clean_rotate = 2131361940;
        public static final int clickRemove = 2131361795;
        public static final int climate = 2131362364;
        public static final int climate_third = 2131362351;
        public static final int climate_today = 2131362372;
        public static final int climate_tom = 2131362377;
        public static final int clues_widget = 2131362212;
        public static final int color_picker_view = 2131361948;
        public static final int colorpick_layout = 2131361947;
        public static final int common_icon_layout = 2131362169;
        public static final int common_info = 2131362170;
        public static final int common_layout = 2131362168;
        public static final int confirm = 2131361950;
        public static final int confirm_delete = 2131362018;
        public static final int contact_detail_view = 2131362026;
        public static final int contact_editor_fragment = 2131362038;
        public static final int contacts = 2131362075;
        public static final int contacts_layout = 2131362304;
        public static final int contacts_speech_switch = 2131362305;
        public static final int container = 2131362088;
        public static final int content = 2131361862;
        public static final int contentPanel = 2131361896;
        public static final int control_next = 2131362249;
        public static final int control_play = 2131362247;
        public static final int control_prev = 2131362248;
        public static final int controls = 2131362047;
        public static final int copy_right = 2131362379;
        public static final int count = 2131361868;
        public static final int create = 2131362101;
        public static final int create_contact_summery = 2131362103;
        public static final int create_contact_title = 2131362102;
        public static final int cropView = 2131361965;
        public static final int custom = 2131361900;
        public static final int customPanel = 2131361899;
        public static final int data = 2131361860;
        public static final int date = 2131361871;
        public static final int datePicker = 2131361889;
        public static final int day = 2131361887;
        public static final int decrement = 2131362258;
        public static final int default_check = 2131362313;
        public static final int default_layout = 2131362312;
        public static final int del = 2131362126;
        public static final int delete = 2131362015;
        public static final int deleteButton = 2131362054;
        public static final int delete_contact_topbar = 2131362020;
        public static final int delete_locked = 2131361969;
        public static final int description = 2131362309;
        public static final int dialButton = 2131362072;
        public static final int dialog = 2131361829;
        public static final int dialog_cancel = 2131362009;
        public static final int dialog_confirm = 2131362010;
        public static final int dialog_info_show = 2131362109;
        public static final int dialog_title = 2131361968;
        public static final int dialog_title_container = 2131361967;
        public static final int dialpadButton = 2131362067;
        public static final int dialpad_layout = 2131362302;
        public static final int dialpad_speech_switch = 2131362303;
        public static final int dialtacts_frame = 2131362051;
        public static final int digits = 2131362053;
        public static final int digits_container = 2131362052;
        public static final int divider = 2131361933;
        public static final int divie_left = 2131362120;
        public static final int divie_right = 2131362121;
        public static final int dizhi = 2131361975;
        public static final int dizhi_month_day = 2131361976;
        public static final int download_list = 2131361991;
        public static final int download_mian = 2131361983;
        public static final int drag_layer = 2131362131;
        public static final int edit = 2131362095;
        public static final int editcell = 2131362223;
        public static final int editor_view = 2131362094;
        public static final int eight = 2131362062;
        public static final int empty_view = 2131361857;
        public static final int err_msg = 2131362269;
        public static final int exit_icon_layout = 2131362196;
        public static final int exit_layout = 2131362195;
        public static final int favicons = 2131362133;
        public static final int favicons_tv = 2131362134;
        public static final int faviconslist = 2131362136;
        public static final int five = 2131362059;
        public static final int flingRemove = 2131361796;
        public static final int font_layout = 2131361999;
        public static final int forget_pwd = 2131362272;
        public static final int four = 2131362058;
        public static final int framelayout = 2131361937;
        public static final int gallery = 2131361995;
        public static final int gap = 2131361858;
        public static final int gone = 2131361794;
        public static final int gprs_icon_layout = 2131362144;
        public static final int gprs_info = 2131362145;
        public static final int gprs_layout = 2131362143;
        public static final int gprs_setting_icon_layout = 2131362148;
        public static final int gprs_setting_layout = 2131362147;
        public static final int gprs_switch = 2131362146;
        public static final int grid = 2131362041;
        public static final int group = 2131362029;
        public static final int group_contact = 2131362080;
        public static final int group_list = 2131361958;
        public static final int group_membership_view = 2131362079;
        public static final int header = 2131361931;
        public static final int health = 2131361800;
        public static final int hit_city_title = 2131362343;
        public static final int hour = 2131361932;
        public static final int humidity = 2131362368;
        public static final int i99_action_call = 2131362031;
        public static final int i99_action_message = 2131362032;
        public static final int i99_all = 2131362087;
        public static final int i99_back = 2131362039;
        public static final int i99_camera = 2131362042;
        public static final int i99_cancel = 2131362024;
        public static final int i99_community_group = 2131362085;
        public static final int i99_dialog_content_buttons = 2131362112;
        public static final int i99_dialog_content_only_one = 2131362110;
        public static final int i99_dialog_copy = 2131362036;
        public static final int i99_dialog_delete = 2131362037;
        public static final int i99_dialog_edit = 2131362035;
        public static final int i99_dialog_left = 2131362113;
        public static final int i99_dialog_middle = 2131362114;
        public static final int i99_dialog_only_one = 2131362111;
        public static final int i99_dialog_right = 2131362116;
        public static final int i99_dialpad_add_contact = 2131362071;
        public static final int i99_dialpad_message = 2131362073;
        public static final int i99_edit = 2131362034;
        public static final int i99_edit_text = 2131362096;
        public static final int i99_family_group = 2131362082;
        public static final int i99_footer = 2131362023;
        public static final int i99_friend_group = 2131362084;
        public static final int i99_gallery = 2131362043;
        public static final int i99_group_list = 2131362016;
        public static final int i99_input_name = 2131361953;
        public static final int i99_input_number = 2131361955;
        public static final int i99_new_contact = 2131362044;
        public static final int i99_ok = 2131362025;
        public static final int i99_option = 2131362040;
        public static final int i99_recent = 2131362086;
        public static final int i99_relatives_group = 2131362083;
        public static final int i99_replace_text = 2131362098;
        public static final int i99_restore_text = 2131362100;
        public static final int i99_save = 2131362118;
        public static final int i99_search = 2131362021;
        public static final int i99_share = 2131362033;
        public static final int i99_surnames = 2131362022;
        public static final int i99_theme_dialog_title = 2131362108;
        public static final int i99_tip = 2131361957;
        public static final int i99_tip_name = 2131361952;
        public static final int i99_tip_number = 2131361954;
        public static final int i99_tip_photo = 2131361959;
        public static final int i99_tip_title = 2131362081;
        public static final int i99_title = 2131362117;
        public static final int i99_topbar_contact_details_id = 2131362027;
        public static final int ib_clear_text = 2131362333;
        public static final int icon = 2131361825;
        public static final int icon_layout = 2131362228;
        public static final int id_clipImageLayout = 2131361943;
        public static final int imageView1 = 2131362091;
        public static final int image_loading = 2131361813;
        public static final int image_one = 2131362255;
        public static final int image_widget = 2131362208;
        public static final int img = 2131362011;
        public static final int img_cancel = 2131362282;
        public static final int img_ic = 2131362383;
        public static final int increment = 2131362257;
        public static final int indicator = 2131362328;
        public static final int inquiry = 2131362260;
        public static final int invisible = 2131361793;
        public static final int itemImage = 2131362012;
        public static final int itemText = 2131362013;
        public static final int iv = 2131361819;
        public static final int jieqi = 2131361977;
        public static final int kind_title = 2131362074;
        public static final int kook_search = 2131361827;
        public static final int label = 2131361996;
        public static final int launcher_layout = 2131362297;
        public static final int launcher_speech_switch = 2131362298;
        public static final int launcher_speech_time_layout = 2131362394;
        public static final int layout_bottombar = 2131361811;
        public static final int layout_checking = 2131361812;
        public static final int layout_root = 2131361807;
        public static final int layout_topbar = 2131361808;
        public static final int layout_version_action = 2131361815;
        public static final int left_feature = 2131361997;
        public static final int line = 2131361861;
        public static final int list = 2131362045;
        public static final int listView = 2131362006;
        public static final int listView1 = 2131361824;
        public static final int list_city = 2131362335;
        public static final int list_container = 2131361962;
        public static final int list_line = 2131361866;
        public static final int list_search = 2131362340;
        public static final int loading = 2131361966;
        public static final int local_speech = 2131362306;
        public static final int lunar = 2131362381;
        public static final int lunar_calendar = 2131362366;
        public static final int lunar_text = 2131361849;
        public static final int main = 2131362199;
        public static final int mainPanel = 2131361964;
        public static final int mainView = 2131361963;
        public static final int main_layout = 2131362220;
        public static final int menu = 2131361944;
        public static final int menulayout = 2131362132;
        public static final int message = 2131361898;
        public static final int message_body = 2131361881;
        public static final int message_container = 2131361880;
        public static final int minute = 2131361934;
        public static final int mms_layout = 2131362299;
        public static final int mms_speech_switch = 2131362300;
        public static final int mode_content = 2131362161;
        public static final int mode_icon_layout = 2131362159;
        public static final int mode_info = 2131362160;
        public static final int mode_layout = 2131362233;
        public static final int mode_select_minimalist_check = 2131362239;
        public static final int mode_select_minimalist_layout = 2131362237;
        public static final int mode_select_minimalist_text = 2131362238;
        public static final int mode_select_simple_check = 2131362236;
        public static final int mode_select_simple_layout = 2131362234;
        public static final int mode_select_simple_text = 2131362235;
        public static final int mode_switch_layout = 2131362158;
        public static final int modify = 2131362127;
        public static final int month = 2131361886;
        public static final int movement_icon_layout = 2131362186;
        public static final int movement_info = 2131362187;
        public static final int movement_layout = 2131362185;
        public static final int music_option_relativelayout = 2131362246;
        public static final int music_relativelayout = 2131362244;
        public static final int name = 2131361867;
        public static final int net_browser = 2131362250;
        public static final int net_tips = 2131362252;
        public static final int netwokSetInfo = 2131362256;
        public static final int netwokSetLayout = 2131362254;
        public static final int news = 2131361801;
        public static final int nine = 2131362063;
        public static final int no_group = 2131362017;
        public static final int noweatherInfo = 2131362213;
        public static final int number = 2131362030;
        public static final int number_picker = 2131362259;
        public static final int numberpicker_input = 2131361909;
        public static final int ok = 2131362048;
        public static final int okcancel_cancel = 2131361971;
        public static final int okcancel_ok = 2131361970;
        public static final int onDown = 2131361797;
        public static final int onLongPress = 2131361799;
        public static final int onMove = 2131361798;
        public static final int one = 2131362055;
        public static final int option = 2131361985;
        public static final int option_layout = 2131361984;
        public static final int overflow_menu = 2131362070;
        public static final int parentPanel = 2131361890;
        public static final int paused_text = 2131362311;
        public static final int phone_info = 2131362261;
        public static final int photo = 2131361960;
        public static final int pickers = 2131361885;
        public static final int pound = 2131362066;
        public static final int progress = 2131362046;
        public static final int progressBar = 2131361986;
        public static final int progress_bar = 2131362310;
        public static final int progress_text = 2131362308;
        public static final int pull_whole = 2131362289;
        public static final int push_current_day_num = 2131362276;
        public static final int push_current_day_num_max = 2131362277;
        public static final int push_download_progressBar = 2131362285;
        public static final int push_icon = 2131362281;
        public static final int push_list = 2131362280;
        public static final int push_list_next_time = 2131362278;
        public static final int push_list_time_interval = 2131362275;
        public static final int push_next_time = 2131362279;
        public static final int push_running = 2131362273;
        public static final int push_settings = 2131362274;
        public static final int push_text = 2131362283;
        public static final int push_text1 = 2131362284;
        public static final int pwd = 2131362264;
        public static final int pwd_again = 2131362266;
        public static final int pwd_again_clear = 2131362267;
        public static final int pwd_clear = 2131362265;
        public static final int pwd_reset_info = 2131362296;
        public static final int pwd_reset_layout = 2131362295;
        public static final int pwd_reset_private_space = 2131362271;
        public static final int pwd_set_info = 2131362294;
        public static final int pwd_set_layout = 2131362293;
        public static final int pwd_state_info = 2131362291;
        public static final int pwd_state_layout = 2131362290;
        public static final int pwd_state_switch = 2131362292;
        public static final int reading_button = 2131361872;
        public static final int refresh_layout = 2131361992;
        public static final int remove_contact = 2131362077;
        public static final int removed = 2131361833;
        public static final int removelist = 2131361832;
        public static final int replace = 2131362097;
        public static final int replace_dividing_h_replace = 2131362222;
        public static final int replace_dividing_h_run = 2131362221;
        public static final int restoration = 2131362231;
        public static final int restorationBtn = 2131362232;
        public static final int restore = 2131362099;
        public static final int right_feature = 2131361998;
        public static final int ring_tone_list = 2131362288;
        public static final int root = 2131361859;
        public static final int rootview = 2131361846;
        public static final int run = 2131362125;
        public static final int scrollView = 2131361897;
        public static final int search_box = 2131362341;
        public static final int search_content = 2131361877;
        public static final int search_edit = 2131362332;
        public static final int search_empty = 2131362347;
        public static final int search_layout = 2131362345;
        public static final int search_list = 2131362346;
        public static final int search_view = 2131361961;
        public static final int second_divid = 2131362115;
        public static final int sect_fields = 2131361956;
        public static final int select = 2131362014;
        public static final int select_cb = 2131362130;
        public static final int select_city_layout = 2131362334;
        public static final int select_contact = 2131362104;
        public static final int select_contact_summery = 2131362106;
        public static final int select_contact_title = 2131362105;
        public static final int selected = 2131362326;
        public static final int setting = 2131362227;
        public static final int settingTv = 2131362229;
        public static final int seven = 2131362061;
        public static final int shape_layout = 2131362391;
        public static final int shape_state_switch = 2131362392;
        public static final int shar = 2131362135;
        public static final int shortcut = 2131361938;
        public static final int show_download_list_button = 2131362217;
        public static final int show_download_one_button = 2131362218;
        public static final int show_pwd = 2131362268;
        public static final int showing = 2131362263;
        public static final int sidrbar = 2131361830;
        public static final int six = 2131362060;
        public static final int slidingTabLock = 2131362317;
        public static final int sms_content = 2131361918;
        public static final int sms_delete = 2131361919;
        public static final int sms_forward = 2131361920;
        public static final int song_name = 2131362286;
        public static final int sp = 2131361989;
        public static final int star = 2131362064;
        public static final int start_download_button = 2131362216;
        public static final int state = 2131361864;
        public static final int sub = 2131362214;
        public static final int surname_delete = 2131361912;
        public static final int surname_filter = 2131361911;
        public static final int surname_grid = 2131361914;
        public static final int surname_list = 2131361913;
        public static final int surname_title = 2131361910;
        public static final int telephone_inquiry = 2131362262;
        public static final int tempe = 2131362385;
        public static final int temperature = 2131362363;
        public static final int temperature_third = 2131362350;
        public static final int temperature_today = 2131362371;
        public static final int temperature_tom = 2131362376;
        public static final int temperature_widget = 2131362209;
        public static final int text = 2131361942;
        public static final int text1 = 2131362240;
        public static final int textView1 = 2131361821;
        public static final int text_loading = 2131361814;
        public static final int text_version = 2131361810;
        public static final int text_version_info_hint = 2131361817;
        public static final int textsize_content = 2131362153;
        public static final int textsize_icon_layout = 2131362151;
        public static final int textsize_info = 2131362152;
        public static final int textsize_layout = 2131362150;
        public static final int theme_content = 2131362157;
        public static final int theme_icon_layout = 2131362155;
        public static final int theme_info = 2131362156;
        public static final int theme_switch_layout = 2131362154;
        public static final int three = 2131362057;
        public static final int time = 2131361865;
        public static final int timePicker = 2131361936;
        public static final int time_date = 2131362202;
        public static final int time_layout = 2131362200;
        public static final int time_widget = 2131362201;
        public static final int tips = 2131362319;
        public static final int titile_layout = 2131361874;
        public static final int title = 2131361875;
        public static final int titleDivider = 2131361895;
        public static final int titleDividerTop = 2131361892;
        public static final int titleRight = 2131362357;
        public static final int title_add = 2131362338;
        public static final int title_back = 2131362336;
        public static final int title_city = 2131362355;
        public static final int title_city_layout = 2131362354;
        public static final int title_city_name = 2131362356;
        public static final int title_image = 2131362337;
        public static final int title_layout = 2131362270;
        public static final int title_location = 2131362358;
        public static final int title_name = 2131362339;
        public static final int title_share = 2131362359;
        public static final int title_template = 2131361893;
        public static final int title_update = 2131362360;
        public static final int title_workspace_layout = 2131362353;
        public static final int titleconfirm = 2131362008;
        public static final int today_weather_layout = 2131362362;
        public static final int top = 2131362287;
        public static final int topBar_Bottom_Title = 2131361804;
        public static final int topBar_Left_ImageButton = 2131361805;
        public static final int topBar_Right_ImageButton = 2131361806;
        public static final int topBar_Top_Title = 2131361803;
        public static final int topBar_title = 2131361802;
        public static final int topPanel = 2131361891;
        public static final int topbar = 2131361855;
        public static final int topbar_baidu = 2131361839;
        public static final int topleft = 2131361851;
        public static final int topright = 2131361854;
        public static final int toptext = 2131361852;
        public static final int turntable_album = 2131362245;
        public static final int tv = 2131361820;
        public static final int tvtext = 2131361848;
        public static final int two = 2131362056;
        public static final int type = 2131361863;
        public static final int unlock_layout = 2131362316;
        public static final int url_input_edittext = 2131362215;
        public static final int version_format_layout = 2131361809;
        public static final int videoDialButton = 2131362068;
        public static final int view_pager = 2131362327;
        public static final int visible = 2131361792;
        public static final int voice_content = 2131362179;
        public static final int voice_icon_layout = 2131362177;
        public static final int voice_info = 2131362178;
        public static final int voice_layout = 2131362176;
        public static final int wait_view = 2131362329;
        public static final int warning = 2131361869;
        public static final int weath = 2131362384;
        public static final int weather = 2131362382;
        public static final int weather_img_third = 2131362349;
        public static final int weather_img_today = 2131362370;
        public static final int weather_img_tom = 2131362375;
        public static final int weather_layout = 2131362197;
        public static final int weather_layout_r = 2131362207;
        public static final int weather_notify = 2131362211;
        public static final int weather_speech_switch = 2131362301;
        public static final int weather_third = 2131362323;
        public static final int weather_today = 2131362321;
        public static final int weather_tomorrow = 2131362322;
        public static final int weather_view = 2131362324;
        public static final int weather_widget = 2131362380;
        public static final int webView = 2131361840;
        public static final int weekTittle = 2131361847;
        public static final int week_third = 2131362348;
        public static final int week_today = 2131362365;
        public static final int week_today1 = 2131362369;
        public static final int week_tom = 2131362374;
        public static final int whole_layout = 2131362253;
        public static final int widget_ic_play = 2131362242;
        public static final int wifi_content = 2131362141;
        public static final int wifi_icon_layout = 2131362138;
        public static final int wifi_info = 2131362139;
        public static final int wifi_layout = 2131362137;
        public static final int wind = 2131362367;
        public static final int wind_third = 2131362352;
        public static final int wind_today = 2131362373;
        public static final int wind_tom = 2131362378;
        public static final int wireless_update_icon_layout = 2131362189;
        public static final int wireless_update_info = 2131362190;
        public static final int wireless_update_layout = 2131362188;
        public static final int workspace = 2131361850;
        public static final int workspace_edit = 2131362224;
        public static final int workspace_edit_layout = 2131362225;
        public static final int workspace_edit_tv = 2131362226;
        public static final int workspace_lock_icon_layout = 2131362181;
        public static final int workspace_lock_info = 2131362182;
        public static final int workspace_lock_layout = 2131362180;
        public static final int workspace_lock_on_off_layout = 2131362183;
        public static final int workspace_lock_switch = 2131362184;
        public static final int workspace_switch_icon_layout = 2131362163;
        public static final int workspace_switch_info = 2131362164;
        public static final int workspace_switch_layout = 2131362162;
        public static final int workspace_tuoch_layout = 2131362386;
        public static final int workspace_tuoch_state_switch = 2131362387;
        public static final int year = 2131361888;
        public static final int zero = 2131362065;
    }
    public static final class drawable {
        public static final int about_bottomtop_bg = 2130837504;
        public static final int about_btn_normal = 2130837505;
        public static final int about_btn_pressed = 2130837506;
        public static final int about_btn_selector = 2130837507;
        public static final int about_careos_logo = 2130837508;
        public static final int about_ico_loading = 2130837509;
        public static final int about_topbar_bg = 2130837510;
        public static final int application_calendar = 2130837511;
        public static final int application_finances_icon = 2130837512;
        public static final int application_finances_mode_3 = 2130837513;
        public static final int application_finances_mode_3_banner = 2130837514;
        public static final int application_health_icon = 2130837515;
        public static final int application_health_mode_3 = 2130837516;
        public static final int application_health_mode_3_banner = 2130837517;
        public static final int application_news_icon = 2130837518;
        public static final int application_news_mode_3 = 2130837519;
        public static final int application_news_mode_3_banner = 2130837520;
        public static final int application_settings = 2130837521;
        public static final int application_tools = 2130837522;
        public static final int application_travel_icon = 2130837523;
        public static final int application_travel_mode_3 = 2130837524;
        public static final int application_travel_mode_3_banner = 2130837525;
        public static final int application_wifi_offon = 2130837526;
        public static final int automatic_reading_button = 2130837527;
        public static final int automatic_reading_button_white = 2130837528;
        public static final int automatic_reading_normal = 2130837529;
        public static final int automatic_reading_normal_white = 2130837530;
        public static final int automatic_reading_pressed = 2130837531;
        public static final int back = 2130837532;
        public static final int back_arrow_btn_bg = 2130837533;
        public static final int back_button1 = 2130837534;
        public static final int back_button2 = 2130837535;
        public static final int background_allmainlist = 2130837536;
        public static final int background_allmainlist_pressed = 2130837537;
        public static final int background_line = 2130837538;
        public static final int background_picture2 = 2130837539;
        public static final int bg_cell_01 = 2130837540;
        public static final int bg_cell_02 = 2130837541;
        public static final int bg_cell_03 = 2130837542;
        public static final int bg_cell_04 = 2130837543;
        public static final int bg_cell_05 = 2130837544;
        public static final int bg_cell_06 = 2130837545;
        public static final int bg_cell_07 = 2130837546;
        public static final int bg_cell_08 = 2130837547;
        public static final int bg_cell_09 = 2130837548;
        public static final int bg_cell_10 = 2130837549;
        public static final int bg_cell_100 = 2130837550;
        public static final int bg_cell_101 = 2130837551;
        public static final int bg_cell_102 = 2130837552;
        public static final int bg_cell_103 = 2130837553;
        public static final int bg_cell_104 = 2130837554;
        public static final int bg_cell_105 = 2130837555;
        public static final int bg_cell_106 = 2130837556;
        public static final int bg_cell_107 = 2130837557;
        public static final int bg_cell_108 = 2130837558;
        public static final int bg_cell_109 = 2130837559;
        public static final int bg_cell_11 = 2130837560;
        public static final int bg_cell_110 = 2130837561;
        public static final int bg_cell_111 = 2130837562;
        public static final int bg_cell_112 = 2130837563;
        public static final int bg_cell_113 = 2130837564;
        public static final int bg_cell_12 = 2130837565;
        public static final int bg_cell_13 = 2130837566;
        public static final int bg_cell_14 = 2130837567;
        public static final int bg_cell_15 = 2130837568;
        public static final int bg_cell_16 = 2130837569;
        public static final int bg_cell_green = 2130837570;
        public static final int bg_cell_orange = 2130837571;
        public static final int bg_list_pressed = 2130837572;
        public static final int bg_main_icon_button = 2130837573;
        public static final int bg_main_icon_button_pressed = 2130837574;
        public static final int bg_main_icon_selector = 2130837575;
        public static final int bg_privacy_page = 2130837576;
        public static final int bg_screen = 2130837577;
        public static final int bg_selector_bottom = 2130837578;
        public static final int bg_selector_middle = 2130837579;
        public static final int bg_selector_one = 2130837580;
        public static final int bg_selector_top = 2130837581;
        public static final int black = 2130837582;
        public static final int black_bg = 2130837583;
        public static final int btn_bottom_black_bg = 2130837584;
        public static final int btn_bottom_black_normal = 2130837585;
        public static final int btn_bottom_black_pressed = 2130837586;
        public static final int btn_color_1 = 2130837587;
        public static final int btn_color_2 = 2130837588;
        public static final int btn_color_3 = 2130837589;
        public static final int btn_color_4 = 2130837590;
        public static final int btn_color_5 = 2130837591;
        public static final int btn_color_6 = 2130837592;
        public static final int butt_add = 2130837593;
        public static final int butt_add2 = 2130837594;
        public static final int butt_bottom_option_green = 2130837595;
        public static final int butt_bottom_option_pressed = 2130837596;
        public static final int butt_del = 2130837597;
        public static final int butt_gooduse = 2130837598;
        public static final int butt_gooduse_add_normal = 2130837599;
        public static final int butt_gooduse_add_pressed = 2130837600;
        public static final int butt_gooduse_delate_normal = 2130837601;
        public static final int butt_gooduse_delate_pressed = 2130837602;
        public static final int butt_gooduse_white_normal = 2130837603;
        public static final int butt_titalbar_left_normal = 2130837604;
        public static final int butt_titalbar_left_pressed = 2130837605;
        public static final int butt_titalbar_right_normal = 2130837606;
		public static final int butt_titalbar_right_pressed = 0x7f020067;
		public static final int butt_titlebar_left = 0x7f020068;
		public static final int butt_titlebar_right = 0x7f020069;
		public static final int button_topbar_left_selector = 0x7f02006a;
		public static final int button_topbar_right_selector = 0x7f02006b;
		public static final int cal_xq1 = 0x7f02006c;
		public static final int cal_xq2 = 0x7f02006d;
		public static final int cal_xq3 = 0x7f02006e;
		public static final int cal_xq4 = 0x7f02006f;
		public static final int cal_xq5 = 0x7f020070;
		public static final int cal_xq6 = 0x7f020071;
		public static final int cal_xqri = 0x7f020072;
		public static final int calendar_btn = 0x7f020073;
		public static final int calendar_btn_n = 0x7f020074;
		public static final int calendar_btn_p = 0x7f020075;
		public static final int call_incoming_bg = 0x7f020076;
		public static final int call_incoming_normal = 0x7f020077;
		public static final int call_incoming_pressed = 0x7f020078;
		public static final int call_missed_bg = 0x7f020079;
		public static final int call_missed_normal = 0x7f02007a;
		public static final int call_missed_pressed = 0x7f02007b;
		public static final int call_outgoing_bg = 0x7f02007c;
		public static final int call_outgoing_normal = 0x7f02007d;
		public static final int call_outgoing_pressed = 0x7f02007e;
		public static final int camera_bg = 0x7f02007f;
		public static final int camera_crop = 0x7f020080;
		public static final int camera_normal = 0x7f020081;
		public static final int camera_pressed = 0x7f020082;
		public static final int card__item_line = 0x7f020083;
		public static final int card_bg = 0x7f020084;
		public static final int card_date_bg = 0x7f020085;
		public static final int card_title_bg_black = 0x7f020086;
		public static final int care_bottom_middle_normal = 0x7f020087;
		public static final int care_bottom_middle_pressed = 0x7f020088;
		public static final int care_bt_selected = 0x7f020089;
		public static final int care_bt_unselect = 0x7f02008a;
		public static final int care_button_bg = 0x7f02008b;
		public static final int care_button_normal = 0x7f02008c;
		public static final int care_button_pressed = 0x7f02008d;
		public static final int care_checkbox_bg = 0x7f02008e;
		public static final int care_checkbox_checked = 0x7f02008f;
		public static final int care_checkbox_normal = 0x7f020090;
		public static final int care_checked_bg = 0x7f020091;
		public static final int care_checked_off = 0x7f020092;
		public static final int care_checked_on = 0x7f020093;
		public static final int care_conversation_read = 0x7f020094;
		public static final int care_conversation_read_normal = 0x7f020095;
		public static final int care_conversation_read_pressed = 0x7f020096;
		public static final int care_conversation_receiver = 0x7f020097;
		public static final int care_conversation_reply = 0x7f020098;
		public static final int care_dialog_bg = 0x7f020099;
		public static final int care_dialog_bottom = 0x7f02009a;
		public static final int care_dialog_button_bg = 0x7f02009b;
		public static final int care_dialog_button_normal = 0x7f02009c;
		public static final int care_dialog_button_pressed = 0x7f02009d;
		public static final int care_dialog_left_button_bg = 0x7f02009e;
		public static final int care_dialog_left_button_normal = 0x7f02009f;
		public static final int care_dialog_left_button_pressed = 0x7f0200a0;
		public static final int care_dialog_middle_button_bg = 0x7f0200a1;
		public static final int care_dialog_right_button_bg = 0x7f0200a2;
		public static final int care_dialog_right_button_normal = 0x7f0200a3;
		public static final int care_dialog_right_button_pressed = 0x7f0200a4;
		public static final int care_dialog_title_bg = 0x7f0200a5;
		public static final int care_gradual_gary_bg = 0x7f0200a6;
		public static final int care_gradual_gary_pressed = 0x7f0200a7;
		public static final int care_gradual_gray_normal = 0x7f0200a8;
		public static final int care_gray_button_bg = 0x7f0200a9;
		public static final int care_gray_button_normal = 0x7f0200aa;
		public static final int care_gray_button_pressed = 0x7f0200ab;
		public static final int care_ic_ok = 0x7f0200ac;
		public static final int care_ic_option = 0x7f0200ad;
		public static final int care_icon_action_call = 0x7f0200ae;
		public static final int care_icon_action_call_normal = 0x7f0200af;
		public static final int care_icon_action_call_pressed = 0x7f0200b0;
		public static final int care_icon_back = 0x7f0200b1;
		public static final int care_icon_option = 0x7f0200b2;
		public static final int care_icon_return = 0x7f0200b3;
		public static final int care_line_v = 0x7f0200b4;
		public static final int care_linearlayout_button = 0x7f0200b5;
		public static final int care_mms_edit_bg = 0x7f0200b6;
		public static final int care_mms_send_normal = 0x7f0200b7;
		public static final int care_mms_send_pressed = 0x7f0200b8;
		public static final int care_new_edit = 0x7f0200b9;
		public static final int care_new_edit_icon = 0x7f0200ba;
		public static final int care_new_edit_normal = 0x7f0200bb;
		public static final int care_new_edit_pressed = 0x7f0200bc;
		public static final int care_new_send = 0x7f0200bd;
		public static final int care_pick_bg = 0x7f0200be;
		public static final int care_reply = 0x7f0200bf;
		public static final int care_reply_normal = 0x7f0200c0;
		public static final int care_reply_pressed = 0x7f0200c1;
		public static final int care_sim1_action_call = 0x7f0200c2;
		public static final int care_sim1_action_call_normal = 0x7f0200c3;
		public static final int care_sim1_action_call_pressed = 0x7f0200c4;
		public static final int care_sim2_action_call = 0x7f0200c5;
		public static final int care_sim2_action_call_normal = 0x7f0200c6;
		public static final int care_sim2_action_call_pressed = 0x7f0200c7;
		public static final int care_sms_content_bg = 0x7f0200c8;
		public static final int care_sms_del = 0x7f0200c9;
		public static final int care_sms_del_icon = 0x7f0200ca;
		public static final int care_sms_del_normal = 0x7f0200cb;
		public static final int care_sms_del_pressed = 0x7f0200cc;
		public static final int care_sms_select = 0x7f0200cd;
		public static final int care_sms_selected = 0x7f0200ce;
		public static final int care_sms_unselected = 0x7f0200cf;
		public static final int care_suename_filter_bg = 0x7f0200d0;
		public static final int care_surname_bg = 0x7f0200d1;
		public static final int care_surname_delate_bg = 0x7f0200d2;
		public static final int care_surname_delate_normal = 0x7f0200d3;
		public static final int care_surname_delate_pressed = 0x7f0200d4;
		public static final int care_title_bt_restore = 0x7f0200d5;
		public static final int care_top_dial = 0x7f0200d6;
		public static final int care_topbar_bg = 0x7f0200d7;
		public static final int care_topbar_focuse = 0x7f0200d8;
		public static final int care_topbar_input = 0x7f0200d9;
		public static final int care_topbar_line = 0x7f0200da;
		public static final int care_topbar_normal = 0x7f0200db;
		public static final int care_topbar_pressed = 0x7f0200dc;
		public static final int care_topbar_recipent = 0x7f0200dd;
		public static final int care_window_background = 0x7f0200de;
		public static final int checked_bg = 0x7f0200df;
		public static final int checked_off = 0x7f0200e0;
		public static final int checked_on = 0x7f0200e1;
		public static final int chip_background = 0x7f0200e2;
		public static final int chip_background_invalid = 0x7f0200e3;
		public static final int chip_background_selected = 0x7f0200e4;
		public static final int chip_delete = 0x7f0200e5;
		public static final int classical_hotseat = 0x7f0200e6;
		public static final int commone_activity_cover_ico = 0x7f0200e7;
		public static final int contacts_defimage_bg = 0x7f0200e8;
		public static final int conversation_item_background_read = 0x7f0200e9;
		public static final int conversation_item_background_unread = 0x7f0200ea;
		public static final int del_notifi = 0x7f0200eb;
		public static final int delete = 0x7f0200ec;
		public static final int dialog = 0x7f0200ed;
		public static final int dialog_bottom_selector = 0x7f0200ee;
		public static final int dialog_button_left_bg = 0x7f0200ef;
		public static final int dialog_button_left_bg_normal = 0x7f0200f0;
		public static final int dialog_button_left_bg_pressed = 0x7f0200f1;
		public static final int dialog_button_moddle_bg_normal = 0x7f0200f2;
		public static final int dialog_button_moddle_bg_pressed = 0x7f0200f3;
		public static final int dialog_button_right_bg = 0x7f0200f4;
		public static final int dialog_button_right_bg_normal = 0x7f0200f5;
		public static final int dialog_button_right_bg_pressed = 0x7f0200f6;
		public static final int dialog_middle_button_bg = 0x7f0200f7;
		public static final int dialog_only_selector = 0x7f0200f8;
		public static final int dialog_top_bar_bg = 0x7f0200f9;
		public static final int dialog_top_bg = 0x7f0200fa;
		public static final int dividing_h = 0x7f0200fb;
		public static final int double_line_bottom = 0x7f0200fc;
		public static final int double_line_top = 0x7f0200fd;
		public static final int download_btn_selector = 0x7f0200fe;
		public static final int download_button_normal = 0x7f0200ff;
		public static final int download_button_pressed = 0x7f020100;
		public static final int download_icon = 0x7f020101;
		public static final int download_progress = 0x7f020102;
		public static final int emotionstore_progresscancelbtn = 0x7f020103;
		public static final int empty = 0x7f020104;
		public static final int favorites = 0x7f020105;
		public static final int favorites_list = 0x7f020106;
		public static final int favorites_more = 0x7f020107;
		public static final int favorites_more1 = 0x7f020108;
		public static final int floor_bottom_bg = 0x7f020109;
		public static final int geometry_shadow = 0x7f02010a;
		public static final int h_bg_news_tip = 0x7f02010b;
		public static final int header_back_arrow_normal = 0x7f02010c;
		public static final int header_back_arrow_pressed = 0x7f02010d;
		public static final int header_divider = 0x7f02010e;
		public static final int health_text = 0x7f02010f;
		public static final int huangli_bg = 0x7f020110;
		public static final int huangli_grid = 0x7f020111;
		public static final int huangli_ji = 0x7f020112;
		public static final int huangli_yi = 0x7f020113;
		public static final int i99_background_white = 0x7f020114;
		public static final int i99_blue_button_normal = 0x7f020115;
		public static final int i99_blue_button_pressed = 0x7f020116;
		public static final int i99_bottom_bg = 0x7f020117;
		public static final int i99_bottom_button_bg = 0x7f020118;
		public static final int i99_bottom_button_normal = 0x7f020119;
		public static final int i99_bottom_button_pressed = 0x7f02011a;
		public static final int i99_bottom_left_bg = 0x7f02011b;
		public static final int i99_bottom_left_normal = 0x7f02011c;
		public static final int i99_bottom_left_pressed = 0x7f02011d;
		public static final int i99_bottom_normal = 0x7f02011e;
		public static final int i99_bottom_pressed = 0x7f02011f;
		public static final int i99_bottom_right_bg = 0x7f020120;
		public static final int i99_bottom_right_normal = 0x7f020121;
		public static final int i99_bottom_right_pressed = 0x7f020122;
		public static final int i99_call_button_bg = 0x7f020123;
		public static final int i99_cancel_confirm_dialog = 0x7f020124;
		public static final int i99_checked_bg = 0x7f020125;
		public static final int i99_default_photo = 0x7f020126;
		public static final int i99_delete_bg = 0x7f020127;
		public static final int i99_delete_checked = 0x7f020128;
		public static final int i99_delete_normal = 0x7f020129;
		public static final int i99_dialog_bottom_bg = 0x7f02012a;
		public static final int i99_dialog_bottom_light_bg = 0x7f02012b;
		public static final int i99_dialog_button_left = 0x7f02012c;
		public static final int i99_dialog_button_left_normal = 0x7f02012d;
		public static final int i99_dialog_button_left_pressed = 0x7f02012e;
		public static final int i99_dialog_button_middle = 0x7f02012f;
		public static final int i99_dialog_button_middle_normal = 0x7f020130;
		public static final int i99_dialog_button_middle_pressed = 0x7f020131;
		public static final int i99_dialog_button_only_one = 0x7f020132;
		public static final int i99_dialog_button_only_one_normal = 0x7f020133;
		public static final int i99_dialog_button_only_one_pressed = 0x7f020134;
		public static final int i99_dialog_button_right = 0x7f020135;
		public static final int i99_dialog_button_right_normal = 0x7f020136;
		public static final int i99_dialog_button_right_pressed = 0x7f020137;
		public static final int i99_dialog_top_bg = 0x7f020138;
		public static final int i99_dialpad_addcontact = 0x7f020139;
		public static final int i99_dialpad_contact = 0x7f02013a;
		public static final int i99_dialpad_delate_bg = 0x7f02013b;
		public static final int i99_diapad_message = 0x7f02013c;
		public static final int i99_gprs_dialog_bg = 0x7f02013d;
		public static final int i99_gradual_gary_bg = 0x7f02013e;
		public static final int i99_gradual_gary_pressed = 0x7f02013f;
		public static final int i99_gradual_gray_normal = 0x7f020140;
		public static final int i99_gray_button_bg = 0x7f020141;
		public static final int i99_gray_button_normal = 0x7f020142;
		public static final int i99_gray_button_pressed = 0x7f020143;
		public static final int i99_gray_color_bg = 0x7f020144;
		public static final int i99_green_button_bg = 0x7f020145;
		public static final int i99_green_button_normal = 0x7f020146;
		public static final int i99_green_button_pressed = 0x7f020147;
		public static final int i99_group_all_bg = 0x7f020148;
		public static final int i99_group_bg = 0x7f020149;
		public static final int i99_group_bu_normal = 0x7f02014a;
		public static final int i99_group_bu_pressed = 0x7f02014b;
		public static final int i99_group_community_bg = 0x7f02014c;
		public static final int i99_group_family_bg = 0x7f02014d;
		public static final int i99_group_friend_bg = 0x7f02014e;
		public static final int i99_group_recent_bg = 0x7f02014f;
		public static final int i99_group_relative_bg = 0x7f020150;
		public static final int i99_header_bg = 0x7f020151;
		public static final int i99_ic_action_call_bg = 0x7f020152;
		public static final int i99_ic_contact_choose = 0x7f020153;
		public static final int i99_ic_contact_jt = 0x7f020154;
		public static final int i99_ic_contact_ly = 0x7f020155;
		public static final int i99_ic_contact_qq = 0x7f020156;
		public static final int i99_ic_contact_sq = 0x7f020157;
		public static final int i99_ic_edit = 0x7f020158;
		public static final int i99_ic_recent_contact = 0x7f020159;
		public static final int i99_ic_replace = 0x7f02015a;
		public static final int i99_ic_restore = 0x7f02015b;
		public static final int i99_icon_action_call_normal = 0x7f02015c;
		public static final int i99_icon_action_call_pressed = 0x7f02015d;
		public static final int i99_icon_back = 0x7f02015e;
		public static final int i99_icon_message = 0x7f02015f;
		public static final int i99_icon_ok = 0x7f020160;
		public static final int i99_icon_option = 0x7f020161;
		public static final int i99_icon_phone = 0x7f020162;
		public static final int i99_icon_return = 0x7f020163;
		public static final int i99_input_bg = 0x7f020164;
		public static final int i99_input_normal = 0x7f020165;
		public static final int i99_input_pressed = 0x7f020166;
		public static final int i99_input_selected = 0x7f020167;
		public static final int i99_item_bg = 0x7f020168;
		public static final int i99_line = 0x7f020169;
		public static final int i99_line_h = 0x7f02016a;
		public static final int i99_line_vertical = 0x7f02016b;
		public static final int i99_list_bottom_bg = 0x7f02016c;
		public static final int i99_list_frame_bottom_normal = 0x7f02016d;
		public static final int i99_list_frame_bottom_pressed = 0x7f02016e;
		public static final int i99_list_frame_middle_normal = 0x7f02016f;
		public static final int i99_list_frame_middle_pressed = 0x7f020170;
		public static final int i99_list_frame_onlyone_normal = 0x7f020171;
		public static final int i99_list_frame_onlyone_pressed = 0x7f020172;
		public static final int i99_list_frame_top_normal = 0x7f020173;
		public static final int i99_list_frame_top_pressed = 0x7f020174;
		public static final int i99_list_middle_bg = 0x7f020175;
		public static final int i99_list_one_item_bg = 0x7f020176;
		public static final int i99_list_top_bg = 0x7f020177;
		public static final int i99_number_0 = 0x7f020178;
		public static final int i99_number_1 = 0x7f020179;
		public static final int i99_number_2 = 0x7f02017a;
		public static final int i99_number_3 = 0x7f02017b;
		public static final int i99_number_4 = 0x7f02017c;
		public static final int i99_number_5 = 0x7f02017d;
		public static final int i99_number_6 = 0x7f02017e;
		public static final int i99_number_7 = 0x7f02017f;
		public static final int i99_number_8 = 0x7f020180;
		public static final int i99_number_9 = 0x7f020181;
		public static final int i99_number_addcontact = 0x7f020182;
		public static final int i99_number_addcontact_pressed = 0x7f020183;
		public static final int i99_number_button_bg = 0x7f020184;
		public static final int i99_number_button_normal = 0x7f020185;
		public static final int i99_number_button_pressed = 0x7f020186;
		public static final int i99_number_call_normal = 0x7f020187;
		public static final int i99_number_call_pressed = 0x7f020188;
		public static final int i99_number_contact = 0x7f020189;
		public static final int i99_number_contact_pressed = 0x7f02018a;
		public static final int i99_number_delate = 0x7f02018b;
		public static final int i99_number_delate_pressed = 0x7f02018c;
		public static final int i99_number_message = 0x7f02018d;
		public static final int i99_number_message_pressed = 0x7f02018e;
		public static final int i99_number_phone = 0x7f02018f;
		public static final int i99_number_pound = 0x7f020190;
		public static final int i99_number_star = 0x7f020191;
		public static final int i99_popup_bg = 0x7f020192;
		public static final int i99_round_right_bg = 0x7f020193;
		public static final int i99_round_right_normal = 0x7f020194;
		public static final int i99_round_right_pressed = 0x7f020195;
		public static final int i99_select_bg = 0x7f020196;
		public static final int i99_select_no = 0x7f020197;
		public static final int i99_select_normal = 0x7f020198;
		public static final int i99_select_ok = 0x7f020199;
		public static final int i99_select_pressed = 0x7f02019a;
		public static final int i99_suename_filter_bg = 0x7f02019b;
		public static final int i99_surname_bg = 0x7f02019c;
		public static final int i99_surname_delate_bg = 0x7f02019d;
		public static final int i99_surname_delate_normal = 0x7f02019e;
		public static final int i99_surname_delate_pressed = 0x7f02019f;
		public static final int i99_theme_dialog_background_bg = 0x7f0201a0;
		public static final int i99_title_bg = 0x7f0201a1;
		public static final int i99_toast_bg = 0x7f0201a2;
		public static final int i99_topbar_bg = 0x7f0201a3;
		public static final int i99_topbar_button_bg = 0x7f0201a4;
		public static final int i99_topbar_input = 0x7f0201a5;
		public static final int i99_topbar_line = 0x7f0201a6;
		public static final int i99_topbar_pressed_bg = 0x7f0201a7;
		public static final int i99_yellow_button_bg = 0x7f0201a8;
		public static final int i99_yellow_button_normal = 0x7f0201a9;
		public static final int i99_yellow_button_pressed = 0x7f0201aa;
		public static final int ic_00 = 0x7f0201ab;
		public static final int ic_001 = 0x7f0201ac;
		public static final int ic_001_icon = 0x7f0201ad;
		public static final int ic_00_icon = 0x7f0201ae;
		public static final int ic_01 = 0x7f0201af;
		public static final int ic_011 = 0x7f0201b0;
		public static final int ic_011_icon = 0x7f0201b1;
		public static final int ic_01_icon = 0x7f0201b2;
		public static final int ic_02 = 0x7f0201b3;
		public static final int ic_02_icon = 0x7f0201b4;
		public static final int ic_03 = 0x7f0201b5;
		public static final int ic_031 = 0x7f0201b6;
		public static final int ic_031_icon = 0x7f0201b7;
		public static final int ic_03_icon = 0x7f0201b8;
		public static final int ic_04 = 0x7f0201b9;
		public static final int ic_04_icon = 0x7f0201ba;
		public static final int ic_05 = 0x7f0201bb;
		public static final int ic_05_icon = 0x7f0201bc;
		public static final int ic_06 = 0x7f0201bd;
		public static final int ic_06_icon = 0x7f0201be;
		public static final int ic_07 = 0x7f0201bf;
		public static final int ic_07_icon = 0x7f0201c0;
		public static final int ic_08 = 0x7f0201c1;
		public static final int ic_08_icon = 0x7f0201c2;
		public static final int ic_09 = 0x7f0201c3;
		public static final int ic_09_icon = 0x7f0201c4;
		public static final int ic_10 = 0x7f0201c5;
		public static final int ic_10_icon = 0x7f0201c6;
		public static final int ic_11 = 0x7f0201c7;
		public static final int ic_11_icon = 0x7f0201c8;
		public static final int ic_12 = 0x7f0201c9;
		public static final int ic_12_icon = 0x7f0201ca;
		public static final int ic_13 = 0x7f0201cb;
		public static final int ic_131 = 0x7f0201cc;
		public static final int ic_131_icon = 0x7f0201cd;
		public static final int ic_13_icon = 0x7f0201ce;
		public static final int ic_14 = 0x7f0201cf;
		public static final int ic_14_icon = 0x7f0201d0;
		public static final int ic_15 = 0x7f0201d1;
		public static final int ic_15_icon = 0x7f0201d2;
		public static final int ic_16 = 0x7f0201d3;
		public static final int ic_16_icon = 0x7f0201d4;
		public static final int ic_17 = 0x7f0201d5;
		public static final int ic_17_icon = 0x7f0201d6;
		public static final int ic_18 = 0x7f0201d7;
		public static final int ic_181 = 0x7f0201d8;
		public static final int ic_181_icon = 0x7f0201d9;
		public static final int ic_18_icon = 0x7f0201da;
		public static final int ic_19 = 0x7f0201db;
		public static final int ic_19_icon = 0x7f0201dc;
		public static final int ic_20 = 0x7f0201dd;
		public static final int ic_20_icon = 0x7f0201de;
		public static final int ic_21 = 0x7f0201df;
		public static final int ic_21_icon = 0x7f0201e0;
		public static final int ic_22 = 0x7f0201e1;
		public static final int ic_22_icon = 0x7f0201e2;
		public static final int ic_23 = 0x7f0201e3;
		public static final int ic_23_icon = 0x7f0201e4;
		public static final int ic_24 = 0x7f0201e5;
		public static final int ic_24_icon = 0x7f0201e6;
		public static final int ic_25 = 0x7f0201e7;
		public static final int ic_25_icon = 0x7f0201e8;
		public static final int ic_26 = 0x7f0201e9;
		public static final int ic_26_icon = 0x7f0201ea;
		public static final int ic_27 = 0x7f0201eb;
		public static final int ic_27_icon = 0x7f0201ec;
		public static final int ic_28 = 0x7f0201ed;
		public static final int ic_28_icon = 0x7f0201ee;
		public static final int ic_29 = 0x7f0201ef;
		public static final int ic_29_icon = 0x7f0201f0;
		public static final int ic_30 = 0x7f0201f1;
		public static final int ic_30_icon = 0x7f0201f2;
		public static final int ic_31 = 0x7f0201f3;
		public static final int ic_31_icon = 0x7f0201f4;
		public static final int ic_53 = 0x7f0201f5;
		public static final int ic_53_icon = 0x7f0201f6;
		public static final int ic_99 = 0x7f0201f7;
		public static final int ic_actionbar_back_normal = 0x7f0201f8;
		public static final int ic_actionbar_btn_pressed = 0x7f0201f9;
		public static final int ic_add = 0x7f0201fa;
		public static final int ic_application_wlan_i = 0x7f0201fb;
		public static final int ic_appwidget_music_next = 0x7f0201fc;
		public static final int ic_appwidget_music_play = 0x7f0201fd;
		public static final int ic_city_list_item_bg_selector = 0x7f0201fe;
		public static final int ic_city_list_item_pressed = 0x7f0201ff;
		public static final int ic_city_list_item_text_color = 0x7f020200;
		public static final int ic_city_list_item_unpressed = 0x7f020201;
		public static final int ic_contact_picture = 0x7f020202;
		public static final int ic_contact_picture_0 = 0x7f020203;
		public static final int ic_contact_picture_1 = 0x7f020204;
		public static final int ic_contact_picture_180_holo_light = 0x7f020205;
		public static final int ic_contact_picture_2 = 0x7f020206;
		public static final int ic_contact_picture_3 = 0x7f020207;
		public static final int ic_contact_picture_4 = 0x7f020208;
		public static final int ic_contact_picture_5 = 0x7f020209;
		public static final int ic_contact_picture_holo_light = 0x7f02020a;
		public static final int ic_delete = 0x7f02020b;
		public static final int ic_delete_normal = 0x7f02020c;
		public static final int ic_delete_pressed = 0x7f02020d;
		public static final int ic_dialog_hotseat_i = 0x7f02020e;
		public static final int ic_dividing_line = 0x7f02020f;
		public static final int ic_launcher = 0x7f020210;
		public static final int ic_launcher_home = 0x7f020211;
		public static final int ic_loading = 0x7f020212;
		public static final int ic_preference_first_normal = 0x7f020213;
		public static final int ic_preference_first_pressed = 0x7f020214;
		public static final int ic_preference_last_normal = 0x7f020215;
		public static final int ic_preference_last_pressed = 0x7f020216;
		public static final int ic_preference_single_normal = 0x7f020217;
		public static final int ic_preference_single_pressed = 0x7f020218;
		public static final int ic_search_box_background = 0x7f020219;
		public static final int ic_search_box_clear = 0x7f02021a;
		public static final int ic_search_box_edittext_bg = 0x7f02021b;
		public static final int ic_search_box_glass = 0x7f02021c;
		public static final int ic_selected_bg = 0x7f02021d;
		public static final int ic_separator_bg = 0x7f02021e;
		public static final int ic_title_bg = 0x7f02021f;
		public static final int ic_title_btn_bg = 0x7f020220;
		public static final int ic_title_city = 0x7f020221;
		public static final int ic_title_location = 0x7f020222;
		public static final int ic_title_share = 0x7f020223;
		public static final int ic_title_update = 0x7f020224;
		public static final int ic_weather_background = 0x7f020225;
		public static final int ic_weather_future_bg = 0x7f020226;
		public static final int ic_weather_selectcity_empty = 0x7f020227;
		public static final int ic_weather_selected_bg = 0x7f020228;
		public static final int ic_weather_view_bg_cloudy = 0x7f020229;
		public static final int ic_weather_view_bg_cloudy_1 = 0x7f02022a;
		public static final int ic_weather_view_bg_fog = 0x7f02022b;
		public static final int ic_weather_view_bg_rain = 0x7f02022c;
		public static final int ic_weather_view_bg_snow = 0x7f02022d;
		public static final int ic_weather_view_bg_sun = 0x7f02022e;
		public static final int ic_weather_view_bg_thunder = 0x7f02022f;
		public static final int ic_weather_widget_bg = 0x7f020230;
		public static final int icon = 0x7f020231;
		public static final int icon_3g_1 = 0x7f020232;
		public static final int icon_3g_1_mode_3 = 0x7f020233;
		public static final int icon_3g_2 = 0x7f020234;
		public static final int icon_3g_2_mode_3 = 0x7f020235;
		public static final int icon_3g_3 = 0x7f020236;
		public static final int icon_3g_3_mode_3 = 0x7f020237;
		public static final int icon_3g_off = 0x7f020238;
		public static final int icon_3g_off_mode_3 = 0x7f020239;
		public static final int icon_3g_on = 0x7f02023a;
		public static final int icon_3g_on_i = 0x7f02023b;
		public static final int icon_3g_on_mode_3 = 0x7f02023c;
		public static final int icon_add = 0x7f02023d;
		public static final int icon_alarm_clock = 0x7f02023e;
		public static final int icon_alarm_unclock = 0x7f02023f;
		public static final int icon_back = 0x7f020240;
		public static final int icon_empty_calllog = 0x7f020241;
		public static final int icon_gooduse_addmore = 0x7f020242;
		public static final int icon_option = 0x7f020243;
		public static final int icon_setting_select_off = 0x7f020244;
		public static final int icon_setting_select_red_on = 0x7f020245;
		public static final int icon_weather = 0x7f020246;
		public static final int indicator_normal = 0x7f020247;
		public static final int indicator_pressed = 0x7f020248;
		public static final int item_bottom_bg = 0x7f020249;
		public static final int item_bottom_normal = 0x7f02024a;
		public static final int item_bottom_pressed = 0x7f02024b;
		public static final int item_middle_normal = 0x7f02024c;
		public static final int item_normal = 0x7f02024d;
		public static final int item_pressed = 0x7f02024e;
		public static final int item_top_normal = 0x7f02024f;
		public static final int jog_tab_left = 0x7f020250;
		public static final int jog_tab_left_normal = 0x7f020251;
		public static final int jog_tab_left_pressed = 0x7f020252;
		public static final int klt_bg_cell_00 = 0x7f020253;
		public static final int klt_bg_cell_01 = 0x7f020254;
		public static final int klt_bg_cell_02 = 0x7f020255;
		public static final int klt_bg_cell_03 = 0x7f020256;
		public static final int klt_bg_cell_04 = 0x7f020257;
		public static final int klt_bg_cell_05 = 0x7f020258;
		public static final int klt_bg_cell_06 = 0x7f020259;
		public static final int klt_bg_cell_07 = 0x7f02025a;
		public static final int klt_bg_cell_08 = 0x7f02025b;
		public static final int klt_bg_cell_09 = 0x7f02025c;
		public static final int klt_bg_cell_10 = 0x7f02025d;
		public static final int klt_bg_cell_11 = 0x7f02025e;
		public static final int klt_bg_cell_12 = 0x7f02025f;
		public static final int klt_bg_cell_13 = 0x7f020260;
		public static final int klt_bg_cell_14 = 0x7f020261;
		public static final int klt_bg_cell_15 = 0x7f020262;
		public static final int klt_bg_cell_16 = 0x7f020263;
		public static final int klt_bg_cell_17 = 0x7f020264;
		public static final int klt_bg_cell_18 = 0x7f020265;
		public static final int klt_bg_cell_19 = 0x7f020266;
		public static final int klt_bg_cell_20 = 0x7f020267;
		public static final int klt_bg_cell_21 = 0x7f020268;
		public static final int klt_bg_cell_22 = 0x7f020269;
		public static final int klt_bg_cell_23 = 0x7f02026a;
		public static final int line_a_2px = 0x7f02026b;
		public static final int line_h = 0x7f02026c;
		public static final int list_bg = 0x7f02026d;
		public static final int list_item_font_primary = 0x7f02026e;
		public static final int list_item_font_secondary = 0x7f02026f;
		public static final int list_selected_holo_light = 0x7f020270;
		public static final int list_selector_background_selected = 0x7f020271;
		public static final int listview_listitem_selector = 0x7f020272;
		public static final int lock_screen_rope = 0x7f020273;
		public static final int magcomm_nub = 0x7f020274;
		public static final int main_icon = 0x7f020275;
		public static final int marker_dialog_bg = 0x7f020276;
		public static final int menu_background = 0x7f020277;
		public static final int menu_bg = 0x7f020278;
		public static final int menu_btn = 0x7f020279;
		public static final int menu_btn_h = 0x7f02027a;
		public static final int menu_button_bg = 0x7f02027b;
		public static final int mms_detail_call_selector = 0x7f02027c;
		public static final int music_widget_control_next_btn = 0x7f02027d;
		public static final int music_widget_control_pause_btn = 0x7f02027e;
		public static final int music_widget_control_play_btn = 0x7f02027f;
		public static final int music_widget_control_prev_btn = 0x7f020280;
		public static final int net_shar = 0x7f020281;
		public static final int network_00 = 0x7f020282;
		public static final int network_01 = 0x7f020283;
		public static final int network_02 = 0x7f020284;
		public static final int network_03 = 0x7f020285;
		public static final int network_04 = 0x7f020286;
		public static final int news_text = 0x7f020287;
		public static final int normal_header_back_arrow_normal = 0x7f020288;
		public static final int option_bg = 0x7f020289;
		public static final int option_dialog_item_bg = 0x7f02028a;
		public static final int option_dialog_item_normal = 0x7f02028b;
		public static final int option_dialog_item_pressed = 0x7f02028c;
		public static final int option_divider = 0x7f02028d;
		public static final int paused_reading_button = 0x7f02028e;
		public static final int paused_reading_normal = 0x7f02028f;
		public static final int paused_reading_pressed = 0x7f020290;
		public static final int phone_util = 0x7f020291;
		public static final int phone_util_btn = 0x7f020292;
		public static final int phone_util_btn_nomal = 0x7f020293;
		public static final int phone_util_btn_pressed = 0x7f020294;
		public static final int piccolor = 0x7f020295;
		public static final int popup_button_bottom_normal = 0x7f020296;
		public static final int popup_button_bottom_pressed = 0x7f020297;
		public static final int popup_button_only_normal = 0x7f020298;
		public static final int popup_button_only_pressed = 0x7f020299;
		public static final int popup_button_only_unclick = 0x7f02029a;
		public static final int popup_default = 0x7f02029b;
		public static final int popup_frame_title = 0x7f02029c;
		public static final int popup_icon_option_normal = 0x7f02029d;
		public static final int popup_icon_option_pressed = 0x7f02029e;
		public static final int preference_first_item = 0x7f02029f;
		public static final int preference_last_item = 0x7f0202a0;
		public static final int preference_single_item = 0x7f0202a1;
		public static final int privacy_edit_clear_normal = 0x7f0202a2;
		public static final int privacy_edit_clear_pressed = 0x7f0202a3;
		public static final int progressbar_mini = 0x7f0202a4;
		public static final int push_bg = 0x7f0202a5;
		public static final int push_cancel = 0x7f0202a6;
		public static final int push_download = 0x7f0202a7;
		public static final int push_download_progress_bg = 0x7f0202a8;
		public static final int push_horizontal = 0x7f0202a9;
		public static final int radiobutton_checked = 0x7f0202aa;
		public static final int radiobutton_normal = 0x7f0202ab;
		public static final int ring_check = 0x7f0202ac;
		public static final int ring_uncheck = 0x7f0202ad;
		public static final int selector_btn_black_text = 0x7f0202ae;
		public static final int selector_btn_bottom_black = 0x7f0202af;
		public static final int selector_privacy_edit_clear = 0x7f0202b0;
		public static final int selector_privacy_forget = 0x7f0202b1;
		public static final int setting_about_careos = 0x7f0202b2;
		public static final int setting_gprs_pwd = 0x7f0202b3;
		public static final int setting_gprs_s = 0x7f0202b4;
		public static final int setting_icon_about = 0x7f0202b5;
		public static final int setting_icon_account = 0x7f0202b6;
		public static final int setting_icon_android = 0x7f0202b7;
		public static final int setting_icon_app_update = 0x7f0202b8;
		public static final int setting_icon_back_android = 0x7f0202b9;
		public static final int setting_icon_bootaudio_setting = 0x7f0202ba;
		public static final int setting_icon_bottom_bg = 0x7f0202bb;
		public static final int setting_icon_change = 0x7f0202bc;
		public static final int setting_icon_colour_theme = 0x7f0202bd;
		public static final int setting_icon_exit = 0x7f0202be;
		public static final int setting_icon_font_size = 0x7f0202bf;
		public static final int setting_icon_general = 0x7f0202c0;
		public static final int setting_icon_lwp = 0x7f0202c1;
		public static final int setting_icon_middle_bg = 0x7f0202c2;
		public static final int setting_icon_mode_select = 0x7f0202c3;
		public static final int setting_icon_movement = 0x7f0202c4;
		public static final int setting_icon_phone_3g = 0x7f0202c5;
		public static final int setting_icon_profiles = 0x7f0202c6;
		public static final int setting_icon_ruyi = 0x7f0202c7;
		public static final int setting_icon_sos = 0x7f0202c8;
		public static final int setting_icon_sound = 0x7f0202c9;
		public static final int setting_icon_speaker = 0x7f0202ca;
		public static final int setting_icon_theme = 0x7f0202cb;
		public static final int setting_icon_top_bg = 0x7f0202cc;
		public static final int setting_icon_wifi = 0x7f0202cd;
		public static final int setting_icon_workspace_lock = 0x7f0202ce;
		public static final int setting_list_frame_bottom_normal = 0x7f0202cf;
		public static final int setting_list_frame_bottom_pressed = 0x7f0202d0;
		public static final int setting_list_frame_middle_normal = 0x7f0202d1;
		public static final int setting_list_frame_middle_pressed = 0x7f0202d2;
		public static final int setting_list_frame_onlyone_normal = 0x7f0202d3;
		public static final int setting_list_frame_onlyone_pressed = 0x7f0202d4;
		public static final int setting_list_frame_top_normal = 0x7f0202d5;
		public static final int setting_list_frame_top_pressed = 0x7f0202d6;
		public static final int setting_switch_icon_tip = 0x7f0202d7;
		public static final int setting_switch_off = 0x7f0202d8;
		public static final int setting_switch_on = 0x7f0202d9;
		public static final int setting_workspace = 0x7f0202da;
		public static final int settings = 0x7f0202db;
		public static final int settings_focus = 0x7f0202dc;
		public static final int settings_normal = 0x7f0202dd;
		public static final int shape_bg_cell_01 = 0x7f0202de;
		public static final int shape_bg_cell_02 = 0x7f0202df;
		public static final int shape_bg_cell_03 = 0x7f0202e0;
		public static final int shape_bg_cell_04 = 0x7f0202e1;
		public static final int shape_bg_cell_05 = 0x7f0202e2;
		public static final int shape_bg_cell_06 = 0x7f0202e3;
		public static final int shape_bg_cell_07 = 0x7f0202e4;
		public static final int shape_bg_cell_08 = 0x7f0202e5;
		public static final int shape_bg_cell_09 = 0x7f0202e6;
		public static final int shape_bg_cell_10 = 0x7f0202e7;
		public static final int shape_bg_cell_11 = 0x7f0202e8;
		public static final int shape_bg_cell_12 = 0x7f0202e9;
		public static final int shape_bg_cell_13 = 0x7f0202ea;
		public static final int shape_bg_cell_14 = 0x7f0202eb;
		public static final int shape_bg_cell_15 = 0x7f0202ec;
		public static final int shape_bg_cell_16 = 0x7f0202ed;
		public static final int shape_blck_transparent = 0x7f0202ee;
		public static final int shape_blue = 0x7f0202ef;
		public static final int shape_blue_normal = 0x7f0202f0;
		public static final int shape_blue_pressed = 0x7f0202f1;
		public static final int shape_circle_blck_transparent = 0x7f0202f2;
		public static final int shape_circle_blue = 0x7f0202f3;
		public static final int shape_circle_blue_normal = 0x7f0202f4;
		public static final int shape_circle_blue_pressed = 0x7f0202f5;
		public static final int shape_circle_green = 0x7f0202f6;
		public static final int shape_circle_green_normal = 0x7f0202f7;
		public static final int shape_circle_green_pressed = 0x7f0202f8;
		public static final int shape_circle_white_normal = 0x7f0202f9;
		public static final int shape_green = 0x7f0202fa;
		public static final int shape_green_normal = 0x7f0202fb;
		public static final int shape_green_pressed = 0x7f0202fc;
		public static final int shape_transparent = 0x7f0202fd;
		public static final int shortcut_proc_clean = 0x7f0202fe;
		public static final int shortcut_proc_clean_back = 0x7f0202ff;
		public static final int shortcut_proc_clean_icon = 0x7f020300;
		public static final int shortcut_proc_clean_rotate = 0x7f020301;
		public static final int show_head_toast_bg = 0x7f020302;
		public static final int sidebar_background = 0x7f020303;
		public static final int stat_notify_mms = 0x7f020304;
		public static final int stat_notify_sms = 0x7f020305;
		public static final int stat_notify_sms_failed = 0x7f020306;
		public static final int stat_sys_no_sim = 0x7f020307;
		public static final int tabs_bg_focused = 0x7f020308;
		public static final int tabs_bg_pressed_anycall = 0x7f020309;
		public static final int tabs_bg_selected_anycall = 0x7f02030a;
		public static final int time_colon = 0x7f02030b;
		public static final int titlebar = 0x7f02030c;
		public static final int titlebar_green = 0x7f02030d;
		public static final int topbar_line = 0x7f02030e;
		public static final int topbar_red = 0x7f02030f;
		public static final int turntable = 0x7f020310;
		public static final int vivo_dialog_bottom_bg = 0x7f020311;
		public static final int widget_album_frame = 0x7f020312;
		public static final int widget_ic_play = 0x7f020313;
		public static final int widget_music_play_control_ff_02 = 0x7f020314;
		public static final int widget_music_play_control_ff_02_press = 0x7f020315;
		public static final int widget_music_play_control_pause = 0x7f020316;
		public static final int widget_music_play_control_pause_press = 0x7f020317;
		public static final int widget_music_play_control_play = 0x7f020318;
		public static final int widget_music_play_control_play_press = 0x7f020319;
		public static final int widget_music_play_control_rew_02 = 0x7f02031a;
		public static final int widget_music_play_control_rew_02_press = 0x7f02031b;
		public static final int widget_today_bg = 0x7f02031c;
		public static final int window_background = 0x7f02031d;
		public static final int wireless_update_icon_update = 0x7f02031e;
		public static final int xw_icon_mode3 = 0x7f02031f;
    }
    public static final class dimen {
		public static final int Huge_text_size = 0x7f0d0061;
		public static final int Large_text_size = 0x7f0d0062;
		public static final int Medium_text_size = 0x7f0d0063;
		public static final int Small_text_size = 0x7f0d0064;
		public static final int about_bottom_bar_padding = 0x7f0d0038;
		public static final int about_text_size = 0x7f0d003a;
		public static final int about_version_text_size = 0x7f0d0039;
		public static final int activity_horizontal_margin = 0x7f0d0013;
		public static final int activity_vertical_margin = 0x7f0d0014;
		public static final int alert_dialog_button_bar_height = 0x7f0d005c;
		public static final int app_big_icon_contacts_height = 0x7f0d0034;
		public static final int app_big_icon_height_size = 0x7f0d001e;
		public static final int app_big_icon_width_size = 0x7f0d001d;
		public static final int app_icon_height_size = 0x7f0d0020;
		public static final int app_icon_width_size = 0x7f0d001f;
		public static final int app_item_appicon_size = 0x7f0d0037;
		public static final int call_log_item_gap = 0x7f0d0071;
		public static final int care_big_item_textsize = 0x7f0d009a;
		public static final int care_divid_wof_hor_hof_ver = 0x7f0d008e;
		public static final int care_feature_height = 0x7f0d0090;
		public static final int care_margin_large = 0x7f0d0098;
		public static final int care_margin_max = 0x7f0d008d;
		public static final int care_margin_middle = 0x7f0d008c;
		public static final int care_margin_normal = 0x7f0d008b;
		public static final int care_middle_topbar = 0x7f0d0089;
		public static final int care_middle_topbar_sub = 0x7f0d008a;
		public static final int care_normal_topbar = 0x7f0d0087;
		public static final int care_normal_topbar_sub = 0x7f0d0088;
		public static final int care_option_dialog_item_height = 0x7f0d0084;
		public static final int care_small_topbar = 0x7f0d0086;
		public static final int care_sms_content_top_height = 0x7f0d0099;
		public static final int care_surname_button_size = 0x7f0d008f;
		public static final int care_text_size_default = 0x7f0d0097;
		public static final int care_text_size_normal = 0x7f0d0091;
		public static final int care_text_small = 0x7f0d0085;
		public static final int care_topbar_height = 0x7f0d0083;
		public static final int chip_height = 0x7f0d0095;
		public static final int chip_padding = 0x7f0d0094;
		public static final int chip_text_size = 0x7f0d0096;
		public static final int city_list_padding_right = 0x7f0d0078;
		public static final int city_list_selected_size = 0x7f0d0080;
		public static final int city_list_text_size = 0x7f0d007f;
		public static final int contact_detail_photo_size = 0x7f0d0073;
		public static final int default_circle_indicator_fill_radius = 0x7f0d00a0;
		public static final int default_circle_indicator_page_radius = 0x7f0d00a1;
		public static final int default_circle_indicator_stroke_width = 0x7f0d00a2;
		public static final int detail_title_height = 0x7f0d0022;
		public static final int dialog_item_height = 0x7f0d000f;
		public static final int dialog_margin = 0x7f0d000d;
		public static final int dialog_padding = 0x7f0d000e;
		public static final int dialpad_digits_text_size = 0x7f0d005b;
		public static final int dialpad_digits_text_size_delta = 0x7f0d009c;
		public static final int dialpad_digits_text_size_min = 0x7f0d009b;
		public static final int dialpad_digits_width = 0x7f0d009d;
		public static final int display_text_size = 0x7f0d0000;
		public static final int effective_length = 0x7f0d001b;
		public static final int effective_velocity = 0x7f0d001c;
		public static final int feature_height = 0x7f0d0070;
		public static final int hit_city_title_text_size = 0x7f0d0081;
		public static final int i99_contact_import_export_icon_size = 0x7f0d005a;
		public static final int i99_contacts_item_dis = 0x7f0d0053;
		public static final int i99_dialog_content_mini_height = 0x7f0d0058;
		public static final int i99_dialog_item_height = 0x7f0d0050;
		public static final int i99_dialog_item_height_x = 0x7f0d0051;
		public static final int i99_dialog_list_menu_textsize = 0x7f0d0026;
		public static final int i99_dialog_menu_list_margin = 0x7f0d0021;
		public static final int i99_dialog_text_padding = 0x7f0d0025;
		public static final int i99_dialog_theme_width = 0x7f0d0024;
		public static final int i99_dialog_top_height = 0x7f0d004f;
		public static final int i99_empty_message_top_margin = 0x7f0d004c;
		public static final int i99_list_item_height = 0x7f0d004e;
		public static final int i99_normal_icon_size = 0x7f0d0057;
		public static final int i99_photo_size = 0x7f0d0052;
		public static final int i99_popu_menu_title = 0x7f0d0027;
		public static final int i99_quick_action_height = 0x7f0d0056;
		public static final int i99_quick_doing_spacing = 0x7f0d0059;
		public static final int i99_surname_button_size = 0x7f0d0055;
		public static final int i99_text_editor_min_height = 0x7f0d0054;
		public static final int i99_text_list_size_default = 0x7f0d0047;
		public static final int i99_text_list_size_large = 0x7f0d0046;
		public static final int i99_text_list_size_normal = 0x7f0d0045;
		public static final int i99_text_list_size_small = 0x7f0d0044;
		public static final int i99_text_size_default = 0x7f0d0043;
		public static final int i99_text_size_large = 0x7f0d0042;
		public static final int i99_text_size_normal = 0x7f0d0041;
		public static final int i99_text_size_small = 0x7f0d0040;
		public static final int i99_text_summary_size_default = 0x7f0d004b;
		public static final int i99_text_summary_size_large = 0x7f0d004a;
		public static final int i99_text_summary_size_normal = 0x7f0d0049;
		public static final int i99_text_summary_size_small = 0x7f0d0048;
		public static final int i99_text_topbar_size_default = 0x7f0d003f;
		public static final int i99_text_topbar_size_large = 0x7f0d003e;
		public static final int i99_text_topbar_size_normal = 0x7f0d003d;
		public static final int i99_text_topbar_size_small = 0x7f0d003c;
		public static final int i99_title_button_height = 0x7f0d003b;
		public static final int i99_topbar_height = 0x7f0d004d;
		public static final int i99dialog_title_textsize = 0x7f0d0023;
		public static final int item_icon_height = 0x7f0d005e;
		public static final int item_icon_width = 0x7f0d005d;
		public static final int l_text_size = 0x7f0d009f;
		public static final int launcher_indicator_text_margin = 0x7f0d0029;
		public static final int launcher_indicator_text_size = 0x7f0d0028;
		public static final int line_spacing_extra = 0x7f0d0092;
		public static final int margin = 0x7f0d0001;
		public static final int mask_text_margin_left = 0x7f0d0016;
		public static final int mask_text_margin_top = 0x7f0d0017;
		public static final int mask_text_size = 0x7f0d0015;
		public static final int menu_layout_btn_text_size = 0x7f0d0036;
		public static final int message_title_height = 0x7f0d0093;
		public static final int news_disk_text_size = 0x7f0d009e;
		public static final int nongli_text_layout_marginTop = 0x7f0d0003;
		public static final int normal_button = 0x7f0d006d;
		public static final int normal_dialog_message = 0x7f0d006c;
		public static final int normal_list_empty = 0x7f0d006e;
		public static final int normal_list_item = 0x7f0d0069;
		public static final int normal_list_item_header = 0x7f0d006a;
		public static final int normal_list_item_sub = 0x7f0d006b;
		public static final int normal_sub_title = 0x7f0d0068;
		public static final int normal_title = 0x7f0d0067;
		public static final int normal_topbar = 0x7f0d0065;
		public static final int normal_topbar_sub = 0x7f0d0066;
		public static final int option_dialog_item_h = 0x7f0d0072;
		public static final int popup_window_width = 0x7f0d0077;
		public static final int push_layout_height = 0x7f0d0033;
		public static final int ruyi_margin = 0x7f0d000a;
		public static final int ruyi_margin_double = 0x7f0d000b;
		public static final int ruyi_setting_icon_size = 0x7f0d0007;
		public static final int ruyi_setting_info_size = 0x7f0d0008;
		public static final int ruyi_setting_item_height = 0x7f0d0004;
		public static final int ruyi_setting_margin_left = 0x7f0d0006;
		public static final int ruyi_setting_margin_top = 0x7f0d0005;
		public static final int ruyi_setting_state_size = 0x7f0d0009;
		public static final int setting_title_font_size = 0x7f0d0082;
		public static final int slidable_length = 0x7f0d001a;
		public static final int slider_margin_left = 0x7f0d0018;
		public static final int slider_margin_top = 0x7f0d0019;
		public static final int title_icon_height = 0x7f0d0060;
		public static final int title_icon_width = 0x7f0d005f;
		public static final int title_layout_height = 0x7f0d000c;
		public static final int title_layout_title_tv_width = 0x7f0d0035;
		public static final int topbar_height = 0x7f0d0002;
		public static final int topbar_text_size = 0x7f0d006f;
		public static final int weather_current_city_name_size = 0x7f0d0079;
		public static final int weather_future_bottom_margin = 0x7f0d0076;
		public static final int weather_icon_size = 0x7f0d0010;
		public static final int weather_text_city_name_size = 0x7f0d007a;
		public static final int weather_text_future_size = 0x7f0d007e;
		public static final int weather_text_size = 0x7f0d007c;
		public static final int weather_text_temperature_size = 0x7f0d007d;
		public static final int weather_text_update_time_size = 0x7f0d007b;
		public static final int weather_time_am_pm_margin_left = 0x7f0d002b;
		public static final int weather_time_am_pm_margin_top = 0x7f0d002c;
		public static final int weather_time_layout_alarm_layout_center_width = 0x7f0d0032;
		public static final int weather_time_layout_height = 0x7f0d002a;
		public static final int weather_time_layout_ll = 0x7f0d002d;
		public static final int weather_time_layout_ll_relativelayout = 0x7f0d002e;
		public static final int weather_time_layout_ll_relativelayout_t_marginleft = 0x7f0d002f;
		public static final int weather_time_layout_ll_relativelayout_t_marginright = 0x7f0d0030;
		public static final int weather_time_layout_ll_relativelayout_t_size = 0x7f0d0031;
		public static final int weather_today_padding = 0x7f0d0075;
		public static final int workspace_spring_loaded_page_spacing = 0x7f0d0074;
		public static final int xl_text_size = 0x7f0d0012;
		public static final int xxl_text_size = 0x7f0d0011;
    }
    public static final class array {
        public static final int speech_speakers = 0x7f090b00;
        public static final int advanced_buttons = 2131296258;
        public static final int buttons = 2131296259;
        public static final int empty_subject_strings = 2131296268;
        public static final int i99_date_0 = 2131296263;
        public static final int i99_date_1 = 2131296264;
        public static final int i99_lunar_month = 2131296262;
        public static final int i99_week = 2131296265;
        public static final int simple_buttons = 2131296257;
        public static final int update_interval_entries = 2131296267;
        public static final int update_interval_values = 2131296261;
        public static final int update_style_entries = 2131296266;
        public static final int update_style_values = 2131296260;
        public static final int weather_data_type = 2131296256;
    }
    public static final class anim {
        public static final int activity_scale_in = 2130968576;
        public static final int activity_scale_out = 2130968577;
        public static final int bottom_anim_in = 2130968578;
        public static final int bottom_anim_out = 2130968579;
        public static final int gprs_animation = 2130968580;
        public static final int gprs_animation_mode_thrid = 2130968581;
        public static final int i99_bottom_anim_in = 2130968582;
        public static final int i99_bottom_anim_out = 2130968583;
        public static final int i99_right_anim_in = 2130968584;
        public static final int i99_right_anim_out = 2130968585;
        public static final int left_anim_in = 2130968586;
        public static final int left_anim_out = 2130968587;
        public static final int loading_anim = 2130968588;
        public static final int menu_in = 2130968589;
        public static final int menu_out = 2130968590;
        public static final int pic_in = 2130968591;
        public static final int pull_in_left = 2130968592;
        public static final int push_left_out = 2130968593;
        public static final int push_out_right = 2130968594;
        public static final int refresh_rotate = 2130968595;
        public static final int right_anim_in = 2130968596;
        public static final int right_anim_out = 2130968597;
        public static final int rotate_anim = 2130968598;
        public static final int slide_from_bottom = 2130968599;
        public static final int slide_out_bottom = 2130968600;
        public static final int top_anim_in = 2130968601;
        public static final int top_anim_out = 2130968602;
    }
    public static final class attr {
        public static final int AppIconName = 2130771988;
        public static final int AppIconUrl = 2130771989;
        public static final int AppName = 2130771986;
        public static final int AppNameCN = 2130771987;
        public static final int DownloadUrl = 2130771990;
        public static final int KookDialog = 2130772044;
        public static final int Version = 2130771991;
        public static final int WorkspaceMainWidget = 2130772045;
        public static final int alertDialogTheme = 2130772005;
        public static final int aliasTitle = 2130771980;
        public static final int aliasTitleBackground = 2130771982;
        public static final int background = 2130771984;
        public static final int borderRadius = 2130772103;
        public static final int button_text_size = 2130772039;
        public static final int calendarViewShown = 2130772019;
        public static final int cellDefImage = 2130771981;
        public static final int cellX = 2130771968;
        public static final int cellY = 2130771969;
        public static final int center_color = 2130772107;
        public static final int center_radius = 2130772106;
        public static final int centered = 2130772077;
        public static final int circle_radius = 2130772105;
        public static final int className = 2130771971;
        public static final int click_remove_id = 2130772101;
        public static final int collapsed_height = 2130772085;
        public static final int container = 2130771973;
        public static final int context_bg = 2130772065;
        public static final int datePickerStyle = 2130772024;
        public static final int dialogTitleBackground = 2130772059;
        public static final int dialog_message_text_size = 2130772041;
        public static final int drag_enabled = 2130772095;
        public static final int drag_handle_id = 2130772099;
        public static final int drag_scroll_start = 2130772086;
        public static final int drag_start_mode = 2130772098;
        public static final int drop_animation_duration = 2130772094;
        public static final int effectiveLength = 2130772001;
        public static final int effectiveVelocity = 2130772002;
        @Deprecated
        public static final int endYear = 2130772017;
        public static final int featureBackground = 2130772025;
        public static final int featureTextColor = 2130772026;
        public static final int fillColor = 2130772078;
        public static final int fling_handle_id = 2130772100;
        public static final int float_alpha = 2130772091;
        public static final int float_background_color = 2130772088;
        public static final int hotseat = 2130772046;
        public static final int icon = 2130771979;
        public static final int internalLayout = 2130772022;
        public static final int internalMaxHeight = 2130772011;
        public static final int internalMaxWidth = 2130772013;
        public static final int internalMinHeight = 2130772010;
        public static final int internalMinWidth = 2130772012;
        public static final int item_bg = 2130772029;
        public static final int item_bottom_bg = 2130772031;
        public static final int item_font_color = 2130772066;
        public static final int item_font_size = 2130772067;
        public static final int item_header_text_size = 2130772037;
        public static final int item_icon_height = 2130772069;
        public static final int item_icon_width = 2130772068;
        public static final int item_middle_bg = 2130772032;
        public static final int item_sub_text_size = 2130772038;
        public static final int item_text_size = 2130772036;
        public static final int item_top_bg = 2130772030;
        public static final int leftFeatureBackground = 2130772027;
        public static final int leftImage = 2130772055;
        public static final int leftVisibility = 2130772057;
        public static final int list_empty_text_size = 2130772040;
        public static final int maskText = 2130771993;
        public static final int maskTextMarginLeft = 2130771995;
        public static final int maskTextMarginTop = 2130771996;
        public static final int maskTextSize = 2130771994;
        public static final int maxDate = 2130772021;
        public static final int max_drag_scroll_speed = 2130772087;
        public static final int minDate = 2130772020;
        public static final int modeSelect = 2130771970;
        public static final int numberPickerStyle = 2130772015;
        public static final int packageName = 2130771972;
        public static final int pageColor = 2130772079;
        public static final int radius = 2130772080;
        public static final int radiusPage = 2130772081;
        public static final int remark = 2130771992;
        public static final int remove_animation_duration = 2130772093;
        public static final int remove_enabled = 2130772097;
        public static final int remove_mode = 2130772089;
        public static final int rightFeatureBackground = 2130772028;
        public static final int rightImage = 2130772056;
        public static final int rightVisibility = 2130772058;
        public static final int screen = 2130771974;
        public static final int secretable = 2130772052;
        public static final int selectionDivider = 2130772007;
        public static final int selectionDividerHeight = 2130772008;
        public static final int selectionDividersDistance = 2130772009;
        public static final int slidableLength = 2130772000;
        public static final int slide_shuffle_speed = 2130772092;
        public static final int slider = 2130771997;
        public static final int sliderMarginLeft = 2130771998;
        public static final int sliderMarginTop = 2130771999;
        public static final int snap = 2130772082;
        public static final int solidColor = 2130772006;
        public static final int sort_enabled = 2130772096;
        public static final int spanX = 2130771977;
        public static final int spanY = 2130771978;
        public static final int spinnersShown = 2130772018;
        @Deprecated
        public static final int startYear = 2130772016;
        public static final int strokeColor = 2130772083;
        public static final int strokeWidth = 2130772084;
        public static final int subText = 2130772053;
        public static final int subTextSize = 2130772054;
        public static final int sub_title_color = 2130772034;
        public static final int sub_title_text_size = 2130772035;
        public static final int textAppearanceListItem = 2130772003;
        public static final int textAppearanceListItemSmall = 2130772004;
        public static final int timePickerStyle = 2130772023;
        public static final int title = 2130772070;
        public static final int titleBackground = 2130772047;
        public static final int titleClickable = 2130772051;
        public static final int titleColor = 2130772049;
        public static final int titleText = 2130772048;
        public static final int titleTextSize = 2130772050;
        public static final int title_bg = 2130772060;
        public static final int title_color = 2130772033;
        public static final int title_font_color = 2130772061;
        public static final int title_font_size = 2130772062;
        public static final int title_icon_height = 2130772064;
        public static final int title_icon_width = 2130772063;
        public static final int title_text_size = 2130772042;
        public static final int topbarStyle = 2130772043;
        public static final int track_drag_sort = 2130772090;
        public static final int type = 2130772104;
        public static final int uri = 2130771983;
        public static final int use_default_controller = 2130772102;
        public static final int viewName = 2130771985;
        public static final int virtualButtonPressedDrawable = 2130772014;
        public static final int vpiCirclePageIndicatorStyle = 2130772071;
        public static final int vpiIconPageIndicatorStyle = 2130772072;
        public static final int vpiLinePageIndicatorStyle = 2130772073;
        public static final int vpiTabPageIndicatorStyle = 2130772075;
        public static final int vpiTitlePageIndicatorStyle = 2130772074;
        public static final int vpiUnderlinePageIndicatorStyle = 2130772076;
        public static final int x = 2130771975;
        public static final int y = 2130771976;
    }
    public static final class bool {
        public static final int card_mode = 2131492864;
        public static final int default_circle_indicator_centered = 2131492867;
        public static final int default_circle_indicator_snap = 2131492868;
        public static final int isTablet = 2131492866;
        public static final int project_launcher = 2131492865;
    }
    public static final class color {
        public static final int about_text_color = 2131099738;
        public static final int about_version_desc_color = 2131099739;
        public static final int actionbar_background_end = 2131099780;
        public static final int actionbar_background_start = 2131099779;
        public static final int actionbar_title = 2131099777;
        public static final int apk_gray = 2131099676;
        public static final int appwidget_error_color = 2131099654;
        public static final int baijiaxing_blue = 2131099706;
        public static final int base_main_bg_color = 2131099781;
        public static final int bg_black = 2131099666;
        public static final int bg_blue = 2131099665;
        public static final int bg_brown = 2131099661;
        public static final int bg_common = 2131099660;
        public static final int bg_gray = 2131099662;
        public static final int bg_orange = 2131099667;
        public static final int bg_purple = 2131099663;
        public static final int bg_red = 2131099664;
        public static final int black = 2131099673;
        public static final int blue = 2131099672;
        public static final int brown = 2131099668;
        public static final int btn_black_disable = 2131099729;
        public static final int bubble_dark_background = 2131099652;
        public static final int button_text = 2131099686;
        public static final int calendar_listview_text_current_day = 2131099803;
        public static final int calendar_listview_text_lunar = 2131099804;
        public static final int calendar_listview_title_bg = 2131099802;
        public static final int calldail_editor_color = 2131099720;
        public static final int cancel_dialog = 2131099800;
        public static final int care_black = 2131099790;
        public static final int care_button_pressed = 2131099787;
        public static final int care_dialog_button_text_color = 2131099808;
        public static final int care_dialog_text_color_disable = 2131099766;
        public static final int care_dialog_text_color_normal = 2131099765;
        public static final int care_divide_color = 2131099786;
        public static final int care_divider_blue = 2131099789;
        public static final int care_divider_gray = 2131099788;
        public static final int care_gray_text_color = 2131099791;
        public static final int care_option_dialog_item_color = 2131099785;
        public static final int care_secondary_color = 2131099809;
        public static final int care_settings_text_color = 2131099810;
        public static final int care_text_color = 2131099764;
        public static final int care_text_color2 = 2131099811;
        public static final int care_text_color_secondary = 2131099812;
        public static final int color_0 = 2131099701;
        public static final int color_6 = 2131099700;
        public static final int color_b = 2131099699;
        public static final int color_divider_line = 2131099734;
        public static final int color_info = 2131099722;
        public static final int color_tips_more = 2131099726;
        public static final int confirm_dialog = 2131099801;
        public static final int content_bg = 2131099702;
        public static final int dark = 2131099730;
        public static final int default_circle_indicator_fill_color = 2131099805;
        public static final int default_circle_indicator_page_color = 2131099806;
        public static final int default_circle_indicator_stroke_color = 2131099807;
        public static final int delete_color_filter = 2131099653;
        public static final int dialog_remove_color = 2131099719;
        public static final int dialog_replace_color = 2131099718;
        public static final int dialog_title_color = 2131099717;
        public static final int disable = 2131099698;
        public static final int duoyun_color = 2131099713;
        public static final int empty_text_color = 2131099770;
        public static final int friends_list_color = 2131099695;
        public static final int gay_color_light = 2131099792;
        public static final int gesture_color = 2131099656;
        public static final int gray = 2131099669;
        public static final int green = 2131099768;
        public static final int grey = 2131099778;
        public static final int grey_1 = 2131099735;
        public static final int grey_5 = 2131099705;
        public static final int grid_dark_background = 2131099651;
        public static final int group_listview_color = 2131099694;
        public static final int hint = 2131099696;
        public static final int holo_blue_dark = 2131099697;
        public static final int huangli_line = 2131099767;
        public static final int i99_bg = 2131099741;
        public static final int i99_black = 2131099743;
        public static final int i99_dialpad_additional_bg = 2131099762;
        public static final int i99_gray_more_text_color = 2131099748;
        public static final int i99_gray_normal_color = 2131099744;
        public static final int i99_gray_pressed_color = 2131099745;
        public static final int i99_gray_text_color = 2131099746;
        public static final int i99_gray_text_color_2 = 2131099747;
        public static final int i99_group_all_normal = 2131099760;
        public static final int i99_group_all_pressed = 2131099761;
        public static final int i99_group_community_normal = 2131099756;
        public static final int i99_group_community_pressed = 2131099757;
        public static final int i99_group_family_normal = 2131099750;
        public static final int i99_group_family_pressed = 2131099751;
        public static final int i99_group_friend_normal = 2131099754;
        public static final int i99_group_friend_pressed = 2131099755;
        public static final int i99_group_recent_normal = 2131099758;
        public static final int i99_group_recent_pressed = 2131099759;
        public static final int i99_group_relative_normal = 2131099752;
        public static final int i99_group_relative_pressed = 2131099753;
        public static final int i99_line = 2131099742;
        public static final int i99_semipermeable_color = 2131099749;
        public static final int i99_test = 2131099740;
        public static final int icare_sms_main_background_blue = 2131099784;
        public static final int icare_sms_main_background_default = 2131099783;
        public static final int item_pressed = 2131099682;
        public static final int list_item_color = 2131099773;
        public static final int list_item_sub_color = 2131099774;
        public static final int list_item_sub_unread_color = 2131099776;
        public static final int list_item_unread_color = 2131099775;
        public static final int listview_bottom = 2131099681;
        public static final int listview_bottom_hint = 2131099721;
        public static final int listview_top = 2131099680;
        public static final int loading_text_color = 2131099769;
        public static final int lock_bg = 2131099689;
        public static final int lock_date_bg_color = 2131099691;
        public static final int lock_date_color = 2131099692;
        public static final int lock_day_color = 2131099693;
        public static final int lock_nongli_date_color = 2131099690;
        public static final int lock_time_color = 2131099688;
        public static final int lunar_orange = 2131099675;
        public static final int magic_flame = 2131099685;
        public static final int message_count_color = 2131099793;
        public static final int message_receiver_color = 2131099796;
        public static final int message_unread_receiver_color = 2131099794;
        public static final int normal = 2131099659;
        public static final int notification = 2131099658;
        public static final int orange = 2131099674;
        public static final int people_app_theme_color = 2131099763;
        public static final int phone_info = 2131099799;
        public static final int pressed_orange = 2131099736;
        public static final int presssed_color = 2131099684;
        public static final int primary_text_color = 2131099813;
        public static final int privacy_forget_normal = 2131099732;
        public static final int privacy_forget_pressed = 2131099733;
        public static final int privacy_step_text_next = 2131099731;
        public static final int purple = 2131099670;
        public static final int query_color = 2131099716;
        public static final int read_bgcolor = 2131099798;
        public static final int red = 2131099671;
        public static final int reflash_color = 2131099710;
        public static final int ruyiweather_color = 2131099708;
        public static final int secondary_text_color = 2131099814;
        public static final int semipermeable_color = 2131099649;
        public static final int single_blue = 2131099724;
        public static final int single_green = 2131099725;
        public static final int single_red = 2131099723;
        public static final int snag_callout_color = 2131099655;
        public static final int sub_title_color = 2131099772;
        public static final int symbolbutton_text = 2131099707;
        public static final int tab_new_text_bg = 2131099815;
        public static final int temp_color = 2131099714;
        public static final int text_bg_color = 2131099648;
        public static final int text_color_black = 2131099795;
        public static final int text_color_hint_b = 2131099677;
        public static final int text_color_hint_c = 2131099678;
        public static final int text_color_red = 2131099782;
        public static final int title_color = 2131099771;
        public static final int today_color = 2131099712;
        public static final int topbar_bg = 2131099703;
        public static final int topbar_line_bg = 2131099704;
        public static final int translucent_background = 2131099687;
        public static final int transparent = 2131099737;
        public static final int uncertain_gesture_color = 2131099657;
        public static final int unreadMms_number_color = 2131099727;
        public static final int unread_bgcolor = 2131099797;
        public static final int weatherAdd_color = 2131099709;
        public static final int weatherDate_color = 2131099711;
        public static final int weather_info = 2131099728;
        public static final int white = 2131099679;
        public static final int white_b = 2131099683;
        public static final int wind_color = 2131099715;
        public static final int window_background = 2131099650;
    }
    public static final class styleable {
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#title}
         * attribute's value can be found in the {@link #ActionBar} array.
         */
        public static final int ActionBar_title = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#dialogTitleBackground}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_dialogTitleBackground = 12;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#item_font_color}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_item_font_color = 19;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#item_font_size}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_item_font_size = 20;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#item_icon_height}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_item_icon_height = 22;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#item_icon_width}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_item_icon_width = 21;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#leftImage}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_leftImage = 8;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#leftVisibility}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_leftVisibility = 10;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#rightImage}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_rightImage = 9;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#rightVisibility}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_rightVisibility = 11;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#context_bg}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_context_bg = 18;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#secretable}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_secretable = 5;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#subText}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_subText = 6;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#subTextSize}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_subTextSize = 7;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#titleBackground}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_titleBackground = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#titleClickable}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_titleClickable = 4;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#titleColor}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_titleColor = 2;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#titleText}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_titleText = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#titleTextSize}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_titleTextSize = 3;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#title_bg}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_title_bg = 13;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#title_font_color}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_title_font_color = 14;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#title_font_size}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_title_font_size = 15;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#title_icon_height}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_title_icon_height = 17;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#title_icon_width}
         * attribute's value can be found in the {@link #CareStyle} array.
         */
        public static final int CareStyle_title_icon_width = 16;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#background}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_android_background = 1;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#orientation}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_android_orientation = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#centered}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_centered = 2;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#fillColor}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_fillColor = 3;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#pageColor}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_pageColor = 4;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#radius}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_radius = 5;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#radiusPage}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_radiusPage = 6;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#snap}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_snap = 7;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#strokeColor}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_strokeColor = 8;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#strokeWidth}
         * attribute's value can be found in the {@link #CirclePageIndicator} array.
         */
        public static final int CirclePageIndicator_strokeWidth = 9;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#calendarViewShown}
         * attribute's value can be found in the {@link #DatePicker} array.
         */
        public static final int DatePicker_calendarViewShown = 3;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#endYear}
         * attribute's value can be found in the {@link #DatePicker} array.
         */
        @Deprecated
        public static final int DatePicker_endYear = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#internalLayout}
         * attribute's value can be found in the {@link #DatePicker} array.
         */
        public static final int DatePicker_internalLayout = 6;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#maxDate}
         * attribute's value can be found in the {@link #DatePicker} array.
         */
        public static final int DatePicker_maxDate = 5;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#minDate}
         * attribute's value can be found in the {@link #DatePicker} array.
         */
        public static final int DatePicker_minDate = 4;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#spinnersShown}
         * attribute's value can be found in the {@link #DatePicker} array.
         */
        public static final int DatePicker_spinnersShown = 2;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#startYear}
         * attribute's value can be found in the {@link #DatePicker} array.
         */
        @Deprecated
        public static final int DatePicker_startYear = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#click_remove_id}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_click_remove_id = 16;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#collapsed_height}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_collapsed_height = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#drag_enabled}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_drag_enabled = 10;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#drag_handle_id}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_drag_handle_id = 14;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#drag_scroll_start}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_drag_scroll_start = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#drag_start_mode}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_drag_start_mode = 13;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#drop_animation_duration}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_drop_animation_duration = 9;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#fling_handle_id}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_fling_handle_id = 15;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#float_alpha}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_float_alpha = 6;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#float_background_color}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_float_background_color = 3;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#max_drag_scroll_speed}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_max_drag_scroll_speed = 2;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#remove_animation_duration}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_remove_animation_duration = 8;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#remove_enabled}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_remove_enabled = 12;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#remove_mode}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_remove_mode = 4;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#slide_shuffle_speed}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_slide_shuffle_speed = 7;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#sort_enabled}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_sort_enabled = 11;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#track_drag_sort}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_track_drag_sort = 5;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#use_default_controller}
         * attribute's value can be found in the {@link #DragSortListView} array.
         */
        public static final int DragSortListView_use_default_controller = 17;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#AppIconName}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_AppIconName = 18;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#AppIconUrl}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_AppIconUrl = 19;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#AppNameCN}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_AppNameCN = 17;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#AppName}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_AppName = 16;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#DownloadUrl}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_DownloadUrl = 20;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#Version}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_Version = 21;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#aliasTitle}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_aliasTitle = 10;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#aliasTitleBackground}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_aliasTitleBackground = 12;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#background}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_background = 14;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#cellDefImage}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_cellDefImage = 11;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#className}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_className = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#container}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_container = 3;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#icon}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_icon = 9;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#modeSelect}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_modeSelect = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#packageName}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_packageName = 2;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#remark}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_remark = 22;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#screen}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_screen = 4;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#spanX}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_spanX = 7;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#spanY}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_spanY = 8;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#uri}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_uri = 13;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#viewName}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_viewName = 15;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#x}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_x = 5;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#y}
         * attribute's value can be found in the {@link #Favorite} array.
         */
        public static final int Favorite_y = 6;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#cellX}
         * attribute's value can be found in the {@link #Magcomm} array.
         */
        public static final int Magcomm_cellX = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#cellY}
         * attribute's value can be found in the {@link #Magcomm} array.
         */
        public static final int Magcomm_cellY = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#internalLayout}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_internalLayout = 9;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#internalMaxHeight}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_internalMaxHeight = 5;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#internalMaxWidth}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_internalMaxWidth = 7;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#internalMinHeight}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_internalMinHeight = 4;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#internalMinWidth}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_internalMinWidth = 6;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#selectionDivider}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_selectionDivider = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#selectionDividerHeight}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_selectionDividerHeight = 2;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#selectionDividersDistance}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_selectionDividersDistance = 3;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#solidColor}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_solidColor = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#virtualButtonPressedDrawable}
         * attribute's value can be found in the {@link #NumberPicker} array.
         */
        public static final int NumberPicker_virtualButtonPressedDrawable = 8;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#borderRadius}
         * attribute's value can be found in the {@link #RoundImageView} array.
         */
        public static final int RoundImageView_borderRadius = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#type}
         * attribute's value can be found in the {@link #RoundImageView} array.
         */
        public static final int RoundImageView_type = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#effectiveLength}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_effectiveLength = 8;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#effectiveVelocity}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_effectiveVelocity = 9;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#maskText}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_maskText = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#maskTextMarginLeft}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_maskTextMarginLeft = 2;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#maskTextMarginTop}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_maskTextMarginTop = 3;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#maskTextSize}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_maskTextSize = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#slidableLength}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_slidableLength = 7;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#slider}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_slider = 4;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#sliderMarginLeft}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_sliderMarginLeft = 5;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#sliderMarginTop}
         * attribute's value can be found in the {@link #SlideView} array.
         */
        public static final int SlideView_sliderMarginTop = 6;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#internalLayout}
         * attribute's value can be found in the {@link #TimePicker} array.
         */
        public static final int TimePicker_internalLayout = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#vpiCirclePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         */
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#vpiIconPageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         */
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#vpiLinePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         */
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#vpiTabPageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         */
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#vpiTitlePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         */
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#vpiUnderlinePageIndicatorStyle}
         * attribute's value can be found in the {@link #ViewPagerIndicator} array.
         */
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#center_color}
         * attribute's value can be found in the {@link #color_picker} array.
         */
        public static final int color_picker_center_color = 2;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#center_radius}
         * attribute's value can be found in the {@link #color_picker} array.
         */
        public static final int color_picker_center_radius = 1;
        /**
         * <p>This symbol is the offset where the {@link com.zallavo.downloadprovider.R.attr#circle_radius}
         * attribute's value can be found in the {@link #color_picker} array.
         */
        public static final int color_picker_circle_radius = 0;

        /**
         * Attributes that can be used with a ActionBar.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #ActionBar_title com.zallavo.downloadprovider:title}</code></td><td></td></tr>
         * </table>
         * @see #ActionBar_title
         */
        public static final int[] ActionBar = {
            0x7f010066
        };
        /**
         * Attributes that can be used with a CareStyle.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CareStyle_context_bg com.zallavo.downloadprovider:context_bg}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_dialogTitleBackground com.zallavo.downloadprovider:dialogTitleBackground}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_item_font_color com.zallavo.downloadprovider:item_font_color}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_item_font_size com.zallavo.downloadprovider:item_font_size}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_item_icon_height com.zallavo.downloadprovider:item_icon_height}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_item_icon_width com.zallavo.downloadprovider:item_icon_width}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_leftImage com.zallavo.downloadprovider:leftImage}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_leftVisibility com.zallavo.downloadprovider:leftVisibility}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_rightImage com.zallavo.downloadprovider:rightImage}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_rightVisibility com.zallavo.downloadprovider:rightVisibility}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_secretable com.zallavo.downloadprovider:secretable}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_subText com.zallavo.downloadprovider:subText}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_subTextSize com.zallavo.downloadprovider:subTextSize}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_titleBackground com.zallavo.downloadprovider:titleBackground}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_titleClickable com.zallavo.downloadprovider:titleClickable}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_titleColor com.zallavo.downloadprovider:titleColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_titleText com.zallavo.downloadprovider:titleText}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_titleTextSize com.zallavo.downloadprovider:titleTextSize}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_title_bg com.zallavo.downloadprovider:title_bg}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_title_font_color com.zallavo.downloadprovider:title_font_color}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_title_font_size com.zallavo.downloadprovider:title_font_size}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_title_icon_height com.zallavo.downloadprovider:title_icon_height}</code></td><td></td></tr>
         * <tr><td><code>{@link #CareStyle_title_icon_width com.zallavo.downloadprovider:title_icon_width}</code></td><td></td></tr>
         * </table>
         * @see #CareStyle_context_bg
         * @see #CareStyle_dialogTitleBackground
         * @see #CareStyle_item_font_color
         * @see #CareStyle_item_font_size
         * @see #CareStyle_item_icon_height
         * @see #CareStyle_item_icon_width
         * @see #CareStyle_leftImage
         * @see #CareStyle_leftVisibility
         * @see #CareStyle_rightImage
         * @see #CareStyle_rightVisibility
         * @see #CareStyle_secretable
         * @see #CareStyle_subText
         * @see #CareStyle_subTextSize
         * @see #CareStyle_titleBackground
         * @see #CareStyle_titleClickable
         * @see #CareStyle_titleColor
         * @see #CareStyle_titleText
         * @see #CareStyle_titleTextSize
         * @see #CareStyle_title_bg
         * @see #CareStyle_title_font_color
         * @see #CareStyle_title_font_size
         * @see #CareStyle_title_icon_height
         * @see #CareStyle_title_icon_width
         */
        public static final int[] CareStyle = {
            0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052,
            0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056,
            0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a,
            0x7f01005b, 0x7f01005c, 0x7f01005d, 0x7f01005e,
            0x7f01005f, 0x7f010060, 0x7f010061, 0x7f010062,
            0x7f010063, 0x7f010064, 0x7f010065
        };
        /**
         * Attributes that can be used with a CirclePageIndicator.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CirclePageIndicator_android_background android:background}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_android_orientation android:orientation}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_centered com.zallavo.downloadprovider:centered}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_fillColor com.zallavo.downloadprovider:fillColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_pageColor com.zallavo.downloadprovider:pageColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_radius com.zallavo.downloadprovider:radius}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_radiusPage com.zallavo.downloadprovider:radiusPage}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_snap com.zallavo.downloadprovider:snap}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_strokeColor com.zallavo.downloadprovider:strokeColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #CirclePageIndicator_strokeWidth com.zallavo.downloadprovider:strokeWidth}</code></td><td></td></tr>
         * </table>
         * @see #CirclePageIndicator_android_background
         * @see #CirclePageIndicator_android_orientation
         * @see #CirclePageIndicator_centered
         * @see #CirclePageIndicator_fillColor
         * @see #CirclePageIndicator_pageColor
         * @see #CirclePageIndicator_radius
         * @see #CirclePageIndicator_radiusPage
         * @see #CirclePageIndicator_snap
         * @see #CirclePageIndicator_strokeColor
         * @see #CirclePageIndicator_strokeWidth
         */
        public static final int[] CirclePageIndicator = {
            0x010100c4, 0x010100d4, 0x7f01006d, 0x7f01006e,
            0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072,
            0x7f010073, 0x7f010074
        };
        /**
         * Attributes that can be used with a DatePicker.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #DatePicker_calendarViewShown com.zallavo.downloadprovider:calendarViewShown}</code></td><td></td></tr>
         * <tr><td><code>{@link #DatePicker_endYear com.zallavo.downloadprovider:endYear}</code></td><td></td></tr>
         * <tr><td><code>{@link #DatePicker_internalLayout com.zallavo.downloadprovider:internalLayout}</code></td><td></td></tr>
         * <tr><td><code>{@link #DatePicker_maxDate com.zallavo.downloadprovider:maxDate}</code></td><td></td></tr>
         * <tr><td><code>{@link #DatePicker_minDate com.zallavo.downloadprovider:minDate}</code></td><td></td></tr>
         * <tr><td><code>{@link #DatePicker_spinnersShown com.zallavo.downloadprovider:spinnersShown}</code></td><td></td></tr>
         * <tr><td><code>{@link #DatePicker_startYear com.zallavo.downloadprovider:startYear}</code></td><td></td></tr>
         * </table>
         * @see #DatePicker_calendarViewShown
         * @see #DatePicker_endYear
         * @see #DatePicker_internalLayout
         * @see #DatePicker_maxDate
         * @see #DatePicker_minDate
         * @see #DatePicker_spinnersShown
         * @see #DatePicker_startYear
         */
        public static final int[] DatePicker = {
            0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033,
            0x7f010034, 0x7f010035, 0x7f010036
        };
        /**
         * Attributes that can be used with a DragSortListView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #DragSortListView_click_remove_id com.zallavo.downloadprovider:click_remove_id}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_collapsed_height com.zallavo.downloadprovider:collapsed_height}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_drag_enabled com.zallavo.downloadprovider:drag_enabled}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_drag_handle_id com.zallavo.downloadprovider:drag_handle_id}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_drag_scroll_start com.zallavo.downloadprovider:drag_scroll_start}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_drag_start_mode com.zallavo.downloadprovider:drag_start_mode}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_drop_animation_duration com.zallavo.downloadprovider:drop_animation_duration}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_fling_handle_id com.zallavo.downloadprovider:fling_handle_id}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_float_alpha com.zallavo.downloadprovider:float_alpha}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_float_background_color com.zallavo.downloadprovider:float_background_color}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_max_drag_scroll_speed com.zallavo.downloadprovider:max_drag_scroll_speed}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_remove_animation_duration com.zallavo.downloadprovider:remove_animation_duration}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_remove_enabled com.zallavo.downloadprovider:remove_enabled}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_remove_mode com.zallavo.downloadprovider:remove_mode}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_slide_shuffle_speed com.zallavo.downloadprovider:slide_shuffle_speed}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_sort_enabled com.zallavo.downloadprovider:sort_enabled}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_track_drag_sort com.zallavo.downloadprovider:track_drag_sort}</code></td><td></td></tr>
         * <tr><td><code>{@link #DragSortListView_use_default_controller com.zallavo.downloadprovider:use_default_controller}</code></td><td></td></tr>
         * </table>
         * @see #DragSortListView_click_remove_id
         * @see #DragSortListView_collapsed_height
         * @see #DragSortListView_drag_enabled
         * @see #DragSortListView_drag_handle_id
         * @see #DragSortListView_drag_scroll_start
         * @see #DragSortListView_drag_start_mode
         * @see #DragSortListView_drop_animation_duration
         * @see #DragSortListView_fling_handle_id
         * @see #DragSortListView_float_alpha
         * @see #DragSortListView_float_background_color
         * @see #DragSortListView_max_drag_scroll_speed
         * @see #DragSortListView_remove_animation_duration
         * @see #DragSortListView_remove_enabled
         * @see #DragSortListView_remove_mode
         * @see #DragSortListView_slide_shuffle_speed
         * @see #DragSortListView_sort_enabled
         * @see #DragSortListView_track_drag_sort
         * @see #DragSortListView_use_default_controller
         */
        public static final int[] DragSortListView = {
            0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078,
            0x7f010079, 0x7f01007a, 0x7f01007b, 0x7f01007c,
            0x7f01007d, 0x7f01007e, 0x7f01007f, 0x7f010080,
            0x7f010081, 0x7f010082, 0x7f010083, 0x7f010084,
            0x7f010085, 0x7f010086
        };
        /**
         * Attributes that can be used with a Favorite.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #Favorite_AppIconName com.zallavo.downloadprovider:AppIconName}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_AppIconUrl com.zallavo.downloadprovider:AppIconUrl}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_AppNameCN com.zallavo.downloadprovider:AppNameCN}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_AppName com.zallavo.downloadprovider:AppName}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_DownloadUrl com.zallavo.downloadprovider:DownloadUrl}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_Version com.zallavo.downloadprovider:Version}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_aliasTitle com.zallavo.downloadprovider:aliasTitle}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_aliasTitleBackground com.zallavo.downloadprovider:aliasTitleBackground}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_background com.zallavo.downloadprovider:background}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_cellDefImage com.zallavo.downloadprovider:cellDefImage}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_className com.zallavo.downloadprovider:className}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_container com.zallavo.downloadprovider:container}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_icon com.zallavo.downloadprovider:icon}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_modeSelect com.zallavo.downloadprovider:modeSelect}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_packageName com.zallavo.downloadprovider:packageName}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_remark com.zallavo.downloadprovider:remark}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_screen com.zallavo.downloadprovider:screen}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_spanX com.zallavo.downloadprovider:spanX}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_spanY com.zallavo.downloadprovider:spanY}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_uri com.zallavo.downloadprovider:uri}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_viewName com.zallavo.downloadprovider:viewName}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_x com.zallavo.downloadprovider:x}</code></td><td></td></tr>
         * <tr><td><code>{@link #Favorite_y com.zallavo.downloadprovider:y}</code></td><td></td></tr>
         * </table>
         * @see #Favorite_AppIconName
         * @see #Favorite_AppIconUrl
         * @see #Favorite_AppNameCN
         * @see #Favorite_AppName
         * @see #Favorite_DownloadUrl
         * @see #Favorite_Version
         * @see #Favorite_aliasTitle
         * @see #Favorite_aliasTitleBackground
         * @see #Favorite_background
         * @see #Favorite_cellDefImage
         * @see #Favorite_className
         * @see #Favorite_container
         * @see #Favorite_icon
         * @see #Favorite_modeSelect
         * @see #Favorite_packageName
         * @see #Favorite_remark
         * @see #Favorite_screen
         * @see #Favorite_spanX
         * @see #Favorite_spanY
         * @see #Favorite_uri
         * @see #Favorite_viewName
         * @see #Favorite_x
         * @see #Favorite_y
         */
        public static final int[] Favorite = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
            0x7f010016, 0x7f010017, 0x7f010018
        };
        /**
         * Attributes that can be used with a Magcomm.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #Magcomm_cellX com.zallavo.downloadprovider:cellX}</code></td><td></td></tr>
         * <tr><td><code>{@link #Magcomm_cellY com.zallavo.downloadprovider:cellY}</code></td><td></td></tr>
         * </table>
         * @see #Magcomm_cellX
         * @see #Magcomm_cellY
         */
        public static final int[] Magcomm = {
            0x7f010000, 0x7f010001
        };
        /**
         * Attributes that can be used with a NumberPicker.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #NumberPicker_internalLayout com.zallavo.downloadprovider:internalLayout}</code></td><td></td></tr>
         * <tr><td><code>{@link #NumberPicker_internalMaxHeight com.zallavo.downloadprovider:internalMaxHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #NumberPicker_internalMaxWidth com.zallavo.downloadprovider:internalMaxWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #NumberPicker_internalMinHeight com.zallavo.downloadprovider:internalMinHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #NumberPicker_internalMinWidth com.zallavo.downloadprovider:internalMinWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #NumberPicker_selectionDivider com.zallavo.downloadprovider:selectionDivider}</code></td><td></td></tr>
         * <tr><td><code>{@link #NumberPicker_selectionDividerHeight com.zallavo.downloadprovider:selectionDividerHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #NumberPicker_selectionDividersDistance com.zallavo.downloadprovider:selectionDividersDistance}</code></td><td></td></tr>
         * <tr><td><code>{@link #NumberPicker_solidColor com.zallavo.downloadprovider:solidColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #NumberPicker_virtualButtonPressedDrawable com.zallavo.downloadprovider:virtualButtonPressedDrawable}</code></td><td></td></tr>
         * </table>
         * @see #NumberPicker_internalLayout
         * @see #NumberPicker_internalMaxHeight
         * @see #NumberPicker_internalMaxWidth
         * @see #NumberPicker_internalMinHeight
         * @see #NumberPicker_internalMinWidth
         * @see #NumberPicker_selectionDivider
         * @see #NumberPicker_selectionDividerHeight
         * @see #NumberPicker_selectionDividersDistance
         * @see #NumberPicker_solidColor
         * @see #NumberPicker_virtualButtonPressedDrawable
         */
        public static final int[] NumberPicker = {
            0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029,
            0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
            0x7f01002e, 0x7f010036
        };
        /**
         * Attributes that can be used with a RoundImageView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #RoundImageView_borderRadius com.zallavo.downloadprovider:borderRadius}</code></td><td></td></tr>
         * <tr><td><code>{@link #RoundImageView_type com.zallavo.downloadprovider:type}</code></td><td></td></tr>
         * </table>
         * @see #RoundImageView_borderRadius
         * @see #RoundImageView_type
         */
        public static final int[] RoundImageView = {
            0x7f010087, 0x7f010088
        };
        /**
         * Attributes that can be used with a SlideView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #SlideView_effectiveLength com.zallavo.downloadprovider:effectiveLength}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlideView_effectiveVelocity com.zallavo.downloadprovider:effectiveVelocity}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlideView_maskText com.zallavo.downloadprovider:maskText}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlideView_maskTextMarginLeft com.zallavo.downloadprovider:maskTextMarginLeft}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlideView_maskTextMarginTop com.zallavo.downloadprovider:maskTextMarginTop}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlideView_maskTextSize com.zallavo.downloadprovider:maskTextSize}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlideView_slidableLength com.zallavo.downloadprovider:slidableLength}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlideView_slider com.zallavo.downloadprovider:slider}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlideView_sliderMarginLeft com.zallavo.downloadprovider:sliderMarginLeft}</code></td><td></td></tr>
         * <tr><td><code>{@link #SlideView_sliderMarginTop com.zallavo.downloadprovider:sliderMarginTop}</code></td><td></td></tr>
         * </table>
         * @see #SlideView_effectiveLength
         * @see #SlideView_effectiveVelocity
         * @see #SlideView_maskText
         * @see #SlideView_maskTextMarginLeft
         * @see #SlideView_maskTextMarginTop
         * @see #SlideView_maskTextSize
         * @see #SlideView_slidableLength
         * @see #SlideView_slider
         * @see #SlideView_sliderMarginLeft
         * @see #SlideView_sliderMarginTop
         */
        public static final int[] SlideView = {
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
            0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
            0x7f010021, 0x7f010022
        };
        /**
         * Attributes that can be used with a TimePicker.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #TimePicker_internalLayout com.zallavo.downloadprovider:internalLayout}</code></td><td></td></tr>
         * </table>
         * @see #TimePicker_internalLayout
         */
        public static final int[] TimePicker = {
            0x7f010036
        };
        /**
         * Attributes that can be used with a ViewPagerIndicator.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #ViewPagerIndicator_vpiCirclePageIndicatorStyle com.zallavo.downloadprovider:vpiCirclePageIndicatorStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #ViewPagerIndicator_vpiIconPageIndicatorStyle com.zallavo.downloadprovider:vpiIconPageIndicatorStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #ViewPagerIndicator_vpiLinePageIndicatorStyle com.zallavo.downloadprovider:vpiLinePageIndicatorStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #ViewPagerIndicator_vpiTabPageIndicatorStyle com.zallavo.downloadprovider:vpiTabPageIndicatorStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #ViewPagerIndicator_vpiTitlePageIndicatorStyle com.zallavo.downloadprovider:vpiTitlePageIndicatorStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #ViewPagerIndicator_vpiUnderlinePageIndicatorStyle com.zallavo.downloadprovider:vpiUnderlinePageIndicatorStyle}</code></td><td></td></tr>
         * </table>
         * @see #ViewPagerIndicator_vpiCirclePageIndicatorStyle
         * @see #ViewPagerIndicator_vpiIconPageIndicatorStyle
         * @see #ViewPagerIndicator_vpiLinePageIndicatorStyle
         * @see #ViewPagerIndicator_vpiTabPageIndicatorStyle
         * @see #ViewPagerIndicator_vpiTitlePageIndicatorStyle
         * @see #ViewPagerIndicator_vpiUnderlinePageIndicatorStyle
         */
        public static final int[] ViewPagerIndicator = {
            0x7f010067, 0x7f010068, 0x7f010069, 0x7f01006a,
            0x7f01006b, 0x7f01006c
        };
        /**
         * Attributes that can be used with a color_picker.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #color_picker_center_color com.zallavo.downloadprovider:center_color}</code></td><td></td></tr>
         * <tr><td><code>{@link #color_picker_center_radius com.zallavo.downloadprovider:center_radius}</code></td><td></td></tr>
         * <tr><td><code>{@link #color_picker_circle_radius com.zallavo.downloadprovider:circle_radius}</code></td><td></td></tr>
         * </table>
         * @see #color_picker_center_color
         * @see #color_picker_center_radius
         * @see #color_picker_circle_radius
         */
        public static final int[] color_picker = {
            0x7f010089, 0x7f01008a, 0x7f01008b
        };
    }
    public static final class xml {
        public static final int channel = 0x7f050000;
        public static final int default_workspace = 0x7f050001;
        public static final int default_workspace_net = 0x7f050002;
        public static final int expand_default_workspace = 0x7f050003;
        public static final int preferences = 0x7f050004;
        public static final int settings = 0x7f050005;
        public static final int skin = 0x7f050006;
        public static final int tools_app = 0x7f050007;
        public static final int widget_provider_info = 0x7f050008;
    }
    public static final class style {
        public static final int AboutText = 0x7f080024;
        public static final int AboutVersionDesc = 0x7f080023;
        public static final int ActivityScale = 0x7f080009;
        public static final int AnimImageScale = 0x7f080007;
        public static final int AnimationActivity = 0x7f080005;
        public static final int AppBaseTheme = 0x7f08004c;
        public static final int CareAnimation = 0x7f08004b;
        public static final int CareAnimationActivity = 0x7f080051;
        public static final int CareDialogButtonStyle = 0x7f080041;
        public static final int CareNotitle = 0x7f08005d;
        public static final int CareSurnameAnim = 0x7f080059;
        public static final int CareTextAppearance_Holo_Light_Large = 0x7f08005e;
        public static final int CareTextAppearance_Holo_Light_Medium = 0x7f08005f;
        public static final int CareTextStyle = 0x7f080058;
        public static final int CareTextStyle_black = 0x7f080057;
        public static final int CareTheme = 0x7f080050;
        public static final int CareWidget_TextView_ListSeparator = 0x7f080060;
        public static final int Care_ActionBar = 0x7f080052;
        public static final int Care_ActionBarPrimary = 0x7f080053;
        public static final int ContactPickerLayout = 0x7f080056;
        public static final int ContactPickerTheme = 0x7f080055;
        public static final int DialogWindowTitle = 0x7f08003f;
        public static final int DialtactsDigitsTextAppearance = 0x7f08003b;
        public static final int DialtactsTheme = 0x7f08003c;
        public static final int EmptyTextStyle = 0x7f080048;
        public static final int FeatureButtonStyle = 0x7f080047;
        public static final int GroupActivityStyle = 0x7f080002;
        public static final int HorizontalLine = 0x7f080049;
        public static final int I99CallLogTheme = 0x7f08003d;
        public static final int I99ConcernButtonStyle = 0x7f08003a;
        public static final int I99ContactListSeparatorTextViewStyle = 0x7f080039;
        public static final int I99Dialog = 0x7f080022;
        public static final int I99DialogAnim = 0x7f080031;
        public static final int I99DialogStyle = 0x7f08002c;
        public static final int I99DialogStyle2 = 0x7f08002d;
        public static final int I99DialogStyle_Button = 0x7f080030;
        public static final int I99DialogStyle_Content = 0x7f08002f;
        public static final int I99DialogStyle_Title = 0x7f08002e;
        public static final int I99GroupActivityStyle = 0x7f080033;
        public static final int I99GroupBuStyle = 0x7f080034;
        public static final int I99HorizontalLine = 0x7f080037;
        public static final int I99MenuButtonStyle = 0x7f080021;
        public static final int I99StoreToButtonStyle = 0x7f080035;
        public static final int I99SurnameAnim = 0x7f080032;
        public static final int I99TopBarLine = 0x7f080036;
        public static final int I99VerticalLine = 0x7f080038;
        public static final int ICareThemeBlue = 0x7f08004f;
        public static final int ICareThemeDefault = 0x7f08004d;
        public static final int ICareThemeDefaultFullScreen = 0x7f08004e;
        public static final int KookDialog = 0x7f080064;
        public static final int KookDialog_Classical = 0x7f08006a;
        public static final int KookDialog_ClassicalContacts = 0x7f080073;
        public static final int KookDialog_Default = 0x7f080067;
        public static final int KookDialog_DefaultContacts = 0x7f080070;
        public static final int KookDialogContacts = 0x7f08006d;
        public static final int LoadingDialog = 0x7f080046;
        public static final int MagcommDialog = 0x7f080020;
        public static final int MyDialog = 0x7f080006;
        public static final int NotificationPrimaryText = 0x7f08005a;
        public static final int NotificationSecondaryText = 0x7f08005c;
        public static final int NotificationSubjectText = 0x7f08005b;
        public static final int OptionDialogAnim = 0x7f080045;
        public static final int OptionDialogStyle = 0x7f080044;
        public static final int PeopleTheme = 0x7f080054;
        public static final int ProgressBar_Mini = 0x7f080001;
        public static final int Scale = 0x7f080008;
        public static final int TextAppearanceDialogWindowTitle = 0x7f08003e;
        public static final int Theme = 0x7f080004;
        public static final int ThemeContacts = 0x7f08006c;
        public static final int ThemeContacts_ClassicalContacts = 0x7f080072;
        public static final int ThemeContacts_DefaultContacts = 0x7f08006f;
        public static final int ThemeDialogAlertMagcomm = 0x7f080040;
        public static final int Theme_Classical = 0x7f080069;
        public static final int Theme_Default = 0x7f080066;
        public static final int Theme_Translucent = 0x7f080000;
        public static final int Theme_Wallpaper = 0x7f080003;
        public static final int TopBarStlye = 0x7f080065;
        public static final int TopBarStlyeContacts = 0x7f08006e;
        public static final int TopBarStlye_Classical = 0x7f08006b;
        public static final int TopBarStlye_ClassicalContacts = 0x7f080074;
        public static final int TopBarStlye_Default = 0x7f080068;
        public static final int TopBarStlye_DefaultContacts = 0x7f080071;
        public static final int Transparent = 0x7f08001d;
        public static final int btn_bottom_black = 0x7f08001e;
        public static final int cell_icon_layout = 0x7f080016;
        public static final int cell_info_text = 0x7f080017;
        public static final int deletecontactdialog = 0x7f080061;
        public static final int huangli_des_style = 0x7f080043;
        public static final int huangli_title_style = 0x7f080042;
        public static final int i99ButtonTextStyle = 0x7f08002a;
        public static final int i99TextStyle = 0x7f080026;
        public static final int i99TextStyle_black = 0x7f080028;
        public static final int i99TextStyle_black_summery = 0x7f080029;
        public static final int i99TextStyle_topbar = 0x7f080027;
        public static final int i99_call_detail_text_style = 0x7f08002b;
        public static final int i99_dialpad_number_style = 0x7f080025;
        public static final int menushow = 0x7f08000a;
        public static final int mystyle = 0x7f080063;
        public static final int option_dialog_button = 0x7f08001a;
        public static final int option_dialog_button_only = 0x7f08001b;
        public static final int option_dialog_button_only_last = 0x7f08001c;
        public static final int option_dialog_editlayout = 0x7f080018;
        public static final int option_dialog_title = 0x7f080019;
        public static final int ruyisetting_arrow_sytle = 0x7f080012;
        public static final int ruyisetting_content_sytle = 0x7f080011;
        public static final int ruyisetting_info_sytle = 0x7f08000f;
        public static final int ruyisetting_openoff_sytle = 0x7f080013;
        public static final int ruyisetting_rightlayout_sytle = 0x7f080010;
        public static final int ruyisetting_theme_sytle = 0x7f080014;
        public static final int ruyiui_tobbar_imagebutton = 0x7f08000d;
        public static final int ruyiui_tobbar_imagebutton_right = 0x7f08000e;
        public static final int ruyiui_tobbar_layout = 0x7f08000c;
        public static final int ruyiui_tobbar_textview_cancel_title_2 = 0x7f08001f;
        public static final int shadow_black = 0x7f080015;
        public static final int shareDialogTheme = 0x7f080062;
        public static final int text_style = 0x7f08004a;
        public static final int topbar_middle = 0x7f08000b;
    }
}
