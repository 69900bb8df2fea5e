/*
 * Declares int constants grouped into nested static classes, one class per kind of identifier
 * (animations, attributes, colors, dimensions, drawables, view ids, integers, layouts, strings,
 * styles and styleables); there are no methods and no state beyond the constants. Callers reach an
 * entry as ResourceIds.<Kind>.<name>, and because each int field is a compile-time constant the
 * compiler copies its value into the calling code, so a changed value only takes effect where
 * callers are recompiled. Each kind's values lie in a range that no other kind's range overlaps,
 * so a bare number still shows which class it came from. StyleableRes is the only class that
 * refers to another: its arrays hold AttrRes values, and its small index constants give positions
 * inside those arrays.
 */
package com.dalneto.zhongkedai;

/**
 * Only a namespace: it has no fields or methods of its own. Simple names repeat across the nested
 * classes with different values, for example loading is 2130968586 in AnimRes and 2130903249 in
 * LayoutRes, and title is 2131230725 in ColorRes and 2131099672 in IdRes, so the qualifying nested
 * class decides which value a reference gets.
 */
public final class ResourceIds {
	/**
	 * Animation identifiers, and the one class here where name order and value order agree
	 * exactly: sorted by name, the entries take 2130968576, 2130968577 and so on, one step per
	 * entry, with no gaps. Keeping that pattern while inserting a name in the middle would mean
	 * renumbering every entry after it.
	 */
	public static final class AnimRes {
		/**
		 * Lowest animation value; with 27 more entries each one higher, the last entry,
		 * webloading, lands on 2130968576 + 27 = 2130968603.
		 */
		public static final int cloudwalk_cycle_anim = 2130968576;
		public static final int cloudwalk_down_anim = 2130968577;
		public static final int cloudwalk_eye_anim = 2130968578;
		public static final int cloudwalk_left_anim = 2130968579;
		public static final int cloudwalk_right_anim = 2130968580;
		public static final int cloudwalk_up_anim = 2130968581;
		/**
		 * Picks up at 2130968582, one past the 2130968581 of the entry above, which is how name
		 * order and value order stay aligned in this class.
		 */
		public static final int close_enter = 2130968582;
		public static final int close_exit = 2130968583;
		public static final int dialog_share_in = 2130968584;
		public static final int dialog_share_out = 2130968585;
		public static final int loading = 2130968586;
		public static final int open_enter = 2130968587;
		public static final int open_exit = 2130968588;
		public static final int push_left_in = 2130968589;
		public static final int push_left_out = 2130968590;
		public static final int push_right_in = 2130968591;
		public static final int push_right_out = 2130968592;
		public static final int rote = 2130968593;
		public static final int setfd = 2130968594;
		public static final int slide_in_down = 2130968595;
		public static final int slide_out_up = 2130968596;
		public static final int umeng_socialize_fade_in = 2130968597;
		public static final int umeng_socialize_fade_out = 2130968598;
		public static final int umeng_socialize_shareboard_animation_in = 2130968599;
		public static final int umeng_socialize_shareboard_animation_out = 2130968600;
		public static final int umeng_socialize_slide_in_from_bottom = 2130968601;
		public static final int umeng_socialize_slide_out_from_bottom = 2130968602;
		/**
		 * Highest animation value and last name in the class, closing the run begun at 2130968576.
		 */
		public static final int webloading = 2130968603;
	}

	/**
	 * Attribute identifiers. The 45 values are exactly the 45 integers from 2130771968 to
	 * 2130772012, each used once, but the fields are sorted by name, with uppercase names first,
	 * rather than by value. Every value except those of gdPageIndicatorStyle and
	 * SwipeBackLayoutStyle also appears as an element of one StyleableRes array, so changing a
	 * value here without changing the matching array element breaks the link between the two.
	 */
	public static final class AttrRes {
		/**
		 * Reached through StyleableRes.DotBottonView: the index constant DotBottonView_DotMugen is
		 * 6, and element 6 of that array is 2130771995, this value. It is listed before DotWidth
		 * because 'M' precedes 'W', though its value is one higher.
		 */
		public static final int DotMugen = 2130771995;
		public static final int DotWidth = 2130771994;
		/**
		 * Highest attribute value and one of the two attribute values found in no StyleableRes
		 * array. StyleRes.SwipeBackLayout and StyleableRes.SwipeBackLayout are separate members
		 * with their own values and are not tied to this field by anything in the code.
		 */
		public static final int SwipeBackLayoutStyle = 2130772012;
		/**
		 * Element 0 of StyleableRes.CircleFlowIndicator; the nine values from 2130771977 (this
		 * one) through 2130771985 (activeRadius) make up that array in ascending order, so this
		 * value being one below inactiveColor's is what puts it first.
		 */
		public static final int activeColor = 2130771977;
		/**
		 * Element 1 of StyleableRes.PageIndicator, matching the index constant
		 * PageIndicator_activeDot = 1.
		 */
		public static final int activeDot = 2130771970;
		/**
		 * Last element of StyleableRes.CircleFlowIndicator: CircleFlowIndicator_activeRadius is 8
		 * and the array's ninth element is 2130771985.
		 */
		public static final int activeRadius = 2130771985;
		public static final int activeType = 2130771983;
		public static final int centered = 2130771980;
		/**
		 * Element 7 of StyleableRes.CircleFlowIndicator (2130771984), just before activeRadius.
		 */
		public static final int circleSeparation = 2130771984;
		/**
		 * Element 4 of StyleableRes.DotBottonView; the index constant DotBottonView_defAlp is 4.
		 */
		public static final int defAlp = 2130771993;
		public static final int defColor = 2130771990;
		public static final int displayType = 2130771992;
		/**
		 * Lowest value in StyleableRes.PageIndicator and so its element 0, matching
		 * PageIndicator_dotCount = 0; the six PageIndicator values run 2130771969 to 2130771974.
		 */
		public static final int dotCount = 2130771969;
		public static final int dotDrawable = 2130771971;
		public static final int dotSpacing = 2130771972;
		public static final int dotType = 2130771974;
		/**
		 * Element 1 of StyleableRes.SwipeBackLayout. It sorts before edge_size by name, yet
		 * edge_size has the lower value (2130772007) and therefore index 0.
		 */
		public static final int edge_flag = 2130772008;
		public static final int edge_size = 2130772007;
		public static final int fadeOut = 2130771981;
		/**
		 * The only element of StyleableRes.ForegroundLayout, read through
		 * ForegroundLayout_foreground = 0.
		 */
		public static final int foreground = 2130771975;
		/**
		 * Lowest attribute value and, with SwipeBackLayoutStyle, one of the two values no
		 * StyleableRes array contains; the six values just above it belong to the PageIndicator
		 * array.
		 */
		public static final int gdPageIndicatorStyle = 2130771968;
		/**
		 * Element 4 of StyleableRes.PageIndicator (2130771973), matching PageIndicator_gravity =
		 * 4.
		 */
		public static final int gravity = 2130771973;
		public static final int inactiveColor = 2130771978;
		public static final int inactiveType = 2130771982;
		/**
		 * Element 5 of StyleableRes.RoundProgressBar: RoundProgressBar_max is 5, and 2130771997 +
		 * 5 = 2130772002, this value.
		 */
		public static final int max = 2130772002;
		/**
		 * Element 1 of StyleableRes.GroupHeadView, whose three values run 2130771986 to
		 * 2130771988.
		 */
		public static final int maxChidren = 2130771987;
		public static final int maxDot = 2130771991;
		public static final int overText = 2130772006;
		public static final int radius = 2130771979;
		/**
		 * Lowest of the ten RoundProgressBar values, 2130771997 to 2130772006, so it is element 0
		 * of that array.
		 */
		public static final int roundColor = 2130771997;
		public static final int roundProgressColor = 2130771998;
		public static final int roundWidth = 2130771999;
		/**
		 * Element 0 of StyleableRes.GroupHeadView, the lowest of its three values.
		 */
		public static final int selColor = 2130771986;
		/**
		 * Element 0 of StyleableRes.DotBottonView, whose eight values run 2130771989 (this one) to
		 * 2130771996 (selectDotPosition).
		 */
		public static final int selDotColor = 2130771989;
		public static final int selectDotPosition = 2130771996;
		public static final int selectPosition = 2130771988;
		/**
		 * Element 4 of StyleableRes.SwipeBackLayout and the highest value in any StyleableRes
		 * array. DrawableRes.shadow_bottom is a different field with value 2130838045; only the
		 * class name tells them apart.
		 */
		public static final int shadow_bottom = 2130772011;
		public static final int shadow_left = 2130772009;
		public static final int shadow_right = 2130772010;
		/**
		 * The only element of StyleableRes.ViewFlow, read through ViewFlow_sidebuffer = 0.
		 */
		public static final int sidebuffer = 2130771976;
		public static final int startText = 2130772005;
		/**
		 * Element 7 of StyleableRes.RoundProgressBar; it has no link to the StyleRes class despite
		 * the name.
		 */
		public static final int style = 2130772004;
		/**
		 * Element 3 of StyleableRes.RoundProgressBar (2130772000), matching
		 * RoundProgressBar_textColor = 3.
		 */
		public static final int textColor = 2130772000;
		public static final int textIsDisplayable = 2130772003;
		public static final int textSize = 2130772001;
	}

	/**
	 * Color identifiers from 2131230720 (black) to 2131230836 (tx_sel_gray_red2), listed by name,
	 * not by value. The lowest five values go to black, blue, green, white and red in that order,
	 * while the top 23 values, 2131230814 to 2131230836, go to btn_sel_333_999 and the entries
	 * after it in this block of values, whose names and values rise together.
	 */
	public static final class ColorRes {
		public static final int actionbar_background_end = 2131230731;
		public static final int actionbar_background_start = 2131230730;
		public static final int actionbar_title = 2131230728;
		public static final int alert = 2131230758;
		public static final int alpha_00 = 2131230727;
		public static final int backgroundcolor = 2131230757;
		public static final int bg_abstruct = 2131230748;
		public static final int bg_back = 2131230750;
		public static final int bg_dialog = 2131230751;
		/**
		 * Lowest color value; blue, green, white and red follow at 2131230721 through 2131230724,
		 * which is why white, listed last by name, is fourth by value.
		 */
		public static final int black = 2131230720;
		public static final int blacks = 2131230726;
		public static final int blue = 2131230721;
		public static final int bright_foreground_dark = 2131230738;
		/**
		 * First of the 23 highest color values: the twelve btn_sel_ entries take 2131230814 to
		 * 2131230825 in name order, and collect_tab_text through tx_sel_gray_red2 continue from
		 * 2131230826 to 2131230836.
		 */
		public static final int btn_sel_333_999 = 2131230814;
		public static final int btn_sel_black_fff = 2131230815;
		public static final int btn_sel_blue_white = 2131230816;
		public static final int btn_sel_blued_gray = 2131230817;
		public static final int btn_sel_gray_blue = 2131230818;
		public static final int btn_sel_gray_fff = 2131230819;
		public static final int btn_sel_gray_green = 2131230820;
		public static final int btn_sel_gray_purple = 2131230821;
		public static final int btn_sel_gray_red = 2131230822;
		public static final int btn_sel_red_white = 2131230823;
		public static final int btn_sel_white_blue = 2131230824;
		public static final int btn_sel_white_gray = 2131230825;
		public static final int collect_tab_text = 2131230826;
		/**
		 * Within these six paired entries the red pair (2131230775, 2131230776) comes before the
		 * blue pair (2131230777, 2131230778) and the white pair (2131230779, 2131230780) by value,
		 * although blue sorts first by name; each default entry is one below its process partner.
		 */
		public static final int color_btnbluebg_default = 2131230777;
		public static final int color_btnbluebg_process = 2131230778;
		public static final int color_btnredbg_default = 2131230775;
		public static final int color_btnredbg_process = 2131230776;
		public static final int color_btnwhitebg_default = 2131230779;
		public static final int color_btnwhitebg_process = 2131230780;
		public static final int color_default_666 = 2131230789;
		public static final int color_default_999 = 2131230788;
		public static final int color_default_blue = 2131230793;
		public static final int color_default_blue2 = 2131230794;
		public static final int color_default_blue3 = 2131230795;
		public static final int color_default_blue_7bd3fb = 2131230774;
		public static final int color_default_blue_pro = 2131230796;
		public static final int color_default_ccc = 2131230790;
		public static final int color_default_eee = 2131230787;
		public static final int color_default_green = 2131230797;
		public static final int color_default_red = 2131230791;
		public static final int color_default_red_2 = 2131230798;
		public static final int color_default_red_O7 = 2131230792;
		public static final int color_divid = 2131230785;
		public static final int color_eee = 2131230771;
		public static final int color_font_999 = 2131230783;
		public static final int color_font_red = 2131230784;
		public static final int color_light_black = 2131230782;
		public static final int color_light_gray = 2131230781;
		public static final int color_page_bg = 2131230786;
		public static final int color_redbtn_nor = 2131230772;
		public static final int color_redbtn_sel = 2131230773;
		/**
		 * color_tab1 is 2131230800 and color_tab2 is 2131230799, so the numbering in the names
		 * runs against the values.
		 */
		public static final int color_tab1 = 2131230800;
		public static final int color_tab2 = 2131230799;
		public static final int common_list_divder = 2131230770;
		public static final int confirm = 2131230759;
		public static final int darkgray = 2131230746;
		public static final int dimblack = 2131230745;
		public static final int dimgray = 2131230743;
		public static final int dimgrayt = 2131230744;
		public static final int dimwrite = 2131230747;
		public static final int f9 = 2131230732;
		public static final int filter_title_selected = 2131230753;
		public static final int green = 2131230722;
		public static final int holo_blue_bright = 2131230766;
		public static final int holo_blue_light = 2131230755;
		public static final int holo_green_light = 2131230765;
		public static final int holo_orange_light = 2131230767;
		public static final int holo_red_light = 2131230764;
		public static final int info = 2131230760;
		public static final int ivory = 2131230741;
		public static final int listitem_foreground_blue = 2131230754;
		public static final int loan_toptext_select = 2131230827;
		public static final int login_on = 2131230763;
		public static final int login_turn = 2131230762;
		public static final int mantab_text_color = 2131230828;
		public static final int msg_text_sel = 2131230829;
		public static final int red = 2131230724;
		public static final int rl = 2131230739;
		public static final int sel_000_fff = 2131230830;
		public static final int seting_text = 2131230733;
		public static final int seting_text_username = 2131230734;
		public static final int tab_sel = 2131230831;
		public static final int tab_sel2 = 2131230832;
		public static final int tab_text_select = 2131230833;
		public static final int tab_text_select2 = 2131230834;
		public static final int tan = 2131230742;
		public static final int text_abstruct = 2131230749;
		public static final int text_color = 2131230735;
		public static final int text_color1 = 2131230736;
		public static final int text_color_listitem = 2131230737;
		public static final int text_shop = 2131230752;
		public static final int textcolor = 2131230729;
		/**
		 * Same simple name as IdRes.title (2131099672) with a different value; an unqualified
		 * title inside this class means this one.
		 */
		public static final int title = 2131230725;
		public static final int title_bar_bg_color = 2131230768;
		public static final int title_bar_button_press_color = 2131230769;
		public static final int toumin = 2131230761;
		public static final int transparent = 2131230740;
		public static final int transparent_blue_light = 2131230756;
		public static final int tx_sel_gray_red = 2131230835;
		public static final int tx_sel_gray_red2 = 2131230836;
		public static final int umeng_socialize_color_group = 2131230802;
		public static final int umeng_socialize_comments_bg = 2131230801;
		public static final int umeng_socialize_divider = 2131230805;
		public static final int umeng_socialize_edit_bg = 2131230812;
		public static final int umeng_socialize_grid_divider_line = 2131230813;
		public static final int umeng_socialize_list_item_bgcolor = 2131230804;
		public static final int umeng_socialize_list_item_textcolor = 2131230803;
		public static final int umeng_socialize_text_friends_list = 2131230808;
		public static final int umeng_socialize_text_share_content = 2131230809;
		public static final int umeng_socialize_text_time = 2131230806;
		public static final int umeng_socialize_text_title = 2131230807;
		public static final int umeng_socialize_text_ucenter = 2131230811;
		public static final int umeng_socialize_ucenter_bg = 2131230810;
		/**
		 * Last by name but fourth-lowest by value (2131230723), between green and red.
		 */
		public static final int white = 2131230723;
	}

	/**
	 * Dimension identifiers from 2131034112 (activity_horizontal_margin) to 2131034225. Names that
	 * start with an uppercase letter, such as Button_textSize, are listed before every lowercase
	 * name because the sort compares character codes and every uppercase letter comes before every
	 * lowercase one; their values sit in the middle of the range, 2131034150 to 2131034190, not at
	 * its start.
	 */
	public static final class DimenRes {
		public static final int Button_textSize = 2131034169;
		/**
		 * One above TextView_marginTop (2131034150), which is the lowest value among the uppercase
		 * names.
		 */
		public static final int Button_width_height = 2131034151;
		public static final int ImageView_layout_height_touzi = 2131034171;
		public static final int ImageView_layout_padding_sx = 2131034172;
		public static final int LinearLayout_layout_marginTop = 2131034152;
		/**
		 * Highest value among the uppercase names, 2131034190.
		 */
		public static final int LinearLayout_layout_width = 2131034190;
		public static final int LinearLayout_qu_height = 2131034174;
		public static final int LinearLayout_qu_kuan = 2131034175;
		public static final int RelativeLayout_layout_height_touzi = 2131034170;
		public static final int TabWidget_layout_height = 2131034153;
		/**
		 * Lowest value among the uppercase names, though it is listed last of them.
		 */
		public static final int TextView_marginTop = 2131034150;
		public static final int acc_drawable_padding = 2131034117;
		public static final int acc_fonts_14 = 2131034116;
		public static final int acc_item_padding = 2131034118;
		/**
		 * Lowest dimension value; activity_vertical_margin, editText_layout_height and
		 * text_size_buttonitem follow at 2131034113, 2131034114 and 2131034115.
		 */
		public static final int activity_horizontal_margin = 2131034112;
		public static final int activity_vertical_margin = 2131034113;
		public static final int alphabet_size = 2131034223;
		public static final int aqzx_layout_width = 2131034191;
		public static final int bank_dialog_centerheight = 2131034221;
		public static final int bank_dialog_height = 2131034219;
		public static final int bank_dialog_height_fulltitle = 2131034220;
		public static final int bank_dialog_with = 2131034218;
		/**
		 * The numbers in these three names do not follow their values: _12 is 2131034214, _10 is
		 * 2131034215 and _15 is 2131034216.
		 */
		public static final int biao_item_fonts_10 = 2131034215;
		public static final int biao_item_fonts_12 = 2131034214;
		public static final int biao_item_fonts_15 = 2131034216;
		public static final int editText_layout_height = 2131034114;
		public static final int editText_layout_heights = 2131034201;
		public static final int edittext_ems = 2131034145;
		public static final int home_text_tuoguan_padding = 2131034204;
		public static final int homeview_margin5 = 2131034211;
		public static final int homeview_text_big = 2131034205;
		public static final int homeview_text_nor = 2131034206;
		public static final int homeview_text_nor10 = 2131034210;
		public static final int homeview_text_nor12 = 2131034209;
		public static final int homeview_text_padding = 2131034208;
		public static final int homeview_time_margin = 2131034207;
		public static final int image_gao = 2131034177;
		public static final int investment_btn_widthBottom = 2131034222;
		public static final int invite_leiji_mugin = 2131034130;
		public static final int invite_list_mugin = 2131034131;
		public static final int item_bank_with = 2131034217;
		public static final int layout_height_guanggao = 2131034148;
		public static final int layout_height_menu = 2131034149;
		public static final int layout_marginRight_center = 2131034187;
		public static final int layout_marginTop_money = 2131034173;
		public static final int layout_margin_zuoyou = 2131034167;
		public static final int layout_width_touzi = 2131034168;
		public static final int left_right = 2131034178;
		public static final int licai_mugin_bottom = 2131034133;
		public static final int licai_plan_fbottom = 2131034135;
		public static final int licai_plan_ftop = 2131034134;
		public static final int licai_plan_tbottom = 2131034137;
		public static final int licai_plan_ttop = 2131034136;
		public static final int login_Button_layout_marginTop = 2131034200;
		public static final int login__gao = 2131034180;
		public static final int login_btn_height = 2131034126;
		public static final int login_btntext_size16 = 2131034127;
		public static final int login_image_gao = 2131034179;
		public static final int login_layout_height = 2131034199;
		public static final int maintab_item_padding = 2131034119;
		public static final int mantab_fonts = 2131034212;
		public static final int mantab_paddingtop = 2131034213;
		public static final int marginRight_a = 2131034183;
		public static final int money_layout_width = 2131034192;
		public static final int more_ImageView_height = 2131034197;
		public static final int more_ImageView_layout_height = 2131034193;
		public static final int more_ImageView_width = 2131034196;
		public static final int more_RelativeLayout_layout_height = 2131034195;
		public static final int more_RelativeLayout_layout_marginTop = 2131034194;
		public static final int msg_text_size = 2131034121;
		public static final int msg_text_size_t = 2131034122;
		public static final int mytz_LinearLayout_width = 2131034184;
		public static final int person_layout_height = 2131034189;
		public static final int reg_btn_height29 = 2131034128;
		public static final int reg_btn_weight75 = 2131034129;
		public static final int shape_ridio_ridio_wh = 2131034203;
		public static final int shape_ridio_size = 2131034120;
		public static final int shape_ridio_smailsize = 2131034202;
		public static final int start_btn_marginBottom = 2131034146;
		public static final int tab_fonts_licai = 2131034132;
		public static final int tab_marginTop = 2131034154;
		/**
		 * Holds 2131034181, between text_size_qu (2131034176) and text_size_a (2131034182); the
		 * text_size_ entries are spread over several separate value runs.
		 */
		public static final int text_size = 2131034181;
		public static final int text_size_28 = 2131034185;
		public static final int text_size_a = 2131034182;
		public static final int text_size_buttonitem = 2131034115;
		public static final int text_size_large = 2131034143;
		public static final int text_size_link = 2131034141;
		public static final int text_size_listitem = 2131034186;
		public static final int text_size_listitem_marginTop = 2131034147;
		public static final int text_size_medium = 2131034142;
		/**
		 * The size-word entries rise by value in size order, not name order: micro 2131034139,
		 * small 2131034140, link 2131034141, medium 2131034142, large 2131034143, xLarge
		 * 2131034144.
		 */
		public static final int text_size_micro = 2131034139;
		public static final int text_size_qu = 2131034176;
		public static final int text_size_small = 2131034140;
		public static final int text_size_top_listitem_marginTop = 2131034138;
		public static final int text_size_touzi = 2131034165;
		public static final int text_size_touzi_time = 2131034166;
		public static final int text_size_vison = 2131034198;
		public static final int text_size_xLarge = 2131034144;
		/**
		 * This entry and the next hold the two highest dimension values, 2131034224 and
		 * 2131034225.
		 */
		public static final int umeng_socialize_pad_window_height = 2131034224;
		public static final int umeng_socialize_pad_window_width = 2131034225;
		public static final int user_layout_marginLeft = 2131034155;
		public static final int usercenter_layout_width = 2131034188;
		public static final int usercenters_layout_width = 2131034156;
		public static final int zhican_down_size = 2131034125;
		public static final int zhican_text_padding = 2131034123;
		public static final int zhican_text_size_32 = 2131034124;
		public static final int zjm_Button_size = 2131034157;
		public static final int zjm_ImageView_height = 2131034162;
		public static final int zjm_ImageView_tab_height = 2131034163;
		public static final int zjm_ImageView_tab_marginTop = 2131034164;
		public static final int zjm_LinearLayout_height = 2131034158;
		public static final int zjm_ListView_height = 2131034159;
		public static final int zjm_RelativeLayout_height = 2131034160;
		public static final int zjm_ziti_height = 2131034161;
	}

	/**
	 * Drawable identifiers, 745 entries on the 745 values from 2130837504 to 2130838248. Apart
	 * from one block of 13, values rise by one in name order: the first entry listed takes
	 * 2130837517, and each later entry is one higher, skipping the 13. So the value of an entry
	 * outside that block equals 2130837517 plus the number of entries before it, not counting the
	 * block.
	 */
	public static final class DrawableRes {
		public static final int a = 2130837517;
		public static final int aa = 2130837518;
		public static final int aaaa = 2130837519;
		public static final int abc = 2130837520;
		public static final int about_log = 2130837521;
		public static final int acc_chongzhi = 2130837522;
		public static final int acc_daijinquan = 2130837523;
		public static final int acc_huikuanjihua = 2130837524;
		public static final int acc_jiaoyijilu = 2130837525;
		public static final int acc_licaijihua = 2130837526;
		public static final int acc_qitalicai = 2130837527;
		public static final int acc_tixian = 2130837528;
		public static final int actionbar_background = 2130837529;
		public static final int arrow = 2130837530;
		public static final int artificalcertific = 2130837531;
		public static final int avatar = 2130837532;
		public static final int b = 2130837533;
		public static final int back_a = 2130837534;
		public static final int back_b = 2130837535;
		public static final int back_button_selected = 2130837536;
		public static final int back_select = 2130837537;
		public static final int bankcardcertific = 2130837538;
		public static final int bankwater = 2130837539;
		public static final int banner_default = 2130837540;
		public static final int banner_logo = 2130837541;
		public static final int banner_logo2 = 2130837542;
		public static final int bb = 2130837543;
		public static final int bccb1 = 2130837544;
		public static final int bg2 = 2130837545;
		public static final int bg_account = 2130837546;
		public static final int bg_back_selected = 2130837547;
		public static final int bg_button = 2130837548;
		public static final int bg_center = 2130837549;
		public static final int bg_eye_sel = 2130837550;
		public static final int bg_home = 2130837551;
		public static final int bg_item = 2130837552;
		public static final int bg_jiantou_sel = 2130837553;
		public static final int bg_more_btn = 2130837554;
		public static final int bg_more_btn2 = 2130837555;
		public static final int bg_more_btn_selected = 2130837556;
		public static final int bg_search = 2130837557;
		public static final int bg_state = 2130837558;
		public static final int bg_state_turn = 2130837559;
		public static final int bg_top = 2130837560;
		public static final int bigdatacertific = 2130837561;
		public static final int blue_oval_shape = 2130837562;
		public static final int blue_oval_shape1 = 2130837563;
		public static final int blue_oval_shape_selector = 2130837564;
		public static final int boc = 2130837565;
		public static final int bocob = 2130837566;
		public static final int bos = 2130837567;
		public static final int bottm_bg = 2130837568;
		public static final int btn = 2130837569;
		public static final int btn_a = 2130837570;
		public static final int btn_b = 2130837571;
		public static final int btn_bg_gray = 2130837572;
		public static final int btn_bg_upload = 2130837573;
		public static final int btn_in_a = 2130837574;
		public static final int btn_in_b = 2130837575;
		public static final int btn_select_blue_ro = 2130837576;
		public static final int btn_select_blue_so = 2130837577;
		public static final int btn_select_gray_ro = 2130837578;
		public static final int btn_select_kuang_gray_red = 2130837579;
		public static final int btn_select_month = 2130837580;
		public static final int btn_select_msg = 2130837581;
		public static final int btn_select_red_k = 2130837582;
		public static final int btn_select_red_ro = 2130837583;
		public static final int btn_select_red_so = 2130837584;
		public static final int btn_select_white = 2130837585;
		public static final int btn_select_white_so = 2130837586;
		public static final int btn_tabsel_chanpingxiangguan = 2130837587;
		public static final int btn_tabsel_chongzhi = 2130837588;
		public static final int btn_tabsel_licaixiangguan = 2130837589;
		public static final int btn_tabsel_qita = 2130837590;
		public static final int buttom_button_select = 2130837591;
		public static final int button_bg = 2130837592;
		public static final int button_select_login = 2130837593;
		public static final int button_select_red_sel = 2130837594;
		public static final int button_start = 2130837595;
		public static final int buttonfgx = 2130837596;
		public static final int buttonstyle = 2130837597;
		public static final int c = 2130837598;
		public static final int cc = 2130837599;
		public static final int ccb = 2130837600;
		public static final int ceb = 2130837601;
		public static final int checkbox = 2130837602;
		public static final int chhb = 2130837603;
		public static final int cib = 2130837604;
		public static final int citic = 2130837605;
		/**
		 * Start of the 13 entries that hold the lowest drawable values, 2130837504 through
		 * 2130837516, in name order among themselves. Because they are placed here by name, the
		 * entry before them ends at 2130837605 and the entry after them resumes at 2130837606.
		 */
		public static final int cloudwalk_face_eye = 2130837504;
		public static final int cloudwalk_face_head = 2130837505;
		public static final int cloudwalk_face_head_down = 2130837506;
		public static final int cloudwalk_face_head_left = 2130837507;
		public static final int cloudwalk_face_head_right = 2130837508;
		public static final int cloudwalk_face_head_up = 2130837509;
		public static final int cloudwalk_face_main_camera_mask = 2130837510;
		public static final int cloudwalk_face_main_camera_mask_bottom = 2130837511;
		public static final int cloudwalk_face_main_circle = 2130837512;
		public static final int cloudwalk_face_main_head = 2130837513;
		public static final int cloudwalk_face_main_start = 2130837514;
		public static final int cloudwalk_face_main_start_timeout = 2130837515;
		public static final int cloudwalk_face_mouth = 2130837516;
		/**
		 * Resumes the main run at 2130837606, one past the 2130837605 of the entry listed just
		 * before the 13-entry block.
		 */
		public static final int cmb = 2130837606;
		public static final int cmbc1 = 2130837607;
		public static final int collect_tab = 2130837608;
		public static final int common_list_selector = 2130837609;
		public static final int common_list_selector_sel = 2130837610;
		public static final int contactus_button_select_bg = 2130837611;
		public static final int content_bg = 2130837612;
		public static final int czb = 2130837613;
		public static final int d = 2130837614;
		public static final int dbxzsty_b = 2130837615;
		public static final int dbxzsty_c = 2130837616;
		public static final int dbxzsty_d = 2130837617;
		public static final int dd = 2130837618;
		public static final int delete_qq = 2130837619;
		public static final int denji = 2130837620;
		public static final int dh_a = 2130837621;
		public static final int dh_b = 2130837622;
		public static final int dl_no = 2130837623;
		public static final int dl_yes = 2130837624;
		public static final int dlog_a = 2130837625;
		public static final int dlog_b = 2130837626;
		public static final int dlog_contnet_bg = 2130837627;
		public static final int dlog_shukuang_bg = 2130837628;
		public static final int dlog_title_bg = 2130837629;
		public static final int dlog_yzm_bg = 2130837630;
		public static final int dqw_dl_user = 2130837631;
		public static final int eamil_no = 2130837632;
		public static final int eamil_yes = 2130837633;
		public static final int egbank = 2130837634;
		public static final int email = 2130837635;
		public static final int et_in = 2130837636;
		public static final int exit_button_select = 2130837637;
		public static final int exit_dialog = 2130837638;
		public static final int exit_dialog_a = 2130837639;
		public static final int exit_dialog_b = 2130837640;
		public static final int exit_ok_button_select = 2130837641;
		public static final int facecertific = 2130837642;
		public static final int failure = 2130837643;
		public static final int fdj = 2130837644;
		public static final int feek = 2130837645;
		public static final int fengexian = 2130837646;
		public static final int finished = 2130837647;
		public static final int gd_a = 2130837648;
		public static final int gd_b = 2130837649;
		public static final int gdb = 2130837650;
		public static final int gg_one = 2130837651;
		public static final int gy_a = 2130837652;
		public static final int gy_b = 2130837653;
		public static final int gylry_s = 2130837654;
		public static final int home_a = 2130837655;
		public static final int home_b = 2130837656;
		public static final int home_bg_circle = 2130837657;
		public static final int home_bg_circle_pading = 2130837658;
		public static final int home_list_bg = 2130837659;
		public static final int home_login = 2130837660;
		public static final int home_login_bg = 2130837661;
		public static final int home_login_bg_head = 2130837662;
		public static final int home_right = 2130837663;
		public static final int home_xiangmu = 2130837664;
		public static final int home_zhuanrang = 2130837665;
		public static final int huifu_zhezao = 2130837666;
		public static final int hxb = 2130837667;
		public static final int ic_acc_head_bg = 2130837668;
		public static final int ic_acc_id_emails = 2130837669;
		public static final int ic_acc_id_lock = 2130837670;
		public static final int ic_acc_id_p = 2130837671;
		public static final int ic_acc_id_phone = 2130837672;
		public static final int ic_acc_msg = 2130837673;
		public static final int ic_acc_tianxibao = 2130837674;
		public static final int ic_acc_touzhi = 2130837675;
		public static final int ic_acc_zhichan = 2130837676;
		public static final int ic_acc_zhijin = 2130837677;
		public static final int ic_add_card = 2130837678;
		public static final int ic_arc = 2130837679;
		public static final int ic_b1 = 2130837680;
		public static final int ic_b2 = 2130837681;
		public static final int ic_b3 = 2130837682;
		public static final int ic_back = 2130837683;
		public static final int ic_bank_abc = 2130837684;
		public static final int ic_bank_bccb = 2130837685;
		public static final int ic_bank_boc = 2130837686;
		public static final int ic_bank_bocom = 2130837687;
		public static final int ic_bank_bos = 2130837688;
		public static final int ic_bank_cbhb = 2130837689;
		public static final int ic_bank_ccb = 2130837690;
		public static final int ic_bank_ceb = 2130837691;
		public static final int ic_bank_cib = 2130837692;
		public static final int ic_bank_citic = 2130837693;
		public static final int ic_bank_cmb = 2130837694;
		public static final int ic_bank_cmbc = 2130837695;
		public static final int ic_bank_gdb = 2130837696;
		public static final int ic_bank_hxb = 2130837697;
		public static final int ic_bank_icbc = 2130837698;
		public static final int ic_bank_pingan = 2130837699;
		public static final int ic_bank_psbc = 2130837700;
		public static final int ic_bank_spdb = 2130837701;
		public static final int ic_bank_srcb = 2130837702;
		public static final int ic_biao_full = 2130837703;
		public static final int ic_biao_new = 2130837704;
		public static final int ic_biao_repaing = 2130837705;
		public static final int ic_biao_time = 2130837706;
		public static final int ic_biao_timeout = 2130837707;
		public static final int ic_biao_used = 2130837708;
		public static final int ic_btn_read = 2130837709;
		public static final int ic_c_down = 2130837710;
		public static final int ic_c_up = 2130837711;
		public static final int ic_card_add = 2130837712;
		public static final int ic_card_qp = 2130837713;
		public static final int ic_check_d = 2130837714;
		public static final int ic_check_p = 2130837715;
		public static final int ic_check_pkg = 2130837716;
		public static final int ic_compare = 2130837717;
		public static final int ic_complate = 2130837718;
		public static final int ic_daijinquan = 2130837719;
		public static final int ic_daijinquan_unuse = 2130837720;
		public static final int ic_daijinquan_used = 2130837721;
		public static final int ic_defaoat_head = 2130837722;
		public static final int ic_detail_x = 2130837723;
		public static final int ic_dialog_close = 2130837724;
		public static final int ic_dingzhi = 2130837725;
		public static final int ic_dot_gray = 2130837726;
		public static final int ic_dot_red = 2130837727;
		public static final int ic_dot_right_top = 2130837728;
		public static final int ic_enter = 2130837729;
		public static final int ic_et_bg = 2130837730;
		public static final int ic_ex = 2130837731;
		public static final int ic_exbg = 2130837732;
		public static final int ic_eye_g = 2130837733;
		public static final int ic_eye_v = 2130837734;
		public static final int ic_face_local = 2130837735;
		public static final int ic_face_query = 2130837736;
		public static final int ic_firstlogin = 2130837737;
		public static final int ic_friend_yaoqing = 2130837738;
		public static final int ic_gonggao = 2130837739;
		public static final int ic_grop_line = 2130837740;
		public static final int ic_grop_line2 = 2130837741;
		public static final int ic_head_def = 2130837742;
		public static final int ic_head_default_man = 2130837743;
		public static final int ic_head_kefu = 2130837744;
		public static final int ic_huifu_close = 2130837745;
		public static final int ic_huikuan_quan = 2130837746;
		public static final int ic_huodong = 2130837747;
		public static final int ic_icbc = 2130837748;
		public static final int ic_idf_bank = 2130837749;
		public static final int ic_idf_bank_al = 2130837750;
		public static final int ic_idf_bank_car = 2130837751;
		public static final int ic_idf_bank_pre = 2130837752;
		public static final int ic_idf_cre = 2130837753;
		public static final int ic_idf_edu = 2130837754;
		public static final int ic_idf_house = 2130837755;
		public static final int ic_idf_loca = 2130837756;
		public static final int ic_idf_name = 2130837757;
		public static final int ic_idf_org = 2130837758;
		public static final int ic_idf_rel = 2130837759;
		public static final int ic_idf_soil = 2130837760;
		public static final int ic_idf_soil1 = 2130837761;
		public static final int ic_idf_tax = 2130837762;
		public static final int ic_inf = 2130837763;
		public static final int ic_info_dun = 2130837764;
		public static final int ic_info_money = 2130837765;
		public static final int ic_info_order = 2130837766;
		public static final int ic_info_redpackage = 2130837767;
		public static final int ic_info_safe = 2130837768;
		public static final int ic_info_time = 2130837769;
		public static final int ic_info_tixian = 2130837770;
		public static final int ic_input_close = 2130837771;
		public static final int ic_item_aword = 2130837772;
		public static final int ic_item_baozhang = 2130837773;
		public static final int ic_item_new = 2130837774;
		public static final int ic_item_overtimedaoqi = 2130837775;
		public static final int ic_item_touzilinghuo = 2130837776;
		public static final int ic_launcher = 2130837777;
		public static final int ic_lianxi_us = 2130837778;
		public static final int ic_licai_plan = 2130837779;
		public static final int ic_line_input = 2130837780;
		public static final int ic_loading_bg = 2130837781;
		/**
		 * The two-digit suffixes 01 to 12 keep name order and numeric order the same, so these
		 * twelve take 2130837782 to 2130837793 in step; compare IdRes tx_1 to tx_12, where
		 * unpadded numbers sort as 1, 10, 11, 12, 2.
		 */
		public static final int ic_loading_white_01 = 2130837782;
		public static final int ic_loading_white_02 = 2130837783;
		public static final int ic_loading_white_03 = 2130837784;
		public static final int ic_loading_white_04 = 2130837785;
		public static final int ic_loading_white_05 = 2130837786;
		public static final int ic_loading_white_06 = 2130837787;
		public static final int ic_loading_white_07 = 2130837788;
		public static final int ic_loading_white_08 = 2130837789;
		public static final int ic_loading_white_09 = 2130837790;
		public static final int ic_loading_white_10 = 2130837791;
		public static final int ic_loading_white_11 = 2130837792;
		public static final int ic_loading_white_12 = 2130837793;
		public static final int ic_lock_def = 2130837794;
		public static final int ic_lock_def2 = 2130837795;
		public static final int ic_lock_sel = 2130837796;
		public static final int ic_lock_sel2 = 2130837797;
		public static final int ic_login_top1 = 2130837798;
		public static final int ic_logo_about = 2130837799;
		/**
		 * Comes in triples per tab name, plain, _check and _sel, taking consecutive values: here
		 * 2130837800, 2130837801, 2130837802, then the next name at 2130837803.
		 */
		public static final int ic_mantab_home = 2130837800;
		public static final int ic_mantab_home_check = 2130837801;
		public static final int ic_mantab_home_sel = 2130837802;
		public static final int ic_mantab_more = 2130837803;
		public static final int ic_mantab_more_check = 2130837804;
		public static final int ic_mantab_more_sel = 2130837805;
		public static final int ic_mantab_my = 2130837806;
		public static final int ic_mantab_my_check = 2130837807;
		public static final int ic_mantab_my_sel = 2130837808;
		public static final int ic_mantab_pu = 2130837809;
		public static final int ic_mantab_pu_check = 2130837810;
		public static final int ic_mantab_pu_sel = 2130837811;
		public static final int ic_meitibaodao = 2130837812;
		public static final int ic_moneypkg = 2130837813;
		public static final int ic_mor_headbg = 2130837814;
		public static final int ic_more_about = 2130837815;
		public static final int ic_more_backphone = 2130837816;
		public static final int ic_more_backthing = 2130837817;
		public static final int ic_more_card = 2130837818;
		public static final int ic_more_checkversion = 2130837819;
		public static final int ic_more_friends = 2130837820;
		public static final int ic_more_handword = 2130837821;
		public static final int ic_more_help = 2130837822;
		public static final int ic_more_safe = 2130837823;
		public static final int ic_msg_get = 2130837824;
		public static final int ic_msg_had = 2130837825;
		public static final int ic_msg_no = 2130837826;
		public static final int ic_msg_pro = 2130837827;
		public static final int ic_msg_send = 2130837828;
		public static final int ic_no_list_ls = 2130837829;
		public static final int ic_no_list_zz = 2130837830;
		public static final int ic_normal_pb = 2130837831;
		public static final int ic_off = 2130837832;
		public static final int ic_on = 2130837833;
		public static final int ic_onoff_sel = 2130837834;
		public static final int ic_order_jiao = 2130837835;
		/**
		 * Normal and pressed variants alternate by value, each pressed entry one above its normal
		 * entry, for example 2130837836 and 2130837837.
		 */
		public static final int ic_preference_first_normal = 2130837836;
		public static final int ic_preference_first_pressed = 2130837837;
		public static final int ic_preference_last_normal = 2130837838;
		public static final int ic_preference_last_pressed = 2130837839;
		public static final int ic_preference_normal = 2130837840;
		public static final int ic_preference_pressed = 2130837841;
		public static final int ic_preference_single_normal = 2130837842;
		public static final int ic_preference_single_pressed = 2130837843;
		public static final int ic_priorder_b = 2130837844;
		public static final int ic_product_detail = 2130837845;
		public static final int ic_pull = 2130837846;
		public static final int ic_pulltorefresh_arrow = 2130837847;
		public static final int ic_pulltorefresh_arrow_up = 2130837848;
		public static final int ic_r_g = 2130837849;
		public static final int ic_r_o = 2130837850;
		public static final int ic_rd = 2130837851;
		public static final int ic_rds = 2130837852;
		public static final int ic_refresh = 2130837853;
		public static final int ic_reg_dot = 2130837854;
		public static final int ic_reg_errer = 2130837855;
		public static final int ic_reg_info = 2130837856;
		public static final int ic_right = 2130837857;
		public static final int ic_round = 2130837858;
		public static final int ic_search = 2130837859;
		public static final int ic_selected = 2130837860;
		public static final int ic_share_close = 2130837861;
		public static final int ic_share_forword = 2130837862;
		public static final int ic_share_mail = 2130837863;
		public static final int ic_share_pengyouquan = 2130837864;
		public static final int ic_share_qq = 2130837865;
		public static final int ic_share_qzone = 2130837866;
		public static final int ic_share_sine = 2130837867;
		public static final int ic_share_sms = 2130837868;
		public static final int ic_share_tx = 2130837869;
		public static final int ic_share_weixin = 2130837870;
		public static final int ic_shouyi_2_5 = 2130837871;
		public static final int ic_shouyi_new = 2130837872;
		public static final int ic_spanner_bank_down = 2130837873;
		public static final int ic_spanner_input = 2130837874;
		public static final int ic_status_faild = 2130837875;
		public static final int ic_status_sucess = 2130837876;
		/**
		 * Same triple pattern as the tab entries above: plain, _c and _sel for each name, on
		 * consecutive values starting at 2130837877.
		 */
		public static final int ic_tab_genduo = 2130837877;
		public static final int ic_tab_genduo_c = 2130837878;
		public static final int ic_tab_genduo_sel = 2130837879;
		public static final int ic_tab_licai = 2130837880;
		public static final int ic_tab_licai_c = 2130837881;
		public static final int ic_tab_licai_sel = 2130837882;
		public static final int ic_tab_zhanghu = 2130837883;
		public static final int ic_tab_zhanghu_c = 2130837884;
		public static final int ic_tab_zhanghu_sel = 2130837885;
		public static final int ic_tab_zhidao = 2130837886;
		public static final int ic_tab_zhidao_c = 2130837887;
		public static final int ic_tab_zhidao_sel = 2130837888;
		public static final int ic_tianxibao = 2130837889;
		public static final int ic_tianxibao_banner = 2130837890;
		public static final int ic_tiyan = 2130837891;
		public static final int ic_tiyanjin = 2130837892;
		public static final int ic_touzhi_bg = 2130837893;
		public static final int ic_touzhitixin = 2130837894;
		public static final int ic_tuchao_us = 2130837895;
		public static final int ic_tuoguan_ = 2130837896;
		public static final int ic_txb_jiaobiao = 2130837897;
		public static final int ic_update = 2130837898;
		public static final int ic_upload_x = 2130837899;
		public static final int ic_weihu = 2130837900;
		public static final int ic_withdraw_add = 2130837901;
		public static final int ic_withdraw_qp = 2130837902;
		public static final int ic_withdraw_warn = 2130837903;
		public static final int ic_x = 2130837904;
		public static final int ic_youhui_enter = 2130837905;
		public static final int icbc = 2130837906;
		public static final int icon_back = 2130837907;
		public static final int icon_bommot_arrow = 2130837908;
		public static final int icon_dot = 2130837909;
		public static final int icon_dot_selected = 2130837910;
		public static final int icon_right_arrow = 2130837911;
		public static final int id_no = 2130837912;
		public static final int id_yes = 2130837913;
		public static final int ideti_no = 2130837914;
		public static final int ideti_yes = 2130837915;
		public static final int iic_biao_finsh = 2130837916;
		public static final int img_xuexinwang1 = 2130837917;
		public static final int img_xuexinwang2 = 2130837918;
		public static final int img_xuexinwang3 = 2130837919;
		public static final int index_imgbg = 2130837920;
		public static final int indicator_lock_area = 2130837921;
		public static final int investing = 2130837922;
		public static final int investmentdetails_tab = 2130837923;
		public static final int invite_leijibg = 2130837924;
		public static final int item_bg = 2130837925;
		public static final int jiantou_down = 2130837926;
		public static final int jiantou_shang = 2130837927;
		public static final int jiantou_up = 2130837928;
		public static final int jiantou_you = 2130837929;
		public static final int jiantou_you_bai = 2130837930;
		public static final int jiekuan = 2130837931;
		public static final int lending = 2130837932;
		public static final int licai_jihua_banner = 2130837933;
		public static final int licai_plan_detail = 2130837934;
		public static final int licai_plan_jieshao = 2130837935;
		public static final int load_btn_submit = 2130837936;
		public static final int local_dot = 2130837937;
		public static final int lock = 2130837938;
		public static final int lockbg = 2130837939;
		public static final int login_bg = 2130837940;
		public static final int login_button_selects = 2130837941;
		public static final int login_no = 2130837942;
		public static final int login_password_icon = 2130837943;
		public static final int login_yes = 2130837944;
		public static final int logo_a = 2130837945;
		public static final int logo_bj = 2130837946;
		public static final int logo_fjxy = 2130837947;
		public static final int logo_gdgf = 2130837948;
		public static final int logo_hx = 2130837949;
		public static final int logo_jt = 2130837950;
		public static final int logo_more = 2130837951;
		public static final int logo_ms = 2130837952;
		public static final int logo_notif = 2130837953;
		public static final int logo_pa = 2130837954;
		public static final int logo_sh = 2130837955;
		public static final int logo_shns = 2130837956;
		public static final int logo_shpf = 2130837957;
		public static final int logo_w = 2130837958;
		public static final int logo_zggd = 2130837959;
		public static final int logo_zggs = 2130837960;
		public static final int logo_zgjs = 2130837961;
		public static final int logo_zgny = 2130837962;
		public static final int logo_zgyh = 2130837963;
		public static final int logo_zgyz = 2130837964;
		public static final int logo_zgzs = 2130837965;
		public static final int logo_zxsy = 2130837966;
		public static final int lyr_dl = 2130837967;
		public static final int lyr_home = 2130837968;
		public static final int lyr_home_bg = 2130837969;
		public static final int lyrhome_more = 2130837970;
		public static final int lyrhome_personal_center = 2130837971;
		public static final int main_bg = 2130837972;
		public static final int management_button_two_select = 2130837973;
		public static final int management_button_twos_select = 2130837974;
		public static final int map_kuang = 2130837975;
		public static final int mark_img = 2130837976;
		public static final int mm_submenu_dropdown = 2130837977;
		public static final int money_icon = 2130837978;
		public static final int more_award = 2130837979;
		public static final int more_button_select = 2130837980;
		public static final int more_button_select2 = 2130837981;
		public static final int no_bottm_bg = 2130837982;
		public static final int ok_wxz_bg = 2130837983;
		public static final int ok_xz_bg = 2130837984;
		public static final int oval_7790fc = 2130837985;
		public static final int oval_77cbfc = 2130837986;
		public static final int oval_840dcb = 2130837987;
		public static final int oval_b5e97e = 2130837988;
		public static final int oval_fd9595 = 2130837989;
		public static final int oval_ffba42 = 2130837990;
		public static final int page_indicator_dot = 2130837991;
		public static final int pay_quick_way = 2130837992;
		public static final int pb_chanping = 2130837993;
		public static final int pb_chanping_c = 2130837994;
		public static final int pb_chongzhi = 2130837995;
		public static final int pb_chongzhi_c = 2130837996;
		public static final int pb_licai = 2130837997;
		public static final int pb_licai_c = 2130837998;
		public static final int pb_qita = 2130837999;
		public static final int pb_qita_c = 2130838000;
		public static final int persona_details_button_select = 2130838001;
		public static final int phone = 2130838002;
		public static final int phone_on = 2130838003;
		public static final int phone_yes = 2130838004;
		public static final int pic_pkgshare = 2130838005;
		public static final int pic_point = 2130838006;
		public static final int pinan = 2130838007;
		public static final int preference_first_item = 2130838008;
		public static final int preference_item = 2130838009;
		public static final int preference_last_item = 2130838010;
		public static final int preference_single_item = 2130838011;
		public static final int progress_bar_states = 2130838012;
		public static final int progress_drawable_white = 2130838013;
		public static final int psbc = 2130838014;
		public static final int pwd_no = 2130838015;
		public static final int pwd_yes = 2130838016;
		public static final int qq_login = 2130838017;
		public static final int qx_wxz_bg = 2130838018;
		public static final int qx_xz_bg = 2130838019;
		public static final int radio = 2130838020;
		public static final int radio_sel = 2130838021;
		public static final int radiobutton_two_select = 2130838022;
		public static final int rdbt_sel2 = 2130838023;
		public static final int rechage_group_sel = 2130838024;
		public static final int redpkg_bg = 2130838025;
		public static final int regist_bg_circle = 2130838026;
		public static final int repaying = 2130838027;
		public static final int right_jt = 2130838028;
		public static final int s = 2130838029;
		public static final int saycancle = 2130838030;
		public static final int sayok = 2130838031;
		public static final int sel_bg_fff_eee = 2130838032;
		public static final int sel_btnbg_invite = 2130838033;
		public static final int sel_btnbg_r5dp_blue = 2130838034;
		public static final int sel_btnbg_r5dp_blue_so = 2130838035;
		public static final int sel_btnbg_r5dp_white = 2130838036;
		public static final int sel_check_def = 2130838037;
		public static final int sel_process_blue = 2130838038;
		public static final int sel_tab_sel = 2130838039;
		public static final int sel_tab_sel2 = 2130838040;
		public static final int sel_tab_sel_center = 2130838041;
		public static final int sel_tab_sel_center2 = 2130838042;
		public static final int sel_tab_sel_right = 2130838043;
		public static final int sel_tab_sel_right2 = 2130838044;
		/**
		 * Distinct from AttrRes.shadow_bottom (2130772011) despite the shared name; code reading
		 * one where it means the other gets a value from the wrong range.
		 */
		public static final int shadow_bottom = 2130838045;
		public static final int shadow_left = 2130838046;
		public static final int shadow_right = 2130838047;
		public static final int shape_bg_fff_p = 2130838048;
		public static final int shape_btnbg_19dp_009fe7_so = 2130838049;
		public static final int shape_btnbg_19dp_eb6877_so = 2130838050;
		public static final int shape_btnbg_ddd_so = 2130838051;
		public static final int shape_btnbg_r10dp_fcecec_so_red = 2130838052;
		public static final int shape_btnbg_r5dp_009fe7_so = 2130838053;
		public static final int shape_btnbg_r5dp_blue_def = 2130838054;
		public static final int shape_btnbg_r5dp_blue_def_so = 2130838055;
		public static final int shape_btnbg_r5dp_blue_pro = 2130838056;
		public static final int shape_btnbg_r5dp_blue_pro_so = 2130838057;
		public static final int shape_btnbg_r5dp_eee = 2130838058;
		public static final int shape_btnbg_r5dp_f25c85_so = 2130838059;
		public static final int shape_btnbg_r5dp_fcecec_so_red = 2130838060;
		public static final int shape_btnbg_r5dp_white_def = 2130838061;
		public static final int shape_btnbg_r5dp_white_pro = 2130838062;
		public static final int shape_cirdot = 2130838063;
		public static final int shape_cirdot_868ebf = 2130838064;
		public static final int shape_gray = 2130838065;
		public static final int shape_gray_io_k = 2130838066;
		public static final int shape_home_item_bg = 2130838067;
		public static final int shape_kuang_login = 2130838068;
		public static final int shape_kuang_login2 = 2130838069;
		public static final int shape_kuang_login_r10dp = 2130838070;
		public static final int shape_kuang_parsent = 2130838071;
		public static final int shape_kuang_red = 2130838072;
		public static final int shape_kuang_so = 2130838073;
		public static final int shape_process_bg = 2130838074;
		public static final int shape_process_def = 2130838075;
		public static final int sharp_rbtn_10dp_2c4669 = 2130838076;
		public static final int sharp_round_bg_f0_r10dpso = 2130838077;
		public static final int sharp_round_bg_fff_r10dpso = 2130838078;
		public static final int sharp_round_bg_qblue_r5dpso = 2130838079;
		public static final int sharp_round_bg_st0000_so424b81 = 2130838080;
		public static final int sharp_round_bg_st0000_sofff = 2130838081;
		public static final int sharp_round_bg_stblue_sofff = 2130838082;
		public static final int sharp_round_bg_stgray_sofff = 2130838083;
		public static final int sharp_round_bg_stgray_sofff_rbottom = 2130838084;
		public static final int sharp_round_bg_stgray_sofff_rtop = 2130838085;
		public static final int sharp_round_top_bg_ff_r20dpso = 2130838086;
		public static final int shibai_xiangqing = 2130838087;
		public static final int shouye_huodong = 2130838088;
		public static final int shouye_jihua = 2130838089;
		public static final int shouye_licaijihua = 2130838090;
		public static final int shouye_qitalicai = 2130838091;
		public static final int shouye_tianxibao = 2130838092;
		public static final int shouye_zhaiquanzhuanrang = 2130838093;
		public static final int shouye_zhuanrang = 2130838094;
		public static final int shouye_zixuan = 2130838095;
		public static final int sina_logo_r = 2130838096;
		public static final int slogo = 2130838097;
		public static final int spdb = 2130838098;
		public static final int splashscreen = 2130838099;
		public static final int srcb = 2130838100;
		public static final int ss = 2130838101;
		public static final int sss_icon = 2130838102;
		public static final int sy_a = 2130838103;
		public static final int sy_b = 2130838104;
		public static final int tab_arrowbtn = 2130838105;
		public static final int tab_arrowbtn_b = 2130838106;
		public static final int tab_arrowbtn_b2 = 2130838107;
		public static final int tab_arrowbtnsel = 2130838108;
		public static final int tab_arrowtop = 2130838109;
		public static final int text_a = 2130838110;
		public static final int text_cc = 2130838111;
		public static final int tianxibao_shuoming = 2130838112;
		public static final int tips_bg = 2130838113;
		public static final int tips_error = 2130838114;
		public static final int tips_smile = 2130838115;
		public static final int tips_warning = 2130838116;
		public static final int title_image_button = 2130838117;
		public static final int toast_frame = 2130838118;
		public static final int tongzhi_a = 2130838119;
		public static final int tongzhi_b = 2130838120;
		public static final int tongzhi_button_select = 2130838121;
		public static final int top_a = 2130838122;
		public static final int top_b = 2130838123;
		public static final int top_hx = 2130838124;
		public static final int topbtn_a_left = 2130838125;
		public static final int topbtn_a_right = 2130838126;
		public static final int topbtn_b_left = 2130838127;
		public static final int topbtn_b_right = 2130838128;
		public static final int toubiao_chengong = 2130838129;
		public static final int toubiao_shibai = 2130838130;
		/**
		 * Six numbered entries on consecutive values, 2130838131 for _1 through 2130838136 for _6;
		 * single-digit suffixes sort the same as numbers here.
		 */
		public static final int touxiang_1 = 2130838131;
		public static final int touxiang_2 = 2130838132;
		public static final int touxiang_3 = 2130838133;
		public static final int touxiang_4 = 2130838134;
		public static final int touxiang_5 = 2130838135;
		public static final int touxiang_6 = 2130838136;
		public static final int touxiang_kaiqi = 2130838137;
		public static final int touxiang_xuanzhong = 2130838138;
		public static final int txb_jiaxi = 2130838139;
		public static final int umeng_socialize_action_back = 2130838140;
		public static final int umeng_socialize_action_back_normal = 2130838141;
		public static final int umeng_socialize_action_back_selected = 2130838142;
		public static final int umeng_socialize_at_button = 2130838143;
		public static final int umeng_socialize_at_normal = 2130838144;
		public static final int umeng_socialize_at_selected = 2130838145;
		public static final int umeng_socialize_bind_bg = 2130838146;
		public static final int umeng_socialize_button_blue = 2130838147;
		public static final int umeng_socialize_button_grey = 2130838148;
		public static final int umeng_socialize_button_grey_blue = 2130838149;
		public static final int umeng_socialize_button_login = 2130838150;
		public static final int umeng_socialize_button_login_normal = 2130838151;
		public static final int umeng_socialize_button_login_pressed = 2130838152;
		public static final int umeng_socialize_button_red = 2130838153;
		public static final int umeng_socialize_button_red_blue = 2130838154;
		public static final int umeng_socialize_button_white = 2130838155;
		public static final int umeng_socialize_button_white_blue = 2130838156;
		public static final int umeng_socialize_default_avatar = 2130838157;
		public static final int umeng_socialize_douban_off = 2130838158;
		public static final int umeng_socialize_douban_on = 2130838159;
		public static final int umeng_socialize_facebook = 2130838160;
		public static final int umeng_socialize_fetch_image = 2130838161;
		public static final int umeng_socialize_follow_check = 2130838162;
		public static final int umeng_socialize_follow_off = 2130838163;
		public static final int umeng_socialize_follow_on = 2130838164;
		public static final int umeng_socialize_google = 2130838165;
		public static final int umeng_socialize_light_bar_bg = 2130838166;
		public static final int umeng_socialize_light_bar_bg_pad = 2130838167;
		public static final int umeng_socialize_location_ic = 2130838168;
		public static final int umeng_socialize_location_off = 2130838169;
		public static final int umeng_socialize_location_on = 2130838170;
		public static final int umeng_socialize_nav_bar_bg = 2130838171;
		public static final int umeng_socialize_nav_bar_bg_pad = 2130838172;
		public static final int umeng_socialize_oauth_check = 2130838173;
		public static final int umeng_socialize_oauth_check_off = 2130838174;
		public static final int umeng_socialize_oauth_check_on = 2130838175;
		public static final int umeng_socialize_qq_off = 2130838176;
		public static final int umeng_socialize_qq_on = 2130838177;
		public static final int umeng_socialize_qzone_off = 2130838178;
		public static final int umeng_socialize_qzone_on = 2130838179;
		public static final int umeng_socialize_refersh = 2130838180;
		public static final int umeng_socialize_renren_off = 2130838181;
		public static final int umeng_socialize_renren_on = 2130838182;
		public static final int umeng_socialize_search_icon = 2130838183;
		public static final int umeng_socialize_shape_solid_black = 2130838184;
		public static final int umeng_socialize_shape_solid_grey = 2130838185;
		public static final int umeng_socialize_share_music = 2130838186;
		public static final int umeng_socialize_share_pic = 2130838187;
		public static final int umeng_socialize_share_to_button = 2130838188;
		public static final int umeng_socialize_share_transparent_corner = 2130838189;
		public static final int umeng_socialize_share_video = 2130838190;
		public static final int umeng_socialize_shareboard_item_background = 2130838191;
		public static final int umeng_socialize_sidebar_normal = 2130838192;
		public static final int umeng_socialize_sidebar_selected = 2130838193;
		public static final int umeng_socialize_sidebar_selector = 2130838194;
		public static final int umeng_socialize_sina_off = 2130838195;
		public static final int umeng_socialize_sina_on = 2130838196;
		public static final int umeng_socialize_title_back_bt = 2130838197;
		public static final int umeng_socialize_title_back_bt_normal = 2130838198;
		public static final int umeng_socialize_title_back_bt_selected = 2130838199;
		public static final int umeng_socialize_title_right_bt = 2130838200;
		public static final int umeng_socialize_title_right_bt_normal = 2130838201;
		public static final int umeng_socialize_title_right_bt_selected = 2130838202;
		public static final int umeng_socialize_title_tab_button_left = 2130838203;
		public static final int umeng_socialize_title_tab_button_right = 2130838204;
		public static final int umeng_socialize_title_tab_left_normal = 2130838205;
		public static final int umeng_socialize_title_tab_left_pressed = 2130838206;
		public static final int umeng_socialize_title_tab_right_normal = 2130838207;
		public static final int umeng_socialize_title_tab_right_pressed = 2130838208;
		public static final int umeng_socialize_twitter = 2130838209;
		public static final int umeng_socialize_tx_off = 2130838210;
		public static final int umeng_socialize_tx_on = 2130838211;
		public static final int umeng_socialize_wechat = 2130838212;
		public static final int umeng_socialize_wechat_gray = 2130838213;
		public static final int umeng_socialize_window_shadow_pad = 2130838214;
		public static final int umeng_socialize_wxcircle = 2130838215;
		public static final int umeng_socialize_wxcircle_gray = 2130838216;
		public static final int umeng_socialize_x_button = 2130838217;
		public static final int update_qq = 2130838218;
		public static final int upop = 2130838219;
		public static final int username_logo = 2130838220;
		public static final int wdlryss_a = 2130838221;
		public static final int wdlryss_b = 2130838222;
		public static final int wdlyr_a = 2130838223;
		public static final int wdlyr_b = 2130838224;
		public static final int weibo_login = 2130838225;
		public static final int xs_icon = 2130838226;
		public static final int xz_a = 2130838227;
		public static final int xz_b = 2130838228;
		public static final int you = 2130838229;
		public static final int zc_a = 2130838230;
		public static final int zc_b = 2130838231;
		/**
		 * Number words sort alphabetically as four, one, three, two, so these four take 2130838232
		 * to 2130838235 in that order, not in numeric order.
		 */
		public static final int zh_icon_four = 2130838232;
		public static final int zh_icon_one = 2130838233;
		public static final int zh_icon_three = 2130838234;
		public static final int zh_icon_two = 2130838235;
		public static final int zhaizhuan_jieshu = 2130838236;
		public static final int zhaizhuan_wanchen = 2130838237;
		public static final int zhanghu_tianxibao = 2130838238;
		public static final int zhanghu_zhaizhuan = 2130838239;
		public static final int zhidao_banner = 2130838240;
		public static final int zhidao_guanfanggonggao = 2130838241;
		public static final int zhidao_woyaojiekuan = 2130838242;
		public static final int zhidao_zuixinghuodong = 2130838243;
		public static final int zhzx_a = 2130838244;
		public static final int zhzx_b = 2130838245;
		public static final int zkt_home = 2130838246;
		public static final int zkt_more = 2130838247;
		/**
		 * Highest drawable value: 2130837517 + 731 = 2130838248, as the 732nd entry counted from
		 * the start of the main run.
		 */
		public static final int zkt_person = 2130838248;
	}

	/**
	 * View id identifiers from 2131099648 (surfaceView) to 2131100686 (tv_content), sorted by
	 * name. Ids that sit near each other by value often belong to one group even when their names
	 * are far apart in the list, as traced in the comments below, so value order says more about
	 * grouping here than list position does.
	 */
	public static final class IdRes {
		public static final int CheckBox_tongyixieyi = 2131100032;
		/**
		 * FILL and fill are separate fields because Java names are case-sensitive: FILL is
		 * 2131099669 and STROKE 2131099670, while fill is 2131099667 and stroke 2131099668.
		 */
		public static final int FILL = 2131099669;
		public static final int STROKE = 2131099670;
		public static final int ScrollView_content = 2131100642;
		public static final int actionbar_home_tv = 2131100219;
		public static final int all = 2131099671;
		public static final int back_button = 2131100207;
		public static final int bank = 2131099819;
		public static final int bank_bind = 2131100094;
		public static final int bmapView = 2131100171;
		public static final int bnt_into_main = 2131100069;
		/**
		 * Part of a run in value order: bottom 2131099658, center 2131099659, center_horizontal
		 * 2131099660, center_vertical 2131099661, left 2131099662, right 2131099663, top
		 * 2131099664, then multiple, single, fill, stroke, FILL, STROKE and all up to 2131099671.
		 */
		public static final int bottom = 2131099658;
		public static final int btn_account = 2131100436;
		public static final int btn_add = 2131100081;
		public static final int btn_back = 2131099995;
		public static final int btn_backpwd = 2131099948;
		public static final int btn_bind = 2131099742;
		public static final int btn_bzj = 2131100313;
		public static final int btn_call = 2131100350;
		public static final int btn_call2 = 2131100354;
		public static final int btn_cancel = 2131100071;
		public static final int btn_cancer = 2131100096;
		public static final int btn_car = 2131100480;
		public static final int btn_cencel = 2131099838;
		public static final int btn_chongzhi = 2131099950;
		public static final int btn_close = 2131100011;
		public static final int btn_commit = 2131099754;
		public static final int btn_confirm = 2131099820;
		public static final int btn_debt = 2131100435;
		public static final int btn_delete = 2131100079;
		public static final int btn_dongtai = 2131100022;
		public static final int btn_gesture = 2131100468;
		public static final int btn_getcode = 2131099947;
		public static final int btn_getyzm = 2131100512;
		public static final int btn_gonext = 2131099763;
		public static final int btn_gx = 2131100316;
		public static final int btn_hosting = 2131100477;
		public static final int btn_hqyzm = 2131100153;
		public static final int btn_identity = 2131100496;
		public static final int btn_invest = 2131100115;
		public static final int btn_invite = 2131099810;
		public static final int btn_jiaru = 2131099673;
		public static final int btn_jiekuan = 2131099812;
		public static final int btn_jy = 2131100315;
		public static final int btn_login = 2131099764;
		public static final int btn_loginout = 2131099737;
		public static final int btn_longin = 2131100466;
		public static final int btn_mailbox = 2131100486;
		public static final int btn_mb = 2131100318;
		public static final int btn_meitibaodao = 2131100024;
		public static final int btn_myinves = 2131100371;
		public static final int btn_myreturn = 2131100373;
		public static final int btn_myzaiquan = 2131100372;
		public static final int btn_newactivity = 2131100021;
		public static final int btn_next = 2131099915;
		public static final int btn_no = 2131100548;
		public static final int btn_nowBid = 2131100261;
		public static final int btn_number = 2131100461;
		public static final int btn_ok = 2131100091;
		public static final int btn_pass = 2131100473;
		public static final int btn_phone = 2131100491;
		public static final int btn_pwd = 2131099846;
		public static final int btn_rechage = 2131100042;
		public static final int btn_recharge = 2131099836;
		public static final int btn_rechargez = 2131100390;
		public static final int btn_reg = 2131099847;
		public static final int btn_sendMessage = 2131100256;
		public static final int btn_startjiekuan = 2131100023;
		public static final int btn_submit = 2131100319;
		public static final int btn_sure = 2131100072;
		/**
		 * Interleaved by value with ly_time_N and tx_time_N: ly_time_1 2131100658, tx_time_1
		 * 2131100659, btn_time_1 2131100660, ly_time_2 2131100661, and so on, so each btn_time_N
		 * is 2131100657 + 3N.
		 */
		public static final int btn_time_1 = 2131100660;
		public static final int btn_time_2 = 2131100663;
		public static final int btn_time_3 = 2131100666;
		public static final int btn_time_4 = 2131100669;
		public static final int btn_tixian = 2131099992;
		public static final int btn_tj = 2131100063;
		public static final int btn_touzhi = 2131099920;
		public static final int btn_tuoguan = 2131099709;
		public static final int btn_understand_zk = 2131100020;
		public static final int btn_update = 2131100080;
		public static final int btn_wifi = 2131100334;
		public static final int btn_wj = 2131100327;
		public static final int btn_ws = 2131100314;
		public static final int btn_yes = 2131100547;
		public static final int btn_zhuanrang = 2131100033;
		public static final int btn_zl = 2131100317;
		public static final int but_exit_no = 2131100155;
		public static final int but_exit_ok = 2131100156;
		public static final int but_exitdialog_login = 2131100184;
		public static final int but_login_login = 2131100331;
		public static final int but_logindialog_login = 2131100185;
		public static final int but_register = 2131100543;
		public static final int but_save_update = 2131100418;
		public static final int but_xiangmu = 2131100439;
		public static final int but_zhuanrang = 2131100440;
		public static final int button1 = 2131099751;
		public static final int button10 = 2131100368;
		public static final int button11 = 2131100378;
		public static final int button12 = 2131100380;
		public static final int button2 = 2131100054;
		public static final int button3 = 2131100055;
		public static final int button4 = 2131100056;
		public static final int button5 = 2131100057;
		public static final int button6 = 2131100358;
		public static final int button7 = 2131100385;
		public static final int button8 = 2131100387;
		public static final int button9 = 2131100393;
		public static final int button_jiaru = 2131099885;
		public static final int cancel = 2131100631;
		public static final int capt = 2131100541;
		public static final int car = 2131100212;
		public static final int cb_face_login = 2131099771;
		public static final int cb_logincb1 = 2131100328;
		public static final int cb_logincb2 = 2131100332;
		public static final int center = 2131099659;
		public static final int center_horizontal = 2131099660;
		public static final int center_vertical = 2131099661;
		public static final int checkBox = 2131099733;
		public static final int checkview = 2131100093;
		public static final int checkview2 = 2131100108;
		public static final int checkview3 = 2131100109;
		public static final int cloudwalk_face_tip_1_img = 2131099654;
		public static final int container = 2131100220;
		public static final int dailog_reg_suc = 2131099962;
		public static final int dailog_status = 2131099792;
		public static final int definedview = 2131099782;
		public static final int dialog_string = 2131100154;
		public static final int dialog_string_edittext = 2131100174;
		public static final int dialogroot = 2131100097;
		public static final int dots = 2131099862;
		public static final int editText1 = 2131100308;
		public static final int et = 2131100114;
		public static final int et_Id = 2131100514;
		public static final int et_address = 2131099986;
		public static final int et_amount = 2131100657;
		public static final int et_avai = 2131100507;
		public static final int et_available = 2131100214;
		public static final int et_available_balance = 2131100404;
		public static final int et_bank = 2131099984;
		public static final int et_bank_card_no = 2131099831;
		public static final int et_banknum = 2131099987;
		public static final int et_benxi = 2131100425;
		public static final int et_carnuber = 2131100060;
		public static final int et_code = 2131099910;
		public static final int et_congfu_pwd = 2131100160;
		public static final int et_content = 2131100629;
		public static final int et_deadline = 2131100423;
		public static final int et_extract = 2131100502;
		public static final int et_grade = 2131100227;
		public static final int et_id_card_no = 2131099827;
		public static final int et_input = 2131099684;
		public static final int et_jine = 2131100524;
		public static final int et_jingdu = 2131100526;
		public static final int et_login_pwd = 2131100326;
		public static final int et_login_username = 2131100325;
		public static final int et_m_name = 2131100517;
		public static final int et_m_title = 2131100525;
		public static final int et_mailbox = 2131100152;
		public static final int et_mode = 2131100236;
		public static final int et_money = 2131099834;
		public static final int et_name = 2131099823;
		public static final int et_newPwd = 2131100049;
		public static final int et_newpwd = 2131100159;
		public static final int et_nuber = 2131100150;
		public static final int et_ok_login_pwd = 2131100549;
		public static final int et_oldpwd = 2131099757;
		public static final int et_outlay = 2131100449;
		public static final int et_over = 2131100232;
		public static final int et_personname = 2131100520;
		public static final int et_phone = 2131099946;
		public static final int et_phones_numbers = 2131100539;
		public static final int et_pwd = 2131099759;
		public static final int et_pwd_new = 2131099913;
		public static final int et_pwd_new_re = 2131099914;
		public static final int et_pwd_old = 2131099916;
		public static final int et_pwd_r = 2131099761;
		public static final int et_recommended = 2131100542;
		public static final int et_ref = 2131099961;
		public static final int et_register_username = 2131100503;
		public static final int et_remainBanacle = 2131100360;
		public static final int et_repeat_newPwd = 2131100050;
		public static final int et_reserved_amount = 2131100414;
		public static final int et_sendContent = 2131100255;
		public static final int et_surplus = 2131100452;
		public static final int et_time = 2131100447;
		public static final int et_title = 2131100048;
		public static final int et_type = 2131100420;
		public static final int et_username = 2131099960;
		public static final int et_userneme = 2131099845;
		public static final int et_weihuan = 2131100428;
		public static final int et_yongtu = 2131100052;
		public static final int et_yzm = 2131100061;
		public static final int et_zhihang = 2131100218;
		public static final int ets_register_pwd = 2131100538;
		/**
		 * One of the ten lowest ids, 2131099648 to 2131099657, which belong to surfaceView,
		 * viewpager and eight entries whose names mention face, spread through the name order.
		 */
		public static final int face_first_tip_tv = 2131099649;
		public static final int face_step_img = 2131099655;
		public static final int face_step_procress = 2131099657;
		public static final int face_step_tv = 2131099656;
		public static final int face_timer_cycle_img = 2131099651;
		public static final int face_timer_rl = 2131099650;
		public static final int face_timer_tv = 2131099652;
		public static final int fill = 2131099667;
		public static final int fl_content = 2131100210;
		public static final int flipper = 2131100045;
		/**
		 * Paired by value with img_checkN: from N = 2 on, img_checkN is fly_checkN + 1 (fly_check2
		 * 2131099999, img_check2 2131100000). For N = 1 imageView2 (2131099997) sits between
		 * fly_check1 (2131099996) and img_check1 (2131099998).
		 */
		public static final int fly_check1 = 2131099996;
		public static final int fly_check2 = 2131099999;
		public static final int fly_check3 = 2131100001;
		public static final int fly_check4 = 2131100003;
		public static final int fly_check5 = 2131100005;
		public static final int fly_check6 = 2131100007;
		public static final int framelayout = 2131100335;
		public static final int gallery = 2131100253;
		public static final int get_verification_code_btn = 2131100540;
		public static final int get_yzm = 2131100062;
		public static final int gridView = 2131099720;
		public static final int header = 2131100592;
		public static final int header_last_upate_layout = 2131100682;
		public static final int headview = 2131099848;
		public static final int headviewer = 2131099857;
		public static final int ic_close = 2131100133;
		public static final int icld_card_pannel = 2131099741;
		public static final int icld_title = 2131099740;
		public static final int icon = 2131100395;
		public static final int id_tv_loadingmsg = 2131100058;
		public static final int il_s1 = 2131100221;
		public static final int ilc = 2131100226;
		public static final int ils = 2131100433;
		public static final int image1 = 2131100363;
		public static final int image2 = 2131100364;
		public static final int image3 = 2131100365;
		public static final int image4 = 2131100366;
		public static final int imageView = 2131099991;
		public static final int imageView1 = 2131099676;
		public static final int imageView2 = 2131099997;
		public static final int imageview = 2131100189;
		public static final int imageview1 = 2131100064;
		public static final int img_acc_remainBanacle = 2131100652;
		public static final int img_bank = 2131099745;
		public static final int img_bankimg = 2131100095;
		public static final int img_bankpic = 2131100179;
		public static final int img_biao = 2131100312;
		public static final int img_biao_new = 2131100633;
		public static final int img_check1 = 2131099998;
		public static final int img_check2 = 2131100000;
		public static final int img_check3 = 2131100002;
		public static final int img_check4 = 2131100004;
		public static final int img_check5 = 2131100006;
		public static final int img_check6 = 2131100008;
		public static final int img_close = 2131099911;
		public static final int img_close2 = 2131099979;
		public static final int img_close3 = 2131099970;
		public static final int img_down = 2131099783;
		public static final int img_head = 2131100309;
		public static final int img_headimg = 2131099722;
		public static final int img_id_email = 2131099698;
		public static final int img_id_lock = 2131099697;
		public static final int img_id_p = 2131099695;
		public static final int img_id_phone = 2131099696;
		public static final int img_isnew = 2131100299;
		public static final int img_jiantou = 2131099723;
		public static final int img_jieshao = 2131099811;
		public static final int img_left_tianchong = 2131099677;
		public static final int img_logo = 2131099710;
		public static final int img_msg = 2131099905;
		public static final int img_newpwd = 2131099760;
		public static final int img_oldpwd = 2131099758;
		public static final int img_pic = 2131099918;
		public static final int img_pkgstatus = 2131100286;
		public static final int img_qp = 2131099747;
		public static final int img_reg_errer = 2131099963;
		public static final int img_repwd = 2131099762;
		public static final int img_scorlltop = 2131100672;
		public static final int img_status = 2131100124;
		public static final int img_suc = 2131099966;
		public static final int img_tiyan = 2131099704;
		public static final int img_txb_remainBanacle = 2131100656;
		public static final int img_type = 2131100283;
		public static final int img_up = 2131099780;
		public static final int img_view = 2131099917;
		public static final int imgs = 2131100187;
		public static final int include = 2131100047;
		public static final int input = 2131100098;
		public static final int input_jiaru = 2131100119;
		public static final int input_jiner = 2131100136;
		public static final int investment_listview = 2131100225;
		public static final int item_touzhi = 2131100044;
		public static final int iv_bancklogo = 2131100075;
		public static final int iv_bank_icon = 2131099955;
		public static final int iv_car = 2131100478;
		public static final int iv_headPortrait = 2131100359;
		public static final int iv_image = 2131100267;
		public static final int iv_licai = 2131100344;
		public static final int iv_licai_loanM = 2131100376;
		public static final int iv_pc_image = 2131100458;
		public static final int iv_pc_imageidentity = 2131100493;
		public static final int iv_pc_imagelongin = 2131100463;
		public static final int iv_pc_imagemailbox = 2131100483;
		public static final int iv_pc_imagepass = 2131100470;
		public static final int iv_pc_imagephone = 2131100488;
		public static final int iv_ss2 = 2131100369;
		public static final int iv_ss2_loanM = 2131100375;
		public static final int iv_ss3 = 2131100381;
		public static final int iv_ss4 = 2131100392;
		public static final int iv_ss5 = 2131100394;
		public static final int iv_touguan = 2131100475;
		public static final int iv_zhanghu = 2131100382;
		public static final int layout_content = 2131100090;
		public static final int left = 2131099662;
		public static final int left_button = 2131099973;
		public static final int left_button2 = 2131100554;
		public static final int left_normol_button = 2131099972;
		public static final int line0 = 2131099824;
		public static final int line1 = 2131099828;
		public static final int line2 = 2131099832;
		public static final int line3 = 2131099835;
		public static final int line_0 = 2131099772;
		public static final int line_1 = 2131099734;
		public static final int line_2 = 2131099776;
		public static final int line_3 = 2131099778;
		public static final int line_phone = 2131099908;
		public static final int listView = 2131099749;
		public static final int list_banks = 2131100181;
		public static final int list_invite_r = 2131099809;
		public static final int listview = 2131099755;
		public static final int ll = 2131100211;
		public static final int ll1 = 2131100443;
		public static final int ll1_spinnerid_interest = 2131100407;
		public static final int ll1_spinnerid_period = 2131100412;
		public static final int ll2 = 2131100448;
		public static final int ll5 = 2131100498;
		public static final int ll_1 = 2131100074;
		public static final int ll_2 = 2131100229;
		public static final int ll_3 = 2131100231;
		public static final int ll_4 = 2131100235;
		public static final int ll_5 = 2131100238;
		public static final int ll_base = 2131100204;
		public static final int ll_borrowing = 2131100419;
		public static final int ll_card = 2131100073;
		public static final int ll_cl = 2131100241;
		public static final int ll_content = 2131099813;
		public static final int ll_face_login_modify = 2131099773;
		public static final int ll_licai = 2131100370;
		public static final int ll_line_bank_card_no = 2131099829;
		public static final int ll_line_id_card_no = 2131099825;
		public static final int ll_line_money = 2131099833;
		public static final int ll_line_name = 2131099821;
		public static final int ll_loanM = 2131100377;
		public static final int ll_login_no = 2131100339;
		public static final int ll_login_yes = 2131100340;
		public static final int ll_management_back = 2131100516;
		public static final int ll_management_debt = 2131100522;
		public static final int ll_ms1 = 2131100242;
		public static final int ll_ms2 = 2131100244;
		public static final int ll_ms3 = 2131100246;
		public static final int ll_ms4 = 2131100248;
		public static final int ll_ms5 = 2131100250;
		public static final int ll_open_face_login = 2131099770;
		public static final int ll_overage = 2131100367;
		/**
		 * Opens a group of five consecutive values: ll_pc1 2131100457, iv_pc_image 2131100458,
		 * tv_number 2131100459, tv_number_approve 2131100460, btn_number 2131100461; ll_pc2 to
		 * ll_pc6 follow the same shape of container, image, text, approve text and button.
		 */
		public static final int ll_pc1 = 2131100457;
		public static final int ll_pc2 = 2131100462;
		public static final int ll_pc3 = 2131100482;
		public static final int ll_pc4 = 2131100487;
		public static final int ll_pc5 = 2131100492;
		/**
		 * Its group (2131100469 to 2131100473) comes before the ll_pc3 group (2131100482 onward)
		 * by value, so the pc numbers do not give the value order.
		 */
		public static final int ll_pc6 = 2131100469;
		public static final int ll_s = 2131100500;
		public static final int ll_s1 = 2131100015;
		public static final int ll_s2 = 2131100504;
		public static final int ll_s3 = 2131100505;
		public static final int ll_s4 = 2131100508;
		public static final int ll_s6 = 2131100509;
		public static final int ll_spinnerid_interest = 2131100405;
		public static final int ll_spinnerid_period = 2131100410;
		public static final int ll_spinnerid_state = 2131100416;
		public static final int ll_ss = 2131100519;
		public static final int ll_subbranch = 2131100216;
		public static final int ll_toubiao = 2131100260;
		public static final int ll_toubit = 2131100191;
		public static final int ll_xiangmu = 2131100337;
		public static final int ll_zhanghu = 2131100383;
		public static final int ll_zhuanrang = 2131100338;
		public static final int llayout_right = 2131100278;
		public static final int llss = 2131100223;
		public static final int logc_con = 2131099837;
		public static final int lt = 2131100431;
		public static final int lv_borrowing = 2131100432;
		public static final int lv_card = 2131100082;
		public static final int lv_management = 2131100437;
		public static final int lv_pc_security = 2131100456;
		public static final int lv_personRecommended = 2131100446;
		public static final int lv_personTransaction = 2131100497;
		public static final int lv_sendmessage = 2131100257;
		public static final int lv_toubit = 2131100259;
		public static final int lv_withdrawals = 2131100499;
		public static final int ly_VAR = 2131100481;
		public static final int ly_Var_BTN = 2131100474;
		public static final int ly_about = 2131099892;
		public static final int ly_acc = 2131099692;
		public static final int ly_acc_remainBanacle = 2131100649;
		public static final int ly_account_setting = 2131099898;
		public static final int ly_activity = 2131099921;
		public static final int ly_add = 2131099801;
		public static final int ly_bank = 2131099954;
		public static final int ly_banner = 2131099860;
		public static final int ly_bindcard = 2131099726;
		public static final int ly_bottom = 2131100528;
		public static final int ly_btn = 2131099967;
		public static final int ly_btns = 2131099988;
		public static final int ly_buttons = 2131100017;
		public static final int ly_call = 2131099688;
		public static final int ly_ch = 2131100643;
		public static final int ly_change_sel = 2131100290;
		public static final int ly_check_bank = 2131099983;
		public static final int ly_check_city = 2131099985;
		public static final int ly_checkversion = 2131099894;
		public static final int ly_chongzhi = 2131099949;
		public static final int ly_comment_us = 2131099902;
		public static final int ly_commentview = 2131099752;
		public static final int ly_dikou = 2131100143;
		public static final int ly_edit_pwd = 2131099727;
		public static final int ly_editpwd = 2131099735;
		public static final int ly_editpwd_ac = 2131099777;
		public static final int ly_ewai = 2131099925;
		public static final int ly_exit = 2131099895;
		public static final int ly_fadd = 2131099804;
		public static final int ly_feiyong = 2131100026;
		public static final int ly_gesture = 2131099686;
		public static final int ly_gonggao = 2131099886;
		public static final int ly_griditem = 2131100186;
		public static final int ly_head = 2131099711;
		public static final int ly_huifu_ly = 2131099717;
		public static final int ly_interest_detail = 2131099712;
		public static final int ly_items = 2131100043;
		public static final int ly_jiaruzonge = 2131099789;
		public static final int ly_jieshao = 2131099870;
		public static final int ly_list = 2131100177;
		public static final int ly_login = 2131100645;
		public static final int ly_love = 2131099799;
		public static final int ly_message = 2131099706;
		public static final int ly_no_list = 2131099756;
		public static final int ly_not_setting = 2131099743;
		public static final int ly_open_gesture = 2131099775;
		public static final int ly_pages = 2131099855;
		public static final int ly_paizhao = 2131100009;
		public static final int ly_password_open = 2131099732;
		public static final int ly_pay_pwd_follow = 2131099731;
		public static final int ly_pay_pwd_reset = 2131099729;
		public static final int ly_pay_pwd_setted_line = 2131099730;
		public static final int ly_pay_pwd_setting = 2131099728;
		public static final int ly_priblems = 2131099901;
		public static final int ly_property_detail = 2131099715;
		public static final int ly_qpbank = 2131100178;
		public static final int ly_record = 2131099705;
		public static final int ly_red = 2131100040;
		public static final int ly_regstatus = 2131099982;
		public static final int ly_right_jiaxi = 2131099679;
		public static final int ly_scly = 2131099691;
		public static final int ly_scoller = 2131099869;
		public static final int ly_scrollview = 2131099923;
		public static final int ly_sel_parsent = 2131100545;
		public static final int ly_setted = 2131099744;
		public static final int ly_share = 2131100138;
		public static final int ly_shibie = 2131099903;
		public static final int ly_shouyi = 2131100295;
		public static final int ly_show_status = 2131099976;
		public static final int ly_success = 2131099738;
		public static final int ly_tab = 2131099907;
		public static final int ly_time_1 = 2131100658;
		public static final int ly_time_2 = 2131100661;
		public static final int ly_time_3 = 2131100664;
		public static final int ly_time_4 = 2131100667;
		public static final int ly_tips = 2131099989;
		public static final int ly_tiyan = 2131100035;
		public static final int ly_top = 2131099968;
		public static final int ly_touxiang_setting = 2131099721;
		public static final int ly_touzhi = 2131099702;
		public static final int ly_tuoguan = 2131099708;
		public static final int ly_tuoguan_items = 2131099724;
		public static final int ly_txb = 2131100653;
		public static final int ly_used = 2131100273;
		public static final int ly_viewGroup = 2131100046;
		public static final int ly_whatthis = 2131099675;
		public static final int ly_xiangji = 2131100010;
		public static final int ly_xiaoxi = 2131099889;
		public static final int ly_xishu = 2131100027;
		public static final int ly_yaoqing = 2131099893;
		public static final int ly_yaoqingma = 2131099969;
		public static final int ly_youhuijuan = 2131100122;
		public static final int ly_zaizhuan = 2131099879;
		public static final int ly_zhaizhuaninfo = 2131100145;
		public static final int ly_zican = 2131099703;
		public static final int ly_zoom = 2131099871;
		public static final int main_pull_refresh_view = 2131099689;
		public static final int maplayout = 2131100169;
		public static final int money = 2131100559;
		public static final int msg = 2131100322;
		public static final int multiple = 2131099665;
		public static final int myspinner_dropdown_layout = 2131100401;
		public static final int myspinner_dropdown_txt = 2131100402;
		public static final int name = 2131100558;
		public static final int ni = 2131100628;
		public static final int nine_con = 2131100396;
		public static final int ok = 2131100632;
		public static final int page_indicator_other = 2131100162;
		public static final int pager = 2131100161;
		public static final int pb = 2131100190;
		public static final int pro_user_def = 2131100321;
		public static final int progressBar = 2131099877;
		public static final int progress_bar_parent = 2131100602;
		public static final int proly = 2131100639;
		/**
		 * By value these run pull_to_refresh_header 2131100529, then the three pull_to_load
		 * entries (progress 2131100530, image 2131100531, text 2131100532), then pull_to_refresh
		 * progress, image, text and updated_at up to 2131100536, which is not their name order.
		 */
		public static final int pull_to_load_image = 2131100531;
		public static final int pull_to_load_progress = 2131100530;
		public static final int pull_to_load_text = 2131100532;
		public static final int pull_to_refresh_header = 2131100529;
		public static final int pull_to_refresh_image = 2131100534;
		public static final int pull_to_refresh_progress = 2131100533;
		public static final int pull_to_refresh_text = 2131100535;
		public static final int pull_to_refresh_updated_at = 2131100536;
		public static final int pwd = 2131100511;
		public static final int pwd_input = 2131099841;
		public static final int qx = 2131100151;
		public static final int radio = 2131100268;
		/**
		 * radio0 through radio3 are consecutive (2131099850 to 2131099853), but radio4 is
		 * 2131099859, so a value cannot be computed as radio0 plus an index.
		 */
		public static final int radio0 = 2131099850;
		public static final int radio0Details = 2131100263;
		public static final int radio1 = 2131099851;
		public static final int radio1Details = 2131100264;
		public static final int radio2 = 2131099852;
		public static final int radio2Details = 2131100265;
		public static final int radio3 = 2131099853;
		public static final int radio3Details = 2131100266;
		public static final int radio4 = 2131099859;
		public static final int radioGroup = 2131100099;
		public static final int radioGroup1 = 2131100016;
		public static final int radioGroup2 = 2131100438;
		public static final int radioGroup3 = 2131100434;
		public static final int radioGroupDetails = 2131100262;
		public static final int radio_111 = 2131100104;
		public static final int radio_fang = 2131100101;
		public static final int radio_liu = 2131100102;
		public static final int radio_sf = 2131100105;
		public static final int radio_yang = 2131100103;
		public static final int radio_zhangyanmei = 2131100106;
		public static final int radio_zkp2p = 2131100100;
		public static final int rb_select_bank = 2131100067;
		public static final int realtabcontent = 2131100333;
		public static final int reboundScrollView1 = 2131099937;
		public static final int rectangleProgressBar = 2131100320;
		public static final int refresher = 2131100537;
		public static final int relativeLayout1 = 2131099766;
		public static final int roundChartView = 2131099938;
		public static final int roundProgressBar = 2131099682;
		public static final int rr_loanM = 2131100374;
		public static final int res_info = 2131100544;
		public static final int right = 2131099663;
		public static final int right_button = 2131099974;
		public static final int right_button2 = 2131100556;
		public static final int right_normol_button = 2131099975;
		public static final int right_normol_button2 = 2131100557;
		public static final int rl = 2131100302;
		public static final int rl_base = 2131100205;
		public static final int rl_invite = 2131100343;
		public static final int rl_s = 2131100076;
		public static final int rlss = 2131100336;
		public static final int score_tv = 2131099768;
		public static final int scrollView = 2131099793;
		public static final int scrollView1 = 2131099674;
		public static final int scrollview = 2131099690;
		public static final int search_button = 2131100209;
		public static final int search_editText = 2131100208;
		public static final int search_text = 2131100578;
		public static final int section = 2131100576;
		public static final int show_left = 2131099843;
		public static final int show_mobile = 2131099839;
		public static final int show_right = 2131099844;
		public static final int show_set_info = 2131099840;
		public static final int show_set_info2 = 2131099842;
		public static final int single = 2131099666;
		public static final int slideBar = 2131100579;
		public static final int spanner_pkg = 2131100014;
		public static final int spinnerid = 2131100051;
		public static final int start = 2131099769;
		public static final int stroke = 2131099668;
		/**
		 * Lowest view id value.
		 */
		public static final int surfaceView = 2131099648;
		public static final int swipe = 2131100552;
		public static final int swipe_refresh = 2131100224;
		public static final int tabgroup = 2131099849;
		public static final int tel = 2131100630;
		public static final int test_ll = 2131099897;
		public static final int textView = 2131100188;
		public static final int textView1 = 2131099713;
		public static final int textView2 = 2131099785;
		public static final int textView3 = 2131099786;
		public static final int textView4 = 2131100648;
		public static final int time = 2131100561;
		public static final int tip_tv = 2131099767;
		public static final int tips_icon = 2131100674;
		public static final int tips_msg = 2131100675;
		public static final int title = 2131099672;
		public static final int titlebar = 2131099779;
		public static final int titlebar2 = 2131100553;
		public static final int titlebar_title = 2131099981;
		public static final int titlebar_title2 = 2131100555;
		public static final int titlebars = 2131099856;
		public static final int titleview = 2131100065;
		public static final int titleview2 = 2131099922;
		public static final int tixian = 2131100513;
		public static final int tj = 2131100053;
		public static final int top = 2131099664;
		public static final int toplay = 2131099858;
		public static final int tv1_invitation_nuber = 2131100442;
		public static final int tv1_spinnerid_interest = 2131100408;
		public static final int tv1_spinnerid_period = 2131100413;
		public static final int tv1_state = 2131100417;
		public static final int tv1_title = 2131100206;
		public static final int tvQq = 2131100330;
		public static final int tvWeibo = 2131100329;
		public static final int tv_1 = 2131100085;
		public static final int tv_3 = 2131100086;
		public static final int tv_4 = 2131100087;
		public static final int tv_5 = 2131100088;
		public static final int tv_Id = 2131100515;
		public static final int tv_annualrate = 2131100239;
		public static final int tv_annualrate1 = 2131100230;
		public static final int tv_avail = 2131100506;
		public static final int tv_available = 2131100213;
		public static final int tv_available_balance = 2131100403;
		public static final int tv_back_type = 2131100518;
		public static final int tv_bank_card = 2131099957;
		public static final int tv_bank_card_no = 2131099830;
		public static final int tv_bank_name = 2131099956;
		public static final int tv_benxi = 2131100426;
		public static final int tv_cailiao = 2131100252;
		public static final int tv_car = 2131100479;
		public static final int tv_card = 2131100059;
		public static final int tv_card_name = 2131100077;
		public static final int tv_card_nuber = 2131100078;
		public static final int tv_card_title = 2131100068;
		public static final int tv_carnuber = 2131100215;
		public static final int tv_clearing_time = 2131100455;
		public static final int tv_company_name = 2131099816;
		/**
		 * Highest view id value, one above xlistview_header_progressbar (2131100685).
		 */
		public static final int tv_content = 2131100686;
		public static final int tv_dbcs = 2131100251;
		public static final int tv_deadline = 2131100234;
		public static final int tv_detailsContent = 2131100243;
		public static final int tv_extract = 2131100501;
		public static final int tv_face_detect_result = 2131099765;
		public static final int tv_face_login_modify = 2131099774;
		public static final int tv_fank = 2131100348;
		public static final int tv_g = 2131100379;
		public static final int tv_g1 = 2131100384;
		public static final int tv_g2 = 2131100386;
		public static final int tv_g3 = 2131100388;
		public static final int tv_g4 = 2131100391;
		public static final int tv_gesture = 2131100467;
		public static final int tv_grade = 2131100228;
		public static final int tv_hkdc = 2131100249;
		public static final int tv_home_money = 2131100342;
		public static final int tv_home_name = 2131100341;
		public static final int tv_hosting = 2131100476;
		public static final int tv_id_card_no = 2131099826;
		public static final int tv_identity = 2131100494;
		public static final int tv_identity_approve = 2131100495;
		public static final int tv_income = 2131100450;
		public static final int tv_interesTrate = 2131100422;
		public static final int tv_invitation_nuber = 2131100441;
		public static final int tv_jige = 2131100347;
		public static final int tv_jige1 = 2131100349;
		public static final int tv_jige2 = 2131100357;
		public static final int tv_jss = 2131100353;
		public static final int tv_kf = 2131100351;
		public static final int tv_kf2 = 2131100355;
		public static final int tv_leave_time = 2131100398;
		public static final int tv_liexin = 2131100523;
		public static final int tv_longin = 2131100464;
		public static final int tv_longin_approve = 2131100465;
		public static final int tv_mailbox = 2131100484;
		public static final int tv_mailbox_approve = 2131100485;
		public static final int tv_messageContentItem = 2131100399;
		public static final int tv_messageName = 2131100397;
		public static final int tv_mobile = 2131100066;
		public static final int tv_mode = 2131100237;
		public static final int tv_moenys = 2131100258;
		public static final int tv_money = 2131099818;
		public static final int tv_money_tile = 2131099817;
		public static final int tv_my_favorites = 2131100352;
		public static final int tv_my_favorites2 = 2131100356;
		public static final int tv_name = 2131099822;
		public static final int tv_no = 2131100222;
		public static final int tv_nobenxi = 2131100429;
		public static final int tv_number = 2131100459;
		public static final int tv_number_approve = 2131100460;
		public static final int tv_operate = 2131100430;
		public static final int tv_outlay = 2131100451;
		public static final int tv_over = 2131100233;
		public static final int tv_overage = 2131100362;
		public static final int tv_pass = 2131100471;
		public static final int tv_pass_approve = 2131100472;
		public static final int tv_period = 2131100409;
		public static final int tv_personname = 2131100521;
		public static final int tv_phone = 2131100489;
		public static final int tv_phone_approve = 2131100490;
		public static final int tv_phones = 2131100158;
		public static final int tv_plat_name = 2131099815;
		public static final int tv_pwd = 2131100510;
		public static final int tv_quick_recharge = 2131099814;
		public static final int tv_remainBanacle = 2131100361;
		public static final int tv_remainingtime = 2131100240;
		public static final int tv_remark = 2131100454;
		public static final int tv_sddc = 2131100247;
		public static final int tv_spinnerid_interest = 2131100406;
		public static final int tv_spinnerid_period = 2131100411;
		public static final int tv_ss = 2131100323;
		public static final int tv_ss1 = 2131100324;
		public static final int tv_state = 2131100415;
		public static final int tv_surplus = 2131100453;
		public static final int tv_time = 2131100424;
		public static final int tv_tishi = 2131100157;
		public static final int tv_title = 2131100149;
		public static final int tv_to_bear = 2131100445;
		public static final int tv_tobe = 2131100444;
		public static final int tv_toubiao = 2131100527;
		public static final int tv_type = 2131100421;
		public static final int tv_version_number = 2131100346;
		public static final int tv_xiz = 2131100345;
		public static final int tv_xydc = 2131100245;
		public static final int tv_yihuan = 2131100427;
		public static final int tv_zhihang = 2131100217;
		public static final int tv_zz = 2131100389;
		public static final int tx = 2131099750;
		/**
		 * Values fall as the suffix rises: tx_N is 2131100204 - N, so tx_1 is 2131100203 and tx_12
		 * is 2131100192. The list order tx_1, tx_10, tx_11, tx_12, tx_2 comes from comparing names
		 * character by character.
		 */
		public static final int tx_1 = 2131100203;
		public static final int tx_10 = 2131100194;
		public static final int tx_11 = 2131100193;
		public static final int tx_12 = 2131100192;
		public static final int tx_2 = 2131100202;
		public static final int tx_3 = 2131100201;
		public static final int tx_4 = 2131100200;
		public static final int tx_5 = 2131100199;
		public static final int tx_6 = 2131100198;
		public static final int tx_7 = 2131100197;
		public static final int tx_8 = 2131100196;
		public static final int tx_9 = 2131100195;
		public static final int tx_acc_remainBanacle = 2131100651;
		public static final int tx_acc_remainBanacle_title = 2131100650;
		public static final int tx_action = 2131100092;
		public static final int tx_add = 2131100111;
		public static final int tx_amont1 = 2131099863;
		public static final int tx_amont1_unit = 2131099864;
		public static final int tx_amont2 = 2131099865;
		public static final int tx_amont2_unit = 2131099866;
		public static final int tx_amount = 2131099939;
		public static final int tx_bankcode = 2131100180;
		public static final int tx_bankname = 2131099746;
		public static final int tx_baozhang = 2131099796;
		public static final int tx_baozhangfangshi = 2131099884;
		public static final int tx_benjin = 2131100175;
		public static final int tx_biaotype = 2131099926;
		public static final int tx_btn = 2131100671;
		public static final int tx_buchanglici = 2131100147;
		public static final int tx_buchanglixi = 2131100029;
		public static final int tx_caozuo = 2131100135;
		public static final int tx_cardno_last = 2131099748;
		public static final int tx_chagemsg = 2131099952;
		public static final int tx_code = 2131099808;
		public static final int tx_confirm_info = 2131100400;
		public static final int tx_cont = 2131099906;
		public static final int tx_content = 2131100270;
		public static final int tx_control = 2131100176;
		public static final int tx_counts = 2131099993;
		public static final int tx_daihui = 2131100310;
		public static final int tx_daijinquan = 2131100112;
		public static final int tx_daishou = 2131100038;
		public static final int tx_daishou_benjin_huoqi = 2131099942;
		public static final int tx_daishou_huikuan = 2131099944;
		public static final int tx_daishou_shouyi = 2131099945;
		public static final int tx_daishoubenj = 2131100039;
		public static final int tx_daishoubenjin = 2131099802;
		public static final int tx_daishoulixi = 2131099803;
		public static final int tx_daoqi = 2131100300;
		public static final int tx_daozhang = 2131100031;
		public static final int tx_del = 2131100279;
		public static final int tx_dialog_title = 2131100107;
		public static final int tx_dikou = 2131100121;
		public static final int tx_dongjie = 2131100037;
		public static final int tx_dot = 2131100636;
		public static final int tx_enterRemainBanacle = 2131100673;
		public static final int tx_erdu = 2131099683;
		public static final int tx_err = 2131100551;
		public static final int tx_ewai = 2131099927;
		public static final int tx_exit = 2131100296;
		public static final int tx_feiyong = 2131099994;
		public static final int tx_fly = 2131100638;
		public static final int tx_gender = 2131100164;
		public static final int tx_getcode = 2131100550;
		public static final int tx_gonggao = 2131099887;
		public static final int tx_guizhe = 2131100271;
		public static final int tx_hellow = 2131099694;
		public static final int tx_hongbaodikou = 2131100144;
		public static final int tx_huankuan = 2131100141;
		public static final int tx_huankuan_status = 2131099805;
		public static final int tx_huifu_amount = 2131099718;
		public static final int tx_huikuanfangshi = 2131099883;
		public static final int tx_hunyin = 2131100166;
		public static final int tx_inday = 2131099714;
		public static final int tx_index = 2131100301;
		public static final int tx_info = 2131100168;
		public static final int tx_info_add = 2131100170;
		public static final int tx_input_out = 2131099753;
		public static final int tx_int = 2131100635;
		public static final int tx_item = 2131100546;
		public static final int tx_jiangli = 2131100137;
		public static final int tx_jiaru = 2131099681;
		public static final int tx_jiaruzonger = 2131099787;
		public static final int tx_jiekuan = 2131100303;
		public static final int tx_jieshao = 2131100172;
		public static final int tx_jine = 2131099930;
		public static final int tx_jine_type = 2131100140;
		public static final int tx_jiner = 2131100028;
		public static final int tx_jixifangshi = 2131099882;
		public static final int tx_kaitong = 2131100127;
		public static final int tx_kechong = 2131099951;
		public static final int tx_keyong = 2131099940;
		public static final int tx_keyongyue = 2131100012;
		public static final int tx_leiji = 2131100034;
		public static final int tx_leijishouyi = 2131099790;
		public static final int tx_lilv = 2131099678;
		public static final int tx_lilv_d = 2131099929;
		public static final int tx_lilv_int = 2131099928;
		public static final int tx_lilv_jiaxi = 2131099680;
		public static final int tx_limit = 2131099959;
		public static final int tx_lixi = 2131100282;
		public static final int tx_ljsy = 2131099701;
		public static final int tx_login = 2131100646;
		public static final int tx_login_on = 2131099896;
		public static final int tx_member1 = 2131099867;
		public static final int tx_member2 = 2131099868;
		public static final int tx_money = 2131100293;
		public static final int tx_money_type = 2131100134;
		public static final int tx_msg = 2131099890;
		public static final int tx_msg1 = 2131099739;
		public static final int tx_msg2 = 2131099953;
		public static final int tx_msg_3 = 2131099964;
		public static final int tx_msgtitle = 2131100277;
		public static final int tx_name = 2131099693;
		public static final int tx_nextdate = 2131099806;
		public static final int tx_no = 2131100297;
		public static final int tx_num = 2131100269;
		public static final int tx_old = 2131100163;
		public static final int tx_paytype = 2131100641;
		public static final int tx_pengyouquan = 2131100130;
		public static final int tx_per = 2131099932;
		public static final int tx_phone = 2131099909;
		public static final int tx_phone_no = 2131099978;
		public static final int tx_phone_type = 2131099977;
		public static final int tx_pp = 2131100276;
		public static final int tx_private_order = 2131099943;
		public static final int tx_pro = 2131100019;
		public static final int tx_problems = 2131100292;
		public static final int tx_process = 2131099878;
		public static final int tx_product_detail = 2131100647;
		public static final int tx_proper = 2131100640;
		public static final int tx_public_limit = 2131100644;
		public static final int tx_pwdmsg = 2131099736;
		public static final int tx_qishu = 2131100182;
		public static final int tx_qitou = 2131099881;
		public static final int tx_qixian = 2131099795;
		public static final int tx_qixian_u = 2131100637;
		public static final int tx_qq = 2131100131;
		public static final int tx_readdetail = 2131099935;
		public static final int tx_redcount = 2131100123;
		public static final int tx_rednum = 2131100041;
		public static final int tx_redtype = 2131100284;
		public static final int tx_ref = 2131099971;
		public static final int tx_renshu = 2131099931;
		public static final int tx_reword = 2131099807;
		public static final int tx_rote = 2131100670;
		public static final int tx_rule = 2131100285;
		public static final int tx_send_code = 2131099912;
		public static final int tx_sharcontent = 2131099919;
		public static final int tx_shenyu = 2131099876;
		public static final int tx_shouru = 2131100167;
		public static final int tx_shouyi = 2131099788;
		public static final int tx_sms = 2131100132;
		public static final int tx_status = 2131100275;
		public static final int tx_status_go_publem = 2131100126;
		public static final int tx_status_msg = 2131100125;
		public static final int tx_step = 2131100288;
		public static final int tx_step_all = 2131100289;
		public static final int tx_stitle = 2131100634;
		public static final int tx_suc = 2131099965;
		public static final int tx_t1 = 2131100280;
		public static final int tx_t2 = 2131100281;
		public static final int tx_tiaoguo = 2131100128;
		public static final int tx_time = 2131099784;
		public static final int tx_time_1 = 2131100659;
		public static final int tx_time_2 = 2131100662;
		public static final int tx_time_3 = 2131100665;
		public static final int tx_time_4 = 2131100668;
		public static final int tx_time_next = 2131100306;
		public static final int tx_time_now = 2131100307;
		public static final int tx_time_u = 2131099924;
		public static final int tx_timespace = 2131100294;
		public static final int tx_tip = 2131099990;
		public static final int tx_tips = 2131100070;
		public static final int tx_title = 2131099699;
		public static final int tx_title_type = 2131100139;
		public static final int tx_tixian = 2131099719;
		public static final int tx_tixianinfo = 2131100025;
		public static final int tx_tiyan = 2131100036;
		public static final int tx_tiyanjin = 2131100110;
		public static final int tx_touzhi = 2131100304;
		public static final int tx_touzhijine = 2131100142;
		public static final int tx_touzijiner = 2131099797;
		public static final int tx_tuoguan = 2131099725;
		public static final int tx_tuoguanmsg = 2131099936;
		public static final int tx_txb_remainBanacle = 2131100655;
		public static final int tx_txb_remainBanacle_title = 2131100654;
		public static final int tx_type = 2131099904;
		public static final int tx_unread = 2131099891;
		public static final int tx_unread_gonggao = 2131099888;
		public static final int tx_upload = 2131100084;
		public static final int tx_use = 2131100272;
		public static final int tx_username = 2131099900;
		public static final int tx_version = 2131099687;
		public static final int tx_weixin = 2131100129;
		public static final int tx_xieyi = 2131099685;
		public static final int tx_xishu = 2131099880;
		public static final int tx_xueli = 2131100165;
		public static final int tx_year = 2131099781;
		public static final int tx_yishou = 2131100305;
		public static final int tx_yishoubenjin = 2131099798;
		public static final int tx_yishoulixi = 2131099800;
		public static final int tx_yizhuan = 2131100311;
		public static final int tx_youshi = 2131100173;
		public static final int tx_yue = 2131099700;
		public static final int tx_yuer = 2131100118;
		public static final int tx_yuji = 2131100013;
		public static final int tx_yuqishouyi = 2131100120;
		public static final int tx_zaitu = 2131099941;
		public static final int tx_zherangjin = 2131100146;
		public static final int tx_zhifujine = 2131100148;
		public static final int tx_zhouqi = 2131099874;
		public static final int tx_zhouqi_u = 2131099875;
		public static final int tx_zhouqi_unit = 2131100274;
		public static final int tx_zhuangtai = 2131100287;
		public static final int tx_zhuanrangfeiyong = 2131100030;
		public static final int tx_zican = 2131100298;
		public static final int tx_zoner = 2131099794;
		public static final int tx_zonge = 2131099716;
		public static final int tx_zonger = 2131099873;
		public static final int type = 2131100560;
		public static final int umeng_socialize_alert_body = 2131100582;
		public static final int umeng_socialize_alert_button = 2131100584;
		public static final int umeng_socialize_alert_footer = 2131100583;
		public static final int umeng_socialize_avatar_imv = 2131100567;
		public static final int umeng_socialize_bind_cancel = 2131100591;
		public static final int umeng_socialize_bind_douban = 2131100589;
		public static final int umeng_socialize_bind_no_tip = 2131100590;
		public static final int umeng_socialize_bind_qzone = 2131100585;
		public static final int umeng_socialize_bind_renren = 2131100588;
		public static final int umeng_socialize_bind_sina = 2131100587;
		public static final int umeng_socialize_bind_tel = 2131100586;
		public static final int umeng_socialize_first_area = 2131100595;
		public static final int umeng_socialize_first_area_title = 2131100594;
		public static final int umeng_socialize_follow = 2131100600;
		public static final int umeng_socialize_follow_check = 2131100601;
		public static final int umeng_socialize_follow_layout = 2131100606;
		public static final int umeng_socialize_full_alert_dialog_divider = 2131100598;
		public static final int umeng_socialize_full_alert_dialog_item_icon = 2131100569;
		public static final int umeng_socialize_full_alert_dialog_item_status = 2131100571;
		public static final int umeng_socialize_full_alert_dialog_item_text = 2131100570;
		public static final int umeng_socialize_line_serach = 2131100577;
		public static final int umeng_socialize_list_fds = 2131100564;
		public static final int umeng_socialize_list_fds_root = 2131100566;
		public static final int umeng_socialize_list_progress = 2131100565;
		public static final int umeng_socialize_list_recently_fds_root = 2131100563;
		public static final int umeng_socialize_location_ic = 2131100608;
		public static final int umeng_socialize_location_progressbar = 2131100609;
		public static final int umeng_socialize_platforms_lv = 2131100574;
		public static final int umeng_socialize_platforms_lv_second = 2131100575;
		public static final int umeng_socialize_post_fetch_image = 2131100616;
		public static final int umeng_socialize_progress = 2131100580;
		public static final int umeng_socialize_second_area = 2131100597;
		public static final int umeng_socialize_second_area_title = 2131100596;
		public static final int umeng_socialize_share_at = 2131100610;
		public static final int umeng_socialize_share_bottom_area = 2131100605;
		public static final int umeng_socialize_share_edittext = 2131100614;
		public static final int umeng_socialize_share_info = 2131100573;
		public static final int umeng_socialize_share_location = 2131100607;
		public static final int umeng_socialize_share_previewImg = 2131100611;
		public static final int umeng_socialize_share_previewImg_progressbar = 2131100613;
		public static final int umeng_socialize_share_previewImg_remove = 2131100612;
		public static final int umeng_socialize_share_root = 2131100603;
		public static final int umeng_socialize_share_titlebar = 2131100604;
		public static final int umeng_socialize_share_word_num = 2131100615;
		public static final int umeng_socialize_shareboard_image = 2131100617;
		public static final int umeng_socialize_shareboard_pltform_name = 2131100618;
		public static final int umeng_socialize_spinner_img = 2131100619;
		public static final int umeng_socialize_spinner_txt = 2131100620;
		public static final int umeng_socialize_switcher = 2131100562;
		public static final int umeng_socialize_text_view = 2131100568;
		public static final int umeng_socialize_tipinfo = 2131100581;
		public static final int umeng_socialize_title = 2131100572;
		public static final int umeng_socialize_title_bar_leftBt = 2131100621;
		public static final int umeng_socialize_title_bar_middleTv = 2131100622;
		public static final int umeng_socialize_title_bar_middle_tab = 2131100623;
		public static final int umeng_socialize_title_bar_rightBt = 2131100626;
		public static final int umeng_socialize_title_bar_rightBt_progress = 2131100627;
		public static final int umeng_socialize_title_middle_left = 2131100624;
		public static final int umeng_socialize_title_middle_right = 2131100625;
		public static final int umeng_socialize_titlebar = 2131100599;
		public static final int umeng_xp_ScrollView = 2131100593;
		public static final int view1 = 2131100083;
		/**
		 * Differs from viewpager only by letter case; viewPager is 2131099861 and viewpager is
		 * 2131099653, and Java treats them as unrelated fields.
		 */
		public static final int viewPager = 2131099861;
		public static final int view_addplan = 2131100183;
		public static final int view_buttom_height = 2131099854;
		public static final int view_divid = 2131100291;
		public static final int view_full = 2131099934;
		public static final int view_head = 2131100116;
		public static final int view_line = 2131100089;
		public static final int view_msg = 2131099899;
		public static final int view_nocard = 2131099958;
		public static final int view_nosel = 2131099791;
		public static final int view_notfull = 2131099933;
		public static final int view_p = 2131099980;
		public static final int view_unreader = 2131099707;
		public static final int view_use = 2131100113;
		public static final int view_zhezao = 2131100117;
		public static final int viewpager = 2131099653;
		public static final int webView = 2131100018;
		/**
		 * The footer entries take 2131100676 to 2131100678 and the header entries 2131100679 to
		 * 2131100685, in an order unlike their name order.
		 */
		public static final int xlistview_footer_content = 2131100676;
		public static final int xlistview_footer_hint_textview = 2131100677;
		public static final int xlistview_footer_progressbar = 2131100678;
		public static final int xlistview_header_arrow = 2131100684;
		public static final int xlistview_header_content = 2131100679;
		public static final int xlistview_header_hint_textview = 2131100681;
		public static final int xlistview_header_progressbar = 2131100685;
		public static final int xlistview_header_text = 2131100680;
		public static final int xlistview_header_time = 2131100683;
		public static final int zoomGallery = 2131099872;
	}

	/**
	 * Sole integer entry; no other constant in any nested class falls near 2131296256.
	 */
	public static final class IntegerRes {
		public static final int config_activity_animation_time = 2131296256;
	}

	/**
	 * Layout identifiers, 290 entries on the 290 values from 2130903040 to 2130903329. Four
	 * entries hold the lowest values out of name order (2130903040 to 2130903043); every other
	 * entry is one above the previous one in the list, skipping those four.
	 */
	public static final class LayoutRes {
		/**
		 * First by name but fifth by value, 2130903044, because the four lowest values are taken
		 * by entries listed further down.
		 */
		public static final int aboutactivity = 2130903044;
		public static final int activitiy_interest_treasure = 2130903045;
		public static final int activity_about = 2130903046;
		public static final int activity_account = 2130903047;
		public static final int activity_account_new = 2130903048;
		public static final int activity_account_setting = 2130903049;
		public static final int activity_bindcard = 2130903050;
		public static final int activity_bindcard_new = 2130903051;
		public static final int activity_comment_us = 2130903052;
		public static final int activity_comment_us_two = 2130903053;
		public static final int activity_creating = 2130903054;
		public static final int activity_debt_mackover = 2130903055;
		public static final int activity_earnings_detail = 2130903056;
		public static final int activity_editpwd = 2130903057;
		public static final int activity_exchange_record = 2130903058;
		/**
		 * Lowest layout value, 2130903040, placed here by name; the entry after it resumes the
		 * main run at 2130903059.
		 */
		public static final int activity_face_dect = 2130903040;
		public static final int activity_face_dect_common = 2130903059;
		public static final int activity_face_login = 2130903060;
		public static final int activity_face_setting = 2130903061;
		public static final int activity_gestures_pwd = 2130903062;
		public static final int activity_huikuan_query = 2130903063;
		public static final int activity_interest_treasure_two = 2130903064;
		public static final int activity_inverst_detail = 2130903065;
		public static final int activity_inverstment_detail = 2130903066;
		public static final int activity_investment_management = 2130903067;
		public static final int activity_invite = 2130903068;
		public static final int activity_jiekuan = 2130903069;
		public static final int activity_lastactivity = 2130903070;
		public static final int activity_licaijihua_jieshao = 2130903071;
		public static final int activity_llpay_has_bind_pay = 2130903072;
		public static final int activity_llpay_input_info = 2130903073;
		public static final int activity_lock = 2130903074;
		public static final int activity_login = 2130903075;
		public static final int activity_maintab = 2130903076;
		public static final int activity_maintab_newui = 2130903077;
		public static final int activity_manage_money_two = 2130903078;
		public static final int activity_managemoney = 2130903079;
		public static final int activity_managemoney_home = 2130903080;
		public static final int activity_managemoneyplan = 2130903081;
		public static final int activity_managemoneyplanitem = 2130903082;
		public static final int activity_managemoneyplanitem_default = 2130903083;
		public static final int activity_managemoneyplanitem_two = 2130903084;
		public static final int activity_message = 2130903085;
		public static final int activity_mor = 2130903086;
		public static final int activity_mor_new = 2130903087;
		public static final int activity_msg_info = 2130903088;
		public static final int activity_new_pwd = 2130903089;
		public static final int activity_officialstate = 2130903090;
		public static final int activity_pay_pwd_follow = 2130903091;
		public static final int activity_pay_pwd_reset = 2130903092;
		public static final int activity_pay_pwd_setting = 2130903093;
		public static final int activity_picview = 2130903094;
		public static final int activity_post = 2130903095;
		public static final int activity_private_order = 2130903096;
		public static final int activity_pro = 2130903097;
		public static final int activity_pro_info = 2130903098;
		public static final int activity_pro_info_first = 2130903099;
		public static final int activity_probleams = 2130903100;
		public static final int activity_property_detail = 2130903101;
		public static final int activity_pwd_follow = 2130903102;
		public static final int activity_rechage = 2130903103;
		public static final int activity_rechage_new = 2130903104;
		public static final int activity_redpkg = 2130903105;
		public static final int activity_reg = 2130903106;
		public static final int activity_reg2 = 2130903107;
		public static final int activity_reg2_new = 2130903108;
		public static final int activity_reg3_new = 2130903109;
		public static final int activity_reg4_new = 2130903110;
		public static final int activity_reg_new = 2130903111;
		public static final int activity_return_money_query = 2130903112;
		public static final int activity_shiyongxiangqing = 2130903113;
		public static final int activity_splashscreen = 2130903114;
		public static final int activity_tixian = 2130903115;
		public static final int activity_touxiangsetting = 2130903116;
		public static final int activity_touzhi = 2130903117;
		public static final int activity_touzhirecord = 2130903118;
		public static final int activity_transaction_record = 2130903119;
		public static final int activity_tuoguan = 2130903120;
		public static final int activity_txb_record = 2130903121;
		public static final int activity_understand = 2130903122;
		public static final int activity_voucher = 2130903123;
		public static final int activity_whatthis = 2130903124;
		public static final int activity_withdraw = 2130903125;
		public static final int activity_zhaiquanzhuanrangt = 2130903126;
		public static final int activity_zhaiquanzhuanrangzhuangchu = 2130903127;
		public static final int activity_zican = 2130903128;
		public static final int activtiy_home = 2130903129;
		public static final int activtiy_start = 2130903130;
		public static final int add_loan = 2130903131;
		public static final int anqzx = 2130903132;
		public static final int app_msg = 2130903133;
		public static final int auto_dismiss_dialog = 2130903134;
		public static final int bank_card_update = 2130903135;
		public static final int banner_item = 2130903136;
		public static final int bind_bank_card = 2130903137;
		public static final int bind_bank_card2 = 2130903138;
		public static final int bnt_into_mian = 2130903139;
		public static final int button_record = 2130903140;
		public static final int card_code_dialog = 2130903141;
		public static final int card_item = 2130903142;
		public static final int card_manager = 2130903143;
		public static final int checkversion = 2130903144;
		public static final int contact_activity = 2130903145;
		public static final int default_dialog = 2130903146;
		public static final int dialog = 2130903147;
		public static final int dialog_bank_sel = 2130903148;
		public static final int dialog_banksel = 2130903149;
		public static final int dialog_base = 2130903150;
		public static final int dialog_checksouce = 2130903151;
		public static final int dialog_defaultsel = 2130903152;
		public static final int dialog_experience = 2130903153;
		public static final int dialog_face_msg = 2130903154;
		public static final int dialog_firstlogin = 2130903155;
		public static final int dialog_huifu = 2130903156;
		public static final int dialog_jiaru = 2130903157;
		public static final int dialog_private_order_dialog = 2130903158;
		public static final int dialog_reg_suc = 2130903159;
		public static final int dialog_share = 2130903160;
		public static final int dialog_status = 2130903161;
		public static final int dialog_tianxibao = 2130903162;
		public static final int dialog_touzhi = 2130903163;
		public static final int dialog_touzhitixing = 2130903164;
		public static final int dialog_withdraw_tips = 2130903165;
		public static final int dlog_identity = 2130903166;
		public static final int dlog_mailbox = 2130903167;
		public static final int dlog_more_zhuxiao = 2130903168;
		public static final int dlog_nuber = 2130903169;
		public static final int dlog_password = 2130903170;
		public static final int dlog_phone = 2130903171;
		public static final int dlog_pwd = 2130903172;
		public static final int dlog_withdrawal = 2130903173;
		public static final int dlog_wj = 2130903174;
		public static final int exit = 2130903175;
		public static final int focusmap = 2130903176;
		public static final int fragment_activity_pro_detail = 2130903177;
		public static final int fragment_activity_pro_riskcontrol = 2130903178;
		public static final int fragment_biaoxiangqing = 2130903179;
		public static final int fragment_dialog_string = 2130903180;
		public static final int fragment_info_record = 2130903181;
		public static final int fragment_list_divid1dp = 2130903182;
		public static final int fragment_msg_gonggao = 2130903183;
		public static final int fragment_msg_msg = 2130903184;
		public static final int fragment_private_order_property = 2130903185;
		public static final int fragment_private_order_record_enter = 2130903186;
		public static final int fragment_rechage_banks = 2130903187;
		public static final int fragment_webpage = 2130903188;
		public static final int gallery_item_plan = 2130903189;
		public static final int gesture_dialog = 2130903190;
		public static final int gridview_item_account = 2130903191;
		public static final int gridview_item_managemoney = 2130903192;
		public static final int help_activity = 2130903193;
		public static final int home_biao_itme = 2130903194;
		public static final int huikuantimeview = 2130903195;
		public static final int imagedetails_item = 2130903196;
		/**
		 * Name sort puts includ before includ_withdarawals before includfragment, because '_' has
		 * a lower character code than 'f'; values follow the same order, 2130903197 to 2130903199.
		 */
		public static final int includ = 2130903197;
		public static final int includ_withdarawals = 2130903198;
		public static final int includfragment = 2130903199;
		public static final int investment_activity = 2130903200;
		public static final int investment_details = 2130903201;
		public static final int investment_item = 2130903202;
		public static final int investmentdetails_gallery = 2130903203;
		public static final int item_bank = 2130903204;
		public static final int item_bank2 = 2130903205;
		public static final int item_bank3 = 2130903206;
		/**
		 * These three take 2130903041 to 2130903043, just above activity_face_dect; the entry
		 * after them resumes at 2130903207.
		 */
		public static final int layout_face_dect_step1 = 2130903041;
		public static final int layout_face_dect_step2 = 2130903042;
		public static final int layout_face_dect_step3 = 2130903043;
		public static final int list_item_changjianwenti = 2130903207;
		public static final int list_item_daijinquan = 2130903208;
		public static final int list_item_daijinquan_used = 2130903209;
		public static final int list_item_debtmakeover = 2130903210;
		public static final int list_item_debtmakeover2 = 2130903211;
		public static final int list_item_detail = 2130903212;
		public static final int list_item_earnings = 2130903213;
		public static final int list_item_exchange_record = 2130903214;
		public static final int list_item_gonggao = 2130903215;
		public static final int list_item_huikuan = 2130903216;
		public static final int list_item_huikuan_complate = 2130903217;
		public static final int list_item_invite = 2130903218;
		public static final int list_item_jihuaxiangqing = 2130903219;
		public static final int list_item_lastactivity = 2130903220;
		public static final int list_item_msg = 2130903221;
		public static final int list_item_officialstate_notice = 2130903222;
		public static final int list_item_package = 2130903223;
		public static final int list_item_plans = 2130903224;
		public static final int list_item_plans_over = 2130903225;
		public static final int list_item_priblems = 2130903226;
		public static final int list_item_private_order_enter = 2130903227;
		public static final int list_item_private_order_property = 2130903228;
		public static final int list_item_pro = 2130903229;
		public static final int list_item_record = 2130903230;
		public static final int list_item_return_money_query = 2130903231;
		public static final int list_item_shiyongxiangqing = 2130903232;
		public static final int list_item_toubiaojilu = 2130903233;
		public static final int list_item_touzhi = 2130903234;
		public static final int list_item_transaction_record = 2130903235;
		public static final int list_item_tuchao = 2130903236;
		public static final int list_item_tuchao_send = 2130903237;
		public static final int list_item_yizhuanchu = 2130903238;
		public static final int list_item_zhaiquan_kezhuanchu = 2130903239;
		public static final int list_simple = 2130903240;
		public static final int listitem_investment_detail = 2130903241;
		public static final int load_to_my = 2130903242;
		public static final int load_to_my_bzj = 2130903243;
		public static final int load_to_my_gx = 2130903244;
		public static final int load_to_my_jy = 2130903245;
		public static final int load_to_my_mb = 2130903246;
		public static final int load_to_my_ws = 2130903247;
		public static final int load_to_my_zl = 2130903248;
		public static final int loading = 2130903249;
		public static final int loan_management = 2130903250;
		public static final int loan_material = 2130903251;
		public static final int loan_mode = 2130903252;
		public static final int loan_rangeactivity = 2130903253;
		public static final int login_dialog = 2130903254;
		public static final int lyr_login = 2130903255;
		public static final int lyractivity_home = 2130903256;
		public static final int lyrhome_fragment = 2130903257;
		public static final int lyrhome_morefragment = 2130903258;
		public static final int lyrhome_personal_center_fragment = 2130903259;
		public static final int lyrhometab_indicator = 2130903260;
		public static final int main = 2130903261;
		public static final int map_info = 2130903262;
		public static final int messageitem = 2130903263;
		public static final int msg_bank = 2130903264;
		public static final int msg_rechage = 2130903265;
		public static final int mypinner_dropdown = 2130903266;
		public static final int myspinner_dropdown_items = 2130903267;
		public static final int person_automatic_bid = 2130903268;
		public static final int person_borrowing_apply_item = 2130903269;
		public static final int person_borrowingitem = 2130903270;
		public static final int person_borrowingm = 2130903271;
		public static final int person_management = 2130903272;
		public static final int person_qu = 2130903273;
		public static final int person_recommended = 2130903274;
		public static final int person_recommendeditem = 2130903275;
		public static final int person_securitycenter = 2130903276;
		public static final int person_securitycenteritem = 2130903277;
		public static final int person_transaction = 2130903278;
		public static final int person_transactionitem = 2130903279;
		public static final int person_voucheritem = 2130903280;
		public static final int person_withdrawals = 2130903281;
		public static final int personmanagement_backitem = 2130903282;
		public static final int personmanagement_backitem_ys = 2130903283;
		public static final int personmanagement_debt_biditem = 2130903284;
		public static final int personmanagement_debtitem = 2130903285;
		public static final int pwdverify_dialog = 2130903286;
		public static final int refresh_footer = 2130903287;
		public static final int refresh_header = 2130903288;
		public static final int refreshlayout = 2130903289;
		public static final int registration = 2130903290;
		public static final int res = 2130903291;
		public static final int safety_security = 2130903292;
		public static final int selector_item = 2130903293;
		public static final int share_login = 2130903294;
		public static final int sms_code = 2130903295;
		public static final int spanner_item_bank = 2130903296;
		public static final int spanner_item_bank_type = 2130903297;
		public static final int swipeback_layout = 2130903298;
		/**
		 * Same simple name as IdRes.titleview (2131100065), with a different value.
		 */
		public static final int titleview = 2130903299;
		public static final int titleview2 = 2130903300;
		public static final int toubit_item = 2130903301;
		public static final int umeng_bak_at_list = 2130903302;
		public static final int umeng_bak_at_list_item = 2130903303;
		public static final int umeng_bak_platform_item_simple = 2130903304;
		public static final int umeng_bak_platform_selector_dialog = 2130903305;
		public static final int umeng_socialize_at_item = 2130903306;
		public static final int umeng_socialize_at_overlay = 2130903307;
		public static final int umeng_socialize_at_view = 2130903308;
		public static final int umeng_socialize_base_alert_dialog = 2130903309;
		public static final int umeng_socialize_base_alert_dialog_button = 2130903310;
		public static final int umeng_socialize_bind_select_dialog = 2130903311;
		public static final int umeng_socialize_composer_header = 2130903312;
		public static final int umeng_socialize_failed_load_page = 2130903313;
		public static final int umeng_socialize_full_alert_dialog = 2130903314;
		public static final int umeng_socialize_full_alert_dialog_item = 2130903315;
		public static final int umeng_socialize_full_curtain = 2130903316;
		public static final int umeng_socialize_oauth_dialog = 2130903317;
		public static final int umeng_socialize_post_share = 2130903318;
		public static final int umeng_socialize_shareboard_item = 2130903319;
		public static final int umeng_socialize_simple_spinner_item = 2130903320;
		public static final int umeng_socialize_titile_bar = 2130903321;
		public static final int users_feedback = 2130903322;
		public static final int view_home_item = 2130903323;
		public static final int view_private_order_page_one = 2130903324;
		public static final int view_private_order_page_two = 2130903325;
		public static final int view_tips = 2130903326;
		public static final int xlistview_footer = 2130903327;
		public static final int xlistview_header = 2130903328;
		/**
		 * Highest layout value: 2130903044 + 289 - 4 = 2130903329, counting from the first entry
		 * in the list and leaving out the four low-value entries.
		 */
		public static final int yanzen = 2130903329;
	}

	/**
	 * String identifiers from 2131165184 to 2131165355, listed by name. Related names often fall
	 * into runs by value, but the runs are ordered differently from the names, as the comments
	 * below trace.
	 */
	public static final class StringRes {
		public static final int action_settings = 2131165186;
		public static final int after_auth = 2131165239;
		/**
		 * Lowest string value; hello_world (2131165185), action_settings (2131165186), cancel
		 * (2131165187) and finish (2131165188) follow it.
		 */
		public static final int app_name = 2131165184;
		public static final int appfrom = 2131165257;
		public static final int auth_cancel = 2131165235;
		public static final int auth_complete = 2131165237;
		public static final int auth_error = 2131165236;
		public static final int cancel = 2131165187;
		/**
		 * Holds the highest string value, 2131165355, though it is listed near the top by name.
		 */
		public static final int com_facebook_loading = 2131165355;
		public static final int dongtaitab_string_button1 = 2131165286;
		public static final int dongtaitab_string_button2 = 2131165287;
		public static final int douban = 2131165220;
		public static final int dropbox = 2131165230;
		public static final int email = 2131165215;
		public static final int evernote = 2131165222;
		public static final int facebook = 2131165211;
		public static final int fenkong_1 = 2131165254;
		public static final int fenkong_2 = 2131165255;
		public static final int finish = 2131165188;
		public static final int flickr = 2131165228;
		public static final int foursquare = 2131165225;
		public static final int google_plus_client_inavailable = 2131165202;
		public static final int googleplus = 2131165224;
		public static final int hello_world = 2131165185;
		public static final int huifu = 2131165253;
		public static final int if_register_needed = 2131165238;
		public static final int instagram = 2131165232;
		public static final int instagram_client_inavailable = 2131165205;
		public static final int kaixin = 2131165214;
		/**
		 * The tab-button groups run by value mantab 2131165273 to 2131165276, then licaitab
		 * 2131165277 to 2131165281, zhaiquantab 2131165282 to 2131165285, dongtaitab 2131165286 to
		 * 2131165287, plantab 2131165288 to 2131165290 and pub 2131165291 to 2131165294, unlike
		 * their name order.
		 */
		public static final int licaitab_string_button1 = 2131165277;
		public static final int licaitab_string_button2 = 2131165278;
		public static final int licaitab_string_button3 = 2131165279;
		public static final int licaitab_string_button4 = 2131165280;
		public static final int licaitab_string_button5 = 2131165281;
		public static final int linkedin = 2131165223;
		public static final int list_friends = 2131165196;
		public static final int logining = 2131165234;
		public static final int mantab_string_button1 = 2131165273;
		public static final int mantab_string_button2 = 2131165274;
		public static final int mantab_string_button3 = 2131165275;
		public static final int mantab_string_button4 = 2131165276;
		public static final int menu_settings = 2131165245;
		public static final int multi_share = 2131165192;
		public static final int neteasemicroblog = 2131165219;
		public static final int ok = 2131165240;
		public static final int p2p_close_mouse = 2131165264;
		public static final int p2p_collect_photo = 2131165271;
		public static final int p2p_face_dect_ing = 2131165265;
		public static final int p2p_face_login = 2131165259;
		public static final int p2p_face_login_main = 2131165272;
		public static final int p2p_face_login_modify = 2131165260;
		public static final int p2p_face_register = 2131165269;
		public static final int p2p_face_valid = 2131165270;
		public static final int p2p_left_head = 2131165261;
		public static final int p2p_open_mouse = 2131165263;
		public static final int p2p_openmouthstate = 2131165266;
		public static final int p2p_right_head = 2131165262;
		public static final int p2p_security_setting = 2131165258;
		public static final int p2p_speak_check_ok = 2131165268;
		public static final int p2p_speak_eye_flash = 2131165267;
		public static final int pinterest = 2131165227;
		public static final int pinterest_client_inavailable = 2131165204;
		public static final int plantab_string_button1 = 2131165288;
		public static final int plantab_string_button2 = 2131165289;
		public static final int plantab_string_button3 = 2131165290;
		public static final int pub_string_button1 = 2131165291;
		public static final int pub_string_button2 = 2131165292;
		public static final int pub_string_button3 = 2131165293;
		public static final int pub_string_button4 = 2131165294;
		/**
		 * Among the footer labels the release label has the lowest value (2131165241), then pull
		 * (2131165242), then refreshing (2131165243).
		 */
		public static final int pull_to_refresh_footer_pull_label = 2131165242;
		public static final int pull_to_refresh_footer_refreshing_label = 2131165243;
		public static final int pull_to_refresh_footer_release_label = 2131165241;
		/**
		 * The plain labels run pull 2131165296, release 2131165297, refreshing 2131165298, tap
		 * 2131165299, a different order from the footer labels above.
		 */
		public static final int pull_to_refresh_pull_label = 2131165296;
		public static final int pull_to_refresh_refreshing_label = 2131165298;
		public static final int pull_to_refresh_release_label = 2131165297;
		public static final int pull_to_refresh_tap_label = 2131165299;
		public static final int qq = 2131165226;
		public static final int qq_client_inavailable = 2131165203;
		public static final int qzone = 2131165208;
		public static final int recharge = 2131165256;
		public static final int renren = 2131165213;
		public static final int select_one_plat_at_least = 2131165195;
		public static final int share = 2131165191;
		public static final int share_canceled = 2131165194;
		public static final int share_completed = 2131165193;
		public static final int share_failed = 2131165197;
		public static final int share_to = 2131165190;
		public static final int sharing = 2131165189;
		public static final int shortmessage = 2131165216;
		public static final int sinaweibo = 2131165206;
		public static final int sohumicroblog = 2131165217;
		public static final int sohusuishenkan = 2131165218;
		public static final int tencentweibo = 2131165207;
		public static final int text = 2131165244;
		public static final int tumblr = 2131165229;
		public static final int twitter = 2131165212;
		public static final int umeng_example_home_btn_plus = 2131165348;
		public static final int umeng_socialize_back = 2131165303;
		public static final int umeng_socialize_cancel_btn_str = 2131165351;
		public static final int umeng_socialize_comment = 2131165301;
		public static final int umeng_socialize_comment_detail = 2131165302;
		public static final int umeng_socialize_content_hint = 2131165350;
		public static final int umeng_socialize_friends = 2131165305;
		public static final int umeng_socialize_img_des = 2131165353;
		public static final int umeng_socialize_login = 2131165316;
		public static final int umeng_socialize_login_qq = 2131165315;
		public static final int umeng_socialize_msg_hor = 2131165311;
		/**
		 * The three time-unit entries run sec 2131165309, min 2131165310, hor 2131165311, the
		 * reverse of their name order.
		 */
		public static final int umeng_socialize_msg_min = 2131165310;
		public static final int umeng_socialize_msg_sec = 2131165309;
		public static final int umeng_socialize_near_At = 2131165304;
		public static final int umeng_socialize_network_break_alert = 2131165300;
		public static final int umeng_socialize_send = 2131165306;
		public static final int umeng_socialize_send_btn_str = 2131165352;
		public static final int umeng_socialize_share = 2131165354;
		public static final int umeng_socialize_share_content = 2131165314;
		public static final int umeng_socialize_text_add_custom_platform = 2131165347;
		public static final int umeng_socialize_text_authorize = 2131165318;
		public static final int umeng_socialize_text_choose_account = 2131165317;
		public static final int umeng_socialize_text_comment_hint = 2131165322;
		public static final int umeng_socialize_text_douban_key = 2131165344;
		public static final int umeng_socialize_text_friend_list = 2131165323;
		public static final int umeng_socialize_text_loading_message = 2131165338;
		public static final int umeng_socialize_text_login_fail = 2131165321;
		public static final int umeng_socialize_text_qq_key = 2131165341;
		public static final int umeng_socialize_text_qq_zone_key = 2131165342;
		public static final int umeng_socialize_text_renren_key = 2131165343;
		public static final int umeng_socialize_text_sina_key = 2131165340;
		public static final int umeng_socialize_text_tencent_key = 2131165339;
		public static final int umeng_socialize_text_tencent_no_connection = 2131165325;
		public static final int umeng_socialize_text_tencent_no_install = 2131165328;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131165326;
		public static final int umeng_socialize_text_tencent_version_no_match = 2131165327;
		public static final int umeng_socialize_text_ucenter = 2131165320;
		public static final int umeng_socialize_text_unauthorize = 2131165319;
		public static final int umeng_socialize_text_visitor = 2131165324;
		public static final int umeng_socialize_text_waitting = 2131165329;
		public static final int umeng_socialize_text_waitting_message = 2131165337;
		public static final int umeng_socialize_text_waitting_qq = 2131165334;
		public static final int umeng_socialize_text_waitting_qzone = 2131165335;
		public static final int umeng_socialize_text_waitting_redirect = 2131165336;
		public static final int umeng_socialize_text_waitting_share = 2131165349;
		public static final int umeng_socialize_text_waitting_weixin = 2131165330;
		public static final int umeng_socialize_text_waitting_weixin_circle = 2131165331;
		public static final int umeng_socialize_text_waitting_yixin = 2131165332;
		public static final int umeng_socialize_text_waitting_yixin_circle = 2131165333;
		public static final int umeng_socialize_text_weixin_circle_key = 2131165346;
		public static final int umeng_socialize_text_weixin_key = 2131165345;
		public static final int umeng_socialize_tip_blacklist = 2131165307;
		public static final int umeng_socialize_tip_loginfailed = 2131165308;
		public static final int umeng_socialize_ucenter_login_title_guide = 2131165312;
		public static final int umeng_socialize_ucenter_login_title_platform = 2131165313;
		public static final int userid_found = 2131165233;
		public static final int vkontakte = 2131165231;
		public static final int website = 2131165199;
		public static final int wechat = 2131165209;
		public static final int wechat_client_inavailable = 2131165201;
		public static final int wechatmoments = 2131165210;
		public static final int weibo_oauth_regiseter = 2131165198;
		public static final int weibo_upload_content = 2131165200;
		public static final int xieyi_string_txb = 2131165295;
		/**
		 * Header hints take 2131165246 to 2131165250 (normal, ready, loading, locating, last time)
		 * and footer hints 2131165251 to 2131165252.
		 */
		public static final int xlistview_footer_hint_normal = 2131165251;
		public static final int xlistview_footer_hint_ready = 2131165252;
		public static final int xlistview_header_hint_loading = 2131165248;
		public static final int xlistview_header_hint_locating = 2131165249;
		public static final int xlistview_header_hint_normal = 2131165246;
		public static final int xlistview_header_hint_ready = 2131165247;
		public static final int xlistview_header_last_time = 2131165250;
		public static final int youdao = 2131165221;
		public static final int zhaiquantab_string_button1 = 2131165282;
		public static final int zhaiquantab_string_button2 = 2131165283;
		public static final int zhaiquantab_string_button3 = 2131165284;
		public static final int zhaiquantab_string_button4 = 2131165285;
	}

	/**
	 * Style identifiers from 2131361792 to 2131361824, listed by name. Names containing an
	 * underscore follow their shorter prefix, so Theme comes before Theme_AppStartLoadTranslucent.
	 */
	public static final class StyleRes {
		public static final int AlertDialogCustom = 2131361810;
		public static final int AnimationActivity = 2131361804;
		public static final int AnimationActivity_Splash = 2131361805;
		/**
		 * Lowest style value; Theme_NoTitleBar, MyDialog, Theme_AppStartLoadTranslucent, AppTheme
		 * and Theme follow at 2131361793 through 2131361797.
		 */
		public static final int AppBaseTheme = 2131361792;
		public static final int AppTheme = 2131361796;
		public static final int Dialog_FS = 2131361800;
		public static final int MyDialog = 2131361794;
		/**
		 * Shares its simple name with the array StyleableRes.SwipeBackLayout; the two are
		 * unrelated members, one an int and the other an int[].
		 */
		public static final int SwipeBackLayout = 2131361806;
		public static final int Theme = 2131361797;
		public static final int Theme_AppStartLoadTranslucent = 2131361795;
		public static final int Theme_NoTitleBar = 2131361793;
		public static final int Theme_UMDefault = 2131361821;
		public static final int Theme_UMDialog = 2131361820;
		public static final int Transparent = 2131361811;
		public static final int default_layout_style = 2131361803;
		public static final int font_22 = 2131361807;
		public static final int font_22_white = 2131361808;
		public static final int fulldialog = 2131361801;
		public static final int my_progress_dialog = 2131361799;
		public static final int noAnimation = 2131361798;
		public static final int notfull = 2131361802;
		public static final int progress_dialog = 2131361809;
		public static final int umeng_socialize_action_bar_item_im = 2131361813;
		public static final int umeng_socialize_action_bar_item_tv = 2131361814;
		public static final int umeng_socialize_action_bar_itemlayout = 2131361812;
		public static final int umeng_socialize_dialog_anim_fade = 2131361818;
		public static final int umeng_socialize_dialog_animations = 2131361817;
		public static final int umeng_socialize_divider = 2131361822;
		public static final int umeng_socialize_edit_padding = 2131361824;
		public static final int umeng_socialize_list_item = 2131361823;
		public static final int umeng_socialize_popup_dialog = 2131361816;
		public static final int umeng_socialize_popup_dialog_anim = 2131361815;
		public static final int umeng_socialize_shareboard_animation = 2131361819;
	}

	/**
	 * Two kinds of members: int[] arrays whose elements are attribute values, and int index
	 * constants named Array_attr whose value is the position of AttrRes.attr inside that array.
	 * Each array has one index constant per element, and the elements are in ascending order, so
	 * inserting an element shifts the positions after it and every affected index constant must
	 * change with it. The index constants are listed by name, which is why their numbers look
	 * shuffled.
	 */
	public static final class StyleableRes {
		/**
		 * Position 0 of CircleFlowIndicator, whose element there is 2130771977, equal to
		 * AttrRes.activeColor.
		 */
		public static final int CircleFlowIndicator_activeColor = 0;
		/**
		 * Position 8, the last of nine: CircleFlowIndicator[8] is 2130771985, equal to
		 * AttrRes.activeRadius.
		 */
		public static final int CircleFlowIndicator_activeRadius = 8;
		public static final int CircleFlowIndicator_activeType = 6;
		public static final int CircleFlowIndicator_centered = 3;
		public static final int CircleFlowIndicator_circleSeparation = 7;
		public static final int CircleFlowIndicator_fadeOut = 4;
		public static final int CircleFlowIndicator_inactiveColor = 1;
		public static final int CircleFlowIndicator_inactiveType = 5;
		public static final int CircleFlowIndicator_radius = 2;
		/**
		 * DotBottonView[6] is 2130771995, equal to AttrRes.DotMugen.
		 */
		public static final int DotBottonView_DotMugen = 6;
		public static final int DotBottonView_DotWidth = 5;
		public static final int DotBottonView_defAlp = 4;
		public static final int DotBottonView_defColor = 1;
		public static final int DotBottonView_displayType = 3;
		public static final int DotBottonView_maxDot = 2;
		public static final int DotBottonView_selDotColor = 0;
		public static final int DotBottonView_selectDotPosition = 7;
		public static final int ForegroundLayout_foreground = 0;
		/**
		 * Position 0 of Gallery, whose only element, 16842828, is not among the AttrRes values and
		 * is the only array element in this class defined nowhere else here.
		 */
		public static final int Gallery_android_galleryItemBackground = 0;
		/**
		 * GroupHeadView[1] is 2130771987, equal to AttrRes.maxChidren.
		 */
		public static final int GroupHeadView_maxChidren = 1;
		public static final int GroupHeadView_selColor = 0;
		public static final int GroupHeadView_selectPosition = 2;
		/**
		 * PageIndicator[1] is 2130771970, equal to AttrRes.activeDot.
		 */
		public static final int PageIndicator_activeDot = 1;
		public static final int PageIndicator_dotCount = 0;
		public static final int PageIndicator_dotDrawable = 2;
		public static final int PageIndicator_dotSpacing = 3;
		public static final int PageIndicator_dotType = 5;
		public static final int PageIndicator_gravity = 4;
		/**
		 * RoundProgressBar[5] is 2130772002, equal to AttrRes.max.
		 */
		public static final int RoundProgressBar_max = 5;
		public static final int RoundProgressBar_overText = 9;
		public static final int RoundProgressBar_roundColor = 0;
		public static final int RoundProgressBar_roundProgressColor = 1;
		public static final int RoundProgressBar_roundWidth = 2;
		public static final int RoundProgressBar_startText = 8;
		public static final int RoundProgressBar_style = 7;
		public static final int RoundProgressBar_textColor = 3;
		public static final int RoundProgressBar_textIsDisplayable = 6;
		public static final int RoundProgressBar_textSize = 4;
		/**
		 * SwipeBackLayout[1] is 2130772008, equal to AttrRes.edge_flag; edge_size, with the lower
		 * value, holds position 0.
		 */
		public static final int SwipeBackLayout_edge_flag = 1;
		public static final int SwipeBackLayout_edge_size = 0;
		public static final int SwipeBackLayout_shadow_bottom = 4;
		public static final int SwipeBackLayout_shadow_left = 2;
		public static final int SwipeBackLayout_shadow_right = 3;
		/**
		 * Position 0 of the one-element ViewFlow array, whose element 2130771976 equals
		 * AttrRes.sidebuffer.
		 */
		public static final int ViewFlow_sidebuffer = 0;
		/**
		 * Unlike the int fields, these arrays are not compile-time constants, so callers read them
		 * from this class at run time instead of having their contents copied in. The nine
		 * elements are AttrRes.activeColor through AttrRes.activeRadius in ascending order.
		 */
		public static final int[] CircleFlowIndicator = { 2130771977, 2130771978, 2130771979, 2130771980, 2130771981,
				2130771982, 2130771983, 2130771984, 2130771985 };
		/**
		 * Eight elements, AttrRes.selDotColor (2130771989) through AttrRes.selectDotPosition
		 * (2130771996), read through the DotBottonView_ index constants 0 to 7.
		 */
		public static final int[] DotBottonView = { 2130771989, 2130771990, 2130771991, 2130771992, 2130771993,
				2130771994, 2130771995, 2130771996 };
		/**
		 * One element, AttrRes.foreground (2130771975).
		 */
		public static final int[] ForegroundLayout = { 2130771975 };
		public static final int[] Gallery = { 16842828 };
		/**
		 * Three elements, AttrRes.selColor, maxChidren and selectPosition (2130771986 to
		 * 2130771988).
		 */
		public static final int[] GroupHeadView = { 2130771986, 2130771987, 2130771988 };
		/**
		 * Six elements, AttrRes.dotCount through AttrRes.dotType (2130771969 to 2130771974);
		 * PageIndicator_gravity picks 2130771973 at position 4.
		 */
		public static final int[] PageIndicator = { 2130771969, 2130771970, 2130771971, 2130771972, 2130771973,
				2130771974 };
		/**
		 * Ten elements, 2130771997 to 2130772006, read through the RoundProgressBar_ index
		 * constants 0 to 9; overText at 9 is the last.
		 */
		public static final int[] RoundProgressBar = { 2130771997, 2130771998, 2130771999, 2130772000, 2130772001,
				2130772002, 2130772003, 2130772004, 2130772005, 2130772006 };
		/**
		 * Five elements, 2130772007 to 2130772011: edge_size, edge_flag, shadow_left,
		 * shadow_right, shadow_bottom, matching the SwipeBackLayout_ index constants 0 to 4.
		 */
		public static final int[] SwipeBackLayout = { 2130772007, 2130772008, 2130772009, 2130772010, 2130772011 };
		/**
		 * One element, AttrRes.sidebuffer (2130771976).
		 */
		public static final int[] ViewFlow = { 2130771976 };
	}
}
