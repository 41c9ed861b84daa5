/*
 * Binds the single RecyclerView of the fragment_projects layout. inflate creates the layout and
 * passes its root to bind, which finds rv_projects and wraps the root and the list in a
 * final-field instance, or throws naming rv_projects when the list is absent.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class FragmentProjectsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvProjects;

    private FragmentProjectsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvProjects) {
        this.rootView = rootView;
        this.rvProjects = rvProjects;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProjectsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProjectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Giving the parent with false yields fitting layout params without attaching; the addView
        // below attaches only on request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_projects, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProjectsBinding bind(@NonNull View rootView) {
        int id = R.id.rv_projects;
        RecyclerView rvProjects = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        // With only one required view, a plain if replaces the labeled block used for longer
        // layouts.
        if (rvProjects == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes the layout's top element is a LinearLayout.
        return new FragmentProjectsBinding((LinearLayout) rootView, rvProjects);
    }
}
