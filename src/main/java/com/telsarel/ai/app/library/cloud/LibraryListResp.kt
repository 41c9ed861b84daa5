/*
 * Holds the library list returned by the cloud, parsed with a reflection adapter rather than
 * generated code.
 */
package com.telsarel.ai.app.library.cloud

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class LibraryListResp(
    @Json(name = "libraries") val libraries: List<LibraryDto> = emptyList(),
)
