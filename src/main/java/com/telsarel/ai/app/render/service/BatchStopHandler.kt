/*
 * Reports the batch as failed with reason "service stopped" through the batch launcher.
 */
package com.telsarel.ai.app.render.service

internal suspend fun RenderService.failBatchOnStop(batchId: String) {
    batchLauncher.onRenderFailed(batchId, 1, "service stopped")
}
