/*
 * Value type pairing a category key and name with an icon drawable.
 */
package com.telsarel.ai.app.feature.live

import androidx.annotation.DrawableRes

data class HomeCategoryUi(
    val key: String,
    val name: String,
    @DrawableRes val iconRes: Int
)
