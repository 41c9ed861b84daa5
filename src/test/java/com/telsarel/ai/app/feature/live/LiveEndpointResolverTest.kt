/*
 * Checks that LiveEndpointResolver uses its default hosts when no system properties are set. When
 * telsarel.live.api and telsarel.live.ws are set, it follows them, adding a trailing slash to the
 * API base and dropping one from the WebSocket base.
 */
package com.telsarel.ai.app.feature.live

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class LiveEndpointResolverTest {
    @After
    fun clear() {
        // System properties are JVM-wide, so they are cleared after each test to keep the default
        // case independent of order.
        System.clearProperty("telsarel.live.api")
        System.clearProperty("telsarel.live.ws")
    }

    @Test
    fun productionHostByDefault() {
        assertEquals("https://live.example/", LiveEndpointResolver.apiBase())
        assertEquals("wss://live.example/ws/live", LiveEndpointResolver.wsBase())
    }

    @Test
    fun settingsPointAtAnotherHost() {
        System.setProperty("telsarel.live.api", "http://127.0.0.1:8080")
        System.setProperty("telsarel.live.ws", "ws://127.0.0.1:8080/ws/live/")
        assertEquals("http://127.0.0.1:8080/", LiveEndpointResolver.apiBase())
        assertEquals("ws://127.0.0.1:8080/ws/live", LiveEndpointResolver.wsBase())
    }
}
