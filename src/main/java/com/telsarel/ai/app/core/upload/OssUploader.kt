/*
 * Uploads one local file to an OSS bucket using the STS temporary credentials in a StsSignResp,
 * and builds a new client for each call from its endpoint, key pair and token. upload exposes the
 * transfer as a callbackFlow: it emits Uploading fractions from the progress callback, then
 * Completed or Failed, and then closes the flow. uploadAwait runs the same put as a cancellable
 * suspension that returns sts.ossKey or throws. In both, cancelling the collector or the coroutine
 * cancels the SDK task if it has not finished.
 */
package com.telsarel.ai.app.core.upload

import android.content.Context
import android.util.Log
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * 基于 STS 临时凭证上传本地文件到阿里云 OSS。
 */
@Singleton
class OssUploader @Inject constructor(
    @ApplicationContext private val appContext: Context
) {
    companion object {
        private const val TAG = "OssUploader"
    }

    private var testMode : Boolean = false

    /**
     * 开始上传，返回一个 [UploadProgress] 的 Flow。
     *
     * @param localPath 本地文件路径
     * @param sts       [StsSignResp] 临时凭证
     */
    fun upload(localPath: String, sts: StsSignResp): Flow<UploadProgress> = callbackFlow {
        // A failed check is emitted as a Failed item and the channel is closed, so collectors see
        // a normal completion rather than an exception.
        val file = File(localPath)
        if (!file.exists()) {
            trySend(UploadProgress.Failed("本地文件不存在: $localPath"))
            close()
            return@callbackFlow
        }
        val fileSize = file.length()
        // Zero-length files are rejected. A file deleted between exists() and length() also
        // reports 0, so it ends up here.
        if (fileSize <= 0) {
            trySend(UploadProgress.Failed("本地文件大小为 0"))
            close()
            return@callbackFlow
        }

        // 1. 客户端配置
        val conf = ClientConfiguration().apply {
            // Timeouts are in milliseconds: 15 s to connect and 60 s for the socket.
            connectionTimeout = 15000
            socketTimeout = 60000
            maxConcurrentRequest = 5
        }

        // 2. STS 临时凭证
        val credentialProvider = OSSStsTokenCredentialProvider(
            sts.accessKeyId,
            sts.accessKeySecret,
            sts.securityToken
        )
        OSSLog.disableLog()
        // 3. 创建 OSSClient
        val client: OSS = OSSClient(appContext, sts.endpoint, credentialProvider, conf)

        // 4. 构建上传请求
        val request = PutObjectRequest(sts.bucket, sts.ossKey, localPath)

        // 5. 进度回调
        request.setProgressCallback(OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
            if (totalSize > 0) {
                // The fraction of bytes sent, clamped to 0..1. For example, 512 of 2048 bytes
                // gives 0.25. trySend never suspends inside the SDK callback, so an update is
                // dropped if the buffer is full or the channel is closed.
                val progress = (currentSize.toFloat() / totalSize.toFloat()).coerceIn(0f, 1f)
                trySend(UploadProgress.Uploading(progress))
            }
        })

        // 6. 异步上传
        val task = client.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(req: PutObjectRequest?, result: PutObjectResult?) {
                Log.i(TAG, "OSS 上传成功: ossKey=${sts.ossKey} size=${file.length()}")
                // Completed carries the object key from the STS response, not anything read from
                // result.
                trySend(UploadProgress.Completed(sts.ossKey))
                close()
            }

            override fun onFailure(req: PutObjectRequest?, clientEx: ClientException?, serviceEx: ServiceException?) {
                val sb = StringBuilder("OSS 上传失败: ")
                // Either exception may be null, so each part is appended only when it is present.
                clientEx?.message?.let { sb.append("client=").append(it).append("; ") }
                serviceEx?.let {
                    sb.append("service=").append(it.errorCode)
                        .append("/").append(it.rawMessage ?: it.message).append("; ")
                }
                val msg = sb.toString()
                Log.e(TAG, msg, clientEx ?: serviceEx)
                trySend(UploadProgress.Failed(msg))
                close()
            }
        })

        // Runs when the flow closes or the collector is cancelled. Only an unfinished task is
        // cancelled, so a finished upload is left alone.
        awaitClose {
            if (!task.isCompleted) {
                task.cancel()
            }
        }
    }

    /**
     * 挂起版本：挂起直到上传成功或失败。
     *
     * @return OSS objectKey（即 sts.ossKey）
     */
    suspend fun uploadAwait(localPath: String, sts: StsSignResp): String = suspendCancellableCoroutine { cont ->
        val file = File(localPath)
        if (!file.exists()) {
            // Unlike upload, a missing file throws instead of emitting, and a zero-size file is
            // not checked here.
            cont.resumeWithException(IllegalArgumentException("文件不存在: $localPath"))
            return@suspendCancellableCoroutine
        }
        val conf = ClientConfiguration().apply {
            connectionTimeout = 15000
            socketTimeout = 60000
        }
        val context = requireNotNull(appContext.applicationContext) { "appContext 为 null, 无法初始化 OSSClient" }
        val credentialProvider = OSSStsTokenCredentialProvider(
            sts.accessKeyId,
            sts.accessKeySecret,
            sts.securityToken
        )

        val client: OSS = OSSClient(context, sts.endpoint, credentialProvider, conf)
        val request = PutObjectRequest(sts.bucket, sts.ossKey, localPath)

        val task = client.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(req: PutObjectRequest?, result: PutObjectResult?) {
                // The isActive check keeps the continuation from being resumed after cancellation.
                if (cont.isActive) cont.resume(sts.ossKey)
            }

            override fun onFailure(req: PutObjectRequest?, clientEx: ClientException?, serviceEx: ServiceException?) {
                val sb = StringBuilder("OSS 上传失败: ")
                clientEx?.message?.let { sb.append("client=").append(it).append("; ") }
                serviceEx?.let { sb.append("service=").append(it.errorCode).append("; ") }
                // This message carries only the service error code, without the raw message, and
                // neither SDK exception is attached as the cause.
                if (cont.isActive) cont.resumeWithException(RuntimeException(sb.toString()))
            }
        })
        // Cancelling the awaiting coroutine cancels the in-flight SDK task.
        cont.invokeOnCancellation { if (!task.isCompleted) task.cancel() }
    }
}
