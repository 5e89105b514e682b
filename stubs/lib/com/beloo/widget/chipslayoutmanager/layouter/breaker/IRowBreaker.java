// Stand-in for ChipsLayoutManager's IRowBreaker: where rows must end.
package com.beloo.widget.chipslayoutmanager.layouter.breaker;

public interface IRowBreaker {
    /** Whether a new row starts after the item at position. */
    boolean isItemBreakRow(int position);
}
