/*
 * Picks the base addresses for the live feature's HTTP API and WebSocket. JVM system properties
 * override the built-in defaults, the API base ends in a single slash, and the WebSocket base has
 * trailing slashes removed.
 */
package com.telsarel.ai.app.feature.live

object LiveEndpointResolver {
    fun apiBase(): String {
        if (forceEmulator()) return EMULATOR_API_BASE
        if (forceLocal()) return "https://live.example/".trimEnd('/') + "/"
        return System.getProperty("telsarel.live.api", "https://live.example/").trimEnd('/') + "/"
    }

    fun wsBase(): String {
        if (forceEmulator()) return ""
        if (forceLocal()) return "wss://live.example/ws/live".trimEnd('/')
        return System.getProperty("telsarel.live.ws", "wss://live.example/ws/live").trimEnd('/')
    }

    private fun forceEmulator() = false
    private fun forceLocal() = false

    private const val EMULATOR_API_BASE = "http://10.0.2.2:9841/"
}
