/*
 * Sealed outcomes of the voice flow: a script with its seconds, a generated BgmEntity with a voice
 * label, or an error message.
 */
package com.telsarel.ai.app.library

import com.telsarel.ai.app.library.data.BgmEntity

sealed class VoiceEvent {
    data class ScriptGenerated(val text: String, val seconds: Int) : VoiceEvent()
    data class Generated(val bgm: BgmEntity, val voiceLabel: String) : VoiceEvent()
    data class Error(val message: String) : VoiceEvent()
}
