/*
 * Holds named int constants for layouts in the nested LayoutIds class, read by other code as plain
 * static fields. Neither class has instance members and the outer one is final, so both serve only
 * as namespaces. Most values are written inline; three are assigned in a static initializer
 * instead, which changes how Java treats them.
 */
package com.tortenex.resources;

public final class ResourceIds {
    /**
     * Constants written inline with a literal are compile-time constants, so code reading them
     * gets the value copied in when it is compiled; changing one here does not change callers that
     * are already compiled.
     */
    public final static class LayoutIds {
        public static final int abc_action_bar_title_item = 2131361792;
        public static final int abc_action_bar_up_container = 2131361793;
        public static final int abc_action_bar_view_list_nav_layout = 2131361794;
        public static final int abc_action_menu_item_layout = 2131361795;
        public static final int abc_action_menu_layout = 2131361796;
        public static final int abc_action_mode_bar = 2131361797;
        public static final int abc_action_mode_close_item_material = 2131361798;
        public static final int abc_activity_chooser_view = 2131361799;
        public static final int abc_activity_chooser_view_list_item = 2131361800;
        public static final int abc_alert_dialog_button_bar_material = 2131361801;
        public static final int abc_alert_dialog_material = 2131361802;
        public static final int abc_dialog_title_material = 2131361804;
        public static final int abc_expanded_menu_layout = 2131361805;
        public static final int abc_list_menu_item_checkbox = 2131361806;
        public static final int abc_list_menu_item_icon = 2131361807;
        public static final int abc_list_menu_item_layout = 2131361808;
        public static final int abc_list_menu_item_radio = 2131361809;
        public static final int abc_popup_menu_header_item_layout = 2131361810;
        public static final int abc_popup_menu_item_layout = 2131361811;
        public static final int abc_screen_content_include = 2131361812;
        public static final int abc_screen_simple = 2131361813;
        public static final int abc_screen_simple_overlay_action_mode = 2131361814;
        public static final int abc_screen_toolbar = 2131361815;
        public static final int abc_search_dropdown_item_icons_2line = 2131361816;
        public static final int abc_search_view = 2131361817;
        public static final int abc_select_dialog_material = 2131361818;
        public static final int activity_login = 2131361865;
        public static final int activity_pay = 2131361875;
        public static final int notification_media_action = 2131362094;
        public static final int notification_media_cancel_action = 2131362095;
        public static final int notification_template_big_media = 2131362096;
        public static final int notification_template_big_media_narrow = 2131362098;
        public static final int notification_template_media = 2131362103;
        public static final int notification_template_part_chronometer = 2131362105;
        public static final int notification_template_part_time = 2131362106;
        /**
         * These three are blank finals: Java requires each to be assigned exactly once in the
         * static block below, or the class does not compile.
         */
        public static final int qxz_dialog_activity_confirm_pay;
        public static final int qxz_dialog_activity_pay;
        public static final int qxz_dialog_activity_show_coupon;
        public static final int qxz_spinner_dropdown_item = 2131362113;
        public static final int qxz_spinner_nomal_item = 2131362114;
        public static final int select_dialog_item_material = 2131362122;
        public static final int select_dialog_multichoice_material = 2131362123;
        public static final int select_dialog_singlechoice_material = 2131362124;
        public static final int support_simple_spinner_dropdown_item = 2131362130;

        static {
            // Assigned at class initialization, so these are not compile-time constants: readers
            // fetch them at run time, which triggers loading LayoutIds, and they cannot serve as
            // switch case labels.
            qxz_dialog_activity_confirm_pay = 2131362110;
            qxz_dialog_activity_pay = 2131362111;
            qxz_dialog_activity_show_coupon = 2131362112;
        }
    }
}
