/*
 * Holds typed references to the root and sixteen child views of the fragment_library_detail
 * layout, so callers reach them without their own lookups. An instance comes either from inflate,
 * which builds the layout and passes its root to bind, or from bind on a root the caller already
 * has. bind looks up every child by id and throws a NullPointerException naming the first id it
 * cannot find. All references are final and set once in the private constructor, which only bind
 * calls after every lookup has succeeded, so an instance never points at a partial view tree.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.telsarel.ai.app.R;

public final class FragmentLibraryDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as CoordinatorLayout rather
   * than plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and holds a view that bind has just found non-null; the NonNull
   * marks rely on that check and do not enforce it.
   */
  @NonNull
  public final ImageButton btnCollapseInfo;

  @NonNull
  public final MaterialButton btnContinueUpload;

  @NonNull
  public final ChipGroup chipGroupTransition;

  @NonNull
  public final Chip chipTransitionFade;

  @NonNull
  public final Chip chipTransitionNone;

  @NonNull
  public final Chip chipTransitionWipeleft;

  @NonNull
  public final Chip chipTransitionWiperight;

  @NonNull
  public final ExtendedFloatingActionButton fabGenerate;

  @NonNull
  public final LinearLayout infoBar;

  @NonNull
  public final LinearLayout infoCollapsible;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so bind is the only way to get an instance; it stores the references as given and
   * checks nothing itself.
   */
  private FragmentLibraryDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnCollapseInfo, @NonNull MaterialButton btnContinueUpload,
      @NonNull ChipGroup chipGroupTransition, @NonNull Chip chipTransitionFade,
      @NonNull Chip chipTransitionNone, @NonNull Chip chipTransitionWipeleft,
      @NonNull Chip chipTransitionWiperight, @NonNull ExtendedFloatingActionButton fabGenerate,
      @NonNull LinearLayout infoBar, @NonNull LinearLayout infoCollapsible,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull TextView tvMeta, @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnCollapseInfo = btnCollapseInfo;
    this.btnContinueUpload = btnContinueUpload;
    this.chipGroupTransition = chipGroupTransition;
    this.chipTransitionFade = chipTransitionFade;
    this.chipTransitionNone = chipTransitionNone;
    this.chipTransitionWipeleft = chipTransitionWipeleft;
    this.chipTransitionWiperight = chipTransitionWiperight;
    this.fabGenerate = fabGenerate;
    this.infoBar = infoBar;
    this.infoCollapsible = infoCollapsible;
    this.pager = pager;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvMeta = tvMeta;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container; a caller that adds it somewhere later must do so itself.
   */
  @NonNull
  public static FragmentLibraryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is then called directly.
   */
  @NonNull
  public static FragmentLibraryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type while still returning the layout's own root, which is the view bind expects;
    // attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_library_detail, parent, false);
    // The root is added to parent only after inflation, and before its children are looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything; it works on any root whose tree holds these ids. Lookups run in a
   * fixed order and the first miss skips the rest, so when several ids are absent only the first
   * in that order is reported.
   */
  @NonNull
  public static FragmentLibraryDetailBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error below.
    int id;
    // The return is the last statement of this labeled block, so the code after the block runs
    // only when a lookup has broken out.
    missingId: {
      // Example: if the layout lacked tv_meta, the thirteen lookups before it succeed, the
      // fourteenth finds nothing and breaks out with id = R.id.tv_meta, and tv_name and tv_status
      // are never looked up.
      id = R.id.btn_collapse_info;
      ImageButton btnCollapseInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnCollapseInfo == null) {
        break missingId;
      }

      id = R.id.btn_continue_upload;
      MaterialButton btnContinueUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueUpload == null) {
        break missingId;
      }

      id = R.id.chip_group_transition;
      ChipGroup chipGroupTransition = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTransition == null) {
        break missingId;
      }

      id = R.id.chip_transition_fade;
      Chip chipTransitionFade = ViewBindings.findChildViewById(rootView, id);
      if (chipTransitionFade == null) {
        break missingId;
      }

      id = R.id.chip_transition_none;
      Chip chipTransitionNone = ViewBindings.findChildViewById(rootView, id);
      if (chipTransitionNone == null) {
        break missingId;
      }

      id = R.id.chip_transition_wipeleft;
      Chip chipTransitionWipeleft = ViewBindings.findChildViewById(rootView, id);
      if (chipTransitionWipeleft == null) {
        break missingId;
      }

      id = R.id.chip_transition_wiperight;
      Chip chipTransitionWiperight = ViewBindings.findChildViewById(rootView, id);
      if (chipTransitionWiperight == null) {
        break missingId;
      }

      id = R.id.fab_generate;
      ExtendedFloatingActionButton fabGenerate = ViewBindings.findChildViewById(rootView, id);
      if (fabGenerate == null) {
        break missingId;
      }

      id = R.id.info_bar;
      LinearLayout infoBar = ViewBindings.findChildViewById(rootView, id);
      if (infoBar == null) {
        break missingId;
      }

      id = R.id.info_collapsible;
      LinearLayout infoCollapsible = ViewBindings.findChildViewById(rootView, id);
      if (infoCollapsible == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_meta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root's type is checked only here, so a root that is not a CoordinatorLayout gets past
      // all sixteen lookups and then fails with ClassCastException instead of the missing-view
      // error.
      return new FragmentLibraryDetailBinding((CoordinatorLayout) rootView, btnCollapseInfo,
          btnContinueUpload, chipGroupTransition, chipTransitionFade, chipTransitionNone,
          chipTransitionWipeleft, chipTransitionWiperight, fabGenerate, infoBar, infoCollapsible,
          pager, tabs, toolbar, tvMeta, tvName, tvStatus);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry, such as
    // com.telsarel.ai.app:id/tv_meta, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches the caller of bind or inflate; no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
