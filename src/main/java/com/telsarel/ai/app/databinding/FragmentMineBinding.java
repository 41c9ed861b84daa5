/*
 * Binds the views of the fragment_mine layout to typed fields, so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads,
 * which passes the new root on to bind, or hands an already inflated root straight to bind. bind
 * resolves each id under that root. It stops at the first required view that is absent and throws
 * with that id's resource name; otherwise it builds one instance whose fields never change. Fields
 * marked Nullable are looked up without a check and stay null when the layout lacks that id, so
 * callers must test them before use.
 */
package com.telsarel.ai.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telsarel.ai.app.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * a binding keeps the view references it had when it was bound.
 */
public final class FragmentMineBinding implements ViewBinding {
    /**
     * The inflated root, handed out by getRoot; bind casts the root it receives to LinearLayout,
     * so a root of any other type fails with ClassCastException before construction.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View btnLogout;

    @NonNull
    public final View btnRedeem;

    @NonNull
    public final ImageButton btnRefresh;

    @NonNull
    public final View cardQuota;

    @NonNull
    public final ImageView ivAvatar;

    /**
     * Like every Nullable field in this class, this one is filled from an unchecked lookup and is
     * null whenever the inflated layout has no view with this id.
     */
    @Nullable
    public final ImageView ivVipCardBg;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final LinearLayout rowAbout;

    @Nullable
    public final LinearLayout rowBindWechat;

    @NonNull
    public final LinearLayout rowChangePassword;

    @Nullable
    public final LinearLayout rowDigitalHuman;

    @Nullable
    public final LinearLayout rowMyCourses;

    @Nullable
    public final LinearLayout rowMyOrders;

    @Nullable
    public final LinearLayout rowPrivacy;

    @NonNull
    public final LinearLayout rowSettings;

    @NonNull
    public final LinearLayout rowWorks;

    @NonNull
    public final TextView tvMerchantNo;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvPhone;

    @Nullable
    public final TextView tvVersion;

    @Nullable
    public final TextView tvWechatBound;

    @NonNull
    public final ProgressBar progressQuota;

    @NonNull
    public final TextView tvQuotaExpires;

    @NonNull
    public final TextView tvQuotaRemaining;

    @NonNull
    public final TextView tvQuotaTotal;

    @NonNull
    public final TextView tvQuotaWarning;

    /**
     * Only stores references. The parameter order differs from the field order: progressQuota
     * follows progress, and the quota text views come before tvVersion. bind must pass arguments
     * in exactly this order, and swapping two arguments of the same type would still compile but
     * bind the wrong view.
     */
    private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull View btnLogout,
                                @NonNull View btnRedeem, @NonNull ImageButton btnRefresh,
                                @NonNull View cardQuota, @NonNull ImageView ivAvatar,
                                @Nullable ImageView ivVipCardBg, @NonNull ProgressBar progress,
                                @NonNull ProgressBar progressQuota,
                                @NonNull LinearLayout rowAbout, @Nullable LinearLayout rowBindWechat,
                                @NonNull LinearLayout rowChangePassword,
                                @Nullable LinearLayout rowDigitalHuman, @Nullable LinearLayout rowMyCourses,
                                @Nullable LinearLayout rowMyOrders, @Nullable LinearLayout rowPrivacy,
                                @NonNull LinearLayout rowSettings, @NonNull LinearLayout rowWorks,
                                @NonNull TextView tvMerchantNo, @NonNull TextView tvNickname,
                                @NonNull TextView tvPhone, @NonNull TextView tvQuotaExpires,
                                @NonNull TextView tvQuotaRemaining, @NonNull TextView tvQuotaTotal,
                                @NonNull TextView tvQuotaWarning,
                                @Nullable TextView tvVersion, @Nullable TextView tvWechatBound) {
        this.rootView = rootView;
        this.btnLogout = btnLogout;
        this.btnRedeem = btnRedeem;
        this.btnRefresh = btnRefresh;
        this.cardQuota = cardQuota;
        this.ivAvatar = ivAvatar;
        this.ivVipCardBg = ivVipCardBg;
        this.progress = progress;
        this.progressQuota = progressQuota;
        this.rowAbout = rowAbout;
        this.rowBindWechat = rowBindWechat;
        this.rowChangePassword = rowChangePassword;
        this.rowDigitalHuman = rowDigitalHuman;
        this.rowMyCourses = rowMyCourses;
        this.rowMyOrders = rowMyOrders;
        this.rowPrivacy = rowPrivacy;
        this.rowSettings = rowSettings;
        this.rowWorks = rowWorks;
        this.tvMerchantNo = tvMerchantNo;
        this.tvNickname = tvNickname;
        this.tvPhone = tvPhone;
        this.tvQuotaExpires = tvQuotaExpires;
        this.tvQuotaRemaining = tvQuotaRemaining;
        this.tvQuotaTotal = tvQuotaTotal;
        this.tvQuotaWarning = tvQuotaWarning;
        this.tvVersion = tvVersion;
        this.tvWechatBound = tvWechatBound;
    }

    /**
     * Returns the root stored at construction, the outermost view of fragment_mine.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container here.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params suited to the parent
        // without adding the view; attachment, when asked for, happens on the next line instead.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // When attachToParent is true the caller must supply a non-null parent, because addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The fresh root goes through bind, so a layout that lacks a required id fails here with
        // the same exception as a direct bind call.
        return bind(root);
    }

    /**
     * Works through the ids in a fixed order. Before each required lookup its id is stored in id,
     * so a failed null check leaves id naming exactly the missing view.
     */
    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives all failures one exit: break missingId skips the return and
        // falls through to the exception below, so the return inside is reached only when every
        // required view was found.
        missingId:
        {
            id = R.id.btn_logout;
            View btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) break missingId;
            id = R.id.btn_redeem;
            View btnRedeem = ViewBindings.findChildViewById(rootView, id);
            if (btnRedeem == null) break missingId;
            id = R.id.btn_refresh;
            // The cast assumes the view with this id is an ImageButton; a view of another class
            // under the same id throws ClassCastException, not the missing-view exception.
            ImageButton btnRefresh = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) break missingId;
            id = R.id.card_quota;
            View cardQuota = ViewBindings.findChildViewById(rootView, id);
            if (cardQuota == null) break missingId;
            id = R.id.iv_avatar;
            ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) break missingId;
            // Optional lookup: it neither updates id nor breaks, so a layout without this view
            // still binds and ivVipCardBg is null.
            ImageView ivVipCardBg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_vip_card_bg);
            id = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) break missingId;
            id = R.id.progress_quota;
            ProgressBar progressQuota = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressQuota == null) break missingId;
            id = R.id.row_about;
            LinearLayout rowAbout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowAbout == null) break missingId;
            // Optional like ivVipCardBg: a missing row leaves rowBindWechat null and binding
            // continues.
            LinearLayout rowBindWechat = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.row_bind_wechat);
            id = R.id.row_change_password;
            LinearLayout rowChangePassword = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowChangePassword == null) break missingId;
            // These four row lookups are optional too; any of them may be null while the
            // surrounding required rows are still enforced.
            LinearLayout rowDigitalHuman = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.row_digital_human);
            LinearLayout rowMyCourses = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.row_my_courses);
            LinearLayout rowMyOrders = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.row_my_orders);
            LinearLayout rowPrivacy = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.row_privacy);
            id = R.id.row_settings;
            LinearLayout rowSettings = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowSettings == null) break missingId;
            id = R.id.row_works;
            LinearLayout rowWorks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowWorks == null) break missingId;
            id = R.id.tv_merchant_no;
            TextView tvMerchantNo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMerchantNo == null) break missingId;
            id = R.id.tv_nickname;
            TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) break missingId;
            id = R.id.tv_phone;
            TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) break missingId;
            id = R.id.tv_quota_expires;
            TextView tvQuotaExpires = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuotaExpires == null) break missingId;
            id = R.id.tv_quota_remaining;
            TextView tvQuotaRemaining = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuotaRemaining == null) break missingId;
            id = R.id.tv_quota_total;
            TextView tvQuotaTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuotaTotal == null) break missingId;
            id = R.id.tv_quota_warning;
            TextView tvQuotaWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuotaWarning == null) break missingId;

            // tvVersion and tvWechatBound are looked up after all required checks have passed, so
            // their absence can never stop construction.
            TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_version);

            TextView tvWechatBound = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_wechat_bound);

            // Reaching this return means every required view was non-null. The arguments follow
            // the constructor's parameter order, not the field order.
            return new FragmentMineBinding((LinearLayout) rootView, btnLogout, btnRedeem, btnRefresh,
                cardQuota, ivAvatar, ivVipCardBg, progress, progressQuota,
                rowAbout, rowBindWechat,
                rowChangePassword, rowDigitalHuman, rowMyCourses, rowMyOrders,
                rowPrivacy, rowSettings, rowWorks, tvMerchantNo, tvNickname,
                tvPhone, tvQuotaExpires, tvQuotaRemaining, tvQuotaTotal, tvQuotaWarning, tvVersion, tvWechatBound);
        }
        // getResourceName turns the int id into a readable resource name for the message. For
        // example, if tv_phone is missing, the break happens right after id = R.id.tv_phone, so
        // the message names tv_phone and later views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
