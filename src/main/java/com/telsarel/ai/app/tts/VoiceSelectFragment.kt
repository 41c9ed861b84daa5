/*
 * Shows the voices loaded by VoiceSelectViewModel, lets the user pick and preview one with typed
 * text, and hands the choice back to the previous screen. The view model owns the selection,
 * loading and previewing state; the fragment collects these flows while the view is STARTED and
 * mirrors them into the toolbar subtitle, progress bar, preview button and list highlight. A
 * PreviewReady event gives the ExoPlayer a URL, and the player's error or end callback calls
 * stopPreview so the previewing state clears. Confirm is enabled only when a voice is selected and
 * the text is non-blank, rechecked after each selection and text edit.
 */
package com.telsarel.ai.app.tts

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.FragmentVoiceSelectBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 选音页 — 全屏 Fragment.
 *
 * 选中音色并填写配音文案后点确认, 通过 parentFragmentManager.setFragmentResult
 * ("voice_picked") 传回 voice_id / voice_name / voice_text, 然后 popBackStack 返回上一页.
 */
@AndroidEntryPoint
class VoiceSelectFragment : Hilt_VoiceSelectFragment() {

    private val viewModel: VoiceSelectViewModel by viewModels()

    private var _binding: FragmentVoiceSelectBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Null whenever the player has been released, so every use goes through a safe call.
     */
    private var exoPlayer: ExoPlayer? = null

    private lateinit var adapter: VoiceAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVoiceSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }

        setupRecycler()
        setupActions()
        setupTextWatcher()
        observeViewModel()

        // Runs on every view creation, so coming back to this fragment from the back stack asks
        // for the list again.
        viewModel.loadVoices()
    }

    override fun onStart() {
        super.onStart()
        // The player lives between onStart and onStop, which releases it.
        exoPlayer = ExoPlayer.Builder(requireContext()).build().apply {
            addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    Log.e(TAG, "VoiceSelect ExoPlayer ERROR: ${error.errorCodeName}", error)
                    FancySnackbar.error(binding.root, "试听失败: ${error.errorCodeName}")
                    viewModel.stopPreview()
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Only STATE_ENDED clears the preview; buffering and ready states leave the
                    // spinner showing until playback finishes or fails.
                    if (playbackState == Player.STATE_ENDED) viewModel.stopPreview()
                }
            })
        }
    }

    private fun setupRecycler() {
        // The adapter keeps its own highlight, so onSelect updates both it and the view model. The
        // row preview falls back to DEFAULT_PREVIEW_TEXT when the field is blank, so an empty
        // field still gives audio. The toolbar preview button passes the raw text instead.
        adapter = VoiceAdapter(
            onSelect = { voice ->
                viewModel.selectVoice(voice)
                adapter.setSelected(voice.voiceId)
                binding.tvSelectedVoice.text = "已选: ${voice.name}"
                refreshConfirmEnabled()
            },
            onPreview = { voice ->
                val text = binding.etText.text?.toString().orEmpty()
                    .ifBlank { DEFAULT_PREVIEW_TEXT }
                viewModel.preview(text, voice)
            }
        )
        binding.recyclerVoices.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualifier is needed because a bare adapter inside apply would name the
            // RecyclerView's own property.
            adapter = this@VoiceSelectFragment.adapter
        }
    }

    private fun setupTextWatcher() {
        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { refreshConfirmEnabled() }
        })
    }

    private fun refreshConfirmEnabled() {
        // Reads the current selection as a one-off snapshot rather than collecting the flow.
        val hasVoice = viewModel.selected.value != null
        val hasText = !binding.etText.text.isNullOrBlank()
        binding.btnConfirm.isEnabled = hasVoice && hasText
    }

    private fun setupActions() {
        binding.btnPreview.setOnClickListener {
            val text = binding.etText.text?.toString().orEmpty()
            viewModel.preview(text)
        }

        binding.btnConfirm.setOnClickListener {
            // With no selection the click does nothing. Blank text only shows a warning. The
            // button is normally disabled in both cases, so these are fallback guards.
            val voice = viewModel.selected.value ?: return@setOnClickListener
            val text = binding.etText.text?.toString().orEmpty()
            if (text.isBlank()) {
                FancySnackbar.warning(binding.root, "请输入配音文案")
                return@setOnClickListener
            }
            // Stores the three strings under REQUEST_KEY_VOICE_PICKED before popping, so a
            // listener registered with that key on the same manager receives them.
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY_VOICE_PICKED,
                Bundle().apply {
                    putString(KEY_VOICE_ID, voice.voiceId)
                    putString(KEY_VOICE_NAME, voice.name)
                    putString(KEY_VOICE_TEXT, text)
                }
            )
            parentFragmentManager.popBackStack()
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Cancels all four collectors when the view stops and relaunches them on start, so
            // state and events are only handled while visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.voices.collect { voices ->
                        adapter.submitList(voices)
                    }
                }
                launch {
                    viewModel.loading.collect { loading ->
                        binding.toolbar.subtitle = if (loading) "加载中…" else null
                    }
                }
                launch {
                    viewModel.previewing.collect { v ->
                        binding.pbPreview.visibility = if (v) View.VISIBLE else View.GONE
                        binding.btnPreview.isEnabled = !v
                        // While previewing, the row of the currently selected voice is marked as
                        // playing; null clears the mark.
                        adapter.setPreviewing(if (v) viewModel.selected.value?.voiceId else null)
                    }
                }
                launch {
                    viewModel.event.collect { ev ->
                        when (ev) {
                            is VoiceEvent.PreviewReady -> {
                                FancySnackbar.info(binding.root, "试听就绪, 准备播放…")
                                // If the player has already been released, the URL is dropped
                                // without playing.
                                exoPlayer?.apply {
                                    // Replacing the media item means a new preview supersedes any
                                    // clip still playing.
                                    setMediaItem(MediaItem.fromUri(ev.url))
                                    prepare()
                                    playWhenReady = true
                                }
                            }
                            is VoiceEvent.Error -> FancySnackbar.error(binding.root, ev.message)
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Calling this again is harmless because releasePlayer nulls the field after the first
        // release.
        releasePlayer()
        // Detaches the fragment-held adapter from the view before the binding is dropped.
        binding.recyclerVoices.adapter = null
        _binding = null
    }

    private fun releasePlayer() {
        exoPlayer?.release()
        exoPlayer = null
    }

    companion object {
        /**
         * These keys are public so the receiving screen can register for the result and read the
         * bundle.
         */
        const val REQUEST_KEY_VOICE_PICKED = "voice_picked"
        const val KEY_VOICE_ID = "voice_id"
        const val KEY_VOICE_NAME = "voice_name"
        const val KEY_VOICE_TEXT = "voice_text"
        private const val TAG = "TelsaRelTTS"

        private const val DEFAULT_PREVIEW_TEXT = "欢迎使用鲲鹏 AI 配音助手"
    }
}
