/*
 * Drives text-to-video generation for a screen: it loads the usable models, submits one generation
 * request, then polls the resulting task while showing timed stand-alone progress steps. Lasting
 * UI state is exposed as StateFlows, and one-off outcomes go out as events on a shared flow.
 * submit resolves a model id, calls generateAsync, records the task with the task manager and
 * hands the id to startPolling, while resumePolling reattaches to an existing task id. The
 * submitting and polling flags keep a new submit from starting while either is set, and cancel
 * stops the poll job and resets progress.
 */
package com.telsarel.ai.app.aigc.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telsarel.ai.app.aigc.AigcModel
import com.telsarel.ai.app.aigc.AigcModelRepository
import com.telsarel.ai.app.aigc.AigcRepository
import com.telsarel.ai.app.aigc.AigcTaskManager
import com.telsarel.ai.app.aigc.GenerateReq
import com.telsarel.ai.app.aigc.TaskResp
import com.telsarel.ai.app.aigc.VideoTaskPoller
import com.telsarel.ai.app.aigc.emitWhenCollected
import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.core.credits.InsufficientCreditsHandler

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class VideoGenerationViewModel @Inject constructor(
    private val repository: AigcRepository,
    private val modelRepository: AigcModelRepository,
    private val taskManager: AigcTaskManager,
    private val poller: VideoTaskPoller,
    private val insufficientCreditsHandler: InsufficientCreditsHandler,
) : ViewModel() {

    private val _submitting = MutableStateFlow(false)
    val submitting: StateFlow<Boolean> = _submitting.asStateFlow()

    private val _polling = MutableStateFlow(false)
    val polling: StateFlow<Boolean> = _polling.asStateFlow()

    private val _progress = MutableStateFlow(0)
    val progress: StateFlow<Int> = _progress.asStateFlow()

    private val _status = MutableStateFlow("准备中…")
    val status: StateFlow<String> = _status.asStateFlow()

    private val _models = MutableStateFlow<List<AigcModel>>(emptyList())
    val models: StateFlow<List<AigcModel>> = _models.asStateFlow()

    private val _loadingModels = MutableStateFlow(false)
    val loadingModels: StateFlow<Boolean> = _loadingModels.asStateFlow()

    /**
     * Without replay, an event emitted while nobody collects is dropped; the extra buffer of four
     * only spares emit from suspending on slow collectors.
     */
    private val _event = MutableSharedFlow<VideoGenEvent>(extraBufferCapacity = 4)
    val event: SharedFlow<VideoGenEvent> = _event.asSharedFlow()

    fun loadModels(forceRefresh: Boolean = false) {
        // A call made while a load is in flight is ignored, even one asking for forceRefresh.
        if (_loadingModels.value) return
        viewModelScope.launch {
            _loadingModels.value = true
            try {
                // A failed load is swallowed and the previous list stays in place.
                _models.value = modelRepository.listAvailableModels("text_to_video", forceRefresh)
            } catch (_: Exception) {
            } finally {
                _loadingModels.value = false
            }
        }
    }

    fun submit(
        subject: String,
        script: String? = null,
        modelId: Int = 0,
        ratio: String = "9:16",
        duration: Int = 5,
        generateAudio: Boolean = true,
    ) {
        // This check runs before the busy check, so a blank subject is reported even while a task
        // is running.
        if (subject.isBlank()) {
            viewModelScope.launch { _event.emit(VideoGenEvent.Error("请输入视频主题")) }
            return
        }
        // Busy calls return silently, with no event.
        if (_submitting.value || _polling.value) return

        viewModelScope.launch {
            _submitting.value = true
            try {
                // A modelId of zero or less falls back to the default model; when there is none,
                // the thrown ApiBizError is caught below and its message is shown through
                // humanizeError.
                val effectiveModelId = if (modelId > 0) modelId
                else modelRepository.pickDefaultModelId("text_to_video")
                    ?: throw ApiBizError(-200, "暂无可用视频模型, 请联系管理员配置")
                // The script wins only when it has non-blank text: subject "cats" with script " "
                // sends "cats".
                val finalPrompt = if (script.isNullOrBlank()) subject else script

                val async = repository.generateAsync(
                    GenerateReq(
                        effectiveModelId,
                        "text_to_video",
                        finalPrompt,
                        emptyList(),
                        mapOf(
                            "ratio" to ratio,
                            "duration" to duration,
                            "generate_audio" to generateAudio,
                        ),
                    ),
                )
                val taskId = async.taskId
                // A non-positive id is rejected before registration, so nothing is recorded or
                // polled.
                if (taskId <= 0) {
                    throw ApiBizError(-200, "AI 返回 task_id 无效")
                }
                taskManager.onTaskSubmitted(taskId, "text_to_video", finalPrompt)
                _event.emit(VideoGenEvent.Submitted(taskId))

                // startPolling launches its own job and returns at once, so the finally below
                // clears submitting while polling is already true, which keeps submit blocked.
                startPolling(taskId)
            } catch (e: ApiBizError) {
                // The credits handler gets the first say; when it returns true, the event is
                // InsufficientCredits rather than a plain Error.
                if (insufficientCreditsHandler.handle(e)) {
                    _event.emit(VideoGenEvent.InsufficientCredits(humanizeError(e)))
                } else {
                    _event.emit(VideoGenEvent.Error(humanizeError(e)))
                }
            } catch (e: Exception) {
                _event.emit(VideoGenEvent.Error(e.message ?: "视频生成失败"))
            } finally {
                _submitting.value = false
            }
        }
    }

    fun resumePolling(taskId: Int) {
        // Unlike startPolling, which cancels any earlier job, resume does nothing while a poll is
        // active.
        if (_polling.value) return
        startPolling(taskId)
    }

    fun cancel() {
        // A cancelled poll marks its row, so it does not stay "生成中".
        if (_polling.value) viewModelScope.launch { taskManager.onTaskFailed(TaskResp(pollTaskId, modelType = "text_to_video", errorMsg = "已取消")) }
        pollJob?.cancel()
        pollJob = null
        // State is reset here at once instead of waiting for the cancelled job's finally block.
        _polling.value = false
        _progress.value = 0
        _status.value = "已取消"
    }

    private var pollJob: Job? = null
    /**
     * Holds the id of the latest poll so cancel can name the task it reports as failed.
     */
    private var pollTaskId = 0

    private fun startPolling(taskId: Int) {
        // Cancelling the previous job keeps at most one poll running.
        pollJob?.cancel()
        pollTaskId = taskId
        pollJob = viewModelScope.launch {
            _polling.value = true
            _progress.value = 0
            _status.value = "AI 正在生成视频素材..."

            // 伪进度动画: 每 5 秒推进一步, 轮询结束即取消
            val statusJob = launch {
                // This child job advances one step every five seconds, reaching 95% after 25
                // seconds and staying there; a task finishing at 12 seconds shows 35% and then
                // jumps to 100.
                val steps = listOf(
                    "分析视频主题..." to 15,
                    "生成口播文案..." to 35,
                    "调度 AI 视频生成..." to 55,
                    "等待视频合成..." to 80,
                    "上传云端..." to 95,
                )
                for ((msg, pct) in steps) {
                    delay(5000)
                    _progress.value = pct
                    _status.value = msg
                }
            }

            try {
                val result = poller.pollUntilDone(taskId)
                // Stopped before the result is applied, so a late step cannot overwrite 100 and
                // "完成".
                statusJob.cancel()
                result.fold(
                    onSuccess = { resp ->
                        _progress.value = 100
                        _status.value = "完成"
                        _event.emitWhenCollected(VideoGenEvent.SuccessV2(resp))
                    },
                    onFailure = { e ->
                        _event.emitWhenCollected(VideoGenEvent.Error(e.message ?: "视频生成失败"))
                    },
                )
            } finally {
                // Runs on success, failure and cancellation alike; after a failure, progress and
                // status keep their last values.
                _polling.value = false
            }
        }
    }

    /**
     * Code -100 maps to a network message and 402 to a credits message; any other code uses the
     * error's message, or a generic fallback when that message is blank.
     */
    private fun humanizeError(e: ApiBizError): String = when (e.code) {
        -100 -> "网络异常, 请检查后重试"
        402 -> "积分不足, 请充值后再试"
        else -> e.message.ifBlank { "视频生成失败" }
    }

    override fun onCleared() {
        super.onCleared()
        // Reuses cancel so the poll job stops when the ViewModel is cleared.
        cancel()
    }
}
