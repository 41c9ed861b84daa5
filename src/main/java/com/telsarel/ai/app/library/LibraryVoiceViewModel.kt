/*
 * Holds the state for a voiceover tab: loading the voice list, editing a draft, AI expansion of
 * that draft into a script, TTS synthesis, and toggling playback of one saved clip. Every piece of
 * state lives in a private MutableStateFlow and is exposed read-only, while one-shot outcomes such
 * as errors and results go out through the event SharedFlow. The expected order is loadVoices,
 * then selectVoice and updateText, then generateScript and/or generate. A successful generate
 * stores the returned URL as a bgm row with source "TTS" under libraryId, and generatedBgms reads
 * those rows back filtered by that same source.
 */
package com.telsarel.ai.app.library

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telsarel.ai.app.aigc.AigcModelRepository
import com.telsarel.ai.app.aigc.AigcRepository
import com.telsarel.ai.app.aigc.TextToTextReq
import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.core.credits.InsufficientCreditsHandler
import com.telsarel.ai.app.library.data.BgmEntity
import com.telsarel.ai.app.tts.TtsRepository
import com.telsarel.ai.app.tts.TtsVoiceDto

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Library "AI 配音" tab.
 *
 * NOTE: Each card has a text editor + voice picker + AI 一键生成. AI script
 * expansion goes through [AigcRepository.textToText] using the model picked by
 * [AigcModelRepository.pickDefaultModelId], and TTS synthesis goes through
 * [TtsRepository.preview]. The synthesized URL is persisted as a row in `bgm`
 * (source = "TTS").
 *
 * NOTE: AI 一键生成 is not gated on a voice being selected. On any AI error we
 * keep `_text.value` untouched: "AI 失败不覆盖原文本".
 */
@HiltViewModel
class LibraryVoiceViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val ttsRepository: TtsRepository,
    private val bgmRepository: BgmRepository,
    private val aigcRepository: AigcRepository,
    private val aigcModelRepository: AigcModelRepository,
        private val insufficientCreditsHandler: InsufficientCreditsHandler,
) : ViewModel() {

    /**
     * Falls back to 0 when the key is missing. The same id is used both to observe rows and to
     * insert them, so reads and writes always target one library.
     */
    private val libraryId: Long = savedStateHandle.get<Long>(KEY_LIBRARY_ID) ?: 0L

    // ---- Voice list ----
    private val _voices = MutableStateFlow<List<TtsVoiceDto>>(emptyList())
    val voices: StateFlow<List<TtsVoiceDto>> = _voices.asStateFlow()

    private val _voicesLoading = MutableStateFlow(false)
    val voicesLoading: StateFlow<Boolean> = _voicesLoading.asStateFlow()

    private val _selectedVoice = MutableStateFlow<TtsVoiceDto?>(null)
    val selectedVoice: StateFlow<TtsVoiceDto?> = _selectedVoice.asStateFlow()

    // ---- Text + AI generation ----
    private val _text = MutableStateFlow("")
    val text: StateFlow<String> = _text.asStateFlow()

    private val _aiGenerating = MutableStateFlow(false)
    val aiGenerating: StateFlow<Boolean> = _aiGenerating.asStateFlow()

    /** Length hint (seconds) for AI 一键生成. 1..75 s, passed to the LLM as a guideline. */
    private val _durationSeconds = MutableStateFlow(10)
    val durationSeconds: StateFlow<Int> = _durationSeconds.asStateFlow()

    // ---- TTS generation ----
    private val _generating = MutableStateFlow(false)
    val generating: StateFlow<Boolean> = _generating.asStateFlow()

    /** Epoch ms — [generate] is ignored while now < throttleUntilMs. */
    private val _throttleUntilMs = MutableStateFlow(0L)
    val throttleUntilMs: StateFlow<Long> = _throttleUntilMs.asStateFlow()

    // ---- Generated rows ----
    /** Only TTS rows are shown here. */
    val generatedBgms: StateFlow<List<BgmEntity>> = bgmRepository
        .observeByLibrary(libraryId)
        .map { rows -> rows.filter { it.source == "TTS" } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    private val _playingBgmId = MutableStateFlow<String?>(null)
    val playingBgmId: StateFlow<String?> = _playingBgmId.asStateFlow()

    /**
     * With no replay, events emitted while nothing collects are dropped. The buffer of 4 lets a
     * slow collector fall behind by four events before emit suspends.
     */
    private val _event = MutableSharedFlow<VoiceEvent>(extraBufferCapacity = 4)
    val event: SharedFlow<VoiceEvent> = _event.asSharedFlow()

    /** No-op while loading or once voices are loaded. */
    fun loadVoices() {
        // viewModelScope runs on Dispatchers.Main.immediate, so the launch body sets
        // _voicesLoading before returning and a second call sees it. A failed load leaves the list
        // empty, which lets a later call retry.
        if (_voicesLoading.value || _voices.value.isNotEmpty()) return
        viewModelScope.launch {
            _voicesLoading.value = true
            try {
                _voices.value = ttsRepository.listVoices()
            } catch (e: ApiBizError) {
                _event.emit(VoiceEvent.Error(humanizeError(e)))
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                _event.emit(VoiceEvent.Error("网络异常，请检查后重试"))
            } finally {
                _voicesLoading.value = false
            }
        }
    }

    fun selectVoice(voice: TtsVoiceDto) { _selectedVoice.value = voice }

    fun updateText(text: String) { _text.value = text }

    fun setAutoDurationSeconds(seconds: Int) {
        // Clamped to 1..75, so 0 becomes 1 and 90 becomes 75.
        _durationSeconds.value = seconds.coerceIn(1, MAX_AUTO_DURATION_SECONDS)
    }

    /**
     * AI 一键生成: rewrites [text] as voiceover copy targeting [durationSeconds].
     *
     * NOTE: We DO NOT clear `_text.value` before calling. On failure
     * `_text.value` is left untouched, so the user's existing draft survives.
     */
    fun generateScript() {
        // The current draft doubles as the title or topic fed into the prompt.
        val title = _text.value.trim()
        if (title.isBlank()) {
            emitErrorSafe("请输入标题或主题")
            return
        }
        // This comes after the blank check, so blank input reports an error even while a request
        // is running.
        if (_aiGenerating.value) return
        viewModelScope.launch {
            _aiGenerating.value = true
            try {
                // A missing model is raised as code -200. humanizeAiError passes that message
                // through, truncated to 60 characters.
                val modelId = aigcModelRepository.pickDefaultModelId("text_to_text")
                    ?: throw ApiBizError(-200, "暂无可用文案模型，请联系管理员配置")
                val seconds = _durationSeconds.value
                val resp = aigcRepository.textToText(
                    TextToTextReq(
                        modelId,
                        buildScriptPrompt(title, seconds),
                        "",
                        0,
                    ),
                )
                val expanded = resp.content.trim()
                // A blank reply is treated as a failure, so the draft is never replaced by empty
                // text.
                if (expanded.isBlank()) {
                    throw ApiBizError(-200, "AI 返回文案为空，请重试")
                }
                _text.value = expanded
                _event.emit(VoiceEvent.ScriptGenerated(expanded, seconds))
            } catch (e: ApiBizError) {
                // InsufficientCreditsHandler 已处理时直接 return，不再 humanize 兜底提示。
                if (insufficientCreditsHandler.handle(e)) return@launch
                _event.emit(VoiceEvent.Error(humanizeAiError(e)))
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                _event.emit(VoiceEvent.Error("AI 文案生成失败，请检查网络后重试"))
            } finally {
                _aiGenerating.value = false
            }
        }
    }

    fun deleteGenerated(bgmId: String) {
        viewModelScope.launch { bgmRepository.deleteBgm(bgmId) }
    }

    fun togglePlay(bgmId: String) {
        // Tapping the playing row stops it, and tapping another row switches to it, so at most one
        // id is ever marked as playing.
        _playingBgmId.value = if (_playingBgmId.value == bgmId) null else bgmId
    }

    fun stopPlay() { _playingBgmId.value = null }

    /**
     * Generate a TTS clip for the current [text] + selected voice, then register
     * the returned URL as a BGM row. Ignored while a call is running and for
     * [THROTTLE_MS] after each attempt.
     */
    fun generate() {
        val voice = _selectedVoice.value
        if (voice == null) {
            emitErrorSafe("请先选择音色")
            return
        }
        val script = _text.value.trim()
        if (script.isBlank()) {
            emitErrorSafe("请输入文案")
            return
        }
        if (_generating.value) return
        // Checked on the caller's thread before launching. A click within the window is silently
        // ignored, with no event.
        if (System.currentTimeMillis() < _throttleUntilMs.value) return

        viewModelScope.launch {
            _generating.value = true
            try {
                val resp = ttsRepository.preview(
                    text = script,
                    voiceId = voice.voice,
                )
                // Every attempt that reaches the server or fails starts a 3.5 s window, whether in
                // this success path or in either catch. For example, if preview returns at time t,
                // the next generate is accepted only from t+3500.
                _throttleUntilMs.value = System.currentTimeMillis() + THROTTLE_MS
                val displayName = buildTtsDisplayName(
                    voice.label,
                    script,
                )
                val entity = bgmRepository.addBgmFromUrl(
                    libraryId = libraryId,
                    url = resp.url,
                    displayName = displayName,
                    source = "TTS",
                )
                // A null result means the URL could not be turned into a stored row, even though
                // synthesis itself succeeded.
                if (entity == null) {
                    _event.emit(VoiceEvent.Error("配音文件下载失败, 请重试"))
                } else {
                    _event.emit(VoiceEvent.Generated(entity, voice.label))
                }
            } catch (e: ApiBizError) {
                _throttleUntilMs.value = System.currentTimeMillis() + THROTTLE_MS
                _event.emit(VoiceEvent.Error(humanizeError(e)))
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                _throttleUntilMs.value = System.currentTimeMillis() + THROTTLE_MS
                _event.emit(VoiceEvent.Error("网络异常，请检查后重试"))
            } finally {
                _generating.value = false
            }
        }
    }

    private fun buildTtsDisplayName(voiceLabel: String, text: String): String {
        val label = voiceLabel.ifBlank { "默认" }
        // Text of up to 12 characters is kept whole. A 15-character text becomes its first 12
        // characters plus "…".
        val preview = if (text.length > 12) text.substring(0, 12) + "…" else text
        val cal = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() }
        val month = cal.get(Calendar.MONTH) + 1
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        // Calendar.MONTH is zero-based, hence the +1 above, and Locale.US keeps ASCII digits.
        // March 5 at 9:07 gives "03-05 09:07".
        val stamp = "%02d-%02d %02d:%02d".format(Locale.US, month, day, hour, minute)
        return "配音·$label·$preview·$stamp"
    }

    /**
     * Codes -100, -200 and 402 get fixed TTS messages. Any other code shows the server message cut
     * to 80 characters, or a generic text if that message is blank.
     */
    private fun humanizeError(e: ApiBizError): String = when (e.code) {
        -100 -> "网络异常, 请检查后重试"
        -200 -> "TTS 服务返回异常, 请稍后重试"
        402 -> "积分不足, 请充值后再试"
        else -> e.message.orEmpty().take(80).ifBlank { "TTS 请求失败" }
    }

    /**
     * Unlike humanizeError, code -200 shows the thrown message (60 characters max), because
     * generateScript raises its own readable -200 errors.
     */
    private fun humanizeAiError(e: ApiBizError): String = when (e.code) {
        -100 -> "网络异常, 请检查后重试"
        -200 -> e.message.orEmpty().take(60).ifBlank { "AI 文案生成失败，请重试" }
        402 -> "积分不足, 请充值后再试"
        else -> e.message.orEmpty().take(80).ifBlank { "AI 文案生成失败，请重试" }
    }

    /**
     * Needed because emit suspends and the validation paths run in non-suspending functions.
     */
    private fun emitErrorSafe(message: String) {
        viewModelScope.launch { _event.emit(VoiceEvent.Error(message)) }
    }

    private fun buildScriptPrompt(title: String, seconds: Int): String {
        // NOTE: ~4 Chinese characters per second of voiceover.
        val charHint = seconds * 4
        return "请把下面的标题/主题扩写成一段适合口播配音的短视频文案。要求：口语化、自然流畅、有吸引力；" +
            "总字数控制在 $charHint 字左右（约 $seconds 秒朗读时长）；直接输出文案正文，不要任何解释或标题。\n标题：$title"
    }

    companion object {
        private const val KEY_LIBRARY_ID = "library_id"
        /**
         * The throttle window shared by the three throttle assignments in generate.
         */
        private const val THROTTLE_MS = 3_500L
        private const val MAX_AUTO_DURATION_SECONDS = 75
    }
}
