/*
 * Returns the activity's own view-model store, so view models created through it share the
 * activity's scope.
 */
package com.telsarel.ai.app.feature.cloudedit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(private val activity: ComponentActivity) :
  () -> ViewModelStore {
  public override fun invoke(): ViewModelStore = activity.viewModelStore
}
