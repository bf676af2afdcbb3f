/*
 * Zero-argument function that returns the fragment given at construction, unchanged, on every
 * invoke.
 */
package com.gardarix.yonder.feature.account.eldelin

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentOwnerAltLambda(private val fragment: Fragment) :
    Lambda<Fragment>(0),
    Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
