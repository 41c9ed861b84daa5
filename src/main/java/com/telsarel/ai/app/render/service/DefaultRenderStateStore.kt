/*
 * Stores each RenderTask as the JSON of its RenderStateMapper snapshot in the private
 * "render_state" SharedPreferences file, keyed by taskId. Saving the same taskId again overwrites
 * the earlier entry.
 */
package com.telsarel.ai.app.render.service

import android.content.Context
import com.telsarel.ai.app.render.core.RenderStateMapper
import com.telsarel.ai.app.render.core.RenderStateSnapshot
import com.telsarel.ai.app.render.core.RenderTask
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 任务状态持久化到 SharedPreferences：每个 taskId 一条 [RenderStateSnapshot] JSON。
 */
class DefaultRenderStateStore @Inject constructor(
    @ApplicationContext context: Context,
) : RenderStateStore {

    private val prefs = context.getSharedPreferences("render_state", Context.MODE_PRIVATE)

    override fun save(task: RenderTask) {
        // apply() writes to disk asynchronously, but a later load in this process already sees the
        // new value.
        prefs.edit().putString(task.taskId, Json.encodeToString(RenderStateMapper.toSnapshot(task))).apply()
    }

    /**
     * A missing key returns null. Malformed JSON makes decodeFromString throw instead of returning
     * null.
     */
    override fun load(taskId: String): RenderTask? =
        prefs.getString(taskId, null)?.let { RenderStateMapper.fromSnapshot(Json.decodeFromString<RenderStateSnapshot>(it)) }

    /**
     * Loads every key in the file. mapNotNull only drops keys whose value is missing or not a
     * string.
     */
    override fun list(): List<RenderTask> =
        prefs.all.keys.mapNotNull { load(it) }

    override fun clear(taskId: String) {
        prefs.edit().remove(taskId).apply()
    }

    override fun clearAll() {
        prefs.edit().clear().apply()
    }
}
