// Stand-in for the cm.lib SDK (not served by any registry): the A/B test group of this install.
package cm.lib.core.in;

public class ICMABTest {
    public int getIndex() {
        return 0;
    }
}
