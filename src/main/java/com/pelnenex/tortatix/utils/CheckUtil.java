/*
 * Checks user input: password length and characters, the shape of an http(s) URL, and whether text
 * holds emoji; every check returns false for null.
 */
package com.pelnenex.tortatix.utils;

import java.util.regex.Pattern;

public class CheckUtil {
    /**
     * Both bounds are inclusive: 8 and 20 characters pass, while 7 and 21 fail.
     */
    public static final int PWD_MIN_LENGTH = 8;
    public static final int PWD_MAX_LENGTH = 20;
    /** Letters and digits both present, only printable ASCII without spaces. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7E]+$");
    private static final Pattern HTTP_URL = Pattern.compile("^(?i)https?://[^\\s/$.?#][^\\s]*$");

    public static boolean isPwdLengthLimit(String pwd) {
        return pwd != null && pwd.length() >= PWD_MIN_LENGTH && pwd.length() <= PWD_MAX_LENGTH;
    }

    /**
     * Length is not checked here, so pair this with isPwdLengthLimit.
     */
    public static boolean validatePassword(String pwd) {
        return pwd != null && PASSWORD.matcher(pwd).matches();
    }

    public static boolean isHttpUrl(String url) {
        return url != null && HTTP_URL.matcher(url).matches();
    }

    /** Whether the text holds an emoji (a surrogate pair or a symbol from the emoji blocks). */
    public static boolean hasEmoji(String text) {
        if (text == null) {
            return false;
        }
        // Steps by code point, so i advances by 2 over a surrogate pair and by 1 otherwise.
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            // Any supplementary code point counts, as well as the listed symbol blocks, the
            // zero-width joiner and variation selector-16.
            if (Character.isSupplementaryCodePoint(cp)
                    || (cp >= 0x2600 && cp <= 0x27BF)
                    || (cp >= 0x2300 && cp <= 0x23FF)
                    || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || cp == 0x200D || cp == 0xFE0F) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
