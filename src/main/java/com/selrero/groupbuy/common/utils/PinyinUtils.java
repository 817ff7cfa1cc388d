package com.selrero.groupbuy.common.utils;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Initial letters of names for sorted lists. A Chinese character's initial comes from its place in
 * GB2312, whose first-level characters are ordered by pinyin.
 */
public class PinyinUtils {
    /** GB2312 codes where each initial's characters begin (A B C D E F G H J K L M N O P Q R S T W X Y Z). */
    private static final int[] BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4,
            0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();

    /** "A" to "Z" for the first character of the name, "#" when it has none. */
    public static String toSortLetters(String name) {
        if (name == null || name.isEmpty()) return "#";
        char first = name.charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z'))
            return String.valueOf(first).toUpperCase(Locale.US);
        byte[] bytes = String.valueOf(first).getBytes(Charset.forName("GB2312"));
        if (bytes.length < 2) return "#";
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) return String.valueOf(LETTERS[i]);
        }
        return "#";
    }
}
