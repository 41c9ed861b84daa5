/*
 * Declares the backend's HTTP endpoints as Retrofit suspend functions, with paths resolved against
 * the Retrofit base URL. Every response is wrapped in LiveEnvelope. The endpoints cover login,
 * live rooms with chat, TRTC parameters and mic sessions, reservations, courses, articles, banners
 * and categories, orders with payment, and admin statistics. createOrder returns a LiveOrderDto,
 * while payOrder and payStatus take an order id in the path.
 */
package com.telsarel.ai.app.feature.live.data

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LiveApi {
    @POST("api/auth/third-party/login")
    suspend fun thirdPartyLogin(@Body body: LiveLoginReq): LiveEnvelope<LiveLoginDto>

    @POST("api/auth/saas-login")
    suspend fun saasLogin(@Body body: LiveSaasLoginReq): LiveEnvelope<LiveLoginDto>

    @GET("api/live/rooms")
    suspend fun rooms(@Query("status") status: String? = null): LiveEnvelope<List<LiveRoomDto>>

    @GET("api/live/rooms/{id}")
    suspend fun room(@Path("id") id: Long): LiveEnvelope<LiveRoomDto>

    @GET("api/live/rooms/{id}/replays")
    suspend fun replays(@Path("id") id: Long): LiveEnvelope<List<LiveRoomDto>>

    @GET("api/live/rooms/{id}/messages")
    suspend fun messages(@Path("id") id: Long): LiveEnvelope<List<LiveChatMessageDto>>

    @GET("api/live/rooms/{id}/trtc-params")
    suspend fun trtcParams(
        @Path("id") id: Long,
        @Query("userId") userId: String,
    ): LiveEnvelope<LiveTrtcParamsDto>

    @POST("api/live/rooms/{id}/mic/apply")
    suspend fun applyMic(
        @Path("id") id: Long,
        @Body body: LiveMicApplyReq,
    ): LiveEnvelope<LiveMicSessionDto>

    @POST("api/live/rooms/{id}/mic/{userId}/leave")
    suspend fun leaveMic(
        @Path("id") id: Long,
        @Path("userId") userId: Long,
    ): LiveEnvelope<LiveMicSessionDto>

    @GET("api/live/rooms/{id}/reservation-status")
    suspend fun reservationStatus(@Path("id") id: Long): LiveEnvelope<LiveReservationDto>

    @POST("api/live/rooms/{id}/reserve")
    suspend fun reserve(
        @Path("id") id: Long,
        @Body body: LiveReserveReq,
    ): LiveEnvelope<LiveReservationDto>

    @DELETE("api/live/rooms/{id}/reserve")
    suspend fun cancelReserve(@Path("id") id: Long): LiveEnvelope<LiveReservationDto>

    @GET("api/live/reservations/mine")
    suspend fun myReservations(): LiveEnvelope<List<LiveRoomDto>>

    @GET("api/courses")
    suspend fun courses(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 100,
    ): LiveEnvelope<LiveCoursePageDto>

    @GET("api/courses/mine")
    suspend fun myCourses(): LiveEnvelope<List<LiveCourseDto>>

    @GET("api/courses/{id}")
    suspend fun courseDetail(@Path("id") id: Long): LiveEnvelope<LiveCourseDetailDto>

    @GET("api/content/articles")
    suspend fun articles(): LiveEnvelope<List<LiveArticleDto>>

    @GET("api/content/articles/{id}")
    suspend fun articleDetail(@Path("id") id: Long): LiveEnvelope<LiveArticleDetailDto>

    @GET("api/content/banners")
    suspend fun banners(): LiveEnvelope<List<LiveBannerDto>>

    @GET("api/content/categories")
    suspend fun categories(@Query("type") type: String = "COURSE"): LiveEnvelope<List<LiveCategoryDto>>

    @POST("api/orders")
    suspend fun createOrder(@Body req: LiveCreateOrderReq): LiveEnvelope<LiveOrderDto>

    @GET("api/orders/mine")
    suspend fun myOrders(): LiveEnvelope<List<LiveOrderDto>>

    @POST("api/orders/{id}/pay")
    suspend fun payOrder(@Path("id") id: Long): LiveEnvelope<LivePayInitDto>

    @GET("api/orders/{id}/pay-status")
    suspend fun payStatus(@Path("id") id: Long): LiveEnvelope<LivePayStatusDto>

    @GET("api/admin/stats/summary")
    suspend fun stats(): LiveEnvelope<LiveStatsDto>
}
