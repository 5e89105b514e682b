/*
 * Adds a tick flag to a found repair order and bases equality on the id alone, so lists and sets
 * treat two copies of one order as one entry.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

/**
 * A repair order found by the search, which can be linked to a new one; isCheck is whether the
 * user has ticked it. Two entries are the same order when their ids match.
 */
public class SelectRepairModel extends GeneralRepair {

    public boolean isCheck;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SelectRepairModel)) return false;
        return getId() == ((SelectRepairModel) o).getId();
    }

    @Override
    public int hashCode() {
        // Returns the id itself, so entries that are equal by id also share a hash, as equals
        // requires.
        return getId();
    }
}
