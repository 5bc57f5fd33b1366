package com.cyravio.arnews;

public final class R {
    public final static class anim {
        public final static int cycle = 2130968576;

        public final static int fade_in = 2130968577;

        public final static int fade_out = 2130968578;

        public final static int hyperspace_in = 2130968579;

        public final static int hyperspace_out = 2130968580;

        public final static int push_left_in = 2130968581;

        public final static int push_left_out = 2130968582;

        public final static int push_up_in = 2130968583;

        public final static int push_up_out = 2130968584;

        public final static int shake = 2130968585;

        public final static int slide_in_top = 2130968586;

        public final static int slide_top_to_bottom = 2130968587;

        public final static int wave_scale = 2130968588;
    }

    public final static class array {
        public final static int items = 2131230720;
    }

    public final static class attr {
    }

    public final static class color {
        public final static int black = 2131034112;
    }

    public final static class dimen {
        public final static int activity_horizontal_margin = 2131099648;

        public final static int activity_vertical_margin = 2131099649;
    }

    public final static class drawable {
        public final static int appicon = 2130837504;

        public final static int arrow_01 = 2130837505;

        public final static int arrow_02 = 2130837506;

        public final static int arrow_03 = 2130837507;

        public final static int arrow_04 = 2130837508;

        public final static int back = 2130837509;

        public final static int background = 2130837510;

        public final static int bg = 2130837511;

        public final static int bg_card = 2130837512;

        public final static int bordercolor = 2130837513;

        public final static int cancel = 2130837514;

        public final static int categories = 2130837515;

        public final static int close = 2130837516;

        public final static int drawer = 2130837517;

        public final static int drawer_shadow = 2130837518;

        public final static int home = 2130837519;

        public final static int ic_action_refresh = 2130837520;

        public final static int ic_action_search = 2130837521;

        public final static int ic_action_share = 2130837522;

        public final static int ic_drawer = 2130837523;

        public final static int ic_launcher = 2130837524;

        public final static int images = 2130837525;

        public final static int img1 = 2130837526;

        public final static int nav = 2130837527;

        public final static int p1 = 2130837528;

        public final static int p10 = 2130837529;

        public final static int p11 = 2130837530;

        public final static int p12 = 2130837531;

        public final static int p2 = 2130837532;

        public final static int p3 = 2130837533;

        public final static int p4 = 2130837534;

        public final static int p5 = 2130837535;

        public final static int p6 = 2130837536;

        public final static int p7 = 2130837537;

        public final static int p8 = 2130837538;

        public final static int p9 = 2130837539;

        public final static int previous_item = 2130837540;

        public final static int product = 2130837541;

        public final static int progressanim = 2130837542;

        public final static int search = 2130837543;

        public final static int splash = 2130837544;

        public final static int viewlink = 2130837545;
    }

    public final static class id {
        public final static int FontSize = 2131427388;

        public final static int action_about = 2131427383;

        public final static int action_default = 2131427392;

        public final static int action_large = 2131427389;

        public final static int action_medium = 2131427390;

        public final static int action_refresh = 2131427386;

        public final static int action_share = 2131427387;

        public final static int action_small = 2131427391;

        public final static int action_submit_url = 2131427384;

        public final static int action_terms = 2131427385;

        public final static int ad = 2131427346;

        public final static int buttonSend = 2131427381;

        public final static int cat_cross = 2131427340;

        public final static int cat_images_fl_AR_Android_Apps = 2131427362;

        public final static int cat_images_fl_AR_Marketing = 2131427367;

        public final static int cat_images_fl_AR_News = 2131427361;

        public final static int cat_images_fl_AR_Press_Releases = 2131427366;

        public final static int cat_images_fl_AR_Videos = 2131427368;

        public final static int cat_images_fl_AR_iPad_Apps = 2131427364;

        public final static int cat_images_fl_AR_iPhone_Apps = 2131427363;

        public final static int cat_images_fl_Google_Glasses = 2131427365;

        public final static int cat_images_fl_Trending = 2131427369;

        public final static int cat_list_id = 2131427333;

        public final static int cat_list_img = 2131427332;

        public final static int cat_list_name = 2131427334;

        public final static int cat_ll_catlay = 2131427341;

        public final static int cat_search = 2131427339;

        public final static int cat_title_tv = 2131427337;

        public final static int contant_feed_getdetails = 2131427345;

        public final static int contant_feed_img = 2131427336;

        public final static int contant_feed_wv = 2131427344;

        public final static int content_feed_ll = 2131427343;

        public final static int content_frame = 2131427330;

        public final static int drawer_layout = 2131427329;

        public final static int editTextMessage = 2131427380;

        public final static int editTextSubject = 2131427378;

        public final static int feed_contant = 2131427352;

        public final static int feed_desc = 2131427349;

        public final static int feed_desc_web = 2131427350;

        public final static int feed_img = 2131427348;

        public final static int feed_link = 2131427353;

        public final static int feed_name = 2131427347;

        public final static int feed_pdate = 2131427351;

        public final static int feeds_lay_bg_ll = 2131427354;

        public final static int feeds_title_ll = 2131427355;

        public final static int feeds_title_tv = 2131427356;

        public final static int feeds_lv = 2131427360;

        public final static int feeds_progress = 2131427357;

        public final static int feeds_refresh = 2131427358;

        public final static int feeds_msg = 2131427359;

        public final static int left_drawer = 2131427331;

        public final static int main_cat_lv = 2131427342;

        public final static int nav_ll_search_bg = 2131427338;

        public final static int nav_ll_title_bg = 2131427335;

        public final static int progressBar = 2131427328;

        public final static int searchfeedurl_list_domain = 2131427374;

        public final static int searchfeedurl_list_id = 2131427370;

        public final static int searchfeedurl_list_img = 2131427372;

        public final static int searchfeedurl_list_name = 2131427373;

        public final static int searchfeedurl_list_url = 2131427371;

        public final static int splash_ll = 2131427375;

        public final static int splash_title_bg = 2131427376;

        public final static int textViewSubject = 2131427377;

        public final static int textViewMessage = 2131427379;

        public final static int terms_conditions = 2131427382;
    }

    public final static class layout {
        public final static int action_progressbar = 2130903040;

        public final static int activity_main = 2130903041;

        public final static int cat_list = 2130903042;

        public final static int category = 2130903043;

        public final static int contant_feed = 2130903044;

        public final static int drawer_listview_item = 2130903045;

        public final static int feed_list = 2130903046;

        public final static int feeds = 2130903047;

        public final static int feedurl_list = 2130903048;

        public final static int imageslay = 2130903049;

        public final static int searchfeedurl_list = 2130903050;

        public final static int splash = 2130903051;

        public final static int submit_url = 2130903052;

        public final static int terms = 2130903053;
    }

    public final static class menu {
        public final static int catmain = 2131361792;

        public final static int contfeedmain = 2131361793;
    }

    public final static class string {
        public final static int action_about = 2131165196;

        public final static int action_refresh = 2131165188;

        public final static int action_settings = 2131165185;

        public final static int action_share = 2131165189;

        public final static int action_submiturl = 2131165198;

        public final static int action_terms = 2131165190;

        public final static int app_name = 2131165184;

        public final static int drawer_close = 2131165200;

        public final static int drawer_open = 2131165199;

        public final static int font = 2131165195;

        public final static int font_size = 2131165191;

        public final static int hello_world = 2131165186;

        public final static int large = 2131165192;

        public final static int list_msg = 2131165187;

        public final static int medium = 2131165194;

        public final static int small = 2131165193;

        public final static int title_activity_drawer = 2131165201;

        public final static int title_activity_terms = 2131165197;
    }

    public final static class style {
        public final static int AppBaseTheme = 2131296256;

        public final static int AppTheme = 2131296257;
    }
}
