/*
 * Holds mutable static settings shared by the whole process, plus a Long codec for the persisted
 * cache size.
 */
package config

import android.app.Application
import android.content.Context
import app.cache.PersistentValue

/**
 * The log SDK's settings (cache size, flush trigger size, flush interval); the components are also
 * built with an instance of it as a module, and it stores the persisted cache size (a number,
 * [cacheSize] until one is stored).
 */
class SdkConfig : PersistentValue.Codec<Long> {
    override fun encode(value: Long): String = value.toString()

    /**
     * Text that is not a number throws NumberFormatException.
     */
    override fun decode(value: String): Long = value.toLong()

    /**
     * Read at call time, so changing cacheSize before anything is stored also changes the default
     * that is returned.
     */
    override fun defaultValue(): Long = cacheSize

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
