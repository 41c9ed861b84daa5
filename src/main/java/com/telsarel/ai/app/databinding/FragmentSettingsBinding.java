/*
 * Gives typed access to the sixteen named views of the fragment_settings layout, held beside a
 * CoordinatorLayout root. Both inflate overloads lead into bind, which resolves each id in turn
 * and builds the binding only once all sixteen are present. A missing id ends the lookups and
 * raises an exception naming that id. The fields are final, so a binding stays fixed to the view
 * tree it was built from.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.telsarel.ai.app.R;

/**
 * 设置页 ViewBinding 类，对应 fragment_settings.xml
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to CoordinatorLayout, so a layout whose root is
   * another type fails with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The group and its four chips are found separately by id from the root. bind checks only that
   * each id exists somewhere under the root, not which parent holds it.
   */
  @NonNull
  public final ChipGroup cgBitrate;

  @NonNull
  public final Chip chipBr2m;

  @NonNull
  public final Chip chipBr4m;

  @NonNull
  public final Chip chipBr6m;

  @NonNull
  public final Chip chipBr8m;

  /**
   * The theme radio buttons and rgTheme are likewise independent lookups, with nothing in bind
   * tying the buttons to the group.
   */
  @NonNull
  public final RadioButton rbThemeDark;

  @NonNull
  public final RadioButton rbThemeLight;

  @NonNull
  public final RadioButton rbThemeSystem;

  @NonNull
  public final RadioGroup rgTheme;

  /**
   * The sliders and the two value text views are separate fields, and bind does not connect them
   * to each other.
   */
  @NonNull
  public final Slider sliderDuration;

  @NonNull
  public final Slider sliderFps;

  @NonNull
  public final MaterialSwitch swRenderNotification;

  @NonNull
  public final MaterialSwitch swUploadNotification;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDurationValue;

  @NonNull
  public final TextView tvFpsValue;

  /**
   * Private, so a binding can only be obtained through bind after every view has been found.
   */
  private FragmentSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ChipGroup cgBitrate, @NonNull Chip chipBr2m, @NonNull Chip chipBr4m,
      @NonNull Chip chipBr6m, @NonNull Chip chipBr8m, @NonNull RadioButton rbThemeDark,
      @NonNull RadioButton rbThemeLight, @NonNull RadioButton rbThemeSystem,
      @NonNull RadioGroup rgTheme, @NonNull Slider sliderDuration, @NonNull Slider sliderFps,
      @NonNull MaterialSwitch swRenderNotification, @NonNull MaterialSwitch swUploadNotification,
      @NonNull Toolbar toolbar, @NonNull TextView tvDurationValue, @NonNull TextView tvFpsValue) {
    this.rootView = rootView;
    this.cgBitrate = cgBitrate;
    this.chipBr2m = chipBr2m;
    this.chipBr4m = chipBr4m;
    this.chipBr6m = chipBr6m;
    this.chipBr8m = chipBr8m;
    this.rbThemeDark = rbThemeDark;
    this.rbThemeLight = rbThemeLight;
    this.rbThemeSystem = rbThemeSystem;
    this.rgTheme = rgTheme;
    this.sliderDuration = sliderDuration;
    this.sliderFps = sliderFps;
    this.swRenderNotification = swRenderNotification;
    this.swUploadNotification = swUploadNotification;
    this.toolbar = toolbar;
    this.tvDurationValue = tvDurationValue;
    this.tvFpsValue = tvFpsValue;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place the returned root into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout params be generated for the root. attachToRoot stays false so the
    // returned view is the layout root itself, which bind needs for its cast.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // parent must not be null when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that, on a break, it still names the view that was
    // missing.
    missingId: {
      id = R.id.cg_bitrate;
      // The generic result is cast to the local's declared type. A view with this id but a
      // different class therefore throws ClassCastException rather than reaching the null check.
      ChipGroup cgBitrate = ViewBindings.findChildViewById(rootView, id);
      if (cgBitrate == null) {
        break missingId;
      }

      id = R.id.chip_br_2m;
      Chip chipBr2m = ViewBindings.findChildViewById(rootView, id);
      if (chipBr2m == null) {
        break missingId;
      }

      id = R.id.chip_br_4m;
      Chip chipBr4m = ViewBindings.findChildViewById(rootView, id);
      if (chipBr4m == null) {
        break missingId;
      }

      id = R.id.chip_br_6m;
      Chip chipBr6m = ViewBindings.findChildViewById(rootView, id);
      if (chipBr6m == null) {
        break missingId;
      }

      id = R.id.chip_br_8m;
      Chip chipBr8m = ViewBindings.findChildViewById(rootView, id);
      if (chipBr8m == null) {
        break missingId;
      }

      id = R.id.rb_theme_dark;
      RadioButton rbThemeDark = ViewBindings.findChildViewById(rootView, id);
      if (rbThemeDark == null) {
        break missingId;
      }

      id = R.id.rb_theme_light;
      RadioButton rbThemeLight = ViewBindings.findChildViewById(rootView, id);
      if (rbThemeLight == null) {
        break missingId;
      }

      id = R.id.rb_theme_system;
      RadioButton rbThemeSystem = ViewBindings.findChildViewById(rootView, id);
      if (rbThemeSystem == null) {
        break missingId;
      }

      id = R.id.rg_theme;
      RadioGroup rgTheme = ViewBindings.findChildViewById(rootView, id);
      if (rgTheme == null) {
        break missingId;
      }

      id = R.id.slider_duration;
      Slider sliderDuration = ViewBindings.findChildViewById(rootView, id);
      if (sliderDuration == null) {
        break missingId;
      }

      id = R.id.slider_fps;
      Slider sliderFps = ViewBindings.findChildViewById(rootView, id);
      if (sliderFps == null) {
        break missingId;
      }

      id = R.id.sw_render_notification;
      MaterialSwitch swRenderNotification = ViewBindings.findChildViewById(rootView, id);
      if (swRenderNotification == null) {
        break missingId;
      }

      id = R.id.sw_upload_notification;
      MaterialSwitch swUploadNotification = ViewBindings.findChildViewById(rootView, id);
      if (swUploadNotification == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_duration_value;
      TextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_fps_value;
      TextView tvFpsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFpsValue == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new FragmentSettingsBinding((CoordinatorLayout) rootView, cgBitrate, chipBr2m,
          chipBr4m, chipBr6m, chipBr8m, rbThemeDark, rbThemeLight, rbThemeSystem, rgTheme,
          sliderDuration, sliderFps, swRenderNotification, swUploadNotification, toolbar,
          tvDurationValue, tvFpsValue);
    }
    // Example: if the first eight lookups succeed and rg_theme is missing, id equals
    // R.id.rg_theme, and the message ends with "id/rg_theme".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
