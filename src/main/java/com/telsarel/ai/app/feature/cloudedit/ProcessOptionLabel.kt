/*
 * Maps each process option to its display name as a label.
 */
package com.telsarel.ai.app.feature.cloudedit

internal object ProcessOptionLabel : (ProcessOption) -> CharSequence {
  public override fun invoke(option: ProcessOption): CharSequence = option.displayName
}
