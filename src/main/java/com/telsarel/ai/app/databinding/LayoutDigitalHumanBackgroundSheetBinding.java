/*
 * Gives typed, non-null access to the two children of the layout_digital_human_background_sheet
 * layout, a RecyclerView and a TextView under a LinearLayout root. Both inflate methods pass the
 * inflated root to bind, which finds both children by ID before it constructs the object. If
 * either child is missing, bind throws with that ID's resource name.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class LayoutDigitalHumanBackgroundSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only located and stored; no adapter is set on it in this class.
   */
  @NonNull
  public final RecyclerView rvBackgrounds;

  @NonNull
  public final TextView tvEmpty;

  private LayoutDigitalHumanBackgroundSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvBackgrounds, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvBackgrounds = rvBackgrounds;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static LayoutDigitalHumanBackgroundSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDigitalHumanBackgroundSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, with layout parameters from
    // parent when one is given.
    View root = inflater.inflate(R.layout.layout_digital_human_background_sheet, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDigitalHumanBackgroundSheetBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // rv_backgrounds is checked first, so if both children are absent only rv_backgrounds is
    // reported.
    missingId: {
      id = R.id.rv_backgrounds;
      RecyclerView rvBackgrounds = ViewBindings.findChildViewById(rootView, id);
      if (rvBackgrounds == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutDigitalHumanBackgroundSheetBinding((LinearLayout) rootView, rvBackgrounds,
          tvEmpty);
    }
    // id is whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
