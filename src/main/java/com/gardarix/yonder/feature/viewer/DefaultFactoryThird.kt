/*
 * Returns the activity's default view-model provider factory as a no-argument function object,
 * reading it again on each call.
 */
package com.gardarix.yonder.feature.viewer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryThird(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
