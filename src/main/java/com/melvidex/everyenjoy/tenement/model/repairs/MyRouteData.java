/*
 * Immutable: the constructor sets both values once. For example, left 50 and top 25 on a 400 by
 * 200 picture place the point at x 200, y 50.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import java.io.Serializable;

/**
 * A point of a patrol route on the route picture, placed in percent of the picture's width
 * (left) and height (top).
 */
public class MyRouteData implements Serializable {

    private int left;
    private int top;

    public MyRouteData(int left, int top) {
        this.left = left;
        this.top = top;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }
}
