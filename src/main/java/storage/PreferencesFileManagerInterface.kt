/*
 * Name-based file checks: rename one name to another with a success flag, and test whether a name
 * exists.
 */
package storage

interface PreferencesFileManagerInterface {
    fun renameFile(from: String, to: String): Boolean
    fun fileExists(name: String): Boolean
}
