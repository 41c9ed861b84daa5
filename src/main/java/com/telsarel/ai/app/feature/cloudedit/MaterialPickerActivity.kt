/*
 * Lets the user pick one video in the system photo picker and passes it straight to
 * VideoEditActivity, along with an optional preset id from the starting intent. onCreate stores
 * that id and makes the album button open the picker. The result callback asks for a persistable
 * read grant, then starts the editor and closes this screen. If nothing was picked, it shows a
 * toast and closes this screen.
 */
package com.telsarel.ai.app.feature.cloudedit

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.telsarel.ai.app.databinding.ActivityMaterialPickerBinding
import com.telsarel.ai.app.util.SystemBarInsets

/**
 * 视频选择页。
 * 选择视频后立即跳转到 VideoEditActivity。
 */
class MaterialPickerActivity : AppCompatActivity() {

    companion object {
        const val MODE_VIDEO_FOR_CLOUD_EDIT = "video_for_cloud_edit"
        const val EXTRA_PICK_MODE = "extra_pick_mode"
        const val EXTRA_PRESET_ID = "extra_preset_id"
    }

    private lateinit var binding: ActivityMaterialPickerBinding
    private var pendingPresetId: String? = null

    /**
     * The launcher is registered as a field initializer so that registration happens before the
     * activity starts, as the result API requires.
     */
    private val pickVideoLauncher: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            // A failed grant is only logged, and the uri is still passed on to the editor.
            try {
                contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            } catch (e: Throwable) {
                Log.w("MaterialPicker", "takePersistableUriPermission 失败: ${e.message}")
            }
            // 立即跳转到视频编辑页
            val intent = Intent(this, VideoEditActivity::class.java).apply {
                putExtra("extra_video_uri", uri.toString())
                // The preset id is forwarded only when the caller supplied one, so otherwise the
                // editor gets no such extra.
                pendingPresetId?.let { putExtra(EXTRA_PRESET_ID, it) }
            }
            startActivity(intent)
            // Both outcomes close the picker, so pressing back in the editor does not return here.
            finish()
        } else {
            Toast.makeText(this, "未选择视频", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaterialPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBarInsets.addNavBottomPadding(binding.root)

        pendingPresetId = intent.getStringExtra(EXTRA_PRESET_ID)

        binding.btnAlbum.setOnClickListener {
            pickVideoLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)
            )
        }
    }
}
