/*
 * Binds the privacy consent dialog to typed fields under a LinearLayout root: agree and reject
 * controls, an open-privacy text view and a summary text view. inflate creates the layout and
 * hands its root to bind. bind looks up the four ids in order and throws a NullPointerException
 * naming the first one missing.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class DialogPrivacyConsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The agree and reject controls are typed as plain TextViews, so callers attach click handling
   * directly to these views.
   */
  @NonNull
  public final TextView btnPrivacyAgree;

  @NonNull
  public final TextView btnPrivacyReject;

  @NonNull
  public final TextView tvOpenPrivacy;

  @NonNull
  public final TextView tvPrivacySummary;

  private DialogPrivacyConsentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPrivacyAgree, @NonNull TextView btnPrivacyReject,
      @NonNull TextView tvOpenPrivacy, @NonNull TextView tvPrivacySummary) {
    this.rootView = rootView;
    this.btnPrivacyAgree = btnPrivacyAgree;
    this.btnPrivacyReject = btnPrivacyReject;
    this.tvOpenPrivacy = tvOpenPrivacy;
    this.tvPrivacySummary = tvPrivacySummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout attributes take effect only once the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so that the returned view is the layout root; attachment follows
    // below when requested.
    View root = inflater.inflate(R.layout.dialog_privacy_consent, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyConsentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // A null lookup exits the block with id set to that lookup's id. If both agree and reject are
    // absent, btn_privacy_agree is reported because it is checked first.
    missingId: {
      id = R.id.btn_privacy_agree;
      TextView btnPrivacyAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyAgree == null) {
        break missingId;
      }

      id = R.id.btn_privacy_reject;
      TextView btnPrivacyReject = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyReject == null) {
        break missingId;
      }

      id = R.id.tv_open_privacy;
      TextView tvOpenPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_summary;
      TextView tvPrivacySummary = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacySummary == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogPrivacyConsentBinding((LinearLayout) rootView, btnPrivacyAgree,
          btnPrivacyReject, tvOpenPrivacy, tvPrivacySummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
