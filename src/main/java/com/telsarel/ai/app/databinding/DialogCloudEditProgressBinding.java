/*
 * Binds the views of the cloud-edit progress dialog layout to typed fields. Callers can then
 * update its progress bar, percent and status texts and wire its close, save, gallery and history
 * buttons without repeated lookups. Callers get an instance through inflate, which builds the
 * layout and hands its root to bind, or call bind directly on a root that is already inflated.
 * bind resolves all ten child ids in a fixed order and creates the object only when every one is
 * found, so each public field is non-null for the life of the instance. The root is held privately
 * and returned by getRoot as a ScrollView.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telsarel.ai.app.R;

public final class DialogCloudEditProgressBinding implements ViewBinding {
  /**
   * Root of the layout; kept private and returned by getRoot. Its ScrollView type is enforced by
   * the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnManualSave;

  @NonNull
  public final MaterialButton btnOpenGallery;

  @NonNull
  public final MaterialButton btnViewHistory;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvFooterHint;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvSavedToGallery;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private DialogCloudEditProgressBinding(@NonNull ScrollView rootView, @NonNull ImageView btnClose,
      @NonNull MaterialButton btnManualSave, @NonNull MaterialButton btnOpenGallery,
      @NonNull MaterialButton btnViewHistory, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvFooterHint, @NonNull TextView tvPercent, @NonNull TextView tvSavedToGallery,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnManualSave = btnManualSave;
    this.btnOpenGallery = btnOpenGallery;
    this.btnViewHistory = btnViewHistory;
    this.pbProgress = pbProgress;
    this.tvFooterHint = tvFooterHint;
    this.tvPercent = tvPercent;
    this.tvSavedToGallery = tvSavedToGallery;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudEditProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from XML have no LayoutParams to
    // apply until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudEditProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, so that inflate returns the layout root
    // itself rather than the parent. The parent, if given, still supplies LayoutParams, and
    // attachment is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_cloud_edit_progress, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudEditProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was not found.
    // For example, if btn_close exists but btn_manual_save does not, id is R.id.btn_manual_save on
    // exit, and the exception names that resource.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_manual_save;
      MaterialButton btnManualSave = ViewBindings.findChildViewById(rootView, id);
      if (btnManualSave == null) {
        break missingId;
      }

      id = R.id.btn_open_gallery;
      MaterialButton btnOpenGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenGallery == null) {
        break missingId;
      }

      id = R.id.btn_view_history;
      MaterialButton btnViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnViewHistory == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_footer_hint;
      TextView tvFooterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterHint == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_saved_to_gallery;
      TextView tvSavedToGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedToGallery == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ScrollView; any other root type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new DialogCloudEditProgressBinding((ScrollView) rootView, btnClose, btnManualSave,
          btnOpenGallery, btnViewHistory, pbProgress, tvFooterHint, tvPercent, tvSavedToGallery,
          tvStatus, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
