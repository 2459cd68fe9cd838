/*
 * Holds integer identifiers for the black and white color resources.
 */
package com.example.myapplication;

public final class R$color {
    private R$color() {}

    public static int black = 2131099681;
    public static int white = 2131100390;
}
