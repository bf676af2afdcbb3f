/*
 * An App Startup initializer that does no work and depends on no other initializer.
 */
package com.gardarix.yonder.initializer

import android.content.Context
import androidx.startup.Initializer

class FlipperInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Nothing to initialize.
    }

    override fun dependencies(): List<Class<Initializer<*>>> {
        return emptyList()
    }
}
