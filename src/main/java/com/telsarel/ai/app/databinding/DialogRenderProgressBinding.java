/*
 * Binds the render progress dialog to typed fields under a ScrollView root: a download-all button,
 * a RecyclerView for progress entries, and title, status and summary text views. inflate builds
 * the layout and passes its root to bind, which resolves five ids in order and builds the instance
 * only once all are found. Nothing here sets an adapter on the RecyclerView; supplying one is left
 * to the code using this binding.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telsarel.ai.app.R;

public final class DialogRenderProgressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnDownloadAll;

  /**
   * Bound as found in the layout; no adapter is attached here.
   */
  @NonNull
  public final RecyclerView rvProgress;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvProgressStatus;

  @NonNull
  public final TextView tvProgressSummary;

  private DialogRenderProgressBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnDownloadAll, @NonNull RecyclerView rvProgress,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvProgressStatus,
      @NonNull TextView tvProgressSummary) {
    this.rootView = rootView;
    this.btnDownloadAll = btnDownloadAll;
    this.rvProgress = rvProgress;
    this.tvDialogTitle = tvDialogTitle;
    this.tvProgressStatus = tvProgressStatus;
    this.tvProgressSummary = tvProgressSummary;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenderProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes wait to be applied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenderProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; a given parent only supplies LayoutParams
    // at this step.
    View root = inflater.inflate(R.layout.dialog_render_progress, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so a parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenderProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Breaks out at the first null lookup with id naming it. For example, a layout lacking
    // rv_progress passes the button check and then reports R.id.rv_progress.
    missingId: {
      id = R.id.btn_download_all;
      MaterialButton btnDownloadAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadAll == null) {
        break missingId;
      }

      id = R.id.rv_progress;
      RecyclerView rvProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvProgress == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress_status;
      TextView tvProgressStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressStatus == null) {
        break missingId;
      }

      id = R.id.tv_progress_summary;
      TextView tvProgressSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressSummary == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new DialogRenderProgressBinding((ScrollView) rootView, btnDownloadAll, rvProgress,
          tvDialogTitle, tvProgressStatus, tvProgressSummary);
    }
    // Only reached through a break, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
