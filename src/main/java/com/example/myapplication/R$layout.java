/*
 * Holds integer identifiers for layout resources, which are passed to LayoutInflater.inflate the
 * way AiAssistantFragment passes fragment_ai_assistant. The fields are static but not final, so
 * each use reads the current value at run time.
 */
package com.example.myapplication;

public final class R$layout {
    private R$layout() {}

    public static int activity_main = 2131492892;
    public static int dialog_add_todo = 2131492909;
    public static int dialog_edit_template = 2131492910;
    public static int dialog_group_rename = 2131492911;
    public static int dialog_ota = 2131492912;
    public static int dialog_settings = 2131492913;
    public static int dialog_todo_filter = 2131492914;
    public static int fragment_ai_assistant = 2131492915;
    public static int fragment_calculator = 2131492916;
    public static int fragment_medical_record = 2131492917;
    public static int fragment_round = 2131492918;
    public static int item_todo = 2131492919;
    public static int popup_group_list = 2131492977;
    public static int popup_sub_template_list = 2131492978;
    public static int template_manager = 2131492983;
}
