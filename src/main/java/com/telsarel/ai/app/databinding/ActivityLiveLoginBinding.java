/*
 * Binds the login layout: a back button, two login buttons and two text fields. inflate builds the
 * tree and passes the root to bind. bind requires all five children and builds the instance only
 * once each has been found. If any is missing, it throws with that id's resource name. The class
 * only holds references and reads or listens to nothing, so any text handling or click handling
 * lives in whatever uses these fields.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

/**
 * Holds the views of activity_live_login: the account form and the one-tap login button.
 */
public final class ActivityLiveLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type; the cast in bind makes a non-LinearLayout root
   * fail.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSaasLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  /**
   * Private so that instances exist only after bind has checked every child.
   */
  private ActivityLiveLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnLogin, @NonNull Button btnSaasLogin, @NonNull EditText etPassword,
      @NonNull EditText etUsername) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogin = btnLogin;
    this.btnSaasLogin = btnSaasLogin;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root take layout parameters from it while the code
    // below decides whether to attach it.
    View root = inflater.inflate(R.layout.activity_live_login, parent, false);
    // If attachToParent is true, the parent must be non-null, or addView throws before bind is
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order btn_back, btn_login, btn_saas_login, et_password, et_username; if the
      // password and username fields are both absent, only et_password is named.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_saas_login;
      Button btnSaasLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSaasLogin == null) {
        break missingId;
      }

      id = R.id.et_password;
      // The two text fields are bound as plain EditText references; their content is not read or
      // checked here.
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      return new ActivityLiveLoginBinding((LinearLayout) rootView, btnBack, btnLogin, btnSaasLogin,
          etPassword, etUsername);
    }
    // Reached only by a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
