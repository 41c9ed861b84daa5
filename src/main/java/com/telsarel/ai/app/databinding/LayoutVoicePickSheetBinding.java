/*
 * Holds direct references to the list, empty-state text and title views of the
 * layout_voice_pick_sheet layout, whose root is a LinearLayout. Both inflate overloads inflate the
 * layout and finish in bind, and an existing root view can be passed to bind directly. bind
 * requires all three children to be present and builds the holder only after every lookup
 * succeeds.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class LayoutVoicePickSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recyclerVoices;

  public final TextView tvEmpty;

  public final TextView tvSheetTitle;

  private LayoutVoicePickSheetBinding(LinearLayout rootView,
      RecyclerView recyclerVoices, TextView tvEmpty,
      TextView tvSheetTitle) {
    this.rootView = rootView;
    this.recyclerVoices = recyclerVoices;
    this.tvEmpty = tvEmpty;
    this.tvSheetTitle = tvSheetTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutVoicePickSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutVoicePickSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added to parent afterwards
    // instead, so bind always gets the inflated root, and a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_voice_pick_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutVoicePickSheetBinding bind(View rootView) {
    int id;
    // Lookups run in order: recycler, then empty text, then title. id is updated before each
    // search, so the first missing view's resource name goes into the thrown message and later
    // views are not checked.
    missingId: {
      id = R.id.recycler_voices;
      RecyclerView recyclerVoices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVoices == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_sheet_title;
      TextView tvSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all three children are found, so a root of
      // another type fails here with a ClassCastException rather than a missing-ID error.
      return new LayoutVoicePickSheetBinding((LinearLayout) rootView, recyclerVoices, tvEmpty,
          tvSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
