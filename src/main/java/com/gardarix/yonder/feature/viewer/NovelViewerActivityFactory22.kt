/*
 * Each invoke reads the activity's current default ViewModel factory through a delegated property
 * reference.
 */
package com.gardarix.yonder.feature.viewer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class NovelViewerActivityFactory22(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> by activity::defaultViewModelProviderFactory
