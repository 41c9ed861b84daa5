/*
 * Turns a prompt into a text-to-image task: submit resolves a model id, calls generateAsync,
 * records the task with the task manager, then passes the id to startPolling. Polling runs in one
 * job at a time and animates a synthetic progress value until the poller returns. Outcomes reach
 * the UI as ImageGenEvent values on a shared flow. While submitting or polling is true, a
 * non-blank submit is dropped; cancel and onCleared stop the job and reset progress.
 */
package com.telsarel.ai.app.aigc.image

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsarel.ai.app.aigc.AigcModel
import com.telsarel.ai.app.aigc.AigcModelRepository
import com.telsarel.ai.app.aigc.AigcRepository
import com.telsarel.ai.app.aigc.AigcTaskManager
import com.telsarel.ai.app.aigc.GenerateReq
import com.telsarel.ai.app.aigc.ImageTaskPoller
import com.telsarel.ai.app.aigc.emitWhenCollected
import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.core.credits.InsufficientCreditsHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.ranges.coerceAtMost
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Drives text-to-image generation: submits the task, polls it and reports
 * the outcome through [event].
 */
@HiltViewModel
class ImageGenerationViewModel @Inject constructor(
    private val repository: AigcRepository,
    private val modelRepository: AigcModelRepository,
    private val taskManager: AigcTaskManager,
    private val poller: ImageTaskPoller,
    private val insufficientCreditsHandler: InsufficientCreditsHandler,
) : ViewModel() {

    /**
     * Holds the polling coroutine; startPolling cancels any previous job before launching, so at
     * most one poll loop runs.
     */
    private var pollJob: Job? = null
    private val _submitting = MutableStateFlow(false)
    private val _polling = MutableStateFlow(false)
    private val _progress = MutableStateFlow(0)
    private val _models = MutableStateFlow<List<AigcModel>>(emptyList())
    private val _loadingModels = MutableStateFlow(false)
    /**
     * With no replay, events emitted while nothing collects are lost; the buffer of 4 lets emit
     * return without waiting on a slow collector.
     */
    private val _event = MutableSharedFlow<ImageGenEvent>(extraBufferCapacity = 4)

    val submitting: StateFlow<Boolean> = _submitting.asStateFlow()
    val polling: StateFlow<Boolean> = _polling.asStateFlow()
    val progress: StateFlow<Int> = _progress.asStateFlow()
    val models: StateFlow<List<AigcModel>> = _models.asStateFlow()
    val loadingModels: StateFlow<Boolean> = _loadingModels.asStateFlow()
    val event: SharedFlow<ImageGenEvent> = _event.asSharedFlow()

    /** Load the text-to-image model list. Ignored while a load is already running. */
    fun loadModels(forceRefresh: Boolean = false) {
        if (_loadingModels.value) return
        viewModelScope.launch {
            _loadingModels.value = true
            try {
                // Only a successful load assigns the list, so a failure keeps the previous models.
                _models.value = modelRepository.listAvailableModels("text_to_image", forceRefresh)
            } catch (_: Exception) {
                // swallow; the picker will show empty state + the user can retry
            } finally {
                _loadingModels.value = false
            }
        }
    }

    /**
     * Fire off the task and start polling it. Returns immediately — outcomes
     * arrive through [event].
     */
    fun submit(prompt: String, modelId: Int = 0, size: String = "1024x1024", outputCount: Int = 1) {
        // The blank check comes before the busy guard, so an empty prompt always yields an Error
        // event, even while a task runs.
        if (prompt.isBlank()) {
            viewModelScope.launch { _event.emit(ImageGenEvent.Error("请输入图片描述")) }
            return
        }
        if (_submitting.value || _polling.value) return
        viewModelScope.launch {
            _submitting.value = true
            try {
                // A modelId of 0 or below means use the default; submit(prompt) passes 0, and a
                // null default becomes ApiBizError -200, shown through humanizeError's fallback
                // branch with its own message.
                val modelIdToUse = if (modelId > 0) {
                    modelId
                } else {
                    modelRepository.pickDefaultModelId("text_to_image")
                        ?: throw ApiBizError(-200, "暂无可用图片模型, 请联系管理员配置")
                }
                val resp = repository.generateAsync(
                    GenerateReq(
                        modelId = modelIdToUse,
                        modelType = "text_to_image",
                        prompt = prompt,
                        sourceUrls = emptyList(),
                        extra = mapOf("size" to size, "output_count" to outputCount),
                    ),
                )
                val taskId = resp.taskId
                // A non-positive id is rejected before the task manager records it or polling
                // starts.
                if (taskId <= 0) throw ApiBizError(-200, "AI 返回 task_id 无效")
                taskManager.onTaskSubmitted(taskId, "text_to_image", prompt)
                _event.emit(ImageGenEvent.Submitted(taskId))
                // Polling runs in its own job, so this coroutine's finally clears submitting while
                // polling is already true, keeping the guard closed.
                startPolling(taskId)
            } catch (e: ApiBizError) {
                // When the handler reports a credits case, the UI gets InsufficientCredits instead
                // of a plain Error.
                if (insufficientCreditsHandler.handle(e)) {
                    _event.emit(ImageGenEvent.InsufficientCredits(humanizeError(e)))
                } else {
                    _event.emit(ImageGenEvent.Error(humanizeError(e)))
                }
            } catch (e: Exception) {
                _event.emit(ImageGenEvent.Error(e.message ?: "图片生成失败"))
            } finally {
                _submitting.value = false
            }
        }
    }

    /**
     * Resume polling for a task we previously submitted. No-op if already polling.
     */
    fun resumePolling(taskId: Int) {
        if (_polling.value) return
        startPolling(taskId)
    }

    /** Stops polling and resets the progress. */
    fun cancel() {
        pollJob?.cancel()
        pollJob = null
        _polling.value = false
        _progress.value = 0
    }

    /**
     * Resets progress to 0 on every start, including resumes.
     */
    private fun startPolling(taskId: Int) {
        pollJob?.cancel()
        pollJob = viewModelScope.launch {
            _polling.value = true
            _progress.value = 0
            try {
                // Fake the progress percentage so the UI has something to animate;
                // the real signal is when the poller resolves.
                val progressTick = launch {
                    // Starting at 5, each 3 s step adds 5: 10 after 3 s, 95 after 18 steps (54 s),
                    // then the value holds at 95 until the poller returns.
                    var tick = 5
                    // Also stops once polling turns false, as cancel does.
                    while (tick < 95 && _polling.value) {
                        delay(3_000)
                        tick += 5
                        _progress.value = tick.coerceAtMost(95)
                    }
                }
                val result = poller.pollUntilDone(taskId)
                // Stopped before fold so a late tick cannot overwrite the 100 set on success.
                progressTick.cancel()
                result.fold(
                    onSuccess = { task ->
                        _progress.value = 100
                        _event.emitWhenCollected(ImageGenEvent.SuccessV2(task))
                    },
                    onFailure = { err ->
                        _event.emitWhenCollected(ImageGenEvent.Error(err.message ?: "生成失败"))
                    },
                )
            } finally {
                // Runs on success, failure or cancellation, reopening submit.
                _polling.value = false
            }
        }
    }

    /**
     * Codes -100 and 402 get fixed texts; any other code uses the error's message unless it is
     * null or blank, then a generic text.
     */
    private fun humanizeError(e: ApiBizError): String = when (e.code) {
        -100 -> "网络异常, 请检查后重试"
        402 -> "积分不足, 请充值后再试"
        else -> e.message?.takeIf { it.isNotBlank() } ?: "图片生成失败"
    }

    override fun onCleared() {
        super.onCleared()
        // Besides stopping the job, cancel resets the polling and progress flows.
        cancel()
    }
}
