/*
 * Exposes the FrameLayout root and eight children of the fragment_library_shots layout as final,
 * typed fields. inflate builds the layout and hands its root to bind. bind looks up btn_upload
 * through tv_slicing_status in a fixed order and throws a NullPointerException naming the first id
 * not found. Fields are set once by the private constructor after all eight lookups succeed, so a
 * returned instance never holds a null view.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telsarel.ai.app.R;

public final class FragmentLibraryShotsBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it typed as FrameLayout rather than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnUpload;

  @NonNull
  public final LinearLayout cardSlicingStatus;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar progressSlicing;

  @NonNull
  public final ProgressBar progressUpload;

  @NonNull
  public final RecyclerView rvBuckets;

  @NonNull
  public final TextView tvSlicingHint;

  @NonNull
  public final TextView tvSlicingStatus;

  /**
   * Private; bind is its only caller, and it stores the views without checking them.
   */
  private FragmentLibraryShotsBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnUpload, @NonNull LinearLayout cardSlicingStatus,
      @NonNull LinearLayout emptyView, @NonNull ProgressBar progressSlicing,
      @NonNull ProgressBar progressUpload, @NonNull RecyclerView rvBuckets,
      @NonNull TextView tvSlicingHint, @NonNull TextView tvSlicingStatus) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.cardSlicingStatus = cardSlicingStatus;
    this.emptyView = emptyView;
    this.progressSlicing = progressSlicing;
    this.progressUpload = progressUpload;
    this.rvBuckets = rvBuckets;
    this.tvSlicingHint = tvSlicingHint;
    this.tvSlicingStatus = tvSlicingStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryShotsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryShotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params; attachToRoot stays false so the returned view is the
    // FrameLayout root bind expects.
    View root = inflater.inflate(R.layout.fragment_library_shots, parent, false);
    // A true attachToParent with a null parent throws here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose tree holds these ids and does not inflate. The first missing id in
   * lookup order ends the search, so later missing ids are not reported.
   */
  @NonNull
  public static FragmentLibraryShotsBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error below.
    int id;
    // The return is the last statement of this block, so the code after it runs only on a miss.
    missingId: {
      id = R.id.btn_upload;
      MaterialButton btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.card_slicing_status;
      LinearLayout cardSlicingStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardSlicingStatus == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Example: if progress_upload is absent, the first four lookups, through progress_slicing,
      // succeed, the fifth breaks out with id = R.id.progress_upload, and rv_buckets and the two
      // text views are never looked up.
      id = R.id.progress_slicing;
      ProgressBar progressSlicing = ViewBindings.findChildViewById(rootView, id);
      if (progressSlicing == null) {
        break missingId;
      }

      id = R.id.progress_upload;
      ProgressBar progressUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressUpload == null) {
        break missingId;
      }

      id = R.id.rv_buckets;
      RecyclerView rvBuckets = ViewBindings.findChildViewById(rootView, id);
      if (rvBuckets == null) {
        break missingId;
      }

      id = R.id.tv_slicing_hint;
      TextView tvSlicingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSlicingHint == null) {
        break missingId;
      }

      id = R.id.tv_slicing_status;
      TextView tvSlicingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSlicingStatus == null) {
        break missingId;
      }

      // A root of another type than FrameLayout passes all eight lookups and fails here with
      // ClassCastException.
      return new FragmentLibraryShotsBinding((FrameLayout) rootView, btnUpload, cardSlicingStatus,
          emptyView, progressSlicing, progressUpload, rvBuckets, tvSlicingHint, tvSlicingStatus);
    }
    // getResourceName yields the full name, such as com.telsarel.ai.app:id/progress_upload, and
    // the exception reaches the caller of bind or inflate with no binding returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
