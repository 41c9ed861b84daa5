/*
 * Sealed render outcomes: completed with an output path, failed, or cancelled.
 */
package com.telsarel.ai.app.render.service

sealed class RenderEvent {
    data class Completed(val outputPath: String) : RenderEvent()
    data class Failed(val errorMessage: String) : RenderEvent()
    data class Cancelled(val reason: String) : RenderEvent()
}
