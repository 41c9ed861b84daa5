/*
 * Gives typed, non-null access to the views of the item_work layout: a MaterialCardView root with
 * one ImageView and four TextViews. The root is exposed twice, as getRoot and as cardRoot. Both
 * inflate methods funnel into bind. bind takes the root directly, looks up the four TextViews and
 * the ImageView by ID, and builds the object only if all of them are found; otherwise it throws
 * and names the first missing ID.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.telsarel.ai.app.R;

public final class ItemWorkBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView, so cardRoot and getRoot always return one view.
   */
  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvStatusBadge;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemWorkBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardRoot,
      @NonNull ImageView ivThumb, @NonNull TextView tvDuration, @NonNull TextView tvStatusBadge,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.ivThumb = ivThumb;
    this.tvDuration = tvDuration;
    this.tvStatusBadge = tvStatusBadge;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrowed to MaterialCardView, matching the cast applied in bind.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the card itself; a non-null parent only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.item_work, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // cardRoot is the root itself rather than a child, so it comes from a cast instead of a
      // lookup; findChildViewById skips the view it is called on and would not find it. The cast
      // throws ClassCastException for a root of another type.
      MaterialCardView cardRoot = (MaterialCardView) rootView;

      // If this first lookup fails, id is R.id.iv_thumb and none of the TextViews are searched.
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

      id = R.id.tv_status_badge;
      TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemWorkBinding((MaterialCardView) rootView, cardRoot, ivThumb, tvDuration,
          tvStatusBadge, tvSubtitle, tvTitle);
    }
    // id names whichever of the five lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
