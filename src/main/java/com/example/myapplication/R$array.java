/*
 * Holds the integer identifier of the array resource repeat_options.
 */
package com.example.myapplication;

public final class R$array {
    private R$array() {}

    public static int repeat_options = 2130903040;
}
