// Stand-in for the cm.lib SDK (not served by any registry): the same event bus as
// cm.lib.utils.EventUtils under its other package.
package cm.lib.utils.event;

import kotlin.jvm.functions.Function1;

public class EventUtils {
    public static void register(String key, Function1<Object, ?> observer) {
        cm.lib.utils.EventUtils.register(key, observer);
    }

    public static void post(String key, Object value) {
        cm.lib.utils.EventUtils.post(key, value);
    }
}
