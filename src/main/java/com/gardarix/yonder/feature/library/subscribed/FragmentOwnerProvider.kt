/*
 * Returns the same fragment given at construction every time it is invoked.
 */
package com.gardarix.yonder.feature.library.subscribed

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
