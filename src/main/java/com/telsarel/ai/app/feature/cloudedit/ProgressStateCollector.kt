/*
 * Drives the cloud-edit progress dialog from render states. Running updates the bar, percent and
 * status and records the render id on the activity. Success checks the output file on disk and
 * picks a manual-save, already-saved or missing-file layout. Failed shows a trimmed error and a
 * close button, which is swapped for a manual-save button when a saved file exists. Idle changes
 * nothing. Click listeners are attached on each emission; they dismiss the dialog and sometimes
 * finish the activity.
 */
package com.telsarel.ai.app.feature.cloudedit

import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.telsarel.ai.app.R
import com.telsarel.ai.app.databinding.DialogCloudEditProgressBinding
import com.telsarel.ai.app.feature.cloudedit.render.CloudEditProgressBus.RenderState

import java.io.File

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressStateCollector(
    private val activity: VideoEditActivity,
    private val dialogBinding: DialogCloudEditProgressBinding,
    private val dialog: AlertDialog,
) : FlowCollector<RenderState> {
    override suspend fun emit(value: RenderState) {
        when (value) {
            is RenderState.Running -> {
                // Only Running states update currentRenderId; Success and Failed leave the last
                // value in place.
                activity.currentRenderId = value.renderId
                dialogBinding.pbProgress.progress = value.percent
                dialogBinding.tvPercent.text = activity.getString(R.string.render_task_percent_format, value.percent)
                dialogBinding.tvStatus.text = activity.getString(R.string.cloud_edit_progress_status_running)
                // Hidden on every Running emission, so a button shown by an earlier state is
                // undone.
                dialogBinding.btnViewHistory.visibility = View.GONE
            }

            is RenderState.Success -> {
                // Forces the bar and label to 100 whatever the last Running percent was, e.g. a
                // render last reported at 87.
                dialogBinding.pbProgress.progress = 100
                dialogBinding.tvPercent.text = "100%"
                dialogBinding.tvStatus.text = activity.getString(R.string.cloud_edit_progress_status_success)
                dialogBinding.tvStatus.setTextColor(activity.getColor(R.color.status_success))
                val outPath = value.outputPath
                // Existence is checked once per Success emission; the buttons do not notice if the
                // file is deleted later.
                val fileOk = File(outPath).exists()

                // manualSave only matters when the file exists; a missing file goes to the error
                // branch whatever manualSave is.
                if (fileOk && value.manualSave) {
                    // 需要手动保存: 显示「保存到相册」按钮
                    dialogBinding.btnViewHistory.visibility = View.GONE
                    dialogBinding.btnManualSave.visibility = View.VISIBLE
                    dialogBinding.btnManualSave.text = "保存到相册"
                    // After a successful save the button is disabled and relabelled, so it cannot
                    // save twice; after a failed save it stays enabled for a retry.
                    dialogBinding.btnManualSave.setOnClickListener {
                        val ok = activity.manualSaveToGallery(outPath)
                        val msg = if (ok) "已保存到相册" else "保存失败"
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                        if (ok) {
                            dialogBinding.btnManualSave.text = "已保存 ✓"
                            dialogBinding.btnManualSave.isEnabled = false
                        }
                    }
                    dialogBinding.btnOpenGallery.visibility = View.VISIBLE
                    // Opening the gallery also dismisses the dialog and finishes the activity,
                    // which ends the edit screen.
                    dialogBinding.btnOpenGallery.setOnClickListener {
                        activity.openGallery(outPath)
                        dialog.dismiss()
                        activity.finish()
                    }
                } else if (fileOk) {
                    // 无需手动保存: 显示已保存提示
                    dialogBinding.tvSavedToGallery.visibility = View.VISIBLE
                    dialogBinding.btnOpenGallery.visibility = View.VISIBLE
                    dialogBinding.btnOpenGallery.setOnClickListener {
                        activity.openGallery(outPath)
                        dialog.dismiss()
                        activity.finish()
                    }
                    dialogBinding.btnViewHistory.visibility = View.VISIBLE
                    dialogBinding.btnViewHistory.setOnClickListener {
                        activity.startActivity(
                            Intent(activity, EditHistoryActivity::class.java)
                        )
                        dialog.dismiss()
                        activity.finish()
                    }
                } else {
                    // 输出文件不存在
                    dialogBinding.tvStatus.text = "输出文件丢失, 请重新渲染"
                    // Overrides the success colour set above, so the failure text does not show in
                    // the success colour.
                    dialogBinding.tvStatus.setTextColor(activity.getColor(R.color.error))
                }
            }

            is RenderState.Failed -> {
                dialogBinding.tvPercent.text = "—"
                // The message is cut to its first 80 characters; shorter messages pass through
                // unchanged.
                dialogBinding.tvStatus.text = activity.getString(R.string.cloud_edit_progress_status_failed) + ": " + value.message.take(80)
                dialogBinding.tvStatus.setTextColor(activity.getColor(R.color.error))
                dialogBinding.btnViewHistory.visibility = View.VISIBLE
                dialogBinding.btnViewHistory.text = activity.getString(R.string.cloud_edit_progress_close)
                // Close only dismisses the dialog; unlike the success buttons, it does not finish
                // the activity.
                dialogBinding.btnViewHistory.setOnClickListener { dialog.dismiss() }
                val manualPath = value.manualSavePath
                // Manual save is offered only when a path was given and the file still exists;
                // otherwise the close button stays.
                if (manualPath != null && File(manualPath).exists()) {
                    dialogBinding.btnViewHistory.visibility = View.GONE
                    dialogBinding.btnManualSave.visibility = View.VISIBLE
                    dialogBinding.btnManualSave.setOnClickListener {
                        val ok = activity.manualSaveToGallery(manualPath)
                        val msg = if (ok) "已保存到相册" else "保存失败，请重试"
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                        // The dialog stays open after a failed save so the user can tap again.
                        if (ok) dialog.dismiss()
                    }
                }
            }

            is RenderState.Idle -> { /* 无动作 */ }
        }
    }
}
