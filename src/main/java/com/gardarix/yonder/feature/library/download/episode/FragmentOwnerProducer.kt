/*
 * Always returns the fragment it was built with, for use as an owner producer.
 */
package com.gardarix.yonder.feature.library.download.episode

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
