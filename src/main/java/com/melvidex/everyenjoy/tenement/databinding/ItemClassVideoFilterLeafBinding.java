/*
 * Binds the item_class_video_filter_leaf layout, a ConstraintLayout root with two ImageViews and a
 * TextView, to typed fields. The inflate overloads inflate the layout, optionally attach it, and
 * hand it to bind. bind resolves ivCheck, ivNode and tvName in turn and builds the binding only
 * when all three exist. Because bind checks only these ids and the root type, a view inflated from
 * another layout with the same ids and root type binds here too.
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

public final class ItemClassVideoFilterLeafBinding implements ViewBinding {
    /**
     * Set by casting the view given to bind, so the root must be a ConstraintLayout or bind throws
     * ClassCastException.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ImageView ivCheck;

    @NonNull public final ImageView ivNode;

    @NonNull public final TextView tvName;

    /**
     * Only bind calls this, after every lookup has returned a view, so none of the fields is null.
     */
    private ItemClassVideoFilterLeafBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemClassVideoFilterLeafBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClassVideoFilterLeafBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so it returns the leaf root; the parent only provides
        // layout params for it.
        View root = inflater.inflate(R.layout.item_class_video_filter_leaf, parent, false);
        // A true attachToParent with a null parent throws on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClassVideoFilterLeafBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // The first null ends the block with id naming that view; for example, a missing ivNode
        // reports R.id.ivNode even if tvName is also missing.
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

            return new ItemClassVideoFilterLeafBinding((ConstraintLayout) rootView, ivCheck, ivNode,
                    tvName);
        }
        // Builds the exception message from the resource name of the failed id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
