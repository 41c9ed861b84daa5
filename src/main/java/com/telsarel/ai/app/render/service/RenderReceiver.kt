/*
 * Translates render result broadcasts into RenderEvent values posted to RenderCallbackBus under
 * the broadcast's task id.
 */
package com.telsarel.ai.app.render.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** 接收渲染结果广播，转发到 RenderCallbackBus。 */
class RenderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts without a task_id extra are dropped.
        val taskId = intent.getStringExtra("task_id") ?: return
        // A missing extra becomes an empty payload.
        val payload = intent.getStringExtra("extra").orEmpty()
        // Unrecognised actions return without emitting anything.
        val event = when (intent.action) {
            "com.telsarel.ai.app.render.action.COMPLETE"  -> RenderEvent.Completed(payload)
            "com.telsarel.ai.app.render.action.CANCELLED" -> RenderEvent.Cancelled(payload)
            "com.telsarel.ai.app.render.action.FAILED"    -> RenderEvent.Failed(payload)
            else -> return
        }
        RenderCallbackBus.emit(taskId, event)
    }
}
