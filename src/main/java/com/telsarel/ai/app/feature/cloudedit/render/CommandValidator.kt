/*
 * Checks a set of selected processing options for pairs that clash and pairs that only overlap. It
 * returns a Result holding both lists, one display message and the option set with the clashing
 * options taken out. validate applies a fixed series of rules, and each conflict is recorded as a
 * pair whose second element is the option to drop. Warnings never remove anything. Rules that pick
 * a "first" or "last" option depend on the iteration order of the set passed in.
 */
package com.telsarel.ai.app.feature.cloudedit.render

import com.telsarel.ai.app.feature.cloudedit.ProcessOption

object CommandValidator {

    /**
     * Sets larger than this have every option past the twelfth flagged: 14 options mark the 13th
     * and 14th for removal, each paired with the 12th.
     */
    const val MAX_OPTIONS = 12

    data class Result(
        val hasConflict: Boolean,
        val conflicts: List<Pair<ProcessOption, ProcessOption>>,
        val warnings: List<Pair<ProcessOption, ProcessOption>>,
        val message: String,
        val resolvedOptions: Set<ProcessOption> = emptySet(),
        val autoRemovedOptions: Set<ProcessOption> = emptySet()
    ) {
        companion object {
            /**
             * OK carries an empty resolvedOptions, so it does not say which options remain.
             */
            val OK = Result(false, emptyList(), emptyList(), "")
        }
    }

    fun validate(options: Set<ProcessOption>): Result {
        val conflicts = mutableListOf<Pair<ProcessOption, ProcessOption>>()
        val warnings = mutableListOf<Pair<ProcessOption, ProcessOption>>()

        // Each selected audio adjustment is paired behind REMOVE_AUDIO, so the adjustments are
        // dropped while REMOVE_AUDIO stays.
        if (options.contains(ProcessOption.REMOVE_AUDIO)) {
            val audioOps = setOf(
                ProcessOption.SPEED_UP_VOICE, ProcessOption.SLOW_DOWN_VOICE,
                ProcessOption.TEMPO_CHANGE, ProcessOption.VOLUME_UP,
                ProcessOption.VOLUME_DOWN, ProcessOption.ECHO, ProcessOption.WHITE_NOISE
            )
            audioOps.forEach { op ->
                if (options.contains(op)) conflicts.add(ProcessOption.REMOVE_AUDIO to op)
            }
        }

        val staticOps = setOf(ProcessOption.STATIC_BG)
        val hasStatic = options.filter { it in staticOps }
        if (hasStatic.size > 1) {
            val first = hasStatic.first()
            hasStatic.drop(1).forEach {
                conflicts.add(first to it)
            }
        }

        // Warning pairs only feed the message and never reach the removal set.
        if (options.contains(ProcessOption.HIGH_QUALITY) && options.contains(ProcessOption.RESOLUTION_1080P)) {
            warnings.add(ProcessOption.HIGH_QUALITY to ProcessOption.RESOLUTION_1080P)
        }

        if (options.contains(ProcessOption.REMOVE_BORDER) && options.contains(ProcessOption.SCALE_MICRO)) {
            warnings.add(ProcessOption.REMOVE_BORDER to ProcessOption.SCALE_MICRO)
        }

        val interferenceOps = setOf(ProcessOption.INTERFERENCE_L1, ProcessOption.INTERFERENCE_L2, ProcessOption.INTERFERENCE_L3)
        val interferenceSelected = options.filter { it in interferenceOps }
        // Only the last selected interference level is kept: with L1 then L3 selected, the pair
        // (L3, L1) drops L1.
        if (interferenceSelected.size > 1) {
            val last = interferenceSelected.last()
            interferenceSelected.dropLast(1).forEach {
                conflicts.add(last to it)
            }
        }

        // SLOW_DOWN_VOICE wins here, so SPEED_UP_VOICE is the option removed.
        if (options.contains(ProcessOption.SPEED_UP_VOICE) && options.contains(ProcessOption.SLOW_DOWN_VOICE)) {
            conflicts.add(ProcessOption.SLOW_DOWN_VOICE to ProcessOption.SPEED_UP_VOICE)
        }

        val spatialOps = setOf(ProcessOption.REMOVE_BORDER, ProcessOption.MIRROR, ProcessOption.ROTATE_MICRO, ProcessOption.SCALE_MICRO)
        val spatialSelected = options.filter { it in spatialOps }
        // At most two spatial options survive: with four selected, the third and fourth are each
        // paired with the second and removed.
        if (spatialSelected.size >= 3) {
            val first2 = spatialSelected.take(2)
            spatialSelected.drop(2).forEach {
                conflicts.add(first2.last() to it)
            }
        }

        // The count includes options already flagged by earlier rules, so an option can be queued
        // twice; toSet below collapses such repeats.
        if (options.size > MAX_OPTIONS) {
            val first = options.take(MAX_OPTIONS)
            options.drop(MAX_OPTIONS).forEach {
                conflicts.add(first.last() to it)
            }
        }

        val colorOps = setOf(ProcessOption.BRIGHTNESS_UP, ProcessOption.CONTRAST_UP, ProcessOption.SATURATION_UP, ProcessOption.COLOR_TEMP)
        val colorSelected = options.filter { it in colorOps }
        // Three or more colour options give a single warning that names only the first and last
        // selected.
        if (colorSelected.size >= 3) {
            warnings.add(colorSelected.first() to colorSelected.last())
        }

        // interferenceSelected is the list from before any removal, so a level dropped above can
        // still be the one named in this warning.
        if (interferenceSelected.isNotEmpty() && options.contains(ProcessOption.AUTO_FRAME)) {
            warnings.add(interferenceSelected.first() to ProcessOption.AUTO_FRAME)
        }

        if (options.contains(ProcessOption.EDGE_BLEND) && options.contains(ProcessOption.AUTO_TRIM)) {
            warnings.add(ProcessOption.EDGE_BLEND to ProcessOption.AUTO_TRIM)
        }

        if (options.contains(ProcessOption.HIGH_QUALITY) && options.contains(ProcessOption.SATURATION_UP)) {
            warnings.add(ProcessOption.HIGH_QUALITY to ProcessOption.SATURATION_UP)
        }

        // Conflict text comes first, and the separator is added only when conflict text already
        // exists.
        val msg = buildString {
            if (conflicts.isNotEmpty()) {
                append("冲突: ${conflicts.joinToString("") { "${it.first.displayName} 与 ${it.second.displayName}; " }}")
            }
            if (warnings.isNotEmpty()) {
                if (isNotEmpty()) append(" | ")
                append("提示: ${warnings.joinToString("") { "${it.first.displayName} 与 ${it.second.displayName} 重复; " }}")
            }
        }

        val result = Result(
            hasConflict = conflicts.isNotEmpty(),
            conflicts = conflicts,
            warnings = warnings,
            message = msg
        )

        // The second option of every conflicting pair is dropped from the resolved set.
        return if (result.hasConflict) {
            // An option that is second in several pairs is removed once, and it is removed even if
            // it is also first in another pair.
            val toRemove = result.conflicts.map { it.second }.toSet()
            result.copy(
                resolvedOptions = options - toRemove,
                autoRemovedOptions = toRemove
            )
        } else {
            // With no conflicts the input set passes through unchanged and autoRemovedOptions
            // stays empty.
            result.copy(resolvedOptions = options)
        }
    }
}
