/*
 * Each invoke returns the activity's ViewModelStore through a delegated property reference.
 */
package com.gardarix.yonder.feature.viewer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class NovelViewerActivityStore8(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> by activity::viewModelStore {

}
