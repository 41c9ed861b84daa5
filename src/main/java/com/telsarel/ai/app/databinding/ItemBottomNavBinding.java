/*
 * Wraps an inflated item_bottom_nav layout with a LinearLayout root and exposes its icon and label
 * views. inflate inflates the layout and then binds it; bind takes a view already inflated, looks
 * up the icon and then the label, and throws on the first one missing. navItemRoot is not looked
 * up: it is the root view itself, so navItemRoot and getRoot return the same object.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class ItemBottomNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final LinearLayout navItemRoot;

  @NonNull
  public final TextView navLabel;

  private ItemBottomNavBinding(@NonNull LinearLayout rootView, @NonNull ImageView navIcon,
      @NonNull LinearLayout navItemRoot, @NonNull TextView navLabel) {
    this.rootView = rootView;
    this.navIcon = navIcon;
    this.navItemRoot = navItemRoot;
    this.navLabel = navLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; the addView below requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomNavBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nav_icon;
      ImageView navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      // The root is reused as navItemRoot, so no lookup or null check is needed and this step can
      // never trigger the break.
      LinearLayout navItemRoot = (LinearLayout) rootView;

      id = R.id.nav_label;
      TextView navLabel = ViewBindings.findChildViewById(rootView, id);
      if (navLabel == null) {
        break missingId;
      }

      return new ItemBottomNavBinding((LinearLayout) rootView, navIcon, navItemRoot, navLabel);
    }
    // If nav_icon is found but nav_label is not, id still holds R.id.nav_label and the message
    // ends in id/nav_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
