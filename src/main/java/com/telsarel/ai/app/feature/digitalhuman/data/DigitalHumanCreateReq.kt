package com.telsarel.ai.app.feature.digitalhuman.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 创建数字人任务请求体。
 *
 * 除 [script] 外的参数都有默认值。
 */
@JsonClass(generateAdapter = true)
data class DigitalHumanCreateReq(
    /** 数字人编码 */
    @Json(name = "digital_person_id")
    val digitalPersonId: String? = null,

    /** 人物编码 */
    @Json(name = "person_id")
    val personId: String? = null,

    /** 合成文案 */
    @Json(name = "script")
    val script: String,

    /** 音色 ID */
    @Json(name = "voice_id")
    val voiceId: String? = null,

    /** 口播速度 */
    @Json(name = "speed")
    val speed: Double = 1.0,

    /** 音调 */
    @Json(name = "pitch")
    val pitch: Double = 1.0,

    /** 音量 */
    @Json(name = "volume")
    val volume: Int = 100,

    /** 语言，默认 cn */
    @Json(name = "language")
    val language: String = "cn",

    /** 背景色 hex #EDEDED 等 */
    @Json(name = "bg_color")
    val bgColor: String? = "#EDEDED",

    /** 背景图 URL */
    @Json(name = "bg_url")
    val bgUrl: String? = null,

    @Json(name = "bg_x") val bgX: Int = 0,
    @Json(name = "bg_y") val bgY: Int = 0,
    @Json(name = "bg_width") val bgWidth: Int = 1080,
    @Json(name = "bg_height") val bgHeight: Int = 1920,

    /** 是否显示字幕 */
    @Json(name = "subtitle_show")
    val subtitleShow: Boolean = false,

    /** 音频来源 */
    @Json(name = "audio_source")
    val audioSource: Int = 0,

    /** 自定义音频 URL */
    @Json(name = "my_audio_url")
    val myAudioUrl: String? = null,

    @Json(name = "screen_width") val screenWidth: Int = 1080,
    @Json(name = "screen_height") val screenHeight: Int = 1920,

    /** 模型 */
    @Json(name = "model")
    val model: Int = 0,

    @Json(name = "add_watermark")
    val addWatermark: Boolean = false,

    /** 分辨率 */
    @Json(name = "resolution_rate")
    val resolutionRate: Int = 0,
)
