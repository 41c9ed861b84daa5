/*
 * Binds the effect preview dialog to typed fields under a LinearLayout root. Its layout holds an
 * image preview and a separate preview-unavailable group with its own title and hint, plus an
 * applied-effects container and summary text. The preview image and the unavailable group are
 * bound together, so choosing which one is visible is up to callers. inflate builds the layout and
 * forwards its root to bind, which resolves seven ids in a fixed order and builds the instance
 * only if all are present.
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

public final class DialogPreviewEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so callers get its ViewGroup methods without a cast.
   */
  @NonNull
  public final LinearLayout containerApplied;

  @NonNull
  public final ImageView ivPreview;

  /**
   * Bound alongside ivPreview; the layout file, not this class, sets their initial visibility.
   */
  @NonNull
  public final LinearLayout layoutPreviewUnavailable;

  @NonNull
  public final TextView tvAppliedSummary;

  @NonNull
  public final TextView tvDialogHint;

  @NonNull
  public final TextView tvUnavailableHint;

  @NonNull
  public final TextView tvUnavailableTitle;

  /**
   * Private, so only bind, after its null checks, can create instances.
   */
  private DialogPreviewEffectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerApplied, @NonNull ImageView ivPreview,
      @NonNull LinearLayout layoutPreviewUnavailable, @NonNull TextView tvAppliedSummary,
      @NonNull TextView tvDialogHint, @NonNull TextView tvUnavailableHint,
      @NonNull TextView tvUnavailableTitle) {
    this.rootView = rootView;
    this.containerApplied = containerApplied;
    this.ivPreview = ivPreview;
    this.layoutPreviewUnavailable = layoutPreviewUnavailable;
    this.tvAppliedSummary = tvAppliedSummary;
    this.tvDialogHint = tvDialogHint;
    this.tvUnavailableHint = tvUnavailableHint;
    this.tvUnavailableTitle = tvUnavailableTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreviewEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's XML layout attributes unapplied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreviewEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; the parent, if any,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_preview_effect, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreviewEffectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // The first null lookup breaks out. For example, a layout missing only tv_unavailable_title
    // passes six checks and then reports R.id.tv_unavailable_title.
    missingId: {
      id = R.id.container_applied;
      LinearLayout containerApplied = ViewBindings.findChildViewById(rootView, id);
      if (containerApplied == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_preview_unavailable;
      LinearLayout layoutPreviewUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviewUnavailable == null) {
        break missingId;
      }

      id = R.id.tv_applied_summary;
      TextView tvAppliedSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvAppliedSummary == null) {
        break missingId;
      }

      id = R.id.tv_dialog_hint;
      TextView tvDialogHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogHint == null) {
        break missingId;
      }

      id = R.id.tv_unavailable_hint;
      TextView tvUnavailableHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableHint == null) {
        break missingId;
      }

      id = R.id.tv_unavailable_title;
      TextView tvUnavailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new DialogPreviewEffectBinding((LinearLayout) rootView, containerApplied, ivPreview,
          layoutPreviewUnavailable, tvAppliedSummary, tvDialogHint, tvUnavailableHint,
          tvUnavailableTitle);
    }
    // id here always holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
