package com.telsarel.ai.app.feature.cloudedit

import androidx.appcompat.app.AlertDialog

import com.telsarel.ai.app.databinding.DialogCloudEditProgressBinding

/**
 * Feeds each render state from the activity's progress bus into a ProgressStateCollector that
 * updates the given dialog, suspending while collecting.
 */
internal suspend fun VideoEditActivity.collectRenderState(
    dialogBinding: DialogCloudEditProgressBinding,
    dialog: AlertDialog,
) {
    progressBus.state.collect(ProgressStateCollector(this, dialogBinding, dialog))
}
