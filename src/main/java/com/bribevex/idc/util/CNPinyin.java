package com.bribevex.idc.util;

import java.io.Serializable;

/**
 * data with the pinyin of its chinese(); sorts A..Z by pinyin, then '#' for anything that does not
 * start with a letter.
 */
public class CNPinyin<T extends CN> implements Comparable<CNPinyin<T>>, Serializable {
    public final T data;
    private final String pinyin;
    private final char firstChar;

    CNPinyin(T data) {
        this.data = data;
        String chinese = data.chinese() == null ? "" : data.chinese();
        this.pinyin = CharacterParser.getInstance().getSelling(chinese).toUpperCase();
        char c = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
        this.firstChar = c >= 'A' && c <= 'Z' ? c : '#';
    }

    public char getFirstChar() {
        return firstChar;
    }

    @Override
    public int compareTo(CNPinyin<T> other) {
        if (firstChar != other.firstChar) {
            if (firstChar == '#') return 1;
            if (other.firstChar == '#') return -1;
            return firstChar - other.firstChar;
        }
        return pinyin.compareTo(other.pinyin);
    }
}
