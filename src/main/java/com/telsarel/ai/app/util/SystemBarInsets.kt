/*
 * Pads a view so its content clears the status bar, the display cutout and the navigation bar.
 * Each public method installs an insets listener that sets padding on every dispatch, requests a
 * dispatch, then posts delayed re-reads of the root window insets in case the listener has not yet
 * run with real values. resolveStatusTop and resolveNavBottom turn insets into pixel heights. The
 * add methods keep the view's padding at call time as a base, while applyToRoot replaces top and
 * bottom padding outright. Each call replaces any insets listener set earlier on the same view.
 */
package com.telsarel.ai.app.util

import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

/**
 * 全面屏/刘海适配工具：统一处理系统栏 Insets 应用。
 */
object SystemBarInsets {

    /**
     * 应用到根容器：将上/下内边距设为状态栏/导航栏的 Insets 高度。
     */
    fun applyToRoot(root: View) {
        // Overwrites top and bottom padding on every dispatch and drops whatever padding the view
        // had there; left and right stay as they are.
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val top = resolveStatusTop(root, insets)
            val bottom = resolveNavBottom(root, insets)
            v.setPadding(
                v.paddingLeft,
                top,
                v.paddingRight,
                bottom
            )
            // Returned unconsumed so child views still receive the same insets.
            insets
        }
        // 请求立即分发 insets
        ViewCompat.requestApplyInsets(root)
        // 延迟重试，等待 Window Insets 可用
        root.postDelayed({
            // getRootWindowInsets gives null while the view is not attached, and then this retry
            // does nothing.
            ViewCompat.getRootWindowInsets(root)?.let { insets ->
                val top = resolveStatusTop(root, insets)
                val bottom = resolveNavBottom(root, insets)
                // Padding is set only when it differs, so an unchanged value triggers no new
                // layout.
                if (root.paddingTop != top || root.paddingBottom != bottom) {
                    root.setPadding(
                        root.paddingLeft,
                        top,
                        root.paddingRight,
                        bottom
                    )
                }
            }
        }, 100L)
        // 再次应用
        root.postDelayed({
            // A second pass at 500ms for insets that were still unavailable at 100ms.
            ViewCompat.getRootWindowInsets(root)?.let { insets ->
                val top = resolveStatusTop(root, insets)
                val bottom = resolveNavBottom(root, insets)
                if (root.paddingTop != top || root.paddingBottom != bottom) {
                    root.setPadding(
                        root.paddingLeft,
                        top,
                        root.paddingRight,
                        bottom
                    )
                }
            }
        }, 500L)
    }

    /**
     * Same as applyToRoot.
     */
    fun override(root: View) {
        applyToRoot(root)
    }

    /**
     * 仅在底部追加导航栏内边距。
     */
    fun addNavBottomPadding(root: View) {
        // 保存原始的 paddingBottom 作为基础值
        val basePaddingBottom = root.paddingBottom
        // The base is captured once, so repeated dispatches do not pile up: base 16px plus nav
        // 48px gives 64px every time.
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val bottom = resolveNavBottom(root, insets)
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                basePaddingBottom + bottom
            )
            insets
        }
        // 请求立即分发 insets
        ViewCompat.requestApplyInsets(root)
        // 延迟重试，等待 Window Insets 可用
        root.postDelayed({
            // Reuses the listener's base-plus-nav calculation, here and again at 500ms.
            syncNavBottomPadding(root, basePaddingBottom)
        }, 100L)
        root.postDelayed({
            syncNavBottomPadding(root, basePaddingBottom)
        }, 500L)
    }

    /**
     * 仅在顶部追加状态栏内边距。
     */
    fun addStatusBarPadding(root: View) {
        // 保存原始的 paddingTop 作为基础值
        val basePaddingTop = root.paddingTop
        // Uses the larger value, not the sum: base 40px with status 72px gives 72px, while base
        // 100px gives 100px.
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val top = resolveStatusTop(root, insets)
            // 取 Insets 和原始 padding 的最大值，避免冲突
            val finalTop = Math.max(basePaddingTop, top)
            v.setPadding(v.paddingLeft, finalTop, v.paddingRight, v.paddingBottom)
            insets
        }
        // 请求立即分发 insets
        ViewCompat.requestApplyInsets(root)
        // 延迟重试，等待 Window Insets 可用
        root.postDelayed({
            // Only one retry is posted here, at 100ms.
            ViewCompat.getRootWindowInsets(root)?.let { insets ->
                val top = resolveStatusTop(root, insets)
                if (root.paddingTop != top) {
                    // 取 Insets 和原始 padding 的最大值，避免冲突
                    val finalTop = Math.max(basePaddingTop, top)
                    root.setPadding(root.paddingLeft, finalTop, root.paddingRight, root.paddingBottom)
                }
            }
        }, 100L)
    }

    private fun syncNavBottomPadding(root: View, baseBottom: Int) {
        ViewCompat.getRootWindowInsets(root)?.let { insets ->
            val bottom = resolveNavBottom(root, insets)
            // Same arithmetic as the listener in addNavBottomPadding, so both paths end at the
            // same padding.
            val target = baseBottom + bottom
            if (root.paddingBottom != target) {
                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, target)
            }
        }
    }

    private fun resolveStatusTop(view: View, insets: WindowInsetsCompat): Int {
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // 刘海兜底：取较大值
        val cutout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The cutout inset is read only on API 28 and above; on older versions it counts as 0.
            insets.getInsets(WindowInsetsCompat.Type.displayCutout()).top
        } else {
            0
        }
        // 兜底最小高度 24dp
        val min = (24 * view.resources.displayMetrics.density).toInt()
        // The result is never below 24dp, even when no status bar is reported: at density 3, with
        // status 63px and cutout 80px, the minimum is 72px and the result is 80px.
        return max(statusBars.top, max(cutout, min))
    }

    private fun resolveNavBottom(view: View, insets: WindowInsetsCompat): Int {
        val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Comes out as 0 when there is no navigation bar and is never negative.
        return max(navBars.bottom, 0)
    }
}
