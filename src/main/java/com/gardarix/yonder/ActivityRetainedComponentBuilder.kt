/*
 * Hilt's builder for the activity-retained component: it records the saved-state holder and, on
 * each build, creates an ApplicationComponentImpl over the application component.
 */
package com.gardarix.yonder

import androidx.compose.foundation.text.l_2
import androidx.compose.material3.r3
import config.SdkConfig
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import kotlin.jvm.internal.s_2
import util.FlowCollectKt

/** Builds the activity-retained component (ApplicationComponentImpl) over the application component. */
class ActivityRetainedComponentBuilder(
    private val component: YonderComponent,
) : dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    override fun savedStateHandleHolder(
        savedStateHandleHolder: SavedStateHandleHolder,
    ): ActivityRetainedComponentBuilder = apply { this.savedStateHandleHolder = savedStateHandleHolder }

    override fun build(): ActivityRetainedComponent =
        ApplicationComponentImpl(component, r3(), l_2(), l_2(), s_2(), FlowCollectKt(), SdkConfig(), s_2(), r3())
}
