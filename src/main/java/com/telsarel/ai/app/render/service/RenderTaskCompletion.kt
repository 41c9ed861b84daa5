/*
 * Records a finished render as a work in the works repository under root directory "mixcut", then
 * broadcasts completion with the output path; any exception from either step is logged and
 * swallowed.
 */
package com.telsarel.ai.app.render.service

import android.util.Log
import com.telsarel.ai.app.render.core.RenderTask

internal suspend fun RenderService.completeFinalTask(finalTask: RenderTask) {
    try {
        // 作品入库（rootDir=mixcut）+ 广播
        val workId = worksRepository.onRenderCompleted(
            finalTask.outputFinalPath(),
            finalTask.config.template.name,
            probeFinalDurationMs(finalTask),
            finalTask.config.template.width,
            finalTask.config.template.height,
            finalTask.config.voiceText,
            (System.currentTimeMillis() - finalTask.startedAt).toInt(),
            finalTask.config.fps,
            finalTask.config.bitrate,
            "mixcut",
        )
        Log.i("RenderService", "作品入库: workId=$workId path=${finalTask.outputFinalPath()}")
        // The COMPLETE broadcast is sent only after the repository call returns, so a failed
        // insert skips it.
        sendBroadcast("com.telsarel.ai.app.render.action.COMPLETE", finalTask.taskId, finalTask.outputFinalPath())
        // 视频文件保留，不删除
        Log.d("RenderService", "作品保留在: ${finalTask.outputFinalPath()}")
    } catch (e: Exception) {
        Log.e("RenderService", "入库/广播失败: ${e.message}", e)
    }
}
