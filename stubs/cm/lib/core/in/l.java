// Stand-in for the cm.lib SDK (not served by any registry): a task for k, under its obfuscated
// names: a() runs off the main thread, then b() on the main thread.
package cm.lib.core.in;

public abstract class l {
    public abstract void a();

    public void b() {
    }
}
