/*
 * Collects typed references to the views of the activity_video_detail layout, so callers reach
 * them as fields instead of searching by id each time. Callers either use inflate, which inflates
 * the layout and passes its root to bind, or call bind on a root they already inflated. bind looks
 * up twenty-one child ids in a fixed order and builds an instance only when every one is found, so
 * each public field of a returned binding is non-null. The first id that is absent stops binding
 * with a NullPointerException naming that id.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class ActivityVideoDetailBinding implements ViewBinding {
  /**
   * Top-level FrameLayout returned by getRoot; bind stores this same object here and in
   * rootLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView articleLabel;

  @NonNull
  public final ProgressBar articleLoading;

  @NonNull
  public final LinearLayout articleSection;

  @NonNull
  public final WebView articleWebview;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnExitFullscreen;

  @NonNull
  public final ImageView btnFullscreen;

  @NonNull
  public final ImageView coverFallback;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final FrameLayout fullscreenOverlay;

  /**
   * Distinct from playerView: each PlayerView is found under its own id, and nothing in this
   * binding links the two.
   */
  @NonNull
  public final PlayerView fullscreenPlayerView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout normalPage;

  @NonNull
  public final PlayerView playerView;

  /**
   * Not found by id but taken by casting the root itself, so it always refers to the same object
   * as rootView.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final LinearLayout videoInfoCard;

  @NonNull
  public final TextView videoMeta;

  @NonNull
  public final TextView videoTitle;

  /**
   * Private, so instances come only from bind, which passes arguments in exactly this order once
   * every lookup has succeeded.
   */
  private ActivityVideoDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView articleLabel,
      @NonNull ProgressBar articleLoading, @NonNull LinearLayout articleSection,
      @NonNull WebView articleWebview, @NonNull ImageView btnBack,
      @NonNull ImageView btnExitFullscreen, @NonNull ImageView btnFullscreen,
      @NonNull ImageView coverFallback, @NonNull TextView errorMessage,
      @NonNull FrameLayout fullscreenOverlay, @NonNull PlayerView fullscreenPlayerView,
      @NonNull ProgressBar loadingIndicator, @NonNull LinearLayout normalPage,
      @NonNull PlayerView playerView, @NonNull FrameLayout rootLayout,
      @NonNull ScrollView scrollContent, @NonNull LinearLayout toolbar,
      @NonNull TextView toolbarTitle, @NonNull FrameLayout videoContainer,
      @NonNull LinearLayout videoInfoCard, @NonNull TextView videoMeta,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.articleLabel = articleLabel;
    this.articleLoading = articleLoading;
    this.articleSection = articleSection;
    this.articleWebview = articleWebview;
    this.btnBack = btnBack;
    this.btnExitFullscreen = btnExitFullscreen;
    this.btnFullscreen = btnFullscreen;
    this.coverFallback = coverFallback;
    this.errorMessage = errorMessage;
    this.fullscreenOverlay = fullscreenOverlay;
    this.fullscreenPlayerView = fullscreenPlayerView;
    this.loadingIndicator = loadingIndicator;
    this.normalPage = normalPage;
    this.playerView = playerView;
    this.rootLayout = rootLayout;
    this.scrollContent = scrollContent;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.videoContainer = videoContainer;
    this.videoInfoCard = videoInfoCard;
    this.videoMeta = videoMeta;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout params declared on the root element are
   * not resolved against any container.
   */
  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent
    // instead of the layout's own root, which bind needs. The parent still supplies layout params,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labeled block past its return, so the code after the
    // block runs only when some view is absent.
    missingId: {
      id = R.id.article_label;
      // findChildViewById searches below the root, not the root itself. Lookups run in this order,
      // and only the first missing id is reported; later ids are never checked.
      TextView articleLabel = ViewBindings.findChildViewById(rootView, id);
      if (articleLabel == null) {
        break missingId;
      }

      id = R.id.article_loading;
      ProgressBar articleLoading = ViewBindings.findChildViewById(rootView, id);
      if (articleLoading == null) {
        break missingId;
      }

      id = R.id.article_section;
      LinearLayout articleSection = ViewBindings.findChildViewById(rootView, id);
      if (articleSection == null) {
        break missingId;
      }

      id = R.id.article_webview;
      WebView articleWebview = ViewBindings.findChildViewById(rootView, id);
      if (articleWebview == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_exit_fullscreen;
      ImageView btnExitFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnExitFullscreen == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen;
      ImageView btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.cover_fallback;
      ImageView coverFallback = ViewBindings.findChildViewById(rootView, id);
      if (coverFallback == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.fullscreen_overlay;
      FrameLayout fullscreenOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenOverlay == null) {
        break missingId;
      }

      id = R.id.fullscreen_player_view;
      PlayerView fullscreenPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenPlayerView == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.normal_page;
      LinearLayout normalPage = ViewBindings.findChildViewById(rootView, id);
      if (normalPage == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If the root is not a FrameLayout, this throws
      // ClassCastException before scroll_content and the later ids are checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.scroll_content;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_info_card;
      LinearLayout videoInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoCard == null) {
        break missingId;
      }

      id = R.id.video_meta;
      TextView videoMeta = ViewBindings.findChildViewById(rootView, id);
      if (videoMeta == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeeded; the root is cast again and passed
      // both as rootView and as rootLayout.
      return new ActivityVideoDetailBinding((FrameLayout) rootView, articleLabel, articleLoading,
          articleSection, articleWebview, btnBack, btnExitFullscreen, btnFullscreen, coverFallback,
          errorMessage, fullscreenOverlay, fullscreenPlayerView, loadingIndicator, normalPage,
          playerView, rootLayout, scrollContent, toolbar, toolbarTitle, videoContainer,
          videoInfoCard, videoMeta, videoTitle);
    }
    // Converts the numeric id to its full resource name in package:type/entry form. For example, a
    // layout lacking article_webview, with the four earlier ids present, yields a message ending
    // in id/article_webview.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so no binding object is
    // ever built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
