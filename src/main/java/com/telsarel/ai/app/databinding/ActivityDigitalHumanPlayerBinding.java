/*
 * Inflates or wraps the digital human player layout and exposes six child views, among them a
 * media3 PlayerView, as public final fields over a LinearLayout root. Either inflate overload ends
 * in bind, which checks the six ids in a fixed order and throws a NullPointerException naming the
 * first absent one, so a returned binding has no null field.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class ActivityDigitalHumanPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast to LinearLayout fixes this type, so the layout root must be a
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageButton btnBack;

  public final ImageButton btnDownload;

  public final ImageView ivPreview;

  public final ProgressBar pbLoading;

  public final PlayerView playerView;

  public final TextView tvTitle;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private ActivityDigitalHumanPlayerBinding(LinearLayout rootView,
      ImageButton btnBack, ImageButton btnDownload, ImageView ivPreview,
      ProgressBar pbLoading, PlayerView playerView, TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDownload = btnDownload;
    this.ivPreview = ivPreview;
    this.pbLoading = pbLoading;
    this.playerView = playerView;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDigitalHumanPlayerBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  public static ActivityDigitalHumanPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than here, so bind always receives the
    // inflated root itself; true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_digital_human_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDigitalHumanPlayerBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_download;
      ImageButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityDigitalHumanPlayerBinding((LinearLayout) rootView, btnBack, btnDownload,
          ivPreview, pbLoading, playerView, tvTitle);
    }
    // For example, with btn_back and btn_download found but iv_preview absent, id holds
    // R.id.iv_preview and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
