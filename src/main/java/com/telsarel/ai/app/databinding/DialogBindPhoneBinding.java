/*
 * Binds the dialog_bind_phone layout: two EditText fields and three TextView controls under a
 * LinearLayout root. inflate builds the view tree and hands the root to bind, which looks up the
 * five child ids in a fixed order and creates the binding only if all of them exist. Every public
 * field of a returned instance is therefore non-null; a missing id ends in a NullPointerException
 * that names it.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class DialogBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three btn fields are typed as TextView, so the layout may declare TextView or any subclass
   * under these ids; another view type fails with ClassCastException during bind.
   */
  @NonNull
  public final TextView btnBindCancel;

  @NonNull
  public final TextView btnBindConfirm;

  @NonNull
  public final TextView btnBindSendCode;

  @NonNull
  public final EditText etBindCode;

  @NonNull
  public final EditText etBindPhone;

  private DialogBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBindCancel, @NonNull TextView btnBindConfirm,
      @NonNull TextView btnBindSendCode, @NonNull EditText etBindCode,
      @NonNull EditText etBindPhone) {
    this.rootView = rootView;
    this.btnBindCancel = btnBindCancel;
    this.btnBindConfirm = btnBindConfirm;
    this.btnBindSendCode = btnBindSendCode;
    this.etBindCode = etBindCode;
    this.etBindPhone = etBindPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attaching is used, so the root's layout params from the XML are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that bind gets the layout's own root; a true
    // attachToParent then adds it through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindPhoneBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that the code after the block can report which view
    // was absent.
    int id;
    // Each null result breaks out of this labeled block, skipping the return and landing on the
    // throw below.
    missingId: {
      id = R.id.btn_bind_cancel;
      TextView btnBindCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnBindCancel == null) {
        break missingId;
      }

      id = R.id.btn_bind_confirm;
      TextView btnBindConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnBindConfirm == null) {
        break missingId;
      }

      id = R.id.btn_bind_send_code;
      TextView btnBindSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnBindSendCode == null) {
        break missingId;
      }

      id = R.id.et_bind_code;
      EditText etBindCode = ViewBindings.findChildViewById(rootView, id);
      if (etBindCode == null) {
        break missingId;
      }

      id = R.id.et_bind_phone;
      EditText etBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (etBindPhone == null) {
        break missingId;
      }

      // Reached only when all five ids resolved; the root is cast to LinearLayout here and throws
      // ClassCastException if it is another type.
      return new DialogBindPhoneBinding((LinearLayout) rootView, btnBindCancel, btnBindConfirm,
          btnBindSendCode, etBindCode, etBindPhone);
    }
    // For example, if et_bind_code is absent, the three button lookups have already passed, the
    // message ends in id/et_bind_code, and et_bind_phone is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
