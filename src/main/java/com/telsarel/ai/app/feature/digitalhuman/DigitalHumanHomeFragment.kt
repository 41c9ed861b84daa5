/*
 * Runs the digital-human creation screen. It loads avatar pages, voice lists and backgrounds
 * through the injected repository, keeps the user's picks in fields, and turns them into one
 * create request. Full loads and the narrower reloads fill the avatar and voice lists, which then
 * flow through applyAvatarSelection, buildVoiceOptions and the update methods into the views.
 * Flags such as loadingData, loadingMoreAvatars, submitting, rewritingScript and uploading stop
 * repeated taps from starting overlapping long-running actions. The view binding and the ExoPlayer
 * exist only between onViewCreated and onDestroyView, so coroutine finally blocks reach the
 * binding through the nullable field.
 */
package com.telsarel.ai.app.feature.digitalhuman

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.telsarel.ai.app.MainActivity
import com.telsarel.ai.app.R
import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.core.ui.FancySnackbar
import com.telsarel.ai.app.databinding.FragmentDigitalHumanHomeBinding
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanBackgroundDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanCreateReq
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanMyVoiceDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanPersonDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanPersonPageDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanTemplateDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanTemplatePageDto
import com.telsarel.ai.app.feature.digitalhuman.data.DigitalHumanVoiceDto
import com.telsarel.ai.app.util.SystemBarInsets
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 数字人创作首页
 *
 *  - 形象区：公共 / 我的 两个 Tab，3 列网格、「展开更多」
 *  - 音色区：点击弹出选择 + 试听按钮
 *  - 设置区：语速 / 字幕 / AI 改写 / 背景
 *  - 口播文案输入框 + 创作按钮
 */
@AndroidEntryPoint
class DigitalHumanHomeFragment : Hilt_DigitalHumanHomeFragment() {

    /**
     * AVATAR_VISIBLE_DEFAULT is how many cards the collapsed grid shows, which is two rows of the
     * three-column grid. AVATAR_PAGE_SIZE is the page size used for every persons and templates
     * request.
     */
    private companion object {
        const val AVATAR_VISIBLE_DEFAULT = 6
        const val AVATAR_PAGE_SIZE = 30
    }

    /**
     * Injected by Hilt when the fragment attaches. Every network call on this screen goes through
     * it.
     */
    @Inject
    lateinit var repository: DigitalHumanRepository

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so code that can run after the view is gone, such as finally blocks, uses _binding?.
     * instead.
     */
    private var _binding: FragmentDigitalHumanHomeBinding? = null
    private val binding: FragmentDigitalHumanHomeBinding
        get() = checkNotNull(_binding)

    // ============= 数据 =============
    private var publicAvatars: List<DigitalHumanAvatar> = emptyList()
    /**
     * Holds only persons that pass the status and personId filter, already mapped to cards.
     */
    private var mineAvatars: List<DigitalHumanAvatar> = emptyList()
    /**
     * Totals reported by the server for each tab. When the server reports zero, they fall back to
     * the size of the first page. A value of 0 or less makes currentAllLoaded treat the tab as
     * complete.
     */
    private var publicTotal = 0
    private var mineTotal = 0
    /**
     * The last persons page fetched for the mine tab. Full and mine reloads reset it to 1, and
     * loadMoreAvatars advances it.
     */
    private var minePage = 1
    private var loadingMoreAvatars = false
    /**
     * False limits the grid to the first AVATAR_VISIBLE_DEFAULT cards. Every reload resets it, and
     * both tabs share it.
     */
    private var avatarExpanded = false
    /**
     * One of "latest", "hottest" or "default". sortParam turns "default" into no sort parameter.
     */
    private var avatarSort = "latest"
    private var voices: List<DigitalHumanVoiceDto> = emptyList()
    private var myVoices: List<DigitalHumanMyVoiceDto> = emptyList()
    /**
     * The merged list that buildVoiceOptions builds: the user's own voices first, then public
     * ones. Selection and auto-matching search this list, not the raw DTO lists.
     */
    private var voiceOptions: List<DigitalHumanVoiceOption> = emptyList()
    /**
     * Filled lazily on the first background-picker open and empty until then.
     */
    private var backgrounds: List<DigitalHumanBackgroundDto> = emptyList()

    // ============= 选择状态 =============
    private var currentTabPublic = true          // true=公共 / false=我的
    /**
     * Avatar identity is selectionId together with isMine, because public and mine ids may
     * overlap.
     */
    private var selectedAvatar: DigitalHumanAvatar? = null
    private var selectedVoiceOption: DigitalHumanVoiceOption? = null
    /**
     * selectedBgColor and selectedBgUrl exclude each other. Picking a colour clears the URL, and
     * picking a library image clears the colour.
     */
    private var selectedBgColor: String? = "#EDEDED"
    private var selectedBgUrl: String? = null
    /**
     * The key of the voice option currently playing, or null. It decides whether the preview
     * button shows pause or play.
     */
    private var previewingVoiceKey: String? = null

    // ============= 适配器 / 播放器 =============
    private lateinit var avatarAdapter: DigitalHumanAvatarAdapter
    /**
     * Created in onViewCreated and released in onDestroyView. Null outside that window.
     */
    private var exoPlayer: ExoPlayer? = null

    // ============= 状态 =============
    private var loadingData = false
    /**
     * Each flag guards one kind of coroutine and is cleared in that coroutine's finally block.
     */
    private var submitting = false
    private var rewritingScript = false
    private var uploading = false

    // 选取本地视频用于「自定义数字人形象」制作
    private val pickPersonVideo = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri -> if (uri != null) uploadPerson(uri) }

    /**
     * Inflates the layout and stores the binding in _binding, which onDestroyView clears.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDigitalHumanHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Wires every control before loadAllData runs. The adapter and the player must exist first,
     * because the load ends in applyAvatarSelection, which touches avatarAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarInsets.addStatusBarPadding(binding.root)
        binding.btnBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Reruns the full load. loadAllData ignores the tap while a load is already running.
        binding.btnRefresh.setOnClickListener { loadAllData() }

        // Tab 切换
        binding.tabPublic.setOnClickListener { switchTab(true) }
        binding.tabMine.setOnClickListener { switchTab(false) }

        // 形象展开
        binding.btnMore.setOnClickListener { onMoreClick() }

        // Each sort chip passes its key to selectSort, which refetches public templates only when
        // the key changes.
        binding.btnSortLatest.setOnClickListener { selectSort("latest") }
        binding.btnSortHottest.setOnClickListener { selectSort("hottest") }
        binding.btnSortDefault.setOnClickListener { selectSort("default") }

        // AI 改写 / 背景库 / 音色 / 创作
        binding.btnAiRewrite.setOnClickListener { rewriteScript() }
        binding.btnBgLibrary.setOnClickListener { showBackgroundPicker() }
        binding.llVoice.setOnClickListener { showVoicePicker() }
        binding.btnVoicePreview.setOnClickListener { toggleSelectedVoicePreview() }
        binding.btnCreate.setOnClickListener { submitTask() }

        // 上传自定义数字人形象（仅「我的」页显示）
        binding.btnUploadPerson.setOnClickListener {
            // The system document picker is limited to video MIME types. A cancelled pick returns
            // null and is ignored in the callback.
            pickPersonVideo.launch(arrayOf("video/*"))
        }

        // 语速
        binding.seekSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The label shows the speed with one decimal and a US locale, so a dot is always
                // used. For example, progress 10 gives 0.5 + 10/20 = 1.0, shown as "1.0x".
                binding.tvSpeedValue.text = String.format(Locale.US, "%.1fx", speedFromSeek())
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })

        // 背景快捷颜色
        binding.btnBgDefault.setOnClickListener { selectBg("#EDEDED") }
        binding.btnBgWhite.setOnClickListener { selectBg("#FFFFFF") }
        binding.btnBgDark.setOnClickListener { selectBg("#1F1F1F") }
        // Sets the initial chip highlight to match the field's default colour.
        selectBg("#EDEDED")

        // 形象 grid
        avatarAdapter = DigitalHumanAvatarAdapter(
            onSelect = { avatar ->
                selectedAvatar = avatar
                avatarAdapter.selectedId = avatar.selectionId
                avatarAdapter.notifyDataSetChanged()
                // 换形象时自动切到该形象绑定的音色
                autoSelectVoiceForAvatar(avatar)
            },
            onPreview = { avatar ->
                // 点击预览按钮：进入视频播放页观看该形象的预览视频
                val url = avatar.previewUrl
                if (!url.isNullOrBlank()) {
                    // For mine avatars, previewUrl may be the cover URL when the person has no
                    // separate preview (see toMineAvatar).
                    startActivity(
                        DigitalHumanPlayerActivity.intent(requireContext(), avatar.name, url)
                    )
                } else {
                    FancySnackbar.warning(binding.root, "该形象暂无预览内容")
                }
            }
        )
        // Three columns, so the collapsed six cards make two rows.
        binding.rvAvatars.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvAvatars.adapter = avatarAdapter
        binding.rvAvatars.isNestedScrollingEnabled = false

        // 音色试听播放器
        exoPlayer = ExoPlayer.Builder(requireContext()).build().apply {
            // Playback ending and playback errors both go through stopVoicePreview, which resets
            // the key and the play icon.
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) stopVoicePreview()
                }

                override fun onPlayerError(error: PlaybackException) {
                    Log.e("DigitalHuman", "voice preview error: ${error.errorCodeName}", error)
                    FancySnackbar.error(binding.root, "试听失败: ${error.errorCodeName}")
                    stopVoicePreview()
                }
            })
        }

        // Starts only after the adapter and the player are set up above.
        loadAllData()
    }

    // =================================================================
    // 数据加载
    // =================================================================

    // Loads persons, templates and voices in parallel; the user's own voices fall back to an empty list on failure.
    private suspend fun loadAllDataResult(): Pair<
        Pair<DigitalHumanPersonPageDto, DigitalHumanTemplatePageDto>,
        Pair<List<DigitalHumanVoiceDto>, List<DigitalHumanMyVoiceDto>>,
    > = coroutineScope {
        // All four requests start at once inside coroutineScope. If the persons, templates or
        // voices request throws, the scope cancels its siblings and the exception leaves through
        // await.
        val personsDeferred = async { repository.getPersonsPage(1, AVATAR_PAGE_SIZE) }
        val templatesDeferred = async { repository.getTemplatesPage(1, AVATAR_PAGE_SIZE, sortParam()) }
        val voicesDeferred = async { repository.getVoices() }
        val myVoicesDeferred = async {
            runCatching {
                repository.getMyVoices()
            }.getOrDefault(emptyList())
        }
        (personsDeferred.await() to templatesDeferred.await()) to
            (voicesDeferred.await() to myVoicesDeferred.await())
    }

    private fun loadAllData() {
        // The same flag is used by reloadPublicAvatars and checked by uploadPerson, so none of
        // them runs while a full load is in flight.
        if (loadingData) return
        loadingData = true
        binding.progressBar.visibility = View.VISIBLE

        // Runs in the view lifecycle's scope, which cancels it when the view is destroyed.
        // CancellationException is rethrown below so cancellation is not reported as an error.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Only the user's own voices fall back to an empty list. A failure in any other
                // request skips every assignment below, so the previous lists stay on screen.
                val result = coroutineScope {
                    val personsDef   = async { repository.getPersonsPage(1, AVATAR_PAGE_SIZE) }
                    val templatesDef = async { repository.getTemplatesPage(1, AVATAR_PAGE_SIZE, sortParam()) }
                    val voicesDef    = async { repository.getVoices() }
                    val myVoicesDef  = async { runCatching { repository.getMyVoices() }.getOrDefault(emptyList()) }

                    (personsDef.await() to templatesDef.await()) to (voicesDef.await() to myVoicesDef.await())
                }
                val personsPage   = result.first.first
                val templatesPage = result.first.second

                // Uses the server's total when it is positive, otherwise the item count. For
                // example, total 0 with 4 items gives 4.
                mineTotal = when {
                    personsPage.total > 0 -> personsPage.total
                    else -> personsPage.items.size
                }
                minePage = 1
                // Only items with status 1 and a non-blank personId become cards, while mineTotal
                // counts the server's figure. The loaded count can therefore stay below the total.
                mineAvatars = personsPage.items
                    .filter { it.status == 1 && it.personId.isNotBlank() }
                    .map { toMineAvatar(it) }

                // pageInfo or totalCount may be absent. A missing or zero total falls back to the
                // list size.
                publicTotal = templatesPage.pageInfo?.totalCount?.takeIf { it > 0 }
                    ?: templatesPage.list.size
                publicAvatars = templatesPage.list.map { toPublicAvatar(it) }

                voices = result.second.first
                myVoices = result.second.second
                // A fresh load always starts collapsed and clears any stuck load-more state.
                avatarExpanded = false
                loadingMoreAvatars = false

                // The order matters. Voice options must exist before applyAvatarSelection, because
                // it matches the avatar's bound voice against voiceOptions. applyVoiceSelection
                // then fills a default only when no valid option is selected, so the bound voice
                // chosen just before is kept.
                buildVoiceOptions()
                applyAvatarSelection()
                applyVoiceSelection()
                updateVoiceUi()
                updateTabUi()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, e.friendlyError())
            } finally {
                loadingData = false
                // The view may already be destroyed when the coroutine finishes, hence the
                // null-safe access.
                _binding?.progressBar?.visibility = View.GONE
            }
        }
    }

    /**
     * The visible slice of the current tab. For example, 30 loaded while collapsed shows the first
     * 6.
     */
    private fun currentAvatars(): List<DigitalHumanAvatar> {
        val list = if (currentTabPublic) publicAvatars else mineAvatars
        return if (avatarExpanded) list else list.take(AVATAR_VISIBLE_DEFAULT)
    }

    /**
     * Every loaded card of the current tab, whether or not the grid is expanded.
     */
    private fun currentAllAvatars(): List<DigitalHumanAvatar> =
        if (currentTabPublic) publicAvatars else mineAvatars

    private fun currentLoadedCount(): Int = currentAllAvatars().size
    private fun currentTotalCount(): Int = if (currentTabPublic) publicTotal else mineTotal
    /**
     * True when the total is unknown (0 or less) or the loaded count has reached it. For example,
     * 30 of 42 gives false, and 42 of 42 gives true.
     */
    private fun currentAllLoaded(): Boolean {
        val total = currentTotalCount()
        return total <= 0 || currentLoadedCount() >= total
    }

    /**
     * Does nothing when the tab is already shown. avatarExpanded is not reset, so the new tab
     * opens in the same expanded or collapsed state.
     */
    private fun switchTab(showPublic: Boolean) {
        if (currentTabPublic == showPublic) return
        currentTabPublic = showPublic
        applyAvatarSelection()
        updateTabUi()
    }

    /**
     * Keeps the current avatar only if it appears in the visible list. Otherwise it selects the
     * first visible card, or null when the list is empty. It then pushes the list to the adapter
     * and rebinds the avatar's voice.
     */
    private fun applyAvatarSelection() {
        val list = currentAvatars()
        val current = selectedAvatar
        // Matching needs both selectionId and isMine. After switching from public to mine, the old
        // public pick never matches, so the first mine card becomes selected.
        if (current == null || list.none { it.selectionId == current.selectionId && it.isMine == current.isMine }) {
            selectedAvatar = list.firstOrNull()
        }
        avatarAdapter.selectedId = selectedAvatar?.selectionId
        avatarAdapter.submit(list)
        autoSelectVoiceForAvatar(selectedAvatar)
        updateMoreButton()
    }

    /**
     * Restyles both tab labels and switches the headings, sort bar and upload button to fit the
     * active tab.
     */
    private fun updateTabUi() {
        binding.tabPublic.setBackgroundResource(
            if (currentTabPublic) R.drawable.bg_warm_tab_thumb_active else android.R.color.transparent
        )
        binding.tabMine.setBackgroundResource(
            if (currentTabPublic) android.R.color.transparent else R.drawable.bg_warm_tab_thumb_active
        )

        binding.tabPublic.setTextColor(
            if (currentTabPublic) requireContext().getColor(R.color.text_white)
            else requireContext().getColor(R.color.warm_text_2)
        )
        binding.tabMine.setTextColor(
            if (!currentTabPublic) requireContext().getColor(R.color.text_white)
            else requireContext().getColor(R.color.warm_text_2)
        )

        binding.tvLibraryTitle.text = if (currentTabPublic) "公共数字人" else "我的数字人"
        // Falls back to the loaded count when the total is unknown. For example, total 0 with 5
        // cards loaded shows 5.
        val total = currentTotalCount().takeIf { it > 0 } ?: currentLoadedCount()
        binding.tvLibraryCount.text = "已同步 $total 个"
        binding.tvLibraryHint.text = if (currentTabPublic)
            "线上公共数字人模板，点卡片选择，右下角可预览"
        else
            "已上传的自定义形象，点卡片选择，右下角可预览"
        // 排序栏仅「公共数字人」有效（我的数字人不走排序）
        binding.llSort.visibility = if (currentTabPublic) View.VISIBLE else View.GONE
        // 上传自定义形象仅「我的」页提供
        binding.btnUploadPerson.visibility = if (currentTabPublic) View.GONE else View.VISIBLE

        updateSortChips()
        updateMoreButton()
    }

    /**
     * Null tells the repository to send no sort. Other keys are passed unchanged.
     */
    private fun sortParam(): String? =
        if (avatarSort == "default") null else avatarSort

    /**
     * A repeated tap on the active sort is ignored. Otherwise the chips restyle immediately and
     * page 1 of public templates is requested.
     */
    private fun selectSort(sort: String) {
        if (avatarSort == sort) return
        avatarSort = sort
        updateSortChips()
        reloadPublicAvatars()
    }

    /**
     * Exactly one of the three chips is highlighted, chosen by avatarSort.
     */
    private fun updateSortChips() {
        val latest = avatarSort == "latest"
        val hottest = avatarSort == "hottest"
        val default = avatarSort == "default"
        updateSortChip(binding.btnSortLatest, latest)
        updateSortChip(binding.btnSortHottest, hottest)
        updateSortChip(binding.btnSortDefault, default)
    }

    /**
     * The selected chip gets the badge background with white text. The others get the outline card
     * with primary text.
     */
    private fun updateSortChip(view: TextView, selected: Boolean) {
        view.setBackgroundResource(
            if (selected) R.drawable.bg_dh_badge else R.drawable.bg_outline_card
        )
        view.setTextColor(
            if (selected) requireContext().getColor(R.color.text_white)
            else requireContext().getColor(R.color.text_primary)
        )
    }

    /** 切换排序后只重拉「公共数字人」第一页（我的数字人不支持排序） */
    private fun reloadPublicAvatars() {
        // Shares loadingData with loadAllData, so the two never fetch at the same time.
        if (loadingData) return
        loadingData = true
        binding.progressBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Fetches only page 1 of public templates. The mine list and the voices are left
                // untouched.
                val templatesPage = repository.getTemplatesPage(1, AVATAR_PAGE_SIZE, sortParam())
                publicTotal = templatesPage.pageInfo?.totalCount?.takeIf { it > 0 }
                    ?: templatesPage.list.size
                publicAvatars = templatesPage.list.map { toPublicAvatar(it) }
                avatarExpanded = false
                // Re-checks the selection against the new visible list, which may move it to the
                // first card.
                applyAvatarSelection()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, e.friendlyError())
            } finally {
                loadingData = false
                _binding?.progressBar?.visibility = View.GONE
            }
        }
    }

    /**
     * The first tap only expands the grid to every card already loaded, with no network call.
     * Later taps fetch the next page until currentAllLoaded reports the tab complete.
     */
    private fun onMoreClick() {
        if (loadingMoreAvatars) return
        if (!avatarExpanded) {
            avatarExpanded = true
            avatarAdapter.submit(currentAvatars())
            updateMoreButton()
            return
        }
        if (currentAllLoaded()) {
            FancySnackbar.info(binding.root, "已经全部加载完成")
            return
        }
        loadMoreAvatars()
    }

    /**
     * The button shows when more than six cards are loaded or the total exceeds six. For example,
     * 30 loaded of 42 while expanded shows "30/42". While collapsed it shows the total, and once
     * everything is loaded it shows the loaded count.
     */
    private fun updateMoreButton() {
        val loaded = currentLoadedCount()
        // An unknown total falls back to the loaded count, so the labels never show 0 when cards
        // exist.
        val total = currentTotalCount().takeIf { it > 0 } ?: loaded
        val show = loaded > AVATAR_VISIBLE_DEFAULT || total > AVATAR_VISIBLE_DEFAULT
        binding.btnMore.visibility = if (show) View.VISIBLE else View.GONE
        binding.btnMore.isEnabled = !loadingMoreAvatars
        binding.btnMore.text = when {
            loadingMoreAvatars -> "加载中..."
            !avatarExpanded -> "展开全部（$total）"
            currentAllLoaded() -> "已加载全部（$loaded）"
            else -> "加载更多（$loaded/$total）"
        }
    }

    /**
     * Fetches one more page for the current tab and appends it to that tab's full list.
     */
    private fun loadMoreAvatars() {
        if (loadingMoreAvatars) return
        loadingMoreAvatars = true
        updateMoreButton()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The page number comes from the loaded count. For example, 30 loaded gives page
                // 2, and 45 gives page 2 again. The "mine" tab counts its own pages, since
                // filtered-out persons lower its count.
                val nextPage = (currentLoadedCount() / AVATAR_PAGE_SIZE) + 1
                // A mutable copy of every loaded card. New cards are appended to it, then it
                // replaces the stored list.
                val accumulated = currentAllAvatars().toMutableList()
                if (currentTabPublic) {
                    val page = repository.getTemplatesPage(nextPage, AVATAR_PAGE_SIZE, sortParam())
                    // The total is updated only when the page reports a positive value. Otherwise
                    // the previous total is kept.
                    publicTotal = page.pageInfo?.totalCount?.takeIf { it > 0 } ?: publicTotal
                    accumulated += page.list.map { toPublicAvatar(it) }
                    // Removes any card whose id and isMine key already appeared, keeping the first
                    // copy.
                    publicAvatars = accumulated.distinctBy { "${it.selectionId}|${it.isMine}" }
                } else {
                    // The mine tab counts pages with minePage. The counter is incremented only
                    // after the request returns, so a failed request retries the same page.
                    val page = repository.getPersonsPage(minePage + 1, AVATAR_PAGE_SIZE)
                    minePage++
                    mineTotal = page.total.takeIf { it > 0 } ?: mineTotal
                    accumulated += page.items
                        .filter { it.status == 1 && it.personId.isNotBlank() }
                        .map { toMineAvatar(it) }
                    mineAvatars = accumulated.distinctBy { "${it.selectionId}|${it.isMine}" }
                }
                // The grid stays expanded. The selection is not re-checked here, only the bound
                // voice is re-matched.
                avatarExpanded = true
                avatarAdapter.submit(currentAvatars())
                autoSelectVoiceForAvatar(selectedAvatar)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, e.friendlyError())
            } finally {
                loadingMoreAvatars = false
                // Restores the button label and enabled state only if the view still exists.
                if (_binding != null) updateMoreButton()
            }
        }
    }

    /**
     * Chooses a thumbnail: coverUrl when it is not a video, otherwise previewUrl when that is an
     * image, otherwise null. For example, cover "a.mp4" with preview "b.jpg" gives cover and
     * preview "b.jpg". Cover "c.png" with no preview gives "c.png" for both.
     */
    private fun toMineAvatar(p: DigitalHumanPersonDto): DigitalHumanAvatar {
        //  - 缩略图 coverUrl 应是图片；若 coverUrl 是视频则改用非视频的 previewUrl
        //  - 预览 previewUrl 为空时回退到 coverUrl
        val previewUrl = p.previewUrl?.takeIf { it.isNotBlank() }
        val isVideoCover = !p.coverUrl.isNullOrBlank() && isVideoUrl(p.coverUrl)
        val isImagePreview = previewUrl != null && !isVideoUrl(previewUrl)
        val safeCover =
            when {
                !p.coverUrl.isNullOrBlank() && !isVideoCover -> p.coverUrl
                isImagePreview -> previewUrl
                else -> null
            }
        // The name falls back to personId. A blank bound voice id becomes null, so
        // autoSelectVoiceForAvatar skips it.
        return DigitalHumanAvatar(
            selectionId = p.personId,
            name = p.name.ifBlank { p.personId },
            coverUrl = safeCover,
            isMine = true,
            previewUrl = previewUrl ?: p.coverUrl,
            boundVoiceId = p.audioManId?.takeIf { it.isNotBlank() }
        )
    }

    /**
     * Public templates use their cover directly. The preview falls back to the cover, and a blank
     * name becomes a label built from the id.
     */
    private fun toPublicAvatar(t: DigitalHumanTemplateDto): DigitalHumanAvatar {
        // 公共模板 coverUrl 即缩略图，previewUrl 即视频
        return DigitalHumanAvatar(
            selectionId = t.id,
            name = t.name.ifBlank { "数字人 ${t.id}" },
            coverUrl = t.coverUrl,
            isMine = false,
            previewUrl = t.previewUrl?.takeIf { it.isNotBlank() } ?: t.coverUrl,
            boundVoiceId = t.boundVoiceId
        )
    }

    // =================================================================
    // 音色选项构建
    // =================================================================

    private fun buildVoiceOptions() {
        // Own voices must pass the status checks and have an audio URL or a clone voice id.
        // voiceIdForCreate is set only when the voice is ready for cloning, and the last filter
        // drops options left with neither an id nor audio. For example, a voice with an id that is
        // not ready and no audio is dropped.
        val mine = myVoices
            .filter { v ->
                v.status == 1 && v.cloneStatus != 4 &&
                        (!v.audioUrl.isNullOrBlank() || !v.chanjingVoiceId.isNullOrBlank())
            }
            .map { v ->
                DigitalHumanVoiceOption(
                    key = "my:${v.id}",
                    label = v.name.ifBlank { "我的音色 ${v.id}" },
                    previewUrl = v.previewUrlOrNull,
                    source = VoiceSource.MINE,
                    // 仅 isReadyForClone 的素材才提供 voiceId 用于创作
                    voiceIdForCreate = if (!v.chanjingVoiceId.isNullOrBlank() && v.isReadyForClone)
                        v.chanjingVoiceId else null,
                    myAudioUrl = v.audioUrl?.takeIf { it.isNotBlank() }
                )
            }
            .filter { it.voiceIdForCreate != null || it.myAudioUrl != null }

        // Public voices are keyed by effectiveId. Voices with a blank id are skipped, and the id
        // is always usable for creation.
        val pub = voices
            .filter { it.effectiveId.isNotBlank() }
            .map { v ->
                DigitalHumanVoiceOption(
                    key = "pub:${v.effectiveId}",
                    label = v.displayName,
                    previewUrl = v.previewUrlOrNull,
                    source = VoiceSource.PUBLIC,
                    voiceIdForCreate = v.effectiveId
                )
            }
        // The user's own voices come first, so the default first option is one of theirs whenever
        // any qualify.
        voiceOptions = mine + pub
    }

    /**
     * Keeps the selection while its key is still offered. Otherwise it picks the first option, or
     * null when there are none.
     */
    private fun applyVoiceSelection() {
        val current = selectedVoiceOption
        if (current != null && voiceOptions.any { it.key == current.key }) return
        selectedVoiceOption = voiceOptions.firstOrNull()
    }

    /**
     * 按形象绑定的音色 ID 自动选中对应音色（与 voiceIdForCreate 比对）。
     * 命中即选中；未命中保持用户当前选择。
     */
    private fun autoSelectVoiceForAvatar(avatar: DigitalHumanAvatar?) {
        // Leaves the voice unchanged when there is no avatar, no bound id, or no option whose
        // create id matches. Own voices without a ready id can therefore never be auto-selected.
        if (avatar == null) return
        val boundId = avatar.boundVoiceId
        if (boundId.isNullOrBlank()) return
        val match = voiceOptions.firstOrNull { it.voiceIdForCreate == boundId }
        if (match != null) {
            selectedVoiceOption = match
            updateVoiceUi()
        }
    }

    // =================================================================
    // 形象预览 / 音色选择
    // =================================================================

    private fun showVoicePicker() {
        // With no options the sheet is not opened. Any running preview stops before the sheet
        // appears.
        if (voiceOptions.isEmpty()) {
            FancySnackbar.warning(binding.root, "音色库暂不可用，请稍后重试")
            return
        }
        stopVoicePreview()
        // The sheet receives every option and the current key. A pick replaces the selection and
        // refreshes the label and preview button.
        DigitalHumanVoiceSheet()
            .setOptions(voiceOptions)
            .setSelectedKey(selectedVoiceOption?.key)
            .setOnPickedListener { option ->
                selectedVoiceOption = option
                updateVoiceUi()
            }
            .show(childFragmentManager, "DigitalHumanVoiceSheet")
    }

    /**
     * Hides the preview button when the chosen option has no preview URL, and shows a placeholder
     * label when nothing is selected.
     */
    private fun updateVoiceUi() {
        val option = selectedVoiceOption
        binding.tvVoice.text = option?.label ?: "请选择音色"
        binding.btnVoicePreview.visibility =
            if (option?.previewUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        updateVoicePreviewIcon()
    }

    /**
     * Pause shows only while the playing key equals the selected option's key.
     */
    private fun updateVoicePreviewIcon() {
        binding.btnVoicePreview.setImageResource(
            if (previewingVoiceKey == selectedVoiceOption?.key) R.drawable.ic_pause
            else R.drawable.ic_play
        )
    }

    /**
     * Tapping while the selected voice plays stops it. Otherwise the selected voice's preview URL
     * is loaded and played.
     */
    private fun toggleSelectedVoicePreview() {
        val option = selectedVoiceOption ?: return
        val player = exoPlayer ?: return
        if (previewingVoiceKey == option.key) {
            stopVoicePreview()
            return
        }
        val url = option.previewUrl
        if (url.isNullOrBlank()) {
            FancySnackbar.warning(binding.root, "该音色暂无试听音频")
            return
        }
        // Clears any other voice's playback and key before switching to this one.
        stopVoicePreview()
        previewingVoiceKey = option.key
        updateVoicePreviewIcon()
        // prepare and playWhenReady start playback asynchronously. The player listener resets the
        // state when playback ends or fails.
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
        player.prepare()
        player.playWhenReady = true
    }

    /**
     * Works even after the player has been released, because of the null-safe stop.
     */
    private fun stopVoicePreview() {
        exoPlayer?.stop()
        previewingVoiceKey = null
        updateVoicePreviewIcon()
    }

    // =================================================================
    // 设置项
    // =================================================================

    private fun speedFromSeek(): Double = 0.5 + (binding.seekSpeed.progress / 20.0)
    /**
     * Checks only the lowercased path suffix of the parsed URI, so query strings are ignored. For
     * example, "a/clip.MP4?t=1" has the path "a/clip.MP4", which gives true.
     */
    private fun isVideoUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val path = Uri.parse(url).path?.lowercase(Locale.ROOT).orEmpty()
        return path.endsWith(".mp4") || path.endsWith(".mov") || path.endsWith(".m4v") ||
            path.endsWith(".m3u8") || path.endsWith(".webm")
    }

    /**
     * A colour choice clears any library image, resets the library button text, and highlights the
     * chip whose hex matches.
     */
    private fun selectBg(colorHex: String) {
        selectedBgColor = colorHex
        selectedBgUrl = null
        binding.btnBgLibrary.text = "选择背景图 / 动态背景"
        updateBgChip(binding.btnBgDefault, colorHex == "#EDEDED")
        updateBgChip(binding.btnBgWhite, colorHex == "#FFFFFF")
        updateBgChip(binding.btnBgDark, colorHex == "#1F1F1F")
    }

    private fun updateBgChip(view: TextView, active: Boolean) {
        view.setBackgroundResource(
            if (active) R.drawable.bg_dh_badge else R.drawable.bg_outline_card
        )
        view.setTextColor(
            if (active) requireContext().getColor(R.color.text_white)
            else requireContext().getColor(R.color.text_primary)
        )
    }

    /**
     * Fetches the backgrounds on first use, then opens the sheet. An empty result leaves the list
     * empty, so the next tap fetches again.
     */
    private fun showBackgroundPicker() {
        if (backgrounds.isEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    backgrounds = repository.getBackgrounds()
                    showBackgroundSheet()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    FancySnackbar.error(binding.root, e.friendlyError())
                }
            }
            return
        }
        showBackgroundSheet()
    }

    /**
     * A picked item with a URL replaces the colour and un-highlights every colour chip. An item
     * with a blank URL shows a warning and keeps the previous background.
     */
    private fun showBackgroundSheet() {
        DigitalHumanBackgroundSheet()
            .setItems(backgrounds)
            .setSelectedUrl(selectedBgUrl)
            .setOnPickedListener { item ->
                val url = item.url
                if (!url.isNullOrBlank()) {
                    selectedBgUrl = url
                    selectedBgColor = null
                    updateBgChip(binding.btnBgDefault, false)
                    updateBgChip(binding.btnBgWhite, false)
                    updateBgChip(binding.btnBgDark, false)
                    binding.btnBgLibrary.text = "已选：${item.name.ifBlank { "背景" }}"
                } else {
                    FancySnackbar.warning(binding.root, "该背景暂不可用")
                }
            }
            .show(childFragmentManager, "DigitalHumanBackgroundSheet")
    }

    /**
     * Sends the trimmed script to the repository and replaces the text with the result. Blank
     * input is rejected before the flag is set, so nothing is left locked.
     */
    private fun rewriteScript() {
        if (rewritingScript) return
        val text = binding.etScript.text?.toString()?.trim().orEmpty()
        if (text.isBlank()) {
            FancySnackbar.warning(binding.root, "请先输入口播文案，再使用 AI 改写")
            return
        }
        rewritingScript = true
        binding.btnAiRewrite.text = "AI 改写中..."
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val rewritten = repository.optimizeScript(text)
                if (rewritten.isBlank()) {
                    FancySnackbar.error(binding.root, "AI 改写结果为空，请重试")
                } else {
                    binding.etScript.setText(rewritten)
                    // Moves the cursor to the end of the rewritten text.
                    binding.etScript.setSelection(rewritten.length)
                    FancySnackbar.success(binding.root, "AI 改写完成")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, e.friendlyError())
            } finally {
                rewritingScript = false
                _binding?.btnAiRewrite?.text = "AI 改写"
            }
        }
    }

    // =================================================================
    // 创作
    // =================================================================

    private fun submitTask() {
        // Checks run in order: avatar, voice, a usable voice, then text. Only after all of them
        // pass does the submitting guard apply.
        val avatar = selectedAvatar
        val voice = selectedVoiceOption
        val content = binding.etScript.text?.toString()?.trim().orEmpty()

        if (avatar == null) {
            FancySnackbar.warning(binding.root, "请先选择一个数字人形象")
            return
        }
        if (voice == null) {
            FancySnackbar.warning(binding.root, "请先选择音色")
            return
        }
        // 我的音色优先 voiceId，其次素材原文件；两者都没有则要求重选
        val voiceId = voice.voiceIdForCreate
        // Only own voices carry an audio URL. A public option always relies on voiceIdForCreate.
        val myAudioUrl = if (voice.source == VoiceSource.MINE) voice.myAudioUrl else null
        // For example, an own voice with no ready id and no audio URL is rejected here.
        if (voiceId.isNullOrBlank() && myAudioUrl.isNullOrBlank()) {
            FancySnackbar.error(binding.root, "该音色暂不可用，请换一个音色")
            return
        }
        if (content.isBlank()) {
            FancySnackbar.warning(binding.root, "请输入口播文案")
            return
        }
        // Ignores taps while a task is being submitted.
        if (submitting) return

        submitting = true
        binding.btnCreate.isEnabled = false
        binding.btnCreate.text = "生成中..."

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Exactly one of digitalPersonId and personId is set, depending on isMine. bgColor
                // is sent only when no background URL is chosen, keeping the two exclusive.
                val req = DigitalHumanCreateReq(
                    digitalPersonId = if (avatar.isMine) null else avatar.selectionId,
                    personId = if (avatar.isMine) avatar.selectionId else null,
                    script = content,
                    voiceId = voiceId,
                    speed = speedFromSeek(),
                    bgColor = selectedBgColor?.takeIf { selectedBgUrl.isNullOrBlank() },
                    bgUrl = selectedBgUrl,
                    subtitleShow = binding.switchSubtitle.isChecked,
                    myAudioUrl = myAudioUrl
                )
                // The form is reset only after createTask succeeds. Resetting the seek bar to 15
                // gives a speed of 0.5 + 15/20 = 1.25x.
                repository.createTask(req)
                FancySnackbar.success(binding.root, "任务已提交，请到数字人作品页查看进度")
                (requireActivity() as? MainActivity)
                    ?.pushSecondaryFragment(DigitalHumanWorksFragment(), "digital_human_works")
                binding.etScript.text?.clear()
                binding.seekSpeed.progress = 15
                binding.switchSubtitle.isChecked = false
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, e.friendlyError())
            } finally {
                submitting = false
                _binding?.btnCreate?.isEnabled = true
                _binding?.btnCreate?.text = "生成数字人视频"
            }
        }
    }

    /**
     * Uses the exception's message and falls back to a generic text when the message is null.
     */
    private fun Exception.friendlyError(): String =
        (this as? ApiBizError)?.message?.ifBlank { message }
            ?: message
            ?: "请求失败，请稍后重试"

    // =================================================================
    // 上传自定义数字人形象：选视频 → 上传 → 提交制作 → 刷新「我的数字人」
    // =================================================================

    private fun uploadPerson(uri: Uri) {
        // Refused while an upload or a full load runs. The copy runs on the IO dispatcher, then a
        // dialog asks for a name, defaulting to the file name without its last extension. For
        // example, "intro.clip.mp4" becomes "intro.clip".
        if (uploading || loadingData) return
        viewLifecycleOwner.lifecycleScope.launch {
            // Copies the picked video into the app cache off the main thread. A null result means
            // the video could not be read.
            val file = withContext(Dispatchers.IO) { copyUriToCache(uri) }
            if (file == null) {
                FancySnackbar.error(binding.root, "无法读取视频文件")
                return@launch
            }
            val originName = displayName(uri) ?: "自定义形象"
            val defaultName = originName.substringBeforeLast('.').ifBlank { "自定义形象" }

            // 让用户输入形象名称（用对话框确认）
            val input = EditText(requireContext()).apply {
                setText(defaultName)
                hint = "形象名称"
                setSelection(text.length)
            }
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("上传自定义数字人形象")
                .setMessage("将上传此视频用于制作数字人形象（建议 0.5~5 分钟，≤200MB，格式 MP4/MOV/AVI/WEBM）")
                .setView(input)
                .setNegativeButton("取消") { _, _ -> file.delete() }
                .setOnCancelListener { file.delete() }
                .setPositiveButton("开始上传") { _, _ ->
                    val name = input.text?.toString()?.trim().orEmpty().ifBlank { defaultName }
                    // Cancel and dismiss delete the temporary copy. Confirming hands it to
                    // doUploadPerson, which deletes it when done.
                    doUploadPerson(name, file)
                }
                .show()
        }
    }

    /**
     * Uploads the video, then requests a person built from the returned URL. The order is required
     * because makePerson needs that URL.
     */
    private fun doUploadPerson(name: String, file: File) {
        if (uploading) {
            file.delete()
            return
        }
        uploading = true
        binding.btnUploadPerson.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val videoUrl = repository.uploadPersonVideo(file)
                repository.makePerson(name, videoUrl)
                FancySnackbar.success(binding.root, "已提交制作，稍后在“我的数字人”查看进度")
                // 重载「我的数字人」列表
                reloadMineAvatars()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, e.friendlyError())
            } finally {
                uploading = false
                // The temporary file is deleted whether the upload succeeded or failed.
                file.delete()
                _binding?.btnUploadPerson?.isEnabled = true
            }
        }
    }

    /**
     * Takes the extension from the display name when it is mp4, mov, m4v, webm or avi, otherwise
     * uses mp4. The file is named with a millisecond timestamp. Any failure is logged and gives
     * null.
     */
    private fun copyUriToCache(uri: Uri): File? = try {
        val input = requireContext().contentResolver.openInputStream(uri) ?: return null
        val ext = displayName(uri)?.substringAfterLast('.')?.lowercase(Locale.ROOT)
            ?.takeIf { it in listOf("mp4", "mov", "m4v", "webm", "avi") } ?: "mp4"
        val file = File(requireContext().cacheDir, "dh_person_${System.currentTimeMillis()}.$ext")
        FileOutputStream(file).use { out -> input.use { ins -> ins.copyTo(out) } }
        file
    } catch (e: Exception) {
        Log.e("DigitalHuman", "copyUriToCache failed", e)
        null
    }

    /**
     * Reads OpenableColumns.DISPLAY_NAME. It gives null when the column is missing, the cursor is
     * empty, or the query throws.
     */
    private fun displayName(uri: Uri): String? = try {
        val cursor = requireContext().contentResolver.query(uri, null, null, null, null)
        cursor?.use { c ->
            val idx = c.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
            if (idx >= 0 && c.moveToFirst()) c.getString(idx) else null
        }
    } catch (_: Exception) { null }

    /** 重新加载「我的数字人」列表（用于上传制作提交后刷新） */
    private fun reloadMineAvatars() {
        // Refetches page 1 of persons, resets the mine paging and collapses the grid. It has no
        // loading flag of its own.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val page = repository.getPersonsPage(1, AVATAR_PAGE_SIZE)
                mineTotal = page.total.takeIf { it > 0 } ?: page.items.size
                minePage = 1
                mineAvatars = page.items
                    .filter { it.status == 1 && it.personId.isNotBlank() }
                    .map { toMineAvatar(it) }
                avatarExpanded = false
                // Re-checks the selection against the visible list.
                applyAvatarSelection()
                updateTabUi()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                FancySnackbar.error(binding.root, e.friendlyError())
            }
        }
    }

    // =================================================================
    // 生命周期
    // =================================================================

    override fun onDestroyView() {
        // 先关播放器，再置空 View
        exoPlayer?.release()
        // Clearing the reference makes later stopVoicePreview and toggle calls skip the player.
        exoPlayer = null
        // Clears the preview key so a recreated view starts with the play icon.
        previewingVoiceKey = null
        _binding = null
        super.onDestroyView()
    }
}
