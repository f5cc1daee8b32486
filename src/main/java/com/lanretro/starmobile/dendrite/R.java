package com.lanretro.starmobile.dendrite;

public final class R {

    public static final class attr {

        public static final int buttonSize = 2130903174;
        public static final int circleCrop = 2130903235;
        public static final int colorScheme = 2130903300;
        public static final int font = 2130903504;
        public static final int fontProviderAuthority = 2130903506;
        public static final int fontProviderCerts = 2130903507;
        public static final int fontProviderFetchStrategy = 2130903508;
        public static final int fontProviderFetchTimeout = 2130903509;
        public static final int fontProviderPackage = 2130903510;
        public static final int fontProviderQuery = 2130903511;
        public static final int fontStyle = 2130903513;
        public static final int fontWeight = 2130903515;
        public static final int imageAspectRatio = 2130903559;
        public static final int imageAspectRatioAdjust = 2130903560;
        public static final int scopeUris = 2130903912;
    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {

        public static final int common_google_signin_btn_text_dark = 2131034164;
        public static final int common_google_signin_btn_text_dark_default = 2131034165;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034166;
        public static final int common_google_signin_btn_text_dark_focused = 2131034167;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034168;
        public static final int common_google_signin_btn_text_light = 2131034169;
        public static final int common_google_signin_btn_text_light_default = 2131034170;
        public static final int common_google_signin_btn_text_light_disabled = 2131034171;
        public static final int common_google_signin_btn_text_light_focused = 2131034172;
        public static final int common_google_signin_btn_text_light_pressed = 2131034173;
        public static final int common_google_signin_btn_tint = 2131034174;
        public static final int notification_action_color_filter = 2131034698;
        public static final int notification_icon_bg_color = 2131034699;
        public static final int notification_material_background_media_default_color = 2131034700;
        public static final int primary_text_default_material_dark = 2131034706;
        public static final int ripple_material_light = 2131034716;
        public static final int secondary_text_default_material_dark = 2131034717;
        public static final int secondary_text_default_material_light = 2131034718;
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2131099764;
        public static final int compat_button_inset_vertical_material = 2131099765;
        public static final int compat_button_padding_horizontal_material = 2131099766;
        public static final int compat_button_padding_vertical_material = 2131099767;
        public static final int compat_control_corner_material = 2131099768;
        public static final int notification_action_icon_size = 2131100262;
        public static final int notification_action_text_size = 2131100263;
        public static final int notification_big_circle_margin = 2131100264;
        public static final int notification_content_margin_start = 2131100265;
        public static final int notification_large_icon_height = 2131100266;
        public static final int notification_large_icon_width = 2131100267;
        public static final int notification_main_column_padding_top = 2131100268;
        public static final int notification_media_narrow_margin = 2131100269;
        public static final int notification_right_icon_size = 2131100270;
        public static final int notification_right_side_padding_top = 2131100271;
        public static final int notification_small_icon_background_padding = 2131100272;
        public static final int notification_small_icon_size_as_large = 2131100273;
        public static final int notification_subtext_size = 2131100274;
        public static final int notification_top_pad = 2131100275;
        public static final int notification_top_pad_large_text = 2131100276;
    }

    public static final class drawable {

        public static final int common_full_open_on_phone = 2131165311;
        public static final int common_google_signin_btn_icon_dark = 2131165312;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165313;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165314;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131165315;
        public static final int common_google_signin_btn_icon_disabled = 2131165316;
        public static final int common_google_signin_btn_icon_light = 2131165317;
        public static final int common_google_signin_btn_icon_light_focused = 2131165318;
        public static final int common_google_signin_btn_icon_light_normal = 2131165319;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131165320;
        public static final int common_google_signin_btn_text_dark = 2131165321;
        public static final int common_google_signin_btn_text_dark_focused = 2131165322;
        public static final int common_google_signin_btn_text_dark_normal = 2131165323;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131165324;
        public static final int common_google_signin_btn_text_disabled = 2131165325;
        public static final int common_google_signin_btn_text_light = 2131165326;
        public static final int common_google_signin_btn_text_light_focused = 2131165327;
        public static final int common_google_signin_btn_text_light_normal = 2131165328;
        public static final int common_google_signin_btn_text_light_normal_background = 2131165329;
        public static final int googleg_disabled_color_18 = 2131165343;
        public static final int googleg_standard_color_18 = 2131165344;
        public static final int notification_action_background = 2131165419;
        public static final int notification_bg = 2131165420;
        public static final int notification_bg_low = 2131165421;
        public static final int notification_bg_low_normal = 2131165422;
        public static final int notification_bg_low_pressed = 2131165423;
        public static final int notification_bg_normal = 2131165424;
        public static final int notification_bg_normal_pressed = 2131165425;
        public static final int notification_icon_background = 2131165428;
        public static final int notification_template_icon_bg = 2131165429;
        public static final int notification_template_icon_low_bg = 2131165430;
        public static final int notification_tile_bg = 2131165431;
        public static final int notify_panel_notification_icon_bg = 2131165432;
    }

    public static final class id {

        public static final int action0 = 2131230774;
        public static final int action_container = 2131230785;
        public static final int action_divider = 2131230787;
        public static final int action_image = 2131230788;
        public static final int action_text = 2131230795;
        public static final int actions = 2131230797;
        public static final int adjust_height = 2131230801;
        public static final int adjust_width = 2131230802;
        public static final int async = 2131230842;
        public static final int auto = 2131230843;
        public static final int blocking = 2131230855;
        public static final int cancel_action = 2131230876;
        public static final int chronometer = 2131230896;
        public static final int dark = 2131230957;
        public static final int end_padder = 2131231017;
        public static final int forever = 2131231045;
        public static final int icon = 2131231072;
        public static final int icon_group = 2131231073;
        public static final int icon_only = 2131231074;
        public static final int info = 2131231086;
        public static final int italic = 2131231094;
        public static final int light = 2131231104;
        public static final int line1 = 2131231106;
        public static final int line3 = 2131231107;
        public static final int media_actions = 2131231146;
        public static final int none = 2131231212;
        public static final int normal = 2131231213;
        public static final int notification_background = 2131231215;
        public static final int notification_main_column = 2131231216;
        public static final int notification_main_column_container = 2131231217;
        public static final int right_icon = 2131231293;
        public static final int right_side = 2131231294;
        public static final int standard = 2131231378;
        public static final int status_bar_latest_event_content = 2131231386;
        public static final int text = 2131231420;
        public static final int text2 = 2131231421;
        public static final int time = 2131231469;
        public static final int title = 2131231471;
        public static final int wide = 2131231537;
    }

    public static final class integer {

        public static final int cancel_button_image_alpha = 2131296260;
        public static final int google_play_services_version = 2131296267;
        public static final int status_bar_notification_info_maxnum = 2131296305;
    }

    public static final class layout {

        public static final int notification_action = 2131427497;
        public static final int notification_action_tombstone = 2131427498;
        public static final int notification_media_action = 2131427499;
        public static final int notification_media_cancel_action = 2131427500;
        public static final int notification_template_big_media = 2131427501;
        public static final int notification_template_big_media_custom = 2131427502;
        public static final int notification_template_big_media_narrow = 2131427503;
        public static final int notification_template_big_media_narrow_custom = 2131427504;
        public static final int notification_template_custom_big = 2131427505;
        public static final int notification_template_icon_group = 2131427506;
        public static final int notification_template_lines_media = 2131427507;
        public static final int notification_template_media = 2131427508;
        public static final int notification_template_media_custom = 2131427509;
        public static final int notification_template_part_chronometer = 2131427510;
        public static final int notification_template_part_time = 2131427511;
    }

    public static final class string {

        public static final int app_name = 2131820938;
        public static final int common_google_play_services_enable_button = 2131820972;
        public static final int common_google_play_services_enable_text = 2131820973;
        public static final int common_google_play_services_enable_title = 2131820974;
        public static final int common_google_play_services_install_button = 2131820975;
        public static final int common_google_play_services_install_text = 2131820976;
        public static final int common_google_play_services_install_title = 2131820977;
        public static final int common_google_play_services_notification_channel_name = 2131820978;
        public static final int common_google_play_services_notification_ticker = 2131820979;
        public static final int common_google_play_services_unknown_issue = 2131820980;
        public static final int common_google_play_services_unsupported_text = 2131820981;
        public static final int common_google_play_services_update_button = 2131820982;
        public static final int common_google_play_services_update_text = 2131820983;
        public static final int common_google_play_services_update_title = 2131820984;
        public static final int common_google_play_services_updating_text = 2131820985;
        public static final int common_google_play_services_wear_update_text = 2131820986;
        public static final int common_open_on_phone = 2131820987;
        public static final int common_signin_button_text = 2131820988;
        public static final int common_signin_button_text_long = 2131820989;
        public static final int status_bar_notification_info_overflow = 2131821392;
    }

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 2131886518;
        public static final int TextAppearance_Compat_Notification_Info = 2131886519;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131886520;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886521;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886522;
        public static final int TextAppearance_Compat_Notification_Media = 2131886523;
        public static final int TextAppearance_Compat_Notification_Time = 2131886524;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131886525;
        public static final int TextAppearance_Compat_Notification_Title = 2131886526;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131886527;
        public static final int Widget_Compat_NotificationActionContainer = 2131886852;
        public static final int Widget_Compat_NotificationActionText = 2131886853;
    }

    public static final class styleable {

        public static final int[] FontFamily = { 2130903506, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511, 2130903512 };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903504, 2130903513, 2130903514, 2130903515, 2130904169 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] LoadingImageView = { 2130903235, 2130903559, 2130903560 };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = { 2130903174, 2130903300, 2130903912 };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
