/*
 * Wraps each AigcApi call for the AI generation features and unwraps the response with
 * dataOrThrow, so callers get the payload or an exception. Many methods first check request fields
 * locally and throw ApiBizError with code -200, so invalid input is rejected before any request is
 * sent. Two methods also reject a blank result URL after a successful call. pollTask makes exactly
 * one request, so the caller must loop and choose the interval. The three deprecated entry points
 * throw as soon as they are called.
 */
package com.telsarel.ai.app.aigc

import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.core.api.dataOrThrow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Only one instance exists per injector component, and it holds no state besides api, so
 * concurrent callers share nothing mutable.
 */
@Singleton
class AigcRepository @Inject constructor(
    private val api: AigcApi,
) {
    // ═══ 可用模型 ═══
    suspend fun listModels(): ModelsListResp = api.listModels().dataOrThrow()

    // ═══ 用量统计 ═══
    suspend fun listUsage(page: Int = 1, pageSize: Int = 20, modelType: String? = null)
            = api.listUsage(page, pageSize, modelType).dataOrThrow()
    suspend fun usageSummary(): UsageSummaryResp = api.usageSummary().dataOrThrow()

    // ═══ 文档 3.4 · 文本转文本 ═══
    suspend fun textToText(req: TextToTextReq): TextToTextResp {
        // Checks run in order and stop at the first failure, so a blank prompt is reported even if
        // modelId is also invalid.
        if (req.prompt.isBlank()) throw ApiBizError(-200, "prompt 不能为空")
        if (req.modelId <= 0) throw ApiBizError(-200, "modelId 必须为正整数")
        // length counts UTF-16 chars, so 10000 passes and 10001 throws.
        if (req.prompt.length > 10000) throw ApiBizError(-200, "prompt 不能超过 10000 字")
        return api.textToText(req).dataOrThrow()
    }

    // ═══ 文本转图片 ═══
    suspend fun textToImage(req: TextToImageReq): TextToImageResp {
        if (req.prompt.isBlank()) throw ApiBizError(-200, "prompt 不能为空")
        if (req.modelId <= 0) throw ApiBizError(-200, "modelId 必须为正整数")
        // Inclusive range: 1 and 4 pass, while 0 and 5 throw.
        if (req.outputCount !in 1..4) throw ApiBizError(-200, "outputCount 必须在 1~4")
        val r = api.textToImage(req).dataOrThrow()
        // A successful server reply with a blank imageUrl still counts as failure, so callers
        // never receive an empty link.
        if (r.imageUrl.isBlank()) throw ApiBizError(-200, "AI 返回结果为空")
        return r
    }

    // ═══ 图片转图片 ═══
    suspend fun imageToImage(req: ImageToImageReq): ImageToImageResp {
        if (req.prompt.isBlank()) throw ApiBizError(-200, "prompt 不能为空")
        if (req.modelId <= 0) throw ApiBizError(-200, "modelId 必须为正整数")
        // Only the upper bound is checked: 10 references pass, 11 throw, and an empty list is
        // accepted.
        if (req.sourceUrls.size > 10) throw ApiBizError(-200, "参考图最多 10 张")
        if (req.outputCount !in 1..4) throw ApiBizError(-200, "outputCount 必须在 1~4")
        return api.imageToImage(req).dataOrThrow()
    }

    // ═══ 文本转视频 ═══
    suspend fun textToVideo(req: TextToVideoReq): TextToVideoResp {
        if (req.script.isBlank()) throw ApiBizError(-200, "script 不能为空")
        if (req.modelId <= 0) throw ApiBizError(-200, "modelId 必须为正整数")
        // Duration is in seconds, 1 to 60 inclusive, so 0 or 61 throws.
        if (req.duration !in 1..60) throw ApiBizError(-200, "duration 必须在 1~60 秒")
        val r = api.textToVideo(req).dataOrThrow()
        if (r.videoUrl.isBlank()) throw ApiBizError(-200, "AI 返回结果为空")
        return r
    }

    // ═══ 文档 3.8 · AIGC 任务创建（异步入口） ═══
    suspend fun generateAsync(req: GenerateReq): GenerateResp {
        // The match is exact and case-sensitive against these four strings, so "Text_to_image" is
        // rejected.
        if (req.modelType !in setOf("text_to_image", "image_to_image", "text_to_video", "tts")) {
            throw ApiBizError(-200, "modelType 非法: ${req.modelType}")
        }
        if (req.modelId <= 0) throw ApiBizError(-200, "modelId 必须为正整数")
        return api.generateAsync(req).dataOrThrow()
    }

    // ═══ 任务查询 ═══
    suspend fun getTask(taskId: Int): TaskResp = api.getTask(taskId).dataOrThrow()

    /** 单次轮询任务状态 · 间隔由调用方控制 */
    suspend fun pollTask(taskId: Int): TaskResp = api.pollTask(taskId).dataOrThrow()

    // ═══ AIGC 素材管理 ═══
    suspend fun listMaterials(
        page: Int = 1, pageSize: Int = 20, modelType: String? = null, keyword: String? = null,
    ) = api.listMaterials(page, pageSize, modelType, keyword).dataOrThrow()

    suspend fun importMaterial(req: ImportMaterialReq): MaterialItemResp {
        if (req.url.isBlank()) throw ApiBizError(-200, "url 不能为空")
        // Imports accept a different set of modelType values from generateAsync, so the two lists
        // must be kept apart.
        if (req.modelType !in setOf("upload", "upload_video", "digital_human")) {
            throw ApiBizError(-200, "modelType 仅支持 upload / upload_video / digital_human")
        }
        return api.importMaterial(req).dataOrThrow()
    }

    /**
     * Does not use dataOrThrow and returns nothing on success; it inspects the raw response
     * itself.
     */
    suspend fun deleteMaterial(materialId: Int) {
        val r = api.deleteMaterial(materialId)
        // Any nonzero code throws, carrying the server's code and msg, or the fallback text when
        // msg is null.
        if (r.code != 0) throw ApiBizError(r.code, r.msg ?: "删除失败", null, 200)
    }

    // ═══ AIGC 素材提审 ═══
    suspend fun submitMaterial(materialId: Int, req: SubmitMaterialReq): MaterialSubmitResp {
        // category is the only field checked here; materialId is forwarded unchecked.
        if (req.category.isBlank()) throw ApiBizError(-200, "category 必填")
        return api.submitMaterial(materialId, req).dataOrThrow()
    }

    // ═══ AIGC 素材广场分类列表 ═══
    suspend fun materialCategories() = api.materialCategories().dataOrThrow()

    // ═══ AIGC 素材广场 ═══
    suspend fun plaza(
        page: Int = 1, pageSize: Int = 20,
        category: String? = null, featuredOnly: Boolean = false,
        modelType: String? = null, keyword: String? = null,
        sort: String = "latest",
    ) = api.plaza(page, pageSize, category, featuredOnly, modelType, keyword, sort).dataOrThrow()

    /**
     * No local validation; the id goes to the server as given.
     */
    suspend fun applyPlazaMaterial(materialId: Int) = api.applyPlazaMaterial(materialId).dataOrThrow()

    // ═══ AIGC 我的提审列表 ═══
    suspend fun mySubmissions(
        page: Int = 1, pageSize: Int = 20, submitStatus: String? = null,
    ) = api.mySubmissions(page, pageSize, submitStatus).dataOrThrow()

    // ═══ Prompt 工具 ═══
    suspend fun optimizePrompt(req: PromptOptimizeReq): PromptOptimizeResp {
        if (req.prompt.isBlank()) throw ApiBizError(-200, "prompt 不能为空")
        // The limit here is 2000, lower than the 10000 allowed in textToText.
        if (req.prompt.length > 2000) throw ApiBizError(-200, "prompt 长度不能超过 2000 字")
        return api.optimizePrompt(req).dataOrThrow()
    }
    /**
     * A null industry is forwarded unchanged; any filtering is left to the api layer.
     */
    suspend fun listPromptTemplates(industry: String? = null)
            = api.listPromptTemplates(industry).dataOrThrow()

    // ═══ Seedance 模板克隆 ═══
    suspend fun cloneSeedanceTemplate(
        templateId: Int,
        replacements: Map<String, Any> = emptyMap(),
    ): SeedanceCloneResp =
        api.cloneSeedanceTemplate(templateId, SeedanceCloneReq(replacements)).dataOrThrow()

    // ═══ 已废弃的旧入口 · 调用即抛错 ═══
    /** 旧图片生成入口，已废弃。 */
    @Deprecated("迁到 generateAsync (文档 3.8) + 改 Int taskId",
        ReplaceWith("generateAsync(GenerateReq)"))
    /**
     * All parameters are ignored, and the declared return type is never produced because the body
     * always throws.
     */
    suspend fun generateImage(
        prompt: String,
        model: String = "doubao-seedream",
        width: Int = 1024, height: Int = 1024,
    ): ImageTaskCreatedResp {
        throw ApiBizError(-200, "generateImage() 已废弃, 请改用 generateAsync() (文档 3.8) 拿 Int taskId")
    }

    /** 旧视频生成入口，已废弃。 */
    @Deprecated("迁到 generateAsync (文档 3.8)",
        ReplaceWith("generateAsync(GenerateReq)"))
    /**
     * As with generateImage, every argument is ignored and the call always throws.
     */
    suspend fun generateVideo(
        subject: String, script: String? = null, aspect: String = "9:16",
        duration: Int = 30, ttsVoice: String? = null,
    ): AutoVideoTaskInfo {
        throw ApiBizError(-200, "generateVideo() 已废弃, 请改用 generateAsync() (文档 3.8)")
    }

    /** 旧文本生成入口，已废弃。 */
    @Deprecated("迁到 textToText (文档 3.4)",
        ReplaceWith("textToText(TextToTextReq)"))
    /**
     * Always throws, so callers must switch to textToText to get text output.
     */
    suspend fun generateText(prompt: String, model: String = "doubao"): TextGenResp {
        throw ApiBizError(-200, "generateText() 已废弃, 请改用 textToText() (文档 3.4)")
    }
}
