/*
 * Holds the integer identifier of the app_name string resource.
 */
package com.example.myapplication;

public final class R$string {
    private R$string() {}

    public static int app_name = 2131755036;
}
