/*
 * Binds the item_process_category_row layout, a LinearLayout row with an accent view, a name text
 * view and a nested RecyclerView. bind locates all three and throws with the first absent id, and
 * both inflate overloads go through it.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class ItemProcessCategoryRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget carrying the category_accent id satisfies the lookup.
   */
  @NonNull
  public final View categoryAccent;

  @NonNull
  public final TextView categoryName;

  /**
   * The binding only stores this reference; it sets no adapter or layout manager, so the caller
   * must supply both before the list shows anything.
   */
  @NonNull
  public final RecyclerView optionRecycler;

  private ItemProcessCategoryRowBinding(@NonNull LinearLayout rootView,
      @NonNull View categoryAccent, @NonNull TextView categoryName,
      @NonNull RecyclerView optionRecycler) {
    this.rootView = rootView;
    this.categoryAccent = categoryAccent;
    this.categoryName = categoryName;
    this.optionRecycler = optionRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProcessCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProcessCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the row root, not the parent, is what bind receives;
    // addView attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.item_process_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProcessCategoryRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.category_accent;
      View categoryAccent = ViewBindings.findChildViewById(rootView, id);
      if (categoryAccent == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.option_recycler;
      RecyclerView optionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionRecycler == null) {
        break missingId;
      }

      // The row root must be a LinearLayout for this cast.
      return new ItemProcessCategoryRowBinding((LinearLayout) rootView, categoryAccent,
          categoryName, optionRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
