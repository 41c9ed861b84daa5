/*
 * Supplies CreationExtras for a lazily resolved ViewModel, preferring a caller-given producer and
 * otherwise falling back to the owner's defaults.
 */
package com.telsarel.ai.app.library

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: run {
            val owner = ownerLazy.value
            // The owner is resolved only when no producer was given; an owner without default
            // extras yields CreationExtras.Empty.
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
