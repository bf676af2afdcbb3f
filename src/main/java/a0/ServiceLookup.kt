/*
 * Kotlin callers fetch an application-level Hilt entry point by its interface class here.
 */
package a0

import android.content.Context

/** The application component's entry point lookup (Hilt's EntryPointAccessors through a.b). */
object ServiceLookup {
    fun <T> getService(context: Context, entryPoint: Class<T>): T = a.b.J(context, entryPoint)
}
