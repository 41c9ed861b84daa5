/*
 * Immutable feature tile whose badge and learnCategoryId are optional and whose enabled flag
 * defaults to true.
 */
package com.telsarel.ai.app.feature.home.data

data class FeatureItem(
    val id: String,
    val name: String,
    val iconRes: Int,
    val iconColor: Int,
    val badge: String? = null,
    val enabled: Boolean = true,
    val learnCategoryId: Long? = null,
)
