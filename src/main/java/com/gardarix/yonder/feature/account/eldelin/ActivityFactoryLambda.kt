/*
 * Yields a ViewModelProvider.Factory each time it is invoked by passing the held fragment and a
 * label string to p0_2.f. This class keeps no result of its own, so every call goes to p0_2.f
 * again.
 */
package com.gardarix.yonder.feature.account.eldelin

import androidx.compose.animation.core.p0_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityFactoryLambda(private val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        p0_2.f(
            fragment,
            "requireActivity().defaultViewModelProviderFactory",
        )
}
