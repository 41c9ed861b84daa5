/*
 * Admits at most five render task ids at once and separately tracks which of them are running,
 * both published as StateFlows. enqueue admits a task, markRunning flags it, and markCompleted
 * drops it from both sets, freeing its slot.
 */
package com.telsarel.ai.app.render.service

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class RenderQueueManager @Inject constructor() {
    companion object {
        const val MAX_CONCURRENT = 5
    }

    private val _taskIds = MutableStateFlow<List<String>>(emptyList())
    val taskIds: StateFlow<List<String>> = _taskIds.asStateFlow()

    private val _runningTaskIds = MutableStateFlow<Set<String>>(emptySet())
    val runningTaskIds: StateFlow<Set<String>> = _runningTaskIds.asStateFlow()

    /**
     * Returns false for a duplicate id or when full, leaving state unchanged.
     */
    fun enqueue(taskId: String): Boolean {
        synchronized(this) {
            if (_taskIds.value.contains(taskId)) return false
            // Capacity counts every admitted id, running or not.
            if (_taskIds.value.size >= MAX_CONCURRENT) return false
            _taskIds.value = _taskIds.value + taskId
            return true
        }
    }

    fun markRunning(taskId: String) {
        synchronized(this) {
            _runningTaskIds.value = _runningTaskIds.value + taskId
        }
    }

    fun markCompleted(taskId: String) {
        synchronized(this) {
            _runningTaskIds.value = _runningTaskIds.value - taskId
            _taskIds.value = _taskIds.value - taskId
        }
    }

    /**
     * Reads without the lock; three admitted ids give 2.
     */
    fun remaining(): Int = MAX_CONCURRENT - _taskIds.value.size
}
