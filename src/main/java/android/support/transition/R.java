package android.support.transition;

public final class R {

    public static final class attr {
        public static final int font = 2130968747;
        public static final int fontProviderAuthority = 2130968749;
        public static final int fontProviderCerts = 2130968750;
        public static final int fontProviderFetchStrategy = 2130968751;
        public static final int fontProviderFetchTimeout = 2130968752;
        public static final int fontProviderPackage = 2130968753;
        public static final int fontProviderQuery = 2130968754;
        public static final int fontStyle = 2130968755;
        public static final int fontWeight = 2130968756;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099769;
        public static final int notification_icon_bg_color = 2131099770;
        public static final int ripple_material_light = 2131099783;
        public static final int secondary_text_default_material_light = 2131099785;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165290;
        public static final int compat_button_inset_vertical_material = 2131165291;
        public static final int compat_button_padding_horizontal_material = 2131165292;
        public static final int compat_button_padding_vertical_material = 2131165293;
        public static final int compat_control_corner_material = 2131165294;
        public static final int notification_action_icon_size = 2131165354;
        public static final int notification_action_text_size = 2131165355;
        public static final int notification_big_circle_margin = 2131165356;
        public static final int notification_content_margin_start = 2131165357;
        public static final int notification_large_icon_height = 2131165358;
        public static final int notification_large_icon_width = 2131165359;
        public static final int notification_main_column_padding_top = 2131165360;
        public static final int notification_media_narrow_margin = 2131165361;
        public static final int notification_right_icon_size = 2131165362;
        public static final int notification_right_side_padding_top = 2131165363;
        public static final int notification_small_icon_background_padding = 2131165364;
        public static final int notification_small_icon_size_as_large = 2131165365;
        public static final int notification_subtext_size = 2131165366;
        public static final int notification_top_pad = 2131165367;
        public static final int notification_top_pad_large_text = 2131165368;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230926;
        public static final int notification_bg = 2131230927;
        public static final int notification_bg_low = 2131230928;
        public static final int notification_bg_low_normal = 2131230929;
        public static final int notification_bg_low_pressed = 2131230930;
        public static final int notification_bg_normal = 2131230931;
        public static final int notification_bg_normal_pressed = 2131230932;
        public static final int notification_icon_background = 2131230933;
        public static final int notification_template_icon_bg = 2131230934;
        public static final int notification_template_icon_low_bg = 2131230935;
        public static final int notification_tile_bg = 2131230936;
        public static final int notify_panel_notification_icon_bg = 2131230937;
    }

    public static final class id {
        public static final int action_container = 2131296270;
        public static final int action_divider = 2131296272;
        public static final int action_image = 2131296273;
        public static final int action_text = 2131296279;
        public static final int actions = 2131296280;
        public static final int async = 2131296307;
        public static final int blocking = 2131296318;
        public static final int chronometer = 2131296340;
        public static final int forever = 2131296438;
        public static final int ghost_view = 2131296442;
        public static final int icon = 2131296448;
        public static final int icon_group = 2131296449;
        public static final int info = 2131296456;
        public static final int italic = 2131296458;
        public static final int line1 = 2131296472;
        public static final int line3 = 2131296473;
        public static final int normal = 2131296499;
        public static final int notification_background = 2131296500;
        public static final int notification_main_column = 2131296501;
        public static final int notification_main_column_container = 2131296502;
        public static final int parent_matrix = 2131296507;
        public static final int right_icon = 2131296532;
        public static final int right_side = 2131296533;
        public static final int save_image_matrix = 2131296534;
        public static final int save_non_transition_alpha = 2131296535;
        public static final int save_scale_type = 2131296536;
        public static final int tag_transition_group = 2131296579;
        public static final int text = 2131296583;
        public static final int text2 = 2131296584;
        public static final int time = 2131296592;
        public static final int title = 2131296593;
        public static final int transition_current_scene = 2131296602;
        public static final int transition_layout_save = 2131296603;
        public static final int transition_position = 2131296604;
        public static final int transition_scene_layoutid_cache = 2131296605;
        public static final int transition_transform = 2131296606;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361802;
    }

    public static final class layout {
        public static final int notification_action = 2131427438;
        public static final int notification_action_tombstone = 2131427439;
        public static final int notification_template_custom_big = 2131427446;
        public static final int notification_template_icon_group = 2131427447;
        public static final int notification_template_part_chronometer = 2131427451;
        public static final int notification_template_part_time = 2131427452;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131689780;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755282;
        public static final int TextAppearance_Compat_Notification_Info = 2131755283;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755285;
        public static final int TextAppearance_Compat_Notification_Time = 2131755288;
        public static final int TextAppearance_Compat_Notification_Title = 2131755290;
        public static final int Widget_Compat_NotificationActionContainer = 2131755413;
        public static final int Widget_Compat_NotificationActionText = 2131755414;
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968747, 2130968755, 2130968756};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
