/*
 * Applies option keys from the view model to the activity's selection. Keys go through
 * ProcessOption.byKey, unknown keys are dropped, then the grid adapter, the option count and the
 * tag views are refreshed.
 */
package com.telsarel.ai.app.feature.cloudedit

import android.util.Log

import kotlinx.coroutines.flow.FlowCollector

internal class InitialOptionsCollector(
    private val activity: VideoEditActivity,
) : FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        Log.d("CloudEdit", "collect initialOptions keys=${value.size}")
        // Empty key sets are ignored, and keys never overwrite a selection the user already has.
        if (value.isNotEmpty() && activity.selectedOptions.isEmpty()) {
            val parsed = value.mapNotNull { ProcessOption.byKey(it) }.toSet()
            activity.selectedOptions.addAll(parsed)
            activity.gridAdapterRef?.setSelectedBulk(parsed)
            activity.updateOptionCount()
            activity.renderSelectedTags()
            Log.d("CloudEdit", "applied initial, selected=${activity.selectedOptions.size}")
        }
    }
}
