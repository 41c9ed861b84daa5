/*
 * Records each AI generation task as one material row with id "aigc_<taskId>". Submit, success and
 * failure all upsert that same id, so each step replaces the whole row. Call order matters:
 * onTaskSucceeded reads the prompt back from the row that onTaskSubmitted wrote, and onTaskFailed
 * overwrites the prompt with failure text. Text results use a separate "aigc_txt_<taskId>" id.
 * Each legacy method throws ApiBizError with code -200, except onTextCompletedLegacy, which
 * delegates.
 */
package com.telsarel.ai.app.aigc

import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.core.db.dao.MaterialDao
import com.telsarel.ai.app.core.db.entity.MaterialEntity
import javax.inject.Inject
import javax.inject.Singleton

/**
 * AI 生成任务生命周期管理器：
 * - 提交成功：MaterialEntity 占位
 * - 任务成功：写库 + resultUrls
 * - 任务失败：写库 + 失败原因
 *
 * 落库通过 [MaterialDao.upsert] 操作。
 */
@Singleton
class AigcTaskManager @Inject constructor(
    private val materialDao: MaterialDao,
) {
    /** 任务提交成功：写一条"生成中"占位 */
    suspend fun onTaskSubmitted(taskId: Int, modelType: String, promptOrScript: String) {
        // "text_to_video" maps to "video". Every other value, including an unknown type, maps to
        // "image".
        val kind = when (modelType) {
            "text_to_video" -> "video"
            "image_to_image", "text_to_image" -> "image"
            else -> "image"
        }
        val label = when (kind) {
            "image" -> "AI 图片生成中…"
            "video" -> "AI 视频生成中…"
            else -> "AI 生成中…"
        }
        // A null url marks the row as still generating. The fixed id lets the later success or
        // failure call replace this placeholder.
        materialDao.upsert(
            MaterialEntity(
                id = "aigc_$taskId",
                source = "aigc",
                type = kind,
                url = null,
                filename = label,
                prompt = promptOrScript,
            ),
        )
    }

    /** 任务成功：写入首个结果地址 */
    suspend fun onTaskSucceeded(task: TaskResp) {
        // An empty resultUrls list returns without writing anything, so the row stays as the
        // in-progress placeholder.
        val url = task.resultUrls.firstOrNull() ?: return
        val kind = when (task.modelType) {
            "text_to_video" -> "video"
            "image_to_image", "text_to_image" -> "image"
            else -> "image"
        }
        val label = when (kind) {
            "image" -> "AI 图片"
            "video" -> "AI 视频"
            else -> "AI 素材"
        }
        // The prompt is looked up before the upsert replaces the row. If onTaskSubmitted never
        // ran, no row exists and the prompt becomes null. createdAt is set to the time of success,
        // not the time of submission. The first result url also serves as the thumbnail.
        materialDao.upsert(
            MaterialEntity(
                id = "aigc_${task.taskId}",
                source = "aigc",
                type = kind,
                url = url,
                filename = label,
                prompt = materialDao.findById("aigc_${task.taskId}")?.prompt,
                model = task.modelName,
                thumbnailUrl = url,
                createdAt = System.currentTimeMillis(),
            ),
        )
    }

    /** 任务失败：写一条带失败原因的占位 */
    suspend fun onTaskFailed(task: TaskResp) {
        val kind = when (task.modelType) {
            "text_to_video" -> "video"
            "image_to_image", "text_to_image" -> "image"
            else -> "image"
        }
        val label = when (kind) {
            "image" -> "AI 图片生成失败"
            "video" -> "AI 视频生成失败"
            else -> "AI 生成失败"
        }
        // The prompt field is overwritten with the failure text, so the submitted prompt is lost.
        // For example, a null errorMsg gives "[失败: 未知错误]".
        materialDao.upsert(
            MaterialEntity(
                id = "aigc_${task.taskId}",
                source = "aigc",
                type = kind,
                url = null,
                filename = label,
                prompt = "[失败: ${task.errorMsg ?: "未知错误"}]",
            ),
        )
    }

    /** AI 文案写入：总是文本结果 */
    suspend fun onTextCompleted(taskId: Int, text: String, prompt: String) {
        // Truncation happens before newline replacement and counts chars. For example, "Hi\nthere"
        // becomes "Hi there". The full text itself is stored in the url field.
        val title = text.take(30).replace("\n", " ")
        materialDao.upsert(
            MaterialEntity(
                id = "aigc_txt_$taskId",
                source = "aigc",
                type = "text",
                url = text,
                filename = title,
                prompt = prompt,
            ),
        )
    }

    /** 删除 id 对应的一条 aigc 来源记录，返回删除的条数 */
    suspend fun deleteAigcRecord(id: String): Int = materialDao.deleteAigc(id)

    /**
     * This method and every deprecated method below it, except onTextCompletedLegacy, throw
     * unconditionally and write nothing.
     */
    @Deprecated("迁到 onTaskSubmitted (文档 3.8 taskId 是 Int)", ReplaceWith("onTaskSubmitted"))
    suspend fun onImageSubmitted(taskId: String, prompt: String, model: String) {
        throw ApiBizError(-200, "onImageSubmitted() 旧 API 已废弃, 请改用 onTaskSubmitted(taskId: Int, modelType, prompt)")
    }

    @Deprecated("迁到 onTaskSubmitted (文档 3.8 taskId 是 Int)", ReplaceWith("onTaskSubmitted"))
    suspend fun onVideoSubmitted(taskId: Long, subject: String) {
        throw ApiBizError(-200, "onVideoSubmitted() 旧 API 已废弃, 请改用 onTaskSubmitted(taskId: Int, modelType, prompt)")
    }

    @Deprecated("迁到 onTaskSucceeded (文档 3.9 统一)", ReplaceWith("onTaskSucceeded"))
    suspend fun onImageCompleted(task: ImageTaskInfo) {
        throw ApiBizError(-200, "onImageCompleted() 旧 API 已废弃, 请改用 onTaskSucceeded(TaskResp)")
    }

    @Deprecated("迁到 onTaskFailed (文档 3.9 统一)", ReplaceWith("onTaskFailed"))
    suspend fun onImageFailed(task: ImageTaskInfo) {
        throw ApiBizError(-200, "onImageFailed() 旧 API 已废弃, 请改用 onTaskFailed(TaskResp)")
    }

    @Deprecated("迁到 onTaskSucceeded (文档 3.9 统一)", ReplaceWith("onTaskSucceeded"))
    suspend fun onVideoCompleted(task: AutoVideoTaskInfo) {
        throw ApiBizError(-200, "onVideoCompleted() 旧 API 已废弃, 请改用 onTaskSucceeded(TaskResp)")
    }

    @Deprecated("迁到 onTaskFailed (文档 3.9 统一)", ReplaceWith("onTaskFailed"))
    suspend fun onVideoFailed(task: AutoVideoTaskInfo) {
        throw ApiBizError(-200, "onVideoFailed() 旧 API 已废弃, 请改用 onTaskFailed(TaskResp)")
    }

    /**
     * A taskId that does not parse as an Int becomes 0. For example, "abc" or " 12" both write to
     * id "aigc_txt_0", so such calls overwrite one another.
     */
    @Deprecated("迁到 onTextCompleted (taskId 改 Int)", ReplaceWith("onTextCompleted"))
    suspend fun onTextCompletedLegacy(taskId: String, text: String, prompt: String) =
        onTextCompleted(taskId.toIntOrNull() ?: 0, text, prompt)
}
