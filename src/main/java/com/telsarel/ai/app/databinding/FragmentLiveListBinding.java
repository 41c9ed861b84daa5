/*
 * Binds the views of the fragment_live_list layout, whose top view is a LinearLayout, to final,
 * typed fields. Both inflate methods delegate to bind, which looks up seven child IDs in order. It
 * builds the binding only when all seven are found, and otherwise throws a NullPointerException
 * naming the first one missing.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class FragmentLiveListBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. It is not exposed as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnTabEnded;

  @NonNull
  public final Button btnTabLive;

  @NonNull
  public final Button btnTabScheduled;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvRooms;

  private FragmentLiveListBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnTabEnded, @NonNull Button btnTabLive, @NonNull Button btnTabScheduled,
      @NonNull LinearLayout emptyView, @NonNull ProgressBar progressLoading,
      @NonNull RecyclerView rvRooms) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnTabEnded = btnTabEnded;
    this.btnTabLive = btnTabLive;
    this.btnTabScheduled = btnTabScheduled;
    this.emptyView = emptyView;
    this.progressLoading = progressLoading;
    this.rvRooms = rvRooms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or addView throws. The view is attached
   * before bind runs, so it stays attached if bind throws.
   */
  @NonNull
  public static FragmentLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before each search leaves the failing ID in id when a break leaves the block.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_tab_ended;
      Button btnTabEnded = ViewBindings.findChildViewById(rootView, id);
      if (btnTabEnded == null) {
        break missingId;
      }

      id = R.id.btn_tab_live;
      Button btnTabLive = ViewBindings.findChildViewById(rootView, id);
      if (btnTabLive == null) {
        break missingId;
      }

      id = R.id.btn_tab_scheduled;
      Button btnTabScheduled = ViewBindings.findChildViewById(rootView, id);
      if (btnTabScheduled == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rv_rooms;
      RecyclerView rvRooms = ViewBindings.findChildViewById(rootView, id);
      if (rvRooms == null) {
        break missingId;
      }

      // All seven lookups passed, so every field is non-null; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new FragmentLiveListBinding((LinearLayout) rootView, btnBack, btnTabEnded, btnTabLive,
          btnTabScheduled, emptyView, progressLoading, rvRooms);
    }
    // For example, with btn_tab_live absent, btn_back and btn_tab_ended pass, id is
    // R.id.btn_tab_live, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
