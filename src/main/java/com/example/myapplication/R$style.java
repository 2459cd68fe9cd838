/*
 * Holds integer identifiers for the two application theme style resources.
 */
package com.example.myapplication;

public final class R$style {
    private R$style() {}

    public static int Base_Theme_MyApplication = 2131820664;
    public static int Theme_MyApplication = 2131821170;
}
