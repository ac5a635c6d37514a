/*
 * Hashes text with MD5 and writes each of the 16 digest bytes as two hex characters.
 */
package com.obvolio.Crewhealth.utils.tool;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of the UTF-8 bytes as 32 lower-case hex characters. Both names give the same result.
 */
public class UtilMd5 {

    public static String string2MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // High nibble, then low nibble; masking with 0xf drops the sign extension of
                // negative bytes, so byte 0xA3 gives "a3".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // An empty string is returned when the MD5 algorithm cannot be found.
            return "";
        }
    }

    public static String md532(String text) {
        return string2MD5(text);
    }
}
