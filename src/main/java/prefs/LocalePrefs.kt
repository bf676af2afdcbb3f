package prefs

import java.util.concurrent.ConcurrentHashMap

/**
 * The language and country the app's locale was last set to, kept for the life of the process;
 * [save] records each value under its key.
 */
object LocalePrefs {
    var language: String = ""
    var country: String = ""

    /**
     * ConcurrentHashMap lets save and get run on any thread without locks; saving a key again
     * replaces its value.
     */
    private val saved = ConcurrentHashMap<String, String>()

    fun save(key: String, value: String) {
        saved[key] = value
    }

    /**
     * Null for a key never saved.
     */
    fun get(key: String): String? = saved[key]
}
