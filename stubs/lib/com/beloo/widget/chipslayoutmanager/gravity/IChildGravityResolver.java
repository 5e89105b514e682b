// Stand-in for ChipsLayoutManager's IChildGravityResolver: where an item sits in its row.
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {
    /** A Gravity value (TOP, CENTER, BOTTOM) for the item at position. */
    int getItemGravity(int position);
}
