/*
 * Wraps an integer backend task status code, naming the six known stages and exposing them as a
 * terminal flag, an English constant name and a Chinese display label.
 */
package com.telsarel.ai.app.feature.article.data

import com.squareup.moshi.JsonClass

/** 后端任务状态码. */
@JsonClass(generateAdapter = false)
data class ArticleStatus(val code: Int) {
    companion object {
        const val CODE_PENDING     = 0
        const val CODE_DOWNLOADING = 1
        const val CODE_ASR         = 2
        const val CODE_LLM         = 3
        const val CODE_DONE        = 4
        const val CODE_FAILED      = 5

        /**
         * Accepts any Int, e.g. of(9) builds a status whose label is 未知.
         */
        fun of(code: Int) = ArticleStatus(code)
    }

    /**
     * Only DONE (4) and FAILED (5) are terminal; any other value, unknown ones included, is not.
     */
    val isTerminal: Boolean get() = code == CODE_DONE || code == CODE_FAILED

    /** The code's constant name without CODE_, e.g. "DONE"; codes outside 0..5 read "UNKNOWN". */
    val name: String get() = when (code) {
        CODE_PENDING     -> "PENDING"
        CODE_DOWNLOADING -> "DOWNLOADING"
        CODE_ASR         -> "ASR"
        CODE_LLM         -> "LLM"
        CODE_DONE        -> "DONE"
        CODE_FAILED      -> "FAILED"
        else             -> "UNKNOWN"
    }

    fun label(): String = when (code) {
        CODE_PENDING     -> "待处理"
        CODE_DOWNLOADING -> "下载中"
        CODE_ASR         -> "ASR 转写中"
        CODE_LLM         -> "AI 分析中"
        CODE_DONE        -> "完成"
        CODE_FAILED      -> "失败"
        else             -> "未知"
    }
}
