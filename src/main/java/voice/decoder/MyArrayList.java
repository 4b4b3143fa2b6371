/*
 * An ArrayList with first and last accessors; on an empty list both throw, as get does.
 */
package voice.decoder;

import java.util.ArrayList;

/**
 * 可取首尾元素的列表
 */
class MyArrayList<E> extends ArrayList<E> {

    MyArrayList() {
    }

    MyArrayList(int capacity) {
        super(capacity);
    }

    E first() {
        return get(0);
    }

    E last() {
        return get(size() - 1);
    }
}
