// Stand-in for the cm.lib SDK (not served by any registry): the task runner under its obfuscated
// name; a(task) runs task.a() on the library's worker thread, then task.b() on the main thread.
package cm.lib.core.in;

public class k {
    public void a(l task) {
        LevelObservable.WORKER.execute(() -> {
            task.a();
            LevelObservable.MAIN.post(task::b);
        });
    }
}
