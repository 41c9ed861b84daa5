/*
 * Shows the voice-over screen inside a library detail page, where the user enters narration text,
 * can ask for an AI-written script, picks a voice, generates audio tracks and previews or deletes
 * them. Both view models are scoped to the parent fragment, so the selected track and library data
 * are shared with sibling fragments there. User actions go to LibraryVoiceViewModel, and StateFlow
 * collectors, which run only while the view is STARTED, push state back into the views. Playback
 * works one way: the UI changes playingBgmId in the view model, and its collector drives a single
 * ExoPlayer that is created in onViewCreated and released in onDestroyView.
 */
package com.telsarel.ai.app.library

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.FragmentLibraryVoiceBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** 语音模块: 自动时长 + 配音文字 + AI 编写 + 音色选择 + 生成试听. */
@AndroidEntryPoint
class LibraryVoiceFragment : Hilt_LibraryVoiceFragment() {

    private var _binding: FragmentLibraryVoiceBinding? = null
    /**
     * Throws once _binding is null after onDestroyView, so every collector checks _binding before
     * touching views.
     */
    private val binding get() = _binding!!

    /**
     * The parent fragment is the owner, so this instance survives view recreation and is shared
     * with other children of the same parent.
     */
    private val viewModel: LibraryVoiceViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val detailViewModel: LibraryDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Exists only between onViewCreated and onDestroyView; handlePlayStateChange returns early
     * when it is null.
     */
    private var exoPlayer: ExoPlayer? = null

    /**
     * Playback end and errors are reported to the view model rather than changing the UI directly,
     * so playingBgmId stays the one source of the play state.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                viewModel.stopPlay()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            android.util.Log.e("TelsaRelTTS", "ExoPlayer ERROR: ${error.errorCodeName}", error)
            FancySnackbar.error(binding.root, "播放失败: ${error.errorCodeName}")
            viewModel.stopPlay()
        }
    }

    private lateinit var adapter: BgmListAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLibraryVoiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the track that is already selected passes null, so selection toggles off.
        // Deleting the playing track stops it before the confirm dialog, even if the user then
        // cancels.
        adapter = BgmListAdapter(
            onSelect = { bgm ->
                val cur = detailViewModel.selectedBgmId.value
                detailViewModel.selectBgm(if (cur == bgm.id) null else bgm.id)
            },
            onPlay = { bgm -> viewModel.togglePlay(bgm.id) },
            onDelete = { bgm ->
                if (viewModel.playingBgmId.value == bgm.id) viewModel.stopPlay()
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.voice_delete_confirm_title)
                    .setMessage(getString(R.string.voice_delete_confirm_message, bgm.displayName))
                    .setNegativeButton(R.string.common_cancel, null)
                    .setPositiveButton(R.string.common_delete) { _, _ -> viewModel.deleteGenerated(bgm.id) }
                    .show()
            },
        )
        binding.recyclerGenerated.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerGenerated.adapter = adapter

        // Created after the adapter and before observeViewModel, so the playingBgmId collector
        // finds a player when it first emits.
        exoPlayer = ExoPlayer.Builder(requireContext()).build().apply {
            addListener(playerListener)
        }

        setupTextWatcher()
        setupActions()
        // The adapter is lateinit and the collectors use it, so it must be assigned before this
        // call.
        observeViewModel()
        startThrottleTick()
        viewModel.loadVoices()
    }

    private fun setupTextWatcher() {
        binding.etText.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Pushes the text first so later view model calls see the current input, then
                // recomputes both buttons from the new text.
                viewModel.updateText(s?.toString().orEmpty())
                refreshGenerateEnabled()
                refreshAiEnabled()
            }
        })
    }

    private fun setupActions() {
        binding.btnPickVoice.setOnClickListener { showVoicePicker() }
        binding.btnGenerate.setOnClickListener {
            // Without a voice, generating is refused and the picker opens instead of calling
            // generate.
            if (viewModel.selectedVoice.value == null) {
                FancySnackbar.error(binding.root, "请先选择音色")
                showVoicePicker()
                return@setOnClickListener
            }
            viewModel.generate()
        }
        binding.btnAiGenerate.setOnClickListener { viewModel.generateScript() }
    }

    private fun showVoicePicker() {
        // The sheet gets a snapshot of the current voice list and selected voice id; a pick is
        // sent back through selectVoice.
        VoicePickBottomSheet.newInstance()
            .setVoices(viewModel.voices.value)
            .setSelectedVoiceId(viewModel.selectedVoice.value?.voice)
            .setOnPickedListener { viewModel.selectVoice(it) }
            .show(childFragmentManager, "VoicePickBottomSheet")
    }

    /** 刷新 [生成试听] 按钮启用态: 文本非空 + 不在生成中 + 已脱离节流. */
    private fun refreshGenerateEnabled() {
        if (_binding == null) return
        val hasText = !binding.etText.text.isNullOrBlank()
        val notGen = !viewModel.generating.value
        // throttleUntilMs is an epoch time in milliseconds. If it is now plus 3000, the button
        // stays disabled until the clock passes it. No flow emits when the time expires, so the
        // tick loop enables the button again.
        val notThrottled = System.currentTimeMillis() >= viewModel.throttleUntilMs.value
        binding.btnGenerate.isEnabled = hasText && notGen && notThrottled
    }

    private fun refreshAiEnabled() {
        if (_binding == null) return
        val hasText = !binding.etText.text.isNullOrBlank()
        // Unlike generate, this ignores the throttle and depends only on text and the aiGenerating
        // flag.
        binding.btnAiGenerate.isEnabled = hasText && !viewModel.aiGenerating.value
    }

    /** 每 500ms 重新评估节流状态, 已过期自动恢复按钮. */
    private fun startThrottleTick() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The loop is cancelled when the view drops below STARTED and restarts on the next
            // start, so at most 500 ms pass between the throttle expiring and the button being
            // enabled again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (isActive) {
                    refreshGenerateEnabled()
                    delay(500)
                }
            }
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collect suspends for as long as it runs, so each flow gets its own child
                // coroutine; putting them in sequence would leave every flow after the first
                // uncollected.
                launch {
                    viewModel.selectedVoice.collect { v ->
                        if (_binding == null) return@collect
                        binding.tvSelectedVoice.text = if (v != null) {
                            // A blank label falls back to the raw voice id.
                            val label = v.label.ifBlank { v.voice }
                            getString(R.string.voice_selected_format, label)
                        } else {
                            getString(R.string.voice_selected_none)
                        }
                        refreshGenerateEnabled()
                    }
                }
                launch {
                    viewModel.generating.collect { gen ->
                        if (_binding == null) return@collect
                        binding.pbGenerating.isVisible = gen
                        refreshGenerateEnabled()
                    }
                }
                launch {
                    viewModel.aiGenerating.collect { ai ->
                        if (_binding == null) return@collect
                        binding.btnAiGenerate.text = if (ai)
                            getString(R.string.voice_ai_generating)
                        else
                            getString(R.string.voice_ai_btn)
                        refreshAiEnabled()
                    }
                }
                launch {
                    viewModel.generatedBgms.collect { list ->
                        if (_binding == null) return@collect
                        adapter.submitList(list)
                        binding.tvEmptyGenerated.isVisible = list.isEmpty()
                        binding.tvSectionGenerated.text =
                            getString(R.string.voice_section_generated, list.size)
                        // A new list can rebuild rows, so the current playing id is applied again
                        // to keep the play indicator correct.
                        adapter.playingBgmId = viewModel.playingBgmId.value
                    }
                }
                launch {
                    // BGM 列表中也能选中音轨 (配音生成的新音轨)
                    detailViewModel.selectedBgmId.collect { id ->
                        if (_binding == null) return@collect
                        adapter.selectedBgmId = id
                    }
                }
                launch {
                    // 自动时长 = bucketCount × sliceSeconds
                    detailViewModel.library.collect { lib ->
                        if (_binding == null) return@collect
                        if (lib != null) {
                            // For example, 12 buckets of 5 seconds give 60 seconds, which is also
                            // sent to the view model. A null library leaves the previous value in
                            // place.
                            val seconds = lib.bucketCount * lib.sliceSeconds
                            viewModel.setAutoDurationSeconds(seconds)
                            binding.tvAutoDuration.text =
                                getString(R.string.voice_auto_duration_format, seconds)
                        }
                    }
                }
                launch {
                    viewModel.playingBgmId.collect { id ->
                        if (_binding == null) return@collect
                        // The player is updated before the adapter, so the row highlight follows
                        // the actual player command.
                        handlePlayStateChange(id)
                        adapter.playingBgmId = id
                    }
                }
                launch {
                    viewModel.event.collect { e ->
                        if (_binding == null) return@collect
                        when (e) {
                            is VoiceEvent.Generated -> {
                                // 成功 → 自动 selectBgm + FancySnackbar
                                detailViewModel.selectBgm(e.bgm.id)
                                // Integer division truncates: 1500 ms gives 1 second, but 800 ms
                                // gives 0, which falls back to the message with the track name.
                                val realSec = (e.bgm.durationMs / 1000L).toInt()
                                val msg = if (realSec > 0)
                                    getString(R.string.voice_generate_real_duration_format, realSec)
                                else
                                    getString(R.string.voice_generate_success_format, e.bgm.displayName)
                                FancySnackbar.success(binding.root, msg)
                            }
                            is VoiceEvent.ScriptGenerated -> {
                                // setText fires the TextWatcher, which stores the script in the
                                // view model and refreshes both buttons. The selection then moves
                                // the cursor to the end.
                                binding.etText.setText(e.text)
                                binding.etText.setSelection(e.text.length)
                                FancySnackbar.success(
                                    binding.root,
                                    getString(R.string.voice_ai_success_format, e.seconds),
                                )
                            }
                            is VoiceEvent.Error -> {
                                FancySnackbar.error(binding.root, e.message)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 播放状态变化的实际执行: 设置 / 准备 / 暂停 ExoPlayer.
     * 通过 ViewModel 的 [LibraryVoiceViewModel.playingBgmId] Flow 间接收到广播.
     */
    private fun handlePlayStateChange(playingId: String?) {
        // A null id means stop, so the player is only paused and its media item is kept.
        val player = exoPlayer ?: return
        if (playingId == null) {
            player.pause()
            return
        }
        // Looks up the id in the current list; an id no longer present, such as a deleted track,
        // resets the play state instead of playing.
        val bgm = viewModel.generatedBgms.value.firstOrNull { it.id == playingId }
        if (bgm == null) {
            android.util.Log.w("TelsaRelTTS", "播放项不存在 id=$playingId")
            viewModel.stopPlay()
            return
        }
        val path = bgm.filePath
        if (path.isBlank()) {
            FancySnackbar.error(binding.root, "本地文件路径为空, 无法播放")
            viewModel.stopPlay()
            return
        }
        try {
            val uri = Uri.fromFile(File(path))
            // Replaces any current item, so only one track plays at a time. playWhenReady starts
            // playback after preparing finishes.
            player.setMediaItem(MediaItem.fromUri(uri))
            player.prepare()
            player.playWhenReady = true
            android.util.Log.d("TelsaRelTTS", "▶ play: ${bgm.displayName} (${path})")
        } catch (t: Throwable) {
            android.util.Log.e("TelsaRelTTS", "播放初始化失败", t)
            FancySnackbar.error(binding.root, "播放初始化失败: ${t.javaClass.simpleName}")
            viewModel.stopPlay()
        }
    }

    override fun onStop() {
        super.onStop()
        // 退出页面自动停止试听
        exoPlayer?.pause()
        viewModel.stopPlay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released before _binding is cleared; nulling the field makes later handlePlayStateChange
        // calls return early.
        exoPlayer?.release()
        exoPlayer = null
        // Detaching the adapter lets the RecyclerView drop its reference before the binding is
        // released.
        binding.recyclerGenerated.adapter = null
        _binding = null
    }

    companion object {
        private const val ARG_LIBRARY_ID = "library_id"

        /**
         * Stores the library id in the arguments under ARG_LIBRARY_ID.
         */
        fun newInstance(libraryId: Long): LibraryVoiceFragment {
            return LibraryVoiceFragment().apply {
                arguments = bundleOf(ARG_LIBRARY_ID to libraryId)
            }
        }
    }
}
