/*
 * Wraps a fragment as a () -> Fragment that returns that same instance.
 */
package com.gardarix.yonder.feature.account.freepasshistory

import androidx.fragment.app.Fragment

internal class ThisFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment{
        return fragment
    }
}
