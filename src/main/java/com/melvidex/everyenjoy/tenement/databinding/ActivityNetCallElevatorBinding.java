/*
 * Wraps the activity_net_call_elevator layout and gives typed access to its root LinearLayout and
 * seven child views. Callers read these as fields instead of looking each one up. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves every child by ID and
 * only then calls the private constructor, so an instance exists only when all seven views were
 * found. A caller usually inflates, hands getRoot() to setContentView or to a parent, and then
 * reads the fields.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ActivityNetCallElevatorBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the view it receives to LinearLayout, so a root of any
     * other type fails there with ClassCastException before this field is set.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutPlotName;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvBuildingNumber;

    @NonNull
    public final LinearLayout tvBuildingNumberLayout;

    @NonNull
    public final AppCompatTextView tvElementNumber;

    @NonNull
    public final LinearLayout tvElementNumberLayout;

    @NonNull
    public final AppCompatTextView tvPlotName;

    /**
     * Private, so bind is the only way to create an instance. That keeps the non-null promise on
     * every field.
     */
    private ActivityNetCallElevatorBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutPlotName, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView tvBuildingNumber,
            @NonNull LinearLayout tvBuildingNumberLayout,
            @NonNull AppCompatTextView tvElementNumber,
            @NonNull LinearLayout tvElementNumberLayout, @NonNull AppCompatTextView tvPlotName) {
        this.rootView = rootView;
        this.layoutPlotName = layoutPlotName;
        this.recyclerView = recyclerView;
        this.tvBuildingNumber = tvBuildingNumber;
        this.tvBuildingNumberLayout = tvBuildingNumberLayout;
        this.tvElementNumber = tvElementNumber;
        this.tvElementNumberLayout = tvElementNumberLayout;
        this.tvPlotName = tvPlotName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNetCallElevatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNetCallElevatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by hand below, so root is the layout's own root and not the parent,
        // which is what bind expects.
        View root = inflater.inflate(R.layout.activity_net_call_elevator, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNetCallElevatorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its ID in id before searching, so the first null breaks out with id
        // naming that view. For example, if layoutPlotName and recyclerView are found but
        // tvBuildingNumber is not, id still holds R.id.tvBuildingNumber when control leaves the
        // block.
        missingId: {
            id = R.id.layoutPlotName;
            LinearLayout layoutPlotName = rootView.findViewById(id);
            if (layoutPlotName == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvBuildingNumber;
            AppCompatTextView tvBuildingNumber = rootView.findViewById(id);
            if (tvBuildingNumber == null) {
                break missingId;
            }

            id = R.id.tvBuildingNumber_layout;
            LinearLayout tvBuildingNumberLayout = rootView.findViewById(id);
            if (tvBuildingNumberLayout == null) {
                break missingId;
            }

            id = R.id.tvElementNumber;
            AppCompatTextView tvElementNumber = rootView.findViewById(id);
            if (tvElementNumber == null) {
                break missingId;
            }

            id = R.id.tvElementNumber_layout;
            LinearLayout tvElementNumberLayout = rootView.findViewById(id);
            if (tvElementNumberLayout == null) {
                break missingId;
            }

            id = R.id.tvPlotName;
            AppCompatTextView tvPlotName = rootView.findViewById(id);
            if (tvPlotName == null) {
                break missingId;
            }

            return new ActivityNetCallElevatorBinding((LinearLayout) rootView, layoutPlotName,
                    recyclerView, tvBuildingNumber, tvBuildingNumberLayout, tvElementNumber,
                    tvElementNumberLayout, tvPlotName);
        }
        // Reached only through a break. getResourceName turns the failing numeric ID into its
        // package:type/entry name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
