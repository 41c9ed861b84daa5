/*
 * Gives typed, non-null access to the two children of the layout_digital_human_voice_sheet layout,
 * a RecyclerView and a TextView under a LinearLayout root. Both inflate methods pass the inflated
 * root to bind, which finds both children by ID and only then creates the object. A missing child
 * makes bind throw with its ID's resource name.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class LayoutDigitalHumanVoiceSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only located and stored; its adapter and layout manager are left for the caller to set.
   */
  @NonNull
  public final RecyclerView recyclerVoices;

  @NonNull
  public final TextView tvEmpty;

  private LayoutDigitalHumanVoiceSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerVoices, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.recyclerVoices = recyclerVoices;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching.
   */
  @NonNull
  public static LayoutDigitalHumanVoiceSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDigitalHumanVoiceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; parent, if given, supplies
    // only layout parameters.
    View root = inflater.inflate(R.layout.layout_digital_human_voice_sheet, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDigitalHumanVoiceSheetBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // recycler_voices is checked before tv_empty, so it is the one named when both are missing.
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

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new LayoutDigitalHumanVoiceSheetBinding((LinearLayout) rootView, recyclerVoices,
          tvEmpty);
    }
    // id holds the ID of the lookup that returned null, converted to a "package:id/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
