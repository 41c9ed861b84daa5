/*
 * Shows a Material Snackbar whose own text is hidden and replaced by an inflated custom layout,
 * tinted according to the message type. The four shortcut methods differ only in the Type they
 * pass to show. show inflates the layout, styles the icon and text, creates the snackbar on the
 * anchor view with a transparent background, and adds the custom view on top.
 */
package com.telsarel.ai.app.core.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar
import com.telsarel.ai.app.R

object FancySnackbar {

    /**
     * Each entry pairs an ARGB background colour with a framework drawable for the icon; ERROR and
     * WARNING share the same icon and differ only by colour.
     */
    enum class Type(val bgColor: Int, val iconRes: Int) {
        SUCCESS(
            bgColor = 0xFF22C55E.toInt(),
            iconRes = android.R.drawable.ic_menu_save
        ),
        ERROR(
            bgColor = 0xFFEF4444.toInt(),
            iconRes = android.R.drawable.ic_dialog_alert
        ),
        INFO(
            bgColor = 0xFFFF9F43.toInt(),
            iconRes = android.R.drawable.ic_dialog_info
        ),
        WARNING(
            bgColor = 0xFFF59E0B.toInt(),
            iconRes = android.R.drawable.ic_dialog_alert
        )
    }

    private const val DEFAULT_DURATION_MS = 2500L

    fun success(anchorView: View, text: String, durationMs: Long = DEFAULT_DURATION_MS) {
        show(anchorView, Type.SUCCESS, text, durationMs)
    }

    fun error(anchorView: View, text: String, durationMs: Long = DEFAULT_DURATION_MS) {
        show(anchorView, Type.ERROR, text, durationMs)
    }

    fun info(anchorView: View, text: String, durationMs: Long = DEFAULT_DURATION_MS) {
        show(anchorView, Type.INFO, text, durationMs)
    }

    fun warning(anchorView: View, text: String, durationMs: Long = DEFAULT_DURATION_MS) {
        show(anchorView, Type.WARNING, text, durationMs)
    }

    fun show(anchorView: View, type: Type, text: String, durationMs: Long = DEFAULT_DURATION_MS) {
        val inflater = LayoutInflater.from(anchorView.context)
        // Inflated with no parent, so the layout root's own layout params are dropped;
        // match-width, wrap-height params are supplied when the view is added.
        val customView = inflater.inflate(R.layout.layout_fancy_snackbar, null, false) as ViewGroup

        val bgView: View = customView.findViewById(R.id.fancy_snackbar_bg)
        val iconView: ImageView = customView.findViewById(R.id.fancy_snackbar_icon)
        val textView: TextView = customView.findViewById(R.id.fancy_snackbar_text)

        ViewCompat.setBackgroundTintList(bgView, ColorStateList.valueOf(type.bgColor))
        iconView.setImageResource(type.iconRes)
        iconView.imageTintList = ColorStateList.valueOf(Color.WHITE)
        textView.text = text
        textView.typeface = Typeface.DEFAULT_BOLD

        // Snackbar treats a positive duration as milliseconds, so the default 2500 shows for 2.5
        // seconds; the single-space text is there only because make requires a text.
        val snackbar = Snackbar.make(anchorView, " ", durationMs.toInt())
            .setDuration(durationMs.toInt())
        val snackView = snackbar.view as ViewGroup
        // Made transparent so that only the tinted custom background is visible.
        snackbar.view.setBackgroundColor(Color.TRANSPARENT)

        // 隐藏 Snackbar 自带的文本，只显示自定义布局
        val existingText = snackView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        existingText?.visibility = View.GONE

        snackView.addView(customView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ))

        snackbar.show()
    }
}
