/*
 * Wraps DigitalHumanApi calls for templates, voices, persons, tasks, backgrounds, script
 * optimization and custom person videos, passing every response through ApiResult.unwrap and
 * returning its payload. Several list helpers fetch one fixed first page, while getTasks alone
 * walks up to five pages. A custom person takes two calls in order: uploadPersonVideo sends the
 * file and returns its fileId, which makePerson then takes. The class keeps no state beyond the
 * injected api.
 */
package com.telsarel.ai.app.feature.digitalhuman

import com.telsarel.ai.app.core.api.ApiResult
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanApi
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanBackgroundDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanCreateReq
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanCreateResp
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanMakeFromOssReq
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanMakeResp
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanMyVoiceDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanOptimizeScriptReq
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanPersonDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanPersonPageDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanTaskDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanTaskPageDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanTemplateDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanTemplatePageDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanVoiceDto

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class DigitalHumanRepository @Inject constructor(
    private val api: DigitalHumanApi,
) {
    // ── 数字人模板（avatar template + voice）──────────────────────────────
    suspend fun getTemplatesPage(page: Int, size: Int = 30, sort: String? = null): DigitalHumanTemplatePageDto =
        ApiResult.unwrap(api.getTemplates(page, size, sort))

    /**
     * Returns only page 1 with the default size of 30 and no sort, so templates beyond the first
     * 30 are not included.
     */
    suspend fun getTemplates(): List<DigitalHumanTemplateDto> =
        getTemplatesPage(page = 1).list

    // ── 声音列表（公共库 + 我的克隆）────────────────────────────────────────
    suspend fun getVoices(): List<DigitalHumanVoiceDto> =
        ApiResult.unwrap(api.getVoices(1, 100)).all

    suspend fun getMyVoices(): List<DigitalHumanMyVoiceDto> =
        ApiResult.unwrap(api.getMyVoices())

    // ── 形象库 & 视频合成 ─────────────────────────────────────────────────
    suspend fun getPersonsPage(page: Int, pageSize: Int = 30): DigitalHumanPersonPageDto =
        ApiResult.unwrap(api.getPersons(page, pageSize))

    /**
     * Like getTemplates, this yields at most the first 30 persons.
     */
    suspend fun getPersons(): List<DigitalHumanPersonDto> =
        getPersonsPage(page = 1).items

    /**
     * Collects tasks in pages of 30, stopping once the collected count reaches the reported total,
     * a page comes back empty, or page 5 is done, so at most 150 items come back.
     */
    suspend fun getTasks(): List<DigitalHumanTaskDto> {
        val page1 = ApiResult.unwrap(api.getTasks(1, 30))
        // A non-positive total falls back to page 1's item count; for example, total 0 with 12
        // items gives 12, so the loop breaks before any further request.
        val expectedTotal = page1.total.takeIf { it > 0 } ?: page1.items.size
        val allItems = page1.items.toMutableList()

        // 自动翻页加载任务，最多 5 页
        for (pageNum in 2..5) {
            // With total 75, pages 1 to 3 bring 30, 60 and then 75 items, and the check before
            // page 4 ends the loop.
            if (allItems.size >= expectedTotal) break
            val nextPage = ApiResult.unwrap(api.getTasks(pageNum, 30))
            if (nextPage.items.isEmpty()) break
            allItems.addAll(nextPage.items)
        }

        return allItems
    }

    /**
     * This default of 20 differs from the 30 used by getTasks, so page numbers from the two
     * methods do not cover the same items.
     */
    suspend fun getTasksPage(page: Int, pageSize: Int = 20): DigitalHumanTaskPageDto =
        ApiResult.unwrap(api.getTasks(page, pageSize))

    suspend fun getTaskDetail(taskNo: String): DigitalHumanTaskDto =
        ApiResult.unwrap(api.getTaskDetail(taskNo))

    suspend fun createTask(req: DigitalHumanCreateReq): DigitalHumanCreateResp =
        ApiResult.unwrap(api.createTask(req))

    // ── 背景列表 ─────────────────────────────────────────────────────────
    suspend fun getBackgrounds(): List<DigitalHumanBackgroundDto> =
        ApiResult.unwrap(api.getBackgrounds(1, 30)).items

    // ── 台词优化 ─────────────────────────────────────────────────────────
    suspend fun optimizeScript(script: String): String =
        ApiResult.unwrap(api.optimizeScript(DigitalHumanOptimizeScriptReq(script = script))).optimized

    // ── 自定义形象：上传视频 + 生成形象 ──────────────────────────────────
    suspend fun uploadPersonVideo(file: File): String {
        // The extension is lowercased first, so "MOV" maps to video/quicktime; an unknown or
        // missing extension falls back to video/mp4.
        val mime = when (file.extension.lowercase()) {
            "mov"        -> "video/quicktime"
            "avi"        -> "video/x-msvideo"
            "webm"       -> "video/webm"
            "quicktime"  -> "video/quicktime"
            else         -> "video/mp4"
        }
        // The part is sent under the form field "file" with the local file name, and its body
        // streams the file contents with the chosen MIME type.
        val part = MultipartBody.Part.createFormData(
            name = "file",
            filename = file.name,
            body = file.asRequestBody(mime.toMediaType()),
        )
        return ApiResult.unwrap(api.uploadPersonVideo(part)).fileId
    }

    /**
     * chanjingFileId takes a value such as the fileId that uploadPersonVideo returns.
     */
    suspend fun makePerson(name: String, chanjingFileId: String): DigitalHumanMakeResp =
        ApiResult.unwrap(
            api.makePersonFromOss(
                DigitalHumanMakeFromOssReq(name, chanjingFileId)
            )
        )

}
