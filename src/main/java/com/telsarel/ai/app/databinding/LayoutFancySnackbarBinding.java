/*
 * Holds direct references to the views of the layout_fancy_snackbar layout so callers can use them
 * without looking them up again. Callers either inflate the layout through one of the inflate
 * overloads, which both finish in bind, or pass an existing root view straight to bind. bind looks
 * up the icon and the text child by ID and builds the holder only when both are found; otherwise
 * it throws with the resource name of the first ID it could not find.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class LayoutFancySnackbarBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout fancySnackbarBg;

  public final ImageView fancySnackbarIcon;

  public final TextView fancySnackbarText;

  private LayoutFancySnackbarBinding(FrameLayout rootView,
      FrameLayout fancySnackbarBg, ImageView fancySnackbarIcon,
      TextView fancySnackbarText) {
    this.rootView = rootView;
    this.fancySnackbarBg = fancySnackbarBg;
    this.fancySnackbarIcon = fancySnackbarIcon;
    this.fancySnackbarText = fancySnackbarText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutFancySnackbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutFancySnackbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent set to false and added by hand afterwards,
    // so bind receives the inflated layout's own root rather than the parent; when attachToParent
    // is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_fancy_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutFancySnackbarBinding bind(View rootView) {
    // The root view itself is the background layout.
    FrameLayout fancySnackbarBg = (FrameLayout) rootView;

    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the view that was missing; if the icon exists but the text view does not, the message
    // carries the text view's resource name.
    missingId: {
      id = R.id.fancy_snackbar_icon;
      ImageView fancySnackbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (fancySnackbarIcon == null) {
        break missingId;
      }

      id = R.id.fancy_snackbar_text;
      TextView fancySnackbarText = ViewBindings.findChildViewById(rootView, id);
      if (fancySnackbarText == null) {
        break missingId;
      }

      return new LayoutFancySnackbarBinding((FrameLayout) rootView, fancySnackbarBg, fancySnackbarIcon,
          fancySnackbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
