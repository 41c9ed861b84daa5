/*
 * Checks LiveEnvelope.unwrap through a Moshi adapter for the generic type. Code 0 with data yields
 * the data. A non-zero code throws LiveBizException with the server's code and message. Code 0
 * without data throws it with code -1.
 */
package com.telsarel.ai.app.feature.live.data

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class LiveEnvelopeTest {
    /**
     * The type is built with Types.newParameterizedType because a generic LiveEnvelope cannot be
     * named as a class literal.
     */
    private val adapter = Moshi.Builder().build().adapter<LiveEnvelope<LiveReservationDto>>(
        Types.newParameterizedType(LiveEnvelope::class.java, LiveReservationDto::class.java)
    )

    private fun unwrap(json: String) = adapter.fromJson(json)!!.unwrap()

    @Test
    fun codeZeroYieldsData() {
        assertEquals(3, unwrap("""{"code":0,"message":"ok","data":{"reserved":true,"count":3},"timestamp":1}""").count)
    }

    @Test
    fun nonZeroCodeOrMissingDataThrowsLiveBizException() {
        val biz = assertThrows(LiveBizException::class.java) { unwrap("""{"code":4004,"message":"直播间不存在"}""") }
        assertEquals(4004, biz.code)
        assertEquals("直播间不存在", biz.message)
        assertEquals(-1, assertThrows(LiveBizException::class.java) { unwrap("""{"code":0}""") }.code)
    }
}
