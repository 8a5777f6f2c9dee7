/*
 * Validates phone strings with one precompiled regex; null is rejected before matching, and the
 * anchored pattern allows no spaces, plus sign or country prefix.
 */
package com.solmelio.studio.newmedia.utils;

import java.util.regex.Pattern;

/**
 * 手机号格式校验
 */
public class PhoneFormatCheckUtils {

    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 大陆手机号：11 位，以 13~19 开头。
     */
    public static boolean isChinaPhoneLegal(String str) {
        return str != null && CHINA_PHONE.matcher(str).matches();
    }
}
