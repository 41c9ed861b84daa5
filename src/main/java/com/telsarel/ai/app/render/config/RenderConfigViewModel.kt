/*
 * Holds one immutable RenderConfig in a MutableStateFlow and replaces it with a copy on each
 * setter call, so collectors of config see every change as a new value. Numeric setters clamp
 * their input before storing it. The background-music setters also reset bgmVolume to a catalog
 * default or 0.3. selectBgm builds on setBgmTrack and then adds the file path in a second update.
 */
package com.telsarel.ai.app.render.config

import androidx.lifecycle.ViewModel
import com.telsarel.ai.app.library.data.BgmEntity
import com.telsarel.ai.app.library.data.BgmTrackOrigin
import com.telsarel.ai.app.library.data.BgmTrackRef
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 渲染配置ViewModel
 */
@HiltViewModel
class RenderConfigViewModel @Inject constructor() : ViewModel() {
    
    /**
     * Only this class writes the state; each copy keeps all fields the setter does not name.
     */
    private val _config = MutableStateFlow(RenderConfig())
    val config: StateFlow<RenderConfig> = _config.asStateFlow()
    
    fun setTemplate(template: Template) {
        _config.value = _config.value.copy(template = template)
    }
    
    fun setDurationSec(seconds: Int) {
        // Out-of-range values are clamped rather than rejected: 200 becomes 180 and 2 becomes 5.
        _config.value = _config.value.copy(durationSec = seconds.coerceIn(5, 180))
    }

    fun setFps(fps: Int) {
        _config.value = _config.value.copy(fps = fps.coerceIn(15, 60))
    }

    fun setBitrate(bitrate: String) {
        _config.value = _config.value.copy(bitrate = bitrate)
    }
    
    fun setSubtitleEnabled(enabled: Boolean) {
        _config.value = _config.value.copy(enableSubtitle = enabled)
    }
    
    fun setSubtitlePosition(position: SubtitlePosition) {
        _config.value = _config.value.copy(subtitlePosition = position)
    }
    
    fun setBgm(id: String?) {
        // A null id, or an id BgmCatalog does not find, gives volume 0.3; any volume set earlier
        // is overwritten.
        val volume = id?.let { BgmCatalog.findById(it)?.defaultVolume } ?: 0.3
        _config.value = _config.value.copy(bgmId = id, bgmVolume = volume)
    }

    fun setBgmTrack(ref: BgmTrackRef?) {
        // Only built-in tracks look up a catalog default volume; null and every other origin use
        // 0.3.
        val volume = when {
            ref == null -> 0.3
            ref.origin == BgmTrackOrigin.BUILTIN -> BgmCatalog.findById(ref.refId)?.defaultVolume ?: 0.3
            else -> 0.3
        }
        _config.value = _config.value.copy(
            bgmId = ref?.refId,
            bgmTrack = ref,
            bgmVolume = volume,
        )
    }

    fun selectBgm(entity: BgmEntity) {
        setBgmTrack(BgmTrackRef.fromBgmEntity(entity))
        // Runs after setBgmTrack, so the path is added to the state that call just wrote.
        _config.value = _config.value.copy(bgmPath = entity.filePath)
    }

    fun setBgmVolume(volume: Double) {
        _config.value = _config.value.copy(bgmVolume = volume.coerceIn(0.0, 1.0))
    }
    
    fun setVoiceVolume(volume: Double) {
        // Voice volume may reach 2.0, while background music is capped at 1.0.
        _config.value = _config.value.copy(voiceVolume = volume.coerceIn(0.0, 2.0))
    }
    
    fun setMaterials(materialIds: List<String>) {
        _config.value = _config.value.copy(materials = materialIds)
    }
    
    fun setVoice(voiceId: String?, voiceText: String) {
        _config.value = _config.value.copy(voiceId = voiceId, voiceText = voiceText)
    }

}
