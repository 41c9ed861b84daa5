/*
 * Checks IconMapper. Icon names resolve to drawables, with 0 for an unknown name. Category names
 * pick a drawable by the first match, with the learn tab icon for 其他.
 */
package com.telsarel.ai.app.feature.learn.data

import com.telsarel.ai.app.R
import org.junit.Assert.assertEquals
import org.junit.Test

class IconMapperTest {
    @Test
    fun iconNamesMapIgnoringCaseAndUnknownIsZero() {
        assertEquals(R.drawable.ic_tab_aigc, IconMapper.toVectorRes("chatDotRound"))
        assertEquals(0, IconMapper.toVectorRes("unknown"))
    }

    @Test
    fun categoryNamesTakeTheFirstMatch() {
        assertEquals(R.drawable.ic_category_video_sell, IconMapper.toVectorResByName("视频号带货"))
        assertEquals(R.drawable.ic_category_short_video, IconMapper.toVectorResByName("短视频直播"))
        assertEquals(R.drawable.ic_tab_learn, IconMapper.toVectorResByName("其他"))
    }
}
