/*
 * Holds the video edit screen's state: the video URI, the active preset id, that preset's raw
 * option keys, and the selected process options. init seeds the preset id and key set once from
 * PresetRepository. Later, applyPreset replaces the preset and turns its keys into selected
 * options, while updateOptions overwrites the selection directly.
 */
package com.telsarel.ai.app.feature.cloudedit

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 云Edit 视频编辑 ViewModel 管理当前选中的预设与加工选项状态。
 */
@HiltViewModel
class VideoEditViewModel @Inject constructor() : ViewModel() {

    var videoUri: String = ""
        private set

    private val _currentPresetId = MutableStateFlow<String?>(null)
    val currentPresetId: StateFlow<String?> = _currentPresetId

    private val _initialOptions = MutableStateFlow<Set<String>>(emptySet())
    val initialOptions: StateFlow<Set<String>> = _initialOptions

    private val _selectedOptions = MutableStateFlow<Set<ProcessOption>>(emptySet())
    val selectedOptions: StateFlow<Set<ProcessOption>> = _selectedOptions

    /**
     * The URI is always stored; a null or unknown presetId leaves the preset flows untouched.
     */
    fun init(uri: String, presetId: String?) {
        videoUri = uri
        if (presetId != null) {
            val preset = PresetRepository.byId(presetId)
            preset?.let {
                _currentPresetId.value = it.id
                _initialOptions.value = it.optionKeys
            }
        }
    }

    fun updateOptions(options: Set<ProcessOption>) {
        _selectedOptions.value = options
    }

    fun applyPreset(presetId: String): Set<ProcessOption> {
        val preset = PresetRepository.byId(presetId) ?: return emptySet()
        _currentPresetId.value = preset.id
        // Keys without a matching ProcessOption are dropped, so three keys with one unknown yield
        // two options.
        val options = preset.optionKeys.mapNotNull { ProcessOption.byKey(it) }.toSet()
        _selectedOptions.value = options
        return options
    }
}
