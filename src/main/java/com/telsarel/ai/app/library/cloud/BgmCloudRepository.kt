/*
 * Keeps the local Room background-music table in step with a cloud source and wraps the cloud
 * calls for signing, private upload and preview mixing. The three refresh methods share one path:
 * they switch to the IO dispatcher, unwrap the response with dataOrThrow, map each item to a
 * BgmEntity, upsert the rows and return how many were written. Any failure in a refresh is logged
 * and yields 0, so rows already stored stay untouched. The signing, upload and preview methods log
 * a business error and then rethrow it to the caller, and they let other exceptions pass through
 * unlogged.
 */
package com.telsarel.ai.app.library.cloud

import android.util.Log
import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.core.api.dataOrThrow
import com.telsarel.ai.app.core.auth.TokenStore
import com.telsarel.ai.app.core.upload.StsSignReq
import com.telsarel.ai.app.core.upload.StsSignResp
import com.telsarel.ai.app.library.data.BgmDao
import com.telsarel.ai.app.library.data.BgmEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 背景音云端仓储 — 拉云端列表 → 落 Room。
 *
 * 失败策略：
 *  - 异常 → catch + Log.e，返回 0（不擦本地）
 *  - 业务错误 → catch + Log.w，返回 0（UI 兜底空列表）
 */
@Singleton
class BgmCloudRepository @Inject constructor(
    private val source: CloudBgmSource,
    private val bgmDao: BgmDao,
    private val tokenStore: TokenStore,
) {
    companion object {
        private const val TAG = "BgmCloudRepository"
    }

    /**
     * Returns the number of rows written, so a page of 20 items returns 20. An empty page also
     * returns 0, which the caller cannot tell apart from a failure.
     */
    suspend fun refreshPublicLibrary(
        category: String? = null,
        page: Int = 0,
        pageSize: Int = 20,
    ): Int = withContext(Dispatchers.IO) {
        try {
            val list = source.listPublic(category, page, pageSize).dataOrThrow().items
                .map { it.toBgmEntity() }
            // Upsert only inserts or updates, so rows that are missing from this response are not
            // removed locally.
            bgmDao.upsertAll(list)
            Log.i(TAG, "refreshPublicLibrary 成功: category=$category page=$page wrote=${list.size}")
            list.size
        } catch (e: ApiBizError) {
            Log.w(TAG, "refreshPublicLibrary 业务错误 (UI 兜底空列表): code=${e.code} msg=${e.message}")
            // A business error is reported as zero rows, and the UI falls back to whatever list it
            // already has.
            0
        } catch (e: Exception) {
            Log.e(TAG, "refreshPublicLibrary 异常: ${e.message}", e)
            0
        }
    }

    suspend fun refreshPrivateLibrary(
        category: String? = null,
    ): Int = withContext(Dispatchers.IO) {
        try {
            val list = source.listPrivate(category).dataOrThrow().items
                .map { it.toBgmEntity(tokenStore.merchantId.toString()) }
            bgmDao.upsertAll(list)
            Log.i(TAG, "refreshPrivateLibrary 成功: category=$category wrote=${list.size}")
            list.size
        } catch (e: ApiBizError) {
            Log.w(TAG, "refreshPrivateLibrary 业务错误 (UI 兜底空列表): code=${e.code} msg=${e.message}")
            0
        } catch (e: Exception) {
            Log.e(TAG, "refreshPrivateLibrary 异常: ${e.message}", e)
            0
        }
    }

    /** 公版 + 我私库合并列表. */
    suspend fun refreshMergedLibrary(
        category: String? = null,
    ): Int = withContext(Dispatchers.IO) {
        try {
            // The second argument is always the fixed value "all", and only the category varies.
            val list = source.getMergedLibrary(category, "all")
                .dataOrThrow().items
                .map { it.toBgmEntity(tokenStore.merchantId.toString()) }
            bgmDao.upsertAll(list)
            Log.i(TAG, "refreshMergedLibrary 成功: category=$category wrote=${list.size}")
            list.size
        } catch (e: ApiBizError) {
            Log.w(TAG, "refreshMergedLibrary 业务错误 (UI 兜底空列表): code=${e.code} msg=${e.message}")
            0
        } catch (e: Exception) {
            Log.e(TAG, "refreshMergedLibrary 异常: ${e.message}", e)
            0
        }
    }

    /** 按 ID 拉公版项目详情, 转成 public 来源的条目. */
    suspend fun fetchPublicDetail(bgmId: Long): BgmEntity? = withContext(Dispatchers.IO) {
        try {
            val dto = source.getPublic(bgmId).dataOrThrow()
            // Rebuilds a list-style DTO with origin "public" and two null fields so that the
            // detail goes through the same toBgmEntity mapping as list items. The arguments are
            // positional, so they must follow the CloudBgmDto constructor order.
            CloudBgmDto(
                "public",
                dto.id,
                dto.displayName,
                dto.category,
                dto.durationMs,
                dto.sizeBytes,
                null,
                null,
                dto.status,
                dto.sortOrder,
                dto.createdAt,
            ).toBgmEntity()
        } catch (e: Exception) {
            // Every failure, business or otherwise, becomes null here, and the entity is returned
            // to the caller without being written to Room.
            Log.e(TAG, "fetchPublicDetail($bgmId) 失败: ${e.message}", e)
            null
        }
    }

    /** 拿 STS 临时凭证 + ossKey. */
    suspend fun getStsToken(filename: String, size: Long, contentType: String = "audio/mpeg"): StsSignResp =
        withContext(Dispatchers.IO) {
            // Only ApiBizError is caught, logged and rethrown. Network or parsing exceptions reach
            // the caller unlogged. The content type defaults to audio/mpeg.
            try {
                val resp = source.stsSign(
                    StsSignReq(filename = filename, size = size, contentType = contentType)
                ).dataOrThrow()
                Log.i(TAG, "getStsToken 成功: ossKey=${resp.ossKey} expires=${resp.expiresIn}s")
                resp
            } catch (e: ApiBizError) {
                Log.e(TAG, "getStsToken 业务错误: code=${e.code} msg=${e.message}")
                throw e
            }
        }

    /** 上传完成后挂到用户私库. */
    suspend fun uploadPrivate(
        displayName: String,
        category: String,
        ossKey: String,
        sizeBytes: Long,
        durationMs: Int = 0,
        sourceType: String = "upload",
        sourceUrl: String? = null,
        ownerUserId: String? = null,
    ): CloudBgmUserLibraryDto = withContext(Dispatchers.IO) {
        try {
            // When not given, durationMs is 0 and sourceType is "upload", and sourceUrl and
            // ownerUserId are sent as null.
            val req = CloudBgmUploadPrivateReq(
                displayName = displayName,
                category = category,
                ossKey = ossKey,
                durationMs = durationMs,
                sizeBytes = sizeBytes,
                sourceType = sourceType,
                sourceUrl = sourceUrl,
                ownerUserId = ownerUserId,
            )
            val resp = source.uploadPrivate(req).dataOrThrow()
            // The returned DTO carries the server-side id and ossKey of the new private entry, but
            // it is not upserted into Room here.
            Log.i(TAG, "uploadPrivate 成功: bgm_id=${resp.id} ossKey=${resp.ossKey}")
            resp
        } catch (e: ApiBizError) {
            Log.e(TAG, "uploadPrivate 业务错误: code=${e.code} msg=${e.message}")
            throw e
        }
    }

    /** 试听混音（云端合成 TTS + 选中 BGM）. */
    suspend fun previewMix(
        ttsText: String,
        bgmId: Long,
        bgmOrigin: String = "public",
        voiceId: String? = null,
    ): CloudBgmPreviewMixResp = withContext(Dispatchers.IO) {
        // The origin defaults to "public", so previewing a track from another origin needs
        // bgmOrigin passed explicitly, and voiceId stays null unless given.
        try {
            val req = CloudBgmPreviewMixReq(
                ttsText = ttsText,
                bgmId = bgmId,
                bgmOrigin = bgmOrigin,
                voiceId = voiceId,
            )
            source.previewMix(req).dataOrThrow()
        } catch (e: ApiBizError) {
            Log.e(TAG, "previewMix 业务错误: code=${e.code} msg=${e.message}")
            throw e
        }
    }
}
