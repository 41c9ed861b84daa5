/*
 * Records one action on the bucket at bucketIndex; clipPos is -1 when not given.
 */
package com.telsarel.ai.app.library

data class BucketAction(
    val bucketIndex: Int,
    val type: ActionType,
    val clipPos: Int = -1
) {
    enum class ActionType { UP, DOWN, SHUFFLE, PREVIEW_CLIP }
}
