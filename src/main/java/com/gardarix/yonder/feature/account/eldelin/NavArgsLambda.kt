/*
 * Returns the fragment's arguments Bundle, read fresh on each invoke. When the fragment has no
 * arguments, it throws IllegalStateException with a message that g_2.f builds from the fragment.
 */
package com.gardarix.yonder.feature.account.eldelin

import android.os.Bundle
import androidx.compose.animation.g_2
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NavArgsLambda(private val fragment: Fragment) :
    Lambda<Bundle>(0),
    Function0<Bundle> {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException(
            g_2.f(
                StringBuilder("Fragment "),
                fragment,
                " has null arguments",
            ),
        )
}
