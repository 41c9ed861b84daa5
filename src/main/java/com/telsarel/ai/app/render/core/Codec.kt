/*
 * Encoder choices each DeviceTier entry carries: hardware H.264 or software x264.
 */
package com.telsarel.ai.app.render.core

enum class Codec { HARDWARE_H264, SOFTWARE_X264 }
