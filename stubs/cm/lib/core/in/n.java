// Stand-in for the cm.lib SDK (not served by any registry): a timer's callback under its
// obfuscated name (the same call as TaskCallback).
package cm.lib.core.in;

public interface n extends TaskCallback {
}
