/*
 * Gives typed, non-null access to the views of the item_voice layout: a LinearLayout root with one
 * ImageButton, one ImageView and four TextViews. Both inflate methods finish by calling bind,
 * which can also be given an existing view. bind checks each child in order and creates the object
 * only when all six are present. Otherwise it throws a NullPointerException naming the first
 * absent ID.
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

public final class ItemVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six public fields are final and set once in the private constructor, so a binding always
   * refers to the same view instances it was built with.
   */
  @NonNull
  public final ImageButton btnVoicePreview;

  @NonNull
  public final ImageView ivVoiceSelected;

  @NonNull
  public final TextView tvVoiceDesc;

  @NonNull
  public final TextView tvVoiceGender;

  @NonNull
  public final TextView tvVoiceLang;

  @NonNull
  public final TextView tvVoiceName;

  private ItemVoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnVoicePreview,
      @NonNull ImageView ivVoiceSelected, @NonNull TextView tvVoiceDesc,
      @NonNull TextView tvVoiceGender, @NonNull TextView tvVoiceLang,
      @NonNull TextView tvVoiceName) {
    this.rootView = rootView;
    this.btnVoicePreview = btnVoicePreview;
    this.ivVoiceSelected = ivVoiceSelected;
    this.tvVoiceDesc = tvVoiceDesc;
    this.tvVoiceGender = tvVoiceGender;
    this.tvVoiceLang = tvVoiceLang;
    this.tvVoiceName = tvVoiceName;
  }

  /**
   * Returns the root view exactly as passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is returned; attaching
    // happens below only when requested.
    View root = inflater.inflate(R.layout.item_voice, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Example: if only tv_voice_gender is missing, the first three lookups succeed and the break
    // fires with id set to R.id.tv_voice_gender. tv_voice_lang and tv_voice_name are never looked
    // up.
    missingId: {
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

      id = R.id.tv_voice_desc;
      TextView tvVoiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceDesc == null) {
        break missingId;
      }

      id = R.id.tv_voice_gender;
      TextView tvVoiceGender = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceGender == null) {
        break missingId;
      }

      id = R.id.tv_voice_lang;
      TextView tvVoiceLang = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLang == null) {
        break missingId;
      }

      id = R.id.tv_voice_name;
      TextView tvVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceName == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemVoiceBinding((LinearLayout) rootView, btnVoicePreview, ivVoiceSelected,
          tvVoiceDesc, tvVoiceGender, tvVoiceLang, tvVoiceName);
    }
    // id holds the failed lookup's ID, converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
