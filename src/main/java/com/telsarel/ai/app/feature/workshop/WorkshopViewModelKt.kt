/*
 * Packs the workshop's picked material ids, voice id and voice text into a Bundle for a child
 * screen.
 */
package com.telsarel.ai.app.feature.workshop

import android.os.Bundle

/**
 * 工坊 → 子页 arg 包：素材池 pick + 配音。
 */
fun WorkshopViewModel.toChildArgsDelegate(): Bundle = Bundle().apply {
    putStringArrayList("material_ids", ArrayList(pickedMaterialIds.value))
    putString("voice_id", pickedVoiceId.value)
    putString("voice_text", pickedVoiceText.value)
}
