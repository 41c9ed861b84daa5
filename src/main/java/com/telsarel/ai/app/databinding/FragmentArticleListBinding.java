/*
 * Binds the fragment_article_list layout, which has a CoordinatorLayout root, to eight typed child
 * views. inflate creates the tree, optionally adds it to a parent, and then calls bind. bind
 * resolves the children by id in field-name order and constructs the holder only after all of them
 * are found. The first absent id stops the lookups and is reported by name in a
 * NullPointerException, so a returned binding never has a null field.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.telsarel.ai.app.R;

public final class FragmentArticleListBinding implements ViewBinding {
@NonNull
private final CoordinatorLayout rootView;

@NonNull
public final ExtendedFloatingActionButton fabNew;

@NonNull
public final ProgressBar progress;

@NonNull
public final RecyclerView recycler;

@NonNull
public final LinearLayout stateContainer;

@NonNull
public final SwipeRefreshLayout swipeRefresh;

@NonNull
public final LinearLayout topBar;

@NonNull
public final TextView tvEmpty;

@NonNull
public final TextView tvError;

/**
 * The constructor is private and does no checks; it is reached only from bind after every lookup
 * has succeeded.
 */
private FragmentArticleListBinding(@NonNull CoordinatorLayout rootView,
          @NonNull ExtendedFloatingActionButton fabNew, @NonNull ProgressBar progress,
          @NonNull RecyclerView recycler, @NonNull LinearLayout stateContainer,
          @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout topBar,
          @NonNull TextView tvEmpty, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.fabNew = fabNew;
    this.progress = progress;
    this.recycler = recycler;
    this.stateContainer = stateContainer;
    this.swipeRefresh = swipeRefresh;
    this.topBar = topBar;
    this.tvEmpty = tvEmpty;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root's layout_ attributes are not turned into
   * LayoutParams.
   */
  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's LayoutParams come from parent
    // while the add below stays conditional. If attachToParent is true with a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // For example, if recycler is missing, fab_new and progress resolve, id holds R.id.recycler
      // at the break, and the exception names recycler even if later ids are also absent.
      id = R.id.fab_new;
      ExtendedFloatingActionButton fabNew = ViewBindings.findChildViewById(rootView, id);
      if (fabNew == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.state_container;
      LinearLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // The assignment checks the runtime class, so a view with this id that is not a
      // SwipeRefreshLayout fails with ClassCastException rather than the missing-view error.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. tvEmpty and tvError share a type, as do
      // stateContainer and topBar, so swapping either pair would compile silently.
      return new FragmentArticleListBinding((CoordinatorLayout) rootView, fabNew, progress,
          recycler, stateContainer, swipeRefresh, topBar, tvEmpty, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
