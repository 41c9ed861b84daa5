/*
 * Gives typed, non-null access to the views of the item_work_load_state layout: a LinearLayout
 * root holding a MaterialButton, a ProgressBar and two TextViews. Both inflate methods end in
 * bind. bind looks up the four children in order and constructs the object only when all are
 * present. A missing child stops the lookup and raises an exception naming its ID.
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

public final class ItemWorkLoadStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null after construction, since bind never calls the constructor with a missing view.
   */
  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvLoading;

  private ItemWorkLoadStateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRetry, @NonNull ProgressBar progress, @NonNull TextView tvEnd,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.progress = progress;
    this.tvEnd = tvEnd;
    this.tvLoading = tvLoading;
  }

  /**
   * Returns the bound root as a LinearLayout, relying on the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkLoadStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkLoadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; it returns the layout root, using parent only for layout
    // parameters.
    View root = inflater.inflate(R.layout.item_work_load_state, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when asked to attach with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkLoadStateBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: a layout lacking progress but containing btn_retry breaks out with id equal to
    // R.id.progress, before tv_end and tv_loading are checked.
    missingId: {
      id = R.id.btn_retry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemWorkLoadStateBinding((LinearLayout) rootView, btnRetry, progress, tvEnd,
          tvLoading);
    }
    // The message ends with the resource name of id, the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
