// Stand-in for the cm.lib SDK (not served by any registry): the key under which the factory hands
// out the timer m (TaskType's obfuscated name).
package cm.lib.core.im;

public class j extends TaskType {
}
