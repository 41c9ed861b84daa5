/*
 * Binds the payment QR dialog layout to typed fields: a close button, four text views for title,
 * amount, order number and tip, and a WebView, all under a LinearLayout root. inflate builds the
 * layout and passes its root to bind, which resolves the six ids in order and only then creates
 * the instance. Any absent id stops binding with a NullPointerException naming that id, so fields
 * are never null once an instance exists.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class DialogLivePayQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPayClose;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvPayOrderNo;

  @NonNull
  public final TextView tvPayTip;

  @NonNull
  public final TextView tvPayTitle;

  /**
   * Held by reference only. Nothing here loads content into the WebView; that is left to the code
   * using this binding.
   */
  @NonNull
  public final WebView webPayQr;

  private DialogLivePayQrBinding(@NonNull LinearLayout rootView, @NonNull Button btnPayClose,
      @NonNull TextView tvPayAmount, @NonNull TextView tvPayOrderNo, @NonNull TextView tvPayTip,
      @NonNull TextView tvPayTitle, @NonNull WebView webPayQr) {
    this.rootView = rootView;
    this.btnPayClose = btnPayClose;
    this.tvPayAmount = tvPayAmount;
    this.tvPayOrderNo = tvPayOrderNo;
    this.tvPayTip = tvPayTip;
    this.tvPayTitle = tvPayTitle;
    this.webPayQr = webPayQr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLivePayQrBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes stay unapplied until the view is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivePayQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned view is the layout root; attaching is handled
    // by the check below.
    View root = inflater.inflate(R.layout.dialog_live_pay_qr, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivePayQrBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each null lookup breaks out with id still set to that lookup's id. For example, a layout
    // without tv_pay_tip passes three checks and then reports R.id.tv_pay_tip.
    missingId: {
      id = R.id.btn_pay_close;
      Button btnPayClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPayClose == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_order_no;
      TextView tvPayOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_pay_tip;
      TextView tvPayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTip == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.web_pay_qr;
      WebView webPayQr = ViewBindings.findChildViewById(rootView, id);
      if (webPayQr == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogLivePayQrBinding((LinearLayout) rootView, btnPayClose, tvPayAmount,
          tvPayOrderNo, tvPayTip, tvPayTitle, webPayQr);
    }
    // Reached only through a break; the resource name makes the failing id readable in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
