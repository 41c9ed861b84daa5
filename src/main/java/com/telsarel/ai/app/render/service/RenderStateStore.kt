/*
 * Contract for persisting RenderTask snapshots by task id, so tasks can be reloaded, listed and
 * cleared.
 */
package com.telsarel.ai.app.render.service

import com.telsarel.ai.app.render.core.RenderTask

/**
 * 任务状态持久化。
 */
interface RenderStateStore {
    fun save(task: RenderTask)
    fun load(taskId: String): RenderTask?
    fun list(): List<RenderTask>
    fun clear(taskId: String)
    fun clearAll()
}
