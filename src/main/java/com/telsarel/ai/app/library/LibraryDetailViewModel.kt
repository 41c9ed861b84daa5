/*
 * Holds the state of a library detail screen: the library row chosen by the id in
 * SavedStateHandle, an editable ordered list of buckets (lists of strings) parsed from its
 * bucketPlan, and the chosen BGM. An init collector re-parses buckets from the row only when the
 * bucketPlan text changes. The move and shuffle methods change only the in-memory buckets, while
 * overwriteBucketPlan also persists them. The BGM choice is kept as an id plus an optional ref,
 * and selectedBgmRef() resolves the two into one ref.
 */
package com.telsarel.ai.app.library

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsarel.ai.app.library.data.BgmEntity
import com.telsarel.ai.app.library.data.LibraryEntity
import com.telsarel.ai.app.render.service.RenderProgressBus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LibraryDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: LibraryRepository,
    progressBus: RenderProgressBus,
    private val bgmRepository: BgmRepository
) : ViewModel() {

    companion object {
        const val KEY_LIBRARY_ID = "library_id"
    }

    /**
     * A missing key falls back to 0L, and that id is then passed to both repositories.
     */
    private val libraryId: Long = savedStateHandle[KEY_LIBRARY_ID] ?: 0L

    /**
     * Eager sharing keeps the row loaded for the init collector from construction on; the value is
     * null until the first row arrives.
     */
    val library: StateFlow<LibraryEntity?> = repository.observeById(libraryId)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val _buckets = MutableStateFlow<List<List<String>>>(emptyList())
    val buckets: StateFlow<List<List<String>>> = _buckets.asStateFlow()

    init {
        // 从 library.bucketPlan 初始化 buckets
        viewModelScope.launch {
            // Remembers the last parsed plan text, so emissions that change other columns do not
            // overwrite buckets reordered locally; null rows leave the buckets as they are.
            var lastBucketPlan: String? = null
            library.collect { lib ->
                if (lib != null && lib.bucketPlan != lastBucketPlan) {
                    lastBucketPlan = lib.bucketPlan
                    _buckets.value = repository.parseBuckets(lib.bucketPlan)
                }
            }
        }
    }

    /** 渲染进度 */
    val renderProgress = progressBus.progress

    /** 选中的BGM ID */
    private val _selectedBgmId = MutableStateFlow<String?>(null)
    val selectedBgmId: StateFlow<String?> = _selectedBgmId.asStateFlow()

    /** 该图书馆下的所有BGM */
    val bgms: StateFlow<List<BgmEntity>> = bgmRepository.observeByLibrary(libraryId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    /**
     * Emits a new pair whenever either the list or the id changes, and stops collecting five
     * seconds after the last subscriber leaves.
     */
    val bgmsWithSelection = kotlinx.coroutines.flow.combine(bgms, _selectedBgmId) { list, id -> list to id }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            Pair<List<BgmEntity>, String?>(emptyList(), null)
        )

    /** 当前选中的 ContentId 引用（点击 BGM 时存） */
    private val _selectedBgmRef = MutableStateFlow<com.telsarel.ai.app.library.data.BgmTrackRef?>(null)
    val selectedBgmRef: StateFlow<com.telsarel.ai.app.library.data.BgmTrackRef?> = _selectedBgmRef.asStateFlow()

    /**
     * Reads the row once and replaces the buckets with its stored plan, discarding unsaved
     * reorders; does nothing if the row is missing.
     */
    fun refreshBuckets() {
        viewModelScope.launch {
            val lib = repository.getById(libraryId) ?: return@launch
            _buckets.value = repository.parseBuckets(lib.bucketPlan)
        }
    }

    fun selectBgm(bgmId: String?) {
        _selectedBgmId.value = bgmId
    }

    /**
     * 选中 BGM 并记录其 ContentId。
     * @param ref ContentId 引用；为 null 表示无BGM
     */
    fun selectBgmTrack(ref: com.telsarel.ai.app.library.data.BgmTrackRef?) {
        // The id and the ref are set together so the fallback in selectedBgmRef() can match them.
        _selectedBgmId.value = ref?.refId
        _selectedBgmRef.value = ref
    }

    /**
     * 根据 selectedBgmId 解析当前选中的 ContentId 引用。
     */
    suspend fun selectedBgmRef(): com.telsarel.ai.app.library.data.BgmTrackRef? {
        // Looks the id up again; a PUBLIC track's id is its publicId, so the picked ref is used
        // when no row has that id.
        val id = _selectedBgmId.value ?: return null
        // With no row for the id, the stored ref is returned only if its refId equals the id;
        // after selectBgm("x") with an older ref for "y", the result is null.
        val entity = bgmRepository.findById(id) ?: return _selectedBgmRef.value?.takeIf { it.refId == id }
        return com.telsarel.ai.app.library.data.BgmTrackRef.fromBgmEntity(entity)
    }

    /**
     * 根据 selectedBgmId 获取本地路径（已弃用）。
     * @deprecated 用 selectedBgmRef() + BgmRepository.resolveToLocalPath()
     */
    @Deprecated("Use selectedBgmRef + BgmRepository.resolveToLocalPath", ReplaceWith("selectedBgmRef()"))
    suspend fun selectedBgmPath(): String? {
        val ref = selectedBgmRef() ?: return null
        return bgmRepository.resolveToLocalPath(ref)
    }

    /**
     * Swaps with the previous bucket; for example, index 2 of [A,B,C] gives [A,C,B]. Index 0 or an
     * out-of-range index changes nothing.
     */
    fun moveBucketUp(index: Int) {
        _buckets.update { list ->
            if (index <= 0 || index >= list.size) return@update list
            list.toMutableList().apply {
                val tmp = this[index]
                this[index] = this[index - 1]
                this[index - 1] = tmp
            }
        }
    }

    /**
     * Swaps with the next bucket; the last index or an out-of-range index changes nothing.
     */
    fun moveBucketDown(index: Int) {
        _buckets.update { list ->
            if (index < 0 || index >= list.size - 1) return@update list
            list.toMutableList().apply {
                val tmp = this[index]
                this[index] = this[index + 1]
                this[index + 1] = tmp
            }
        }
    }

    fun shuffleBucket(bucketIndex: Int) {
        _buckets.update { list ->
            if (bucketIndex < 0 || bucketIndex >= list.size) return@update list
            val b = list[bucketIndex]
            // Empty and single-item buckets stay as they are; the other buckets keep their same
            // list instances.
            if (b.size <= 1) return@update list
            list.toMutableList().apply { set(bucketIndex, b.shuffled()) }
        }
    }

    fun moveBucket(from: Int, to: Int) {
        _buckets.update { list ->
            if (from == to || from < 0 || from >= list.size || to < 0 || to >= list.size) return@update list
            list.toMutableList().apply {
                // The target index applies after removal; for example, moving from 0 to 2 in
                // [A,B,C,D] gives [B,C,A,D].
                add(to, removeAt(from))
            }
        }
    }

    fun updateTransitionType(transitionType: String?) {
        viewModelScope.launch {
            // Launched without waiting for the result; any new value reaches the screen only
            // through the library flow.
            repository.updateTransitionType(libraryId, transitionType)
        }
    }

    fun overwriteBucketPlan(buckets: List<List<String>>) {
        // The UI sees the new order at once, before the write finishes; if the stored text then
        // differs, the init collector replaces buckets with the re-parsed plan.
        _buckets.value = buckets
        viewModelScope.launch {
            repository.updateBucketPlan(libraryId, buckets)
        }
    }
}
