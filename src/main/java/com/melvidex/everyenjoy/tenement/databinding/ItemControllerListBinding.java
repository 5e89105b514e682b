/*
 * Gives typed access to the item_controller_list layout, an ImageView and two TextViews under a
 * RelativeLayout root. Callers obtain it from an inflate overload or by calling bind on a view
 * already inflated from this layout. Either way, bind looks up the enter image, the mac text and
 * the name text in that order. bind throws naming the first one missing; otherwise it passes all
 * three to the private constructor.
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

public final class ItemControllerListBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to RelativeLayout, so another root type fails
     * with ClassCastException.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final ImageView itemControllerListEnter;

    @NonNull public final TextView itemControllerListMac;

    @NonNull public final TextView itemControllerListName;

    /**
     * Only bind calls this, once every lookup has found its view, so the public fields are never
     * null.
     */
    private ItemControllerListBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView itemControllerListEnter, @NonNull TextView itemControllerListMac,
            @NonNull TextView itemControllerListName) {
        this.rootView = rootView;
        this.itemControllerListEnter = itemControllerListEnter;
        this.itemControllerListMac = itemControllerListMac;
        this.itemControllerListName = itemControllerListName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemControllerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemControllerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the row root; the parent only lets the
        // inflater build fitting layout params.
        View root = inflater.inflate(R.layout.item_controller_list, parent, false);
        // When true, parent must not be null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemControllerListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // The enter image is checked first. If it and the name text are both absent, the message
        // names item_controller_list_enter, since the first null leaves the block.
        missingId: {
            id = R.id.item_controller_list_enter;
            ImageView itemControllerListEnter = rootView.findViewById(id);
            if (itemControllerListEnter == null) {
                break missingId;
            }

            id = R.id.item_controller_list_mac;
            TextView itemControllerListMac = rootView.findViewById(id);
            if (itemControllerListMac == null) {
                break missingId;
            }

            id = R.id.item_controller_list_name;
            TextView itemControllerListName = rootView.findViewById(id);
            if (itemControllerListName == null) {
                break missingId;
            }

            // All three views were found at this point, so the binding is built with no null
            // arguments.
            return new ItemControllerListBinding((RelativeLayout) rootView, itemControllerListEnter,
                    itemControllerListMac, itemControllerListName);
        }
        // Turns the failed id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
