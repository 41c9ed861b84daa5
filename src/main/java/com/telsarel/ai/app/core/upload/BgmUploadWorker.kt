/*
 * Uploads a local audio file in the background with WorkManager. It gets temporary STS
 * credentials, sends the file with OssUploader, registers the object with the server, and saves
 * the returned record to Room. The steps must run in this order because each one feeds the next:
 * the credentials drive the upload, the ossKey goes into registration, and the server's id and URL
 * go into the stored entity.
 */
package com.telsarel.ai.app.core.upload

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.core.api.dataOrThrow
import com.telsarel.ai.app.core.auth.TokenStore
import com.telsarel.ai.app.library.cloud.BgmCloudRepository
import com.telsarel.ai.app.library.cloud.CloudBgmApi
import com.telsarel.ai.app.library.cloud.CloudBgmUploadPrivateReq
import com.telsarel.ai.app.library.data.BgmCategory
import com.telsarel.ai.app.library.data.BgmDao
import com.telsarel.ai.app.library.data.BgmEntity
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File

/**
 * BGM 上传后台 Worker。
 *
 * <p>入参（Data）：
 * <ul>
 *   <li>`local_path` 本地文件绝对路径（String）</li>
 *   <li>`display_name` BGM 名称（String）</li>
 *   <li>`category` BGM 分类（String，对应 [BgmCategory] 的 dbValue）</li>
 *   <li>`size_bytes` 文件字节（Long，可选；用于 STS sign + 上传回调）</li>
 * </ul>
 *
 * <p>流程：
 * <ol>
 *   <li>申请 STS 临时凭证</li>
 *   <li>[OssUploader.uploadAwait] 上传文件</li>
 *   <li>业务上传回调</li>
 *   <li>写入 Room（含 oss_key）</li>
 * </ol>
 *
 * <p>成功返回 [Result.success]；参数缺失或文件不存在返回 [Result.failure]；
 * 其他异常在前 3 次尝试内返回 [Result.retry]，之后返回 [Result.failure]。
 */
@HiltWorker
class BgmUploadWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val cloudBgmApi: CloudBgmApi,
    private val bgmCloudRepository: BgmCloudRepository,
    private val bgmDao: BgmDao,
    private val ossUploader: OssUploader,
    private val tokenStore: TokenStore
) : CoroutineWorker(appContext, params) {

    /**
     * All parameters are read and checked before any network call. Bad input returns failure
     * rather than retry, because running again with the same input cannot succeed.
     */
    override suspend fun doWork(): Result {
        val localPath = inputData.getString(KEY_LOCAL_PATH)
        val displayName = inputData.getString(KEY_DISPLAY_NAME)
        // A missing category falls back to OTHER's stored value, so category is never null further
        // down.
        val category = inputData.getString(KEY_CATEGORY) ?: BgmCategory.OTHER.dbValue
        // An absent size reads as 0, and that 0 is sent in both the signing and the registration
        // request. The file's real length is only checked below, never reported.
        val size = inputData.getLong(KEY_SIZE, 0L)

        if (localPath.isNullOrBlank() || displayName.isNullOrBlank()) {
            Log.e(TAG, "参数缺失: localPath=$localPath displayName=$displayName")
            return Result.failure()
        }
        val file = File(localPath)
        // A zero-length file is rejected just like a missing one.
        if (!file.exists() || file.length() == 0L) {
            Log.e(TAG, "本地文件不存在或为空: $localPath")
            return Result.failure()
        }
        Log.i(TAG, "doWork 开始: localPath=$localPath displayName=$displayName size=$size category=$category")
        return try {
            // Step 1: 申请 STS 临时凭证
            val stsReq = StsSignReq(
                filename = File(localPath).name,
                size = size,
                contentType = "audio/mpeg"
            )
            // If dataOrThrow throws here, every later step is skipped and the catch blocks below
            // decide the result.
            val sts = cloudBgmApi.stsSign(stsReq).dataOrThrow()

            // Step 2: OSS 直传（挂起等待），返回 ossKey
            val ossKey = ossUploader.uploadAwait(localPath, sts)
            Log.i(TAG, "OSS 上传完成: ossKey=$ossKey")

            // Step 3: 业务上传回调
            val uploadReq = CloudBgmUploadPrivateReq(
                displayName = displayName,
                category = category,
                ossKey = ossKey,
                durationMs = 0,
                sizeBytes = size
            )
            // The response supplies the id, duration, size and remote URL for the local record.
            // The request itself always sends durationMs as 0.
            val resp = cloudBgmApi.uploadPrivate(uploadReq).dataOrThrow()

            // Step 4: 写入 Room（带 oss_key + remote_url）
            val entity = BgmEntity(
                "cloud_user_${resp.id}",
                0L,
                displayName,
                "pending://user/${resp.id}",
                resp.durationMs.toLong(),
                resp.sizeBytes,
                "audio/mpeg",
                System.currentTimeMillis(),
                "USER",
                null,
                category,
                tokenStore.merchantId.toString(),
                "LOCAL_ONLY",
                null,
                0,
                ossKey,
                resp.remoteUrl,
                "UPLOADED"
            )
            bgmDao.upsert(entity)
            Log.i(TAG, "BGM 上传 + 入库完成: bgm_id=${resp.id} ossKey=$ossKey")

            // The output exposes the ossKey and the server id to whoever reads this work's result.
            val data = Data.Builder()
                .putString(KEY_OUTPUT_OSS_KEY, ossKey)
                .putLong(KEY_OUTPUT_BGM_ID, resp.id)
                .build()
            Result.success(data)
        } catch (e: ApiBizError) {
            Log.e(TAG, "API 业务错误: code=${e.code} msg=${e.message}", e)
            // runAttemptCount starts at 0, so runs 0, 1 and 2 retry and the fourth run, with count
            // 3, fails. Each retry starts again from signing.
            if (runAttemptCount < 3) Result.retry() else Result.failure()
        } catch (e: Exception) {
            Log.e(TAG, "上传异常: ${e.message}", e)
            // Other exceptions get the same retry limit, so the two catches differ only in what
            // they log.
            if (runAttemptCount < 3) Result.retry() else Result.failure()
        }
    }

    /**
     * The input keys must match the keys the enqueuing code puts into Data.
     */
    companion object {
        private const val TAG = "BgmUploadWorker"

        /** 入参 Data key：本地音频文件绝对路径。 */
        const val KEY_LOCAL_PATH = "local_path"

        /** 入参 Data key：BGM 显示名。 */
        const val KEY_DISPLAY_NAME = "display_name"

        /** 入参 Data key：BGM 分类（[BgmCategory.dbValue]）。 */
        const val KEY_CATEGORY = "category"

        /** 入参 Data key：字节数（用于 STS sign 上报）。 */
        const val KEY_SIZE = "size_bytes"

        /** 出参 Data key：oss_key。 */
        const val KEY_OUTPUT_OSS_KEY = "oss_key"

        /** 出参 Data key：服务端生成的 bgm_id。 */
        const val KEY_OUTPUT_BGM_ID = "bgm_id"
    }
}
