package com.naver.nelo.sdk.android

import android.content.Context
import app.cache.ContextHolder

/**
 * Stand-in for the Nelo log SDK's start-up entry (the SDK is not served by any registry), which the
 * SDK's InitializationProvider calls when the process starts. It keeps the application context for
 * the SDK's stores; there is no Nelo server to connect to.
 */
object NeloInitializer {
    fun initialize(context: Context) {
        synchronized(ContextHolder::class.java) {
            if (ContextHolder.context == null) ContextHolder.context = context
        }
    }
}
