/*
 * Binds the course detail layout to eight typed fields. inflate creates the view tree and hands it
 * to bind. bind checks each required child in turn and builds the object only after every lookup
 * succeeds; otherwise it throws with the name of the first missing id. Because the constructor is
 * private and every field is final, an instance always holds all eight views. The root is cast to
 * LinearLayout, so a layout with a different root type fails in bind.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

/**
 * Holds the views of activity_live_course_detail. All eight child views are required.
 */
public final class ActivityLiveCourseDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its LinearLayout type, which callers pass to setContentView or
   * add to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView rvLessons;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private ActivityLiveCourseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnBuy, @NonNull ImageView ivCover,
      @NonNull RecyclerView rvLessons, @NonNull TextView tvDesc, @NonNull TextView tvMeta,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBuy = btnBuy;
    this.ivCover = ivCover;
    this.rvLessons = rvLessons;
    this.tvDesc = tvDesc;
    this.tvMeta = tvMeta;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the root then has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards gives the same result as letting the
    // inflater attach it, while keeping the root returned here.
    View root = inflater.inflate(R.layout.activity_live_course_detail, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveCourseDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Order of checks: btn_back, btn_buy, iv_cover, rv_lessons, tv_desc, tv_meta, tv_price,
      // tv_title; if both rv_lessons and tv_price are absent, only rv_lessons is reported.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rv_lessons;
      // The list is only found and stored here; nothing in this class sets an adapter or layout
      // manager, so the caller must provide both before rows appear.
      RecyclerView rvLessons = ViewBindings.findChildViewById(rootView, id);
      if (rvLessons == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_meta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed and throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityLiveCourseDetailBinding((LinearLayout) rootView, btnBack, btnBuy, ivCover,
          rvLessons, tvDesc, tvMeta, tvPrice, tvTitle);
    }
    // The resource name comes from the root's own Resources, so the message names the id as
    // declared rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
