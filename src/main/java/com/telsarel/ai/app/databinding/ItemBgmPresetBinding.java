/*
 * Wraps an inflated item_bgm_preset layout whose root is a MaterialCardView, and exposes its
 * download image and two preset text views as final fields. Callers get an instance from inflate,
 * which inflates the layout and then binds it, or from bind on a view they already inflated. bind
 * checks the three children in a fixed order and fails on the first one it cannot find, so a
 * returned binding always holds non-null views.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.telsarel.ai.app.R;

public final class ItemBgmPresetBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final TextView tvPresetDesc;

  @NonNull
  public final TextView tvPresetName;

  private ItemBgmPresetBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imgDownload, @NonNull TextView tvPresetDesc,
      @NonNull TextView tvPresetName) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.tvPresetDesc = tvPresetDesc;
    this.tvPresetName = tvPresetName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBgmPresetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgmPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params come from it; attaching is
    // done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bgm_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgmPresetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names exactly the view that was
      // not found.
      id = R.id.img_download;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.tv_preset_desc;
      TextView tvPresetDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetDesc == null) {
        break missingId;
      }

      id = R.id.tv_preset_name;
      TextView tvPresetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a MaterialCardView.
      return new ItemBgmPresetBinding((MaterialCardView) rootView, imgDownload, tvPresetDesc,
          tvPresetName);
    }
    // getResourceName turns the numeric id into a readable name; for example, a missing
    // tv_preset_desc yields a message ending in id/tv_preset_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
