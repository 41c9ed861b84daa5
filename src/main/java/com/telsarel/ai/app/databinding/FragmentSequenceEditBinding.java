/*
 * Wraps the fragment_sequence_edit layout so a caller gets typed references to its thirteen named
 * child views plus the root. Callers can use either inflate overload, which inflates the layout
 * and hands the new view to bind, or call bind directly on a view that is already inflated. bind
 * looks up each id in turn and runs the private constructor only when every lookup has succeeded.
 * The fields are final, so one instance stays tied to the one view tree it was built from.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.telsarel.ai.app.R;

/**
 * 序列编辑页 ViewBinding 类，对应 fragment_sequence_edit.xml
 */
public final class FragmentSequenceEditBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind casts the view it receives to
   * LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is set once, from a lookup in bind that succeeded, so none is
   * null on a constructed binding.
   */
  @NonNull
  public final LinearLayout bgmCard;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final MaterialButton btnRender;

  @NonNull
  public final ChipGroup chipGroupRatio;

  @NonNull
  public final Chip chipRatio11;

  @NonNull
  public final Chip chipRatio169;

  @NonNull
  public final Chip chipRatio34;

  @NonNull
  public final Chip chipRatio916;

  @NonNull
  public final RecyclerView rvClips;

  @NonNull
  public final TextView tvBgm;

  @NonNull
  public final TextView tvClipCount;

  @NonNull
  public final TextView tvSequenceHint;

  /**
   * Private so that instances come only from bind, which checks every view before passing it in.
   */
  private FragmentSequenceEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgmCard,
      @NonNull TextView btnAdd, @NonNull TextView btnBack, @NonNull MaterialButton btnRender,
      @NonNull ChipGroup chipGroupRatio, @NonNull Chip chipRatio11, @NonNull Chip chipRatio169,
      @NonNull Chip chipRatio34, @NonNull Chip chipRatio916, @NonNull RecyclerView rvClips,
      @NonNull TextView tvBgm, @NonNull TextView tvClipCount, @NonNull TextView tvSequenceHint) {
    this.rootView = rootView;
    this.bgmCard = bgmCard;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnRender = btnRender;
    this.chipGroupRatio = chipGroupRatio;
    this.chipRatio11 = chipRatio11;
    this.chipRatio169 = chipRatio169;
    this.chipRatio34 = chipRatio34;
    this.chipRatio916 = chipRatio916;
    this.rvClips = rvClips;
    this.tvBgm = tvBgm;
    this.tvClipCount = tvClipCount;
    this.tvSequenceHint = tvSequenceHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSequenceEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container, and the caller must
    // add it to one itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSequenceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets inflate build matching layout params for the root. Attaching stays false
    // here and is done by addView below, so bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_sequence_edit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSequenceEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this labelled block leaves id
    // naming the first view not found. The lookups run in a fixed order, and any views after a
    // missing one are not searched.
    missingId: {
      id = R.id.bgm_card;
      // findChildViewById searches the views beneath rootView and returns null when none has this
      // id.
      LinearLayout bgmCard = ViewBindings.findChildViewById(rootView, id);
      if (bgmCard == null) {
        break missingId;
      }

      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_render;
      MaterialButton btnRender = ViewBindings.findChildViewById(rootView, id);
      if (btnRender == null) {
        break missingId;
      }

      id = R.id.chip_group_ratio;
      ChipGroup chipGroupRatio = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupRatio == null) {
        break missingId;
      }

      id = R.id.chip_ratio_11;
      Chip chipRatio11 = ViewBindings.findChildViewById(rootView, id);
      if (chipRatio11 == null) {
        break missingId;
      }

      id = R.id.chip_ratio_169;
      Chip chipRatio169 = ViewBindings.findChildViewById(rootView, id);
      if (chipRatio169 == null) {
        break missingId;
      }

      id = R.id.chip_ratio_34;
      Chip chipRatio34 = ViewBindings.findChildViewById(rootView, id);
      if (chipRatio34 == null) {
        break missingId;
      }

      id = R.id.chip_ratio_916;
      Chip chipRatio916 = ViewBindings.findChildViewById(rootView, id);
      if (chipRatio916 == null) {
        break missingId;
      }

      id = R.id.rv_clips;
      RecyclerView rvClips = ViewBindings.findChildViewById(rootView, id);
      if (rvClips == null) {
        break missingId;
      }

      id = R.id.tv_bgm;
      TextView tvBgm = ViewBindings.findChildViewById(rootView, id);
      if (tvBgm == null) {
        break missingId;
      }

      id = R.id.tv_clip_count;
      TextView tvClipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClipCount == null) {
        break missingId;
      }

      id = R.id.tv_sequence_hint;
      TextView tvSequenceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSequenceHint == null) {
        break missingId;
      }

      return new FragmentSequenceEditBinding((LinearLayout) rootView, bgmCard, btnAdd, btnBack,
          btnRender, chipGroupRatio, chipRatio11, chipRatio169, chipRatio34, chipRatio916, rvClips,
          tvBgm, tvClipCount, tvSequenceHint);
    }
    // Example: if bgm_card and btn_add are found but btn_back is not, id still holds
    // R.id.btn_back. getResourceName then gives a "package:id/btn_back" style name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
