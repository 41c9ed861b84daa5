/*
 * Results of a preview request: either audio ready to play with its length, or an error message.
 */
package com.telsarel.ai.app.tts

sealed class VoiceEvent {
    data class PreviewReady(val url: String, val durationMs: Long) : VoiceEvent()
    data class Error(val message: String) : VoiceEvent()
}
