/*
 * Wraps the header_energy_detail layout, a LinearLayout root with one required TextView child.
 * Inflate passes the new view to bind, which looks up the child and builds the binding through the
 * private constructor. Callers then read the TextView field and the root from getRoot.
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

public final class HeaderEnergyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerEnergyDetailContent;

  private HeaderEnergyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerEnergyDetailContent) {
    this.rootView = rootView;
    this.headerEnergyDetailContent = headerEnergyDetailContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderEnergyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderEnergyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so bind receives the
    // inflated root itself. When attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.header_energy_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderEnergyDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // With only one lookup, a break can only mean header_energy_detail_content is missing, and id
    // already holds that id for the message.
    missingId: {
      id = R.id.header_energy_detail_content;
      TextView headerEnergyDetailContent = rootView.findViewById(id);
      if (headerEnergyDetailContent == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new HeaderEnergyDetailBinding((LinearLayout) rootView, headerEnergyDetailContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
