/*
 * Draws a rounded gray rectangle whose opacity pulses while the view is attached to a window. The
 * animator's update listener writes an alpha into the shared paint and invalidates, so onDraw
 * repaints with the new opacity each frame. Attaching starts the animator, detaching cancels it,
 * and stop cancels it and hides the view. stopAll walks a view tree and stops each placeholder it
 * finds.
 */
package com.telsarel.ai.app.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

/**
 * 骨架占位视图
 *
 * 特点：
 * - 自带呼吸动画 Alpha 0.4 → 1
 * - 圆角背景 #E5E7EB
 * - 可手动 stop() 或通过父容器统一 stopAll()
 */
class SkeletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E5E7EB")
    }
    /**
     * Held in pixels, not dp: 16dp times density, e.g. 32px at density 2.0; setCorner recomputes
     * it the same way.
     */
    private var cornerRadius = 16f * resources.displayMetrics.density
    private val animator: ValueAnimator

    init {
        // Runs 0.4 to 1 over 1200ms and then back in reverse, so one dim-bright-dim cycle takes
        // 2400ms.
        animator = ValueAnimator.ofFloat(0.4f, 1f).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
            addUpdateListener {
                // Maps the fraction to a 0..255 alpha: 0.4 gives 102 and 1 gives 255.
                paint.alpha = (255 * (it.animatedValue as Float)).toInt()
                invalidate()
            }
        }
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.layout_width, android.R.attr.layout_height)).recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isStarted check keeps a running animation from restarting; after a detach has
        // cancelled it, a new attach starts it again.
        if (!animator.isStarted) animator.start()
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Fills the full view bounds and ignores padding.
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

    fun setCorner(radiusDp: Float) {
        cornerRadius = radiusDp * resources.displayMetrics.density
        invalidate()
    }

    fun stop() {
        animator.cancel()
        // GONE also removes the view from layout; only a later attach to a window restarts the
        // animation.
        visibility = GONE
    }

    companion object {
        /**
         * 在任意根视图上调用，递归查找所有 [SkeletonView] 并将其停止。
         */
        @JvmStatic
        fun stopAll(root: View) {
            // SkeletonView is a plain View with no children, so the walk ends here.
            if (root is SkeletonView) {
                root.stop()
                return
            }
            if (root is ViewGroup) {
                for (i in 0 until root.childCount) {
                    stopAll(root.getChildAt(i))
                }
            }
        }
    }
}
