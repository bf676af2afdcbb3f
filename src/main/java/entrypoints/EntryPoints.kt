package entrypoints

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

/** The application component's entry point [entryPoint], reached from any context of the app. */
fun <T : Any> getEntryPoint(context: Context, entryPoint: Class<T>): T =
    EntryPointAccessors.fromApplication(context, entryPoint)
