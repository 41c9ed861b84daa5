/*
 * Wraps the item_bgm layout, whose LinearLayout root holds two ImageButtons, an ImageView, a
 * RadioButton and four TextViews. inflate creates the tree and bind finds the eight children by id
 * before calling the private constructor. The first child that cannot be found stops the bind with
 * an exception, so every field of a returned binding is set and belongs to the same tree.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class ItemBgmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBgmDelete;

  @NonNull
  public final ImageButton btnBgmPlay;

  @NonNull
  public final ImageView ivBgmOrigin;

  @NonNull
  public final RadioButton rbBgmSelect;

  @NonNull
  public final TextView tvBgmCategory;

  @NonNull
  public final TextView tvBgmMeta;

  @NonNull
  public final TextView tvBgmName;

  @NonNull
  public final TextView tvBgmStatus;

  /**
   * Both ImageButtons and all four TextViews share a type, so the argument order must match the
   * call in bind. A swapped pair compiles without error and wires the wrong view.
   */
  private ItemBgmBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBgmDelete,
      @NonNull ImageButton btnBgmPlay, @NonNull ImageView ivBgmOrigin,
      @NonNull RadioButton rbBgmSelect, @NonNull TextView tvBgmCategory,
      @NonNull TextView tvBgmMeta, @NonNull TextView tvBgmName, @NonNull TextView tvBgmStatus) {
    this.rootView = rootView;
    this.btnBgmDelete = btnBgmDelete;
    this.btnBgmPlay = btnBgmPlay;
    this.ivBgmOrigin = ivBgmOrigin;
    this.rbBgmSelect = rbBgmSelect;
    this.tvBgmCategory = tvBgmCategory;
    this.tvBgmMeta = tvBgmMeta;
    this.tvBgmName = tvBgmName;
    this.tvBgmStatus = tvBgmStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBgmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller places getRoot in a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is always off in this call so that bind receives the item root, and the branch
    // below adds it instead. Passing parent still lets the inflater create layout params for the
    // root.
    View root = inflater.inflate(R.layout.item_bgm, parent, false);
    // Requires a non-null parent; with a null parent and a true flag, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and the break keeps the id of the first one that failed.
    // If btn_bgm_play and tv_bgm_status are both missing, only btn_bgm_play is reported.
    missingId: {
      // findChildViewById searches the views under rootView but never rootView itself.
      id = R.id.btn_bgm_delete;
      ImageButton btnBgmDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnBgmDelete == null) {
        break missingId;
      }

      id = R.id.btn_bgm_play;
      ImageButton btnBgmPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnBgmPlay == null) {
        break missingId;
      }

      id = R.id.iv_bgm_origin;
      ImageView ivBgmOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivBgmOrigin == null) {
        break missingId;
      }

      id = R.id.rb_bgm_select;
      RadioButton rbBgmSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbBgmSelect == null) {
        break missingId;
      }

      id = R.id.tv_bgm_category;
      TextView tvBgmCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvBgmCategory == null) {
        break missingId;
      }

      id = R.id.tv_bgm_meta;
      TextView tvBgmMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvBgmMeta == null) {
        break missingId;
      }

      id = R.id.tv_bgm_name;
      TextView tvBgmName = ViewBindings.findChildViewById(rootView, id);
      if (tvBgmName == null) {
        break missingId;
      }

      id = R.id.tv_bgm_status;
      TextView tvBgmStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBgmStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ItemBgmBinding((LinearLayout) rootView, btnBgmDelete, btnBgmPlay, ivBgmOrigin,
          rbBgmSelect, tvBgmCategory, tvBgmMeta, tvBgmName, tvBgmStatus);
    }
    // Runs only after a break and turns the failing numeric id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
