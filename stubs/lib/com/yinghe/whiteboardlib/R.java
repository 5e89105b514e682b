// Stand-in for the whiteboard library's resource class: the library's grey is the platform's
// darker grey (android.R.color.darker_gray), so the id is a real colour resource here.
package com.yinghe.whiteboardlib;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int gray = android.R.color.darker_gray;
    }
}
