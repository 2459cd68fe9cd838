/*
 * Holds the integer identifier of the fab_margin dimension resource.
 */
package com.example.myapplication;

public final class R$dimen {
    private R$dimen() {}

    public static int fab_margin = 2131165328;
}
