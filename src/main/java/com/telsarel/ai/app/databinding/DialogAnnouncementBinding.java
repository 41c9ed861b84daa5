/*
 * Holds the close button, announcement image and circular progress indicator of the
 * dialog_announcement layout, whose root is a LinearLayout. inflate produces the view tree and
 * passes its root to bind. bind resolves the three child ids in order and builds the binding only
 * when all are present; otherwise it throws a NullPointerException naming the missing id.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.telsarel.ai.app.R;

public final class DialogAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCloseImage;

  @NonNull
  public final ImageView ivAnnouncement;

  @NonNull
  public final CircularProgressIndicator progressLoading;

  private DialogAnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCloseImage, @NonNull ImageView ivAnnouncement,
      @NonNull CircularProgressIndicator progressLoading) {
    this.rootView = rootView;
    this.btnCloseImage = btnCloseImage;
    this.ivAnnouncement = ivAnnouncement;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, reaches bind. Attaching
    // happens through addView below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnnouncementBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched, so the error path can still name it after a break.
    int id;
    // A failed lookup breaks out of this labeled block past the return, so the throw after it runs
    // only for a missing view.
    missingId: {
      id = R.id.btn_close_image;
      ImageButton btnCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseImage == null) {
        break missingId;
      }

      id = R.id.iv_announcement;
      ImageView ivAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncement == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      CircularProgressIndicator progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new DialogAnnouncementBinding((LinearLayout) rootView, btnCloseImage, ivAnnouncement,
          progressLoading);
    }
    // For example, if iv_announcement is missing, btn_close_image has already passed, the message
    // ends in id/iv_announcement, and progress_loading is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
