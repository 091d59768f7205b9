package app.crypto;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Convenience class for digesting strings to hex values. Thread-safe.
 */
public abstract class HexDigests {

    public static final MessageDigest digest;
    public static final char[] hexDigits = {};

    static {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            messageDigest = null;
        }
        digest = messageDigest;
    }

    /**
     * Returns the digest of the string as a hex string, an empty string if no digest is available or
     * the input is empty, or null if the digest is empty.
     */
    public static String digestToHex(String str) {
        byte[] bytes;
        MessageDigest localDigest = digest;
        String hexDigest;
        if (localDigest == null || TextUtils.isEmpty(str)) {
            return "";
        }
        bytes = str.getBytes(Charset.forName("UTF-8"));
        synchronized (HexDigests.class) {
            bytes = localDigest.digest(bytes);
        }
        hexDigest = null;
        if (bytes != null && bytes.length != 0) {
            char[] chars = new char[bytes.length << 1];
            int pos = 0;
            for (byte aByte : bytes) {
                byte b = aByte;
                int i = (b & 0xF0) >> 4;
                int j = pos + 1;
                chars[pos] = hexDigits[i];
                pos = j+1;
                chars[j] = hexDigits[b & 0x0F];
            }
            hexDigest = new String(chars);
        }
        return hexDigest;
    }


}
