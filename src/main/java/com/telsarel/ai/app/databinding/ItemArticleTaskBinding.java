/*
 * Wraps the item_article_task layout, which has a LinearLayout root with a cover image and four
 * text views. Both inflate overloads create the tree and pass it to bind, which finds the five
 * children in a fixed order. bind throws on the first one absent and otherwise calls the private
 * constructor, so a binding never holds a missing view.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class ItemArticleTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Four of the five children are TextViews. Their argument order here must follow the call in
   * bind, or a text would be bound to the wrong field without any compile error.
   */
  private ItemArticleTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvPlatform, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvPlatform = tvPlatform;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Real attachment happens in the branch below,
    // so bind always gets the item root and never a parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_article_task, parent, false);
    // With a true flag, parent must be non-null, or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. When a view is absent, the break keeps that id for the
    // error path, and later views are never searched.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_platform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout; another root type throws
      // ClassCastException at this cast.
      return new ItemArticleTaskBinding((LinearLayout) rootView, ivCover, tvPlatform, tvStatus,
          tvTime, tvTitle);
    }
    // Reached only after a break; reports the full resource name of the first view that could not
    // be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
