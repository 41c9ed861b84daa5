/*
 * Wraps TtsApi to fetch the voice list and request a preview, turning a speed multiplier into the
 * integer rate the API takes.
 */
package com.telsarel.ai.app.tts

import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.core.api.dataOrThrow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TtsRepository @Inject constructor(private val api: TtsApi) {
    /**
     * Throws when the response has no data; an empty voice list is returned as is.
     */
    suspend fun listVoices(): List<TtsVoiceDto> =
        api.listVoices().data?.voices
            ?: throw ApiBizError(-200, "音色列表为空")

    suspend fun preview(text: String, voiceId: String, speed: Double = 1.0): TtsPreviewResp {
        // Speed 2.0 gives 1000, which is clamped to 500; speed 1.0 gives 0.
        val rate = ((speed - 1.0) * 1000).toInt().coerceIn(-500, 500)
        return api.preview(TtsPreviewReq(voiceId, text, rate)).dataOrThrow()
    }
}
