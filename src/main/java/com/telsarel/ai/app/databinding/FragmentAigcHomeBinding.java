/*
 * Binds the AIGC home layout: a ChipGroup with three chips and a FrameLayout container. inflate
 * creates the tree and bind resolves all five children by id, building the object only when every
 * one is present. A missing child makes bind throw with that id's name. No chip is checked and no
 * fragment is placed here; the container is only a reference for the caller.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.telsarel.ai.app.R;

/**
 * Holds typed references to the views of R.layout.fragment_aigc_home, whose root is a
 * LinearLayout. All five fields are non-null once an instance exists.
 */
public final class FragmentAigcHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipImage;

  @NonNull
  public final Chip chipText;

  @NonNull
  public final Chip chipVideo;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Private, so every instance has passed bind's checks.
   */
  private FragmentAigcHomeBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull Chip chipImage, @NonNull Chip chipText, @NonNull Chip chipVideo,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.chipImage = chipImage;
    this.chipText = chipText;
    this.chipVideo = chipVideo;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAigcHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAigcHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters; attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_aigc_home, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAigcHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The group is checked before its chips; lookups go through the root's descendants, so
      // nesting does not change which ids are found.
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_image;
      Chip chipImage = ViewBindings.findChildViewById(rootView, id);
      if (chipImage == null) {
        break missingId;
      }

      id = R.id.chip_text;
      Chip chipText = ViewBindings.findChildViewById(rootView, id);
      if (chipText == null) {
        break missingId;
      }

      id = R.id.chip_video;
      Chip chipVideo = ViewBindings.findChildViewById(rootView, id);
      if (chipVideo == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      // Only the container view is bound; which fragment it holds is decided by the caller, for
      // example through a transaction that targets this id.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new FragmentAigcHomeBinding((LinearLayout) rootView, chipGroup, chipImage, chipText,
          chipVideo, fragmentContainer);
    }
    // id holds the lookup that failed, so the message names the first missing view in the order
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
