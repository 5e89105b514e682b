/*
 * Wraps the item_class_test_input layout, a RelativeLayout holding one EditText, so callers can
 * reach the text field without looking it up. Both inflate overloads go through bind, which finds
 * the EditText by id. When the EditText is absent, bind throws NullPointerException naming that
 * id.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemClassTestInputBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, so the layout root must be a RelativeLayout or bind throws
     * ClassCastException.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final EditText itemClassTestInputEdit;

    private ItemClassTestInputBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText itemClassTestInputEdit) {
        this.rootView = rootView;
        this.itemClassTestInputEdit = itemClassTestInputEdit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassTestInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemClassTestInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the parent only supplies layout params here, and the call returns
        // the root.
        View root = inflater.inflate(R.layout.item_class_test_input, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemClassTestInputBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // With a single lookup, the only id that can reach the error path below is
        // item_class_test_input_edit.
        missingId: {
            id = R.id.item_class_test_input_edit;
            EditText itemClassTestInputEdit = rootView.findViewById(id);
            if (itemClassTestInputEdit == null) {
                break missingId;
            }

            return new ItemClassTestInputBinding((RelativeLayout) rootView, itemClassTestInputEdit);
        }
        // Converts that id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
