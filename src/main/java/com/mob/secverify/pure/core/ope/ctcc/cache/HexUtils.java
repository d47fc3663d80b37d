/*
 * Converts between byte arrays and uppercase hexadecimal text, two characters per byte, with the
 * high nibble first.
 */
package com.mob.secverify.pure.core.ope.ctcc.cache;

public class HexUtils {
    private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Shifting and then masking with 15 keeps the high nibble correct for negative bytes.
            // For example, byte -81 (0xAF) gives A and then F.
            sb.append(hexDigits[(bytes[i] >> 4) & 15]);
            sb.append(hexDigits[bytes[i] & 15]);
        }
        return sb.toString();
    }

    /**
     * Null input yields null, while toHex turns null into an empty string. A trailing odd
     * character is ignored, because integer division halves the length.
     */
    public static byte[] fromHex(String hex) {
        if (hex == null) {
            return null;
        }
        char[] chars = hex.toCharArray();
        byte[] bytes = new byte[(chars.length / 2)];
        for (int i = 0; i < bytes.length; i++) {
            int digit = Character.digit(chars[i * 2], 16);
            int digit2 = Character.digit(chars[(i * 2) + 1], 16);
            digit = (digit << 4) | digit2;
            // Maps 128..255 into the signed byte range. For example, "FF" gives 255, which is
            // stored as -1.
            if (digit > 127) {
                digit -= 256;
            }
            bytes[i] = (byte) digit;
        }
        return bytes;
    }
}
