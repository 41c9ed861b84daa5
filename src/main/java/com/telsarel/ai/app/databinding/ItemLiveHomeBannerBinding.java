/*
 * Wraps the item_live_home_banner layout and keeps final references to its image and three text
 * views, so a caller can fill a banner without repeated lookups. Both inflate overloads end in
 * bind, which resolves every view at once and throws before any instance exists if one is absent.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

public final class ItemLiveHomeBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvBannerDesc;

  @NonNull
  public final TextView tvBannerTag;

  @NonNull
  public final TextView tvBannerTitle;

  private ItemLiveHomeBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBanner,
      @NonNull TextView tvBannerDesc, @NonNull TextView tvBannerTag,
      @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.tvBannerDesc = tvBannerDesc;
    this.tvBannerTag = tvBannerTag;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added by hand instead, so the returned root is the
    // inflated banner and not the parent, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_live_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveHomeBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if tv_banner_tag alone is absent, id holds R.id.tv_banner_tag at the break, so the
    // thrown message names that resource.
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_banner_desc;
      TextView tvBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerDesc == null) {
        break missingId;
      }

      id = R.id.tv_banner_tag;
      TextView tvBannerTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTag == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root throws
      // ClassCastException here, and only after all four lookups pass.
      return new ItemLiveHomeBannerBinding((FrameLayout) rootView, ivBanner, tvBannerDesc,
          tvBannerTag, tvBannerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
