/*
 * Manages background-music tracks per library. It brings audio in from a content URI, a bundled
 * asset or an HTTP(S) link, copies the bytes under filesDir, and records an entity through BgmDao.
 * Every import follows the same steps: create the directory, name the file with a random UUID,
 * copy the bytes, reject an empty result, read the duration, then upsert the row. On any exception
 * it deletes the partial file and returns null. Public and merchant-private listing and refresh go
 * to the DAO and BgmCloudRepository, and the private paths require TokenStore.merchantId > 0.
 * resolveToLocalPath turns a track reference into a readable path, reusing files under cacheDir
 * and downloading through downloadToFile.
 */
package com.telsarel.ai.app.library

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import com.telsarel.ai.app.core.auth.TokenStore
import com.telsarel.ai.app.library.cloud.BgmCloudRepository
import com.telsarel.ai.app.library.data.BgmCategory
import com.telsarel.ai.app.library.data.BgmDao
import com.telsarel.ai.app.library.data.BgmEntity
import com.telsarel.ai.app.library.data.BgmTrackOrigin
import com.telsarel.ai.app.library.data.BgmTrackRef
import com.telsarel.ai.app.render.config.PublicBgmPreset
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * BGM 仓储.
 *
 * 设计:
 *  - 文件物理存储在 `{filesDir}/libraries/{libraryId}/bgms/` 目录
 *  - 元数据 (含 origin / remoteUrl) 通过 [BgmDao] 入库
 */
@Singleton
class BgmRepository @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val bgmDao: BgmDao,
    private val cloudRepository: BgmCloudRepository,
    private val tokenStore: TokenStore,  // 拿 merchantId 用于商家私库查询
) {

    /** 观察某资源库的 BGM 列表 (UI 直接 collectAsState). */
    fun observeByLibrary(libraryId: Long): Flow<List<BgmEntity>> =
        bgmDao.observeByLibrary(libraryId)

    /**
     * 导入 BGM 文件 → 复制到本地 libraries 目录 → 自动写元数据 (LOCAL 来源).
     * @return null = 失败 (IO 异常等); 否则返回 BgmEntity.
     */
    suspend fun addBgm(
        libraryId: Long,
        sourceUri: Uri,
        displayName: String? = null,
    ): BgmEntity? = withContext(Dispatchers.IO) {
        // Declared outside the try so the catch can delete a half-written file. It stays null if
        // the failure happens before a target path is chosen, so the cleanup is skipped.
        var createdFile: File? = null
        try {
            val resolver = appContext.contentResolver
            // A missing MIME type falls back to audio/mpeg, and that fallback is also stored as
            // mimeType.
            val mime = resolver.getType(sourceUri) ?: "audio/mpeg"
            // The checks run in order on substrings. "audio/mp4" gives m4a, "audio/x-wav" gives
            // wav, and "audio/mpeg" matches none and gives mp3.
            val ext = when {
                mime.contains("mp4") -> "m4a"
                mime.contains("ogg") -> "ogg"
                mime.contains("wav") -> "wav"
                else -> "mp3"
            }
            // The mkdirs result is ignored. If the directory cannot be created, FileOutputStream
            // throws and the catch returns null.
            val bgmDir = File(appContext.filesDir, "libraries/$libraryId/bgms").apply { mkdirs() }
            // The same UUID is the entity id and part of the file name, so each row maps to
            // exactly one file.
            val bgmId = UUID.randomUUID().toString()
            val targetFile = File(bgmDir, "bgm_$bgmId.$ext")
            createdFile = targetFile

            var sizeBytes = 0L
            // openInputStream may return null. requireNotNull then throws before the output file
            // is opened, so no empty file is created.
            resolver.openInputStream(sourceUri).use { input ->
                requireNotNull(input) { "openInputStream 返回 null" }
                // copyTo returns the number of bytes copied, which becomes sizeBytes without
                // re-reading the file length.
                FileOutputStream(targetFile).use { output -> sizeBytes = input.copyTo(output) }
            }

            // A zero-byte copy counts as a failure, so the catch removes the empty file and
            // returns null.
            if (sizeBytes <= 0) throw IllegalArgumentException("拷贝后文件大小为 0")

            // An unreadable duration comes back as 0 rather than failing the import.
            val durationMs = readDurationMs(targetFile.absolutePath)
            // The name comes from displayName first, then the text after the last '/' in the URI's
            // last segment, then "BGM".
            val fileName = displayName
                ?: sourceUri.lastPathSegment?.substringAfterLast('/')
                ?: "BGM"

            val entity = BgmEntity(
                id = bgmId,
                libraryId = libraryId,
                displayName = fileName,
                filePath = targetFile.absolutePath,
                durationMs = durationMs,
                sizeBytes = sizeBytes,
                mimeType = mime,
                createdAt = System.currentTimeMillis(),
                source = "LOCAL",
                remoteUrl = null,
            )
            // The row is written only after the file is complete. If upsert throws, the catch
            // deletes the file, so no file is left without a row.
            bgmDao.upsert(entity)
            Log.i(TAG, "BGM 上传成功 (LOCAL): ${entity.displayName} ($sizeBytes bytes, ${durationMs}ms)")
            entity
        } catch (e: Exception) {
            Log.e(TAG, "BGM 上传失败: ${e.message}", e)
            // runCatching keeps a failing delete from escaping, so the caller still gets null.
            runCatching { createdFile?.let { if (it.exists()) it.delete() } }
            null
        }
    }

    /**
     * 从预设库同步 BGM 到当前 active library (从 assets 拷字节).
     *
     * 流程:
     *  1. available=false → 直接 return null
     *  2. 路由到 assetPath, open + use 拷字节到 {filesDir}/libraries/{libId}/bgms/bgm_<uuid>.mp3
     *  3. 写 BgmEntity (origin=PRESET, remoteUrl=null)
     *  4. 失败返回 null + 清理 half-written 文件
     */
    suspend fun copyPresetFromAssets(
        libraryId: Long,
        preset: PublicBgmPreset,
    ): BgmEntity? = withContext(Dispatchers.IO) {
        // This is checked before any directory is created, so an unavailable preset touches
        // nothing on disk.
        if (!preset.available) {
            Log.e(TAG, "copyPresetFromAssets 失败: 预设 ${preset.id} 不可用 (资源待补充)")
            return@withContext null
        }
        val bgmDir = File(appContext.filesDir, "libraries/${libraryId}/bgms").apply { mkdirs() }
        val bgmId = UUID.randomUUID().toString()
        // The extension is always mp3 for presets, matching the fixed audio/mpeg mimeType below.
        val targetFile = File(bgmDir, "bgm_$bgmId.mp3")

        try {
            Log.i(TAG, "开始从 assets 复制预设 BGM: ${preset.assetPath}")
            // assetPath is relative to the assets root. A missing asset throws IOException, which
            // lands in the catch.
            appContext.assets.open(preset.assetPath).use { input ->
                FileOutputStream(targetFile).use { output -> input.copyTo(output) }
            }
            // The size is read from disk after both streams have closed, so every byte is flushed.
            val sizeBytes = targetFile.length()
            if (sizeBytes <= 0) {
                throw IllegalArgumentException("从 assets 复制后文件大小为 0, 检查 ${preset.assetPath}")
            }
            // Integer division, so 1500 bytes logs as 1 KB.
            Log.i(TAG, "BGM assets 复制完成: ${sizeBytes / 1024} KB from ${preset.assetPath}")

            val durationMs = readDurationMs(targetFile.absolutePath)
            val entity = BgmEntity(
                id = bgmId,
                libraryId = libraryId,
                displayName = preset.displayName,
                filePath = targetFile.absolutePath,
                durationMs = durationMs,
                sizeBytes = sizeBytes,
                mimeType = "audio/mpeg",
                createdAt = System.currentTimeMillis(),
                source = "PRESET",
                remoteUrl = null,
            )
            // This is the same order as addBgm: the file is finished before the row exists, and
            // the catch removes the file if upsert fails.
            bgmDao.upsert(entity)
            Log.i(TAG, "BGM 入库成功 (PRESET): ${entity.displayName} ($sizeBytes bytes, ${durationMs}ms)")
            entity
        } catch (e: Exception) {
            Log.e(TAG, "copyPresetFromAssets 失败: ${e.message}", e)
            runCatching { if (targetFile.exists()) targetFile.delete() }
            null
        }
    }

    /**
     * 从远程 URL 下载 BGM 到本地.
     *
     * @param libraryId 目标素材资源库 id
     * @param url 远程 mp3 直链 (http/https)
     * @param displayName 显示名; null 自动取 url 末段
     * @param source 来源标记, 默认 "URL"
     * @return 成功返回 entity, 失败 null (网络异常 / 格式不匹配)
     */
    suspend fun addBgmFromUrl(
        libraryId: Long,
        url: String,
        displayName: String?,
        source: String = "URL",
    ): BgmEntity? = withContext(Dispatchers.IO) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Log.e(TAG, "addBgmFromUrl 失败: URL 必须 http/https, 实际: $url")
            return@withContext null
        }
        val bgmDir = File(appContext.filesDir, "libraries/${libraryId}/bgms").apply { mkdirs() }
        val bgmId = UUID.randomUUID().toString()
        val targetFile = File(bgmDir, "bgm_$bgmId.mp3")

        try {
            Log.i(TAG, "开始下载 BGM from $url")
            // A connect timeout of 15 s and a read timeout of 60 s. The read timeout limits each
            // wait for data, not the whole download.
            val connection = (URL(url).openConnection() as HttpURLConnection).apply {
                connectTimeout = 15_000
                readTimeout = 60_000
                instanceFollowRedirects = true
                requestMethod = "GET"
            }
            try {
                // Reading responseCode sends the request.
                val code = connection.responseCode
                // A non-2xx status returns before targetFile is opened, so there is nothing to
                // delete. The finally still disconnects.
                if (code !in 200..299) {
                    Log.e(TAG, "下载 BGM 失败 HTTP $code: $url")
                    return@withContext null
                }
                connection.inputStream.use { input ->
                    FileOutputStream(targetFile).use { output ->
                        val buf = ByteArray(65536)
                        var total = 0L
                        while (true) {
                            val n = input.read(buf)
                            // read returns -1 at end of stream. The <= 0 test also ends the loop
                            // on a zero-length read.
                            if (n <= 0) break
                            total += n
                            // The limit is checked before each write. For a 40 MB body, the read
                            // that pushes total past 31,457,280 throws without being written. The
                            // catch then deletes the partial file.
                            if (total > 30 * 1024 * 1024) {  // 30MB 上限
                                throw RuntimeException("BGM 文件超过 30MB 上限, 实际至少 ${total / 1024 / 1024}MB")
                            }
                            output.write(buf, 0, n)
                        }
                    }
                }
            } finally {
                // The finally runs on the early return and on the size-limit throw, so the
                // connection is always released.
                connection.disconnect()
            }

            val sizeBytes = targetFile.length()
            // A 2xx response with an empty body ends up here and is treated as a failure, so the
            // file is removed.
            if (sizeBytes <= 0) throw IllegalArgumentException("下载后文件大小为 0")
            Log.i(TAG, "BGM 下载完成: ${sizeBytes / 1024} KB from $url")

            val durationMs = readDurationMs(targetFile.absolutePath)
            val fileName = displayName
                ?: url.substringAfterLast('/').substringBefore('?').ifBlank { "BGM" }

            val entity = BgmEntity(
                id = bgmId,
                libraryId = libraryId,
                displayName = fileName,
                filePath = targetFile.absolutePath,
                durationMs = durationMs,
                sizeBytes = sizeBytes,
                mimeType = "audio/mpeg",
                createdAt = System.currentTimeMillis(),
                source = source,
                remoteUrl = url,
            )
            // remoteUrl keeps the source link alongside the local copy. The source tag defaults to
            // "URL" but can be set by the caller.
            bgmDao.upsert(entity)
            Log.i(TAG, "BGM 入库成功 ($source): ${entity.displayName} ($sizeBytes bytes, ${durationMs}ms)")
            entity
        } catch (e: Exception) {
            Log.e(TAG, "addBgmFromUrl 失败: ${e.message}", e)
            runCatching { if (targetFile.exists()) targetFile.delete() }
            null
        }
    }

    /**
     * The duration key holds milliseconds as text. A missing key, a non-numeric value or any
     * exception from setDataSource all give 0.
     */
    private fun readDurationMs(path: String): Long = runCatching {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(path)
            val raw = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            raw?.toLongOrNull() ?: 0L
        } finally {
            // Releasing in finally frees the retriever's native resources even when extraction
            // throws.
            mmr.release()
        }
    }.getOrDefault(0L)

    /** 删除 BGM (同时删除本地文件). */
    suspend fun deleteBgm(bgmId: String): Unit = withContext(Dispatchers.IO) {
        // An unknown id does nothing.
        val entity = bgmDao.findById(bgmId) ?: return@withContext
        // A failed file delete is ignored, and the row is removed regardless.
        runCatching { File(entity.filePath).delete() }
        bgmDao.deleteById(bgmId)
    }

    /** 重命名 BGM (只更改 displayName, 不动 filePath). */
    suspend fun renameBgm(bgmId: String, newName: String): Unit = withContext(Dispatchers.IO) {
        val entity = bgmDao.findById(bgmId) ?: return@withContext
        // copy keeps id, filePath and every other field, so upsert replaces the row with only the
        // name changed.
        bgmDao.upsert(entity.copy(displayName = newName))
    }

    /** 取单条. */
    suspend fun findById(bgmId: String): BgmEntity? = bgmDao.findById(bgmId)

    /**
     * 按 publicId 找公共库镜像 BGM.
     *
     * @param publicId 公共预设 ID
     * @return 命中镜像 entity; 未命中返回 null
     */
    suspend fun findPublicBgm(publicId: String): BgmEntity? = withContext(Dispatchers.IO) {
        // This only looks up rows already mirrored locally and does not download anything.
        val entity = bgmDao.findPublicBgm(publicId)
        if (entity != null) {
            Log.i(TAG, "findPublicBgm($publicId) 命中: ${entity.displayName}")
        } else {
            Log.w(
                TAG,
                "findPublicBgm($publicId) 未命中, 待 Sprint 3 实装云端下载",
            )
        }
        entity
    }

    // ============== 公共库 / 私库列表 ==============

    /**
     * UI 公共库 Tab 观察 Flow.
     *
     * @param category 类型过滤; null = 全部公共.
     */
    fun observePublicBgms(category: BgmCategory? = null): Flow<List<BgmEntity>> =
        bgmDao.observePublic(category?.dbValue)

    /**
     * UI 私库 Tab 观察 Flow (跟 merchantId 强绑定).
     *
     * merchantId 来源: [TokenStore.merchantId]. 未登录 (merchantId <= 0) 时返回空列表.
     */
    fun observeUserLibraryBgms(category: BgmCategory? = null): Flow<List<BgmEntity>> {
        // The id is read once, when this function is called. A Flow returned before login stays
        // empty, so the caller must call again after login.
        val mid = tokenStore.merchantId
        if (mid <= 0) {
            Log.w(TAG, "observeUserLibraryBgms merchantId 非法 ($mid), 返空 Flow")
            return flowOf(emptyList())
        }
        // The merchant id is passed to the DAO as a string, together with the optional category
        // value.
        return bgmDao.observeUserLibrary(mid.toString(), category?.dbValue)
    }

    /**
     * 触发公共库远端拉取 + mirror (走 [BgmCloudRepository]).
     */
    suspend fun refreshPublicBgms(category: BgmCategory? = null): Int =
        cloudRepository.refreshPublicLibrary(category?.dbValue)

    /**
     * 触发私库远端拉取 + mirror (走 [BgmCloudRepository]).
     * merchantId 非法 (未登录) 直接返 0, 不发请求.
     */
    suspend fun refreshUserLibrary(category: BgmCategory? = null): Int {
        // Gates the network refresh on login. refreshPrivateLibrary itself is not given the id.
        val mid = tokenStore.merchantId
        if (mid <= 0) {
            Log.w(TAG, "refreshUserLibrary merchantId 非法 ($mid), 跳过")
            return 0
        }
        return cloudRepository.refreshPrivateLibrary(category?.dbValue)
    }

    /**
     * 公共 + 私库 双源合并刷新 (走 [BgmCloudRepository]).
     */
    suspend fun refreshMergedLibrary(category: BgmCategory? = null): Int =
        cloudRepository.refreshMergedLibrary(category?.dbValue)

    /**
     * 把 [BgmTrackRef] resolve 成本地绝对路径字符串.
     *
     *  - USER_LIBRARY: 命中本地 entity 且文件存在 → 返绝对路径
     *  - PUBLIC: 镜像文件存在 → 直接返; 否则按 remoteUrl 下载到 cacheDir/public_bgm
     *  - LOCAL_URL: 以 URL 哈希为 key 下载缓存到 cacheDir/external
     *  - LOCAL_FILE: refId 就是绝对路径, 存在即返
     *  - BUILTIN: assets/bgm/<refId>.mp3 复制到 cacheDir/builtin
     *
     * 失败返 null.
     */
    suspend fun resolveToLocalPath(ref: BgmTrackRef): String? = withContext(Dispatchers.IO) {
        // A blank refId is rejected for every origin before the dispatch.
        if (ref.refId.isBlank()) {
            Log.e(TAG, "resolveToLocalPath 失败: ref.refId 为空")
            return@withContext null
        }
        when (ref.origin) {
            BgmTrackOrigin.USER_LIBRARY -> {
                val entity = bgmDao.findById(ref.refId)
                // A row whose file has been removed from disk counts as missing.
                if (entity != null && File(entity.filePath).exists()) {
                    Log.i(TAG, "resolveToLocalPath USER_LIBRARY 命中: ${entity.filePath}")
                    entity.filePath
                } else {
                    Log.e(TAG, "resolveToLocalPath USER_LIBRARY 文件丢失: ${ref.refId}")
                    null
                }
            }
            BgmTrackOrigin.PUBLIC -> {
                // 本地缓存优先
                val mirror = findPublicBgm(ref.refId)
                // The mirror row can exist while its file is gone, so the file's existence is
                // checked too.
                if (mirror != null && File(mirror.filePath).exists()) {
                    Log.i(TAG, "resolveToLocalPath PUBLIC 命中缓存: ${mirror.filePath}")
                    return@withContext mirror.filePath
                }
                // 缓存未命中, 按 remoteUrl 下载
                val downloadUrl = mirror?.remoteUrl
                // Without a mirror row there is no remoteUrl, so a public reference that was never
                // mirrored cannot be resolved.
                if (downloadUrl.isNullOrBlank()) {
                    Log.w(TAG, "resolveToLocalPath PUBLIC 缓存未命中 + 无 remoteUrl, 拒绝: ${ref.refId}")
                    return@withContext null
                }
                val cacheDir = File(appContext.cacheDir, "public_bgm").apply { mkdirs() }
                // This cache lives under cacheDir, keyed by refId, and is not recorded in the DAO.
                // Later calls find it only through the existence check below.
                val targetFile = File(cacheDir, "${ref.refId}.mp3")
                // A zero-length leftover counts as a cache miss and is downloaded again.
                if (targetFile.exists() && targetFile.length() > 0) {
                    Log.i(TAG, "resolveToLocalPath PUBLIC 命中沙箱缓存: ${targetFile.absolutePath}")
                    return@withContext targetFile.absolutePath
                }
                if (downloadToFile(downloadUrl, targetFile, maxBytes = 30L * 1024 * 1024)) {
                    Log.i(TAG, "resolveToLocalPath PUBLIC 下载成功: ${targetFile.absolutePath}")
                    targetFile.absolutePath
                } else {
                    Log.e(TAG, "resolveToLocalPath PUBLIC 下载失败: ${ref.refId}")
                    null
                }
            }
            BgmTrackOrigin.LOCAL_URL -> {
                // 用 URL 哈希当缓存 key, 避免同 URL 多次下载
                val cacheDir = File(appContext.cacheDir, "external").apply { mkdirs() }
                // The key is the hex of String.hashCode. For example, a hash of -1 gives
                // "ffffffff", so the file name never contains a minus sign.
                val key = Integer.toHexString(ref.refId.hashCode())
                val targetFile = File(cacheDir, "$key.mp3")
                if (targetFile.exists() && targetFile.length() > 0) {
                    Log.i(TAG, "resolveToLocalPath LOCAL_URL 命中缓存: ${targetFile.absolutePath}")
                    return@withContext targetFile.absolutePath
                }
                // refId is itself the URL. A non-HTTP scheme makes the HttpURLConnection cast fail
                // inside downloadToFile, which then returns false.
                if (downloadToFile(ref.refId, targetFile, maxBytes = 30L * 1024 * 1024)) {
                    Log.i(TAG, "resolveToLocalPath LOCAL_URL 下载成功: ${targetFile.absolutePath}")
                    targetFile.absolutePath
                } else {
                    Log.e(TAG, "resolveToLocalPath LOCAL_URL 下载失败: ${ref.refId}")
                    null
                }
            }
            BgmTrackOrigin.LOCAL_FILE -> {
                // refId 就是绝对路径, 校验存在即返.
                if (File(ref.refId).exists()) {
                    Log.i(TAG, "resolveToLocalPath LOCAL_FILE 直接返: ${ref.refId}")
                    ref.refId
                } else {
                    Log.e(TAG, "resolveToLocalPath LOCAL_FILE 文件不存在: ${ref.refId}")
                    null
                }
            }
            BgmTrackOrigin.BUILTIN -> {
                // assets/bgm/<refId>.mp3 需复制到 cacheDir/builtin/<refId>.mp3 拿绝对路径.
                val cacheDir = File(appContext.cacheDir, "builtin").apply { mkdirs() }
                // Copying gives assets, which have no file path, an absolute path that players can
                // open.
                val targetFile = File(cacheDir, "${ref.refId}.mp3")
                if (targetFile.exists() && targetFile.length() > 0) {
                    Log.i(TAG, "resolveToLocalPath BUILTIN 命中缓存: ${targetFile.absolutePath}")
                    return@withContext targetFile.absolutePath
                }
                try {
                    // The asset name is built from refId, so refId "intro" reads
                    // assets/bgm/intro.mp3.
                    appContext.assets.open("bgm/${ref.refId}.mp3").use { input ->
                        targetFile.outputStream().use { output -> input.copyTo(output) }
                    }
                    Log.i(TAG, "resolveToLocalPath BUILTIN 复制成功: ${targetFile.absolutePath}")
                    targetFile.absolutePath
                } catch (e: Exception) {
                    Log.e(
                        TAG,
                        "resolveToLocalPath BUILTIN 复制失败: ${ref.refId} 不在 assets/bgm/ 下",
                        e,
                    )
                    // A missing asset, or any copy error, resolves to null.
                    null
                }
            }
        }
    }

    /**
     * 用 HttpURLConnection 下载远端 MP3 直链到本地文件.
     * 上限 [maxBytes] 字节, 防超大包爆内存/磁盘.
     */
    private fun downloadToFile(urlStr: String, dest: File, maxBytes: Long): Boolean { return try {
        // The same connection settings and read loop as addBgmFromUrl, but the size limit is a
        // parameter and the result is a Boolean.
        val conn = (URL(urlStr).openConnection() as HttpURLConnection).apply {
            connectTimeout = 15_000
            readTimeout = 60_000
            instanceFollowRedirects = true
            requestMethod = "GET"
        }
        try {
            val code = conn.responseCode
            if (code !in 200..299) {
                Log.e(TAG, "downloadToFile HTTP $code: $urlStr")
                // The finally still disconnects, and dest has not been opened yet.
                return false
            }
            conn.inputStream.use { input ->
                FileOutputStream(dest).use { output ->
                    val buf = ByteArray(65536)
                    var total = 0L
                    while (true) {
                        val n = input.read(buf)
                        if (n <= 0) break
                        total += n
                        // With maxBytes = 30 MiB, a body larger than 31,457,280 bytes throws here.
                        // The catch then deletes dest.
                        if (total > maxBytes) {
                            // Integer division, so a 30 MiB limit prints as 30.
                            throw RuntimeException("下载超过 ${maxBytes / 1024 / 1024}MB, url=$urlStr")
                        }
                        output.write(buf, 0, n)
                    }
                }
            }
        } finally {
            conn.disconnect()
        }
        // Success requires a non-empty file. An empty 2xx body returns false.
        dest.length() > 0
    } catch (e: Exception) {
        Log.e(TAG, "downloadToFile 失败: url=$urlStr msg=${e.message}", e)
        // runCatching keeps a failing cleanup from overriding the false result.
        runCatching { if (dest.exists()) dest.delete() }
        false
    } }

    companion object {
        /**
         * The log tag shared by every message in this repository.
         */
        private const val TAG = "BgmRepository"
    }
}
