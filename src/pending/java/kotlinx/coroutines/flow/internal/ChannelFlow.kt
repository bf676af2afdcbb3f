/*
 * Extension that passes the collector straight to the operator's l method.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ChannelFlowOperator<Any?, Any?>.collectWithContextUndispatched(collector: FlowCollector<Any?>)
  {
 	l(collector)
}
