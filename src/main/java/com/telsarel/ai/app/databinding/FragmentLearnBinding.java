/*
 * Binds the learn screen's layout, which includes a banner pager, category chips, a video grid and
 * skeleton placeholders, to typed final fields. Data flows one way: an inflate method builds the
 * tree from R.layout.fragment_learn, bind finds each required id below the root, and the private
 * constructor stores the results. If any view is missing, bind throws with that id's resource
 * name, so nothing ever holds a partly filled binding. getRoot hands back the scroll view at the
 * top.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;
import com.telsarel.ai.app.R;
import com.telsarel.ai.app.ui.SkeletonView;

/**
 * FragmentLearnBinding is a view binding class for the fragment_learn.xml layout file.
 * It provides direct access to all the views in the layout.
 */
public final class FragmentLearnBinding implements ViewBinding {
    /**
     * Private root, returned only through getRoot; bind casts whatever root it is given to
     * NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each public field is final and non-null, because the constructor runs only after bind has
     * found all ten views.
     */
    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final LinearLayout bannerIndicators;

    @NonNull
    public final ViewPager2 bannerPager;

    @NonNull
    public final SkeletonView bannerSkeleton;

    @NonNull
    public final ChipGroup categoryChips;

    @NonNull
    public final HorizontalScrollView chipsContainer;

    @NonNull
    public final LinearLayout chipsSkeleton;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView videoGrid;

    @NonNull
    public final LinearLayout videosSkeleton;

    /**
     * Only bind calls this constructor; its argument order must match the field assignments below.
     */
    private FragmentLearnBinding(@NonNull NestedScrollView rootView,
            @NonNull FrameLayout bannerContainer, @NonNull LinearLayout bannerIndicators,
            @NonNull ViewPager2 bannerPager, @NonNull SkeletonView bannerSkeleton,
            @NonNull ChipGroup categoryChips, @NonNull HorizontalScrollView chipsContainer,
            @NonNull LinearLayout chipsSkeleton, @NonNull ProgressBar progress,
            @NonNull RecyclerView videoGrid, @NonNull LinearLayout videosSkeleton) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.bannerIndicators = bannerIndicators;
        this.bannerPager = bannerPager;
        this.bannerSkeleton = bannerSkeleton;
        this.categoryChips = categoryChips;
        this.chipsContainer = chipsContainer;
        this.chipsSkeleton = chipsSkeleton;
        this.progress = progress;
        this.videoGrid = videoGrid;
        this.videosSkeleton = videosSkeleton;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root's layout_ attributes are not applied until
        // the root is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the call returns the layout's own root for bind. Passing
        // parent still gives the root layout params that fit it.
        View root = inflater.inflate(R.layout.fragment_learn, parent, false);
        // If attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLearnBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so that a break leaves it pointing at the first view
        // not found, for the error message after the block.
        int id;
        missingId: {
            id = R.id.banner_container;
            // The result is cast to the declared type on assignment, so a view with a matching id
            // but a different class throws ClassCastException rather than being reported as
            // missing.
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.banner_indicators;
            LinearLayout bannerIndicators = ViewBindings.findChildViewById(rootView, id);
            if (bannerIndicators == null) {
                break missingId;
            }

            id = R.id.banner_pager;
            ViewPager2 bannerPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerPager == null) {
                break missingId;
            }

            id = R.id.banner_skeleton;
            SkeletonView bannerSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (bannerSkeleton == null) {
                break missingId;
            }

            id = R.id.category_chips;
            ChipGroup categoryChips = ViewBindings.findChildViewById(rootView, id);
            if (categoryChips == null) {
                break missingId;
            }

            id = R.id.chips_container;
            HorizontalScrollView chipsContainer = ViewBindings.findChildViewById(rootView, id);
            if (chipsContainer == null) {
                break missingId;
            }

            id = R.id.chips_skeleton;
            LinearLayout chipsSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (chipsSkeleton == null) {
                break missingId;
            }

            id = R.id.progress;
            // The lookup uses the same progress id name as the image-generation layout, but here
            // the view is expected to be a ProgressBar, so each layout decides the type.
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.video_grid;
            RecyclerView videoGrid = ViewBindings.findChildViewById(rootView, id);
            if (videoGrid == null) {
                break missingId;
            }

            id = R.id.videos_skeleton;
            LinearLayout videosSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (videosSkeleton == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeeded. The cast requires the root to be a
            // NestedScrollView.
            return new FragmentLearnBinding((NestedScrollView) rootView, bannerContainer,
                    bannerIndicators, bannerPager, bannerSkeleton, categoryChips, chipsContainer,
                    chipsSkeleton, progress, videoGrid, videosSkeleton);
        }
        // Turns the remembered int id into its package:id/name string, for example ending in
        // id/video_grid when only the grid is absent, and throws it as a NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
