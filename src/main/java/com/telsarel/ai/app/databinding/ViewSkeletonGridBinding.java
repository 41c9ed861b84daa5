/*
 * Wraps the view_skeleton_grid layout and exposes only its root LinearLayout, since it looks up no
 * child views by ID. The inflate overloads inflate the layout, optionally add it to parent, and
 * hand the root to bind.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telsarel.ai.app.R;

public final class ViewSkeletonGridBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ViewSkeletonGridBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewSkeletonGridBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSkeletonGridBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_skeleton_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSkeletonGridBinding bind(View rootView) {
    // With no child lookups that could fail, this null check is the only validation; a root that
    // is not a LinearLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewSkeletonGridBinding((LinearLayout) rootView);
  }
}
