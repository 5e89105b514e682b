/*
 * Binds the item_schedule_finish layout to typed view references. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind can also be called directly on a view
 * inflated elsewhere; it finds each required child by ID and wraps the children with the root in
 * an immutable holder. If a required child cannot be found, construction stops with an exception
 * naming that ID, so a returned instance never holds a null field.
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
import com.jeek.calendar.widget.StrikeThruTextView;

public final class ItemScheduleFinishBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final StrikeThruTextView tvScheduleTitle;

  @NonNull
  public final View vScheduleHintBlock;

  private ItemScheduleFinishBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvScheduleTime, @NonNull StrikeThruTextView tvScheduleTitle,
      @NonNull View vScheduleHintBlock) {
    this.rootView = rootView;
    this.tvScheduleTime = tvScheduleTime;
    this.tvScheduleTitle = tvScheduleTitle;
    this.vScheduleHintBlock = vScheduleHintBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand only when
    // requested. Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_schedule_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleFinishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block past the return and leaves id set to the ID just
    // tried. For example, if tvScheduleTime is found but tvScheduleTitle is not, id holds
    // R.id.tvScheduleTitle and the exception below names it.
    missingId: {
      id = R.id.tvScheduleTime;
      TextView tvScheduleTime = rootView.findViewById(id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tvScheduleTitle;
      StrikeThruTextView tvScheduleTitle = rootView.findViewById(id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = R.id.vScheduleHintBlock;
      View vScheduleHintBlock = rootView.findViewById(id);
      if (vScheduleHintBlock == null) {
        break missingId;
      }

      return new ItemScheduleFinishBinding((LinearLayout) rootView, tvScheduleTime, tvScheduleTitle,
          vScheduleHintBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
