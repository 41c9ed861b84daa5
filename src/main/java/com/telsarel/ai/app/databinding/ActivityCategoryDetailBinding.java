/*
 * Inflates or wraps the category detail layout and exposes eleven of its child views as public
 * final fields over a LinearLayout root. Both inflate overloads route through bind, which checks
 * each id in the same order as the fields and throws a NullPointerException naming the first one
 * absent, so a returned binding has every field set. The binding keeps no other state and adds or
 * removes no views after bind.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.telsarel.ai.app.R;

public final class ActivityCategoryDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so a layout whose root is
   * another type fails with ClassCastException after all lookups succeed.
   */
  private final LinearLayout rootView;

  public final ImageView btnBack;

  public final MaterialButton btnEmptyRetry;

  public final LinearLayout emptyContainer;

  public final LinearLayout heroContainer;

  public final ImageView ivCategoryIcon;

  public final LinearProgressIndicator progress;

  public final RecyclerView rvVideos;

  public final TextView tvCategoryDescription;

  public final TextView tvCategoryName;

  public final TextView tvEmpty;

  public final TextView tvVideoCount;

  /**
   * Private, so instances come only from bind, which passes each view only after a null check.
   */
  private ActivityCategoryDetailBinding(LinearLayout rootView, ImageView btnBack,
      MaterialButton btnEmptyRetry, LinearLayout emptyContainer,
      LinearLayout heroContainer, ImageView ivCategoryIcon,
      LinearProgressIndicator progress, RecyclerView rvVideos,
      TextView tvCategoryDescription, TextView tvCategoryName,
      TextView tvEmpty, TextView tvVideoCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEmptyRetry = btnEmptyRetry;
    this.emptyContainer = emptyContainer;
    this.heroContainer = heroContainer;
    this.ivCategoryIcon = ivCategoryIcon;
    this.progress = progress;
    this.rvVideos = rvVideos;
    this.tvCategoryDescription = tvCategoryDescription;
    this.tvCategoryName = tvCategoryName;
    this.tvEmpty = tvEmpty;
    this.tvVideoCount = tvVideoCount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: the root gets no layout params from a
   * container and stays detached.
   */
  public static ActivityCategoryDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCategoryDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; inflating with false still uses parent to build layout
    // params, and the addView below attaches afterwards, so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_category_detail, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCategoryDetailBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_empty_retry;
      MaterialButton btnEmptyRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyRetry == null) {
        break missingId;
      }

      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.hero_container;
      LinearLayout heroContainer = ViewBindings.findChildViewById(rootView, id);
      if (heroContainer == null) {
        break missingId;
      }

      id = R.id.iv_category_icon;
      ImageView ivCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.tv_category_description;
      TextView tvCategoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryDescription == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_video_count;
      TextView tvVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCount == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ActivityCategoryDetailBinding((LinearLayout) rootView, btnBack, btnEmptyRetry,
          emptyContainer, heroContainer, ivCategoryIcon, progress, rvVideos, tvCategoryDescription,
          tvCategoryName, tvEmpty, tvVideoCount);
    }
    // id still holds the last id tried: if btn_back and btn_empty_retry exist but empty_container
    // does not, the message reports empty_container, which getResourceName expands to the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
