/*
 * Launches a coroutine in this scope that collects the view model's initial option keys into the
 * activity.
 */
package com.telsarel.ai.app.feature.cloudedit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CoroutineScope.observeInitialOptions(activity: VideoEditActivity) {
    launch {
        activity.viewModel.initialOptions.collect(InitialOptionsCollector(activity))
    }
}
