/*
 * Gives typed, non-null access to the views of the item_render_progress layout: a LinearLayout
 * root holding one MaterialButton, one ProgressBar and four TextViews. Both inflate methods end in
 * bind, and bind also accepts a view inflated elsewhere. bind looks up every child by ID before it
 * calls the private constructor. An instance therefore exists only when all six children were
 * found; otherwise bind throws and names the first ID it could not find.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telsarel.ai.app.R;

public final class ItemRenderProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the other public view fields are assigned once in the constructor and are never null,
   * because bind throws before construction if any lookup returns null.
   */
  @NonNull
  public final MaterialButton btnTaskDownload;

  @NonNull
  public final ProgressBar pbTaskProgress;

  @NonNull
  public final TextView tvTaskError;

  @NonNull
  public final TextView tvTaskIndex;

  @NonNull
  public final TextView tvTaskPercent;

  @NonNull
  public final TextView tvTaskStatus;

  private ItemRenderProgressBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnTaskDownload, @NonNull ProgressBar pbTaskProgress,
      @NonNull TextView tvTaskError, @NonNull TextView tvTaskIndex,
      @NonNull TextView tvTaskPercent, @NonNull TextView tvTaskStatus) {
    this.rootView = rootView;
    this.btnTaskDownload = btnTaskDownload;
    this.pbTaskProgress = pbTaskProgress;
    this.tvTaskError = tvTaskError;
    this.tvTaskIndex = tvTaskIndex;
    this.tvTaskPercent = tvTaskPercent;
    this.tvTaskStatus = tvTaskStatus;
  }

  /**
   * Returns the view that was passed to bind, already narrowed to LinearLayout by the cast there,
   * so callers need no cast of their own.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout parameters are not resolved against any container;
   * the returned root is not attached anywhere.
   */
  @NonNull
  public static ItemRenderProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRenderProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. A non-null parent still supplies the layout parameters, and attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.item_render_progress, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenderProgressBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: with tv_task_index absent, the first three lookups succeed, id becomes
    // R.id.tv_task_index, the break skips the last two lookups, and control reaches the throw
    // below.
    missingId: {
      id = R.id.btn_task_download;
      MaterialButton btnTaskDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnTaskDownload == null) {
        break missingId;
      }

      id = R.id.pb_task_progress;
      ProgressBar pbTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbTaskProgress == null) {
        break missingId;
      }

      id = R.id.tv_task_error;
      TextView tvTaskError = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskError == null) {
        break missingId;
      }

      id = R.id.tv_task_index;
      TextView tvTaskIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskIndex == null) {
        break missingId;
      }

      id = R.id.tv_task_percent;
      TextView tvTaskPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskPercent == null) {
        break missingId;
      }

      id = R.id.tv_task_status;
      TextView tvTaskStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view's root is not a LinearLayout, even
      // when every child was found.
      return new ItemRenderProgressBinding((LinearLayout) rootView, btnTaskDownload, pbTaskProgress,
          tvTaskError, tvTaskIndex, tvTaskPercent, tvTaskStatus);
    }
    // id still holds the ID whose lookup broke out of the block; getResourceName turns it into a
    // "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
