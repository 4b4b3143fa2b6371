/*
 * Puts a "#" sort letter after any other letter (a "#" against "A" returns 1). Otherwise it
 * compares sort letters as strings, then pinyin names ignoring case.
 */
package com.bribevex.idc.util;

import com.bribevex.idc.bean.User;

import java.util.Comparator;

/**
 * Phone book contacts by sort letter A..Z, "#" last, then by pinyin.
 */
public class PinyinComparator implements Comparator<User> {
    @Override
    public int compare(User a, User b) {
        boolean aHash = "#".equals(a.getSortLetters());
        boolean bHash = "#".equals(b.getSortLetters());
        if (aHash != bHash) {
            return aHash ? 1 : -1;
        }
        int c = a.getSortLetters().compareTo(b.getSortLetters());
        return c != 0 ? c : a.getPinyinName().compareToIgnoreCase(b.getPinyinName());
    }
}
