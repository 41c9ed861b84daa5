/*
 * Binds the views of the fragment_library_voice layout to final, typed fields so callers can use
 * them without their own lookups. Both inflate methods end in bind, and bind can also be called on
 * a view that is already inflated. bind looks up every required child by ID in a fixed order and
 * builds the binding only when all of them are found. Otherwise it throws, naming the first ID
 * that failed. The instance has no other state and does not change once built.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telsarel.ai.app.R;

public final class FragmentLibraryVoiceBinding implements ViewBinding {
  /**
   * Holds the same object as the public root field; getRoot hands it out as the fragment's top
   * view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnAiGenerate;

  @NonNull
  public final MaterialButton btnGenerate;

  @NonNull
  public final MaterialButton btnPickVoice;

  @NonNull
  public final LinearLayout cardGenerate;

  @NonNull
  public final LinearLayout cardText;

  @NonNull
  public final TextInputEditText etText;

  @NonNull
  public final ProgressBar pbGenerating;

  @NonNull
  public final RecyclerView recyclerGenerated;

  /**
   * The layout's top view, cast from the inflated view rather than found by ID, so it is the same
   * instance as rootView.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final LinearLayout rowAutoDuration;

  @NonNull
  public final LinearLayout rowPickVoice;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextInputLayout tilText;

  @NonNull
  public final TextView tvAutoDuration;

  @NonNull
  public final TextView tvEmptyGenerated;

  @NonNull
  public final TextView tvSectionGenerated;

  @NonNull
  public final TextView tvSelectedVoice;

  private FragmentLibraryVoiceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnAiGenerate, @NonNull MaterialButton btnGenerate,
      @NonNull MaterialButton btnPickVoice, @NonNull LinearLayout cardGenerate,
      @NonNull LinearLayout cardText, @NonNull TextInputEditText etText,
      @NonNull ProgressBar pbGenerating, @NonNull RecyclerView recyclerGenerated,
      @NonNull CoordinatorLayout root, @NonNull LinearLayout rowAutoDuration,
      @NonNull LinearLayout rowPickVoice, @NonNull NestedScrollView scroll,
      @NonNull TextInputLayout tilText, @NonNull TextView tvAutoDuration,
      @NonNull TextView tvEmptyGenerated, @NonNull TextView tvSectionGenerated,
      @NonNull TextView tvSelectedVoice) {
    this.rootView = rootView;
    this.btnAiGenerate = btnAiGenerate;
    this.btnGenerate = btnGenerate;
    this.btnPickVoice = btnPickVoice;
    this.cardGenerate = cardGenerate;
    this.cardText = cardText;
    this.etText = etText;
    this.pbGenerating = pbGenerating;
    this.recyclerGenerated = recyclerGenerated;
    this.root = root;
    this.rowAutoDuration = rowAutoDuration;
    this.rowPickVoice = rowPickVoice;
    this.scroll = scroll;
    this.tilText = tilText;
    this.tvAutoDuration = tvAutoDuration;
    this.tvEmptyGenerated = tvEmptyGenerated;
    this.tvSectionGenerated = tvSectionGenerated;
    this.tvSelectedVoice = tvSelectedVoice;
  }

  /**
   * Returns the top view typed as CoordinatorLayout, so callers need no cast to reach its layout
   * features.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is built with no parent, so its root layout
   * parameters come from the layout alone and nothing is attached.
   */
  @NonNull
  public static FragmentLibraryVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here; a non-null parent still supplies the root's layout
    // parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_library_voice, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The view is added before bind runs, so if bind then throws, the view
    // stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing view in lookup order, e.g. "Missing
   * required view with ID: com.telsarel.ai.app:id/btn_generate".
   */
  @NonNull
  public static FragmentLibraryVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before searching. A break therefore leaves id holding exactly
    // the ID that failed, for the code after the block to report, and the order of the steps
    // decides which ID is named when several are missing.
    missingId: {
      id = R.id.btn_ai_generate;
      // findChildViewById searches rootView's descendants for the ID and returns null when none
      // matches.
      MaterialButton btnAiGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnAiGenerate == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      MaterialButton btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btn_pick_voice;
      MaterialButton btnPickVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnPickVoice == null) {
        break missingId;
      }

      id = R.id.card_generate;
      LinearLayout cardGenerate = ViewBindings.findChildViewById(rootView, id);
      if (cardGenerate == null) {
        break missingId;
      }

      id = R.id.card_text;
      LinearLayout cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      id = R.id.et_text;
      TextInputEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.pb_generating;
      ProgressBar pbGenerating = ViewBindings.findChildViewById(rootView, id);
      if (pbGenerating == null) {
        break missingId;
      }

      id = R.id.recycler_generated;
      RecyclerView recyclerGenerated = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGenerated == null) {
        break missingId;
      }

      // A cast, not a lookup: if the inflated root is not a CoordinatorLayout this throws
      // ClassCastException, but only after the eight earlier lookups have passed. For example,
      // with btn_pick_voice absent, the NullPointerException below is thrown instead.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.row_auto_duration;
      LinearLayout rowAutoDuration = ViewBindings.findChildViewById(rootView, id);
      if (rowAutoDuration == null) {
        break missingId;
      }

      id = R.id.row_pick_voice;
      LinearLayout rowPickVoice = ViewBindings.findChildViewById(rootView, id);
      if (rowPickVoice == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.til_text;
      TextInputLayout tilText = ViewBindings.findChildViewById(rootView, id);
      if (tilText == null) {
        break missingId;
      }

      id = R.id.tv_auto_duration;
      TextView tvAutoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDuration == null) {
        break missingId;
      }

      id = R.id.tv_empty_generated;
      TextView tvEmptyGenerated = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyGenerated == null) {
        break missingId;
      }

      id = R.id.tv_section_generated;
      TextView tvSectionGenerated = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionGenerated == null) {
        break missingId;
      }

      id = R.id.tv_selected_voice;
      TextView tvSelectedVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedVoice == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so every field is non-null; rootView and
      // root get the same object.
      return new FragmentLibraryVoiceBinding((CoordinatorLayout) rootView, btnAiGenerate,
          btnGenerate, btnPickVoice, cardGenerate, cardText, etText, pbGenerating,
          recyclerGenerated, root, rowAutoDuration, rowPickVoice, scroll, tilText, tvAutoDuration,
          tvEmptyGenerated, tvSectionGenerated, tvSelectedVoice);
    }
    // Reached only through a break. For example, if every view except tv_selected_voice is found,
    // id is R.id.tv_selected_voice here and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
