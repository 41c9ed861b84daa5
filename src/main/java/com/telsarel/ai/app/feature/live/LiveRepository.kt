/*
 * Wraps the live-streaming API so each call returns unwrapped data, and keeps a live-session token
 * derived from the app's SaaS access token. Calls for the user's courses and orders go through
 * withTokenRefresh, which answers a 401 by forcing a new SaaS-to-live token exchange under a
 * shared mutex and retrying once. Both logins store their result through saveLiveLogin, and the
 * room WebSocket reads the stored token when it connects.
 */
package com.telsarel.ai.app.feature.live

import com.telsarel.ai.app.core.auth.TokenStore
import com.telsarel.ai.app.feature.live.data.LiveApi
import com.telsarel.ai.app.feature.live.data.LiveArticleDetailDto
import com.telsarel.ai.app.feature.live.data.LiveChatMessageDto
import com.telsarel.ai.app.feature.live.data.LiveCourseDetailDto
import com.telsarel.ai.app.feature.live.data.LiveCourseDto
import com.telsarel.ai.app.feature.live.data.LiveCreateOrderReq
import com.telsarel.ai.app.feature.live.data.LiveHomeData
import com.telsarel.ai.app.feature.live.data.LiveLoginDto
import com.telsarel.ai.app.feature.live.data.LiveLoginReq
import com.telsarel.ai.app.feature.live.data.LiveMicApplyReq
import com.telsarel.ai.app.feature.live.data.LiveMicSessionDto
import com.telsarel.ai.app.feature.live.data.LiveOrderDto
import com.telsarel.ai.app.feature.live.data.LivePayInitDto
import com.telsarel.ai.app.feature.live.data.LivePayStatusDto
import com.telsarel.ai.app.feature.live.data.LiveReservationDto
import com.telsarel.ai.app.feature.live.data.LiveReserveReq
import com.telsarel.ai.app.feature.live.data.LiveRoomDto
import com.telsarel.ai.app.feature.live.data.LiveSaasLoginReq
import com.telsarel.ai.app.feature.live.data.LiveTrtcParamsDto

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import retrofit2.HttpException

@Singleton
class LiveRepository @Inject constructor(
    private val api: LiveApi,
    @Named("public") private val wsClient: OkHttpClient,
    private val tokenStore: LiveTokenStore,
    private val saasTokenStore: TokenStore
) {
    /**
     * Shared by ensureFreshLiveToken and withTokenRefresh, so that only one forced token exchange
     * runs at a time.
     */
    private val refreshMutex = Mutex()

    /**
     * The six requests run concurrently inside coroutineScope, so if any one fails, the others are
     * cancelled and that exception is thrown instead of partial home data.
     */
    suspend fun homeData(): LiveHomeData = coroutineScope {
        val categories = async { api.categories("COURSE").unwrap() }
        val banners = async { api.banners().unwrap() }
        val courses = async { api.courses(1, 100).unwrap().list }
        val rooms = async { api.rooms(null).unwrap() }
        val stats = async { api.stats().unwrap() }
        val articles = async { api.articles().unwrap() }
        LiveHomeData(
            categories.await(),
            banners.await(),
            courses.await(),
            rooms.await(),
            stats.await(),
            articles.await()
        )
    }

    suspend fun courseDetail(id: Long): LiveCourseDetailDto = api.courseDetail(id).unwrap()
    suspend fun myCourses(): List<LiveCourseDto> = withTokenRefresh { api.myCourses().unwrap() }
    suspend fun courses(): List<LiveCourseDto> = api.courses(1, 100).unwrap().list
    suspend fun createOrder(courseId: Long): LiveOrderDto =
        withTokenRefresh { api.createOrder(LiveCreateOrderReq(courseId)).unwrap() }
    suspend fun payOrder(orderId: Long): LivePayInitDto =
        withTokenRefresh { api.payOrder(orderId).unwrap() }
    suspend fun payStatus(orderId: Long): LivePayStatusDto = withTokenRefresh { api.payStatus(orderId).unwrap() }
    suspend fun myOrders(): List<LiveOrderDto> = withTokenRefresh { api.myOrders().unwrap() }
    suspend fun articleDetail(id: Long): LiveArticleDetailDto = api.articleDetail(id).unwrap()
    suspend fun rooms(status: String? = null): List<LiveRoomDto> = api.rooms(status).unwrap()
    suspend fun room(id: Long): LiveRoomDto = api.room(id).unwrap()
    suspend fun messages(id: Long): List<LiveChatMessageDto> = api.messages(id).unwrap()
    suspend fun reservationStatus(id: Long): LiveReservationDto = api.reservationStatus(id).unwrap()
    suspend fun trtcParams(id: Long, userId: String): LiveTrtcParamsDto = api.trtcParams(id, userId).unwrap()

    suspend fun login(username: String, password: String): LiveLoginDto {
        val data = api.thirdPartyLogin(LiveLoginReq(username = username, password = password)).unwrap()
        saveLiveLogin(data)
        return data
    }

    /**
     * Returns null when there is no SaaS access token. Without force, an existing live token is
     * returned from the store with no network call. With force, the server is always asked for a
     * new token.
     */
    suspend fun exchangeSaasToken(force: Boolean = false): LiveLoginDto? {
        val saasToken = saasTokenStore.accessToken
        if (saasToken.isNullOrEmpty()) return null
        if (!force && tokenStore.token.isNullOrEmpty().not()) {
            return LiveLoginDto(tokenStore.token, tokenStore.userId, tokenStore.nickname, tokenStore.avatarUrl)
        }
        val data = api.saasLogin(LiveSaasLoginReq(saasToken)).unwrap()
        saveLiveLogin(data)
        return data
    }

    suspend fun ensureLiveToken(): Boolean {
        // Exceptions from the exchange are not caught here, so callers see network and HTTP errors
        // directly.
        if (tokenStore.token.isNullOrEmpty().not()) return true
        return exchangeSaasToken() != null
    }

    suspend fun ensureFreshLiveToken(): Boolean {
        // With no SaaS token there is nothing to exchange, so the answer is just whether a live
        // token is already stored.
        if (saasTokenStore.accessToken.isNullOrEmpty()) return tokenStore.token.isNullOrEmpty().not()
        return refreshMutex.withLock {
            // A failed forced exchange falls back to whether an older live token is still stored,
            // rather than throwing.
            runCatching { exchangeSaasToken(force = true) != null }.getOrElse { tokenStore.token.isNullOrEmpty().not() }
        }
    }

    /**
     * Runs block at most twice. The retry happens only after an HTTP 401 and only when the forced
     * exchange returned a non-empty token. Refresh errors are discarded, and the original 401 is
     * rethrown instead.
     */
    private suspend fun <T> withTokenRefresh(block: suspend () -> T): T {
        return try {
            block()
        } catch (e: HttpException) {
            // Only an HTTP 401 triggers a refresh. All other HTTP errors reach the caller
            // unchanged.
            if (e.code() != 401) throw e
            val refreshed = refreshMutex.withLock {
                runCatching { exchangeSaasToken(force = true) }.getOrNull()
            }
            if (refreshed?.token.isNullOrEmpty()) throw e
            block()
        }
    }

    /**
     * Rejects a login reply with no token before anything is stored, so the token store is never
     * overwritten with an empty token.
     */
    private fun saveLiveLogin(data: LiveLoginDto) {
        val liveToken = data.token
        if (liveToken.isNullOrEmpty()) throw IllegalStateException("直播登录成功但没有返回 token")
        // A missing userId is stored as 0.
        tokenStore.saveLogin(liveToken, data.userId ?: 0L, data.nickname, data.avatarUrl)
    }

    suspend fun reserve(roomId: Long, nickname: String): LiveReservationDto =
        api.reserve(roomId, LiveReserveReq(nickname)).unwrap()

    suspend fun cancelReserve(roomId: Long): LiveReservationDto = api.cancelReserve(roomId).unwrap()
    suspend fun myReservations(): List<LiveRoomDto> = api.myReservations().unwrap()
    suspend fun applyMic(roomId: Long, nickname: String): LiveMicSessionDto =
        api.applyMic(roomId, LiveMicApplyReq(nickname)).unwrap()

    /**
     * Sends the userId saved by the last login, which may be 0 when the login reply lacked one.
     */
    suspend fun leaveMic(roomId: Long): LiveMicSessionDto =
        api.leaveMic(roomId, tokenStore.userId).unwrap()

    fun connect(roomId: Long, listener: WebSocketListener): WebSocket {
        // The token travels as a query parameter. When no token is stored, an empty value is sent,
        // and the connection is still attempted.
        val url = "${LiveEndpointResolver.wsBase()}/$roomId?token=${tokenStore.token ?: ""}"
        val request = Request.Builder().url(url).build()
        return wsClient.newWebSocket(request, listener)
    }
}
