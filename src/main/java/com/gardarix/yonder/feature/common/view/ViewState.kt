/*
 * A fixed set of view states as Kotlin objects. Each one also exposes a static instance field for
 * Java callers.
 */
package com.gardarix.yonder.feature.common.view

/**
 * Each subclass is a stateless singleton, so states can be compared with ==.
 */
sealed class ViewState {

  object CollapsedState : ViewState() {
    /**
     * The field is the object itself, so Java's CollapsedState.instance and Kotlin's
     * CollapsedState are the same reference.
     */
    @JvmField val instance: CollapsedState = this
  }

  object ExpandedState : ViewState() {
    @JvmField val instance: ExpandedState = this
  }

  object HiddenState : ViewState() {
    @JvmField val instance: HiddenState = this
  }

  object LoadingState : ViewState() {
    @JvmField val instance: LoadingState = this
  }

  object ShownState : ViewState() {
    @JvmField val instance: ShownState = this
  }
}
