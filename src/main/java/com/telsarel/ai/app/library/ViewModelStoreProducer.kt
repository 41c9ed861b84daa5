/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving the Lazy on first call and
 * reusing it afterwards.
 */
package com.telsarel.ai.app.library

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
