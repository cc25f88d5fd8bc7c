package androidx.core;

public final class R {

    public static final class attr {
        public static final int alpha = 2130771977;
        public static final int coordinatorLayoutStyle = 2130771968;
        public static final int font = 2130771985;
        public static final int fontProviderAuthority = 2130771978;
        public static final int fontProviderCerts = 2130771981;
        public static final int fontProviderFetchStrategy = 2130771982;
        public static final int fontProviderFetchTimeout = 2130771983;
        public static final int fontProviderPackage = 2130771979;
        public static final int fontProviderQuery = 2130771980;
        public static final int fontStyle = 2130771984;
        public static final int fontVariationSettings = 2130771987;
        public static final int fontWeight = 2130771986;
        public static final int keylines = 2130771969;
        public static final int layout_anchor = 2130771972;
        public static final int layout_anchorGravity = 2130771974;
        public static final int layout_behavior = 2130771971;
        public static final int layout_dodgeInsetEdges = 2130771976;
        public static final int layout_insetEdge = 2130771975;
        public static final int layout_keyline = 2130771973;
        public static final int statusBarBackground = 2130771970;
        public static final int ttcIndex = 2130771988;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131230723;
        public static final int notification_icon_bg_color = 2131230724;
        public static final int notification_material_background_media_default_color = 2131230720;
        public static final int primary_text_default_material_dark = 2131230721;
        public static final int ripple_material_light = 2131230725;
        public static final int secondary_text_default_material_dark = 2131230722;
        public static final int secondary_text_default_material_light = 2131230726;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131296264;
        public static final int compat_button_inset_vertical_material = 2131296265;
        public static final int compat_button_padding_horizontal_material = 2131296266;
        public static final int compat_button_padding_vertical_material = 2131296267;
        public static final int compat_control_corner_material = 2131296268;
        public static final int compat_notification_large_icon_max_height = 2131296269;
        public static final int compat_notification_large_icon_max_width = 2131296270;
        public static final int notification_action_icon_size = 2131296271;
        public static final int notification_action_text_size = 2131296272;
        public static final int notification_big_circle_margin = 2131296273;
        public static final int notification_content_margin_start = 2131296261;
        public static final int notification_large_icon_height = 2131296274;
        public static final int notification_large_icon_width = 2131296275;
        public static final int notification_main_column_padding_top = 2131296262;
        public static final int notification_media_narrow_margin = 2131296263;
        public static final int notification_right_icon_size = 2131296276;
        public static final int notification_right_side_padding_top = 2131296260;
        public static final int notification_small_icon_background_padding = 2131296277;
        public static final int notification_small_icon_size_as_large = 2131296278;
        public static final int notification_subtext_size = 2131296279;
        public static final int notification_top_pad = 2131296280;
        public static final int notification_top_pad_large_text = 2131296281;
        public static final int subtitle_corner_radius = 2131296256;
        public static final int subtitle_outline_width = 2131296257;
        public static final int subtitle_shadow_offset = 2131296258;
        public static final int subtitle_shadow_radius = 2131296259;
    }

    public static final class drawable {
        public static final int icon = 2130837504;
        public static final int icon_bw = 2130837505;
        public static final int notification_action_background = 2130837506;
        public static final int notification_bg = 2130837507;
        public static final int notification_bg_low = 2130837508;
        public static final int notification_bg_low_normal = 2130837509;
        public static final int notification_bg_low_pressed = 2130837510;
        public static final int notification_bg_normal = 2130837511;
        public static final int notification_bg_normal_pressed = 2130837512;
        public static final int notification_icon_background = 2130837513;
        public static final int notification_tile_bg = 2130837514;
        public static final int notify = 2130837515;
        public static final int notify_bw = 2130837516;
        public static final int notify_panel_notification_icon_bg = 2130837517;
        public static final int s0 = 2130837518;
        public static final int s1 = 2130837519;
        public static final int notification_template_icon_bg = 2130837520;
        public static final int notification_template_icon_low_bg = 2130837521;
    }

    public static final class id {
        public static final int action0 = 2131492896;
        public static final int action_container = 2131492893;
        public static final int action_divider = 2131492900;
        public static final int action_image = 2131492894;
        public static final int action_text = 2131492895;
        public static final int actions = 2131492910;
        public static final int all = 2131492887;
        public static final int async = 2131492888;
        public static final int blocking = 2131492889;
        public static final int bottom = 2131492872;
        public static final int cancel_action = 2131492897;
        public static final int center = 2131492873;
        public static final int center_horizontal = 2131492874;
        public static final int center_vertical = 2131492875;
        public static final int chronometer = 2131492905;
        public static final int clip_horizontal = 2131492876;
        public static final int clip_vertical = 2131492877;
        public static final int end = 2131492878;
        public static final int end_padder = 2131492912;
        public static final int fill = 2131492879;
        public static final int fill_horizontal = 2131492880;
        public static final int fill_vertical = 2131492881;
        public static final int forever = 2131492890;
        public static final int icon = 2131492907;
        public static final int icon_group = 2131492911;
        public static final int info = 2131492906;
        public static final int italic = 2131492891;
        public static final int left = 2131492882;
        public static final int line1 = 2131492864;
        public static final int line3 = 2131492865;
        public static final int media_actions = 2131492899;
        public static final int none = 2131492886;
        public static final int normal = 2131492892;
        public static final int notification_background = 2131492909;
        public static final int notification_main_column = 2131492902;
        public static final int notification_main_column_container = 2131492901;
        public static final int right = 2131492883;
        public static final int right_icon = 2131492908;
        public static final int right_side = 2131492903;
        public static final int start = 2131492884;
        public static final int status_bar_latest_event_content = 2131492898;
        public static final int tag_transition_group = 2131492866;
        public static final int tag_unhandled_key_event_manager = 2131492867;
        public static final int tag_unhandled_key_listeners = 2131492868;
        public static final int text = 2131492869;
        public static final int text2 = 2131492870;
        public static final int time = 2131492904;
        public static final int title = 2131492871;
        public static final int top = 2131492885;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361792;
        public static final int status_bar_notification_info_maxnum = 2131361793;
    }

    public static final class layout {
        public static final int notification_action = 2130968576;
        public static final int notification_action_tombstone = 2130968577;
        public static final int notification_media_action = 2130968578;
        public static final int notification_media_cancel_action = 2130968579;
        public static final int notification_template_big_media = 2130968580;
        public static final int notification_template_big_media_custom = 2130968581;
        public static final int notification_template_big_media_narrow = 2130968582;
        public static final int notification_template_big_media_narrow_custom = 2130968583;
        public static final int notification_template_custom_big = 2130968584;
        public static final int notification_template_icon_group = 2130968585;
        public static final int notification_template_lines_media = 2130968586;
        public static final int notification_template_media = 2130968587;
        public static final int notification_template_media_custom = 2130968588;
        public static final int notification_template_part_chronometer = 2130968589;
        public static final int notification_template_part_time = 2130968590;
    }

    public static final class string {
        public static final int default_web_client_id = 2131427336;
        public static final int dlg_cancel = 2131427347;
        public static final int dlg_negative = 2131427348;
        public static final int dlg_positive = 2131427346;
        public static final int dlg_pw_hint = 2131427340;
        public static final int dlg_pw_title = 2131427339;
        public static final int dlg_quit_home = 2131427344;
        public static final int dlg_quit_message = 2131427341;
        public static final int dlg_quit_no = 2131427345;
        public static final int dlg_quit_title = 2131427342;
        public static final int dlg_quit_yes = 2131427343;
        public static final int zendarel1_txt_closed = 2131427397;
        public static final int zendarel1_txt_closing = 2131427404;
        public static final int zendarel1_txt_open = 2131427398;
        public static final int zendarel1_txt_open_after_error = 2131427399;
        public static final int zendarel1_txt_open_after_foto = 2131427400;
        public static final int zendarel1_txt_opening = 2131427401;
        public static final int zendarel1_txt_opening_after_error = 2131427402;
        public static final int zendarel1_txt_opening_after_foto = 2131427403;
        public static final int zendarel1_txt_stopped = 2131427405;
        public static final int zendarel1_txt_unknown = 2131427407;
        public static final int zendarel1_txt_ventilation = 2131427406;
        public static final int firebase_database_url = 2131427329;
        public static final int gcm_defaultSenderId = 2131427330;
        public static final int google_api_key = 2131427335;
        public static final int google_app_id = 2131427333;
        public static final int google_crash_reporting_api_key = 2131427334;
        public static final int google_storage_bucket = 2131427331;
        public static final int main_activity_title = 2131427337;
        public static final int mnu_back = 2131427352;
        public static final int mnu_save = 2131427351;
        public static final int mnu_setup = 2131427350;
        public static final int mnu_unlock = 2131427353;
        public static final int notif_title = 2131427349;
        public static final int phones_lblblocked = 2131427365;
        public static final int phones_lblhidden = 2131427364;
        public static final int phones_lbllastoffline = 2131427361;
        public static final int phones_lbloffline = 2131427363;
        public static final int phones_lblonline = 2131427362;
        public static final int project_id = 2131427332;
        public static final int setup_activity_title = 2131427338;
        public static final int setupdoortec1_lbl_closed = 2131427388;
        public static final int setupdoortec1_lbl_movingdown = 2131427395;
        public static final int setupdoortec1_lbl_movingup = 2131427392;
        public static final int setupdoortec1_lbl_movinguperror = 2131427393;
        public static final int setupdoortec1_lbl_movingupfoto = 2131427394;
        public static final int setupdoortec1_lbl_open = 2131427389;
        public static final int setupdoortec1_lbl_openerror = 2131427390;
        public static final int setupdoortec1_lbl_openfoto = 2131427391;
        public static final int setupdoortec1_lbl_stopped = 2131427396;
        public static final int setupdoortec1_lblmac = 2131427382;
        public static final int setupdoortec1_lblmodel = 2131427383;
        public static final int setupdoortec1_lblname = 2131427386;
        public static final int setupdoortec1_lblvent = 2131427387;
        public static final int setupdoortec1_lblwifiname = 2131427384;
        public static final int setupdoortec1_lblwifipass = 2131427385;
        public static final int setupphones_locked = 2131427377;
        public static final int setupphones_unlocked = 2131427378;
        public static final int setupswitch_lblmac = 2131427370;
        public static final int setupswitch_lblmodel = 2131427371;
        public static final int setupswitch_lblname = 2131427374;
        public static final int setupswitch_lbloff = 2131427376;
        public static final int setupswitch_lblon = 2131427375;
        public static final int setupswitch_lblwifiname = 2131427372;
        public static final int setupswitch_lblwifipass = 2131427373;
        public static final int setupuser_lblkey = 2131427368;
        public static final int setupuser_lblmac = 2131427366;
        public static final int setupuser_lblname = 2131427367;
        public static final int setupuser_lblshowhidden = 2131427369;
        public static final int status_bar_notification_info_overflow = 2131427328;
        public static final int switch_txt_off = 2131427380;
        public static final int switch_txt_on = 2131427379;
        public static final int switch_txt_unknown = 2131427381;
        public static final int system_lblfreeze = 2131427409;
        public static final int system_lblhideunit = 2131427408;
        public static final int system_lbllock = 2131427410;
        public static final int system_locationsname = 2131427414;
        public static final int system_nfcname = 2131427416;
        public static final int system_phonesname = 2131427418;
        public static final int system_setup = 2131427411;
        public static final int system_shortcutname = 2131427417;
        public static final int system_systemname = 2131427412;
        public static final int system_triggername = 2131427415;
        public static final int system_unitsname = 2131427413;
        public static final int theme_blue = 2131427422;
        public static final int theme_gray = 2131427420;
        public static final int theme_name = 2131427419;
        public static final int theme_sand = 2131427421;
        public static final int txt_state1 = 2131427354;
        public static final int txt_state2 = 2131427355;
        public static final int txt_state3 = 2131427356;
        public static final int txt_state4 = 2131427357;
        public static final int txt_state5 = 2131427358;
        public static final int txt_state6 = 2131427359;
        public static final int txt_state7 = 2131427360;
    }

    public static final class mipmap {
        public static final int background = 2130903040;
        public static final int foreground = 2130903041;
        public static final int ic_launcher = 2130903042;
        public static final int ic_notification = 2130903043;
    }

    public static final class raw {
        public static final int a1 = 2131099648;
        public static final int a2 = 2131099649;
        public static final int a3 = 2131099650;
        public static final int a4 = 2131099651;
        public static final int a5 = 2131099652;
        public static final int d0 = 2131099653;
        public static final int iconbw = 2131099654;
    }

    public static final class style {
        public static final int DarkTheme = 2131165197;
        public static final int TextAppearance_Compat_Notification = 2131165190;
        public static final int TextAppearance_Compat_Notification_Info = 2131165191;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131165185;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131165196;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131165189;
        public static final int TextAppearance_Compat_Notification_Media = 2131165186;
        public static final int TextAppearance_Compat_Notification_Time = 2131165192;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131165187;
        public static final int TextAppearance_Compat_Notification_Title = 2131165193;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131165188;
        public static final int Widget_Compat_NotificationActionContainer = 2131165194;
        public static final int Widget_Compat_NotificationActionText = 2131165195;
        public static final int Widget_Support_CoordinatorLayout = 2131165184;
    }

    public static final class xml {
        public static final int network_security_config = 2131034112;
    }

    public static final class styleable {
        public static final int[] ColorStateListItem;
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] CoordinatorLayout;
        public static final int[] CoordinatorLayout_Layout;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
        public static final int CoordinatorLayout_Layout_layout_behavior = 1;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 6;
        public static final int FontFamilyFont_fontStyle = 5;
        public static final int FontFamilyFont_fontVariationSettings = 8;
        public static final int FontFamilyFont_fontWeight = 7;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] GradientColor;
        public static final int[] GradientColorItem;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        static {
            int[] attrs = new int[3];
            attrs[0] = 16843173;
            attrs[1] = 16843551;
            attrs[2] = 2130771977;
            ColorStateListItem = attrs;
            attrs = new int[2];
            attrs[0] = 2130771969;
            attrs[1] = 2130771970;
            CoordinatorLayout = attrs;
            attrs = new int[7];
            attrs[0] = 16842931;
            attrs[1] = 2130771971;
            attrs[2] = 2130771972;
            attrs[3] = 2130771973;
            attrs[4] = 2130771974;
            attrs[5] = 2130771975;
            attrs[6] = 2130771976;
            CoordinatorLayout_Layout = attrs;
            attrs = new int[6];
            attrs[0] = 2130771978;
            attrs[1] = 2130771979;
            attrs[2] = 2130771980;
            attrs[3] = 2130771981;
            attrs[4] = 2130771982;
            attrs[5] = 2130771983;
            FontFamily = attrs;
            attrs = new int[10];
            attrs[0] = 16844082;
            attrs[1] = 16844083;
            attrs[2] = 16844095;
            attrs[3] = 16844143;
            attrs[4] = 16844144;
            attrs[5] = 2130771984;
            attrs[6] = 2130771985;
            attrs[7] = 2130771986;
            attrs[8] = 2130771987;
            attrs[9] = 2130771988;
            FontFamilyFont = attrs;
            attrs = new int[12];
            attrs[0] = 16843165;
            attrs[1] = 16843166;
            attrs[2] = 16843169;
            attrs[3] = 16843170;
            attrs[4] = 16843171;
            attrs[5] = 16843172;
            attrs[6] = 16843265;
            attrs[7] = 16843275;
            attrs[8] = 16844048;
            attrs[9] = 16844049;
            attrs[10] = 16844050;
            attrs[11] = 16844051;
            GradientColor = attrs;
            attrs = new int[2];
            attrs[0] = 16843173;
            attrs[1] = 16844052;
            GradientColorItem = attrs;
        }
    }
}
