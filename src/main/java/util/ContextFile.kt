package util

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/** The file of the preferences DataStore named [name] in this app's files. */
fun Context.file(name: String): File = preferencesDataStoreFile(name)
