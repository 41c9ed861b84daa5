package com.telsarel.ai.app.render.service

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class RenderProgressBus @Inject constructor() {

    data class TaskProgress(
        val batchIndex: Int,
        val batchTotal: Int,
        val percent: Int,
        val status: TaskStatus,
        val localPath: String? = null,
        val error: String? = null,
    )

    enum class TaskStatus { WAITING, RUNNING, SUCCESS, FAILED }

    private val _progress = MutableStateFlow<Map<String, List<TaskProgress>>>(emptyMap())
    val progress: StateFlow<Map<String, List<TaskProgress>>> = _progress.asStateFlow()

    // Per-stage start timestamp (set when a phase begins)
    private val stageStartMs = ConcurrentHashMap<String, Long>()
    // Last percent pushed per stage — prevent duplicate updates
    private val lastPushedPercent = ConcurrentHashMap<String, Int>()

    /**
     * Keys look like "batchId#batchIndex", so each index inside a batch has its own stage state.
     */
    private fun stageKey(batchId: String, batchIndex: Int) = "$batchId#$batchIndex"

    /**
     * Mark the start of a processing stage for a batch index.
     * Call this when transitioning between phases.
     */
    fun setStageStart(batchId: String, batchIndex: Int) {
        val key = stageKey(batchId, batchIndex)
        stageStartMs[key] = System.currentTimeMillis()
    }

    /**
     * Tick progress within a stage based on the time elapsed since [setStageStart].
     * Moves linearly from [currentPhasePercent] towards [nextPhasePercent] over 8 seconds,
     * staying below [nextPhasePercent].
     *
     * @param currentPhasePercent  percent when this stage started
     * @param nextPhasePercent     percent when next stage begins
     */
    fun tickStageProgress(
        batchId: String,
        batchIndex: Int,
        batchTotal: Int,
        currentPhasePercent: Int,
        nextPhasePercent: Int,
        status: TaskStatus = TaskStatus.RUNNING,
    ) {
        val key = stageKey(batchId, batchIndex)
        // With no recorded stage start, elapsed is 0 and the tick stays at currentPhasePercent.
        val startMs = stageStartMs[key] ?: System.currentTimeMillis()
        val elapsed = System.currentTimeMillis() - startMs

        // Example: current 20, next 60, 4 s elapsed gives ratio 0.5 and 40; after 8 s it would be
        // 60, capped to 59.
        val ratio = (elapsed.toDouble() / 8000L).coerceIn(0.0, 1.0)
        // The floor is applied last, so if nextPhasePercent <= currentPhasePercent the result is
        // currentPhasePercent.
        val newPercent = (currentPhasePercent + (nextPhasePercent - currentPhasePercent) * ratio).toInt()
            .coerceAtMost(nextPhasePercent - 1)  // never reach next phase, only approach it
            .coerceAtLeast(currentPhasePercent)

        // Skips re-emitting the same integer percent, since many ticks round to the same value.
        if (lastPushedPercent[key] == newPercent) return
        lastPushedPercent[key] = newPercent
        update(batchId, batchIndex, batchTotal, newPercent, status)
    }

    // Per-stage max percent — progress must only increase during a stage
    private val maxPushedPercent = ConcurrentHashMap<String, Int>()

    /**
     * Push progress update.
     * RUNNING percent never goes backward within a stage.
     */
    fun update(
        batchId: String,
        idxInBatch: Int,
        total: Int,
        percent: Int,
        status: TaskStatus = TaskStatus.RUNNING,
        outputPath: String? = null,
        errorMsg: String? = null,
    ) {
        val key = stageKey(batchId, idxInBatch)
        val isStageEnd = (status == TaskStatus.SUCCESS || status == TaskStatus.FAILED)
        // Clamped before the monotonic check, so 150 is stored and compared as 100.
        val p = percent.coerceIn(0, 100)

        // RUNNING updates must not decrease within a stage.
        // SUCCESS/FAILED: always allowed.
        if (status == TaskStatus.RUNNING) {
            val maxP = maxPushedPercent[key] ?: 0
            if (p < maxP) {
                // Holds the shown value at the stage maximum and drops the lower update.
                lastPushedPercent[key] = maxP
                return
            }
            // WAITING updates neither check nor reset this maximum.
            maxPushedPercent[key] = p
        } else if (isStageEnd) {
            // A finished stage lets the next stage start again from any percent.
            maxPushedPercent.remove(key)
        }

        // The state flow update may rerun this lambda, so it builds a fresh map and list, not
        // mutating the old ones.
        _progress.update { map ->
            val list = (map[batchId] ?: emptyList()).toMutableList()
            val entry = TaskProgress(idxInBatch, total, p, status, outputPath, errorMsg)
            val idx = list.indexOfFirst { it.batchIndex == idxInBatch }
            // One entry per batchIndex, replaced in place, so list order is the order indices were
            // first reported.
            if (idx >= 0) list[idx] = entry else list.add(entry)
            map + (batchId to list.toList())
        }

        if (isStageEnd) {
            // The next stage needs a new setStageStart call; otherwise ticks stay at the phase's
            // starting percent.
            stageStartMs.remove(key)
            lastPushedPercent.remove(key)
        }
    }

    fun clear(batchId: String) {
        _progress.update { map -> map - batchId }
        // The "#" suffix keeps clearing batch "a" from touching keys of batch "ab".
        val prefix = "$batchId#"
        for (key in stageStartMs.keys.filter { it.startsWith(prefix) }) stageStartMs.remove(key)
        for (key in lastPushedPercent.keys.filter { it.startsWith(prefix) }) lastPushedPercent.remove(key)
        for (key in maxPushedPercent.keys.filter { it.startsWith(prefix) }) maxPushedPercent.remove(key)
    }
}
