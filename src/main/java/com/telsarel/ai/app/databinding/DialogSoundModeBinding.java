/*
 * Binds the sound mode dialog layout to typed fields. inflate creates the tree and bind resolves
 * the three radio buttons and their group by id, building an instance only when all four are
 * found. A missing child ends bind with a NullPointerException naming it. The class reads no
 * checked state and sets no listener, so any handling of the selection lives in whatever uses
 * rgSoundMode.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

/**
 * Holds the views of R.layout.dialog_sound_mode: a LinearLayout root with one RadioGroup of three
 * RadioButtons, all required.
 */
public final class DialogSoundModeBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind, so a different root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbBgmOnly;

  @NonNull
  public final RadioButton rbKeepOriginal;

  @NonNull
  public final RadioButton rbMuteOnly;

  @NonNull
  public final RadioGroup rgSoundMode;

  /**
   * Private; reached only once bind has found every view.
   */
  private DialogSoundModeBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbBgmOnly,
      @NonNull RadioButton rbKeepOriginal, @NonNull RadioButton rbMuteOnly,
      @NonNull RadioGroup rgSoundMode) {
    this.rootView = rootView;
    this.rbBgmOnly = rbBgmOnly;
    this.rbKeepOriginal = rbKeepOriginal;
    this.rbMuteOnly = rbMuteOnly;
    this.rgSoundMode = rgSoundMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSoundModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which suits content handed to a dialog that supplies its own
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSoundModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout parameters; attaching happens below when asked for.
    View root = inflater.inflate(R.layout.dialog_sound_mode, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSoundModeBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      // The buttons are checked before their group, so a layout missing both a button and the
      // group reports the button.
      id = R.id.rb_bgm_only;
      RadioButton rbBgmOnly = ViewBindings.findChildViewById(rootView, id);
      if (rbBgmOnly == null) {
        break missingId;
      }

      id = R.id.rb_keep_original;
      RadioButton rbKeepOriginal = ViewBindings.findChildViewById(rootView, id);
      if (rbKeepOriginal == null) {
        break missingId;
      }

      // Lookup is by id through the root's descendants, so the buttons are found whether or not
      // they sit inside the RadioGroup.
      id = R.id.rb_mute_only;
      RadioButton rbMuteOnly = ViewBindings.findChildViewById(rootView, id);
      if (rbMuteOnly == null) {
        break missingId;
      }

      id = R.id.rg_sound_mode;
      RadioGroup rgSoundMode = ViewBindings.findChildViewById(rootView, id);
      if (rgSoundMode == null) {
        break missingId;
      }

      return new DialogSoundModeBinding((LinearLayout) rootView, rbBgmOnly, rbKeepOriginal,
          rbMuteOnly, rgSoundMode);
    }
    // The id is turned into its resource name only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
