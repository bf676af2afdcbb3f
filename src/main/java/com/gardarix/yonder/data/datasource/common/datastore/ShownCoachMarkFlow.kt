/*
 * Maps every Preferences snapshot from upstream to whether the coach mark has been shown. It emits
 * one Boolean per snapshot to the collector.
 */
package com.gardarix.yonder.data.datasource.common.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShownCoachMarkFlow(
  private val upstream: Flow<Preferences>,
  private val preferences: GlobalUserPreferences,
) : Flow<Boolean> {

  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(Collector(collector, preferences))
  }

  private class Collector(
    private val downstream: FlowCollector<Boolean>,
    private val preferences: GlobalUserPreferences,
  ) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
      // An unset key counts as not shown, so the flow never emits null and an empty store yields
      // false.
      val isShowCoachMark = value[preferences.shownCoachMarkValue] ?: false

      downstream.emit(isShowCoachMark)
    }
  }
}
