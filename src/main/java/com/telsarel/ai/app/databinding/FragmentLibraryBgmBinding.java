/*
 * Binds the background-music library screen's layout to typed final fields for two filter chip
 * groups and their chips, upload and import buttons, an upload progress bar, two lists and two
 * status texts. inflate builds the tree from R.layout.fragment_library_bgm and passes its root to
 * bind. bind searches for each of twenty ids in a fixed order and builds the binding only when
 * every search succeeds. If any search fails, bind stops and throws with the resource name of the
 * first missing id. getRoot returns the scroll view at the top of the tree.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.telsarel.ai.app.R;

/**
 * FragmentLibraryBgmBinding is a view binding class for the fragment_library_bgm.xml layout file.
 * It provides direct access to all the views in the layout.
 */
public final class FragmentLibraryBgmBinding implements ViewBinding {
    /**
     * Private root, returned only by getRoot; bind casts the root it is given to NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Every public field is final and set once by the constructor. Because bind constructs only
     * after all twenty lookups returned non-null, no field is ever null.
     */
    @NonNull
    public final MaterialButton btnImportUrl;

    @NonNull
    public final MaterialButton btnUploadBgm;

    /**
     * The field names follow their ids, so chip_bgm_category_all becomes chipBgmCategoryAll. Ids
     * already written in camelCase, such as chipGroupBgmCategory, keep the same spelling.
     */
    @NonNull
    public final Chip chipBgmCategoryAll;

    @NonNull
    public final Chip chipBgmCategoryClassical;

    @NonNull
    public final Chip chipBgmCategoryElectronic;

    @NonNull
    public final Chip chipBgmCategoryEpic;

    @NonNull
    public final Chip chipBgmCategoryLofi;

    @NonNull
    public final Chip chipBgmCategoryOther;

    @NonNull
    public final Chip chipBgmCategoryPiano;

    @NonNull
    public final Chip chipBgmSourceAll;

    @NonNull
    public final Chip chipBgmSourcePrivate;

    @NonNull
    public final Chip chipBgmSourcePublic;

    @NonNull
    public final ChipGroup chipGroupBgmCategory;

    @NonNull
    public final ChipGroup chipGroupBgmSource;

    @NonNull
    public final ExtendedFloatingActionButton fabUploadBgm;

    @NonNull
    public final ProgressBar pbUploading;

    @NonNull
    public final RecyclerView rvBgms;

    @NonNull
    public final RecyclerView rvPresets;

    @NonNull
    public final TextView tvEmptyHint;

    @NonNull
    public final TextView tvStatus;

    /**
     * Only bind calls this constructor. It takes ten Chip parameters in a row, so a reordering
     * would still compile but would attach chips to the wrong fields.
     */
    private FragmentLibraryBgmBinding(@NonNull NestedScrollView rootView,
            @NonNull MaterialButton btnImportUrl, @NonNull MaterialButton btnUploadBgm,
            @NonNull Chip chipBgmCategoryAll, @NonNull Chip chipBgmCategoryClassical,
            @NonNull Chip chipBgmCategoryElectronic, @NonNull Chip chipBgmCategoryEpic,
            @NonNull Chip chipBgmCategoryLofi, @NonNull Chip chipBgmCategoryOther,
            @NonNull Chip chipBgmCategoryPiano, @NonNull Chip chipBgmSourceAll,
            @NonNull Chip chipBgmSourcePrivate, @NonNull Chip chipBgmSourcePublic,
            @NonNull ChipGroup chipGroupBgmCategory, @NonNull ChipGroup chipGroupBgmSource,
            @NonNull ExtendedFloatingActionButton fabUploadBgm, @NonNull ProgressBar pbUploading,
            @NonNull RecyclerView rvBgms, @NonNull RecyclerView rvPresets,
            @NonNull TextView tvEmptyHint, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.btnImportUrl = btnImportUrl;
        this.btnUploadBgm = btnUploadBgm;
        this.chipBgmCategoryAll = chipBgmCategoryAll;
        this.chipBgmCategoryClassical = chipBgmCategoryClassical;
        this.chipBgmCategoryElectronic = chipBgmCategoryElectronic;
        this.chipBgmCategoryEpic = chipBgmCategoryEpic;
        this.chipBgmCategoryLofi = chipBgmCategoryLofi;
        this.chipBgmCategoryOther = chipBgmCategoryOther;
        this.chipBgmCategoryPiano = chipBgmCategoryPiano;
        this.chipBgmSourceAll = chipBgmSourceAll;
        this.chipBgmSourcePrivate = chipBgmSourcePrivate;
        this.chipBgmSourcePublic = chipBgmSourcePublic;
        this.chipGroupBgmCategory = chipGroupBgmCategory;
        this.chipGroupBgmSource = chipGroupBgmSource;
        this.fabUploadBgm = fabUploadBgm;
        this.pbUploading = pbUploading;
        this.rvBgms = rvBgms;
        this.rvPresets = rvPresets;
        this.tvEmptyHint = tvEmptyHint;
        this.tvStatus = tvStatus;
    }

    /**
     * Returns the exact root passed to bind, typed as NestedScrollView.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLibraryBgmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach. The root's layout_ attributes therefore
        // stay unapplied until a container adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLibraryBgmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so LayoutInflater returns the inflated root rather
        // than the parent, which is the view bind needs. The parent argument still shapes the
        // root's layout params.
        View root = inflater.inflate(R.layout.fragment_library_bgm, parent, false);
        // Attaching is done by hand afterwards. A caller that passes true must supply a non-null
        // parent, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLibraryBgmBinding bind(@NonNull View rootView) {
        // The labeled block lets any failed lookup jump to the single error path. id is updated
        // before each search, so after a break it names the view that was not found.
        int id;
        missingId: {
            // Lookups stop at the first miss. If only the two buttons exist, id is left as
            // R.id.chip_bgm_category_all and none of the later ids are searched.
            id = R.id.btn_import_url;
            // findChildViewById returns its generic type, so the assignment casts the found view.
            // A view with this id but a different class throws ClassCastException instead of being
            // treated as missing.
            MaterialButton btnImportUrl = ViewBindings.findChildViewById(rootView, id);
            if (btnImportUrl == null) {
                break missingId;
            }

            id = R.id.btn_upload_bgm;
            MaterialButton btnUploadBgm = ViewBindings.findChildViewById(rootView, id);
            if (btnUploadBgm == null) {
                break missingId;
            }

            id = R.id.chip_bgm_category_all;
            Chip chipBgmCategoryAll = ViewBindings.findChildViewById(rootView, id);
            if (chipBgmCategoryAll == null) {
                break missingId;
            }

            id = R.id.chip_bgm_category_classical;
            Chip chipBgmCategoryClassical = ViewBindings.findChildViewById(rootView, id);
            if (chipBgmCategoryClassical == null) {
                break missingId;
            }

            id = R.id.chip_bgm_category_electronic;
            Chip chipBgmCategoryElectronic = ViewBindings.findChildViewById(rootView, id);
            if (chipBgmCategoryElectronic == null) {
                break missingId;
            }

            id = R.id.chip_bgm_category_epic;
            Chip chipBgmCategoryEpic = ViewBindings.findChildViewById(rootView, id);
            if (chipBgmCategoryEpic == null) {
                break missingId;
            }

            id = R.id.chip_bgm_category_lofi;
            Chip chipBgmCategoryLofi = ViewBindings.findChildViewById(rootView, id);
            if (chipBgmCategoryLofi == null) {
                break missingId;
            }

            id = R.id.chip_bgm_category_other;
            Chip chipBgmCategoryOther = ViewBindings.findChildViewById(rootView, id);
            if (chipBgmCategoryOther == null) {
                break missingId;
            }

            id = R.id.chip_bgm_category_piano;
            Chip chipBgmCategoryPiano = ViewBindings.findChildViewById(rootView, id);
            if (chipBgmCategoryPiano == null) {
                break missingId;
            }

            id = R.id.chip_bgm_source_all;
            Chip chipBgmSourceAll = ViewBindings.findChildViewById(rootView, id);
            if (chipBgmSourceAll == null) {
                break missingId;
            }

            id = R.id.chip_bgm_source_private;
            Chip chipBgmSourcePrivate = ViewBindings.findChildViewById(rootView, id);
            if (chipBgmSourcePrivate == null) {
                break missingId;
            }

            id = R.id.chip_bgm_source_public;
            Chip chipBgmSourcePublic = ViewBindings.findChildViewById(rootView, id);
            if (chipBgmSourcePublic == null) {
                break missingId;
            }

            // This id is spelled in camelCase, unlike the snake_case ids around it. The lookup
            // uses it exactly as declared in the R class, so renaming it in the layout means
            // changing it here too.
            id = R.id.chipGroupBgmCategory;
            ChipGroup chipGroupBgmCategory = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupBgmCategory == null) {
                break missingId;
            }

            id = R.id.chipGroupBgmSource;
            ChipGroup chipGroupBgmSource = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupBgmSource == null) {
                break missingId;
            }

            id = R.id.fab_upload_bgm;
            // An ExtendedFloatingActionButton is expected under this id. Any other view class with
            // the same id fails the cast on assignment.
            ExtendedFloatingActionButton fabUploadBgm = ViewBindings.findChildViewById(rootView, id);
            if (fabUploadBgm == null) {
                break missingId;
            }

            id = R.id.pb_uploading;
            ProgressBar pbUploading = ViewBindings.findChildViewById(rootView, id);
            if (pbUploading == null) {
                break missingId;
            }

            id = R.id.rv_bgms;
            RecyclerView rvBgms = ViewBindings.findChildViewById(rootView, id);
            if (rvBgms == null) {
                break missingId;
            }

            id = R.id.rv_presets;
            RecyclerView rvPresets = ViewBindings.findChildViewById(rootView, id);
            if (rvPresets == null) {
                break missingId;
            }

            id = R.id.tv_empty_hint;
            TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyHint == null) {
                break missingId;
            }

            id = R.id.tv_status;
            // The tv_status id name also appears in the image-generation layout. Each binding
            // searches only below its own root, so the two do not conflict.
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // Reached only when all twenty views were found. The cast requires the root to be a
            // NestedScrollView, or a ClassCastException is thrown.
            return new FragmentLibraryBgmBinding((NestedScrollView) rootView, btnImportUrl,
                    btnUploadBgm, chipBgmCategoryAll, chipBgmCategoryClassical,
                    chipBgmCategoryElectronic, chipBgmCategoryEpic, chipBgmCategoryLofi,
                    chipBgmCategoryOther, chipBgmCategoryPiano, chipBgmSourceAll,
                    chipBgmSourcePrivate, chipBgmSourcePublic, chipGroupBgmCategory,
                    chipGroupBgmSource, fabUploadBgm, pbUploading, rvBgms, rvPresets,
                    tvEmptyHint, tvStatus);
        }
        // getResourceName gives the package:type/entry form, so a missing rv_presets produces a
        // message that ends in id/rv_presets. The failure is raised as a NullPointerException
        // carrying that text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
