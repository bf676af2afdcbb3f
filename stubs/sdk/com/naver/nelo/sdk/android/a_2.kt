package com.naver.nelo.sdk.android

import applog.Logger

/**
 * Stand-in for the Nelo log SDK's entry point (the SDK is not served by any registry). [a] hands
 * out the one process-wide logger; the builder [a_3] takes the session mode and, once applied,
 * turns the logger on. There is no Nelo server here: the logger writes its lines to logcat.
 */
object a_2 {
    private val logger = Logger("NELO")

    /** Whether the SDK's logcat lines name their caller. */
    @JvmField
    var e: Boolean = false

    /** The shared logger; lines logged before the builder is applied are dropped. */
    @JvmStatic
    fun a(): Logger = logger

    /** The SDK's builder: the session mode it was given, applied by [a]. */
    class a_3 {
        @JvmField
        var b_3: SessionMode? = null

        fun a() {
            logger.sessionMode = b_3 ?: SessionMode.NONE
            logger.enabled = true
        }
    }
}
