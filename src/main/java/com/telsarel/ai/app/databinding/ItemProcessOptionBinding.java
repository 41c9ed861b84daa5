/*
 * Binds the item_process_option layout: a FrameLayout holding a check image, an icon image and a
 * label. inflate loads it and calls bind, which finds the three children in order and throws
 * naming the first one absent.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class ItemProcessOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * optionCheck and optionIcon are both ImageViews told apart only by id, so swapping option_check
   * and option_icon in the layout would swap what these fields point to without any error.
   */
  @NonNull
  public final ImageView optionCheck;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final TextView optionLabel;

  private ItemProcessOptionBinding(@NonNull FrameLayout rootView, @NonNull ImageView optionCheck,
      @NonNull ImageView optionIcon, @NonNull TextView optionLabel) {
    this.rootView = rootView;
    this.optionCheck = optionCheck;
    this.optionIcon = optionIcon;
    this.optionLabel = optionLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProcessOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProcessOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the option root; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_process_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProcessOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked as option_check, option_icon, then option_label; if only option_label is absent, the
    // message names that id.
    missingId: {
      id = R.id.option_check;
      ImageView optionCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionCheck == null) {
        break missingId;
      }

      id = R.id.option_icon;
      ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.option_label;
      TextView optionLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionLabel == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast.
      return new ItemProcessOptionBinding((FrameLayout) rootView, optionCheck, optionIcon,
          optionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
