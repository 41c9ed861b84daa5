/*
 * Maps the batch-generation dialog layout onto typed fields: a count slider, a text count input
 * with its TextInputLayout wrapper, and three text readouts for the count, a quota hint and the
 * total duration. inflate builds the layout and hands its root to bind, and bind can also be used
 * on a root inflated elsewhere. bind looks up the six ids in order and throws on the first one
 * absent, so a constructed instance never has a null field. Nothing here links the slider to the
 * text input; keeping them consistent is left to callers.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telsarel.ai.app.R;

public final class DialogGenerateBatchBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText etCountInput;

  @NonNull
  public final Slider sliderCount;

  @NonNull
  public final TextInputLayout tilCountInput;

  @NonNull
  public final TextView tvCountValue;

  @NonNull
  public final TextView tvQuotaHint;

  @NonNull
  public final TextView tvTotalDuration;

  /**
   * Private; reached only from bind once all six lookups have returned non-null views.
   */
  private DialogGenerateBatchBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText etCountInput, @NonNull Slider sliderCount,
      @NonNull TextInputLayout tilCountInput, @NonNull TextView tvCountValue,
      @NonNull TextView tvQuotaHint, @NonNull TextView tvTotalDuration) {
    this.rootView = rootView;
    this.etCountInput = etCountInput;
    this.sliderCount = sliderCount;
    this.tilCountInput = tilCountInput;
    this.tvCountValue = tvCountValue;
    this.tvQuotaHint = tvQuotaHint;
    this.tvTotalDuration = tvTotalDuration;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenerateBatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not applied until the caller places the
    // view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenerateBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the call returns the layout root itself; a given parent
    // still provides the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_generate_batch, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers passing true must supply a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenerateBatchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // On any null lookup, control jumps past the return with id still set to the failing id. For
    // example, a layout lacking slider_count passes the et_count_input check and leaves id at
    // R.id.slider_count.
    missingId: {
      id = R.id.et_count_input;
      TextInputEditText etCountInput = ViewBindings.findChildViewById(rootView, id);
      if (etCountInput == null) {
        break missingId;
      }

      id = R.id.slider_count;
      Slider sliderCount = ViewBindings.findChildViewById(rootView, id);
      if (sliderCount == null) {
        break missingId;
      }

      id = R.id.til_count_input;
      TextInputLayout tilCountInput = ViewBindings.findChildViewById(rootView, id);
      if (tilCountInput == null) {
        break missingId;
      }

      id = R.id.tv_count_value;
      TextView tvCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCountValue == null) {
        break missingId;
      }

      id = R.id.tv_quota_hint;
      TextView tvQuotaHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotaHint == null) {
        break missingId;
      }

      id = R.id.tv_total_duration;
      TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      // The root must be a ScrollView or this cast throws, even though every child was found.
      return new DialogGenerateBatchBinding((ScrollView) rootView, etCountInput, sliderCount,
          tilCountInput, tvCountValue, tvQuotaHint, tvTotalDuration);
    }
    // Only reached through a break, so id always names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
