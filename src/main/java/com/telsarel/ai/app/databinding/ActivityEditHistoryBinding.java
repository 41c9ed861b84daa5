/*
 * Inflates or wraps the edit history layout and exposes three child views, a text view, a
 * RecyclerView and an ImageView, over a LinearLayout root. bind resolves each by id in a fixed
 * order and throws a NullPointerException naming the first missing one, so both inflate overloads
 * yield either a full binding or an exception.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class ActivityEditHistoryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView empty;

  public final RecyclerView historyRecycler;

  public final ImageView topBack;

  private ActivityEditHistoryBinding(LinearLayout rootView, TextView empty,
      RecyclerView historyRecycler, ImageView topBack) {
    this.rootView = rootView;
    this.empty = empty;
    this.historyRecycler = historyRecycler;
    this.topBack = topBack;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityEditHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEditHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives root the parent's layout params; the
    // addView step attaches it only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEditHistoryBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.history_recycler;
      RecyclerView historyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (historyRecycler == null) {
        break missingId;
      }

      id = R.id.top_back;
      ImageView topBack = ViewBindings.findChildViewById(rootView, id);
      if (topBack == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast to LinearLayout then throws
      // ClassCastException for another root type.
      return new ActivityEditHistoryBinding((LinearLayout) rootView, empty, historyRecycler,
          topBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
