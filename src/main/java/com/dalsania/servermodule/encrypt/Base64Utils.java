/*
 * Encodes bytes to padded standard Base64 text and decodes such text back, using a fixed alphabet
 * and a reverse lookup table filled once in the static block.
 */
package com.dalsania.servermodule.encrypt;

public class Base64Utils {

    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    /**
     * Unlisted characters, '=' included, map to 0; a character at or above 128 would index past
     * the table.
     */
    private static int[] toInt = new int[128];


    static {
        for (int i = 0; i < ALPHABET.length; i++) {
            toInt[ALPHABET[i]] = i;
        }
    }

    public static String encode (byte[] in) {
        int iLen = in.length;
        // Every started 3-byte group yields 4 characters, so 4 input bytes give (4 + 2) / 3 * 4 =
        // 8 characters.
        int oDataLen = (iLen + 2) / 3 * 4;
        char[] out = new char[oDataLen];
        int ip = 0;
        int op = 0;
        while (ip < iLen) {
            int i0 = in[ip++] & 0xff;
            int i1 = ip < iLen ? in[ip++] & 0xff : 0;
            int i2 = ip < iLen ? in[ip++] & 0xff : 0;
            int o0 = i0 >> 2;
            int o1 = ((i0 & 0x3) << 4) | (i1 >> 4);
            int o2 = ((i1 & 0xf) << 2) | (i2 >> 6);
            int o3 = i2 & 0x3f;
            out[op++] = ALPHABET[o0];
            out[op++] = ALPHABET[o1];
            out[op++] = ALPHABET[o2];
            out[op++] = ALPHABET[o3];
        }
        switch (iLen % 3) {
            case 0:

                break;
            // The loop filled missing bytes with zeros, so the surplus characters are overwritten
            // with '='; one leftover byte such as "M" encodes as "TQ==".
            case 1:

                out[--op] = '=';
                out[--op] = '=';
                break;
            case 2:

                out[--op] = '=';
        }
        return new String(out);
    }


    public static byte[] decode(String str) {
        int padding = 0;
        if(str.endsWith("==")){
            padding = 2;
        } else if(str.endsWith("=")){
            padding = 1;
        }
        int ip = 0;
        // Input must be unwrapped and a multiple of four long. For example, "TQ==" gives 4 * 3 / 4
        // - 2 = 1 byte, and the early returns stop once that many are written, so padding
        // characters are never read.
        byte[] out = new byte[str.length() * 3 / 4 - padding];

        int op = 0;
        while (ip < str.length()) {
            int i0 = toInt[str.charAt(ip++)];
            int i1 = toInt[str.charAt(ip++)];
            out[op++] = (byte) ((i0 << 2 | i1 >> 4) & 0xff);
            if(op >= out.length) {
                return out;
            }

            int i2 = toInt[str.charAt(ip++)];
            out[op++] = (byte) ((i1 << 4 | i2 >> 2) & 0xff);
            if(op >= out.length) {
                return out;
            }

            int i3 = toInt[str.charAt(ip++)];
            out[op++] = (byte) ((i2 << 6 | i3) & 0xff);
        }
        return out;
    }
}
