/*
 * Wraps the activity_scanner layout, whose RelativeLayout root holds an album image, a light
 * toggle text, a SurfaceView for the camera preview and a viewfinder overlay. inflate creates the
 * view tree and optionally adds it to a parent, then bind looks up all four children by id and
 * builds the holder. The lookups stop at the first absent view, and the exception names that
 * view's id, so at most one missing view is reported per call.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;
import com.uuzuche.lib_zxing.view.NewViewfinderView;

public final class ActivityScannerBinding implements ViewBinding {
  /**
   * Unlike the other bindings shown, this root is a RelativeLayout, and getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activityScannerAlbum;

  @NonNull
  public final TextView activityScannerLight;

  @NonNull
  public final SurfaceView scannerView;

  @NonNull
  public final NewViewfinderView viewfinderContent;

  private ActivityScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityScannerAlbum, @NonNull TextView activityScannerLight,
      @NonNull SurfaceView scannerView, @NonNull NewViewfinderView viewfinderContent) {
    this.rootView = rootView;
    this.activityScannerAlbum = activityScannerAlbum;
    this.activityScannerLight = activityScannerLight;
    this.scannerView = scannerView;
    this.viewfinderContent = viewfinderContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, so parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order: album, light, scanner_view, viewfinder_content. If, say,
      // both light and viewfinder are missing, only the light's id is reported.
      id = R.id.activity_scanner_album;
      ImageView activityScannerAlbum = rootView.findViewById(id);
      if (activityScannerAlbum == null) {
        break missingId;
      }

      id = R.id.activity_scanner_light;
      TextView activityScannerLight = rootView.findViewById(id);
      if (activityScannerLight == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.scanner_view;
      SurfaceView scannerView = rootView.findViewById(id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.viewfinder_content;
      NewViewfinderView viewfinderContent = rootView.findViewById(id);
      if (viewfinderContent == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast requires the root to be a
      // RelativeLayout.
      return new ActivityScannerBinding((RelativeLayout) rootView, activityScannerAlbum,
          activityScannerLight, scannerView, viewfinderContent);
    }
    // Resolves whichever id was last assigned before the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
