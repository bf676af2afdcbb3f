/*
 * Turns each upstream Preferences snapshot into a ViewerTimeRecordEntity. It reads a stored JSON
 * string and decodes it with the Json instance from preferences, then emits the entity or null
 * once per snapshot.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import com.gardarix.yonder.data.entity.viewer.ViewerTimeRecordEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ViewerTimeRecordFlow(
  private val upstream: Flow<Preferences>,
  private val preferences: GlobalUserPreferences,
) : Flow<ViewerTimeRecordEntity?> {

  override suspend fun collect(collector: FlowCollector<ViewerTimeRecordEntity?>) {
    upstream.collect(Collector(collector, preferences))
  }

  private class Collector(
    private val downstream: FlowCollector<ViewerTimeRecordEntity?>,
    private val preferences: GlobalUserPreferences,
  ) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
      // With no stored string, the result is null and nothing is decoded; a string that fails to
      // decode throws out of emit and ends collection.
      val viewerTimeRecord = value[preferences.viewerTimeRecord]
        ?.let { actionString ->
          preferences.json.decodeFromString(ViewerTimeRecordEntity.serializer(), actionString)
        }

      downstream.emit(viewerTimeRecord)
    }
  }
}
