// Stand-in for the startup SDK (not served by any registry): runs the tasks registered for this
// stage, once.
package com.support.sdk.startup;

import java.util.ArrayList;
import java.util.List;

public class LateInit {
    private static final List<Runnable> tasks = new ArrayList<>();

    public static synchronized void add(Runnable task) {
        tasks.add(task);
    }

    public static synchronized void run() {
        for (Runnable task : tasks) task.run();
        tasks.clear();
    }
}
