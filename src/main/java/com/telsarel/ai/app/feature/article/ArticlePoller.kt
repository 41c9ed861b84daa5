package com.telsarel.ai.app.feature.article

import com.telsarel.ai.app.feature.article.data.ArticleFull
import com.telsarel.ai.app.feature.article.data.ArticleStatus
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay

/**
 * 异步轮询: 解析 3 秒周期, 60 次总轮询 180 秒超时。
 * <p>
 *   - 停止条件: status == 4(DONE) / 5(FAIL) / 轮询次数超限
 */
@Singleton
class ArticlePoller @Inject constructor(
    private val repository: ArticleRepository
) {
    private val intervalMs = 3_000L
    private val maxAttempts = 60   // 180s

    suspend fun pollUntilDone(
        taskId: Long,
        onProgress: (ArticleStatus) -> Unit = {}
    ): ArticleFull {
        var attempt = 0
        while (attempt < maxAttempts) {
            val full = repository.getTask(taskId)
            val st = ArticleStatus.of(full.status)
            // Runs on every poll, including the final done or failed one.
            onProgress(st)
            // A failed task is returned too, so the caller shows its failure card.
            if (st.isTerminal) return full
            // The first poll runs at once and each miss waits 3 s, so 60 misses take about 180 s.
            attempt++
            delay(intervalMs)
        }
        throw ArticleException.BizError("分析超过 180 秒仍在进行中, 请稍后到任务列表查看")
    }
}
