// Stand-in for the cm.lib SDK (not served by any registry): the key under which the factory hands
// out timers.
package cm.lib.core.im;

public class TaskType {
}
