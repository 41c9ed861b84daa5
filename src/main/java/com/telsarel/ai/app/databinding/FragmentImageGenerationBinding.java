/*
 * Binds the image-generation screen's layout to one object that holds a typed, final reference to
 * each view the screen code needs. Either inflate method builds the view tree from
 * R.layout.fragment_image_generation and hands its root to bind. bind looks up every required id
 * below that root and calls the private constructor only when all of them were found. A missing
 * view ends the lookup with an exception that names its id, so a layout and this class that
 * disagree fail when the screen is created, not at some later click. getRoot returns the scroll
 * view at the top of the tree.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telsarel.ai.app.R;

/**
 * FragmentImageGenerationBinding is a view binding class for the fragment_image_generation.xml layout file.
 * It provides direct access to all the views in the layout.
 */
public final class FragmentImageGenerationBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts the root it receives to
     * NestedScrollView, so a layout with another root type fails there.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final MaterialButton btnCopyPrompt;

    @NonNull
    public final MaterialButton btnGenerate;

    @NonNull
    public final MaterialButton btnRetry;

    @NonNull
    public final LinearLayout cardResult;

    @NonNull
    public final ChipGroup chipGroupSize;

    @NonNull
    public final Chip chipModel;

    @NonNull
    public final Chip chipSizeLandscape;

    @NonNull
    public final Chip chipSizePortrait;

    @NonNull
    public final Chip chipSizeSquare;

    @NonNull
    public final TextInputEditText etPrompt;

    @NonNull
    public final ImageView ivResult;

    @NonNull
    public final LinearProgressIndicator progress;

    @NonNull
    public final TextInputLayout tilPrompt;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvEstimate;

    @NonNull
    public final TextView tvStatus;

    /**
     * Only bind calls this constructor. Several parameters share a type (three MaterialButtons,
     * four Chips, four TextViews), so a swap in argument order would still compile yet bind views
     * to the wrong fields.
     */
    private FragmentImageGenerationBinding(@NonNull NestedScrollView rootView,
            @NonNull MaterialButton btnCopyPrompt, @NonNull MaterialButton btnGenerate,
            @NonNull MaterialButton btnRetry, @NonNull LinearLayout cardResult,
            @NonNull ChipGroup chipGroupSize, @NonNull Chip chipModel,
            @NonNull Chip chipSizeLandscape, @NonNull Chip chipSizePortrait,
            @NonNull Chip chipSizeSquare, @NonNull TextInputEditText etPrompt,
            @NonNull ImageView ivResult, @NonNull LinearProgressIndicator progress,
            @NonNull TextInputLayout tilPrompt, @NonNull TextView tvBalance,
            @NonNull TextView tvError, @NonNull TextView tvEstimate, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.btnCopyPrompt = btnCopyPrompt;
        this.btnGenerate = btnGenerate;
        this.btnRetry = btnRetry;
        this.cardResult = cardResult;
        this.chipGroupSize = chipGroupSize;
        this.chipModel = chipModel;
        this.chipSizeLandscape = chipSizeLandscape;
        this.chipSizePortrait = chipSizePortrait;
        this.chipSizeSquare = chipSizeSquare;
        this.etPrompt = etPrompt;
        this.ivResult = ivResult;
        this.progress = progress;
        this.tilPrompt = tilPrompt;
        this.tvBalance = tvBalance;
        this.tvError = tvError;
        this.tvEstimate = tvEstimate;
        this.tvStatus = tvStatus;
    }

    /**
     * Returns the same root that bind received, so a caller such as a fragment can return it as
     * its content view.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching. Without a parent, LayoutInflater
     * cannot build layout params from the root's layout_ attributes, so those attributes take no
     * effect until the root is added to some container.
     */
    @NonNull
    public static FragmentImageGenerationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageGenerationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false but still passes parent, so the root gets layout
        // params suited to that parent. With attachToRoot true, LayoutInflater would return the
        // parent instead of the inflated root, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.fragment_image_generation, parent, false);
        // The parent is attached by hand after inflating. A caller that passes true must also pass
        // a non-null parent, since parent.addView runs with no null check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImageGenerationBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block and set just before each lookup, so after any
        // break it still holds the id that was not found. That lets one error path after the block
        // report any of the eighteen views.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first miss. If btn_copy_prompt and
            // btn_generate exist but btn_retry does not, id is left as R.id.btn_retry and the
            // later views are never searched.
            id = R.id.btn_copy_prompt;
            // findChildViewById is generic, so the result is cast to MaterialButton on assignment.
            // A view with this id but another type throws ClassCastException here instead of
            // breaking out.
            MaterialButton btnCopyPrompt = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyPrompt == null) {
                break missingId;
            }

            id = R.id.btn_generate;
            MaterialButton btnGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
                break missingId;
            }

            id = R.id.btn_retry;
            MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.card_result;
            LinearLayout cardResult = ViewBindings.findChildViewById(rootView, id);
            if (cardResult == null) {
                break missingId;
            }

            id = R.id.chip_group_size;
            ChipGroup chipGroupSize = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupSize == null) {
                break missingId;
            }

            id = R.id.chip_model;
            Chip chipModel = ViewBindings.findChildViewById(rootView, id);
            if (chipModel == null) {
                break missingId;
            }

            id = R.id.chip_size_landscape;
            Chip chipSizeLandscape = ViewBindings.findChildViewById(rootView, id);
            if (chipSizeLandscape == null) {
                break missingId;
            }

            id = R.id.chip_size_portrait;
            Chip chipSizePortrait = ViewBindings.findChildViewById(rootView, id);
            if (chipSizePortrait == null) {
                break missingId;
            }

            id = R.id.chip_size_square;
            Chip chipSizeSquare = ViewBindings.findChildViewById(rootView, id);
            if (chipSizeSquare == null) {
                break missingId;
            }

            id = R.id.et_prompt;
            TextInputEditText etPrompt = ViewBindings.findChildViewById(rootView, id);
            if (etPrompt == null) {
                break missingId;
            }

            id = R.id.iv_result;
            ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
            if (ivResult == null) {
                break missingId;
            }

            id = R.id.progress;
            // The id name progress is also used by the learn screen's layout, where it is bound as
            // a plain ProgressBar. The type expected for an id depends only on which layout this
            // class binds.
            LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.til_prompt;
            TextInputLayout tilPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tilPrompt == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tv_estimate;
            TextView tvEstimate = ViewBindings.findChildViewById(rootView, id);
            if (tvEstimate == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast assumes the inflated or supplied
            // root is a NestedScrollView.
            return new FragmentImageGenerationBinding((NestedScrollView) rootView, btnCopyPrompt,
                    btnGenerate, btnRetry, cardResult, chipGroupSize, chipModel, chipSizeLandscape,
                    chipSizePortrait, chipSizeSquare, etPrompt, ivResult, progress, tilPrompt,
                    tvBalance, tvError, tvEstimate, tvStatus);
        }
        // getResourceName returns the full package:type/entry form, so a missing btn_retry gives a
        // message ending in id/btn_retry with the app package in front. NullPointerException is
        // used as the failure type even though no null is dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
