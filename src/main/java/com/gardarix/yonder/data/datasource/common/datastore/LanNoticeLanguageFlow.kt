/*
 * Turns each Preferences snapshot from upstream into the stored lan notice language string. It
 * emits once per upstream emission, and each collector starts its own upstream collection.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LanNoticeLanguageFlow(
  private val upstream: Flow<Preferences>,
  private val preferences: GlobalUserPreferences,
) : Flow<String?> {

  override suspend fun collect(collector: FlowCollector<String?>) {
    upstream.collect(Collector(collector, preferences))
  }

  private class Collector(
    private val downstream: FlowCollector<String?>,
    private val preferences: GlobalUserPreferences,
  ) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
      // A missing key yields null, which is passed downstream as is.
      val language = value[preferences.lanNoticeLanguageValue]

      downstream.emit(language)
    }
  }
}
