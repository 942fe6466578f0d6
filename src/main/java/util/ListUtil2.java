package util;

import java.util.List;

public class ListUtil2 {

    /** Whether the list holds an element equal to value; false for a null list. */
    public static <T> boolean contains(List<T> list, T value) {
        return list != null && list.contains(value);
    }
}
