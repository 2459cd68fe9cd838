/*
 * Holds integer identifiers for the three XML resources listed below.
 */
package com.example.myapplication;

public final class R$xml {
    private R$xml() {}

    public static int backup_rules = 2131951616;
    public static int data_extraction_rules = 2131951617;
    public static int file_paths = 2131951618;
}
