/*
 * Drives text generation from a prompt and loads the list of available text_to_text models.
 * generate picks a model id, calls textToText, stores the text in result, records it with the task
 * manager and then emits a Success event. Business errors are routed through the
 * insufficient-credits handler, which decides between an InsufficientCredits event and an Error
 * event. The generating and loadingModels flags make overlapping calls return at once.
 */
package com.telsarel.ai.app.aigc.text

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telsarel.ai.app.aigc.AigcModel
import com.telsarel.ai.app.aigc.AigcModelRepository
import com.telsarel.ai.app.aigc.AigcRepository
import com.telsarel.ai.app.aigc.AigcTaskManager
import com.telsarel.ai.app.aigc.TextToTextReq
import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.core.credits.InsufficientCreditsHandler

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class TextGenerationViewModel @Inject constructor(
    private val repository: AigcRepository,
    private val modelRepository: AigcModelRepository,
    private val taskManager: AigcTaskManager,
    private val insufficientCreditsHandler: InsufficientCreditsHandler,
) : ViewModel() {

    private val _generating = MutableStateFlow(false)
    val generating: StateFlow<Boolean> = _generating.asStateFlow()

    private val _result = MutableStateFlow<String?>(null)
    val result: StateFlow<String?> = _result.asStateFlow()

    private val _models = MutableStateFlow<List<AigcModel>>(emptyList())
    val models: StateFlow<List<AigcModel>> = _models.asStateFlow()

    private val _loadingModels = MutableStateFlow(false)
    val loadingModels: StateFlow<Boolean> = _loadingModels.asStateFlow()

    /**
     * Extra buffer lets emit return without suspending on a slow collector; with no subscriber
     * attached, emitted events are dropped, not replayed.
     */
    private val _event = MutableSharedFlow<TextGenEvent>(extraBufferCapacity = 4)
    val event: SharedFlow<TextGenEvent> = _event.asSharedFlow()

    fun loadModels(forceRefresh: Boolean = false) {
        // Skips the call while a load is running, so repeated calls don't start parallel requests.
        if (_loadingModels.value) return
        viewModelScope.launch {
            _loadingModels.value = true
            try {
                _models.value = modelRepository.listAvailableModels("text_to_text", forceRefresh)
            } catch (e: Exception) {
                // Load failures are ignored; the previous model list stays.
            } finally {
                _loadingModels.value = false
            }
        }
    }

    fun generate(prompt: String, modelId: Int = 0) {
        // A blank prompt only emits an Error event; no request is made and generating stays false.
        if (prompt.isBlank()) {
            viewModelScope.launch { _event.emit(TextGenEvent.Error("请输入文案主题")) }
            return
        }
        // A second call while one runs is dropped without any event.
        if (_generating.value) return
        viewModelScope.launch {
            _generating.value = true
            try {
                // For example, modelId 0 uses the repository default; if that is null, the -200
                // error is handled by the ApiBizError branch below.
                val resolvedId = if (modelId > 0) modelId else modelRepository.pickDefaultModelId("text_to_text")
                    ?: throw ApiBizError(-200, "暂无可用文案模型, 请联系管理员配置")
                val resp = repository.textToText(TextToTextReq(resolvedId, prompt, "", 0))
                _result.value = resp.content
                // The id passed is the current time in milliseconds narrowed to Int, keeping only
                // its low 32 bits.
                taskManager.onTextCompleted(System.currentTimeMillis().toInt(), resp.content, prompt)
                _event.emit(TextGenEvent.Success(resp.content))
            } catch (e: ApiBizError) {
                // When handle returns true, the error is reported as InsufficientCredits instead
                // of a plain Error.
                if (insufficientCreditsHandler.handle(e)) {
                    _event.emit(TextGenEvent.InsufficientCredits(humanizeError(e)))
                } else {
                    _event.emit(TextGenEvent.Error(humanizeError(e)))
                }
            } catch (e: Exception) {
                _event.emit(TextGenEvent.Error(e.message ?: "文案生成失败"))
            } finally {
                // Runs on success and failure alike, so a later generate call is not blocked.
                _generating.value = false
            }
        }
    }

    fun clear() {
        _result.value = null
    }

    /**
     * Codes -100 and 402 pass the message through even if blank; other codes fall back to the
     * generic message when blank.
     */
    private fun humanizeError(e: ApiBizError): String = when (e.code) {
        -100, 402 -> e.message
        else -> if (e.message.isBlank()) "文案生成失败" else e.message
    }
}
