/*
 * Binds the ScrollView root and nine children of the fragment_library_params layout to final,
 * typed fields, so callers use them directly. inflate builds the layout and hands its root to
 * bind. bind resolves btn_landscape through tv_slice_value in a fixed order and stops at the first
 * id it cannot find, throwing a NullPointerException that names it. The constructor is private and
 * is reached only after every lookup succeeds, so each field of a returned instance refers to a
 * view that was found. The binding keeps no other state and neither reads nor changes the views it
 * holds.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.telsarel.ai.app.R;

public final class FragmentLibraryParamsBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ScrollView, narrowing the View return type of the ViewBinding
   * interface.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLandscape;

  @NonNull
  public final MaterialButton btnPortrait;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final Slider sliderBuckets;

  @NonNull
  public final Slider sliderSlice;

  /**
   * tgOrientation, btnLandscape and btnPortrait come from separate lookups; the binding does not
   * check that the buttons sit inside the group.
   */
  @NonNull
  public final MaterialButtonToggleGroup tgOrientation;

  @NonNull
  public final TextView tvBucketsValue;

  @NonNull
  public final TextView tvSliceValue;

  /**
   * Private; only bind calls it, once every one of the nine lookups has returned non-null.
   */
  private FragmentLibraryParamsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnLandscape, @NonNull MaterialButton btnPortrait,
      @NonNull MaterialButton btnSubmit, @NonNull TextInputEditText etName,
      @NonNull Slider sliderBuckets, @NonNull Slider sliderSlice,
      @NonNull MaterialButtonToggleGroup tgOrientation, @NonNull TextView tvBucketsValue,
      @NonNull TextView tvSliceValue) {
    this.rootView = rootView;
    this.btnLandscape = btnLandscape;
    this.btnPortrait = btnPortrait;
    this.btnSubmit = btnSubmit;
    this.etName = etName;
    this.sliderBuckets = sliderBuckets;
    this.sliderSlice = sliderSlice;
    this.tgOrientation = tgOrientation;
    this.tvBucketsValue = tvBucketsValue;
    this.tvSliceValue = tvSliceValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachToRoot stays false so the returned view is the
    // ScrollView root that bind casts.
    View root = inflater.inflate(R.layout.fragment_library_params, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate; it accepts any root whose tree holds these ids. Lookups stop at the first
   * miss, so only one missing id is reported per call.
   */
  @NonNull
  public static FragmentLibraryParamsBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error below.
    int id;
    // The return ends this block, so the lines after it run only after a lookup has broken out.
    missingId: {
      id = R.id.btn_landscape;
      MaterialButton btnLandscape = ViewBindings.findChildViewById(rootView, id);
      if (btnLandscape == null) {
        break missingId;
      }

      id = R.id.btn_portrait;
      MaterialButton btnPortrait = ViewBindings.findChildViewById(rootView, id);
      if (btnPortrait == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // Example: with slider_buckets and slider_slice both absent, the first four lookups succeed,
      // the fifth breaks out with id = R.id.slider_buckets, and only that id is named;
      // slider_slice would be reported on a later call once slider_buckets is present.
      id = R.id.slider_buckets;
      Slider sliderBuckets = ViewBindings.findChildViewById(rootView, id);
      if (sliderBuckets == null) {
        break missingId;
      }

      id = R.id.slider_slice;
      Slider sliderSlice = ViewBindings.findChildViewById(rootView, id);
      if (sliderSlice == null) {
        break missingId;
      }

      id = R.id.tg_orientation;
      MaterialButtonToggleGroup tgOrientation = ViewBindings.findChildViewById(rootView, id);
      if (tgOrientation == null) {
        break missingId;
      }

      id = R.id.tv_buckets_value;
      TextView tvBucketsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBucketsValue == null) {
        break missingId;
      }

      id = R.id.tv_slice_value;
      TextView tvSliceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSliceValue == null) {
        break missingId;
      }

      // The root's type is checked only here, so a root that is not a ScrollView passes all nine
      // lookups and fails with ClassCastException.
      return new FragmentLibraryParamsBinding((ScrollView) rootView, btnLandscape, btnPortrait,
          btnSubmit, etName, sliderBuckets, sliderSlice, tgOrientation, tvBucketsValue,
          tvSliceValue);
    }
    // getResourceName gives the full name, such as com.telsarel.ai.app:id/slider_buckets, so the
    // message names the view instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
