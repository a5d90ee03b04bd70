/*
 * Validates typed input with fixed regular expressions and a length range; every check returns
 * false for null instead of throwing, through matches or the null test in checkPasswdLength.
 */
package com.meltatec.sdk.utils;

import java.util.regex.Pattern;

/** Checks of what a user typed: email, password, ID card and phone numbers. */
public class RegexUtils {
    public static final String REGEX_EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";
    public static final String REGEX_ID_CARD15 = "^[1-9]\\d{7}(?:0\\d|10|11|12)(?:0[1-9]|[1-2]\\d|30|31)\\d{3}$";
    public static final String REGEX_ID_CARD18 = "^[1-9]\\d{5}[1-9]\\d{3}(?:0\\d|10|11|12)(?:0[1-9]|[1-2]\\d|30|31)\\d{3}[\\dXx]$";
    public static final String REGEX_MOBILE_SIMPLE = "^1\\d{10}$";
    public static final int PASSWD_MIN = 6;
    public static final int PASSWD_MAX = 20;

    public static boolean checkEmail(String text) {
        return matches(REGEX_EMAIL, text);
    }

    /** A password of 6 to 20 characters. */
    public static boolean checkPasswdLength(String text) {
        return text != null && text.length() >= PASSWD_MIN && text.length() <= PASSWD_MAX;
    }

    public static boolean isIDCard15(String text) {
        return matches(REGEX_ID_CARD15, text);
    }

    public static boolean isIDCard18(String text) {
        return matches(REGEX_ID_CARD18, text);
    }

    public static boolean isMobileSimple(String text) {
        return matches(REGEX_MOBILE_SIMPLE, text);
    }

    private static boolean matches(String regex, String text) {
        // Pattern.matches compiles the expression again on every call, and it must match the whole
        // text, not just a part of it.
        return text != null && Pattern.matches(regex, text);
    }
}
