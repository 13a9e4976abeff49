/*
 * Formats byte arrays as lowercase hex for log output.
 */
package org.calderel.teleri.mychargingpile.utils;

/**
 * Utility class for ByteBuffer
 *
 */
public class ByteBufferUtil {
    /**
     * Convert byte[] to hex string.
     *
     * @param array byte[]
     * @return String hex string
     */
    public static final String printlnByteArrayToUnsignHexString(byte[] array) {
        if (array == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        // Each byte becomes two hex digits followed by a space, so {0x0A, -1} prints "0a ff " with
        // a trailing space; null prints as empty.
        for (int i = 0; i < array.length; i++) {
            String hex = Integer.toHexString(byteToUnsignInt(array[i]));
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex);
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * Widens a signed byte to 0..255, e.g. -1 becomes 255 and (byte) 0xB1, which is -79, becomes
     * 177.
     */
    public static final int byteToUnsignInt(byte b) {
        int i = b;
        if (i < 0) {
            i += 256;
        }
        return i;
    }
}
