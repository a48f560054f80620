/*
 * Hashes text with MD5 and writes the 16-byte digest as 32 hex digits, two per byte.
 */
package com.selvalio.common.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as upper-case hex; callers that sign requests lower-case the result.
 */
public final class Md5 {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private Md5() {
    }

    public static String getMD5ofStr(String text) {
        try {
            // A null text is hashed as the string "null".
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(String.valueOf(text).getBytes(Charset.forName("UTF-8")));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // High nibble first; the mask drops sign bits, so byte 0xA5 (-91) >> 4 is -6, and
                // -6 & 0xf is 10, giving 'A', then 'A5'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0xf];
                out[i * 2 + 1] = HEX[digest[i] & 0xf];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a digest every Java platform must provide.
            throw new IllegalStateException(e);
        }
    }
}
