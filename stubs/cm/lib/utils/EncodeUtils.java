// Stand-in for the cm.lib SDK (not served by any registry): hex MD5 of a string.
package cm.lib.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class EncodeUtils {
    public static String encode(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
