/*
 * Holds integer view identifiers, one public static field per id, that code passes to
 * findViewById; AiAssistantFragment looks up its views with the btn_ai, chip_ai, et_ai_input and
 * tv_ai fields. The fields are static but not final, so they are not compile-time constants and
 * every use reads the stored value at run time. The private constructor keeps the class from being
 * instantiated.
 */
package com.example.myapplication;

public final class R$id {
    private R$id() {}

    /**
     * AiAssistantFragment casts the views with these five ids to Button and gives them listener
     * indices 4 to 8 in the order file, clear, run, send direct, send to input, which differs from
     * the order of these fields.
     */
    public static int btn_ai_clear = 2131296355;
    public static int btn_ai_file = 2131296356;
    public static int btn_ai_run = 2131296357;
    public static int btn_ai_send_direct = 2131296358;
    public static int btn_ai_send_to_input = 2131296359;
    public static int btn_calculator = 2131296360;
    public static int btn_calculator_back = 2131296361;
    public static int btn_cat_life = 2131296362;
    public static int btn_cat_medical = 2131296363;
    public static int btn_cat_other = 2131296364;
    public static int btn_cat_study = 2131296365;
    public static int btn_cat_work = 2131296366;
    public static int btn_clear_due = 2131296367;
    public static int btn_clear_history = 2131296368;
    public static int btn_clear_input = 2131296369;
    public static int btn_clear_remind = 2131296370;
    public static int btn_connect = 2131296371;
    public static int btn_gen_round = 2131296372;
    public static int btn_medical_record = 2131296373;
    public static int btn_mgr_add_group = 2131296374;
    public static int btn_mgr_add_template = 2131296375;
    public static int btn_mgr_close = 2131296376;
    public static int btn_more = 2131296377;
    public static int btn_mr_clear = 2131296378;
    public static int btn_mr_cmd_chief = 2131296379;
    public static int btn_mr_cmd_diff = 2131296380;
    public static int btn_mr_cmd_hist = 2131296381;
    public static int btn_mr_cmd_past = 2131296382;
    public static int btn_mr_cmd_treat = 2131296383;
    public static int btn_mr_history = 2131296384;
    public static int btn_mr_organize = 2131296385;
    public static int btn_mr_upload = 2131296386;
    public static int btn_ota = 2131296387;
    public static int btn_ota_abort = 2131296388;
    public static int btn_ota_close = 2131296389;
    public static int btn_ota_pick = 2131296390;
    public static int btn_pause_resume = 2131296391;
    public static int btn_priority_high = 2131296392;
    public static int btn_priority_low = 2131296393;
    public static int btn_priority_medium = 2131296394;
    public static int btn_rename_device = 2131296395;
    public static int btn_reset_init = 2131296396;
    public static int btn_send = 2131296397;
    public static int btn_send_all_history = 2131296398;
    public static int btn_send_round = 2131296399;
    public static int btn_set_due = 2131296400;
    public static int btn_set_remind = 2131296401;
    public static int btn_settings = 2131296402;
    public static int btn_stop_send = 2131296403;
    public static int btn_template_manager = 2131296404;
    public static int btn_voice_input = 2131296405;
    public static int btn_wbc_default = 2131296406;
    public static int btn_wbc_p0 = 2131296407;
    public static int btn_wbc_p20 = 2131296408;
    public static int btn_wbc_p4 = 2131296409;
    public static int btn_wbc_p8 = 2131296410;
    public static int cb_auto_send = 2131296416;
    public static int cb_complete = 2131296417;
    public static int cb_pure_english = 2131296418;
    public static int cb_remind_flash = 2131296419;
    public static int cb_remind_sound = 2131296420;
    public static int cb_remind_tts = 2131296421;
    public static int cb_remind_vibrate = 2131296422;
    public static int cb_remind_wake = 2131296423;
    public static int cb_wubi_input = 2131296424;
    /**
     * These are looked up only to attach listeners and are never stored: summary gets index 0,
     * translate 1, polish 2 and extract 3, so the index does not follow the order of these fields.
     */
    public static int chip_ai_extract = 2131296435;
    public static int chip_ai_polish = 2131296436;
    public static int chip_ai_summary = 2131296437;
    public static int chip_ai_translate = 2131296438;
    public static int elv_template_manager = 2131296499;
    /**
     * Cast to EditText and kept as inputEdit, the text that prependToInput edits.
     */
    public static int et_ai_input = 2131296505;
    public static int et_ai_key = 2131296506;
    public static int et_description = 2131296507;
    public static int et_estimate = 2131296508;
    public static int et_group_name = 2131296509;
    public static int et_input = 2131296510;
    public static int et_mr_raw = 2131296511;
    public static int et_title = 2131296512;
    public static int et_tpl_content = 2131296513;
    public static int fragment_container = 2131296531;
    public static int layout_calculator_content = 2131296567;
    public static int layout_due = 2131296568;
    public static int layout_estimate = 2131296569;
    public static int layout_history_tabs = 2131296570;
    public static int layout_remind = 2131296571;
    public static int layout_subtasks = 2131296572;
    public static int layout_tags = 2131296573;
    public static int ll_wbc_section = 2131296582;
    public static int lv_group = 2131296585;
    public static int lv_sub_template = 2131296586;
    public static int ota_progress = 2131296684;
    public static int ota_status = 2131296685;
    public static int rb_batch_mode = 2131296708;
    public static int rb_char_mode = 2131296709;
    public static int rb_gbk_mode = 2131296710;
    public static int rb_unicode_mode = 2131296711;
    public static int rg_alt_mode = 2131296715;
    public static int rg_send_mode = 2131296716;
    public static int sb_auto_send_delay = 2131296727;
    public static int sb_wbc_delay = 2131296728;
    public static int scroll_history = 2131296735;
    public static int scrollview_calculator = 2131296737;
    public static int seekbar_speed = 2131296748;
    public static int sp_ai_provider = 2131296769;
    public static int sp_stroke_site = 2131296770;
    public static int spinner_filter_category = 2131296773;
    public static int spinner_filter_priority = 2131296774;
    public static int spinner_repeat = 2131296775;
    public static int sv_mr_record_area = 2131296797;
    /**
     * Both are cast to TextView and kept as resultView and statusView; a view of another type
     * under either id throws ClassCastException in onViewCreated.
     */
    public static int tv_ai_result = 2131296844;
    public static int tv_ai_status = 2131296845;
    public static int tv_calculator_title = 2131296846;
    public static int tv_category = 2131296847;
    public static int tv_conn_state = 2131296848;
    public static int tv_delay_value = 2131296849;
    public static int tv_description = 2131296850;
    public static int tv_due_date = 2131296851;
    public static int tv_due_date_display = 2131296852;
    public static int tv_estimate = 2131296853;
    public static int tv_history_empty = 2131296854;
    public static int tv_log = 2131296855;
    public static int tv_mr_record = 2131296856;
    public static int tv_mr_status = 2131296857;
    public static int tv_remind = 2131296858;
    public static int tv_remind_display = 2131296859;
    public static int tv_round_result = 2131296860;
    public static int tv_speed_delay = 2131296861;
    public static int tv_speed_stat = 2131296862;
    public static int tv_subtasks = 2131296863;
    public static int tv_tags = 2131296864;
    public static int tv_title = 2131296865;
    public static int tv_wbc_delay_value = 2131296866;
    public static int view_overdue = 2131296874;
    public static int view_priority = 2131296875;
}
