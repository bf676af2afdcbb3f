/*
 * Renames files and checks whether they exist, resolving each name through the context.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import android.content.Context
import logging.Logger
import storage.PreferencesFileManagerInterface
import util.file

class PreferencesFileManager(val context: Context) : PreferencesFileManagerInterface {
  override fun renameFile(from: String, to: String): Boolean {
    // A false result from renameTo and any thrown exception both end as false, so callers see only
    // success or failure; exceptions are logged first.
    return try {
      context.file(from).renameTo(context.file(to))
    } catch (e: Exception) {
      Logger.Timber.error(e)

      false
    }
  }

  override fun fileExists(name: String): Boolean {
    return context.file(name).exists()
  }
}
