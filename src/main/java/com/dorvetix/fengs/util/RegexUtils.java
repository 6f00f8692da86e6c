package com.dorvetix.fengs.util;

import java.util.regex.Pattern;

/** Input format checks. */
public class RegexUtils {

    /** QQ numbers: 5 to 11 digits, not starting with 0. */
    private static final String REGEX_QQ = "^[1-9][0-9]{4,10}$";

    public static boolean isQQ(CharSequence input) {
        return input != null && Pattern.matches(REGEX_QQ, input);
    }
}
