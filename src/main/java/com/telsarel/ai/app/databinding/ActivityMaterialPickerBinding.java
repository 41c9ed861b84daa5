/*
 * Binds the material picker layout, whose only required child is the btnAlbum button under a
 * LinearLayout root. inflate creates activity_material_picker and passes it to bind. bind throws a
 * NullPointerException naming btn_album if that button is absent, and otherwise returns a binding
 * exposing it.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class ActivityMaterialPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAlbum;

  private ActivityMaterialPickerBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlbum) {
    this.rootView = rootView;
    this.btnAlbum = btnAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_material_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialPickerBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block; id is final and the error is thrown
    // right where the lookup fails.
    final int id;
    id = R.id.btn_album;
    Button btnAlbum = ViewBindings.findChildViewById(rootView, id);
    if (btnAlbum == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws a ClassCastException if rootView is not a LinearLayout, after btn_album has already
    // been found.
    return new ActivityMaterialPickerBinding((LinearLayout) rootView, btnAlbum);
  }
}
