/*
 * Converts Chinese characters to pinyin through pinyin4j, using one shared format of lowercase, no
 * tone marks and 'v' for ü. getSelling works character by character, so mixed text keeps its
 * non-Chinese characters in place.
 */
package com.bribevex.idc.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to pinyin (pinyin4j).
 */
public class CharacterParser {
    /**
     * Created lazily on first use. getInstance is synchronized, so concurrent first calls get one
     * instance.
     */
    private static CharacterParser instance;
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // ü is written as v, so "lü" comes out as "lv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** Each Chinese character becomes its first reading ("张三" -> "zhangsan"); others stay. */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        // chs must not be null. CNPinyin passes "" for a null name.
        for (char c : chs.toCharArray()) {
            String[] readings = null;
            try {
                // pinyin4j returns null for characters that are not Chinese, and these take the
                // else branch below.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (readings != null && readings.length > 0) {
                // For a character with several readings, only the first one returned is kept.
                sb.append(readings[0]);
            } else {
                // Letters, digits and symbols are copied unchanged, so "Tom" stays "Tom".
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
