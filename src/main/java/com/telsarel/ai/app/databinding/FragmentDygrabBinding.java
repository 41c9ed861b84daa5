/*
 * Gives typed access to the views of the fragment_dygrab layout, from the root down to its
 * progress, result and history widgets. The inflate methods inflate the layout and hand the tree
 * to bind; bind can also take a tree inflated elsewhere. bind looks up each required child by id
 * and passes every view, in one fixed positional order, to the private constructor. An instance
 * therefore exists only when every lookup succeeded, and it holds references only, never searching
 * the tree again.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class FragmentDygrabBinding implements ViewBinding {
    /**
     * Same object as dygrabRoot. Both come from one rootView that bind casts to LinearLayout.
     */
    @NonNull private final LinearLayout rootView;

    /**
     * Each public field is assigned once in the constructor and is never re-read from the view
     * tree. A layout change that drops or renames one of these ids makes every later bind call
     * fail.
     */
    @NonNull public final Button btnCopyTitleInTab;
    @NonNull public final Button btnDownloadAll;
    @NonNull public final Button btnDownloadImage;
    @NonNull public final Button btnDownloadVideo;
    @NonNull public final TextView btnPaste;
    @NonNull public final Button btnSubmit;
    /**
     * Not found by id: bind sets this to the root view itself, so it and getRoot() refer to the
     * same LinearLayout.
     */
    @NonNull public final LinearLayout dygrabRoot;
    @NonNull public final EditText etShareText;
    @NonNull public final LinearLayout groupProgress;
    @NonNull public final LinearLayout historyContainer;
    @NonNull public final ImageView ivResultImage;
    @NonNull public final ImageView ivResultVideo;
    @NonNull public final ScrollView newContainer;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final ProgressBar progressDownload;
    @NonNull public final RecyclerView recyclerTasks;
    @NonNull public final LinearLayout resultCard;
    @NonNull public final LinearLayout resultContentImage;
    @NonNull public final LinearLayout resultContentText;
    @NonNull public final LinearLayout resultContentVideo;
    @NonNull public final Button resultTabImage;
    @NonNull public final Button resultTabText;
    @NonNull public final Button resultTabVideo;
    @NonNull public final Button tabHistory;
    @NonNull public final Button tabVideo;
    @NonNull public final TextView tvHeaderTitle;
    @NonNull public final TextView tvListCount;
    @NonNull public final TextView tvListEmpty;
    @NonNull public final TextView tvProgressDetail;
    @NonNull public final TextView tvProgressLabel;
    @NonNull public final TextView tvProgressPercent;
    @NonNull public final TextView tvResultTitle;
    @NonNull public final TextView tvResultVideoMeta;

    /**
     * Private, so every instance comes from bind. Many parameters share a type (Button, TextView,
     * LinearLayout), so the compiler cannot catch two arguments swapped in bind's call. A new view
     * needs a field, a parameter, an assignment, a lookup and an argument, all at matching
     * positions.
     */
    private FragmentDygrabBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCopyTitleInTab,
            @NonNull Button btnDownloadAll,
            @NonNull Button btnDownloadImage,
            @NonNull Button btnDownloadVideo,
            @NonNull TextView btnPaste,
            @NonNull Button btnSubmit,
            @NonNull LinearLayout dygrabRoot,
            @NonNull EditText etShareText,
            @NonNull LinearLayout groupProgress,
            @NonNull LinearLayout historyContainer,
            @NonNull ImageView ivResultImage,
            @NonNull ImageView ivResultVideo,
            @NonNull ScrollView newContainer,
            @NonNull ProgressBar progressBar,
            @NonNull ProgressBar progressDownload,
            @NonNull RecyclerView recyclerTasks,
            @NonNull LinearLayout resultCard,
            @NonNull LinearLayout resultContentImage,
            @NonNull LinearLayout resultContentText,
            @NonNull LinearLayout resultContentVideo,
            @NonNull Button resultTabImage,
            @NonNull Button resultTabText,
            @NonNull Button resultTabVideo,
            @NonNull Button tabHistory,
            @NonNull Button tabVideo,
            @NonNull TextView tvHeaderTitle,
            @NonNull TextView tvListCount,
            @NonNull TextView tvListEmpty,
            @NonNull TextView tvProgressDetail,
            @NonNull TextView tvProgressLabel,
            @NonNull TextView tvProgressPercent,
            @NonNull TextView tvResultTitle,
            @NonNull TextView tvResultVideoMeta
    ) {
        this.rootView = rootView;
        this.btnCopyTitleInTab = btnCopyTitleInTab;
        this.btnDownloadAll = btnDownloadAll;
        this.btnDownloadImage = btnDownloadImage;
        this.btnDownloadVideo = btnDownloadVideo;
        this.btnPaste = btnPaste;
        this.btnSubmit = btnSubmit;
        this.dygrabRoot = dygrabRoot;
        this.etShareText = etShareText;
        this.groupProgress = groupProgress;
        this.historyContainer = historyContainer;
        this.ivResultImage = ivResultImage;
        this.ivResultVideo = ivResultVideo;
        this.newContainer = newContainer;
        this.progressBar = progressBar;
        this.progressDownload = progressDownload;
        this.recyclerTasks = recyclerTasks;
        this.resultCard = resultCard;
        this.resultContentImage = resultContentImage;
        this.resultContentText = resultContentText;
        this.resultContentVideo = resultContentVideo;
        this.resultTabImage = resultTabImage;
        this.resultTabText = resultTabText;
        this.resultTabVideo = resultTabVideo;
        this.tabHistory = tabHistory;
        this.tabVideo = tabVideo;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvListCount = tvListCount;
        this.tvListEmpty = tvListEmpty;
        this.tvProgressDetail = tvProgressDetail;
        this.tvProgressLabel = tvProgressLabel;
        this.tvProgressPercent = tvProgressPercent;
        this.tvResultTitle = tvResultTitle;
        this.tvResultVideoMeta = tvResultVideoMeta;
    }

    /**
     * Returns the same object as dygrabRoot, cast once to LinearLayout in bind.
     */
    @Override public LinearLayout getRoot() { return rootView; }

    public static FragmentDygrabBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attaching. The view gets no layout parameters from a parent,
        // and the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    public static FragmentDygrabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses attachToRoot false even when attaching, so the parent only supplies layout
        // parameters. The explicit addView below does the attaching, and bind then sees the
        // inflated subtree rather than the parent.
        View root = inflater.inflate(R.layout.fragment_dygrab, parent, false);
        // With attachToParent true, parent must be non-null, or this call throws
        // NullPointerException before bind runs.
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    /**
     * Accepts any tree whose root is a LinearLayout and that holds every required id. It does not
     * need to come from this class's inflate methods, for example a tree a fragment already
     * inflated.
     */
    public static FragmentDygrabBinding bind(View rootView) {
        int id;
        // Each lookup writes its id into id before searching, so a null result breaks out with id
        // still naming the missing view. The lookups run top to bottom, and the first missing id
        // stops the search, so later missing views go unreported.
        missingId: {
            id = R.id.btn_copy_title_in_tab;
            Button btnCopyTitleInTab = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyTitleInTab == null) { break missingId; }
            id = R.id.btn_download_all;
            Button btnDownloadAll = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadAll == null) { break missingId; }
            id = R.id.btn_download_image;
            Button btnDownloadImage = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadImage == null) { break missingId; }
            id = R.id.btn_download_video;
            Button btnDownloadVideo = ViewBindings.findChildViewById(rootView, id);
            if (btnDownloadVideo == null) { break missingId; }
            id = R.id.btn_paste;
            TextView btnPaste = ViewBindings.findChildViewById(rootView, id);
            if (btnPaste == null) { break missingId; }
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) { break missingId; }
            // The root is cast here rather than looked up, and id is left unchanged. A root that
            // is not a LinearLayout throws ClassCastException at this point, after the first six
            // lookups have already succeeded, instead of the NullPointerException below.
            LinearLayout dygrabRoot = (LinearLayout) rootView;
            id = R.id.et_share_text;
            EditText etShareText = ViewBindings.findChildViewById(rootView, id);
            // From here on, a break reports the id set just above, never the root: the cast on the
            // line above has no id of its own.
            if (etShareText == null) { break missingId; }
            id = R.id.group_progress;
            LinearLayout groupProgress = ViewBindings.findChildViewById(rootView, id);
            if (groupProgress == null) { break missingId; }
            id = R.id.history_container;
            LinearLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
            if (historyContainer == null) { break missingId; }
            id = R.id.iv_result_image;
            ImageView ivResultImage = ViewBindings.findChildViewById(rootView, id);
            if (ivResultImage == null) { break missingId; }
            id = R.id.iv_result_video;
            ImageView ivResultVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivResultVideo == null) { break missingId; }
            id = R.id.new_container;
            ScrollView newContainer = ViewBindings.findChildViewById(rootView, id);
            if (newContainer == null) { break missingId; }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) { break missingId; }
            id = R.id.progress_download;
            ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
            if (progressDownload == null) { break missingId; }
            id = R.id.recycler_tasks;
            RecyclerView recyclerTasks = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTasks == null) { break missingId; }
            id = R.id.result_card;
            LinearLayout resultCard = ViewBindings.findChildViewById(rootView, id);
            if (resultCard == null) { break missingId; }
            id = R.id.result_content_image;
            LinearLayout resultContentImage = ViewBindings.findChildViewById(rootView, id);
            if (resultContentImage == null) { break missingId; }
            id = R.id.result_content_text;
            LinearLayout resultContentText = ViewBindings.findChildViewById(rootView, id);
            if (resultContentText == null) { break missingId; }
            id = R.id.result_content_video;
            LinearLayout resultContentVideo = ViewBindings.findChildViewById(rootView, id);
            if (resultContentVideo == null) { break missingId; }
            id = R.id.result_tab_image;
            Button resultTabImage = ViewBindings.findChildViewById(rootView, id);
            if (resultTabImage == null) { break missingId; }
            id = R.id.result_tab_text;
            Button resultTabText = ViewBindings.findChildViewById(rootView, id);
            if (resultTabText == null) { break missingId; }
            id = R.id.result_tab_video;
            Button resultTabVideo = ViewBindings.findChildViewById(rootView, id);
            if (resultTabVideo == null) { break missingId; }
            id = R.id.tab_history;
            Button tabHistory = ViewBindings.findChildViewById(rootView, id);
            if (tabHistory == null) { break missingId; }
            id = R.id.tab_video;
            Button tabVideo = ViewBindings.findChildViewById(rootView, id);
            if (tabVideo == null) { break missingId; }
            id = R.id.tv_header_title;
            TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTitle == null) { break missingId; }
            id = R.id.tv_list_count;
            TextView tvListCount = ViewBindings.findChildViewById(rootView, id);
            if (tvListCount == null) { break missingId; }
            id = R.id.tv_list_empty;
            TextView tvListEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvListEmpty == null) { break missingId; }
            id = R.id.tv_progress_detail;
            TextView tvProgressDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressDetail == null) { break missingId; }
            id = R.id.tv_progress_label;
            TextView tvProgressLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressLabel == null) { break missingId; }
            id = R.id.tv_progress_percent;
            TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressPercent == null) { break missingId; }
            id = R.id.tv_result_title;
            TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvResultTitle == null) { break missingId; }
            id = R.id.tv_result_video_meta;
            TextView tvResultVideoMeta = ViewBindings.findChildViewById(rootView, id);
            if (tvResultVideoMeta == null) { break missingId; }

            // The argument order must match the constructor's parameter order exactly. rootView is
            // cast again, yielding the same object already held in dygrabRoot.
            return new FragmentDygrabBinding((LinearLayout) rootView, btnCopyTitleInTab, btnDownloadAll,
                btnDownloadImage, btnDownloadVideo, btnPaste, btnSubmit, dygrabRoot, etShareText,
                groupProgress, historyContainer, ivResultImage, ivResultVideo, newContainer,
                progressBar, progressDownload, recyclerTasks, resultCard, resultContentImage,
                resultContentText, resultContentVideo, resultTabImage, resultTabText, resultTabVideo,
                tabHistory, tabVideo, tvHeaderTitle, tvListCount, tvListEmpty, tvProgressDetail,
                tvProgressLabel, tvProgressPercent, tvResultTitle, tvResultVideoMeta);
        }
        // Reached only through a break from the labelled block. For example, if the first eight
        // lookups succeed but history_container is missing, id is R.id.history_container.
        // getResourceName turns it into the full resource name appended to the message, so the
        // error points at the exact view absent from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
