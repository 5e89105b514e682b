/*
 * Binds the item_repair_search layout: a RelativeLayout root containing two LinearLayouts (body
 * and check) and a check ImageView. Both inflate overloads end in bind. bind resolves the three
 * children in a fixed order and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the missing resource.
 */
package com.melvidex.everyenjoy.tenement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.tenement.R;

/**
 * 报修列表搜索
 */
public final class ItemRepairSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemRepairSearchBodyLayout;

  @NonNull
  public final ImageView itemRepairSearchCheck;

  @NonNull
  public final LinearLayout itemRepairSearchCheckLayout;

  private ItemRepairSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemRepairSearchBodyLayout,
      @NonNull ImageView itemRepairSearchCheck,
      @NonNull LinearLayout itemRepairSearchCheckLayout) {
    this.rootView = rootView;
    this.itemRepairSearchBodyLayout = itemRepairSearchBodyLayout;
    this.itemRepairSearchCheck = itemRepairSearchCheck;
    this.itemRepairSearchCheckLayout = itemRepairSearchCheckLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepairSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_repair_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order body, check image, check layout. The first null one stops the
    // chain, so only that ID appears in the error even if later ones are missing too.
    missingId: {
      id = R.id.item_repair_search_body_layout;
      LinearLayout itemRepairSearchBodyLayout = rootView.findViewById(id);
      if (itemRepairSearchBodyLayout == null) {
        break missingId;
      }

      id = R.id.item_repair_search_check;
      ImageView itemRepairSearchCheck = rootView.findViewById(id);
      if (itemRepairSearchCheck == null) {
        break missingId;
      }

      id = R.id.item_repair_search_check_layout;
      LinearLayout itemRepairSearchCheckLayout = rootView.findViewById(id);
      if (itemRepairSearchCheckLayout == null) {
        break missingId;
      }

      return new ItemRepairSearchBinding((RelativeLayout) rootView, itemRepairSearchBodyLayout,
          itemRepairSearchCheck, itemRepairSearchCheckLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for a readable
    // message. It throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
