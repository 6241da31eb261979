/*
 * Holds one int constant per drawable resource, each an Android resource id of the kind that
 * platform calls taking a drawable id, such as ImageView.setImageResource or
 * Resources.getDrawable, accept in place of the drawable itself. The class has no methods and no
 * state beyond these public static final fields, so there is no call order to keep; code only
 * reads the numbers. Every value shares the high bytes 0x7f02, and the low 16 bits count up by one
 * from 0x0000 to 0x011b in the ASCII order of the field names, giving 284 distinct, nonzero ids.
 */
package com.garridor.android;

/**
 * Declared final, so it cannot be subclassed; it declares no constructor, so Java supplies a
 * public no-argument one, though an instance would carry nothing since every member is static.
 * Each field is a compile-time constant, so its number is copied into any class that reads it, and
 * a changed value reaches that class only once it is recompiled.
 */
public final class R$drawable {
    /**
     * An id splits into bytes 0xPPTTEEEE: PP is 0x7f, the package byte Android uses for an app's
     * own resources (framework resources use 0x01), TT is 0x02, shared by every field here, and
     * EEEE is 0x0000, the first entry. The entry equals the field's zero-based position in this
     * list, which keeps all values unique, and none is 0, the value Android APIs such as
     * View.setBackgroundResource take to mean no resource.
     */
    public static final int add = 0x7f020000;
    public static final int add_btn = 0x7f020001;
    public static final int add_btn_pressed = 0x7f020002;
    public static final int add_btn_selector = 0x7f020003;
    public static final int agreement_bg = 0x7f020004;
    public static final int answer_btn = 0x7f020005;
    public static final int answer_btn_pressed = 0x7f020006;
    public static final int answer_btn_selector = 0x7f020007;
    public static final int arrow_up = 0x7f020008;
    public static final int auto_sync_off = 0x7f020009;
    public static final int auto_sync_on = 0x7f02000a;
    public static final int back = 0x7f02000b;
    public static final int back_pressed = 0x7f02000c;
    public static final int back_selector = 0x7f02000d;
    public static final int bid_comment_selector = 0x7f02000e;
    public static final int bid_like_selector = 0x7f02000f;
    public static final int bid_unlike_selector = 0x7f020010;
    public static final int black_white_reverse_drawable = 0x7f020011;
    /**
     * btn_white, entry 0x12 = 18, comes before every button_ field because at the second character
     * 't' (0x74) precedes 'u' (0x75), so names that look related are not always neighbours in this
     * list.
     */
    public static final int btn_white = 0x7f020012;
    public static final int button_blue_disable = 0x7f020013;
    public static final int button_blue_normal = 0x7f020014;
    public static final int button_blue_pressed = 0x7f020015;
    public static final int button_blue_selector = 0x7f020016;
    public static final int button_gray_normal = 0x7f020017;
    public static final int button_gray_pressed = 0x7f020018;
    public static final int button_gray_selector = 0x7f020019;
    public static final int button_red_selector = 0x7f02001a;
    public static final int buy_btn_normal = 0x7f02001b;
    public static final int buy_btn_pressed = 0x7f02001c;
    public static final int cancel_clock_selector = 0x7f02001d;
    public static final int card = 0x7f02001e;
    public static final int card_add_asserts = 0x7f02001f;
    /**
     * card_added_asserts_ keeps its trailing underscore as it stands; it sorts after
     * card_add_asserts because at the first differing character '_' (0x5f) comes before 'e'
     * (0x65), which is why its entry 0x20 = 32 sits one above its neighbour's 0x1f = 31.
     */
    public static final int card_added_asserts_ = 0x7f020020;
    public static final int card_bottom_btn = 0x7f020021;
    public static final int card_bottom_pressed = 0x7f020022;
    public static final int card_bottom_selector = 0x7f020023;
    public static final int card_collected = 0x7f020024;
    public static final int card_pressed = 0x7f020025;
    public static final int card_selector = 0x7f020026;
    public static final int card_uncollect = 0x7f020027;
    public static final int chb_on_off_selector = 0x7f020028;
    public static final int child_tab_bottom_line = 0x7f020029;
    public static final int child_tab_divider = 0x7f02002a;
    public static final int clock = 0x7f02002b;
    public static final int clock_open = 0x7f02002c;
    public static final int clock_selector = 0x7f02002d;
    public static final int cmt_send_selector = 0x7f02002e;
    public static final int collect_selector = 0x7f02002f;
    public static final int comment_publisher_bg = 0x7f020030;
    public static final int comment_publisher_edit = 0x7f020031;
    public static final int comment_selector = 0x7f020032;
    public static final int content_bg = 0x7f020033;
    public static final int content_title_bg = 0x7f020034;
    public static final int daren_selector = 0x7f020035;
    public static final int delete = 0x7f020036;
    public static final int delete_d = 0x7f020037;
    public static final int dialog_button_selector = 0x7f020038;
    public static final int edittext_bg = 0x7f020039;
    public static final int finish = 0x7f02003a;
    public static final int finish_btn_pressed = 0x7f02003b;
    public static final int finish_btn_selector = 0x7f02003c;
    public static final int footer_bg = 0x7f02003d;
    public static final int forecast = 0x7f02003e;
    public static final int forecast_select = 0x7f02003f;
    public static final int forecast_selector = 0x7f020040;
    public static final int forum = 0x7f020041;
    public static final int forum_btn_pressed = 0x7f020042;
    public static final int forum_selector = 0x7f020043;
    public static final int frame_info_bg = 0x7f020044;
    public static final int gray_black_reverse_drawable = 0x7f020045;
    public static final int gray_red_reverse = 0x7f020046;
    public static final int gray_white_reverse_drawable = 0x7f020047;
    public static final int header_selector = 0x7f020048;
    public static final int history = 0x7f020049;
    public static final int history_select = 0x7f02004a;
    public static final int hot_resource_index_bg_normal = 0x7f02004b;
    public static final int hot_resource_index_bg_selected = 0x7f02004c;
    public static final int ic_bank_money = 0x7f02004d;
    public static final int ic_bubble = 0x7f02004e;
    public static final int ic_card_comment = 0x7f02004f;
    public static final int ic_card_comment_grey = 0x7f020050;
    public static final int ic_card_like = 0x7f020051;
    public static final int ic_card_like_grey = 0x7f020052;
    public static final int ic_card_liked = 0x7f020053;
    public static final int ic_collect_pressed = 0x7f020054;
    public static final int ic_collected = 0x7f020055;
    public static final int ic_course_journal = 0x7f020056;
    public static final int ic_daily_p2p = 0x7f020057;
    public static final int ic_daren = 0x7f020058;
    public static final int ic_daren_btn_pressed = 0x7f020059;
    public static final int ic_detail_divider = 0x7f02005a;
    public static final int ic_down = 0x7f02005b;
    public static final int ic_empty_view = 0x7f02005c;
    public static final int ic_gray_avatar = 0x7f02005d;
    public static final int ic_header = 0x7f02005e;
    public static final int ic_header_pressed = 0x7f02005f;
    public static final int ic_ifinance = 0x7f020060;
    /**
     * ic_launcher holds entry 0x61 = 97, so it is the 98th field and 0x7f020000 + 97 equals its
     * value; that sum holds only while exactly 97 names sort before it, so reading the field is
     * what stays correct when the list changes.
     */
    public static final int ic_launcher = 0x7f020061;
    public static final int ic_limit = 0x7f020062;
    public static final int ic_mine_money = 0x7f020063;
    public static final int ic_mine_money_pressed = 0x7f020064;
    public static final int ic_money_novel = 0x7f020065;
    public static final int ic_money_novel_pressed = 0x7f020066;
    public static final int ic_money_product = 0x7f020067;
    public static final int ic_money_product_pressed = 0x7f020068;
    public static final int ic_money_rank = 0x7f020069;
    public static final int ic_p2ploan = 0x7f02006a;
    public static final int ic_paihang = 0x7f02006b;
    public static final int ic_paihang_btn_pressed = 0x7f02006c;
    public static final int ic_qianggou = 0x7f02006d;
    public static final int ic_recommend_normal = 0x7f02006e;
    public static final int ic_recommend_pressed = 0x7f02006f;
    public static final int ic_red_circle = 0x7f020070;
    public static final int ic_send_btn_disabled = 0x7f020071;
    public static final int ic_send_btn_enabled = 0x7f020072;
    public static final int ic_share_icon_normal = 0x7f020073;
    public static final int ic_share_icon_pressed = 0x7f020074;
    public static final int ic_sina_logo = 0x7f020075;
    public static final int ic_sui = 0x7f020076;
    public static final int ic_tab_bg = 0x7f020077;
    public static final int ic_tick_normal = 0x7f020078;
    public static final int ic_tick_select = 0x7f020079;
    public static final int ic_time = 0x7f02007a;
    public static final int ic_title_more = 0x7f02007b;
    public static final int ic_title_spinner_normal = 0x7f02007c;
    public static final int ic_title_spinner_pressed = 0x7f02007d;
    public static final int ic_title_spinner_selector = 0x7f02007e;
    public static final int ic_uncollect = 0x7f02007f;
    public static final int ic_up = 0x7f020080;
    public static final int ic_user_rank = 0x7f020081;
    public static final int ic_viewcount = 0x7f020082;
    public static final int ic_weibo_logo = 0x7f020083;
    public static final int ic_yangmao = 0x7f020084;
    /**
     * icon_cover follows every ic_ field because at the third character '_' (0x5f) sorts before
     * 'o' (0x6f), so the ic_ names form one unbroken run from entry 0x4d (ic_bank_money) to 0x84
     * (ic_yangmao), and this field takes 0x85.
     */
    public static final int icon_cover = 0x7f020085;
    public static final int image_loading = 0x7f020086;
    public static final int input = 0x7f020087;
    public static final int item_main_bg_selector = 0x7f020088;
    public static final int item_setting_selector = 0x7f020089;
    public static final int list_item_background = 0x7f02008a;
    public static final int main_bg = 0x7f02008b;
    public static final int mainlist_divider = 0x7f02008c;
    public static final int menu_comment = 0x7f02008d;
    public static final int menu_comment_selected = 0x7f02008e;
    public static final int money_test_guid = 0x7f02008f;
    public static final int move_bg_blue = 0x7f020090;
    public static final int numeric_edittext_bg = 0x7f020091;
    public static final int numeric_keyboard_bg = 0x7f020092;
    public static final int numeric_keyboard_button_bg = 0x7f020093;
    public static final int numeric_keyboard_button_bg_d = 0x7f020094;
    public static final int numeric_keyboard_button_selector = 0x7f020095;
    public static final int numeric_keyboard_delete_selector = 0x7f020096;
    public static final int order_btn = 0x7f020097;
    public static final int order_btn_pressed = 0x7f020098;
    public static final int order_btn_selector = 0x7f020099;
    public static final int popup_menu_bg = 0x7f02009a;
    public static final int popup_menu_icon_arrow_down = 0x7f02009b;
    public static final int popup_menu_icon_arrow_up = 0x7f02009c;
    public static final int popup_menu_item_background = 0x7f02009d;
    public static final int pyq_selector = 0x7f02009e;
    public static final int qq_selector = 0x7f02009f;
    public static final int quora_header = 0x7f0200a0;
    public static final int qzone_selector = 0x7f0200a1;
    public static final int rank_selector = 0x7f0200a2;
    public static final int red_gray_reverse_selector = 0x7f0200a3;
    public static final int right_btn_normal = 0x7f0200a4;
    public static final int right_btn_pressed = 0x7f0200a5;
    public static final int right_btn_selector = 0x7f0200a6;
    public static final int sale = 0x7f0200a7;
    public static final int sale_bg = 0x7f0200a8;
    public static final int sale_select = 0x7f0200a9;
    public static final int search = 0x7f0200aa;
    public static final int search_pressed = 0x7f0200ab;
    public static final int search_selector = 0x7f0200ac;
    public static final int selector_pref_more = 0x7f0200ad;
    public static final int selled_selector = 0x7f0200ae;
    public static final int selling_selector = 0x7f0200af;
    public static final int set_more = 0x7f0200b0;
    public static final int set_more_d = 0x7f0200b1;
    public static final int set_portion_bg = 0x7f0200b2;
    public static final int setting = 0x7f0200b3;
    public static final int setting_pressed = 0x7f0200b4;
    public static final int setting_selector = 0x7f0200b5;
    public static final int share = 0x7f0200b6;
    public static final int share_pressed = 0x7f0200b7;
    public static final int share_selector = 0x7f0200b8;
    public static final int splash = 0x7f0200b9;
    public static final int tab_mine_money_selector = 0x7f0200ba;
    public static final int tab_money_novel_selector = 0x7f0200bb;
    public static final int tab_money_product_selector = 0x7f0200bc;
    public static final int tab_recommend_selector = 0x7f0200bd;
    /**
     * Comparing two ids with < or > reflects only name order, not any visual or state order:
     * textfield_default_holo_light (0xbe) is below textfield_focused_holo_light (0xbf) simply
     * because 'd' precedes 'f'.
     */
    public static final int textfield_default_holo_light = 0x7f0200be;
    public static final int textfield_focused_holo_light = 0x7f0200bf;
    public static final int tick_on_off_selector = 0x7f0200c0;
    public static final int title_bottom_shadow = 0x7f0200c1;
    public static final int titlebar_background = 0x7f0200c2;
    public static final int titlebar_bg = 0x7f0200c3;
    public static final int transparent_bg = 0x7f0200c4;
    /**
     * The umeng_ fields run unbroken from entry 0xc5 to 0x105, 0x40 + 1 = 65 entries, because they
     * share that prefix and 'm' sorts before the 'n' of uncollect_selector after them.
     * Resources.getIdentifier, given one of these names with type "drawable" and the app's
     * package, resolves by the exact spelling, so names here must be used as they stand.
     */
    public static final int umeng_common_gradient_green = 0x7f0200c5;
    public static final int umeng_common_gradient_orange = 0x7f0200c6;
    public static final int umeng_common_gradient_red = 0x7f0200c7;
    public static final int umeng_fb_arrow_right = 0x7f0200c8;
    public static final int umeng_fb_back_normal = 0x7f0200c9;
    public static final int umeng_fb_back_selected = 0x7f0200ca;
    public static final int umeng_fb_back_selector = 0x7f0200cb;
    public static final int umeng_fb_bar_bg = 0x7f0200cc;
    public static final int umeng_fb_btn_bg_selector = 0x7f0200cd;
    public static final int umeng_fb_conversation_bg = 0x7f0200ce;
    public static final int umeng_fb_gradient_green = 0x7f0200cf;
    public static final int umeng_fb_gradient_orange = 0x7f0200d0;
    public static final int umeng_fb_gray_frame = 0x7f0200d1;
    public static final int umeng_fb_list_item = 0x7f0200d2;
    public static final int umeng_fb_list_item_pressed = 0x7f0200d3;
    public static final int umeng_fb_list_item_selector = 0x7f0200d4;
    public static final int umeng_fb_logo = 0x7f0200d5;
    public static final int umeng_fb_point_new = 0x7f0200d6;
    public static final int umeng_fb_point_normal = 0x7f0200d7;
    public static final int umeng_fb_reply_left_bg = 0x7f0200d8;
    public static final int umeng_fb_reply_right_bg = 0x7f0200d9;
    public static final int umeng_fb_see_list_normal = 0x7f0200da;
    public static final int umeng_fb_see_list_pressed = 0x7f0200db;
    public static final int umeng_fb_see_list_selector = 0x7f0200dc;
    public static final int umeng_fb_statusbar_icon = 0x7f0200dd;
    public static final int umeng_fb_submit_selector = 0x7f0200de;
    public static final int umeng_fb_tick_normal = 0x7f0200df;
    public static final int umeng_fb_tick_selected = 0x7f0200e0;
    public static final int umeng_fb_tick_selector = 0x7f0200e1;
    public static final int umeng_fb_top_banner = 0x7f0200e2;
    public static final int umeng_fb_user_bubble = 0x7f0200e3;
    public static final int umeng_fb_write_normal = 0x7f0200e4;
    public static final int umeng_fb_write_pressed = 0x7f0200e5;
    public static final int umeng_fb_write_selector = 0x7f0200e6;
    public static final int umeng_socialize_qq_off = 0x7f0200e7;
    public static final int umeng_socialize_qq_on = 0x7f0200e8;
    public static final int umeng_socialize_qzone_off = 0x7f0200e9;
    public static final int umeng_socialize_qzone_on = 0x7f0200ea;
    public static final int umeng_socialize_sina_off = 0x7f0200eb;
    public static final int umeng_socialize_sina_on = 0x7f0200ec;
    public static final int umeng_socialize_wechat = 0x7f0200ed;
    public static final int umeng_socialize_wechat_gray = 0x7f0200ee;
    public static final int umeng_socialize_wxcircle = 0x7f0200ef;
    public static final int umeng_socialize_wxcircle_gray = 0x7f0200f0;
    /**
     * The six umeng_update_btn_check_ ids from 0xf1 to 0xf6 put off before on ('f' before 'n'),
     * and within each the suffixes follow ASCII order "focused_" < "holo_" < "pressed_", giving
     * focused, plain, pressed.
     */
    public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f0200f1;
    public static final int umeng_update_btn_check_off_holo_light = 0x7f0200f2;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f0200f3;
    public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f0200f4;
    public static final int umeng_update_btn_check_on_holo_light = 0x7f0200f5;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f0200f6;
    public static final int umeng_update_button_cancel_bg_focused = 0x7f0200f7;
    public static final int umeng_update_button_cancel_bg_normal = 0x7f0200f8;
    public static final int umeng_update_button_cancel_bg_selector = 0x7f0200f9;
    public static final int umeng_update_button_cancel_bg_tap = 0x7f0200fa;
    public static final int umeng_update_button_check_selector = 0x7f0200fb;
    public static final int umeng_update_button_close_bg_selector = 0x7f0200fc;
    public static final int umeng_update_button_ok_bg_focused = 0x7f0200fd;
    public static final int umeng_update_button_ok_bg_normal = 0x7f0200fe;
    public static final int umeng_update_button_ok_bg_selector = 0x7f0200ff;
    public static final int umeng_update_button_ok_bg_tap = 0x7f020100;
    public static final int umeng_update_close_bg_normal = 0x7f020101;
    public static final int umeng_update_close_bg_tap = 0x7f020102;
    public static final int umeng_update_dialog_bg = 0x7f020103;
    public static final int umeng_update_title_bg = 0x7f020104;
    public static final int umeng_update_wifi_disable = 0x7f020105;
    public static final int uncollect_selector = 0x7f020106;
    public static final int unfold = 0x7f020107;
    /**
     * The three user_guide_ ids, 0x7f020108 to 0x7f02010a, are consecutive only because "1st",
     * "2nd" and "3rd" sort by their leading digit with no other name between them; nothing in the
     * class enforces that adjacency, so stepping from the first by +1 is not a rule to rely on.
     */
    public static final int user_guide_1st = 0x7f020108;
    public static final int user_guide_2nd = 0x7f020109;
    public static final int user_guide_3rd = 0x7f02010a;
    public static final int user_guide_index_bg_normal = 0x7f02010b;
    public static final int user_guide_index_bg_selected = 0x7f02010c;
    public static final int view_detail = 0x7f02010d;
    public static final int view_detail_select = 0x7f02010e;
    public static final int view_detail_selector = 0x7f02010f;
    /**
     * vpi__tab_indicator keeps its double underscore as it stands; at entry 0x110 = 272 it follows
     * view_detail_selector because the second characters compare 'p' (0x70) after 'i' (0x69).
     */
    public static final int vpi__tab_indicator = 0x7f020110;
    public static final int vpi__tab_selected_focused_holo = 0x7f020111;
    public static final int vpi__tab_selected_holo = 0x7f020112;
    public static final int vpi__tab_selected_pressed_holo = 0x7f020113;
    public static final int vpi__tab_unselected_focused_holo = 0x7f020114;
    public static final int vpi__tab_unselected_holo = 0x7f020115;
    public static final int vpi__tab_unselected_pressed_holo = 0x7f020116;
    /**
     * wechat_selector, entry 0x117 = 279, starts the w names after every vpi__ field because 'w'
     * follows 'v'.
     */
    public static final int wechat_selector = 0x7f020117;
    public static final int weibo_selector = 0x7f020118;
    public static final int white_btn_normal = 0x7f020119;
    public static final int white_btn_pressed = 0x7f02011a;
    /**
     * The last field: entry 0x11b = 283, so the class holds 284 ids spanning 0x7f020000 to
     * 0x7f02011b. Because the top byte 0x7f is below 0x80, the sign bit is clear and every value
     * is a positive int, so they can be used as map keys or array offsets after subtracting
     * 0x7f020000 without any sign handling.
     */
    public static final int xlistview_arrow = 0x7f02011b;
}
