/*
 * Backs the profile screen's account and quota display. On creation it fills the account state
 * synchronously from values held by the token store. If a session exists, it then fetches the
 * account and quota balance at the same time and replaces those first values. Screens observe me,
 * quota and loading as state and receive load errors and logout outcomes as one-shot events.
 * Logout hands the local data stores to the profile repository and then reports either success or
 * the failure message as an event.
 */
package com.telsarel.ai.app.feature.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telsarel.ai.app.auth.data.AccountDto
import com.telsarel.ai.app.auth.data.MeResp
import com.telsarel.ai.app.auth.data.MerchantDto
import com.telsarel.ai.app.core.auth.TokenStore
import com.telsarel.ai.app.core.db.dao.MaterialDao
import com.telsarel.ai.app.core.settings.SettingsStore
import com.telsarel.ai.app.feature.dygrab.data.DygrabTaskDao
import com.telsarel.ai.app.feature.works.WorksRepository
import com.telsarel.ai.app.library.data.BgmDao
import com.telsarel.ai.app.library.data.LibraryDao
import com.telsarel.ai.app.quota.QuotaRepository
import com.telsarel.ai.app.quota.data.QuotaBalanceResp
import com.telsarel.ai.app.render.service.RenderStateStore

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 我的页 ViewModel：拉取账户信息与配额，对外暴露 StateFlow。
 *
 * 设计要点：
 * - tokenStore 同步读取 → 构造函数里先填充本地账户数据，配额初始为 null；
 * - loadAll() 协程并行拉取，完成后用真实数据覆盖；
 * - logout 异步处理并清理本地状态 → 结果通过 ProfileEvent 通知上层。
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val quotaRepository: QuotaRepository,
    private val tokenStore: TokenStore,
    private val worksRepository: WorksRepository,
    private val materialDao: MaterialDao,
    private val libraryDao: LibraryDao,
    private val bgmDao: BgmDao,
    private val dygrabTaskDao: DygrabTaskDao,
    private val renderStateStore: RenderStateStore,
    private val settingsStore: SettingsStore
) : ViewModel() {

    /**
     * Starts as null only until init runs, which always sets a value built from the token store,
     * so observers see the local account before any network result arrives.
     */
    private val _me = MutableStateFlow<MeResp?>(null)
    val me: StateFlow<MeResp?> = _me.asStateFlow()

    /**
     * Stays null until the first successful balance fetch, so it remains null when init skips
     * loading because there is no session.
     */
    private val _quota = MutableStateFlow<QuotaBalanceResp?>(null)
    val quota: StateFlow<QuotaBalanceResp?> = _quota.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * With no replay, events emitted while nothing collects are dropped. When a collector exists,
     * up to four pending events are buffered before emit suspends.
     */
    private val _event = MutableSharedFlow<ProfileEvent>(extraBufferCapacity = 4)
    val event: SharedFlow<ProfileEvent> = _event.asSharedFlow()

    init {
        // 先用本地存储填充
        _me.value = MeResp(
            account = AccountDto(
                username = tokenStore.getUsername().orEmpty(),
                nickname = tokenStore.getNickname(),
                phone = tokenStore.getPhone(),
                mustChangePassword = if (tokenStore.getMustChangePassword()) 1 else 0
            ),
            merchant = MerchantDto(
                id = tokenStore.getMerchantId(),
                merchantNo = tokenStore.getMerchantNo().orEmpty()
            )
        )
        // The startup load passes forceRefresh = false to getBalance, whereas a plain loadAll()
        // call passes true.
        if (tokenStore.isLoggedIn()) loadAll(forceRefresh = false)
    }

    fun loadAll(forceRefresh: Boolean = true) {
        viewModelScope.launch {
            _loading.value = true
            try {
                // Both requests run in parallel. If either one throws, the await lines stop there,
                // so any flow not yet assigned keeps its previous value; coroutineScope rethrows the
                // failure here instead of failing the launch.
                coroutineScope {
                    val meD = async { profileRepository.me() }
                    val qD = async { quotaRepository.getBalance(forceRefresh) }
                    _me.value = meD.await()
                    _quota.value = qD.await()
                }
            } catch (e: Exception) {
                _event.emit(ProfileEvent.Error(e.message ?: "加载失败"))
            } finally {
                // Runs after success or failure alike, so the loading flag is cleared even when
                // the error event is emitted.
                _loading.value = false
            }
        }
    }

    /** 微信绑定成功后立即在本地标记 wechatBound=true。 */
    fun markWechatBound() {
        // Does nothing when no account is held yet. If wechatBound is already true, the copy
        // equals the current value and StateFlow emits nothing new.
        val cur = _me.value ?: return
        _me.value = cur.copy(account = cur.account.copy(wechatBound = true))
    }

    fun logout() {
        viewModelScope.launch {
            try {
                // The me and quota flows are not cleared here, so they keep their last values
                // after logout unless something else replaces them.
                profileRepository.logout(
                    worksRepository = worksRepository,
                    materialDao = materialDao,
                    libraryDao = libraryDao,
                    bgmDao = bgmDao,
                    dygrabTaskDao = dygrabTaskDao,
                    settingsStore = settingsStore,
                    quotaRepository = quotaRepository,
                    renderStateStore = renderStateStore
                )
                // Reached only when the repository's logout returns normally; any exception skips
                // this line and goes to the Error branch.
                _event.emit(ProfileEvent.LogoutSuccess)
            } catch (e: Exception) {
                _event.emit(ProfileEvent.Error(e.message ?: "退出登录失败"))
            }
        }
    }
}
