// Stand-in for blankj utilcode 1.x (com.blankj.utilcode.utils): mainland China mobile number check.
package com.blankj.utilcode.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    public static boolean isMobileExact(CharSequence input) {
        // Accepts any 13–19 prefix, unlike utilcode's narrower prefix list.
        return input != null && Pattern.matches("^1[3-9]\\d{9}$", input);
    }
}
