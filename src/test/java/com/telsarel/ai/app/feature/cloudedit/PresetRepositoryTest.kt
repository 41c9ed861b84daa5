/*
 * Checks PresetRepository's built-in presets without an Android runtime. The standard preset keeps
 * all its original keys except scale_micro, which is reported as skipped. The deep preset's keys
 * are exactly the standard's kept keys plus five more, and an unknown id gives null.
 */
package com.telsarel.ai.app.feature.cloudedit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PresetRepositoryTest {

    @Test
    fun presetsKeepOnlyValidatedOptionsAndDeepExtendsStandard() {
        val standard = PresetRepository.byId(PresetRepository.DEFAULT_STANDARD_ID)!!
        val deep = PresetRepository.byId(PresetRepository.DEEP_DEDUP_ID)!!
        // scale_micro is the third spatial option, so validation removes it from both presets.
        assertEquals(setOf("scale_micro"), standard.skippedOptionKeys)
        assertEquals(standard.originalOptionKeys - "scale_micro", standard.optionKeys)
        assertEquals(standard.optionKeys + setOf("static_bg", "contrast_up", "saturation_up", "sharpen", "echo"), deep.optionKeys)
        assertNull(PresetRepository.byId("unknown"))
    }
}
