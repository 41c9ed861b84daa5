/*
 * Publishes the latest cloud render status as one app-wide state flow. Each push method replaces
 * the whole state. Collectors see only the most recent value, because StateFlow conflates updates
 * and skips equal values. Success and failure states can also carry a path for manual saving.
 */
package com.telsarel.ai.app.feature.cloudedit.render

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class CloudEditProgressBus @Inject constructor() {
    private val _state = MutableStateFlow<RenderState>(RenderState.Idle)
    val state: StateFlow<RenderState> = _state.asStateFlow()

    sealed class RenderState {
        object Idle : RenderState()
        data class Running(val renderId: String, val percent: Int) : RenderState()
        data class Success(val renderId: String, val outputPath: String, val manualSave: Boolean = false) : RenderState()
        data class Failed(val renderId: String, val message: String, val manualSavePath: String?) : RenderState()
    }

    fun pushRunning(renderId: String, percent: Int) {
        // Percent is clamped, so 150 becomes 100 and -5 becomes 0.
        _state.value = RenderState.Running(renderId, percent.coerceIn(0, 100))
    }

    fun pushSuccess(renderId: String, outputPath: String) {
        _state.value = RenderState.Success(renderId, outputPath, manualSave = false)
    }

    fun pushSuccessWithManualSave(renderId: String, outputPath: String) {
        _state.value = RenderState.Success(renderId, outputPath, manualSave = true)
    }

    fun pushFailed(renderId: String, message: String) {
        _state.value = RenderState.Failed(renderId, message, null)
    }

    fun pushFailedWithManualSave(renderId: String, message: String, outputPath: String) {
        // Unlike pushFailed, which leaves manualSavePath null, this stores outputPath as
        // manualSavePath.
        _state.value = RenderState.Failed(renderId, message, outputPath)
    }

    fun reset() {
        _state.value = RenderState.Idle
    }
}
