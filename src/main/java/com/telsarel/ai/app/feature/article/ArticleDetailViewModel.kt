package com.telsarel.ai.app.feature.article

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsarel.ai.app.feature.article.data.ArticleFull
import com.telsarel.ai.app.feature.article.data.ArticlePrefillVideoResp
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * 详情 ViewModel · 加载 + AI 操作 + 原视频下载.
 *
 * 状态机:
 *  Loading  -> 初始进页
 *  Success(task) -> 轮询完成 / 保存后重新拉取快照
 *  Error(message) -> 加载失败
 *  Polling(statusLabel, progress) -> 仅在 loadDetail 的 poller 期间临时出现
 *
 * download 落盘策略:
 *  1) 拉取 download 流响应
 *  2) 写入 context.filesDir/article_videos
 *  3) emit Event.DownloadReady(localPath, displayName, sizeBytes)
 *
 * 性能:
 *  - DownloadProgress 事件经 100ms 节流.
 *  - 下载写盘在 IO 调度器跑, 不阻塞 Main.
 *  - onCleared 时删除 filesDir/article_videos 下的文件.
 */
@HiltViewModel
class ArticleDetailViewModel @Inject constructor(
  @ApplicationContext private val context: Context,
  private val repository: ArticleRepository,
  private val poller: ArticlePoller,
) : ViewModel() {

  sealed class UiState {
    object Loading : UiState()
    data class Polling(val statusLabel: String, val progress: Int) : UiState()
    data class Success(val task: ArticleFull) : UiState()
    data class Error(val message: String) : UiState()
  }

  sealed class Event {
    data class RewriteReady(val rewritten: String) : Event()
    data class TitleReady(val title: String) : Event()
    data class Saved(val length: Int) : Event()
    data class InsufficientCredits(val message: String) : Event()
    data class DownloadReady(val localPath: String, val displayName: String, val sizeBytes: Long) : Event()
    data class DownloadProgress(val downloaded: Long, val total: Long) : Event()
    data class DownloadSaved(val localPath: String) : Event()
    data class DownloadFailed(val message: String) : Event()
    data class PrefillReady(val prefill: ArticlePrefillVideoResp) : Event()
    data class Error(val message: String) : Event()
  }

  internal val _state = MutableStateFlow<UiState>(UiState.Loading)
  val state: StateFlow<UiState> = _state.asStateFlow()

  /**
   * With no subscriber, emitted events are not kept; with slow subscribers, up to 8 are buffered
   * before emit suspends.
   */
  private val _event = MutableSharedFlow<Event>(extraBufferCapacity = 8)
  val event: SharedFlow<Event> = _event.asSharedFlow()

  private var taskId: Long = -1L

  private var loadJob: Job? = null

  /**
   * 下载进度节流状态 · 100ms 节流.
   *
   * - @Volatile: 跨线程读写可见 (下载 IO 协程写入 / 主线程读取).
   * - 初始为 0, 第一次回调即 emit.
   * - isDownloadingVideo: 防重复触发锁 · downloadOriginal() 命中后置 true, 结束或异常后置回 false.
   */
  @Volatile
  private var lastProgressEmitAt: Long = 0L

  @Volatile
  private var lastProgressDownloaded: Long = 0L

  @Volatile
  private var isDownloadingVideo: Boolean = false

  /**
   * 进入详情: 轮询直到任务完成; 同一任务已加载成功时不重复加载.
   */
  fun loadDetail(id: Long) {
    // A different id, or a previous Loading/Error state, triggers a fresh poll.
    if (taskId == id && _state.value is UiState.Success) return
    taskId = id
    loadJob?.cancel()
    loadJob = viewModelScope.launch {
      _state.value = UiState.Loading
      try {
        // Progress is always 0 here; only the lowercased status name changes.
        val full = poller.pollUntilDone(id) { status ->
          _state.value = UiState.Polling(status.name.lowercase(), 0)
        }
        _state.value = UiState.Success(full)
      } catch (e: CancellationException) {
        throw e
      } catch (e: ArticleException) {
        val msg = e.message ?: "加载失败"
        _state.value = UiState.Error(msg)
        _event.emit(Event.Error(msg))
      } catch (e: Exception) {
        val msg = e.message ?: "未知错误"
        _state.value = UiState.Error(msg)
        _event.emit(Event.Error(msg))
      }
    }
  }

  fun aiFix() {
    if (taskId < 0) return
    viewModelScope.launch {
      try {
        val resp = repository.fixTranscript(taskId)
        _event.emit(Event.RewriteReady(resp.corrected))
      } catch (e: ArticleException) {
        _event.emit(Event.Error(e.message ?: "纠错失败"))
      } catch (e: Exception) {
        _event.emit(Event.Error(e.message ?: "未知错误"))
      }
    }
  }

  /**
   * AI 改写接口.
   *
   *   - 默认无指令 (instruction = "").
   *   - 自定义指令 -> 透传给 repository.
   */
  fun aiRewrite(instruction: String = "") {
    if (taskId < 0) return
    viewModelScope.launch {
      try {
        val resp = repository.rewrite(taskId, instruction)
        _event.emit(Event.RewriteReady(resp.rewritten))
      } catch (e: ArticleException.InsufficientCredits) {
        _event.emit(Event.InsufficientCredits(e.message ?: "积分不足"))
      } catch (e: ArticleException) {
        _event.emit(Event.Error(e.message ?: "仿写失败"))
      } catch (e: Exception) {
        _event.emit(Event.Error(e.message ?: "未知错误"))
      }
    }
  }

  fun saveTranscript(text: String) {
    if (taskId < 0) return
    viewModelScope.launch {
      try {
        val resp = repository.saveTranscript(taskId, text)
        // Saved goes out before the refetch; if getTask fails, an Error follows and the state
        // keeps the old snapshot.
        _event.emit(Event.Saved(resp.length))
        // 重新拉一次快照同步 UI 状态
        val full = repository.getTask(taskId)
        _state.value = UiState.Success(full)
      } catch (e: ArticleException) {
        _event.emit(Event.Error(e.message ?: "保存失败"))
      } catch (e: Exception) {
        _event.emit(Event.Error(e.message ?: "未知错误"))
      }
    }
  }

  fun prefillVideo() {
    if (taskId < 0) return
    viewModelScope.launch {
      try {
        val resp = repository.prefillVideo(taskId)
        _event.emit(Event.PrefillReady(resp))
      } catch (e: ArticleException) {
        _event.emit(Event.Error(e.message ?: "预填失败"))
      } catch (e: Exception) {
        _event.emit(Event.Error(e.message ?: "未知错误"))
      }
    }
  }

  /** 兑换成功后回填余额. */
  fun onRedeemSuccess(remaining: Int) {
    // Reuses Saved, carrying the remaining balance in its length field.
    viewModelScope.launch { _event.emit(Event.Saved(remaining)) }
  }

  /**
   * 复制标题.
   *
   * - 真正的剪贴板写入由 UI 端完成; VM 仅负责校验 + 推 [Event.TitleReady].
   * - 若 task / title 为空 -> emit Event.Error("暂无可复制的标题").
   */
  fun copyTitle() {
    val ui = _state.value
    // Any non-Success state yields a null title and the error event.
    val title = (ui as? UiState.Success)?.task?.title
    if (title.isNullOrBlank()) {
      viewModelScope.launch { _event.emit(Event.Error("暂无可复制的标题")) }
      return
    }
    viewModelScope.launch { _event.emit(Event.TitleReady(title)) }
  }

  /**
   * 下载原视频.
   *
   * 行为约束:
   *  1) 防重复触发 · 前一次未完成时 (isDownloadingVideo == true) 直接 return.
   *  2) 详情未加载 -> emit DownloadFailed.
   *  3) 写盘在 IO 调度器, 进度经 100ms 节流 emit DownloadProgress.
   *  4) 落盘成功 emit DownloadReady.
   *  5) 错误路径 emit DownloadFailed; 结束后 isDownloadingVideo 归位 false.
   *
   * 落盘文件名 = <title-slug>_<task-id>_<timestamp>.mp4
   *  - title-slug: 仅字母数字+中文+下划线+连字符, 其余替换为 _, 截断 60 字符.
   *  - task-id 防同标题覆盖
   *  - timestamp 防同任务多次下载撞名
   */
  fun downloadOriginal() {
    if (isDownloadingVideo) {
      Log.w("TelsaRelAIArticle", "[download] 已在下载中, 忽略重复触发 taskId=$taskId")
      return
    }
    val ui = _state.value
    // Only a Success state carries the title; during Loading or Polling the download is refused.
    val task = (ui as? UiState.Success)?.task ?: run {
      viewModelScope.launch { _event.emit(Event.DownloadFailed("详情未加载, 请稍后再试")) }
      return
    }
    if (taskId < 0) return

    // Set synchronously before launching, so a second tap before the coroutine starts is already
    // rejected.
    isDownloadingVideo = true
    val safeTitle = task.title?.takeIf { it.isNotBlank() } ?: "article_$taskId"

    viewModelScope.launch {
      try {
        val body = repository.downloadOriginal(taskId)
        val dir = File(context.filesDir, "article_videos").apply { mkdirs() }
        // Keeps ASCII letters, digits, underscore, hyphen and CJK U+4E00–U+9FA5, then caps at 60
        // characters. Example: "My Video!" becomes "My_Video_", giving
        // "My_Video__42_<millis>.mp4".
        val safeBase = safeTitle.replace(Regex("[^a-zA-Z0-9_\\u4e00-\\u9fa5-]"), "_").take(60)
          .ifBlank { "article_$taskId" }
        val displayName = "${safeBase}_${taskId}_${System.currentTimeMillis()}.mp4"
        val target = File(dir, displayName)
        // 写入文件, 节流 100ms emit 一次进度.
        val total = withContext(Dispatchers.IO) {
          writeBodyToFileWithProgress(body, target) { downloaded, totalBytes ->
            emitProgressThrottled(downloaded, totalBytes)
          }
        }
        _event.emit(
          Event.DownloadReady(
            localPath = target.absolutePath,
            displayName = displayName,
            sizeBytes = total,
          )
        )
      } catch (e: Exception) {
        _event.emit(Event.DownloadFailed(e.message ?: "下载失败"))
      } finally {
        // Runs on failure and on cancellation too, so the guard never stays stuck.
        isDownloadingVideo = false
      }
    }
  }

  /**
   * 同步把 ResponseBody 字节流落到 [target], 每读一块回调进度.
   *
   * - 缓冲 64KB.
   * - 每写一块触发一次 onProgress(downloaded, total), 由外层 100ms 节流决定实际 emit.
   * - 调用方已用 withContext(Dispatchers.IO) 包装.
   * - 返回实际写入的字节数.
   */
  internal fun writeBodyToFileWithProgress(
    body: ResponseBody,
    target: File,
    onProgress: (Long, Long) -> Unit,
  ): Long {
    val total = body.contentLength()
    var downloaded = 0L
    body.byteStream().use { input ->
      FileOutputStream(target).use { out ->
        val buf = ByteArray(64 * 1024)
        var n: Int
        while (true) {
          n = input.read(buf)
          if (n == -1) break
          out.write(buf, 0, n)
          downloaded += n
          // Called on the IO thread for every chunk; that is why the throttle fields are
          // @Volatile.
          onProgress(downloaded, total)
        }
        out.flush()
      }
    }
    // The byte count actually written, known even when contentLength() is -1.
    return downloaded
  }

  /**
   * 100ms 节流 emit 一次进度.
   *
   * 策略:
   *  1) 首帧必 emit (lastProgressEmitAt == 0)
   *  2) 下载完成 (downloaded >= total > 0) 必 emit
   *  3) 距上次 emit >= 100ms 且 downloaded 有变化 -> emit
   */
  internal fun emitProgressThrottled(downloaded: Long, total: Long) {
    val now = System.currentTimeMillis()
    // Zero means nothing has been emitted since the ViewModel was created or last cleared.
    val isFirst = lastProgressEmitAt == 0L
    // contentLength() is -1 when the size is unknown, so a completion frame is only forced when
    // the server sent a length.
    val isComplete = total > 0L && downloaded >= total
    val timeOnly = now - lastProgressEmitAt >= PROGRESS_INTERVAL_MS
    val changed = downloaded != lastProgressDownloaded
    // Example: frames at 0ms, 40ms and 120ms with new bytes emit at 0 and 120; the 40ms frame is
    // dropped unless it completes the download.
    val shouldEmit = isFirst || isComplete || (timeOnly && changed)
    if (shouldEmit) {
      lastProgressEmitAt = now
      lastProgressDownloaded = downloaded
      // 尝试 emit, 失败 (缓冲满) 不阻塞 · 用 tryEmit 而不是 emit (同步非阻塞).
      if (!_event.tryEmit(Event.DownloadProgress(downloaded = downloaded, total = total))) {
        // 缓冲满时仅对完成帧补一次挂起 emit.
        if (isComplete) {
          // Only the final frame is worth a coroutine; a dropped intermediate frame is superseded
          // by the next one.
          viewModelScope.launch {
            _event.emit(Event.DownloadProgress(downloaded = downloaded, total = total))
          }
        }
      }
    }
  }

  /**
   * 详情页 onCleared · 重置下载状态 + 清理下载文件.
   */
  override fun onCleared() {
    super.onCleared()
    isDownloadingVideo = false
    lastProgressEmitAt = 0L
    lastProgressDownloaded = 0L
    // 删除 filesDir/article_videos 下的全部文件, 出错忽略.
    runCatching {
      val dir = File(context.filesDir, "article_videos")
      if (dir.exists()) {
        // Only direct children are deleted; paths previously sent in DownloadReady stop existing
        // after this.
        dir.listFiles()?.forEach { f -> runCatching { f.delete() } }
      }
    }
  }

  /** 视频保存成功回调 · UI 端保存完成后回填本地路径事件. */
  fun onDownloadSaved(localPath: String) {
    viewModelScope.launch { _event.emit(Event.DownloadSaved(localPath)) }
  }

  companion object {
    /** 进度 emit 节流窗口 (ms) · 详见 emitProgressThrottled 注释. */
    private const val PROGRESS_INTERVAL_MS = 100L
  }
}
