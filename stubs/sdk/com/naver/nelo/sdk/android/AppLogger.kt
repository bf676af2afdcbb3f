package com.naver.nelo.sdk.android

import android.content.Context

/**
 * Stand-in for the Nelo log SDK's logger core (the SDK is not served by any registry): the members
 * its data provider calls. [init] hands it the context the provider is attached to; [internalFlag]
 * marks that the SDK itself made the install id. There is no Nelo server to send to.
 */
object AppLogger {
    @JvmField
    var internalFlag: Boolean = false

    fun init(context: Context) {
        NeloInitializer.initialize(context.applicationContext ?: context)
    }
}
