package com.telsarel.ai.app.library.cloud

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 同步请求体。
 */
@JsonClass(generateAdapter = false)
data class LibrarySyncReq(
    @Json(name = "libraries") val libraries: List<LibraryDto> = emptyList(),
)
