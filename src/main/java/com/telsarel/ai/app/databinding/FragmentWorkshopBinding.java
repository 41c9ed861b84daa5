/*
 * Holds typed references to the views of the fragment_workshop layout under a FrameLayout root.
 * These include four step cards with matching dot views and status texts, a
 * LinearProgressIndicator, a NestedScrollView and a FragmentContainerView. Construction always
 * runs through bind. inflate creates the tree, and bind finds all seventeen required children and
 * passes them with the root to the private constructor. A single missing id stops the work with an
 * exception instead of returning a partial binding.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.telsarel.ai.app.R;

public final class FragmentWorkshopBinding implements ViewBinding {
  /**
   * Kept private so that getRoot is the only way to reach the FrameLayout that bind was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardStepMaterials;

  @NonNull
  public final LinearLayout cardStepRender;

  @NonNull
  public final LinearLayout cardStepTemplate;

  @NonNull
  public final LinearLayout cardStepVoice;

  /**
   * Declared as plain View, like the other three dot fields, so the layout may use any view class
   * for this id and the lookup still succeeds.
   */
  @NonNull
  public final View dotStepMaterials;

  @NonNull
  public final View dotStepRender;

  @NonNull
  public final View dotStepTemplate;

  @NonNull
  public final View dotStepVoice;

  /**
   * The binding holds only the container view, not any fragment placed inside it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout llWorkshopRoot;

  @NonNull
  public final LinearProgressIndicator progressSteps;

  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final TextView tvStep1Status;

  @NonNull
  public final TextView tvStep2Status;

  @NonNull
  public final TextView tvStep3Status;

  @NonNull
  public final TextView tvStep4Status;

  @NonNull
  public final TextView tvStepStatus;

  /**
   * The argument order must match the call in bind. Many parameters share a type, so a swapped
   * pair would still compile but would store the wrong view in a field.
   */
  private FragmentWorkshopBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cardStepMaterials, @NonNull LinearLayout cardStepRender,
      @NonNull LinearLayout cardStepTemplate, @NonNull LinearLayout cardStepVoice,
      @NonNull View dotStepMaterials, @NonNull View dotStepRender, @NonNull View dotStepTemplate,
      @NonNull View dotStepVoice, @NonNull FragmentContainerView fragmentContainer,
      @NonNull LinearLayout llWorkshopRoot, @NonNull LinearProgressIndicator progressSteps,
      @NonNull NestedScrollView scrollRoot, @NonNull TextView tvStep1Status,
      @NonNull TextView tvStep2Status, @NonNull TextView tvStep3Status,
      @NonNull TextView tvStep4Status, @NonNull TextView tvStepStatus) {
    this.rootView = rootView;
    this.cardStepMaterials = cardStepMaterials;
    this.cardStepRender = cardStepRender;
    this.cardStepTemplate = cardStepTemplate;
    this.cardStepVoice = cardStepVoice;
    this.dotStepMaterials = dotStepMaterials;
    this.dotStepRender = dotStepRender;
    this.dotStepTemplate = dotStepTemplate;
    this.dotStepVoice = dotStepVoice;
    this.fragmentContainer = fragmentContainer;
    this.llWorkshopRoot = llWorkshopRoot;
    this.progressSteps = progressSteps;
    this.scrollRoot = scrollRoot;
    this.tvStep1Status = tvStep1Status;
    this.tvStep2Status = tvStep2Status;
    this.tvStep3Status = tvStep3Status;
    this.tvStep4Status = tvStep4Status;
    this.tvStepStatus = tvStepStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkshopBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that creates a detached tree with no parent layout params; callers add
    // getRoot to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build suitable layout params for the root. Attaching is
    // left to the check below, so the returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_workshop, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkshopBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip straight to the error path below, with id
    // still holding the id that was searched last.
    missingId: {
      // findChildViewById searches beneath rootView and skips rootView itself, so no id here can
      // match the FrameLayout root.
      id = R.id.card_step_materials;
      LinearLayout cardStepMaterials = ViewBindings.findChildViewById(rootView, id);
      if (cardStepMaterials == null) {
        break missingId;
      }

      id = R.id.card_step_render;
      LinearLayout cardStepRender = ViewBindings.findChildViewById(rootView, id);
      if (cardStepRender == null) {
        break missingId;
      }

      id = R.id.card_step_template;
      LinearLayout cardStepTemplate = ViewBindings.findChildViewById(rootView, id);
      if (cardStepTemplate == null) {
        break missingId;
      }

      id = R.id.card_step_voice;
      LinearLayout cardStepVoice = ViewBindings.findChildViewById(rootView, id);
      if (cardStepVoice == null) {
        break missingId;
      }

      id = R.id.dot_step_materials;
      View dotStepMaterials = ViewBindings.findChildViewById(rootView, id);
      if (dotStepMaterials == null) {
        break missingId;
      }

      id = R.id.dot_step_render;
      View dotStepRender = ViewBindings.findChildViewById(rootView, id);
      if (dotStepRender == null) {
        break missingId;
      }

      id = R.id.dot_step_template;
      View dotStepTemplate = ViewBindings.findChildViewById(rootView, id);
      if (dotStepTemplate == null) {
        break missingId;
      }

      id = R.id.dot_step_voice;
      View dotStepVoice = ViewBindings.findChildViewById(rootView, id);
      if (dotStepVoice == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // This LinearLayout and the NestedScrollView below are found like the leaf views, and a
      // missing container fails the whole bind just as a missing text view would.
      id = R.id.ll_workshop_root;
      LinearLayout llWorkshopRoot = ViewBindings.findChildViewById(rootView, id);
      if (llWorkshopRoot == null) {
        break missingId;
      }

      id = R.id.progress_steps;
      LinearProgressIndicator progressSteps = ViewBindings.findChildViewById(rootView, id);
      if (progressSteps == null) {
        break missingId;
      }

      id = R.id.scroll_root;
      NestedScrollView scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.tv_step1_status;
      TextView tvStep1Status = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1Status == null) {
        break missingId;
      }

      id = R.id.tv_step2_status;
      TextView tvStep2Status = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2Status == null) {
        break missingId;
      }

      id = R.id.tv_step3_status;
      TextView tvStep3Status = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3Status == null) {
        break missingId;
      }

      id = R.id.tv_step4_status;
      TextView tvStep4Status = ViewBindings.findChildViewById(rootView, id);
      if (tvStep4Status == null) {
        break missingId;
      }

      id = R.id.tv_step_status;
      TextView tvStepStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStepStatus == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other root class
      // throws ClassCastException.
      return new FragmentWorkshopBinding((FrameLayout) rootView, cardStepMaterials, cardStepRender,
          cardStepTemplate, cardStepVoice, dotStepMaterials, dotStepRender, dotStepTemplate,
          dotStepVoice, fragmentContainer, llWorkshopRoot, progressSteps, scrollRoot, tvStep1Status,
          tvStep2Status, tvStep3Status, tvStep4Status, tvStepStatus);
    }
    // Runs only after a break and reports just the first missing id, even if later lookups would
    // also have failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
