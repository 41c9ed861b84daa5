package com.telsarel.ai.app.feature.digitalhuman

/**
 * UI-friendly model for digital human selection.
 */
data class DigitalHumanAvatar(
    val selectionId: String,
    val name: String,
    val coverUrl: String?,
    val isMine: Boolean,
    val previewUrl: String? = null,
    val boundVoiceId: String? = null
)
