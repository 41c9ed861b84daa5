/*
 * Binds the item_learn_video card layout, a MaterialCardView holding a cover ImageView and
 * TextViews for duration and title. The inflate overloads inflate the layout and delegate to bind,
 * and bind also accepts a root inflated elsewhere. bind searches the three ids in the order
 * video_cover, video_duration, video_title and stops at the first absent one. It turns that id
 * into a resource name for the exception, so a returned holder has no null view.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.telsarel.ai.app.R;

/**
 * Holds the views of item_learn_video. The root is a MaterialCardView.
 */
public final class ItemLearnVideoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final TextView videoTitle;

  private ItemLearnVideoBinding(@NonNull MaterialCardView rootView, @NonNull ImageView videoCover,
      @NonNull TextView videoDuration, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.videoCover = videoCover;
    this.videoDuration = videoDuration;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always told not to attach, so it returns the card root that bind casts.
    // Attaching, when asked for, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_learn_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.video_cover;
      ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      return new ItemLearnVideoBinding((MaterialCardView) rootView, videoCover, videoDuration,
          videoTitle);
    }
    // For example, a layout lacking only video_title passes two lookups and reaches here with id
    // equal to video_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
