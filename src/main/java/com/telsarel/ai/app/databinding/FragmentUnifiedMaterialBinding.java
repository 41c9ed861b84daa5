/*
 * Wraps the fragment_unified_material layout in a typed holder of its views. Either inflate
 * overload builds the view tree from that layout and passes it to bind, which looks up fourteen
 * required child views by ID and hands them, with the LinearLayout root, to the private
 * constructor. Callers then reach views through the public final fields and getRoot. A binding
 * holds only references fixed at construction, so it stays tied to the one tree it was built from.
 * If any listed child is absent, bind throws rather than returning a partly filled binding.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.telsarel.ai.app.R;

public final class FragmentUnifiedMaterialBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind gets it by casting the view it is given, so
   * that view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip chipAigc;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipCloud;

  @NonNull
  public final ChipGroup chipGroupSource;

  @NonNull
  public final ChipGroup chipGroupType;

  @NonNull
  public final Chip chipLocal;

  @NonNull
  public final Chip chipTypeAll;

  @NonNull
  public final Chip chipTypeAudio;

  @NonNull
  public final Chip chipTypeImage;

  @NonNull
  public final Chip chipTypeText;

  @NonNull
  public final Chip chipTypeVideo;

  @NonNull
  public final RecyclerView recyclerMaterials;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmpty;

  private FragmentUnifiedMaterialBinding(@NonNull LinearLayout rootView, @NonNull Chip chipAigc,
      @NonNull Chip chipAll, @NonNull Chip chipCloud, @NonNull ChipGroup chipGroupSource,
      @NonNull ChipGroup chipGroupType, @NonNull Chip chipLocal, @NonNull Chip chipTypeAll,
      @NonNull Chip chipTypeAudio, @NonNull Chip chipTypeImage, @NonNull Chip chipTypeText,
      @NonNull Chip chipTypeVideo, @NonNull RecyclerView recyclerMaterials,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.chipAigc = chipAigc;
    this.chipAll = chipAll;
    this.chipCloud = chipCloud;
    this.chipGroupSource = chipGroupSource;
    this.chipGroupType = chipGroupType;
    this.chipLocal = chipLocal;
    this.chipTypeAll = chipTypeAll;
    this.chipTypeAudio = chipTypeAudio;
    this.chipTypeImage = chipTypeImage;
    this.chipTypeText = chipTypeText;
    this.chipTypeVideo = chipTypeVideo;
    this.recyclerMaterials = recyclerMaterials;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnifiedMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnifiedMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root from the parent's
    // layout params without adding it; attaching is done separately below so that root stays the
    // inflated layout's own top view.
    View root = inflater.inflate(R.layout.fragment_unified_material, parent, false);
    if (attachToParent) {
      // Added by hand only on request, so bind below always receives the layout root itself rather
      // than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnifiedMaterialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives every failed lookup one exit, and id always holds the ID of the
    // lookup that just ran, which the code after the block reports.
    missingId: {
      id = R.id.chip_aigc;
      // findChildViewById searches the root's children and their descendants, not the root itself;
      // a view found under the ID but of another class fails with ClassCastException at this
      // assignment.
      Chip chipAigc = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first missing view; the later views in the list are never looked up, so only
      // one missing ID is reported per call.
      if (chipAigc == null) {
        break missingId;
      }

      id = R.id.chip_all;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chip_cloud;
      Chip chipCloud = ViewBindings.findChildViewById(rootView, id);
      if (chipCloud == null) {
        break missingId;
      }

      id = R.id.chip_group_source;
      ChipGroup chipGroupSource = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupSource == null) {
        break missingId;
      }

      id = R.id.chip_group_type;
      ChipGroup chipGroupType = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupType == null) {
        break missingId;
      }

      id = R.id.chip_local;
      Chip chipLocal = ViewBindings.findChildViewById(rootView, id);
      if (chipLocal == null) {
        break missingId;
      }

      id = R.id.chip_type_all;
      Chip chipTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (chipTypeAll == null) {
        break missingId;
      }

      id = R.id.chip_type_audio;
      Chip chipTypeAudio = ViewBindings.findChildViewById(rootView, id);
      if (chipTypeAudio == null) {
        break missingId;
      }

      id = R.id.chip_type_image;
      Chip chipTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (chipTypeImage == null) {
        break missingId;
      }

      id = R.id.chip_type_text;
      Chip chipTypeText = ViewBindings.findChildViewById(rootView, id);
      if (chipTypeText == null) {
        break missingId;
      }

      id = R.id.chip_type_video;
      Chip chipTypeVideo = ViewBindings.findChildViewById(rootView, id);
      if (chipTypeVideo == null) {
        break missingId;
      }

      id = R.id.recycler_materials;
      RecyclerView recyclerMaterials = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMaterials == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, so every constructor argument
      // meets its @NonNull annotation.
      return new FragmentUnifiedMaterialBinding((LinearLayout) rootView, chipAigc, chipAll,
          chipCloud, chipGroupSource, chipGroupType, chipLocal, chipTypeAll, chipTypeAudio,
          chipTypeImage, chipTypeText, chipTypeVideo, recyclerMaterials, swipeRefresh, tvEmpty);
    }
    // Reached only through a break, with id still set to the failed lookup; for example, if
    // chip_cloud is absent, id is R.id.chip_cloud and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the missing view's name instead of returning a binding whose field
    // would be null later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
