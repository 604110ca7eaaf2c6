/*
 * Maps drawable resource names to the int IDs that Android's resource APIs accept, as a holder of
 * int constants with no methods and no mutable state. Callers pass one of these values to calls
 * such as Resources.getDrawable or View.setBackgroundResource, and the framework resolves it
 * against the app's packaged resource table. Each value follows the platform's 0xPPTTEEEE layout:
 * the top byte is the package, the next byte is the resource type, and the low two bytes are the
 * entry index within that type.
 */
package per.wsj.commonlib;

/**
 * Declared final, so it cannot be subclassed. With no declared constructor it still gets the
 * implicit public one, but an instance holds nothing, since every member is static.
 */
public final class R$drawable {
    /**
     * Worked split of this value, 0x7f080133: package byte 0x7f, type byte 0x08, entry index
     * 0x0133, which is 307. Every field in this class shares the 0x7f08 upper half, so only the
     * low 16 bits tell them apart. Because each field is a static final int set from a literal, it
     * is a compile-time constant. Java copies it into any class that references it when that class
     * is compiled, so changing a value here has no effect on callers until they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080133;
    public static final int abc_action_bar_item_background_material = 0x7f080134;
    public static final int abc_btn_borderless_material = 0x7f080135;
    public static final int abc_btn_check_material = 0x7f080136;
    public static final int abc_btn_check_material_anim = 0x7f080137;
    /**
     * This field and the next hold consecutive entries, 0x138 and 0x139. The numeric suffixes are
     * only part of the names and play no role in how the IDs are looked up.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080138;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080139;
    public static final int abc_btn_colored_material = 0x7f08013a;
    public static final int abc_btn_default_mtrl_shape = 0x7f08013b;
    public static final int abc_btn_radio_material = 0x7f08013c;
    public static final int abc_btn_radio_material_anim = 0x7f08013d;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08013e;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08013f;
    /**
     * The suffixes 00001 and 00012 are just part of the names. The IDs are still the adjacent
     * entries 0x140 and 0x141, so name order and number order agree here.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080140;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080141;
    public static final int abc_cab_background_internal_bg = 0x7f080142;
    public static final int abc_cab_background_top_material = 0x7f080143;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080144;
    public static final int abc_control_background_material = 0x7f080145;
    public static final int abc_dialog_material_background = 0x7f080146;
    public static final int abc_edit_text_material = 0x7f080147;
    public static final int abc_ic_ab_back_material = 0x7f080148;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080149;
    public static final int abc_ic_clear_material = 0x7f08014a;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08014b;
    public static final int abc_ic_go_search_api_material = 0x7f08014c;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08014d;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08014e;
    public static final int abc_ic_menu_overflow_material = 0x7f08014f;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080150;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080151;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080152;
    public static final int abc_ic_search_api_material = 0x7f080153;
    public static final int abc_ic_voice_search_api_material = 0x7f080154;
    public static final int abc_item_background_holo_dark = 0x7f080155;
    public static final int abc_item_background_holo_light = 0x7f080156;
    public static final int abc_list_divider_material = 0x7f080157;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080158;
    public static final int abc_list_focused_holo = 0x7f080159;
    public static final int abc_list_longpressed_holo = 0x7f08015a;
    public static final int abc_list_pressed_holo_dark = 0x7f08015b;
    public static final int abc_list_pressed_holo_light = 0x7f08015c;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08015d;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08015e;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08015f;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080160;
    public static final int abc_list_selector_holo_dark = 0x7f080161;
    public static final int abc_list_selector_holo_light = 0x7f080162;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080163;
    public static final int abc_popup_background_mtrl_mult = 0x7f080164;
    public static final int abc_ratingbar_indicator_material = 0x7f080165;
    public static final int abc_ratingbar_material = 0x7f080166;
    public static final int abc_ratingbar_small_material = 0x7f080167;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080168;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080169;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08016a;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08016b;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08016c;
    public static final int abc_seekbar_thumb_material = 0x7f08016d;
    public static final int abc_seekbar_tick_mark_material = 0x7f08016e;
    public static final int abc_seekbar_track_material = 0x7f08016f;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080170;
    public static final int abc_spinner_textfield_background_material = 0x7f080171;
    public static final int abc_star_black_48dp = 0x7f080172;
    public static final int abc_star_half_black_48dp = 0x7f080173;
    public static final int abc_switch_thumb_material = 0x7f080174;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080175;
    public static final int abc_tab_indicator_material = 0x7f080176;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080177;
    public static final int abc_text_cursor_material = 0x7f080178;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080179;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08017a;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08017b;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08017c;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08017d;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08017e;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08017f;
    public static final int abc_textfield_search_material = 0x7f080180;
    /**
     * In this class the values rise in the same order as the alphabetically sorted names. That
     * makes it easy to scan, but nothing depends on the ordering at runtime.
     */
    public static final int abc_vector_test = 0x7f080181;
    /**
     * The jump from entry 0x181 on the line above to 0x189 here shows that entry indices in this
     * class are not contiguous. Code must refer to drawables by field name rather than computing
     * an ID by adding an offset to another field.
     */
    public static final int avd_hide_password = 0x7f080189;
    public static final int avd_show_password = 0x7f08018a;
    /**
     * Another jump, from 0x18a to 0x21e. Any arithmetic over a range of IDs would land on values
     * this class does not declare, and resolving such a value can throw
     * Resources.NotFoundException.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08021e;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08021f;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080220;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080221;
    public static final int btn_radio_off_mtrl = 0x7f080222;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080223;
    public static final int btn_radio_on_mtrl = 0x7f080224;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080225;
    public static final int design_fab_background = 0x7f080231;
    public static final int design_ic_visibility = 0x7f080232;
    public static final int design_ic_visibility_off = 0x7f080233;
    public static final int design_password_eye = 0x7f080234;
    public static final int design_snackbar_background = 0x7f080235;
    /**
     * The entries for this field and the next, 0x257 and 0x25a, are also not adjacent, even though
     * the names sit next to each other alphabetically.
     */
    public static final int ic_clock_black_24dp = 0x7f080257;
    public static final int ic_keyboard_black_24dp = 0x7f08025a;
    /**
     * None of the values here is zero. Many Android APIs, such as setImageResource, treat zero as
     * "no resource", so a zero in a variable meant to hold one of these IDs can never be confused
     * with a real drawable from this list.
     */
    public static final int ic_load_empty = 0x7f080273;
    public static final int ic_m3_chip_check = 0x7f080274;
    public static final int ic_m3_chip_checked_circle = 0x7f080275;
    public static final int ic_m3_chip_close = 0x7f080276;
    public static final int ic_mtrl_checked_circle = 0x7f080277;
    public static final int ic_mtrl_chip_checked_black = 0x7f080278;
    public static final int ic_mtrl_chip_checked_circle = 0x7f080279;
    public static final int ic_mtrl_chip_close_circle = 0x7f08027a;
    public static final int ic_no_data = 0x7f08027b;
    /**
     * Three consecutive entries, 0x386 through 0x388, come from the names load_failed,
     * load_succeed and loading sorting next to each other. The adjacency follows from the names
     * alone and implies nothing about how the drawables are used.
     */
    public static final int load_failed = 0x7f080386;
    public static final int load_succeed = 0x7f080387;
    public static final int loading = 0x7f080388;
    /**
     * The m3_ fields sort after loading and before material_, and their values continue upward
     * from 0x38b in step with that order.
     */
    public static final int m3_appbar_background = 0x7f08038b;
    public static final int m3_popupmenu_background_overlay = 0x7f08038c;
    public static final int m3_radiobutton_ripple = 0x7f08038d;
    public static final int m3_selection_control_ripple = 0x7f08038e;
    public static final int m3_tabs_background = 0x7f08038f;
    public static final int m3_tabs_line_indicator = 0x7f080390;
    public static final int m3_tabs_rounded_line_indicator = 0x7f080391;
    public static final int m3_tabs_transparent_background = 0x7f080392;
    public static final int material_cursor_drawable = 0x7f080394;
    public static final int material_ic_calendar_black_24dp = 0x7f080395;
    public static final int material_ic_clear_black_24dp = 0x7f080396;
    public static final int material_ic_edit_black_24dp = 0x7f080397;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080398;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080399;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08039a;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08039b;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08039c;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08039d;
    public static final int mtrl_dialog_background = 0x7f08039e;
    public static final int mtrl_dropdown_arrow = 0x7f08039f;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0803a0;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0803a1;
    public static final int mtrl_ic_cancel = 0x7f0803a2;
    public static final int mtrl_ic_error = 0x7f0803a3;
    public static final int mtrl_navigation_bar_item_background = 0x7f0803a4;
    public static final int mtrl_popupmenu_background = 0x7f0803a5;
    public static final int mtrl_popupmenu_background_overlay = 0x7f0803a6;
    public static final int mtrl_tabs_default_indicator = 0x7f0803a7;
    public static final int navigation_empty_icon = 0x7f0803ae;
    public static final int notification_action_background = 0x7f0803af;
    public static final int notification_bg = 0x7f0803b0;
    public static final int notification_bg_low = 0x7f0803b1;
    public static final int notification_bg_low_normal = 0x7f0803b2;
    public static final int notification_bg_low_pressed = 0x7f0803b3;
    public static final int notification_bg_normal = 0x7f0803b4;
    public static final int notification_bg_normal_pressed = 0x7f0803b5;
    public static final int notification_icon_background = 0x7f0803b7;
    public static final int notification_template_icon_bg = 0x7f0803b8;
    public static final int notification_template_icon_low_bg = 0x7f0803b9;
    public static final int notification_tile_bg = 0x7f0803ba;
    public static final int notify_panel_notification_icon_bg = 0x7f0803bb;
    /**
     * Entries 0x3c0 and 0x3c1 pair pulldown and pullup. Each ID is an independent handle, and
     * neither can be derived from the other.
     */
    public static final int pulldown_icon_big = 0x7f0803c0;
    public static final int pullup_icon_big = 0x7f0803c1;
    public static final int refresh_failed = 0x7f0803c4;
    public static final int refresh_succeed = 0x7f0803c5;
    public static final int refreshing = 0x7f0803c6;
    public static final int ripple_bg_white = 0x7f0803c9;
    /**
     * The field name is used exactly as it stands. The ID, 0x3d7, is the only thing callers
     * receive; the name does not travel with it at runtime.
     */
    public static final int shape_rect_r4_efefef = 0x7f0803d7;
    /**
     * Entries 0x3e2 and 0x3e3 are ordinary drawable IDs like the rest. Referencing them works the
     * same way whatever their names suggest.
     */
    public static final int test_custom_background = 0x7f0803e2;
    public static final int test_level_drawable = 0x7f0803e3;
    /**
     * This field and the last one, 0x3e5 and 0x3e6, carry the highest entry indices declared here.
     * Adding a field with a larger value would not change any existing ID, because each constant
     * is fixed by its own literal.
     */
    public static final int tooltip_frame_dark = 0x7f0803e5;
    public static final int tooltip_frame_light = 0x7f0803e6;
}
