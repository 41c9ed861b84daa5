/*
 * Orders ProcessOptions by their category's enum ordinal, so options sort in category declaration
 * order.
 */
package com.telsarel.ai.app.feature.cloudedit

private class CategoryOrderComparator : Comparator<ProcessOption> {
    override fun compare(o1: ProcessOption, o2: ProcessOption): Int {
        return compareValues(o1.category.ordinal, o2.category.ordinal)
    }
}
