/*
 * Shows a privacy consent dialog until the user agrees, and keeps the agreed flag in its own
 * SharedPreferences file. showIfNeeded checks the flag first. Agreeing sets the flag and closes
 * the dialog. Rejecting closes it and finishes the activity along with those below it of the same
 * affinity. Opening the policy launches WebPortalActivity with the policy address while the dialog
 * stays up.
 */
package com.telsarel.ai.app.core.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import com.telsarel.ai.app.R
import com.telsarel.ai.app.feature.web.WebPortalActivity

/**
 * 隐私政策同意弹窗管理器。
 */
object PrivacyConsentManager {

    private const val PREFS_NAME = "privacy_consent"
    private const val KEY_AGREED = "privacy_agreed"
    private const val PRIVACY_POLICY_URL = "https://privacy-portal.example/privacy.html"

    fun isAgreed(context: Context): Boolean =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_AGREED, false)

    fun markAgreed(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_AGREED, true).apply()
    }

    /** 用户未同意时弹出隐私政策对话框；已同意则直接返回。 */
    fun showIfNeeded(activity: Activity) {
        if (isAgreed(activity)) return

        val content = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_privacy_consent, null)

        // Not cancelable, so a back press or an outside tap cannot close it; only the agree or
        // reject buttons dismiss it.
        val dialog = AlertDialog.Builder(activity)
            .setView(content)
            .setCancelable(false)
            .create()

        content.findViewById<TextView>(R.id.tv_open_privacy).setOnClickListener {
            // 用户主动查看隐私政策，此处不视为同意，对话框保持。
            activity.startActivity(
                Intent(activity, WebPortalActivity::class.java)
                    .putExtra("extra_url", PRIVACY_POLICY_URL)
            )
        }
        content.findViewById<TextView>(R.id.btn_privacy_agree).setOnClickListener {
            markAgreed(activity)
            dialog.dismiss()
        }
        content.findViewById<TextView>(R.id.btn_privacy_reject).setOnClickListener {
            dialog.dismiss()
            // Rejecting leaves the flag false, so the dialog appears again on the next
            // showIfNeeded call.
            activity.finishAffinity()
        }

        dialog.show()
    }
}
