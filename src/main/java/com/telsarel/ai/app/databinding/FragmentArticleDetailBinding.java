/*
 * Binds the views of the fragment_article_detail layout to typed fields so callers can reach them
 * without repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by id in a fixed order and calls the private constructor
 * only when every lookup succeeds. If a view is missing, the lookups stop and a
 * NullPointerException names the first absent id, so a returned binding always has every field
 * set. The root view must be a CoordinatorLayout, because bind casts it to that type.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telsarel.ai.app.R;

/**
 * Every field is final and set once by the private constructor, so the view references stay fixed
 * for the life of the binding while the views' own state can still change.
 */
public final class FragmentArticleDetailBinding implements ViewBinding {
/**
 * The root of the inflated tree is private and reached only through getRoot; it is the same view
 * bind received, narrowed to CoordinatorLayout.
 */
@NonNull
private final CoordinatorLayout rootView;

/**
 * The public view fields reference children of the root that bind found by id. None of them can be
 * null, because bind throws before construction if any lookup fails.
 */
@NonNull
public final LinearLayout bottomActions;

@NonNull
public final ImageButton btnBack;

@NonNull
public final MaterialButton btnCopyTitle;

@NonNull
public final MaterialButton btnDownloadVideo;

@NonNull
public final MaterialButton btnFix;

@NonNull
public final MaterialButton btnReplicate;

@NonNull
public final MaterialButton btnRewrite;

@NonNull
public final MaterialButton btnSave;

/**
 * Each card field is typed as MaterialCardView, so the view with that id must be of that class or
 * a subclass, or the assignment in bind fails with a ClassCastException instead of the
 * missing-view error.
 */
@NonNull
public final MaterialCardView cardAnalysis;

@NonNull
public final MaterialCardView cardError;

@NonNull
public final MaterialCardView cardInfo;

@NonNull
public final MaterialCardView cardScript;

@NonNull
public final MaterialCardView cardTranscript;

/**
 * etTranscript and tilTranscript are found by separate ids, so each needs its own id in the layout
 * for bind to succeed.
 */
@NonNull
public final TextInputEditText etTranscript;

@NonNull
public final LinearLayout groupDownloadProgress;

@NonNull
public final LinearLayout groupProgress;

@NonNull
public final LinearLayout groupQuickActions;

@NonNull
public final ImageView ivCover;

/**
 * progressBar and progressDownload are separate lookups, and both ids must be present in the
 * layout or bind throws.
 */
@NonNull
public final LinearProgressIndicator progressBar;

@NonNull
public final LinearProgressIndicator progressDownload;

@NonNull
public final TextInputLayout tilTranscript;

@NonNull
public final TextView tvAnalysis;

@NonNull
public final TextView tvDownloadDetail;

@NonNull
public final TextView tvDownloadLabel;

@NonNull
public final TextView tvDownloadPercent;

@NonNull
public final TextView tvErrorMsg;

@NonNull
public final TextView tvHeaderTitle;

@NonNull
public final TextView tvPlatformStatus;

@NonNull
public final TextView tvProgress;

@NonNull
public final TextView tvScript;

@NonNull
public final TextView tvSource;

@NonNull
public final TextView tvSrt;

@NonNull
public final TextView tvTitle;

/**
 * The constructor is private, so only bind can create instances; it stores its arguments without
 * checks and relies on bind having verified each one.
 */
private FragmentArticleDetailBinding(@NonNull CoordinatorLayout rootView,
          @NonNull LinearLayout bottomActions, @NonNull ImageButton btnBack,
          @NonNull MaterialButton btnCopyTitle, @NonNull MaterialButton btnDownloadVideo,
          @NonNull MaterialButton btnFix, @NonNull MaterialButton btnReplicate,
          @NonNull MaterialButton btnRewrite, @NonNull MaterialButton btnSave,
          @NonNull MaterialCardView cardAnalysis, @NonNull MaterialCardView cardError,
          @NonNull MaterialCardView cardInfo, @NonNull MaterialCardView cardScript,
          @NonNull MaterialCardView cardTranscript, @NonNull TextInputEditText etTranscript,
          @NonNull LinearLayout groupDownloadProgress, @NonNull LinearLayout groupProgress,
          @NonNull LinearLayout groupQuickActions, @NonNull ImageView ivCover,
          @NonNull LinearProgressIndicator progressBar,
          @NonNull LinearProgressIndicator progressDownload,
          @NonNull TextInputLayout tilTranscript, @NonNull TextView tvAnalysis,
          @NonNull TextView tvDownloadDetail, @NonNull TextView tvDownloadLabel,
          @NonNull TextView tvDownloadPercent, @NonNull TextView tvErrorMsg,
          @NonNull TextView tvHeaderTitle, @NonNull TextView tvPlatformStatus,
          @NonNull TextView tvProgress, @NonNull TextView tvScript, @NonNull TextView tvSource,
          @NonNull TextView tvSrt, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomActions = bottomActions;
    this.btnBack = btnBack;
    this.btnCopyTitle = btnCopyTitle;
    this.btnDownloadVideo = btnDownloadVideo;
    this.btnFix = btnFix;
    this.btnReplicate = btnReplicate;
    this.btnRewrite = btnRewrite;
    this.btnSave = btnSave;
    this.cardAnalysis = cardAnalysis;
    this.cardError = cardError;
    this.cardInfo = cardInfo;
    this.cardScript = cardScript;
    this.cardTranscript = cardTranscript;
    this.etTranscript = etTranscript;
    this.groupDownloadProgress = groupDownloadProgress;
    this.groupProgress = groupProgress;
    this.groupQuickActions = groupQuickActions;
    this.ivCover = ivCover;
    this.progressBar = progressBar;
    this.progressDownload = progressDownload;
    this.tilTranscript = tilTranscript;
    this.tvAnalysis = tvAnalysis;
    this.tvDownloadDetail = tvDownloadDetail;
    this.tvDownloadLabel = tvDownloadLabel;
    this.tvDownloadPercent = tvDownloadPercent;
    this.tvErrorMsg = tvErrorMsg;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvPlatformStatus = tvPlatformStatus;
    this.tvProgress = tvProgress;
    this.tvScript = tvScript;
    this.tvSource = tvSource;
    this.tvSrt = tvSrt;
    this.tvTitle = tvTitle;
  }

  /**
   * Implements ViewBinding with a narrowed return type and returns the root passed to bind
   * unchanged.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater has no parent to build LayoutParams
   * from and the root element's layout_ attributes are not applied.
   */
  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent; any adding is left to the conditional below.
    View root = inflater.inflate(R.layout.fragment_article_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attachment, so if a view is missing, the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, as long as it is a CoordinatorLayout whose children
   * carry every id checked below.
   */
  @NonNull
  public static FragmentArticleDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // Any failed lookup breaks past the constructor call to the exception after the block;
    // reaching the return means every view was found.
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the id that
      // failed. For example, if btn_fix is absent, the first five lookups succeed, id is
      // R.id.btn_fix at the break, and the message names btn_fix.
      id = R.id.bottom_actions;
      // findChildViewById searches only the children of rootView and returns null when rootView is
      // not a ViewGroup, so an id on the root itself never satisfies a lookup.
      LinearLayout bottomActions = ViewBindings.findChildViewById(rootView, id);
      if (bottomActions == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_copy_title;
      MaterialButton btnCopyTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyTitle == null) {
        break missingId;
      }

      id = R.id.btn_download_video;
      MaterialButton btnDownloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadVideo == null) {
        break missingId;
      }

      id = R.id.btn_fix;
      MaterialButton btnFix = ViewBindings.findChildViewById(rootView, id);
      if (btnFix == null) {
        break missingId;
      }

      id = R.id.btn_replicate;
      MaterialButton btnReplicate = ViewBindings.findChildViewById(rootView, id);
      if (btnReplicate == null) {
        break missingId;
      }

      id = R.id.btn_rewrite;
      MaterialButton btnRewrite = ViewBindings.findChildViewById(rootView, id);
      if (btnRewrite == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.card_analysis;
      MaterialCardView cardAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (cardAnalysis == null) {
        break missingId;
      }

      id = R.id.card_error;
      MaterialCardView cardError = ViewBindings.findChildViewById(rootView, id);
      if (cardError == null) {
        break missingId;
      }

      id = R.id.card_info;
      MaterialCardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.card_script;
      MaterialCardView cardScript = ViewBindings.findChildViewById(rootView, id);
      if (cardScript == null) {
        break missingId;
      }

      id = R.id.card_transcript;
      MaterialCardView cardTranscript = ViewBindings.findChildViewById(rootView, id);
      if (cardTranscript == null) {
        break missingId;
      }

      id = R.id.et_transcript;
      TextInputEditText etTranscript = ViewBindings.findChildViewById(rootView, id);
      if (etTranscript == null) {
        break missingId;
      }

      id = R.id.group_download_progress;
      LinearLayout groupDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupDownloadProgress == null) {
        break missingId;
      }

      id = R.id.group_progress;
      LinearLayout groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.group_quick_actions;
      LinearLayout groupQuickActions = ViewBindings.findChildViewById(rootView, id);
      if (groupQuickActions == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_download;
      LinearProgressIndicator progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.til_transcript;
      TextInputLayout tilTranscript = ViewBindings.findChildViewById(rootView, id);
      if (tilTranscript == null) {
        break missingId;
      }

      id = R.id.tv_analysis;
      TextView tvAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_download_detail;
      TextView tvDownloadDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadDetail == null) {
        break missingId;
      }

      id = R.id.tv_download_label;
      TextView tvDownloadLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadLabel == null) {
        break missingId;
      }

      id = R.id.tv_download_percent;
      TextView tvDownloadPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadPercent == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_platform_status;
      TextView tvPlatformStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformStatus == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_script;
      TextView tvScript = ViewBindings.findChildViewById(rootView, id);
      if (tvScript == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_srt;
      TextView tvSrt = ViewBindings.findChildViewById(rootView, id);
      if (tvSrt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout. Arguments are
      // positional and several share a type, such as the six MaterialButtons, so reordering them
      // would compile yet bind views to the wrong fields.
      return new FragmentArticleDetailBinding((CoordinatorLayout) rootView, bottomActions, btnBack,
          btnCopyTitle, btnDownloadVideo, btnFix, btnReplicate, btnRewrite, btnSave, cardAnalysis,
          cardError, cardInfo, cardScript, cardTranscript, etTranscript, groupDownloadProgress,
          groupProgress, groupQuickActions, ivCover, progressBar, progressDownload, tilTranscript,
          tvAnalysis, tvDownloadDetail, tvDownloadLabel, tvDownloadPercent, tvErrorMsg,
          tvHeaderTitle, tvPlatformStatus, tvProgress, tvScript, tvSource, tvSrt, tvTitle);
    }
    // Turns the numeric id into its full resource name, so the message names the view rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind either returns a complete binding or fails, so
    // callers need no null checks on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
