/*
 * Runs one live room screen keyed by a room id from the intent. loadRoom fetches the room, then
 * chat history and reservation status, refreshes the live token, starts playback and opens the
 * chat websocket, in that order. Playback of a live room with full TRTC params goes through
 * TUILogin and then checkTencentRoom; every other case uses setupTrtc's ExoPlayer. Socket messages
 * reach chatAdapter on the UI thread, socket failures reconnect through a task, and onDestroy
 * closes the socket, player and TRTC room.
 */
package com.telsarel.ai.app.feature.live

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import com.squareup.moshi.Moshi
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.ActivityLiveRoomBinding
import com.telsarel.ai.app.feature.live.data.LiveBizException
import com.telsarel.ai.app.feature.live.data.LiveChatMessageDto
import com.telsarel.ai.app.feature.live.data.LiveRoomDto
import com.telsarel.ai.app.feature.live.data.LiveTrtcParamsDto
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * 直播间：房间信息、实时聊天（WebSocket）、预约 / 取消预约、申请连麦。
 * 画面先走官方 TUI 登录 + TRTC 观看；登录失败时回退到自带播放器（FLV / HLS / 回放）。
 */
@AndroidEntryPoint
class LiveRoomActivity : Hilt_LiveRoomActivity() {

    @Inject
    lateinit var repository: LiveRepository

    @Inject
    lateinit var tokenStore: LiveTokenStore

    @Inject
    lateinit var moshi: Moshi

    /**
     * Public state; reservationCount is also overwritten by renderRoom from the room itself.
     */
    lateinit var binding: ActivityLiveRoomBinding
    var roomId = 0L
    var micApplied = false
    var reserved = false
    var reservationCount = 0

    private val chatAdapter = LiveChatAdapter()
    /**
     * Lazy because moshi is injected during super.onCreate, after field initializers have run.
     */
    private val chatJson by lazy { moshi.adapter(LiveChatMessageDto::class.java) }
    private var ws: WebSocket? = null
    private var player: ExoPlayer? = null
    private var trtcParams: LiveTrtcParamsDto? = null
    private var trtcCloud: TRTCCloud? = null
    private var trtcListener: TRTCCloudListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        roomId = intent.getLongExtra(EXTRA_ROOM_ID, 0L)
        binding.btnBack.setOnClickListener { finish() }
        // A missing extra reads as 0, so the screen closes before any network call; the back
        // button is wired first.
        if (roomId <= 0L) { finish(); return }

        // stackFromEnd keeps the newest lines at the bottom as messages arrive.
        binding.rvChat.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.rvChat.adapter = chatAdapter
        binding.btnSend.setOnClickListener { sendChat() }
        binding.btnReserve.setOnClickListener {
            lifecycleScope.launch { if (ensureLogin()) LiveRoomReserveToggleTask(this@LiveRoomActivity, nickname()).run() }
        }
        binding.btnMic.setOnClickListener {
            // Once applied, taps do nothing; renderMicButton also disables the button.
            if (micApplied) return@setOnClickListener
            lifecycleScope.launch { if (ensureLogin()) LiveRoomMicApplyTask(this@LiveRoomActivity, nickname()).run() }
        }
        renderMicButton()
        loadRoom()
    }

    private fun loadRoom() {
        lifecycleScope.launch {
            try {
                // Only this call failing aborts the load and shows an error; the calls after it
                // tolerate failure.
                val room = repository.room(roomId)
                renderRoom(room)
                // History and reservation status are extras: a failure leaves them empty.
                renderChat(runCatching { repository.messages(roomId) }.getOrElse { emptyList() })
                runCatching { repository.reservationStatus(roomId) }.onSuccess {
                    reserved = it.reserved
                    reservationCount = it.count
                    renderReserveButton()
                }
                // The token result is ignored; playback and the websocket start either way.
                runCatching { repository.ensureLiveToken() }
                startPlayback(room)
                connectWs()
            } catch (e: LiveBizException) {
                FancySnackbar.error(binding.root, e.message ?: "直播间加载失败")
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, "直播间加载失败: ${e.message}")
            }
        }
    }

    /**
     * Only a live room with complete TRTC params goes through the official login; everything else
     * plays with the own player right away.
     */
    private suspend fun startPlayback(room: LiveRoomDto) {
        if (room.status != "LIVE") { setupTrtc(room); return }
        // A failed request counts the same as missing params and falls back to the own player.
        val params = runCatching { repository.trtcParams(roomId, tokenStore.userId.toString()) }.getOrNull()
        val sdkAppId = params?.sdkAppId
        val userId = params?.userId
        val userSig = params?.userSig
        if (sdkAppId == null || userId == null || userSig == null) { setupTrtc(room); return }
        trtcParams = params
        TUILogin.login(applicationContext, sdkAppId.toInt(), userId, userSig, LiveRoomOfficialCallback(this, room))
    }

    /**
     * After the official login: joins the TRTC room as audience and shows the anchor in trtcView.
     */
    fun checkTencentRoom(room: LiveRoomDto) {
        // Without stored params it falls back to the own player.
        val params = trtcParams ?: return setupTrtc(room)
        runOnUiThread {
            val cloud = TRTCCloud.sharedInstance(applicationContext)
            val listener = object : TRTCCloudListener() {
                override fun onUserVideoAvailable(userId: String?, available: Boolean) {
                    // Only a stream becoming available starts a view; a stream going away is not
                    // handled here.
                    if (available) cloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, binding.trtcView)
                }

                override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
                    // Any TRTC error switches to the own player.
                    setupTrtc(room)
                }
            }
            trtcListener = listener
            cloud.addListener(listener)
            // sdkAppId was checked non-null in startPlayback before trtcParams was set; the room
            // id falls back to this screen's id as text, so roomId 42 gives "42".
            val enter = TRTCCloudDef.TRTCParams(params.sdkAppId!!.toInt(), params.userId, params.userSig, params.roomId ?: roomId.toString(), "", "")
            enter.role = TRTCCloudDef.TRTCRoleAudience
            binding.trtcView.visibility = View.VISIBLE
            cloud.enterRoom(enter, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
            trtcCloud = cloud
        }
    }

    /**
     * The own player: a live room pulls FLV, else HLS; any other room plays its replay.
     */
    fun setupTrtc(room: LiveRoomDto) {
        // The elvis binds inside the LIVE branch: with playUrlFlv null and playUrlHls set, url is
        // the HLS address; any other status uses only replayUrl.
        val url = if (room.status == "LIVE") room.playUrlFlv ?: room.playUrlHls else room.replayUrl
        if (url.isNullOrBlank()) {
            binding.posterView.visibility = View.VISIBLE
            // A blank url shows the poster with a status-dependent hint and leaves the other views
            // as they were.
            binding.tvPosterHint.text = if (room.status == "LIVE") "暂无直播画面" else "直播尚未开始"
            return
        }
        binding.posterView.visibility = View.GONE
        binding.trtcView.visibility = View.GONE
        binding.playerView.visibility = View.VISIBLE
        // The player is built once and reused; later calls only swap the media item.
        val exo = player ?: ExoPlayer.Builder(this).build().also {
            player = it
            binding.playerView.player = it
        }
        exo.setMediaItem(MediaItem.fromUri(url))
        exo.prepare()
        exo.playWhenReady = true
    }

    fun refreshRoomState() {
        lifecycleScope.launch {
            // A failure is dropped and the previous render stays.
            runCatching { repository.room(roomId) }.onSuccess { renderRoom(it) }
        }
    }

    private fun renderRoom(room: LiveRoomDto) {
        binding.tvRoomTitle.text = room.title ?: "直播间"
        binding.tvHostName.text = room.teacherName ?: "主播"
        binding.tvRoomStatus.text = LiveRoomAdapter.statusText(room.status)
        binding.tvLiveStatus.text = LiveRoomAdapter.statusText(room.status)
        binding.tvLiveOnline.text = "${room.onlineCount}人在线"
        // The room's count overwrites the status call's count, while reserved keeps its value.
        reservationCount = room.reservationCount
        renderReserveButton()
    }

    fun renderReserveButton() {
        binding.btnReserve.text = if (reserved) "已预约 · $reservationCount" else "预约 · $reservationCount"
    }

    fun renderMicButton() {
        binding.tvMicText.text = if (micApplied) "已申请" else "连麦"
        binding.btnMic.isEnabled = !micApplied
    }

    private fun renderChat(list: List<LiveChatMessageDto>) {
        // Blank messages are dropped here as in onMessage, so the count matches the visible rows.
        chatAdapter.submit(list.filter { !it.content.isNullOrBlank() })
        renderChatCount()
    }

    private fun renderChatCount() {
        val count = chatAdapter.itemCount
        binding.tvChatCount.text = "$count"
        binding.tvChatEmpty.visibility = if (count == 0) View.VISIBLE else View.GONE
        // Scrolls to the last row, so 5 lines scroll to position 4.
        if (count > 0) binding.rvChat.scrollToPosition(count - 1)
    }

    /**
     * Replaces any open connection. A failure of the current connection reconnects after 3s.
     */
    fun connectWs() {
        // The old socket is cancelled first; its later onFailure is ignored because ws no longer
        // points to it.
        ws?.cancel()
        ws = repository.connect(roomId, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                // Text that fails to parse, or parses to null, is dropped.
                val msg = runCatching { chatJson.fromJson(text) }.getOrNull() ?: return
                if (msg.content.isNullOrBlank()) return
                // OkHttp calls listeners off the main thread, so adapter changes go through
                // runOnUiThread.
                runOnUiThread {
                    chatAdapter.add(msg)
                    renderChatCount()
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (webSocket !== ws) return
                lifecycleScope.launch {
                    // lifecycleScope cancels this wait if the activity is destroyed first.
                    delay(3000L)
                    LiveRoomWsReconnectTask(this@LiveRoomActivity).run()
                }
            }
        })
    }

    private fun sendChat() {
        val content = binding.etChat.text?.toString()?.trim().orEmpty()
        // Whitespace-only input sends nothing.
        if (content.isEmpty()) return
        val json = chatJson.toJson(
            LiveChatMessageDto(type = "CHAT", roomId = roomId, userId = tokenStore.userId, nickname = nickname(), content = content)
        )
        // send returns false when there is no socket or it cannot queue; the input is kept for the
        // retry.
        if (ws?.send(json) == true) {
            binding.etChat.setText("")
            return
        }
        // No open connection: refresh the token, connect again, then send once more.
        lifecycleScope.launch {
            LiveRoomSendChatTask(this@LiveRoomActivity).run()
            // A second failure keeps the text and shows an error.
            if (ws?.send(json) == true) binding.etChat.setText("")
            else FancySnackbar.error(binding.root, "消息发送失败")
        }
    }

    /**
     * Reserving and the mic need a live account; without one the login page opens.
     */
    private suspend fun ensureLogin(): Boolean {
        // A thrown error counts as not logged in.
        if (runCatching { repository.ensureLiveToken() }.getOrDefault(false)) return true
        startActivity(Intent(this, LiveLoginActivity::class.java))
        return false
    }

    private fun nickname(): String = tokenStore.nickname ?: "直播用户"

    override fun onResume() {
        super.onResume()
        // Only the own player is resumed here; the TRTC view is not touched.
        player?.play()
    }

    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // Code 1000 is the normal-closure status.
        ws?.close(1000, null)
        ws = null
        player?.release()
        player = null
        // The listener is removed before exitRoom because sharedInstance hands out one shared
        // cloud object.
        trtcListener?.let { trtcCloud?.removeListener(it) }
        trtcListener = null
        trtcCloud?.exitRoom()
        trtcCloud = null
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_ROOM_ID = "extra_room_id"

        /**
         * onCreate reads this extra with 0 as the default and closes for any id of 0 or below.
         */
        fun intent(context: Context, roomId: Long): Intent =
            Intent(context, LiveRoomActivity::class.java).putExtra(EXTRA_ROOM_ID, roomId)
    }
}
