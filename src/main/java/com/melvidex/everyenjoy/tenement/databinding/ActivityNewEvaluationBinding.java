/*
 * Wraps the activity_new_evaluation layout and exposes its root LinearLayout and eight children as
 * final fields. The children are three RadioButtons with their RadioGroup, a TagFlowLayout, a
 * MsgGridView, an EditText and a MyRecordButton. The inflate overloads create the tree and pass it
 * to bind. bind looks up the children in a fixed order and stops at the first one that is missing,
 * throwing NullPointerException with that view's resource name. The fields hold references to live
 * views, so anything a caller changes through them shows on screen directly.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityNewEvaluationBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts its argument to LinearLayout, so a root of any other type
     * fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton activityNewEvaluationBad;

    @NonNull
    public final RadioGroup activityNewEvaluationDegree;

    @NonNull
    public final TagFlowLayout activityNewEvaluationFlow;

    @NonNull
    public final RadioButton activityNewEvaluationGood;

    @NonNull
    public final MsgGridView activityNewEvaluationGrid;

    @NonNull
    public final EditText activityNewEvaluationInput;

    @NonNull
    public final RadioButton activityNewEvaluationNormal;

    @NonNull
    public final MyRecordButton activityNewEvaluationRecordButton;

    /**
     * Reachable only from bind, after all eight lookups have returned non-null views.
     */
    private ActivityNewEvaluationBinding(@NonNull LinearLayout rootView,
            @NonNull RadioButton activityNewEvaluationBad,
            @NonNull RadioGroup activityNewEvaluationDegree,
            @NonNull TagFlowLayout activityNewEvaluationFlow,
            @NonNull RadioButton activityNewEvaluationGood,
            @NonNull MsgGridView activityNewEvaluationGrid,
            @NonNull EditText activityNewEvaluationInput,
            @NonNull RadioButton activityNewEvaluationNormal,
            @NonNull MyRecordButton activityNewEvaluationRecordButton) {
        this.rootView = rootView;
        this.activityNewEvaluationBad = activityNewEvaluationBad;
        this.activityNewEvaluationDegree = activityNewEvaluationDegree;
        this.activityNewEvaluationFlow = activityNewEvaluationFlow;
        this.activityNewEvaluationGood = activityNewEvaluationGood;
        this.activityNewEvaluationGrid = activityNewEvaluationGrid;
        this.activityNewEvaluationInput = activityNewEvaluationInput;
        this.activityNewEvaluationNormal = activityNewEvaluationNormal;
        this.activityNewEvaluationRecordButton = activityNewEvaluationRecordButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params from a parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewEvaluationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the returned view is
        // the layout root. With attachToRoot true it would be the parent, and the cast in bind
        // would no longer refer to this layout.
        View root = inflater.inflate(R.layout.activity_new_evaluation, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewEvaluationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups follow the order of the fields, and id is updated before each one. If
        // activity_new_evaluation_bad is found but activity_new_evaluation_degree is not, the
        // break leaves id equal to R.id.activity_new_evaluation_degree, and that is the name that
        // gets reported.
        missingId: {
            id = R.id.activity_new_evaluation_bad;
            RadioButton activityNewEvaluationBad = rootView.findViewById(id);
            if (activityNewEvaluationBad == null) {
                break missingId;
            }

            id = R.id.activity_new_evaluation_degree;
            RadioGroup activityNewEvaluationDegree = rootView.findViewById(id);
            if (activityNewEvaluationDegree == null) {
                break missingId;
            }

            id = R.id.activity_new_evaluation_flow;
            TagFlowLayout activityNewEvaluationFlow = rootView.findViewById(id);
            if (activityNewEvaluationFlow == null) {
                break missingId;
            }

            id = R.id.activity_new_evaluation_good;
            RadioButton activityNewEvaluationGood = rootView.findViewById(id);
            if (activityNewEvaluationGood == null) {
                break missingId;
            }

            id = R.id.activity_new_evaluation_grid;
            MsgGridView activityNewEvaluationGrid = rootView.findViewById(id);
            if (activityNewEvaluationGrid == null) {
                break missingId;
            }

            id = R.id.activity_new_evaluation_input;
            EditText activityNewEvaluationInput = rootView.findViewById(id);
            if (activityNewEvaluationInput == null) {
                break missingId;
            }

            id = R.id.activity_new_evaluation_normal;
            RadioButton activityNewEvaluationNormal = rootView.findViewById(id);
            if (activityNewEvaluationNormal == null) {
                break missingId;
            }

            id = R.id.activity_new_evaluation_record_button;
            MyRecordButton activityNewEvaluationRecordButton = rootView.findViewById(id);
            if (activityNewEvaluationRecordButton == null) {
                break missingId;
            }

            // The root itself is not looked up by ID; the view passed in is cast and used directly
            // as the root.
            return new ActivityNewEvaluationBinding((LinearLayout) rootView,
                    activityNewEvaluationBad, activityNewEvaluationDegree, activityNewEvaluationFlow,
                    activityNewEvaluationGood, activityNewEvaluationGrid, activityNewEvaluationInput,
                    activityNewEvaluationNormal, activityNewEvaluationRecordButton);
        }
        // getResourceName resolves the last ID tried, the one that was missing, into a readable
        // package:type/entry string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
