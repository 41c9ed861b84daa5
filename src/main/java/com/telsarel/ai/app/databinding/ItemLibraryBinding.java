/*
 * Maps the item_library card layout to three TextViews for meta, name and status. Either inflate
 * overload inflates the layout and ends in bind, which can also wrap a root inflated by the
 * caller. bind requires every view to exist and throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.telsarel.ai.app.R;

/**
 * Holds the views of R.layout.item_library: a MaterialCardView root with three required
 * TextViews.
 */
public final class ItemLibraryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  private ItemLibraryBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvMeta,
      @NonNull TextView tvName, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.tvMeta = tvMeta;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLibraryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that when a check breaks out of the labeled block
    // the message can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_meta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when tv_meta, tv_name and tv_status were all found. The cast throws
      // ClassCastException for a root that is not a MaterialCardView.
      return new ItemLibraryBinding((MaterialCardView) rootView, tvMeta, tvName, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With tv_name and tv_status both absent, tv_name is checked first and is the one reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
