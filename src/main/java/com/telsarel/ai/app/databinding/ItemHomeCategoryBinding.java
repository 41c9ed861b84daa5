/*
 * Binds the item_home_category layout, whose LinearLayout root is held both privately as rootView
 * for getRoot and publicly as categoryRoot. The inflate overloads inflate the layout and delegate
 * to bind, which can also be called on a root inflated elsewhere. bind resolves four child views
 * by id in a fixed order and throws with the resource name of the first one missing. Callers
 * therefore get either a fully populated holder or an exception.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

/**
 * Holds the views of item_home_category. categoryRoot and rootView refer to the same LinearLayout.
 */
public final class ItemHomeCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoryRoot;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView ivCategoryIcon;

  @NonNull
  public final LinearLayout selectableContent;

  @NonNull
  public final TextView tvCategoryName;

  private ItemHomeCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryRoot, @NonNull FrameLayout iconContainer,
      @NonNull ImageView ivCategoryIcon, @NonNull LinearLayout selectableContent,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.categoryRoot = categoryRoot;
    this.iconContainer = iconContainer;
    this.ivCategoryIcon = ivCategoryIcon;
    this.selectableContent = selectableContent;
    this.tvCategoryName = tvCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from one and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_category, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // categoryRoot is the root itself cast, not a lookup by id, so it can never be the missing
      // view. A root that is not a LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout categoryRoot = (LinearLayout) rootView;

      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.iv_category_icon;
      ImageView ivCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryIcon == null) {
        break missingId;
      }

      id = R.id.selectable_content;
      LinearLayout selectableContent = ViewBindings.findChildViewById(rootView, id);
      if (selectableContent == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      return new ItemHomeCategoryBinding((LinearLayout) rootView, categoryRoot, iconContainer,
          ivCategoryIcon, selectableContent, tvCategoryName);
    }
    // The order of the checks decides the message. With both iv_category_icon and tv_category_name
    // absent, id was last set to iv_category_icon, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
