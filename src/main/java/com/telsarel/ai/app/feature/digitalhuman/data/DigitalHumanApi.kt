/*
 * Declares the Retrofit endpoints for the digital-human feature: paged catalogues of templates,
 * persons, backgrounds and voices, an unpaged list of the user's own voices, task creation, task
 * listing and detail lookup, person creation by video upload or from an OSS reference, and script
 * optimisation. Every call is a suspend function that returns its DTO wrapped in ApiResult.
 */
package com.telsarel.ai.app.feature.digitalhuman.data

import com.telsarel.ai.app.core.api.ApiResult
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface DigitalHumanApi {

    /**
     * Retrofit leaves a null sort out of the query string.
     */
    @GET("digital-human/templates")
    suspend fun getTemplates(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("sort") sort: String? = null,
    ): ApiResult<DigitalHumanTemplatePageDto>

    /**
     * Persons, backgrounds and tasks page with page_size, while templates and voices use size, so
     * keep each parameter name as it is here.
     */
    @GET("digital-human/persons")
    suspend fun getPersons(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResult<DigitalHumanPersonPageDto>

    @GET("digital-human/backgrounds")
    suspend fun getBackgrounds(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResult<DigitalHumanBackgroundPageDto>

    @GET("digital-human/voices")
    suspend fun getVoices(
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): ApiResult<DigitalHumanVoicePageDto>

    @GET("digital-human/my-voices")
    suspend fun getMyVoices(): ApiResult<List<DigitalHumanMyVoiceDto>>

    @POST("digital-human/create")
    suspend fun createTask(
        @Body req: DigitalHumanCreateReq,
    ): ApiResult<DigitalHumanCreateResp>

    /**
     * Sent as multipart form data, and the caller builds the file part, including its form field
     * name.
     */
    @Multipart
    @POST("digital-human/persons/upload-video")
    suspend fun uploadPersonVideo(
        @Part file: MultipartBody.Part,
    ): ApiResult<DigitalHumanUploadVideoResp>

    @POST("digital-human/persons/make-from-oss")
    suspend fun makePersonFromOss(
        @Body req: DigitalHumanMakeFromOssReq,
    ): ApiResult<DigitalHumanMakeResp>

    @GET("digital-human/list")
    suspend fun getTasks(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): ApiResult<DigitalHumanTaskPageDto>

    /**
     * Retrofit puts taskNo into the URL path and encodes it.
     */
    @GET("digital-human/detail/{taskNo}")
    suspend fun getTaskDetail(
        @Path("taskNo") taskNo: String,
    ): ApiResult<DigitalHumanTaskDto>

    @POST("video-project/optimize-script")
    suspend fun optimizeScript(
        @Body req: DigitalHumanOptimizeScriptReq,
    ): ApiResult<DigitalHumanOptimizeScriptResp>
}
