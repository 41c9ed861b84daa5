/*
 * Runs one submit-then-poll pipeline for a link or a video file and exposes its progress as flows.
 * submitUrl and submitFile check their input, return early while a run is active, and pass a
 * suspend submit lambda to startPipeline. startPipeline calls that lambda in viewModelScope, polls
 * the created task through ArticlePoller, maps each status code to text and a percentage, and ends
 * with a Done or Error event. The finally block clears the submitting flag and deletes the
 * optional cache file.
 */
package com.telsarel.ai.app.feature.article

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsarel.ai.app.feature.article.data.ArticleStatus
import com.telsarel.ai.app.feature.article.data.ArticleTaskCreatedResp
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 全局链接 / 文件提交 ViewModel。
 *
 * 用法：调 [submitUrl] / [submitFile]，再通过 [submitting]、[progress]、
 * [statusText]、[event] 观察提交状态。
 */
@HiltViewModel
class ArticleSubmissionViewModel @Inject constructor(
    private val repository: ArticleRepository,
    private val poller: ArticlePoller
) : ViewModel() {

    private val _submitting = MutableStateFlow(false)
    val submitting: StateFlow<Boolean> = _submitting.asStateFlow()

    /** 0..100 */
    private val _progress = MutableStateFlow(0)
    val progress: StateFlow<Int> = _progress.asStateFlow()

    private val _statusText = MutableStateFlow("等待提交...")
    val statusText: StateFlow<String> = _statusText.asStateFlow()

    /** 成功 / 失败一次性事件。 */
    sealed class Event {
        data class Done(val taskId: Long) : Event()
        data class Error(val message: String) : Event()
    }
    /**
     * The extra buffer lets emit return without waiting for up to four queued events while
     * collectors lag; with no collector at all, these events are dropped.
     */
    private val _event = MutableSharedFlow<Event>(extraBufferCapacity = 4)
    val event: SharedFlow<Event> = _event.asSharedFlow()

    /**
     * 提交链接。允许輸入為「標題 + 網址」混合文字，
     * 會自動從中提取第一個 http/https 連結。若文字中沒有任何 URL，
     * 發出 [Event.Error] 提示。
     */
    fun submitUrl(url: String) {
        val trimmed = url.trim()
        if (trimmed.isBlank()) {
            viewModelScope.launch { _event.emit(Event.Error("请输入链接")) }
            return
        }
        // Blank input and text without a URL both end with an Error event, each with its own
        // message, and start no pipeline.
        val extracted = extractFirstUrl(trimmed) ?: run {
            viewModelScope.launch {
                _event.emit(Event.Error("未能识别到链接，请粘贴以 http:// 或 https:// 开头的完整网址"))
            }
            return
        }
        if (_submitting.value) return  // 已有流程进行中
        startPipeline(
            submit = { repository.submit(extracted) },
            cleanupFile = null
        )
    }

    /**
     * 從任意文字中提取第一個 URL。處理常見混合輸入：
     *   "老铁看看这个视频 https://example.com/v/123"  →  "https://example.com/v/123"
     *   "https://example.com  这个好看"              →  "https://example.com"
     *   "纯文本无链接"                                →  null
     *
     * 抓取直到遇到空白，再去掉結尾緊貼的全半形逗號 / 句號 / 分號 /
     * 右括號 / 方括號 / 書名號等標點。
     */
    private fun extractFirstUrl(text: String): String? {
        val regex = Regex("""https?://[^\s]+""")
        val match = regex.find(text) ?: return null
        // 二次清洗：避免 URL match 把後面緊貼的標點一起吞進去
        // （Regex 只停於空白，"https://x.com/a，" 這種狀況會帶上標點）。
        return match.value.trimEnd(
            '，', '。', ',', '.', ';', '；', ')', '）', ']', '】'
        )
    }

    /**
     * 提交视频文件。
     * 文件路径含 "/cache/" 时，处理结束后删除该文件；其他文件保留不动。
     */
    fun submitFile(file: File) {
        // An existing file of zero bytes gets the same "file missing" error as a missing file.
        if (!file.exists() || file.length() == 0L) {
            viewModelScope.launch { _event.emit(Event.Error("文件不存在")) }
            return
        }
        if (_submitting.value) return
        // 仅当文件路径属于 cache 目录时清理；其他路径一律不动。
        startPipeline(
            submit = { repository.uploadFile(file) },
            cleanupFile = if (file.absolutePath.contains("/cache/")) file else null
        )
    }

    private fun startPipeline(
        submit: suspend () -> ArticleTaskCreatedResp,
        cleanupFile: File? = null
    ) {
        viewModelScope.launch {
            _submitting.value = true
            try {
                // Progress moves to 5 before the submit call and to 15 after the task is created;
                // after that, each poll callback sets the value.
                _progress.value = 5
                _statusText.value = "提交任务..."
                val resp = submit()

                _progress.value = 15
                _statusText.value = "下载视频..."
                // 轮询：根据 ArticleStatus.code 推算进度条
                val full = poller.pollUntilDone(resp.id) { st ->
                    val (text, prog) = when (st.code) {
                        // Codes 0 to 4 map to rising percentages. Code 5 and unknown codes keep
                        // the current value, so codes 1, 3, 5 give 40, 85, 85. Unknown codes show
                        // st.label() as the text.
                        0 -> "等待处理..."      to  20
                        1 -> "下载视频..."      to  40
                        2 -> "ASR 转字幕..."    to  60
                        3 -> "AI 分析结构..."   to  85
                        4 -> "完成"             to 100
                        5 -> "失败"             to _progress.value
                        else -> st.label()      to _progress.value
                    }
                    _statusText.value = text
                    _progress.value   = prog
                }
                // A failed task (5) is reported as an error, not as done.
                if (full.status == ArticleStatus.CODE_FAILED) throw ArticleException.BizError(full.errorMsg ?: "分析失败")
                // Forces 100 once a done task returns, whatever the last status code mapped to.
                _progress.value = 100
                // Done carries the id from the submit response, not from the polled result.
                _event.emit(Event.Done(resp.id))
            } catch (e: ArticleException) {
                // ArticleException is caught first and falls back to "操作失败" when it has no
                // message. Any other Exception falls back to "未知错误".
                _event.emit(Event.Error(e.message ?: "操作失败"))
            } catch (e: Exception) {
                _event.emit(Event.Error(e.message ?: "未知错误"))
            } finally {
                // finally runs after success, after an error, and when the coroutine is cancelled,
                // so the flag is reset and the cache file is deleted in every case.
                _submitting.value = false
                // 仅清理 cache 目录下的临时文件，避免误删用户提供的源
                cleanupFile?.let { f ->
                    if (f.exists()) {
                        // runCatching only catches exceptions that delete throws. A false return
                        // from delete is neither logged nor retried.
                        runCatching { f.delete() }.onFailure { t ->
                            Log.w("ArticleVM", "cache 清理失败: ${f.absolutePath}", t)
                        }
                    }
                }
            }
        }
    }
}
