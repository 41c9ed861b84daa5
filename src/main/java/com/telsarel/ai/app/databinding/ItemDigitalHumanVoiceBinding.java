/*
 * Wraps an inflated item_digital_human_voice layout with a LinearLayout root, and exposes a
 * preview ImageButton, an ImageView and three TextViews for badge, description and name. inflate
 * builds the view tree and hands it to bind, and bind can also wrap a view inflated elsewhere.
 * bind looks up the five ids in the declared order and breaks out on the first null; otherwise it
 * passes every view to the private constructor, so the public fields are never null.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class ItemDigitalHumanVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnVoicePreview;

  @NonNull
  public final ImageView ivVoiceSelected;

  @NonNull
  public final TextView tvVoiceBadge;

  @NonNull
  public final TextView tvVoiceDesc;

  @NonNull
  public final TextView tvVoiceName;

  private ItemDigitalHumanVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnVoicePreview, @NonNull ImageView ivVoiceSelected,
      @NonNull TextView tvVoiceBadge, @NonNull TextView tvVoiceDesc,
      @NonNull TextView tvVoiceName) {
    this.rootView = rootView;
    this.btnVoicePreview = btnVoicePreview;
    this.ivVoiceSelected = ivVoiceSelected;
    this.tvVoiceBadge = tvVoiceBadge;
    this.tvVoiceDesc = tvVoiceDesc;
    this.tvVoiceName = tvVoiceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDigitalHumanVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDigitalHumanVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is done by hand below with addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_digital_human_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDigitalHumanVoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the error path report the exact view that
      // failed.
      id = R.id.btn_voice_preview;
      ImageButton btnVoicePreview = ViewBindings.findChildViewById(rootView, id);
      if (btnVoicePreview == null) {
        break missingId;
      }

      id = R.id.iv_voice_selected;
      ImageView ivVoiceSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceSelected == null) {
        break missingId;
      }

      id = R.id.tv_voice_badge;
      TextView tvVoiceBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceBadge == null) {
        break missingId;
      }

      id = R.id.tv_voice_desc;
      TextView tvVoiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceDesc == null) {
        break missingId;
      }

      id = R.id.tv_voice_name;
      TextView tvVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the view is not a LinearLayout.
      return new ItemDigitalHumanVoiceBinding((LinearLayout) rootView, btnVoicePreview,
          ivVoiceSelected, tvVoiceBadge, tvVoiceDesc, tvVoiceName);
    }
    // Reached only through a break; for example, if the first four views are found and
    // tv_voice_name is not, the message ends in id/tv_voice_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
