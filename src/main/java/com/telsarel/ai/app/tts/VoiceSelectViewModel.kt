/*
 * Holds the voice-selection screen's state: the voice list, the selected voice, busy flags and the
 * preview URL, each as a read-only StateFlow. One-off errors and preview-ready notices go out
 * through the event SharedFlow. loadVoices fills the list at most once, and selectVoice sets the
 * voice that preview uses when it is given none. The busy flags stop a second list load or a
 * second preview request from starting while one is running.
 */
package com.telsarel.ai.app.tts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsarel.ai.app.core.api.ApiBizError
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * TTS 音色选择 ViewModel —— 拉可用音色列表 + 试听。
 */
@HiltViewModel
class VoiceSelectViewModel @Inject constructor(
    private val repository: TtsRepository,
) : ViewModel() {

    private val _voices = MutableStateFlow<List<TtsVoiceDto>>(emptyList())
    val voices: StateFlow<List<TtsVoiceDto>> = _voices.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /** 当前选中的音色。 */
    private val _selected = MutableStateFlow<TtsVoiceDto?>(null)
    val selected: StateFlow<TtsVoiceDto?> = _selected.asStateFlow()

    /** 是否正在请求试听。 */
    private val _previewing = MutableStateFlow(false)
    val previewing: StateFlow<Boolean> = _previewing.asStateFlow()

    /** 试听 URL, 供 UI 播放。 */
    private val _previewUrl = MutableStateFlow<String?>(null)
    val previewUrl: StateFlow<String?> = _previewUrl.asStateFlow()

    /**
     * With no replay, events emitted while nothing collects are lost; the four-slot buffer lets
     * emit return without waiting for a slow collector until four events are queued.
     */
    private val _event = MutableSharedFlow<VoiceEvent>(extraBufferCapacity = 4)
    val event: SharedFlow<VoiceEvent> = _event.asSharedFlow()

    /** 拉可用音色列表; 正在加载或已有列表时跳过, 失败 emit Error。 */
    fun loadVoices() {
        // Once a non-empty list has loaded, it is never reloaded; an empty or failed result leaves
        // the list empty, so a later call tries again.
        if (_loading.value || _voices.value.isNotEmpty()) return
        viewModelScope.launch {
            _loading.value = true
            try {
                _voices.value = repository.listVoices()
            } catch (e: ApiBizError) {
                _event.emit(VoiceEvent.Error(humanizeError(e)))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _event.emit(VoiceEvent.Error("网络异常，请检查后重试"))
            } finally {
                _loading.value = false
            }
        }
    }

    fun selectVoice(voice: TtsVoiceDto) {
        _selected.value = voice
    }

    /**
     * 试听当前选中的音色 —— 把后端返回的 URL 暴露给 UI。
     *
     * @param text 试听文本.
     */
    fun preview(text: String, voice: TtsVoiceDto? = null) {
        // The given row's voice, else the selection, read once, so a selectVoice call during the
        // request does not change which voice is used.
        val sel = voice ?: _selected.value
        if (sel == null) {
            // emit suspends, so the error is sent from a coroutine.
            viewModelScope.launch {
                _event.emit(VoiceEvent.Error("请先选择音色"))
            }
            return
        }
        if (text.isBlank()) {
            viewModelScope.launch {
                _event.emit(VoiceEvent.Error("请输入试听文案"))
            }
            return
        }
        // Checked after validation, so bad input still gets an error message while a request is
        // running.
        if (_previewing.value) return
        viewModelScope.launch {
            _previewing.value = true
            try {
                val resp = repository.preview(text, sel.voice)
                _previewUrl.value = resp.url
                _event.emit(
                    VoiceEvent.PreviewReady(
                        resp.url,
                        resp.text.length.toLong() * 300L, // 估算: 约 0.3s/字
                    ),
                )
            } catch (e: ApiBizError) {
                _event.emit(VoiceEvent.Error(humanizeError(e)))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _event.emit(VoiceEvent.Error("网络异常，请检查后重试"))
            } finally {
                _previewing.value = false
            }
        }
    }

    /** 清空试听 URL。 */
    fun stopPreview() {
        _previewUrl.value = null
    }

    /**
     * Codes -100 and 402 get fixed messages; any other code shows the server message, or a generic
     * one when that message is blank.
     */
    private fun humanizeError(e: ApiBizError): String = when (e.code) {
        -100 -> "网络异常, 请检查后重试"
        402 -> "积分不足, 请充值后再试"
        else -> e.message.ifBlank { "TTS 请求失败" }
    }
}
