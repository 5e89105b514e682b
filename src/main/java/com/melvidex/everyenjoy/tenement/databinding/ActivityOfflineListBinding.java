/*
 * Wraps the activity_offline_list layout: a LinearLayout root with one RecyclerView child. inflate
 * builds the tree and bind checks that the child exists before the binding is created. A missing
 * child raises NullPointerException naming its ID.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityOfflineListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView activityOfflineListContent;

    private ActivityOfflineListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView activityOfflineListContent) {
        // bind casts the root to LinearLayout, so a root of another type throws ClassCastException
        // before this point.
        this.rootView = rootView;
        this.activityOfflineListContent = activityOfflineListContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOfflineListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOfflineListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root, not the parent, is passed to bind.
        View root = inflater.inflate(R.layout.activity_offline_list, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOfflineListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // With a single lookup, a break can only leave id as activity_offline_list_content.
        missingId: {
            id = R.id.activity_offline_list_content;
            RecyclerView activityOfflineListContent = rootView.findViewById(id);
            if (activityOfflineListContent == null) {
                break missingId;
            }

            return new ActivityOfflineListBinding((LinearLayout) rootView,
                    activityOfflineListContent);
        }
        // Turns the missing ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
