/*
 * Puts spacingPx to the left of every item except position 0, so n thumbnails get n-1 gaps.
 */
package com.telsarel.ai.app.library

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向缩略图间距: 除第一张外, 每张缩略图左侧留出 [spacingPx] 像素。
 */
class ThumbnailSpacingDecoration(private val spacingPx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed reports NO_POSITION (-1), so it also gets no gap.
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = spacingPx
    }
}
