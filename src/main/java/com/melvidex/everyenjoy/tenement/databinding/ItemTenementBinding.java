/*
 * Gives typed access to the eighteen views of the item_tenement layout, whose root is a
 * RelativeLayout. The views include image tags, text fields, nested linear and relative layouts
 * and one untyped view. Callers either inflate the layout through an inflate overload or pass an
 * existing tree to bind; both routes run bind, which looks up the views by id one by one in a
 * fixed order. bind calls the private constructor only after every lookup returns a non-null view,
 * so each public field refers to a live view in the same tree. A missing view stops the build at
 * the first gap and throws with that view's resource name.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

public final class ItemTenementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemTenementCollectionTag;

  /**
   * Declared as View rather than a specific widget, so any widget type under this id passes the
   * lookup.
   */
  @NonNull
  public final View itemTenementIsNew;

  @NonNull
  public final ImageView itemTenementNormalTag;

  @NonNull
  public final TextView itemTenementOverTime;

  @NonNull
  public final TextView itemTenementPosition;

  @NonNull
  public final ImageView itemTenementQualityTag;

  @NonNull
  public final TextView itemTenementRestTime;

  @NonNull
  public final ImageView itemTenementSeal;

  @NonNull
  public final TextView itemTenementStandardCount;

  @NonNull
  public final ImageView itemTenementState;

  /**
   * Holds a nested RelativeLayout from inside the tree, which is a different object from rootView.
   */
  @NonNull
  public final RelativeLayout itemTenementStateLayout;

  @NonNull
  public final LinearLayout itemTenementTypeLayout;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView tvDemand;

  @NonNull
  public final LinearLayout tvDemandLayout;

  @NonNull
  public final TextView tvDemandType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private and called only from bind, which passes views in the same order as the fields;
   * changing the layout's ids means changing the lookups, this parameter list and the call in bind
   * together.
   */
  private ItemTenementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemTenementCollectionTag, @NonNull View itemTenementIsNew,
      @NonNull ImageView itemTenementNormalTag, @NonNull TextView itemTenementOverTime,
      @NonNull TextView itemTenementPosition, @NonNull ImageView itemTenementQualityTag,
      @NonNull TextView itemTenementRestTime, @NonNull ImageView itemTenementSeal,
      @NonNull TextView itemTenementStandardCount, @NonNull ImageView itemTenementState,
      @NonNull RelativeLayout itemTenementStateLayout,
      @NonNull LinearLayout itemTenementTypeLayout, @NonNull LinearLayout layout1,
      @NonNull TextView tvDemand, @NonNull LinearLayout tvDemandLayout,
      @NonNull TextView tvDemandType, @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.itemTenementCollectionTag = itemTenementCollectionTag;
    this.itemTenementIsNew = itemTenementIsNew;
    this.itemTenementNormalTag = itemTenementNormalTag;
    this.itemTenementOverTime = itemTenementOverTime;
    this.itemTenementPosition = itemTenementPosition;
    this.itemTenementQualityTag = itemTenementQualityTag;
    this.itemTenementRestTime = itemTenementRestTime;
    this.itemTenementSeal = itemTenementSeal;
    this.itemTenementStandardCount = itemTenementStandardCount;
    this.itemTenementState = itemTenementState;
    this.itemTenementStateLayout = itemTenementStateLayout;
    this.itemTenementTypeLayout = itemTenementTypeLayout;
    this.layout1 = layout1;
    this.tvDemand = tvDemand;
    this.tvDemandLayout = tvDemandLayout;
    this.tvDemandType = tvDemandType;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTenementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTenementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below so bind receives the
    // item's own root rather than the parent, which inflate would return if it attached the view
    // itself.
    View root = inflater.inflate(R.layout.item_tenement, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; that case requires a non-null parent, since addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTenementBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported.
    int id;
    // Each step writes its id before its lookup, so the id left after a break is that of the first
    // missing view in lookup order. If both tvDemand and tvTime are absent, the check on tvDemand
    // comes first and ends the block, so tvDemand is the id reported.
    missingId: {
      id = R.id.item_tenement_collection_tag;
      // A view found under this id that is not an ImageView makes the assignment throw
      // ClassCastException, which skips the missing-view exception; the same holds for every typed
      // lookup below.
      ImageView itemTenementCollectionTag = rootView.findViewById(id);
      if (itemTenementCollectionTag == null) {
        break missingId;
      }

      id = R.id.item_tenement_is_new;
      // Typed as plain View, so this lookup can only fail by being absent, never by a type
      // mismatch.
      View itemTenementIsNew = rootView.findViewById(id);
      if (itemTenementIsNew == null) {
        break missingId;
      }

      id = R.id.item_tenement_normal_tag;
      ImageView itemTenementNormalTag = rootView.findViewById(id);
      if (itemTenementNormalTag == null) {
        break missingId;
      }

      id = R.id.item_tenement_over_time;
      TextView itemTenementOverTime = rootView.findViewById(id);
      if (itemTenementOverTime == null) {
        break missingId;
      }

      id = R.id.item_tenement_position;
      TextView itemTenementPosition = rootView.findViewById(id);
      if (itemTenementPosition == null) {
        break missingId;
      }

      id = R.id.item_tenement_quality_tag;
      ImageView itemTenementQualityTag = rootView.findViewById(id);
      if (itemTenementQualityTag == null) {
        break missingId;
      }

      id = R.id.item_tenement_rest_time;
      TextView itemTenementRestTime = rootView.findViewById(id);
      if (itemTenementRestTime == null) {
        break missingId;
      }

      id = R.id.item_tenement_seal;
      ImageView itemTenementSeal = rootView.findViewById(id);
      if (itemTenementSeal == null) {
        break missingId;
      }

      id = R.id.item_tenement_standard_count;
      TextView itemTenementStandardCount = rootView.findViewById(id);
      if (itemTenementStandardCount == null) {
        break missingId;
      }

      id = R.id.item_tenement_state;
      ImageView itemTenementState = rootView.findViewById(id);
      if (itemTenementState == null) {
        break missingId;
      }

      id = R.id.item_tenement_state_layout;
      // Like itemTenementTypeLayout and the other layout lookups, this requires the id to belong
      // to a view of exactly the declared layout class or a subclass, or the assignment fails.
      RelativeLayout itemTenementStateLayout = rootView.findViewById(id);
      if (itemTenementStateLayout == null) {
        break missingId;
      }

      id = R.id.item_tenement_type_layout;
      LinearLayout itemTenementTypeLayout = rootView.findViewById(id);
      if (itemTenementTypeLayout == null) {
        break missingId;
      }

      // Plain numbered or camel-case ids such as layout1 and tvDemand are looked up the same way
      // as the prefixed ones; their names come straight from the layout ids.
      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.tvDemand;
      TextView tvDemand = rootView.findViewById(id);
      if (tvDemand == null) {
        break missingId;
      }

      id = R.id.tvDemand_layout;
      LinearLayout tvDemandLayout = rootView.findViewById(id);
      if (tvDemandLayout == null) {
        break missingId;
      }

      id = R.id.tvDemandType;
      TextView tvDemandType = rootView.findViewById(id);
      if (tvDemandType == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast only after all eighteen lookups pass, so a root that is not a
      // RelativeLayout fails with ClassCastException at this point.
      return new ItemTenementBinding((RelativeLayout) rootView, itemTenementCollectionTag,
          itemTenementIsNew, itemTenementNormalTag, itemTenementOverTime, itemTenementPosition,
          itemTenementQualityTag, itemTenementRestTime, itemTenementSeal, itemTenementStandardCount,
          itemTenementState, itemTenementStateLayout, itemTenementTypeLayout, layout1, tvDemand,
          tvDemandLayout, tvDemandType, tvTime, tvUserName);
    }
    // getResourceName converts the id kept from the failing step into its full resource name,
    // giving the exception a readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
