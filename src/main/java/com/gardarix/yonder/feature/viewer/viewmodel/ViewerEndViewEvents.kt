package com.gardarix.yonder.feature.viewer.viewmodel

/**
 * One-off events the end view model hands to the viewer activity.
 */
sealed interface ViewerEndViewEvent

/**
 * One-off signals the end view model hands to the end view fragment.
 */
sealed interface ViewerEndViewSignal

/** The end page's comment tap (or its post tap, which opens the comment editor). */
data class OpenComments(val focusEditor: Boolean) : ViewerEndViewSignal
