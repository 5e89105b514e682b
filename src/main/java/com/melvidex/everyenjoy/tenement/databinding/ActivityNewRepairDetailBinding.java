/*
 * Wraps the activity_new_repair_detail layout. It exposes its root RelativeLayout and six
 * children: two Buttons, two LinearLayouts, a SwipeRecyclerView and a MarqueeTextView. The inflate
 * overloads produce the tree and hand it to bind. bind looks up each child in turn and builds the
 * binding only when all six are present. Otherwise it throws NullPointerException with the name of
 * the first absent ID.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.widget.MarqueeTextView;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

public final class ActivityNewRepairDetailBinding implements ViewBinding {
    /**
     * Root of the tree. bind casts its argument to RelativeLayout, so a different root type throws
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnMake;

    @NonNull
    public final LinearLayout btnMakeLayout;

    @NonNull
    public final Button btnUpload;

    @NonNull
    public final SwipeRecyclerView layoutContent;

    @NonNull
    public final LinearLayout llActivityReRepairsDetailTitle;

    @NonNull
    public final MarqueeTextView tvMarquee;

    /**
     * Private; bind reaches this constructor only once all six lookups are non-null.
     */
    private ActivityNewRepairDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnMake,
            @NonNull LinearLayout btnMakeLayout, @NonNull Button btnUpload,
            @NonNull SwipeRecyclerView layoutContent,
            @NonNull LinearLayout llActivityReRepairsDetailTitle,
            @NonNull MarqueeTextView tvMarquee) {
        this.rootView = rootView;
        this.btnMake = btnMake;
        this.btnMakeLayout = btnMakeLayout;
        this.btnUpload = btnUpload;
        this.layoutContent = layoutContent;
        this.llActivityReRepairsDetailTitle = llActivityReRepairsDetailTitle;
        this.tvMarquee = tvMarquee;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewRepairDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewRepairDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false, so the returned view is the layout's root. The parent only
        // supplies layout params, and attaching is handled below.
        View root = inflater.inflate(R.layout.activity_new_repair_detail, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewRepairDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so on the first null it names that view. For example, with
        // btnMake and btnMake_layout found but btnUpload missing, the exception reports btnUpload
        // and the remaining three IDs are never searched.
        missingId: {
            id = R.id.btnMake;
            Button btnMake = rootView.findViewById(id);
            if (btnMake == null) {
                break missingId;
            }

            id = R.id.btnMake_layout;
            LinearLayout btnMakeLayout = rootView.findViewById(id);
            if (btnMakeLayout == null) {
                break missingId;
            }

            id = R.id.btnUpload;
            Button btnUpload = rootView.findViewById(id);
            if (btnUpload == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            SwipeRecyclerView layoutContent = rootView.findViewById(id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.ll_activity_re_repairs_detail_title;
            LinearLayout llActivityReRepairsDetailTitle = rootView.findViewById(id);
            if (llActivityReRepairsDetailTitle == null) {
                break missingId;
            }

            id = R.id.tv_marquee;
            MarqueeTextView tvMarquee = rootView.findViewById(id);
            if (tvMarquee == null) {
                break missingId;
            }

            return new ActivityNewRepairDetailBinding((RelativeLayout) rootView, btnMake,
                    btnMakeLayout, btnUpload, layoutContent, llActivityReRepairsDetailTitle,
                    tvMarquee);
        }
        // Reached only through a break. The last ID tried is converted to its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
