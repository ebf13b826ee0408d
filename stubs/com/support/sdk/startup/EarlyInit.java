// Stand-in for the startup SDK (not served by any registry): runs its startup stage; no task is
// registered for it in this build.
package com.support.sdk.startup;

public class EarlyInit {
    public static void run() {
    }
}
