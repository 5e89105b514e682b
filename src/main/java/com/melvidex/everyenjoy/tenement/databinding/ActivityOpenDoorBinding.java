/*
 * Wraps the activity_open_door layout: a LinearLayout root holding two TextViews and an ImageView.
 * inflate builds the tree and bind resolves the three children in order. The private constructor
 * runs only when all three exist; otherwise bind throws NullPointerException naming the first
 * missing ID.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityOpenDoorBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so a root of another type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView activityOpenDoorClose;

    @NonNull
    public final ImageView activityOpenDoorDoor;

    @NonNull
    public final TextView activityOpenDoorLabel;

    private ActivityOpenDoorBinding(@NonNull LinearLayout rootView,
            @NonNull TextView activityOpenDoorClose, @NonNull ImageView activityOpenDoorDoor,
            @NonNull TextView activityOpenDoorLabel) {
        this.rootView = rootView;
        this.activityOpenDoorClose = activityOpenDoorClose;
        this.activityOpenDoorDoor = activityOpenDoorDoor;
        this.activityOpenDoorLabel = activityOpenDoorLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOpenDoorBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOpenDoorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.activity_open_door, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOpenDoorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If activity_open_door_close is found but activity_open_door_door is not, the break
        // leaves id on activity_open_door_door, and the label is never looked up.
        missingId: {
            id = R.id.activity_open_door_close;
            TextView activityOpenDoorClose = rootView.findViewById(id);
            if (activityOpenDoorClose == null) {
                break missingId;
            }

            id = R.id.activity_open_door_door;
            ImageView activityOpenDoorDoor = rootView.findViewById(id);
            if (activityOpenDoorDoor == null) {
                break missingId;
            }

            id = R.id.activity_open_door_label;
            TextView activityOpenDoorLabel = rootView.findViewById(id);
            if (activityOpenDoorLabel == null) {
                break missingId;
            }

            return new ActivityOpenDoorBinding((LinearLayout) rootView, activityOpenDoorClose,
                    activityOpenDoorDoor, activityOpenDoorLabel);
        }
        // Reached only through a break; the numeric ID becomes its resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
