/*
 * Turns Chinese text into pinyin with pinyin4j, one char at a time, in lower case without tone
 * marks. A character with several readings uses the first one pinyin4j lists. Characters with no
 * reading, such as digits and Latin letters, are copied unchanged; for example, "中a1" gives
 * "zhonga1" in full and "za1" as first letters.
 */
package com.gardalor.wisdommanage.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PingYinUtil {

    private static String[] pinyin(char c) {
        // A new format for each char, with lower case and no tone, so "中" comes back as "zhong".
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            return PinyinHelper.toHanyuPinyinStringArray(c, format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // Treated like a character with no reading, so the caller copies the character
            // unchanged.
            return null;
        }
    }

    /**
     * The full pinyin of each Chinese character; other characters stay as they are.
     */
    public static String getPingYin(String inputString) {
        StringBuilder sb = new StringBuilder();
        for (char c : inputString.toCharArray()) {
            String[] p = pinyin(c);
            // p[0] is the first listed reading when a character has several.
            sb.append(p != null && p.length > 0 ? p[0] : String.valueOf(c));
        }
        return sb.toString();
    }

    /**
     * The first letter of each Chinese character's pinyin; other characters stay as they are.
     */
    public static String getFirstSpell(String chinese) {
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] p = pinyin(c);
            // charAt(0) of the first reading, so "中" contributes 'z'.
            sb.append(p != null && p.length > 0 ? p[0].charAt(0) : c);
        }
        return sb.toString();
    }
}
