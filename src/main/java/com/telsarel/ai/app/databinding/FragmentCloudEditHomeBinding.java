/*
 * Binds the cloud edit home layout, rooted in a NestedScrollView, to seven named child views,
 * among them two LinearLayout cards, their count TextViews, a Button and a RecyclerView. inflate
 * builds the view tree and forwards it to bind. bind resolves the seven ids one by one and builds
 * the object only when all are present; otherwise it throws a NullPointerException carrying the
 * missing id's resource name.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

/**
 * All fields are final and set once in the private constructor, so a binding's views stay fixed
 * and non-null for its lifetime.
 */
public final class FragmentCloudEditHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout entryHistoryCard;

  @NonNull
  public final TextView entryHistoryCount;

  @NonNull
  public final LinearLayout entryMaterialsCard;

  @NonNull
  public final TextView entryMaterialsCount;

  @NonNull
  public final Button heroAction;

  @NonNull
  public final RecyclerView presetRecycler;

  @NonNull
  public final TextView recentEmpty;

  private FragmentCloudEditHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout entryHistoryCard, @NonNull TextView entryHistoryCount,
      @NonNull LinearLayout entryMaterialsCard, @NonNull TextView entryMaterialsCount,
      @NonNull Button heroAction, @NonNull RecyclerView presetRecycler,
      @NonNull TextView recentEmpty) {
    this.rootView = rootView;
    this.entryHistoryCard = entryHistoryCard;
    this.entryHistoryCount = entryHistoryCount;
    this.entryMaterialsCard = entryMaterialsCard;
    this.entryMaterialsCount = entryMaterialsCount;
    this.heroAction = heroAction;
    this.presetRecycler = presetRecycler;
    this.recentEmpty = recentEmpty;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudEditHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudEditHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, which bind needs, rather
    // than the parent; parent is passed only so the root gets layout params that fit it.
    View root = inflater.inflate(R.layout.fragment_cloud_edit_home, parent, false);
    // Attaching is done here instead, which requires parent to be non-null whenever the flag is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudEditHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported: with entry_history_card and
      // recent_empty both missing, the message names entry_history_card.
      id = R.id.entry_history_card;
      LinearLayout entryHistoryCard = ViewBindings.findChildViewById(rootView, id);
      if (entryHistoryCard == null) {
        break missingId;
      }

      id = R.id.entry_history_count;
      TextView entryHistoryCount = ViewBindings.findChildViewById(rootView, id);
      if (entryHistoryCount == null) {
        break missingId;
      }

      id = R.id.entry_materials_card;
      LinearLayout entryMaterialsCard = ViewBindings.findChildViewById(rootView, id);
      if (entryMaterialsCard == null) {
        break missingId;
      }

      id = R.id.entry_materials_count;
      TextView entryMaterialsCount = ViewBindings.findChildViewById(rootView, id);
      if (entryMaterialsCount == null) {
        break missingId;
      }

      id = R.id.hero_action;
      Button heroAction = ViewBindings.findChildViewById(rootView, id);
      if (heroAction == null) {
        break missingId;
      }

      id = R.id.preset_recycler;
      // The element with id preset_recycler must be a RecyclerView or a subclass, or this
      // assignment throws ClassCastException.
      RecyclerView presetRecycler = ViewBindings.findChildViewById(rootView, id);
      if (presetRecycler == null) {
        break missingId;
      }

      id = R.id.recent_empty;
      TextView recentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (recentEmpty == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root cast needs the layout's top
      // element to be a NestedScrollView.
      return new FragmentCloudEditHomeBinding((NestedScrollView) rootView, entryHistoryCard,
          entryHistoryCount, entryMaterialsCard, entryMaterialsCount, heroAction, presetRecycler,
          recentEmpty);
    }
    // id still holds the value from the failed step, because each step assigns it just before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
