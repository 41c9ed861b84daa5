/*
 * Lists the four groups that ProcessOption entries fall into, each with a Chinese label and an
 * accent colour resource.
 */
package com.telsarel.ai.app.feature.cloudedit

import androidx.annotation.ColorRes
import com.telsarel.ai.app.R

enum class ProcessOptionCategory(val displayName: String, @ColorRes val accentColorRes: Int) {
    INTERFERENCE("干扰", R.color.category_interference),
    PICTURE("画面", R.color.category_picture),
    VOICE("声音", R.color.category_voice),
    BACKGROUND("背景", R.color.category_background)
}
