/*
 * Wraps the fragment_video_generation layout in a typed holder of twenty-four required views under
 * a NestedScrollView root. The two inflate overloads build the tree from that layout and pass it
 * to bind, which finds each view by ID and, once all are present, hands them to the private
 * constructor. Callers then use the public final fields, such as the buttons, chips, text inputs,
 * slider and progress indicator, and getRoot to place the tree in a screen. All references are
 * fixed at construction, so a binding describes exactly one inflated tree. A missing view makes
 * bind throw with that view's resource name.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telsarel.ai.app.R;

public final class FragmentVideoGenerationBinding implements ViewBinding {
  /**
   * The scrolling container at the top of the layout; getRoot hands it back and bind obtains it by
   * a cast, so the view passed to bind must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnCopyUrl;

  @NonNull
  public final MaterialButton btnGenerate;

  @NonNull
  public final MaterialButton btnPlay;

  /**
   * Typed as LinearLayout, so the view carrying card_result in the layout must be a LinearLayout
   * or a subclass, or bind fails with ClassCastException when assigning it.
   */
  @NonNull
  public final LinearLayout cardResult;

  @NonNull
  public final Chip chipAspect11;

  @NonNull
  public final Chip chipAspect169;

  @NonNull
  public final Chip chipAspect916;

  @NonNull
  public final ChipGroup chipGroupAspect;

  /**
   * A single Chip, kept apart from chipGroupAspect and looked up by its own ID.
   */
  @NonNull
  public final Chip chipModel;

  @NonNull
  public final TextInputEditText etScript;

  @NonNull
  public final TextInputEditText etSubject;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final Slider sliderDuration;

  /**
   * A LinearLayout looked up like the other views; no child views of it are bound.
   */
  @NonNull
  public final LinearLayout stagesContainer;

  @NonNull
  public final TextInputLayout tilScript;

  @NonNull
  public final TextInputLayout tilSubject;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDurationValue;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvEstimate;

  @NonNull
  public final TextView tvScript;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this, after every lookup has returned a view, so no field of a constructed
   * binding is ever null.
   */
  private FragmentVideoGenerationBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnCopyUrl,
      @NonNull MaterialButton btnGenerate, @NonNull MaterialButton btnPlay,
      @NonNull LinearLayout cardResult, @NonNull Chip chipAspect11, @NonNull Chip chipAspect169,
      @NonNull Chip chipAspect916, @NonNull ChipGroup chipGroupAspect, @NonNull Chip chipModel,
      @NonNull TextInputEditText etScript, @NonNull TextInputEditText etSubject,
      @NonNull ImageView ivThumb, @NonNull LinearProgressIndicator progress,
      @NonNull Slider sliderDuration, @NonNull LinearLayout stagesContainer,
      @NonNull TextInputLayout tilScript, @NonNull TextInputLayout tilSubject,
      @NonNull TextView tvBalance, @NonNull TextView tvDurationValue, @NonNull TextView tvError,
      @NonNull TextView tvEstimate, @NonNull TextView tvScript, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCopyUrl = btnCopyUrl;
    this.btnGenerate = btnGenerate;
    this.btnPlay = btnPlay;
    this.cardResult = cardResult;
    this.chipAspect11 = chipAspect11;
    this.chipAspect169 = chipAspect169;
    this.chipAspect916 = chipAspect916;
    this.chipGroupAspect = chipGroupAspect;
    this.chipModel = chipModel;
    this.etScript = etScript;
    this.etSubject = etSubject;
    this.ivThumb = ivThumb;
    this.progress = progress;
    this.sliderDuration = sliderDuration;
    this.stagesContainer = stagesContainer;
    this.tilScript = tilScript;
    this.tilSubject = tilSubject;
    this.tvBalance = tvBalance;
    this.tvDurationValue = tvDurationValue;
    this.tvError = tvError;
    this.tvEstimate = tvEstimate;
    this.tvScript = tvScript;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false lets it build layout params for the root from that
    // parent without attaching; the add below is separate so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_video_generation, parent, false);
    if (attachToParent) {
      // Done only when asked; with attachToParent true the root becomes the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoGenerationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block, skipping the return, and the code after it
    // reports the ID left in id.
    missingId: {
      id = R.id.btn_cancel;
      // The lookup goes through the root's children and their descendants, so views nested inside
      // the scroll view's single child are found; the root's own ID is not matched.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      // The first null ends the search; for example, a layout lacking both btn_play and tv_status
      // reports only btn_play, since it is checked earlier.
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_copy_url;
      MaterialButton btnCopyUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyUrl == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      MaterialButton btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btn_play;
      MaterialButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.card_result;
      LinearLayout cardResult = ViewBindings.findChildViewById(rootView, id);
      if (cardResult == null) {
        break missingId;
      }

      // The digits in these aspect IDs stay as they stand in the field names, with the underscores
      // dropped, as in chipAspect11 and chipAspect169.
      id = R.id.chip_aspect_1_1;
      Chip chipAspect11 = ViewBindings.findChildViewById(rootView, id);
      if (chipAspect11 == null) {
        break missingId;
      }

      id = R.id.chip_aspect_16_9;
      Chip chipAspect169 = ViewBindings.findChildViewById(rootView, id);
      if (chipAspect169 == null) {
        break missingId;
      }

      id = R.id.chip_aspect_9_16;
      Chip chipAspect916 = ViewBindings.findChildViewById(rootView, id);
      if (chipAspect916 == null) {
        break missingId;
      }

      id = R.id.chip_group_aspect;
      ChipGroup chipGroupAspect = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupAspect == null) {
        break missingId;
      }

      id = R.id.chip_model;
      Chip chipModel = ViewBindings.findChildViewById(rootView, id);
      if (chipModel == null) {
        break missingId;
      }

      id = R.id.et_script;
      TextInputEditText etScript = ViewBindings.findChildViewById(rootView, id);
      if (etScript == null) {
        break missingId;
      }

      id = R.id.et_subject;
      TextInputEditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.progress;
      // Bound as a LinearProgressIndicator, so the layout's progress view must be of that class or
      // a subclass.
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.slider_duration;
      Slider sliderDuration = ViewBindings.findChildViewById(rootView, id);
      if (sliderDuration == null) {
        break missingId;
      }

      id = R.id.stages_container;
      LinearLayout stagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (stagesContainer == null) {
        break missingId;
      }

      id = R.id.til_script;
      TextInputLayout tilScript = ViewBindings.findChildViewById(rootView, id);
      if (tilScript == null) {
        break missingId;
      }

      id = R.id.til_subject;
      TextInputLayout tilSubject = ViewBindings.findChildViewById(rootView, id);
      if (tilSubject == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_duration_value;
      TextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_estimate;
      TextView tvEstimate = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimate == null) {
        break missingId;
      }

      id = R.id.tv_script;
      TextView tvScript = ViewBindings.findChildViewById(rootView, id);
      if (tvScript == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after the last lookup succeeds; the cast to NestedScrollView throws
      // ClassCastException if bind was given a root of another type.
      return new FragmentVideoGenerationBinding((NestedScrollView) rootView, btnCancel, btnCopyUrl,
          btnGenerate, btnPlay, cardResult, chipAspect11, chipAspect169, chipAspect916,
          chipGroupAspect, chipModel, etScript, etSubject, ivThumb, progress, sliderDuration,
          stagesContainer, tilScript, tilSubject, tvBalance, tvDurationValue, tvError, tvEstimate,
          tvScript, tvStatus);
    }
    // id still holds the failed lookup's ID because each lookup sets it first; the string variable
    // shares the block label's name without clashing, as Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps a binding with an absent view from ever being created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
