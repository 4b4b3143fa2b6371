package com.bribevex.idc.util;

import java.util.ArrayList;
import java.util.List;

public class CNPinyinFactory {
    /** One CNPinyin per item, in the given order (callers sort). */
    public static <T extends CN> ArrayList<CNPinyin<T>> createCNPinyinList(List<T> list) {
        ArrayList<CNPinyin<T>> result = new ArrayList<>();
        for (T item : list) {
            result.add(new CNPinyin<>(item));
        }
        return result;
    }
}
