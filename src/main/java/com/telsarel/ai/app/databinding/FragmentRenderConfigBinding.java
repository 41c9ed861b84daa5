/*
 * Binds the views of the fragment_render_config layout, whose root is a NestedScrollView, to typed
 * fields. These are a render button, chip groups named bgm, bitrate, fps and template with their
 * chips, three sliders, a switch, a toolbar and a duration label. inflate builds the layout and
 * hands its root to bind, and bind can also take a root inflated elsewhere. All 23 child views are
 * required: bind checks them in a fixed order and throws naming the first id it cannot find. Once
 * construction succeeds, no field here is null.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.telsarel.ai.app.R;

/**
 * Instances come only from bind through the private constructor, and all fields are final, so a
 * binding keeps the view references found at bind time.
 */
public final class FragmentRenderConfigBinding implements ViewBinding {
    /**
     * Held as a NestedScrollView; bind casts the root it receives, so a root of another type fails
     * with ClassCastException.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final MaterialButton btnRender;

    /**
     * The chip fields spell the type fully qualified even though Chip is imported; both name the
     * same Material class.
     */
    @NonNull
    public final com.google.android.material.chip.Chip chipBgmNone;

    @NonNull
    public final com.google.android.material.chip.Chip chipBgmPick;

    @NonNull
    public final com.google.android.material.chip.Chip chipBitrate2m;

    @NonNull
    public final com.google.android.material.chip.Chip chipBitrate4m;

    @NonNull
    public final com.google.android.material.chip.Chip chipBitrate8m;

    @NonNull
    public final com.google.android.material.chip.Chip chipFps24;

    @NonNull
    public final com.google.android.material.chip.Chip chipFps30;

    @NonNull
    public final com.google.android.material.chip.Chip chipFps60;

    /**
     * Each ChipGroup and its chips are bound as separate, unrelated fields. This class never links
     * a chip to its group, so that relation exists only in the view tree.
     */
    @NonNull
    public final ChipGroup chipGroupBgm;

    @NonNull
    public final ChipGroup chipGroupBitrate;

    @NonNull
    public final ChipGroup chipGroupFps;

    @NonNull
    public final ChipGroup chipGroupTemplate;

    @NonNull
    public final com.google.android.material.chip.Chip chipTemplate34;

    @NonNull
    public final com.google.android.material.chip.Chip chipTemplateLandscape;

    @NonNull
    public final com.google.android.material.chip.Chip chipTemplatePortrait;

    @NonNull
    public final com.google.android.material.chip.Chip chipTemplateSquare;

    /**
     * The sliders are only exposed here; this class sets no value, range or listener on any of
     * them.
     */
    @NonNull
    public final Slider sliderBgmVolume;

    @NonNull
    public final Slider sliderDuration;

    @NonNull
    public final Slider sliderVoiceVolume;

    @NonNull
    public final MaterialSwitch swSubtitle;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * A separate TextView from sliderDuration; nothing in this class keeps its text in step with
     * the slider.
     */
    @NonNull
    public final TextView tvDurationValue;

    /**
     * Only stores references. The parameters follow the field order, and bind passes them in the
     * same order. Many neighbours share a type, such as the eleven chips or the three sliders, so
     * swapping two of them would still compile but bind the wrong view.
     */
    private FragmentRenderConfigBinding(@NonNull NestedScrollView rootView,
                                        @NonNull MaterialButton btnRender,
                                        @NonNull com.google.android.material.chip.Chip chipBgmNone,
                                        @NonNull com.google.android.material.chip.Chip chipBgmPick,
                                        @NonNull com.google.android.material.chip.Chip chipBitrate2m,
                                        @NonNull com.google.android.material.chip.Chip chipBitrate4m,
                                        @NonNull com.google.android.material.chip.Chip chipBitrate8m,
                                        @NonNull com.google.android.material.chip.Chip chipFps24,
                                        @NonNull com.google.android.material.chip.Chip chipFps30,
                                        @NonNull com.google.android.material.chip.Chip chipFps60,
                                        @NonNull ChipGroup chipGroupBgm,
                                        @NonNull ChipGroup chipGroupBitrate,
                                        @NonNull ChipGroup chipGroupFps,
                                        @NonNull ChipGroup chipGroupTemplate,
                                        @NonNull com.google.android.material.chip.Chip chipTemplate34,
                                        @NonNull com.google.android.material.chip.Chip chipTemplateLandscape,
                                        @NonNull com.google.android.material.chip.Chip chipTemplatePortrait,
                                        @NonNull com.google.android.material.chip.Chip chipTemplateSquare,
                                        @NonNull Slider sliderBgmVolume,
                                        @NonNull Slider sliderDuration,
                                        @NonNull Slider sliderVoiceVolume,
                                        @NonNull MaterialSwitch swSubtitle,
                                        @NonNull MaterialToolbar toolbar,
                                        @NonNull TextView tvDurationValue) {
        this.rootView = rootView;
        this.btnRender = btnRender;
        this.chipBgmNone = chipBgmNone;
        this.chipBgmPick = chipBgmPick;
        this.chipBitrate2m = chipBitrate2m;
        this.chipBitrate4m = chipBitrate4m;
        this.chipBitrate8m = chipBitrate8m;
        this.chipFps24 = chipFps24;
        this.chipFps30 = chipFps30;
        this.chipFps60 = chipFps60;
        this.chipGroupBgm = chipGroupBgm;
        this.chipGroupBitrate = chipGroupBitrate;
        this.chipGroupFps = chipGroupFps;
        this.chipGroupTemplate = chipGroupTemplate;
        this.chipTemplate34 = chipTemplate34;
        this.chipTemplateLandscape = chipTemplateLandscape;
        this.chipTemplatePortrait = chipTemplatePortrait;
        this.chipTemplateSquare = chipTemplateSquare;
        this.sliderBgmVolume = sliderBgmVolume;
        this.sliderDuration = sliderDuration;
        this.sliderVoiceVolume = sliderVoiceVolume;
        this.swSubtitle = swSubtitle;
        this.toolbar = toolbar;
        this.tvDurationValue = tvDurationValue;
    }

    /**
     * Returns the NestedScrollView root stored at construction.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no container layout params here.
     */
    @NonNull
    public static FragmentRenderConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRenderConfigBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Supplying the parent with false builds layout params suited to it without adding the
        // view; the next lines attach only on request and then need a non-null parent.
        View root = inflater.inflate(R.layout.fragment_render_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The new root goes through bind, so a layout that lacks a required id fails here with the
        // same exception as a direct bind call.
        return bind(root);
    }

    /**
     * Checks the 23 ids in the order below and returns at the end of the labeled block only if
     * every lookup succeeded.
     */
    @NonNull
    public static FragmentRenderConfigBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single exit for failures: any break missingId skips the return
        // and reaches the exception at the end of the method, with id still holding the id that
        // failed.
        missingId:
        {
            // id is assigned before each lookup and never after it, so the value left in id at a
            // break is always the view that was missing.
            id = R.id.btn_render;
            MaterialButton btnRender = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnRender == null) break missingId;
            id = R.id.chip_bgm_none;
            // The cast assumes this id belongs to a Chip; a view of another class under the same
            // id throws ClassCastException instead of the missing-view exception.
            com.google.android.material.chip.Chip chipBgmNone =
                (com.google.android.material.chip.Chip) ViewBindings.findChildViewById(rootView, id);
            if (chipBgmNone == null) break missingId;
            id = R.id.chip_bgm_pick;
            com.google.android.material.chip.Chip chipBgmPick =
                (com.google.android.material.chip.Chip) ViewBindings.findChildViewById(rootView, id);
            if (chipBgmPick == null) break missingId;
            id = R.id.chip_bitrate_2m;
            com.google.android.material.chip.Chip chipBitrate2m =
                (com.google.android.material.chip.Chip) ViewBindings.findChildViewById(rootView, id);
            if (chipBitrate2m == null) break missingId;
            id = R.id.chip_bitrate_4m;
            com.google.android.material.chip.Chip chipBitrate4m =
                (com.google.android.material.chip.Chip) ViewBindings.findChildViewById(rootView, id);
            if (chipBitrate4m == null) break missingId;
            id = R.id.chip_bitrate_8m;
            com.google.android.material.chip.Chip chipBitrate8m =
                (com.google.android.material.chip.Chip) ViewBindings.findChildViewById(rootView, id);
            if (chipBitrate8m == null) break missingId;
            id = R.id.chip_fps_24;
            com.google.android.material.chip.Chip chipFps24 =
                (com.google.android.material.chip.Chip) ViewBindings.findChildViewById(rootView, id);
            if (chipFps24 == null) break missingId;
            id = R.id.chip_fps_30;
            com.google.android.material.chip.Chip chipFps30 =
                (com.google.android.material.chip.Chip) ViewBindings.findChildViewById(rootView, id);
            if (chipFps30 == null) break missingId;
            id = R.id.chip_fps_60;
            com.google.android.material.chip.Chip chipFps60 =
                (com.google.android.material.chip.Chip) ViewBindings.findChildViewById(rootView, id);
            if (chipFps60 == null) break missingId;
            // The chip groups are checked after all nine chips before them, so a layout missing
            // both a chip and a group reports the chip.
            id = R.id.chip_group_bgm;
            ChipGroup chipGroupBgm = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (chipGroupBgm == null) break missingId;
            id = R.id.chip_group_bitrate;
            ChipGroup chipGroupBitrate = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (chipGroupBitrate == null) break missingId;
            id = R.id.chip_group_fps;
            ChipGroup chipGroupFps = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (chipGroupFps == null) break missingId;
            id = R.id.chip_group_template;
            ChipGroup chipGroupTemplate = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (chipGroupTemplate == null) break missingId;
            // The id chip_template_3_4 is bound to the field chipTemplate34, whose name drops the
            // underscores.
            id = R.id.chip_template_3_4;
            com.google.android.material.chip.Chip chipTemplate34 =
                (com.google.android.material.chip.Chip) ViewBindings.findChildViewById(rootView, id);
            if (chipTemplate34 == null) break missingId;
            id = R.id.chip_template_landscape;
            com.google.android.material.chip.Chip chipTemplateLandscape =
                (com.google.android.material.chip.Chip) ViewBindings.findChildViewById(rootView, id);
            if (chipTemplateLandscape == null) break missingId;
            id = R.id.chip_template_portrait;
            com.google.android.material.chip.Chip chipTemplatePortrait =
                (com.google.android.material.chip.Chip) ViewBindings.findChildViewById(rootView, id);
            if (chipTemplatePortrait == null) break missingId;
            id = R.id.chip_template_square;
            com.google.android.material.chip.Chip chipTemplateSquare =
                (com.google.android.material.chip.Chip) ViewBindings.findChildViewById(rootView, id);
            if (chipTemplateSquare == null) break missingId;
            id = R.id.slider_bgm_volume;
            Slider sliderBgmVolume = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderBgmVolume == null) break missingId;
            id = R.id.slider_duration;
            Slider sliderDuration = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderDuration == null) break missingId;
            id = R.id.slider_voice_volume;
            Slider sliderVoiceVolume = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderVoiceVolume == null) break missingId;
            // The switch and toolbar are required like everything else; bind has no optional
            // lookups, unlike bindings with Nullable fields.
            id = R.id.sw_subtitle;
            MaterialSwitch swSubtitle = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
            if (swSubtitle == null) break missingId;
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.tv_duration_value;
            TextView tvDurationValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDurationValue == null) break missingId;

            // Reaching this point means all 23 lookups returned views. The root is cast here,
            // after the children, so a wrongly typed root fails only once every child was found.
            return new FragmentRenderConfigBinding((NestedScrollView) rootView, btnRender, chipBgmNone,
                chipBgmPick, chipBitrate2m, chipBitrate4m, chipBitrate8m, chipFps24, chipFps30, chipFps60,
                chipGroupBgm, chipGroupBitrate, chipGroupFps, chipGroupTemplate, chipTemplate34,
                chipTemplateLandscape, chipTemplatePortrait, chipTemplateSquare, sliderBgmVolume,
                sliderDuration, sliderVoiceVolume, swSubtitle, toolbar, tvDurationValue);
        }
        // getResourceName turns the int id into a readable name for the message. For example, if
        // chip_fps_60 is missing, the break follows id = R.id.chip_fps_60, the message names
        // chip_fps_60, and chip_group_bgm and everything after it are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException carrying the resource name, not
        // as a null return, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
