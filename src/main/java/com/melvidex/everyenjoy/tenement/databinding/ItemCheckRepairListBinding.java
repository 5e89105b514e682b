/*
 * Holds typed references to the six child views of the item_check_repair_list layout, five
 * TextViews and one ImageView under a RelativeLayout root. Callers either inflate the layout
 * through one of the inflate overloads or wrap an existing view with bind. Both paths end in bind,
 * which looks up every child by resource id and hands them all to the private constructor. The
 * returned instance exposes those same view objects, so callers fill in text and the state icon
 * through its public fields and add getRoot to their own hierarchy.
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

public final class ItemCheckRepairListBinding implements ViewBinding {
    /**
     * The layout root returned by getRoot. bind fills it by casting the passed view to
     * RelativeLayout, so a root of another type fails with ClassCastException.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final TextView itemCheckRepairListAddress;

    @NonNull public final TextView itemCheckRepairListPosition;

    @NonNull public final TextView itemCheckRepairListState;

    @NonNull public final ImageView itemCheckRepairListStateIcon;

    @NonNull public final TextView itemCheckRepairListTitle;

    @NonNull public final TextView itemCheckRepairListType;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found; the public fields therefore never hold null.
     */
    private ItemCheckRepairListBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView itemCheckRepairListAddress,
            @NonNull TextView itemCheckRepairListPosition, @NonNull TextView itemCheckRepairListState,
            @NonNull ImageView itemCheckRepairListStateIcon, @NonNull TextView itemCheckRepairListTitle,
            @NonNull TextView itemCheckRepairListType) {
        this.rootView = rootView;
        this.itemCheckRepairListAddress = itemCheckRepairListAddress;
        this.itemCheckRepairListPosition = itemCheckRepairListPosition;
        this.itemCheckRepairListState = itemCheckRepairListState;
        this.itemCheckRepairListStateIcon = itemCheckRepairListStateIcon;
        this.itemCheckRepairListTitle = itemCheckRepairListTitle;
        this.itemCheckRepairListType = itemCheckRepairListType;
    }

    /**
     * Returns the same RelativeLayout given to bind, typed more narrowly than the View declared by
     * ViewBinding.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not
     * attached; the caller adds it to a hierarchy later.
     */
    @NonNull
    public static ItemCheckRepairListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCheckRepairListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, while
        // attaching is left to the step below. Passing false makes the call return the layout root
        // rather than the parent.
        View root = inflater.inflate(R.layout.item_check_repair_list, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the six ids, such as a row view inflated earlier,
     * because findViewById searches the view itself and its descendants.
     */
    @NonNull
    public static ItemCheckRepairListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Each lookup writes its id into the outer variable before searching, so breaking out of
        // this block leaves id naming the view that was not found. Reaching the return means all
        // six were found.
        missingId: {
            id = R.id.item_check_repair_list_address;
            TextView itemCheckRepairListAddress = rootView.findViewById(id);
            if (itemCheckRepairListAddress == null) {
                break missingId;
            }

            id = R.id.item_check_repair_list_position;
            TextView itemCheckRepairListPosition = rootView.findViewById(id);
            if (itemCheckRepairListPosition == null) {
                break missingId;
            }

            id = R.id.item_check_repair_list_state;
            TextView itemCheckRepairListState = rootView.findViewById(id);
            if (itemCheckRepairListState == null) {
                break missingId;
            }

            id = R.id.item_check_repair_list_state_icon;
            ImageView itemCheckRepairListStateIcon = rootView.findViewById(id);
            if (itemCheckRepairListStateIcon == null) {
                break missingId;
            }

            id = R.id.item_check_repair_list_title;
            TextView itemCheckRepairListTitle = rootView.findViewById(id);
            if (itemCheckRepairListTitle == null) {
                break missingId;
            }

            id = R.id.item_check_repair_list_type;
            TextView itemCheckRepairListType = rootView.findViewById(id);
            if (itemCheckRepairListType == null) {
                break missingId;
            }

            return new ItemCheckRepairListBinding((RelativeLayout) rootView,
                    itemCheckRepairListAddress, itemCheckRepairListPosition, itemCheckRepairListState,
                    itemCheckRepairListStateIcon, itemCheckRepairListTitle, itemCheckRepairListType);
        }
        // Turns the numeric id into its package:type/name form for the message; for example, a
        // missing position TextView yields a name ending in id/item_check_repair_list_position.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
