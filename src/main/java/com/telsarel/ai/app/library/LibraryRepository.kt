/*
 * Keeps video material libraries in a local DAO and mirrors them to a server through LibraryApi,
 * running each suspend call on Dispatchers.IO. Most write methods change the local row first and
 * then call safePush, which sends every local library to the server and merges the server's reply
 * back by syncId. Push failures are only logged, so a local write stands even when the network
 * fails. The slice-progress setters write locally without pushing. syncFromServer pushes first,
 * then lists the server's libraries and merges them, reporting failure as a Result.
 */
package com.telsarel.ai.app.library

import com.telsarel.ai.app.library.cloud.LibraryApi
import com.telsarel.ai.app.library.cloud.LibrarySyncReq
import com.telsarel.ai.app.library.cloud.toLibraryDto
import com.telsarel.ai.app.library.cloud.toLibraryEntity
import com.telsarel.ai.app.library.cloud.LibraryDto
import com.telsarel.ai.app.library.data.DedupOptions
import com.telsarel.ai.app.library.data.LibraryDao
import com.telsarel.ai.app.library.data.LibraryEntity
import com.telsarel.ai.app.library.data.SoundMode
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

// 素材库 Repository
@Singleton
class LibraryRepository @Inject constructor(
    private val dao: LibraryDao,
    private val libraryApi: LibraryApi
) {
    // 创建素材库，状态为 CREATING，返回本地 id
    suspend fun create(name: String, bucketCount: Int, sliceSeconds: Int, orientation: String): Long = withContext(Dispatchers.IO) {
        // createdAt and updatedAt share one timestamp, so a new row starts out as never modified.
        val now = System.currentTimeMillis()
        // The returned local id is what callers use, while the random syncId is the identity the
        // server matches on.
        val id = dao.insert(
            LibraryEntity(
                syncId = UUID.randomUUID().toString(),
                name = name,
                bucketCount = bucketCount,
                sliceSeconds = sliceSeconds,
                orientation = orientation,
                status = "CREATING",
                createdAt = now,
                updatedAt = now
            )
        )
        // safePush swallows errors, so create still returns the id when offline; the merge after
        // the push may update this same row from the server's reply.
        safePush()
        id
    }

    // 切片完成：写入桶方案并置为 READY
    suspend fun onSliceFinished(libraryId: Long, buckets: List<List<String>>): Unit = withContext(Dispatchers.IO) {
        android.util.Log.e("LibraryRepository", "[DEBUG-A2-D] onSliceFinished libraryId=$libraryId buckets.size=${buckets.size} status=READY")
        // Status is set to READY here whatever it was before.
        dao.updateBucketPlan(libraryId, BucketPlanSerializer.encode(buckets), "READY")
        android.util.Log.e("LibraryRepository", "[DEBUG-A2-D] dao.updateBucketPlan 返回")
        safePush()
    }

    fun observeAll(): Flow<List<LibraryEntity>> = dao.observeAll()

    fun observeById(id: Long): Flow<LibraryEntity?> = dao.observeById(id)

    suspend fun getById(id: Long): LibraryEntity? = withContext(Dispatchers.IO) {
        dao.getById(id)
    }

    // 更新桶方案
    suspend fun updateBucketPlan(libraryId: Long, buckets: List<List<String>>): Unit = withContext(Dispatchers.IO) {
        // An unknown id returns silently with nothing written or pushed; passing lib.status back
        // keeps the status unchanged, unlike onSliceFinished.
        val lib = dao.getById(libraryId) ?: return@withContext
        dao.updateBucketPlan(libraryId, BucketPlanSerializer.encode(buckets), lib.status)
        safePush()
    }

    // 更新去重选项
    suspend fun updateDedup(libraryId: Long, options: DedupOptions): Unit = withContext(Dispatchers.IO) {
        dao.updateDedupOptions(libraryId, options.toJson())
        safePush()
    }

    // 更新声音模式
    suspend fun updateSoundMode(libraryId: Long, mode: SoundMode): Unit = withContext(Dispatchers.IO) {
        dao.updateSoundMode(libraryId, mode.dbValue)
        safePush()
    }

    // 更新库状态
    suspend fun updateStatus(libraryId: Long, status: String): Unit = withContext(Dispatchers.IO) {
        dao.updateStatus(libraryId, status)
        safePush()
    }

    // 更新切片进度
    suspend fun updateSlicedCount(libraryId: Long, count: Int): Unit = withContext(Dispatchers.IO) {
        // Progress counters do not push, so the server sees them only when a later write triggers
        // a push.
        dao.updateSlicedCount(libraryId, count)
    }
    suspend fun resetSlicedCount(libraryId: Long): Unit = withContext(Dispatchers.IO) {
        dao.updateSlicedCount(libraryId, 0)
    }
    suspend fun updateTotalSlices(libraryId: Long, total: Int): Unit = withContext(Dispatchers.IO) {
        dao.updateTotalSlices(libraryId, total)
    }

    // 更新转场类型
    suspend fun updateTransitionType(libraryId: Long, transitionType: String?): Unit = withContext(Dispatchers.IO) {
        dao.updateTransitionType(libraryId, transitionType)
        safePush()
    }

    // 解析桶方案 JSON 为 List<List<String>>
    fun parseBuckets(json: String): List<List<String>> = BucketPlanSerializer.decode(json)

    // 删除素材库
    suspend fun delete(libraryId: Long): Unit = withContext(Dispatchers.IO) {
        val lib = dao.getById(libraryId)
        // 有 syncId 时通知服务器删除，失败不影响本地删除
        if (lib != null && lib.syncId.isNotBlank()) {
            try { libraryApi.delete(lib.syncId) } catch (e: Throwable) {
                android.util.Log.w("LibrarySync", "云端删除失败: ${e.message}")
            }
        }
        // The local delete runs whether or not a row was found or the server call failed.
        dao.deleteById(libraryId)
    }

    // ========== 云端同步 ==========

    // 把全部本地库推送到服务器，再把服务器最新数据拉回来合并
    private suspend fun pushAllToServer() {
        // ensureSyncId persists a syncId for any row missing one, so every DTO sent carries a
        // syncId.
        val locals = dao.getAll().map { ensureSyncId(it) }
        // With no local libraries no request is made, so nothing is merged on this path.
        if (locals.isEmpty()) return
        val resp = libraryApi.sync(LibrarySyncReq(locals.map { it.toLibraryDto() }))
        // A nonzero code is not an error here: the method returns without merging or throwing.
        if (resp.code != 0) return
        mergeRemote(resp.data?.libraries ?: emptyList())
    }

    // 为没有 syncId 的本地数据生成 syncId 并落库，同步身份以此为准
    private suspend fun ensureSyncId(lib: LibraryEntity): LibraryEntity {
        // A blank syncId is treated as missing, the same test delete uses.
        if (lib.syncId.isNotBlank()) return lib
        val newSync = UUID.randomUUID().toString()
        dao.updateSyncId(lib.id, newSync, System.currentTimeMillis())
        return lib.copy(syncId = newSync)
    }

    // 把服务器返回的库合并到本地：syncId 已存在则更新，否则新增
    private suspend fun mergeRemote(remote: List<LibraryDto>) {
        for (dto in remote) {
            // Matching uses syncId, not the local id, so a server library already stored locally
            // is updated rather than duplicated.
            val existing = dao.getBySyncId(dto.syncId)
            val incoming = dto.toLibraryEntity()
            if (existing == null) {
                dao.insert(incoming)
            } else {
                // The existing id and syncId are kept, and each field listed takes the server's
                // value except updatedAt, which keeps the later time: a local 2000 against a
                // remote 1500 stays 2000.
                dao.update(
                    existing.copy(
                        name = incoming.name,
                        bucketCount = incoming.bucketCount,
                        sliceSeconds = incoming.sliceSeconds,
                        orientation = incoming.orientation,
                        bucketPlan = incoming.bucketPlan,
                        dedupOptions = incoming.dedupOptions,
                        status = incoming.status,
                        soundMode = incoming.soundMode,
                        createdAt = incoming.createdAt,
                        updatedAt = maxOf(existing.updatedAt, incoming.updatedAt),
                        localMaxDurationSec = incoming.localMaxDurationSec,
                        slicedCount = incoming.slicedCount,
                        totalSlices = incoming.totalSlices,
                        transitionType = incoming.transitionType
                    )
                )
            }
        }
    }

    /** 对外：先推送本地库，再拉取服务器数据并合并到本地 */
    suspend fun syncFromServer(): Result<Unit> = withContext(Dispatchers.IO) {
        // runCatching turns any failure into Result.failure; if the push throws, the list call is
        // skipped.
        runCatching {
            pushAllToServer()
            val resp = libraryApi.list()
            // A nonzero code still yields a successful Result with nothing merged.
            if (resp.code == 0) mergeRemote(resp.data?.libraries ?: emptyList())
        }.onFailure {
            android.util.Log.w("LibrarySync", "云端拉取失败: ${it.message}")
        }
    }

    // ========== 内部辅助 ==========

    private suspend fun safePush() {
        // Called after local writes so a failed push never fails the write that triggered it.
        try { pushAllToServer() } catch (e: Throwable) {
            android.util.Log.w("LibrarySync", "库同步失败: ${e.message}")
        }
    }
}
