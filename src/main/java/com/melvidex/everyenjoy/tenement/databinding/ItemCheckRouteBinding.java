/*
 * Binds the item_check_route layout, a RelativeLayout root with two TextViews, to typed fields.
 * Both inflate overloads end in bind, which finds each child by id and throws naming the first one
 * absent. Otherwise it passes both views to the private constructor.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemCheckRouteBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to RelativeLayout, so any other root type
     * fails with ClassCastException.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final TextView itemCheckRouteStatus;

    @NonNull public final TextView itemRouteName;

    private ItemCheckRouteBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView itemCheckRouteStatus, @NonNull TextView itemRouteName) {
        this.rootView = rootView;
        this.itemCheckRouteStatus = itemCheckRouteStatus;
        this.itemRouteName = itemRouteName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCheckRouteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCheckRouteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next step; the parent still lets the inflater build layout
        // params for the root, and the call returns the root itself.
        View root = inflater.inflate(R.layout.item_check_route, parent, false);
        // Needs a non-null parent when true, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCheckRouteBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Lookups run status first, then route name. If both are missing, the error names
        // item_check_route_status, because the block is left at the first null.
        missingId: {
            id = R.id.item_check_route_status;
            TextView itemCheckRouteStatus = rootView.findViewById(id);
            if (itemCheckRouteStatus == null) {
                break missingId;
            }

            id = R.id.item_route_name;
            TextView itemRouteName = rootView.findViewById(id);
            if (itemRouteName == null) {
                break missingId;
            }

            return new ItemCheckRouteBinding((RelativeLayout) rootView, itemCheckRouteStatus,
                    itemRouteName);
        }
        // Resolves the id held by the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
