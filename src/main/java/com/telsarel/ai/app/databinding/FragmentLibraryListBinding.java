/*
 * Gives typed, final references to the CoordinatorLayout root and three children of the
 * fragment_library_list layout. inflate builds the layout and passes its root to bind. bind looks
 * up btn_new_library, rv_libraries and tv_empty in that order and throws a NullPointerException
 * naming the first one absent, so a returned instance has all three set.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.telsarel.ai.app.R;

public final class FragmentLibraryListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnNewLibrary;

  @NonNull
  public final RecyclerView rvLibraries;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private; bind is its only caller, and only after all three lookups have returned non-null.
   */
  private FragmentLibraryListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton btnNewLibrary, @NonNull RecyclerView rvLibraries,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnNewLibrary = btnNewLibrary;
    this.rvLibraries = rvLibraries;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params; attachToRoot stays false so
    // the returned view is the layout root bind expects. With attachToParent true and a null
    // parent, addView below throws.
    View root = inflater.inflate(R.layout.fragment_library_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryListBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_new_library;
      ExtendedFloatingActionButton btnNewLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnNewLibrary == null) {
        break missingId;
      }

      id = R.id.rv_libraries;
      RecyclerView rvLibraries = ViewBindings.findChildViewById(rootView, id);
      if (rvLibraries == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout passes all three lookups and fails at this cast
      // with ClassCastException.
      return new FragmentLibraryListBinding((CoordinatorLayout) rootView, btnNewLibrary,
          rvLibraries, tvEmpty);
    }
    // Example: if rv_libraries is absent, btn_new_library is found, the second lookup breaks out
    // with id = R.id.rv_libraries, and the message ends with its full name,
    // com.telsarel.ai.app:id/rv_libraries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
