package com.cydevik;

public final class R {
    public static final class array {
        public static final int syncFrequency=0x7f0b0000;
        public static final int syncFrequencyValues=0x7f0b0001;
    }
    public static final class attr {
        /**  whether to show the confirm logout dialog or not 
         <p>Must be a boolean value, either "true" or "false".
         <p>This may also be a reference to a resource (in the form
         "@[package:]type:name") or
         theme attribute (in the form
         "?[package:][type:]name")
         containing a value of this type.
         */
        public static final int com_facebook_confirm_logout=0x7f010000;
        /**  The text to show on the login button when logged out 
         */
        public static final int com_facebook_login_text=0x7f010001;
        /**  The text to show on the login button when logged in 
         */
        public static final int com_facebook_logout_text=0x7f010002;
        /**  Sets the tool tip mode for LoginButton 
         */
        public static final int com_facebook_tooltip_mode=0x7f010003;
        /**  If true, the managed profile picture will be cropped to a square 
         <p>Must be a boolean value, either "true" or "false".
         <p>This may also be a reference to a resource (in the form
         "@[package:]type:name") or
         theme attribute (in the form
         "?[package:][type:]name")
         containing a value of this type.
         */
        public static final int com_facebook_is_cropped=0x7f010005;
        /**  The preset size to use for the profile picture image 
         */
        public static final int com_facebook_preset_size=0x7f010004;
        /**  The color to use for non-asterisk text. Must be a color or color reference 
         */
        public static final int com_facebook_foreground_color=0x7f010006;
        /**  The Facebook object id of the object to like 
         */
        public static final int com_facebook_object_id=0x7f010007;
        /**  The type of the object to like 
         */
        public static final int com_facebook_object_type=0x7f010008;
        /**  The style to use; allowed values are standard and button_count 
         */
        public static final int com_facebook_style=0x7f010009;
        /**  The relative position of the auxiliary view; allowed values are bottom and inline 
         */
        public static final int com_facebook_auxiliary_view_position=0x7f01000a;
        /**  The horizontal alignment; allowed values are left, center and right 
         */
        public static final int com_facebook_horizontal_alignment=0x7f01000b;
    }
    public static final class color {
        public static final int Blue=0x7f08001f;
        public static final int Green=0x7f08001d;
        public static final int Red=0x7f08001c;
        public static final int Yellow=0x7f08001e;
        public static final int app_color_main=0x7f080020;
        public static final int com_facebook_blue=0x7f080000;
        public static final int com_facebook_button_background_color=0x7f080005;
        public static final int com_facebook_button_background_color_disabled=0x7f080006;
        public static final int com_facebook_button_background_color_pressed=0x7f080007;
        public static final int com_facebook_button_like_background_color_selected=0x7f080008;
        public static final int com_facebook_button_login_silver_background_color=0x7f080009;
        public static final int com_facebook_button_login_silver_background_color_pressed=0x7f08000a;
        public static final int com_facebook_button_send_background_color=0x7f08000b;
        public static final int com_facebook_button_send_background_color_pressed=0x7f08000c;
        public static final int com_facebook_likeboxcountview_border_color=0x7f080002;
        public static final int com_facebook_likeboxcountview_text_color=0x7f080003;
        public static final int com_facebook_likeview_text_color=0x7f080001;
        public static final int com_facebook_share_button_text_color=0x7f080004;
        public static final int com_parse_ui_facebook_login_button=0x7f080015;
        /**  This color must be used as the  background color on the facebook login button when focused  */
        public static final int com_parse_ui_facebook_login_button_focus=0x7f080017;
        /**  This color must be used as  the background color on the facebook login button when pressed  */
        public static final int com_parse_ui_facebook_login_button_push=0x7f080016;
        /**  This color must be used as the background color on the parse login button  */
        public static final int com_parse_ui_parse_login_button=0x7f08000d;
        /**  This color must be used as the  background color on the parse login button when focused  */
        public static final int com_parse_ui_parse_login_button_focus=0x7f08000f;
        /**  This color must be used as  the background color on the parse login button when pressed  */
        public static final int com_parse_ui_parse_login_button_push=0x7f08000e;
        /**  This color must be used as the text  color on the sign up or login button  */
        public static final int com_parse_ui_parse_login_display_text=0x7f080014;
        /**  This color must be used as the text  color on the parse login help button  */
        public static final int com_parse_ui_parse_login_help_button_label=0x7f080010;
        /**  This color must be used as the  background color on the parse login help button when focused  */
        public static final int com_parse_ui_parse_login_help_button_label_focus=0x7f080012;
        /**  This color must be used as  the background color on the parse login help button when pressed  */
        public static final int com_parse_ui_parse_login_help_button_label_push=0x7f080011;
        /**  The color of the text and background  when a button label is enabled, pressed and focused  */
        public static final int com_parse_ui_parse_login_help_button_label_selector=0x7f080021;
        public static final int com_parse_ui_parse_login_text_hint=0x7f080013;
        public static final int com_parse_ui_twitter_login_button=0x7f080018;
        /**  This color must be used as the  background color on the twitter login button when focused  */
        public static final int com_parse_ui_twitter_login_button_focus=0x7f08001a;
        /**  This color must be used as  the background color on the twitter login button when pressed  */
        public static final int com_parse_ui_twitter_login_button_push=0x7f080019;
        public static final int white=0x7f08001b;
    }
    public static final class dimen {
        /** Default screen margins, per the Android Design guidelines.
     */
        public static final int activity_horizontal_margin=0x7f09001a;
        public static final int activity_vertical_margin=0x7f09001b;
        /**  The radius of the like count box border  
         */
        public static final int com_facebook_likeboxcountview_border_radius=0x7f090005;
        /**  The width of the like count box border  
         */
        public static final int com_facebook_likeboxcountview_border_width=0x7f090006;
        /**  The gap between the like count box text and the border  
         */
        public static final int com_facebook_likeboxcountview_text_padding=0x7f090008;
        /**  The size of the like count text  
         */
        public static final int com_facebook_likeboxcountview_text_size=0x7f090007;
        /**  The vertical distance from the caret to the pointy part of the like count box  
         */
        public static final int com_facebook_likeboxcountview_caret_height=0x7f090004;
        /**  The horizontal distance from the caret to the pointy part of the like count box  
         */
        public static final int com_facebook_likeboxcountview_caret_width=0x7f090003;
        /**  The maximum size of the like view text  
         */
        public static final int com_facebook_likeview_text_size=0x7f090000;
        /**  The total padding around the like button and text.
         */
        public static final int com_facebook_likeview_edge_padding=0x7f090001;
        /**  The the space on the left and right of the like button  
         */
        public static final int com_facebook_likeview_internal_padding=0x7f090002;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f09000b;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f09000a;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f090009;
        public static final int com_facebook_share_button_compound_drawable_padding=0x7f09000c;
        public static final int com_facebook_share_button_padding_bottom=0x7f09000d;
        public static final int com_facebook_share_button_padding_left=0x7f09000e;
        public static final int com_facebook_share_button_padding_right=0x7f09000f;
        public static final int com_facebook_share_button_padding_top=0x7f090010;
        public static final int com_facebook_share_button_text_size=0x7f090011;
        public static final int com_facebook_tooltip_horizontal_padding=0x7f090012;
        /**  The default padding to be put between elements horizontally.
     */
        public static final int com_parse_ui_horizontal_margin=0x7f090013;
        /**  Default large vertical spacing between elements.
     */
        public static final int com_parse_ui_large_vertical_spacing=0x7f090017;
        /**  Small horizontal spacing.
     */
        public static final int com_parse_ui_small_horizontal_spacing=0x7f090019;
        /**  Small vertical spacing between elements.
     */
        public static final int com_parse_ui_small_vertical_spacing=0x7f090015;
        /**  The default padding to be put around a container element
     *     (such as a Layout, {@code <form>} element, etc.
     */
        public static final int com_parse_ui_vertical_margin=0x7f090014;
        /**  The default gap to put between elements vertically.
     */
        public static final int com_parse_ui_vertical_spacing=0x7f090016;
        /**  Extra-large vertical spacing between elements.
     */
        public static final int com_parse_ui_xlarge_vertical_spacing=0x7f090018;
    }
    public static final class drawable {
        public static final int bubbles=0x7f020000;
        public static final int buble1=0x7f020001;
        public static final int clock=0x7f020002;
        public static final int com_facebook_button_background=0x7f020003;
        public static final int com_facebook_button_icon=0x7f020004;
        public static final int com_facebook_button_like_background=0x7f020005;
        public static final int com_facebook_button_like_icon_selected=0x7f020006;
        public static final int com_facebook_button_login_silver_background=0x7f020007;
        public static final int com_facebook_button_send_background=0x7f020008;
        public static final int com_facebook_button_send_icon=0x7f020009;
        public static final int com_facebook_close=0x7f02000a;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f02000b;
        public static final int com_facebook_profile_picture_blank_square=0x7f02000c;
        public static final int com_facebook_tooltip_black_background=0x7f02000d;
        public static final int com_facebook_tooltip_black_bottomnub=0x7f02000e;
        public static final int com_facebook_tooltip_black_topnub=0x7f02000f;
        public static final int com_facebook_tooltip_black_xout=0x7f020010;
        public static final int com_facebook_tooltip_blue_background=0x7f020011;
        public static final int com_facebook_tooltip_blue_bottomnub=0x7f020012;
        public static final int com_facebook_tooltip_blue_topnub=0x7f020013;
        public static final int com_facebook_tooltip_blue_xout=0x7f020014;
        public static final int com_parse_ui_app_logo=0x7f020015;
        /**  A selector for the 'normal' (non-pressed) and 'pressed' states of the Facebook login button.
     *     The button is of a standard size for use in mobile apps.
     */
        public static final int com_parse_ui_facebook_login_button_background_selector=0x7f020016;
        /**  This drawable should be used as the Facebook login
     *     button logo on the parse signup or login ui fragment
     */
        public static final int com_parse_ui_facebook_login_logo=0x7f020017;
        /**  A selector for the 'normal' (non-pressed) and 'pressed' states of the Parse login button.
     *     The button is of a standard size for use in mobile apps.
     */
        public static final int com_parse_ui_parse_login_button_background_selector=0x7f020018;
        /**  A selector for the 'normal' (non-pressed) and 'pressed' states of the Twitter login button.
     *     The button is of a standard size for use in mobile apps.
     */
        public static final int com_parse_ui_twitter_login_button_background_selector=0x7f020019;
        /**  This drawable should be used as the Twitter login
     *     button logo on the parse signup or login ui fragment.
     */
        public static final int com_parse_ui_twitter_login_logo=0x7f02001a;
        public static final int confession=0x7f02001b;
        public static final int crop=0x7f02001c;
        public static final int email=0x7f02001d;
        public static final int email1=0x7f02001e;
        public static final int facebook=0x7f02001f;
        public static final int facebook_icon=0x7f020020;
        public static final int foursquare=0x7f020021;
        public static final int friends_pic=0x7f020022;
        public static final int google=0x7f020023;
        public static final int googleplus=0x7f020024;
        public static final int ic_action_photo=0x7f020025;
        public static final int ic_comment=0x7f020026;
        public static final int ic_launcher=0x7f020027;
        public static final int ic_likeit=0x7f020028;
        public static final int icon_logo=0x7f020029;
        public static final int karma=0x7f02002a;
        public static final int linkedin=0x7f02002b;
        public static final int messenger_bubble_large_blue=0x7f02002c;
        public static final int messenger_bubble_large_white=0x7f02002d;
        public static final int messenger_bubble_small_blue=0x7f02002e;
        public static final int messenger_bubble_small_white=0x7f02002f;
        public static final int messenger_button_blue_bg_round=0x7f020030;
        /**  The Messenger Send button background with the PRESSED and ENABLED state drawables.
     */
        public static final int messenger_button_blue_bg_selector=0x7f020031;
        /**  A drawable representing the send button shadow, used by a view with a send button background
     *  and content description text to render the full UI of the button, at intrinsic size.
     */
        public static final int messenger_button_send_round_shadow=0x7f020032;
        public static final int messenger_button_white_bg_round=0x7f020033;
        /**  The Messenger Send button background with the PRESSED and ENABLED state drawables.
     */
        public static final int messenger_button_white_bg_selector=0x7f020034;
        public static final int mms=0x7f020035;
        public static final int myspace=0x7f020036;
        public static final int performance_pic=0x7f020037;
        public static final int reader_icon=0x7f020038;
        public static final int runkeeper=0x7f020039;
        public static final int salesforce=0x7f02003a;
        public static final int secret_icon=0x7f02003b;
        public static final int settings_icon=0x7f02003c;
        public static final int shrom=0x7f02003d;
        public static final int sms=0x7f02003e;
        public static final int twitter=0x7f02003f;
        public static final int wall_con=0x7f020040;
        public static final int whatsapp=0x7f020041;
        public static final int yahoo=0x7f020042;
        public static final int yammer=0x7f020043;
    }
    public static final class id {
        public static final int Category=0x7f05009e;
        public static final int LinearLayout02=0x7f05007c;
        public static final int TextView01=0x7f05008e;
        public static final int UserName=0x7f05009d;
        public static final int action_settings=0x7f05009f;
        public static final int admobAdViewBottom=0x7f050049;
        public static final int alerts_ll=0x7f050088;
        public static final int alerts_table=0x7f050016;
        public static final int app_logo=0x7f05002f;
        public static final int automatic=0x7f050000;
        public static final int bottom=0x7f05000c;
        public static final int box_count=0x7f05000b;
        public static final int btDelete=0x7f05007e;
        public static final int btShare=0x7f050051;
        public static final int but1=0x7f050097;
        public static final int butAddMore=0x7f050091;
        public static final int butConfession=0x7f05006a;
        public static final int butDone=0x7f050050;
        public static final int butFriendList=0x7f050068;
        public static final int butKarma=0x7f050067;
        public static final int butKarmaWall=0x7f050069;
        public static final int butMessageSettings=0x7f050087;
        public static final int butPerformance=0x7f05006c;
        public static final int butSearch=0x7f050096;
        public static final int butSettings=0x7f05006b;
        public static final int but_share=0x7f05006d;
        public static final int butalarmSettings=0x7f050084;
        public static final int butsend=0x7f05004e;
        public static final int button=0x7f05000a;
        public static final int button1=0x7f050014;
        public static final int button2=0x7f050073;
        public static final int button3=0x7f05008c;
        public static final int button4=0x7f05008d;
        public static final int buttonMessage=0x7f050098;
        public static final int camera_photo_button=0x7f050064;
        public static final int camera_preview=0x7f050062;
        public static final int camera_surface_view=0x7f050063;
        public static final int cancelBut=0x7f050061;
        public static final int center=0x7f05000f;
        public static final int checkBox1=0x7f050017;
        public static final int chkFacebook=0x7f050082;
        public static final int chkHardAlram=0x7f05008a;
        public static final int chkMessage=0x7f050086;
        public static final int chkevn=0x7f05001e;
        public static final int chkmrg=0x7f050018;
        public static final int chknoon=0x7f05001b;
        public static final int clockicon=0x7f050015;
        public static final int com_facebook_body_frame=0x7f05002a;
        public static final int com_facebook_button_xout=0x7f05002c;
        public static final int com_facebook_fragment_container=0x7f050028;
        public static final int com_facebook_login_activity_progress_bar=0x7f050029;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer=0x7f05002e;
        public static final int com_facebook_tooltip_bubble_view_text_body=0x7f05002d;
        public static final int com_facebook_tooltip_bubble_view_top_pointer=0x7f05002b;
        public static final int create_account=0x7f050044;
        public static final int display_always=0x7f050001;
        public static final int edSearch=0x7f050095;
        public static final int edTextShare=0x7f05008b;
        public static final int edTime1=0x7f050019;
        public static final int edTime2=0x7f05001c;
        public static final int edTime3=0x7f05001f;
        public static final int editText1=0x7f05004f;
        public static final int edmTime1=0x7f05001a;
        public static final int edmTime2=0x7f05001d;
        public static final int edmTime3=0x7f050020;
        public static final int edsearch=0x7f050099;
        public static final int expandableListView1=0x7f050072;
        public static final int facebook_icon=0x7f050025;
        public static final int facebook_login=0x7f05003b;
        public static final int friendBut=0x7f050060;
        public static final int friendlistsearchBut=0x7f050092;
        public static final int imageButton1=0x7f050080;
        public static final int imageView1=0x7f050027;
        public static final int inline=0x7f05000d;
        public static final int karmaListFragment=0x7f050048;
        public static final int karmaSubmitFragment=0x7f050046;
        public static final int large=0x7f050005;
        public static final int left=0x7f050010;
        public static final int linearLayout1=0x7f050081;
        public static final int list=0x7f05004a;
        public static final int listView1=0x7f05004b;
        public static final int llAlarm=0x7f050083;
        public static final int llMsg=0x7f050085;
        public static final int ll_Bottom=0x7f05004d;
        public static final int ll_top=0x7f05004c;
        public static final int login_help_email_input=0x7f050039;
        public static final int login_help_instructions=0x7f050038;
        public static final int login_help_submit=0x7f05003a;
        public static final int login_password_input=0x7f050033;
        public static final int login_username_input=0x7f050032;
        public static final int main=0x7f050045;
        public static final int mainLayout=0x7f050021;
        public static final int messenger_send_button=0x7f050075;
        public static final int never_display=0x7f050002;
        public static final int normal=0x7f050004;
        public static final int open_graph=0x7f050007;
        public static final int page=0x7f050008;
        public static final int parse_buttons=0x7f050034;
        public static final int parse_login=0x7f050031;
        public static final int parse_login_button=0x7f050035;
        public static final int parse_login_help=0x7f050037;
        public static final int parse_signup_button=0x7f050036;
        public static final int progressBar1=0x7f050074;
        public static final int radio0=0x7f050079;
        public static final int radio1=0x7f05007a;
        public static final int radio2=0x7f05007b;
        public static final int radioGroup1=0x7f050078;
        public static final int right=0x7f050011;
        public static final int save_button=0x7f05007d;
        public static final int scrollView1=0x7f05007f;
        public static final int scrollView2=0x7f050089;
        public static final int search=0x7f050052;
        public static final int searchbtn=0x7f050093;
        public static final int searchll=0x7f050094;
        public static final int signup_city_input=0x7f050042;
        public static final int signup_confirm_password_input=0x7f05003f;
        public static final int signup_email_input=0x7f050040;
        public static final int signup_mobile_input=0x7f050043;
        public static final int signup_name_input=0x7f050041;
        public static final int signup_password_input=0x7f05003e;
        public static final int signup_username_input=0x7f05003d;
        public static final int small=0x7f050003;
        public static final int spinner1=0x7f050077;
        public static final int spinner2=0x7f050090;
        public static final int spinnertext=0x7f05008f;
        public static final int standard=0x7f050009;
        public static final int table=0x7f050053;
        public static final int tableLayout=0x7f050066;
        public static final int tableRow1=0x7f050054;
        public static final int tableRow2=0x7f050057;
        public static final int tableRow3=0x7f05005a;
        public static final int tableRow4=0x7f05005d;
        public static final int textCity=0x7f050059;
        public static final int textKarma=0x7f05005c;
        public static final int textStatus=0x7f05005f;
        public static final int textView1=0x7f050012;
        public static final int textView11=0x7f050055;
        public static final int textView12=0x7f050056;
        public static final int textView13=0x7f050058;
        public static final int textView15=0x7f05005b;
        public static final int textView18=0x7f05005e;
        public static final int textView2=0x7f050013;
        public static final int textView3=0x7f05006f;
        public static final int textView4=0x7f050070;
        public static final int text_logo=0x7f050030;
        public static final int top=0x7f05000e;
        public static final int twitter_login=0x7f05003c;
        public static final int txt1=0x7f050076;
        public static final int txtCity=0x7f05009b;
        public static final int txtEmpty=0x7f050071;
        public static final int txtKarma=0x7f05009a;
        public static final int txtStatus=0x7f05009c;
        public static final int txtText1=0x7f050024;
        public static final int txtUpdate=0x7f05006e;
        public static final int txtlang1=0x7f050022;
        public static final int txtlang2=0x7f050023;
        public static final int txttext2=0x7f050026;
        public static final int unknown=0x7f050006;
        public static final int view1=0x7f050047;
        public static final int webView1=0x7f050065;
    }
    public static final class layout {
        public static final int alertfield=0x7f030000;
        public static final int alerttiming_dailog=0x7f030001;
        public static final int all_karma_list_row=0x7f030002;
        public static final int child=0x7f030003;
        public static final int com_facebook_activity_layout=0x7f030004;
        public static final int com_facebook_login_fragment=0x7f030005;
        public static final int com_facebook_tooltip_bubble=0x7f030006;
        public static final int com_parse_ui_parse_login_app_logo=0x7f030007;
        public static final int com_parse_ui_parse_login_form=0x7f030008;
        public static final int com_parse_ui_parse_login_fragment=0x7f030009;
        public static final int com_parse_ui_parse_login_help_form=0x7f03000a;
        public static final int com_parse_ui_parse_login_help_fragment=0x7f03000b;
        public static final int com_parse_ui_parse_login_third_party_section=0x7f03000c;
        public static final int com_parse_ui_parse_signup_form=0x7f03000d;
        public static final int com_parse_ui_parse_signup_fragment=0x7f03000e;
        public static final int confession_home_screen=0x7f03000f;
        public static final int confession_item_row=0x7f030010;
        public static final int confession_list_fragment=0x7f030011;
        public static final int confession_screen=0x7f030012;
        public static final int confession_submit_dailog=0x7f030013;
        public static final int confession_submit_fragment=0x7f030014;
        public static final int dailog_friends=0x7f030015;
        public static final int dailog_image=0x7f030016;
        public static final int fragment_camera=0x7f030017;
        public static final int googleometer=0x7f030018;
        public static final int home_screen=0x7f030019;
        public static final int karma_home_screen=0x7f03001a;
        public static final int karma_list_child_item=0x7f03001b;
        public static final int karma_list_fragment=0x7f03001c;
        public static final int karma_list_header_item=0x7f03001d;
        public static final int karma_list_screen=0x7f03001e;
        public static final int karma_list_screen1=0x7f03001f;
        public static final int karma_reminder_dailog=0x7f030020;
        public static final int loading_layout=0x7f030021;
        public static final int messenger_button_send_blue_large=0x7f030022;
        public static final int messenger_button_send_blue_round=0x7f030023;
        public static final int messenger_button_send_blue_small=0x7f030024;
        public static final int messenger_button_send_white_large=0x7f030025;
        public static final int messenger_button_send_white_round=0x7f030026;
        public static final int messenger_button_send_white_small=0x7f030027;
        public static final int row_layout=0x7f030028;
        public static final int set_reminder_dailog=0x7f030029;
        public static final int settings_activity=0x7f03002a;
        public static final int share_dailog=0x7f03002b;
        public static final int social_karma_screen=0x7f03002c;
        public static final int spine_row=0x7f03002d;
        public static final int spinner_child=0x7f03002e;
        public static final int splash_screen=0x7f03002f;
        public static final int submit_fragment=0x7f030030;
        public static final int top=0x7f030031;
        public static final int user_list_screen=0x7f030032;
        public static final int user_mainlist_screen=0x7f030033;
        public static final int user_mainlist_screen_sept=0x7f030034;
        public static final int useritem=0x7f030035;
        public static final int useritem_aug=0x7f030036;
    }
    public static final class menu {
        public static final int main=0x7f0c0000;
    }
    public static final class plurals {
        /** Text formatting parameters for the error messages for the minimum password length
     */
        public static final int com_parse_ui_password_too_short_toast=0x7f0a0000;
    }
    public static final class string {
        public static final int action_settings=0x7f060046;
        public static final int app_name=0x7f060045;
        public static final int banner_ad_unit_id=0x7f06004c;
        public static final int butCancel=0x7f060089;
        public static final int butOk=0x7f06008a;
        public static final int child_subscription_sku_monthly=0x7f06007a;
        /**  com facebook translations   */
        public static final int com_facebook_image_download_unknown_error=0x7f06000e;
        public static final int com_facebook_internet_permission_error_message=0x7f06000c;
        public static final int com_facebook_internet_permission_error_title=0x7f06000b;
        public static final int com_facebook_like_button_liked=0x7f060002;
        public static final int com_facebook_like_button_not_liked=0x7f060001;
        public static final int com_facebook_loading=0x7f06000a;
        public static final int com_facebook_loginview_cancel_action=0x7f060009;
        public static final int com_facebook_loginview_log_in_button=0x7f060004;
        public static final int com_facebook_loginview_log_in_button_long=0x7f060005;
        public static final int com_facebook_loginview_log_out_action=0x7f060008;
        public static final int com_facebook_loginview_log_out_button=0x7f060003;
        public static final int com_facebook_loginview_logged_in_as=0x7f060006;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f060007;
        public static final int com_facebook_send_button_text=0x7f060010;
        public static final int com_facebook_share_button_text=0x7f06000f;
        public static final int com_parse_ui_city_input_hint=0x7f06001d;
        public static final int com_parse_ui_confirm_password_input_hint=0x7f06001b;
        public static final int com_parse_ui_create_account_button_label=0x7f06001f;
        public static final int com_parse_ui_email_input_hint=0x7f06001a;
        public static final int com_parse_ui_email_taken_toast=0x7f06002b;
        public static final int com_parse_ui_facebook_login_button_label=0x7f060018;
        public static final int com_parse_ui_facebook_login_failed_toast=0x7f060024;
        public static final int com_parse_ui_forgot_password_button_label=0x7f060015;
        public static final int com_parse_ui_invalid_email_toast=0x7f06002a;
        public static final int com_parse_ui_login_dispatch_user_logged_in=0x7f060043;
        public static final int com_parse_ui_login_dispatch_user_not_logged_in=0x7f060044;
        public static final int com_parse_ui_login_help_email_input_hint=0x7f06002f;
        public static final int com_parse_ui_login_help_email_sent=0x7f060033;
        public static final int com_parse_ui_login_help_instructions=0x7f06002e;
        public static final int com_parse_ui_login_help_login_again_button_label=0x7f060031;
        public static final int com_parse_ui_login_help_submit_button_label=0x7f060030;
        public static final int com_parse_ui_login_help_submit_failed_unknown=0x7f060032;
        public static final int com_parse_ui_login_warning_disabled_facebook_login=0x7f06003a;
        public static final int com_parse_ui_login_warning_disabled_twitter_login=0x7f06003b;
        public static final int com_parse_ui_login_warning_disabled_username_password_login=0x7f060039;
        public static final int com_parse_ui_login_warning_facebook_login_failed=0x7f06003d;
        public static final int com_parse_ui_login_warning_facebook_login_user_update_failed=0x7f06003f;
        public static final int com_parse_ui_login_warning_layout_missing_login_button=0x7f060036;
        public static final int com_parse_ui_login_warning_layout_missing_login_help_button=0x7f060038;
        public static final int com_parse_ui_login_warning_layout_missing_password_field=0x7f060035;
        public static final int com_parse_ui_login_warning_layout_missing_signup_button=0x7f060037;
        public static final int com_parse_ui_login_warning_layout_missing_username_field=0x7f060034;
        public static final int com_parse_ui_login_warning_parse_login_failed=0x7f06003c;
        public static final int com_parse_ui_login_warning_parse_signup_failed=0x7f060041;
        public static final int com_parse_ui_login_warning_password_reset_failed=0x7f060042;
        public static final int com_parse_ui_login_warning_twitter_login_failed=0x7f06003e;
        public static final int com_parse_ui_login_warning_twitter_login_user_update_failed=0x7f060040;
        public static final int com_parse_ui_logo_content_description=0x7f060011;
        public static final int com_parse_ui_mismatch_confirm_password_toast=0x7f060028;
        public static final int com_parse_ui_name_input_hint=0x7f06001c;
        public static final int com_parse_ui_no_email_toast=0x7f060029;
        public static final int com_parse_ui_no_name_toast=0x7f06002c;
        public static final int com_parse_ui_no_password_toast=0x7f060021;
        public static final int com_parse_ui_no_username_toast=0x7f060020;
        public static final int com_parse_ui_parse_login_button_label=0x7f060016;
        public static final int com_parse_ui_parse_login_failed_unknown_toast=0x7f060023;
        public static final int com_parse_ui_parse_login_invalid_credentials_toast=0x7f060022;
        public static final int com_parse_ui_parse_signup_button_label=0x7f060017;
        public static final int com_parse_ui_password_input_hint=0x7f060014;
        public static final int com_parse_ui_phone_input_hint=0x7f06001e;
        public static final int com_parse_ui_progress_dialog_text=0x7f060012;
        public static final int com_parse_ui_reenter_password_toast=0x7f060027;
        public static final int com_parse_ui_signup_failed_unknown_toast=0x7f06002d;
        public static final int com_parse_ui_twitter_login_button_label=0x7f060019;
        public static final int com_parse_ui_twitter_login_failed_toast=0x7f060025;
        public static final int com_parse_ui_username_input_hint=0x7f060013;
        public static final int com_parse_ui_username_taken_toast=0x7f060026;
        public static final int consumable_sku=0x7f060075;
        public static final int dailog_Language_ch1=0x7f060070;
        public static final int dailog_Language_ch2=0x7f060071;
        public static final int dailog_Language_ch3=0x7f060072;
        public static final int dailog_Language_setting=0x7f06006f;
        public static final int dailog_butReverse=0x7f060073;
        public static final int dailog_faceShare_msg=0x7f060069;
        public static final int dailog_later=0x7f060088;
        public static final int dailog_purchase_msg=0x7f060064;
        public static final int dailog_purchase_purchase=0x7f060066;
        public static final int dailog_purchase_title=0x7f060065;
        public static final int dailog_rate_donot=0x7f06006c;
        public static final int dailog_rate_later=0x7f06006b;
        public static final int dailog_rate_like=0x7f06006a;
        public static final int dailog_rate_msg=0x7f060068;
        public static final int dailog_rate_purchase_msg=0x7f060074;
        public static final int dailog_rate_title=0x7f060067;
        public static final int dailog_sharing=0x7f06006d;
        public static final int email1=0x7f060083;
        public static final int emailerror=0x7f060084;
        public static final int emailsend=0x7f060085;
        public static final int entitlement_sku_blue=0x7f060078;
        public static final int entitlement_sku_green=0x7f060077;
        public static final int entitlement_sku_purple=0x7f060076;
        public static final int eula=0x7f060048;
        public static final int eula_message=0x7f060049;
        public static final int facebook_app_id=0x7f06005c;
        public static final int hello_world=0x7f060047;
        public static final int hint_sharing=0x7f06006e;
        public static final int marketerror=0x7f060086;
        public static final int menu_settings=0x7f06004a;
        /**  messenger-send-button  */
        public static final int messenger_send_button_text=0x7f060000;
        public static final int parent_subscription_sku=0x7f060079;
        public static final int parse_app_id=0x7f06005a;
        public static final int parse_client_key=0x7f06005b;
        public static final int parse_server_url=0x7f06008b;
        public static final int pref_Login_required=0x7f06004d;
        public static final int pref_Login_required_summary=0x7f06004e;
        public static final int pref_password=0x7f060053;
        public static final int pref_password_profile=0x7f060056;
        public static final int pref_password_summary=0x7f060054;
        public static final int pref_sync_frequency=0x7f06004f;
        public static final int pref_sync_frequency_summary=0x7f060050;
        public static final int pref_update_setting=0x7f060057;
        public static final int pref_user_name=0x7f060051;
        public static final int pref_user_name_summary=0x7f060052;
        public static final int pref_user_profile=0x7f060055;
        public static final int premiumPushMsg=0x7f06007c;
        public static final int profile_login_button_label=0x7f060063;
        public static final int profile_logo_content_description=0x7f06005f;
        public static final int profile_logout_button_label=0x7f060061;
        public static final int profile_title_logged_in=0x7f060060;
        public static final int profile_title_logged_out=0x7f060062;
        public static final int pushRateOther1=0x7f06007f;
        public static final int pushRateOther2=0x7f060082;
        public static final int pushShare=0x7f06007e;
        public static final int pushTransIncrease=0x7f06007d;
        public static final int pushfreemium=0x7f060080;
        public static final int t_network_error=0x7f060087;
        public static final int t_sharing_notposted=0x7f060059;
        public static final int t_sharing_posted=0x7f060058;
        public static final int title_activity_main=0x7f06004b;
        public static final int twitter_consumer_key=0x7f06005d;
        public static final int twitter_consumer_secret=0x7f06005e;
        public static final int txtDownload=0x7f060081;
        public static final int txtSettings=0x7f06007b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f07001b;
        public static final int AppTheme=0x7f07001c;
        public static final int MessengerButton=0x7f070000;
        public static final int MessengerButtonText=0x7f070007;
        public static final int MessengerButtonText_Blue=0x7f070008;
        public static final int MessengerButtonText_Blue_Large=0x7f070009;
        public static final int MessengerButtonText_Blue_Small=0x7f07000a;
        public static final int MessengerButtonText_White=0x7f07000b;
        public static final int MessengerButtonText_White_Large=0x7f07000c;
        public static final int MessengerButtonText_White_Small=0x7f07000d;
        public static final int MessengerButton_Blue=0x7f070001;
        public static final int MessengerButton_Blue_Large=0x7f070002;
        public static final int MessengerButton_Blue_Small=0x7f070003;
        public static final int MessengerButton_White=0x7f070004;
        public static final int MessengerButton_White_Large=0x7f070005;
        public static final int MessengerButton_White_Small=0x7f070006;
        public static final int ParseLoginUI=0x7f070015;
        public static final int ParseLoginUI_Button=0x7f070016;
        public static final int ParseLoginUI_Button_ThirdPartyLogin=0x7f070017;
        public static final int ParseLoginUI_EditText=0x7f07001a;
        public static final int ParseLoginUI_HelpButton=0x7f070018;
        public static final int ParseLoginUI_TextView=0x7f070019;
        /**  Style for the Facebook {@link com.facebook.widget.LoginButton}.
     */
        public static final int com_facebook_button=0x7f07000f;
        public static final int com_facebook_button_like=0x7f070010;
        public static final int com_facebook_button_send=0x7f070013;
        public static final int com_facebook_button_share=0x7f070014;
        public static final int com_facebook_loginview_default_style=0x7f070011;
        public static final int com_facebook_loginview_silver_style=0x7f070012;
        public static final int tooltip_bubble_text=0x7f07000e;
    }
    public static final class styleable {
        /**
           Attributes that can be used with a com_facebook_like_view.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td>{@link #com_facebook_like_view_com_facebook_auxiliary_view_position com_facebook_auxiliary_view_position}</td><td> The relative position of the auxiliary view; allowed values are bottom and inline </td></tr>
           <tr><td>{@link #com_facebook_like_view_com_facebook_foreground_color com_facebook_foreground_color}</td><td> The color to use for non-asterisk text. </td></tr>
           <tr><td>{@link #com_facebook_like_view_com_facebook_horizontal_alignment com_facebook_horizontal_alignment}</td><td> The horizontal alignment; allowed values are left, center and right </td></tr>
           <tr><td>{@link #com_facebook_like_view_com_facebook_object_id com_facebook_object_id}</td><td> The Facebook object id of the object to like </td></tr>
           <tr><td>{@link #com_facebook_like_view_com_facebook_object_type com_facebook_object_type}</td><td> The type of the object to like </td></tr>
           <tr><td>{@link #com_facebook_like_view_com_facebook_style com_facebook_style}</td><td> The style to use; allowed values are standard and button_count </td></tr>
           </table>
           @see #com_facebook_like_view_com_facebook_auxiliary_view_position
           @see #com_facebook_like_view_com_facebook_foreground_color
           @see #com_facebook_like_view_com_facebook_horizontal_alignment
           @see #com_facebook_like_view_com_facebook_object_id
           @see #com_facebook_like_view_com_facebook_object_type
           @see #com_facebook_like_view_com_facebook_style
         */
        public static final int[] com_facebook_like_view = {
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b
        };
        /**
          <p>This symbol is the offset where the {@link com.cydevik.R.attr#com_facebook_auxiliary_view_position}
          attribute's value can be found in the {@link #com_facebook_like_view} array.

          @attr name com.cydevik:com_facebook_auxiliary_view_position
        */
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
        /**
          <p>This symbol is the offset where the {@link com.cydevik.R.attr#com_facebook_foreground_color}
          attribute's value can be found in the {@link #com_facebook_like_view} array.

          <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
          "<code>#<i>aarrggbb</i></code>".

          @attr name com.cydevik:com_facebook_foreground_color
        */
        public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
        /**
          <p>This symbol is the offset where the {@link com.cydevik.R.attr#com_facebook_horizontal_alignment}
          attribute's value can be found in the {@link #com_facebook_like_view} array.

          @attr name com.cydevik:com_facebook_horizontal_alignment
        */
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
        /**
          <p>This symbol is the offset where the {@link com.cydevik.R.attr#com_facebook_object_id}
          attribute's value can be found in the {@link #com_facebook_like_view} array.

          <p>May be a string value, using '\\;' to escape characters such as '\\n' or '\\uxxxx' for a unicode character.

          @attr name com.cydevik:com_facebook_object_id
        */
        public static final int com_facebook_like_view_com_facebook_object_id = 1;
        /**
          <p>This symbol is the offset where the {@link com.cydevik.R.attr#com_facebook_object_type}
          attribute's value can be found in the {@link #com_facebook_like_view} array.

          @attr name com.cydevik:com_facebook_object_type
        */
        public static final int com_facebook_like_view_com_facebook_object_type = 2;
        /**
          <p>This symbol is the offset where the {@link com.cydevik.R.attr#com_facebook_style}
          attribute's value can be found in the {@link #com_facebook_like_view} array.

          @attr name com.cydevik:com_facebook_style
        */
        public static final int com_facebook_like_view_com_facebook_style = 3;
        /**
           Attributes that can be used with a com_facebook_login_view.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td>{@link #com_facebook_login_view_com_facebook_confirm_logout com_facebook_confirm_logout}</td><td> whether to show the confirm logout dialog or not </td></tr>
           <tr><td>{@link #com_facebook_login_view_com_facebook_login_text com_facebook_login_text}</td><td> The text to show on the login button when logged out </td></tr>
           <tr><td>{@link #com_facebook_login_view_com_facebook_logout_text com_facebook_logout_text}</td><td> The text to show on the login button when logged in </td></tr>
           <tr><td>{@link #com_facebook_login_view_com_facebook_tooltip_mode com_facebook_tooltip_mode}</td><td> Sets the tool tip mode for LoginButton </td></tr>
           </table>
           @see #com_facebook_login_view_com_facebook_confirm_logout
           @see #com_facebook_login_view_com_facebook_login_text
           @see #com_facebook_login_view_com_facebook_logout_text
           @see #com_facebook_login_view_com_facebook_tooltip_mode
         */
        public static final int[] com_facebook_login_view = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
          <p>This symbol is the offset where the {@link com.cydevik.R.attr#com_facebook_confirm_logout}
          attribute's value can be found in the {@link #com_facebook_login_view} array.

          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          <p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.

          @attr name com.cydevik:com_facebook_confirm_logout
        */
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
        /**
          <p>This symbol is the offset where the {@link com.cydevik.R.attr#com_facebook_login_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.

          <p>May be a string value, using '\\;' to escape characters such as '\\n' or '\\uxxxx' for a unicode character.

          @attr name com.cydevik:com_facebook_login_text
        */
        public static final int com_facebook_login_view_com_facebook_login_text = 1;
        /**
          <p>This symbol is the offset where the {@link com.cydevik.R.attr#com_facebook_logout_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.

          <p>May be a string value, using '\\;' to escape characters such as '\\n' or '\\uxxxx' for a unicode character.

          @attr name com.cydevik:com_facebook_logout_text
        */
        public static final int com_facebook_login_view_com_facebook_logout_text = 2;
        /**
          <p>This symbol is the offset where the {@link com.cydevik.R.attr#com_facebook_tooltip_mode}
          attribute's value can be found in the {@link #com_facebook_login_view} array.

          @attr name com.cydevik:com_facebook_tooltip_mode
        */
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
        /**
           Attributes that can be used with a com_facebook_profile_picture_view.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td>{@link #com_facebook_profile_picture_view_com_facebook_is_cropped com_facebook_is_cropped}</td><td> If true, the managed profile picture will be cropped to a square </td></tr>
           <tr><td>{@link #com_facebook_profile_picture_view_com_facebook_preset_size com_facebook_preset_size}</td><td> The preset size to use for the profile picture image </td></tr>
           </table>
           @see #com_facebook_profile_picture_view_com_facebook_is_cropped
           @see #com_facebook_profile_picture_view_com_facebook_preset_size
         */
        public static final int[] com_facebook_profile_picture_view = {
            0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link com.cydevik.R.attr#com_facebook_is_cropped}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.

          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          <p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.

          @attr name com.cydevik:com_facebook_is_cropped
        */
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
        /**
          <p>This symbol is the offset where the {@link com.cydevik.R.attr#com_facebook_preset_size}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.

          @attr name com.cydevik:com_facebook_preset_size
        */
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
    };
    public static final class xml {
        public static final int settings=0x7f040000;
    }
}
