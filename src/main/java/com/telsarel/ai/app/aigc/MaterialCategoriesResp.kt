/*
 * Wraps the list of material category tabs, which defaults to empty.
 */
package com.telsarel.ai.app.aigc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class MaterialCategoriesResp(
    @Json(name = "tabs") val tabs: List<MaterialCategoryTab> = emptyList(),
)
