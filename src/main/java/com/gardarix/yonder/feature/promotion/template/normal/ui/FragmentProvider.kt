/*
 * Wraps a fixed Fragment as a no-argument function that returns it on every call.
 */
package com.gardarix.yonder.feature.promotion.template.normal.ui

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override operator fun invoke(): Fragment = fragment
}
