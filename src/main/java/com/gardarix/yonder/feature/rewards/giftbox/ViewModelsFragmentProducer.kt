/*
 * Wraps a fixed fragment as a function that returns the same instance on every call.
 */
package com.gardarix.yonder.feature.rewards.giftbox

import androidx.fragment.app.Fragment

public class ViewModelsFragmentProducer(private val f: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = f
}
