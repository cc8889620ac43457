/*
 * Builds random strings from 62 digits and letters through one shared SecureRandom.
 */
package com.zenriria.utils;

import java.security.SecureRandom;

public class RandomCodeUtil {
    private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom random = new SecureRandom();

    /**
     * count random ASCII letters and digits.
     */
    public static String randomAscii(int count) {
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            // nextInt(62) yields 0 to 61, so every character is equally likely. A count of 0 gives
            // an empty string.
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
