/*
 * Wraps the activity_offline_work layout. It exposes its root LinearLayout and six TextViews as
 * final fields. The inflate overloads create the tree, and bind looks up the six TextViews in a
 * fixed order. The binding is constructed only when every one is found. Otherwise bind stops at
 * the first missing ID and throws NullPointerException naming it, so callers never get a binding
 * with an absent view.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityOfflineWorkBinding implements ViewBinding {
    /**
     * Root of the tree. bind casts the view it is given to LinearLayout, and a root of another
     * type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView activityOfflineWorkOfflineRepair;

    @NonNull
    public final TextView activityOfflineWorkOpenDoor;

    @NonNull
    public final TextView activityOfflineWorkQrDoor;

    @NonNull
    public final TextView activityOfflineWorkTakeLift;

    @NonNull
    public final TextView activityOfflineWorkTakeLiftNoTouch;

    @NonNull
    public final TextView activityOfflineWorkTakePhoto;

    /**
     * Private; bind calls it only after all six TextViews have been found.
     */
    private ActivityOfflineWorkBinding(@NonNull LinearLayout rootView,
            @NonNull TextView activityOfflineWorkOfflineRepair,
            @NonNull TextView activityOfflineWorkOpenDoor,
            @NonNull TextView activityOfflineWorkQrDoor,
            @NonNull TextView activityOfflineWorkTakeLift,
            @NonNull TextView activityOfflineWorkTakeLiftNoTouch,
            @NonNull TextView activityOfflineWorkTakePhoto) {
        this.rootView = rootView;
        this.activityOfflineWorkOfflineRepair = activityOfflineWorkOfflineRepair;
        this.activityOfflineWorkOpenDoor = activityOfflineWorkOpenDoor;
        this.activityOfflineWorkQrDoor = activityOfflineWorkQrDoor;
        this.activityOfflineWorkTakeLift = activityOfflineWorkTakeLift;
        this.activityOfflineWorkTakeLiftNoTouch = activityOfflineWorkTakeLiftNoTouch;
        this.activityOfflineWorkTakePhoto = activityOfflineWorkTakePhoto;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOfflineWorkBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOfflineWorkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the view returned is the layout's root. With true it would
        // be the parent, and bind would be looking up IDs starting from the wrong view.
        View root = inflater.inflate(R.layout.activity_offline_work, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOfflineWorkBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every step sets id before searching, so a break leaves id on the first missing view. For
        // example, if offline_repair, open_door and qr_door are found but take_lift is missing,
        // the error names activity_offline_work_take_lift, and take_lift_no_touch and take_photo
        // are never checked.
        missingId: {
            id = R.id.activity_offline_work_offline_repair;
            TextView activityOfflineWorkOfflineRepair = rootView.findViewById(id);
            if (activityOfflineWorkOfflineRepair == null) {
                break missingId;
            }

            id = R.id.activity_offline_work_open_door;
            TextView activityOfflineWorkOpenDoor = rootView.findViewById(id);
            if (activityOfflineWorkOpenDoor == null) {
                break missingId;
            }

            id = R.id.activity_offline_work_qr_door;
            TextView activityOfflineWorkQrDoor = rootView.findViewById(id);
            if (activityOfflineWorkQrDoor == null) {
                break missingId;
            }

            id = R.id.activity_offline_work_take_lift;
            TextView activityOfflineWorkTakeLift = rootView.findViewById(id);
            if (activityOfflineWorkTakeLift == null) {
                break missingId;
            }

            id = R.id.activity_offline_work_take_lift_no_touch;
            TextView activityOfflineWorkTakeLiftNoTouch = rootView.findViewById(id);
            if (activityOfflineWorkTakeLiftNoTouch == null) {
                break missingId;
            }

            id = R.id.activity_offline_work_take_photo;
            TextView activityOfflineWorkTakePhoto = rootView.findViewById(id);
            if (activityOfflineWorkTakePhoto == null) {
                break missingId;
            }

            // All six lookups succeeded. The passed-in view, cast to LinearLayout, becomes the
            // root.
            return new ActivityOfflineWorkBinding((LinearLayout) rootView,
                    activityOfflineWorkOfflineRepair, activityOfflineWorkOpenDoor,
                    activityOfflineWorkQrDoor, activityOfflineWorkTakeLift,
                    activityOfflineWorkTakeLiftNoTouch, activityOfflineWorkTakePhoto);
        }
        // Only a break gets here. getResourceName gives the readable name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
