// Stand-in for the cm.lib SDK (not served by any registry): raw response bytes.
package cm.lib.core.in;

public class BufferData {
    public byte[] buffer;
}
