/*
 * Binds the item_material layout: a CardView root with a FrameLayout thumbnail area, its image and
 * five text views. Callers inflate or bind an existing view, and bind resolves all seven children
 * before building the binding, throwing with the first absent id otherwise.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class ItemMaterialBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Held as a FrameLayout, so callers can resize the thumbnail container or add children to it
   * directly.
   */
  @NonNull
  public final FrameLayout flThumb;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvSourceTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeBadge;

  private ItemMaterialBinding(@NonNull CardView rootView, @NonNull FrameLayout flThumb,
      @NonNull ImageView ivThumb, @NonNull TextView tvDuration, @NonNull TextView tvMeta,
      @NonNull TextView tvSourceTag, @NonNull TextView tvTitle, @NonNull TextView tvTypeBadge) {
    this.rootView = rootView;
    this.flThumb = flThumb;
    this.ivThumb = ivThumb;
    this.tvDuration = tvDuration;
    this.tvMeta = tvMeta;
    this.tvSourceTag = tvSourceTag;
    this.tvTitle = tvTitle;
    this.tvTypeBadge = tvTypeBadge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing here attaches the card, so the caller owns adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the method always binds the inflated card; a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is searched from the root, so iv_thumb is found whether or not it sits inside
    // fl_thumb; the order is fl_thumb, iv_thumb, tv_duration, tv_meta, tv_source_tag, tv_title,
    // tv_type_badge.
    missingId: {
      id = R.id.fl_thumb;
      FrameLayout flThumb = ViewBindings.findChildViewById(rootView, id);
      if (flThumb == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_meta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tv_source_tag;
      TextView tvSourceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_badge;
      TextView tvTypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeBadge == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast then requires a CardView
      // root.
      return new ItemMaterialBinding((CardView) rootView, flThumb, ivThumb, tvDuration, tvMeta,
          tvSourceTag, tvTitle, tvTypeBadge);
    }
    // Example: if tv_source_tag is missing, id was last set to R.id.tv_source_tag, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
