/*
 * Exposes the four children of the item_class_video layout, an ImageView and three TextViews
 * inside a RelativeLayout, as final fields. Callers get an instance from an inflate overload, or
 * call bind directly on a view already inflated from the layout. An inflate overload inflates
 * without attaching, optionally adds the root to the given parent, and then calls bind. bind
 * searches the subtree for each id in turn, then either throws naming the first missing one or
 * constructs the binding.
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

public final class ItemClassVideoBinding implements ViewBinding {
    /**
     * Returned by getRoot; filled by casting the view passed to bind, so the root must be a
     * RelativeLayout.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final ImageView itemClassVideoArrow;

    @NonNull public final TextView itemClassVideoName;

    @NonNull public final TextView itemClassVideoPlay;

    @NonNull public final TextView itemClassVideoTest;

    /**
     * Reached only from bind after all four lookups succeed, so no argument is null.
     */
    private ItemClassVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView itemClassVideoArrow, @NonNull TextView itemClassVideoName,
            @NonNull TextView itemClassVideoPlay, @NonNull TextView itemClassVideoTest) {
        this.rootView = rootView;
        this.itemClassVideoArrow = itemClassVideoArrow;
        this.itemClassVideoName = itemClassVideoName;
        this.itemClassVideoPlay = itemClassVideoPlay;
        this.itemClassVideoTest = itemClassVideoTest;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClassVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the row root rather than the parent. The
        // parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.item_class_video, parent, false);
        // When true, the parent must be non-null because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClassVideoBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Checks arrow, name, play, then test. For example, if play and test are both absent, id
        // holds item_class_video_play when the block is left.
        missingId: {
            id = R.id.item_class_video_arrow;
            ImageView itemClassVideoArrow = rootView.findViewById(id);
            if (itemClassVideoArrow == null) {
                break missingId;
            }

            id = R.id.item_class_video_name;
            TextView itemClassVideoName = rootView.findViewById(id);
            if (itemClassVideoName == null) {
                break missingId;
            }

            id = R.id.item_class_video_play;
            TextView itemClassVideoPlay = rootView.findViewById(id);
            if (itemClassVideoPlay == null) {
                break missingId;
            }

            id = R.id.item_class_video_test;
            TextView itemClassVideoTest = rootView.findViewById(id);
            if (itemClassVideoTest == null) {
                break missingId;
            }

            // All four lookups succeeded here, so every constructor argument is non-null.
            return new ItemClassVideoBinding((RelativeLayout) rootView, itemClassVideoArrow,
                    itemClassVideoName, itemClassVideoPlay, itemClassVideoTest);
        }
        // Resolves the id kept by the last lookup into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
