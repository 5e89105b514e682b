// Stand-in for the index library's ISuspensionInterface: an item of a list grouped under sticky
// titles.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    /** Whether the item takes part in the titles. */
    boolean isShowSuspension();

    /** The title of the item's group. */
    String getSuspensionTag();
}
