/*
 * Sorts strings in natural String order, comparing UTF-16 code units, so "B" comes before "a".
 */
package com.aldenex.remote.control.forall.tv_ac.activity;

import java.util.Comparator;

class DefaultSortComparator implements Comparator<String> {
    final SelectACActivity activity;

    DefaultSortComparator(SelectACActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(String item1, String item2) {
        return item1.compareTo(item2);
    }
}
