package uk.co.telnetro.other;

public final class R {
    private R() {}

    public static final class attr {
        public static final int other_app_font = 0x7f040347;
        public static final int other_list_type = 0x7f040348;
        public static final int other_type = 0x7f040349;
        private attr() {}
    }

    public static final class color {
        public static final int otherBackground = 0x7f0602eb;
        public static final int otherGray = 0x7f0602ec;
        public static final int otherRatingColor = 0x7f0602ed;
        public static final int otherTextColor = 0x7f0602ee;
        public static final int other_kegel = 0x7f0602ef;
        public static final int other_pilates = 0x7f0602f0;
        public static final int other_serenity = 0x7f0602f1;
        public static final int other_yoga = 0x7f0602f2;

        private color() {}
    }

    public static final class dimen {
        public static final int other_btn_stroke = 0x7f070333;
        public static final int other_btn_vertical_padding = 0x7f070334;
        public static final int other_card_elevation = 0x7f070335;
        public static final int other_card_radius = 0x7f070336;
        public static final int other_huge_margin = 0x7f070337;
        public static final int other_image_height = 0x7f070338;
        public static final int other_image_width = 0x7f070339;
        public static final int other_line_height = 0x7f07033a;
        public static final int other_line_width = 0x7f07033b;
        public static final int other_material_big_icon = 0x7f07033c;
        public static final int other_material_huge_icon = 0x7f07033d;
        public static final int other_material_margin = 0x7f07033e;
        public static final int other_medium_ts = 0x7f07033f;
        public static final int other_min_btn_width = 0x7f070340;
        public static final int other_small_margin = 0x7f070341;
        public static final int other_small_ts = 0x7f070342;
        private dimen() {}
    }

    public static final class drawable {
        public static final int app_kegel = 0x7f080078;
        public static final int app_pilates = 0x7f080079;
        public static final int app_serenity = 0x7f08007a;
        public static final int app_yoga = 0x7f08007b;
        public static final int preview_kegel = 0x7f0801be;
        public static final int preview_pilates = 0x7f0801bf;
        public static final int preview_serenity = 0x7f0801c0;
        public static final int preview_yoga = 0x7f0801c1;

        private drawable() {}
    }

    public static final class id {
        public static final int kegel = 0x7f0a016a;
        public static final int pilates = 0x7f0a0215;
        public static final int serenity = 0x7f0a028c;
        public static final int yoga = 0x7f0a0334;
        public static final int other_app_item_btn = 0x7f0a01f7;
        public static final int other_app_item_card = 0x7f0a01f8;
        public static final int other_app_item_description = 0x7f0a01f9;
        public static final int other_app_item_icon = 0x7f0a01fa;
        public static final int other_app_item_image = 0x7f0a01fb;
        public static final int other_app_item_layout = 0x7f0a01fc;
        public static final int other_app_item_line = 0x7f0a01fd;
        public static final int other_app_item_title = 0x7f0a01fe;
        public static final int other_apps_item_head_title = 0x7f0a01ff;
        public static final int other_apps_list = 0x7f0a0200;
        public static final int other_view_app_description = 0x7f0a0202;
        public static final int other_view_app_icon = 0x7f0a0203;
        public static final int other_view_app_title = 0x7f0a0204;
        public static final int other_view_button = 0x7f0a0205;
        public static final int other_view_head_title = 0x7f0a0206;
        public static final int robotoBold = 0x7f0a0260;
        public static final int robotoItalic = 0x7f0a0261;
        public static final int robotoLight = 0x7f0a0262;
        public static final int robotoMedium = 0x7f0a0263;
        public static final int robotoRegular = 0x7f0a0264;

        private id() {}
    }

    public static final class layout {
        public static final int item_other_apps = 0x7f0d0065;
        public static final int item_other_head = 0x7f0d0066;
        public static final int view_other_apps = 0x7f0d00b6;
        public static final int view_other_apps_list = 0x7f0d00b7;

        private layout() {}
    }

    public static final class string {
        public static final int other_apps = 0x7f130185;
        public static final int other_apps_kegel_description = 0x7f130186;
        public static final int other_apps_kegel_download = 0x7f130187;
        public static final int other_apps_kegel_header = 0x7f130188;
        public static final int other_apps_kegel_long_description = 0x7f130189;
        public static final int other_apps_kegel_title = 0x7f13018a;
        public static final int other_apps_pilates_description = 0x7f13018b;
        public static final int other_apps_pilates_download = 0x7f13018c;
        public static final int other_apps_pilates_header = 0x7f13018d;
        public static final int other_apps_pilates_long_description = 0x7f13018e;
        public static final int other_apps_pilates_title = 0x7f13018f;
        public static final int other_apps_serenity_description = 0x7f130190;
        public static final int other_apps_serenity_download = 0x7f130191;
        public static final int other_apps_serenity_header = 0x7f130192;
        public static final int other_apps_serenity_long_description = 0x7f130193;
        public static final int other_apps_serenity_title = 0x7f130194;
        public static final int other_apps_view = 0x7f130195;
        public static final int other_apps_yoga_description = 0x7f130196;
        public static final int other_apps_yoga_download = 0x7f130197;
        public static final int other_apps_yoga_header = 0x7f130198;
        public static final int other_apps_yoga_long_description = 0x7f130199;
        public static final int other_apps_yoga_title = 0x7f13019a;

        private string() {}
    }

    public static final class style {
        public static final int OtherAppsRatingBar = 0x7f140135;

        private style() {}
    }

    public static final class styleable {
        public static final int[] OtherAppsFont = { 0x7f040347 };
        public static final int OtherAppsFont_other_app_font = 0;
        public static final int[] OtherAppsList = { 0x7f040348 };
        public static final int OtherAppsList_other_list_type = 0;
        public static final int[] OtherAppsView = { 0x7f040349 };
        public static final int OtherAppsView_other_type = 0;

        private styleable() {}
    }
}
