/*
 * Holds the two ImageViews and one TextView of the item_class_video_filter_branch layout under a
 * ConstraintLayout root. Both inflate overloads inflate that layout and pass it to bind. bind
 * finds ivCheck, ivNode and tvName in that order and throws naming the first id it cannot find. It
 * checks only these three ids and the root type, so it also accepts any other ConstraintLayout
 * view whose subtree carries the same ids.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemClassVideoFilterBranchBinding implements ViewBinding {
    /**
     * Cast from the view passed to bind, so a root that is not a ConstraintLayout fails with
     * ClassCastException.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ImageView ivCheck;

    @NonNull public final ImageView ivNode;

    @NonNull public final TextView tvName;

    /**
     * Private, and called only once all three views are found, so the public fields are never
     * null.
     */
    private ItemClassVideoFilterBranchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCheck, @NonNull ImageView ivNode, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivNode = ivNode;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassVideoFilterBranchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClassVideoFilterBranchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, which therefore returns the branch root; the parent only
        // sets up its layout params.
        View root = inflater.inflate(R.layout.item_class_video_filter_branch, parent, false);
        // Requires a non-null parent when true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClassVideoFilterBranchBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // If ivCheck and tvName are both absent, id still holds R.id.ivCheck when the block is
        // left, since the first failure stops the lookups.
        missingId: {
            id = R.id.ivCheck;
            ImageView ivCheck = rootView.findViewById(id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.ivNode;
            ImageView ivNode = rootView.findViewById(id);
            if (ivNode == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemClassVideoFilterBranchBinding((ConstraintLayout) rootView, ivCheck, ivNode,
                    tvName);
        }
        // Turns the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
