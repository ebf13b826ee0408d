// Stand-in for the startup SDK (not served by any registry): the option string of the late stage.
package com.support.sdk.startup;

public class LateInitOption {
    private static String option = "";

    public static void set(String value) {
        option = value;
    }

    public static String get() {
        return option;
    }
}
