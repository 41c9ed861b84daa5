/*
 * Unit tests of CommandValidator.validate. It splits an ordered set of ProcessOption into
 * resolvedOptions and autoRemovedOptions. Both tests use linkedSetOf, because which option
 * survives depends on the input order.
 */
package com.telsarel.ai.app.feature.cloudedit.render

import com.telsarel.ai.app.feature.cloudedit.ProcessOption.*
import org.junit.Assert.assertEquals
import org.junit.Test

class CommandValidatorTest {

    @Test
    fun conflictsDropTheSecondOptionOfEachPair() {
        // REMOVE_AUDIO comes first, so ECHO, SPEED_UP_VOICE and SLOW_DOWN_VOICE, which follow it,
        // are dropped. MIRROR clashes with none of them and stays.
        val r = CommandValidator.validate(linkedSetOf(REMOVE_AUDIO, ECHO, SPEED_UP_VOICE, SLOW_DOWN_VOICE, MIRROR))
        assertEquals(setOf(ECHO, SPEED_UP_VOICE, SLOW_DOWN_VOICE), r.autoRemovedOptions)
        assertEquals(setOf(REMOVE_AUDIO, MIRROR), r.resolvedOptions)
    }

    @Test
    fun optionsPastTheTwelfthAreDropped() {
        val picked = linkedSetOf(
            INTERFERENCE_L1, PICTURE_IN_PICTURE, HIGH_QUALITY, AUTO_FRAME, EDGE_BLEND, MIRROR, BRIGHTNESS_UP,
            CONTRAST_UP, SHARPEN, TEMPO_CHANGE, VOLUME_UP, ECHO, WHITE_NOISE, STATIC_BG,
        )
        val r = CommandValidator.validate(picked)
        // Fourteen options go in and the first MAX_OPTIONS are kept, in order. The test expects
        // exactly the last two to be dropped, so it relies on MAX_OPTIONS being 12 and on no
        // conflicts among the first twelve.
        assertEquals(picked.take(CommandValidator.MAX_OPTIONS).toSet(), r.resolvedOptions)
        assertEquals(setOf(WHITE_NOISE, STATIC_BG), r.autoRemovedOptions)
    }
}
