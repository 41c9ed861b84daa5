/*
 * Shows a bottom sheet listing TTS voices, where tapping a row hands that voice to the caller's
 * callback and closes the sheet, and the preview action streams a sample sentence for that voice.
 * The chained setters may run before the view exists: they store values in fields that
 * onViewCreated later pushes into the adapter, or update the adapter directly once the binding is
 * live. A preview asks TtsRepository for an audio URL inside a coroutine tied to the view
 * lifecycle, then plays it with an ExoPlayer created in onViewCreated and released in
 * onDestroyView. previewingVoiceId, previewJob and the player are reset together by stopPreview,
 * which runs on a repeat tap, an error, end of playback and onStop.
 */
package com.telsarel.ai.app.library

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.LayoutVoicePickSheetBinding
import com.telsarel.ai.app.tts.TtsRepository
import com.telsarel.ai.app.tts.TtsVoiceDto
import com.telsarel.ai.app.tts.VoiceAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 音色选择底部面板：点一行选中并关闭；试听走 **ExoPlayer 流式播放**，点二次同条停止。
 */
@AndroidEntryPoint
class VoicePickBottomSheet : Hilt_VoicePickBottomSheet() {

    /**
     * Non-null only between onCreateView and onDestroyView; the getter below throws outside that
     * window, so the setters check _binding first.
     */
    private var _binding: LayoutVoicePickSheetBinding? = null
    private val binding get() = _binding!!

    private lateinit var voiceAdapter: VoiceAdapter
    private var exoPlayer: ExoPlayer? = null

    @Inject lateinit var ttsRepository: TtsRepository

    /**
     * Holds values given before the view exists, so onViewCreated can apply them to the new
     * adapter.
     */
    private var voices: List<TtsVoiceDto> = emptyList()
    private var selectedVoiceId: String? = null

    /** 正在试听的音色 voice_id；用于 UI 同步 + 切换/停止判断。 */
    private var previewingVoiceId: String? = null

    /** 当前试听 URL 请求。 */
    private var previewJob: Job? = null

    /**
     * Cleared in onDestroyView so the sheet stops referencing the caller's lambda.
     */
    private var onPicked: ((TtsVoiceDto) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = LayoutVoicePickSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化 ExoPlayer：流式拉 URL 直接播；出错打 logcat 并提示，播放结束即停止试听。
        val player = ExoPlayer.Builder(requireContext()).build().apply {
            addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    Log.e(
                        "TelsaRelTTS",
                        "BottomSheet ExoPlayer ERROR: ${error.errorCodeName}",
                        error,
                    )
                    FancySnackbar.error(binding.root, "试听失败: ${error.errorCodeName}")
                    stopPreview()
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                        stopPreview()
                    }
                }
            })
        }
        exoPlayer = player

        binding.tvSheetTitle.text = getString(R.string.voice_pick_dialog_title)

        voiceAdapter = VoiceAdapter(
            { voice ->
                onPicked?.invoke(voice)
                // Allows dismissing even if the fragment state has already been saved.
                dismissAllowingStateLoss()
            },
            { voice -> startOrTogglePreview(voice) },
        )

        binding.recyclerVoices.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerVoices.adapter = voiceAdapter
        voiceAdapter.submitList(voices)
        voiceAdapter.setSelected(selectedVoiceId)
        binding.tvEmpty.isVisible = voices.isEmpty()
    }

    /** 点某行：未播放 → 调后端拿 URL 后流式播；已在播同一条 → 停止。 */
    private fun startOrTogglePreview(voice: TtsVoiceDto) {
        // After onDestroyView the player is null, so a late tap does nothing.
        val player = exoPlayer ?: return
        // Tapping voice A twice stops it; tapping A and then B falls through and switches to B.
        if (previewingVoiceId == voice.voice) {
            stopPreview()
            return
        }
        previewingVoiceId = voice.voice
        voiceAdapter.setPreviewing(voice.voice)
        // Cancels an older request still in flight, so its response cannot start playback after a
        // newer tap.
        previewJob?.cancel()
        previewJob = viewLifecycleOwner.lifecycleScope.launch {
            try {
                val resp = ttsRepository.preview(SAMPLE_TEXT, voice.voice)
                // A blank URL cannot be played, so it is shown as an error and the preview state
                // is reset.
                if (resp.url.isBlank()) {
                    FancySnackbar.error(binding.root, "试听返回 URL 为空")
                    stopPreview()
                    return@launch
                }
                val uri = Uri.parse(resp.url)
                player.setMediaItem(MediaItem.fromUri(uri))
                player.prepare()
                player.playWhenReady = true
                Log.d(
                    "TelsaRelTTS",
                    "▶ 试听 ${voice.label.ifBlank { voice.voice }}: ${resp.url}",
                )
            } catch (e: Throwable) {
                // 视图销毁时协程被取消，此时 binding 已不可用
                if (e is CancellationException) throw e
                Log.e("TelsaRelTTS", "试听请求失败", e)
                // The error text is cut to 40 characters, and a null message falls back to a
                // generic network text.
                FancySnackbar.error(binding.root, "试听请求失败: ${e.message?.take(40) ?: "网络异常"}")
                stopPreview()
            }
        }
    }

    private fun stopPreview() {
        // When called from inside the preview job, that job is already finishing, so the cancel
        // has no further effect.
        previewJob?.cancel()
        exoPlayer?.stop()
        val prev = previewingVoiceId
        previewingVoiceId = null
        // The adapter is only touched when a preview was active, so repeated calls such as onStop
        // after playback ended leave the list alone.
        if (prev != null) voiceAdapter.setPreviewing(null)
    }

    /**
     * Stops audio whenever the sheet leaves the screen, not only when its view is destroyed.
     */
    override fun onStop() {
        super.onStop()
        stopPreview()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released before the binding is cleared, so later player callbacks cannot reach the
        // binding.
        exoPlayer?.release()
        exoPlayer = null
        binding.recyclerVoices.adapter = null
        _binding = null
        onPicked = null
    }

    /**
     * Returns this so calls can be chained, for example
     * newInstance().setVoices(list).setSelectedVoiceId(id).setOnPickedListener { }.
     */
    fun setVoices(list: List<TtsVoiceDto>): VoicePickBottomSheet {
        voices = list
        if (_binding != null) {
            voiceAdapter.submitList(list)
            binding.tvEmpty.isVisible = list.isEmpty()
        }
        return this
    }

    fun setSelectedVoiceId(voiceId: String?): VoicePickBottomSheet {
        selectedVoiceId = voiceId
        if (_binding != null) voiceAdapter.setSelected(voiceId)
        return this
    }

    fun setOnPickedListener(listener: (TtsVoiceDto) -> Unit): VoicePickBottomSheet {
        onPicked = listener
        return this
    }

    companion object {
        const val TAG = "VoicePickBottomSheet"

        /** 试听用的样句。 */
        private const val SAMPLE_TEXT = "欢迎使用鲲鹏 AI 配音助手"

        fun newInstance(): VoicePickBottomSheet = VoicePickBottomSheet()
    }
}
