/*
 * Returns the wrapped fragment unchanged on every call, so the fragment itself serves as the
 * owner.
 */
package com.gardarix.yonder.feature.account.coinhistory

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
