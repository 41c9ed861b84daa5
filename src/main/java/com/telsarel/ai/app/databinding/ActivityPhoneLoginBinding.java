/*
 * Binds the phone-login screen, where ten views are required and eight are optional. inflate
 * builds activity_phone_login and hands its root to bind. bind checks the required views in order
 * and throws at the first absent one, naming its id, while each optional lookup is stored as
 * found, or as null when absent. Once a binding exists, every @NonNull field is set; callers must
 * test the @Nullable fields before use.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telsarel.ai.app.R;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLogin;

  @NonNull
  public final MaterialButton btnSendCode;

  @Nullable
  public final LinearLayout btnTestLogin;

  @Nullable
  public final LinearLayout btnWechatLogin;

  /**
   * Held as an ImageView, which offers no checked state, so code cannot read an agreed or
   * not-agreed value from this field's type.
   */
  @NonNull
  public final ImageView cbAgree;

  @NonNull
  public final TextInputEditText etCode;

  /**
   * etPassword, tilPassword and both mode tabs are looked up independently of one another, so any
   * subset of them can be null at the same time.
   */
  @Nullable
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPhone;

  @Nullable
  public final LinearLayout llCodeRow;

  @NonNull
  public final ProgressBar progress;

  @Nullable
  public final TextView tabModeCode;

  @Nullable
  public final TextView tabModePassword;

  @NonNull
  public final TextInputLayout tilCode;

  @Nullable
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextView tvAgreement;

  @Nullable
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTerms;

  private ActivityPhoneLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLogin, @NonNull MaterialButton btnSendCode,
      @Nullable LinearLayout btnTestLogin, @Nullable LinearLayout btnWechatLogin,
      @NonNull ImageView cbAgree, @NonNull TextInputEditText etCode,
      @Nullable TextInputEditText etPassword, @NonNull TextInputEditText etPhone,
      @Nullable LinearLayout llCodeRow, @NonNull ProgressBar progress,
      @Nullable TextView tabModeCode, @Nullable TextView tabModePassword,
      @NonNull TextInputLayout tilCode, @Nullable TextInputLayout tilPassword,
      @NonNull TextInputLayout tilPhone, @NonNull TextView tvAgreement,
      @Nullable TextView tvSubtitle, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.btnTestLogin = btnTestLogin;
    this.btnWechatLogin = btnWechatLogin;
    this.cbAgree = cbAgree;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.llCodeRow = llCodeRow;
    this.progress = progress;
    this.tabModeCode = tabModeCode;
    this.tabModePassword = tabModePassword;
    this.tilCode = tilCode;
    this.tilPassword = tilPassword;
    this.tilPhone = tilPhone;
    this.tvAgreement = tvAgreement;
    this.tvSubtitle = tvSubtitle;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As with the other bindings, attachToRoot is false so bind gets the layout root. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Required views record their id so that a missing one can be reported by name;
    // optional views may be absent from some layout variants and stay null.
    int id;
    missingId: {
      id = R.id.btn_login;
      LinearLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      MaterialButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      // Optional lookups pass their id directly and leave id untouched, so after this line id
      // still holds R.id.btn_send_code. The error path therefore always names a required view.
      LinearLayout btnTestLogin = ViewBindings.findChildViewById(rootView, R.id.btn_test_login);

      LinearLayout btnWechatLogin = ViewBindings.findChildViewById(rootView, R.id.btn_wechat_login);

      id = R.id.cb_agree;
      ImageView cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_code;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, R.id.et_password);

      id = R.id.et_phone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      LinearLayout llCodeRow = ViewBindings.findChildViewById(rootView, R.id.ll_code_row);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      TextView tabModeCode = ViewBindings.findChildViewById(rootView, R.id.tab_mode_code);

      TextView tabModePassword = ViewBindings.findChildViewById(rootView, R.id.tab_mode_password);

      id = R.id.til_code;
      TextInputLayout tilCode = ViewBindings.findChildViewById(rootView, id);
      if (tilCode == null) {
        break missingId;
      }

      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, R.id.til_password);

      id = R.id.til_phone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, R.id.tv_subtitle);

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Throws a ClassCastException if rootView is not a LinearLayout, even after all ten required
      // views were found.
      return new ActivityPhoneLoginBinding((LinearLayout) rootView, btnLogin, btnSendCode,
          btnTestLogin, btnWechatLogin, cbAgree, etCode, etPassword, etPhone, llCodeRow, progress,
          tabModeCode, tabModePassword, tilCode, tilPassword, tilPhone, tvAgreement, tvSubtitle,
          tvTerms);
    }
    // For example, if tv_agreement is absent, the optional tv_subtitle is never looked up and id
    // holds R.id.tv_agreement here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
