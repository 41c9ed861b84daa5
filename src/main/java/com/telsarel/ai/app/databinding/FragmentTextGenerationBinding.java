/*
 * Gives typed access to the ten named views of the fragment_text_generation layout and its
 * LinearLayout root. The inflate overloads inflate the layout and then call bind, which finds each
 * id in a fixed order. bind builds the binding only when all ten are present and otherwise throws,
 * naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telsarel.ai.app.R;

/**
 * 文本生成页 ViewBinding 类，对应 fragment_text_generation.xml
 */
public final class FragmentTextGenerationBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; any other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCopy;

  @NonNull
  public final MaterialButton btnGenerate;

  @NonNull
  public final MaterialCardView cardResult;

  @NonNull
  public final Chip chipModel;

  /**
   * etPrompt and tilPrompt are found independently by id. bind does not check that the edit text
   * sits inside the input layout.
   */
  @NonNull
  public final TextInputEditText etPrompt;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextInputLayout tilPrompt;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvEstimate;

  @NonNull
  public final TextView tvResult;

  /**
   * Private so that every instance comes from bind with all ten views already resolved.
   */
  private FragmentTextGenerationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCopy, @NonNull MaterialButton btnGenerate,
      @NonNull MaterialCardView cardResult, @NonNull Chip chipModel,
      @NonNull TextInputEditText etPrompt, @NonNull ProgressBar progress,
      @NonNull TextInputLayout tilPrompt, @NonNull TextView tvBalance, @NonNull TextView tvEstimate,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnGenerate = btnGenerate;
    this.cardResult = cardResult;
    this.chipModel = chipModel;
    this.etPrompt = etPrompt;
    this.progress = progress;
    this.tilPrompt = tilPrompt;
    this.tvBalance = tvBalance;
    this.tvEstimate = tvEstimate;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent. Any attaching is
    // then done explicitly below.
    View root = inflater.inflate(R.layout.fragment_text_generation, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextGenerationBinding bind(@NonNull View rootView) {
    int id;
    // Storing id before each lookup means a break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.btn_copy;
      MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      MaterialButton btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.card_result;
      MaterialCardView cardResult = ViewBindings.findChildViewById(rootView, id);
      if (cardResult == null) {
        break missingId;
      }

      id = R.id.chip_model;
      Chip chipModel = ViewBindings.findChildViewById(rootView, id);
      if (chipModel == null) {
        break missingId;
      }

      id = R.id.et_prompt;
      // The lookup result is cast to TextInputEditText on assignment, so a view of another class
      // under et_prompt throws ClassCastException.
      TextInputEditText etPrompt = ViewBindings.findChildViewById(rootView, id);
      if (etPrompt == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.til_prompt;
      TextInputLayout tilPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tilPrompt == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_estimate;
      TextView tvEstimate = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimate == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Reached only after all ten lookups have returned views.
      return new FragmentTextGenerationBinding((LinearLayout) rootView, btnCopy, btnGenerate,
          cardResult, chipModel, etPrompt, progress, tilPrompt, tvBalance, tvEstimate, tvResult);
    }
    // Example: if btn_copy is absent, the very first lookup fails and nothing else is searched,
    // giving a message that ends with "id/btn_copy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
