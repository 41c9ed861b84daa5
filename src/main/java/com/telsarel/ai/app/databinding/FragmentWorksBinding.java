/*
 * Holds typed references to the views of the fragment_works layout so callers avoid repeated id
 * lookups. Both inflate overloads build the view tree and pass it to bind, which finds each
 * required child by id in a fixed order and only then calls the private constructor. Callers that
 * already have a tree call bind directly. Every field is final and set once, so the references
 * stay tied to the tree they came from, and getRoot returns that tree's top LinearLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.telsarel.ai.app.R;

public final class FragmentWorksBinding implements ViewBinding {
  /**
   * Top of the bound tree; it is private and exposed only through getRoot, which returns the same
   * instance bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnTestImport;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipCloudEdit;

  @NonNull
  public final ChipGroup chipGroupViews;

  @NonNull
  public final Chip chipMixcut;

  @NonNull
  public final Chip chipSequence;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvWorks;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvPagingInfo;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentWorksBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnTestImport, @NonNull Chip chipAll, @NonNull Chip chipCloudEdit,
      @NonNull ChipGroup chipGroupViews, @NonNull Chip chipMixcut, @NonNull Chip chipSequence,
      @NonNull LinearLayout emptyView, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvWorks, @NonNull Toolbar toolbar, @NonNull TextView tvEmpty,
      @NonNull TextView tvPagingInfo) {
    this.rootView = rootView;
    this.btnTestImport = btnTestImport;
    this.chipAll = chipAll;
    this.chipCloudEdit = chipCloudEdit;
    this.chipGroupViews = chipGroupViews;
    this.chipMixcut = chipMixcut;
    this.chipSequence = chipSequence;
    this.emptyView = emptyView;
    this.progress = progress;
    this.rvWorks = rvWorks;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvPagingInfo = tvPagingInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the caller must add
    // getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and done separately below, so bind gets the layout's own root rather than
    // the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_works, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorksBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found. If chip_all and toolbar are both absent, the message names only chip_all, because the
    // lookups run in the order written.
    missingId: {
      id = R.id.btn_test_import;
      MaterialButton btnTestImport = ViewBindings.findChildViewById(rootView, id);
      if (btnTestImport == null) {
        break missingId;
      }

      id = R.id.chip_all;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chip_cloud_edit;
      Chip chipCloudEdit = ViewBindings.findChildViewById(rootView, id);
      if (chipCloudEdit == null) {
        break missingId;
      }

      id = R.id.chip_group_views;
      ChipGroup chipGroupViews = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupViews == null) {
        break missingId;
      }

      id = R.id.chip_mixcut;
      Chip chipMixcut = ViewBindings.findChildViewById(rootView, id);
      if (chipMixcut == null) {
        break missingId;
      }

      id = R.id.chip_sequence;
      Chip chipSequence = ViewBindings.findChildViewById(rootView, id);
      if (chipSequence == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_works;
      RecyclerView rvWorks = ViewBindings.findChildViewById(rootView, id);
      if (rvWorks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_paging_info;
      TextView tvPagingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPagingInfo == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentWorksBinding((LinearLayout) rootView, btnTestImport, chipAll,
          chipCloudEdit, chipGroupViews, chipMixcut, chipSequence, emptyView, progress, rvWorks,
          toolbar, tvEmpty, tvPagingInfo);
    }
    // Reached only through a break, this turns the numeric id into its full resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
