/*
 * Returns a status callback that maps each polled code to a progress percentage and publishes a
 * Polling state.
 */
package com.telsarel.ai.app.feature.article

import com.telsarel.ai.app.feature.article.data.ArticleStatus

// 把轮询到的状态码映射为进度百分比，并更新为 Polling 状态
internal fun ArticleDetailViewModel.loadDetailFull(): (ArticleStatus) -> Unit = { status ->
    val progress = when (status.code) {
        // For example, code 2 gives 60, and any code outside 0–3 gives 95.
        0 -> 20
        1 -> 40
        2 -> 60
        3 -> 85
        else -> 95
    }
    _state.value = ArticleDetailViewModel.UiState.Polling(status.label(), progress)
}
