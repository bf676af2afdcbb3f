/*
 * Returns whatever a.b.J gives for the context and entry point class, typed as T.
 */
package lookup

import android.content.Context

/** The application component's entry point lookup (Hilt's EntryPointAccessors through a.b). */
object ServiceLookup {
    fun <T> get(context: Context, entryPoint: Class<T>): T = a.b.J(context, entryPoint)
}
