package com.telsarel.ai.app.render.core

import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.ceil
import kotlin.random.Random

/**
 * Slice-Based Composition engine · "切片 + 随机重组"模式.
 *
 * 用法 (分两阶段调用):
 *  1. Stage 1 · planSlices(materials, durations, sliceDir) → 拿到每个原素材的切片计划
 *  2. FFmpeg 实际切片 · 对每个 PlannedSlice 执行
 *  3. Stage 2 · planConcatOrder(slices, targetDuration) → 生成随机打散的拼接顺序
 *
 * 切片粒度固定 5 秒.
 */
@Singleton
class SliceComposer @Inject constructor() {

    private val sliceSeconds: Int = 5
    private val random: Random = Random.Default

    data class PlannedSlice(
        val input: String,
        val sliceIndexGlobal: Int,
        val sliceIndexInMaterial: Int,
        val startSecond: Int,
        val outputPath: String,
    )

    data class SlicePlan(
        val slices: List<PlannedSlice>,
        val sliceDir: String,
        val sliceSeconds: Int = 5,
    ) {
        val totalSliceSeconds: Long get() = slices.size.toLong() * sliceSeconds * 1000L
    }

    /**
     * Stage 1 · 切片计划生成.
     * @param materials 素材路径列表
     * @param mediaDurations 每个素材时长 (ms), 与 materials 一一对应
     * @param sliceDir 切片输出目录
     */
    fun planSlices(
        materials: List<String>,
        mediaDurations: List<Long>,
        sliceDir: String,
    ): SlicePlan {
        require(materials.size == mediaDurations.size) {
            "materials 和 mediaDurations 必须等长 (${materials.size} vs ${mediaDurations.size})"
        }
        val slices = mutableListOf<PlannedSlice>()
        materials.forEachIndexed { materialIdx, input ->
            val sliceCount = (mediaDurations[materialIdx] / (sliceSeconds * 1000L)).toInt()
            for (i in 0 until sliceCount) {
                // sliceIndexGlobal is the list size before appending, so it counts across all
                // materials.
                slices += PlannedSlice(
                    input = input,
                    sliceIndexGlobal = slices.size,
                    sliceIndexInMaterial = i,
                    startSecond = i * sliceSeconds,
                    outputPath = "$sliceDir/slice_${materialIdx}_$i.mp4",
                )
            }
        }
        return SlicePlan(slices = slices, sliceDir = sliceDir)
    }

    /**
     * Stage 2 · 随机打散 + Fill Gap 拼接顺序.
     *
     * xfadeDurationSec: xfade 叠化时长 (秒), 默认 0 = 纯 concat (有效时长 = 切片数×5s).
     * 大于 0 = xfade concat (xfade 重叠会缩短有效时长 (N-1)×duration, 故目标覆盖需增加切片数).
     *
     * 目标覆盖公式:
     *  - 无 xfade: needed = floor(targetDuration / sliceDuration)
     *  - 有 xfade: needed = ceil((targetDuration - xfadeDuration) / (sliceDuration - xfadeDuration))
     *    即 (M-1)×(S-X) + S ≥ T, 推出 M = ceil((T-X)/(S-X))
     * 结果至少为 1.
     */
    fun planConcatOrder(
        slices: List<PlannedSlice>,
        targetDurationMs: Long,
        sliceSeconds: Int = this.sliceSeconds,
        xfadeDurationSec: Double = 0.0,
    ): ConcatPlan {
        // Return early on empty input so the modulo below never divides by zero.
        if (slices.isEmpty()) return ConcatPlan(emptyList(), reused = false)
        val targetDurationSec = targetDurationMs / 1000.0
        // An xfade length of zero, negative, or not below the slice length falls back to plain
        // concat, so the divisor stays positive. Plain concat rounds down: 23 s with 5 s slices
        // gives 4 slices (20 s).
        val needed = if (xfadeDurationSec > 0 && xfadeDurationSec < sliceSeconds.toDouble()) {
            // Example: T=30, S=5, X=1 gives ceil(29/4)=8 slices, and 7×4+5 = 33 s ≥ 30.
            ceil((targetDurationSec - xfadeDurationSec) / (sliceSeconds - xfadeDurationSec)).toInt()
        } else {
            // 纯 concat: 每个切片完整使用, 按整切片数向下取整
            (targetDurationMs / (sliceSeconds * 1000L)).toInt()
        }.coerceAtLeast(1)

        // With enough slices, each one is used at most once.
        val order = if (slices.size >= needed) {
            val shuffled = slices.shuffled(random)
            ConcatPlan(
                order = shuffled.take(needed),
                reused = false,
            )
        } else {
            // 素材不够 → 全量复用, 循环填充到所需数量
            val repeated = mutableListOf<PlannedSlice>()
            var idx = 0
            // Round-robin fill, so each slice appears either floor or ceil of needed/size times.
            while (repeated.size < needed) {
                repeated += slices[idx % slices.size]
                idx++
            }
            // 简单打散: 尽量不让相邻切片重复
            ConcatPlan(
                order = shuffleWithoutAdjacentDuplicates(repeated),
                reused = true,
            )
        }
        return order
    }

    data class ConcatPlan(val order: List<PlannedSlice>, val reused: Boolean)

    private fun shuffleWithoutAdjacentDuplicates(pool: List<PlannedSlice>): List<PlannedSlice> {
        val shuffled = pool.shuffled(random).toMutableList()
        // 仅做最简单打散: 扫描相邻若重复则与后面第一个不同的切片交换
        for (i in 1 until shuffled.size) {
            // Data-class equality compares every field, so reused copies of a slice match. A
            // single pass can leave duplicates next to each other when no different slice follows.
            if (shuffled[i] == shuffled[i - 1]) {
                // 找下一个不同切片的位置交换
                var j = i + 1
                while (j < shuffled.size && shuffled[j] == shuffled[i]) j++
                if (j < shuffled.size) {
                    val tmp = shuffled[i]
                    shuffled[i] = shuffled[j]
                    shuffled[j] = tmp
                }
            }
        }
        return shuffled
    }

    /** 生成 ffmpeg concat 列表内容. */
    fun renderConcatList(order: List<PlannedSlice>): String =
        FFmpegConcatList.render(order.map { it.outputPath })
}
