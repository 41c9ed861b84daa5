/*
 * Lists the two origins a voice can have: the shared PUBLIC set or MINE.
 */
package com.telsarel.ai.app.feature.digitalhuman

enum class VoiceSource { PUBLIC, MINE }
