package com.bribevex.idc.util;

/**
 * An item sorted by the pinyin of its Chinese text (CNPinyin).
 */
public interface CN {
    String chinese();
}
