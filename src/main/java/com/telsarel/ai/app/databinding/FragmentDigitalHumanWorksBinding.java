/*
 * Gives typed access to the views of the fragment_digital_human_works layout. Both inflate methods
 * end in bind, and callers may also call bind on a tree they inflated themselves. bind looks up
 * six child views by id and passes them, with the LinearLayout root, to the private constructor,
 * so an instance exists only once every view has been found.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class FragmentDigitalHumanWorksBinding implements ViewBinding {
    /**
     * Root of the tree; bind casts the view it receives to LinearLayout, so a layout with any
     * other root type fails with ClassCastException.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final ImageButton btnBack;
    @NonNull public final TextView btnMore;
    @NonNull public final ImageButton btnRefresh;
    @NonNull public final ProgressBar progress;
    @NonNull public final RecyclerView rvTasks;
    @NonNull public final TextView tvEmpty;

    private FragmentDigitalHumanWorksBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnBack,
            @NonNull TextView btnMore,
            @NonNull ImageButton btnRefresh,
            @NonNull ProgressBar progress,
            @NonNull RecyclerView rvTasks,
            @NonNull TextView tvEmpty
    ) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnMore = btnMore;
        this.btnRefresh = btnRefresh;
        this.progress = progress;
        this.rvTasks = rvTasks;
        this.tvEmpty = tvEmpty;
    }

    @Override public @NonNull LinearLayout getRoot() { return rootView; }

    public static @NonNull FragmentDigitalHumanWorksBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    public static @NonNull FragmentDigitalHumanWorksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // parameters and addView does the attaching. If attachToParent is true, parent must not be
        // null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_digital_human_works, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    public static @NonNull FragmentDigitalHumanWorksBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the view that
        // was not found. The checks run in a fixed order, so only the first missing view is
        // reported.
        missingId: {
            id = R.id.btn_back;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) { break missingId; }
            id = R.id.btn_more;
            TextView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) { break missingId; }
            id = R.id.btn_refresh;
            ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) { break missingId; }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) { break missingId; }
            id = R.id.rv_tasks;
            RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
            if (rvTasks == null) { break missingId; }
            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) { break missingId; }

            return new FragmentDigitalHumanWorksBinding((LinearLayout) rootView,
                    btnBack, btnMore, btnRefresh, progress, rvTasks, tvEmpty);
        }
        // Reached only through a break. For example, if btn_back is found but btn_more is not, id
        // is R.id.btn_more and the message ends with btn_more's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
