/*
 * Opens a private shared preferences file when called, so it can be the task behind the
 * preferences future that PersistentValue reads.
 */
package app.cache

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.Callable

/**
 * Callable that loads the "Nelo_prefs" shared preferences.
 */
internal class SharedPreferencesLoader constructor(private val context: Context) :
    Callable<SharedPreferences> {
    override fun call(): SharedPreferences {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    private val prefsName = "Nelo_prefs"
}
