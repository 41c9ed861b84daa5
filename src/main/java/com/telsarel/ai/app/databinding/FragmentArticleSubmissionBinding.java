/*
 * Turns the article submission layout into one object holding its NestedScrollView root and
 * thirteen typed child views. Callers either inflate the layout with one of the two inflate
 * methods or pass an already inflated view to bind. Both paths end in bind, which looks up each
 * child id in a fixed order and calls the private constructor only once all thirteen are found. If
 * any id is absent, bind throws a NullPointerException naming it, so no instance ever holds a null
 * view.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telsarel.ai.app.R;

/**
 * Instances never change after construction: every field is final and the constructor is private,
 * so bind is the only place one is created.
 */
public final class FragmentArticleSubmissionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialCardView cardPickFile;

  @NonNull
  public final TextInputEditText etUrl;

  @NonNull
  public final LinearLayout groupFile;

  @NonNull
  public final LinearLayout groupProgress;

  @NonNull
  public final LinearLayout groupUrl;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final CircularProgressIndicator progressSubmitSpinner;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextInputLayout tilUrl;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvProgress;

  /**
   * Performs no checks of its own and relies on bind having rejected every null before the call.
   */
  private FragmentArticleSubmissionBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnSubmit,
      @NonNull MaterialCardView cardPickFile, @NonNull TextInputEditText etUrl,
      @NonNull LinearLayout groupFile, @NonNull LinearLayout groupProgress,
      @NonNull LinearLayout groupUrl, @NonNull LinearProgressIndicator progressBar,
      @NonNull CircularProgressIndicator progressSubmitSpinner, @NonNull TabLayout tabs,
      @NonNull TextInputLayout tilUrl, @NonNull TextView tvFileName, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.cardPickFile = cardPickFile;
    this.etUrl = etUrl;
    this.groupFile = groupFile;
    this.groupProgress = groupProgress;
    this.groupUrl = groupUrl;
    this.progressBar = progressBar;
    this.progressSubmitSpinner = progressSubmitSpinner;
    this.tabs = tabs;
    this.tilUrl = tilUrl;
    this.tvFileName = tvFileName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true LayoutInflater returns the parent rather than
    // the inflated root, and bind could not use the parent. The parent, when given, still supplies
    // layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_article_submission, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleSubmissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order and stop at the first failure: if btn_back and tv_progress
    // were both absent, only btn_back would be reported.
    missingId: {
      id = R.id.btn_back;
      // The result is assigned to the declared type, so a view of an unrelated class under this id
      // raises ClassCastException here instead of a null.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.card_pick_file;
      MaterialCardView cardPickFile = ViewBindings.findChildViewById(rootView, id);
      if (cardPickFile == null) {
        break missingId;
      }

      id = R.id.et_url;
      TextInputEditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.group_file;
      LinearLayout groupFile = ViewBindings.findChildViewById(rootView, id);
      if (groupFile == null) {
        break missingId;
      }

      id = R.id.group_progress;
      LinearLayout groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.group_url;
      LinearLayout groupUrl = ViewBindings.findChildViewById(rootView, id);
      if (groupUrl == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_submit_spinner;
      CircularProgressIndicator progressSubmitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSubmitSpinner == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.til_url;
      TextInputLayout tilUrl = ViewBindings.findChildViewById(rootView, id);
      if (tilUrl == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast assumes the layout's top
      // element is a NestedScrollView and throws ClassCastException otherwise.
      return new FragmentArticleSubmissionBinding((NestedScrollView) rootView, btnBack, btnSubmit,
          cardPickFile, etUrl, groupFile, groupProgress, groupUrl, progressBar,
          progressSubmitSpinner, tabs, tilUrl, tvFileName, tvProgress);
    }
    // id still holds the value set by the failing step. getResourceName expands it to the
    // package:type/name form for the message and throws Resources.NotFoundException if the id has
    // no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
