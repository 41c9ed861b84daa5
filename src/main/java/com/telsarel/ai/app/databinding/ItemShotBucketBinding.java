/*
 * Gives typed, non-null access to the views of the item_shot_bucket layout: a MaterialCardView
 * root holding three ImageButtons, a RecyclerView and two TextViews. Both inflate methods inflate
 * the layout without attaching it, optionally add it to the parent, and pass it to bind. bind
 * resolves all six children before it constructs the object, so every public field is non-null. A
 * missing child aborts with an exception that names its ID.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.telsarel.ai.app.R;

public final class ItemShotBucketBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnBucketDown;

  @NonNull
  public final ImageButton btnBucketShuffle;

  @NonNull
  public final ImageButton btnBucketUp;

  /**
   * Only found and stored here; no adapter or layout manager is set in this class, so the caller
   * must configure it before items appear.
   */
  @NonNull
  public final RecyclerView rvThumbs;

  @NonNull
  public final TextView tvBucketCount;

  @NonNull
  public final TextView tvBucketIndex;

  private ItemShotBucketBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnBucketDown, @NonNull ImageButton btnBucketShuffle,
      @NonNull ImageButton btnBucketUp, @NonNull RecyclerView rvThumbs,
      @NonNull TextView tvBucketCount, @NonNull TextView tvBucketIndex) {
    this.rootView = rootView;
    this.btnBucketDown = btnBucketDown;
    this.btnBucketShuffle = btnBucketShuffle;
    this.btnBucketUp = btnBucketUp;
    this.rvThumbs = rvThumbs;
    this.tvBucketCount = tvBucketCount;
    this.tvBucketIndex = tvBucketIndex;
  }

  /**
   * The return type is narrowed to MaterialCardView, which is valid because bind casts the root to
   * that type before construction.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShotBucketBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShotBucketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the card root. The
    // parent argument, when not null, is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.item_shot_bucket, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShotBucketBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The block only falls through to the throw via a break. Example: if btn_bucket_up is missing,
    // id is R.id.btn_bucket_up when the break runs, and rv_thumbs and the two TextViews are never
    // searched.
    missingId: {
      id = R.id.btn_bucket_down;
      ImageButton btnBucketDown = ViewBindings.findChildViewById(rootView, id);
      if (btnBucketDown == null) {
        break missingId;
      }

      id = R.id.btn_bucket_shuffle;
      ImageButton btnBucketShuffle = ViewBindings.findChildViewById(rootView, id);
      if (btnBucketShuffle == null) {
        break missingId;
      }

      id = R.id.btn_bucket_up;
      ImageButton btnBucketUp = ViewBindings.findChildViewById(rootView, id);
      if (btnBucketUp == null) {
        break missingId;
      }

      id = R.id.rv_thumbs;
      RecyclerView rvThumbs = ViewBindings.findChildViewById(rootView, id);
      if (rvThumbs == null) {
        break missingId;
      }

      id = R.id.tv_bucket_count;
      TextView tvBucketCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBucketCount == null) {
        break missingId;
      }

      id = R.id.tv_bucket_index;
      TextView tvBucketIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvBucketIndex == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView, even though all
      // children were found.
      return new ItemShotBucketBinding((MaterialCardView) rootView, btnBucketDown, btnBucketShuffle,
          btnBucketUp, rvThumbs, tvBucketCount, tvBucketIndex);
    }
    // The resource name comes from the same resources as the view, in "package:id/entry" form, and
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
