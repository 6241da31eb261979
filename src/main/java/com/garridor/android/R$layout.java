/*
 * Maps layout resource names to the integer IDs that code passes to layout inflation, for example
 * when setting a screen's content or inflating list rows. The IDs share one upper prefix and run
 * consecutively in the alphabetical order of their names. The fields are static final int
 * constants, so Java copies their values into any class that reads them at compile time. A changed
 * value therefore reaches callers only once they are recompiled. Code should refer to the names,
 * never to the raw numbers.
 */
package com.garridor.android;

public final class R$layout {

	/**
	 * Three layouts for the coded lock, split by name into the lock, set and verify steps; they
	 * open the range at 0x7f030000 through 0x7f030002.
	 */
	public static final int ac_coded_lock=0x7f030000;
	public static final int ac_set_coded_lock=0x7f030001;
	public static final int ac_verify_coded_lock=0x7f030002;
	/**
	 * The activity_ entries run from 0x7f030003 to 0x7f030020, thirty layouts in name order;
	 * activity_bond_detail_header sorts among them by name although it names a header rather than
	 * a whole screen.
	 */
	public static final int activity_about=0x7f030003;
	public static final int activity_add_answer=0x7f030004;
	public static final int activity_add_journal=0x7f030005;
	public static final int activity_add_quora=0x7f030006;
	public static final int activity_answer_detail=0x7f030007;
	public static final int activity_bid_detail=0x7f030008;
	public static final int activity_bond_detail=0x7f030009;
	public static final int activity_bond_detail_header=0x7f03000a;
	public static final int activity_buy_fund=0x7f03000b;
	public static final int activity_comments=0x7f03000c;
	public static final int activity_course_journal=0x7f03000d;
	public static final int activity_disclaimer=0x7f03000e;
	public static final int activity_fund_detail=0x7f03000f;
	public static final int activity_journal_detail=0x7f030010;
	public static final int activity_login=0x7f030011;
	public static final int activity_main=0x7f030012;
	public static final int activity_my_money_profile=0x7f030013;
	public static final int activity_p2p_detail=0x7f030014;
	public static final int activity_panic_money=0x7f030015;
	public static final int activity_quick_guid=0x7f030016;
	public static final int activity_quora_detail=0x7f030017;
	public static final int activity_rank_money=0x7f030018;
	public static final int activity_recmoney_detail=0x7f030019;
	public static final int activity_recommend=0x7f03001a;
	public static final int activity_search=0x7f03001b;
	public static final int activity_search_product=0x7f03001c;
	public static final int activity_setting=0x7f03001d;
	public static final int activity_splash=0x7f03001e;
	public static final int activity_user_profile=0x7f03001f;
	public static final int activity_user_rank=0x7f030020;
	/**
	 * The bank and default quick setting item views sit apart from the other quick setting layouts
	 * further down only because entries follow name order.
	 */
	public static final int bank_quick_setting_item_view=0x7f030021;
	public static final int default_quick_settings_item_view=0x7f030022;
	public static final int dialog_layout=0x7f030023;
	public static final int divider_view=0x7f030024;
	public static final int empty_view=0x7f030025;
	/**
	 * fragment_product_item_layout and fragment_list_empty_layout carry the fragment_ prefix but
	 * name a row and an empty state rather than a whole fragment.
	 */
	public static final int fragment_journal=0x7f030026;
	public static final int fragment_list_empty_layout=0x7f030027;
	public static final int fragment_main=0x7f030028;
	public static final int fragment_mine_money=0x7f030029;
	public static final int fragment_money_product=0x7f03002a;
	public static final int fragment_product_item_layout=0x7f03002b;
	public static final int fragment_recommend=0x7f03002c;
	public static final int fragment_social_layout=0x7f03002d;
	public static final int fragment_user_fav=0x7f03002e;
	public static final int ifinance_quick_setting_layout=0x7f03002f;
	/**
	 * The item_ layouts, 0x7f030030 to 0x7f030049, are named as per-row views; item_header_quora
	 * and item_quora_header are distinct IDs despite the swapped words, so picking the wrong one
	 * inflates a different layout.
	 */
	public static final int item_answer_layout=0x7f030030;
	public static final int item_bank_select=0x7f030031;
	public static final int item_bid_layout=0x7f030032;
	public static final int item_bond_detail=0x7f030033;
	public static final int item_detail_info=0x7f030034;
	public static final int item_fragment_journal=0x7f030035;
	public static final int item_fund_manager_rank=0x7f030036;
	public static final int item_header_quora=0x7f030037;
	public static final int item_journal=0x7f030038;
	public static final int item_mine_money_profile=0x7f030039;
	public static final int item_money_product=0x7f03003a;
	public static final int item_money_rank=0x7f03003b;
	public static final int item_news=0x7f03003c;
	public static final int item_profile_product=0x7f03003d;
	public static final int item_quora_header=0x7f03003e;
	public static final int item_quora_layout=0x7f03003f;
	public static final int item_recommend=0x7f030040;
	public static final int item_recommend_ifinance=0x7f030041;
	public static final int item_recommend_image=0x7f030042;
	public static final int item_recommend_list=0x7f030043;
	public static final int item_recommend_money=0x7f030044;
	public static final int item_search_result=0x7f030045;
	public static final int item_search_suggest=0x7f030046;
	public static final int item_setting_more=0x7f030047;
	public static final int item_share=0x7f030048;
	public static final int item_user_asserts_header=0x7f030049;
	public static final int layout_quick_settings_activity=0x7f03004a;
	public static final int loading_dialog=0x7f03004b;
	/**
	 * The spelling numeric_editetext must be matched exactly, since the field name is what
	 * referencing code compiles against.
	 */
	public static final int numeric_editetext=0x7f03004c;
	public static final int numeric_keyboard=0x7f03004d;
	public static final int order_layout=0x7f03004e;
	public static final int popup_menu=0x7f03004f;
	public static final int popup_menu_item=0x7f030050;
	public static final int recommend_headerview=0x7f030051;
	public static final int send_comment_layout=0x7f030052;
	public static final int share_popup_menu=0x7f030053;
	public static final int tab_titlebar=0x7f030054;
	/**
	 * Seven layouts share the umeng_ prefix, covering by name a download notification, feedback
	 * screens and an update dialog; they sit together only because their names sort together.
	 */
	public static final int umeng_common_download_notification=0x7f030055;
	public static final int umeng_fb_activity_contact=0x7f030056;
	public static final int umeng_fb_activity_conversation=0x7f030057;
	public static final int umeng_fb_list_header=0x7f030058;
	public static final int umeng_fb_list_item=0x7f030059;
	public static final int umeng_fb_new_reply_alert_dialog=0x7f03005a;
	public static final int umeng_update_dialog=0x7f03005b;
	/**
	 * The list view footer and header close the range at 0x7f03005d, giving 94 layout IDs counted
	 * from 0x7f030000.
	 */
	public static final int xlistview_footer=0x7f03005c;
	public static final int xlistview_header=0x7f03005d;
}
