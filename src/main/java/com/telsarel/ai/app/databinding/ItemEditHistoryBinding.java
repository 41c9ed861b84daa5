/*
 * Wraps an inflated item_edit_history layout whose CardView root holds three TextViews for file
 * size, options and time. inflate inflates the layout and then binds it; bind also serves views
 * inflated elsewhere. bind checks the three ids in the order file size, options, time and throws
 * for the first one missing, so the constructor runs only when all three views are found.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class ItemEditHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView historyFileSize;

  @NonNull
  public final TextView historyOptions;

  @NonNull
  public final TextView historyTime;

  private ItemEditHistoryBinding(@NonNull CardView rootView, @NonNull TextView historyFileSize,
      @NonNull TextView historyOptions, @NonNull TextView historyTime) {
    this.rootView = rootView;
    this.historyFileSize = historyFileSize;
    this.historyOptions = historyOptions;
    this.historyTime = historyTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching is done by addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_edit_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id holds the current lookup's id so the error path can name the view that failed.
      id = R.id.history_file_size;
      TextView historyFileSize = ViewBindings.findChildViewById(rootView, id);
      if (historyFileSize == null) {
        break missingId;
      }

      id = R.id.history_options;
      TextView historyOptions = ViewBindings.findChildViewById(rootView, id);
      if (historyOptions == null) {
        break missingId;
      }

      id = R.id.history_time;
      TextView historyTime = ViewBindings.findChildViewById(rootView, id);
      if (historyTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new ItemEditHistoryBinding((CardView) rootView, historyFileSize, historyOptions,
          historyTime);
    }
    // getResourceName turns the int id into a readable name; a missing history_options yields a
    // message ending in id/history_options.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
