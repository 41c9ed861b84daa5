/*
 * Function object that maps a ProcessOption to its displayName.
 */
package com.telsarel.ai.app.feature.cloudedit

private object ApplyPresetDisplayName : (ProcessOption) -> CharSequence {
    override fun invoke(it: ProcessOption): CharSequence = it.displayName
}
