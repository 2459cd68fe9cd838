/*
 * Holds integer identifiers for drawable resources, one static field each. The fields are not
 * final, so Java reads them at run time instead of copying the values into calling code, and the
 * private constructor blocks instances.
 */
package com.example.myapplication;

public final class R$drawable {
    private R$drawable() {}

    public static int bg_card_blue = 2131230842;
    public static int bg_card_white = 2131230843;
    public static int bg_chip_light = 2131230844;
    public static int bg_input = 2131230845;
    public static int btn_danger_outline = 2131230850;
    public static int btn_primary_blue = 2131230851;
    public static int btn_secondary_gray = 2131230856;
    public static int btn_secondary_outline = 2131230857;
    public static int ic_launcher_background = 2131230867;
    public static int ic_launcher_foreground = 2131230868;
    public static int mouse_pad_bg = 2131230899;
    public static int popup_menu_bg = 2131230950;
}
