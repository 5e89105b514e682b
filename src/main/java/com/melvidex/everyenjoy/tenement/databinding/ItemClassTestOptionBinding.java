/*
 * Gives typed access to the item_class_test_option layout, a RelativeLayout root with an ImageView
 * and a TextView. Both inflate overloads defer to bind, which looks up the image first and the
 * label second. It throws naming the first id not found, and otherwise builds the binding through
 * the private constructor. Callers then set the image and label through its public fields.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemClassTestOptionBinding implements ViewBinding {
    /**
     * Filled by casting the view passed to bind, so a root that is not a RelativeLayout fails with
     * ClassCastException.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final ImageView itemClassTestOptionCheck;

    @NonNull public final TextView itemClassTestOptionLabel;

    private ItemClassTestOptionBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView itemClassTestOptionCheck, @NonNull TextView itemClassTestOptionLabel) {
        this.rootView = rootView;
        this.itemClassTestOptionCheck = itemClassTestOptionCheck;
        this.itemClassTestOptionLabel = itemClassTestOptionLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassTestOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClassTestOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the option row itself; the parent only
        // shapes its layout params.
        View root = inflater.inflate(R.layout.item_class_test_option, parent, false);
        // A null parent with attachToParent true throws on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClassTestOptionBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Order matters only for the error: if both views are absent, the message names
        // item_class_test_option_check, since the first null ends the block.
        missingId: {
            id = R.id.item_class_test_option_check;
            ImageView itemClassTestOptionCheck = rootView.findViewById(id);
            if (itemClassTestOptionCheck == null) {
                break missingId;
            }

            id = R.id.item_class_test_option_label;
            TextView itemClassTestOptionLabel = rootView.findViewById(id);
            if (itemClassTestOptionLabel == null) {
                break missingId;
            }

            return new ItemClassTestOptionBinding((RelativeLayout) rootView,
                    itemClassTestOptionCheck, itemClassTestOptionLabel);
        }
        // Resolves whichever id failed into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
