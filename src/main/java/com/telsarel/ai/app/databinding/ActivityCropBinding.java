/*
 * Inflates or wraps the crop layout, whose LinearLayout root holds one required child, topBack.
 * inflate always delegates to bind, which returns a binding only when that ImageView is found and
 * otherwise throws a NullPointerException naming its id.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class ActivityCropBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView topBack;

  private ActivityCropBinding(LinearLayout rootView, ImageView topBack) {
    this.rootView = rootView;
    this.topBack = topBack;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCropBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCropBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params; the following addView attaches
    // only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCropBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.top_back;
      ImageView topBack = ViewBindings.findChildViewById(rootView, id);
      if (topBack == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a non-LinearLayout root fails with ClassCastException
      // rather than the missing-view message.
      return new ActivityCropBinding((LinearLayout) rootView, topBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
