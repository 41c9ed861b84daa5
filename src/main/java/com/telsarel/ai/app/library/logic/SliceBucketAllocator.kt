/*
 * Distributes slice file paths round-robin into a fixed number of buckets, and draws one random
 * slice per bucket. merge either redistributes only the new slices, or pools the old bucket
 * contents with the new ones, shuffles them and redistributes. Both modes go through allocate.
 * Every call builds fresh lists, and no state is kept between calls.
 */
package com.telsarel.ai.app.library.logic

import android.util.Log
import java.io.File

/**
 * 切片 → 混剪桶分配 (round-robin).
 *
 * 零依赖纯函数.
 */
object SliceBucketAllocator {

    private const val TAG = "SliceBucketAllocator"

    enum class MergeMode {
        /** 重跑: 旧桶解散, 切片整体重新分配. */
        OVERWRITE,

        /** 累计: 旧 + 新合池再分配. */
        MERGE
    }

    /**
     * 把切片列表 round-robin 分配到 [bucketCount] 个桶.
     *
     * 跳过已被删除的物理文件 (依赖方传 [skipMissingFiles]=true 时).
     *
     * @return 长度 [bucketCount] 的 list-of-buckets, 桶 i 装下标 mod bucketCount == i 的切片.
     * @throws IllegalArgumentException bucketCount <= 0
     */
    fun allocate(
        slicePaths: List<String>,
        bucketCount: Int,
        skipMissingFiles: Boolean = true
    ): List<List<String>> {
        require(bucketCount > 0) { "bucketCount 必须 > 0" }
        // Missing files are dropped before indexing, so round-robin positions count only files
        // that exist at call time.
        val usable = if (skipMissingFiles) {
            val before = slicePaths.size
            val filtered = slicePaths.filter { File(it).exists() }
            if (filtered.size < before) {
                Log.w(TAG, "allocate 跳过 ${before - filtered.size} 个丢失文件 (原 $before → 留 ${filtered.size})")
            }
            filtered
        } else {
            slicePaths
        }
        val buckets = MutableList(bucketCount) { mutableListOf<String>() }
        // With 5 paths and 3 buckets, bucket 0 gets indices 0 and 3, bucket 1 gets 1 and 4, and
        // bucket 2 gets 2. With fewer paths than buckets, the trailing buckets stay empty.
        usable.forEachIndexed { i, path ->
            buckets[i % bucketCount].add(path)
        }
        return buckets
    }

    /**
     * 按 [mode] 重新生成桶.
     *
     * OVERWRITE: 只用 [newSlices] 重新分配; MERGE: 旧桶切片 + [newSlices] 合池打乱后重新分配.
     */
    fun merge(
        oldBuckets: List<List<String>>,
        newSlices: List<String>,
        bucketCount: Int,
        mode: MergeMode,
        skipMissingFiles: Boolean = true
    ): List<List<String>> {
        return when (mode) {
            MergeMode.OVERWRITE -> allocate(newSlices, bucketCount, skipMissingFiles)
            MergeMode.MERGE -> {
                // 合池再分配 (老桶 + 新切片), 老桶的 round-robin 结构被打散.
                val pool = oldBuckets.flatten() + newSlices
                allocate(pool.shuffled(), bucketCount, skipMissingFiles)
            }
        }
    }

    /**
     * 从各桶 random 取 1 段切片, 每段独立 random.
     *
     * @return 长度 == buckets.size, 每位是该桶 random 出的 1 段; 空桶用其它桶切片兜底,
     *         所有桶均为空时返回 "".
     */
    fun pickOnePerBucket(buckets: List<List<String>>): List<String> {
        val allSlices = buckets.flatten()
        if (allSlices.isEmpty()) {
            Log.w(TAG, "pickOnePerBucket: 所有桶均为空, 无可用切片")
        }
        // Each bucket is sampled independently, so an empty bucket's fallback may repeat a slice
        // already picked for another bucket. The empty string appears only when every bucket is
        // empty.
        return buckets.map { bucket ->
            when {
                bucket.isNotEmpty() -> bucket.random()
                // 空桶兜底: 从全部切片中 random
                allSlices.isNotEmpty() -> {
                    Log.w(TAG, "桶为空, 用其它桶切片兜底")
                    allSlices.random()
                }
                else -> ""
            }
        }
    }
}
