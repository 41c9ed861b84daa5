/*
 * Inflates or wraps the change-password layout rooted in a LinearLayout and exposes eleven child
 * views, among them three TextInputEditText and three TextInputLayout fields, as public final
 * fields. Inflation always ends in bind, which resolves every id in a fixed order and throws a
 * NullPointerException naming the first that is missing, so a returned binding never holds a null
 * view. Callers work with the views directly through the fields; the binding keeps no other state.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telsarel.ai.app.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Cast from the view given to bind after all lookups pass; a root that is not a LinearLayout
   * throws ClassCastException there.
   */
  private final LinearLayout rootView;

  public final LinearLayout bannerForced;

  public final MaterialButton btnSubmit;

  public final TextInputEditText etConfirm;

  public final TextInputEditText etNew;

  public final TextInputEditText etOld;

  public final ProgressBar progress;

  public final TextInputLayout tilConfirm;

  public final TextInputLayout tilNew;

  public final TextInputLayout tilOld;

  public final TextView tvBannerText;

  public final TextView tvSubtitle;

  /**
   * Only bind calls this constructor, and only with views it has checked for null.
   */
  private ActivityChangePasswordBinding(LinearLayout rootView,
      LinearLayout bannerForced, MaterialButton btnSubmit,
      TextInputEditText etConfirm, TextInputEditText etNew,
      TextInputEditText etOld, ProgressBar progress,
      TextInputLayout tilConfirm, TextInputLayout tilNew,
      TextInputLayout tilOld, TextView tvBannerText,
      TextView tvSubtitle) {
    this.rootView = rootView;
    this.bannerForced = bannerForced;
    this.btnSubmit = btnSubmit;
    this.etConfirm = etConfirm;
    this.etNew = etNew;
    this.etOld = etOld;
    this.progress = progress;
    this.tilConfirm = tilConfirm;
    this.tilNew = tilNew;
    this.tilOld = tilOld;
    this.tvBannerText = tvBannerText;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityChangePasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChangePasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the addView below is the sole attachment, so
    // bind sees a root that is attached only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // With attachToParent true, parent must be non-null because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChangePasswordBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner_forced;
      LinearLayout bannerForced = ViewBindings.findChildViewById(rootView, id);
      if (bannerForced == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Ids are checked in alphabetical order of their names, so when several views are missing
      // only the earliest is reported: with et_confirm and et_old both absent, the message names
      // et_confirm.
      id = R.id.et_confirm;
      TextInputEditText etConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfirm == null) {
        break missingId;
      }

      id = R.id.et_new;
      TextInputEditText etNew = ViewBindings.findChildViewById(rootView, id);
      if (etNew == null) {
        break missingId;
      }

      id = R.id.et_old;
      TextInputEditText etOld = ViewBindings.findChildViewById(rootView, id);
      if (etOld == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.til_confirm;
      TextInputLayout tilConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirm == null) {
        break missingId;
      }

      id = R.id.til_new;
      TextInputLayout tilNew = ViewBindings.findChildViewById(rootView, id);
      if (tilNew == null) {
        break missingId;
      }

      id = R.id.til_old;
      TextInputLayout tilOld = ViewBindings.findChildViewById(rootView, id);
      if (tilOld == null) {
        break missingId;
      }

      id = R.id.tv_banner_text;
      TextView tvBannerText = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Argument order here must line up with the constructor's parameter order, since several
      // parameters share a type and a swap would still compile.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, bannerForced, btnSubmit,
          etConfirm, etNew, etOld, progress, tilConfirm, tilNew, tilOld, tvBannerText, tvSubtitle);
    }
    // getResourceName converts the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
