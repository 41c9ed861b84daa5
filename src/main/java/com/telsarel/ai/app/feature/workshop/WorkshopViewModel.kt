/*
 * Keeps the workshop picks (aspect template, material ids, and voice id, name and text) in a
 * SavedStateHandle and exposes each as a StateFlow. The pick methods write the keys. stepDone
 * combines three of them into four completion flags, and the fourth flag is true only when the
 * first three are. The companion factory builds the model with a handle bound to the given owner.
 */
package com.telsarel.ai.app.feature.workshop

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.telsarel.ai.app.render.config.Template
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * 工坊四步选择：画面比例、素材、配音；三步都选好后第 4 步（渲染配置）就绪。
 * 选择存在 SavedStateHandle 里，页面重建后保留。
 */
class WorkshopViewModel(private val state: SavedStateHandle) : ViewModel() {

    /**
     * A template value exists before any pick, so step 1 is judged by the template_picked flag,
     * not by this flow.
     */
    val pickedTemplate: StateFlow<Template> = state.getStateFlow("template", Template.PORTRAIT_9_16)
    val pickedMaterialIds: StateFlow<List<String>> = state.getStateFlow("material_ids", emptyList())
    val pickedVoiceId: StateFlow<String?> = state.getStateFlow("voice_id", null)
    val pickedVoiceName: StateFlow<String?> = state.getStateFlow("voice_name", null)
    val pickedVoiceText: StateFlow<String?> = state.getStateFlow("voice_text", null)
    private val templatePicked: StateFlow<Boolean> = state.getStateFlow("template_picked", false)

    /** 四步完成情况：模板、素材、配音、渲染就绪 */
    val stepDone: StateFlow<List<Boolean>> =
        combine(templatePicked, pickedMaterialIds, pickedVoiceId) { t, ids, voice ->
            val done = listOf(t, ids.isNotEmpty(), !voice.isNullOrBlank())
            // Example: with the template picked, ids ["a"] and a null voice id, done is [true,
            // true, false] and all() is false, giving [true, true, false, false]; a blank id also
            // counts as not done.
            done + done.all { it }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, List(4) { false })

    fun pickTemplate(template: Template) {
        state["template"] = template
        state["template_picked"] = true
    }

    fun pickMaterials(ids: List<String>) {
        // ArrayList copies the list into a type that SavedStateHandle can write to a Bundle.
        state["material_ids"] = ArrayList(ids)
    }

    fun pickVoice(id: String, name: String, text: String) {
        state["voice_name"] = name
        state["voice_text"] = text
        // Set last: stepDone re-renders the voice step on the id, reading the name then.
        state["voice_id"] = id
    }

    companion object {
        fun factory(owner: SavedStateRegistryOwner): ViewModelProvider.Factory =
            object : AbstractSavedStateViewModelFactory(owner, null) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle,
                ): T = WorkshopViewModel(handle) as T
            }
    }
}
