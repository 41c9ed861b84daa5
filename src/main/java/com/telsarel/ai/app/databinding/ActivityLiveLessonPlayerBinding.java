/*
 * Binds the lesson player layout, a FrameLayout holding a media3 PlayerView, a back button and a
 * title. inflate creates the tree and bind resolves each child by id before the private
 * constructor stores them. A missing child stops bind with a NullPointerException naming that id,
 * so every field of a built instance is non-null.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

/**
 * Holds the views of activity_live_lesson_player: the player and its title bar.
 */
public final class ActivityLiveLessonPlayerBinding implements ViewBinding {
  /**
   * Typed as FrameLayout; bind casts the root to this type, so any other root type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, once all three views are found.
   */
  private ActivityLiveLessonPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnBack, @NonNull PlayerView playerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.playerView = playerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveLessonPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveLessonPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the attach happens only in the next lines.
    View root = inflater.inflate(R.layout.activity_live_lesson_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveLessonPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order btn_back, player_view, tv_title; the first absent id is the one
      // reported.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The PlayerView is only located; no Player is set on it here, so the caller has to attach
      // one before anything plays.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityLiveLessonPlayerBinding((FrameLayout) rootView, btnBack, playerView,
          tvTitle);
    }
    // id holds the lookup that failed when the break was taken, which is the only way to reach
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
