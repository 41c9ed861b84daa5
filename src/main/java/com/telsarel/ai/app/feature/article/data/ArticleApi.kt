package com.telsarel.ai.app.feature.article.data

import com.telsarel.ai.app.core.api.ApiResult
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * 文章 Retrofit 接口
 *
 * suspend + ApiResult + @Streaming
 */
interface ArticleApi {

    /** 提交文章任务（URL 入参） */
    @POST("article/submit")
    suspend fun submit(
        @Query("source_url") sourceUrl: String,
    ): ApiResult<ArticleTaskCreatedResp>

    /** 替代路径：直接上传本地文件 */
    @Multipart
    @POST("article/upload")
    suspend fun upload(
        @Part file: MultipartBody.Part,
    ): ApiResult<ArticleTaskCreatedResp>

    /** 历史任务分页列表 */
    @GET("article/list")
    suspend fun list(
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20,
    ): ApiResult<ArticleListResp>

    /** 任务详情 */
    @GET("article/{task_id}")
    suspend fun get(@Path("task_id") taskId: Long): ApiResult<ArticleFull>

    /** 修正转写 */
    @POST("article/{task_id}/fix")
    suspend fun fixTranscript(@Path("task_id") taskId: Long): ApiResult<ArticleFixResp>

    /** AI 改写（按 instruction 参数） */
    @POST("article/{task_id}/rewrite")
    suspend fun rewrite(
        @Path("task_id") taskId: Long,
        @Query("instruction") instruction: String = "",
    ): ApiResult<ArticleRewriteResp>

    /** 保存编辑后的转写文本（query 字段名 transcript） */
    @POST("article/{task_id}/save-transcript")
    suspend fun saveTranscript(
        @Path("task_id") taskId: Long,
        @Query("transcript") transcript: String,
    ): ApiResult<ArticleSaveTranscriptResp>

    /** 删除任务 */
    @DELETE("article/{task_id}")
    suspend fun delete(@Path("task_id") taskId: Long): ApiResult<Map<String, @JvmSuppressWildcards Any?>>

    /** 获取对应视频预填信息 */
    @GET("article/{task_id}/prefill-video")
    suspend fun prefillVideo(@Path("task_id") taskId: Long): ApiResult<ArticlePrefillVideoResp>

    /** 下载文章结果 */
    @Streaming
    @GET("article/{task_id}/download")
    suspend fun download(@Path("task_id") taskId: Long): ResponseBody
}
