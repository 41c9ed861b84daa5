/*
 * Forwards to another owner producer, calling it again on every invocation with no caching.
 */
package com.telsarel.ai.app.library

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
