/*
 * Gives typed field access to the views of the activity_video_edit layout, whose root is a
 * LinearLayout. inflate turns the layout resource into a view tree and hands its root to bind;
 * bind can also be called on a root inflated elsewhere. bind checks eighteen child ids one after
 * another and constructs the binding only if all of them resolve, so every public field of a
 * returned instance is non-null. If any id is absent, binding fails with a NullPointerException
 * naming the first missing id.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class ActivityVideoEditBinding implements ViewBinding {
  /**
   * No public field exposes the root here; getRoot is its only accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout bottomChooseBg;

  @NonNull
  public final LinearLayout bottomCrop;

  @NonNull
  public final Button bottomMakeVideo;

  @NonNull
  public final LinearLayout bottomRandomBg;

  /**
   * Typed as SwitchCompat, so the view under memo_switch must be that class or a subclass; any
   * other type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat memoSwitch;

  @NonNull
  public final TextView optionCount;

  @NonNull
  public final RecyclerView optionRecyclerGrid;

  @NonNull
  public final TextView presetDeep;

  @NonNull
  public final LinearLayout presetSegment;

  @NonNull
  public final TextView presetStandard;

  @NonNull
  public final LinearLayout selectedTagsContainer;

  @NonNull
  public final HorizontalScrollView selectedTagsScroll;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final ImageView topBack;

  @NonNull
  public final VideoView videoPreview;

  @NonNull
  public final ImageView zoomIn;

  @NonNull
  public final ImageView zoomOut;

  /**
   * Private, so only bind creates instances, and it does so after every lookup has passed; the
   * argument order must match the call in bind.
   */
  private ActivityVideoEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull LinearLayout bottomChooseBg,
      @NonNull LinearLayout bottomCrop, @NonNull Button bottomMakeVideo,
      @NonNull LinearLayout bottomRandomBg, @NonNull SwitchCompat memoSwitch,
      @NonNull TextView optionCount, @NonNull RecyclerView optionRecyclerGrid,
      @NonNull TextView presetDeep, @NonNull LinearLayout presetSegment,
      @NonNull TextView presetStandard, @NonNull LinearLayout selectedTagsContainer,
      @NonNull HorizontalScrollView selectedTagsScroll, @NonNull LinearLayout toolbarContainer,
      @NonNull ImageView topBack, @NonNull VideoView videoPreview, @NonNull ImageView zoomIn,
      @NonNull ImageView zoomOut) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomChooseBg = bottomChooseBg;
    this.bottomCrop = bottomCrop;
    this.bottomMakeVideo = bottomMakeVideo;
    this.bottomRandomBg = bottomRandomBg;
    this.memoSwitch = memoSwitch;
    this.optionCount = optionCount;
    this.optionRecyclerGrid = optionRecyclerGrid;
    this.presetDeep = presetDeep;
    this.presetSegment = presetSegment;
    this.presetStandard = presetStandard;
    this.selectedTagsContainer = selectedTagsContainer;
    this.selectedTagsScroll = selectedTagsScroll;
    this.toolbarContainer = toolbarContainer;
    this.topBack = topBack;
    this.videoPreview = videoPreview;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root, not the parent, is what bind
    // receives. The parent only contributes layout params here.
    View root = inflater.inflate(R.layout.activity_video_edit, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoEditBinding bind(@NonNull View rootView) {
    // Carries the id being searched, so the error path after the block can name the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw.
    missingId: {
      id = R.id.bottom_bar;
      // Lookups run in this fixed order, and the first null stops the search, so at most one
      // missing id is ever reported.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_choose_bg;
      LinearLayout bottomChooseBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomChooseBg == null) {
        break missingId;
      }

      id = R.id.bottom_crop;
      LinearLayout bottomCrop = ViewBindings.findChildViewById(rootView, id);
      if (bottomCrop == null) {
        break missingId;
      }

      id = R.id.bottom_make_video;
      Button bottomMakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (bottomMakeVideo == null) {
        break missingId;
      }

      id = R.id.bottom_random_bg;
      LinearLayout bottomRandomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomRandomBg == null) {
        break missingId;
      }

      id = R.id.memo_switch;
      SwitchCompat memoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (memoSwitch == null) {
        break missingId;
      }

      id = R.id.option_count;
      TextView optionCount = ViewBindings.findChildViewById(rootView, id);
      if (optionCount == null) {
        break missingId;
      }

      id = R.id.option_recycler_grid;
      RecyclerView optionRecyclerGrid = ViewBindings.findChildViewById(rootView, id);
      if (optionRecyclerGrid == null) {
        break missingId;
      }

      id = R.id.preset_deep;
      TextView presetDeep = ViewBindings.findChildViewById(rootView, id);
      if (presetDeep == null) {
        break missingId;
      }

      id = R.id.preset_segment;
      LinearLayout presetSegment = ViewBindings.findChildViewById(rootView, id);
      if (presetSegment == null) {
        break missingId;
      }

      id = R.id.preset_standard;
      TextView presetStandard = ViewBindings.findChildViewById(rootView, id);
      if (presetStandard == null) {
        break missingId;
      }

      id = R.id.selected_tags_container;
      LinearLayout selectedTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedTagsContainer == null) {
        break missingId;
      }

      id = R.id.selected_tags_scroll;
      HorizontalScrollView selectedTagsScroll = ViewBindings.findChildViewById(rootView, id);
      if (selectedTagsScroll == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.top_back;
      ImageView topBack = ViewBindings.findChildViewById(rootView, id);
      if (topBack == null) {
        break missingId;
      }

      id = R.id.video_preview;
      VideoView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      id = R.id.zoom_in;
      ImageView zoomIn = ViewBindings.findChildViewById(rootView, id);
      if (zoomIn == null) {
        break missingId;
      }

      id = R.id.zoom_out;
      ImageView zoomOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomOut == null) {
        break missingId;
      }

      // The root is cast only here, after all eighteen lookups. A root that is not a LinearLayout
      // therefore fails with ClassCastException rather than with the missing-view error.
      return new ActivityVideoEditBinding((LinearLayout) rootView, bottomBar, bottomChooseBg,
          bottomCrop, bottomMakeVideo, bottomRandomBg, memoSwitch, optionCount, optionRecyclerGrid,
          presetDeep, presetSegment, presetStandard, selectedTagsContainer, selectedTagsScroll,
          toolbarContainer, topBack, videoPreview, zoomIn, zoomOut);
    }
    // Maps the int id back to its resource name; for example, if only zoom_out is absent, all
    // seventeen earlier lookups pass and the message ends in id/zoom_out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
