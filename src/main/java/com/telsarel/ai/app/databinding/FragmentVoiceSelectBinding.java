/*
 * Wraps the fragment_voice_select layout in a typed holder of eight required views under a
 * LinearLayout root: two buttons, a text input with its layout, a progress bar, a list, a toolbar
 * and a text view. The inflate overloads build the tree from that layout and pass its root to
 * bind, which looks up each view by ID and, if all are present, passes them to the private
 * constructor. Callers use the public final fields and getRoot afterwards. A missing view makes
 * bind throw with the resource name of the first ID not found.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telsarel.ai.app.R;

public final class FragmentVoiceSelectBinding implements ViewBinding {
  /**
   * Top view of the layout, returned from getRoot; bind casts the view it receives to LinearLayout
   * to fill this.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnPreview;

  @NonNull
  public final TextInputEditText etText;

  @NonNull
  public final ProgressBar pbPreview;

  @NonNull
  public final RecyclerView recyclerVoices;

  @NonNull
  public final TextInputLayout tilText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvSelectedVoice;

  private FragmentVoiceSelectBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnPreview,
      @NonNull TextInputEditText etText, @NonNull ProgressBar pbPreview,
      @NonNull RecyclerView recyclerVoices, @NonNull TextInputLayout tilText,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvSelectedVoice) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnPreview = btnPreview;
    this.etText = etText;
    this.pbPreview = pbPreview;
    this.recyclerVoices = recyclerVoices;
    this.tilText = tilText;
    this.toolbar = toolbar;
    this.tvSelectedVoice = tvSelectedVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment happens in the step
    // below so the inflated root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.fragment_voice_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every null lookup jumps past the return to the error code after this block, with id set to
    // the ID that failed.
    missingId: {
      id = R.id.btn_confirm;
      // The search covers descendants of the root but not the root itself; a view of the wrong
      // class under this ID fails with ClassCastException on assignment.
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first missing view; with et_text absent, for instance, the message
      // names et_text and pb_preview onward are never searched.
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_preview;
      MaterialButton btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.et_text;
      TextInputEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.pb_preview;
      ProgressBar pbPreview = ViewBindings.findChildViewById(rootView, id);
      if (pbPreview == null) {
        break missingId;
      }

      id = R.id.recycler_voices;
      RecyclerView recyclerVoices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVoices == null) {
        break missingId;
      }

      id = R.id.til_text;
      TextInputLayout tilText = ViewBindings.findChildViewById(rootView, id);
      if (tilText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_selected_voice;
      TextView tvSelectedVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedVoice == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast requires the root passed to bind to be a
      // LinearLayout.
      return new FragmentVoiceSelectBinding((LinearLayout) rootView, btnConfirm, btnPreview, etText,
          pbPreview, recyclerVoices, tilText, toolbar, tvSelectedVoice);
    }
    // Turns the stored numeric ID into its full resource name so the exception message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
