package app.threading

import java.io.File

/**
 * Stand-in for the Nelo log SDK's small-file store (the SDK is not served by any registry): one
 * UTF-8 text value per file.
 */
object FileStore {
    @JvmStatic
    fun writeFile(file: File, text: String) {
        file.parentFile?.mkdirs()
        file.writeText(text)
    }

    @JvmStatic
    fun readFile(file: File?): String = file!!.readText()
}
