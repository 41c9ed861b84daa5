/*
 * Bottom sheet that lists voice options and lets the user preview or pick one. The caller
 * configures it with chained setOptions, setSelectedKey and setOnPickedListener calls, which may
 * come before the view exists. Those values are stored and applied in onViewCreated, or pushed to
 * the adapter at once if the binding already exists. One ExoPlayer, created with the view, plays a
 * single preview at a time. previewingKey mirrors the adapter's playing row and is cleared on
 * error, at the end of playback and in onStop. Picking a row calls the listener and dismisses the
 * sheet.
 */
package com.telsarel.ai.app.feature.digitalhuman

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.LayoutDigitalHumanVoiceSheetBinding

class DigitalHumanVoiceSheet : BottomSheetDialogFragment() {

    private var _binding: LayoutDigitalHumanVoiceSheetBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private var exoPlayer: ExoPlayer? = null
    /**
     * This lets a second tap on the same row stop playback instead of restarting it.
     */
    private var previewingKey: String? = null

    private var options: List<DigitalHumanVoiceOption> = emptyList()
    /** 当前已选中的 key（用于展示勾选状态） */
    private var selectedKey: String? = null
    private var onPicked: ((DigitalHumanVoiceOption) -> Unit)? = null

    private lateinit var voiceAdapter: DigitalHumanVoiceAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutDigitalHumanVoiceSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The player's listener reads binding, so the player is released in onDestroyView before
        // _binding is cleared.
        exoPlayer = ExoPlayer.Builder(requireContext()).build().apply {
            addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    Log.e("DigitalHuman", "voice preview error: ${error.errorCodeName}", error)
                    FancySnackbar.error(binding.root, "试听失败: ${error.errorCodeName}")
                    // stopPreview clears the key and switches the row's icon back to play.
                    stopPreview()
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // When a clip finishes on its own, the row returns to the play icon.
                    if (playbackState == Player.STATE_ENDED) {
                        stopPreview()
                    }
                }
            })
        }

        // dismissAllowingStateLoss does not throw if the state has already been saved, unlike
        // dismiss.
        voiceAdapter = DigitalHumanVoiceAdapter(
            onSelect = { v ->
                onPicked?.invoke(v)
                dismissAllowingStateLoss()
            },
            onPreview = { v -> startOrTogglePreview(v) }
        )
        binding.recyclerVoices.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerVoices.adapter = voiceAdapter

        // This applies the options stored by setOptions before the view existed; an empty list
        // shows the empty label instead.
        binding.tvEmpty.visibility = if (options.isEmpty()) View.VISIBLE else View.GONE
        voiceAdapter.submitList(options)
        // bind reads selectedKey, so rows bound after this call also show the check mark.
        voiceAdapter.setSelected(selectedKey)
    }

    private fun startOrTogglePreview(option: DigitalHumanVoiceOption) {
        // There is no player before onViewCreated or after onDestroyView, so taps in those windows
        // are ignored.
        val player = exoPlayer ?: return
        if (previewingKey == option.key) {
            stopPreview()
            return
        }
        val url = option.previewUrl
        if (url.isNullOrBlank()) {
            FancySnackbar.warning(binding.root, "该音色暂无试听音频")
            return
        }
        // notify is false because the following setPreviewing call redraws both rows at once, for
        // example notifyKeys("a", "b") when switching from a to b.
        stopPreview(notify = false)
        previewingKey = option.key
        voiceAdapter.setPreviewing(option.key)
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        player.prepare()
        player.playWhenReady = true
    }

    private fun stopPreview(notify: Boolean = true) {
        // stop() keeps the player reusable for the next preview; only onDestroyView releases it.
        exoPlayer?.stop()
        previewingKey = null
        if (notify) voiceAdapter.setPreviewing(null)
    }

    /**
     * Audio stops whenever the sheet leaves the screen, for example when the app goes to the
     * background.
     */
    override fun onStop() {
        super.onStop()
        stopPreview()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is set to null so that later stopPreview or preview taps skip the player.
        exoPlayer?.release()
        exoPlayer = null
        // This removes the RecyclerView's reference to the adapter, whose callbacks capture this
        // fragment.
        binding.recyclerVoices.adapter = null
        onPicked = null
        _binding = null
    }

    /**
     * This returns the sheet for chaining. It checks _binding because binding would throw before
     * the view exists.
     */
    fun setOptions(list: List<DigitalHumanVoiceOption>) = apply {
        options = list
        if (_binding != null) {
            voiceAdapter.submitList(list)
            binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * As with setOptions, the key is stored first and applied in onViewCreated if the view does
     * not exist yet.
     */
    fun setSelectedKey(key: String?) = apply {
        selectedKey = key
        if (_binding != null) {
            voiceAdapter.setSelected(selectedKey)
        }
    }

    /**
     * The listener is read only when a row is tapped, so it can be set any time before that.
     */
    fun setOnPickedListener(listener: (DigitalHumanVoiceOption) -> Unit) = apply {
        onPicked = listener
    }

    companion object {
        const val TAG = "DigitalHumanVoiceSheet"
    }
}
