package com.telsarel.ai.app.library

class RenderProgressWatcher(
    private val fragment: LibraryDetailFragment,
    private val batchId: String,
    private val totalCount: Int
) {
    
    // Collecting a StateFlow never completes; this suspends until the caller's scope is cancelled.
    suspend fun watch() {
        // The collector gets batchId and totalCount once, so tracking another batch needs a new
        // watch call.
        fragment.viewModel.renderProgress.collect(RenderProgressCollector(batchId, totalCount, fragment))
    }
}
