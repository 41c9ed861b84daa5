package com.telsarel.ai.app.render.config

import com.telsarel.ai.app.library.data.BgmTrackRef

/**
 * 渲染配置
 *
 * @param template 风格模板（默认竖屏 9:16）
 * @param materials 素材URI列表
 * @param voiceText 语音文本
 * @param voiceId 语音音色
 * @param voiceSpeed 语速
 * @param bgmId 背景音乐ID
 * @param bgmTrack 背景音乐引用
 * @param bgmVolume 背景音乐音量（0.0~1.0，默认0.3）
 * @param voiceVolume 语音音量（0.0~2.0，默认1.0）
 * @param durationSec 时长（秒，默认30秒）
 * @param fps 帧率（15~60，默认30）
 * @param bitrate 码率（默认4M）
 * @param enableSubtitle 是否启用字幕（默认false）
 * @param subtitlePosition 字幕位置（默认BOTTOM）
 * @param transitionType 素材轮播转场类型（null=无转场）
 * @param filterChain 滤镜染色链（null=无滤镜）
 */
data class RenderConfig(
    val template: Template = Template.PORTRAIT_9_16,
    val materials: List<String> = emptyList(),
    val voiceText: String = "",
    val voiceId: String? = null,
    val voiceSpeed: Double = 1.0,
    val bgmId: String? = null,
    val bgmTrack: BgmTrackRef? = null,
    val bgmPath: String? = null,
    val bgmVolume: Double = 0.3,
    val voiceVolume: Double = 1.0,  // 语音音量参数
    val durationSec: Int = 30,  // 视频时长参数
    val fps: Int = 30,  // 帧率
    val bitrate: String = "4M",  // 码率
    val enableSubtitle: Boolean = false,  // 字幕开关
    val subtitlePosition: SubtitlePosition = SubtitlePosition.BOTTOM,  // 字幕位置
    val transitionType: XfadeType? = null,  // 转场类型
    val filterChain: FilterChain? = null,   // 滤镜染色链
) {
    /**
     * 配置是否有效（至少需要1个素材和语音文本）
     */
    fun isValid(): Boolean = materials.isNotEmpty() && voiceText.isNotBlank()

    /**
     * 是否需要 xfade 转场（有转场时为 true）
     */
    val requiresXfade: Boolean get() = transitionType != null
}
