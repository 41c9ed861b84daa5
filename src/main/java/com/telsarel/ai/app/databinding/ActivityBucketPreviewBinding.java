/*
 * Inflates or wraps the bucket preview layout and exposes five of its child views, including a
 * media3 PlayerView and a ViewPager2, as public final fields over a FrameLayout root. Both inflate
 * overloads end in bind, which looks up each id and either returns a binding with every field set
 * or throws.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telsarel.ai.app.R;

public final class ActivityBucketPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to FrameLayout after the lookups, so a root of
   * another type fails with ClassCastException.
   */
  private final FrameLayout rootView;

  public final ImageButton btnClose;

  public final PlayerView playerView;

  public final TextView tvBucketTitle;

  public final TextView tvClipPosition;

  public final ViewPager2 viewPager;

  private ActivityBucketPreviewBinding(FrameLayout rootView,
      ImageButton btnClose, PlayerView playerView,
      TextView tvBucketTitle, TextView tvClipPosition,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.playerView = playerView;
    this.tvBucketTitle = tvBucketTitle;
    this.tvClipPosition = tvClipPosition;
    this.viewPager = viewPager;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityBucketPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBucketPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params while the addView below stays
    // the only attachment, so bind always receives the root itself.
    View root = inflater.inflate(R.layout.activity_bucket_preview, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBucketPreviewBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_bucket_title;
      TextView tvBucketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBucketTitle == null) {
        break missingId;
      }

      id = R.id.tv_clip_position;
      TextView tvClipPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvClipPosition == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityBucketPreviewBinding((FrameLayout) rootView, btnClose, playerView,
          tvBucketTitle, tvClipPosition, viewPager);
    }
    // If btn_close is found but player_view is absent, id still holds R.id.player_view here, and
    // getResourceName expands it to the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
