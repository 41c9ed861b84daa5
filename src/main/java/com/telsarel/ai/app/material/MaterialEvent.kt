/*
 * Sealed outcomes of material actions: a deletion, a refresh count or an error message.
 */
package com.telsarel.ai.app.material

/** 素材操作事件 */
sealed class MaterialEvent {
    data class Deleted(val id: String)   : MaterialEvent()
    data class Refreshed(val count: Int) : MaterialEvent()
    data class Error(val message: String) : MaterialEvent()
}
