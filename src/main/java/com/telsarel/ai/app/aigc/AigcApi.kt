/*
 * Declares the Retrofit suspend endpoints for AI generation, async generation tasks, the material
 * plaza, the user's own materials, Seedance templates, prompts and usage, each returning its
 * response inside ApiResult. Paths have no leading slash, so Retrofit resolves them against the
 * base URL's path. Paged lists default to page 1 with 20 items. Nullable query filters are left
 * out of the URL when null, while non-null defaults such as plaza's sort "latest" and
 * featured_only false are always sent.
 */
package com.telsarel.ai.app.aigc

import com.telsarel.ai.app.core.api.ApiResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * AI 内容生成 / 素材广场 / 模型 / 提示词 端点.
 */
interface AigcApi {

    // 模型列表
    @GET("ai/models")
    suspend fun listModels(): ApiResult<ModelsListResp>

    // 文生文
    @POST("ai/text-to-text")
    suspend fun textToText(@Body req: TextToTextReq): ApiResult<TextToTextResp>

    // 文生图
    @POST("ai/text-to-image")
    suspend fun textToImage(@Body req: TextToImageReq): ApiResult<TextToImageResp>

    // 图生图
    @POST("ai/image-to-image")
    suspend fun imageToImage(@Body req: ImageToImageReq): ApiResult<ImageToImageResp>

    // 文生视频
    @POST("ai/text-to-video")
    suspend fun textToVideo(@Body req: TextToVideoReq): ApiResult<TextToVideoResp>

    // ────── 异步任务模式 ──────
    @POST("ai/generate")
    suspend fun generateAsync(@Body req: GenerateReq): ApiResult<GenerateResp>

    /**
     * Reads one async task by id. The Int fills the {taskId} path segment, so the id from a
     * generateAsync response can be passed straight in.
     */
    @GET("ai/task/{taskId}")
    suspend fun getTask(@Path("taskId") taskId: Int): ApiResult<TaskResp>

    /**
     * Uses the same task path as getTask plus "/poll", but as a POST with no body. It returns the
     * same TaskResp type, so callers can handle both results the same way.
     */
    @POST("ai/task/{taskId}/poll")
    suspend fun pollTask(@Path("taskId") taskId: Int): ApiResult<TaskResp>

    // ────── 素材广场 ──────
    @GET("ai/material/plaza")
    suspend fun plaza(
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20,
        @Query("category") category: String? = null,
        @Query("featured_only") featuredOnly: Boolean = false,
        @Query("model_type") modelType: String? = null,
        @Query("keyword") keyword: String? = null,
        @Query("sort") sort: String = "latest",
    ): ApiResult<PagedResp<PlazaItem>>

    /**
     * Takes no filters and returns the whole category list in one response, not a page.
     */
    @GET("ai/material/categories")
    suspend fun materialCategories(): ApiResult<MaterialCategoriesResp>

    /**
     * Sends a POST with an empty body, so the material id in the path is the only input.
     */
    @POST("ai/material/plaza/{materialId}/apply")
    suspend fun applyPlazaMaterial(@Path("materialId") materialId: Int): ApiResult<PlazaApplyResp>

    /**
     * The request object is serialized as the JSON body. The result is a single material, not a
     * page.
     */
    @POST("ai/material/import")
    suspend fun importMaterial(@Body req: ImportMaterialReq): ApiResult<MaterialItemResp>

    /**
     * A null submitStatus drops the submit_status parameter, so submissions in every status come
     * back.
     */
    @GET("ai/material/my-submissions")
    suspend fun mySubmissions(
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20,
        @Query("submit_status") submitStatus: String? = null,
    ): ApiResult<PagedResp<SubmissionItem>>

    // 获取我的素材库
    @GET("ai/materials")
    suspend fun listMaterials(
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20,
        @Query("model_type") modelType: String? = null,
        @Query("keyword") keyword: String? = null,
    ): ApiResult<PagedResp<MaterialItem>>

    /**
     * The success payload is Unit, so callers can only check the ApiResult outcome.
     */
    @DELETE("ai/material/{materialId}")
    suspend fun deleteMaterial(@Path("materialId") materialId: Int): ApiResult<Unit>

    /**
     * Needs both the material id in the path and a SubmitMaterialReq body.
     */
    @POST("ai/material/{materialId}/submit")
    suspend fun submitMaterial(@Path("materialId") materialId: Int, @Body req: SubmitMaterialReq): ApiResult<MaterialSubmitResp>

    // ────── Seedance 视频模板 ──────
    @POST("ai/seedance/template/{templateId}/clone")
    suspend fun cloneSeedanceTemplate(
        @Path("templateId") templateId: Int,
        @Body req: SeedanceCloneReq = SeedanceCloneReq(),
    ): ApiResult<SeedanceCloneResp>

    // ────── 提示词 ──────
    @GET("ai/prompt/templates")
    suspend fun listPromptTemplates(@Query("industry") industry: String? = null): ApiResult<PromptTemplatesResp>

    /**
     * Returns the optimized result as a PromptOptimizeResp.
     */
    @POST("ai/prompt/optimize")
    suspend fun optimizePrompt(@Body req: PromptOptimizeReq): ApiResult<PromptOptimizeResp>

    // ────── 用量 ──────
    @GET("ai/usage/summary")
    suspend fun usageSummary(): ApiResult<UsageSummaryResp>

    /**
     * Paged like the other lists. A null modelType sends no model_type filter, so usage for every
     * model type is returned.
     */
    @GET("ai/usage")
    suspend fun listUsage(
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20,
        @Query("model_type") modelType: String? = null,
    ): ApiResult<PagedResp<UsageItem>>
}
