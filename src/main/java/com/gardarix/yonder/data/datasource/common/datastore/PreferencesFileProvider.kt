/*
 * Supplies the File for one fixed name, resolved through the context on every invoke.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import android.content.Context
import java.io.File
import util.file

internal class PreferencesFileProvider(
  private val appContext: Context,
  private val fileName: String,
) : () -> File {
  override fun invoke(): File = appContext.file(fileName)
}
