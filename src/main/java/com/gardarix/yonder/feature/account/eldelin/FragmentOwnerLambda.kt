/*
 * Each invoke hands back the same fragment that was passed to the constructor, with no lookup or
 * copy.
 */
package com.gardarix.yonder.feature.account.eldelin

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentOwnerLambda(private val fragment: Fragment) :
    Lambda<Fragment>(0),
    Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
