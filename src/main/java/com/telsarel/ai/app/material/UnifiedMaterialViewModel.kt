/*
 * Exposes a material list filtered by source and type, and runs a cloud refresh and a local delete
 * whose outcomes are reported as one-shot events. Whenever either filter changes, flatMapLatest
 * starts a new DAO query and cancels the old one. The resulting list is still shared for five
 * seconds after its last collector leaves. Refresh and delete run in viewModelScope, so they stop
 * when the ViewModel is cleared.
 */
package com.telsarel.ai.app.material

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsarel.ai.app.core.api.ApiBizError
import com.telsarel.ai.app.core.db.dao.MaterialDao
import com.telsarel.ai.app.core.db.entity.MaterialEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// -------------------- Unified List ViewModel --------------------

/**
 * 统一素材列表 ViewModel.
 *
 * 从 [MaterialDao.observeFiltered] 订阅素材列表, 并按 [source]/[type] 联合过滤.
 * refresh 流程:
 *
 *   1. [_refreshing] 置 true
 *   2. 调用 [MaterialCloudSource.refreshCloudMaterials] 拉远端
 *   3. 成功发 [MaterialEvent.Refreshed], 失败发 [MaterialEvent.Error] (ApiBizError 中文化)
 *   4. [_refreshing] 回 false
 *
 * deleteLocal: 只删本地, 不影响 server.
 *
 * @param materialDao         数据源
 * @param cloudRepository     抽象的云端仓库
 */
@HiltViewModel
class UnifiedMaterialViewModel @Inject constructor(
    private val materialDao: MaterialDao,
    private val cloudRepository: MaterialCloudSource,
) : ViewModel() {

    /**
     * Starts as null, and that null is passed to observeFiltered as it is; the list emits nothing
     * but the empty initial value until the DAO flow emits.
     */
    private val _source = MutableStateFlow<String?>(null)
    val source: StateFlow<String?> = _source.asStateFlow()

    private val _type = MutableStateFlow<String?>(null)
    val type: StateFlow<String?> = _type.asStateFlow()

    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing.asStateFlow()

    /** 一次性事件 (刷新成功/失败), 用 SharedFlow 防 config change 重放. */
    private val _event = MutableSharedFlow<MaterialEvent>(extraBufferCapacity = 4)
    /**
     * There is no replay, so events emitted while nothing collects are dropped. Emit suspends only
     * once four events are waiting on slow collectors.
     */
    val event: SharedFlow<MaterialEvent> = _event.asSharedFlow()

    /**
     * 把 (source, type) 折叠成 [MaterialDao.observeFiltered] 的入参.
     * stateIn 缓存最近一份 emit.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val materials: StateFlow<List<MaterialEntity>> =
        combine(_source, _type) { s, t -> s to t }
            .flatMapLatest { (s, t) -> materialDao.observeFiltered(s, t) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun setSource(source: String?) {
        _source.value = source
    }

    fun setType(type: String?) {
        _type.value = type
    }

    /** 拉取远端素材, 异常被 humanize 成中文. */
    fun refresh() {
        // Returns at once while an earlier refresh still holds the flag, so repeated taps do not
        // start a second request.
        if (_refreshing.value) return
        viewModelScope.launch {
            _refreshing.value = true
            try {
                val count = cloudRepository.refreshCloudMaterials()
                _event.emit(MaterialEvent.Refreshed(count))
            } catch (e: Exception) {
                _event.emit(MaterialEvent.Error(humanizeError(e)))
            } finally {
                // This runs on success and on failure alike, so the spinner state always clears.
                _refreshing.value = false
            }
        }
    }

    /** 删除本地素材. */
    fun deleteLocal(id: String) {
        viewModelScope.launch {
            materialDao.deleteLocal(id)
            // Emitted only after the DAO delete returns; if that delete throws, no event is sent.
            _event.emit(MaterialEvent.Deleted(id))
        }
    }

    /**
     * Mapping examples: code -100 always yields the network text, even when a message is present.
     * Code 5 with a blank message yields the generic refresh-failed text. A non-API exception with
     * a null message yields the unknown-error text.
     */
    private fun humanizeError(e: Exception): String = when (e) {
        is ApiBizError -> when {
            e.code == -100 -> "网络异常, 请检查后重试"
            !e.message.isNullOrBlank() -> e.message!!
            else -> "刷新失败"
        }
        else -> e.message ?: "未知错误"
    }
}
