/*
 * Supplies view-model creation extras from the given producer when one is present, otherwise from
 * the activity's default extras.
 */
package com.telsarel.ai.app.feature.cloudedit

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val activity: ComponentActivity
) : () -> CreationExtras {
  public override fun invoke(): CreationExtras =
      extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
