/*
 * Binds the item_common_choose layout, a RelativeLayout root holding an ImageView and an
 * AppCompatTextView. The inflate overloads inflate the layout and call bind, which finds
 * ivIsSelected and then tvName. bind throws NullPointerException with the resource name of the
 * first absent view, and otherwise builds the binding.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemCommonChooseBinding implements ViewBinding {
    /**
     * Cast from the view passed to bind, so the root must be a RelativeLayout or bind fails with
     * ClassCastException.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final ImageView ivIsSelected;

    @NonNull public final AppCompatTextView tvName;

    private ItemCommonChooseBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivIsSelected, @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.ivIsSelected = ivIsSelected;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommonChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the call returns the row root; the parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.item_common_choose, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonChooseBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // tvName is typed AppCompatTextView, so a view with that id of another type fails the
        // assignment with ClassCastException rather than reaching the null check.
        missingId: {
            id = R.id.ivIsSelected;
            ImageView ivIsSelected = rootView.findViewById(id);
            if (ivIsSelected == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemCommonChooseBinding((RelativeLayout) rootView, ivIsSelected, tvName);
        }
        // Resolves the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
