/*
 * Binds the course list screen: a back button, a RecyclerView and an empty-state text. inflate
 * creates the tree and hands it to bind. bind resolves each child by id and builds an instance
 * only when all three exist. Both the list and the empty text are always present in an instance,
 * and nothing here sets their visibility, so the caller decides which one shows.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

/**
 * Holds the views of activity_live_my_courses.
 */
public final class ActivityLiveMyCoursesBinding implements ViewBinding {
  /**
   * The LinearLayout root, handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final RecyclerView rvCourses;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private; only bind creates instances, once every lookup has succeeded.
   */
  private ActivityLiveMyCoursesBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull RecyclerView rvCourses, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvCourses = rvCourses;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveMyCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveMyCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is handled right below.
    View root = inflater.inflate(R.layout.activity_live_my_courses, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveMyCoursesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go btn_back, rv_courses, tv_empty; the first absent one is reported.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rv_courses;
      // Only located here; no adapter or layout manager is set, so the list shows nothing until
      // the caller provides them.
      RecyclerView rvCourses = ViewBindings.findChildViewById(rootView, id);
      if (rvCourses == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivityLiveMyCoursesBinding((LinearLayout) rootView, btnBack, rvCourses, tvEmpty);
    }
    // id still holds the failed lookup when control arrives here by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
