/*
 * Two load outcomes: LoadSuccess, or LoadError carrying a message string.
 */
package com.telsarel.ai.app.feature.learn

sealed class LearnEvent {
    data object LoadSuccess : LearnEvent()
    data class LoadError(val message: String) : LearnEvent()
}
