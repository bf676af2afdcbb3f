/*
 * Supplies CreationExtras for a ViewModel lookup. When an extras producer was given, its result is
 * used. With no producer, the fragment and a label string go to k1_2.e, which supplies the extras.
 */
package com.gardarix.yonder.feature.account.eldelin

import androidx.appcompat.widget.k1_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityExtrasLambda(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment,
) : Lambda<CreationExtras>(0),
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: k1_2.e(
                fragment,
                "requireActivity().defaultViewModelCreationExtras",
            )
}
