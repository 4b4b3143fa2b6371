/*
 * Checks that contacts wrapped by CNPinyinFactory and sorted by CNPinyin's own ordering come out
 * by first pinyin letter, with a Latin name filed under its initial and a name starting with
 * digits filed under '#' after every letter.
 */
package com.bribevex.idc.util;

import static org.junit.Assert.assertEquals;

import com.bribevex.idc.bean.ContactBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The lock users' list is sorted and indexed by the pinyin letter of each name, '#' last. */
public class CNPinyinTest {
    @Test
    public void sortsByPinyinLetterWithOthersLast() {
        List<ContactBean> users = Arrays.asList(new ContactBean("张三", "1", 1), new ContactBean("123", "2", 1),
                new ContactBean("Bob", "3", 1), new ContactBean("阿明", "4", 1), new ContactBean("李四", "5", 1));
        ArrayList<CNPinyin<ContactBean>> list = CNPinyinFactory.createCNPinyinList(users);
        Collections.sort(list);
        StringBuilder order = new StringBuilder();
        for (CNPinyin<ContactBean> p : list) order.append(p.getFirstChar()).append(p.data.getName()).append(' ');
        // Each entry prints as its index letter and then the name, so 阿明, filed under A, must come
        // before Bob under B.
        assertEquals("A阿明 BBob L李四 Z张三 #123 ", order.toString());
    }
}
