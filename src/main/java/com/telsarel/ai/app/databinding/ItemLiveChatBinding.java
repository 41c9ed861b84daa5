/*
 * Binds the item_live_chat row, a LinearLayout root holding two TextViews, tv_chat_content and
 * tv_chat_name. The inflate overloads inflate the layout and pass the root to bind, which can also
 * be called on a root inflated elsewhere. bind looks up tv_chat_content before tv_chat_name and
 * throws naming the first one absent, so a returned holder has both views set.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

/**
 * Holds the two text views of item_live_chat: sender and message.
 */
public final class ItemLiveChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChatContent;

  @NonNull
  public final TextView tvChatName;

  private ItemLiveChatBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChatContent,
      @NonNull TextView tvChatName) {
    this.rootView = rootView;
    this.tvChatContent = tvChatContent;
    this.tvChatName = tvChatName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the row root. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_live_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_chat_content;
      TextView tvChatContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatContent == null) {
        break missingId;
      }

      id = R.id.tv_chat_name;
      TextView tvChatName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatName == null) {
        break missingId;
      }

      return new ItemLiveChatBinding((LinearLayout) rootView, tvChatContent, tvChatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both views are missing, only tv_chat_content is reported, because the first failed check
    // breaks out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
