package com.telsarel.ai.app.feature.article

import android.content.Context
import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.core.api.dataOrThrow
import com.telsarel.ai.app.core.credits.InsufficientCreditsHandler
import com.telsarel.ai.app.feature.article.data.ArticleApi
import com.telsarel.ai.app.feature.article.data.ArticleFixResp
import com.telsarel.ai.app.feature.article.data.ArticleFull
import com.telsarel.ai.app.feature.article.data.ArticleListResp
import com.telsarel.ai.app.feature.article.data.ArticlePrefillVideoResp
import com.telsarel.ai.app.feature.article.data.ArticleRewriteResp
import com.telsarel.ai.app.feature.article.data.ArticleSaveTranscriptResp
import com.telsarel.ai.app.feature.article.data.ArticleTaskCreatedResp
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

/**
 * 视频转文章 Repository.
 *
 * 设计要点:
 * - [submit]: 提交视频链接; ApiBizError 透传 caller.
 * - [uploadFile]: multipart 上传; 200MB 前端校验.
 * - [listTasks]/[getTask]: 任务历史列表 + 详情.
 * - [fixTranscript]: 修复当前转写.
 * - [saveTranscript]: 保存转写.
 * - [rewrite]: AI 仿写; 失败抛 [ArticleException] (402 → InsufficientCredits;
 *   其他业务错误 → BizError; 其余 → Unknown), 不返回 null.
 * - [prefillVideo]: 用转写预填文章.
 * - [downloadOriginal]: 下载原始文件, 调用方负责读取 stream.
 * - [deleteTask]: 删除任务.
 * - [humanize]: ApiBizError → 用户友好文案.
 */
@Singleton
class ArticleRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: ArticleApi,
    private val insufficientCreditsHandler: InsufficientCreditsHandler,
) {

    companion object {
        /** 200MB 上传限制. */
        private const val MAX_FILE_SIZE_BYTES = 200L * 1024L * 1024L
    }

    /**
     * 提交视频链接到后端解析.
     *
     * @param sourceUrl 视频链接 (提交前去除首尾空白).
     * @return ArticleTaskCreatedResp
     * @throws ApiBizError 业务错误
     */
    suspend fun submit(sourceUrl: String): ArticleTaskCreatedResp {
        return api.submit(sourceUrl.trim()).dataOrThrow()
    }

    /**
     * 上传本地视频/音频文件 (multipart).
     *
     * 文件 mime 根据扩展名映射; 未知扩展名走 application/octet-stream.
     *
     * @throws ApiBizError (文件不存在或为空, code=400)
     * @throws ApiBizError (文件超 200MB 前端校验, code=400)
     * @throws ApiBizError 其他业务错误
     */
    suspend fun uploadFile(file: File): ArticleTaskCreatedResp {
        // A missing file and a zero-byte file are both rejected with the same 400 error before any
        // upload starts.
        if (!file.exists() || file.length() == 0L) {
            throw ApiBizError(400, "文件不存在或为空", null, 400)
        }
        // The comparison is strict, so a file of exactly 209,715,200 bytes is still accepted.
        if (file.length() > MAX_FILE_SIZE_BYTES) {
            // 前端校验上传大小
            throw ApiBizError(400, "文件大小超过 200MB 限制", null, 400)
        }
        val mimeType = guessMimeType(file.name)
        val requestBody = file.asRequestBody(mimeType.toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData(
            name = "file",
            filename = file.name,
            body = requestBody,
        )
        return api.upload(part).dataOrThrow()
    }

    /**
     * mime type 映射. 未知扩展名走 application/octet-stream.
     */
    private fun guessMimeType(filename: String): String {
        // The extension is lowercased and taken after the last dot: "a.MP4" gives "mp4",
        // "x.tar.gz" gives "gz", and a name without a dot gives "", which maps to octet-stream.
        val ext = filename.substringAfterLast('.', "").lowercase()
        return when (ext) {
            "mp4" -> "video/mp4"
            "mkv" -> "video/x-matroska"
            "avi" -> "video/x-msvideo"
            "mov" -> "video/quicktime"
            "webm" -> "video/webm"
            "mp3" -> "audio/mpeg"
            "wav" -> "audio/wav"
            "ogg" -> "audio/ogg"
            "m4a" -> "audio/mp4"
            else -> "application/octet-stream"
        }
    }

    /**
     * 任务历史列表.
     * @param page 页码 (默认 1)
     * @param pageSize 每页条数 (默认 20)
     * @return ArticleListResp (data null 时降级为空列表)
     */
    suspend fun listTasks(page: Int = 1, pageSize: Int = 20): ArticleListResp {
        // This call does not use dataOrThrow. Non-null data is returned whatever the code is, and
        // null data gives an empty page with total 0 that echoes the requested page and pageSize.
        val resp = api.list(page, pageSize)
        // data null → 降级为空 list + page/page_size 回填
        return resp.data ?: ArticleListResp(emptyList(), 0, page, pageSize)
    }

    /**
     * 任务详情.
     * @throws ApiBizError 业务错误
     */
    suspend fun getTask(taskId: Long): ArticleFull {
        return api.get(taskId).dataOrThrow()
    }

    /**
     * 修复转写错误.
     *
     * @param taskId 任务 ID
     * @return ArticleFixResp
     * @throws ApiBizError 业务错误
     */
    suspend fun fixTranscript(taskId: Long): ArticleFixResp {
        return api.fixTranscript(taskId).dataOrThrow()
    }

    /**
     * 保存修正后的转写.
     *
     * @param taskId 任务 ID
     * @param transcript 修改后的转写文本 (提交前去除首尾空白)
     * @return ArticleSaveTranscriptResp
     * @throws ApiBizError 业务错误
     */
    suspend fun saveTranscript(taskId: Long, transcript: String): ArticleSaveTranscriptResp {
        return api.saveTranscript(taskId, transcript.trim()).dataOrThrow()
    }

    /**
     * AI 仿写文章.
     *
     * 失败语义: catch ApiBizError → InsufficientCredits(402) 或 BizError, 其他 →
     * Unknown, 全部抛 ArticleException (不返回 null).
     *
     * @param taskId 任务 ID
     * @param instruction 用户风格输入
     * @return ArticleRewriteResp
     * @throws ArticleException.InsufficientCredits 积分不足
     * @throws ArticleException.BizError 其他业务错误 (含 data null)
     * @throws ArticleException.Unknown 其他异常
     */
    suspend fun rewrite(taskId: Long, instruction: String): ArticleRewriteResp {
        // The ApiBizError clause comes before the generic Exception clause so business errors,
        // including the empty-data one below, end up as BizError or InsufficientCredits rather
        // than Unknown. An ArticleException thrown inside a catch block is not caught by the later
        // clause.
        return try {
            val resp = api.rewrite(taskId, instruction)
            // Null data becomes a business error with code 5000, so humanize falls through to its
            // message "仿写失败: 响应为空".
            resp.data ?: throw ApiBizError(5000, "仿写失败: 响应为空", null, 200)
        } catch (e: ApiBizError) {
            // 由 InsufficientCreditsHandler 判断是否为积分不足
            if (insufficientCreditsHandler.handle(e)) {
                // This is only reached when the handler returns true for this error; any other
                // ApiBizError is rethrown as BizError.
                throw ArticleException.InsufficientCredits(humanize(e))
            }
            throw ArticleException.BizError(humanize(e))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Errors that are not ApiBizError lose their type here and keep only the message.
            throw ArticleException.Unknown(e.message ?: "未知错误")
        }
    }

    /**
     * 用转写正文预填文章.
     *
     * @param taskId 任务 ID
     * @return ArticlePrefillVideoResp
     * @throws ApiBizError 业务错误
     */
    suspend fun prefillVideo(taskId: Long): ArticlePrefillVideoResp {
        return api.prefillVideo(taskId).dataOrThrow()
    }

    /**
     * 下载原始文件.
     *
     * @return ResponseBody (调用方负责读取并关闭)
     */
    suspend fun downloadOriginal(taskId: Long): ResponseBody {
        return api.download(taskId)
    }

    /**
     * 删除转写任务.
     * @return 是否删除成功 (业务 code=0 即成功)
     */
    suspend fun deleteTask(taskId: Long): Boolean {
        val resp = api.delete(taskId)
        // Any code other than 0 returns false instead of throwing.
        return resp.code == 0
    }

    /**
     * 错误文案 humanize.
     * 402 → 积分不足, -100 → 网络异常, 其他 → message, 空白时 fallback.
     */
    private fun humanize(e: ApiBizError): String = when (e.code) {
        // A 402 always shows this fixed text, even when the server sent its own message.
        402 -> "积分不足, 请充值后再试"
        -100 -> "网络异常, 请检查后重试"
        else -> e.message.ifBlank { "操作失败" }
    }
}
