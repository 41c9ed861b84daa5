package com.telsarel.ai.app.tts

import com.telsarel.ai.app.core.api.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * TTS API：选音色 + 试听。
 *
 *   GET  tts/config   TTS 是否已配置 + 当前默认参数
 *   GET  tts/voices   可用音色列表
 *   POST tts/preview  试听：用指定音色合成短音频，返回可播放 URL
 */
interface TtsApi {

    @GET("tts/config")
    suspend fun getConfig(): ApiResult<TtsConfigResp>

    @GET("tts/voices")
    suspend fun listVoices(): ApiResult<TtsVoiceListResp>

    /**
     * Preview takes a voice from tts/voices plus optional text, rate and volume.
     */
    @POST("tts/preview")
    suspend fun preview(@Body req: TtsPreviewReq): ApiResult<TtsPreviewResp>
}
