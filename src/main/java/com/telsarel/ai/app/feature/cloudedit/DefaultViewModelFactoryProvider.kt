/*
 * Supplies the activity's default ViewModel factory, reading it at each invoke rather than at
 * construction.
 */
package com.telsarel.ai.app.feature.cloudedit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
