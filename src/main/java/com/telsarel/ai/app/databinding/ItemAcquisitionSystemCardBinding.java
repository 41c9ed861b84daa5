/*
 * Wraps the item_acquisition_system_card layout, whose LinearLayout root holds an icon inside a
 * FrameLayout and two text views. inflate creates the tree and bind resolves the four children,
 * throwing if any one is absent, so every field of a returned binding points into one tree.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class ItemAcquisitionSystemCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flIconBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind; the parameter order matches the call there, with the two TextViews
   * easy to swap by mistake.
   */
  private ItemAcquisitionSystemCardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flIconBg, @NonNull ImageView ivIcon, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flIconBg = flIconBg;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcquisitionSystemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcquisitionSystemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call and is handled by the branch below, which keeps the
    // returned view the card root itself; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_acquisition_system_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcquisitionSystemCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written. If tv_desc and tv_title are both missing, the exception
    // names tv_desc, because id holds the first id that failed.
    missingId: {
      id = R.id.fl_icon_bg;
      FrameLayout flIconBg = ViewBindings.findChildViewById(rootView, id);
      if (flIconBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ItemAcquisitionSystemCardBinding((LinearLayout) rootView, flIconBg, ivIcon, tvDesc,
          tvTitle);
    }
    // Builds the message from the resource name of the failing id, not from its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
