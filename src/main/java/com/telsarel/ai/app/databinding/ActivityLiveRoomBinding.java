/*
 * Holds typed references to the views of the live-room screen, so callers reach them through
 * fields instead of repeated lookups. A binding is made in one of two ways: inflate builds the
 * activity_live_room layout and passes the new root to bind, or bind is called directly on a view
 * tree that already exists. bind looks up each required child in a fixed order and stops at the
 * first one that is absent, throwing an error that names its resource id. Otherwise it hands all
 * the found views to the private constructor, after which no field changes and getRoot returns the
 * outer FrameLayout.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class ActivityLiveRoomBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the supplied root to FrameLayout
   * only after every child lookup has succeeded, so a different outer element type fails last,
   * with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionColumn;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnChatAction;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final ImageButton btnFullscreen;

  @NonNull
  public final LinearLayout btnMic;

  @NonNull
  public final Button btnReserve;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearLayout chatColumn;

  @NonNull
  public final EditText etChat;

  @NonNull
  public final LinearLayout hostCard;

  @NonNull
  public final ImageView ivHostAvatar;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout posterView;

  @NonNull
  public final RecyclerView rvChat;

  /**
   * Both video surfaces share the type TXCloudVideoView. They are told apart only by the ids they
   * were found under, trtc_camera_view and trtc_view, so swapping those ids in the layout would
   * silently swap the two fields.
   */
  @NonNull
  public final TXCloudVideoView trtcCameraView;

  @NonNull
  public final TXCloudVideoView trtcView;

  @NonNull
  public final TextView tvChatCount;

  @NonNull
  public final TextView tvChatEmpty;

  @NonNull
  public final TextView tvHostName;

  @NonNull
  public final TextView tvLiveOnline;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvMicText;

  @NonNull
  public final TextView tvPosterHint;

  @NonNull
  public final TextView tvRoomStatus;

  @NonNull
  public final TextView tvRoomTitle;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument; the
   * constructor only stores them and checks nothing itself.
   */
  private ActivityLiveRoomBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionColumn, @NonNull ImageButton btnBack,
      @NonNull LinearLayout btnChatAction, @NonNull Button btnFollow,
      @NonNull ImageButton btnFullscreen, @NonNull LinearLayout btnMic, @NonNull Button btnReserve,
      @NonNull Button btnSend, @NonNull LinearLayout chatColumn, @NonNull EditText etChat,
      @NonNull LinearLayout hostCard, @NonNull ImageView ivHostAvatar, @NonNull PlayerView playerView,
      @NonNull LinearLayout posterView, @NonNull RecyclerView rvChat,
      @NonNull TXCloudVideoView trtcCameraView, @NonNull TXCloudVideoView trtcView,
      @NonNull TextView tvChatCount, @NonNull TextView tvChatEmpty, @NonNull TextView tvHostName,
      @NonNull TextView tvLiveOnline, @NonNull TextView tvLiveStatus, @NonNull TextView tvMicText,
      @NonNull TextView tvPosterHint, @NonNull TextView tvRoomStatus, @NonNull TextView tvRoomTitle) {
    this.rootView = rootView;
    this.actionColumn = actionColumn;
    this.btnBack = btnBack;
    this.btnChatAction = btnChatAction;
    this.btnFollow = btnFollow;
    this.btnFullscreen = btnFullscreen;
    this.btnMic = btnMic;
    this.btnReserve = btnReserve;
    this.btnSend = btnSend;
    this.chatColumn = chatColumn;
    this.etChat = etChat;
    this.hostCard = hostCard;
    this.ivHostAvatar = ivHostAvatar;
    this.playerView = playerView;
    this.posterView = posterView;
    this.rvChat = rvChat;
    this.trtcCameraView = trtcCameraView;
    this.trtcView = trtcView;
    this.tvChatCount = tvChatCount;
    this.tvChatEmpty = tvChatEmpty;
    this.tvHostName = tvHostName;
    this.tvLiveOnline = tvLiveOnline;
    this.tvLiveStatus = tvLiveStatus;
    this.tvMicText = tvMicText;
    this.tvPosterHint = tvPosterHint;
    this.tvRoomStatus = tvRoomStatus;
    this.tvRoomTitle = tvRoomTitle;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, and each field refers to a view found
   * beneath it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root gets no layout params from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, even when a parent is given; attaching,
   * if requested, is a separate addView call. A null parent combined with attachToParent true
   * reaches parent.addView and throws a NullPointerException.
   */
  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout attributes are resolved against it. Attaching is
    // deferred because inflating with attachToRoot true would return the parent rather than the
    // layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the root has already been added
    // to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Returns a binding only when all twenty-six child views are found. A view whose id matches but
   * whose class differs from the declared local type fails with a ClassCastException at its
   * assignment, before the null check runs.
   */
  @NonNull
  public static ActivityLiveRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup leave with a single break. The code after the block
    // is reached only through such a break, because the block ends by returning. For example, if
    // btn_follow is absent, id still holds R.id.btn_follow when control lands on the error line,
    // and the lookups after it are never tried.
    missingId: {
      id = R.id.action_column;
      LinearLayout actionColumn = ViewBindings.findChildViewById(rootView, id);
      if (actionColumn == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_chat_action;
      LinearLayout btnChatAction = ViewBindings.findChildViewById(rootView, id);
      if (btnChatAction == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen;
      ImageButton btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btn_mic;
      LinearLayout btnMic = ViewBindings.findChildViewById(rootView, id);
      if (btnMic == null) {
        break missingId;
      }

      id = R.id.btn_reserve;
      Button btnReserve = ViewBindings.findChildViewById(rootView, id);
      if (btnReserve == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chat_column;
      LinearLayout chatColumn = ViewBindings.findChildViewById(rootView, id);
      if (chatColumn == null) {
        break missingId;
      }

      id = R.id.et_chat;
      EditText etChat = ViewBindings.findChildViewById(rootView, id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.host_card;
      LinearLayout hostCard = ViewBindings.findChildViewById(rootView, id);
      if (hostCard == null) {
        break missingId;
      }

      id = R.id.iv_host_avatar;
      ImageView ivHostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHostAvatar == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.poster_view;
      LinearLayout posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.trtc_camera_view;
      TXCloudVideoView trtcCameraView = ViewBindings.findChildViewById(rootView, id);
      if (trtcCameraView == null) {
        break missingId;
      }

      id = R.id.trtc_view;
      TXCloudVideoView trtcView = ViewBindings.findChildViewById(rootView, id);
      if (trtcView == null) {
        break missingId;
      }

      id = R.id.tv_chat_count;
      TextView tvChatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChatCount == null) {
        break missingId;
      }

      id = R.id.tv_chat_empty;
      TextView tvChatEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvChatEmpty == null) {
        break missingId;
      }

      id = R.id.tv_host_name;
      TextView tvHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvHostName == null) {
        break missingId;
      }

      id = R.id.tv_live_online;
      TextView tvLiveOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOnline == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_mic_text;
      TextView tvMicText = ViewBindings.findChildViewById(rootView, id);
      if (tvMicText == null) {
        break missingId;
      }

      id = R.id.tv_poster_hint;
      TextView tvPosterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPosterHint == null) {
        break missingId;
      }

      id = R.id.tv_room_status;
      TextView tvRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomStatus == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      // The cast succeeds only when rootView is a FrameLayout; otherwise a ClassCastException is
      // thrown even though every child was found.
      return new ActivityLiveRoomBinding((FrameLayout) rootView, actionColumn, btnBack,
          btnChatAction, btnFollow, btnFullscreen, btnMic, btnReserve, btnSend, chatColumn, etChat,
          hostCard, ivHostAvatar, playerView, posterView, rvChat, trtcCameraView, trtcView,
          tvChatCount, tvChatEmpty, tvHostName, tvLiveOnline, tvLiveStatus, tvMicText, tvPosterHint,
          tvRoomStatus, tvRoomTitle);
    }
    // id holds the last value assigned, which is the id whose lookup returned null.
    // getResourceName turns it into a package:type/entry string ending in id/ and that view's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying that name, so a caller that
    // catches only other exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
