package com.evtevel.coremanager;

public final class R {
    private R() {}
    
    public static final class xml {
        private xml() {}
        
        public static final int provider_paths=0x7f0e0004;
    }
    public static final class styleable {
        private styleable() {}
        
        public static final int[] Gallery = {
            0x0101004c
        };

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#galleryItemBackground}
         * attribute's value can be found in the {@link #Gallery} array.
         *
         *
         * <p>Must be a reference to another resource, in the form "<code>@[+]
         * [<i>package</i>:]<i>type</i>:<i>name</i></code>" or to a theme attribute
         * in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int Gallery_android_galleryItemBackground = 0;
    }
    public static final class style {
        private style() {}
		
        public static final int AppBaseTheme=0x7f0c0006;
        public static final int AppTheme=0x7f0c0007;
        public static final int CustomThemeDialog=0x7f0c00a6;
        
        
        public static final int NotifyText_Large=0x7f0c00ae;
        
        
        public static final int NotifyText_Small=0x7f0c00af;
        
        
        public static final int ResourceProgressOverlay=0x7f0c00ba;
        
        public static final int ResourceProgressOverlay_Medium=0x7f0c00bb;
        
        /** Theme for the various resources loading Progress-Overlays. */
        public static final int ResourcesLoadingProgress=0x7f0c00bc;
        
        public static final int appRatingBarSmall=0x7f0c0179;
        
        
        public static final int progressBar_download=0x7f0c0183;
    }
    public static final class string {
        private string() {}
		public static final int txt_dian=0x7f0b00f4;
        public static final int txt_dxzfsb=0x7f0b00f5;
        public static final int txt_goumai=0x7f0b00f6;
        public static final int txt_kfdh=0x7f0b00f7;
        public static final int txt_logout_content1=0x7f0b00f8;
        public static final int txt_logout_content2=0x7f0b00f9;
        public static final int txt_logout_title1=0x7f0b00fa;
        public static final int txt_logout_title2=0x7f0b00fb;
        public static final int txt_youhui=0x7f0b00fc;
    }
    public static final class layout {
        private layout() {}
		 public static final int ap_error_layout = 0x7f0a0020;
		 public static final int ap_soft_introduce_layout = 0x7f0a0021;
	     public static final int dialog_payresult=0x7f0a0026;
	     public static final int dialog_evtevel_update = 0x7f0a0027;

        public static final int layout_dialog=0x7f0a0028;
        public static final int noti_layout=0x7f0a0063;
        public static final int notice_dialog=0x7f0a0064;
        
        public static final int resources_progress_overlay=0x7f0a0075;

        
        public static final int wb_layout_banner = 0x7f0a00bc;
        public static final int wb_layout_progress = 0x7f0a00bd;
        public static final int wb_layout_public = 0x7f0a00be;

        public static final int wb_noti_layout_info = 0x7f0a00bf;
    }
    public static final class id {
        private id() {}
		
		public static final int ap_app_download_number_tv = 0x7f070042;
        public static final int ap_app_name_top_tv = 0x7f070043;
        public static final int ap_app_name_tv = 0x7f070044;
        public static final int ap_app_size_tv = 0x7f070045;
        public static final int ap_app_star_tv = 0x7f070046;
        public static final int ap_app_update_tv = 0x7f070047;
        public static final int ap_app_version_tv = 0x7f070048;
        public static final int ap_back_btn = 0x7f070049;
        public static final int ap_back_layout = 0x7f07004a;
        public static final int ap_desc_banner_text_layout = 0x7f07004b;
        public static final int ap_desc_sv = 0x7f07004c;
        public static final int ap_desc_tv = 0x7f07004d;
        public static final int ap_detail_nav = 0x7f07004e;
        public static final int ap_download_btn = 0x7f07004f;
        public static final int ap_download_btn_layout = 0x7f070050;
        public static final int ap_error_detail = 0x7f070051;
        public static final int ap_h_button_state=0x7f070052;
        public static final int ap_icon_iv = 0x7f070053;
        public static final int ap_icon_layout = 0x7f070054;
        public static final int ap_loading_detail = 0x7f070055;
        public static final int ap_retry_btn = 0x7f070056;
        public static final int ap_screen_shot_dot_tv = 0x7f070057;
        public static final int ap_screenshot_gallery_layout = 0x7f070058;
        public static final int app_download_info=0x7f070059;
        public static final int btnWx = 0x7f070071;
        public static final int btnZfb = 0x7f070072;
        public static final int comments_progress=0x7f07008b;
		
		
		public static final int dialog_btn_freeget=0x7f070095;
        public static final int dialog_close=0x7f070097;
        public static final int dialog_loading=0x7f070098;
	    public static final int dialog_title=0x7f0700a0;
        public static final int dialog_webview=0x7f0700a1;
        public static final int img_appIcon=0x7f0700cb;
		public static final int iv_banner=0x7f0700df;
		public static final int iv_logo=0x7f0700e1;
		public static final int iv_youhui=0x7f0700e2;

        public static final int label_detail_id = 0x7f0700e4;
        public static final int loading_text_id=0x7f0700f5;
        public static final int noti_app_intro = 0x7f07016e;
        public static final int noti_app_name = 0x7f07016f;
        public static final int noti_banner = 0x7f070170;
        
        public static final int noti_icon=0x7f070171;
        public static final int noti_img_state = 0x7f070172;
        
        public static final int noti_state=0x7f070173;
        
        public static final int notice_close=0x7f070174;
        public static final int notice_loading=0x7f070175;
        
        public static final int notice_webview=0x7f070176;
        public static final int p_noti_icon = 0x7f07017c;
        public static final int p_noti_progress = 0x7f07017d;
        public static final int p_noti_schedule = 0x7f07017e;
        public static final int p_noti_title=0x7f07017f;
        public static final int pb_rv = 0x7f07018f;
        public static final int rl_head_tittle=0x7f0701a6;
        
        public static final int smallGallery = 0x7f0701bd;
        public static final int title = 0x7f0701da;
        
        public static final int tv_desc = 0x7f07029c;
        public static final int tv_intro=0x7f07029e;
        
        public static final int tv_left_btn = 0x7f07029f;
        
        public static final int tv_name=0x7f0702a0;
        public static final int tv_right_btn=0x7f0702a7;
        public static final int tv_schedule = 0x7f0702a8;
        
        public static final int tv_status=0x7f0702a9;
        public static final int tv_tittle = 0x7f0702ab;
        
        public static final int txt_desc=0x7f0702ac;
        public static final int txt_price=0x7f0702ad;
        public static final int txt_youhui=0x7f0702ae;

        
        public static final int wb_app_icon = 0x7f0702be;
        public static final int wb_app_name=0x7f0702bf;
        
        public static final int wb_btn_cancel = 0x7f0702c0;
        public static final int wb_divid_line = 0x7f0702c1;

        
        public static final int wb_introduce=0x7f0702c2;
    }
    public static final class drawable {
        private drawable() {}
		
        public static final int ap_back=0x7f06005e;
        public static final int ap_detail_item_bg=0x7f06005f;
        public static final int ap_download_bg=0x7f060060;
        public static final int ap_download_btn_normal=0x7f060061;
        public static final int ap_download_btn_pressed = 0x7f060062;
        public static final int ap_download_btn_selector = 0x7f060063;
        public static final int ap_error_btn_normal=0x7f060064;
        public static final int ap_error_btn_pressed = 0x7f060065;
        public static final int ap_error_btn_selector = 0x7f060066;
        public static final int ap_gallery_divder=0x7f060067;
        public static final int ap_list_down_btn=0x7f060068;
        public static final int ap_screenshot_default=0x7f060069;
        public static final int ap_title_back_divder=0x7f06006a;
		public static final int ap_title_bg=0x7f06006b;

        public static final int ap_evtevel_close = 0x7f06006c;
        public static final int app_icon=0x7f06006d;
        public static final int app_ratingbar_small_layer=0x7f06006e;
        public static final int btn_wxzf=0x7f06008a;
        public static final int btn_zfbzf=0x7f06008b;
        public static final int close=0x7f06008d;
        public static final int close_3 = 0x7f06008e;
        public static final int divid_line = 0x7f060095;
        public static final int diye2=0x7f060096;
        public static final int diye3=0x7f060097;
        public static final int filled_dialog=0x7f060098;
		public static final int free_download_icon=0x7f0600a1;
		public static final int gdt_bnclose = 0x7f0600a3;
        public static final int greenstar=0x7f0600a4;
        public static final int hot_icon=0x7f0600a5;
        public static final int info=0x7f0600b1;
        public static final int infoicon=0x7f0600b2;
        public static final int installed_icon=0x7f0600b3;
        public static final int kuang_d = 0x7f0600b4;
        public static final int line = 0x7f0600b5;
        public static final int line3=0x7f0600b6;
        public static final int loading=0x7f0600b7;
		public static final int mianf=0x7f0600b9;

		public static final int new_icon=0x7f06012c;
        public static final int perfect_icon=0x7f060144;
        public static final int progress_bar=0x7f060149;
        public static final int progress_bar_bg=0x7f06014a;
		public static final int progress_bar_download=0x7f06014b;
        public static final int rate_star_small_half=0x7f06014f;
        public static final int rate_star_small_off=0x7f060150;
        public static final int rate_star_small_on=0x7f060151;
		public static final int resource_progress_medium=0x7f060152;

        public static final int star_half=0x7f06015b;
        public static final int star_off=0x7f06015c;
        public static final int star_on=0x7f06015d;
		public static final int tubiao_yh=0x7f0601e2;
        public static final int wb_btn_suspension_dismiss=0x7f0601e6;
        public static final int wb_btn_suspension_show=0x7f0601e7;
        public static final int wb_icon_bikan=0x7f0601e9;
        public static final int wb_icon_huobao=0x7f0601ea;
        public static final int wb_icon_toutiao=0x7f0601eb;
        public static final int wb_icon_xinwen=0x7f0601ec;
        public static final int wb_suspension_left_normal=0x7f0601f7;



        public static final int wb_suspension_left_pressed=0x7f0601f8;
        public static final int wb_suspension_right_normal = 0x7f0601f9;
        public static final int wb_suspension_right_pressed = 0x7f0601fa;
        
        
        public static final int yinying=0x7f0601fc;
    }
    public static final class dimen {
        private dimen() {}
		
        public static final int activity_horizontal_margin = 0x7f05004e;
        public static final int activity_vertical_margin = 0x7f05004f;

        public static final int buy_dimen = 0x7f050051;
        public static final int dian_dimen = 0x7f05005a;
        public static final int telephone_dimen=0x7f0500a3;
        public static final int ten_dimen=0x7f0500a4;
        public static final int title_dimen=0x7f050143;
    }
    public static final class color {
        private color() {}
		
		public static final int about_gray = 0x7f040018;
		public static final int black=0x7f040026;
        public static final int bottom_nav_text=0x7f040028;
        public static final int btn_text_blue=0x7f04002f;
        public static final int btn_text_gray=0x7f040030;
        public static final int buy_color = 0x7f040033;
        public static final int buy_text=0x7f040034;
        public static final int cache_color_hint=0x7f040035;
		public static final int color_selector=0x7f04004b;

        public static final int default_circle_indicator_fill_color=0x7f04004f;
        public static final int default_circle_indicator_stroke_color=0x7f040050;
        public static final int default_title_indicator_footer_color = 0x7f040051;
        public static final int default_title_indicator_selected_color = 0x7f040052;
        
        public static final int default_title_indicator_text_color=0x7f040053;
        public static final int detail_bg=0x7f040055;
		public static final int detail_image_bg = 0x7f040056;


        public static final int diliver_color = 0x7f040059;
        public static final int disable_color=0x7f04005e;
		public static final int frame_background_color=0x7f040063;
        public static final int history_version_btn_text_color = 0x7f040066;
        public static final int network_check=0x7f040078;
        public static final int network_connect=0x7f040079;
        public static final int no_data_link = 0x7f04007a;
        public static final int payresult_title=0x7f04007e;
        public static final int payresult_youhui = 0x7f04007f;
        public static final int progress_color = 0x7f040089;
        public static final int recommend_color=0x7f04008a;
        public static final int resource_item_other_color=0x7f04008b;
        
        public static final int resource_item_other_selected_color = 0x7f04008c;
        public static final int resource_item_title_color=0x7f04008d;
        public static final int resource_item_title_selected_color=0x7f04008e;
        public static final int search_title_color=0x7f040091;
        public static final int second_title_color = 0x7f040092;
        public static final int slide_gallery_divider_bg=0x7f040097;
        public static final int state_blue_color=0x7f040098;
        
		public static final int state_green_color=0x7f040099;
        public static final int state_orange_color=0x7f04009a;
        public static final int telephone_color=0x7f0400a1;
        public static final int ten_color=0x7f0400a2;
        public static final int text_small=0x7f0400c0;
        public static final int title_color = 0x7f0400c1;
        public static final int topic_des_color=0x7f0400c4;
        public static final int topic_des_color_bg=0x7f0400c5;
        public static final int topic_des_text=0x7f0400c6;
        public static final int translucent=0x7f0400c7;
        public static final int transparent_background=0x7f0400c9;
        public static final int uninstall_text_color=0x7f040104;
        public static final int upgrade_bottom_bg = 0x7f040105;
        public static final int upgrade_state = 0x7f040106;
        public static final int upgrade_text = 0x7f040107;
        public static final int weixin_color = 0x7f040108;
        public static final int white = 0x7f040109;
    }
}
