/*
 * Finds views by their visible text and taps them the way a person would, climbing from the text
 * to the ancestor that owns the click listener. Every tap, whether found by text or by id, ends in
 * AppHost.settle, so the next assertion sees the screen after the click has been handled.
 */
package com.melvidex.everyenjoy.tenement.home;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.melvidex.everyenjoy.tenement.AppHost;

/** Taps on what a person sees: a text on a screen or in a dialog. */
final class Ui {
    private Ui() {
    }

    /** The first visible TextView showing exactly this text, or null. */
    static TextView find(View root, String text) {
        // A hidden or gone view prunes its whole subtree, so text inside a collapsed layout is
        // never matched.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters only, so a styled or spanned text still matches its
        // plain string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the view (or the nearest clickable parent) that shows this text, then settles. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no visible \"" + text + "\"");
        // The text is often shown by a child of the clickable row. Climbing stops at the first
        // ancestor that has a listener, and reaching the view root (a parent that is not a View)
        // means nothing on the path is clickable.
        while (!v.hasOnClickListeners()) {
            ViewParent p = v.getParent();
            if (!(p instanceof View)) throw new AssertionError("\"" + text + "\" is not clickable");
            v = (View) p;
        }
        v.performClick();
        AppHost.settle();
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static void tap(Dialog d, String text) {
        tap(d.getWindow().getDecorView(), text);
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // The failure names the view by its resource entry name rather than by its numeric id.
        if (v == null) throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
        v.performClick();
        AppHost.settle();
    }
}
