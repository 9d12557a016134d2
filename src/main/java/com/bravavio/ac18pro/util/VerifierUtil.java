package com.bravavio.ac18pro.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of account names: e-mail addresses and mobile numbers.
 */
public class VerifierUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** Mainland mobile numbers: 11 digits starting with 1 and a second digit 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private VerifierUtil() {
    }

    public static boolean isEmail(String str) {
        // Surrounding spaces are ignored by the check, but callers keep the untrimmed string.
        return !TextUtils.isEmpty(str) && EMAIL.matcher(str.trim()).matches();
    }

    public static boolean isMobile(String str) {
        return !TextUtils.isEmpty(str) && MOBILE.matcher(str.trim()).matches();
    }
}
