/*
 * Binds the fragment_article_home layout, whose root must be a LinearLayout, to the single typed
 * field btnLocalDownload. inflate builds the view tree, and bind checks that the one required
 * child exists before constructing the holder; if it is missing, bind throws a
 * NullPointerException naming the id.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telsarel.ai.app.R;

public final class FragmentArticleHomeBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final MaterialButton btnLocalDownload;

private FragmentArticleHomeBinding(@NonNull LinearLayout rootView,
          @NonNull MaterialButton btnLocalDownload) {
    this.rootView = rootView;
    this.btnLocalDownload = btnLocalDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams; the view is added below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_article_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.btn_local_download;
      MaterialButton btnLocalDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalDownload == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentArticleHomeBinding((LinearLayout) rootView, btnLocalDownload);
    }
    // Only R.id.btn_local_download can be assigned before the break, so the message always names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
