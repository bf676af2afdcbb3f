/*
 * Wraps one fragment as a function returning that same instance on each call.
 */
package com.gardarix.yonder.feature.rewards.readforfree

import androidx.fragment.app.Fragment

internal class FragmentProducer(
    private val fragment: Fragment
): () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
