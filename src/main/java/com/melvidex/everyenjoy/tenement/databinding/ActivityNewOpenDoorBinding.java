/*
 * Wraps the activity_new_open_door layout. It holds its root RelativeLayout and seven children: a
 * MyTouchLayout, an ImageView, three TextViews, a nested RelativeLayout and a MyPathAnim. Callers
 * create it through either inflate overload or through bind on an existing tree. In each case bind
 * must find every child by ID before the private constructor runs. A missing view ends the process
 * with NullPointerException naming that view, so no partly filled binding is ever returned.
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
import com.melvidex.everyenjoy.tenement.widget.MyPathAnim;
import com.melvidex.everyenjoy.tenement.widget.MyTouchLayout;

public final class ActivityNewOpenDoorBinding implements ViewBinding {
    /**
     * Root of the tree. bind casts the given view to RelativeLayout, so a root of another type
     * fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MyTouchLayout activityNewOpenDoorButton;

    @NonNull
    public final ImageView activityNewOpenDoorImage;

    @NonNull
    public final TextView activityNewOpenDoorLabel;

    /**
     * findViewById also checks rootView itself. If the root carries this ID, this field and
     * rootView refer to the same view.
     */
    @NonNull
    public final RelativeLayout activityNewOpenDoorLayout;

    @NonNull
    public final TextView activityNewOpenDoorLog;

    @NonNull
    public final TextView activityNewOpenDoorName;

    @NonNull
    public final MyPathAnim activityNewOpenDoorPath;

    /**
     * Private; bind calls it only after every lookup has succeeded.
     */
    private ActivityNewOpenDoorBinding(@NonNull RelativeLayout rootView,
            @NonNull MyTouchLayout activityNewOpenDoorButton,
            @NonNull ImageView activityNewOpenDoorImage,
            @NonNull TextView activityNewOpenDoorLabel,
            @NonNull RelativeLayout activityNewOpenDoorLayout,
            @NonNull TextView activityNewOpenDoorLog, @NonNull TextView activityNewOpenDoorName,
            @NonNull MyPathAnim activityNewOpenDoorPath) {
        this.rootView = rootView;
        this.activityNewOpenDoorButton = activityNewOpenDoorButton;
        this.activityNewOpenDoorImage = activityNewOpenDoorImage;
        this.activityNewOpenDoorLabel = activityNewOpenDoorLabel;
        this.activityNewOpenDoorLayout = activityNewOpenDoorLayout;
        this.activityNewOpenDoorLog = activityNewOpenDoorLog;
        this.activityNewOpenDoorName = activityNewOpenDoorName;
        this.activityNewOpenDoorPath = activityNewOpenDoorPath;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewOpenDoorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root keeps no parent-derived layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewOpenDoorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when parent is given. The parent only supplies layout params,
        // and the returned view stays the layout root that bind needs.
        View root = inflater.inflate(R.layout.activity_new_open_door, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewOpenDoorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step assigns id before its lookup, so a break leaves id on the first missing view.
        // For example, if the button, image and label resolve but activity_new_open_door_layout
        // does not, the error names activity_new_open_door_layout, and the later four IDs are
        // never searched.
        missingId: {
            id = R.id.activity_new_open_door_button;
            MyTouchLayout activityNewOpenDoorButton = rootView.findViewById(id);
            if (activityNewOpenDoorButton == null) {
                break missingId;
            }

            id = R.id.activity_new_open_door_image;
            ImageView activityNewOpenDoorImage = rootView.findViewById(id);
            if (activityNewOpenDoorImage == null) {
                break missingId;
            }

            id = R.id.activity_new_open_door_label;
            TextView activityNewOpenDoorLabel = rootView.findViewById(id);
            if (activityNewOpenDoorLabel == null) {
                break missingId;
            }

            id = R.id.activity_new_open_door_layout;
            RelativeLayout activityNewOpenDoorLayout = rootView.findViewById(id);
            if (activityNewOpenDoorLayout == null) {
                break missingId;
            }

            id = R.id.activity_new_open_door_log;
            TextView activityNewOpenDoorLog = rootView.findViewById(id);
            if (activityNewOpenDoorLog == null) {
                break missingId;
            }

            id = R.id.activity_new_open_door_name;
            TextView activityNewOpenDoorName = rootView.findViewById(id);
            if (activityNewOpenDoorName == null) {
                break missingId;
            }

            id = R.id.activity_new_open_door_path;
            MyPathAnim activityNewOpenDoorPath = rootView.findViewById(id);
            if (activityNewOpenDoorPath == null) {
                break missingId;
            }

            return new ActivityNewOpenDoorBinding((RelativeLayout) rootView,
                    activityNewOpenDoorButton, activityNewOpenDoorImage, activityNewOpenDoorLabel,
                    activityNewOpenDoorLayout, activityNewOpenDoorLog, activityNewOpenDoorName,
                    activityNewOpenDoorPath);
        }
        // Only a break reaches this point. The numeric ID is turned into its resource name so the
        // exception text points at the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
