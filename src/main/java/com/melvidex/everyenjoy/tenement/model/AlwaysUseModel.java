/*
 * Extends a service tile with a use count. Equality and hashing look only at the service number,
 * so two tiles with different counts or labels still match.
 */
package com.melvidex.everyenjoy.tenement.model;

/**
 * A service in the home page's "always use" row, with the number of times it was opened. Two
 * entries are the same service when their numbers match.
 */
public class AlwaysUseModel extends ServiceModel {

    /**
     * The constructor does not set it, so it starts at 0.
     */
    private int times;

    public AlwaysUseModel(int number, String imageUrl, String url, String label) {
        super(number, imageUrl, url, label);
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AlwaysUseModel)) return false;
        return getNumber() == ((AlwaysUseModel) o).getNumber();
    }

    @Override
    public int hashCode() {
        // Returns the number itself, which agrees with equals.
        return getNumber();
    }
}
