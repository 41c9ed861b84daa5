/*
 * Decodes a voice page whose list may arrive under any of four keys, each defaulting to empty.
 */
package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 分页响应：多种字段名兼容。 */
@JsonClass(generateAdapter = false)
data class DigitalHumanVoicePageDto(
    @Json(name = "list") val list: List<DigitalHumanVoiceDto> = emptyList(),
    @Json(name = "voices") val voices: List<DigitalHumanVoiceDto> = emptyList(),
    @Json(name = "items") val items: List<DigitalHumanVoiceDto> = emptyList(),
    @Json(name = "records") val records: List<DigitalHumanVoiceDto> = emptyList(),
) {
    val all: List<DigitalHumanVoiceDto>
        get() =
            list.ifEmpty {
                // The first non-empty list wins, in the order list, voices, items, records; when
                // all are empty, the result is the empty records list.
                voices.ifEmpty { items.ifEmpty { records } }
            }
}
