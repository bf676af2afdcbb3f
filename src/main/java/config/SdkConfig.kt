package config

import android.app.Application
import android.content.Context

/**
 * The log SDK's settings (cache size, flush trigger size, flush interval); the components are also
 * built with an instance of it as a module.
 */
class SdkConfig {
    companion object {
        @JvmField
        var cacheSize: Long = 16777216L

        @JvmField
        var flushTriggerSize: Int = 50

        @JvmField
        var flushInterval: Long = 5000L

        /** Marks both ends of a persistent ordered set's chain. */
        @JvmField
        val END_OF_CHAIN: Any = Any()

        /** Whether this process is the app's main process (its name is the package name). */
        @JvmStatic
        fun isMainProcess(context: Context?): Boolean =
            context != null && Application.getProcessName() == context.packageName
    }
}
