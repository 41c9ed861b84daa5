/*
 * Wraps an inflated item_bucket_preview_page layout with a FrameLayout root and exposes its single
 * filename TextView. inflate builds the view tree and hands it to bind, which checks that the one
 * required child is present before it builds the binding, so a returned instance never holds a
 * null tvClipFilename.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class ItemBucketPreviewPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvClipFilename;

  private ItemBucketPreviewPageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvClipFilename) {
    this.rootView = rootView;
    this.tvClipFilename = tvClipFilename;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBucketPreviewPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBucketPreviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the parent only provides layout params, and the addView
    // below does the attaching, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bucket_preview_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBucketPreviewPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_clip_filename;
      TextView tvClipFilename = ViewBindings.findChildViewById(rootView, id);
      if (tvClipFilename == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemBucketPreviewPageBinding((FrameLayout) rootView, tvClipFilename);
    }
    // With only one lookup, reaching here always means tv_clip_filename was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
