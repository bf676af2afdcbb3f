/*
 * Returns the activity's view-model store each time it is invoked, as a no-argument function
 * object.
 */
package com.gardarix.yonder.feature.viewer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DefaultStoreFifth(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
