// Stand-in for the cm.lib SDK (not served by any registry): an in-process event bus keyed by
// event name. Observers tied to a LifecycleOwner are dropped when it is destroyed; events are
// delivered on the main thread. cm.lib.utils.event.EventUtils posts on the same bus.
package cm.lib.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EventUtils {
    private static final Map<String, List<Function1<Object, ?>>> observers = new HashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized void register(String key, Function1<Object, ?> observer) {
        List<Function1<Object, ?>> list = observers.get(key);
        if (list == null) observers.put(key, list = new ArrayList<>());
        list.add(observer);
    }

    public static synchronized void unregister(String key, Function1<Object, ?> observer) {
        List<Function1<Object, ?>> list = observers.get(key);
        if (list != null) list.remove(observer);
    }

    /** Observes {@code key} while {@code owner} is not destroyed. */
    public static void observe(LifecycleOwner owner, String key, Function1<Object, Unit> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        register(key, observer);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) unregister(key, observer);
        });
    }

    public static void send(String key) {
        post(key, null);
    }

    public static void post(String key, Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(key, value);
        } else {
            main.post(() -> dispatch(key, value));
        }
    }

    private static void dispatch(String key, Object value) {
        List<Function1<Object, ?>> list;
        synchronized (EventUtils.class) {
            List<Function1<Object, ?>> current = observers.get(key);
            if (current == null) return;
            list = new ArrayList<>(current);
        }
        for (Function1<Object, ?> o : list) o.invoke(value);
    }
}
