/*
 * Sorts items ascending by an integer indexOf, either through compareTo or through the nested
 * comparator, which hands its pair to compareTo. Instances start at indexOf 0 until setIndexOf is
 * called.
 */
package com.pelnenex.tortatix.retorfit.interfaces;

import java.util.Comparator;

public class CompareEntify implements Comparable {

    int indexOf = 0;

    public int getIndexOf() {
        return indexOf;
    }

    public void setIndexOf(int indexOf) {
        this.indexOf = indexOf;
    }


    @Override
    public int compareTo(Object another) {
        // Sorts ascending by indexOf; equal values return 0. An argument that is not a
        // CompareEntify throws ClassCastException.
        CompareEntify other = (CompareEntify) another;
        if (this.indexOf > other.getIndexOf()) {
            return 1;
        } else if (this.indexOf == other.getIndexOf()) {
            return 0;
        } else {
            return -1;
        }
    }


    public static class EntifyCompartor implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            // Only lhs is cast here. rhs is cast inside compareTo, so a wrong type on either side
            // throws ClassCastException.
            return ((CompareEntify) lhs).compareTo(rhs);
        }
    }

}
