/*
 * Wraps an inflated item_digital_human_avatar layout with a LinearLayout root, and exposes a
 * preview ImageButton, a cover ImageView and two TextViews for badge and name. inflate builds the
 * view tree and passes it to bind, and bind can also wrap a view inflated elsewhere. bind resolves
 * the four children in the order btn_preview, iv_cover, tv_badge, tv_name and stops at the first
 * missing one, so the constructor only ever receives non-null views.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class ItemDigitalHumanAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnPreview;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvName;

  private ItemDigitalHumanAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnPreview, @NonNull ImageView ivCover, @NonNull TextView tvBadge,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.ivCover = ivCover;
    this.tvBadge = tvBadge;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDigitalHumanAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDigitalHumanAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, while attaching is left to addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_digital_human_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDigitalHumanAvatarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id pointing at the view that
      // failed.
      id = R.id.btn_preview;
      ImageButton btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemDigitalHumanAvatarBinding((LinearLayout) rootView, btnPreview, ivCover,
          tvBadge, tvName);
    }
    // For example, if btn_preview and iv_cover are found but tv_badge is not, id is R.id.tv_badge
    // and tv_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
