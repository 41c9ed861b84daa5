package com.telsarel.ai.app.render.service

/**
 * Pure Kotlin pub/sub — zero Android, zero framework dependencies.
 * A subscription with task id "*" receives the events of every task.
 */
object RenderCallbackBus {

    private data class Subscription(
        val taskId: String,
        val callback: (RenderEvent) -> Unit,
    )

    private val subs = mutableListOf<Subscription>()

    /**
     * Duplicate subscriptions are kept, so registering the same task id twice makes each event
     * reach both callbacks.
     */
    @Synchronized
    fun subscribe(taskId: String, callback: (RenderEvent) -> Unit) {
        subs.add(Subscription(taskId, callback))
    }

    @Synchronized
    fun unsubscribe(taskId: String) {
        // Removes every callback under this id at once; passing "*" drops all wildcard
        // subscribers.
        subs.removeAll { it.taskId == taskId }
    }

    @Synchronized
    fun emit(taskId: String, event: RenderEvent) {
        // Snapshot the matching subscriptions so callbacks may (un)subscribe safely
        for (s in subs.filter { it.taskId == taskId || it.taskId == "*" }) s.callback(event)
    }
}
