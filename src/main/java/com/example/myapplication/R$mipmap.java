/*
 * Holds integer identifiers for the two launcher icon mipmap resources.
 */
package com.example.myapplication;

public final class R$mipmap {
    private R$mipmap() {}

    public static int ic_launcher = 2131623936;
    public static int ic_launcher_round = 2131623937;
}
