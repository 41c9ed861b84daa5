/*
 * Holds the state of a clip-sequence editing screen: an ordered list of media clips, an output
 * template and a chosen background track, each published as a read-only StateFlow. Picked URIs are
 * copied into a folder for this instance under app files, typed as video or image, given a
 * duration and appended as a batch, with busy raised while that runs. Reordering and removal work
 * on a copy of the list and publish the whole new list, and removal also deletes the clip's local
 * copy. Background tracks come through BgmRepository, from a built-in catalog entry or a user URI,
 * and only a non-null result replaces the current path and name.
 */
package com.telsarel.ai.app.feature.sequence

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsarel.ai.app.library.BgmRepository
import com.telsarel.ai.app.render.config.BgmCatalog
import com.telsarel.ai.app.render.config.Template
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class SequenceEditViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val bgmRepository: BgmRepository
) : ViewModel() {

    /**
     * Random for each instance, so each ViewModel copies clips into its own subfolder.
     */
    private val sessionId: String = UUID.randomUUID().toString()

    private val _clips = MutableStateFlow<List<SequenceClip>>(emptyList())
    val clips: StateFlow<List<SequenceClip>> = _clips.asStateFlow()

    private val _template = MutableStateFlow(Template.PORTRAIT_9_16)
    val template: StateFlow<Template> = _template.asStateFlow()

    /**
     * Starts at the same label that clearBgm restores, while _bgmPath stays null until a track is
     * chosen.
     */
    private val _bgmName = MutableStateFlow("未选择")
    val bgmName: StateFlow<String> = _bgmName.asStateFlow()

    private val _bgmPath = MutableStateFlow<String?>(null)
    val bgmPath: StateFlow<String?> = _bgmPath.asStateFlow()

    /**
     * Set true at the start and false at the end of each addClips batch.
     */
    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()

    fun addClips(uris: List<Uri>) {
        if (uris.isEmpty()) return
        viewModelScope.launch {
            _busy.value = true
            try {
                val dir = File(appContext.filesDir, "sequence_edit/$sessionId").apply { mkdirs() }
                // mapIndexedNotNull drops failed copies, keeping picking order; the index in the
                // name keeps files copied in the same millisecond apart, e.g. clip_<millis>_0.jpg
                // and clip_<millis>_1.mp4.
                val added = uris.mapIndexedNotNull { index, uri ->
                    val type = resolveType(uri)
                    // The extension comes from the resolved type, not from the source file's name.
                    val ext = if (type == "image") ".jpg" else ".mp4"
                    val dest = File(dir, "clip_${System.currentTimeMillis()}_$index$ext")
                    if (!copyUriToFile(uri, dest)) {
                        // A failed or empty copy is removed, as BgmRepository removes a failed import.
                        dest.delete()
                        return@mapIndexedNotNull null
                    }
                    // Images get a fixed 3 s duration; videos are probed.
                    val duration =
                        if (type == "image") SequenceClip.IMAGE_DURATION_MS
                        else probeVideoDuration(dest.absolutePath)
                    SequenceClip(
                        id = UUID.randomUUID().toString(),
                        type = type,
                        localPath = dest.absolutePath,
                        displayName = queryDisplayName(uri),
                        durationMs = duration
                    )
                }
                // Appended once for the whole batch, after the existing clips, so observers see
                // all new clips together.
                _clips.update { it + added }
            } finally {
                // The finally block clears busy even if a step throws or the coroutine is
                // cancelled.
                _busy.value = false
            }
        }
    }

    fun moveUp(index: Int) {
        val list = _clips.value.toMutableList()
        // Index 0 cannot move up and out-of-range indices are ignored; e.g. [A,B,C] with moveUp(2)
        // removes C and reinserts it at 1, giving [A,C,B].
        if (index <= 0 || index >= list.size) return
        list.add(index - 1, list.removeAt(index))
        _clips.value = list
    }

    fun moveDown(index: Int) {
        val list = _clips.value.toMutableList()
        // The last index cannot move down; e.g. [A,B,C] with moveDown(0) gives [B,A,C].
        if (index < 0 || index >= list.size - 1) return
        list.add(index + 1, list.removeAt(index))
        _clips.value = list
    }

    fun removeAt(index: Int) {
        val list = _clips.value.toMutableList()
        if (index !in list.indices) return
        val removed = list.removeAt(index)
        // A failed delete is swallowed, and the clip still leaves the list.
        runCatching { File(removed.localPath).delete() }
        _clips.value = list
    }

    fun clearClips() {
        // Deletes every clip's copy before emptying the list; the session folder itself is kept.
        _clips.value.forEach { clip ->
            runCatching { File(clip.localPath).delete() }
        }
        _clips.value = emptyList()
    }

    fun setTemplate(value: Template) {
        _template.value = value
    }

    fun selectBuiltinBgm() {
        viewModelScope.launch {
            // Returns quietly if the catalog lacks the preset; a null entity leaves the current
            // choice unchanged.
            val preset = BgmCatalog.findPresetById(BGM_PRESET_ID) ?: return@launch
            val entity = bgmRepository.copyPresetFromAssets(0L, preset)
            if (entity != null) {
                _bgmPath.value = entity.filePath
                _bgmName.value = entity.displayName
            }
        }
    }

    fun selectLocalBgm(uri: Uri) {
        viewModelScope.launch {
            val entity = bgmRepository.addBgm(libraryId = 0L, sourceUri = uri)
            if (entity != null) {
                _bgmPath.value = entity.filePath
                _bgmName.value = entity.displayName
            }
        }
    }

    fun clearBgm() {
        _bgmPath.value = null
        _bgmName.value = "未选择"
    }

    // Treats the uri as video if its MIME type or file extension says so, otherwise as image.
    private fun resolveType(uri: Uri): String {
        // A null MIME type becomes empty, so startsWith fails and the extension decides; e.g. no
        // MIME with last segment "holiday.MOV" gives "mov", hence video.
        val mime = appContext.contentResolver.getType(uri)?.lowercase().orEmpty()
        val ext = uri.lastPathSegment?.substringAfterLast('.')?.lowercase().orEmpty()
        val videoExt = setOf("mp4", "mov", "mkv", "webm", "3gp", "avi", "m4v")
        return if (mime.startsWith("video/") || ext in videoExt) "video" else "image"
    }

    private suspend fun copyUriToFile(uri: Uri, dest: File): Boolean = withContext(Dispatchers.IO) {
        try {
            // A null stream reports failure, so the caller deletes dest.
            val stream = appContext.contentResolver.openInputStream(uri) ?: return@withContext false
            stream.use { input ->
                dest.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            // A zero-byte result counts as a failure, like any exception.
            dest.length() > 0L
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Falls back to the image duration when the metadata is missing or unparsable or the retriever
     * throws; release runs in finally either way.
     */
    private suspend fun probeVideoDuration(path: String): Long = withContext(Dispatchers.IO) {
        runCatching {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull() ?: SequenceClip.IMAGE_DURATION_MS
            } finally {
                runCatching { retriever.release() }
            }
        }.getOrDefault(SequenceClip.IMAGE_DURATION_MS)
    }

    /**
     * Prefers the provider's display name, then the last path segment, then a fixed label.
     */
    private fun queryDisplayName(uri: Uri): String {
        return runCatching {
            appContext.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }.getOrNull() ?: uri.lastPathSegment?.substringAfterLast('/') ?: "素材"
    }

    companion object {
        private const val BGM_PRESET_ID = "preset_lofi_chill"
    }
}
